package app.ui;

/**
 * Ids of the data-binding variables, as the data-binding compiler generates them: _all stands for
 * every property, the others name the variables that the bindings' layouts declare.
 */
public class BR {
    public static final int _all = 0;

    public static final int sessionViewModel = 1;

    public static final int viewModel = 2;
}
