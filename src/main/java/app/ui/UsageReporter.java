/*
 * Builds the JSON strings for app usage analytics and remembers which screen and orientation were
 * last reported. Most public static methods wrap their arguments in a small nested class whose
 * fields carry @SerializedName keys, and return Gson's JSON for it for the caller to use.
 * deviceInfo instead collects device, package, keyboard, preference and WebView details itself,
 * plus a per-install UUID kept in shared preferences. setScreen, clearScreen and logScreen share
 * the static currentScreen, so a screen gets an ON event when it appears and an OFF event when it
 * is left, both sent through Analytics.sendEvent. setOrientation keeps currentOrientation so that
 * only changes are logged.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.mathworks.matlabmobile.MatlabApplication;
import com.mathworks.matlabmobile.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/** Class to define the app usage details and convert them to JSON reports. **/
public class UsageReporter {

    /** Whether the multi-window mode was last reported as on. */
    public static boolean multiWindow = false;
    /**
     * Last orientation passed to setOrientation; it starts at 0, which matches neither 1 nor 2, so
     * the first call with either value always logs an event.
     */
    private static int currentOrientation;

    /**
     * Returns the UUID of the device and generates a new UUID if we don't have one stored.
     * We then store the new UUID in preferences for future use.
     *
     * @param context The application's context.
     * @return The UUID of the device.
     */
    private synchronized static String getOrCreateUuid(Context context){
        // An absent key yields the default "", so a first launch takes the same path as a blank
        // stored value.
        String uuid = context.getSharedPreferences("APPLICATION_PREFS", Context.MODE_PRIVATE)
                .getString("ANDROID_UUID", "");
        // A whitespace-only value also counts as missing, so it is replaced and overwritten rather
        // than reported as the device id.
        if (uuid == null || uuid.trim().equals("")){
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = context.getSharedPreferences("APPLICATION_PREFS", Context.MODE_PRIVATE).edit();
            editor.putString("ANDROID_UUID", uuid);
            // apply() writes in the background; the method is synchronized, so two threads racing
            // on a first launch cannot each create and return a different UUID.
            editor.apply();
        }
        return uuid;
    }


    /**
     * Returns the static flag as it stands; nothing in this class ever changes it, so it stays
     * false unless other code assigns multiWindow.
     */
    public static boolean isMultiWindow() {
        return multiWindow;
    }

    /***************************
     * Structures for Reporting
     **************************/

    /**Time Spent screens**/
    public enum AppScreen {
        COMMAND,
        EDITOR,
        LIVE_EDITOR,
        FILE,
        HISTORY,
        FIGURE,
        EXAMPLES,
        SETTINGS,
        SENSORS,
        FILE_EDITOR,
        PHOTOSHARE,
        WORKSPACE_BROWSER,
        VARIABLE_EDITOR,
        BACKGROUND
    }

    public enum KeyboardType {
        MATLAB_KEYBOARD,
        SYSTEM_KEYBOARD
    }

    public enum VisibilityState {
        APPEAR,
        DISAPPEAR
    }

    /**
     * Gson skips null fields by default, so a null message or extension leaves that key out of the
     * JSON rather than writing null.
     */
    public static String exportResult(String status, String message, String type, String extension) {
        ExportResult report = new ExportResult(status, message, type, extension);
        return new Gson().toJson(report, report.getClass());
    }

    /**
     * Screen that last got an APPEAR event; null means none is open, either before the first
     * setScreen or after a matching clearScreen.
     */
    private static AppScreen currentScreen;

