/*
 * Maps the app's data-binding layout resource ids to binding classes for the data-binding runtime.
 * A static table turns each R.layout id into a small private code, and getDataBinder switches on
 * that code, checks the root view's "layout/<name>_0" tag and builds the matching binding.
 * getLayoutId runs the reverse path, from tag to R.layout id. convertBrIdToString names binding
 * variable ids, and collectDependencies gives the runtime the base adapters mapper so layouts not
 * listed here can be resolved there.
 */
package com.mathworks.matlabmobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.FontSizeOverlayBinding;
import app.ui.SessionInfoBinding;
import app.ui.SimpleProgressBinding;
import app.ui.TextSizeBinding;

/**
 * The app's data-binding layouts and their bindings. The command window (MatlabActivity) and the
 * history (HistoryActivity) lay themselves out, so command_tab, command_list_item and
 * history_list_item are not mapped.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These codes serve only as switch labels; they need only be distinct and above zero, since zero
   * is what the lookup returns for an unlisted layout.
   */
  private static final int LAYOUT_EDITORFILE = 3;

  private static final int LAYOUT_FONTSIZEOVERLAY = 4;

  private static final int LAYOUT_LIVESCRIPTLAYOUT = 6;

  private static final int LAYOUT_NATIVEEDITORMULTILINETEXT = 7;

  private static final int LAYOUT_PROGRESSOVERLAY = 8;

  private static final int LAYOUT_SETTINGSLISTITEM = 9;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mathworks.matlabmobile.R.layout.editor_file, LAYOUT_EDITORFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mathworks.matlabmobile.R.layout.native_editor_multiline_text, LAYOUT_NATIVEEDITORMULTILINETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mathworks.matlabmobile.R.layout.font_size_overlay, LAYOUT_FONTSIZEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mathworks.matlabmobile.R.layout.live_script_layout, LAYOUT_LIVESCRIPTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mathworks.matlabmobile.R.layout.progress_overlay, LAYOUT_PROGRESSOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mathworks.matlabmobile.R.layout.settings_list_item, LAYOUT_SETTINGSLISTITEM);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id not in the table, so any layout not listed here skips
    // the switch and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // An untagged root means the view was not inflated from a data-binding layout, so it fails
      // before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EDITORFILE: {
          // The tag must match this exact literal; a view inflated from another variant of the
          // layout throws instead of returning null.
          if("layout/editor_file_0".equals(tag)) {
            return new app.ui.NativeEditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for editor_file is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEEDITORMULTILINETEXT: {
          if("layout/native_editor_multiline_text_0".equals(tag)) {
            return new app.ui.OverlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for native_editor_multiline_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FONTSIZEOVERLAY: {
          if("layout/font_size_overlay_0".equals(tag)) {
            return new TextSizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for font_size_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVESCRIPTLAYOUT: {
          if("layout/live_script_layout_0".equals(tag)) {
            return new FontSizeOverlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_script_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSOVERLAY: {
          if("layout/progress_overlay_0".equals(tag)) {
            return new SimpleProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for progress_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSLISTITEM: {
          if("layout/settings_list_item_0".equals(tag)) {
            return new SessionInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; for a mapped layout an untagged first view
      // throws, and otherwise the method returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the value the runtime reads as no matching layout.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/progress_overlay_0" yields R.layout.progress_overlay, which
    // INTERNAL_LAYOUT_ID_LOOKUP turns into 8 in getDataBinder.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 and 2.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so its table is filled only on first use; index 0 is "_all" and 1 and 2 name the
   * two view-model variables.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "sessionViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Inverse of the tags tested in getDataBinder; each key must equal the literal in the matching
   * case, or getLayoutId and getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/editor_file_0", com.mathworks.matlabmobile.R.layout.editor_file);
      sKeys.put("layout/native_editor_multiline_text_0", com.mathworks.matlabmobile.R.layout.native_editor_multiline_text);
      sKeys.put("layout/font_size_overlay_0", com.mathworks.matlabmobile.R.layout.font_size_overlay);
      sKeys.put("layout/live_script_layout_0", com.mathworks.matlabmobile.R.layout.live_script_layout);
      sKeys.put("layout/progress_overlay_0", com.mathworks.matlabmobile.R.layout.progress_overlay);
      sKeys.put("layout/settings_list_item_0", com.mathworks.matlabmobile.R.layout.settings_list_item);
    }
  }
}
