package teta.vpn.tech.Activity;

import androidx.appcompat.app.AppCompatActivity;

import teta.vpn.tech.AdmobLoader.AdmobManager;

/**
 * Base of the app's screens: tells the ad loaders whether a screen is in front, so ads are shown
 * only while the user is here.
 */
public class ParentActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        // Every subclass reports start to AdmobManager, so subclasses that override this must call
        // super.
        AdmobManager.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every subclass reports stop to AdmobManager, so subclasses that override this must call
        // super.
        AdmobManager.onStop();
    }
}
