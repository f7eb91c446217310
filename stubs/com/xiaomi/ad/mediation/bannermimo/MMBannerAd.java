// Stand-in for the MiMo ad SDK: a loaded banner. show puts a plain "广告" strip in the container.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.ViewGroup;
import android.widget.TextView;

public class MMBannerAd {
    private final ViewGroup container;

    public MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
        TextView banner = new TextView(container.getContext());
        banner.setText("广告");
        container.removeAllViews();
        container.addView(banner);
        listener.onAdShow();
    }

    public void destroy() {
        container.removeAllViews();
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
