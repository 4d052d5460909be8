/*
 * Holds native ad options as public final fields that the constructor sets once.
 * NativeAdOptionsParcelCreator builds it by passing each value in the order of its parcel field
 * id.
 */
package app.ads;

import app.client.VideoOptions;

/**
 * Native ad options as NativeAdOptionsParcelCreator reads them (fields 1 to 10).
 */
public final class NativeAdOptionsParcel {
    /**
     * Field 1 of the parcel; it is 0 when the parcel has no such field, because the creator starts
     * every int at 0.
     */
    public final int versionCode;
    public final boolean returnUrlsForImageAssets;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;
    /**
     * Null when the parcel has no field 6, or when field 6 has size 0 and so holds no object.
     */
    public final VideoOptions videoOptions;
    public final boolean customMuteThisAd;
    public final int mediaAspectRatio;
    public final int swipeDirection;
    public final boolean swipeToClick;

    /**
     * The arguments follow field ids 1 to 10 by position, so swapping two neighbouring ints or
     * booleans still compiles and silently stores the wrong values.
     */
    public NativeAdOptionsParcel(int versionCode, boolean returnUrlsForImageAssets, int imageOrientation,
            boolean requestMultipleImages, int adChoicesPlacement, VideoOptions videoOptions,
            boolean customMuteThisAd, int mediaAspectRatio, int swipeDirection, boolean swipeToClick) {
        this.versionCode = versionCode;
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
        this.imageOrientation = imageOrientation;
        this.requestMultipleImages = requestMultipleImages;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;
        this.customMuteThisAd = customMuteThisAd;
        this.mediaAspectRatio = mediaAspectRatio;
        this.swipeDirection = swipeDirection;
        this.swipeToClick = swipeToClick;
    }
}
