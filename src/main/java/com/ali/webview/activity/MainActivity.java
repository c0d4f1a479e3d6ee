/*
 * Shows the home screen for one configured item, chosen by the integer extra the screen is started
 * with. The screen has a background image, a colored header and bottom bar, and three tinted
 * buttons. Each button opens WebActivity with that item's order, find or info link, a title string
 * and the same index, so the web screen uses matching colors. The EXTRA_ keys defined here are the
 * intent keys that the other activities in this package read.
 */
package com.ali.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ali.webview.R;
import com.ali.webview.config.Config;
import com.ali.webview.config.ConfigItem;
import com.ali.webview.helper.Utils;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index into Config's items. It stays 0 when the intent carries no id.
     */
    private int id = 0;
    public static final String EXTRA_ACTIVITY_NAME = "activity_name";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_ID = "id";

    @ColorInt
    private int colorPrimary;
    @ColorInt
    private int colorAccent;
    private ImageView backgroundView;

    private ConfigItem config;

    // Static
    public static void show(Activity activity, int id) {
        if (activity != null) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike AggregatorActivity.show, this does not clear the existing task.
            intent.putExtra(EXTRA_ID, id);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (getIntent() != null) {
            id = getIntent().getIntExtra(EXTRA_ID, 0);
        }

        backgroundView = (ImageView) findViewById(R.id.background);
        // A boolean resource decides whether the background image sits below the header bar
        // instead of starting at the top. The rule is added only if the view already has
        // RelativeLayout params.
        if (getResources().getBoolean(R.bool.isBackgroundBellowToolbar)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backgroundView.getLayoutParams();
            if (params != null) {
                params.addRule(RelativeLayout.BELOW, R.id.poweredLayout);
            }
        }

        config = Config.getInstance().getItem(id);

        colorPrimary = getResources().getColor(config.getColorPrimary());
        colorAccent = getResources().getColor(config.getColorAccent());
        // The toolbar is one step darker than the screen color, and the status bar is one step
        // darker still. The other screens use the same chain.
        int toolbarColor = Utils.getDarkerColor(colorPrimary);

        ViewGroup toolbar = (ViewGroup) findViewById(R.id.poweredLayout);
        toolbar.setBackgroundColor(toolbarColor);

        ViewGroup bottomBar = (ViewGroup) findViewById(R.id.bottomBar);
        bottomBar.setBackgroundColor(toolbarColor);

        int statusbarColor = Utils.getDarkerColor(toolbarColor);
        Utils.ColorTint tinting = Utils.getStatusbarTinting(statusbarColor);

        Utils.updateStatusbarColor(getWindow(), statusbarColor, tinting);

        ImageView button1 = (ImageView) findViewById(R.id.button1);
        ImageView button2 = (ImageView) findViewById(R.id.button2);
        ImageView button3 = (ImageView) findViewById(R.id.button3);

        // All three buttons share this activity's onClick, which tells them apart by view id.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);

        updateViews();
    }

    private void updateViews() {
        View v = findViewById(R.id.layoutMain);
        v.setBackgroundColor(colorPrimary);

        ImageView iv = (ImageView) findViewById(R.id.button1);
        // The accent color is applied as a color filter, which tints the button images.
        iv.setColorFilter(colorAccent);

        ImageView iv1 = (ImageView) findViewById(R.id.button2);
        iv1.setColorFilter(colorAccent);

        ImageView iv2 = (ImageView) findViewById(R.id.button3);
        iv2.setColorFilter(colorAccent);

        ImageView iv3 = (ImageView) findViewById(R.id.background);
        iv3.setImageResource(config.getBackgroundImageId());
    }

    @Override
    public void onClick(View v) {
        // Any exception while resolving the link strings or starting WebActivity is printed and
        // the click is dropped, so the app stays on this screen.
        try {
            Intent intent = new Intent(this, WebActivity.class);
            if (v.getId() == R.id.button1) {
                intent.putExtra(EXTRA_URL, getString(config.getOrderLink()));
                intent.putExtra(EXTRA_ACTIVITY_NAME, getString(R.string.order));
                intent.putExtra(EXTRA_ID, id);
            } else if (v.getId() == R.id.button2) {
                intent.putExtra(EXTRA_URL, getString(config.getFindLink()));
                intent.putExtra(EXTRA_ACTIVITY_NAME, getString(R.string.find));
                intent.putExtra(EXTRA_ID, id);
            } else if (v.getId() == R.id.button3) {
                intent.putExtra(EXTRA_URL, getString(config.getInfoLink()));
                intent.putExtra(EXTRA_ACTIVITY_NAME, getString(R.string.info));
                intent.putExtra(EXTRA_ID, id);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
