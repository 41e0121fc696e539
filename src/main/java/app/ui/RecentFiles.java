/*
 * Holds the file browser's shared static state: the current location, the selection with its
 * select-all text and file objects, a status message, and holders that publish loading, opened and
 * selected entries. It also keeps a most-recent-first list of RecentFile entries, read from the
 * SETTINGS preferences under RECENT_FILES when the class loads or the list is empty. setCurrent,
 * renameRecentFile, replacePathPrefix and the two remove methods change that list under the class
 * lock, write it back as JSON and keep current in step. Static helpers convert FileInfoDO records
 * to FileEntry objects, sort them, and split or compare paths.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import android.content.SharedPreferences;
import android.util.Pair;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabmobile.MatlabApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Model object that stores various states of the File Browser
 */
public final class RecentFiles {
    /**
     * setSelection clears this flag, so picking a new selection always ends select-all;
     * setSelectAll sets it together with selectionText.
     */
    private static boolean selectAll = false;
    // stores what items the user is currently viewing
    // initialize with an empty current location
    private static FileEntry current = new FileEntry("", "", false);
    // stores the selected file entry
    private static FileEntry selection = new FileEntry("", "", true);
    // text kept while select all is active
    private static String selectionText = "";
    // stores reference to the files associated with the entries selected
    private static FileInfoDO[] files = new FileInfoDO[0];
    // the file browser's status text, shown while showStatus is set
    private static boolean showStatus;
    /**
     * Never null after setStatus, which maps a null message to an empty string.
     */
    private static String statusMessage = "";

    /**
     * The setters publish new Consumable wrappers with postValue, while clearAll resets loading
     * and openedEntry with setValue to a Consumable of null; selectedEntry is not reset there.
     */
    private static final LiveDataHolder<Consumable<Boolean>> loading = new LiveDataHolder<>(new Consumable<>(null));
    private static final LiveDataHolder<Consumable<FileEntry>> openedEntry = new LiveDataHolder<>(new Consumable<>(null));
    private static final LiveDataHolder<Consumable<FileEntry>> selectedEntry = new LiveDataHolder<>(new Consumable<>(null));

    /**
     * Most recent first. RecentFile equality uses only name and location, so remove followed by
     * addFirst moves an existing entry to the front instead of adding a second copy.
     */
    private static LinkedList<RecentFile> recentFiles = new LinkedList<>();

    /**
     * The one instance, for the state of the unsaved-changes dialog: whether it is up, whether its
     * Save is under way, and the drive file (pendingLocation, pendingFileName) or the entry
     * (getPendingHolder) that waits to be opened.
     */
    private static final RecentFiles instance = new RecentFiles();
    public boolean pendingUnsavedDialog;
    public boolean saveInProgress;
    public String pendingLocation;
    public String pendingFileName;
    private static final PendingHolder pendingHolder = new PendingHolder();

    public static RecentFiles getInstance() {
        return instance;
    }

    public static PendingHolder getPendingHolder() {
        return pendingHolder;
    }

    /** The entry to open once the unsaved-changes dialog is answered; null drops it. */
    public static void setPendingFile(FileEntry fileEntry) {
        pendingHolder.consumable = new Consumable<>(fileEntry);
    }

    /** Holds the pending entry; its consumable is null until one was set. */
    public static final class PendingHolder {
        private Consumable<FileEntry> consumable;

        public Consumable<FileEntry> getConsumable() {
            return consumable;
        }
    }

    static {
        // The list was just created, so the size check is true and any stored RECENT_FILES JSON is
        // loaded; this reads through the application context, which must be available when the
        // class loads.
        if (recentFiles.size() <= 0) {
            SharedPreferences prefs = MatlabApplication.getAppContext().getSharedPreferences("SETTINGS", 0);
            String suisff = prefs.getString("RECENT_FILES", null);
            if (suisff != null) {
                recentFiles.addAll(RecentFile.fromJson(suisff));
            }
        }
    }

    /** The separator a location uses: a backslash for a path written with backslashes only, else a slash. */
    public static char getSeparator(String location) {
        // Examples: "C:\work" gives a backslash; "C:\a/b" has both kinds and gives a slash; an
        // empty location also gives a slash.
        return location.indexOf('\\') >= 0 && location.indexOf('/') < 0 ? '\\' : '/';
    }

