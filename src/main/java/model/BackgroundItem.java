/*
 * Wraps one immutable int resource id, read back through getImageResId.
 */
package model;

public class BackgroundItem {
    private final int imageResId;

    public BackgroundItem(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getImageResId() {
        return imageResId;
    }
}
