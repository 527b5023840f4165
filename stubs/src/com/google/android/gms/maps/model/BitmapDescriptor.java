// Stand-in for Google Maps' BitmapDescriptor (play-services-maps, left out of the build: its map
// needs Play services): the image of a marker, a bitmap or a drawable resource.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class BitmapDescriptor {
    final android.graphics.Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(android.graphics.Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The image as a drawable of [context]'s resources. */
    public Drawable toDrawable(Context context) {
        return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : ContextCompat.getDrawable(context, resourceId);
    }
}