    /**
     * Resets selection and current, drops the recent list from memory and removes RECENT_FILES
     * from the preferences. setCurrent(null) never records anything, so clearing current first
     * cannot put an entry back. The status message is left as it is.
     */
    public static void clearAll() {
        setSelection(null);
        selectAll = false;
        selectionText = "";
        files = new FileInfoDO[0];
        selection.placeholder = true;
        setCurrent(null);
        recentFiles = new LinkedList<>();
        final SharedPreferences prefs = MatlabApplication.getAppContext().getSharedPreferences("SETTINGS", 0);
        final SharedPreferences.Editor ed = prefs.edit();
        ed.remove("RECENT_FILES");
        ed.apply();
        openedEntry.setValue(new Consumable<>(null));
        loading.setValue(new Consumable<>(null));
    }

    /**
     * The selection half of clearAll: current location, recent list and published values stay as
     * they are.
     */
    public static void clearSelection() {
        setSelection(null);
        selectAll = false;
        selectionText = "";
        files = new FileInfoDO[0];
        selection.placeholder = true;
    }

    /**
     * Null resets current to an empty entry without touching the recent list. A non-empty entry is
     * moved to the front, and a sixth distinct entry drops the oldest. File tasks call it from
     * their own threads, so the list changes under the class's lock.
     */
    public static synchronized void setCurrent(FileEntry current) {
        if (current == null) {
            RecentFiles.current = new FileEntry("", "", false);
        } else {
            RecentFiles.current = current;
            // An entry with empty location and name still becomes current but is not recorded or
            // persisted.
            if (!(RecentFiles.current.location + RecentFiles.current.name).isEmpty()) {
                final RecentFile rf = new RecentFile(RecentFiles.current);
                RecentFiles.recentFiles.remove(rf);
                RecentFiles.recentFiles.addFirst(rf);
                // Example: with A, B, C, D, E stored, opening F gives F, A, B, C, D, E (six) and E
                // is dropped. Reopening C instead moves it to the front and the size stays five.
                if (recentFiles.size() > 5) {
                    RecentFiles.recentFiles.removeLast();
                }
                // apply() queues the preferences write without waiting for it; the list is copied
                // because toJson takes an ArrayList.
                final String suisff = RecentFile.toJson(new ArrayList<>(recentFiles));
                final SharedPreferences prefs = MatlabApplication.getAppContext().getSharedPreferences("SETTINGS", 0);
                final SharedPreferences.Editor ed = prefs.edit();
                ed.putString("RECENT_FILES", suisff);
                ed.apply();
            }
        }
    }

    public static void setLoading() {
        // Only ever posts true; the holder goes back to a Consumable of null only through
        // clearAll.
        loading.postValue(new Consumable<>(true));
    }

    public static void setSelectedEntry(FileEntry fileEntry) {
        selectedEntry.postValue(new Consumable<>(fileEntry));
    }

    public static FileEntry getCurrent() {
        return current;
    }

    public static void setOpenedEntry(FileEntry fileEntry) {
        openedEntry.postValue(new Consumable<>(fileEntry));
    }

    public static LiveDataHolder<Consumable<FileEntry>> getOpenedEntryData() {
        return openedEntry;
    }

    public static LiveDataHolder<Consumable<Boolean>> getLoadingData() {
        return loading;
    }

    public static LiveDataHolder<Consumable<FileEntry>> getSelectedEntryData() {
        return selectedEntry;
    }

    /**
     * The text the file browser shows in place of the listing (for example that there is no
     * internet connection); setStatus(false, "") clears it.
     */
    public static void setStatus(final boolean show, final String message) {
        showStatus = show;
        statusMessage = message == null ? "" : message;
    }

    public static boolean hasStatusMessage() {
        return showStatus;
    }

    public static String getStatusMessage() {
        return statusMessage;
    }

    public static boolean isCurrentEmpty() {
        // True after setCurrent(null) or clearAll, both of which install an entry with empty
        // location and name.
        return "".equals(current.location) && "".equals(current.name);
    }

