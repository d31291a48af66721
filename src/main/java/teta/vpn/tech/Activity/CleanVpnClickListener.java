/*
 * One click handler for both the VPN button layout and the state text; clicks from any other view
 * id are ignored.
 */
package teta.vpn.tech.Activity;

import android.view.View;

import com.pelrelio.org.R;

class CleanVpnClickListener implements View.OnClickListener {
    final CleanActivity cleanActivity;

    CleanVpnClickListener(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.rltVpnButton || v.getId() == R.id.txtState) {
            CleanActivity.onVpnButtonClicked(this.cleanActivity);
        }
    }
}
