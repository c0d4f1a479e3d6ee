/*
 * Shows one web page inside a WebView. The URL and title come from the intent extras set by
 * MainActivity, and the colors come from the configured item at the given index. Every load goes
 * through reload, which checks connectivity first and shows an in-screen error panel instead of
 * loading when offline. The WebViewClient toggles the progress overlay, the error panel and the
 * WebView itself as pages start, finish or fail. The header buttons finish the screen or reload.
 */
package com.ali.webview.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.webview.R;
import com.ali.webview.config.Config;
import com.ali.webview.config.ConfigItem;
import com.ali.webview.helper.ConnectionHelper;
import com.ali.webview.helper.Utils;

public class WebActivity extends AppCompatActivity {
    private WebView webView;
    private TextView textError;

    /**
     * Set from the EXTRA_URL extra. reload always reuses this value, so a refresh loads the
     * starting URL rather than whatever page the user navigated to.
     */
    private String url = "";
    private ViewGroup layoutError;
    private ViewGroup progressBar;

    private int id = 0;
    private ConfigItem config;

    @ColorInt
    private int colorPrimary;
    @ColorInt
    private int colorAccent;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // The default of 0 selects the first configured item when no id is passed.
        id = getIntent().getIntExtra(MainActivity.EXTRA_ID, 0);
        config = Config.getInstance().getItem(id);

        colorPrimary = getResources().getColor(config.getColorPrimary());
        colorAccent = getResources().getColor(config.getColorAccent());

        ViewGroup toolbar = (ViewGroup) findViewById(R.id.titleLayout);
        int toolbarColor = Utils.getDarkerColor(colorPrimary);
        int statusbarColor = Utils.getDarkerColor(toolbarColor);
        Utils.ColorTint tinting = Utils.getStatusbarTinting(statusbarColor);
        Utils.updateStatusbarColor(getWindow(), statusbarColor, tinting);
        toolbar.setBackgroundColor(toolbarColor);
        progressBar = (ViewGroup) findViewById(R.id.progress);
        // View lookups and WebView setup share one guard. An exception here is printed and the
        // rest of setup is skipped, but updateViews still runs.
        try {
            TextView titleTv = (TextView) findViewById(R.id.titleText);

            layoutError = (ViewGroup) findViewById(R.id.error);

            textError = (TextView) findViewById(R.id.textError);


            AppCompatButton button = (AppCompatButton) findViewById(R.id.reload);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reload();
                }
            });

            webView = (WebView) findViewById(R.id.webView1);

            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                url = bundle.getString(MainActivity.EXTRA_URL);
                titleTv.setText(bundle.getString(MainActivity.EXTRA_ACTIVITY_NAME));
            }

            webView.setWebViewClient(new WebViewClient());
            // JavaScript and DOM storage are turned on so the loaded pages can run scripts and use
            // web storage.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            // This client is the one in effect, since the WebView keeps only the last client set.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    progressBar.setVisibility(View.VISIBLE);
                    // Starting a load hides any earlier error panel and shows the WebView again,
                    // so a successful reload after a failure brings the page back.
                    layoutError.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);

                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);

                    // A failed host lookup is treated as no connection and gets the no-internet
                    // message. Any other error code gets the generic load-failure text.
                    if (errorCode == ERROR_HOST_LOOKUP) {
                        showNoInternetError();
                    } else {
                        showError(getString(R.string.failed_load_data));
                    }
                }
            });
            reload();
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateViews();
    }

    private void updateViews() {
        TextView tv1 = (TextView) findViewById(R.id.titleText);
        tv1.setTextColor(colorAccent);

        ImageView iv1 = (ImageView) findViewById(R.id.homeIcon);
        iv1.setColorFilter(colorAccent);

        ImageView iv2 = (ImageView) findViewById(R.id.refreshIcon);
        iv2.setColorFilter(colorAccent);

        TextView tv2 = (TextView) findViewById(R.id.textError);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tv2.setTextColor(getResources().getColor(config.getErrorTextColor()));
    }

    private void reload() {
        // When offline, no load is attempted at all and the error panel is shown directly.
        if (ConnectionHelper.isConnected(this)) {
            webView.loadUrl(url);
        } else {
            showNoInternetError();
        }
    }

    private void showNoInternetError() {
        showError(getString(R.string.error_no_internet_connection));
    }

    private void showError(String error) {
        textError.setText(error);
        layoutError.setVisibility(View.VISIBLE);
        // The WebView is hidden while the error panel is visible. onPageStarted reverses this on
        // the next load.
        webView.setVisibility(View.GONE);
    }

    /**
     * Public with a View parameter, the form that layout onClick attributes use. It only closes
     * this screen.
     */
    public void home_OnClick(View view) {
        finish();
    }

    public void refresh_OnClick(View view) {
        reload();
    }
}
