/*
 * Holds the views of the confirm_dis_dialog layout: a LinearLayout root, a title text and two text
 * views for the answers. The root is exposed twice, through getRoot and as layoutRoot. The three
 * text views are found by id in bind, which both inflate methods call after inflating.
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

public final class ConfirmDisDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. bind assigns it from the root itself, not from a lookup.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView txtConfirmTitle;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtYes;

  private ConfirmDisDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot,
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
  public static ConfirmDisDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDisDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout root. addView below attaches it when
    // asked.
    View root = inflater.inflate(R.layout.confirm_dis_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDisDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // The cast needs no null check because it reuses the root. A root that is not a LinearLayout
      // throws ClassCastException before any text view is looked up.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.txt_confirm_title;
      TextView txtConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmTitle == null) {
        break missingId;
      }

      // The lookups run in a fixed order: title, then no, then yes. Only the first one missing is
      // reported, even if several are absent.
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

      return new ConfirmDisDialogBinding((LinearLayout) rootView, layoutRoot, txtConfirmTitle,
          txtNo, txtYes);
    }
    // The id name from getResourceName, such as package:id/txt_yes, is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
