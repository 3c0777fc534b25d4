/*
 * ViewHolder for a native ad row inflated from shimmer_native. It exposes the template view, the
 * ad frame, a shimmer placeholder and the body container.
 */
package com.mivorio.dev540689.app537763.Adapaters.Holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app537763.AdManager.NativeTemplates.TemplateView;
import com.mivorio.dev540689.app537763.R;

public class HolderNative extends RecyclerView.ViewHolder {
    public RelativeLayout bodyNative = itemView.findViewById(R.id.bodyNative);
    public TemplateView templateView = itemView.findViewById(R.id.native_view);
    public FrameLayout frameLayout = itemView.findViewById(R.id.native_ad_layout);
    public RelativeLayout shimmer = itemView.findViewById(R.id.shimmerNative);
    /**
     * AdapterList1 passes all four views together to AdManager.buildNativeRecyclerview when the ad
     * row is bound.
     */
    public HolderNative(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.shimmer_native, parent, false));
    }
}