    /**
     * Each code in activeSensors becomes a name in the activeSensors list; the order follows the
     * set's iteration order, so a HashSet may give a different order from a sorted set.
     */
    public static String sensingConfig(Set<Integer> activeSensors, int sampleRate, String streamingMode,
                                       String connectionStatus, int micSampleRate) {
        ArrayList<String> activeSensorsList = new ArrayList<>();
        // Codes with no case, such as 6, are skipped silently, so {1, 6, 7} is reported as
        // ["acceleration","microphone"].
        for (int activeSensor : activeSensors) {
            // map sensor type codes to their report names
            switch (activeSensor) {
                case 1:
                    activeSensorsList.add("acceleration");
                    break;
                case 2:
                    activeSensorsList.add("magneticField");
                    break;
                case 3:
                    activeSensorsList.add("orientation");
                    break;
                case 4:
                    activeSensorsList.add("angularVelocity");
                    break;
                case 5:
                    activeSensorsList.add("position");
                    break;
                case 7:
                    activeSensorsList.add("microphone");
                    break;
            }
        }
        // The rates and the two strings are copied into the report unchanged; only the sensor
        // codes are translated.
        SensingConfig sensingConfig = new SensingConfig(activeSensorsList, sampleRate, streamingMode,
                connectionStatus, micSampleRate);
        return new Gson().toJson(sensingConfig, sensingConfig.getClass());
    }

    /**
     * All four values go into the JSON under their own keys; a null value drops its key from the
     * output.
     */
    public static String commandResult(String status, String message, String type, String command) {
        CommandResult commandResult = new CommandResult(status, message, type, command);
        return new Gson().toJson(commandResult, commandResult.getClass());
    }

    /**
     * Only number is taken; status and message stay null and Gson leaves them out, so "3" gives
     * {"number":"3"}.
     */
    public static String statusResult(String number) {
        StatusResult result = new StatusResult(number);
        return new Gson().toJson(result, result.getClass());
    }

    /**
     * Yields a single-key object, for example 4 gives {"numberOfFigures":4}.
     */
    public static String figureCount(int numberOfFigures) {
        FigureCount figureCount = new FigureCount(numberOfFigures);
        return new Gson().toJson(figureCount, figureCount.getClass());
    }

    /**
     * Yields {"sortBy": value}, with the string kept exactly as passed.
     */
    public static String sortEvent(String sortBy) {
        SortEvent sortEvent = new SortEvent(sortBy);
        return new Gson().toJson(sortEvent, sortEvent.getClass());
    }

    /**
     * Old and new values of both the font size and the percentage go into one report, so the
     * receiver can see the step; floats are written as numbers, so 14 becomes 14.0.
     */
    public static String zoomEvent(String zoomMode,
                                   String zoomScreen,
                                   float oldFontSize,
                                   float newFontSize,
                                   int oldPercentage,
                                   int newPercentage) {
        ZoomEvent report = new ZoomEvent(zoomMode, zoomScreen, oldFontSize, newFontSize, oldPercentage, newPercentage);
        return new Gson().toJson(report, report.getClass());
    }

    /**
     * Yields {"uploadFolder": value}; a null folder gives an empty object {}.
     */
    public static String uploadEvent(String uploadFolder) {
        UploadEvent uploadEvent = new UploadEvent(uploadFolder);
        return new Gson().toJson(uploadEvent, uploadEvent.getClass());
    }

    /**
     * Yields {"menuItem": value} for the tapped menu entry.
     */
    public static String menuTapEvent(String menuItem) {
        MenuTapEvent menuTapEvent = new MenuTapEvent(menuItem);
        return new Gson().toJson(menuTapEvent, menuTapEvent.getClass());
    }

    /**
     * The time is rounded to two decimals and sent as a string, so 1.236 becomes "1.24" and 0.5
     * becomes "0.50".
     */
    public static String commandEvent(String command, double time) {
        CommandEvent commandEvent = new CommandEvent(command, String.format("%.2f", time));
        return new Gson().toJson(commandEvent, commandEvent.getClass());
    }

