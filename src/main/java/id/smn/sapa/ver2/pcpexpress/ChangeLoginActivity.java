/*
 * Screen for changing the login password. Username is prefilled from the stored DATA when the
 * IS_LOGIN flag is set. On submit, the username and password are checked as non-empty and then
 * sent URL-encoded in a GET query. If the server accepts the change, the stored session is wiped,
 * MainActivity opens and PCPExpressService starts. On any other outcome the user stays on this
 * screen with a message.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLoginActivity extends BaseActivity {
    /**
     * Filled by view binding from the layout, not inside this class.
     */
    EditText UserName;
    EditText Password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Logged for inspection. It may be null when the stored DATA is absent or unparseable.
        JSONObject data = getData();
        Log.e("data", "" + data);
        // Prefill only when logged in. A JSONException, for example a missing Username key, leaves
        // the box empty.
        if (Util.getBooleanPreference(this, "IS_LOGIN")) {
            try {
                UserName.setText(data.getString("Username"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        appBar();
    }

    /**
     * Checks the fields in order and reports only the first empty one, both inline and in a
     * dialog.
     */
    void btn_changepassword() {
        try {
            if (UserName.getText().toString().length() == 0) {
                UserName.setError("Username harus diisi.!");
                info("Username harus diisi.!");
            } else if (Password.getText().toString().length() == 0) {
                Password.setError("Password harus diisi.!");
                info("Password harus diisi.!");
            } else {
                progressDialog.show();

                // Encoded with UTF-8 form rules, so for example "a b&c" is sent as a+b%26c.
                String params =
                        "?username=" + URLEncoder.encode(UserName.getText().toString(), "UTF-8") +
                                "&password=" + URLEncoder.encode(Password.getText().toString(), "UTF-8");

                Util.addRequestQueue(this, new JsonObjectRequest
                        (Request.Method.GET, "https://api.courier.example/api.mobile/Login/UpdatePassword" + params, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    Log.e("info", "" + response);

                                    if (response.getBoolean("status")) {
                                        // Password changed: clear the session and go back to the main screen
                                        Util.putPreference(ChangeLoginActivity.this,"DATA",null);
                                        // The flag is reset together with the stored data, so
                                        // screens that check IS_LOGIN treat the user as logged
                                        // out.
                                        Util.putPreference(ChangeLoginActivity.this,"IS_LOGIN",false);
                                        // MainActivity is started without finishing this activity,
                                        // so it stays on the back stack.
                                        startActivity(new Intent(ChangeLoginActivity.this, MainActivity.class));
                                        startService(new Intent(ChangeLoginActivity.this, PCPExpressService.class));
                                    } else {
                                        info(response.getString("msg"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Dismissed for success, for status false and for parse errors
                                // alike.
                                progressDialog.dismiss();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                progressDialog.dismiss();
                                // The request is not retried; the user must press the button
                                // again.
                                info("Data gagal disimpan!");
                            }
                        }));
            }
        } catch (Exception e) {
            // Reached when URL encoding or queueing throws, before any callback can dismiss the
            // dialog.
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
