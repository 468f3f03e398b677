// Stand-in for the device's media store, which Robolectric (the app's host here) lacks; the tests register it.
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/** scanFile gets a camera's file:// output back as it is; inserted images stay in memory. */
public class MediaStand extends ContentProvider {
    int count;

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        return out;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri item = ContentUris.withAppendedId(uri, ++count);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        shadowOf(getContext().getContentResolver()).registerOutputStream(item, image);
        shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(item, () -> new ByteArrayInputStream(image.toByteArray()));
        return item;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}

