package com.obderia.sprites;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.obderia.burningsky.GameView;

import java.util.ArrayList;

public class AnimatedSprite extends Sprite {

    protected int frameIndex = 0;
    /**
     * The sprite's frames; frameIndex selects the one drawn and advanced.
     */
    protected ArrayList<SpriteFrame> frames = new ArrayList<SpriteFrame>();

    /**
     * Constructor. Sets up the sprite and all default values.
     *
     * @param resources A reference to the game activity's Resources.
     */
    public AnimatedSprite(Resources resources) {
        super(resources);
    }

    /**
     * Updates the time elapsed since the last update and
     * advances the current frame.
     */
    @Override
    public void update() {
        super.update();
        // An empty frame list is allowed here and in draw. getBounds and getCurrentFrame do not
        // check and will throw on it.
        if (!this.frames.isEmpty())
            this.frames.get(this.frameIndex).advance();
    }

    /**
     * Sets the speed for the sprite in device-independent pixels per second.
     *
     * @param speed The new speed.
     */
    @Override
    public final void setSpeedDp(float speed) {
        // Converts to pixels, so callers pass dp. Use setSpeed for a raw pixel value.
        this.speed = GameView.dpToPx(speed);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!this.frames.isEmpty())
            this.frames.get(this.frameIndex).draw(canvas);
    }

    @Override
    public final Rect getBounds() {
        return this.frames.get(frameIndex).getBounds();
    }

    /**
     * Gets the current frame for this animated sprite.
     *
     * @return The current sprite frame.
     */
    public final SpriteFrame getCurrentFrame() {
        return this.frames.get(frameIndex);
    }
}
