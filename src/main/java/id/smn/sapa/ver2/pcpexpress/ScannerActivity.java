/*
 * Takes one camera photo into a fixed file, decodes a barcode from it with ZXing and returns the
 * text to the caller in the extra BARCODE. RESULT_OK comes back only with a barcode; a cancel, a
 * failed decode or an unreadable file give RESULT_CANCELED, with a toast when a photo was taken
 * but no code found. The activity finishes after the first result either way.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import id.smn.sapa.ver2.pcpexpress.util.ScalingUtilities;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.io.File;

public class ScannerActivity extends AppCompatActivity {

    /**
     * Target width and height passed to the scaler.
     */
    private static final int SIZE = 1600;

    /**
     * Same path for every scan, so each capture overwrites the previous one.
     */
    private File file = new File(Util.PATH_IMG, "scan.bhn");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // relaxed VM policy so a file:// Uri can be handed to the camera
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Only on first creation; after recreation the pending camera result still arrives here,
        // so launching again would open a second camera.
        if (savedInstanceState == null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String barcode = null;
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Any other request code or result leaves barcode null and ends as RESULT_CANCELED.
            barcode = decode();
            if (barcode == null) Util.Toast(this, "Barcode tidak ditemukan!");
        }
        if (barcode != null) {
            Intent intent = new Intent();
            intent.putExtra("BARCODE", barcode);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String decode() {
        try {
            // scaled down as KompresFileGambar does, to a size whose bars still read, then turned upright by its EXIF tag
            Bitmap bitmap = ScalingUtilities.decodeFile(file.getPath(), SIZE, SIZE, ScalingUtilities.ScalingLogic.FIT);
            if (bitmap == null) return null;
            int orientation = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            // Maps the EXIF tag to degrees; any other or missing tag gives 0.
            matrix.postRotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
            // The filter flag smooths pixels resampled by the rotation.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            // One ARGB int per pixel, e.g. a 1600 by 1200 bitmap needs 1,920,000 ints.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // RGBLuminanceSource turns the ARGB ints to gray levels and HybridBinarizer picks
            // local black and white thresholds, which copes with uneven light.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            // decode throws NotFoundException when no code is found, which the catch turns into
            // null.
            Result result = new MultiFormatReader().decode(binaryBitmap);
            return result.getText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
