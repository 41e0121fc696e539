/*
 * Holds a file entry's listing details and, when run, asks the session to describe the file. Only
 * name, path, extension and size are sent; modified and entryType stay on the command.
 */
package app.ui;

public final class FileInfoCommand implements AppCommand {
    public String name;
    public String path;
    private String extension;
    public String size;
    public String modified;
    public EntryType entryType;

    public FileInfoCommand(String name, String path, String extension, String size, String modified, EntryType entryType) {
        this.name = name;
        this.path = path;
        this.extension = extension;
        this.size = size;
        this.modified = modified;
        this.entryType = entryType;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.describeFile(this.name, this.path, this.extension, this.size, task);
    }
}
