/*
 * Opens app screens from an activity with explicit intents. startConnectActivity goes through the
 * general startActivity and always targets ConnectedActivity.
 */
package teta.vpn.tech.NewHelper;

import android.app.Activity;
import android.content.Intent;

import teta.vpn.tech.Activity.ConnectedActivity;

public class IntentHelper {

    public static void startActivity(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    public static void startConnectActivity(Activity activity) {
        startActivity(activity, ConnectedActivity.class);
    }
}
