/*
 * Exercises the courier's invoice handover screens under Robolectric, starting from the menu. The
 * flows are filtering and scanning the Invoice Handover list and saving a delivered invoice with
 * photo, signature and geotag. It also covers recording a failed handover, the validation order of
 * the save, how a reused row is rebound, and the IH Success list. The column, file, ink, locate
 * and param helpers come from DeliveryTest. The local helpers invoices, antar, photo and save wrap
 * opening the list, opening a row, taking a photo and confirming a save. Results are checked on
 * the rows' status labels and in StubServer's uploads.
 */
package id.smn.sapa.ver2.pcpexpress;

import static id.smn.sapa.ver2.pcpexpress.DeliveryTest.column;
import static id.smn.sapa.ver2.pcpexpress.DeliveryTest.file;
import static id.smn.sapa.ver2.pcpexpress.DeliveryTest.ink;
import static id.smn.sapa.ver2.pcpexpress.DeliveryTest.locate;
import static id.smn.sapa.ver2.pcpexpress.DeliveryTest.param;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import id.smn.sapa.ver2.pcpexpress.adapter.InvoiceHandoverAdapter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONObject;

import org.junit.Test;

import stubserver.StubServer;

/** Invoice Handover and IH Success, from the menu against the stand-in server. */
public class InvoiceHandoverTest extends AppTest {

    static InvoiceHandoverActivity invoices(MenuActivity menu) {
        // Opens the "Invoice Handover" tile and waits for the first load to finish before rows are
        // read.
        InvoiceHandoverActivity a = tile(menu, "Invoice Handover", InvoiceHandoverActivity.class);
        waitFor(() -> !a.refresh.isRefreshing());
        return a;
    }

    /** Taps ANTAR on the row of the invoice. */
    static InvoiceHandoverDetailActivity antar(InvoiceHandoverActivity list, String invoice) {
        // R.id.click is the row's status label, and it is also its button. Only rows still to be
        // handed over respond to it.
        assertTrue(press(row(list.list, invoice).findViewById(R.id.click)));
        return next(list, InvoiceHandoverDetailActivity.class);
    }

    /**
     * Takes a photo through the camera helper and waits until the detail shows it.
     */
    static void photo(InvoiceHandoverDetailActivity d) throws Exception {
        click(d, R.id.btn_photo);
        camera(d);
        waitFor(() -> d.image_photo.getDrawable() != null);
    }

