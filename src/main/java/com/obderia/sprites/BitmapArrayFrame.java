package com.obderia.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Each frame is a separate bitmap. The size is taken from the first bitmap, so all frames are
 * assumed to share it.
 */
public final class BitmapArrayFrame extends SpriteFrame {

    private final Rect bounds = new Rect();
    private Bitmap[] frames;

    /**
     * Constructor. Creates a new looping BitmapArrayFrame starting at frame 0.
     *
     * @param currentFrame Unused; the animation starts at frame 0.
     * @param frames        An array of bitmaps for frames from which to compose a sprite.
     * @param loop         Unused; the animation always loops.
     */
    public BitmapArrayFrame(int currentFrame, Bitmap[] frames, boolean loop) {
        // Both arguments are ignored. The animation starts at frame 0 and always loops.
        this(0, frames);
        this.looping = true;
    }


    /**
     * Constructor. Sets up the frame and all default values.
     *
     * @param frames An array of bitmaps from which to compose the frame animation.
     */
    private BitmapArrayFrame(int startFrame, Bitmap[] frames) {
        this.currentFrame = startFrame;
        // An empty array throws on frames[0]. frameCount is frames.length, which is used for
        // wrapping in advance.
        this.frameCount = frames.length;
        this.frames = frames;
        this.frameWidth = frames[0].getWidth();
        this.frameHeight = frames[0].getHeight();
        this.lastFrameTime = GameClock.getElapsedMillis();
        // Fixed at 100 ms per frame, which is about 10 frames per second of game-clock time.
        this.frameDuration = 100;
        this.playState = 0;
        this.paint = new Paint();
    }

    /**
     * Gets the position of the SpriteFrame (where to draw it).
     *
     * @return The SpriteFrame's position.
     */
    @Override
    final Vec2 getPosition() {
        return this.owner.position;
    }

    @Override
    public final void setRotation(int rotation) {
        this.rotation = rotation - baseAngle;
    }

    /**
     * Draws the SpriteFrame to a canvas. Bitmaps must be loaded.
     *
     * @param canvas The Canvas on which to draw the SpriteFrame.
     */
    @Override
    public final void draw(Canvas canvas) {

        if (this.visible) {

            if (this.rotation == 0) {
                canvas.drawBitmap(this.frames[this.currentFrame], (int) getPosition().x, (int) getPosition().y, this.paint);
            } else {
                final Matrix rotator = new Matrix();
                if (this.rotation != 0)
                    rotator.postRotate(this.rotation, this.getBounds().centerX(), this.getBounds().centerY());
                // The whole frame bitmap is rotated into a new bitmap on every call. The bitmap
                // size is frameWidth by frameHeight from frame 0.
                final Bitmap rotated = Bitmap.createBitmap(this.frames[this.currentFrame], 0, 0, frameWidth, frameHeight, rotator, true);
                canvas.drawBitmap(rotated, (int) getPosition().x, (int) getPosition().y, this.paint);
            }
        }
    }

    /**
     * Gets the bounding box of the SpriteFrame for collision testing.
     *
     * @return The SpriteFrame's Rect bounding box.
     */
    @Override
    public final Rect getBounds() {
        bounds.set((int) getPosition().x, (int) getPosition().y, (int) getPosition().x + frameWidth,
                (int) getPosition().y + frameHeight);
        return bounds;
    }

    /**
     * Advances this SpriteFrame to the next frame.
     */
    @Override
    public final void advance() {
        if (GameClock.getElapsedMillis() > this.lastFrameTime + this.frameDuration) {

            this.lastFrameTime = GameClock.getElapsedMillis();

            // When looping is forced true, playState never becomes 1, so this check always passes.
            if (this.currentFrame < this.frameCount && this.playState != 1)
                this.currentFrame++;

            if (this.currentFrame >= this.frameCount && this.looping == true)
                this.currentFrame = 0;

            if (this.currentFrame >= this.frameCount && this.looping == false) {
                this.currentFrame = 0;
                this.playState = 1;
            }
        }
    }

}
