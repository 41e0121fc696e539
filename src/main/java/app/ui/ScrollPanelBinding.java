package app.ui;

import android.view.View;
import android.widget.ScrollView;

/**
 * This class acts as a binding for a ScrollView container along with multiple UI elements.
 */
public final class ScrollPanelBinding implements RootBinding {

    // The root view of the layout (the ScrollView container)
    public final ScrollView root;

    // Second ScrollView of the layout
    private ScrollView contentScroll;

    // TitleBinding for the title UI component
    public final TitleBinding title;

    // Two TwoLabelBinding rows
    public final TwoLabelBinding titleLabels;
    /**
     * titleLabels and subtitleLabels share a type, and the constructor takes them third and fifth.
     * Swapping the two arguments still compiles.
     */
    public final TwoLabelBinding subtitleLabels;

    // DetailPanelBinding for a detail section in the panel
    public final DetailPanelBinding detailPanel;

    // Constructor to initialize the object with all necessary UI components
    public ScrollPanelBinding(ScrollView root, DetailPanelBinding detailPanel,
                              TwoLabelBinding titleLabels, TitleBinding title,
                              TwoLabelBinding subtitleLabels, ScrollView contentScroll) {
        // Initialize the root view (the main ScrollView container)
        this.root = root;

        // Initialize the detail panel binding
        this.detailPanel = detailPanel;

        // Initialize the title and label bindings
        this.titleLabels = titleLabels;
        this.title = title;
        
        // Initialize the subtitle label binding
        this.subtitleLabels = subtitleLabels;

        // Initialize the second scroll view
        this.contentScroll = contentScroll;
    }
    
    /**
     * Returns the root view of the layout.
     * 
     * @return The root ScrollView.
     */
    @Override
    public final View getRoot() {
        // Returns the outer ScrollView, not contentScroll.
        return this.root;
    }

}
