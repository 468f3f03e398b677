/*
 * Exercises the officer's investigation screens under Robolectric, starting from the menu's
 * "Investigasi" tile. The flows are listing and refreshing, adding a new investigation, and filing
 * a result with a camera photo and a drawn signature. It also covers the validation messages, the
 * status lists being requested again, and taking a photo after storage permission is granted.
 * investigations() and detail() at the bottom open the list or a row's detail and wait for their
 * loads. cameraApp() installs a package that answers ACTION_IMAGE_CAPTURE, and thumb() builds the
 * bitmap that camera returns. Uploads are read back from StubServer and decoded to check size and
 * drawn pixels.
 */
package id.smn.sapa.ver2.pcpexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The officer's investigations from the menu's "Investigasi" tile to the server. */
// Conscrypt's EC code cannot set up the JDK's TLS, which the app's https calls need
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvestigasiTest extends AppTest {

    /**
     * The list starts with two investigations, FIK901 in PROSESS and a second one already SELESAI.
     * A record stored directly on the server shows up only after a pull.
     */
    @Test
    public void listShowsLabelsRefreshesOpensDetailAndGoesBack() throws Exception {
        InvestigasiActivity list = investigations();
        assertEquals(2, list.list.getAdapter().getItemCount());
        assertEquals("FIK901", text(row(list.list, 0), R.id.FIKId));
        assertEquals("PROSESS", text(row(list.list, 0), R.id.StatusId));
        assertEquals("SELESAI", text(row(list.list, 1), R.id.StatusId));

        // another device files one for this officer; a pull shows it
        URL store = new URL("http://api.courier.example/api.mobile/Mobile/StoreInvestigasi?awbNo=PCP1000002&investig_officer_id=20&investigNotes=Kantor");
        // A POST with every field in the query string and an empty body, sent straight to the
        // server; the 200 response confirms it was stored before the pull.
        HttpURLConnection c = (HttpURLConnection) store.openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        // After the pull the list holds three rows, and the new FIK904 comes last at index 2.
        pull(list.refresh);
        assertEquals(3, list.list.getAdapter().getItemCount());
        assertEquals("FIK904", text(row(list.list, 2), R.id.FIKId));

        // Row 1's status label opens the detail for FIK902.
        assertTrue(press(row(list.list, 1).findViewById(R.id.StatusId)));
        InvestigasiDetailActivity detail = next(list, InvestigasiDetailActivity.class);
        assertEquals("FIK902", text(detail, R.id.FIKId));

        // buttonBack finishes the list activity itself.
        click(list, R.id.buttonBack);
        assertTrue(list.isFinishing());
    }

    @Test
    public void addStoresInvestigationAndListShowsIt() {
        // The add form is prefilled with the login name, branch and today's date. After a save it
        // closes and the list reloads, with the new investigation appended.
        InvestigasiActivity list = investigations();
        click(list, R.id.buttonPlus);
        InvestigasiAddActivity add = next(list, InvestigasiAddActivity.class);
        loaded(add);
        assertEquals("kurir1", text(add, R.id.UserName));
        assertEquals("1", text(add, R.id.BranchId));
        // The expected date is formatted the same way, with yyyy-MM-dd and the default locale, so
        // the check holds on any run date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), text(add, R.id.InputDate));

        type(add, R.id.AwbNo, "PCP1000002");
        // The note contains "&", so it reaches the list unchanged only if it is encoded correctly
        // in the request.
        type(add, R.id.OfficerNotes, "Paket belum sampai & rusak");
        click(add, R.id.btn_save);
        waitFor(() -> "Data berhasil disimpan".equals(dialog()));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(add.isFinishing());
        waitFor(() -> !list.refresh.isRefreshing());
        // The new record is the third row, index 2, with status PROSESS like any open
        // investigation.
        View added = row(list.list, 2);
        assertEquals("PCP1000002", text(added, R.id.AwbNo));
        assertEquals("Paket belum sampai & rusak", text(added, R.id.ShipmentComplaint));
        assertEquals("PROSESS", text(added, R.id.StatusId));
    }

    @Test
    public void resultIsSentWithPhotoAndSignatureAndListShowsDone() throws Exception {
        // Fills the result for row 0 (PCP1000001): text fields, two radio choices, a status picked
        // from a list, a camera thumbnail and a signature. It then checks what was uploaded and
        // what the list shows afterwards.
        InvestigasiActivity list = investigations();
        InvestigasiDetailActivity detail = detail(list, 0);
        assertEquals("PCP1000001", text(detail, R.id.AwbNo));
        assertEquals("Rina Lestari", text(detail, R.id.ShipmentReceiverName));
        assertEquals("Penerima mengaku belum menerima paket", text(detail, R.id.OfficerNotes));

        type(detail, R.id.InvestigReceiverName, "Rina Lestari");
        type(detail, R.id.InvestigReceiverAddress, "Jl. Merdeka 1, Jakarta");
        type(detail, R.id.InvestigNotes, "Diterima adiknya");
        press(detail.findViewById(R.id.rdPODRN1));
        press(detail.findViewById(R.id.rdPODAR2));
        // Clicking StatusId1 opens a picker; pick selects the named item, and the field then shows
        // it.
        click(detail, R.id.StatusId1);
        pick(detail, "Paket diterima orang lain");
        assertEquals("Paket diterima orang lain", text(detail, R.id.StatusId1));

        // photo: the camera app returns its thumbnail in the "data" extra
        cameraApp();
        click(detail, R.id.btn_photo);
        // Item 0 of the photo dialog starts the camera intent. Idling lets that start be recorded
        // before it is read back.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult shot = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The result carries the 160×120 thumb() bitmap in the "data" extra, the way a camera app
        // returns a thumbnail.
        shadowOf(detail).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumb()));

        // signature: the courier draws a stroke on TtdActivity and saves it
        click(detail, R.id.btn_ttd);
        sign(detail, ttd -> stroke(ttd.canvas, 20, 20, 100, 60));
        // panelImage becomes visible once the signature is in place.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.panelImage).getVisibility());

        click(detail, R.id.btn_save);
        loaded(detail);
        assertEquals("Data berhasil disimpan", dialog());
        Map<String, byte[]> up = StubServer.uploads();
        byte[] photo = up.get("UpdateInvestigsi/dataFilePhoto");
        // The uploaded photo is 160 pixels wide, the width of the thumbnail the camera returned.
        assertEquals(160, BitmapFactory.decodeByteArray(photo, 0, photo.length).getWidth());
        byte[] ttdBytes = up.get("UpdateInvestigsi/dataFileSignature");
        Bitmap signature = BitmapFactory.decodeByteArray(ttdBytes, 0, ttdBytes.length);
        // The stroke runs from (20,20) to (100,60), so its midpoint is (60,40). A red value below
        // 100 there means that pixel is ink, not white background.
        assertTrue(Color.red(signature.getPixel(60, 40)) < 100);

        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(detail.isFinishing());
        waitFor(() -> !list.refresh.isRefreshing());
        // After the save, row 0 reads SELESAI, and reopening it shows the address and notes just
        // sent.
        assertEquals("SELESAI", text(row(list.list, 0), R.id.StatusId));
        InvestigasiDetailActivity again = detail(list, 0);
        assertEquals("Jl. Merdeka 1, Jakarta", text(again, R.id.InvestigReceiverAddress));
        assertEquals("Diterima adiknya", text(again, R.id.InvestigNotes));
    }

    @Test
    public void missingFieldsStopTheSave() {
        // AWB without an officer note is refused with a toast, and the add screen stays open.
        InvestigasiActivity list = investigations();
        click(list, R.id.buttonPlus);
        InvestigasiAddActivity add = next(list, InvestigasiAddActivity.class);
        loaded(add);
        type(add, R.id.AwbNo, "PCP1000002");
        click(add, R.id.btn_save);
        assertEquals("Isi AWB No dan Officer Note terlebih dahulu", toast());
        assertTrue(!add.isFinishing());

        InvestigasiDetailActivity detail = detail(list, 0);
        // With an address but no receiver name the save is refused by a dialog before any progress
        // dialog shows. A pull then confirms the server still has two open records, with row 0 in
        // PROSESS.
        type(detail, R.id.InvestigReceiverAddress, "Jl. Merdeka 1");
        click(detail, R.id.btn_save);
        assertEquals("Nama penerima belum diisi!", dialog());
        assertTrue(!detail.progressDialog.isShowing());
        pull(list.refresh);
        assertEquals(2, list.list.getAdapter().getItemCount());
        assertEquals("PROSESS", text(row(list.list, 0), R.id.StatusId));
    }

    @Test
    public void addAndDetailAskForTheStatusesAgainWhileOpen() throws Exception {
        InvestigasiActivity list = investigations();
        // The int[] counts "/getStatusByGroupId" requests. It is reset to 0 between the add and
        // detail screens so each screen is counted separately.
        int[] asked = offline("/getStatusByGroupId");
        click(list, R.id.buttonPlus);
        askedAgainWhileOpen(next(list, InvestigasiAddActivity.class), asked, 1);
        asked[0] = 0;
        assertTrue(press(row(list.list, 0).findViewById(R.id.StatusId)));
        askedAgainWhileOpen(next(list, InvestigasiDetailActivity.class), asked, 1);
    }

    @Test
    public void photoIsKeptWhenTakenAfterGrantingStorage() {
        // Storage permission is denied first, so choosing the camera asks for it instead of
        // starting the capture. The capture intent appears only after the grant is reported.
        InvestigasiDetailActivity detail = detail(investigations(), 0);
        cameraApp();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(detail, R.id.btn_photo);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // onRequestPermissionsResult is called directly with code 123 and a granted result, as the
        // system would call it after the permission dialog.
        detail.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult shot = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The returned thumbnail must end up in image_photo, so the photo taken after the grant is
        // kept.
        shadowOf(detail).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumb()));
        assertNotNull(detail.image_photo.getDrawable());
    }

    /** Installs a camera app that answers ACTION_IMAGE_CAPTURE. */
    static void cameraApp() {
        // The package and activity name only need to be resolvable; no such app runs.
        ComponentName cam = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cam);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // CATEGORY_DEFAULT is required for an implicit startActivity intent to match this filter.
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cam, capture);
    }

    /** The 160x120 thumbnail the camera app returns. */
    static Bitmap thumb() {
        // Filled with blue so the bitmap is not blank; its 160-pixel width is what
        // resultIsSentWithPhotoAndSignatureAndListShowsDone expects in the upload.
        Bitmap thumb = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        thumb.eraseColor(Color.BLUE);
        return thumb;
    }

    /** Logs in and taps the menu's "Investigasi" tile; waits for the list. */
    static InvestigasiActivity investigations() {
        // Logs in as the default user, opens the "Investigasi" tile and waits for the refresh
        // indicator to stop.
        InvestigasiActivity list = tile(login(), "Investigasi", InvestigasiActivity.class);
        waitFor(() -> !list.refresh.isRefreshing());
        return list;
    }

    /** Taps row i's status label and opens the detail it starts, once its statuses have loaded. */
    static InvestigasiDetailActivity detail(InvestigasiActivity list, int i) {
        // The row's status label opens the detail. loaded waits for its statuses before the caller
        // fills the form.
        assertTrue(press(row(list.list, i).findViewById(R.id.StatusId)));
        InvestigasiDetailActivity detail = next(list, InvestigasiDetailActivity.class);
        loaded(detail);
        return detail;
    }
}
