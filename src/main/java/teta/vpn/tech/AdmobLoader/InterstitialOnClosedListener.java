/*
 * Passed to InterstitialAdLoaderPreTwo.show and called after the shown ad is dismissed.
 */
package teta.vpn.tech.AdmobLoader;

public interface InterstitialOnClosedListener {
    void onCloseAd();
}
