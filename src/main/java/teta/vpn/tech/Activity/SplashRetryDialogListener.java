/*
 * Retry button shown when the settings request has used up its attempts and no tunnel is up. It
 * restores retryNumber from ApplicationHelper, so a new round of retries is possible, then
 * re-sends the request.
 */
package teta.vpn.tech.Activity;

import android.content.DialogInterface;

import teta.vpn.tech.helper.ApplicationHelper;

    class SplashRetryDialogListener implements DialogInterface.OnClickListener {
        final SplashGeneralErrorListener owner;SplashRetryDialogListener(SplashGeneralErrorListener ownerListener){owner=ownerListener;}
        @Override
        public void onClick(DialogInterface dialog, int which) {
            owner.owner.activity.retryNumber = ApplicationHelper.getRetryNumber(owner.owner.activity);
            owner.owner.activity.getJsonFromServer();

        }
    }
