/*
 * Declares operations to install a menu with a cy.If companion, mark the menu prepared, and set a
 * window callback and title, plus several parameterless boolean queries and void actions.
 */
package o;

import android.view.Menu;
import android.view.Window;

public interface ep {
    void MATLABArrayMATLAB_Array(int p0);

    boolean MATLABArrayMATLAB_Array();

    void NestmaddAllDimension();

    boolean NestmaddDimension();

    boolean NestmclearDataFrame();

    boolean NestmclearSharedData();

    boolean NestmmergeSharedData();

    void setMenu(Menu p0, cy.If p1);

    void setMenuPrepared();

    void setWindowCallback(Window.Callback p0);

    void setWindowTitle(CharSequence p0);
}
