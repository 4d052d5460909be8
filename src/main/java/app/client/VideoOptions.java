/*
 * Reads video options from a parcel in ParcelReader's format. The object header fixes where the
 * object ends, and each field is then read by its id until that end. Ids other than 2 to 4 are
 * skipped by their size rather than failing the read, and ensureAtEnd confirms the fields exactly
 * filled the object. NativeAdOptionsParcelCreator uses CREATOR for its field 6.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/**
 * How a native ad's video plays; read from a Parcel with fields 2 to 4.
 */
public final class VideoOptions {
    public static final Parcelable.Creator<VideoOptions> CREATOR = new Parcelable.Creator<VideoOptions>() {
        @Override
        public VideoOptions createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateHeader(parcel);
            // A boolean that is absent from the parcel stays false.
            boolean startMuted = false;
            boolean customControlsRequested = false;
            boolean clickToExpandRequested = false;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // Casting to char keeps only the low 16 bits, which are the id; for example,
                // header 0x00040002 is field 2 with 4 bytes.
                switch ((char) header) {
                    case 2:
                        startMuted = ParcelReader.readBoolean(parcel, header);
                        break;
                    case 3:
                        customControlsRequested = ParcelReader.readBoolean(parcel, header);
                        break;
                    case 4:
                        clickToExpandRequested = ParcelReader.readBoolean(parcel, header);
                        break;
                    default:
                        // An unknown field is passed over by its size, so the loop still reaches
                        // end.
                        ParcelReader.skipField(parcel, header);
                        break;
                }
            }
            // Throws when the last field overran end, which means the field sizes did not add up
            // to the size in the object header.
            ParcelReader.ensureAtEnd(parcel, end);
            return new VideoOptions(startMuted, customControlsRequested, clickToExpandRequested);
        }

        @Override
        public VideoOptions[] newArray(int size) {
            return new VideoOptions[size];
        }
    };

    public final boolean startMuted;
    public final boolean customControlsRequested;
    public final boolean clickToExpandRequested;

    public VideoOptions(boolean startMuted, boolean customControlsRequested, boolean clickToExpandRequested) {
        this.startMuted = startMuted;
        this.customControlsRequested = customControlsRequested;
        this.clickToExpandRequested = clickToExpandRequested;
    }
}
