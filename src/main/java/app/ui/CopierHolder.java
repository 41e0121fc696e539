package app.ui;

public final class CopierHolder
{
    /**
     * Shared copier; UserToken's copy constructor installs DefaultFieldCopier while it is still
     * null.
     */
    public static FieldCopier copier;
}
