package com.obderia.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A sprite which draws either a normal or an
 * alternate bitmap.
 */
public final class ToggleSprite {

    public Bitmap normalBitmap;
    public Bitmap alternateBitmap;
    public int index;
    private boolean useNormal = true;
    private boolean visible = true;
    private Vec2 position = new Vec2();

    /**
     * Draws a ToggleSprite using the appropriate currently
     * set Bitmap value.
     *
     * @param canvas The Canvas to which the ToggleSprite should be drawn.
     */
    public final void draw(Canvas canvas) {

        if (this.visible) {
            if (this.useNormal) {
                canvas.drawBitmap(this.normalBitmap, this.position.x, this.position.y, null);
            } else {
                canvas.drawBitmap(this.alternateBitmap, this.position.x, this.position.y, null);
            }
        }
    }

    /**
     * Sets the Vec2 which holds the position at which
     * the sprite should be drawn (top left).
     *
     * @param position The sprite's position.
     */
    public final void setPosition(Vec2 position) {
        this.position = position;
    }

    /**
     * Tests whether a given X / Y screen coordinate intersects
     * this ToggleSprite's position and its bounds.
     * <p/>
     * Returns true if the point falls within the bounds of the
     * tile, false otherwise.
     *
     * @param x The X coordinate to test.
     * @param y The Y coordinate to test.
     * @return True if the given coordinate falls within the
     *         ToggleSprite's position and bounds, false otherwise.
     */
    public final boolean hitTest(int x, int y) {
        // Halving and then doubling rounds odd widths down, so a 33-pixel bitmap gives a 32x32
        // square. Height is ignored.
        final int halfWidth = this.normalBitmap.getWidth() / 2;
        final Rect tile = new Rect((int) this.position.x, (int) this.position.y,
                (int) this.position.x + (halfWidth << 1), (int) this.position.y
                + (halfWidth << 1));
        // Rect.contains excludes the right and bottom edges.
        return tile.contains(x, y);
    }
}
