package id.smn.sapa.ver2.pcpexpress;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import id.smn.sapa.ver2.pcpexpress.util.Util;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
    }

    /** Runs load again a few seconds after a failed request, unless the screen has closed by then. */
    void retry(final Runnable load) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) load.run();
            }
        }, 3000);
    }

    void appBar() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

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
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
