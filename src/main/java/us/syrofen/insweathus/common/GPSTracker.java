/*
 * Reads the device's last known position once, in the constructor, trying the GPS provider first
 * and then the network provider. canGetLocation tells whether either provider is enabled, and the
 * two getters return 0 when no fix was found. Nothing asks for fresh updates, so a newer fix needs
 * a new tracker. showSettingsAlert offers a dialog whose button opens the system location
 * settings.
 */
package us.syrofen.insweathus.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the device position from the enabled location providers, GPS first.
 */
public class GPSTracker {

    private final Context mContext;
    private boolean canGetLocation;
    private Location location;

    public GPSTracker(Context context) {
        mContext = context;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The order matters: the network provider fills the location only when GPS gave none, for
        // example when GPS is enabled but has no fix yet.
        for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
            if (manager.isProviderEnabled(provider)) {
                // Set as soon as any provider is enabled, even when neither one has a last fix.
                canGetLocation = true;
                if (location == null) {
                    location = manager.getLastKnownLocation(provider);
                }
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        // With no fix, both getters give 0, so a missing position reads as 0, 0.
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /**
     * Asks the user to turn location on; the button opens the location settings.
     */
    public void showSettingsAlert() {
        // The dialog needs a window, so mContext has to be an Activity when this is called.
        new AlertDialog.Builder(mContext)
                .setTitle("GPS settings")
                .setMessage("GPS is not enabled. Do you want to go to settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
