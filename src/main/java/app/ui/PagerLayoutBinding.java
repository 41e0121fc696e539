/*
 * Wraps an inflated license pager layout: a ScrollView root, a ViewPager2 and a bottom bar whose
 * next button, accept button and page indicator are grouped into an ItemViewHolder2.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerLayoutBinding implements RootBinding {

    public final ScrollView root;

    public final ItemViewHolder2 itemHolder;

    @Override
    public final View getRoot() {
        return root;
    }

    public final ViewPager2 pager;

    public PagerLayoutBinding(ScrollView root, ItemViewHolder2 itemHolder, final ScrollView scrollView, ViewPager2 pager) {
        this.root = root;
        this.itemHolder = itemHolder;
        this.scrollView = scrollView;
        this.pager = pager;
    }

    private ScrollView scrollView;

    public static PagerLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the result is not attached to any view group.
        return bind(inflater.inflate(R.layout.license_pager, null, false));
    }

    public static PagerLayoutBinding bind(View rootView) {
        // The root view must itself be a ScrollView; it is used as both root and scrollView.
        ScrollView scrollView = (ScrollView) rootView;
        RootLayout bar = rootView.findViewById(R.id.license_bottom_bar);
        ViewPager2 pager = rootView.findViewById(R.id.license_pager);
        // Only the bar and the pager are required; the three views inside the bar are looked up
        // below and passed on even if they are absent.
        if (bar == null || pager == null) {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.license_pager));
        }
        ItemViewHolder2 itemHolder = new ItemViewHolder2(bar,
                bar.findViewById(R.id.license_next_button),
                bar.findViewById(R.id.license_accept_button),
                bar.findViewById(R.id.license_page_indicator));
        return new PagerLayoutBinding(scrollView, itemHolder, scrollView, pager);
    }
}
