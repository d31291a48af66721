/*
 * Holds the views of the fragment_routing_settings layout: a FrameLayout root with one text field.
 * Both inflate methods inflate the layout and hand its root to bind. bind finds the text field by
 * id and stores it with the root.
 */
package com.pelrelio.org.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrelio.org.R;

public final class FragmentRoutingSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etRoutingContent;

  private FragmentRoutingSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etRoutingContent) {
    this.rootView = rootView;
    this.etRoutingContent = etRoutingContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoutingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoutingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not delegated to the inflater. The addView call below attaches only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_routing_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoutingSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.et_routing_content;
      // The one required child. If the layout lacks et_routing_content, bind throws instead of
      // returning a binding with a null field.
      EditText etRoutingContent = ViewBindings.findChildViewById(rootView, id);
      if (etRoutingContent == null) {
        break missingId;
      }

      return new FragmentRoutingSettingsBinding((FrameLayout) rootView, etRoutingContent);
    }
    // For the single lookup, id can only be et_routing_content here, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
