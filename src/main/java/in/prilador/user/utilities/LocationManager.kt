/*
 * Wraps the fused location client for one activity. showCurrentLocation asks for location
 * permission when neither fine nor coarse is granted; otherwise it starts a short high-accuracy
 * update request, and the shared callback forwards each result and availability change to the
 * optional listener. showLastKnownLocation reads the cached fix instead. dispose drops the
 * activity and listener but leaves any updates registered, so call cancelLocationRequest to stop
 * them.
 */
package `in`.prilador.user.utilities

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener

class LocationManager(appCompatActivity: AppCompatActivity?, listener: OnLocationReceivedListener? = null) {

    private var mAppCompatActivity: AppCompatActivity? = appCompatActivity
    private var mOnLocationReceivedListener: OnLocationReceivedListener? = listener

    /**
     * This is lateinit and is set in init only when the activity is non-null;
     * cancelLocationRequest reads it unconditionally, so on a manager built with a null activity
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient

    init {
        mAppCompatActivity?.let {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mAppCompatActivity!!)
        }
    }

    /**
     * One instance both registers and removes updates, so removeLocationUpdates in
     * cancelLocationRequest matches the request from showCurrentLocation; after dispose both
     * callbacks still run but reach no listener.
     */
    private val mLocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            mOnLocationReceivedListener?.onLocationReceived(locationResult)
        }

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            super.onLocationAvailability(locationAvailability)
            mOnLocationReceivedListener?.isLocationAvailable(locationAvailability.isLocationAvailable)
        }
    }

    interface OnLocationReceivedListener {
        fun onLocationReceived(locationResult: LocationResult)
        fun isLocationAvailable(isLocationAvailable: Boolean)
    }

    @SuppressLint("MissingPermission")
    fun showCurrentLocation() {
        // The request starts only when at least one of the two permissions is granted; if neither
        // is, the user is asked and no request is made, so the caller must call again after the
        // permission result.
        mAppCompatActivity?.let { appCompatActivity ->
            if ((ActivityCompat.checkSelfPermission(
                    appCompatActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(
                    appCompatActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED)
            ) {
                requestPermissionsIfNecessary(appCompatActivity)
            } else {
                // Updates come every 5000 ms at high accuracy and the request expires 10000 ms
                // after it starts, so each call yields only a short burst of fixes, delivered on
                // the main looper.
                val locationRequest =
                    LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(5000)
                        .setExpirationDuration(10000)
                mFusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, Looper.getMainLooper())
            }
        }
    }

    fun cancelLocationRequest() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
    }

    fun dispose() {
        mAppCompatActivity = null
        mOnLocationReceivedListener = null
    }

    @SuppressLint("MissingPermission")
    fun showLastKnownLocation(onSuccessListener: OnSuccessListener<Location>) {
        // With neither permission granted nothing happens and the listener is never called; it
        // receives null when the client has no cached location.
        mAppCompatActivity?.let { appCompatActivity ->
            if ((ActivityCompat.checkSelfPermission(
                    appCompatActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(
                    appCompatActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                mFusedLocationClient.lastLocation.addOnSuccessListener(onSuccessListener)
            }
        }
    }

    /**
     * Collects the location permissions not yet granted and requests them in one dialog under the
     * shared request code; it is reached only when both are missing, so both are asked for.
     */
    private fun requestPermissionsIfNecessary(appCompatActivity: AppCompatActivity) {
        val permissions = mutableListOf<String>()

        // check all required dynamic permissions
        listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).forEach { permission ->
            val permissionState = ContextCompat.checkSelfPermission(appCompatActivity, permission)
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission)
            }
        }
        if (permissions.size > 0) {
            ActivityCompat.requestPermissions(appCompatActivity, permissions.toTypedArray(), REQUEST_CODE_LOCATION_PERMISSION)
        }
    }


}
