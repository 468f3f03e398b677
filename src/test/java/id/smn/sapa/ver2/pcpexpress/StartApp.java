/*
 * Launches the app the way a user would under Robolectric and follows its startup chain: the
 * location-permission screen, then the splash screen, then the home screen, each built from the
 * intent the screen before it started. Once the home screen's banner has children and its progress
 * dialog is closed, the window is laid out at 480x800, every shown text is printed, and the drawn
 * screen is saved as a PNG to target/home.png.
 */
package id.smn.sapa.ver2.pcpexpress;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: launches the app as a user would and shows its home screen. */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity permission = Robolectric.buildActivity(PermissionAccessLocationActivity.class, launch).setup().get();
        permission.findViewById(R.id.btn_lokasi).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric only records the request that the button makes, so the test grants the
        // permissions and calls the result callback itself; 0 equals
        // PackageManager.PERMISSION_GRANTED.
        permission.onRequestPermissionsResult(9999, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        Activity splash = next(permission, SplashActivity.class);
        MainActivity main = next(splash, MainActivity.class);
        waitFor(() -> main.banner.getChildCount() > 0 && !main.progressDialog.isShowing());
        // A pause followed by one more looper pass: waitFor idles before it checks its condition,
        // so anything delivered during the sleep is handled before the screen is drawn.
        Thread.sleep(1000);
        waitFor(() -> true);

        View root = main.getWindow().getDecorView();
        // The window is measured and laid out by hand so that it has a size to draw into the
        // bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        printTexts(root);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png");
    }

    /**
     * Walks the tree depth first. It skips a whole subtree once a view is not VISIBLE, and it
     * skips TextViews with empty text.
     */
    static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
