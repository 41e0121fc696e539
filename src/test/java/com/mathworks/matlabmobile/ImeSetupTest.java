/*
 * Checks the keyboard set-up flow from the settings list to IMESetupActivity. The test clicks the
 * set-up item and takes the intent that the settings screen started. It then builds the set-up
 * screen from that intent, after giving the shadow input method manager one keyboard that is
 * installed and enabled but not the default. Finally it writes the default input method setting
 * and signals that the window has focus again, and the default check box must follow.
 */
package com.mathworks.matlabmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import app.ui.CheckBoxView;
import app.ui.SettingsFragment;

/**
 * The keyboard set-up screen, opened from the settings, shows the command keyboard as enabled and
 * then as the default input method once the system says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ImeSetupTest {
    @Test
    public void setupFollowsTheSystemInputMethods() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        ListView list = settings.findViewById(android.R.id.list);
        // Compares each adapter item by identity with the set-up entry and clicks the matching
        // row; getView supplies a real row view for the click.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == SettingsFragment.SettingItem.Companion.getImeSetup()) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
            }
        }
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(IMESetupActivity.class.getName(), opened.getComponent().getClassName());

        Context app = RuntimeEnvironment.getApplication();
        // The id built from the package and service name is what the secure setting gets later, so
        // both steps refer to the same keyboard.
        InputMethodInfo keyboard = new InputMethodInfo(app.getPackageName(), "app.ui.SoftKeyboardService", "keyboard", null);
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is in both the installed and the enabled lists, which is why the first
        // checks expect enabled and not default.
        shadowOf(imm).setInputMethodInfoList(Collections.singletonList(keyboard));
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(keyboard));

        ActivityController<IMESetupActivity> controller = Robolectric.buildActivity(IMESetupActivity.class, opened).setup();
        CheckBoxView enabled = controller.get().findViewById(R.id.ime_enabled_check);
        CheckBoxView isDefault = controller.get().findViewById(R.id.ime_default_check);
        assertTrue(enabled.isChecked());
        assertFalse(isDefault.isChecked());

        // Back from the system's picker with the command keyboard chosen.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, keyboard.getId());
        // The setting alone is not asserted on: the screen is expected to reread it when its
        // window regains focus, as after returning from the system's picker.
        controller.get().onWindowFocusChanged(true);
        assertTrue(isDefault.isChecked());
    }
}
