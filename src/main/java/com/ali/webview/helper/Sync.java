/*
 * Wraps one Runnable, and each call to next posts it again to the main looper, so two calls run it
 * twice; nothing here cancels a post.
 */
package com.ali.webview.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task once on the main thread after a delay.
 */
public class Sync {
    private final Runnable runnable;

    public Sync(Runnable runnable) {
        this.runnable = runnable;
    }

    public void next(long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, millis);
    }
}
