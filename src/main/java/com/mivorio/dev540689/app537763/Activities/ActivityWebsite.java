/*
 * Shows the configured website in a WebView, with pull-to-refresh, a progress bar, a loading
 * dialog and file downloads. On a fresh start checkConnection loads applicationPrefs.getWEBUrl()
 * when wifi or mobile data is connected, and otherwise shows an offline panel with a retry button.
 * After a configuration change the page comes back from the saved WebView state instead. Downloads
 * need storage permission through Dexter and are handed to DownloadManager. AdManager builds an
 * interstitial in onCreate, builds a banner on each resume and destroys it in onDestroy.
 */
package com.mivorio.dev540689.app537763.Activities;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivorio.dev540689.app537763.AdManager.AdManager;
import com.mivorio.dev540689.app537763.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app537763.Helper.Utils;
import com.mivorio.dev540689.app537763.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class ActivityWebsite extends AppCompatActivity {

    WebView webView;
    ProgressBar progressBarWeb;
    ProgressDialog progressDialog;
    Button btnNoInternetConnection;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout relativeLayout;
    private AdManager adManager;
    private ApplicationPrefs applicationPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        applicationPrefs = new ApplicationPrefs(getApplicationContext());

        adManager = new AdManager(this);
        adManager.buildInterstitial();

        RelativeLayout back = findViewById(R.id.back);
        back.setOnClickListener(v -> {
            finish();
            Utils.setAnimationViews(v);
        });

        TextView titleToolbar = findViewById(R.id.toolbar_title);
        titleToolbar.setText(R.string.button6_home);

        // Lets the window draw the backgrounds of the system bars itself.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        webView = findViewById(R.id.myWebView);
        progressBarWeb = findViewById(R.id.progressBar);

        // Shown on every progress update and dismissed when progress reaches 100.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Please Wait");

        btnNoInternetConnection = findViewById(R.id.btnNoConnection);
        relativeLayout = findViewById(R.id.relativeLayout);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.YELLOW, Color.GREEN);
        // Pull-to-refresh reloads the current page, and onPageFinished stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });

        // JavaScript and DOM storage are on for web apps. Overview mode and the wide viewport
        // together fit the page to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        // Restoring the saved state keeps the current page after rotation without a new load. A
        // fresh start goes through the connectivity check.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            checkConnection();
        }

        webView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Refresh works only at the very top of the page, so pulling down in a page
                // scrolled to, say, y=250 scrolls it instead of reloading.
                if (webView.getScrollY() == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, long contentLength) {
                // Asks for storage permission before each download. The file is queued only when
                // permission is granted, and a denial drops it silently.
                Dexter.withActivity(ActivityWebsite.this).withPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
                        req.setMimeType(mimeType);
                        // The page's cookies and user agent go with the request, so the download
                        // carries the same session as the WebView.
                        String cookies = CookieManager.getInstance().getCookie(url);
                        req.addRequestHeader("cookie", cookies);
                        req.addRequestHeader("User-Agent", userAgent);
                        req.setDescription("Downloading File.....");
                        // The name is guessed from the URL, Content-Disposition and MIME type, and
                        // used both as the title and as the file name in Downloads.
                        req.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                        req.allowScanningByMediaScanner();
                        // The notification stays visible during the download and after it
                        // completes.
                        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        dm.enqueue(req);
                        Toast.makeText(ActivityWebsite.this, "Downloading File..", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Goes on with the system prompt without showing a rationale of its own.
                        token.continuePermissionRequest();
                    }
                }).check();
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100. Below 100 the bar and dialog are shown; at 100 both
                // are hidden and the activity title becomes the page title.
                progressBarWeb.setVisibility(View.VISIBLE);
                progressBarWeb.setProgress(progress);
                setTitle("Loading...");
                progressDialog.show();

                if (progress == 100) {
                    progressBarWeb.setVisibility(View.GONE);
                    setTitle(view.getTitle());
                    progressDialog.dismiss();
                }
                super.onProgressChanged(view, progress);
            }
        });

        btnNoInternetConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button runs the same check that decides between the web view and the
                // offline panel.
                checkConnection();
            }
        });
    }

    /**
     * Wifi is tried first, then mobile data. Either one loads the configured URL and shows the web
     * view; with neither, the web view is hidden and relativeLayout is shown.
     */
    public void checkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo connectionInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo connectionInfoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // devices without wifi or a mobile radio report null for that type
        if (connectionInfoWifi != null && connectionInfoWifi.isConnected()) {

            webView.loadUrl(applicationPrefs.getWEBUrl());

            webView.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);

        } else {
            if (connectionInfoMobile != null && connectionInfoMobile.isConnected()) {

                webView.loadUrl(applicationPrefs.getWEBUrl());

                webView.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);

            } else {

                webView.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Goes with restoreState in onCreate, so the page history survives recreation.
        webView.saveState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A banner is built again on every resume.
        adManager.buildBanner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adManager != null) {
            adManager.onDestroyBanner();
        }
        // Dismissed here so the dialog does not outlive the activity's window.
        progressDialog.dismiss();
    }
}
