/*
 * Binds the splash_circular layout: a ConstraintLayout root containing a ProgressBar and a
 * TextView that are found by id. The inflate overloads inflate the layout and call bind. bind
 * looks up the progress bar, then the text view. It throws an exception naming the first missing
 * one, or else builds the binding, and the constructor stores the views in final fields.
 */
package com.pelrelio.org.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrelio.org.R;

public final class SplashCircularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewProgress;

  private SplashCircularBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textViewProgress = textViewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashCircularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attach is false. Passing attachToParent
    // true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.splash_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashCircularBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order sets which id is reported: if both children are missing, the message names
      // progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view_progress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      // Unlike the dialog bindings, the root is cast only here, after both lookups succeed. A root
      // of another type therefore reports missing children first and a ClassCastException only
      // when both are present.
      return new SplashCircularBinding((ConstraintLayout) rootView, progressBar, textViewProgress);
    }
    // Turns the int id into a package:id/entry name, such as one ending in id/text_view_progress,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
