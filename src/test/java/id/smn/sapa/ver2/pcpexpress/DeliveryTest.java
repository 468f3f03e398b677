/*
 * Drives the courier's delivery screens under Robolectric, starting from a login and the menu
 * tiles. The flows covered are filtering and scanning the Delivery list, recording an arrival, and
 * completing a delivery with photos, a signature and a location fix. It also covers listing and
 * sharing DA Success. The static helpers at the top turn repeated UI steps into single calls, and
 * InvoiceHandoverTest imports them too. Each test waits for a list's refresh indicator to stop
 * before reading rows. Outcomes are checked on screen, in the "param" log, and in the bytes
 * StubServer recorded as uploads.
 */
package id.smn.sapa.ver2.pcpexpress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;


import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/** Delivery list, arrival, deliver and DA Success, from the menu against the stand-in server. */
public class DeliveryTest extends AppTest {

    // ---- helpers (InvoiceHandoverTest uses them too)

    static List<String> column(RecyclerView list, int id) {
        // Reads the text of view id from each row that rows(list) yields, keeping row order, so a
        // whole column can be compared with one Arrays.asList in a single assertion.
        List<String> l = new ArrayList<>();
        for (View r : rows(list)) l.add(text(r, id));
        return l;
    }

    /** Grey-to-black pixels of the picture. */
    static int ink(Bitmap b) {
        // Counts every pixel whose low byte is under 160; the loop visits height × width pixels,
        // so a 200×100 bitmap costs 20,000 getPixel calls.
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            // The 0xFF mask keeps the low byte of the ARGB int, which is the blue channel. White
            // (0xFFFFFFFF) gives 255 and is skipped, while black (0xFF000000) gives 0 and is
            // counted. Pure red would also count, because its blue is 0.
            for (int x = 0; x < b.getWidth(); x++) if ((b.getPixel(x, y) & 0xFF) < 160) n++;
        }
        return n;
    }

    /**
     * Decodes encoded image bytes, such as an uploaded signature, before counting. decodeByteArray
     * returns null when the bytes are not an image, and the call to ink(Bitmap) then throws
     * NullPointerException.
     */
    static int ink(byte[] image) {
        return ink(BitmapFactory.decodeByteArray(image, 0, image.length));
    }

    /**
     * Renders the view at its current size; a view that has not been laid out has width or height
     * 0, and Bitmap.createBitmap throws IllegalArgumentException for that.
     */
    static int ink(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return ink(b);
    }

    /** Starts the PCPExpressService LoginActivity asked for, then the shadow LocationManager reports lat, lng. */
    static void locate(double lat, double lng) {
        // Takes the oldest queued service start from the application shadow. It has to run after
        // login() and before anything else starts a service. If nothing is queued, getComponent
        // throws on null. If another service comes first, the class-name assertion fails.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PCPExpressService.class.getName(), start.getComponent().getClassName());
        // create() runs the service's onCreate before the location is simulated below, so whatever
        // it set up there is in place when the fix arrives.
        Robolectric.buildService(PCPExpressService.class, start).create();
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The fix is stamped with the current time so it is not older than the moment of the run.
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the fix to the shadow LocationManager's listeners. Idling the
        // main looper then runs any work those listeners posted, before the caller goes on.
        shadowOf(lm).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String param() {
        // Returns the newest message logged under tag "param". If nothing has been logged under
        // that tag, logs.get(-1) throws IndexOutOfBoundsException. Tests search it for query-style
        // fragments such as "&geotagLatitude=…&".
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("param");
        return logs.get(logs.size() - 1).msg;
    }

    static byte[] file(String name) throws Exception {
        // Reads a file the app wrote under Util.PATH_IMG, so an upload can be compared byte for
        // byte with the image kept on the device.
        return Files.readAllBytes(new File(Util.PATH_IMG, name).toPath());
    }

    static DeliveryActivity deliveries(MenuActivity menu) {
        // Opens the "Delivery" menu tile. It then waits until the refresh indicator stops, so
        // callers read rows only after the first load has finished.
        DeliveryActivity a = tile(menu, "Delivery", DeliveryActivity.class);
        waitFor(() -> !a.refresh.isRefreshing());
        return a;
    }

    /** Taps the status label of the row of awb. */
    static DeliveryDetailActivity detail(DeliveryActivity list, String awb) {
        // The assertion fails when pressing the row's status label is not handled. The row is
        // found by its AWB text.
        assertTrue(press(row(list.list, awb).findViewById(R.id.Status_Dr)));
        return next(list, DeliveryDetailActivity.class);
    }

    /**
     * Which screen btn_proses opens depends on the row's state, so the caller names the expected
     * class. For example, PCP3000001 opens the arrival screen, and after its arrival is recorded
     * it opens DeliveryProsesActivity.
     */
    static <T extends Activity> T proses(DeliveryDetailActivity d, Class<T> c) {
        click(d, R.id.btn_proses);
        return next(d, c);
    }

    // ---- jobs

    @Test
    public void deliveryListFiltersByAwbAndOpensDetail() {
        // Three deliveries arrive from the server: two still to deliver and one done, in this
        // order.
        DeliveryActivity a = deliveries(login());
        assertEquals(Arrays.asList("ANTAR", "ANTAR", "SELESAI"), column(a.list, R.id.Status_Dr));
        // The typed AWB fragment filters only through the editor action. "3000002" leaves the one
        // row whose label ends in PCP3000002.
        type(a, R.id.Awb_No, "3000002");
        a.Awb_No.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("YAKIN ESOK SAMPAI / PCP3000002"), column(a.list, R.id.Service_Name_Track_Label_No));
        // Clearing the field and sending IME_ACTION_DONE brings all three rows back, so both
        // SEARCH and DONE apply the filter.
        type(a, R.id.Awb_No, "");
        a.Awb_No.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(3, rows(a.list).size());

        // A scan puts the code into the AWB field and filters the list with it, leaving only the
        // row of PCP3000003.
        click(a, R.id.scan);
        scanned(a, "PCP3000003");
        assertEquals("PCP3000003", text(a, R.id.Awb_No));
        assertEquals(Arrays.asList("Rudi Hartono"), column(a.list, R.id.Receiver_Name));

        DeliveryDetailActivity d = detail(a, "PCP3000003");
        // The detail fields are joined with "|" so one assertion checks all of them in order. The
        // final field is the koli/weight text as the screen shows it.
        assertEquals("PCP3000003|Jl. Percetakan Negara No. 7, Jakarta Pusat|Rudi Hartono|081298765003|REGULER|Elektronik|TUNAI|2/5",
                String.join("|", text(d, R.id.Awb_No), text(d, R.id.Receiver_Address), text(d, R.id.Receiver_Name),
                        text(d, R.id.Receiver_Telphone), text(d, R.id.Service_Name), text(d, R.id.Shipment_Name),
                        text(d, R.id.Payment), text(d, R.id.Total_Koli_Total_Actual_Weight)));
        // btn_call starts an ACTION_CALL intent whose tel: URI carries the same number shown in
        // Receiver_Telphone.
        click(d, R.id.btn_call);
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:081298765003", call.getDataString());
    }

    @Test
    public void arrivalWithRemarkAndPhotoRecordsTheVisit() throws Exception {
        DeliveryActivity list = deliveries(login());
        DeliveryDetailActivity d = detail(list, "PCP3000001");
        DeliveryTibaDilokasiActivity t = proses(d, DeliveryTibaDilokasiActivity.class);
        loaded(t);
        // The time comes from the server clock at run time, so only its yyyy-MM-dd HH:mm:ss shape
        // is checked.
        assertTrue(text(t, R.id.timeServer).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("REGULER / PCP3000001", text(t, R.id.Service_Name_Awb_No));
        // With the arrival switch left off the button reads TUTUP; arrivedSwitchGoesOnToDeliver
        // shows it turning to LANJUT.
        assertEquals("TUTUP", text(t, R.id.btn_tutup));
        click(t, R.id.btn_photo);
        camera(t);
        waitFor(() -> t.image_photo.getDrawable() != null);
        type(t, R.id.remark, "Rumah kosong, kembali besok");
        // Closing with a remark and a photo finishes both the arrival screen and the detail, and
        // that makes the list reload.
        click(t, R.id.btn_tutup);
        waitFor(t::isFinishing);
        assertTrue(d.isFinishing());
        waitFor(() -> !list.refresh.isRefreshing());
        assertEquals("SELESAI", text(row(list.list, "PCP3000001"), R.id.Status_Dr));
        // The uploaded arrival photo must match the img.bhn file the app kept locally, byte for
        // byte.
        assertArrayEquals(file("img.bhn"), StubServer.uploads().get("SaveDeliveryTiba/dataFilePhoto"));
        // the visit is on record: the row now goes straight to delivering
        proses(detail(list, "PCP3000001"), DeliveryProsesActivity.class);
    }

    @Test
    public void arrivedSwitchGoesOnToDeliver() {
        // PCP3000002 is the list's COD row; the switch path goes straight on to delivering,
        // without a remark or photo.
        DeliveryDetailActivity d = detail(deliveries(login()), "PCP3000002");
        DeliveryTibaDilokasiActivity t = proses(d, DeliveryTibaDilokasiActivity.class);
        // Pressing the arrival switch turns the button into LANJUT. Clicking it finishes the
        // arrival screen and starts DeliveryProsesActivity.
        press(t.tiba);
        assertEquals("LANJUT", text(t, R.id.btn_tutup));
        click(t, R.id.btn_tutup);
        assertTrue(t.isFinishing());
        DeliveryProsesActivity p = next(t, DeliveryProsesActivity.class);
        assertEquals("YAKIN ESOK SAMPAI / PCP3000002", text(p, R.id.Service_Name_Awb_No));
        // For this shipment the COD panel is visible and reads COD, while the regular PCP3000003
        // keeps it GONE.
        assertEquals(View.VISIBLE, p.panel_cod.getVisibility());
        assertEquals("COD", text(p, R.id.panel_cod));
    }

    @Test
    public void deliverSavesStatusesPhotosAndSignature() throws Exception {
        MenuActivity menu = login();
        // The fix is given right after login, while the service start is still queued. This
        // coordinate pair then has to appear in the save's parameters.
        locate(-6.1754, 106.8272);
        DeliveryActivity list = deliveries(menu);
        DeliveryDetailActivity d = detail(list, "PCP3000003");
        DeliveryProsesActivity p = proses(d, DeliveryProsesActivity.class);
        // The server time fills in asynchronously, so the form is used only once timeServer is
        // non-empty.
        waitFor(() -> !text(p, R.id.timeServer).isEmpty());
        assertEquals("REGULER / PCP3000003", text(p, R.id.Service_Name_Awb_No));
        assertEquals(View.GONE, p.panel_cod.getVisibility());
        pick(p, R.id.SatusNameLokasi, "Rumah");
        pick(p, R.id.SatusNamePengantaran, "Diterima Sendiri");
        // Both pickers are read back together to confirm each one holds the option chosen.
        assertEquals("Rumah / Diterima Sendiri", text(p, R.id.SatusNameLokasi) + " / " + text(p, R.id.SatusNamePengantaran));
        type(p, R.id.NamaPenerima, "Rudi Hartono");
        click(p, R.id.btn_photo);
        camera(p);
        click(p, R.id.btn_photo3);
        camera(p);
        // Two separate photos are taken, with btn_photo and btn_photo3, and the save needs both
        // images shown.
        waitFor(() -> p.image_photo.getDrawable() != null && p.image_photo3.getDrawable() != null);
        click(p, R.id.btn_ttd);
        sign(p, ttd -> stroke(ttd.canvas, 20, 40, 200, 120));
        assertTrue(p.image_ttd.getDrawable() != null);
        click(p, R.id.btn_simpan);
        waitFor(() -> "Data berhasil disimpan".equals(dialog()));
        // The ampersands on both sides require the two geotag values to sit mid-string with
        // exactly these digits: -6.1754 and 106.8272, as given to locate.
        assertTrue(param().contains("&geotagLatitude=-6.1754&geotagLongitude=106.8272&"));
        // Confirming the success dialog closes both the deliver screen and the detail. The list
        // then reloads without PCP3000003 (Rudi Hartono), leaving two rows.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(p.isFinishing() && d.isFinishing());
        waitFor(() -> !list.refresh.isRefreshing());
        assertEquals(Arrays.asList("Andi Wijaya", "Dewi Anggraini"), column(list.list, R.id.Receiver_Name));
        Map<String, byte[]> up = StubServer.uploads();
        assertArrayEquals(file("img.bhn"), up.get("SaveDeliveryProses/dataFilePhoto"));
        assertArrayEquals(file("img.bhn3"), up.get("SaveDeliveryProses/dataFilePhoto3"));
        // The signature is checked by ink rather than by bytes. More than 100 dark pixels shows
        // that the drawn stroke reached the uploaded image.
        assertTrue(ink(up.get("SaveDeliveryProses/dataFileSignature")) > 100);

        // The same menu then opens DA Success, where the delivered AWB appears under its "REGULER
        // / AWB" label with the receiver name entered.
        DeliverySuccessActivity s = tile(menu, "DA Success", DeliverySuccessActivity.class);
        waitFor(() -> !s.refresh.isRefreshing());
        assertEquals("Rudi Hartono", text(row(s.list, "REGULER / PCP3000003"), R.id.Receiver_Name));
    }

    @Test
    public void daSuccessOpensDetailAndShares() throws Exception {
        DeliverySuccessActivity s = tile(login(), "DA Success", DeliverySuccessActivity.class);
        waitFor(() -> !s.refresh.isRefreshing());
        View r = row(s.list, "REGULER / PCP3000000");
        assertEquals("Siti Rahma", text(r, R.id.Receiver_Name));
        assertTrue(press(r));
        DeliveryDetailActivity d = next(s, DeliveryDetailActivity.class);
        assertEquals("PCP3000000", text(d, R.id.Awb_No));
        // A delivered item opens the same detail screen, but with btn_proses hidden so it cannot
        // be processed again.
        assertEquals(View.GONE, d.btn_proses.getVisibility());

        // share(s) yields the sent intent. Its text is "DA SUCCESS" and its stream is an image as
        // tall as the row r. More than 100 dark pixels in it shows the image is not blank.
        Intent send = share(s);
        assertEquals("DA SUCCESS", send.getStringExtra(Intent.EXTRA_TEXT));
        Bitmap image = BitmapFactory.decodeStream(s.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        assertEquals(r.getHeight(), image.getHeight());
        assertTrue(ink(image) > 100);

        // the media store takes no image: the share says so
        Robolectric.buildContentProvider(PickupTest.NoMedia.class).create(MediaStore.AUTHORITY);
        shadowOf(s).clickMenuItem(R.id.menu_item_share);
        assertEquals("Gagal membuat tangkapan layar", toast());
    }

    @Test
    public void daSuccessWithNothingDeliveredSharesNothing() {
        // The second account has nothing delivered, so the DA Success list stays empty.
        MenuActivity menu = login("kurir2", "sandi2");
        DeliverySuccessActivity s = tile(menu, "DA Success", DeliverySuccessActivity.class);
        waitFor(() -> !s.refresh.isRefreshing());
        assertEquals(0, rows(s.list).size());
        // Earlier started activities are cleared, so the null check below looks only at what the
        // share started.
        shadowOf(s).clearNextStartedActivities();
        shadowOf(s).clickMenuItem(R.id.menu_item_share);
        // An empty list answers the share with a "Tidak ada data!" dialog and starts no chooser.
        assertEquals("Tidak ada data!", dialog());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    // ---- rules

    @Test
    public void arrivalAndDeliverAskTheServerTimeAgainWhileOpen() throws Exception {
        DeliveryActivity list = deliveries(login());
        // The int[] from offline counts the "/timeServer" requests. Resetting asked[0] to 0
        // between screens lets the deliver screen be counted on its own.
        int[] asked = offline("/timeServer");
        askedAgainWhileOpen(proses(detail(list, "PCP3000001"), DeliveryTibaDilokasiActivity.class), asked, 1);
        asked[0] = 0;
        askedAgainWhileOpen(proses(detail(list, "PCP3000003"), DeliveryProsesActivity.class), asked, 1);
    }

    @Test
    public void arrivalAndDeliverRefuseMissingFields() throws Exception {
        DeliveryActivity list = deliveries(login());
        // The arrival screen checks the remark first and the photo second. Each refused close
        // shows its dialog and stays open.
        DeliveryTibaDilokasiActivity t = proses(detail(list, "PCP3000001"), DeliveryTibaDilokasiActivity.class);
        loaded(t);
        click(t, R.id.btn_tutup);
        assertEquals("Keterangan harus diisi!", dialog());
        type(t, R.id.remark, "Tidak ada orang");
        click(t, R.id.btn_tutup);
        assertEquals("Photo belum diambil!", dialog());

        // The deliver screen checks in this order: location status, delivery status, receiver
        // name, then photo. Each click fills one more field and gets the next message.
        DeliveryProsesActivity p = proses(detail(list, "PCP3000003"), DeliveryProsesActivity.class);
        loaded(p);
        click(p, R.id.btn_simpan);
        assertEquals("Status lokasi belum dipilih!", dialog());
        pick(p, R.id.SatusNameLokasi, "Kantor");
        click(p, R.id.btn_simpan);
        assertEquals("Status pengantaran belum dipilih!", dialog());
        pick(p, R.id.SatusNamePengantaran, "Diterima Satpam");
        click(p, R.id.btn_simpan);
        assertEquals("Nama penerima belum diisi!", dialog());
        type(p, R.id.NamaPenerima, "Pak Satpam");
        click(p, R.id.btn_simpan);
        assertEquals("Photo belum diambil!", dialog());
        waitFor(() -> true);
        // None of the refused saves reached the server, so the upload map is still empty.
        assertTrue(StubServer.uploads().isEmpty());
    }
}
