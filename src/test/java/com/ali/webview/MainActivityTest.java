/*
 * Builds the item screen for index 1 straight from an intent and checks its background image and
 * its placement below R.id.poweredLayout. It also checks a status bar darkened twice from the
 * item's primary color. Each of its three buttons must start the web screen with the matching
 * link, the matching title and the same index.
 */
package com.ali.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ali.webview.activity.MainActivity;
import com.ali.webview.activity.WebActivity;
import com.ali.webview.config.Config;
import com.ali.webview.config.ConfigItem;
import com.ali.webview.helper.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The item screen in its item's colors, whose three buttons open that item's links. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsItemOneAndOpensItsLinks() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_ID, 1)).setup().get();
        ConfigItem item = Config.getInstance().getItem(1);

        ImageView background = activity.findViewById(R.id.background);
        // The background must come from this item's resource, which shows that the index extra,
        // not a default, chose the item.
        assertEquals(item.getBackgroundImageId(), shadowOf(background.getDrawable()).getCreatedFromResId());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) background.getLayoutParams();
        assertEquals(R.id.poweredLayout, params.getRules()[RelativeLayout.BELOW]);
        int primary = activity.getResources().getColor(item.getColorPrimary());
        // Darkening twice keeps 64% of each channel; for example, a channel of 200 becomes 160 and
        // then 128.
        assertEquals(Utils.getDarkerColor(Utils.getDarkerColor(primary)), activity.getWindow().getStatusBarColor());

        // Each row holds the button id, the item's link resource, and the title string the web
        // screen should receive.
        int[][] buttons = {{R.id.button1, item.getOrderLink(), R.string.order},
                {R.id.button2, item.getFindLink(), R.string.find},
                {R.id.button3, item.getInfoLink(), R.string.info}};
        for (int[] button : buttons) {
            activity.findViewById(button[0]).performClick();
            // getNextStartedActivity consumes the intent it returns, so each click is checked only
            // against the intent it started.
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(activity.getString(button[1]), web.getStringExtra(MainActivity.EXTRA_URL));
            assertEquals(activity.getString(button[2]), web.getStringExtra(MainActivity.EXTRA_ACTIVITY_NAME));
            assertEquals(1, web.getIntExtra(MainActivity.EXTRA_ID, -1));
        }
    }
}
