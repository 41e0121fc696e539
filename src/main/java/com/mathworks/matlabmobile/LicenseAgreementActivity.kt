/*
 * Gates entry to the app on the user having accepted the license agreement for the installed app
 * version. onCreate compares the version code stored in the "License" preferences with the
 * installed one and picks one of three paths: onboarding pages plus the agreement when nothing is
 * stored, the agreement alone in a scrolling view when the stored code is lower, or going straight
 * on. Both accept buttons call acceptLicense, which stores the current code and then calls
 * proceedToApp. proceedToApp sends the user to MatlabActivity or to login, forwarding link data
 * from the launching intent. maxIntroScreen is shared with PageChangeCallback and acceptLicense,
 * and it survives recreation through the saved state bundle.
 */
package com.mathworks.matlabmobile

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.Analytics
import app.ui.Constants
import app.ui.FigureProvider
import app.ui.MessageDialogFragment
import app.ui.NavigationHelper
import app.ui.OnboardingAdapter
import app.ui.PagerLayoutBinding
import app.ui.ScrollBinding
import app.ui.SessionStore
import app.ui.UsageReporter

class LicenseAgreementActivity : AppCompatActivity() {
    /**
     * Inflated only on the first-launch path, which is why acceptLicense checks isInitialized
     * before reading it.
     */
    private lateinit var pagerBinding: PagerLayoutBinding
    private lateinit var scrollBinding: ScrollBinding
    /**
     * One-based count of the furthest intro page selected, so reaching page index 2 makes it 3;
     * PageChangeCallback only ever raises it.
     */
    private var maxIntroScreen = 0
    private val upgradeCheckEnabled = true
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the count after recreation; with no saved bundle it stays at 0.
        maxIntroScreen =
            savedInstanceState?.getInt("MAX_INTRO_SCREEN_KEY") ?: maxIntroScreen
        val licenseSharedPref: SharedPreferences =
            getSharedPreferences("License", MODE_PRIVATE)
        // A value of -1 means no agreement has been accepted yet and selects the onboarding branch
        // below.
        val latestVersionCode = licenseSharedPref.getInt("VersionCode", -1)
        // If the package lookup fails, the stored code is reused, so the upgrade comparison below
        // cannot be true.
        val currentVersionCode = try {
            packageManager.getPackageInfo(
                applicationInfo.packageName,
                PackageManager.GET_CONFIGURATIONS
            ).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            // Fall back to the stored version code
            latestVersionCode
        }
        if (latestVersionCode == -1) {
            //If the app is launched for first time, show intro along with the license agreement in the app.
            pagerBinding = PagerLayoutBinding.inflate(
                layoutInflater
            )
            setContentView(pagerBinding.root)
            val viewPager: ViewPager2 = pagerBinding.pager
            // ViewPager2 keeps an internal RecyclerView as its first child; the safe cast leaves
            // over-scroll as it is if the child is something else.
            val recyclerView: RecyclerView? = viewPager.getChildAt(0) as? RecyclerView
            recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
            viewPager.adapter = OnboardingAdapter()
            pagerBinding.itemHolder.actionButton1.setOnClickListener {
                nextPage(viewPager)
            }
            // Links the tab indicator to the pager so there is one tab per page; the per-tab
            // callback does nothing.
            val pageTabsMediator = TabLayoutMediator(
                pagerBinding.itemHolder.itemModel,
                viewPager
            ) { tab, _ -> onIndicatorSelected(tab) }
            pageTabsMediator.attach()
            // The callback hides the next button on the last page and updates maxIntroScreen.
            val pageChangeCallback = PageChangeCallback(this, viewPager)
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
            val acceptButton: Button = pagerBinding.itemHolder.actionButton2
            acceptButton.setOnClickListener {
                acceptLicense(
                    this,
                    currentVersionCode,
                    acceptButton
                )
            }
        } else if (upgradeCheckEnabled && latestVersionCode < currentVersionCode) {
            //On upgrade of app, show only the license agreement in a scrollable view.
            scrollBinding = ScrollBinding.inflate(layoutInflater)
            setContentView(scrollBinding.root)
            scrollBinding.title.text =
                Html.fromHtml(getString(R.string.license_agreement_header), 0)
            val licenseSet = resources.getStringArray(R.array.footer_list)
            val listStringBuilder = StringBuilder()
            val listSeparator = Constants.LINE_SEPARATOR
            // Joins the array entries with a separator only between them, so entries a, b, c give
            // a, separator, b, separator, c with nothing trailing; an empty array leaves the body
            // empty.
            val listIterator = licenseSet.asIterable().iterator()
            while (listIterator.hasNext()) {
                listStringBuilder.append(listIterator.next())
                if (listIterator.hasNext()) listStringBuilder.append(listSeparator)
            }
            scrollBinding.body.text = listStringBuilder
            // When the database holds computer settings, shared session data is migrated and a
            // dialog that cannot be dismissed by an outside touch is shown on top of the
            // agreement.
            val isOffline = FigureProvider.getDatabase().hasComputerSettings()
            if (isOffline) {
                SessionStore.migrateSharedData(this)
            }
            if (isOffline) {
                val dialog = MessageDialogFragment.newInstance(
                    getString(R.string.open_file_dialog),
                    null, true
                )
                dialog.cancelOnTouchOutside = false
                dialog.show(fragmentManager, "ComputerRemovalDialogTag")
            }
            val itemVisitor = scrollBinding.actionButton
            itemVisitor.setOnClickListener {
                acceptLicense(
                    this,
                    currentVersionCode,
                    itemVisitor
                )
            }
        } else {
            // The stored code is at or above the installed one, so the agreement has already been
            // accepted for this version.
            proceedToApp()
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Keeps the furthest-page count across rotation so the reported value does not reset.
        outState.putInt("MAX_INTRO_SCREEN_KEY", this.maxIntroScreen)
        super.onSaveInstanceState(outState)
    }

