/*
 * Holds static helpers for Java callers. One sets up a MapView with a marker for each point and
 * moves the camera to the last point. The other tints a TextView when a number is negative. The
 * map helper drives the view's lifecycle itself, and it places markers only after getMapAsync
 * reports the map is ready.
 */
package com.gallavex.loyalty.rewarddetails

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.gallavex.loyalty.R

object MapViews {


    @JvmStatic
    fun initMap(mapView: MapView?, points: List<LatLng>?, bitmap: Bitmap?) {

        mapView?.let {
            // The MapView is started here with an empty Bundle, so no saved state is restored.
            it.onCreate(Bundle())
            it.onResume()
            it.getMapAsync(object : OnMapReadyCallback {

                override fun onMapReady(map: GoogleMap) {

                    // Every point gets the same bitmap as its marker icon.
                    points?.forEach {
                        map.addMarker(
                                MarkerOptions().position(it)
                                        .icon(
                                                BitmapDescriptorFactory.fromBitmap(bitmap)
                                        )
                        )
                    }
                    // With points A and B, the camera zooms to B at level 16. An empty list skips
                    // this step, and a null list skips both the markers and the camera move.
                    points?.apply {
                        if (isNotEmpty())
                            map.animateCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                            last(), 16f
                                    )
                            )
                    }

                    //restrict gestures

                    map.uiSettings.isZoomControlsEnabled = true
                    // Zoom controls stay on, but drag-panning is off, so users can zoom yet not
                    // move away from the markers.
                    map.uiSettings.isScrollGesturesEnabled = false
                    map.isBuildingsEnabled = false

                }
            })
        }

    }

    @JvmStatic
    fun applyNegativeColor(view: TextView, integer: Int?) {
        // Only values below zero change the color. For example, -5 turns the text the negative
        // color, while 0, a positive number or null leave whatever color the view already had.
        if (integer != null && integer < 0) {
            view.setTextColor(view.resources.getColor(R.color.negative_value))
        }
    }
}
