package com.obderia.sprites;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.obderia.burningsky.GameView;

/**
 * A timed on-screen label. state becomes 1 once the duration has passed, and mode selects how it
 * is drawn.
 */
public final class FloatingLabel extends AnimatedSprite {

    private Bitmap icon;
    private Vec2 anchor;
    private long startTime;
    public Vec2 moveVector;
    public String text;
    public int state = 0;
    public int mode = 0;
    public long duration = 2000;
    public Paint paint;

    /**
     * Constructor. Sets up the label with a reference to the game Resources
     * and the anchor point from which to float.
     *
     * @param resources A reference to the game Resources.
     * @param anchor    The position at which to show the label.
     */
    public FloatingLabel(Resources resources, Vec2 anchor) {
        super(resources);
        // The anchor is moved in place in modes 1 and 3, so the Vec2 passed in is changed.
        this.anchor = anchor;
        this.startTime = GameClock.getElapsedMillis();
        super.setSpeedDp(0);
        this.paint = new Paint();
    }

    /**
     * Sets the icon to be drawn in the label.
     *
     * @param icon The bitmap which will be drawn.
     */
    public final void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Expiry is checked in draw, not update. Nothing is drawn after the duration.
        if ((GameClock.getElapsedMillis() - this.startTime) > this.duration) {
            this.state = 1;
        } else {
            switch (mode) {
                case 1:
                    if (this.moveVector != null) {
                        this.anchor.x += this.moveVector.x * GameClock.getDeltaSeconds();
                        this.anchor.y += this.moveVector.y * GameClock.getDeltaSeconds();
                    }

                    if (this.icon != null) {
                        canvas.drawBitmap(this.icon, this.anchor.x, this.anchor.y, this.paint);
                        // The text sits to the left of the icon with a 10 dp gap, centered
                        // vertically against the icon.
                        canvas.drawText(this.text, this.anchor.x
                                - (this.paint.measureText(this.text) + GameView.dpToPx(10)), this.anchor.y
                                + this.paint.getTextSize() + ((this.icon.getHeight() - this.paint.getTextSize()) / 2), this.paint);
                    } else {
                        canvas.drawText(this.text, this.anchor.x, this.anchor.y, this.paint);
                    }

                    break;
                case 2:
                    canvas.drawText(this.text, this.anchor.x, this.anchor.y, this.paint);
                    break;
                case 3:
                    if (this.moveVector != null) {
                        this.anchor.x += this.moveVector.x * GameClock.getDeltaSeconds();
                        this.anchor.y += this.moveVector.y * GameClock.getDeltaSeconds();
                    }

                    // Fades linearly over the duration. At half of 2000 ms, alpha is 255-127=128.
                    // duration 0 here would divide by zero.
                    this.paint.setAlpha(255 - (int) ((255 * (GameClock.getElapsedMillis() - this.startTime)) / this.duration));
                    // Mode 3 needs icon set and falls through to default.
                    canvas.drawBitmap(this.icon, this.anchor.x, this.anchor.y, this.paint);
                default:
                    break;
            }
        }
    }

}