    private fun proceedToApp() {
        // Logged-in users go to MatlabActivity, carrying over the launch data that applies;
        // everyone else goes to login.
        if (SessionStore.isLoggedIn()) {
            val nextActivity = Intent(this, MatlabActivity::class.java)
            val intentData = intent.data
            // Only VIEW intents that carry a URI are forwarded; a "try_in_matlab_mobile.html" link
            // takes precedence over the open-file and clone extras.
            if (Intent.ACTION_VIEW == intent.action && null != intentData) {
                if ("try_in_matlab_mobile.html" == intentData.lastPathSegment) {
                    nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    nextActivity.putExtra("appLinkActivated", true)
                    UsageReporter()
                    Analytics.track(
                        Analytics.EventCategory.EXTERNAL_BROWSER,
                        UsageReporter.exportResult(null, "Try in Matlab Mobile", "Matlab Answers", null)
                    )
                } else if (intent.hasExtra("openFileActivated")) {
                    nextActivity.data = intentData
                    nextActivity.action = intent.action
                    nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // Grants MatlabActivity read access to the content URI that was handed to this
                    // activity.
                    nextActivity.addFlags((Intent.FLAG_GRANT_READ_URI_PERMISSION))
                    nextActivity.putExtra("openFileActivated", true)
                    UsageReporter()
                    Analytics.track(
                        Analytics.EventCategory.EXTERNAL_BROWSER,
                        UsageReporter.exportResult(null, null, "OpenWith", null)
                    )
                } else if (intent.hasExtra("cloneGithubActivated")) {
                    nextActivity.data = intentData
                    nextActivity.action = intent.action
                    nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    nextActivity.putExtra("cloneGithubActivated", true)
                }
            }
            // Launches from a notification also clear any activities above MatlabActivity.
            if ("Notification" == intent.getStringExtra("SOURCE")) {
                nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(nextActivity)
            // Finishing removes the agreement screen, so Back from MatlabActivity does not return
            // here.
            finish()
        } else {
            // Open-file and clone launches hand the original intent to the login helper; other
            // launches start a plain login.
            if (intent.hasExtra("openFileActivated") || intent.hasExtra("cloneGithubActivated")) {
                NavigationHelper.startLoginActivity(this, intent)
            } else {
                NavigationHelper.startLogin(this)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that proceedToApp reads the newest launch data rather than
        // the intent that first created the activity.
        setIntent(intent)
    }

    class PageChangeCallback(private val activity: LicenseAgreementActivity, private val pager: ViewPager2) : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageSelected(position: Int) {
            // With 4 pages the next button shows at positions 0 to 2 and is hidden at 3; INVISIBLE
            // keeps its layout space.
            activity.pagerBinding.itemHolder.actionButton1.visibility = if (position < (pager.adapter as OnboardingAdapter).itemCount - 1) View.VISIBLE else View.INVISIBLE
            activity.maxIntroScreen = activity.maxIntroScreen.coerceAtLeast(position+1)
        }
    }

    companion object {
        fun acceptLicense(activity: LicenseAgreementActivity, currentVersionCode: Int, button: Button) {
            val licenseSharedPref: SharedPreferences =
                activity.getSharedPreferences("License", MODE_PRIVATE)
            val editor = licenseSharedPref.edit()
            // Clearing first leaves only the new version code in the file; apply writes it
            // asynchronously.
            editor.clear()
            editor.putInt("VersionCode", currentVersionCode)
            editor.apply()
            // If the app is showing onboarding and agreement page altogether then track those events as required.
            if (activity::pagerBinding.isInitialized) {
                if (button == activity.pagerBinding.itemHolder.actionButton2) {
                    UsageReporter()
                    Analytics.track(
                        Analytics.EventCategory.INTRO_SCREEN_VIEWED,
                        UsageReporter.statusResult(
                            java.lang.String.valueOf(
                                activity.maxIntroScreen
                            )
                        )
                    )
                }
            }
            activity.proceedToApp()
        }

        private fun onIndicatorSelected(it: TabLayout.Tab) {}

        private fun nextPage(viewPager: ViewPager2) {
            // Advances one page with a smooth scroll; the resulting page change triggers
            // PageChangeCallback.
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        }
    }
}
