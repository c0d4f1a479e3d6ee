/*
 * Holds one eagerly built list of items and a layout flag, shared through a single instance and
 * read by index. Valid indexes run from 0 to getCount() - 1, and any other index throws
 * ArrayIndexOutOfBoundsException.
 */
package com.ali.webview.config;

import com.ali.webview.R;

/**
 * The configured items, one button each on the entry screen. The two items here are placeholders.
 */
public class Config {
    private static final Config instance = new Config();

    /**
     * The array order is the index order the screens pass around, so position 1 is the second
     * entry here. Each entry's arguments follow the ConfigItem constructor order: three colors,
     * two images, then the order, find and info links.
     */
    private final ConfigItem[] items = {
            new ConfigItem(R.color.primary_1, R.color.accent_1, R.color.error_text_1,
                    R.drawable.button_item_1, R.drawable.background_1,
                    R.string.order_link_1, R.string.find_link_1, R.string.info_link_1),
            new ConfigItem(R.color.primary_2, R.color.accent_2, R.color.error_text_2,
                    R.drawable.button_item_2, R.drawable.background_2,
                    R.string.order_link_2, R.string.find_link_2, R.string.info_link_2)
    };
    // Fixed: the buttons share the screen equally. Scrollable: each keeps its image's height.
    private final boolean scrollable = false;

    public static Config getInstance() {
        return instance;
    }

    public ConfigItem getItem(int index) {
        return items[index];
    }

    public int getCount() {
        return items.length;
    }

    public boolean getScrollable() {
        return scrollable;
    }
}
