// Stand-in for play-services-maps (not served): turns a point of the map view into coordinates,
// by the Web Mercator projection at the camera's position and zoom.
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    static final double TILE_SIZE = 256.0;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public LatLng fromScreenLocation(Point point) {
        double world = TILE_SIZE * density * Math.pow(2, camera.zoom);
        double x = (camera.target.longitude + 180.0) / 360.0 + (point.x - width / 2.0) / world;
        double y = mercatorY(camera.target.latitude) + (point.y - height / 2.0) / world;
        return new LatLng(latitude(y), x * 360.0 - 180.0);
    }

    /** Latitude in degrees to 0 (north edge) .. 1 (south edge) of the world square. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }
}
