/*
 * Launches the web screen with the second item's find link and checks both sides of the connection
 * check. Online, it loads the link, shows the title in the accent color, and toggles the progress
 * view as the page starts and finishes. Offline, it skips loading, hides the web view and shows an
 * error panel whose text follows the error code. A reload or refresh click loads the link again
 * once the network is back, and the home icon closes the screen.
 */
package com.ali.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ali.webview.activity.MainActivity;
import com.ali.webview.activity.WebActivity;
import com.ali.webview.config.Config;
import com.ali.webview.config.ConfigItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web screen loads the item's link, and shows its errors in place of the page. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * The fields are rebuilt for each test instance, so the link is read from resources before
     * every call to start.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConfigItem item = Config.getInstance().getItem(1);
    private final String url = context.getString(item.getFindLink());

    /**
     * Sends the same three extras an item screen button does: the link, the title text and the
     * item index.
     */
    private WebActivity start() {
        return Robolectric.buildActivity(WebActivity.class, new Intent(context, WebActivity.class)
                .putExtra(MainActivity.EXTRA_URL, url)
                .putExtra(MainActivity.EXTRA_ACTIVITY_NAME, context.getString(R.string.find))
                .putExtra(MainActivity.EXTRA_ID, 1)).setup().get();
    }

    @Test
    public void onlineLoadsTheLinkWithProgressWhileThePageStarts() {
        WebActivity activity = start();
        WebView webView = activity.findViewById(R.id.webView1);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        TextView title = activity.findViewById(R.id.titleText);
        assertEquals(context.getString(R.string.find), title.getText().toString());
        assertEquals(context.getResources().getColor(item.getColorAccent()), title.getCurrentTextColor());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The client's callbacks are called directly here, so these asserts check only how the
        // client switches the progress and error views.
        client.onPageStarted(webView, url, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.error).getVisibility());
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void errorsShowInThePanelUntilAReloadOnlineAndHomeCloses() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // Clearing the active network before the start makes ConnectionHelper report offline when
        // the screen is created; the saved value is put back later for the reload.
        shadowOf(manager).setActiveNetworkInfo(null);
        WebActivity activity = start();
        WebView webView = activity.findViewById(R.id.webView1);
        TextView textError = activity.findViewById(R.id.textError);
        String noConnection = context.getString(R.string.error_no_internet_connection);

        // An offline start must not load anything, so the last loaded URL stays null.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertEquals(noConnection, textError.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(context.getResources().getColor(item.getErrorTextColor()), textError.getCurrentTextColor());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A connection error maps to the failed-load text, while a host lookup error maps back to
        // the no-connection text, so the panel text depends on the error code.
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "", url);
        assertEquals(context.getString(R.string.failed_load_data), textError.getText().toString());
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "", url);
        assertEquals(noConnection, textError.getText().toString());

        shadowOf(manager).setActiveNetworkInfo(online);
        activity.findViewById(R.id.reload).performClick();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // Loading a blank page first means the refresh check can only pass if the click loads the
        // link again, since the last URL would otherwise already equal the link.
        webView.loadUrl("about:blank");
        activity.findViewById(R.id.refreshIcon).performClick();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.homeIcon).performClick();
        assertTrue(activity.isFinishing());
    }
}
