/*
 * Loads three typefaces from the app's fonts asset folder into static fields that the rest of the
 * program reads directly. Each field is loaded only while it is null, so repeated loadTypefaces
 * calls keep the first Typeface, and the fields stay null until the first call.
 */
package com.obderia.sprites;

import android.content.Context;
import android.graphics.Typeface;

public final class Typefaces {

    public static Typeface regularTypeface;
    public static Typeface comicBoldTypeface;
    public static Typeface coopBlackTypeface;

    /**
     * Loads the game's Typefaces from the app's assets.
     *
     * @param context The Context for the app.
     */
    public static void loadTypefaces(Context context) {
        if (regularTypeface == null)
            regularTypeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/nfont.ttf");
        if (comicBoldTypeface == null)
            comicBoldTypeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/comicbd.ttf");
        if (coopBlackTypeface == null)
            coopBlackTypeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/coopbl.ttf");
    }

}
