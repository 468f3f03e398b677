/*
 * Exercises the pickup screens under Robolectric, starting from the menu. It covers Pickup Order
 * with its colours, call and navigation intents, the missed-pickup and process paths, PO Success
 * with its shares, and Survey with eight photos. It also checks the validation order, the AWB and
 * bag entry rules, and how both pickup adapters rebind a reused row. The helpers at the bottom
 * open a list and wait for four orders, open an order by its status label, and press btn_proses
 * and wait for the next screen's load. They also add entries through the "Input Manual" or "Scan"
 * choices of btn_photo. NoMedia replaces the media store so screenshot shares fail.
 */
package id.smn.sapa.ver2.pcpexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;

import id.smn.sapa.ver2.pcpexpress.adapter.PickUpAdapter;
import id.smn.sapa.ver2.pcpexpress.adapter.PickUpSurveyAdapter;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubhost.MediaStand;

/** Pickup Order, PO Success and Survey, from the menu to the stand-in server. */
public class PickupTest extends AppTest {

    /**
     * Short name for the positive dialog button, used to confirm saves and deletes.
     */
    static final int OK = DialogInterface.BUTTON_POSITIVE;

    // ---- jobs

    @Test
    public void pickupListAndDetail() throws Exception {
        // Status labels carry both text and a background colour. An order still to pick up is
        // AMBIL in orange, and a finished one is SELESAI in blue.
        PickupOrderActivity list = pickupList();
        View po1001 = row(list.list, "PO1001");
        assertEquals("Toko Sumber Rejeki", text(po1001, R.id.Account_Name));
        assertEquals("AMBIL", text(po1001, R.id.Status_Id_Po));
        assertEquals(ContextCompat.getColor(list, R.color.pickup_status_orange), colour(po1001));
        assertEquals("SELESAI", text(row(list.list, "PO1004"), R.id.Status_Id_Po));
        assertEquals(ContextCompat.getColor(list, R.color.pickup_status_biru), colour(row(list.list, "PO1004")));

        // The observer counts onChanged calls. The wait therefore requires a real reload to have
        // happened, not just four items that were already there.
        AtomicInteger reloads = new AtomicInteger();
        list.list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads.incrementAndGet();
            }
        });
        pull(list.refresh);
        waitFor(() -> reloads.get() > 0 && !list.refresh.isRefreshing() && list.list.getAdapter().getItemCount() == 4);

        PickupOrderDetailActivity detail = order(list, "PO1001", PickupOrderDetailActivity.class);
        assertEquals("PO1001", text(detail, R.id.PO_Id));
        assertEquals("Pak Joko", text(detail, R.id.Contact_Name));
        assertEquals("Pakaian", text(detail, R.id.Shipment_Name));
        // An order still to pick up shows btn_proses and hides btn_po_detail; a failed or finished
        // one shows the reverse.
        assertEquals(View.VISIBLE, detail.btn_proses.getVisibility());
        assertEquals(View.GONE, detail.btn_po_detail.getVisibility());

        click(detail, R.id.btn_call);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // btn_call dials the contact's number through an ACTION_CALL tel: URI.
        assertEquals("tel:081234567001", call.getDataString());
        click(detail, R.id.Address_Pickup);
        Intent nav = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // Tapping the address starts turn-by-turn navigation. The address is percent-encoded in
        // the query (%20 for a space, %2C for a comma), and mode=d asks for driving.
        assertEquals("google.navigation:q=Jl.%20Merdeka%20Barat%20No.%2010%2C%20Jakarta%20Pusat&mode=d", nav.getDataString());
        // Setting the package sends the intent only to the Google Maps app.
        assertEquals("com.google.android.apps.maps", nav.getPackage());
    }

    @Test
    public void missedPickup() {
        PickupOrderActivity list = pickupList();
        PickupOrderDetailActivity detail = order(list, "PO1001", PickupOrderDetailActivity.class);
        PotensiMissPickupActivity miss = proses(detail, PotensiMissPickupActivity.class);
        assertEquals("PO1001", text(miss, R.id.PO_Id));
        assertFalse(text(miss, R.id.timeServer).isEmpty());

        // With the missed-pickup switch on, the submit button reads SIMPAN rather than LANJUTKAN,
        // and a status and remark become required.
        toggle(miss.missedPickup);
        assertEquals("SIMPAN", text(miss, R.id.btn_submit));
        click(miss, R.id.StatusId);
        pick(miss, "Barang belum siap");
        assertEquals("Barang belum siap", text(miss, R.id.StatusId));
        // The remark contains "&" to check it is sent intact.
        type(miss, R.id.remark, "Toko tutup & pindah");
        click(miss, R.id.btn_submit);
        waitFor(() -> "Data berhasil disimpan".equals(dialog()));
        answer(OK);

        // Confirming the save closes both the miss screen and the detail. The list then reloads,
        // and the order shows GAGAL.
        assertTrue(detail.isFinishing());
        assertTrue(miss.isFinishing());
        waitFor(() -> "GAGAL".equals(text(row(list.list, "PO1001"), R.id.Status_Id_Po)));
        PickupOrderDetailActivity failed = order(list, "PO1001", PickupOrderDetailActivity.class);
        // Reopened, the failed order hides btn_proses and offers btn_po_detail instead.
        assertEquals(View.GONE, failed.btn_proses.getVisibility());
        assertEquals(View.VISIBLE, failed.btn_po_detail.getVisibility());
    }

    @Test
    public void processPickup() throws Exception {
        PickupOrderActivity list = pickupList();
        PickupOrderDetailActivity detail = order(list, "PO1002", PickupOrderDetailActivity.class);
        PotensiMissPickupActivity miss = proses(detail, PotensiMissPickupActivity.class);
        // With the switch left off the button reads LANJUTKAN. It finishes the miss screen and
        // opens the process screen.
        assertEquals("LANJUTKAN", text(miss, R.id.btn_submit));
        click(miss, R.id.btn_submit);
        PickupOrderProsesActivity p = next(miss, PickupOrderProsesActivity.class);
        assertTrue(miss.isFinishing());
        loaded(p);
        assertEquals("PT Maju Jaya", text(p, R.id.Account_Name));
        // PO1002 lists its virtual-account invoices in table_va, with VA5000002 at child 2 of
        // three.
        waitFor(() -> p.table_va.getChildCount() == 3);
        assertEquals("VA5000002", text(p.table_va.getChildAt(2), R.id.invoice));

        // One typed AWB with a reason, one scanned AWB and one scanned bag. Entries start at child
        // 1, so six children hold five entries, which matches "5 KOLI". A scanned AWB is listed
        // with reason 0, and the bag adds its AWBs up to PCP2000005.
        manual(p, "PCP9000001", "1.Barang rusak");
        scan(p, "PCP9000002");
        scan(p, "BAG0002");
        waitFor(() -> p.table.getChildCount() == 6);
        assertEquals("PCP9000001|1.Barang rusak", awb(p.table, 1));
        assertEquals("PCP9000002|0", awb(p.table, 2));
        assertEquals("PCP2000005", awb(p.table, 5));
        assertEquals("5 KOLI", text(p, R.id.jmlKoli));

        // A delete needs confirmation. Removing child 2 drops the count to 4 KOLI, and the next
        // entry, PCP2000003, moves up to child 2.
        assertTrue(press(p.table.getChildAt(2).findViewById(R.id.btn_hapus)));
        assertEquals("Apakah data ingin dihapus?", dialog());
        answer(OK);
        assertEquals("4 KOLI", text(p, R.id.jmlKoli));
        assertEquals("PCP2000003", awb(p.table, 2));

        click(p, R.id.btn_simpan);
        waitFor(() -> "Data berhasil disimpan".equals(dialog()));
        answer(OK);
        assertTrue(detail.isFinishing());
        assertTrue(p.isFinishing());
        // Confirming the save closes both screens. The list reloads, and PO1002 shows SELESAI.
        waitFor(() -> "SELESAI".equals(text(row(list.list, "PO1002"), R.id.Status_Id_Po)));

        // what was saved, as the finished order lists it: AWBs with the reason's name, none for the rest
        PickupOrderDetailActivity done = order(list, "PO1002", PickupOrderDetailActivity.class);
        click(done, R.id.btn_po_detail);
        LinearLayout awbs = next(done, PickupOrderDetailSuccessActivity.class).findViewById(R.id.listLayout);
        waitFor(() -> awbs.getChildCount() == 4);
        assertEquals("PCP9000001", text(awbs.getChildAt(0), R.id.noAwb));
        // The saved reason is shown without its "1." prefix, and entries saved without a reason
        // show an empty text.
        assertEquals("Barang rusak", text(awbs.getChildAt(0), R.id.reason));
        assertEquals("PCP2000003", text(awbs.getChildAt(1), R.id.noAwb));
        assertEquals("", text(awbs.getChildAt(1), R.id.reason));
    }

    @Test
    public void poSuccess() throws Exception {
        PickupOrderSuccessActivity success = tile(login(), "PO Success", PickupOrderSuccessActivity.class);
        // PO Success holds only PO1004. Its row shows the first AWB and the koli count, and the
        // share text is "PO SUCCESS".
        waitFor(() -> success.list.getAdapter().getItemCount() == 1 && !success.refresh.isRefreshing());
        View po1004 = row(success.list, "PO1004");
        assertEquals("Toko Buku Pelita", text(po1004, R.id.Account_Name));
        assertEquals("PCP4000001", text(po1004, R.id.Awb_No));
        assertEquals("2 KOLI", text(po1004, R.id.JmlKoli));
        assertEquals("PO SUCCESS", share(success).getStringExtra(Intent.EXTRA_TEXT));

        // Pressing the row opens the order's detail without btn_proses. btn_po_detail then lists
        // its two AWBs, the second with its reason.
        assertTrue(press(po1004));
        PickupOrderDetailActivity detail = next(success, PickupOrderDetailActivity.class);
        assertEquals("PO1004", text(detail, R.id.PO_Id));
        assertEquals(View.GONE, detail.btn_proses.getVisibility());
        click(detail, R.id.btn_po_detail);
        PickupOrderDetailSuccessActivity awbs = next(detail, PickupOrderDetailSuccessActivity.class);
        LinearLayout rows = awbs.findViewById(R.id.listLayout);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("PO1004", text(awbs, R.id.PO_Id));
        assertEquals("PCP4000002", text(rows.getChildAt(1), R.id.noAwb));
        assertEquals("Packing tidak sesuai", text(rows.getChildAt(1), R.id.reason));
        assertEquals("Berbagi tangkapan layar", share(awbs).getStringExtra(Intent.EXTRA_TEXT));

        // the media store takes no image (no storage permission): both shares say so
        Robolectric.buildContentProvider(NoMedia.class).create(MediaStore.AUTHORITY);
        // The toast shadow is reset before each share, so toast() reads that share's message
        // rather than an earlier one.
        for (Activity a : new Activity[] {awbs, success}) {
            ShadowToast.reset();
            shadowOf(a).clickMenuItem(R.id.menu_item_share);
            assertEquals("Gagal membuat tangkapan layar", toast());
        }
    }

    @Test
    public void poSuccessEmptyShare() {
        // With nothing picked up the share still fails with the screenshot toast, unlike DA
        // Success, which shows a "Tidak ada data!" dialog.
        MenuActivity menu = login("kurir2", "sandi2");
        PickupOrderSuccessActivity none = tile(menu, "PO Success", PickupOrderSuccessActivity.class);
        waitFor(() -> !none.refresh.isRefreshing());
        assertEquals(0, none.list.getAdapter().getItemCount());
        shadowOf(none).clickMenuItem(R.id.menu_item_share);
        assertEquals("Gagal membuat tangkapan layar", toast());
    }

    @Test
    public void survey() throws Exception {
        PickupOrderActivitySurvey list = tile(login(), "Survey", PickupOrderActivitySurvey.class);
        waitFor(() -> list.list.getAdapter().getItemCount() == 4 && !list.refresh.isRefreshing());
        PickupOrderDetailActivitySurvey detail = order(list, "PO1003", PickupOrderDetailActivitySurvey.class);
        assertEquals("CV Sinar Terang", text(detail, R.id.Account_Name));
        PotensiMissPickupActivitySurvey miss = proses(detail, PotensiMissPickupActivitySurvey.class);
        // The survey's remark field is disabled until the missed-pickup switch is turned on.
        assertFalse(miss.remark.isEnabled());
        toggle(miss.missedPickup);
        assertTrue(miss.remark.isEnabled());
        click(miss, R.id.StatusId);
        pick(miss, "Alamat tidak ditemukan");
        type(miss, R.id.remark, "Alamat salah");
        click(miss, R.id.btn_submit);
        waitFor(() -> "Data berhasil disimpan".equals(dialog()));
        answer(OK);
        // The survey save closes the detail, and the survey list then shows PO1003 as GAGAL.
        assertTrue(detail.isFinishing());
        waitFor(() -> "GAGAL".equals(text(row(list.list, "PO1003"), R.id.Status_Id_Po)));

        // Submitting PO1001 with the switch off leads to the survey photo screen.
        PotensiMissPickupActivitySurvey next = proses(order(list, "PO1001", PickupOrderDetailActivitySurvey.class),
                PotensiMissPickupActivitySurvey.class);
        click(next, R.id.btn_submit);
        PickupOrderProsesActivitySurvey photos = next(next, PickupOrderProsesActivitySurvey.class);
        int[] buttons = {R.id.btn_survey1, R.id.btn_survey2, R.id.btn_survey3, R.id.btn_survey4,
                R.id.btn_survey5, R.id.btn_survey6, R.id.btn_survey7, R.id.btn_survey8};
        int[] images = {R.id.image_survey1, R.id.image_survey2, R.id.image_survey3, R.id.image_survey4,
                R.id.image_survey5, R.id.image_survey6, R.id.image_survey7, R.id.image_survey8};
        // For each of the eight buttons, the test takes a photo and waits for a bitmap, which must
        // be 640 pixels wide. Tapping the image then opens a preview dialog whose bitmap is 480
        // high, and the preview is dismissed before the next round.
        for (int n = 0; n < 8; n++) {
            ImageView image = photos.findViewById(images[n]);
            click(photos, buttons[n]);
            camera(photos);
            waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
            assertEquals(640, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
            click(photos, images[n]);
            Dialog preview = ShadowDialog.getLatestDialog();
            assertTrue(preview.isShowing());
            ImageView shown = find(preview.getWindow().getDecorView(), ImageView.class);
            assertEquals(480, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());
            preview.dismiss();
        }
    }

    // ---- rules, branches and error paths

    @Test
    public void missedPickupNeedsStatusAndRemark() {
        // The missed-pickup save asks for the status first, then the remark, and the screen stays
        // open.
        PickupOrderDetailActivity detail = order(pickupList(), "PO1003", PickupOrderDetailActivity.class);
        PotensiMissPickupActivity miss = proses(detail, PotensiMissPickupActivity.class);
        toggle(miss.missedPickup);
        click(miss, R.id.btn_submit);
        assertEquals("Status Missed Pickup belum dipilih!", dialog());
        click(miss, R.id.StatusId);
        pick(miss, "Barang belum siap");
        click(miss, R.id.btn_submit);
        assertEquals("Keterangan belum diisi!", dialog());
        assertFalse(miss.isFinishing());
    }

    @Test
    public void processRules() throws Exception {
        PickupOrderDetailActivity detail = order(pickupList(), "PO1001", PickupOrderDetailActivity.class);
        PotensiMissPickupActivity miss = proses(detail, PotensiMissPickupActivity.class);
        click(miss, R.id.btn_submit);
        PickupOrderProsesActivity p = next(miss, PickupOrderProsesActivity.class);
        loaded(p);
        // PO1001 has no virtual-account invoices, so table_va stays hidden.
        assertEquals(View.GONE, p.table_va.getVisibility());

        // Saving an empty table is refused, and so is a typed entry with no number.
        click(p, R.id.btn_simpan);
        assertEquals("awbNo belum diisi", dialog());
        manual(p, "", "0.No Reason");
        assertEquals("Nomor Awb Virtual Harus diisi!", dialog());

        // a typed bag adds its AWBs; the same bag again adds none; an AWB already listed is refused; an unknown bag adds none
        fill(p, "BAG0001", "0.No Reason");
        loaded(p);
        // BAG0001 lists its AWBs, with PCP2000002 at child 2. Scanning the same bag again keeps
        // three children.
        assertEquals("PCP2000002", awb(p.table, 2));
        scan(p, "BAG0001");
        loaded(p);
        assertEquals(3, p.table.getChildCount());
        // The first scan adds PCP9000009, bringing the table to four children. The second is
        // refused as a duplicate, and BAG9999 adds nothing, so the count stays at 4.
        scan(p, "PCP9000009");
        scan(p, "PCP9000009");
        assertEquals("Nomor Awb Virtual Sudah ada!", dialog());
        scan(p, "BAG9999");
        loaded(p);
        assertEquals(4, p.table.getChildCount());

        // the scanner gave up, the delete was not confirmed: nothing changes
        click(p, R.id.btn_photo);
        pick(p, "Scan");
        settle();
        // The scanner returns RESULT_CANCELED with no data, and the delete dialog is dismissed
        // with the negative button. Four children still hold three entries, "3 KOLI".
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        press(p.table.getChildAt(1).findViewById(R.id.btn_hapus));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, p.table.getChildCount());
        assertEquals("3 KOLI", text(p, R.id.jmlKoli));

        // an AWB listed by scan is refused when typed, one from a bag when scanned; a short code scanned is listed
        manual(p, "PCP9000009", "0.No Reason");
        // The scanned PCP9000009 typed again, and PCP2000002 from the bag scanned again, both
        // leave four children. The two-letter "AB" is listed at child 4 with reason 0.
        assertEquals(4, p.table.getChildCount());
        scan(p, "PCP2000002");
        assertEquals(4, p.table.getChildCount());
        scan(p, "AB");
        assertEquals("AB|0", awb(p.table, 4));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void otherStatusInRecycledRow() throws Exception {
        // a pickup of another status bound into the row that showed SELESAI shows what a fresh row shows
        JSONObject done = new JSONObject().put("PO_Id", "PO1004").put("AccountName", "Toko Buku Pelita")
                .put("Address_Pickup", "Jl. Salemba Raya No. 2").put("Status_Id_POC", "34").put("Pickup_Color", "GREEN");
        // A copy made through toString, so changing its status leaves done untouched. Item 0 is
        // the SELESAI order and item 1 is the same order with a different status.
        JSONObject other = new JSONObject(done.toString()).put("Status_Id_POC", "35");
        PickUpAdapter pickup = new PickUpAdapter();
        PickUpSurveyAdapter survey = new PickUpSurveyAdapter();
        pickup.add(done);
        pickup.add(other);
        survey.add(done);
        survey.add(other);
        // Any ViewGroup works as the parent for inflating the rows; the holders are never attached
        // to it.
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (RecyclerView.Adapter a : new RecyclerView.Adapter[] {pickup, survey}) {
            // The fresh holder is bound only to item 1. The recycled one is first bound to the
            // SELESAI item and then to item 1, and it must end with the same label and colour as
            // the fresh one.
            RecyclerView.ViewHolder fresh = a.createViewHolder(parent, 0);
            RecyclerView.ViewHolder recycled = a.createViewHolder(parent, 0);
            a.bindViewHolder(fresh, 1);
            a.bindViewHolder(recycled, 0);
            assertEquals("SELESAI", text(recycled.itemView, R.id.Status_Id_Po));
            a.bindViewHolder(recycled, 1);
            assertEquals(text(fresh.itemView, R.id.Status_Id_Po), text(recycled.itemView, R.id.Status_Id_Po));
            assertEquals(colour(fresh.itemView), colour(recycled.itemView));
        }
    }

    // ---- helpers

    /** A media store that takes no image, as without the storage permission: writing to it fails. */
    public static class NoMedia extends MediaStand {
        /**
         * insert hands back the URI it was given instead of a new item's URI. The share then
         * reports that it could not make the screenshot, as the tests assert.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return uri;
        }
    }

    static PickupOrderActivity pickupList() {
        // Opens the "Pickup Order" tile and waits for all four orders and for the refresh
        // indicator to stop.
        PickupOrderActivity list = tile(login(), "Pickup Order", PickupOrderActivity.class);
        waitFor(() -> list.list.getAdapter().getItemCount() == 4 && !list.refresh.isRefreshing());
        return list;
    }

    /** Taps the order's status label in a pickup list and opens its detail. */
    static <T extends Activity> T order(Activity list, String poId, Class<T> c) {
        // The RecyclerView is looked up by R.id.list, so the same helper serves the regular,
        // success and survey lists.
        RecyclerView rv = list.findViewById(R.id.list);
        assertTrue(press(row(rv, poId).findViewById(R.id.Status_Id_Po)));
        return next(list, c);
    }

    /**
     * Unlike DeliveryTest.proses, this also waits for the opened screen's load before returning
     * it.
     */
    static <T extends BaseActivity> T proses(Activity detail, Class<T> c) {
        click(detail, R.id.btn_proses);
        T miss = next(detail, c);
        loaded(miss);
        return miss;
    }

    static void toggle(android.widget.Switch s) {
        // The assertion requires the switch to be on after the press; calling this on a switch
        // already on would turn it off and fail.
        press(s);
        assertTrue(s.isChecked());
    }

    static int colour(View row) {
        // Reads the status label's background colour. It throws ClassCastException if the
        // background is not a ColorDrawable.
        return ((ColorDrawable) row.findViewById(R.id.Status_Id_Po).getBackground()).getColor();
    }

    static String awb(TableLayout table, int row) {
        // Reads R.id.invoice of the given table child. Entries start at child 1.
        return text(table.getChildAt(row), R.id.invoice);
    }

    /** Lets DialogPlus and view animations run to their end. */
    static void settle() {
        // Advances the main looper by two seconds of simulated time, so timed animations and
        // dialog transitions finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** btn_photo → "Input Manual": types the number, picks the reason row and saves. */
    static void manual(PickupOrderProsesActivity p, String number, String reason) {
        // Picks "Input Manual" from btn_photo's choices, lets the form open, and then fills it.
        click(p, R.id.btn_photo);
        pick(p, "Input Manual");
        settle();
        fill(p, number, reason);
    }

    /** Types into the open "Nomor Awb/Bag" form and presses its SIMPAN. */
    static void fill(PickupOrderProsesActivity p, String number, String reason) {
        View input = p.findViewById(R.id.input);
        // The form is the parent of the input field, so the reason spinner and this form's own
        // SIMPAN are looked up inside it and not elsewhere in the screen.
        ViewGroup form = (ViewGroup) input.getParent();
        ((android.widget.EditText) input).setText(number);
        Spinner flag = form.findViewById(R.id.ddlFlag);
        // Selects the spinner item equal to reason; if several match, the last one wins. The
        // assertion fails when no item matches.
        for (int i = 0; i < flag.getCount(); i++) if (reason.equals(flag.getItemAtPosition(i))) flag.setSelection(i);
        assertEquals(reason, flag.getSelectedItem());
        // Saves the entry, then settles so the form's closing and any table change are done before
        // the next step.
        assertTrue(press(form.findViewById(R.id.btn_simpan)));
        settle();
    }

    /** btn_photo → "Scan": ScannerActivity answers with the code it read. */
    static void scan(PickupOrderProsesActivity p, String code) {
        // Picks "Scan" from btn_photo's choices, lets the sheet close, and answers the scanner
        // with the given code.
        click(p, R.id.btn_photo);
        pick(p, "Scan");
        settle();
        scanned(p, code);
    }
}
