/*
 * Starts whichever activity the package's launch intent names, not a fixed class, and checks that
 * it is the entry screen. It must have one equally weighted button per item and a title in the
 * first item's colors. Tapping a button must start that item's splash, and the show helper must
 * restart the entry screen as a fresh task.
 */
package com.ali.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.webview.activity.AggregatorActivity;
import com.ali.webview.activity.MainActivity;
import com.ali.webview.activity.SecondSplashActivity;
import com.ali.webview.config.Config;
import com.ali.webview.config.ConfigItem;
import com.ali.webview.helper.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Android starts the launcher activity, the entry screen with one button per item. */
@RunWith(RobolectricTestRunner.class)
public class AggregatorActivityTest {
    @Test
    public void launcherShowsOneButtonPerItemAndOpensTheChosenSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the launch intent resolved from the manifest, so asSubclass
        // throws here if the launcher entry does not name an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();

        LinearLayout content = activity.findViewById(R.id.content);
        assertEquals(Config.getInstance().getCount(), content.getChildCount());
        for (int i = 0; i < content.getChildCount(); i++) {
            // A weight of 1 on every child matches the fixed, non-scrollable mode that Config
            // currently sets.
            assertEquals(1f, ((LinearLayout.LayoutParams) content.getChildAt(i).getLayoutParams()).weight, 0f);
        }
        ConfigItem first = Config.getInstance().getItem(0);
        TextView title = activity.findViewById(R.id.choose_background);
        assertEquals(context.getResources().getColor(first.getColorAccent()), title.getCurrentTextColor());
        int primary = context.getResources().getColor(first.getColorPrimary());
        // The title background is the first item's primary color darkened once. For example, a
        // primary of 0xFF3366CC would be expected as 0xFF2851A3.
        assertEquals(Utils.getDarkerColor(primary), ((ColorDrawable) title.getBackground()).getColor());

        // Tapping the child at index 1 must pass that index, not the item, to the splash under the
        // same extra key the item screens read.
        content.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondSplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(MainActivity.EXTRA_ID, -1));

        AggregatorActivity.show(activity);
        Intent root = shadowOf(activity).getNextStartedActivity();
        assertEquals(AggregatorActivity.class.getName(), root.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, root.getFlags());
    }
}
