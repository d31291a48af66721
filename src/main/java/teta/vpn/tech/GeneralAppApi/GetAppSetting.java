/*
 * Gson target for the settings object inside the general-app reply. Every field is private and
 * read through a getter with no setter, so values change only when a new reply is decoded.
 */
package teta.vpn.tech.GeneralAppApi;

/**
 * App settings from the backend. Fields missing from a reply keep the defaults below, which also
 * serve before any settings were saved. splashTimeOut is in seconds, responseTimeout in ms.
 */
public class GetAppSetting {
    /**
     * Seconds. NewAdmobInterstitialSlot multiplies this by 1000 for its load timeout, so the
     * default of 5 gives 5000 ms.
     */
    private int splashTimeOut = 5;
    private int retryNumber = 3;
    /**
     * In milliseconds, so the default is ten seconds.
     */
    private int responseTimeout = 10000;
    private boolean logAllowed;
    private boolean adServerAllowed;
    private boolean admobActive;
    private String storeVersion = "0";
    private boolean updateForce;
    private boolean gdprAllowed;
    private String url;
    private String admobAppId;
    private boolean splashActive;
    /**
     * Interstitial unit ids, one per slot; each is null when the reply omits it.
     */
    private String interPreOne;
    private String interPreTwo;
    private String interSP;
    private String interAC;
    private String interAD;
    /**
     * These flags are read through ModelSaver.getAppSetting by canRunAdmobProcessAC and
     * canRunAdmobProcessSP. Both default to false, so those slots stay off until a reply turns
     * them on.
     */
    private boolean acAllowed;
    private boolean spAllowed;

    public int getSplashTimeOut() {
        return splashTimeOut;
    }

    public int getRetryNumber() {
        return retryNumber;
    }

    public int getResponseTimeout() {
        return responseTimeout;
    }

    public boolean isLogAllowed() {
        return logAllowed;
    }

    public boolean isAdServerAllowed() {
        return adServerAllowed;
    }

    public boolean isAdmobActive() {
        return admobActive;
    }

    public String getStoreVersion() {
        return storeVersion;
    }

    public boolean isUpdateForce() {
        return updateForce;
    }

    public boolean isGdprAllowed() {
        return gdprAllowed;
    }

    public String getUrl() {
        return url;
    }

    public String getAdmobAppId() {
        return admobAppId;
    }

    public boolean isSplashActive() {
        return splashActive;
    }

    public String getInterPreOne() {
        return interPreOne;
    }

    public String getInterPreTwo() {
        return interPreTwo;
    }

    public String getInterSP() {
        return interSP;
    }

    public String getInterAC() {
        return interAC;
    }

    public String getInterAD() {
        return interAD;
    }

    public boolean isAcAllowed() {
        return acAllowed;
    }

    public boolean isSpAllowed() {
        return spAllowed;
    }
}
