/*
 * Shows the license for the chosen list item; the position argument is ignored.
 */
package app.ui;

import com.mathworks.matlabmobile.LicenseAgreementActivity;

public final class LicenseAgreementCallback implements ChoiceDialog.Listener {
    @Override
    public final void onChoiceSelected(ChoiceList.ListItem item, int position) {
        LicenseAgreementActivity.showLicense(item);
    }
}
