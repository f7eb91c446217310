// Stand-in for the MiMo ad SDK: an interstitial slot; load hands its listener one ad at once.
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdInterstitial {
    public MMAdInterstitial(Context context, String tagId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, InsertAdListener listener) {
        listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd()));
    }

    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> ads);

        void onInsertAdLoadError(MMAdError error);
    }
}
