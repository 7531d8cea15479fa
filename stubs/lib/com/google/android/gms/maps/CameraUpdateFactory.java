// Stand-in for play-services-maps (not served): camera updates to a point, a zoom level or a box.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, width, height, density) -> new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, width, height, density) -> new CameraPosition(current.target, zoom));
    }

    /**
     * Centres the box and takes the largest zoom at which it fits the map less the padding on
     * each side. A map that has no size yet keeps its zoom.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height, density) -> {
            double north = Projection.mercatorY(bounds.northeast.latitude);
            double south = Projection.mercatorY(bounds.southwest.latitude);
            LatLng centre = new LatLng(Projection.latitude((north + south) / 2),
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            int innerWidth = width - 2 * padding;
            int innerHeight = height - 2 * padding;
            if (innerWidth <= 0 || innerHeight <= 0) {
                return new CameraPosition(centre, current.zoom);
            }
            double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
            double spanY = south - north;
            double tile = Projection.TILE_SIZE * density;
            double zoomX = spanX > 0 ? log2(innerWidth / (tile * spanX)) : GoogleMap.MAX_ZOOM;
            double zoomY = spanY > 0 ? log2(innerHeight / (tile * spanY)) : GoogleMap.MAX_ZOOM;
            return new CameraPosition(centre, (float) Math.min(zoomX, zoomY));
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
