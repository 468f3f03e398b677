/*
 * Shared base for the app's screens. It provides one blocking progress dialog, back-arrow handling
 * in the action bar, and thin wrappers around Util dialogs and toasts. It also reads the saved
 * login data from preferences and polls the server time with Volley. Subclasses must call
 * super.onCreate before using progressDialog, because it is created there. The toolbar field is
 * filled by view binding rather than by this class.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import id.smn.sapa.ver2.pcpexpress.util.Util;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

    /**
     * One dialog per activity, shared by every request that subclasses start. Each request path
     * shows it before sending and dismisses it on every outcome.
     */
    public ProgressDialog progressDialog;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss the dialog while a request is pending.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
    }

    /** Runs load again a few seconds after a failed request, unless the screen has closed by then. */
    void retry(final Runnable load) {
        // A Handler built with no arguments posts to the Looper of the calling thread. The 3000 ms
        // delay is the wait between attempts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked at run time, not at post time, so a retry queued just before the screen
                // closed does nothing.
                if (!isFinishing()) load.run();
            }
        }, 3000);
    }

    /** Fetches the server time into timeServer, asking again while the screen is open. */
    void loadTimeServer(final TextView timeServer) {
        try {
            // Shown before the request is built, so the catch below must dismiss it if building or
            // queueing throws.
            progressDialog.show();
            JsonObjectRequest jsonReq = new JsonObjectRequest(
                    Request.Method.GET,
                    "https://api.courier.example/api.mobile/Mobile/timeServer",
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("info", "" + response);
                                if (response.getBoolean("status")) {
                                    timeServer.setText(response.getString("timeServer"));
                                } else {
                                    info(response.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Dismissed after both branches and after a parse failure. A malformed
                            // response therefore clears the dialog but is not retried.
                            progressDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    progressDialog.dismiss();
                    // Only transport or HTTP errors come here. The retry calls this method again,
                    // which re-shows the dialog, so failures repeat every 3 s until one succeeds
                    // or the activity finishes.
                    retry(() -> loadTimeServer(timeServer));
                }
            });
            Util.addRequestQueue(this, jsonReq);
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
            retry(() -> loadTimeServer(timeServer));
        }
    }

    /**
     * Turns on the title and the up arrow. It does nothing if no support action bar has been set,
     * so call it after setSupportActionBar.
     */
    void appBar() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Parses the stored DATA preference as JSON. It returns null when parsing throws, so callers
     * must handle null.
     */
    JSONObject getData(){
        try{
            return new JSONObject(Util.getStringPreference(this,"DATA"));
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public void info(String msg) {
        Util.info(this, msg);
    }

    public void error(String msg) {
        Util.error(this, msg);
    }

    public void oke(String msg, Util.OkListener okListener) {
        Util.okDialog(this, "INFO", msg, okListener);
    }

    public void confirm(String msg, Util.ConfirmListener confirmListener) {
        Util.confirmDialog(this, "INFO", msg, confirmListener);
    }

    public void toas(String msg) {
        Util.Toast(this, msg);
    }
    /**
     * The up arrow closes this screen instead of navigating to a declared parent.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
