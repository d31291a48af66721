/*
 * Checks the helpers that store the app settings and the picked server on the device: the defaults
 * they give before anything is saved, the values read back after a save, and when an update counts
 * as forced. Each test runs against Robolectric's application, which starts empty for every test,
 * so the order of the tests does not matter.
 */
package teta.vpn.tech.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import teta.vpn.tech.GeneralAppApi.GetAppSetting;
import teta.vpn.tech.GeneralAppApi.GetServerDTO;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Parses the reply text with Gson, which accepts the unquoted names and single quotes used in
     * these tests, and saves the result as the app setting.
     */
    private void saveSetting(String json) {
        ModelSaver.saveAppSetting(context, new Gson().fromJson(json, GetAppSetting.class));
    }

    @Test
    public void modelSaverGivesDefaultsBeforeSaveAndWhatWasSavedAfter() {
        // Before any save, the getters give objects with empty fields rather than null, so calling
        // getId and getConfig on them does not throw.
        assertNull(ModelSaver.getServer(context).getId());
        assertNull(ModelSaver.getAdServer(context).getConfig());
        assertEquals(3, ModelSaver.getAppSetting(context).getRetryNumber());
        assertNull(ApplicationHelper.getAdmobInterstitialAC(null));

        ModelSaver.saveServer(context, new Gson().fromJson("{id:7,location:'Germany',config:'{}'}", GetServerDTO.class));
        saveSetting("{retryNumber:5,interAC:'unit-ac',updateForce:true}");

        // The id went in as the number 7 and comes back as the text "7".
        assertEquals("7", ApplicationHelper.getServerId(context));
        assertEquals("Germany", ModelSaver.getServer(context).getLocation());
        assertEquals(5, ApplicationHelper.getRetryNumber(context));
        assertEquals("unit-ac", ApplicationHelper.getAdmobInterstitialAC(context));
        // Fields the reply left out keep their defaults.
        assertEquals(10000, ModelSaver.getAppSetting(context).getResponseTimeout());
    }

    @Test
    public void updateIsForcedOnlyWhenStoreVersionIsNewerAndForceIsSet() {
        assertFalse(UpdateDialogHelper.isNewUpdateAvailableAndForce(context));
        saveSetting("{storeVersion:'2',updateForce:true}");
        assertTrue(UpdateDialogHelper.isNewUpdateAvailableAndForce(context));
        saveSetting("{storeVersion:'2',updateForce:false}");
        assertFalse(UpdateDialogHelper.isNewUpdateAvailableAndForce(context));
        // The app's own versionCode is 1: the same version is no update.
        saveSetting("{storeVersion:'1',updateForce:true}");
        assertFalse(UpdateDialogHelper.isNewUpdateAvailableAndForce(context));
    }
}
