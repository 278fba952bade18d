package com.taltevo.android.sdk.widget.dialog;

/**
 * A row of a {@link BottomDialog}. The title is given as text or as a string resource. Styles:
 * 0 a plain action, 1 a warning action (red), 2 a tip (small grey text).
 */
public class BottomDialogItem {
    static final int STYLE_NORMAL = 0;
    static final int STYLE_WARNING = 1;
    static final int STYLE_TIP = 2;

    public int id;
    String title;
    int titleRes;
    int style;

    public BottomDialogItem(int id, String title, int style) {
        this.id = id;
        this.title = title;
        this.style = style;
    }

    public BottomDialogItem(int id, int titleRes, int style) {
        this.id = id;
        this.titleRes = titleRes;
        this.style = style;
    }

    public BottomDialogItem(int id, int titleRes) {
        this(id, titleRes, STYLE_NORMAL);
    }

    public int getId() {
        return id;
    }
}
