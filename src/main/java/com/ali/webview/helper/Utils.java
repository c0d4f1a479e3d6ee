/*
 * Stateless color helpers that darken a color, pick the status bar icon tint from the color's
 * luminance, and apply both to a window, skipping whatever the running API level lacks.
 */
package com.ali.webview.helper;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.Window;

/**
 * Color helpers shared by the screens that draw their own bars.
 */
public class Utils {
    /** The status bar icons' color. */
    public enum ColorTint {
        LIGHT, DARK
    }

    /** One darkening step: each channel at 80%, alpha kept. */
    public static int getDarkerColor(int color) {
        // Each channel is truncated, so 255 becomes 204 and 1 becomes 0; applying the method twice
        // keeps 64%, as the item screen's status bar does.
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.8f),
                (int) (Color.green(color) * 0.8f), (int) (Color.blue(color) * 0.8f));
    }

    /** Dark icons on a light bar, light icons on a dark one. */
    public static ColorTint getStatusbarTinting(int color) {
        // Luminance runs from 0 to 1, and a value of exactly 0.5 still gets light icons.
        return ColorUtils.calculateLuminance(color) > 0.5 ? ColorTint.DARK : ColorTint.LIGHT;
    }

    /** The status bar color exists from API 21, dark icons from API 23. */
    public static void updateStatusbarColor(Window window, int color, ColorTint tinting) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light status bar bit is set or cleared, so other system UI flags already on
            // the decor view are kept.
            decor.setSystemUiVisibility(tinting == ColorTint.DARK
                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
