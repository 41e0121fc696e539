/*
 * Shows a horizontal popup of completion suggestions for the word at the cursor while the user
 * types. Every text edit reaches requestFiltering through AutoTextWatcher. It shows a loading
 * message and queues a delayed job on the SuggestionFilter's background handler, whose results
 * return through onFilterResults and open the popup at the cursor via updatePopupState and
 * showPopupAtCursor. Choosing a suggestion, by tap or through the input method, goes through
 * ItemClickHandler to onSuggestionSelected, which inserts only the untyped remainder of the word.
 * The shared flag suppressTextWatcher stops programmatic edits from filtering again, and
 * dropDownWanted keeps a dismissed popup closed until the next filter request.
 */
package com.mathworks.matlabmobile.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.mathworks.matlabmobile.MatlabActivity;
import com.mathworks.matlabmobile.R;
import com.mathworks.matlabmobile.view.hlistview.AdapterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import unnamed.AutocompleteSettings;
import unnamed.ChangeNotifier;
import unnamed.SuggestionFilter;
import unnamed.SuggestionProvider;

public class MWAutocompleteTextView extends EditText
implements SuggestionFilter.FilterResultListener
{
    private ClickDelegate clickListener;

    /**
     * Watches the adapter for data changes and posts a ChangeNotifier to this view's message
     * queue, so the follow-up runs on the UI thread even if the change is reported elsewhere.
     */
    public final class AdapterObserver extends DataSetObserver {
        private AdapterObserver() {
        }

        @Override // android.database.DataSetObserver
        public final void onChanged() {
            ListAdapter adapter = MWAutocompleteTextView.getAdapterOf(MWAutocompleteTextView.this);
            if (adapter != null) {
                MWAutocompleteTextView.this.post(new ChangeNotifier(this));
            }
        }
    }

    public static ListAdapter getAdapterOf(MWAutocompleteTextView autocompleteView) {
        return autocompleteView.adapter;
    }

    public static final class FilterRequest {
        public String text;
        public String token;
    }

    /**
     * Static entry point to the private updatePopupState for callers outside this class.
     */
    public static void refreshPopup(MWAutocompleteTextView autocompleteView) {
        autocompleteView.updatePopupState();
    }

    /**
     * Set while this class changes the text itself, so the text watcher neither records popup
     * state nor starts a new filter request.
     */
    boolean suppressTextWatcher;
    /**
     * Popup visibility captured just before the latest user edit; requestFiltering compares it
     * with the current state.
     */
    boolean wasPopupShowing;
    private AdapterView.ItemClickListener itemClickListener;
    private boolean dismissOnSelect = true;

    /**
     * Matches a whole string made only of dots, ASCII letters, digits and underscores;
     * isNonWordText negates the match.
     */
    private static final Pattern wordPattern = Pattern.compile("[\\.a-zA-Z_0-9]+?");

    private AdapterObserver adapterObserver;

    protected MWHorizontalListPopupWindow popupWindow;

    private ListAdapter adapter;
    private SuggestionFilter filter;
    private int threshold = 0;
    /**
     * Gate for showing the popup: dismissal clears it, so updatePopupState will not reopen the
     * popup until requestFiltering sets it again.
     */
    private boolean dropDownWanted = true;

    public MWAutocompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        popupWindow = new MWHorizontalListPopupWindow(context, attrs, android.R.attr.autoCompleteTextViewStyle);
        popupWindow.dropDown.onDismissListener = null;

        MWHorizontalListPopupWindow window = popupWindow;
        window.dropDown.windowFlags = 16;
        window.arrowView.windowFlags = 16;
        
        popupWindow.listItemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        
        // Each popup row uses a fixed pixel height from resources, while its width wraps its
        // content.
        popupWindow.listItemHeight = context.getResources().getDimensionPixelSize(R.dimen.autocomplete_popup_height);

        // Taps on popup rows go to ItemClickHandler, which forwards them to onSuggestionSelected.
        popupWindow.itemClickListener = new ItemClickHandler();
        final int inputType = getInputType();
        // The autocomplete input flag is added only for plain text input classes, leaving number
        // or phone fields unchanged.
        if ((inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT) {
            setRawInputType(inputType | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        }
        setFocusable(true);
        addTextChangedListener(new AutoTextWatcher());
        clickListener = new ClickDelegate();
        // Installs the delegate through super so this view always holds a listener that forwards
        // clicks.
        super.setOnClickListener(clickListener);
    }

    public MWAutocompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public MWAutocompleteTextView(Context context) {
        this(context, null);
    }

    public ListAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * The type bound lets one object serve as both the popup's list data and the source of the
     * SuggestionFilter.
     */
    public <T extends ListAdapter & SuggestionProvider> void setAdapter(T t10) {
        if (this.adapterObserver == null) {
            this.adapterObserver = new AdapterObserver();
        } else if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.adapterObserver);
        }
        this.adapter = t10;
        if (this.adapter != null) {
            this.filter = ((SuggestionProvider)this.adapter).getFilter();
            t10.registerDataSetObserver(this.adapterObserver);
        } else {
            this.filter = null;
        }
        // The same adapter is also handed to the popup window, with the popup's own observer
        // swapped in the same order.
        MWHorizontalListPopupWindow window = this.popupWindow;
        ListAdapter listAdapter = this.adapter;
        if (window.dataSetObserver == null) {
            window.dataSetObserver = window.new PopupDataSetObserver();
        } else if (window.adapter != null) {
            window.adapter.unregisterDataSetObserver(window.dataSetObserver);
        }
        window.adapter = listAdapter;
        if (window.adapter != null) {
            listAdapter.registerDataSetObserver(window.dataSetObserver);
        }
    }

    /**
     * Inserts the selected suggestion at the cursor, replacing the part of the
     * current word that is already typed.
     */
    static void onSuggestionSelected(MWAutocompleteTextView view, View selectedView, int position, long id) {
        // Nothing is inserted unless the popup is showing, but the dismiss step at the end still
        // runs.
        if (view.popupWindow.dropDown.showing) {
            Object selectedItem;
            // A negative position means no row was tapped, so the list's current selection is used
            // instead.
            if (position < 0) {
                MWHorizontalListPopupWindow window = view.popupWindow;
                if (!window.dropDown.showing) {
                    selectedItem = null;
                } else {
                    selectedItem = window.listView.getSelectedItem();
                }
            } else {
                selectedItem = view.adapter.getItem(position);
            }
            if (selectedItem == null) {
                return;
            }
            // The text is rebuilt below, and this flag keeps that change from starting another
            // filter request.
            view.suppressTextWatcher = true;
            String suggestion = selectedItem == null ? "" : selectedItem.toString();
            String text = view.getText().toString();
            int selectionStart = view.getSelectionStart();
            String beforeCursor = text.substring(0, selectionStart);
            String afterCursor = text.substring(selectionStart);
            String insertion = suggestion.toString();
            // Splits on every character outside the word set, and Java drops trailing empty
            // strings. Since hasCompletableWord required word characters before the cursor, the
            // last element is the word being typed.
            String[] words = beforeCursor.split("[^[\\.a-zA-Z_0-9]]");
            for (int i = words.length - 1; i >= 0; i--) {
                String word = words[i];
                if (word.endsWith("..")) {
                    insertion = insertion.substring(commonPrefix(word, insertion).length());
                    break;
                }
                // Example: typed "s." with suggestion "s.field" makes insertion "field", giving
                // "s.field". With suggestion "field", the next check stops the loop and inserts
                // "field" whole.
                if (word.endsWith(".") && insertion.contains(".")
                        && word.equals(insertion.substring(0, insertion.lastIndexOf(".") + 1))) {
                    insertion = insertion.substring(insertion.lastIndexOf(".") + 1);
                    break;
                }
                if (word.endsWith(".")) {
                    break;
                }
                // Example: the word "x = plo" yields "plo". Its common prefix with "plot" is
                // "plo", so only "t" is inserted and the cursor moves from 7 to 8.
                String[] parts = word.split("\\.");
                if (parts.length > 0) {
                    insertion = insertion.substring(commonPrefix(parts[parts.length - 1], insertion).length());
                    break;
                }
            }
            view.setText(beforeCursor + insertion + afterCursor);
            // The cursor lands just after the inserted text: the old cursor position plus the
            // inserted length.
            Selection.setSelection(view.getText(), insertion.length() + selectionStart);
            view.suppressTextWatcher = false;
            if (view.itemClickListener != null) {
                MWHorizontalListPopupWindow window = view.popupWindow;
                // When no row view or position was passed, the listener receives the list's
                // selected view, position and id, or -1 and Long.MIN_VALUE if the popup is closed.
                if (selectedView == null || position < 0) {
                    if (!window.dropDown.showing) {
                        selectedView = null;
                    } else {
                        selectedView = window.listView.getSelectedView();
                    }
                    if (!window.dropDown.showing) {
                        position = -1;
                    } else {
                        position = window.listView.getSelectedItemPosition();
                    }
                    id = !window.dropDown.showing ? Long.MIN_VALUE : window.listView.getSelectedItemId();
                }
                view.itemClickListener.onItemClick(selectedView, position, id);
            }
        }
        // Dismissing here also clears dropDownWanted, so the popup stays closed until the next
        // edit triggers filtering.
        if (view.dismissOnSelect) {
            view.popupWindow.dismiss();
            view.dropDownWanted = false;
        }
    }

    @Override
    public boolean onKeyPreIme(int n10, KeyEvent keyEvent) {
        // The Back key (code 4) is handled before the input method sees it while the popup is
        // open. The press is tracked and consumed, and a tracked, uncanceled release closes only
        // the popup.
        if (n10 == 4 && this.popupWindow.dropDown.showing) {
            if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                KeyEvent.DispatcherState dispatcherState = this.getKeyDispatcherState();
                if (dispatcherState != null) {
                    dispatcherState.startTracking(keyEvent, this);
                }
                return true;
            }
            if (keyEvent.getAction() == 1) {
                KeyEvent.DispatcherState dispatcherState = this.getKeyDispatcherState();
                if (dispatcherState != null) {
                    dispatcherState.handleUpEvent(keyEvent);
                }
                if (keyEvent.isTracking() && !keyEvent.isCanceled()) {
                    this.popupWindow.dismiss();
                    this.dropDownWanted = false;
                    return true;
                }
            }
        }
        return super.onKeyPreIme(n10, keyEvent);
    }
    
    /**
     * True only when both suggestion settings are on and the two characters before the cursor are
     * word characters. For example, "x = ab" with the cursor at 6 passes, but "x = a" at 5 fails
     * on " a".
     */
    private boolean hasCompletableWord() {
        if (!MatlabActivity.isSuggestionsEnabled() || !AutocompleteSettings.isEnabled()) {
            return false;
        }
        
        int selectionStart = this.getSelectionStart();
        if (selectionStart < 2) {
            return false;
        }
        
        CharSequence charSequence = this.getText().toString().substring(
                Math.max(0, selectionStart - 2), selectionStart);
        
        return !MWAutocompleteTextView.isNonWordText(charSequence.toString());
    }

    public static boolean isNonWordText(String text) {
        return !wordPattern.matcher(text).matches();
    }

    /**
     * Runs after every text change. It shows a loading state and queues one background filter job
     * for the text before the cursor, or closes the popup when no word is being completed.
     */
    final void requestFiltering() {
        if (this.suppressTextWatcher) {
            return;
        }
        // If the popup was open before this edit but is no longer showing, the method returns
        // without filtering or dismissing.
        if (this.wasPopupShowing && !this.popupWindow.dropDown.showing) {
            return;
        }
        if (this.hasCompletableWord()) {
            if (this.filter == null) {
                return;
            }
            this.dropDownWanted = true;
            CharSequence charSequence = this.getText().toString().substring(0, this.getSelectionStart());
            ((MatlabActivity.EmptyMessageAdapter)this.getAdapter()).emptyMessage = this.getContext().getResources().getString(R.string.getting_suggestions);
            MatlabActivity.EmptyMessageAdapter listAdapter = (MatlabActivity.EmptyMessageAdapter)this.getAdapter();
            listAdapter.items = new ArrayList<>();
            listAdapter.notifyDataSetChanged();
            this.updatePopupState();
            SuggestionFilter suggestionFilter = this.filter;
            // The background handler thread is created lazily, under the filter's lock, on the
            // first request.
            synchronized (suggestionFilter.lock) {
                if (suggestionFilter.handler == null) {
                    HandlerThread handlerThread = new HandlerThread("Filter", 10);
                    handlerThread.start();
                    suggestionFilter.handler = suggestionFilter.new FilterHandler(handlerThread.getLooper());
                }
                // The first job runs at once. Later jobs wait 400 ms, and removing pending
                // messages first means rapid typing leaves only the newest prefix queued.
                long l10 = suggestionFilter.previousJob == null ? 0L : 400L;
                Message message = suggestionFilter.handler.obtainMessage(-791613427);
                SuggestionFilter.FilterJob filterJob = new SuggestionFilter.FilterJob();
                filterJob.prefix = charSequence != null ? charSequence.toString() : null;
                filterJob.owner = this;
                message.obj = filterJob;
                suggestionFilter.handler.removeMessages(-791613427);
                suggestionFilter.handler.removeMessages(-559038737);
                suggestionFilter.handler.sendMessageDelayed(message, l10);
                return;
            }
        }
        this.popupWindow.dismiss();
        this.dropDownWanted = false;
    }

    public final boolean isPopupShowing() {
        return this.popupWindow.dropDown.showing;
    }

    /**
     * Input-method completions are routed to the popup's row click listener, using the visible
     * child at that position if there is one. The view argument can therefore be null, which
     * onSuggestionSelected handles.
     */
    @Override
    public void onCommitCompletion(CompletionInfo completionInfo) {
        if (!this.popupWindow.dropDown.showing) return;
        MWHorizontalListPopupWindow popupWindow = this.popupWindow;
        int n10 = completionInfo.getPosition();
        if (!popupWindow.dropDown.showing) return;
        if (popupWindow.itemClickListener == null) return;
        View view = popupWindow.listView.getChildAt(n10 - popupWindow.listView.getFirstVisiblePosition());
        ListAdapter listAdapter = popupWindow.listView.getAdapter();
        popupWindow.itemClickListener.onItemClick(view, n10, listAdapter.getItemId(n10));
    }

    /**
     * Passing false changes the text without triggering filtering, because the watcher sees
     * suppressTextWatcher set.
     */
    public void setText(CharSequence text, boolean filter) {
        if (filter) {
            setText(text);
            return;
        }
        this.suppressTextWatcher = true;
        setText(text);
        this.suppressTextWatcher = false;
    }

    /**
     * Returns the shared leading part of both strings, taken from the first, or an empty string if
     * either is null. For example, "plo" and "plot" give "plo".
     */
    private static String commonPrefix(String first, String second) {
        String prefix = new String();
        if (first != null && second != null) {
            int i;
            for (i = 0; i < Math.min(first.length(), second.length()) && first.charAt(i) == second.charAt(i); i++) {}
            prefix = first.substring(0, i);
        }
        return prefix;
    }

    /**
     * Returns a new list of candidates that start with the token at the end of text. For example,
     * "disp(ab" with "abs" and "acos" keeps only "abs". Null or empty candidates give an empty
     * list, and a trailing single dot keeps all candidates.
     */
    public static ArrayList<String> filterSuggestions(String text, String[] candidates) {
        if (candidates != null && candidates.length != 0) {
            FilterRequest request = new FilterRequest();
            request.text = text;
            request.token = text;
            if (extractToken(request)) {
                return new ArrayList<>(Arrays.asList(candidates));
            }
            ArrayList<String> matches = new ArrayList<>();
            for (String candidate : candidates) {
                if (candidate.startsWith(request.token)) {
                    matches.add(candidate);
                }
            }
            return matches;
        }
        return new ArrayList<>();
    }

    /**
     * Stores the word being completed in the request's token. Returns true when the
     * text ends with a single '.', in which case every candidate matches.
     */
    public static boolean extractToken(FilterRequest request) {
        boolean matchAll = false;
        // Uses the same split as onSuggestionSelected. For example, "plot(x.fi" ends with "x.fi",
        // so the token becomes "fi".
        String[] words = request.text.split("[^[\\.a-zA-Z_0-9]]");
        if (words.length > 0) {
            for (int i = words.length - 1; i >= 0; i--) {
                String word = words[i];
                if (word.endsWith("..")) {
                    request.token = word;
                    return matchAll;
                }
                if (word.endsWith(".")) {
                    return true;
                }
                String[] parts = word.split("\\.");
                if (parts.length > 0) {
                    request.token = parts[parts.length - 1];
                    return matchAll;
                }
            }
            return matchAll;
        }
        return matchAll;
    }

    @Override
    public final void onFilterResults(CharSequence charSequence, int n10) {
        if (charSequence.equals(this.getText().toString().substring(0, this.getSelectionStart()))) {
            if (n10 == 0) {
                ((MatlabActivity.EmptyMessageAdapter)this.getAdapter()).emptyMessage = this.getContext().getResources().getString(R.string.no_suggestions_found);
            }
        } else {
            return;
        }
        this.updatePopupState();
    }

    /**
     * Does nothing when the view is GONE. Otherwise it shows the popup only if a word is being
     * completed, both focus checks pass and dropDownWanted is set. If there is no completable word
     * and the popup is showing, it only sets dropDownWanted to true.
     */
    private void updatePopupState() {
        if (this.getWindowVisibility() == 8) {
            return;
        }
        if (this.hasCompletableWord()) {
            if (!this.hasFocus()) return;
            if (!this.hasWindowFocus()) return;
            if (!this.dropDownWanted) return;
            this.showPopupAtCursor();
            return;
        }
        if (!this.popupWindow.dropDown.showing) return;
        this.dropDownWanted = true;
    }

    @Override
    public void onWindowFocusChanged(boolean bl2) {
        super.onWindowFocusChanged(bl2);
        // Losing window or view focus, or detaching, closes the popup and clears dropDownWanted.
        if (!bl2) {
            this.popupWindow.dismiss();
            this.dropDownWanted = false;
        }
    }

    @Override
    protected void onFocusChanged(boolean bl2, int n10, Rect rect) {
        super.onFocusChanged(bl2, n10, rect);
        if (!bl2) {
            this.popupWindow.dismiss();
            this.dropDownWanted = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        this.popupWindow.dismiss();
        this.dropDownWanted = false;
        super.onDetachedFromWindow();
    }

    public final void dismissPopup() {
        this.popupWindow.dismiss();
        this.dropDownWanted = false;
    }

   /**
    * Places the popup at the cursor. The horizontal offset is the cursor's x position, and the
    * vertical offset is minus the top of the cursor's line (baseline plus negative ascent). For
    * example, baseline 40 and ascent -30 give -10. This needs a non-null layout.
    */
   private void showPopupAtCursor() {
        if (this.popupWindow.anchorView == null) {
            this.popupWindow.anchorView = this;
        }
        int selectionStart = this.getSelectionStart();
        Layout layout = this.getLayout();
        int line = layout.getLineForOffset(selectionStart);
        int lineBaseline = layout.getLineBaseline(line);
        int lineAscent = layout.getLineAscent(line);
        float f10 = layout.getPrimaryHorizontal(selectionStart);
        this.popupWindow.horizontalOffset = (int)f10;
        MWHorizontalListPopupWindow popupWindowHelper = this.popupWindow;
        popupWindowHelper.verticalOffset = -(int)(float)(lineBaseline + lineAscent);
        popupWindowHelper.modal = true;
        MWHorizontalListPopupWindow window = this.popupWindow;
        // The popup is measured first, then its placement is computed from that size and applied
        // before it is shown.
        Pair<Integer, Integer> size = window.measureDropDown();
        window.applyPlacement(size, window.computePlacement(size));
        window.showDropDown(size);
        this.popupWindow.listView.setOverScrollMode(0);
    }

    final class AutoTextWatcher implements TextWatcher {
        private AutoTextWatcher() {
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            MWAutocompleteTextView.this.requestFiltering();
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int n10, int n11, int n12) {
            MWAutocompleteTextView view = MWAutocompleteTextView.this;
            if (!view.suppressTextWatcher) {
                // Records whether the popup was showing before a user edit, for requestFiltering's
                // check. Programmatic edits leave the value unchanged.
                view.wasPopupShowing = view.isPopupShowing();
            }
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int n10, int n11, int n12) {
        }
    }

    /**
     * Forwards clicks to delegate when one is set and otherwise ignores them.
     */
    final class ClickDelegate
    implements View.OnClickListener {
        private View.OnClickListener delegate;

        private ClickDelegate() {
        }

        @Override
        public final void onClick(View view) {
            if (this.delegate != null) {
                this.delegate.onClick(view);
            }
        }
    }

    /**
     * Bridges popup row clicks to onSuggestionSelected for this view.
     */
    final class ItemClickHandler
    implements AdapterView.ItemClickListener {
        private ItemClickHandler() {
        }

        @Override
        public final void onItemClick(View view, int n10, long l10) {
            MWAutocompleteTextView.onSuggestionSelected(MWAutocompleteTextView.this, view, n10, l10);
        }
    }

}
