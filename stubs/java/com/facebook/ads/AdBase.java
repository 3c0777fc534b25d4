// Stand-in for Meta's Audience Network SDK, which no registry here serves (README): just what
// FacebookManager calls. A load answers on the main thread with a blank ad, or fails for an empty
// placement id; a shown ad closes at once.
// This base holds what the stand-in's native, interstitial and reward ads share.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdBase<L extends AdListener> implements Ad {

    private final String placementId;
    L listener;
    private boolean loaded;

    AdBase(String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError("Invalid placement id"));
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public class LoadAdConfig {

        private L listener;

        public LoadAdConfig withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
