package com.mathworks.matlabmobile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.CheckboxSettingBinding;
import app.ui.FontSizeBinding;
import app.ui.FontSizeOverlayBinding;
import app.ui.NativeEditorBinding;
import app.ui.OverlayBinding;
import app.ui.ProgressOverlayBinding;
import app.ui.SessionInfoBinding;
import app.ui.SimpleProgressBinding;
import app.ui.TextSizeBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COMMANDLISTITEM = 1;

  private static final int LAYOUT_COMMANDTAB = 2;

  private static final int LAYOUT_EDITORFILE = 3;

  private static final int LAYOUT_FONTSIZEOVERLAY = 4;

  private static final int LAYOUT_HISTORYLISTITEM = 5;

  private static final int LAYOUT_LIVESCRIPTLAYOUT = 6;

  private static final int LAYOUT_NATIVEEDITORMULTILINETEXT = 7;

  private static final int LAYOUT_PROGRESSOVERLAY = 8;

  private static final int LAYOUT_SETTINGSLISTITEM = 9;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mathworks.matlabmobile.R.layout.command_list_item, LAYOUT_COMMANDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mathworks.matlabmobile.R.layout.command_tab, LAYOUT_COMMANDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mathworks.matlabmobile.R.layout.editor_file, LAYOUT_EDITORFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mathworks.matlabmobile.R.layout.font_size_overlay, LAYOUT_FONTSIZEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mathworks.matlabmobile.R.layout.history_list_item, LAYOUT_HISTORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mathworks.matlabmobile.R.layout.live_script_layout, LAYOUT_LIVESCRIPTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mathworks.matlabmobile.R.layout.native_editor_multiline_text, LAYOUT_NATIVEEDITORMULTILINETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mathworks.matlabmobile.R.layout.progress_overlay, LAYOUT_PROGRESSOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mathworks.matlabmobile.R.layout.settings_list_item, LAYOUT_SETTINGSLISTITEM);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMANDLISTITEM: {
          if("layout/command_list_item_0".equals(tag)) {
            return new FontSizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for command_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMANDTAB: {
          if("layout/command_tab_0".equals(tag)) {
            return new ProgressOverlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for command_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFILE: {
          if("layout/editor_file_0".equals(tag)) {
            return new NativeEditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for editor_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FONTSIZEOVERLAY: {
          if("layout/font_size_overlay_0".equals(tag)) {
            return new TextSizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for font_size_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYLISTITEM: {
          if("layout/history_list_item_0".equals(tag)) {
            return new CheckboxSettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for history_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVESCRIPTLAYOUT: {
          if("layout/live_script_layout_0".equals(tag)) {
            return new FontSizeOverlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_script_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEEDITORMULTILINETEXT: {
          if("layout/native_editor_multiline_text_0".equals(tag)) {
            return new OverlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for native_editor_multiline_text is invalid. Received: " + tag);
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
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
