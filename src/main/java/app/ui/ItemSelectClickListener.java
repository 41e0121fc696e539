/*
 * Routes a click on one example row to the adapter's item-click handler, passing the fragment and
 * the view holder captured at construction.
 */
package app.ui;

import android.view.View;

public final class ItemSelectClickListener implements View.OnClickListener {
    private ExamplesFragment examples;
    private ExamplesFragment.ExampleAdapter.ExampleViewHolder holder;

    public ItemSelectClickListener(ExamplesFragment examples, ExamplesFragment.ExampleAdapter.ExampleViewHolder holder) {
        this.examples = examples;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ExamplesFragment.ExampleAdapter.onItemClick(this.examples, this.holder);
    }
}
