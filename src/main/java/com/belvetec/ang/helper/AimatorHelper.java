/*
 * Starts and stops rotation on a view, loading one of two rotate animation resources by direction.
 */
package com.belvetec.ang.helper;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelrelio.org.R;

public class AimatorHelper extends Animation {

    public static void pauseView(View rotationFatherView) {
        if (rotationFatherView != null) {
            rotationFatherView.clearAnimation();
        }
    }

    public static void rotateViewDotConnecting(Context context, View rotationFatherView, int duration, boolean clockWisee) {

        // Unlike pauseView there is no null check, so the view must be non-null; clearing first
        // stops any running animation before the new one starts.
        rotationFatherView.clearAnimation();
        Animation rotate = AnimationUtils.loadAnimation(context, clockWisee ? R.anim.sn_rotate_clock_connecting : R.anim.sn_rotate_clock_connecting2);
        rotate.setDuration(duration);
        rotationFatherView.startAnimation(rotate);

    }


}
