/*
 * Binds the server_not_found_fail_log_dialog layout: a LinearLayout root with three TextViews for
 * the title, exit and retry. Each inflate overload inflates the layout and passes the root to
 * bind. bind casts the root first, then looks up the children in order: title, exit, retry. The
 * first null lookup stops the search, and its id is named in the thrown exception; otherwise every
 * field is set once and is non-null.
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

public final class ServerNotFoundFailLogDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as getRoot(); bind passes the root for both constructor slots.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView txtConfirmTitle;

  @NonNull
  public final TextView txtExit;

  @NonNull
  public final TextView txtRetry;

  private ServerNotFoundFailLogDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull TextView txtConfirmTitle,
      @NonNull TextView txtExit, @NonNull TextView txtRetry) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.txtConfirmTitle = txtConfirmTitle;
    this.txtExit = txtExit;
    this.txtRetry = txtRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerNotFoundFailLogDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerNotFoundFailLogDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the inflated root instead of parent. Attaching is
    // done by hand afterwards, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.server_not_found_fail_log_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerNotFoundFailLogDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Casting before the lookups means a root of the wrong type fails with ClassCastException
      // before any id check.
      final LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.txt_confirm_title;
      TextView txtConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmTitle == null) {
        break missingId;
      }

      id = R.id.txt_exit;
      TextView txtExit = ViewBindings.findChildViewById(rootView, id);
      if (txtExit == null) {
        break missingId;
      }

      id = R.id.txt_retry;
      TextView txtRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtRetry == null) {
        break missingId;
      }

      return new ServerNotFoundFailLogDialogBinding((LinearLayout) rootView, layoutRoot,
          txtConfirmTitle, txtExit, txtRetry);
    }
    // Example: with txt_exit absent, txt_retry is skipped, and the message ends with the resource
    // name for txt_exit in package:id/txt_exit form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
