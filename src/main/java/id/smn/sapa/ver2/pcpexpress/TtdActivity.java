/*
 * Collects a drawn signature on a CanvasView and returns it to the calling activity as PNG bytes.
 * The menu clears, undoes or redoes strokes. Save compresses the drawing, puts the bytes in the
 * result extra "data" with RESULT_OK and finishes; leaving any other way returns no data.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.android.graphics.CanvasView;

public class TtdActivity extends BaseActivity {

    CanvasView canvas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ttd);
        // Binding must come before setSupportActionBar, because it fills toolbar and canvas.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_ttd, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_clear:
                canvas.clear();
                break;
            case R.id.menu_redo:
                canvas.redo();
                break;
            case R.id.menu_undo:
                canvas.undo();
                break;
            case R.id.menu_save:
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                byte[] bits = canvas.getBitmapAsByteArray(Bitmap.CompressFormat.PNG, 100);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("data", bits);
                // setResult must come before finish for the caller to receive the bytes.
                setResult(RESULT_OK, returnIntent);
                finish();

                break;
        }
        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }
}
