/*
 * Binds the update_dialog layout: a LinearLayout root with three TextViews for a title, a no
 * choice and a yes choice. Both inflate overloads inflate the layout and hand the root to bind.
 * bind casts the root, then searches for the title, no and yes views in that order. It either
 * constructs the binding with all fields non-null, or throws an exception whose message names the
 * first id not found.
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

public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind supplies the root for both.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView txtConfirmTitle;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtYes;

  private UpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot,
      @NonNull TextView txtConfirmTitle, @NonNull TextView txtNo, @NonNull TextView txtYes) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.txtConfirmTitle = txtConfirmTitle;
    this.txtNo = txtNo;
    this.txtYes = txtYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate gives back the new root view rather than parent. A true
    // attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast precedes the lookups, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-id message can be produced.
      final LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.txt_confirm_title;
      TextView txtConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmTitle == null) {
        break missingId;
      }

      id = R.id.txt_no;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_yes;
      TextView txtYes = ViewBindings.findChildViewById(rootView, id);
      if (txtYes == null) {
        break missingId;
      }

      return new UpdateDialogBinding((LinearLayout) rootView, layoutRoot, txtConfirmTitle, txtNo,
          txtYes);
    }
    // Example: with txt_confirm_title present but txt_no absent, txt_yes is not searched, and the
    // message ends with the name of txt_no in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
