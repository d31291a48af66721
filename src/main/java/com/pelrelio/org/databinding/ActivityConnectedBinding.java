/*
 * Binds the activity_connected layout. inflate builds the tree, and bind collects six child views
 * by id while reusing the root LinearLayout itself as the lnlBgStatus field. The private
 * constructor stores each reference once, so a returned binding holds every view. The first id
 * that cannot be found aborts bind with a NullPointerException naming it.
 */
package com.pelrelio.org.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrelio.org.R;

public final class ActivityConnectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final ImageView imgFlag;

  /**
   * Refers to the very object held in rootView and returned by getRoot, not to a separate child.
   */
  @NonNull
  public final LinearLayout lnlBgStatus;

  @NonNull
  public final TextView txtIp;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final TextView txtStatusConnected;

  private ActivityConnectedBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgExit,
      @NonNull ImageView imgFlag, @NonNull LinearLayout lnlBgStatus, @NonNull TextView txtIp,
      @NonNull TextView txtLocation, @NonNull TextView txtShare,
      @NonNull TextView txtStatusConnected) {
    this.rootView = rootView;
    this.imgExit = imgExit;
    this.imgFlag = imgFlag;
    this.lnlBgStatus = lnlBgStatus;
    this.txtIp = txtIp;
    this.txtLocation = txtLocation;
    this.txtShare = txtShare;
    this.txtStatusConnected = txtStatusConnected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and added to parent only afterwards, so attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static ActivityConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null; id is set before each search, so
    // after a break it names the view that was missing.
    missingId: {
      id = R.id.img_exit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.imgFlag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches the root's children and
      // their descendants, not the root itself. id is left unchanged here since this step cannot
      // fail.
      LinearLayout lnlBgStatus = (LinearLayout) rootView;

      id = R.id.txt_ip;
      TextView txtIp = ViewBindings.findChildViewById(rootView, id);
      if (txtIp == null) {
        break missingId;
      }

      id = R.id.txt_location;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txtShare;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.txt_status_connected;
      TextView txtStatusConnected = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusConnected == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as lnlBgStatus; the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityConnectedBinding((LinearLayout) rootView, imgExit, imgFlag, lnlBgStatus,
          txtIp, txtLocation, txtShare, txtStatusConnected);
    }
    // Reached only through a break, so id holds the first view that was not found, and the message
    // gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
