// Stand-in for Google Maps' GoogleMap (play-services-maps, left out of the build: its map needs Play
// services, which the phone here lacks). It keeps the markers, the camera (target and zoom on a Web
// Mercator plane), the padding and the listeners; its MapView draws the markers where the camera puts
// them and hands it the user's drags (pans), taps on the map and taps on a marker.
package com.google.android.gms.maps;

import android.graphics.PointF;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private boolean indoorEnabled = true;
    private final int[] padding = new int[4];
    private OnMarkerClickListener markerClickListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMapClickListener mapClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view::showMarkers);
        markers.add(marker);
        view.showMarkers();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.showMarkers();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(update.resolve(this), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** The move is made at once: no frames in between. */
    public void animateCamera(CameraUpdate update) {
        moveTo(update.resolve(this), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        view.requestLayout();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    private void moveTo(CameraPosition position, int reason) {
        moveStarted(reason);
        camera = position;
        view.requestLayout();
        moveEnded();
    }

    private void moveStarted(int reason) {
        if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(reason);
    }

    private void moveEnded() {
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    // ---- what the view hands over ----------------------------------------------------------

    boolean startDrag() {
        if (!uiSettings.isScrollGesturesEnabled()) return false;
        moveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        return true;
    }

    /** The map follows the finger: the point under it stays under it. */
    void dragBy(float dx, float dy) {
        PointF centre = centre();
        camera = new CameraPosition(fromScreen(centre.x - dx, centre.y - dy), camera.zoom);
        view.requestLayout();
    }

    void endDrag() {
        moveEnded();
    }

    void tapAt(float x, float y) {
        if (mapClickListener != null) mapClickListener.onMapClick(fromScreen(x, y));
    }

    /** Unless the app consumes the tap, the camera centres on the marker. */
    void tapMarker(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            moveTo(new CameraPosition(marker.getPosition(), camera.zoom), OnCameraMoveStartedListener.REASON_API_ANIMATION);
        }
    }

    // ---- projection: 256 dp per tile at zoom 0, the camera target at the centre of the padded area

    float tileSize() {
        return 256f * view.getResources().getDisplayMetrics().density;
    }

    /** The padded area; a padding larger than the view leaves none, and the centre on its edge. */
    float areaWidth() {
        return Math.max(0, view.getWidth() - padding[0] - padding[2]);
    }

    float areaHeight() {
        return Math.max(0, view.getHeight() - padding[1] - padding[3]);
    }

    private double worldSize() {
        return tileSize() * Math.pow(2, camera.zoom);
    }

    private PointF centre() {
        return new PointF(padding[0] + areaWidth() / 2f, padding[1] + areaHeight() / 2f);
    }

    PointF toScreen(LatLng point) {
        PointF centre = centre();
        double world = worldSize();
        return new PointF(
            (float) (centre.x + (mercatorX(point.longitude) - mercatorX(camera.target.longitude)) * world),
            (float) (centre.y + (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) * world));
    }

    LatLng fromScreen(float x, float y) {
        PointF centre = centre();
        double world = worldSize();
        return fromMercator(mercatorX(camera.target.longitude) + (x - centre.x) / world,
            mercatorY(camera.target.latitude) + (y - centre.y) / world);
    }

    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromMercator(double x, double y) {
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(latitude, x * 360.0 - 180.0);
    }
}
