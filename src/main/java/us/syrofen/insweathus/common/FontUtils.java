/*
 * Loads the bold and normal typefaces from the app's font assets on first request and caches each
 * in a static field, so every later call returns the same Typeface whatever context is passed.
 */
package us.syrofen.insweathus.common;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    private static Typeface bold;
    private static Typeface normal;

    public static Typeface boldFont(Context ctx) {
        if (bold == null) {
            bold = Typeface.createFromAsset(ctx.getAssets(), "fonts/bold.ttf");
        }
        return bold;
    }

    public static Typeface normalFont(Context ctx) {
        if (normal == null) {
            normal = Typeface.createFromAsset(ctx.getAssets(), "fonts/normal.ttf");
        }
        return normal;
    }

}
