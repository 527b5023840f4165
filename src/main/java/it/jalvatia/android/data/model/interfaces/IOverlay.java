package it.jalvatia.android.data.model.interfaces;

import android.os.Parcelable;

/**
 * An area drawn over a flyer page. Position and size are fractions of the page bitmap (0..1), so
 * x 0.25 with width 0.5 covers the middle half horizontally.
 */
public interface IOverlay extends Parcelable {

    float getX();

    float getY();

    float getWidth();

    float getHeight();
}
