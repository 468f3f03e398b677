/*
 * Shows one office's type, city, address and phones, plus a map marker at its coordinates.
 * onCreate parses the json extra sent by LokasiGeraiActivity and requests the map asynchronously.
 * onMapReady stores the map and calls fokusPosisi, which alamat also calls to recentre it. tlp
 * calls the first non-empty phone number, asking for CALL_PHONE first and retrying from
 * onRequestPermissionsResult once it is granted.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONObject;

public class LokasiGeraiDetailActivity extends BaseActivity implements OnMapReadyCallback {
    TextView Office_Type_Name_City_Name;
    TextView Address;
    TextView Telphone;

    /**
     * Null until onMapReady runs; fokusPosisi does nothing while it is null.
     */
    private GoogleMap googleMap;

    /**
     * Parsed in onCreate; if the extra is missing or malformed it stays null, and tlp and
     * fokusPosisi then only print the caught exception.
     */
    private JSONObject json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lokasi_gerai_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appBar();

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        try {
            json = new JSONObject(getIntent().getStringExtra("json"));
            Office_Type_Name_City_Name.setText(json.getString("Office_Type_Name") + " " + json.getString("City_Name"));
            Address.setText(json.getString("Address_1") + " " + json.getString("Address_2") + " " + json.getString("Address_3"));
            // The two numbers are joined by a space, so an empty second number leaves a trailing
            // space.
            Telphone.setText(json.getString("Telphone_1") + " " + json.getString("Telphone_2"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void link() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.parcel.example"));
        startActivity(browserIntent);
    }

    void tlp() {
        try {
            // Prefers Telphone_1 and uses Telphone_2 only when the first is empty; an empty first
            // and a filled second dials the second.
            String tlp = "".equals(json.getString("Telphone_1")) ? json.getString("Telphone_2") : json.getString("Telphone_1");
            if (!"".equals(tlp)) {
                // ACTION_CALL places the call directly instead of opening the dialler, which is
                // why CALL_PHONE must be granted first.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tlp));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // ask for it; onRequestPermissionsResult calls again once granted
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    // Returns without calling; onRequestPermissionsResult calls tlp again when the
                    // first grant result comes back granted.
                    return;
                }
                startActivity(intent);
            } else {
                info("Nomor telpon tidak ada!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recentres the map on the office; before onMapReady it does nothing.
     */
    void alamat() {
        fokusPosisi();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        UiSettings gUiSettings = googleMap.getUiSettings();
        gUiSettings.setZoomControlsEnabled(true);
        gUiSettings.setCompassEnabled(true);
        gUiSettings.setMyLocationButtonEnabled(false);
        gUiSettings.setScrollGesturesEnabled(true);
        gUiSettings.setZoomGesturesEnabled(true);
        gUiSettings.setTiltGesturesEnabled(true);
        gUiSettings.setRotateGesturesEnabled(true);
        // The first centring happens here, because the map is only available once this callback
        // runs.
        fokusPosisi();
    }

    private void fokusPosisi() {
        if (this.googleMap != null) {
            try {
                String latitude = json.getString("Geolatitude");
                // Empty coordinates become 0, so an office with none is placed at 0,0; a
                // non-numeric value throws before the camera moves, leaving the map unchanged.
                latitude = "".equals(latitude) ? "0" : latitude;
                String longitude = json.getString("Geolongitude");
                longitude = "".equals(longitude) ? "0" : longitude;
                LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                // Clearing before adding keeps a single marker however many times alamat is
                // tapped.
                this.googleMap.clear();
                this.googleMap.addMarker(new MarkerOptions().position(latLng).title(json.getString("Office_Type_Name") + " " + json.getString("City_Name")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is CALL_PHONE since it is the only permission
        // tlp requests.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) tlp();
    }
}
