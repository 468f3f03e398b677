/*
 * Decodes an image file at reduced size. The first pass reads only the dimensions. The second
 * decodes with a power-of-two sample size chosen so the result fits the requested box.
 */
package id.smn.sapa.ver2.pcpexpress.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ScalingUtilities {

    public enum ScalingLogic {
        FIT
    }

    public static Bitmap decodeFile(String path, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: no pixels are allocated, only outWidth and outHeight are filled in.
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, dstWidth, dstHeight);
        return BitmapFactory.decodeFile(path, options);
    }

    // Power of two, so the decoder uses it as given. FIT: the result fits inside dstWidth x dstHeight.
    private static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        int sample = 1;
        while (ceilDiv(srcWidth, sample) > dstWidth || ceilDiv(srcHeight, sample) > dstHeight) sample *= 2;
        return sample;
    }

    private static int ceilDiv(int a, int b) {
        // Rounds up, so 1001 / 2 gives 501 and a sampled size is never undercounted.
        return (a + b - 1) / b;
    }
}
