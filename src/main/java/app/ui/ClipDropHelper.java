package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

/**
 * To support the clip and drop capability in older versions of Android we have to write our own implementation,
 * since only on API 31 there is support for it. The classes and methods here are in charge of implementing this
 * same functionality.
 */
final class ClipDropHelper {

    /**
     * A cut and paste menu item was pressed. Attempt to handle the menu item here.
     *
     * @param textView View on which the menu item was selected
     * @param id       Item selected
     * @return True if the menu item press was handled here; false otherwise
     */
    static boolean handlePaste(final TextView textView, final int id) {
        // Stays false on API 31 and above, leaving the menu item to the platform.
        boolean handled = false;

        // for API >= 31, this stuff is already handled
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {

            // Check whether insertion is enabled and where 'paste' is selected
            if ((ViewTintHelper.getContentReceiver(textView) != null) &&
                    ((id == android.R.id.paste) || (id == android.R.id.pasteAsPlainText))) {

                // The clipboard service may be missing. The paste still counts as handled when no
                // clip is found.
                ClipboardManager clipboard = (ClipboardManager) textView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = (clipboard == null) ? null : clipboard.getPrimaryClip();

                // If we got content, hand it over to this view
                if ((clip != null) && (clip.getItemCount() > 0)) {
                    // The id is either paste or pasteAsPlainText here, so the flag is 1 only for
                    // pasteAsPlainText.
                    ViewTintHelper.deliverContent(textView,
                            new ContentPayload.Builder(clip, 1).setFlags(id != android.R.id.paste ? 1 : 0).build());
                }

                // Marked handled even when the clipboard is empty, so the default paste does not
                // also run.
                handled = true;
            }
        }

        return handled;
    }

    /**
     * A cut and paste gesture was performed. Attempt to handle this gesture here. Only handle drag and drop
     * on versions of Android where it isn't already handled by default.
     *
     * @param view       View onto which the event was performed
     * @param dragDropEvent Drag and drop event
     */
    static boolean handleDrag(final View view, final DragEvent dragDropEvent) {
        boolean handled = false;

        // for API >= 31, this stuff is already handled
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S) &&

                // We don't handle local drop events
                (dragDropEvent.getLocalState() == null) &&

                // Check of drag and drop is enabled on this view
                (ViewTintHelper.getContentReceiver(view) != null)) {

            // We need an Activity to obtain drag permissions
            Activity activity = findActivity(view);
            // Drag permissions need an Activity, so without one the event is left unhandled.
            if (activity == null) {
                return false;
            }

            // If the drag event is just starting, handle it if we're not handling a TextView
            if (dragDropEvent.getAction() == DragEvent.ACTION_DRAG_STARTED) {
                // Returns true for non-TextView views on drag start. Actions other than started
                // and drop fall through and return false.
                return !(view instanceof TextView);

                // If the drag event is ending, perform the drop
            } else if (dragDropEvent.getAction() == DragEvent.ACTION_DROP) {

                // Drop the data into the TextView; otherwise, into the plain view
                if (view instanceof TextView) {
                    return DropHandler.dropIntoTextView(dragDropEvent, (TextView)view, activity);
                } else {
                    return DropHandler.dropIntoView(dragDropEvent, view, activity);
                }
            }
        }

        return handled;
    }

    /**
     * Find the outer Activity for a Context
     *
     * @param view View to resolve for Context
     * @return Activity for the View, or null if one isn't found
     */
    static Activity findActivity(final View view) {
        Context context = view.getContext();
        // Unwraps the wrapper chain, so a ContextThemeWrapper around an Activity still resolves to
        // it. It stops with null at the first non-wrapper context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }

            context = ((ContextWrapper)context).getBaseContext();
        }

        return null;
    }

    static final class DropHandler {

        /**
         * Drop into a TextView
         */
        static boolean dropIntoTextView(final DragEvent dragDropEvent,
                                        final TextView textView,
                                        final Activity activity) {
            // Requests access to content URIs in the dropped ClipData before the content is
            // delivered.
            activity.requestDragAndDropPermissions(dragDropEvent);

            // Set the cursor position to the drop location
            int offset = textView.getOffsetForPosition(dragDropEvent.getX(), dragDropEvent.getY());
            // The selection move and the insertion form one batch edit. The finally block always
            // pairs endBatchEdit with begin, even if delivery throws.
            textView.beginBatchEdit();
            try {
                // The text must be Spannable, as in an EditText. The cursor goes to the character
                // offset under the drop point.
                Selection.setSelection((Spannable)(textView.getText()), offset);

                ViewTintHelper.deliverContent(textView,
                        new ContentPayload.Builder(dragDropEvent.getClipData(), 3)
                                .build());
            } finally {
                textView.endBatchEdit();
            }

            return true;
        }

        /**
         * Drop into another type of view
         */
        static boolean dropIntoView(final DragEvent dragDropEvent,
                                    final View view, final Activity activity) {
            // Same permission request as for text views, done before delivering the clip.
            activity.requestDragAndDropPermissions(dragDropEvent);
            ViewTintHelper.deliverContent(view, new ContentPayload.Builder(dragDropEvent.getClipData(), 3)
                    .build());
            return true;
        }
    }
}
