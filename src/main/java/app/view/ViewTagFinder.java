package app.view;

import android.view.View;
import android.view.ViewGroup;

import com.amazon.tahoe.R;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ViewTagFinder {
   public static final ArrayList items;
   public static final HashMap cache;

   // Depth-first search for the first view whose tag string equals tagName.
   public static View findViewByTag(View view, String tagName) {
    // Tags under any other key, and tags that are not Strings, are treated as absent.
    Object tag = view.getTag(R.id.autohintElementIdKey);
    String tagValue;
    if (tag instanceof String) {
        tagValue = (String)tag;
    } else {
        tagValue = null;
    }

    // Pre-order search: a node is tested before its children, and children are visited left to
    // right. With duplicate tags, the first in that order wins. A null tagName never matches, so
    // the result is null.
    if (tagValue != null && tagValue.equals(tagName)) {
        return view;
    } else {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;
            int index = 0;

            while(true) {
                if (index >= group.getChildCount()) {
                    return null;
                }

                View found = findViewByTag(group.getChildAt(index), tagName);
                if (found != null) {
                    return found;
                }

                ++index;
            }
        }

        return null;
    }
}

   static {
      // These static collections are created once at class load and are not read by
      // `findViewByTag`.
      items = new ArrayList();
      cache = new HashMap();
   }
}
