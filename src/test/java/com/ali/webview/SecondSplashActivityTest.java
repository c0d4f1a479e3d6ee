/*
 * Drives the splash for index 1 through Robolectric's main looper to pin down the one-second
 * hand-off to the item screen. Nothing may start at 999 ms after creation, and the switch must
 * happen at 1000 ms. A deadline that passes while the splash is paused must wait for the resume.
 */
package com.ali.webview;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.ImageView;

import com.ali.webview.activity.MainActivity;
import com.ali.webview.activity.SecondSplashActivity;
import com.ali.webview.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The chosen item's splash, replaced by its item screen one second later. */
@RunWith(RobolectricTestRunner.class)
public class SecondSplashActivityTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh controller, and
     * the activity is only created when a test calls setup.
     */
    private final ActivityController<SecondSplashActivity> controller = Robolectric.buildActivity(SecondSplashActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), SecondSplashActivity.class).putExtra(MainActivity.EXTRA_ID, 1));

    @Test
    public void showsTheItemThenOpensItsScreenAfterOneSecond() {
        long created = SystemClock.uptimeMillis();
        SecondSplashActivity activity = controller.setup().get();
        ImageView background = activity.findViewById(R.id.background);
        assertEquals(Config.getInstance().getItem(1).getBackgroundImageId(), shadowOf(background.getDrawable()).getCreatedFromResId());

        // Showing the screen takes a frame of the clock, so the second counts from its creation.
        ShadowLooper.idleMainLooper(created + 999 - SystemClock.uptimeMillis(), MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        // At the deadline the splash must both close itself and start the item screen.
        assertTrue(activity.isFinishing());
        assertStartedMainActivityForItem1(activity);
    }

    @Test
    public void pausedWhenTheSecondIsUpSwitchesOnResume() {
        // The splash is paused before its second is up, and the idle then runs past the deadline,
        // yet nothing may start until the resume.
        SecondSplashActivity activity = controller.setup().pause().get();
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());

        controller.resume();
        assertStartedMainActivityForItem1(activity);
    }

    /**
     * Reads and consumes the next started intent, so it serves one switch per call.
     */
    private static void assertStartedMainActivityForItem1(SecondSplashActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(MainActivity.EXTRA_ID, -1));
    }
}
