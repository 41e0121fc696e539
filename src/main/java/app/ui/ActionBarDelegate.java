/*
 * Declares the operations an action bar implementation offers to its host: title, subtitle, icon
 * and logo, display and navigation modes, showing, hiding and animated visibility changes, menu
 * setup and popup state, background, custom view and window callback. The interface holds no state
 * or logic, so each behaviour, including any required call order, belongs to the implementing
 * class.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

public interface ActionBarDelegate {
    void setTitle(int id);

    void setTitle(CharSequence title);

    boolean hasTitle();

    void show();

    void setIcon(int resId);

    void setSubtitle(CharSequence subtitle);

    void setCustomView(CustomView customView);

    void setHomeButtonEnabled(boolean enable);

    int getDisplayOptions();

    void setDisplayOptions(int options);

    void setMenuCallbacks(MenuPresenter.Callback presenterCallback, MenuBuilder.Callback menuCallback);

    Context getContext();

    ViewPropertyAnimation animateToVisibility(int visibility, long duration);

    void setNavigationMode(int mode);

    void hide();

    void setSelectedNavigationItem(int position);

    int getNavigationMode();

    CharSequence getTitle();

    boolean isOverflowMenuShowing();

    void dismissPopupMenus();

    boolean isShowing();

    boolean hasIcon();

    boolean hasLogo();

    boolean hasExpandedActionView();

    Menu getMenu();

    ViewGroup getViewGroup();

    void setBackgroundDrawable(Drawable drawable);

    void initMenu(Menu menu, MenuPresenter.Callback presenterCallback);

    void setLogo(Drawable logo);

    void setWindowCallback(Window.Callback callback);
}
