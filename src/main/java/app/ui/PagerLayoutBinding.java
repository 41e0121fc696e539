package app.ui;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewpager2.widget.ViewPager2;

/**
 * View holder for a scroll-view layout with a ViewPager2. getRoot returns root, not scrollView.
 */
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


}
