/*
 * Panel layout settings: panel area width and height, a screen origin and grid count, a theme
 * colour, and byte flags for transparency and auto layout. It is a plain bean with getters and
 * setters only. Every field is a nullable wrapper with no default, and nothing checks ranges or
 * units.
 */
package com.taltevo.rest.portal;

public class PortalPanelConfig {
    private Integer panelAreaWidth;
    private Integer panelAreaHeight;

    /**
     * The screen origin X and Y and the grid count are independent values; this class does not
     * relate them to the panel area size.
     */
    private Integer screenOriginX;
    private Integer screenOriginY;
    private Integer screenGridCount;

    /**
     * The theme colour is a free-form string with no format check.
     */
    private String themeColor;
    /**
     * panelTransparent and autoLayout are Byte flags whose allowed values are not enforced here.
     */
    private Byte panelTransparent;
    private Byte autoLayout;

    public Integer getPanelAreaWidth() {
        return panelAreaWidth;
    }

    public void setPanelAreaWidth(Integer panelAreaWidth) {
        this.panelAreaWidth = panelAreaWidth;
    }

    public Integer getPanelAreaHeight() {
        return panelAreaHeight;
    }

    public void setPanelAreaHeight(Integer panelAreaHeight) {
        this.panelAreaHeight = panelAreaHeight;
    }

    public Integer getScreenGridCount() {
        return screenGridCount;
    }

    public void setScreenGridCount(Integer screenGridCount) {
        this.screenGridCount = screenGridCount;
    }

    public Integer getScreenOriginX() {
        return screenOriginX;
    }

    public void setScreenOriginX(Integer screenOriginX) {
        this.screenOriginX = screenOriginX;
    }

    public Integer getScreenOriginY() {
        return screenOriginY;
    }

    public void setScreenOriginY(Integer screenOriginY) {
        this.screenOriginY = screenOriginY;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public Byte getPanelTransparent() {
        return panelTransparent;
    }

    public void setPanelTransparent(Byte panelTransparent) {
        this.panelTransparent = panelTransparent;
    }

    public Byte getAutoLayout() {
        return autoLayout;
    }

    public void setAutoLayout(Byte autoLayout) {
        this.autoLayout = autoLayout;
    }
}