    /**
     * Matches exact name and location and updates only the first match, then always rewrites the
     * stored JSON. If current is the renamed entry it is changed in place, so it is not moved to
     * the front of the list.
     */
    public static synchronized void renameRecentFile(final String name, final String location, final FileEntry fileEntry) {
        for (RecentFile rf : recentFiles) {
            if (rf.name.equals(name) && rf.location.equals(location)) {
                rf.name = fileEntry.name;
                rf.location = fileEntry.location;
                rf.type = fileEntry.type;
                break;
            }
        }
        final String suisff = RecentFile.toJson(new ArrayList<>(recentFiles));
        final SharedPreferences prefs = MatlabApplication.getAppContext().getSharedPreferences("SETTINGS", 0);
        final SharedPreferences.Editor ed = prefs.edit();
        ed.putString("RECENT_FILES", suisff);
        ed.apply();
        if (current.name.equals(name) && current.location.equals(location)) {
            current.name = fileEntry.name;
            current.location = fileEntry.location;
            current.type = fileEntry.type;
        }
    }

    /**
     * Rewrites every location that starts with oldPath. Example: oldPath "/a/old/", and fileEntry
     * with location "/a/", name "new" and separator "/" turn "/a/old/x/" into "/a/new/x/".
     * Pattern.quote and Matcher.quoteReplacement keep characters such as backslash or dollar
     * literal, and replaceFirst hits the prefix because startsWith already matched there.
     */
    public static synchronized void replacePathPrefix(final String oldPath, final FileEntry fileEntry) {
        for (RecentFile rf : recentFiles) {
            if (rf.location.startsWith(oldPath)) {
                rf.location = rf.location.replaceFirst(Pattern.quote(oldPath),
                        Matcher.quoteReplacement(fileEntry.location + fileEntry.name + fileEntry.separator));
            }
        }
        final String suisff = RecentFile.toJson(new ArrayList<>(recentFiles));
        final SharedPreferences prefs = MatlabApplication.getAppContext().getSharedPreferences("SETTINGS", 0);
        final SharedPreferences.Editor ed = prefs.edit();
        ed.putString("RECENT_FILES", suisff);
        ed.apply();
        if (current.location.startsWith(oldPath)) {
            current.location = current.location.replaceFirst(Pattern.quote(oldPath),
                    Matcher.quoteReplacement(fileEntry.location + fileEntry.name + fileEntry.separator));
        }
    }

    public static synchronized void removeRecentFile(final String name, final String location) {
        // The folder flag passed here does not matter, since RecentFile equality compares only
        // name and location.
        RecentFiles.recentFiles.remove(new RecentFile(new FileEntry(name, location, false)));
        final String suisff = RecentFile.toJson(new ArrayList<>(recentFiles));
        final SharedPreferences prefs = MatlabApplication.getAppContext().getSharedPreferences("SETTINGS", 0);
        final SharedPreferences.Editor ed = prefs.edit();
        ed.putString("RECENT_FILES", suisff);
        ed.apply();
        if (current.name.equals(name) && current.location.equals(location)) {
            // Resets current to an empty entry when it is the removed file; the list itself is
            // untouched by that call.
            RecentFiles.setCurrent(null);
        }
    }

    /**
     * Removes every entry whose location starts with the given path, compared as plain strings.
     * Entries are gathered first and removed in a second loop, because removing from the
     * LinkedList while iterating it would throw ConcurrentModificationException.
     */
    public static synchronized void removeRecentFilesUnder(final String path) {
        final ArrayList<RecentFile> recentFilesToDelete = new ArrayList<>();
        for (RecentFile rf : recentFiles) {
            if (rf.location.startsWith(path)) {
                recentFilesToDelete.add(rf);
            }
        }
        for (RecentFile rf : recentFilesToDelete) {
            recentFiles.remove(rf);
        }
        final String suisff = RecentFile.toJson(new ArrayList<>(recentFiles));
        final SharedPreferences prefs = MatlabApplication.getAppContext().getSharedPreferences("SETTINGS", 0);
        final SharedPreferences.Editor ed = prefs.edit();
        ed.putString("RECENT_FILES", suisff);
        ed.apply();
        if (current.location.startsWith(path)) {
            RecentFiles.setCurrent(null);
        }
    }

    /**
     * With reload set, the in-memory list is dropped, so the next getRecentFiles reads the list
     * persisted under RECENT_FILES again.
     */
    public static void setReloadRequired(boolean reload) {
        // false does nothing. The static initializer does not run again, so the reload happens in
        // getRecentFiles, which reads the preferences whenever the list is empty.
        if (reload) {
            recentFiles = new LinkedList<>();
        }
    }

