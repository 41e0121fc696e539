/*
 * Builds text-input dialogs for creating a script, live script or folder, and for renaming a file
 * or folder, then acts on the name typed. Each method creates a TextInputDialogFragment and
 * replaces the fragment class's static resolver with an anonymous TextResolver that captures the
 * method's arguments, so the resolver of the most recently built dialog is the one in effect. The
 * resolver trims the text and adds a default extension when none is typed. It then hands the work
 * to MobileSessionManager as a task acting on the given folder or the current RecentFiles entry.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;


public final class FileDialogs {

    /**
     * folder is the parent location passed to each create command. isSaveAs makes a new script
     * start with the current file's content instead of empty text.
     */
    public static void showNewItemDialog(final NewItemType type, final String folder, String validatorTag,
                                        String hint, final Boolean isSaveAs, final Activity activity) {
        // title and dialogTag stay empty for a type that matches no case, and a null type makes
        // the switch throw.
        String title = "";

        // set dialog tag
        String dialogTag = "";

        // set dialog title
        switch (type) {
            case SCRIPT:
                title = activity.getResources().getString(2132017283);
                dialogTag = DialogTags.CREATE_SCRIPT_DIALOG_TAG.toString();
                break;
            case LIVE_SCRIPT:
                title = activity.getResources().getString(2132017288);
                dialogTag = DialogTags.CREATE_LIVE_SCRIPT_DIALOG_TAG.toString();
                break;
            case FOLDER:
                title = activity.getResources().getString(2132017285);
                dialogTag = DialogTags.CREATE_FOLDER_DIALOG_TAG.toString();
                break;
        }

        final String positiveButton = activity.getResources().getString(2132017314);
        final TextInputDialogFragment dialog = TextInputDialogFragment.newInstance(title, positiveButton, isSaveAs,
                validatorTag, hint);

        // resolver is a static field shared by every TextInputDialogFragment, so setting it here
        // replaces whatever an earlier dialog left there.
        TextInputDialogFragment.resolver = new TextResolver() {
            // Returns an error message, or an empty result when the name passes. A dotless name is
            // checked with the type's default extension, so "plot" is checked as "plot.m" for a
            // script and "plot.mlx" for a live script.
            @Override
            public String validate(String text, Context context) {
                text = text.trim();
                String message = "";
                switch (type) {
                    case SCRIPT:
                        String text2 = text.contains(".") ? text : (text + ".m");
                        message = FileNameUtils.getMFileNameError(text2, context);
                        break;
                    case LIVE_SCRIPT:
                        text2 = text.contains(".") ? text : (text + ".mlx");
                        message = FileNameUtils.getMlxFileNameError(text2,
                                context);
                        break;
                    case FOLDER:
                        // Folder names get no extension added; the rejected text is formatted into
                        // the illegal-folder message.
                        if (!FileNameUtils.isValidFileName(text)) {
                            final Resources res = context.getResources();
                            message = res.getString(R.string.illegal_folder_name, text);
                        }
                        break;
                }
                return message;
            }

            // Starts the creation work and returns null, or returns an error string without
            // creating anything. Only names the user typed with a dot are rechecked, since dotless
            // names get the default extension appended.
            @Override
            public String accept(String text, final Context context) {
                text = text.trim();
                switch (type) {
                    case SCRIPT:
                        if (text.contains(".")
                                && !FileNameUtils.getMFileNameError(text, context).isEmpty()) {
                            return context.getResources().getString(
                                    R.string.script_name_invalid);
                        }
                        text = text.contains(".") ? text : (text + ".m");
                        MobileSessionManager scriptManager = MobileSessionManager.getInstance(context);
                        String creatingLabel = scriptManager.context.getResources().getString(2132017291);
                        // The task label is a looked-up string, a space and the final file name.
                        // Under isSaveAs the new file takes the current RecentFiles entry's
                        // content.
                        scriptManager.runTask(new FileOperationTask(scriptManager, creatingLabel + " " + text,
                                new PropertyCommand(folder, text, isSaveAs ? RecentFiles.getCurrent().content : "", false, false, true)));
                        break;
                    case LIVE_SCRIPT:
                        if (text.contains(".")
                                && !FileNameUtils.getMlxFileNameError(text, context).isEmpty()) {
                            // live script name is invalid
                            return context.getResources().getString(
                                    R.string.live_script_name_invalid);
                        }
                        text = text.contains(".") ? text : (text + ".mlx");
                        MobileSessionManager manager = MobileSessionManager.getInstance(context);
                        // Without a connected session nothing is created, and the dialog still
                        // closes with null.
                        if (ConnectionManager.connected) {
                            DialogTask task = new CreateFileTask(manager, folder, text,
                                    manager.context.getResources().getString(2132017431));
                            // isOpenable holds only for a visible, local, valid, writable,
                            // unhidden, unpinned non-folder entry. Only then is the create task
                            // wrapped as the follow-up of a save of that entry's location, name
                            // and content.
                            if (RecentFiles.getCurrent().isOpenable()) {
                                // save the open file first, then the creation task
                                FileEntry current = RecentFiles.getCurrent();
                                String taskTitle = manager.context.getString(2132017431);
                                task = new FileOperationTask(manager, true, taskTitle, false,
                                        new PropertyCommand(current.location, current.name, current.content, false, true, true),
                                        task, true, true);
                            }
                            // The outer task becomes the manager's currentTask before it starts.
                            // This case calls start directly rather than going through runTask.
                            manager.currentTask = task;
                            task.start();
                        }
                        break;
                    case FOLDER:
                        manager = MobileSessionManager.getInstance(context);
                        String createLabel = manager.context.getResources().getString(2132017291);
                        // One expression both stores the task as currentTask and passes it to
                        // runTask. PairCommand gets the parent folder and the trimmed name, with
                        // no extension.
                        manager.runTask(manager.currentTask = new FileOperationTask(manager, createLabel + " " + text,
                                new PairCommand(folder, text)));
                        break;
                }
                return null;
            }
        };

        // A fragment transaction after the activity state is saved throws in the FragmentManager,
        // so in that case the dialog is simply not shown.
        if (!activity.getFragmentManager().isStateSaved()) {
            dialog.show(activity.getFragmentManager(), dialogTag);
        }
    }

    /**
     * The entry renamed is the current RecentFiles entry. title is passed through as the second
     * argument of FileInfoCommand, and extension is added to dotless file names.
     */
    public static void showRenameDialog(final boolean isFolder, final String extension, final String title,
                                        String validatorTag, String hint, final Boolean isSaveAs, final Activity activity) {
        final String dialogTitle = activity.getResources().getString(
                isFolder ? R.string.rename_folder_dialog_title : R.string.rename_file_dialog_title);
        final String positiveButton = activity.getResources().getString(R.string.rename_dialog_positive_button);
        final TextInputDialogFragment dialog = TextInputDialogFragment.newInstance(dialogTitle, positiveButton, isSaveAs,
                validatorTag, hint);

        TextInputDialogFragment.resolver = new TextResolver() {
            @Override
            public String validate(String text, Context context) {
                text = text.trim();
                // Starts as null, so a valid folder name yields null, while a file name yields
                // whatever getMFileNameError returns.
                String message = null;
                if (isFolder) {
                    if (!FileNameUtils.isValidFileName(text)) {
                        final Resources res = context.getResources();
                        message = res.getString(R.string.illegal_folder_name, text);
                    }
                } else {
                    // With a null or empty extension a dotless name is checked as typed. Otherwise
                    // "notes" with extension "m" is checked as "notes.m".
                    if (!text.contains(".") && extension != null && extension.length() > 0) {
                        text += '.' + extension;
                    }
                    message = FileNameUtils.getMFileNameError(text, context);
                }
                return message;
            }

            @Override
            public String accept(String text, final Context context) {
                text = text.trim();
                if (isFolder) {
                    // The current entry's path is its location and name joined with nothing
                    // between. The same path goes in both the first and third arguments.
                    MobileSessionManager.getInstance(context).runTask(new FileOperationTask(MobileSessionManager.getInstance(context),
                            positiveButton + " " + text, new FileInfoCommand(RecentFiles.getCurrent().location + RecentFiles.getCurrent().name, title,
                            RecentFiles.getCurrent().location + RecentFiles.getCurrent().name, text, extension, EntryType.FOLDER)));
                } else {
                    // Same extension rule as validate. TextUtils.isEmpty treats null and an empty
                    // extension alike.
                    if (!android.text.TextUtils.isEmpty(extension) && !text.contains(".")) {
                        text = text + '.' + extension;
                    }
                    MobileSessionManager.getInstance(context).runTask(new FileOperationTask(MobileSessionManager.getInstance(context),
                            positiveButton + " " + text, new FileInfoCommand(RecentFiles.getCurrent().location + RecentFiles.getCurrent().name, title,
                            RecentFiles.getCurrent().location + RecentFiles.getCurrent().name, text, extension, EntryType.FILE)));
                }
                return null;
            }
        };

        String dialogTag = isFolder ? DialogTags.RENAME_FOLDER_DIALOG_TAG.toString() :
                DialogTags.RENAME_FILE_DIALOG_TAG.toString();
        // Like showNewItemDialog, the dialog is not shown once the activity state is saved.
        if (!activity.getFragmentManager().isStateSaved()) {
            dialog.show(activity.getFragmentManager(), dialogTag);
        }
    }

    /**
     * Selects the title, tag, default extension and command in showNewItemDialog. A constant with
     * no case there gets an empty title and tag, and accepting it starts no task.
     */
    public enum NewItemType {
        FOLDER, SCRIPT, LIVE_SCRIPT
    }
}
