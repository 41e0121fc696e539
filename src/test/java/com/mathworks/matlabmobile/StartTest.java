/*
 * Launches the app the way its manifest does, through the package's launch intent, and checks the
 * licence screen it lands on. launch always builds LicenseAgreementActivity with that intent.
 * installedVersionCode reads the versionCode that the tests compare with the value stored under
 * VersionCode in the License preferences. The three tests cover a first start, the accept click
 * and an upgrade, where a stored version one below the installed one gives a layout without the
 * pager.
 */
package com.mathworks.matlabmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app starts through its manifest (the Application it names, then the activity of its
 * MAIN/LAUNCHER intent) to the licence agreement, which gates the rest of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails with a readable message when no manifest activity answers MAIN/LAUNCHER, rather
        // than with a null dereference further on.
        assertNotNull("manifest has no launcher activity", launcher);
        return Robolectric.buildActivity(LicenseAgreementActivity.class, launcher).setup().get();
    }

    private int installedVersionCode(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
    }

    @Test
    public void firstStartShowsLicenceTextAndAcceptButton() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MatlabApplication);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LicenseAgreementActivity.class.getName(), launcher.getComponent().getClassName());

        Activity activity = launch();
        TextView text = activity.findViewById(R.id.license_pager_text);
        Button accept = activity.findViewById(R.id.license_accept_button);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertTrue(text.getText().toString().contains("licence agreement"));
        assertTrue(accept.isShown());
        assertEquals("Accept", accept.getText().toString());
    }

    @Test
    public void acceptingStoresTheVersionAndLeavesTheLicence() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.license_accept_button).performClick();

        // -1 is the fallback read when accepting stored nothing.
        int stored = activity.getSharedPreferences("License", Context.MODE_PRIVATE).getInt("VersionCode", -1);
        assertEquals(installedVersionCode(activity), stored);
        assertTrue(activity.isFinishing());
        // Accepting must hand over to some next activity, but which one is not checked.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
    }

    @Test
    public void upgradeShowsOnlyTheLicence() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A version one below the installed one plays a licence accepted on an earlier build, and
        // commit writes it synchronously before the activity is built.
        app.getSharedPreferences("License", Context.MODE_PRIVATE).edit()
                .putInt("VersionCode", installedVersionCode(app) - 1).commit();

        Activity activity = launch();
        // The pager view is absent from the upgrade screen.
        assertEquals(null, activity.findViewById(R.id.license_pager));
        TextView title = activity.findViewById(R.id.license_title);
        assertTrue(title.getText().toString().contains("Licence agreement"));
        assertTrue(activity.findViewById(R.id.license_accept).isShown());
    }
}
