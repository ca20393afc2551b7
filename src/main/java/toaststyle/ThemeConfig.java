package toaststyle;

/**
 * Where a toast appears: gravity, offsets in px and margins as a fraction of the screen. It
 * refines the style it is given, of which only the placement is kept, so the new one replaces it.
 */
public class ThemeConfig {
    public final int gravity;
    public final int xOffset;
    public final int yOffset;
    public final float horizontalMargin;
    public final float verticalMargin;

    public ThemeConfig(ThemeConfig base, int gravity, int xOffset, int yOffset,
                       float horizontalMargin, float verticalMargin) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }
}
