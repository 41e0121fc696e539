package app.ui;

/**
 * The one field copier shared by the data objects' copy constructors; they create it on first use.
 */
public final class CopierHolder {

    public static FieldCopier copier;

    private CopierHolder() {
    }
}
