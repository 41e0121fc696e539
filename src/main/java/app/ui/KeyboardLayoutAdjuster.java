/*
 * Resizes and repositions the keys of the soft keyboard so they fill a working width, with each
 * standard key one tenth of that width. The service posts one instance to its keyboard view right
 * after setting the keyboard, so run() reads the view's width on a later pass of the view's queue.
 * After the keys are rewritten, the whole view is marked dirty and invalidated.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.List;

public final class KeyboardLayoutAdjuster implements Runnable {
    private SoftKeyboardService service;
    private CustomKeyboard customKeyboard;

    @Override
    public final void run() {
        SoftKeyboardService service = this.service;
        Keyboard keyboard = customKeyboard;
        int keyboardViewWidth = service.keyboardView.getWidth();
        List<Keyboard.Key> keys = keyboard.getKeys();
        if (keys != null && keys.get(0) != null) {
            // For a 1080-pixel view this is 108.0, which rounds to 108 for the check below.
            float calculatedWidth = (float) (keyboardViewWidth * 0.1);
            // Nothing to do when the first key already spans a tenth of the keyboard view
            if (keys.get(0).width != Math.round(calculatedWidth)) {
                // Compare the reported display width with the real one, taking a landscape
                // navigation bar into account
                WindowManager wm = (WindowManager)service.getSystemService(Context.WINDOW_SERVICE);
                // getMetrics gives the width the display reports and getRealMetrics gives the full
                // physical width. Both calls fill the same DisplayMetrics, so the first width is
                // saved before the second call overwrites it.
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                int reportedDisplayWidth = dm.widthPixels;
                wm.getDefaultDisplay().getRealMetrics(dm);
                int actualDisplayWidth =dm.widthPixels;

                Resources resources = service.getResources();

                final String NAV_BAR_HEIGHT_RES_NAME = "navigation_bar_height_landscape";
                final String NAV_BAR_HEIGHT_RES_TYPE = "dimen";
                final String NAV_BAR_HEIGHT_RES_PACKAGE = "android";

                int navigationBarHeight = 0;
                int navBarResourceId = resources.getIdentifier(NAV_BAR_HEIGHT_RES_NAME,
                        NAV_BAR_HEIGHT_RES_TYPE,
                        NAV_BAR_HEIGHT_RES_PACKAGE);

                // The bar height counts only in landscape and only when the platform dimension
                // exists. If it cannot be read, the height stays 0.
                if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && navBarResourceId > 0) {
                    try {
                        navigationBarHeight = resources.getDimensionPixelSize(navBarResourceId);
                    } catch (Resources.NotFoundException nfe) {
                        nfe.getMessage();
                    }
                }

                // Relayout is skipped when the reported width plus the bar height equals the real
                // width; for example, 2214 + 126 = 2340 leaves the keys as they are.
                if (reportedDisplayWidth + navigationBarHeight != actualDisplayWidth) {
                    // When the reported width equals the real width, subtract the navigation bar;
                    // otherwise use the width of the keyboard view
                    double workingDisplayWidth = (reportedDisplayWidth == actualDisplayWidth) ?
                            (double) (actualDisplayWidth - navigationBarHeight) : keyboardViewWidth;

                    // With a working width of 2340 − 126 = 2214, each standard key is round(221.4)
                    // = 221 pixels.
                    int keyButtonWidth = Math.round((float) (workingDisplayWidth * 0.10));

                    // For each key, assign its width and position based on the row it belongs to
                    int index = 0;

                    // With W = 1080 and w = 108, keys 0–29 fill three rows of ten at x = 0 to 972,
                    // and keys 30–38 shift right by half a key (54). Keys 39 and 47 are 162 wide,
                    // at x = 0 and at 162 + 7×108 = 918, and keys 40–46 sit between them from x =
                    // 162.
                    for (Keyboard.Key key : keys) {
                        if (index < 30) {
                            key.width = keyButtonWidth;
                            key.x = index % 10 * keyButtonWidth;
                        } else if (index < 39) {
                            key.width = keyButtonWidth;
                            key.x = index % 10 * keyButtonWidth + (int)(workingDisplayWidth * 0.05D);
                        } else if (index < 48) {
                            if (index == 39) {
                                key.width = (int)(workingDisplayWidth * 0.15D);
                                key.x = 0;
                            } else if (index == 47) {
                                key.width = (int)(workingDisplayWidth * 0.15D);
                                key.x = key.width + index % 10 * keyButtonWidth;
                            } else {
                                key.width = keyButtonWidth;
                                key.x = index % 10 * keyButtonWidth + (int)(workingDisplayWidth * 0.15D);
                            }
                        } else if (index < 52) {
                            // Keys 48–51 take the first four cells: (48 + 2) % 10 = 0 up to 3,
                            // giving x = 0 to 324.
                            key.width = keyButtonWidth;
                            key.x = (index + 2) % 10 * keyButtonWidth;
                        } else if (index == 52) {
                            // Key 52 is three tenths wide, starting at cell 4, so it spans 432 to
                            // 756. Key 53 then sits at 432 + 324 = 756, and key 54, which is 216
                            // wide, sits at 540 + 324 = 864 and ends at 1080.
                            key.width = (int)(workingDisplayWidth * 0.3D);
                            key.x = (index + 2) % 10 * keyButtonWidth;
                        } else if (index == 53) {
                            key.width = keyButtonWidth;
                            key.x = (index + 1) % 10 * keyButtonWidth + (int)(workingDisplayWidth * 0.3D);
                        } else if (index == 54) {
                            key.width = (int)(workingDisplayWidth * 0.2D);
                            key.x = (index + 1) % 10 * keyButtonWidth + (int)(workingDisplayWidth * 0.3D);
                        }

                        // Gaps are zeroed for every key. Any key past index 54 keeps its own width
                        // and position.
                        key.gap = 0;
                        index++;
                    }

                    CustomKeyboardView view = service.keyboardView;
                    // The dirty rectangle grows to the whole view and the redraw flag is set
                    // before invalidate, so the full keyboard is marked for the next draw.
                    view.dirtyRect.union(0, 0, view.getWidth(), view.getHeight());
                    view.redraw = true;
                    view.invalidate();
                }
            }
        }
    }

    /**
     * Holds the service whose keyboard view is measured and redrawn, and the keyboard whose keys
     * are rewritten.
     */
    public KeyboardLayoutAdjuster(SoftKeyboardService service, CustomKeyboard customKeyboard) {
        this.service = service;
        this.customKeyboard = customKeyboard;
    }
}
