/*
 * Tests the cargo manifest list opened from the menu's tile and the update screen reached from a
 * row's Update button, using the stub server's data. The manifests and update helpers bring each
 * test to a loaded screen. The update helper waits on arrived, which reads the update screen's
 * private pick-list fields by reflection, because a closed dialog alone does not show that both
 * lists are in. Other tests cover the checks that block a save, the temp delivery form's spinners,
 * and the pick lists being asked for again while their calls fail.
 */
package id.smn.sapa.ver2.pcpexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Cargo manifests from the menu's "Surat Muatan" tile, and the temp delivery form. */
public class SuratMuatanTest extends AppTest {

    @Test
    public void updateManifestSavesVendorStatusAndDate() {
        SuratMuatanActivity list = manifests();
        // The stub server lists three manifests. The vendor name is shown wrapped in parentheses.
        assertEquals(3, list.list.getAdapter().getItemCount());
        assertEquals("SM-0001", text(row(list.list, 0), R.id.SM_No));
        assertEquals("(Nusantara Cargo)", text(row(list.list, 0), R.id.Vendor_Name));

        SuratMuatanProsesActivity proses = update(list, 2);
        click(proses, R.id.Status_Id);
        pick(proses, "Transit");
        click(proses, R.id.Vendor_Id);
        pick(proses, "Samudra Logistik");
        assertEquals("Samudra Logistik", text(proses, R.id.Vendor_Id));
        click(proses, R.id.btn_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 shows as 05 in the Tanggal text below.
        date.updateDate(2024, 4, 17);
        press(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the date opens a time picker, which is now the latest dialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(14, 5);
        press(time.getButton(DialogInterface.BUTTON_POSITIVE));
        // The text joins the picked date and time, with the seconds fixed at 00.
        assertEquals("2024-05-17 14:05:00", text(proses, R.id.Tanggal));
        type(proses, R.id.Keterangan, "Via pelabuhan");

        click(proses, R.id.btn_simpan);
        loaded(proses);
        assertEquals("Data berhasil disimpan", dialog());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(proses.isFinishing());
        // Closing the form makes the list refresh, so row 2 is read only after that reload ends
        // and shows what the server saved.
        waitFor(() -> !list.refresh.isRefreshing());
        assertEquals("(Samudra Logistik)", text(row(list.list, 2), R.id.Vendor_Name));
        // Reopening row 2 shows the saved status, so the status also came back from the server.
        assertEquals("Transit", text(update(list, 2), R.id.Status_Id));
    }

    @Test
    public void missingVendorStatusOrDateStopsTheSave() {
        SuratMuatanProsesActivity proses = update(manifests(), 2);
        // The checks run vendor first, then status, then date. Each failing check shows its own
        // dialog and stops there.
        click(proses, R.id.btn_simpan);
        assertEquals("Vendor wajib dipilih!", dialog());
        click(proses, R.id.Vendor_Id);
        pick(proses, "Angkasa Ekspres");
        click(proses, R.id.btn_simpan);
        assertEquals("Status wajib dipilih!", dialog());
        click(proses, R.id.Status_Id);
        pick(proses, "Tiba");
        click(proses, R.id.btn_simpan);
        assertEquals("Tanggal wajib dipilih!", dialog());
        // The progress dialog never opened, so none of the failed saves reached the server.
        assertTrue(!proses.progressDialog.isShowing());
    }

    @Test
    public void tempDeliveryFormShowsItsThreePickLists() {
        // The form is opened directly with an empty intent, with no login.
        TempDeliveryActivity form = open(TempDeliveryActivity.class, new Intent());
        // The layout pass makes the spinner build its selected view, which is read below.
        layout(form.getWindow().getDecorView());
        Spinner relation = form.findViewById(R.id.RelationId);
        assertEquals(5, relation.getCount());
        assertEquals("Yang bersangkutan", ((TextView) relation.getSelectedView()).getText().toString());
        assertEquals(2, ((Spinner) form.findViewById(R.id.GroupStatusId)).getCount());
        Spinner detail = form.findViewById(R.id.StatusId);
        // getDropDownView reads the label at position 4 without opening the list.
        assertEquals("Rumah/kantor tutup", ((TextView) detail.getAdapter().getDropDownView(4, null, detail)).getText().toString());
    }

    @Test
    public void updateAsksForStatusesAndVendorsAgainWhileOpen() throws Exception {
        SuratMuatanActivity list = manifests();
        // Offline is put in place after the list has loaded, so only the update screen's calls
        // fail.
        int[] asked = offline("/GetStatusSuratMuatan", "/GetVendor");
        assertTrue(press(row(list.list, 0).findViewById(R.id.Update)));
        // n is 2 because each round asks once for statuses and once for vendors.
        askedAgainWhileOpen(next(list, SuratMuatanProsesActivity.class), asked, 2);
    }

    /** Logs in and taps the menu's "Surat Muatan" tile; waits for the list. */
    static SuratMuatanActivity manifests() {
        SuratMuatanActivity list = tile(login(), "Surat Muatan", SuratMuatanActivity.class);
        waitFor(() -> !list.refresh.isRefreshing());
        return list;
    }

    /** Taps row i's Update and opens the screen it starts, once both pick lists have loaded. */
    static SuratMuatanProsesActivity update(SuratMuatanActivity list, int i) {
        assertTrue(press(row(list.list, i).findViewById(R.id.Update)));
        SuratMuatanProsesActivity proses = next(list, SuratMuatanProsesActivity.class);
        // Both pick lists must be present. The screen's Status and Vendor pickers read them.
        waitFor(() -> arrived(proses, "list_status") && arrived(proses, "list_vendor"));
        return proses;
    }

    /** Whether the screen's pick list in field has arrived (both loads share one progress dialog). */
    static boolean arrived(SuratMuatanProsesActivity a, String field) {
        try {
            // These are the screen's private field names. If one is renamed, this lookup throws
            // and the test fails.
            java.lang.reflect.Field f = SuratMuatanProsesActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(a) != null && !a.progressDialog.isShowing();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
