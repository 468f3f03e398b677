package id.smn.sapa.ver2.pcpexpress.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ScalingUtilities {

    public enum ScalingLogic {
        CROP, FIT
    }

    public static Bitmap decodeFile(String path, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, dstWidth, dstHeight, scalingLogic);
        return BitmapFactory.decodeFile(path, options);
    }

    // Power of two, so the decoder uses it as given. FIT: the result fits inside dstWidth x dstHeight;
    // CROP: the result still covers it.
    private static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        int sample = 1;
        if (scalingLogic == ScalingLogic.FIT) {
            while (ceilDiv(srcWidth, sample) > dstWidth || ceilDiv(srcHeight, sample) > dstHeight) sample *= 2;
        } else {
            while (srcWidth / (sample * 2) >= dstWidth && srcHeight / (sample * 2) >= dstHeight) sample *= 2;
        }
        return sample;
    }

    private static int ceilDiv(int a, int b) {
        return (a + b - 1) / b;
    }
}
