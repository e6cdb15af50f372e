package com.obderia.sprites;

public final class Vec2 {

    public float x, y;

    /**
     * Constructor. Creates a vector with (x, y = 0).
     */
    public Vec2() {
    }

    /**
     * Constructor. Creates a vector with the given x and y values.
     *
     * @param x The x component of the vector.
     * @param y The y component of the vector.
     */
    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Determines whether this vector falls within the radius
     * of another vector. Considered a radius only; no trig.
     *
     * @param v2 The vector around which is positioned the "circle"
     *           with the given radius.
     * @param r  The radius of the circle within which this vector
     *           is being tested.
     * @return True if this vector falls within the given radius, false otherwise.
     */
    public final boolean isWithinRadius(Vec2 v2, float r) {
        // Compares squared distances, so no square root is needed. A point exactly on the circle
        // counts as inside.
        return ((this.x - v2.x) * (this.x - v2.x) + (this.y - v2.y) * (this.y - v2.y) <= r * r);
    }

    @Override
    public final boolean equals(Object other) {
        // Anything that is not a Vec2, null included, is not equal.
        return (other instanceof Vec2) && ((this.x == ((Vec2) other).x) && (this.y == ((Vec2) other).y));
    }

    @Override
    public final int hashCode() {
        // Truncates the float result. Equal vectors give equal hashes, which keeps the equals
        // contract.
        return (int) (97 * (679.0f + x) + y);
    }

    @Override
    public final String toString() {
        return "(" + this.x + "," + this.y + ")";
    }
}
