/*
 * Lets the user report a pickup order as missed during a survey, or pass it on to the processing
 * screen. onCreate reads the order JSON from the intent extra "json", shows its PO_Id and calls
 * loadStatus, which fetches the server time and the status choices into list_status. StatusId
 * opens a bottom list over list_status and keeps the picked entry in Status. The switch handler
 * missedPickup sets whether the status and remark fields can be edited and what the button says.
 * btn_submit either calls simpan, which needs a status and a remark and posts them, or forwards
 * the same JSON to PickupOrderProsesActivitySurvey.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnItemClickListener;

import id.smn.sapa.ver2.pcpexpress.adapter.ComboAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PotensiMissPickupActivitySurvey extends BaseActivity {
	Button btn_submit;
	Switch missedPickup;
	TextView timeServer;

	EditText remark;
	TextView StatusId;
	TextView PO_Id;
	
	/**
	 * Status choices from the server, each shown by its StatusName and sent by its StatusId; null
	 * until a load response arrives with status true.
	 */
	private JSONArray list_status;
	/**
	 * Order passed in through the intent; simpan reads PO_Id and Helper_Id from it. The listener
	 * in loadStatus declares a local of the same name, which hides this field there.
	 */
	private JSONObject json;
	/**
	 * Entry last picked in the status dialog; simpan sends its StatusId while the field on screen
	 * shows only the name.
	 */
	private JSONObject Status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_potensi_miss_pickup_survey);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		appBar();

		// If the extra fails to parse, json stays null and PO_Id stays blank; a later simpan then
		// fails inside its try and shows the generic failure message.
		try {
			json=new JSONObject(getIntent().getStringExtra("json"));
			PO_Id.setText(json.getString("PO_Id"));
			Log.e("json", json + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		loadStatus();
	}

	public void loadStatus(){
		try {
			// The progress dialog is dismissed on every path: a parsed or unparsable response, a
			// network error, or an exception while building the request.
			progressDialog.show();
			StringRequest request = new StringRequest(Request.Method.GET, "https://api.parcel.example/api.mobile/Mobile/LoadMissedPickupStatusSurvey", new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						JSONObject json = new JSONObject(response);
						Log.e("info", "" + json);
						// When status is false the server's msg is shown and list_status keeps
						// whatever it held before.
						if (json.getBoolean("status")) {
							timeServer.setText(json.getString("timeServer"));
							
							list_status=json.getJSONArray("list_status");
							
						} else {
							info(json.getString("msg"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					progressDialog.dismiss();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					error.printStackTrace();
					progressDialog.dismiss();
				}
			});
			Util.addRequestQueue(this, request);
		} catch (Exception e) {
			progressDialog.dismiss();
			e.printStackTrace();
		}
	}

	/**
	 * Receives the switch's new state; when it is on, the status and remark fields open for input
	 * and the button saves, and when it is off they are locked and the button moves on.
	 */
	void missedPickup(boolean checked) {
		if (checked) {
			btn_submit.setText("SIMPAN");

			StatusId.setEnabled(true);

			remark.setEnabled(true);
		} else {
			btn_submit.setText("LANJUTKAN");

			StatusId.setEnabled(false);

			remark.setEnabled(false);
		}
	}

	/**
	 * Reads the switch at tap time, so the same button either saves the missed pickup or continues
	 * the normal flow.
	 */
	void btn_submit() {
		if (missedPickup.isChecked()) {
			simpan();
		} else {
			Intent intent = new Intent(this, PickupOrderProsesActivitySurvey.class);
			// Forwards the original extra string unchanged, not the parsed json field.
			intent.putExtra("json", getIntent().getStringExtra("json"));
			startActivity(intent);
			finish();
		}
	}
	
	void StatusId() {
		try {
			final ComboAdapter adapter = new ComboAdapter(this, list_status, "StatusName");
			View view = LayoutInflater.from(this).inflate(R.layout.title_combobox, null);
			((TextView) view.findViewById(R.id.text)).setText("Status");
			
			final DialogPlus dialog = DialogPlus.newDialog(this)
					.setContentHolder(new ListHolder())
					.setCancelable(false)
					.setHeader(view)
					.setGravity(Gravity.BOTTOM)
					.setAdapter(adapter)
					.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
					try {
						Status = adapter.getItem(position);
						StatusId.setText(Status.getString("StatusName").trim());
					} catch (Exception e) {
						e.printStackTrace();
					}
					dialog.dismiss();
				}
			}).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).create();
			dialog.show();
			view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void simpan() {
		try {
			// Checks the displayed text rather than Status; in this class the text is set only
			// together with Status, so a non-empty field means a status was picked.
			if ("".equals(StatusId.getText().toString())) {
				info("Status Missed Pickup belum dipilih!");
				return;
			}
			
			if ("".equals(remark.getText().toString())) {
				info("Keterangan belum diisi!");
				return;
			}
			
			JSONObject data=getData();
			
			progressDialog.show();

			String CourierId="";
			if ("".equals(Util.nullToEmptyString(json.getString("Helper_Id")))) {
				CourierId = data.getString("CourierId");
			}else{
				CourierId = json.getString("Helper_Id");
			}
			
			// Example: BranchId B1, OfficeSiteId O2, PO_Id 123, UserId U9, StatusId 4 and remark
			// "late truck" give
			// "?branchId=B1&officeSiteId=O2&pOId=123&geotagLatitude=0&geotagLongitude=0&userId=U9&statusId=4&remark=late+truck".
			// Only the remark is URL-encoded; any spaces in the other values become %20 through
			// the replaceAll below.
			String param=
							"?branchId="+ data.getString("BranchId") +
							"&officeSiteId="+data.getString("OfficeSiteId") +
							"&pOId=" + json.getString("PO_Id") +
							"&geotagLatitude=0" +
							"&geotagLongitude=0" +
							"&userId="+ data.getString("UserId") +
							"&statusId="+ Status.getString("StatusId") +
							"&remark=" + URLEncoder.encode(remark.getText().toString(), "UTF-8");
									
			Log.e("param", param + "");

			//add request queue
		Util.addRequestQueue(this, new JsonObjectRequest(Request.Method.POST, "https://api.parcel.example/api.mobile/Mobile/SaveMissedPickupSurvey"+param.replaceAll(" ", "%20"), new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject json) {
						Log.e("test", json + "");
						progressDialog.dismiss();
						
						try {
							if (json.getBoolean("status")) {
								oke(json.getString("msg"), new Util.OkListener() {
									@Override
									public void onOk() {
										// After the user confirms, the order detail screen is
										// closed if it still exists, the order list reloads if it
										// is open, and then this screen finishes.
										if(PickupOrderDetailActivitySurvey.getInstance()!=null){
											PickupOrderDetailActivitySurvey.getInstance().finish();
										}
										if(PickupOrderActivitySurvey.getInstance()!=null){
											PickupOrderActivitySurvey.getInstance().load();
										}
										finish();
									}
								});
							} else {
								info(json.getString("msg"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					error.printStackTrace();
					progressDialog.dismiss();
				}
			}){
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("test", "test");
					return params;
				}

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					HashMap<String, String> headers = new HashMap<String, String>();
					headers.put("Authorization", "aaa");
					return headers;
				}
			}); 
		} catch (Exception e) {
			progressDialog.dismiss();
			e.printStackTrace();
			info("Data gagal disimpan!");
		}
	}
}
