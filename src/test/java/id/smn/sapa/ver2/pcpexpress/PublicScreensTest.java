/*
 * Robolectric tests that drive the app's public screens end to end: the location permission
 * screen, the home screen with its slides and drawer, AWB tracking typed or scanned, shipping
 * cost, outlet search and detail, and the login, password change, logout and courier menu flows.
 * Each test opens real activities through helpers inherited from AppTest and asserts on the views,
 * dialogs, started intents and started or stopped services. Tests that need a session call login()
 * before home(), so the home screen reads the stored user when it is built. The static helpers at
 * the end wrap multi-step flows for reuse: scanning a photographed barcode, picking a coverage
 * area, waiting for a SwipeRefreshLayout to stop, and running a drawer item.
 */
package id.smn.sapa.ver2.pcpexpress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TableRow;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The public screens (start, home, tracking, shipping cost, outlets) and the login, password, logout and menu jobs. */
public class PublicScreensTest extends AppTest {

    // ---- the jobs, one test each

    @Test
    public void startAsksLocationThenHomeAsksTheRestAndMakesPhotoFolder() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Deletes the photo root first, so the folder check at the end of this test can only pass
        // if this run's permission grant created it.
        fresh(new File(Util.PATH));
        PermissionAccessLocationActivity permission = open(PermissionAccessLocationActivity.class, launch);
        click(permission, R.id.btn_lokasi);
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // assertArrayEquals is order-sensitive, so the button must request fine location before
        // coarse location.
        assertArrayEquals(location, shadowOf(permission).getLastRequestedPermission().requestedPermissions);
        // The grant is recorded on the shadow application before the callback, so any permission
        // check the activity makes afterwards sees it as held.
        shadowOf(app).grantPermissions(location);
        // new int[2] holds two zeros, and zero is PackageManager.PERMISSION_GRANTED, so both
        // location permissions are reported as granted.
        permission.onRequestPermissionsResult(9999, location, new int[2]);
        assertTrue(permission.isFinishing());
        // The granted permission screen hands off to SplashActivity, which in turn opens
        // MainActivity.
        MainActivity main = next(next(permission, SplashActivity.class), MainActivity.class);

        assertArrayEquals(PERMISSIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(PERMISSIONS);
        // As above, a zero-filled result array reports every permission in PERMISSIONS as granted.
        main.onRequestPermissionsResult(9999, PERMISSIONS, new int[PERMISSIONS.length]);
        // The image folder exists only after the grant callback has run, since fresh() removed the
        // whole tree at the start.
        assertTrue(new File(Util.PATH_IMG).isDirectory());
    }

    @Test
    public void homeShowsSlidesAndLoggedInUserInDrawer() {
        login();
        MainActivity main = home();
        loaded(main);
        // The banner's first child is the ViewPager, and its third child, index 2, holds the page
        // dots.
        ViewPager pager = (ViewPager) main.banner.getChildAt(0);
        // Slide images load asynchronously. Each poll lays out the decor view again so the pager
        // builds its page views, and stops once page 0's ImageView has a drawable.
        waitFor(() -> {
            layout(main.getWindow().getDecorView());
            ImageView image = find(pager.getChildAt(0), ImageView.class);
            return image != null && image.getDrawable() != null;
        });
        assertEquals(3, pager.getAdapter().getCount());
        List<String> shown = texts(main.banner);
        // The counter "1/3" is the 1-based position over the slide count.
        assertTrue(shown.toString(), shown.contains("Kirim Paket Cepat dan Aman") && shown.contains("1/3"));
        ViewGroup dots = (ViewGroup) main.banner.getChildAt(2);
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());

        // Advancing the main looper by 3 seconds is enough for the auto-slide to move to index 1.
        // The counter then reads "2/3" and selection passes from dot 0 to dot 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(main.banner).contains("2/3"));
        assertTrue(dots.getChildAt(1).isSelected() && !dots.getChildAt(0).isSelected());

