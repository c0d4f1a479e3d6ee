/*
 * Builds a launcher screen with one image button for each configured item. Tapping a button opens
 * SecondSplashActivity for that item's index, and that screen then leads on to MainActivity for
 * the same index. The header and status bar colors come from item 0 only, and the scrollable flag
 * from Config picks the layout variant.
 */
package com.ali.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.webview.R;
import com.ali.webview.config.Config;
import com.ali.webview.config.ConfigItem;
import com.ali.webview.helper.Utils;

public class AggregatorActivity extends AppCompatActivity {
    private int colorPrimary;
    private int colorAccent;
    private boolean isScrollable = false;
    Config config = Config.getInstance();

    // Static
    public static void show(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, AggregatorActivity.class);
            // NEW_TASK plus CLEAR_TASK replaces the whole task with this screen, so Back does not
            // return to the calling activity. CLEAR_TASK needs API 11, so on older devices the
            // caller is finished by hand instead.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This local ConfigItem hides the Config field of the same name. Colors always come from
        // the first item, whatever the item count.
        ConfigItem config = Config.getInstance().getItem(0);
        isScrollable = Config.getInstance().getScrollable();

        setContentView(isScrollable ? R.layout.activity_agregation_scrollable : R.layout.activity_agregation);

        colorPrimary = getResources().getColor(config.getColorPrimary());
        colorAccent = getResources().getColor(config.getColorAccent());
        // Each step darkens the color once more: the primary color for the screen, a darker one
        // behind the header text, and darker again for the status bar.
        int toolbarColor = Utils.getDarkerColor(colorPrimary);

        TextView toolbar = (TextView) findViewById(R.id.choose_background);
        toolbar.setTextColor(colorAccent);
        toolbar.setBackgroundColor(toolbarColor);

        int statusbarColor = Utils.getDarkerColor(toolbarColor);
        Utils.ColorTint tinting = Utils.getStatusbarTinting(statusbarColor);

        Utils.updateStatusbarColor(getWindow(), statusbarColor, tinting);

        fillAgregation();
    }

    private void fillAgregation() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.content);

        for (int i = 0; i < config.getCount(); i++) {
            // The index is copied into a final local so the anonymous listener captures this
            // iteration's value rather than the loop variable.
            final int idx = i;
            ConfigItem item = config.getItem(i);
            View v = LayoutInflater.from(this).inflate(R.layout.layout_button, layout, false);

            ImageView ib = (ImageView) v.findViewById(R.id.button);
            ib.setImageResource(item.getButtonImageId());
            ib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toNextScreen(idx);
                }
            });

            //no need on scrollable variant
            LinearLayout.LayoutParams lp;
            // In the scrollable layout each button is full width, and adjustViewBounds makes it as
            // tall as its image's aspect ratio. Otherwise height 0 with weight 1 splits the
            // container evenly, so three items each get a third of the height.
            if (isScrollable) {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ib.setAdjustViewBounds(true);
            } else
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.f);

            layout.addView(v, lp);
        }
    }

    private void toNextScreen(int idx) {
        SecondSplashActivity.show(this, idx);
    }
}
