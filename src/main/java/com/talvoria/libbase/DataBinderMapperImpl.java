package com.talvoria.libbase;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块的实现DataBinderMapper的类
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * With no entries, get() returns 0 for every layout id, so getDataBinder returns null.
   */
  public static final SparseIntArray layoutIdFlags = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Listed mappers let data binding also resolve layouts from these libraries.
    // The databinding adapters and BRVAH ship no mapper of their own: no layout of theirs is bound.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so only positive values count as known
    // layouts.
    int localizedLayoutId = layoutIdFlags.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        return null;
      }
    } else {
      return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a merge root, so none binds several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return layoutIdForTag(tag, layoutIdFlags);
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR id 0 is the "all properties" id every binding notifies; the variables have no BR names.
    return localId == 0 ? "_all" : null;
  }

  /**
   * The layout id for a root tag "layout/NAME_0" when NAME is one of the layouts in lookup, else 0.
   */
  public static int layoutIdForTag(String tag, SparseIntArray lookup) {
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      int layoutId = com.tyginc.ushowface.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      return lookup.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }
}
