/*
 * Acts as a gate that moves on to SplashActivity only once fine location access is granted. If the
 * permission is already held, onCreate forwards at once. Otherwise the button asks for fine and
 * coarse location under request code 9999. The result callback moves on when the first entry, the
 * fine-location one, is granted. After a denial the user stays here and can tap the button again.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class PermissionAccessLocationActivity extends AppCompatActivity {

    Button btn_lokasi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        btn_lokasi = (Button) findViewById(R.id.btn_lokasi);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, SplashActivity.class));
            // Finishing removes this screen from the back stack, so Back from the splash does not
            // return here.
            finish();
        }

        btn_lokasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPermission();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Must match the code passed in setPermission().
        if (requestCode == 9999) {
            // An interrupted request delivers an empty result array
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, SplashActivity.class));
                finish();
            }
        }
    }

    void setPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION},
                9999);
    }
}
