/*
 * Opens a screen that loads Config.PRIVACY_POLICY_URL into a WebView, under a toolbar whose back
 * button finishes the activity.
 */
package com.mivorio.dev540689.app537763.Activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivorio.dev540689.app537763.Config;
import com.mivorio.dev540689.app537763.Helper.Utils;
import com.mivorio.dev540689.app537763.R;

/**
 * Shows the privacy policy page.
 */
public class ActivityPrivacy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        RelativeLayout back = findViewById(R.id.back);
        back.setOnClickListener(v -> {
            finish();
            Utils.setAnimationViews(v);
        });
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.privacy_title);

        WebView webView = findViewById(R.id.myWebView);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing the
        // URLs to a separate browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Config.PRIVACY_POLICY_URL);
    }
}
