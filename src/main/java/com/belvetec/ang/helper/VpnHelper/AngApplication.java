/*
 * Sets up shared state when the process starts and tracks whether the app as a whole is in the
 * foreground. onCreate stores a static context, initialises MMKV and both condition managers, then
 * observes the process lifecycle, whose start and stop events set MainApplication.isUserPresent
 * and end or begin the two timer counts.
 */
package com.belvetec.ang.helper.VpnHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import com.tencent.mmkv.MMKV;

import teta.vpn.tech.Application.MainApplication;
import teta.vpn.tech.NewHelper.VpnConditionManagerNew;
import teta.vpn.tech.helper.AdServerTimerHelper;
import teta.vpn.tech.helper.TimerHelper;

public class AngApplication extends MultiDexApplication implements LifecycleObserver {
    public static Context context;

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        Log.e("life", "onAppBackgrounded");
        MainApplication.isUserPresent = false;
        TimerHelper.beginTimerCount();
        AdServerTimerHelper.beginTimerCount();

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        Log.e("life", "onAppForegrounded");
        MainApplication.isUserPresent = true;
        TimerHelper.endTimerCount();
        AdServerTimerHelper.endTimerCount();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        int versionFlagCode = sharedPref.getInt("pref_last_version", 0);
        int versionCode = -1;
        // The stored default is 0, so the first launch writes -1; once -1 is stored, later
        // launches skip the write.
        if (versionFlagCode != versionCode) sharedPref.edit().putInt(
            "pref_last_version", versionCode
        ).apply();

        MMKV.initialize(this);

        VpnConditionManager.init(this);
        VpnConditionManagerNew.init(this);

        // Registered last, so the lifecycle callbacks and their timer calls only run after both
        // managers are initialised.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

}
