package com.obderia.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Frames sit side by side in one bitmap strip, all the same width.
 */
public final class SpriteSheetFrame extends SpriteFrame {

    private final Rect bounds = new Rect();

    /**
     * Constructor. Sets up the frame and all default values.
     *
     * @param frames The number of frames in the bitmap strip.
     */
    private SpriteSheetFrame(int startFrame, int frames, Bitmap bitmap) {
        this.currentFrame = startFrame;
        this.frameCount = frames;
        // Integer division. A 100-pixel strip with 3 frames gives frameWidth 33, and the last
        // pixel column is never drawn. Zero frames throws ArithmeticException.
        this.frameWidth = bitmap.getWidth() / this.frameCount;
        this.frameHeight = bitmap.getHeight();
        this.bitmap = bitmap;
        this.lastFrameTime = GameClock.getElapsedMillis();
        this.frameDuration = 100;
        this.playState = 0;
        this.paint = new Paint();
    }

    /**
     * Constructor. Creates a new SpriteSheetFrame starting at frame 0.
     *
     * @param currentFrame Unused; the animation starts at frame 0.
     * @param frames        The number of frames in the bitmap strip.
     * @param loop         A value specifying whether or not the animation should loop.
     */
    public SpriteSheetFrame(int currentFrame, int frames, Bitmap bitmap, boolean loop) {
        // The currentFrame argument is ignored, but loop is honored, unlike BitmapArrayFrame.
        this(0, frames, bitmap);
        this.looping = loop;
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
                // The destination is the same size as the source, so the frame is drawn unscaled
                // at the owner's position.
                canvas.drawBitmap(this.bitmap, new Rect(frameWidth * currentFrame, 0, frameWidth * currentFrame + frameWidth, frameHeight),
                        new Rect((int) getPosition().x, (int) getPosition().y, (int) getPosition().x + frameWidth, (int) getPosition().y + frameHeight),
                        this.paint);
            } else {
               final Matrix rotator = new Matrix();
                if (this.rotation != 0)
                    rotator.postRotate(this.rotation, this.getBounds().centerX(), this.getBounds().centerY());
                // The crop uses column currentFrame. The result is positioned at the unrotated
                // top-left, so its larger rotated box shifts the drawing.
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

            if (this.currentFrame < this.frameCount && this.playState != 1)
                this.currentFrame++;

            if (this.currentFrame >= this.frameCount && this.looping == true)
                this.currentFrame = 0;

            // A non-looping strip ends showing frame 0 and then stays there.
            if (this.currentFrame >= this.frameCount && this.looping == false) {
                this.currentFrame = 0;
                this.playState = 1;
            }
        }
    }
}
