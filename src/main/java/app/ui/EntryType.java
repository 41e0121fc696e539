/*
 * Marks a file-browser entry as either a file or a folder.
 */
package app.ui;

public enum EntryType {
    FILE,
    FOLDER;
}
