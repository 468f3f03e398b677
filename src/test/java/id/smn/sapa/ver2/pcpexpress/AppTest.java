package id.smn.sapa.ver2.pcpexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.android.volley.Network;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import id.smn.sapa.ver2.pcpexpress.util.Util;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubhost.MediaStand;
import stubserver.StubServer;

/** Drives the app's screens under Robolectric against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

    /** Starts the stand-in server and puts the stand-in media store in place. */
    @Before
    public void startServer() throws Exception {
        StubServer.start();
        // A fresh process per test: Robolectric dropped the last test's queued answers, so its Volley queue would hold
        // later requests for the same URL back forever.
        useQueue(null);
        Robolectric.buildContentProvider(MediaStand.class).create(MediaStore.AUTHORITY);
    }

    /** Stops the app's Volley queue and puts queue in its place (null: Util makes a new one on the next request). */
    static void useQueue(RequestQueue queue) throws ReflectiveOperationException {
        Field field = Util.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        if (field.get(null) != null) ((RequestQueue) field.get(null)).stop();
        field.set(null, queue);
    }

    /** Puts a Volley queue in place whose calls to paths ending in one of ends fail as offline; returns their count. */
    static int[] offline(String... ends) throws ReflectiveOperationException {
        int[] asked = {0};
        Network net = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            for (String end : ends) {
                if (request.getUrl().split("\\?")[0].endsWith(end)) {
                    synchronized (asked) {
                        asked[0]++;
                    }
                    throw new NoConnectionError();
                }
            }
            return net.performRequest(request);
        });
        queue.start();
        useQueue(queue);
        return asked;
    }

    /** With the calls counted in asked failing, screen a asks again every few seconds (n calls a round), not at once, and stops once closed. */
    static void askedAgainWhileOpen(BaseActivity a, int[] asked, int n) throws InterruptedException {
        for (int round = 1; round <= 2; round++) {
            int calls = round * n;
            waitFor(() -> asked[0] >= calls && !a.progressDialog.isShowing());
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(calls, asked[0]);
            if (round == 2) a.finish();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2 * n, asked[0]);
    }

    /** Runs the main looper, where Volley delivers its answers, until cond holds (20 s at most: a cold sandbox loads classes slowly). */
    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the screen's progress dialog to close after a server call. */
    static void loaded(BaseActivity a) {
        waitFor(() -> !a.progressDialog.isShowing());
    }

    /** Opens the activity that from started, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The user grants the app's permissions, as MainActivity asks, so Util.PATH_IMG exists. */
    static MainActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] granted = new int[PERMISSIONS.length];
        main.onRequestPermissionsResult(9999, PERMISSIONS, granted);
        return main;
    }

    /** Logs kurir1 in through LoginActivity and returns the MenuActivity it opens. */
    static MenuActivity login() {
        return login("kurir1", "rahasia");
    }

    /** Logs user in through LoginActivity and returns the MenuActivity it opens. */
    static MenuActivity login(String user, String password) {
        home();
        return login(Robolectric.buildActivity(LoginActivity.class).setup().get(), user, password);
    }

    /** Signs user in on login with password and returns the MenuActivity it opens. */
    static MenuActivity login(LoginActivity login, String user, String password) {
        type(login, R.id.UserName, user);
        type(login, R.id.Password, password);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        return next(login, MenuActivity.class);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        assertTrue(press(a.findViewById(id)));
    }

    /** Presses v, which must be on the screen as a user can only press what is shown; true if a listener took it. */
    static boolean press(View v) {
        assertTrue("not shown", v.isShown());
        boolean handled = v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The message of the newest AlertDialog (info, error, oke, confirm), or null (a ProgressDialog keeps none there). */
    static String dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence m = d == null ? null : shadowOf(d).getMessage();
        return m == null ? null : m.toString();
    }

    /** Presses a button of the newest AlertDialog. */
    static void answer(int which) {
        press(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the row showing text in the open DialogPlus list. */
    static void pick(Activity a, String text) {
        ListView list = find(a.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
                list.performItemClick(row, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens the DialogPlus picker of view id (tapping again if its list was still loading) and taps the row showing text. */
    static void pick(BaseActivity a, int id, String text) {
        for (int i = 0; find(a.getWindow().getDecorView(), ListView.class) == null; i++) {
            assertTrue(i < 3);
            loaded(a);
            click(a, id);
        }
        pick(a, text);
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View v, Class<V> c) {
        if (c.isInstance(v) && v.isShown()) return (V) v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                V found = find(((ViewGroup) v).getChildAt(i), c);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Plays the camera app: writes a photo to the EXTRA_OUTPUT file of the capture the screen started. */
    static void camera(Activity a) throws Exception {
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.rgb(30, 120, 200));
        try (FileOutputStream f = new FileOutputStream(out.getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays v out on a 480x800 screen. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** The rows the list shows, laid out at 480x800. */
    static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The first row with a shown text containing text. */
    static View row(RecyclerView list, String text) {
        for (View r : rows(list)) {
            for (String s : texts(r)) if (s.contains(text)) return r;
        }
        throw new AssertionError("no row " + text);
    }

    /** The row at adapter position i. */
    static View row(RecyclerView list, int i) {
        rows(list);
        View row = list.getLayoutManager().findViewByPosition(i);
        assertNotNull("no row " + i, row);
        return row;
    }

    /** The texts of the shown TextViews under v, in order. */
    static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return l;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return l;
    }

    /** Taps the row showing text. */
    static void tap(RecyclerView list, String text) {
        assertTrue(press(row(list, text)));
    }

    /** Taps the menu tile labelled label and opens the screen it starts. */
    static <T extends Activity> T tile(MenuActivity menu, String label, Class<T> c) {
        tap(menu.list, label);
        return next(menu, c);
    }

    /**
     * Swipes down on the list as a user pulls it to refresh, and waits for the reload. SwipeRefreshLayout calls its
     * listener when the spinner's animation ends, which Robolectric does not draw, so the test ends it as that animation would.
     */
    static void pull(SwipeRefreshLayout refresh) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 50, 0));
        for (int y = 60; y <= 650; y += 30) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 650, 0));
        assertTrue(refresh.isRefreshing());
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        waitFor(() -> !refresh.isRefreshing());
    }

    /** Opens the screen that from started for a result. */
    static <T extends Activity> T child(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Hands the finished child's result to from, as the system does. */
    static void reply(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays ScannerActivity, which a started for a result: it reads code. */
    static void scanned(Activity a, String code) {
        Intent scanner = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScannerActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(a).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("BARCODE", code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays TtdActivity, which a started: draw signs on its CanvasView, menu_save returns the signature to a. */
    static void sign(Activity a, Consumer<TtdActivity> draw) {
        TtdActivity ttd = child(a, TtdActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        draw.accept(ttd);
        shadowOf(ttd).clickMenuItem(R.id.menu_save);
        reply(a, ttd);
    }

    /** A finger stroke on canvas from (x0, y0) to (x1, y1). */
    static void stroke(View canvas, float x0, float y0, float x1, float y1) {
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Taps the share item; checks the chooser wraps an ACTION_SEND whose stream is a stored image. */
    static Intent share(Activity a) throws Exception {
        shadowOf(a).clickMenuItem(R.id.menu_item_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(BitmapFactory.decodeStream(a.getContentResolver().openInputStream(image)));
        return send;
    }
}
