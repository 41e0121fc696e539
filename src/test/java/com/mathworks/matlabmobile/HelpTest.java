/*
 * Checks that submitting "plot" in the help screen's search starts a view intent for the
 * documentation search address. The test first registers a fake browser with Robolectric's package
 * manager for that exact address, as GuestSession.searchUrl builds it. It then builds
 * HelpActivity, submits the query and reads the next started activity.
 */
package com.mathworks.matlabmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The help screen's search opens the documentation search for the query in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @Test
    public void searchOpensTheBrowser() {
        // A browser is installed: it takes web addresses.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // The resolve info is keyed to the exact address that searchUrl returns for "plot", so the
        // query typed below has to match it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(app.ui.GuestSession.searchUrl(RuntimeEnvironment.getApplication(), "plot"))), browser);

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)).setup().get();
        SearchView search = help.findViewById(R.id.help_search);
        // The second argument submits the query rather than only filling in the field.
        search.setQuery("plot", true);

        Intent opened = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Only the end of the address is compared, so the host that searchUrl puts first does not
        // matter; the address doubles as the failure message.
        assertTrue(opened.getDataString(), opened.getDataString().endsWith("/help/search?q=plot"));
    }
}
