/*
 * Resolves layouts to binding objects by reflection. getDataBinder checks the root's tag against
 * the layout's resource entry name, turns that name into a binding class name and constructs that
 * class. getLayoutId works the other way, reading the R.layout field named inside a tag. The
 * multi-view getDataBinder overload and convertBrIdToString return null.
 */
package androidx.databinding;

import android.view.View;

import com.melbera.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Maps a bound layout to its binding class, which DataBindingUtil loads by this name: layout
 * {@code activity_login} is bound by {@code com.melbera.databinding.ActivityLoginBindingImpl} (or
 * {@code ActivityLoginBinding} where that class is not abstract), built with the
 * (DataBindingComponent, View) constructor. A bound layout's root carries the tag
 * {@code layout/<name>_0}.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String PACKAGE = "com.melbera.databinding.";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The entry name, for example activity_login, drives both the tag check and the class name.
    String name = view.getResources().getResourceEntryName(layoutId);
    Object tag = view.getTag();
    // A root from another layout, or one with no tag, fails here instead of being bound by the
    // wrong class.
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    return create(className(name), component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null, or a tag not shaped like layout/<name>_0, maps to 0, as does a name with no R.layout
    // field.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Index 7 skips "layout/" and dropping the last two characters removes "_0", so
      // "layout/activity_login_0" reads field activity_login.
      Field field = R.layout.class.getField(tag.substring(7, tag.length() - 2));
      return field.getInt(null);
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  private static String className(String layoutName) {
    StringBuilder out = new StringBuilder(PACKAGE);
    // Empty parts from leading or doubled underscores are skipped, so activity_chat_window gives
    // ActivityChatWindow, and Binding is then appended.
    for (String part : layoutName.split("_")) {
      if (!part.isEmpty()) {
        out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
      }
    }
    return out.append("Binding").toString();
  }

  private static ViewDataBinding create(String binding, DataBindingComponent component, View view) {
    try {
      Class<?> type;
      // The Impl class is tried first; only on ClassNotFoundException is the plain name loaded.
      try {
        type = Class.forName(binding + "Impl");
      } catch (ClassNotFoundException e) {
        type = Class.forName(binding);
      }
      Constructor<?> constructor = type.getConstructor(DataBindingComponent.class, View.class);
      return (ViewDataBinding) constructor.newInstance(component, view);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("No binding " + binding, e);
    }
  }
}
