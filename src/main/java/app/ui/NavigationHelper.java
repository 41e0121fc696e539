/*
 * Static helpers that open this app's screens and system actions: sign-in, web views, the
 * workspace, the variable editor, email, permission prompts and the soft keyboard. They also read
 * a file's name or text from an incoming intent's content URI. Several public entry points pack
 * their arguments into an Object array and route through dispatch, which picks one of five actions
 * from the sum of its first two keys. Sign-in screens get a URL built by decodeLiteral and a
 * LoginSession built by createLoginSession. The only shared state is the static counters: methods
 * advance them modulo 128, and their parity chooses between otherwise similar branches.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mathworks.matlabmobile.DeprecationActivity;
import com.mathworks.matlabmobile.EmbeddedAssociateLicenseActivity;
import com.mathworks.matlabmobile.EmbeddedLoginActivity;
import com.mathworks.matlabmobile.LicenseAgreementActivity;
import com.mathworks.matlabmobile.WebViewActivity;
import com.mathworks.matlabmobile.VariableEditorActivity;
import com.mathworks.matlabmobile.WorkspaceActivity;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NavigationHelper {
    // Flow counters advanced along the code paths.
    private static int stateB;
    /**
     * stateA and stateB are advanced only by decodeLiteral, each one computed from the other plus
     * a constant, modulo 128.
     */
    private static int stateA = 1;
    /**
     * opCounterA and opCounterB serve every other method the same way; they start non-negative and
     * only ever have positive constants added before the modulo, so they stay in 0..127.
     */
    private static int opCounterA = 1;
    private static int opCounterB;
    /**
     * XORed with a fixed constant to form the mask that decodeLiteral applies to each value its
     * reflected helper returns.
     */
    private static long decodeKey = 7317755809461728959L;

    // Runs the action selected by the three keys with the given arguments.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        int notFirst = ~first;
        int mixed = ~(notFirst | third);
        int notSecond = ~second;
        int notThird = ~third;
        // The expression reduces bit by bit to first + second. For each combination of bits of
        // first, second and third, the weighted terms sum to the number of set bits among first
        // and second, so third never changes the selector. Example: sendEmail passes -1438877443
        // and 1438877444, giving 1.
        int selector = first * 141 + second * -139 + (~(notFirst | second) | mixed) * -280
                + (mixed | ~(notSecond | third)) * 140
                + (~(first | (notThird | notSecond)) | (~(second | (notFirst | notThird)) | ~(notFirst | notSecond | third))) * 140;
        Object result = null;
        int index = 0;
        // Selector 1 composes an email, 2 reads text from a content URI, 3 requests permissions
        // and 4 builds a web view intent. Any other value, such as the 0 from openWorkspace,
        // starts the workspace screen.
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    if (selector != 4) {
                        // Workspace action: args[0] is cast to Activity, and the action returns
                        // null.
                        Context context = (Activity) args[0];
                        int unused = 2 % 2;
                        context.startActivity(new Intent(context, WorkspaceActivity.class));
                        int step = opCounterA + 105;
                        opCounterB = step % 128;
                        int parity = step % 2;
                    } else {
                        // Web view action: the args are the context, the URL and two Booleans. The
                        // intent is returned without being started, so callers decide how to
                        // launch it.
                        Context context = (Context) args[0];
                        String url = (String) args[1];
                        boolean handleBackButton = (Boolean) args[2];
                        boolean delegateToBrowser = (Boolean) args[3];
                        int unused = 2 % 2;
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("HandleBackButton", handleBackButton);
                        intent.putExtra("Url", url);
                        intent.putExtra("DelegateToBrowser", delegateToBrowser);
                        int step = opCounterB + 7;
                        opCounterA = step % 128;
                        int parity = step % 2;
                        result = intent;
                    }
                } else {
                    // Both helpers take the packed args array directly; requestMissingPermissions
                    // yields null, and readText yields the file text or null.
                    result = requestMissingPermissions(args);
                }
            } else {
                result = readText(args);
            }
        } else {
            // Email action: the args are the Activity, a recipient array and an optional subject;
            // the action returns null.
            Activity activity = (Activity) args[0];
            String[] recipients = (String[]) args[1];
            String subject = (String) args[2];
            int unused = 2 % 2;
            Intent intent = new Intent("android.intent.action.SENDTO");
            // SENDTO with a bare mailto: URI limits the match to email apps, while the recipients
            // travel in EXTRA_EMAIL.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", recipients);
            if (subject != null) {
                intent.putExtra("android.intent.extra.SUBJECT", subject);
            }
            SpannableStringBuilder body = new SpannableStringBuilder();
            // A missing tier reads as Unknown, which then gets the non-licensed label, because
            // only the exact string licensed selects Licensed.
            String licenseTier = SessionStore.getInstance().licenseTier;
            if (licenseTier == null) {
                int step = opCounterB + 115;
                opCounterA = step % 128;
                int parity = step % 2;
                licenseTier = "Unknown";
            }
            String tier;
            if (!licenseTier.equals("licensed")) {
                tier = "Examplesoft Account";
            } else {
                int step = opCounterB + 83;
                opCounterA = step % 128;
                int parity = step % 2;
                tier = "Licensed";
            }
            // Device details go at the top of the body so the recipient sees the model, Android
            // release, app version, locale and account tier.
            String[] lines = {new StringBuilder("Model: ").append(Build.MANUFACTURER).append("; ").append(Build.MODEL)
                    .toString(), new StringBuilder("OS Version: Android ").append(Build.VERSION.RELEASE).toString(),
                    "MM Version: 6.8.0",
                    new StringBuilder("Locale: ").append(activity.getResources().getConfiguration().locale).toString(),
                    "Tier: ".concat(tier)};
            // The bound 5 matches the five entries of lines; each entry is followed by the
            // platform line separator.
            for (; index < 5; index++) {
                int step = opCounterB + 103;
                opCounterA = step % 128;
                int parity = step % 2;
                body.append(lines[index]).append(System.getProperty("line.separator"));
            }
            // A blank line separates the device details from the localized text of the string
            // resource that follows.
            body.append(System.getProperty("line.separator"));
            body.append(activity.getResources().getString(2132017630));
            intent.putExtra("android.intent.extra.TEXT",
                    new StringBuilder().append(body.toString()).append(System.getProperty("line.separator"))
                    .toString());
            // Starting SENDTO with no matching app would throw ActivityNotFoundException, so the
            // resolver check comes first, and a message dialog is shown instead when no app
            // matches.
            if (canResolveIntent(activity, intent)) {
                int step = opCounterB + 57;
                opCounterA = step % 128;
                int parity = step % 2;
                activity.startActivity(intent);
            } else {
                MessageDialogFragment.newInstance(2132017333)
                        .show(activity.getFragmentManager(), String.valueOf(DialogTags.EMAIL_UNAVAILABLE_DIALOG_TAG));
            }
        }
        return result;
    }

    // Decodes the encoded characters through reflected helpers and stores the text in result[0].
    private static void decodeLiteral(int seed, char[] encoded, Object[] result) {
        try {
            int unused = 2 % 2;
            // The holder carries the seed in value and the loop position in count, and it is
            // handed to each reflected helper, which may read or change both.
            CountedValueHolder holder = new CountedValueHolder();
            holder.value = seed;
            int length = encoded.length;
            long[] decoded = new long[length];
            holder.count = 0;
            Throwable failure;
            while (true) {
                // Two passes run: the first turns each encoded char into a masked long, and the
                // second narrows each long to a char. Nothing in this method advances
                // holder.count, so each pass moves on only through the reflected call made after
                // each element.
                if (holder.count >= encoded.length) {
                    char[] chars = new char[length];
                    holder.count = 0;
                    while (true) {
                        if (holder.count >= encoded.length) {
                            // The text leaves through result[0] rather than a return value;
                            // callers pass a one-element array and cast its entry to String.
                            String text = new String(chars);
                            int step = stateA + 67;
                            stateB = step % 128;
                            if (step % 2 != 0) {
                                ((Object) null).hashCode();
                                throw null;
                            }
                            result[0] = text;
                            return;
                        }
                        chars[holder.count] = (char) (int) decoded[holder.count];
                        try {
                            Object[] callArgs = {holder, holder};
                            // Method objects are cached in MethodCache.methods under a fixed int
                            // key, so the class load and the getMethod lookup run only while that
                            // key is absent.
                            Object method = MethodCache.methods.get(-957781495);
                            if (method == null) {
                                method = ((Class) MethodCache.loadClass((char) (1059
                                        - ExpandableListView.getPackedPositionGroup(0L)),
                                        (ViewConfiguration.getTouchSlop() >> 8) + 3, Color.alpha(0)))
                                        .getMethod("", Object.class, Object.class);
                                MethodCache.methods.put(-957781495, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                int step = stateB + 31;
                stateA = step % 128;
                int parity = step % 2;
                int position = holder.count;
                char c = encoded[holder.count];
                long value;
                try {
                    Object[] callArgs = new Object[3];
                    callArgs[2] = holder;
                    callArgs[1] = holder;
                    callArgs[0] = (int) c;
                    Object method = MethodCache.methods.get(-888415618);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) MethodCache.loadClass((char) (1060
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                3 - (ViewConfiguration.getWindowTouchSlop() >> 8), TextUtils.getOffsetAfter("", 0)))
                                .getMethod("", int.class, Object.class, Object.class);
                        MethodCache.methods.put(-888415618, method);
                    }
                    value = (Long) ((Method) method).invoke(null, callArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // Each value from the helper is XORed with the mask derived from decodeKey before
                // it is stored for the second pass.
                decoded[position] = value ^ (decodeKey ^ 0x3d24d5d30f713dbeL);
                try {
                    Object[] callArgs = {holder, holder};
                    Object method = MethodCache.methods.get(-957781495);
                    if (method == null) {
                        method = ((Class) MethodCache.loadClass((char) (1059 - View.resolveSizeAndState(0, 0, 0)),
                                2 - TextUtils.lastIndexOf("", '0', 0), View.resolveSize(0, 0)))
                                .getMethod("", Object.class, Object.class);
                        MethodCache.methods.put(-957781495, method);
                    }
                    ((Method) method).invoke(null, callArgs);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Any failure ends both loops. The cause is thrown when present, which unwraps the
            // InvocationTargetException that Method.invoke wraps around exceptions from the
            // helper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables leave this method without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Delegates to startLoginActivity with no triggering intent, so no open-file or clone extras
     * are forwarded.
     */
    public static void startLogin(Activity current) {
        int unused = 2 % 2;
        int step = opCounterA + 95;
        opCounterB = step % 128;
        int parity = step % 2;
        startLoginActivity(current, null);
        int nextStep = opCounterB + 69;
        opCounterA = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Replaces the current task with the sign-in screen and forwards an open-file or clone request
     * carried by triggeredIntent.
     */
    public static void startLoginActivity(Activity currentActivity, Intent triggeredIntent) {
        int unused = 2 % 2;
        Intent loginIntent = new Intent(currentActivity, EmbeddedLoginActivity.class);
        int stage = 13697 - View.MeasureSpec.getSize(0);
        char[] encoded = {};
        Object[] out = new Object[1];
        // The URL arrives through out[0]. This screen hides navigation, unlike the one started by
        // startLoginActivityForResult.
        decodeLiteral(stage, encoded, out);
        loginIntent.putExtra("Url", ((String) out[0]).intern());
        loginIntent.putExtra("showNavigation", false);
        loginIntent.putExtra("embeddedFormsConfigExtra", createLoginSession(LoginType.LOGIN_NORMAL, ""));
        // openFileActivated takes precedence; cloneGithubActivated is used only when the first
        // extra is absent. With neither extra present, the triggering intent adds nothing.
        if (triggeredIntent != null) {
            String key = "openFileActivated";
            if (!triggeredIntent.hasExtra("openFileActivated")) {
                int step = opCounterA + 39;
                opCounterB = step % 128;
                if (step % 2 != 0) {
                    triggeredIntent.hasExtra("cloneGithubActivated");
                    throw null;
                }
                if (!triggeredIntent.hasExtra("cloneGithubActivated")) {
                    key = null;
                } else {
                    key = "cloneGithubActivated";
                }
            }
            if (key != null) {
                loginIntent.setData(triggeredIntent.getData());
                loginIntent.setAction(triggeredIntent.getAction());
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which passes read access to the
                // forwarded data URI on to the sign-in activity.
                loginIntent.addFlags(1);
                loginIntent.putExtra(key, true);
            }
        }
        currentActivity.startActivity(loginIntent);
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so going back from sign-in does not return to them.
        currentActivity.finishAffinity();
        // Stored session details are replaced with nulls, except when leaving the license
        // agreement screen.
        if (!(currentActivity instanceof LicenseAgreementActivity)) {
            SessionStore.saveSession((String) null, (FigureInfo) null);
            int step = opCounterB + 121;
            opCounterA = step % 128;
            int parity = step % 2;
        }
    }

    /** Starts the sign-in of the given type for a result; the account name prefills it. */
    public static void startLogin(Activity currentActivity, int requestCode, LoginType loginType, String loginName) {
        startLoginActivityForResult(currentActivity, requestCode, loginType, loginName);
    }

    /**
     * Signs in for a result with request code 0, the normal login type and an empty account name.
     */
    public static void startEmbeddedLogin(Activity current) {
        int unused = 2 % 2;
        int step = opCounterB + 67;
        opCounterA = step % 128;
        int parity = step % 2;
        startLoginActivityForResult(current, 0, LoginType.LOGIN_NORMAL, "");
        int nextStep = opCounterA + 73;
        opCounterB = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * ASSOCIATE_LICENSE selects the license association screen and every other type the standard
     * login screen. Navigation is shown, and the result returns to currentActivity's
     * onActivityResult under requestCode.
     */
    public static void startLoginActivityForResult(Activity currentActivity, int requestCode, LoginType loginType, String loginName) {
        int unused = 2 % 2;
        Class cls;
        if (loginType == LoginType.ASSOCIATE_LICENSE) {
            int step = opCounterA + 19;
            opCounterB = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            cls = EmbeddedAssociateLicenseActivity.class;
        } else {
            cls = EmbeddedLoginActivity.class;
        }
        Intent loginIntent = new Intent(currentActivity, cls);
        long threadTime = SystemClock.currentThreadTimeMillis();
        int stage = 13698 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        char[] encoded = {};
        Object[] out = new Object[1];
        decodeLiteral(stage, encoded, out);
        loginIntent.putExtra("Url", ((String) out[0]).intern());
        loginIntent.putExtra("showNavigation", true);
        loginIntent.putExtra("embeddedFormsConfigExtra", createLoginSession(loginType, loginName));
        currentActivity.startActivityForResult(loginIntent, requestCode);
        int step = opCounterB + 113;
        opCounterA = step % 128;
        if (step % 2 == 0) {
            int crash = 78 / 0;
        }
    }

    /**
     * Builds the form configuration extra: LoginSession.dispatch receives the new session and the
     * account name, and then the stored session key and token are set on it.
     */
    private static LoginSession createLoginSession(LoginType loginType, String loginName) {
        int unused = 2 % 2;
        Object[] args = new Object[2];
        LoginSession loginSession = new LoginSession(loginType);
        args[0] = loginSession;
        args[1] = loginName;
        LoginSession.dispatch(args, -786446213, 786446213, System.identityHashCode(loginSession));
        // The form carries the stored session key and auth token (empty when signed out).
        String sessionKey = SessionStore.getSessionKey();
        String authToken = SessionStore.getAuthToken();
        loginSession.setSession(sessionKey == null ? "" : sessionKey);
        loginSession.setToken(authToken == null ? "" : authToken);
        int step = opCounterB + 105;
        opCounterA = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return loginSession;
    }

    /**
     * 67108864 is FLAG_ACTIVITY_CLEAR_TOP: if the editor already sits in the task, the activities
     * above it are cleared rather than stacking a further copy on top.
     */
    public static void openVariableEditor(Activity currentActivity) {
        int unused = 2 % 2;
        Intent intent = new Intent(currentActivity, VariableEditorActivity.class);
        intent.addFlags(67108864);
        currentActivity.startActivity(intent);
        int step = opCounterA + 95;
        opCounterB = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * The message map travels as a Serializable extra; the current activities of this affinity are
     * finished before the deprecation screen is started.
     */
    public static void showDeprecation(Activity currentActivity, HashMap messages) {
        int unused = 2 % 2;
        Intent intent = new Intent(currentActivity, DeprecationActivity.class);
        intent.putExtra("DeprecationMessages", messages);
        currentActivity.finishAffinity();
        currentActivity.startActivity(intent);
        int step = opCounterB + 97;
        opCounterA = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Sends a SENDTO intent for whatever mailto URI the caller built. When nothing can handle it,
     * the same email-unavailable dialog as in the email action is shown.
     */
    public static void openMailUri(Activity activity, String uri) {
        int unused = 2 % 2;
        Intent emailIntent = new Intent("android.intent.action.SENDTO");
        emailIntent.setData(Uri.parse(uri));
        if (!canResolveIntent(activity, emailIntent)) {
            MessageDialogFragment.newInstance(2132017333)
                    .show(activity.getFragmentManager(), String.valueOf(DialogTags.EMAIL_UNAVAILABLE_DIALOG_TAG));
            int step = opCounterA + 95;
            opCounterB = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return;
        }
        int step = opCounterA + 35;
        opCounterB = step % 128;
        int parity = step % 2;
        activity.startActivity(emailIntent);
    }

    /**
     * Returns true only when an activity handles the view intent and it was started, otherwise
     * false, so callers can show their own fallback.
     */
    public static boolean openUrl(Context context, String url) {
        int unused = 2 % 2;
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", webpage);
        intent.putExtra("Url", url);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets a context that is not an Activity start
        // it.
        intent.addFlags(268435456);
        if (canResolveIntent(context, intent)) {
            int step = opCounterB + 33;
            opCounterA = step % 128;
            int parity = step % 2;
            context.startActivity(intent);
            return true;
        }
        int step = opCounterA + 113;
        opCounterB = step % 128;
        int parity = step % 2;
        return false;
    }

    /**
     * Builds the guest login web view intent through dispatch action 4, with handleBackButton
     * false. The counter parity picks delegateToBrowser: an even step gives false and an odd one
     * true. Example: with opCounterB at 0, the step is 113, which is odd, so delegateToBrowser is
     * true.
     */
    public static Intent createLoginIntent(Context currentContext) {
        int unused = 2 % 2;
        int step = opCounterB + 113;
        opCounterA = step % 128;
        Object result;
        if (step % 2 == 0) {
            GuestSession session = GuestSession.INSTANCE;
            result = dispatch(new Object[]{currentContext, GuestSession.loginUrl(currentContext), Boolean.valueOf(false),
                    Boolean.valueOf(false)}, -2039818665, 2039818669, (int) System.currentTimeMillis());
        } else {
            GuestSession session = GuestSession.INSTANCE;
            result = dispatch(new Object[]{currentContext, GuestSession.loginUrl(currentContext), Boolean.valueOf(false),
                    Boolean.valueOf(true)}, -2039818665, 2039818669, (int) System.currentTimeMillis());
        }
        Intent intent = (Intent) result;
        int nextStep = opCounterA + 17;
        opCounterB = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return intent;
    }

    /**
     * Same pattern for the shared data URL: an even step passes false and false, an odd step false
     * and true.
     */
    public static Intent createSharedDataIntent(Context currentContext) {
        int unused = 2 % 2;
        int step = opCounterB + 111;
        opCounterA = step % 128;
        Object result;
        if (step % 2 == 0) {
            GuestSession session = GuestSession.INSTANCE;
            result = dispatch(new Object[]{currentContext, GuestSession.sharedDataUrl(currentContext), Boolean.valueOf(false),
                    Boolean.valueOf(false)}, -2039818665, 2039818669, (int) System.currentTimeMillis());
        } else {
            GuestSession session = GuestSession.INSTANCE;
            result = dispatch(new Object[]{currentContext, GuestSession.sharedDataUrl(currentContext), Boolean.valueOf(false),
                    Boolean.valueOf(true)}, -2039818665, 2039818669, (int) System.currentTimeMillis());
        }
        Intent intent = (Intent) result;
        int nextStep = opCounterB + 31;
        opCounterA = nextStep % 128;
        int nextParity = nextStep % 2;
        return intent;
    }

    /**
     * For the set data URL, an even step passes false for both flags and an odd step true for
     * both.
     */
    public static Intent createSetDataIntent(Context currentContext) {
        int unused = 2 % 2;
        int step = opCounterB + 25;
        opCounterA = step % 128;
        Object result;
        if (step % 2 == 0) {
            GuestSession session = GuestSession.INSTANCE;
            result = dispatch(new Object[]{currentContext, GuestSession.setDataUrl(), Boolean.valueOf(false),
                    Boolean.valueOf(false)}, -2039818665, 2039818669, (int) System.currentTimeMillis());
        } else {
            GuestSession session = GuestSession.INSTANCE;
            result = dispatch(new Object[]{currentContext, GuestSession.setDataUrl(), Boolean.valueOf(true),
                    Boolean.valueOf(true)}, -2039818665, 2039818669, (int) System.currentTimeMillis());
        }
        Intent intent = (Intent) result;
        int nextStep = opCounterA + 11;
        opCounterB = nextStep % 128;
        if (nextStep % 2 != 0) {
            int crash = 75 / 0;
        }
        return intent;
    }

    /**
     * For the data frame URL, an even step passes false then true, and an odd step true then
     * false.
     */
    public static Intent createDataFrameIntent(Context currentContext) {
        int unused = 2 % 2;
        int step = opCounterB + 77;
        opCounterA = step % 128;
        Object result;
        if (step % 2 == 0) {
            GuestSession session = GuestSession.INSTANCE;
            result = dispatch(new Object[]{currentContext, GuestSession.dataFrameUrl(), Boolean.valueOf(false),
                    Boolean.valueOf(true)}, -2039818665, 2039818669, (int) System.currentTimeMillis());
        } else {
            GuestSession session = GuestSession.INSTANCE;
            result = dispatch(new Object[]{currentContext, GuestSession.dataFrameUrl(), Boolean.valueOf(true),
                    Boolean.valueOf(false)}, -2039818665, 2039818669, (int) System.currentTimeMillis());
        }
        Intent intent = (Intent) result;
        int nextStep = opCounterA + 121;
        opCounterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return intent;
    }

    /**
     * Returns whether at least one activity matches the intent; the counter parity picks query
     * flags 1 or 0.
     */
    public static boolean canResolveIntent(Context currentContext, Intent intent) {
        int unused = 2 % 2;
        int step = opCounterA + 11;
        opCounterB = step % 128;
        int parity = step % 2;
        boolean resolvable = true;
        if (parity != 0 ? currentContext.getPackageManager().queryIntentActivities(intent, 1).size() > 0
                : currentContext.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            int nextStep = opCounterB + 123;
            opCounterA = nextStep % 128;
            int nextParity = nextStep % 2;
        } else {
            resolvable = false;
        }
        return resolvable;
    }

    /**
     * A null context returns without touching the input method manager; otherwise the keyboard is
     * requested for view with SHOW_IMPLICIT.
     */
    public static void showKeyboard(Context currentContext, View view) {
        int unused = 2 % 2;
        int counter = opCounterA;
        int step = counter + 51;
        opCounterB = step % 128;
        int parity = step % 2;
        if (currentContext == null) {
            counter += 117;
            opCounterB = counter % 128;
            if (counter % 2 != 0) {
                int crash = 78 / 0;
            }
            return;
        }
        ((InputMethodManager) currentContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Flag 2 is HIDE_NOT_ALWAYS; the boolean from the input method manager is passed back
     * unchanged.
     */
    public static boolean hideKeyboard(Context currentContext, IBinder windowToken) {
        int unused = 2 % 2;
        int step = opCounterB + 43;
        opCounterA = step % 128;
        int parity = step % 2;
        boolean hidden = ((InputMethodManager) currentContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(windowToken, 2);
        int nextStep = opCounterA + 87;
        opCounterB = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hidden;
    }

    /**
     * Visibility and enabled state are set together from one flag, and a null item is ignored, so
     * callers can pass a menu lookup result directly.
     */
    public static void setMenuItemEnabled(MenuItem item, boolean visibleAndEnabled) {
        int unused = 2 % 2;
        int step = opCounterA + 47;
        int next = step % 128;
        opCounterB = next;
        int parity = step % 2;
        if (item != null) {
            next += 97;
            opCounterA = next % 128;
            int nextParity = next % 2;
            item.setVisible(visibleAndEnabled);
            item.setEnabled(visibleAndEnabled);
        }
    }

    /**
     * Reads android.R.attr.actionBarSize from the context theme. new TypedValue().data is 0, so no
     * extra style resource is applied, and 0 is returned when the attribute has no value.
     */
    public static int getActionBarHeight(Context currentContext) {
        int unused = 2 % 2;
        int[] attrs = {android.R.attr.actionBarSize};
        TypedArray array = currentContext.obtainStyledAttributes(new TypedValue().data, attrs);
        int height = array.getDimensionPixelSize(0, 0);
        // The TypedArray is recycled once the size has been read, and before returning.
        array.recycle();
        int step = opCounterB + 15;
        opCounterA = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return height;
    }

    /**
     * Same extras as dispatch action 4, but with fixed values: the back button is handled and
     * links are delegated to the browser.
     */
    public static Intent createWebViewIntent(Context currentContext) {
        int unused = 2 % 2;
        Intent intent = new Intent(currentContext, WebViewActivity.class);
        intent.putExtra("HandleBackButton", true);
        GuestSession session = GuestSession.INSTANCE;
        intent.putExtra("Url", GuestSession.webViewUrl(currentContext));
        intent.putExtra("DelegateToBrowser", true);
        int step = opCounterA + 89;
        opCounterB = step % 128;
        if (step % 2 != 0) {
            int crash = 88 / 0;
        }
        return intent;
    }

    /**
     * Returns true when the permission is already granted. Otherwise it starts the system prompt
     * and returns false, and the user's answer arrives later in the activity's
     * onRequestPermissionsResult under requestCode.
     */
    public static boolean checkPermission(Activity currentActivity, String permission, int requestCode) {
        int unused = 2 % 2;
        int step = opCounterA + 43;
        opCounterB = step % 128;
        int parity = step % 2;
        boolean granted;
        // A non-zero result means not PERMISSION_GRANTED, which is 0.
        if (ActivityCompat.checkSelfPermission(currentActivity, permission) != 0) {
            int next = opCounterA + 19;
            opCounterB = next % 128;
            int nextParity = next % 2;
            ActivityCompat.requestPermissions(currentActivity, new String[]{permission}, requestCode);
            granted = false;
        } else {
            granted = true;
        }
        int next = opCounterB + 55;
        opCounterA = next % 128;
        int nextParity = next % 2;
        return granted;
    }

    /**
     * Permission action of dispatch: the args are the Activity and the permissions to check. Only
     * those not yet granted are requested, all in one prompt.
     */
    private static Object requestMissingPermissions(Object[] args) {
        Activity activity = (Activity) args[0];
        String[] permissions = (String[]) args[1];
        int unused = 2 % 2;
        List missing = new ArrayList<>();
        int length = permissions.length;
        for (int index = 0; index < length; index++) {
            int step = opCounterA + 73;
            opCounterB = step % 128;
            int parity = step % 2;
            String permission = permissions[index];
            if (ActivityCompat.checkSelfPermission(activity, permission) != 0) {
                int next = opCounterB + 63;
                opCounterA = next % 128;
                if (next % 2 == 0) {
                    missing.add(permission);
                    throw null;
                }
                missing.add(permission);
            }
        }
        // When every permission is already granted, nothing is requested; otherwise the counter
        // parity chooses request code 4 or 3.
        if (!missing.isEmpty()) {
            int step = opCounterA + 61;
            opCounterB = step % 128;
            if (step % 2 != 0) {
                ActivityCompat.requestPermissions(activity, (String[]) missing.toArray(new String[1]), 4);
            } else {
                ActivityCompat.requestPermissions(activity, (String[]) missing.toArray(new String[0]), 3);
            }
            int next = opCounterA + 67;
            opCounterB = next % 128;
            int parity = next % 2;
        }
        return null;
    }

    /**
     * The notification runtime permission exists from API 33, so below that it returns true. It
     * also returns true when the permission is granted, or when a rationale should be shown, in
     * which case no prompt starts. Only when it is missing without a rationale is the prompt
     * started and false returned.
     */
    public static boolean checkNotificationPermission(Activity currentActivity, int requestCode) {
        int unused = 2 % 2;
        int step = opCounterB + 101;
        opCounterA = step % 128;
        int parity = step % 2;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean granted = true;
        if (sdkInt >= 33) {
            int next = opCounterA + 91;
            opCounterB = next % 128;
            if ((next % 2 != 0 ? ContextCompat.checkSelfPermission(currentActivity, "android.permission.POST_NOTIFICATIONS") != 0
                    : ContextCompat.checkSelfPermission(currentActivity, "android.permission.POST_NOTIFICATIONS") != 0)
                    && !currentActivity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                ActivityCompat.requestPermissions(currentActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, requestCode);
                granted = false;
            }
        }
        int next = opCounterA + 63;
        opCounterB = next % 128;
        int nextParity = next % 2;
        return granted;
    }

    /**
     * Returns the display name from the first row that the content resolver gives for the intent's
     * data URI. It returns null when there is no URI, the query gives no cursor, the column is
     * missing or there are no rows.
     */
    public static String getFileName(Intent intent, Context currentContext) {
        int unused = 2 % 2;
        int step = opCounterA + 91;
        opCounterB = step % 128;
        int parity = step % 2;
        String name = null;
        if (parity != 0) {
            intent.getData();
            throw null;
        }
        Uri data = intent.getData();
        if (data != null) {
            int next = opCounterB + 57;
            opCounterA = next % 128;
            int nextParity = next % 2;
            query: {
                Cursor cursor;
                Exception failure;
                closeCursor: {
                    readName: {
                        try {
                            if (nextParity != 0) {
                                cursor = currentContext.getContentResolver().query(data, null, null, null, null);
                                if (cursor != null) {
                                    break readName;
                                }
                                break closeCursor;
                            }
                            cursor = currentContext.getContentResolver().query(data, null, null, null, null);
                        } catch (Exception e) {
                            failure = e;
                            break query;
                        }
                        int crash = 4 / 0;
                        try {
                            if (cursor == null) {
                                break closeCursor;
                            }
                        } catch (Exception e) {
                            failure = e;
                            break query;
                        }
                    }
                    try {
                        try {
                            // _display_name is the OpenableColumns.DISPLAY_NAME column.
                            // getColumnIndex gives -1 when the provider lacks it, and moveToFirst
                            // is false for an empty cursor; both leave name null.
                            int columnIndex = cursor.getColumnIndex("_display_name");
                            if (columnIndex >= 0 && cursor.moveToFirst()) {
                                name = cursor.getString(columnIndex);
                            }
                        } catch (Throwable e) {
                            // On a read failure the cursor is closed before the error propagates,
                            // with any close error attached as suppressed. The outer handler
                            // catches that error, and the method returns name as it stands.
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Throwable closeError) {
                                    e.addSuppressed(closeError);
                                }
                            }
                            throw e;
                        }
                    } catch (Exception e) {
                        failure = e;
                        break query;
                    }
                }
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    failure = e;
                }
            }
        }
        return name;
    }

    /**
     * Dispatch action 2: the args are the Intent and the Context. It returns the data URI's
     * content as text of at most 300000 bytes, and null when there is no URI, no stream, an empty
     * stream or an exception while opening, reading or closing. It throws FileSizeLimitException
     * when data follows the limit.
     */
    private static Object readText(Object[] args) {
        try {
            int exceeded = 0;
            Intent intent = (Intent) args[0];
            Context context = (Context) args[1];
            int unused = 2 % 2;
            Uri data = intent.getData();
            if (data != null) {
                guarded: {
                    InputStream stream;
                    Exception failure;
                    try {
                        stream = context.getContentResolver().openInputStream(data);
                    } catch (Exception e) {
                        failure = e;
                        break guarded;
                    }
                    readStream: {
                        if (stream != null) {
                            int step = opCounterB + 69;
                            opCounterA = step % 128;
                            int parity = step % 2;
                            tooLarge: {
                                String text;
                                try {
                                    byte[] buffer;
                                    int read;
                                    if (parity == 0) {
                                        // The buffer is sized at the limit, so one array holds any
                                        // file that is accepted.
                                        buffer = new byte[300000];
                                        read = stream.read(buffer, 0, 300000);
                                        if (read < 0) {
                                            break readStream;
                                        }
                                    } else {
                                        buffer = new byte[300000];
                                        read = stream.read(buffer, 0, 300000);
                                        if (read < 0) {
                                            break readStream;
                                        }
                                    }
                                    // A stream may give the file in several parts: the buffer is
                                    // filled until it is full or the stream ends.
                                    for (int more; read < 300000 && (more = stream.read(buffer, read, 300000 - read)) >= 0; read += more) {
                                    }
                                    // Once the buffer is full or the stream has ended, a one-byte
                                    // probe read tells an exact 300000-byte file, where it returns
                                    // -1, apart from a larger one. Example: 300000 bytes give
                                    // text, while 300001 bytes leave one byte for the probe and
                                    // the file is rejected.
                                    if (stream.read(new byte[1], 0, 1) >= 0) {
                                        break tooLarge;
                                    }
                                    // The bytes are decoded with the platform default charset, and
                                    // only the read count is used, so unfilled buffer space is
                                    // ignored.
                                    text = new String(buffer, 0, read);
                                } catch (Throwable e) {
                                    if (stream != null) {
                                        try {
                                            stream.close();
                                        } catch (Throwable closeError) {
                                            try {
                                                e.addSuppressed(closeError);
                                            } catch (Exception suppressError) {
                                                failure = suppressError;
                                                break guarded;
                                            }
                                        }
                                    }
                                    try {
                                        throw e;
                                    } catch (Exception rethrown) {
                                        failure = rethrown;
                                        break guarded;
                                    }
                                }
                                // The stream is closed before the text is returned; an exception
                                // from close makes the method return null instead of the text.
                                if (stream != null) {
                                    try {
                                        stream.close();
                                    } catch (Exception e) {
                                        failure = e;
                                        break guarded;
                                    }
                                }
                                return text;
                            }
                            int next = opCounterB + 85;
                            opCounterA = next % 128;
                            int nextParity = next % 2;
                            // Marks the oversize case so that FileSizeLimitException is thrown
                            // only after the stream below has been closed.
                            exceeded = 1;
                        }
                    }
                    closed: {
                        if (stream != null) {
                            int step = opCounterA + 87;
                            opCounterB = step % 128;
                            int parity = step % 2;
                            try {
                                if (parity == 0) {
                                    stream.close();
                                    break closed;
                                }
                                stream.close();
                            } catch (Exception e) {
                                failure = e;
                                break guarded;
                            }
                            try {
                                try {
                                    ((Object) null).hashCode();
                                    throw null;
                                } catch (Exception e) {
                                    failure = e;
                                    break guarded;
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    }
                    if (exceeded != 0) {
                        throw new FileSizeLimitException("The file exceeded maximum size limit of 300kB");
                    }
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The keys sum to 0, which selects the default workspace action; the current time in the third
     * key has no effect on the selector.
     */
    public static void openWorkspace(Activity currentActivity) {
        dispatch(new Object[]{currentActivity}, 729359896, -729359896, (int) System.currentTimeMillis());
    }

    /**
     * The keys sum to 1, the email action.
     */
    public static void sendEmail(Activity activity, String[] recipients, String subject) {
        dispatch(new Object[]{activity, recipients, subject}, -1438877443, 1438877444, (int) System.currentTimeMillis());
    }

    /**
     * The keys sum to 3, the permission action.
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        dispatch(new Object[]{activity, permissions}, -1857700858, 1857700861, (int) System.currentTimeMillis());
    }

    /**
     * The keys sum to 2, the text read. The cast holds because that action returns a String or
     * null, and FileSizeLimitException passes through to the caller.
     */
    public static String readTextFromIntent(Intent data, Context currentContext) {
        return (String) dispatch(new Object[]{data, currentContext}, 1618206904, -1618206902,
                (int) System.currentTimeMillis());
    }

    /**
     * The keys sum to 4, which builds the web view intent without starting it.
     */
    private static Intent createEmbeddedIntent(Context currentContext, String url, boolean showShare, boolean delegateToSystemBrowser) {
        return (Intent) dispatch(new Object[]{currentContext, url, Boolean.valueOf(showShare), Boolean.valueOf(delegateToSystemBrowser)},
                -2039818665, 2039818669, (int) System.currentTimeMillis());
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the given throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...) to end a code
        // path.
        throw (T) thrown;
    }
}
