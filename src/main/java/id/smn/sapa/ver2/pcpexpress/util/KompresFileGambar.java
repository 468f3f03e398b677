/*
 * Runs in the background to shrink an image to fit Util.WIDTH by Util.HEIGHT, turn it upright from
 * its EXIF orientation tag, and save it as a JPEG at quality 80 under Util.PATH_IMG plus the file
 * name. If a realPath is given, the image is read from there and the result is written into the
 * image folder. With no realPath, the file in that folder is read and overwritten in place. A
 * progress dialog that cannot be cancelled appears as soon as the object is built and is dismissed
 * when the work ends. Subclasses then get the selesai() callback.
 */
package id.smn.sapa.ver2.pcpexpress.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

public abstract class KompresFileGambar extends AsyncTask<String, Void, Void> {
    private Context context;
    private Bitmap bitmap;
    private String fileName, realPath;
    private ProgressDialog progressDialog;

    /**
     * Use this form to compress the file already at Util.PATH_IMG plus fileName; realPath stays
     * null, which picks the in-place branch.
     */
    public KompresFileGambar(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
        this.bitmap = null;
        this.realPath = null;

        progressDialog = new ProgressDialog(this.context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Kompres Gambar...");
        progressDialog.show();
    }

    /**
     * Use this form when the source image lives elsewhere; it is read from realPath, and the
     * output still goes to Util.PATH_IMG plus fileName.
     */
    public KompresFileGambar(Context context, String realPath, String fileName) {
        this.context = context;
        this.fileName = fileName;
        this.realPath = realPath;
        this.bitmap = null;

        progressDialog = new ProgressDialog(this.context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Kompres Gambar...");
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(String... params) {
        try {
            String path = Util.PATH_IMG + fileName;

            int orientation = ExifInterface.ORIENTATION_NORMAL;
            int rotationAngle = 0;

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            if (realPath == null) {
                ExifInterface ei = new ExifInterface(path);
                String orientString = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
                // A missing tag counts as normal orientation. A tag that is not a number makes
                // parseInt throw; the outer catch then handles it, and no file is written.
                orientation = (orientString != null ? Integer.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL);

                this.bitmap = ScalingUtilities.decodeFile(path, Util.WIDTH, Util.HEIGHT,
                        ScalingUtilities.ScalingLogic.FIT);

                // Only the three plain rotation values set an angle; every other tag value,
                // including the mirrored ones, leaves the angle at 0. For example, ROTATE_90 on an
                // 800x600 bitmap gives a 600x800 result.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationAngle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationAngle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationAngle = 270;
                        break;
                }

                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle);
                this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(),
                        matrix, true);
            } else {
                ExifInterface ei = new ExifInterface(this.realPath);
                String orientString = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
                orientation = (orientString != null ? Integer.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL);

                this.bitmap = ScalingUtilities.decodeFile(this.realPath, Util.WIDTH, Util.HEIGHT,
                        ScalingUtilities.ScalingLogic.FIT);

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationAngle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationAngle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationAngle = 270;
                        break;
                }

                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle);
                this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(),
                        matrix, true);
            }

            if (this.bitmap != null) {
                // getConfig can return null for some bitmap formats, so ARGB_8888 is used instead,
                // which lets the copy below go ahead.
                Bitmap.Config config = this.bitmap.getConfig();
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }

                this.bitmap = this.bitmap.copy(config, true);
                bytes = new ByteArrayOutputStream();
                this.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
                // try-with-resources closes the file even if the write fails; with no realPath,
                // this replaces the original file.
                try (FileOutputStream fo = new FileOutputStream(Util.PATH_IMG + fileName)) {
                    fo.write(bytes.toByteArray());
                    fo.flush();
                }

                bytes.flush();
                bytes.close();
                // Drops the reference to the decoded bitmap once its bytes are on disk.
                this.bitmap = null;
            }
        } catch (Exception e) {
            // Errors are only printed. onPostExecute still runs, so selesai() is called even when
            // no file was written.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // onPostExecute runs on the UI thread, so the dialog is closed first and selesai()
        // follows.
        progressDialog.dismiss();
        selesai();
    }

    public abstract void selesai();
}