        View header = main.navigationView.getHeaderView(0);
        // The header shows the app version plus the display name and username saved by the earlier
        // login().
        assertEquals("v1.2.27", text(header, R.id.versionName));
        assertEquals("Budi Kurir", text(header, R.id.DisplayName));
        assertEquals("kurir1", text(header, R.id.Username));
    }

    @Test
    public void trackTypedAndScannedAwbAndUnknownAwb() throws Exception {
        MainActivity main = home();
        type(main, R.id.searchText, "PCP1000002");
        // The IME search action alone, with no button press, starts the tracking screen for the
        // typed AWB.
        main.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        LacakKirimanActivity lacak = tracked(next(main, LacakKirimanActivity.class));
        assertEquals("PCP1000002", text(lacak, R.id.TrackingNo));

        // A scan started from the tracking screen reloads that same activity, so the wait and the
        // assertions reuse lacak instead of a new screen.
        scan(lacak, "PCP1000001");
        tracked(lacak);
        assertEquals("PCP1000001", text(lacak, R.id.TrackingNo));
        assertEquals("REGULER", text(lacak, R.id.Service_Name));
        assertEquals("Jl. Merdeka Barat No. 10, Jakarta / Toko Sumber Rejeki", text(lacak, R.id.Shipper_Name));
        assertEquals("Jl. Dago No. 88, Bandung / Rina Lestari", text(lacak, R.id.Receiver_Name));
        List<View> history = rows(lacak.list);
        assertEquals(3, history.size());
        // Each history row reads as timestamp, status and place, in that order.
        assertEquals("[2024-05-01 09:15:00, Paket diterima di gerai, JAKARTA PUSAT]", texts(history.get(0)).toString());

        // The same scan from home opens a new tracking screen for the code.
        scan(main, "PCP1000001");
        assertEquals("PCP1000001", text(tracked(next(main, LacakKirimanActivity.class)), R.id.TrackingNo));

        type(lacak, R.id.searchText, "PCP9999999");
        lacak.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tracked(lacak);
        // An unknown AWB still ends the refresh, then reports itself in a dialog and not as an
        // empty list.
        assertEquals("Awb Number tidak ditemukan!", dialog());
    }

    @Test
    public void shippingCostListsServicesForPickedAreas() {
        MainActivity main = home();
        click(main, R.id.btn_cek_ongkir);
        CekOngkirActivity cek = next(main, CekOngkirActivity.class);
        area(cek, R.id.originId, "gambir", "GAMBIR, JAKARTA PUSAT");
        area(cek, R.id.destinationId, "coblong", "COBLONG, BANDUNG");
        // These sizes, 30 x 40 x 50 cm at 2 kg, give REG Rp. 90.000. That is ten times the Rp.
        // 9.000 shown when the sizes are left empty in the shipping cost rules test.
        type(cek, R.id.lengthCm, "30");
        type(cek, R.id.widthCm, "40");
        type(cek, R.id.heightCm, "50");
        type(cek, R.id.actualWeight, "2");
        click(cek, R.id.btn_cekongkir);
        loaded(cek);
        List<View> services = rows(cek.list);
        assertEquals(3, services.size());
        // A service row reads as name, code, estimated days and price, with the price grouped by
        // dots.
        assertEquals("[REGULER, REG, 2 hari, Rp. 90.000]", texts(services.get(0)).toString());
        assertEquals("[YAKIN ESOK SAMPAI, YES, 1 hari, Rp. 180.000]", texts(services.get(1)).toString());
    }

    @Test
    public void outletsOfPickedCityShowDetailMapCallAndWebsite() throws Exception {
        MainActivity main = home();
        click(main, R.id.btn_lokasi_gerai);
        LokasiGeraiActivity gerai = next(main, LokasiGeraiActivity.class);
        click(gerai, R.id.kotaUtama);
        // Tapping the city field opens SearchCityActivity as a child, whose chosen row is later
        // returned to the outlet screen by reply().
        SearchCityActivity city = child(gerai, SearchCityActivity.class);
        searched(city.refresh);
        rows(city.list);
        // The first page of cities holds 20 rows.
        assertEquals(20, city.list.getAdapter().getItemCount());
        city.list.scrollBy(0, 100000);
        searched(city.refresh);
        // Scrolling to the end loads one more page, giving 25 rows. That second page is short, at
        // 5 rows, and is the last one.
        assertEquals(25, city.list.getAdapter().getItemCount());
        city.list.scrollBy(0, 100000);
        // A further scroll to the end must not start another request once the last page has
        // arrived.
        assertFalse("asks past the last page", city.refresh.isRefreshing());
        // a new search while the last one is on its way shows the new one's rows alone
        city.kotaUtama.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        type(city, R.id.kotaUtama, "jakarta");
        // This second search is fired right after the empty-query one, while that earlier one may
        // still be in flight.
        city.kotaUtama.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        searched(city.refresh);
        // Gives the superseded request time to come back, so a stale reply would show up as extra
        // rows in the count below.
        Thread.sleep(500);
        rows(city.list);
        // Only the 5 rows for "jakarta" remain.
        assertEquals(5, city.list.getAdapter().getItemCount());
        tap(city.list, "JAKARTA PUSAT");
        reply(gerai, city);

        loaded(gerai);
        assertEquals("JAKARTA PUSAT", text(gerai, R.id.CityName));
        // The table has three children, and index 1 holds the Jakarta Pusat branch.
        assertEquals(3, gerai.table.getChildCount());
        TableRow row = (TableRow) gerai.table.getChildAt(1);
        assertEquals("[CABANG, JAKARTA PUSAT, Jl. Merdeka Barat No. 10, Gambir, Jakarta Pusat 10110]", texts(row).toString());
        // press() returns whether the view handled the click. Tapping the office name opens the
        // detail screen.
        assertTrue(press(row.findViewById(R.id.Office_Name)));
        LokasiGeraiDetailActivity detail = next(gerai, LokasiGeraiDetailActivity.class);
        assertEquals("CABANG JAKARTA PUSAT", text(detail, R.id.Office_Type_Name_City_Name));
        assertEquals("Jl. Merdeka Barat No. 10 Gambir Jakarta Pusat 10110", text(detail, R.id.Address));
        // The two phone numbers are joined by a space. The address parts are joined the same way
        // on the line above.
        assertEquals("0213456701 0213456702", text(detail, R.id.Telphone));
        GoogleMap map = map(detail);
        // The camera is centred on the outlet's coordinates at zoom 14, with exactly one marker
        // titled by type and city.
        assertEquals(-6.1754, map.getCameraTarget().latitude, 1e-9);
        assertEquals(106.8272, map.getCameraTarget().longitude, 1e-9);
        assertEquals(14f, map.getCameraZoom(), 0f);
        assertEquals(1, map.getMarkers().size());
        assertEquals("CABANG JAKARTA PUSAT", map.getMarkers().get(0).getTitle());
        assertEquals(-6.1754, map.getMarkers().get(0).getPosition().latitude, 1e-9);

        click(detail, R.id.tlp);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to the first number only.
        assertEquals("tel:0213456701", call.getDataString());
        click(detail, R.id.link);
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The website button opens the link with ACTION_VIEW.
        assertEquals("http://www.parcel.example", web.getDataString());
    }

    @Test
    public void loginStoresSessionOpensMenuAndStartsService() {
        MainActivity main = home();
        click(main, R.id.btn_login);
        MenuActivity menu = login(next(main, LoginActivity.class), "kurir1", "rahasia");
        assertEquals("Budi Kurir", text(menu, R.id.DisplayName));
        // A successful login also starts PCPExpressService.
        assertEquals(PCPExpressService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // With a session stored, the same home button now opens MenuActivity instead of
        // LoginActivity.
        click(main, R.id.btn_login);
        next(main, MenuActivity.class);
    }

    @Test
    public void changePasswordChecksFieldsThenNewPasswordLogsIn() {
        login();
        MainActivity main = home();
        drawer(main, R.id.nav_changepassword);
        ChangeLoginActivity change = next(main, ChangeLoginActivity.class);
        // The username field is pre-filled from the session.
        assertEquals("kurir1", text(change, R.id.UserName));
        type(change, R.id.UserName, "");
        click(change, R.id.btn_changepassword);
        // Each empty field is rejected in turn with its own dialog, username before password.
        assertEquals("Username harus diisi.!", dialog());
        type(change, R.id.UserName, "kurir1");
        click(change, R.id.btn_changepassword);
        assertEquals("Password harus diisi.!", dialog());
        type(change, R.id.Password, "baru123");
        click(change, R.id.btn_changepassword);
        loaded(change);
        // A successful change returns to MainActivity with the menu label back at "Login", so the
        // session is cleared and the user must log in again.
        MainActivity after = next(change, MainActivity.class);
        assertEquals("Login", text(after, R.id.id_menu));

        click(after, R.id.btn_login);
        // The new password is accepted by the login.
        login(next(after, LoginActivity.class), "kurir1", "baru123");
    }

    @Test
    public void logoutFromDrawerStopsServiceAndClearsSession() {
        login();
        MainActivity main = home();
        assertTrue(main.navigationView.getMenu().findItem(R.id.nav_logout).isVisible());
        drawer(main, R.id.nav_logout);
        // Logout from the drawer stops the service that login started.
        assertEquals(PCPExpressService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // The drawer then shows login and hides both logout and change password.
        assertTrue(main.navigationView.getMenu().findItem(R.id.nav_login).isVisible());
        assertFalse(main.navigationView.getMenu().findItem(R.id.nav_logout).isVisible());
        assertFalse(main.navigationView.getMenu().findItem(R.id.nav_changepassword).isVisible());
        click(main, R.id.btn_login);
        next(main, LoginActivity.class);
    }

    @Test
    public void courierMenuTilesOpenTheirScreens() {
        MenuActivity menu = login();
        assertEquals("Budi Kurir", text(menu, R.id.DisplayName));
        // Labels and target screens are parallel arrays in tile order, so index i of each
        // describes tile i.
        String[] labels = {"Pickup Order", "Delivery", "Invoice Handover", "PO Success", "DA Success", "IH Success",
                "Investigasi", "Survey", "Surat Muatan"};
        Class<?>[] screens = {PickupOrderActivity.class, DeliveryActivity.class, InvoiceHandoverActivity.class,
                PickupOrderSuccessActivity.class, DeliverySuccessActivity.class, InvoiceHandoverSuccessActivity.class,
                InvestigasiActivity.class, PickupOrderActivitySurvey.class, SuratMuatanActivity.class};
        List<View> tiles = rows(menu.list);
        assertEquals(9, tiles.size());
        for (int i = 0; i < tiles.size(); i++) {
            assertEquals(labels[i], text(tiles.get(i), R.id.text));
            // Each tile must handle the press and start the screen at the same index.
            assertTrue(press(tiles.get(i)));
            next(menu, screens[i].asSubclass(Activity.class));
        }
    }

    // ---- rules, branches and error paths the jobs rest on

    @Test
    public void permissionScreenWaitsForGrantAndIsSkippedOnceGranted() {
        Application app = RuntimeEnvironment.getApplication();
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionAccessLocationActivity permission = open(PermissionAccessLocationActivity.class, new Intent());
        click(permission, R.id.btn_lokasi);
        // Clears earlier starts, so the check below sees only what the two callbacks start.
        shadowOf(app).clearNextStartedActivities();
        // Empty arrays model a cancelled request.
        permission.onRequestPermissionsResult(9999, new String[0], new int[0]);
        // -1 is PERMISSION_DENIED. Neither a cancelled nor a denied result moves on or finishes
        // the screen.
        permission.onRequestPermissionsResult(9999, location, new int[]{-1, -1});
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(permission.isFinishing());

        shadowOf(app).grantPermissions(location);
        // With location already granted, the screen finishes as soon as it opens and starts
        // SplashActivity without showing the button.
        assertTrue(open(PermissionAccessLocationActivity.class, new Intent()).isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trackingAsksNothingWithoutAwb() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = home();
        click(main, R.id.btn_lacak);
        ScannerActivity scanner = child(main, ScannerActivity.class);
        camera(scanner);
        // The camera result contains no readable barcode, which is reported by a toast.
        assertEquals("Barcode tidak ditemukan!", toast());
        shadowOf(app).clearNextStartedActivities();
        reply(main, scanner);
        // Returning from a scan with no code starts no tracking screen.
        assertNull(shadowOf(app).peekNextStartedActivity());

        click(main, R.id.lacak);
        LacakKirimanActivity lacak = next(main, LacakKirimanActivity.class);
        // Opening tracking with an empty search field makes no request and leaves the list empty.
        assertFalse(lacak.refresh.isRefreshing());
        assertEquals(0, lacak.list.getAdapter().getItemCount());
    }

    @Test
    public void shippingCostNeedsBothAreasDefaultsEmptySizesAndShowsMissingTariff() {
        CekOngkirActivity cek = open(CekOngkirActivity.class, new Intent());
        area(cek, R.id.originId, "gambir", "GAMBIR, JAKARTA PUSAT");
        click(cek, R.id.btn_cekongkir);
        // With only an origin picked, pressing the button shows no dialog, so no request was made.
        assertNull("asked without destination", ShadowDialog.getLatestDialog());

        area(cek, R.id.destinationId, "coblong", "COBLONG, BANDUNG");
        click(cek, R.id.btn_cekongkir);
        loaded(cek);
        // Empty sizes and weight still produce a quote, REG at Rp. 9.000.
        assertEquals("[REGULER, REG, 2 hari, Rp. 9.000]", texts(rows(cek.list).get(0)).toString());

        area(cek, R.id.destinationId, "denpasar", "DENPASAR BARAT, DENPASAR");
        click(cek, R.id.btn_cekongkir);
        loaded(cek);
        // A route with no tariff ends in a dialog instead of rows.
        assertEquals("Tarif tidak ditemukan!", dialog());
    }

    @Test
    public void outletWithoutPhoneOrPositionAndCallAskingPermission() throws Exception {
        JSONObject outlet = new JSONObject().put("Office_Type_Name", "AGEN").put("City_Name", "BANDUNG")
                .put("Address_1", "Jl. Asia Afrika 1").put("Address_2", "").put("Address_3", "")
                .put("Telphone_1", "").put("Telphone_2", "").put("Geolatitude", "").put("Geolongitude", "");
        LokasiGeraiDetailActivity detail = open(LokasiGeraiDetailActivity.class,
                new Intent().putExtra("json", outlet.toString()));
        GoogleMap map = map(detail);
        // Empty coordinates put the camera at 0,0.
        assertEquals(0.0, map.getCameraTarget().latitude, 0);
        assertEquals(0.0, map.getCameraTarget().longitude, 0);
        click(detail, R.id.tlp);
        // With both numbers empty, the call button shows a dialog instead of starting a call.
        assertEquals("Nomor telpon tidak ada!", dialog());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        LokasiGeraiDetailActivity other = open(LokasiGeraiDetailActivity.class,
                new Intent().putExtra("json", outlet.put("Telphone_2", "0224567802").toString()));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(other, R.id.tlp);
        // With CALL_PHONE denied, the click starts only the permission request and no call. The
        // next assertion checks that nothing else was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(other).getNextStartedActivity().getAction());
        assertNull(shadowOf(other).getNextStartedActivity());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(other).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Request code 1 with a granted result makes the screen place the call it was holding.
        other.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The call uses Telphone_2 because Telphone_1 is empty.
        assertEquals("tel:0224567802", shadowOf(other).getNextStartedActivity().getDataString());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStaysLoggedOut() {
        MainActivity main = home();
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.UserName, "kurir1");
        type(login, R.id.Password, "salah");
        click(login, R.id.btn_login);
        loaded(login);
        // The failure dialog shows the server's message, and the login screen stays open.
        assertEquals("Username atau password salah!", dialog());
        assertFalse(login.isFinishing());
        click(main, R.id.btn_login);
        // No session was stored, so home still routes to LoginActivity.
        next(main, LoginActivity.class);
    }

    // ---- helpers

    /**
     * Scans code through btn_lacak: the camera app photographs a Code 128 label of it held upright, as a phone in portrait
     * does: a large landscape sensor image with the label turned, and the EXIF tag that says to turn it back.
     */
    static void scan(Activity from, String code) throws Exception {
        click(from, R.id.btn_lacak);
        ScannerActivity scanner = child(from, ScannerActivity.class);
        // The scanner asks the camera for a photo for result. EXTRA_OUTPUT in that intent names
        // the file the photo is written to.
        Intent capture = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 600 x 200 module matrix for the code, and each set module becomes an opaque black
        // pixel on white.
        BitMatrix m = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 600, 200);
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) pixels[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        }
        Bitmap label = Bitmap.createBitmap(pixels, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        // A 3200 x 2400 landscape frame, like a phone sensor.
        Bitmap photo = Bitmap.createBitmap(3200, 2400, Bitmap.Config.ARGB_8888);
        Canvas sensor = new Canvas(photo);
        sensor.drawColor(Color.WHITE);
        // Turns the canvas 90 degrees counter-clockwise about the centre (1600,1200), so the label
        // lands upright on the phone but sideways in the file.
        sensor.rotate(-90, 1600, 1200);
        // The 1200 x 400 target rect is centred on (1600,1200) and scales the 600 x 200 label by
        // 2. After the turn it fills a 400-wide, 1200-tall strip.
        sensor.drawBitmap(label, null, new Rect(1000, 1000, 2200, 1400), null);
        // The JPEG is written to the path the scanner itself chose.
        String path = ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        try (FileOutputStream f = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        ExifInterface exif = new ExifInterface(path);
        // ORIENTATION_ROTATE_90 tells the reader to turn the image 90 degrees clockwise to show it
        // upright, which undoes the canvas turn.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Data is null because the photo is read from the file, not from the result intent.
        shadowOf(scanner).receiveResult(capture, Activity.RESULT_OK, null);
        // Runs the decoding and result work queued on the main thread before the result is passed
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        reply(from, scanner);
    }

    /** A fresh device: Util.PATH is fixed by the first test of the run, so an earlier test may have made it. */
    static void fresh(File dir) {
        File[] files = dir.listFiles();
        // Depth-first, because File.delete fails on a non-empty directory. listFiles returns null
        // for a plain file or a missing path, which ends the recursion there.
        for (int i = 0; files != null && i < files.length; i++) fresh(files[i]);
        dir.delete();
        // Fails if anything in the tree could not be deleted.
        assertFalse(dir.exists());
    }

    static LacakKirimanActivity tracked(LacakKirimanActivity lacak) {
        // A request is finished once the refresh indicator stops. The same activity is returned so
        // the call can be chained.
        waitFor(() -> !lacak.refresh.isRefreshing());
        return lacak;
    }

    static void searched(android.support.v4.widget.SwipeRefreshLayout refresh) {
        waitFor(() -> !refresh.isRefreshing());
    }

    /** Picks an area for the field id in SearchCoverageAreaActivity: searches for query and taps the row shown. */
    static void area(CekOngkirActivity cek, int id, String query, String row) {
        click(cek, id);
        SearchCoverageAreaActivity search = child(cek, SearchCoverageAreaActivity.class);
        // The first wait lets any load started on opening finish before the query is typed. The
        // second wait is for the query's own results.
        searched(search.refresh);
        type(search, R.id.kotaUtama, query);
        search.kotaUtama.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        searched(search.refresh);
        tap(search.list, row);
        reply(cek, search);
        // The picked row's text becomes the text of the field it was picked for.
        assertEquals(row, text(cek, id));
    }

    static void drawer(MainActivity main, int item) {
        // Runs the drawer item as if it were chosen, then idles the main looper so posted work
        // completes before the assertions.
        main.navigationView.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static GoogleMap map(LokasiGeraiDetailActivity detail) {
        // A one-element array lets the callback lambda hand the map back. The idle delivers the
        // callback, and the method returns null if it never ran.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }
}
