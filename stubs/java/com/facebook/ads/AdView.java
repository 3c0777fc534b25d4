// Stand-in for Meta's Audience Network SDK, which no registry here serves (README): just what
// FacebookManager calls. A load answers on the main thread with a blank ad, or fails for an empty
// placement id; a shown ad closes at once.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /**
     * Shows a blank banner of its size.
     */
    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) return;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (320 * density));
        setMinimumHeight((int) (adSize.heightDp * density));
        setBackgroundColor(Color.LTGRAY);
    }

    public void destroy() {
        removeAllViews();
    }
}