    /**
     * Waits for the success dialog, confirms it, then waits for the list to finish reloading, so
     * callers can read the updated row at once.
     */
    static void save(InvoiceHandoverActivity list) {
        waitFor(() -> "Data berhasil disimpan".equals(dialog()));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !list.refresh.isRefreshing());
    }

    @Test
    public void handoverFiltersAndSavesDeliveredInvoice() throws Exception {
        MenuActivity menu = login();
        // The fix is given after login and before the list opens, so the save below can carry
        // these coordinates.
        locate(-6.2088, 106.8456);
        InvoiceHandoverActivity a = invoices(menu);
        // The header shows today's date in dd MMM yyyy with the default locale, followed by the
        // user's display name in parentheses.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()) + " (Budi Kurir)", text(a, R.id.timeServer));
        // Five invoices, in server order: three to hand over, one done and one failed.
        assertEquals(Arrays.asList("ANTAR", "ANTAR", "ANTAR", "SELESAI", "GAGAL"), column(a.list, R.id.click));
        // Searching "7002" leaves only INV7002. A later scan of INV7003 replaces that filter, and
        // clearing with DONE restores all five rows.
        type(a, R.id.Invoice_Id, "7002");
        a.Invoice_Id.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("INV7002"), column(a.list, R.id.Invoice_Id));
        click(a, R.id.scan);
        scanned(a, "INV7003");
        assertEquals(Arrays.asList("INV7003"), column(a.list, R.id.Invoice_Id));
        type(a, R.id.Invoice_Id, "");
        a.Invoice_Id.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(5, rows(a.list).size());

        InvoiceHandoverDetailActivity d = antar(a, "INV7001");
        assertEquals("INV7001|PT Maju Jaya|Jl. Kramat Raya No. 5, Jakarta Pusat",
                String.join("|", text(d, R.id.Invoice_Id), text(d, R.id.Account_Name), text(d, R.id.Account_Address)));
        // Choosing "Diterima" shows the deliver panel, which holds the receiver name and the note.
        pick(d, R.id.StatusName, "Diterima");
        assertEquals(View.VISIBLE, d.deliver.getVisibility());
        type(d, R.id.NamaPenerima, "Pak Joko");
        type(d, R.id.Keterangan, "Diterima bagian keuangan");
        photo(d);
        click(d, R.id.btn_ttd);
        // The undo, redo and clear menu items are checked on the canvas. Undo drops the ink to 0,
        // redo restores exactly the same count, and clear empties it again. Only the final stroke
        // is left to be saved.
        sign(d, ttd -> {
            stroke(ttd.canvas, 20, 40, 200, 60);
            int signed = ink(ttd.canvas);
            assertTrue(signed > 100);
            shadowOf(ttd).clickMenuItem(R.id.menu_undo);
            assertEquals(0, ink(ttd.canvas));
            shadowOf(ttd).clickMenuItem(R.id.menu_redo);
            assertEquals(signed, ink(ttd.canvas));
            shadowOf(ttd).clickMenuItem(R.id.menu_clear);
            assertEquals(0, ink(ttd.canvas));
            stroke(ttd.canvas, 30, 120, 250, 90);
        });
        assertTrue(d.image_ttd.getDrawable() != null);
        click(d, R.id.btn_simpan);
        save(a);
        assertTrue(d.isFinishing());
        // The geotag from locate appears mid-string in the save's parameters, with the same digits
        // given above.
        assertTrue(param().contains("&geotagLatitude=-6.2088&geotagLongitude=106.8456&"));
        assertEquals("SELESAI", text(row(a.list, "INV7001"), R.id.click));
        // The uploaded photo must equal img.bhn kept locally. The signature only needs more than
        // 100 dark pixels.
        assertArrayEquals(file("img.bhn"), StubServer.uploads().get("SaveInvoiceHandover/dataFilePhoto"));
        assertTrue(ink(StubServer.uploads().get("SaveInvoiceHandover/dataFileSignature")) > 100);
    }

    @Test
    public void ihSuccessListsFinishedHandovers() {
        InvoiceHandoverSuccessActivity s = tile(login(), "IH Success", InvoiceHandoverSuccessActivity.class);
        waitFor(() -> !s.refresh.isRefreshing());
        // IH Success lists only the finished handover INV7000.
        assertEquals(Arrays.asList("INV7000"), column(s.list, R.id.Invoice_Id));
        assertEquals("Toko Buku Pelita", text(row(s.list, "INV7000"), R.id.Account_Name));
    }

    // ---- rules

    @Test
    public void handoverRefusesMissingPhotoNameOrReasonThenRecordsFailure() throws Exception {
        InvoiceHandoverActivity a = invoices(login());
        // performClick returns false when no click listener is set, so the finished INV7000 cannot
        // be opened.
        assertFalse(row(a.list, "INV7000").findViewById(R.id.click).performClick());
        InvoiceHandoverDetailActivity d = antar(a, "INV7002");
        // With "Diterima" the save asks for the photo first, then the receiver name.
        pick(d, R.id.StatusName, "Diterima");
        click(d, R.id.btn_simpan);
        assertEquals("Photo belum diambil!", dialog());
        photo(d);
        click(d, R.id.btn_simpan);
        assertEquals("Nama Penerima belum diinput!", dialog());

        // Switching to "Tidak Diterima" swaps the deliver panel for the failure panel. The save
        // then asks for a failure reason, and once one is chosen it records the invoice as GAGAL.
        pick(d, R.id.StatusName, "Tidak Diterima");
        assertEquals(View.GONE, d.deliver.getVisibility());
        assertEquals(View.VISIBLE, d.undeliver.getVisibility());
        click(d, R.id.btn_simpan);
        assertEquals("Status Gagal belum dipilih!", dialog());
        pick(d, R.id.StatusUndeliver, "Penerima tidak ada");
        click(d, R.id.btn_simpan);
        save(a);
        assertEquals("GAGAL", text(row(a.list, "INV7002"), R.id.click));

        // a photo but no status yet: the save asks for the status
        InvoiceHandoverDetailActivity e = antar(a, "INV7003");
        photo(e);
        click(e, R.id.btn_simpan);
        assertEquals("Status belum dipilih!", dialog());

        // a reload whose first invoice lacks its address rebinds the row that showed INV7001 (ANTAR)
        View r = row(a.list, 0);
        InvoiceHandoverAdapter adapter = (InvoiceHandoverAdapter) a.list.getAdapter();
        adapter.clear();
        adapter.add(new JSONObject().put("Invoice_Id", "INV7005").put("Account_Name", "Toko Baru").put("Status_Id_HOP", "73"));
        // assertSame shows the adapter rebinds the existing row view instead of creating a new
        // one.
        assertSame(r, row(a.list, 0));
        // The rebound row shows an empty address between the bars and the SELESAI label. The click
        // check below shows it no longer opens anything.
        assertEquals("INV7005||SELESAI", text(r, R.id.Invoice_Id) + "|" + text(r, R.id.Account_Address) + "|" + text(r, R.id.click));
        assertFalse(r.findViewById(R.id.click).performClick());
    }
}
