// Stand-in for the MiMo ad SDK: a loaded interstitial. show shows it and the user closes it at once.
package com.xiaomi.ad.mediation.interstitialad;

public class MMInterstitialAd {
    public void show(AdInsertActionListener listener) {
        listener.onAdShow();
        listener.onAdDismissed();
    }

    public void onDestroy() {
    }

    public interface AdInsertActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