    /**
     * Writes the in-memory list under RECENT_FILES in the SETTINGS preferences.
     */
    public static synchronized void saveState() {
        final String suisff = RecentFile.toJson(new ArrayList<>(recentFiles));
        final SharedPreferences prefs = MatlabApplication.getAppContext().getSharedPreferences("SETTINGS", 0);
        prefs.edit().putString("RECENT_FILES", suisff).apply();
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes to it change the shared state;
     * the next setCurrent or saveState persists them.
     */
    public static LinkedList<RecentFile> getRecentFiles() {
        if (recentFiles.size() <= 0) {
            SharedPreferences prefs = MatlabApplication.getAppContext().getSharedPreferences("SETTINGS", 0);
            String suisff = prefs.getString("RECENT_FILES", null);
            if (suisff != null) {
                recentFiles.addAll(RecentFile.fromJson(suisff));
            }
        }
        return recentFiles;
    }

    // store the selected file entries
    public static void setSelection(FileEntry fileEntry) {
        // Always clears files and selectAll, so a caller that needs file objects must assign them
        // afterwards, as setSelectionWithFiles does.
        if (fileEntry == null) {
            // initialize with an empty entry
            selection = new FileEntry("", "", true);
        } else {
            selection = fileEntry;
        }

        // reset file info objects
        files = new FileInfoDO[0];
        selectAll = false;
    }

    // returns the last selected file entries
    public static FileEntry getSelection() {
        return selection;
    }

    public static void setSelectionWithFiles(final FileEntry fileEntry, final FileInfoDO[] files) {
        setSelection(fileEntry);
        // Has to come after setSelection, which resets files to an empty array.
        RecentFiles.files = files;
    }

    public static FileInfoDO[] getFiles() {
        return RecentFiles.files;
    }

    public static void setSelectAll(final boolean selectAll, final String text) {
        RecentFiles.selectAll = selectAll;
        // The text is kept only while select-all is on; turning it off stores an empty string.
        RecentFiles.selectionText = selectAll ? text: "";
    }

    public static boolean isSelectAll() {
        return RecentFiles.selectAll;
    }

    public static String getSelectionText() {
        return RecentFiles.selectionText;
    }

    // convert FileInfoDO obj to FileEntry obj
    public static FileEntry toFileEntry(final FileInfoDO obj) {
        String location = obj.getLocation();
        String name = obj.getName();
        String sep = obj.getSeparator();
        // without a separator the path is treated as a backslash-separated path
        if (sep == null) {
            if ("".equals(location)) {
                location = name;
                name = "";
            }
            if (location.endsWith(":")) {
                location = location + "\\";
            }
            sep = "\\";
        }
        final FileEntry fileEntry = new FileEntry(name, location, obj.isDirectory());
        fileEntry.type = obj.getType();
        fileEntry.separator = sep;
        fileEntry.size = obj.getSize();
        // Missing permissions count as read-only, and missing share attributes as not shared.
        fileEntry.readOnly = !(obj.getFilePermissions() != null && obj.getFilePermissions().isCanWrite());
        fileEntry.isShared = obj.getShareAttributes() != null && obj.getShareAttributes().isShared();
        fileEntry.date = obj.getModified();
        return fileEntry;
    }

    // convert FileInfoDO array to FileEntry array
    public static FileEntry[] toFileEntries(final FileInfoDO[] objs) {
        // Null input returns null; otherwise the result has one converted entry per input, in the
        // same order.
        if (objs != null) {
            final FileEntry[] fileEntries = new FileEntry[objs.length];
            for (int i = 0; i < objs.length; i++) {
                fileEntries[i] = RecentFiles.toFileEntry(objs[i]);
            }
            return fileEntries;
        }
        return null;
    }

    public static boolean isSamePath(final FileEntry left, String path) {
        // A null entry, a null path or an empty path all count as a match.
        if (left == null || path == null) {
            return true;
        }
        if(path.length() <= 0) {
            return true;
        }
        String lpath = left.location + left.name;
        //remove trailing separators
        String lsep = left.separator;
        // Trailing separators are stripped from both sides. Example: location "/a/", name "b/",
        // separator "/" and path "/a/b//" both reduce to "/a/b", which gives true.
        while (path.endsWith(lsep)) {
            path = path.substring(0, path.length() - 1);
        }
        while (lpath.endsWith(lsep)) {
            lpath = lpath.substring(0, lpath.length() - 1);
        }
        return path.equals(lpath);
    }

    /**
     * Splits at the last separator, a slash if the path has any, else a backslash. Examples:
     * "/a/b.txt" gives ("/a/", "b.txt"); "C:\x\y.m" gives ("C:\x\", "y.m"); "name" with no
     * separator gives two empty strings. Both parts are trimmed.
     */
    public static Pair<String, String> splitPath(final String path) {
        // determine which separator to use
        String separator;
        if (path.contains("/")) {
            separator = "/";
        } else {
            separator = "\\";
        }
        // split into parent and file
        final String parent;
        final String file;
        final int index = path.lastIndexOf(separator);
        if (index >= 0) {
            parent = path.substring(0, index + 1);
            file = path.substring(index + 1);
        } else {
            parent = "";
            file = "";
        }
        return new Pair<>(parent.trim(), file.trim());
    }

    /**
     * Any slash gives a slash, so "" gives a backslash here, while getSeparator gives a slash for
     * it.
     */
    public static String separatorFor(final String path) {
        if (path.contains("/")) {
            return "/";
        }
        return "\\";
    }

    public static FileEntry[] sortEntries(final FileEntry[] entries_, final int sortOption) {
        if (entries_ == null) {
            return null;
        }
        // Arrays.asList is backed by entries_, so the caller's array is sorted in place as well as
        // copied into the result. Unknown options sort by name.
        final List<FileEntry> entries = Arrays.asList(entries_);
        // Option 0 sorts by name, 1 by date and 2 by size.
        switch (sortOption) {
            case 0:
                Collections.sort(entries, FileEntry.NAME_ORDER);
                break;
            case 1:
                Collections.sort(entries, FileEntry.DATE_ORDER);
                break;
            case 2:
                Collections.sort(entries, FileEntry.SIZE_ORDER);
                break;
            default:
                Collections.sort(entries, FileEntry.NAME_ORDER);
                break;
        }
        // A new array in the sorted order, which entries_ now shares.
        return entries.toArray(new FileEntry[entries.size()]);
    }

    public static class RecentFile {
        @Expose
        public String name;
        @Expose
        public String location;
        @Expose
        public String type;
        @Expose
        boolean isDirectory;
        @Expose
        String separator;
        @Expose
        public boolean isWritable;
        @Expose
        boolean isShared;

        RecentFile(final FileEntry fe) {
            this.name = fe.name;
            this.location = fe.location;
            this.type = fe.type;
            this.isDirectory = fe.folder;
            this.separator = fe.separator;
            // Stored as the inverse of readOnly; isDirectory takes the entry's folder flag.
            this.isWritable = !fe.readOnly;
            this.isShared = fe.isShared;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RecentFile)) {
                return false;
            }
            final RecentFile rf = (RecentFile) o;
            // Null-safe on both fields: two nulls are equal, and null against a value is not.
            return (this.name == null ? rf.name == null : this.name.equals(rf.name)) &&
                    (this.location == null ? rf.location == null : this.location.equals(rf.location));
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, so entries that are equal get equal hashes.
            int result = 17;
            final int nhc = this.name == null ? 0 : this.name.hashCode();
            final int lhc = this.location == null ? 0 : this.location.hashCode();
            result = 31 * result + nhc;
            result = 31 * result + lhc;
            return result;
        }

        public static String toJson(final ArrayList<RecentFile> list) {
            GsonBuilder builder = new GsonBuilder();
            // only fields marked @Expose are converted
            builder.excludeFieldsWithoutExposeAnnotation();
            final Gson converter = builder.create();
            return converter.toJson(list, list.getClass());
        }

        public static ArrayList<RecentFile> fromJson(final String json) {
            GsonBuilder builder = new GsonBuilder();
            // only fields marked @Expose are converted
            builder.excludeFieldsWithoutExposeAnnotation();
            final Gson converter = builder.create();
            // Parses a JSON array into RecentFile objects and copies them into an ArrayList,
            // because Arrays.asList gives a fixed-size list.
            final List<RecentFile> recentFiles = Arrays.asList((RecentFile[]) converter.fromJson(json, RecentFile[].class));
            return new ArrayList<>(recentFiles);
        }
    }
}
