package teta.vpn.tech.Activity;

import android.view.View;

import np.dcc.protect.EntryPoint;

/**
 * Click handler with a native body. The static block runs when the class loads.
 */
class CleanActivity$5 implements View.OnClickListener {
    final CleanActivity cleanActivity;

    static {
        EntryPoint.stub(94);
    }

    CleanActivity$5(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public native void onClick(View view);
}
