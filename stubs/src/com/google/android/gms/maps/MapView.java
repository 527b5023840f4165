// Stand-in for Google Maps' MapView (play-services-maps, left out of the build: its map needs Play
// services). A plain area with no tiles: each marker of its GoogleMap is drawn where the camera puts
// it (its icon above its snippet, or its title), hidden when it falls outside; a tap on a marker, a
// tap on the map and a drag (pan) go to the map. The map is ready once the view has been laid out.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final int touchSlop;
    private boolean ready;
    private boolean dragging;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(Color.rgb(0xE5, 0xEB, 0xD9));
    }

    /**
     * These lifecycle calls do nothing here. The SDK's MapView needs them passed on to create, run
     * and release its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (ready) {
            post(() -> callback.onMapReady(map));
        } else {
            pending.add(callback);
        }
    }

    /** Redraws the markers, in z-index order. */
    void showMarkers() {
        // Each marker becomes a text label showing its snippet, or its title when it has no
        // snippet. The SDK instead draws a pin, or the icon, and shows the title and snippet only
        // in an info window after a tap.
        removeAllViews();
        List<Marker> markers = new ArrayList<>(map.markers);
        markers.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (Marker marker : markers) {
            TextView label = new TextView(getContext());
            label.setTag(marker);
            label.setText(marker.getSnippet() != null ? marker.getSnippet() : marker.getTitle());
            label.setTextSize(11f);
            label.setTextColor(Color.rgb(0x21, 0x21, 0x21));
            label.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
            if (marker.getIcon() != null) {
                label.setCompoundDrawablesWithIntrinsicBounds(null, marker.getIcon().toDrawable(getContext()), null, null);
            }
            label.setOnClickListener(v -> map.tapMarker(marker));
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Marker marker = (Marker) child.getTag();
            PointF point = map.toScreen(marker.getPosition());
            int x = Math.round(point.x - marker.getAnchorU() * child.getMeasuredWidth());
            int y = Math.round(point.y - marker.getAnchorV() * child.getMeasuredHeight());
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            boolean inside = point.x >= 0 && point.y >= 0 && point.x <= getWidth() && point.y <= getHeight();
            child.setVisibility(inside ? VISIBLE : INVISIBLE);
        }
        if (!ready && getWidth() > 0 && getHeight() > 0) {
            ready = true;
            for (OnMapReadyCallback callback : pending) post(() -> callback.onMapReady(map));
            pending.clear();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A drag that starts on a marker pans the map too.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            dragging = false;
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
            && Math.hypot(event.getX() - lastX, event.getY() - lastY) > touchSlop;
    }

    /**
     * Only one-finger panning and taps are handled. The SDK's map also zooms by pinch, rotates,
     * tilts and flings, and none of that happens here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - lastX, event.getY() - lastY) > touchSlop) {
                    dragging = map.startDrag();
                }
                if (dragging) {
                    map.dragBy(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.endDrag();
                } else {
                    map.tapAt(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) map.endDrag();
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
