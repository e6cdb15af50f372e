package com.obderia.sprites;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.obderia.burningsky.GameView;

/**
 * Base sprite: draw and getBounds use a null bitmap, so subclasses must override both.
 */
public class Sprite {

    public Vec2 position;
    public Vec2 velocity;
    public Vec2 direction;
    public boolean visible = true;
    public boolean active = true;
    protected double heading;
    private double targetAngle;
    protected float elapsedSeconds;
    protected Resources resources;
    private long elapsedMillis;
    private long lastUpdateTime;
    protected float speed;

    /**
     * Constructor. Sets up the sprite and all default values.
     *
     * @param resources A reference to the game activity's Resources.
     */
    public Sprite(Resources resources) {
        this.resources = resources;
        this.position = new Vec2();
        this.velocity = new Vec2();
        this.direction = new Vec2();
        this.lastUpdateTime = GameClock.getElapsedMillis();
    }

    /**
     * Updates the time elapsed since the last update.
     */
    public void update() {
        // Per-sprite delta on the pause-adjusted clock. It feeds elapsedSeconds, which is used by
        // move.
        this.elapsedMillis = GameClock.getElapsedMillis() - this.lastUpdateTime;
        this.lastUpdateTime = GameClock.getElapsedMillis();
        this.elapsedSeconds = elapsedMillis / 1000f;
    }

    /**
     * Sets the speed for the sprite in device-independent
     * pixels per second.
     *
     * @param speed The new speed.
     */
    public void setSpeedDp(float speed) {
        this.speed = GameView.dpToPx(speed);
    }

    /**
     * Draws the Sprite to a canvas. Bitmaps must be loaded and properly
     * configured.
     *
     * @param canvas The Canvas on which to draw the Sprite.
     */
    public void draw(Canvas canvas) {
        // Passes a null bitmap, so this base version cannot draw.
        canvas.drawBitmap(null, this.position.x, this.position.y,
                null);
    }

    /**
     * Sets the position of the sprite on the canvas.
     *
     * @param position A Vec2 containing the (x,y) location for the sprite.
     */
    public void setPosition(Vec2 position) {
        this.position = position;
    }

    /**
     * Sets the speed at which the Sprite moves in pixels per second.
     * <p/>
     * This value multiplies the direction of the Sprite to determine
     * how far and in what direction to move it when it is updated.
     *
     * @param speed A floating point speed value in pixels per second.
     */
    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Creates a copy of this sprite. The base implementation returns null.
     *
     * @return A copy of the current object, or null.
     */
    public Sprite copy() {
        return null;
    }

    /**
     * Aims this sprite at a target location. Modifies the direction and velocity
     * vectors appropriately.
     *
     * @param targetPosition The target's location; i.e. where to aim this sprite.
     */
    public final void aimAt(Vec2 targetPosition) {
        this.heading = Math.atan2(targetPosition.y - this.position.y, targetPosition.x - this.position.x);
        // heading aims from the top-left and targetAngle from the bounds center. velocity follows
        // heading, while direction, which move uses, follows targetAngle.
        this.targetAngle = Math.atan2(targetPosition.y - this.getBounds().centerY(),
                targetPosition.x - this.getBounds().centerX());
        this.velocity.x = (float) Math.cos(heading);
        this.velocity.y = (float) Math.sin(heading);
        this.direction.x = (float) Math.cos(targetAngle);
        this.direction.y = (float) Math.sin(targetAngle);
    }

    /**
     * Delegates to copy, so the base class returns null.
     */
    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * Performs direction-based movement of the sprite.
     * <p/>
     * Updates the Sprite's position on the screen in pixel-based coordinates based on
     * how much time has elapsed since the last update.
     */
    protected void move() {
        // The half-width terms cancel up to rounding, so the net step is speed × direction ×
        // elapsedSeconds.
        this.position.x = this.position.x + this.getBounds().width() / 2 + this.speed * this.direction.x * this.elapsedSeconds - this.getBounds().width() / 2;
        this.position.y = this.position.y + this.getBounds().height() / 2 + this.speed * this.direction.y * this.elapsedSeconds - this.getBounds().height() / 2;
    }

    /**
     * Gets the bounds of the Sprite's bitmap.
     *
     * @return The Sprite's bounds.
     */
    public Rect getBounds() {
        return new Rect((int) this.position.x, (int) this.position.y, (int) this.position.x
                + ((Bitmap) null).getWidth(), (int) this.position.y + ((Bitmap) null).getHeight());
    }

    /**
     * Gets the current speed of the Sprite, in pixels per second.
     *
     * @return The Sprite's speed in pixels per second.
     */
    public final float getSpeed() {
        return this.speed;
    }
}
