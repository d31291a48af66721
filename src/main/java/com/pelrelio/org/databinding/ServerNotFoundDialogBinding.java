/*
 * Binds the server_not_found_dialog layout: a LinearLayout root with two TextViews found by id.
 * The inflate overloads inflate the layout and call bind. bind casts the root, then looks up the
 * title view and then the restart view, and either returns a fully populated binding or throws an
 * exception naming the first id it could not find.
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

public final class ServerNotFoundDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same instance as rootView; bind uses the single root view for both.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView txtConfirmTitle;

  @NonNull
  public final TextView txtRestartApp;

  private ServerNotFoundDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull TextView txtConfirmTitle,
      @NonNull TextView txtRestartApp) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.txtConfirmTitle = txtConfirmTitle;
    this.txtRestartApp = txtRestartApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerNotFoundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerNotFoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root itself, not parent. A true attachToParent
    // therefore needs a non-null parent to add the view to.
    View root = inflater.inflate(R.layout.server_not_found_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerNotFoundDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast happens before the lookups, so a non-LinearLayout root throws ClassCastException
      // even if both children exist.
      final LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.txt_confirm_title;
      TextView txtConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmTitle == null) {
        break missingId;
      }

      id = R.id.txt_restart_app;
      TextView txtRestartApp = ViewBindings.findChildViewById(rootView, id);
      if (txtRestartApp == null) {
        break missingId;
      }

      return new ServerNotFoundDialogBinding((LinearLayout) rootView, layoutRoot, txtConfirmTitle,
          txtRestartApp);
    }
    // Example: if txt_confirm_title is missing, txt_restart_app is never searched for, and the
    // message names txt_confirm_title in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
