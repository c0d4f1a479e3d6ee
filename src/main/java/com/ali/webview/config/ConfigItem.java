/*
 * An immutable value that holds Android resource ids rather than resolved values; callers turn
 * them into colors, drawables or strings through Resources, as the tests do with getColor and
 * getString. Nothing checks the ids, so a wrong or swapped id only shows up when it is resolved.
 */
package com.ali.webview.config;

/**
 * One configured item, as resource ids: its colors, its images and its three links.
 */
public class ConfigItem {
    private final int colorPrimary;
    private final int colorAccent;
    private final int errorTextColor;
    private final int buttonImageId;
    private final int backgroundImageId;
    private final int orderLink;
    private final int findLink;
    private final int infoLink;

    /**
     * Argument order matters because every parameter is an int: swapping two links or two colors
     * still compiles and silently shows the wrong one.
     */
    public ConfigItem(int colorPrimary, int colorAccent, int errorTextColor, int buttonImageId,
                      int backgroundImageId, int orderLink, int findLink, int infoLink) {
        this.colorPrimary = colorPrimary;
        this.colorAccent = colorAccent;
        this.errorTextColor = errorTextColor;
        this.buttonImageId = buttonImageId;
        this.backgroundImageId = backgroundImageId;
        this.orderLink = orderLink;
        this.findLink = findLink;
        this.infoLink = infoLink;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public int getColorAccent() {
        return colorAccent;
    }

    public int getErrorTextColor() {
        return errorTextColor;
    }

    public int getButtonImageId() {
        return buttonImageId;
    }

    public int getBackgroundImageId() {
        return backgroundImageId;
    }

    public int getOrderLink() {
        return orderLink;
    }

    public int getFindLink() {
        return findLink;
    }

    public int getInfoLink() {
        return infoLink;
    }
}
