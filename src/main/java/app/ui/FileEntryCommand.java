package app.ui;

/**
 * Deletes the entry name in the folder at path (the file browser's delete); type, file or folder,
 * stays with the command and is not passed to openEntry.
 */
public final class FileEntryCommand implements AppCommand {
    private String path;
    public String name;
    public EntryType type;

    public FileEntryCommand(String path, String name, EntryType type) {
        this.path = path;
        this.name = name;
        this.type = type;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.openEntry(this.path, this.name, task);
    }
}
