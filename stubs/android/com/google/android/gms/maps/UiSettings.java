// Stand-in for Google Maps' UiSettings (play-services-maps is not served here): only stores the values set.
package com.google.android.gms.maps;

/**
 * Setters only store the flags here, whereas in Google Maps they change the map's controls.
 */
public class UiSettings {
    public boolean zoomControlsEnabled, compassEnabled, myLocationButtonEnabled, scrollGesturesEnabled,
            zoomGesturesEnabled, tiltGesturesEnabled, rotateGesturesEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
