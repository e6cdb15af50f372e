package com.obderia.sprites;

import android.graphics.Rect;

public final class Geometry {

    /**
     * Float value to convert degrees to radians.
     */
    public static float degToRad = 0.017453294F;

    /**
     * Checks whether any corner of a rectangle lies within the given
     * radius of a center point. Does not use trig.
     *
     * @param centerX The center X coordinate of the circle to test.
     * @param centerY The center Y coordinate of the circle to test.
     * @param rect    The rectangle whose corners are tested against the circle.
     * @param radius  The radius of the circle for the intersection test.
     * @return True if any corner of the Rect lies within the radius of
     *         the center, false otherwise.
     */
    public static boolean circleIntersectsRect(float centerX, float centerY, Rect rect,
                                               float radius) {
        // The products are computed in float and then widened to double.
        final double radSquared = radius * radius;
        final double term1 = (centerX - rect.left) * (centerX - rect.left);
        final double term2 = (centerX - rect.right) * (centerX - rect.right);
        final double term3 = (centerY - rect.top) * (centerY - rect.top);
        final double term4 = (centerY - rect.bottom) * (centerY - rect.bottom);
        return ((term1 + term3 <= radSquared)
                || (term1 + term4 <= radSquared) || (term2 + term3 <= radSquared) || (term2
                + term4 <= radSquared));
    }

}
