package it.jalvatia.android.data.model.interfaces;

import android.os.Parcelable;

/**
 * An element of the app's mixed lists (grids, carousels, retailer pages). The resource type is the
 * code the adapters switch on to pick a view holder (13 flyer, 16 native ad, 19 category header,
 * 22/24 XL flyer, 35 easy-buy flyer, ...); the resource id identifies the element within its type.
 */
public interface IGenericResource extends Parcelable {

    int getResourceId();

    int getResourceType();

    /**
     * The link that shares the element; null for the elements that have none.
     */
    default String getShareLink() {
        return null;
    }

    /**
     * Whether the element can be shared; only flyers say so.
     */
    default boolean isShareable() {
        return false;
    }
}
