/*
 * Shows a three-column grid of menu tiles and opens the screen that a tapped tile stands for. Each
 * tile is added as a pair of a drawable resource id and a label. The adapter reports taps back
 * through onClick with the drawable id, and that id alone selects the target activity, so the
 * drawables double as menu keys. The header shows the display name read from the stored data that
 * getData() returns.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.smn.sapa.ver2.pcpexpress.adapter.MenuAdapter;

public class MenuActivity extends BaseActivity implements MenuAdapter.MenuListener {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.DisplayName)
    TextView DisplayName;
    private MenuAdapter menuAdapter = new MenuAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Must follow setContentView, because the views being looked up only exist once the layout
        // is inflated.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        appBar();

        // The nine tiles below fill exactly three rows of three.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(menuAdapter);

        // The order of the add calls sets the order of the tiles, and the first entry appears
        // top-left.
        menuAdapter.addMenuListener(this);
        // Element 0 is the drawable id that onClick later matches, and element 1 is the label. A
        // new tile needs a drawable not used above. Otherwise its tap matches the earlier branch
        // and opens that screen.
        menuAdapter.add(new Object[]{ R.drawable.asset7, "Pickup Order"});
        menuAdapter.add(new Object[]{ R.drawable.asset6, "Delivery"});
        menuAdapter.add(new Object[]{ R.drawable.asset5, "Invoice Handover"});
        menuAdapter.add(new Object[]{ R.drawable.asset4, "PO Success"});
        menuAdapter.add(new Object[]{ R.drawable.asset3, "DA Success"});
        menuAdapter.add(new Object[]{ R.drawable.ih_success, "IH Success"});
        menuAdapter.add(new Object[]{ R.drawable.asset8, "Investigasi"});
        menuAdapter.add(new Object[]{ R.drawable.asset9, "Survey"});
        menuAdapter.add(new Object[]{ R.drawable.ic_baseline_airplanemode_active_24, "Surat Muatan"});

        try {
            // Any failure, such as a missing DisplayName key, is only logged. The label then keeps
            // its text from the layout.
            DisplayName.setText(getData().getString("DisplayName"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(int drawable) {
        if (drawable == R.drawable.asset7) {
            startActivity(new Intent(this, PickupOrderActivity.class));
        } else if (drawable == R.drawable.asset6) {
            startActivity(new Intent(this, DeliveryActivity.class));
        } else if (drawable == R.drawable.asset5) {
            startActivity(new Intent(this, InvoiceHandoverActivity.class));
        } else if (drawable == R.drawable.asset4) {
            startActivity(new Intent(this, PickupOrderSuccessActivity.class));
        } else if (drawable == R.drawable.asset3) {
            startActivity(new Intent(this, DeliverySuccessActivity.class));
        } else if (drawable == R.drawable.ih_success) {
          startActivity(new Intent(this, InvoiceHandoverSuccessActivity.class));
        } else if (drawable == R.drawable.asset8) {
           startActivity(new Intent(this, InvestigasiActivity.class));
        } else if (drawable == R.drawable.asset9) {
            startActivity(new Intent(this, PickupOrderActivitySurvey.class));
        } else if (drawable == R.drawable.ic_baseline_airplanemode_active_24) {
            startActivity(new Intent(this, SuratMuatanActivity.class));
        }
    }
}
