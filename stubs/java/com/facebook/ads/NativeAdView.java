// Stand-in for Meta's Audience Network SDK, which no registry here serves (README): just what
// FacebookManager calls. A load answers on the main thread with a blank ad, or fails for an empty
// placement id; a shown ad closes at once.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NativeAdView {

    /**
     * A blank native ad.
     */
    public static View render(Context context, NativeAd nativeAd) {
        View view = new View(context);
        view.setMinimumHeight((int) (80 * context.getResources().getDisplayMetrics().density));
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
