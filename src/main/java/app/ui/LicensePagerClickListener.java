/*
 * Hands the captured ViewPager2 to the activity's advancePage helper on each click; the clicked
 * view is not used.
 */
package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.mathworks.matlabmobile.LicenseAgreementActivity;

public final class LicensePagerClickListener implements View.OnClickListener {
    private ViewPager2 pager;

    public LicensePagerClickListener(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public final void onClick(View view) {
        LicenseAgreementActivity.advancePage(this.pager);
    }
}
