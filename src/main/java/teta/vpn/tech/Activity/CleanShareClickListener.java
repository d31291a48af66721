/*
 * Opens the system share chooser with plain text from ApplicationHelper.getShareUiString and no
 * subject, unlike the share action in ConnectedActivity.
 */
package teta.vpn.tech.Activity;

import android.content.Intent;
import android.view.View;

import teta.vpn.tech.helper.ApplicationHelper;

/**
 * Click handler of the share button.
 */
class CleanShareClickListener implements View.OnClickListener {
    final CleanActivity cleanActivity;

    CleanShareClickListener(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onClick(View view) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, ApplicationHelper.getShareUiString(this.cleanActivity));
        this.cleanActivity.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
}
