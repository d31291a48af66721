/*
 * Binds the rate_dialog layout: a LinearLayout root holding three TextViews that are found by id.
 * Both inflate overloads end in bind. bind casts the root, looks up each child in a fixed order,
 * and then either builds the binding or throws an exception naming the first child it could not
 * find. All fields are assigned once in the constructor, so a binding returned by bind never holds
 * a null view.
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

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object that getRoot() returns, because bind passes the one root view for both arguments.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView txtConfirmTitle;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtYes;

  private RateDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot,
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
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent. When attachToParent is
    // true, the caller must pass a non-null parent, and the view is then added to it as its last
    // child.
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing child is reported.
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

      return new RateDialogBinding((LinearLayout) rootView, layoutRoot, txtConfirmTitle, txtNo,
          txtYes);
    }
    // Produces the full package:type/entry name. For example, if txt_no was the first lookup to
    // return null, the message ends with a name of the form package:id/txt_no, and txt_yes is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
