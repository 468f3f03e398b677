/*
 * Home screen with a navigation drawer, a banner slider loaded from the server, a tracking search
 * box and buttons into the other screens. onCreate binds views, sets up the drawer, requests
 * runtime permissions, starts PCPExpressService for a logged-in user and calls load for the
 * banner. onResume refreshes the drawer header and the login-dependent menu items through intData.
 * Login state lives in the IS_LOGIN and DATA preferences read through Util, and logout in
 * pilihMenu clears them. A search comes from the keyboard action or from ScannerActivity's barcode
 * result, and both end in lacak.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.torletia.widget.BannerLayout;

import id.smn.sapa.ver2.pcpexpress.model.BannerModel;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    EditText searchText;
    DrawerLayout drawer;
    NavigationView navigationView;
    BannerLayout banner;
    TextView id_menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The toggle ties the toolbar's drawer icon to the drawer; syncState sets the icon to
        // match the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // Creates the folders at once if storage access was already granted; otherwise createFile
        // waits for the permission reply.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) createFile();

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                pilihMenu(item);

                // close drawer when item is tapped
                if (drawer.isDrawerOpen(GravityCompat.START))
                    drawer.closeDrawer(GravityCompat.START);
                // Returning false leaves the tapped item unselected in the drawer.
                return false;
            }
        });

        // Request code 9999 is the value onRequestPermissionsResult checks before creating the
        // folders.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA}, 9999);

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Any of these IME actions starts a search, so whichever action key the keyboard
                // shows works; returning true marks the action as handled.
                if (
                        actionId == EditorInfo.IME_ACTION_DONE ||
                                actionId == EditorInfo.IME_ACTION_GO ||
                                actionId == EditorInfo.IME_ACTION_NEXT ||
                                actionId == EditorInfo.IME_ACTION_SEARCH ||
                                actionId == EditorInfo.IME_ACTION_SEND
                        ) {
                    lacak();
                    return true;
                }
                return false;
            }
        });

        // Starts the service only for a logged-in user and only when Util reports it is not
        // already running.
        if (Util.getBooleanPreference(this, "IS_LOGIN") && !Util.isServiceRunning(this, PCPExpressService.class.getName()))
            startService(new Intent(this, PCPExpressService.class));

        load();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, so a login or logout done in another activity shows
        // up in the drawer.
        intData();
    }

    private void intData() {
        try {
            // Version name comes from the package manager; a versionName of 1.2 is shown as v1.2.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ((TextView) navigationView.getHeaderView(0).findViewById(R.id.versionName)).setText("v" + pInfo.versionName);

            JSONObject data = getData();
            Log.e("data", "" + data);
            // Logged in: show change password and logout and fill the header from DisplayName and
            // Username; a missing key stops filling at that point, keeping changes already made.
            if (Util.getBooleanPreference(this, "IS_LOGIN")) {
                navigationView.getMenu().findItem(R.id.nav_login).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_changepassword).setVisible(true);
                navigationView.getMenu().findItem(R.id.nav_logout).setVisible(true);

                id_menu.setText("Menu");
                ((TextView) navigationView.getHeaderView(0).findViewById(R.id.DisplayName)).setText(data.getString("DisplayName"));
                ((TextView) navigationView.getHeaderView(0).findViewById(R.id.Username)).setText(data.getString("Username"));
            } else {
                // Logged out: only login is offered and both header lines show a dash.
                navigationView.getMenu().findItem(R.id.nav_login).setVisible(true);
                navigationView.getMenu().findItem(R.id.nav_changepassword).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_logout).setVisible(false);

                id_menu.setText("Login");
                ((TextView) navigationView.getHeaderView(0).findViewById(R.id.DisplayName)).setText("-");
                ((TextView) navigationView.getHeaderView(0).findViewById(R.id.Username)).setText("-");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pilihMenu(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_cek_ongkir) {
            startActivity(new Intent(this, CekOngkirActivity.class));
        } else if (id == R.id.nav_lokasi_gerai) {
            startActivity(new Intent(this, LokasiGeraiActivity.class));
        } else if (id == R.id.nav_hubungi_kami) {

        } else if (id == R.id.nav_changepassword) {
            startActivity(new Intent(this, ChangeLoginActivity.class));
        } else if (id == R.id.nav_login) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (id == R.id.nav_logout) {
            // Logout stops the background service, hides the account items, then clears IS_LOGIN
            // and DATA so btn_login and the next onCreate treat the user as logged out; intData
            // then resets the header.
            stopService(new Intent(this, PCPExpressService.class));
            navigationView.getMenu().findItem(R.id.nav_login).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_logout).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_changepassword).setVisible(false);
            Util.putPreference(this, "IS_LOGIN", false);
            Util.putPreference(this, "DATA", null);
            intData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE as the first
        // permission in the 9999 request.
        boolean granted = (requestCode == 9999 && grantResults.length > 0 && ((grantResults[0] == PackageManager.PERMISSION_GRANTED)));
        if (granted) createFile();
    }

    private void createFile() {
        // Makes Util.PATH if absent, then Util.PATH_IMG if absent; mkdir creates only one level,
        // so this order matters when PATH_IMG lies under PATH.
        File mFolder = new File(Util.PATH);
        if (!mFolder.exists()) {
            mFolder.mkdir();
            mFolder = new File(Util.PATH_IMG);
            if (!mFolder.exists()) mFolder.mkdir();
        } else {
            mFolder = new File(Util.PATH_IMG);
            if (!mFolder.exists()) mFolder.mkdir();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    void btn_cek_ongkir() {
        startActivity(new Intent(this, CekOngkirActivity.class));
    }

    void btn_hubungi_kami() {

    }

    void btn_lokasi_gerai() {
        startActivity(new Intent(this, LokasiGeraiActivity.class));
    }

    void btn_login() {
        // Logged-in users go to MenuActivity, everyone else to LoginActivity.
        if (Util.getBooleanPreference(this, "IS_LOGIN")) {
            startActivity(new Intent(this, MenuActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    void btn_lacak() {
        // Request code 1 is matched in onActivityResult to take the scanned barcode.
        startActivityForResult(new Intent(this, ScannerActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan is ignored; a successful one fills the search box and searches at once.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String barcode = data.getStringExtra("BARCODE");
            Log.e("BARCODE", "" + barcode);
            searchText.setText(barcode);
            lacak();
        }
    }

    void lacak() {
        Intent intent = new Intent(this, LacakKirimanActivity.class);
        // Sends the box text as it is, even when empty, under the search extra.
        intent.putExtra("search", searchText.getText().toString());
        startActivity(intent);
    }

    void load() {
        try {
            // The dialog is dismissed in both listeners, or in the catch if building or queueing
            // the request throws.
            progressDialog.show();

            Util.addRequestQueue(this,
                    new JsonObjectRequest(Request.Method.GET, "https://api.parcel.example/api.mobile/Mobile/home", new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Built outside the try so slides parsed before an exception are still
                            // shown.
                            List<BannerModel> images = new ArrayList<>();
                            try {
                                Log.e("info", "" + response);
                                if (response.getBoolean("status")) {
                                    JSONArray slider = response.getJSONArray("slider");
                                    for (int i = 0; i < slider.length(); i++) {
                                        JSONObject obj = slider.getJSONObject(i);
                                        // Each slider entry supplies an image path and its title.
                                        images.add(new BannerModel(obj.getString("PathFile_Slider"), obj.getString("Title_Slider")));
                                    }
                                } else {
                                    info(response.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            progressDialog.dismiss();

                            // With no images, as when status is false or the slider array is
                            // empty, the banner is left uninitialised.
                            if (images.size() > 0) {
                                banner.initPageNumView()
                                        .initTips(true, true, true)
                                        .setTipsDotsSelector(R.drawable.banner)
                                        .setPageNumViewMargin(12, 12, 12, 12)
                                        .initListResources(images)
                                        .switchBanner(true);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            // A network error leaves the banner as it was.
                            progressDialog.dismiss();
                        }
                    }));
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
