/*
 * Shared helpers: one lazily created Volley queue, string and boolean values in the default
 * SharedPreferences, stock alert dialogs and toasts, a running-service check and a whole-file
 * read. It also holds the external storage folder paths, the 800x800 image bounds, and number and
 * date formats. Each helper takes a Context from the caller. Only the request queue is kept
 * between calls, and it is built from the application context.
 */
package id.smn.sapa.ver2.pcpexpress.util;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Util {

    /**
     * Resolved once, when the class loads, as a folder named PCPExpress directly under the
     * external storage root.
     */
    public static final String PATH = new File(Environment.getExternalStorageDirectory(), "PCPExpress").getPath();
    /**
     * Ends with a separator, so a file name can be appended directly.
     */
    public static final String PATH_IMG = PATH + File.separator + "img" + File.separator;

    public static final int WIDTH = 800;
    public static final int HEIGHT = 800;

    /**
     * Uses Indonesian symbols and keeps up to two decimals, so 1234567.5 prints as 1.234.567,5.
     */
    public static final NumberFormat NUMBER_FORMAT = new DecimalFormat("#,##0.##", new DecimalFormatSymbols(new Locale("in", "ID")));
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * No locale is given, so month names follow the device default, unlike dateFormat, which is
     * fixed to US.
     */
    public static final SimpleDateFormat DATE_FORMAT_ddMMMyyyy = new SimpleDateFormat("dd MMM yyyy");

    /**
     * Created by the first addRequestQueue call and shared by every later request.
     */
    private static RequestQueue requestQueue;

    public interface OkListener {
        void onOk();
    }

    public interface ConfirmListener {
        void onDialogCompleted(boolean answer);
    }

    public static void addRequestQueue(Context context, Request<?> request) {
        if (requestQueue == null) {
            // Built from the application context, so the queue does not keep the calling activity
            // alive.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(request);
    }

    public static void putPreference(Context context, String key, String value) {
        // Null removes the key, so getStringPreference returns null for it again instead of an old
        // value.
        if (value == null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
        }
    }

    public static void putPreference(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getStringPreference(Context context, String key) {
        // Null when the key was never stored or has been removed.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static boolean getBooleanPreference(Context context, String key) {
        // False when the key was never stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static String nullToEmptyString(String s) {
        // Also maps the literal text "null" to empty, such as what org.json optString returns for
        // a JSON null.
        return (s == null || "null".equals(s)) ? "" : s;
    }

    public static void info(Context context, String msg) {
        // The OK button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(context).setTitle("INFO").setMessage(msg).setPositiveButton("OK", null).show();
    }

    public static void error(Context context, String msg) {
        new AlertDialog.Builder(context).setTitle("ERROR").setMessage(msg).setPositiveButton("OK", null).show();
    }

    public static void Toast(Context context, String msg) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void okDialog(Context context, String title, String msg, final OkListener okListener) {
        // Not cancelable, so back and outside taps cannot close it; OK closes it and then calls
        // onOk.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okListener.onOk();
                    }
                }).show();
    }

    public static void confirmDialog(Context context, String title, String msg, final ConfirmListener confirmListener) {
        // Also not cancelable, so the user must pick a button: the positive one reports true and
        // the negative one reports false.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(false)
                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmListener.onDialogCompleted(true);
                    }
                })
                .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmListener.onDialogCompleted(false);
                    }
                }).show();
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares the fully qualified class name exactly and returns true at the first match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static byte[] readFile(File file) throws IOException {
        // Sized from the file length at the time of the call.
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int off = 0;
            while (off < data.length) {
                // read may return fewer bytes than requested, so the loop continues until the
                // buffer is full.
                int n = in.read(data, off, data.length - off);
                // If the stream ends early, the unread tail of the buffer stays zero.
                if (n < 0) break;
                off += n;
            }
        } finally {
            // Closed in finally, so the stream is released even when a read throws.
            in.close();
        }
        return data;
    }
}
