/*
 * Runs the whole app in one Robolectric test as a scripted device. run creates the manifest's
 * providers and the outside activities that intents may resolve to, starts the launch activity,
 * then runs each step line and settles the main looper after it. The class keeps its own activity
 * stack in step with startIntents. settle is the loop that moves the clock in 16 ms frames; it
 * starts the activities and services the app asked for, prints intents that leave, toasts and
 * snackbars, redraws dirty windows, and pops finished activities while handing their results down.
 * Steps find targets through roots and locate, across views and Compose semantics nodes.
 * pickRequest, permissionRequest and keyboardView carry state from the step that opens a request
 * to the step that answers it.
 */
package com.mathworks.matlabmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Starts the app under Robolectric as Android would (the manifest's content providers, among them
 * androidx.startup's InitializationProvider, then the activity that the manifest's MAIN/LAUNCHER
 * intent names) and does the steps of the file named by -Dsteps, one a line (README lists them).
 * The device has a document picker and a browser, so that intents for them resolve, a back
 * camera (EmulatedCamera) and a PDF renderer (EmulatedPdfRenderer); what leaves the app, toasts
 * and snackbars are printed. Run with {@code mvn -q test -Dtest=AppStart -Dsteps=FILE}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppStart.TaskShadow.class, AppStart.PickerShadow.class, EmulatedCamera.Display.class, EmulatedCamera.Session.class, EmulatedCamera.Preview.class, EmulatedCamera.Reader.class, EmulatedCamera.Frame.class,
        EmulatedPdfRenderer.Renderer.class, EmulatedPdfRenderer.Page.class})
public class AppStart {
    private static final String PICKER = "com.android.documentsui";
    // Activity controllers, bottom first; the last entry is the one top() returns.
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    // The intent of each stack entry, at the same index; settle removes both lists' entries
    // together and uses the intent to deliver the finished activity's result.
    private final List<Intent> startIntents = new ArrayList<>();
    /** Intents that another app sent (view, send): their activity gives no result back. */
    private final Set<Intent> sentIntents = Collections.newSetFromMap(new IdentityHashMap<>());
    // The values are sent to the sensor's listeners on every pass of settle, not just once.
    private final Map<Sensor, float[]> sensors = new LinkedHashMap<>();
    // Running services by class name, so a second start of the same class reuses the created
    // instance instead of creating it again.
    private final Map<String, ServiceController<? extends android.app.Service>> services = new LinkedHashMap<>();
    // Snackbar views already printed, compared by identity, so each one is printed once while it
    // stays on screen.
    private final Set<View> snackbars = Collections.newSetFromMap(new IdentityHashMap<>());
    // Wall time of the last frame step; settle advances the looper by the wall time that has
    // passed since then.
    private long clock = System.currentTimeMillis();
    // Number of toasts printed so far, compared with Robolectric's count to spot new toasts.
    private int toasts;
    // Drawing target that is reused across passes and only replaced when a window is larger than
    // it.
    private Bitmap frame;
    // The last picker intent that left the app, and the activity on top when it left; the pick
    // step answers this pair.
    private Intent pickRequest;
    private Activity pickCaller;
    // The last permission-request intent and the activity that sent it; grant answers this pair
    // and then clears it.
    private Intent permissionRequest;
    private Activity permissionCaller;
    // Set by bindKeyboard only when a text field was found; key then needs keyboardView to be
    // non-null.
    private InputMethodService keyboard;
    private View keyboardView;

    /** finishAffinity() finishes the activities below this one in the task too. */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        /**
         * Set once this activity called finishAffinity; settle then finishes every activity below
         * it in the stack.
         */
        boolean affinity;

