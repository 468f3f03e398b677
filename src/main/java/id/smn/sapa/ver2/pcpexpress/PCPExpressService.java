/*
 * Keeps the latest device location and exposes it through a static instance that
 * DeliveryProsesActivity reads when saving. On create, if fine-location permission is granted, it
 * requests GPS and network updates and seeds the fix with the newer last-known location. Each
 * update replaces the fix, and destroy unregisters and clears the instance; binding returns null.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;

public class PCPExpressService extends Service implements LocationListener {

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null while the service is
     * not running.
     */
    private static PCPExpressService instance;
    private LocationManager locationManager;
    /**
     * Latest fix from either provider; null until an update arrives or a last-known fix exists.
     */
    private Location lokasi;

    public static PCPExpressService getInstance() {
        return instance;
    }

    public Location getLokasi() {
        return lokasi;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Without permission no updates are requested and lokasi stays null.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider)) {
                // minTime of 10000 ms and minDistance of 0 m, so updates are time-based only.
                locationManager.requestLocationUpdates(provider, 10000, 0, this);
                Location last = locationManager.getLastKnownLocation(provider);
                // Keeps the newer fix by time, e.g. a network fix from a minute ago beats a GPS
                // fix from an hour ago.
                if (last != null && (lokasi == null || last.getTime() > lokasi.getTime())) lokasi = last;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the manager from calling back into this destroyed service.
        locationManager.removeUpdates(this);
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Any provider's update replaces the fix, even one less accurate than the previous.
        lokasi = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
