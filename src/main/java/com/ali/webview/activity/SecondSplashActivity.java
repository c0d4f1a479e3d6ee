/*
 * Shows one configured item's background image full screen for about one second, then finishes and
 * opens MainActivity with the same index. If the delay ends while the activity is paused, the
 * switch waits until the next onResume. This keeps the next screen from being launched from the
 * background.
 */
package com.ali.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.ali.webview.R;
import com.ali.webview.config.Config;
import com.ali.webview.config.ConfigItem;
import com.ali.webview.helper.Sync;

public class SecondSplashActivity extends AppCompatActivity {
    /**
     * Set by onPause and cleared by onResume. The delayed callback reads it to decide whether to
     * switch now or defer.
     */
    private boolean isPaused = false;
    private boolean isNeedMainStart = false;
    private int id = 0;

    // Static
    public static void show(Activity activity, int id) {
        if (activity != null) {
            Intent intent = new Intent(activity, SecondSplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(MainActivity.EXTRA_ID, id);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // From API 16 the layout extends under the status bar, so the image can cover the
            // whole screen.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_second_splash);

        id = getIntent() != null ? getIntent().getIntExtra(MainActivity.EXTRA_ID, 0) : 0;
        ConfigItem config = Config.getInstance().getItem(id);
        ImageView iv = (ImageView) findViewById(R.id.background);
        // here we set second background to layout
        iv.setImageResource(config.getBackgroundImageId());

        // here we change activity after 1 second
        new Sync(new Runnable() {
            @Override
            public void run() {
                if (!isPaused) { // and if activity was stopped, so we store state of running activity
                    // if all ok - logic next to next screen
                    toNextScreen();
                } else {
                    // in this case we start activity in onResume() method
                    isNeedMainStart = true;
                }
            }
        }).next(1000);
    }

    private void toNextScreen() {
        // finish() only schedules the close, so this activity is still a valid context for
        // starting MainActivity on the next line.
        finish();
        MainActivity.show(this, id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // This is true only when the one-second callback ran while the activity was paused, so the
        // deferred switch happens here.
        if (isNeedMainStart) {
            toNextScreen();
        }
    }
}