        @Implementation
        protected void finishAffinity() {
            affinity = true;
            super.finishAffinity();
        }
    }

    /** The system's input method picker: it prints that it shows. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        @Implementation
        protected void showInputMethodPicker() {
            System.out.println("shows the input method picker");
        }
    }

    /** The screen of a common phone (a Pixel 7's 412x915 dp), so that the drawer's file pane has room. */
    @Test
    @Config(qualifiers = "w412dp-h915dp")
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Providers are created before any activity, as a process start does, so initializers run
        // before the launch activity.
        for (ProviderInfo info : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
        // Outside activities that make the app's picker, link, mail and input-method-settings
        // intents resolve; settle prints them as leaving the app.
        device(pm, PICKER + "/.picker.PickActivity", "*/*", Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_PICK);
        device(pm, "com.android.browser/.BrowserActivity", "http https", Intent.ACTION_VIEW);
        device(pm, "com.android.email/.Compose", "mailto", Intent.ACTION_SENDTO);
        device(pm, "com.android.settings/.Settings", "", android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
        // Registers Picked under the authority that the pick step builds its URIs with.
        Robolectric.buildContentProvider(Picked.class).create(PICKER + ".files");
        EmulatedCamera.add();
        start(pm.getLaunchIntentForPackage(app.getPackageName()));
        settle(500);
        String steps = System.getProperty("steps");
        // With no -Dsteps property, or an empty one, the script is a single print step.
        List<String> lines = steps == null || steps.isEmpty() ? List.of("print") : Files.readAllLines(Paths.get(steps));
        for (String line : lines) {
            line = line.trim();
            // Lines are trimmed first, so indented # lines count as comments too.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            step(line);
            settle(300);
        }
    }

    /** An app of the device that handles these actions: for documents of a type, or for addresses of these schemes. */
    private static void device(PackageManager pm, String component, String data, String... actions) throws Exception {
        ComponentName name = ComponentName.unflattenFromString(component);
        shadowOf(pm).addActivityIfNotPresent(name);
        IntentFilter filter = new IntentFilter();
        for (String action : actions) filter.addAction(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (data.contains("/")) {
            filter.addCategory(Intent.CATEGORY_OPENABLE);
            filter.addDataType(data);
        } else if (!data.isEmpty()) {
            filter.addCategory(Intent.CATEGORY_BROWSABLE);
            for (String scheme : data.split(" ")) filter.addDataScheme(scheme);
        }
        shadowOf(pm).addIntentFilterForActivity(name, filter);
    }

    /** The files that the document picker hands out: content://PICKER.files/ABSOLUTE_PATH. */
    public static class Picked extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers only the display-name and size columns for the file at the URI's path, whatever
         * columns were asked for; the path is the absolute file path that the pick step put into
         * the URI.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            File file = new File(uri.getPath());
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file.getName(), file.length()});
            return cursor;
        }
        @Override public String getType(Uri uri) {
            // The type comes from the file extension, with application/octet-stream when the
            // extension is unknown or missing.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.getPath()));
            return type != null ? type : "application/octet-stream";
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opened read-only whatever mode the caller asks for.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * The picked files cannot be changed: insert, delete and update do nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    public Activity top() {
        // Throws IndexOutOfBoundsException when the stack is empty.
        return stack.get(stack.size() - 1).get();
    }

    public void start(Intent intent) throws Exception {
        start(intent, null);
    }

    /** Starts the activity of intent (for a result of caller, when given) as Android does: the one below pauses, the new one starts, then the one below stops. */
    public void start(Intent intent, ComponentName caller) throws Exception {
        // The activity below is paused and loses focus only when it is not already finishing; a
        // finishing one is left for settle to remove.
        ActivityController<? extends Activity> below = !stack.isEmpty() && !top().isFinishing() ? stack.get(stack.size() - 1).pause().windowFocusChanged(false) : null;
        // The intent must carry an explicit component by now; settle turns implicit intents that
        // point into the app into explicit ones before calling this.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // Only the first activity on the stack is the task root; settle moves this mark when the
        // bottom activity goes.
        shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty());
        // A non-null caller is what the new activity sees from getCallingActivity; null means the
        // start was not for a result.
        shadowOf(controller.get()).setCallingActivity(caller);
        stack.add(controller);
        startIntents.add(intent);
        // setup takes the new activity through create, start, resume and visible, and it then gets
        // window focus; only after that is the one below stopped.
        controller.setup().windowFocusChanged(true);
        if (below != null) below.stop();
    }

    /**
     * Runs the main looper for about ms milliseconds with the clock moving as the wall time does,
     * starting and finishing activities as asked; prints what leaves the app, toasts and snackbars.
     */
    public void settle(long ms) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + ms;
        do {
            long now = System.currentTimeMillis();
            // Advances the looper by the wall time since the last pass, so the app's timers move
            // as real time does; max keeps a backwards clock from giving a negative step.
            frames(Math.max(now - clock, 0));
            clock = now;
            // Every stored sensor reading is sent again with the current elapsed time as its
            // timestamp.
            for (Map.Entry<Sensor, float[]> sensor : sensors.entrySet()) {
                shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(sensor.getKey()).setValues(sensor.getValue()).setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), sensor.getKey());
            }
            // One started activity is handled per pass. continue jumps to the loop condition and
            // skips the rest of the pass, the sleep included, so a chain of starts is handled
            // before anything else.
            Intent next = shadowOf(app).getNextStartedActivity();
            // Robolectric logs each start in both lists; one started for a result (request code 0 or more) knows its caller.
            ShadowActivity.IntentForResult asked = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                // An implicit intent that resolves to one of the app's own activities is made
                // explicit so it starts inside the app; one that resolves elsewhere or nowhere
                // stays implicit.
                android.content.pm.ResolveInfo own = next.getComponent() == null ? app.getPackageManager().resolveActivity(next, 0) : null;
                if (own != null && own.activityInfo.packageName.equals(app.getPackageName())) {
                    next = new Intent(next).setClassName(own.activityInfo.packageName, own.activityInfo.name);
                }
                // Only explicit intents into the app's package are started here; every other
                // intent is printed by leaves and may become the pending pick or permission
                // request.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next, asked != null && asked.requestCode >= 0 ? top().getComponentName() : null);
                } else {
                    leaves(next, "");
                }
                continue;
            }
            // A service class is created on its first start and then gets each start command in
            // turn; the number of known services is passed as the start id.
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                ServiceController<? extends android.app.Service> running = services.get(service.getComponent().getClassName());
                if (running == null) {
                    running = Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service).create();
                    services.put(service.getComponent().getClassName(), running);
                }
                running.withIntent(service).startCommand(0, services.size());
                continue;
            }
            // A service is destroyed when it stopped itself or when a stop request named its
            // class; only one stop request is read per pass.
            Intent stopped = shadowOf(app).getNextStoppedService();
            for (String name : new ArrayList<>(services.keySet())) {
                if (shadowOf(services.get(name).get()).isStoppedBySelf() || stopped != null && stopped.getComponent() != null && name.equals(stopped.getComponent().getClassName())) {
                    services.remove(name).destroy();
                }
            }
            // Only the latest toast is printed when the count has risen, so of two toasts shown in
            // the same pass only the second is printed.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            for (View root : roots()) {
                snackbars(root);
                // Only windows that need a redraw and have a size are drawn into frame; the
                // picture itself is not used afterwards.
                if (root.isDirty() && root.getWidth() > 0 && root.getHeight() > 0) {
                    // The display draws each frame; scrolls and animations that run on drawing go on.
                    if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                        frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                    }
                    root.draw(new Canvas(frame));
                }
            }
            // An activity that finished through finishAffinity marks every activity below it as
            // finishing, so the loop that follows removes them all in this pass.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing() && ((TaskShadow) shadowOf(stack.get(i).get())).affinity) {
                    for (int j = 0; j < i; j++) stack.get(j).get().finish();
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                // A finishing activity that is the only one left is kept, so top() always has an
                // activity to return.
                if (!activity.isFinishing() || stack.size() == 1 && i == 0) continue;
                ShadowActivity finished = shadowOf(activity);
                ActivityController<? extends Activity> gone = stack.remove(i).pause();
                Intent started = startIntents.remove(i);
                // When the bottom entry went, the new bottom becomes the task root.
                if (i == 0) shadowOf(stack.get(0).get()).setIsTaskRoot(true);
                // i equal to the new size means the removed activity was on top. The one below
                // then gets the result code and intent set by the finished one, unless its intent
                // came from a view or send step, and it is started, resumed and focused again.
                if (i > 0 && i == stack.size()) {
                    if (!sentIntents.contains(started)) shadowOf(stack.get(i - 1).get()).receiveResult(started, finished.getResultCode(), finished.getResultIntent());
                    stack.get(i - 1).start().resume().windowFocusChanged(true);
                }
                // As on a device, the finished one stops once the one below is back.
                gone.stop().destroy();
            }
            // The pause lets wall time move on, which sets the size of the next frames step.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Lets ms of the clock pass on the main looper a frame (16 ms) at a time, running the tasks that
     * are due; a task that posts itself again runs on the next frame, as on a display.
     */
    private static void frames(long ms) {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Each turn runs up to 100 due tasks, then moves the clock by at most 16 ms. For example,
        // ms 40 gives steps of 16, 16 and 8, with tasks run before each step and once more after
        // the last. ms 0 just runs the tasks that are already due.
        for (long left = ms; ; left -= 16) {
            for (int i = 0; i < 100 && !main.isIdle(); i++) main.runOneTask();
            if (left <= 0) return;
            ShadowSystemClock.advanceBy(Duration.ofMillis(Math.min(16, left)));
        }
    }

    /** Prints an intent that no activity of the app handles; a picker request is kept for {@code pick}. */
    private void leaves(Intent intent, String indent) {
        System.out.println(indent + "leaves the app: " + intent.getAction()
                + (intent.getType() != null ? " type " + intent.getType() : "")
                + (intent.getData() != null ? " data " + intent.getData() : "")
                + (intent.getComponent() != null ? " to " + intent.getComponent().flattenToShortString() : ""));
        // A permission request carries the asked names as an extra; it is kept with the current
        // top activity for grant to answer.
        String[] permissions = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (permissions != null) {
            System.out.println(indent + "  asks for " + String.join(", ", permissions));
            permissionRequest = intent;
            permissionCaller = top();
        }
        // A wrapped intent, such as a chooser's, is printed indented under its wrapper, and the
        // wrapped intent's action decides whether this is a pick.
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (inner != null) leaves(inner, indent + "  ");
        String action = inner != null ? inner.getAction() : intent.getAction();
        // Only the outermost intent is kept as the pick request, so the pick step answers the
        // intent the app actually sent.
        if (indent.isEmpty() && (Intent.ACTION_GET_CONTENT.equals(action) || Intent.ACTION_OPEN_DOCUMENT.equals(action) || Intent.ACTION_PICK.equals(action))) {
            pickRequest = intent;
            pickCaller = top();
        }
    }

    private void snackbars(View view) {
        if (!view.isShown()) return;
        // Matched by the class name of the snackbar's layout; a snackbar not yet seen prints all
        // its texts joined by " | ", and its children are not searched further.
        if (view.getClass().getName().equals("com.google.android.material.snackbar.Snackbar$SnackbarLayout") && snackbars.add(view)) {
            List<String> texts = new ArrayList<>();
            collect(view, texts);
            System.out.println("snackbar: " + String.join(" | ", texts));
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) snackbars(((ViewGroup) view).getChildAt(i));
        }
    }

    private void step(String line) throws Exception {
        // The first word is the command and the rest of the line is its one argument, which may be
        // empty.
        String[] words = line.split("\\s+", 2);
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            // A trailing " ⋮" means: tap the last clickable Compose node in the row of the node
            // that shows the text; the two cut characters are the space and the ⋮.
            case "tap": tap(arg.endsWith(" ⋮") ? lastClickable(locate(arg.substring(0, arg.length() - 2))) : locate(arg)); break;
            // Locating alone scrolls the found view into sight.
            case "scroll": locate(arg); break;
            case "type": {
                // "type @id/NAME TEXT" types into the view with that id; otherwise the whole
                // argument is the text, typed into the focused text field or the first one found.
                View target = arg.startsWith("@id/") ? find(arg.split("\\s+", 2)[0]) : null;
                String text = target != null ? arg.split("\\s+", 2)[1] : arg;
                if (target == null) target = focusedText();
                // A field that has no focus yet gets it, with the cursor moved to the end, so the
                // text is added after what is already there.
                if (!target.hasFocus()) {
                    target.requestFocus();
                    if (target instanceof android.widget.EditText) ((android.widget.EditText) target).setSelection(((TextView) target).length());
                }
                // The text is committed through an input connection, as a keyboard commits it,
                // rather than set on the view directly.
                target.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
                break;
            }
            case "enter": {
                View target = focusedText();
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                break;
            }
            // back goes to the topmost window: a dialog or pop-up receives back key events, while
            // the activity's own window gets onBackPressed.
            case "back": {
                List<View> roots = roots();
                View window = roots.get(roots.size() - 1);
                if (window == top().getWindow().getDecorView()) {
                    top().onBackPressed();
                } else {
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            }
            case "menu": {
                // The options menu is built fresh from the top activity every time, and the first
                // visible item whose title equals the argument exactly is selected.
                RoboMenu menu = new RoboMenu(top());
                top().onCreateOptionsMenu(menu);
                top().onPrepareOptionsMenu(menu);
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    if (item.isVisible() && arg.contentEquals(String.valueOf(item.getTitle()))) {
                        top().onOptionsItemSelected(item);
                        return;
                    }
                }
                throw new IllegalArgumentException("no menu item " + arg);
            }
            // Without an argument it settles for 2000 ms.
            case "settle": settle(arg.isEmpty() ? 2000 : Long.parseLong(arg)); break;
            case "shot": shot(arg); break;
            case "print": print(); break;
            case "signin": signin(arg.split("\\s+", 2)); break;
            // swipe, doubletap, pinch and drag all go to gesture with the command word as their
            // kind.
            case "swipe": gesture(words[0], arg); break;
            case "doubletap": gesture(words[0], arg); break;
            case "pinch": gesture(words[0], arg); break;
            case "drag": gesture(words[0], arg); break;
            case "pick": {
                // "pick PATH" answers the pending picker request with a Picked content URI for the
                // file, given as both data and clip data with read permission; a picker intent
                // must have left the app before this step.
                Uri uri = Uri.parse("content://" + PICKER + ".files" + new File(arg).getAbsolutePath());
                Intent result = new Intent().setData(uri);
                result.setClipData(ClipData.newRawUri("", uri));
                result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shadowOf(pickCaller).receiveResult(pickRequest, Activity.RESULT_OK, result);
                pickRequest = null;
                break;
            }
            case "mount": {
                ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
                // Marks external storage as mounted and creates the public folders that apps
                // commonly use, so code that writes there finds them.
                for (String folder : new String[] {Environment.DIRECTORY_DOCUMENTS, Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DCIM}) {
                    Environment.getExternalStoragePublicDirectory(folder).mkdirs();
                }
                break;
            }
            // A bare name gets the android.permission. prefix, so "grant CAMERA" grants
            // android.permission.CAMERA.
            case "grant": grant(arg.contains(".") ? arg : "android.permission." + arg); break;
            case "sensor": sensor(arg.split("\\s+")); break;
            case "keyboard": bindKeyboard(); break;
            case "key": key(arg); break;
            case "view": // an intent as another app sends it: view PATH|URI, send FILE...
            case "send": {
                String[] items = arg.split("\\s+");
                List<android.net.Uri> uris = new ArrayList<>();
                for (String item : items) uris.add(item.contains(":/") ? android.net.Uri.parse(item) : android.net.Uri.fromFile(new java.io.File(item).getAbsoluteFile()));
                // view makes ACTION_VIEW; send makes ACTION_SEND for one item and
                // ACTION_SEND_MULTIPLE for more. An item that contains :/ is read as a URI, and
                // anything else as a file path made absolute.
                Intent intent = new Intent(words[0].equals("view") ? Intent.ACTION_VIEW : uris.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
                // A viewed file is typed text/plain; any other URI is viewed with no type.
                if (words[0].equals("view")) intent.setDataAndType(uris.get(0), "file".equals(uris.get(0).getScheme()) ? "text/plain" : null);
                else if (uris.size() > 1) intent.setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
                else intent.setType("*/*").putExtra(Intent.EXTRA_STREAM, uris.get(0));
                // The app's activity for the intent is found by resolving it against the app's
                // package manager.
                android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                // Sent before the launcher screen was used, the intent starts the app in its place.
                if (stack.size() == 1 && startIntents.get(0).hasCategory(Intent.CATEGORY_LAUNCHER)) {
                    stack.remove(0).pause().stop().destroy();
                    startIntents.remove(0);
                }
                // Recorded by identity, so settle hands no result back when this activity
                // finishes.
                sentIntents.add(intent);
                start(intent.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name));
                break;
            }
            default: throw new IllegalArgumentException("unknown step " + line);
        }
    }

    /** The user's answer in the system's permission dialog: the permission is granted, the last request answered. */
    private void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // Without a pending request the step only grants the permission.
        if (permissionRequest == null) return;
        String[] names = permissionRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Every name asked in the request is answered with its current grant state, so names not
        // granted yet come back denied.
        int[] results = new int[names.length];
        for (int i = 0; i < results.length; i++) results[i] = permissionCaller.checkSelfPermission(names[i]);
        shadowOf(permissionCaller).receiveResult(permissionRequest, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        permissionRequest = null;
    }

    /** {@code sensor TYPE V1 V2 ...}: the device gets a sensor of that type (e.g. accelerometer), which reports these values. */
    private void sensor(String[] args) throws Exception {
        SensorManager manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // The type is found by field name through reflection: "sensor accelerometer 0 9.8 0" reads
        // Sensor.TYPE_ACCELEROMETER and stores the values {0, 9.8, 0}.
        int type = Sensor.class.getField("TYPE_" + args[0].toUpperCase(java.util.Locale.ROOT)).getInt(null);
        Sensor sensor = manager.getDefaultSensor(type);
        // A sensor the device lacks is created and added to the sensor manager.
        if (sensor == null) {
            sensor = ShadowSensor.newInstance(type);
            shadowOf(manager).addSensor(sensor);
        }
        float[] values = new float[args.length - 1];
        for (int i = 1; i < args.length; i++) values[i - 1] = Float.parseFloat(args[i]);
        // Replaces any earlier values for the same sensor; settle sends them on every pass.
        sensors.put(sensor, values);
    }

    /**
     * The system's part once the user switched the app's input method on in the system settings and
     * picked it: it is enabled and the default, the app's window has the focus again, and it is
     * bound to the focused field, if there is one.
     */
    private void bindKeyboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's input method is the first service in its package that handles the
        // android.view.InputMethod action.
        android.content.pm.ResolveInfo ime = app.getPackageManager().queryIntentServices(
                new Intent("android.view.InputMethod").setPackage(app.getPackageName()), 0).get(0);
        InputMethodInfo method = new InputMethodInfo(app.getPackageName(), ime.serviceInfo.name, ime.loadLabel(app.getPackageManager()), null);
        InputMethodManager manager = app.getSystemService(InputMethodManager.class);
        shadowOf(manager).setInputMethodInfoList(List.of(method));
        shadowOf(manager).setEnabledInputMethodInfoList(List.of(method));
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.DEFAULT_INPUT_METHOD, method.getId());
        // Window focus is dropped and regained on the top activity, as happens when the settings
        // screen closes over it.
        stack.get(stack.size() - 1).windowFocusChanged(false).windowFocusChanged(true);
        View field;
        try {
            // Without a text field the method ends here: the input method is enabled but not
            // bound, and keyboardView keeps its earlier value.
            field = focusedText();
        } catch (IllegalStateException none) {
            return;
        }
        keyboard = Robolectric.setupService(Class.forName(ime.serviceInfo.name).asSubclass(InputMethodService.class));
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(info);
        // Sets the service's private started-connection and editor-info fields through reflection
        // to the field's connection and info, so the service works against that field.
        for (String[] set : new String[][] {{"mStartedInputConnection"}, {"mInputEditorInfo"}}) {
            Field f = InputMethodService.class.getDeclaredField(set[0]);
            f.setAccessible(true);
            f.set(keyboard, set[0].equals("mInputEditorInfo") ? info : connection);
        }
        keyboard.onStartInput(info, false);
        View input = keyboard.onCreateInputView();
        keyboard.setInputView(input);
        // Measured at the width of the field's window with free height, then laid out at that
        // size, so each key has a position for key to hit.
        input.measure(View.MeasureSpec.makeMeasureSpec(field.getRootView().getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        input.layout(0, 0, input.getMeasuredWidth(), input.getMeasuredHeight());
        keyboard.onStartInputView(info, false);
        // The keyboard view is the child of the input view whose id is named keyboard.
        keyboardView = input.findViewById(input.getResources().getIdentifier("keyboard", "id", app.getPackageName()));
    }

    /** Taps the key of the bound input method that is labelled label (case aside). */
    private void key(String label) throws Exception {
        // getKeyboard is called through reflection because keyboardView is held as a plain View.
        Keyboard board = (Keyboard) keyboardView.getClass().getMethod("getKeyboard").invoke(keyboardView);
        for (Keyboard.Key key : board.getKeys()) {
            if (key.label != null && label.equalsIgnoreCase(key.label.toString())) {
                // The tap lands at the key's centre plus the view's padding; a key at x 100, width
                // 50, with left padding 4 is hit at x 129.
                float x = keyboardView.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyboardView.getPaddingTop() + key.y + key.height / 2f;
                // Two frames at one point send down, move and up.
                touches(keyboardView, new float[][][] {{{x, y}}, {{x, y}}});
                return;
            }
        }
        throw new IllegalArgumentException("no key " + label);
    }

    /** The window roots of the top activity, bottom first: its own window, then its dialogs and pop-ups. */
    public List<View> roots() throws Exception {
        // Reads WindowManagerGlobal's private list of window roots through reflection; it holds
        // the roots of every window the process has added.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> out = new ArrayList<>();
        next:
        for (Object item : (List<?>) views.get(instance)) {
            View view = (View) item;
            if (!view.isShown()) continue;
            // The decor views of activities other than the top one are skipped, and so are windows
            // whose context unwraps to another activity.
            for (ActivityController<? extends Activity> entry : stack) {
                if (entry.get().getWindow().getDecorView() == view && entry.get() != top()) continue next;
            }
            Context context = view.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
            if (context instanceof Activity && context != top()) continue;
            out.add(view);
        }
        return out;
    }

    public View find(String key) throws Exception {
        return (View) locate(key);
    }

    /**
     * The view (dialogs first) or Compose node that shows key or has that id; a row below the fold
     * is scrolled into sight.
     */
    public Object locate(String key) throws Exception {
        // Pass 0 searches only what is laid out; pass 1 also scrolls lists and recycler views row
        // by row. Within a pass, windows are searched from the top one down.
        for (int pass = 0; pass < 2; pass++) {
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0; i--) {
                Object found = search(roots.get(i), key, pass == 1);
                // A found view asks its parents to bring its whole area on screen immediately; a
                // Compose node is returned as it is.
                if (found instanceof View) ((View) found).requestRectangleOnScreen(new Rect(0, 0, ((View) found).getWidth(), ((View) found).getHeight()), true);
                if (found != null) return found;
            }
        }
        throw new IllegalArgumentException("no view " + key);
    }

    private Object search(View view, String key, boolean scroll) {
        if (!view.isShown()) return null;
        // "@id/NAME" matches by resource id. Otherwise the checks go in order: the exact text of a
        // TextView, then the content description, then a Compose root's semantics tree. Because
        // these checks form one else chain, a TextView whose text does not match is not tested for
        // its content description.
        if (key.startsWith("@id/")) {
            int id = view.getResources().getIdentifier(key.substring(4), "id", view.getContext().getPackageName());
            // An id of 0 means the name is no resource, and it then matches no view.
            if (id != 0 && view.getId() == id) return view;
        } else if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
            return view;
        } else if (view.getContentDescription() != null && key.contentEquals(view.getContentDescription())) {
            return view;
        } else if (view instanceof RootForTest) {
            SemanticsNode node = node(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), key);
            if (node != null) return node;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Object found = search(group.getChildAt(i), key, scroll);
                if (found != null) return found;
            }
            // Row count of an AbsListView or of a RecyclerView's adapter; any other group counts
            // 0, so it is not scrolled.
            int count = group instanceof AbsListView ? ((AbsListView) group).getCount()
                    : group instanceof RecyclerView && ((RecyclerView) group).getAdapter() != null ? ((RecyclerView) group).getAdapter().getItemCount() : 0;
            // Each position is brought into view, and the group is then measured and laid out at
            // its current size at once so the new rows exist; only its children are searched, with
            // no further scrolling.
            for (int position = 0; scroll && position < count; position++) {
                if (group instanceof AbsListView) ((AbsListView) group).setSelection(position);
                else ((RecyclerView) group).scrollToPosition(position);
                group.measure(View.MeasureSpec.makeMeasureSpec(group.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(group.getHeight(), View.MeasureSpec.EXACTLY));
                group.layout(group.getLeft(), group.getTop(), group.getRight(), group.getBottom());
                for (int i = 0; i < group.getChildCount(); i++) {
                    Object found = search(group.getChildAt(i), key, false);
                    if (found != null) return found;
                }
            }
        }
        return null;
    }

    /** The Compose node that shows key as its text or content description. */
    private static SemanticsNode node(SemanticsNode node, String key) {
        // Matches the node's text, editable text or content description exactly, before searching
        // its children depth first.
        for (String text : texts(node.getConfig())) {
            if (key.equals(text)) return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = node(child, key);
            if (found != null) return found;
        }
        return null;
    }

    private static List<String> texts(SemanticsConfiguration config) {
        List<String> out = new ArrayList<>();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object text : config.get(SemanticsProperties.INSTANCE.getText())) out.add(text.toString());
        }
        // Editable text and content descriptions are matched too, so fields and icons can be found
        // by them.
        if (config.contains(SemanticsProperties.INSTANCE.getEditableText())) out.add(config.get(SemanticsProperties.INSTANCE.getEditableText()).toString());
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) out.addAll(config.get(SemanticsProperties.INSTANCE.getContentDescription()));
        return out;
    }

    /**
     * Taps a view as a finger does: the view itself or the nearest parent that is clickable gets
     * the click, one that listens for touches gets a touch, a list row its item click. A Compose
     * node runs the click action of itself or its nearest clickable parent.
     */
    private void tap(Object target) throws Exception {
        if (target instanceof SemanticsNode) {
            // Walks up from the node to the first one with a click action and invokes that action;
            // if none up to the root has one, the step fails.
            for (SemanticsNode node = (SemanticsNode) target; node != null; node = node.getParent()) {
                if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    AccessibilityAction<?> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
                    ((kotlin.jvm.functions.Function0<?>) action.getAction()).invoke();
                    return;
                }
            }
            throw new IllegalArgumentException("nothing to tap there");
        }
        // Walks up the parents, and the first clickable view is clicked, after taking focus when
        // it can take focus in touch mode.
        for (View view = (View) target; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.isClickable()) {
                if (view.isFocusableInTouchMode()) view.requestFocus();
                view.performClick();
                return;
            }
            // A view with a touch listener, or the target itself or a list whose class overrides
            // onTouchEvent, gets a real touch at the target's centre, dispatched from the window
            // root.
            if (touchListener(view) != null || (view == target || view instanceof AdapterView) && touches(view.getClass())) {
                int[] at = new int[2];
                ((View) target).getLocationInWindow(at);
                float x = at[0] + ((View) target).getWidth() / 2f, y = at[1] + ((View) target).getHeight() / 2f;
                touches(view.getRootView(), new float[][][] {{{x, y}}, {{x, y}}});
                return;
            }
            // Inside a list row with an item-click listener, the row's item click is used unless a
            // single switch is the row's only clickable view.
            if (view.getParent() instanceof AdapterView && ((AdapterView<?>) view.getParent()).getOnItemClickListener() != null) {
                // A label in a list row whose one clickable view is a switch (a settings row) taps the switch.
                List<View> clickable = new ArrayList<>();
                clickables(view, clickable);
                if (clickable.size() == 1 && clickable.get(0) instanceof android.widget.CompoundButton) {
                    clickable.get(0).performClick();
                    return;
                }
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                // The row's position comes from the list, so the item click reports the same
                // position and id that a real tap would.
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Nothing above it reacts: the one clickable view of its row (a switch beside a label) does.
        for (View view = (View) target; view.getParent() instanceof ViewGroup; ) {
            view = (View) view.getParent();
            List<View> clickable = new ArrayList<>();
            clickables(view, clickable);
            // Going up one parent at a time, the first ancestor that holds any shown clickable
            // view ends the walk; its view is clicked only when it is the only one.
            if (clickable.size() == 1) clickable.get(0).performClick();
            if (!clickable.isEmpty()) return;
        }
    }

    /** {@code tap TEXT ⋮}: the last clickable Compose node in the row of the node that shows TEXT (a button without a label). */
    private static SemanticsNode lastClickable(Object target) {
        // Walks up from the node's parent; the first ancestor with any clickable descendant gives
        // its last one in tree order.
        for (SemanticsNode row = ((SemanticsNode) target).getParent(); row != null; row = row.getParent()) {
            List<SemanticsNode> clickable = new ArrayList<>();
            clickables(row, clickable);
            if (!clickable.isEmpty()) return clickable.get(clickable.size() - 1);
        }
        throw new IllegalArgumentException("nothing to tap in the row");
    }

    // Collects every descendant with a click action, depth first in child order; the node itself
    // is not checked.
    private static void clickables(SemanticsNode node, List<SemanticsNode> out) {
        for (SemanticsNode child : node.getChildren()) {
            if (child.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) out.add(child);
            clickables(child, out);
        }
    }

    // Stops at the first clickable view on each branch, so clickable views inside it are not
    // collected; hidden views and their children are skipped.
    private static void clickables(View view, List<View> out) {
        if (!view.isShown()) return;
        if (view.isClickable()) out.add(view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickables(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A view of the app's own that handles touches itself (a list that takes its rows' taps so). */
    private static boolean touches(Class<?> type) {
        // Walks up the class chain and stops at View or at any class whose name starts with
        // "android", androidx included, so only overrides in other classes count.
        for (; type != View.class && !type.getName().startsWith("android"); type = type.getSuperclass()) {
            try {
                type.getDeclaredMethod("onTouchEvent", MotionEvent.class);
                return true;
            } catch (NoSuchMethodException e) {
                // inherited
            }
        }
        return false;
    }

    private static Object touchListener(View view) throws Exception {
        // Reads View's private listener holder through reflection; it is null when no listener of
        // any kind was ever set on the view.
        Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        Object listeners = info.get(view);
        if (listeners == null) return null;
        Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
        touch.setAccessible(true);
        return touch.get(listeners);
    }

    /**
     * The figure screen's gestures, at the centre of the top window or of the view named last:
     * {@code swipe left|right|up|down}, {@code doubletap}, {@code pinch out|in}, {@code drag DX DY}.
     */
    private void gesture(String kind, String arg) throws Exception {
        String[] words = arg.isEmpty() ? new String[0] : arg.split("\\s+");
        // used is how many words the gesture itself takes: 2 for drag, 0 for doubletap, 1 for the
        // others. Any words after these name the target view.
        int used = kind.equals("drag") ? 2 : kind.equals("doubletap") ? 0 : 1;
        List<View> roots = roots();
        View root = roots.get(roots.size() - 1);
        // Without a named view the gesture is made at the centre of the topmost window.
        float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
        if (words.length > used) {
            View target = find(String.join(" ", java.util.Arrays.copyOfRange(words, used, words.length)));
            int[] at = new int[2];
            target.getLocationInWindow(at);
            root = target.getRootView();
            x = at[0] + target.getWidth() / 2f;
            y = at[1] + target.getHeight() / 2f;
        }
        // 12 frames, with f running from 0 to 1 in steps of 1/11.
        float[][][] frames = new float[12][][];
        for (int t = 0; t < frames.length; t++) {
            float f = t / (frames.length - 1f);
            switch (kind) {
                case "swipe": {
                    float dx = words[0].equals("left") ? -0.3f : words[0].equals("right") ? 0.3f : 0;
                    float dy = words[0].equals("up") ? -0.3f : words[0].equals("down") ? 0.3f : 0;
                    // A swipe passes through the centre and covers 60% of the window: on a 1000 px
                    // wide window, left runs x from centre + 300 to centre - 300.
                    frames[t] = new float[][] {{x + root.getWidth() * dx * (2 * f - 1), y + root.getHeight() * dy * (2 * f - 1)}};
                    break;
                }
                // A drag moves from the point by DX and DY pixels in equal steps.
                case "drag": frames[t] = new float[][] {{x + Float.parseFloat(words[0]) * f, y + Float.parseFloat(words[1]) * f}}; break;
                case "pinch": {
                    // pinch out spreads the two fingers from 10% to 40% of the width on each side
                    // of the centre; pinch in closes them from 40% back to 10%.
                    float span = root.getWidth() * (words[0].equals("out") ? 0.1f + 0.3f * f : 0.4f - 0.3f * f);
                    frames[t] = new float[][] {{x - span, y}, {x + span, y}};
                    break;
                }
                // A doubletap replaces the frames with a single down and up at one point, which is
                // sent twice.
                default: frames = new float[][][] {{{x, y}}, {{x, y}}};
            }
        }
        touches(root, frames);
        if (kind.equals("doubletap")) {
            // settle runs between the two taps, so roughly 80 ms pass on the clock.
            settle(80);
            touches(root, frames);
        }
    }

    /**
     * Fingers on the window of root: frames[t][finger] = {x, y}; all fingers land in the first
     * frame and lift after the last, about 16 ms apart, the clock moving with them.
     */
    private void touches(View root, float[][][] frames) {
        // Every event shares the down time of the first event, and each frame is followed by 16 ms
        // of looper time.
        long down = SystemClock.uptimeMillis();
        int fingers = frames[0].length;
        for (int t = 0; t < frames.length; t++) {
            List<Integer> actions = new ArrayList<>();
            if (t == 0) {
                actions.add(MotionEvent.ACTION_DOWN);
                // Extra fingers go down one by one, each with its pointer index in the action:
                // with two fingers the first frame sends ACTION_DOWN, then ACTION_POINTER_DOWN for
                // index 1.
                for (int f = 1; f < fingers; f++) actions.add(MotionEvent.ACTION_POINTER_DOWN | f << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            } else {
                actions.add(MotionEvent.ACTION_MOVE);
            }
            if (t == frames.length - 1) {
                // Fingers lift in reverse order, so ACTION_UP comes last, for the first finger.
                for (int f = fingers - 1; f > 0; f--) actions.add(MotionEvent.ACTION_POINTER_UP | f << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                actions.add(MotionEvent.ACTION_UP);
            }
            for (int action : actions) {
                // ACTION_DOWN and ACTION_UP carry only the first finger; every other event carries
                // all fingers at this frame's positions.
                int count = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ? 1 : fingers;
                MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
                MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
                for (int f = 0; f < count; f++) {
                    properties[f] = new MotionEvent.PointerProperties();
                    properties[f].id = f;
                    properties[f].toolType = MotionEvent.TOOL_TYPE_FINGER;
                    coords[f] = new MotionEvent.PointerCoords();
                    coords[f].x = frames[t][f][0];
                    coords[f].y = frames[t][f][1];
                    coords[f].pressure = 1;
                    coords[f].size = 1;
                }
                MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords,
                        0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
                root.dispatchTouchEvent(event);
                event.recycle();
            }
            frames(16);
        }
    }

    private View focusedText() throws Exception {
        List<View> roots = roots();
        // The focused view of the topmost window counts only if it is a TextView; otherwise the
        // first shown EditText is used, searching the windows from the top down.
        View focused = roots.get(roots.size() - 1).findFocus();
        if (focused instanceof TextView) return focused;
        for (int i = roots.size() - 1; i >= 0; i--) {
            View edit = firstEdit(roots.get(i));
            if (edit != null) return edit;
        }
        // bindKeyboard catches this exception to mean that there is no field to bind to.
        throw new IllegalStateException("no text field");
    }

    private static View firstEdit(View view) {
        if (view instanceof android.widget.EditText && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void shot(String file) throws Exception {
        List<View> roots = roots();
        View base = top().getWindow().getDecorView();
        // The bitmap is the size of the top activity's window, at least 1x1, on a white
        // background. Each window root is drawn at its screen position, bottom first, so dialogs
        // come out over the activity.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file);
    }

    private void print() throws Exception {
        // Prints the top activity's class, then every window's texts, then the addresses its
        // WebViews loaded.
        System.out.println("activity " + top().getClass().getName());
        for (View root : roots()) texts(root);
        for (View root : roots()) webs(root);
    }

    /** The address that each WebView shown loaded (Robolectric's WebView draws nothing), to open it elsewhere. */
    private static void webs(View view) {
        if (!view.isShown()) return;
        if (view instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) view).getLastLoadedUrl() != null) {
            System.out.println("  web: " + shadowOf((android.webkit.WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) webs(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        for (String text : texts) System.out.println("  text: " + text);
    }

    /** The texts that view shows, its Compose nodes' texts and content descriptions among them. */
    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        // Only TextViews with text are printed; a Compose root also contributes its semantics
        // texts, and then its child views are searched.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof RootForTest) collect(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void collect(SemanticsNode node, List<String> out) {
        for (String text : texts(node.getConfig())) {
            // Empty texts are left out, so blank Compose nodes print nothing.
            if (!text.isEmpty()) out.add(text);
        }
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    /**
     * The browser's part of a sign-in page: posts the form (login, password) to the page that the
     * current screen's WebView was asked to load, then hands the answer to that WebView's client:
     * a redirect as the next address to load, an error status as an HTTP error of the page.
     */
    private void signin(String[] credentials) throws Exception {
        // The first WebView of the top activity's window; the page it last loaded is where the
        // form is posted.
        android.webkit.WebView web = (android.webkit.WebView) firstOf(top().getWindow().getDecorView(), android.webkit.WebView.class);
        String page = shadowOf(web).getLastLoadedUrl();
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(page).openConnection();
        // Redirects are not followed, so a 3xx answer can be handed to the WebView's client as a
        // navigation.
        http.setInstanceFollowRedirects(false);
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Login and password are form-encoded; a missing password is sent as an empty value.
        String form = "login=" + java.net.URLEncoder.encode(credentials[0], "UTF-8")
                + "&password=" + java.net.URLEncoder.encode(credentials.length > 1 ? credentials[1] : "", "UTF-8");
        http.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        int status = http.getResponseCode();
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        if (status / 100 == 3) {
            // The Location header is resolved against the page, so a relative redirect becomes a
            // full address.
            String next = new java.net.URL(new java.net.URL(page), http.getHeaderField("Location")).toString();
            // The client may take the address over itself; when it does not, the WebView loads it.
            if (!client.shouldOverrideUrlLoading(web, next)) web.loadUrl(next);
        } else if (status >= 400) {
            android.net.Uri uri = android.net.Uri.parse(page);
            // A status of 400 or more is reported as an HTTP error of a main-frame POST to the
            // page.
            client.onReceivedHttpError(web, new android.webkit.WebResourceRequest() {
                public android.net.Uri getUrl() { return uri; }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return true; }
                public String getMethod() { return "POST"; }
                public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
            }, new android.webkit.WebResourceResponse("text/html", "utf-8", status, "Error", java.util.Collections.emptyMap(), null));
        } else {
            // Any other status, such as 200, counts as the page having finished loading.
            client.onPageFinished(web, page);
        }
        http.disconnect();
    }

    private static View firstOf(View view, Class<?> type) {
        // Depth-first search that returns the view itself when it is of the type, otherwise the
        // first match among its children.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
