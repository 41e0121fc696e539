package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ListPanelBinding2 holds references to the views of a list panel and provides
 * a way to access the root layout of the panel.
 */
public final class ListPanelBinding2 implements RootBinding {

    // Root layout that contains all the list panel UI components
    public final RootLayout rootLayout;

    /**
     * contentLayout, emptyLayout, emptyState and emptyText are private and have no accessor here.
     */
    private RootLayout contentLayout;

    public final ActionButton toolbar;

    public final PairRowBinding pairRow;

    private RootLayout emptyLayout;

    public final RootLayout loadingLayout;

    public final RootLayout errorLayout;

    private EmptyStateBinding emptyState;

    private TextView emptyText;

    // RecyclerView for displaying the list of items
    public final RecyclerView listView;

    public final ActionButton auxActionButton;

    /**
     * Text view of type EliptizingText.
     */
    public final EliptizingText text;

    /**
     * Constructor for ListPanelBinding2.
     * Initializes all the layouts and views related to the list panel.
     * 
     * @param rootLayout The root layout of the panel.
     * @param contentLayout A layout of the panel.
     * @param toolbar An action button of the panel.
     * @param pairRow The PairRowBinding of the panel.
     * @param emptyLayout A layout of the panel.
     * @param loadingLayout A layout of the panel.
     * @param errorLayout A layout of the panel.
     * @param emptyState The EmptyStateBinding of the panel.
     * @param emptyText A text view of the panel.
     * @param listView The RecyclerView displaying the list.
     * @param auxActionButton A second action button of the panel.
     * @param text The EliptizingText of the panel.
     */
    public ListPanelBinding2(RootLayout rootLayout, RootLayout contentLayout, ActionButton toolbar,
                             PairRowBinding pairRow, RootLayout emptyLayout, RootLayout loadingLayout,
                             RootLayout errorLayout, EmptyStateBinding emptyState, TextView emptyText,
                             RecyclerView listView, ActionButton auxActionButton, EliptizingText text) {
        // The constructor takes five RootLayout and two ActionButton parameters. A swap within
        // either type still compiles, so the argument order must follow the parameter list.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.pairRow = pairRow;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.emptyState = emptyState;
        this.emptyText = emptyText;
        this.listView = listView;
        this.auxActionButton = auxActionButton;
        this.text = text;
    }

    /**
     * Returns the root layout of the panel.
     * This method is implemented from the RootBinding interface.
     * 
     * @return The root layout (RootLayout) of this panel.
     */
    @Override
    public final View getRoot() {
        // Returns rootLayout, not any of the other four RootLayout fields.
        return this.rootLayout;
    }

}
