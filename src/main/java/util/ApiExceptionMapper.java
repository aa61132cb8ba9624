package util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups for the view bindings.
 */
public final class ApiExceptionMapper {

  /**
   * Finds the view with the given id in the subtree of one of root's direct children, or null.
   */
  public static View findChildViewById(View root, int id) {
    if (!(root instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) root;
    for (int i = 0; i < group.getChildCount(); i++) {
      View view = group.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
