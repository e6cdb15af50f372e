/*
 * Animates a horizontal strip of equal-width frames held in one bitmap, drawing the current frame
 * at the owning sprite's position. advance steps currentFrame once per frameDuration of game-clock
 * time, wrapping when looping, or resetting to 0 and setting playState to 1 so later calls stop
 * stepping. owner must be set before draw or getBounds, since both read its position; the shown
 * subclasses' constructors fill the frame fields.
 */
package com.obderia.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public class SpriteFrame {

    protected int currentFrame;
    protected int frameCount;
    protected int frameWidth, frameHeight;
    protected int playState;
    protected int frameOffset = 0;
    protected Bitmap bitmap;
    protected long lastFrameTime, frameDuration;
    protected int drawCount = 0;
    protected int rotation = 0;
    public Paint paint;
    public int baseAngle;
    public AnimatedSprite owner;
    public boolean looping;
    public boolean paused = false;
    public boolean visible = true;
    /**
     * Reused by each getBounds call, so a Rect returned earlier changes on the next call.
     */
    private final Rect bounds = new Rect();

    /**
     * Gets the position of the SpriteFrame (where to draw it).
     *
     * @return The SpriteFrame's position.
     */
    Vec2 getPosition() {
        return owner.position;
    }

    public void setRotation(int rotation) {
            // Stored relative to baseAngle; for example 90 with baseAngle 90 gives 0, which takes
            // the unrotated draw path.
            this.rotation = rotation - baseAngle;
    }

    /**
     * Draws the SpriteFrame to a canvas. Bitmaps must be loaded.
     *
     * @param canvas The Canvas on which to draw the SpriteFrame.
     */
    public void draw(Canvas canvas) {

        if (this.visible) {

            if (this.rotation == 0) {
                // The source rect picks column currentFrame: with frameWidth 32 and currentFrame 2
                // it spans x 64 to 96.
                canvas.drawBitmap(this.bitmap, new Rect(frameWidth * currentFrame, 0, frameWidth * currentFrame + frameWidth, frameHeight),
                        new Rect((int) getPosition().x, (int) getPosition().y, (int) getPosition().x + frameWidth, (int) getPosition().y + frameHeight),
                        this.paint);
            } else {
                final Matrix rotator = new Matrix();
                if (this.rotation != 0)
                    rotator.postRotate(this.rotation, this.getBounds().centerX(), this.getBounds().centerY());
                // Crops the same frame column and applies the rotation matrix, so each rotated
                // draw makes a new bitmap.
                final Bitmap rotated = Bitmap.createBitmap(this.bitmap, (frameWidth * currentFrame), 0, frameWidth, frameHeight, rotator, true);
                canvas.drawBitmap(rotated, (int) getPosition().x, (int) getPosition().y, this.paint);
            }
        }
    }

    /**
     * Gets the bounding box of the SpriteFrame for collision testing.
     *
     * @return The SpriteFrame's Rect bounding box.
     */
    public Rect getBounds() {
        bounds.set((int) getPosition().x, (int) getPosition().y, (int) getPosition().x + frameWidth,
                (int) getPosition().y + frameHeight);
        return bounds;
    }

    /**
     * Advances this SpriteFrame to the next frame.
     */
    public void advance() {
        if (GameClock.getElapsedMillis() > this.lastFrameTime + this.frameDuration) {

            this.lastFrameTime = GameClock.getElapsedMillis();

            if (this.currentFrame < this.frameCount && this.playState != 1)
                this.currentFrame++;

            // With 4 frames, a step from 3 gives 4, which wraps to 0 when looping; otherwise it
            // resets to 0 and playState 1 stops further steps.
            if (this.currentFrame >= this.frameCount && this.looping == true)
                this.currentFrame = 0;

            if (this.currentFrame >= this.frameCount && this.looping == false) {
                this.currentFrame = 0;
                this.playState = 1;
            }
        }
    }
}
