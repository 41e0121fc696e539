/*
 * Accepts a license when its button is clicked, forwarding the activity, the license index and the
 * button captured at construction, so each button gets its own listener.
 */
package app.ui;

import android.view.View;
import android.widget.Button;

import com.mathworks.matlabmobile.LicenseAgreementActivity;

public final class LicenseButtonClickListener implements View.OnClickListener {
    private LicenseAgreementActivity activity;
    private int index;
    private Button button;

    public LicenseButtonClickListener(LicenseAgreementActivity activity, int index, Button button) {
        this.activity = activity;
        this.index = index;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        LicenseAgreementActivity.acceptLicense(this.activity, this.index, this.button);
    }
}
