/*
 * Binds the activity_ghost_clean layout, whose root is a RelativeLayout. inflate produces the tree
 * and delegates to bind, which finds sixteen required child views by id and also uses the root
 * itself as lnlBgGradient. It then hands all seventeen references plus the root to the private
 * constructor, which sets each final field once. A missing view stops bind at the first absent id,
 * which is reported by resource name in a NullPointerException, so no partly filled binding is
 * ever returned.
 */
package com.pelrelio.org.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrelio.org.R;

public final class ActivityGhostCleanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btn1 through btn7 map one-to-one onto ids btn_1 through btn_7 in that order.
   */
  @NonNull
  public final ImageView btn1;

  @NonNull
  public final ImageView btn2;

  @NonNull
  public final ImageView btn3;

  @NonNull
  public final ImageView btn4;

  @NonNull
  public final ImageView btn5;

  @NonNull
  public final ImageView btn6;

  @NonNull
  public final ImageView btn7;

  @NonNull
  public final ImageView btnPower;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final LinearLayout lnlBg;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout lnlBgGradient;

  @NonNull
  public final RelativeLayout rltVpnButton;

  @NonNull
  public final ImageView shareButtonMain;

  /**
   * txtServer and txtSever are distinct views bound to the separate ids txtServer and txt_sever.
   */
  @NonNull
  public final TextView txtServer;

  @NonNull
  public final TextView txtSever;

  @NonNull
  public final TextView txtState;

  /**
   * Typed as ImageView; the generic result of findChildViewById is cast to this type at
   * assignment, so a different widget under that id would throw ClassCastException inside bind.
   */
  @NonNull
  public final ImageView txtTitleMain;

  private ActivityGhostCleanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btn1,
      @NonNull ImageView btn2, @NonNull ImageView btn3, @NonNull ImageView btn4,
      @NonNull ImageView btn5, @NonNull ImageView btn6, @NonNull ImageView btn7,
      @NonNull ImageView btnPower, @NonNull ImageView imgFlag, @NonNull LinearLayout lnlBg,
      @NonNull RelativeLayout lnlBgGradient, @NonNull RelativeLayout rltVpnButton,
      @NonNull ImageView shareButtonMain, @NonNull TextView txtServer, @NonNull TextView txtSever,
      @NonNull TextView txtState, @NonNull ImageView txtTitleMain) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btnPower = btnPower;
    this.imgFlag = imgFlag;
    this.lnlBg = lnlBg;
    this.lnlBgGradient = lnlBgGradient;
    this.rltVpnButton = rltVpnButton;
    this.shareButtonMain = shareButtonMain;
    this.txtServer = txtServer;
    this.txtSever = txtSever;
    this.txtState = txtState;
    this.txtTitleMain = txtTitleMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGhostCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the returned view is the layout root, then adds it to
   * parent only when asked; a true flag with a null parent throws at addView.
   */
  @NonNull
  public static ActivityGhostCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ghost_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGhostCleanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The sixteen lookups run in field order and each null breaks out with id still naming that
    // view. For example, if btn_1 to btn_4 exist but btn_5 does not, id ends as R.id.btn_5, and
    // the later lookups never run.
    missingId: {
      id = R.id.btn_1;
      ImageView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      ImageView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      ImageView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      ImageView btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      ImageView btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_6;
      ImageView btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn_7;
      ImageView btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn_power;
      ImageView btnPower = ViewBindings.findChildViewById(rootView, id);
      if (btnPower == null) {
        break missingId;
      }

      id = R.id.imgFlag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.lnl_bg;
      LinearLayout lnlBg = ViewBindings.findChildViewById(rootView, id);
      if (lnlBg == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById looks only below the root. Since this
      // step cannot fail, id keeps its last value, R.id.lnl_bg.
      RelativeLayout lnlBgGradient = (RelativeLayout) rootView;

      id = R.id.rltVpnButton;
      RelativeLayout rltVpnButton = ViewBindings.findChildViewById(rootView, id);
      if (rltVpnButton == null) {
        break missingId;
      }

      id = R.id.shareButtonMain;
      ImageView shareButtonMain = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonMain == null) {
        break missingId;
      }

      id = R.id.txtServer;
      TextView txtServer = ViewBindings.findChildViewById(rootView, id);
      if (txtServer == null) {
        break missingId;
      }

      id = R.id.txt_sever;
      TextView txtSever = ViewBindings.findChildViewById(rootView, id);
      if (txtSever == null) {
        break missingId;
      }

      id = R.id.txtState;
      TextView txtState = ViewBindings.findChildViewById(rootView, id);
      if (txtState == null) {
        break missingId;
      }

      id = R.id.txt_title_main;
      ImageView txtTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout, and
      // rootView fills both the root slot and lnlBgGradient.
      return new ActivityGhostCleanBinding((RelativeLayout) rootView, btn1, btn2, btn3, btn4, btn5,
          btn6, btn7, btnPower, imgFlag, lnlBg, lnlBgGradient, rltVpnButton, shareButtonMain,
          txtServer, txtSever, txtState, txtTitleMain);
    }
    // Runs only after a break; getResourceName turns the failing id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
