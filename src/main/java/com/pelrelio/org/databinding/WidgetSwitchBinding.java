/*
 * Binds the widget_switch layout, whose root LinearLayout is the only view exposed. Both the
 * layoutSwitch field and getRoot() return that same root. No child lookups are made, so bind fails
 * only on a null root or on a root that is not a LinearLayout.
 */
package com.pelrelio.org.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelio.org.R;

public final class WidgetSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSwitch;

  private WidgetSwitchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutSwitch) {
    this.rootView = rootView;
    this.layoutSwitch = layoutSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root itself. A true attachToParent therefore
    // needs a non-null parent to add it to.
    View root = inflater.inflate(R.layout.widget_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSwitchBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into an exception naming rootView, before the cast
    // below could run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutSwitch is the root view itself, not a child, so a non-LinearLayout root fails here
    // with ClassCastException.
    LinearLayout layoutSwitch = (LinearLayout) rootView;

    return new WidgetSwitchBinding((LinearLayout) rootView, layoutSwitch);
  }
}
