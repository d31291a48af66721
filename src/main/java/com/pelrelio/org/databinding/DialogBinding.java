/*
 * Holds the views of the dialog layout: a LinearLayout root and one text view. Both inflate
 * methods inflate the layout and pass its root to bind. bind reuses the root as layoutRoot and
 * finds txtDialog by id, so the binding has two names for the root and one for the text.
 */
package com.pelrelio.org.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrelio.org.R;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, since bind sets both from the one root.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView txtDialog;

  private DialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot,
      @NonNull TextView txtDialog) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.txtDialog = txtDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching. A non-null parent still decides the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // The cast of the root happens before the lookup. A root of the wrong type fails with
      // ClassCastException, not with the missing-view message.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.txt_dialog;
      TextView txtDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtDialog == null) {
        break missingId;
      }

      return new DialogBinding((LinearLayout) rootView, layoutRoot, txtDialog);
    }
    // Reached only when txt_dialog is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
