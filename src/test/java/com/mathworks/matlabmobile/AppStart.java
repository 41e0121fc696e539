package com.mathworks.matlabmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric as Android would (the Application, then the activity that the
 * manifest's MAIN/LAUNCHER intent names) and does the steps of the file named by -Dsteps, one a
 * line: {@code tap TEXT|@id/NAME}, {@code type [@id/NAME] TEXT}, {@code enter}, {@code back},
 * {@code menu TITLE}, {@code settle [MS]}, {@code shot FILE.png}, {@code print}. Run with
 * {@code mvn -q test -Dtest=AppStart -Dsteps=FILE}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> startIntents = new ArrayList<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle(500);
        String steps = System.getProperty("steps");
        List<String> lines = steps == null || steps.isEmpty() ? List.of("print") : Files.readAllLines(Paths.get(steps));
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            step(line);
            settle(300);
        }
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    public void start(Intent intent) throws Exception {
        if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause().stop();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        startIntents.add(intent);
        controller.setup();
    }

    /** Runs the main looper for about ms milliseconds, starting and finishing activities as asked. */
    public void settle(long ms) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                continue;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (!activity.isFinishing() || stack.size() == 1 && i == 0) continue;
                ShadowActivity finished = shadowOf(activity);
                stack.remove(i).pause().stop().destroy();
                Intent started = startIntents.remove(i);
                if (i > 0 && i == stack.size()) {
                    shadowOf(stack.get(i - 1).get()).receiveResult(started, finished.getResultCode(), finished.getResultIntent());
                    stack.get(i - 1).start().resume();
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private void step(String line) throws Exception {
        String[] words = line.split("\\s+", 2);
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "tap": click(find(arg)); break;
            case "type": {
                View target = arg.startsWith("@id/") ? find(arg.split("\\s+", 2)[0]) : null;
                String text = target != null ? arg.split("\\s+", 2)[1] : arg;
                if (target == null) target = focusedText();
                ((TextView) target).setText(text);
                break;
            }
            case "enter": {
                View target = focusedText();
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                break;
            }
            case "back": top().onBackPressed(); break;
            case "menu": {
                RoboMenu menu = new RoboMenu(top());
                top().onCreateOptionsMenu(menu);
                top().onPrepareOptionsMenu(menu);
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    if (arg.contentEquals(String.valueOf(item.getTitle()))) {
                        top().onOptionsItemSelected(item);
                        return;
                    }
                }
                throw new IllegalArgumentException("no menu item " + arg);
            }
            case "settle": settle(arg.isEmpty() ? 2000 : Long.parseLong(arg)); break;
            case "shot": shot(arg); break;
            case "print": print(); break;
            case "signin": signin(arg.split("\\s+", 2)); break;
            default: throw new IllegalArgumentException("unknown step " + line);
        }
    }

    /** The window roots, bottom first: the activity, then dialogs and pop-ups. */
    public static List<View> roots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> out = new ArrayList<>();
        for (Object view : (List<?>) views.get(instance)) {
            if (((View) view).isShown()) out.add((View) view);
        }
        return out;
    }

    public View find(String key) throws Exception {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = search(roots.get(i), key);
            if (found != null) return found;
        }
        throw new IllegalArgumentException("no view " + key);
    }

    private View search(View view, String key) {
        if (!view.isShown()) return null;
        if (key.startsWith("@id/")) {
            int id = view.getResources().getIdentifier(key.substring(4), "id", view.getContext().getPackageName());
            if (id != 0 && view.getId() == id) return view;
        } else if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
            return view;
        } else if (view.getContentDescription() != null && key.contentEquals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = search(group.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void click(View view) {
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private View focusedText() throws Exception {
        List<View> roots = roots();
        View focused = roots.get(roots.size() - 1).findFocus();
        if (focused instanceof TextView) return focused;
        for (int i = roots.size() - 1; i >= 0; i--) {
            View edit = firstEdit(roots.get(i));
            if (edit != null) return edit;
        }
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
        View base = roots.get(0);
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
        System.out.println("activity " + top().getClass().getName());
        for (View root : roots()) texts(root);
    }

    private static void texts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * The browser's part of a sign-in page: posts the form (login, password) to the page that the
     * current screen's WebView was asked to load, then hands the answer to that WebView's client:
     * a redirect as the next address to load, an error status as an HTTP error of the page.
     */
    private void signin(String[] credentials) throws Exception {
        android.webkit.WebView web = (android.webkit.WebView) firstOf(roots().get(0), android.webkit.WebView.class);
        String page = shadowOf(web).getLastLoadedUrl();
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(page).openConnection();
        http.setInstanceFollowRedirects(false);
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String form = "login=" + java.net.URLEncoder.encode(credentials[0], "UTF-8")
                + "&password=" + java.net.URLEncoder.encode(credentials.length > 1 ? credentials[1] : "", "UTF-8");
        http.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        int status = http.getResponseCode();
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        if (status / 100 == 3) {
            String next = new java.net.URL(new java.net.URL(page), http.getHeaderField("Location")).toString();
            if (!client.shouldOverrideUrlLoading(web, next)) web.loadUrl(next);
        } else if (status >= 400) {
            android.net.Uri uri = android.net.Uri.parse(page);
            client.onReceivedHttpError(web, new android.webkit.WebResourceRequest() {
                public android.net.Uri getUrl() { return uri; }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return true; }
                public String getMethod() { return "POST"; }
                public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
            }, new android.webkit.WebResourceResponse("text/html", "utf-8", status, "Error", java.util.Collections.emptyMap(), null));
        } else {
            client.onPageFinished(web, page);
        }
        http.disconnect();
    }

    private static View firstOf(View view, Class<?> type) {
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
