/*
 * Signs a user in by sending the entered user name and password as query parameters of a GET
 * request. On a reply with a true status it stores the first returned record and a logged-in flag
 * as preferences, opens MenuActivity, starts PCPExpressService and closes itself. A failed status
 * shows the server's message, and a request error or unreadable reply shows a login-failed
 * message. The progress dialog shown at the start is dismissed on every path.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    EditText UserName;
    EditText Password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appBar();
    }

    /**
     * Called by the view binding when the login button is clicked.
     */
    void btn_login(){
        try {
            progressDialog.show();
            // Both values are URL-encoded as UTF-8, so characters such as & or spaces in a
            // password do not break the query.
            String parameter = "?"
                    +"username=" + URLEncoder.encode(UserName.getText().toString(), "UTF-8")
                    +"&password=" + URLEncoder.encode(Password.getText().toString(), "UTF-8");
            Util.addRequestQueue(this,new JsonObjectRequest(Request.Method.GET, "https://api.shipping.example/api.mobile/Login"+parameter, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject data) {
                    try {
                        Log.e("info",""+data);
                        if(data.getBoolean("status")){
                            JSONArray list = data.getJSONArray("list");
                            // If list is empty, getJSONObject(0) throws, nothing is stored, and
                            // the catch shows the failure message.
                            Util.putPreference(LoginActivity.this,"DATA",list.getJSONObject(0).toString());
                            // Both preferences are written before the next screen starts and
                            // before the service is started.
                            Util.putPreference(LoginActivity.this,"IS_LOGIN",true);
                            startActivity(new Intent(LoginActivity.this,MenuActivity.class));
                            startService(new Intent(LoginActivity.this,PCPExpressService.class));
                            // Finishing removes the login screen from the back stack, so Back from
                            // the menu does not return here.
                            finish();
                        }else {
                            info(data.getString("msg"));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        info("Login gagal!");
                    }
                    // Placed outside the try so the dialog closes after both a rejected reply and
                    // an unreadable one.
                    progressDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    progressDialog.dismiss();
                    info("Login gagal!");
                }
            }));
        }catch (Exception e){
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
