/*
 * Tells whether this app's own input method is the system default, by finding the app's entry
 * among installed input methods and comparing its id with the secure default-input-method setting.
 */
package app.ui;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

public final class InputMethodUtils {

    public static boolean isDefaultInputMethod(Context context, InputMethodManager imm) {
        InputMethodInfo myInfo = findInputMethodByPackage(context.getPackageName(), imm);
        String defaultInputMethod = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // False when the app provides no input method or the setting is unset.
        return (myInfo != null) && myInfo.getId().equals(defaultInputMethod);
    }

    private static InputMethodInfo findInputMethodByPackage(String packageName, InputMethodManager imm) {
        // Only the first match counts if one package lists several methods.
        for (InputMethodInfo imi : imm.getInputMethodList()) {
            if (packageName.equals(imi.getPackageName())) {
                return imi;
            }
        }
        return null;
    }
}
