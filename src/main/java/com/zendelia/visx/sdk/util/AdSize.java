/*
 * Pairs a pixel size with a placement type and offers predefined inline and interstitial formats.
 * AdSize does not override equals, so two constants with identical dimensions and type, such as
 * HALFPAGE_300x600 and UNDERSTITIAL_300x600, are distinct and unequal; only the same object
 * compares equal. The getters read the public fields on every call, so assigning a new size
 * changes what getWidth and getHeight return.
 */
package com.zendelia.visx.sdk.util;

public class AdSize {

    /**
     * Supported inline sizes.
     */
    public static final AdSize SMARTPHONE_300x50 = new AdSize(new android.util.Size(300, 50), PlacementType.INLINE);
    public static final AdSize SMARTPHONE_300x75 = new AdSize(new android.util.Size(300, 75), PlacementType.INLINE);
    public static final AdSize SMARTPHONE_300x150 = new AdSize(new android.util.Size(300, 150), PlacementType.INLINE);
    public static final AdSize SMARTPHONE_320x50 = new AdSize(new android.util.Size(320, 50), PlacementType.INLINE);
    public static final AdSize BILLBOARD_970x250 = new AdSize(new android.util.Size(970, 250), PlacementType.INLINE);
    public static final AdSize LEADERBOARD_728x90 = new AdSize(new android.util.Size(728, 90), PlacementType.INLINE);
    public static final AdSize PUSHDOWN_970x90 = new AdSize(new android.util.Size(970, 90), PlacementType.INLINE);
    public static final AdSize HALFPAGE_300x600 = new AdSize(new android.util.Size(300, 600), PlacementType.INLINE);
    public static final AdSize PORTRAIT_300x1050 = new AdSize(new android.util.Size(300, 1050), PlacementType.INLINE);
    public static final AdSize SKYSCRAPER_160x60 = new AdSize(new android.util.Size(160, 60), PlacementType.INLINE);
    public static final AdSize UNDERSTITIAL_320x480 = new AdSize(new android.util.Size(320, 480), PlacementType.INLINE);
    public static final AdSize UNDERSTITIAL_300x600 = new AdSize(new android.util.Size(300, 600), PlacementType.INLINE);
    public static final AdSize MEDIUM_RECTANGLE_300x150 = new AdSize(new android.util.Size(300, 150), PlacementType.INLINE);
    public static final AdSize MEDIUM_RECTANGLE_300x250 = new AdSize(new android.util.Size(300, 250), PlacementType.INLINE);
    public static final AdSize UNDERSTITIAL_300x250 = new AdSize(new android.util.Size(300, 250), PlacementType.INLINE);


    /**
     * Supported Sizes for Interstitials
     */
    public static final AdSize INTERSTITIAL_1x1 = new AdSize(new android.util.Size(1, 1), PlacementType.INTERSTITIAL);
    /**
     * These share dimensions with inline constants such as UNDERSTITIAL_320x480 and differ from
     * them only in placement type.
     */
    public static final AdSize INTERSTITIAL_320x480 = new AdSize(new android.util.Size(320, 480), PlacementType.INTERSTITIAL);
    public static final AdSize INTERSTITIAL_300x600 = new AdSize(new android.util.Size(300, 600), PlacementType.INTERSTITIAL);

    /**
     * Must be non-null before any getter is called, or getWidth and getHeight throw
     * NullPointerException.
     */
    public android.util.Size size;
    public PlacementType placementType;

    /**
     * With only a size, placement defaults to INLINE.
     */
    public AdSize(android.util.Size size) {
        this.size = size;
        this.placementType = PlacementType.INLINE;
    }

    public AdSize(android.util.Size size, PlacementType placementType) {
        this.size = size;
        this.placementType = placementType;
    }

    public int getHeight(){
        return size.getHeight();
    }

    public PlacementType getPlacementType() {
        return placementType;
    }

    public int getWidth() {
        return size.getWidth();
    }
}
