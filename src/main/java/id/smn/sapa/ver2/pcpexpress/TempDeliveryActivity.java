/*
 * Sets up a delivery entry form: three spinners filled from string-array resources and eight text
 * views found by id. The class only prepares views; it reads, saves and sends nothing.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;

public class TempDeliveryActivity extends AppCompatActivity {
    private DatabaseReference mDatabase;
    private Spinner RelationId;
    private Spinner GroupStatusId;
    private Spinner StatusId;
    TextView InputDate;
    TextView CourierName;
    TextView AwbNo;
    TextView ReceiverDate;
    TextView ReceiverHour;
    TextView ReceiverMinute;
    TextView ReceiverName;
    TextView Remark;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_delivery);
        try {
            RelationId = findViewById(R.id.RelationId);
            // createFromResource builds each adapter from a string array, using
            // simple_spinner_item for the closed spinner.
            ArrayAdapter<CharSequence> adapter_relation = ArrayAdapter.createFromResource(this, R.array.relation_array, android.R.layout.simple_spinner_item);
            GroupStatusId = findViewById(R.id.GroupStatusId);
            ArrayAdapter<CharSequence> adapter_status = ArrayAdapter.createFromResource(this, R.array.status_array, android.R.layout.simple_spinner_item);
            StatusId = findViewById(R.id.StatusId);
            ArrayAdapter<CharSequence> adapter_status_detail = ArrayAdapter.createFromResource(this, R.array.status_detail_array, android.R.layout.simple_spinner_item);
            // Each dropdown layout is set before its adapter is attached, so the open list uses
            // the dropdown row style.
            adapter_relation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            RelationId.setAdapter(adapter_relation);
            adapter_status.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            GroupStatusId.setAdapter(adapter_status);
            adapter_status_detail.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            StatusId.setAdapter(adapter_status_detail);
            // The text views are looked up directly with findViewById in this class.
            InputDate = findViewById(R.id.InputDate);
            CourierName = findViewById(R.id.CourierName);
            AwbNo = findViewById(R.id.AwbNo);
            ReceiverDate = findViewById(R.id.ReceiverDate);
            ReceiverHour = findViewById(R.id.ReceiverHour);
            ReceiverMinute = findViewById(R.id.ReceiverMinute);
            ReceiverName = findViewById(R.id.ReceiverName);
            Remark = findViewById(R.id.Remark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
