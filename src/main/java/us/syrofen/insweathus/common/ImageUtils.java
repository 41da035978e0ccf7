/*
 * Decodes bitmaps from the app's assets, closing the stream in finally even when decoding fails.
 */
package us.syrofen.insweathus.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * Decodes an image from assets; returns null when the file is missing.
     */
    public static Bitmap getBitmap(Context context, String assetPath) {
        try {
            InputStream in = context.getAssets().open(assetPath);
            try {
                // BitmapFactory returns null for data that it cannot decode, so a null result can
                // also come from a bad file.
                return BitmapFactory.decodeStream(in);
            } finally {
                // If close throws, the IOException is caught below and null is returned even
                // though the bitmap was decoded.
                in.close();
            }
        } catch (IOException e) {
            Log.w("insweathus", "No image at " + assetPath);
            return null;
        }
    }
}
