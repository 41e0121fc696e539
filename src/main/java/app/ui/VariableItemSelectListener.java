/*
 * Item-click callback for a list in the variable editor. It holds the activity, the backing list
 * of variables and a variable reference given at construction, and on each item click passes all
 * three plus the clicked position to the static selectItem method, which decides what the
 * selection does.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.VariableEditorActivity;
import com.mathworks.matlabmobile.VariableEditorActivity$3;

import java.util.List;

/**
 * Item click callback that passes the clicked position to the variable editor
 * @class VariableItemSelectListener
 */
public final class VariableItemSelectListener implements ItemClickSupport.ItemClickCallback {
    private VariableEditorActivity activity;

    /**
     * A raw List, so no element type is checked here; the list object itself is kept, so later
     * changes to it are seen by selectItem.
     */
    private List variables;

    private VariableRef variableRef;

    //~ Constructors ...........................................................................................................................

    /**
     * @constructor VariableItemSelectListener
     */
    public VariableItemSelectListener (VariableEditorActivity activity, List variables, VariableRef variableRef) {
        this.activity    = activity;
        this.variables   = variables;
        this.variableRef = variableRef;
    }

    //~ Methods ................................................................................................................................

    /**
     * @method onItemClick
     */
    @Override
    public final void onItemClick (View view, int position) {
        // The clicked view is ignored; only the position is taken from the callback and is not
        // range-checked here.
        VariableEditorActivity$3.selectItem (this.activity, this.variables, this.variableRef, position);
    }


}

// VariableItemSelectListener