    /**
     * Gathers every field of DeviceInfo on the calling thread from the application context; it
     * reads shared preferences and system services, so the result reflects the settings at the
     * moment of the call.
     */
    public static String deviceInfo() {
        String webViewVersion = "";
        Context context = MatlabApplication.getAppContext();
        // No time zone is set on this formatter, so loginTime is in the device's local zone,
        // unlike the UTC timestamps in TimeSpentEvent.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

        // Creates and stores the UUID on the first call, so every later report carries the same id
        // until app data is cleared.
        String deviceUUID = getOrCreateUuid(context);

        String deviceOSVersion = Build.VERSION.RELEASE;
        String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        String licenseStatus = SessionStore.getInstance().licenseState;
        // A license state that has not been set yet is reported as "Unknown".
        licenseStatus = licenseStatus == null ? "Unknown" : licenseStatus;
        // Only the exact string "licensed" counts as paid; "Unknown" or any other state, including
        // a different case, sets isFreeTier to true.
        boolean isFreeTier = !licenseStatus.equals("licensed");
        PackageManager manager = context.getPackageManager();
        String clientSoftwareVersion = "";
        try {
            // Reads the app's own versionName; if the package lookup throws NameNotFoundException,
            // clientSoftwareVersion stays "".
            PackageInfo info = manager.getPackageInfo(context.getApplicationInfo().packageName, PackageManager.GET_CONFIGURATIONS);
            clientSoftwareVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // The first KeyboardType constant is chosen when InputMethodUtils.isDefaultInputMethod
        // returns true, otherwise SYSTEM_KEYBOARD; its enum name is what goes into the JSON.
        KeyboardType currentKeyboard = InputMethodUtils.isDefaultInputMethod(MatlabApplication.getAppContext(),
                (InputMethodManager) MatlabApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                ? UsageReporter.KeyboardType.MATLAB_KEYBOARD : UsageReporter.KeyboardType.SYSTEM_KEYBOARD;

        // LocaleList.toString lists the user's locales in brackets, for example "[en_US,fr_FR]",
        // so the field may hold more than one locale.
        String locale = context.getResources().getConfiguration().getLocales().toString();
        // getMemoryClass gives the per-app heap limit in megabytes, sent as a plain number string
        // such as "256".
        String memory = String.valueOf(((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass());
        // All supported ABIs are listed in preference order, for example "[arm64-v8a,
        // armeabi-v7a]".
        String cpuType = Arrays.toString(Build.SUPPORTED_ABIS);
        String[] autoUploadOptions = context.getResources().getStringArray(R.array.autoupload_entries);
        // The stored auto-upload preference is used as an index into the autoupload_entries array,
        // so it must lie within that array's bounds or this line throws.
        String sensingAutoUpload = autoUploadOptions[SensorPrefs.Companion.getMLDriveAutoUpload()];
        boolean sensingBackgroundSending = SensorPrefs.Companion.isAllowBackgroundSensorDataTransfer();
        // Both suggestion settings default to true, so a setting never changed is reported as
        // "ON".
        boolean isAutocompleteON = MatlabApplication.getAppContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("AUTOCOMPLETE", true)
                ? true : false;
        String commandSuggestions = isAutocompleteON ? "ON" : "OFF";
        boolean isSuggestionsON = MatlabApplication.getAppContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("EDITOR_SUGGESTIONS", true)
                ? true : false;
        String editorSuggestions = isSuggestionsON ? "ON" : "OFF";
        try {
            // Any exception from the WebView package lookup is swallowed, and a null package
            // leaves webViewVersion as "".
            PackageInfo packageInfo = WebView.getCurrentWebViewPackage();
            if (packageInfo != null) {
                webViewVersion = packageInfo.versionName;
            }
        } catch (Exception ignored) {
        }
        // Despite the field name, this is the time deviceInfo is called, not a stored login time.
        String loginTime = df.format(Calendar.getInstance().getTime());
        String deviceResolution = NetworkUtils.getDeviceResolution(context);
        String deviceDensity = String.valueOf(context.getResources().getDisplayMetrics().density);
        // The boolean isFreeTier and sensingBackgroundSending are boxed into Boolean fields and
        // written as JSON true or false.
        DeviceInfo deviceInfo = new DeviceInfo(loginTime, deviceResolution, deviceDensity, deviceUUID, deviceOSVersion, deviceModel, clientSoftwareVersion,
                isFreeTier, currentKeyboard.toString(), locale, memory, cpuType, sensingAutoUpload, sensingBackgroundSending,
                commandSuggestions, editorSuggestions, webViewVersion);
        return new Gson().toJson(deviceInfo, deviceInfo.getClass());
    }

    /**
     * The argument is written under the key "example", not "command", for example
     * {"example":"peaks"}.
     */
    public static String exampleEvent(String command) {
        ExampleEvent exampleEvent = new ExampleEvent(command);
        return new Gson().toJson(exampleEvent, exampleEvent.getClass());
    }

    /**
     * totalSize is passed already formatted as a string and copied unchanged, while the three
     * counts stay integers.
     */
    public static String shareStats(int numberOfPhotos,
                                    int numberOfVideos,
                                    int numberOfFiles,
                                    String totalSize) {
        ShareStats shareStats = new ShareStats(numberOfPhotos, numberOfVideos, numberOfFiles, totalSize);
        return new Gson().toJson(shareStats, shareStats.getClass());
    }

    /**
     * The boolean becomes "ON" or "OFF", so settingChange("AUTOCOMPLETE", false) gives
     * {"setting":"AUTOCOMPLETE","value":"OFF"}.
     */
    public static String settingChange(String setting, boolean settingValue) {
        String value = settingValue ? "ON" : "OFF";
        SettingChange report = new SettingChange(setting, value);
        return new Gson().toJson(report, report.getClass());
    }

    /**
     * Both counts are written as integers under symbolTapCount and wordTapCount.
     */
    public static String tapCounts(int symbolTapCount, int wordTapCount) {
        TapCounts tapCounts = new TapCounts(symbolTapCount, wordTapCount);
        return new Gson().toJson(tapCounts, tapCounts.getClass());
    }

    /**
     * number is a string here, so the caller chooses its format; the three values are copied
     * unchanged.
     */
    public static String importEvent(String type, String source, String number) {
        ImportEvent importEvent = new ImportEvent(type, source, number);
        return new Gson().toJson(importEvent, importEvent.getClass());
    }

    /**
     * Send different parameters for portrait and landscape mode
     *
     * @param orientation 1 for portrait and 2 for landscape
     */
    public static void setOrientation(int orientation) {
        /** We need to record orientation only when the orientation changes**/
        if (orientation != currentOrientation) {
            // Values other than 1 and 2 log nothing but still replace currentOrientation, so the
            // sequence 1, 3, 1 logs portrait twice.
            if (orientation == 1) {
                Analytics.EventCategory event = Analytics.EventCategory.APP_PORTRAIT;
                Analytics.logEvent(new Object[]{event}, 964376453, -964376452, (int) System.currentTimeMillis());
            } else if (orientation == 2) {
                Analytics.EventCategory event = Analytics.EventCategory.APP_LANDSCAPE;
                Analytics.logEvent(new Object[]{event}, 964376453, -964376452, (int) System.currentTimeMillis());
            }
            // Updated after logging, so a repeat of the same orientation is ignored until a
            // different value arrives.
            currentOrientation = orientation;
        }
    }

    /**
     * Switching screens sends OFF for the old screen through clearScreen before ON for the new
     * one, so the receiver sees EDITOR_OFF then FILE_ON when moving from editor to file.
     */
    public static void setScreen(AppScreen screen) {
        // Calling again with the screen already current sends nothing, so repeated calls from
        // lifecycle callbacks do not produce duplicate ON events.
        if (currentScreen == null || currentScreen != screen) {
            if (currentScreen != null)
                clearScreen(currentScreen);
            logScreen(screen, VisibilityState.APPEAR);
            currentScreen = screen;
        }
    }


    /**
     * Sends OFF and resets currentScreen only when the given screen is the current one; a stale
     * call for a screen already replaced does nothing, which keeps ON and OFF events paired.
     */
    public static void clearScreen(AppScreen screen) {
        // clearing the file editor clears the editor or file screen, whichever is current
        if (screen == AppScreen.FILE_EDITOR &&
                (currentScreen == AppScreen.EDITOR || currentScreen == AppScreen.FILE)) {
            logScreen(currentScreen, VisibilityState.DISAPPEAR);
        } else {
            // This also returns when currentScreen is null, so clearing with no open screen sends
            // nothing.
            if (currentScreen != screen)
                return;
            logScreen(screen, VisibilityState.DISAPPEAR);
        }
        // Reached only after an OFF event was sent, so the next setScreen call always sends a
        // fresh ON.
        currentScreen = null;

    }

    /**
     * Sends one Analytics event whose category is picked from the screen and whose JSON holds the
     * screen name with "_ON" or "_OFF", for example "EDITOR_ON".
     */
    public static void logScreen(AppScreen screen, VisibilityState state) {
        String onOrOff;
        // Any state other than APPEAR, which here means DISAPPEAR, is reported as "OFF".
        switch (state) {
            case APPEAR:
                onOrOff = "ON";
                break;
            default:
                onOrOff = "OFF";
                break;
        }
        // Each screen maps to its own TIME_SPENT category; the operation string is built from the
        // enum name, so renaming a constant changes the reported text.
        switch (screen) {
            case EDITOR:
                new UsageReporter();
                Analytics.sendEvent(Analytics.EventCategory.TIME_SPENT_EDITOR, new Gson().toJson(new TimeSpentEvent(screen.toString().concat("_").concat(onOrOff)), TimeSpentEvent.class));
                break;
            case FILE:
                new UsageReporter();
                Analytics.sendEvent(Analytics.EventCategory.TIME_SPENT_FILE, new Gson().toJson(new TimeSpentEvent(screen.toString().concat("_").concat(onOrOff)), TimeSpentEvent.class));
                break;
            case HISTORY:
                new UsageReporter();
                Analytics.sendEvent(Analytics.EventCategory.TIME_SPENT_HISTORY, new Gson().toJson(new TimeSpentEvent(screen.toString().concat("_").concat(onOrOff)), TimeSpentEvent.class));
                break;
            case COMMAND:
                new UsageReporter();
                Analytics.sendEvent(Analytics.EventCategory.TIME_SPENT_COMMAND, new Gson().toJson(new TimeSpentEvent(screen.toString().concat("_").concat(onOrOff)), TimeSpentEvent.class));
                break;
            case FIGURE:
                new UsageReporter();
                Analytics.sendEvent(Analytics.EventCategory.TIME_SPENT_FIGURE, new Gson().toJson(new TimeSpentEvent(screen.toString().concat("_").concat(onOrOff)), TimeSpentEvent.class));
                break;
            case EXAMPLES:
                new UsageReporter();
                Analytics.sendEvent(Analytics.EventCategory.TIME_SPENT_EXAMPLES, new Gson().toJson(new TimeSpentEvent(screen.toString().concat("_").concat(onOrOff)), TimeSpentEvent.class));
                break;
            case SETTINGS:
                new UsageReporter();
                Analytics.sendEvent(Analytics.EventCategory.TIME_SPENT_SETTINGS, new Gson().toJson(new TimeSpentEvent(screen.toString().concat("_").concat(onOrOff)), TimeSpentEvent.class));
                break;
            case SENSORS:
                new UsageReporter();
                Analytics.sendEvent(Analytics.EventCategory.TIME_SPENT_SENSORS, new Gson().toJson(new TimeSpentEvent(screen.toString().concat("_").concat(onOrOff)), TimeSpentEvent.class));
                break;
            case LIVE_EDITOR:
                new UsageReporter();
                Analytics.sendEvent(Analytics.EventCategory.TIME_SPENT_LIVE_EDITOR, new Gson().toJson(new TimeSpentEvent(screen.toString().concat("_").concat(onOrOff)), TimeSpentEvent.class));
                break;
            case PHOTOSHARE:
                new UsageReporter();
                Analytics.sendEvent(Analytics.EventCategory.TIME_SPENT_PHOTOSHARE, new Gson().toJson(new TimeSpentEvent(screen.toString().concat("_").concat(onOrOff)), TimeSpentEvent.class));
                break;
            case WORKSPACE_BROWSER:
                new UsageReporter();
                Analytics.sendEvent(Analytics.EventCategory.TIME_SPENT_WORKSPACE_BROWSER, new Gson().toJson(new TimeSpentEvent(screen.toString().concat("_").concat(onOrOff)), TimeSpentEvent.class));
                break;
            case VARIABLE_EDITOR:
                new UsageReporter();
                Analytics.sendEvent(Analytics.EventCategory.TIME_SPENT_VARIABLE_EDITOR, new Gson().toJson(new TimeSpentEvent(screen.toString().concat("_").concat(onOrOff)), TimeSpentEvent.class));
                break;
            case BACKGROUND:
                // For BACKGROUND the state picks the category instead: APPEAR sends APP_BACKGROUND
                // and DISAPPEAR sends APP_FOREGROUND; the null operation is dropped by Gson,
                // leaving only the timestamp.
                if (state == VisibilityState.APPEAR) {
                    new UsageReporter();
                    Analytics.sendEvent(Analytics.EventCategory.APP_BACKGROUND, new Gson().toJson(new TimeSpentEvent(null), TimeSpentEvent.class));
                } else {
                    new UsageReporter();
                    Analytics.sendEvent(Analytics.EventCategory.APP_FOREGROUND, new Gson().toJson(new TimeSpentEvent(null), TimeSpentEvent.class));
                }
                break;
            // FILE_EDITOR has no case, so logScreen sends nothing for it; clearScreen instead logs
            // the editor or file screen for it.
            default:
                break;
        }
    }

    static class SensingConfig {
        @SerializedName(value = "activeSensors")
        ArrayList<String> activeSensors;
        @SerializedName(value = "sampleRate")
        int sampleRate;
        @SerializedName(value = "streamingMode")
        String streamingMode;
        @SerializedName(value = "connectionStatus")
        String connectionStatus;
        @SerializedName(value = "micSampleRate")
        int micSampleRate;

        private SensingConfig() {}

        SensingConfig(ArrayList<String> activeSensors, int sampleRate, String streamingMode,
                      String connectionStatus, int micSampleRate) {
            this();
            this.activeSensors = activeSensors;
            this.sampleRate = sampleRate;
            this.streamingMode = streamingMode;
            this.connectionStatus = connectionStatus;
            this.micSampleRate = micSampleRate;
        }
    }

    /**
     * Report for exportResult; the four strings map to keys of the same names.
     */
    static class ExportResult {
        @SerializedName(value = "status")
        String status;
        @SerializedName(value = "message")
        String message;
        @SerializedName(value = "type")
        String type;
        @SerializedName(value = "extension")
        String extension;

        private ExportResult() {}

        ExportResult(String status, String message, String type, String extension) {
            this();
            this.status = status;
            this.message = message;
            this.type = type;
            this.extension = extension;
        }
    }

    /**
     * Report for commandResult, with the same status, message and type keys as ExportResult plus
     * command.
     */
    static class CommandResult {
        @SerializedName(value = "status")
        String status;
        @SerializedName(value = "message")
        String message;
        @SerializedName(value = "type")
        String type;
        @SerializedName(value = "command")
        String command;

        private CommandResult() {}

        CommandResult(String status, String message, String type, String command) {
            this();
            this.status = status;
            this.message = message;
            this.type = type;
            this.command = command;
        }
    }

    /**
     * Report for figureCount with a single integer field.
     */
    static class FigureCount {
        @SerializedName(value = "numberOfFigures")
        int numberOfFigures;

        private FigureCount() {}

        FigureCount(int numberOfFigures) {
            this();
            this.numberOfFigures = numberOfFigures;
        }
    }

    /**
     * Payload for every screen event from logScreen; it pairs the operation string with the moment
     * the object is built.
     */
    static class TimeSpentEvent {
        @SerializedName(value = "operation")
        String operation;
        @SerializedName(value = "timestamp")
        String timestamp;

        private TimeSpentEvent() {}

        /**
         * The timestamp is taken here at construction, so it records when logScreen ran rather
         * than when Analytics delivers the event.
         */
        TimeSpentEvent(String operation) {
            this();
            this.operation = operation;
            // A new formatter set to UTC is built for each event, so the timestamp does not depend
            // on the device's time zone, for example "2000-01-01T12:00:00" with no offset suffix.
            TimeZone tz = TimeZone.getTimeZone("UTC");
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            df.setTimeZone(tz);
            this.timestamp = df.format(Calendar.getInstance().getTime());
        }
    }

    /**
     * Report for menuTapEvent holding the tapped item's name.
     */
    static class MenuTapEvent {
        @SerializedName(value = "menuItem")
        String menuItem;

        private MenuTapEvent() {}

        MenuTapEvent(String menuItem) {
            this();
            this.menuItem = menuItem;
        }
    }

    /**
     * Report for commandEvent; evalTime holds the already rounded string, not a number.
     */
    static class CommandEvent {
        @SerializedName(value = "command")
        String command;
        @SerializedName(value = "evalTime")
        String evalTime;

        private CommandEvent() {}

        CommandEvent(String command, String evalTime) {
            this();
            this.command = command;
            this.evalTime = evalTime;
        }
    }

    /**
     * Report for sortEvent holding the chosen sort key.
     */
    static class SortEvent {
        @SerializedName(value = "sortBy")
        String sortBy;

        private SortEvent() {}

        SortEvent(String sortBy) {
            this();
            this.sortBy = sortBy;
        }
    }

    /**
     * Report for settingChange; value is always "ON" or "OFF" when built through that method.
     */
    static class SettingChange {
        @SerializedName(value = "setting")
        String setting;
        @SerializedName(value = "value")
        String value;

        private SettingChange() {}

        SettingChange(String setting, String value) {
            this();
            this.setting = setting;
            this.value = value;
        }
    }

    /**
     * Shares the status and message keys with other results but, built through statusResult, only
     * number is ever set.
     */
    static class StatusResult {
        @SerializedName(value = "status")
        String status;
        @SerializedName(value = "message")
        String message;
        @SerializedName(value = "number")
        String number;

        private StatusResult() {}

        /**
         * The explicit null assignments make the omission of status and message from the JSON
         * plain.
         */
        StatusResult(String number) {
            this();
            this.status = null;
            this.message = null;
            this.number = number;
        }
    }

    /**
     * Report for zoomEvent carrying both the before and after font size and percentage.
     */
    static class ZoomEvent {
        @SerializedName(value = "zoomMode")
        String zoomMode;
        @SerializedName(value = "zoomScreen")
        String zoomScreen;
        @SerializedName(value = "oldFontSize")
        float oldFontSize;
        @SerializedName(value = "newFontSize")
        float newFontSize;
        @SerializedName(value = "oldPercentage")
        int oldPercentage;
        @SerializedName(value = "newPercentage")
        int newPercentage;

        private ZoomEvent() {}

        ZoomEvent(String zoomMode,
                  String zoomScreen,
                  float oldFontSize,
                  float newFontSize,
                  int oldPercentage,
                  int newPercentage) {
            this();
            this.zoomMode = zoomMode;
            this.zoomScreen = zoomScreen;
            this.oldFontSize = oldFontSize;
            this.newFontSize = newFontSize;
            this.oldPercentage = oldPercentage;
            this.newPercentage = newPercentage;
        }
    }

    /**
     * Report for uploadEvent holding the destination folder.
     */
    static class UploadEvent {
        @SerializedName(value = "uploadFolder")
        String uploadFolder;

        private UploadEvent() {}

        UploadEvent(String uploadFolder) {
            this();
            this.uploadFolder = uploadFolder;
        }
    }

    /**
     * Report for exampleEvent; the field and key are both named example.
     */
    static class ExampleEvent {
        @SerializedName(value = "example")
        String example;

        private ExampleEvent() {}

        ExampleEvent(String example) {
            this();
            this.example = example;
        }
    }

    /**
     * Report for tapCounts with two integer counters.
     */
    static class TapCounts {
        @SerializedName(value = "symbolTapCount")
        int symbolTapCount;
        @SerializedName(value = "wordTapCount")
        int wordTapCount;

        private TapCounts() {}

        TapCounts(int symbolTapCount, int wordTapCount) {
            this();
            this.symbolTapCount = symbolTapCount;
            this.wordTapCount = wordTapCount;
        }
    }

    /**
     * Report built only by deviceInfo; each field is filled there from the system, package manager
     * or stored settings.
     */
    static class DeviceInfo {
        @SerializedName(value = "loginTime")
        String loginTime;
        @SerializedName(value = "deviceResolution")
        String deviceResolution;
        @SerializedName(value = "deviceDensity")
        String deviceDensity;
        @SerializedName(value = "deviceUUID")
        String deviceUUID;
        @SerializedName(value = "deviceOSVersion")
        String deviceOSVersion;
        @SerializedName(value = "deviceModel")
        String deviceModel;
        @SerializedName(value = "clientSoftwareVersion")
        String clientSoftwareVersion;
        /**
         * Boxed Boolean rather than boolean, so a null would be dropped by Gson, though deviceInfo
         * always passes a value.
         */
        @SerializedName(value = "isFreeTier")
        Boolean isFreeTier;
        @SerializedName(value = "keyboardType")
        String keyboardType;
        @SerializedName(value = "locale")
        String locale;
        @SerializedName(value = "memory")
        String memory;
        @SerializedName(value = "cpuType")
        String cpuType;
        @SerializedName(value = "sensingAutoUpload")
        String sensingAutoUpload;
        @SerializedName(value = "sensingBackgroundSending")
        Boolean sensingBackgroundSending;
        @SerializedName(value = "commandSuggestions")
        String commandSuggestions;
        @SerializedName(value = "editorSuggestions")
        String editorSuggestions;
        @SerializedName(value = "webViewVersion")
        String webViewVersion;

        private DeviceInfo() {}

        /**
         * Arguments are taken in the same order as the fields, so when adding a field the call in
         * deviceInfo must pass values in the matching position.
         */
        DeviceInfo(String loginTime,
                   String deviceResolution,
                   String deviceDensity,
                   String deviceUUID,
                   String deviceOSVersion,
                   String deviceModel,
                   String clientSoftwareVersion,
                   Boolean isFreeTier,
                   String keyboardType,
                   String locale,
                   String memory,
                   String cpuType,
                   String sensingAutoUpload,
                   Boolean sensingBackgroundSending,
                   String commandSuggestions,
                   String editorSuggestions,
                   String webViewVersion) {
            this();
            this.loginTime = loginTime;
            this.deviceResolution = deviceResolution;
            this.deviceDensity = deviceDensity;
            this.deviceUUID = deviceUUID;
            this.deviceOSVersion = deviceOSVersion;
            this.deviceModel = deviceModel;
            this.clientSoftwareVersion = clientSoftwareVersion;
            this.isFreeTier = isFreeTier;
            this.keyboardType = keyboardType;
            this.locale = locale;
            this.memory = memory;
            this.cpuType = cpuType;
            this.sensingAutoUpload = sensingAutoUpload;
            this.sensingBackgroundSending = sensingBackgroundSending;
            this.commandSuggestions = commandSuggestions;
            this.editorSuggestions = editorSuggestions;
            this.webViewVersion = webViewVersion;
        }
    }

    /**
     * Report for shareStats with counts per media type and a preformatted total size.
     */
    static class ShareStats {
        @SerializedName(value = "numberOfPhotos")
        int numberOfPhotos;
        @SerializedName(value = "numberOfVideos")
        int numberOfVideos;
        @SerializedName(value = "numberOfFiles")
        int numberOfFiles;
        @SerializedName(value = "totalSize")
        String totalSize;

        private ShareStats() {}

        ShareStats(int numberOfPhotos,
                   int numberOfVideos,
                   int numberOfFiles,
                   String totalSize) {
            this();
            this.numberOfPhotos = numberOfPhotos;
            this.numberOfVideos = numberOfVideos;
            this.numberOfFiles = numberOfFiles;
            this.totalSize = totalSize;
        }
    }

    /**
     * Report for importEvent; type, source and number are all strings.
     */
    static class ImportEvent {
        @SerializedName(value = "type")
        String type;
        @SerializedName(value = "source")
        String source;
        @SerializedName(value = "number")
        String number;

        private ImportEvent() {}

        ImportEvent(String type, String source, String number) {
            this();
            this.type = type;
            this.source = source;
            this.number = number;
        }
    }

    /**
     * Public, unlike the other reports, so code outside this package can build it; nothing in this
     * class serializes it.
     */
    public static class CrashReport {
        @SerializedName(value = "stackTrace")
        String stackTrace;
        @SerializedName(value = "appVersion")
        String appVersion;

        private CrashReport() {}

        /**
         * The report argument is stored as stackTrace, so its JSON key is "stackTrace", not
         * "report".
         */
        public CrashReport(String report, String appVersion) {
            this();
            this.stackTrace = report;
            this.appVersion = appVersion;
        }
    }
}
