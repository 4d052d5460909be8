package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import app.client.VideoOptions;
import app.parcel.ParcelReader;

public final class NativeAdOptionsParcelCreator implements Parcelable.Creator {


    @Override
    public final Object createFromParcel(Parcel parcel) {
        int r = ParcelReader.validateHeader(parcel);
        int i = 0;
        int i2 = i;
        int i3 = i2;
        int i4 = 0;
        int i5 = 0;
        VideoOptions videoOptions = null;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        boolean z4 = false;

        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0002':
                    z = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\u0003':
                    i2 = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0004':
                    z2 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\u0005':
                    i3 = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0006':
                    videoOptions = ParcelReader.createParcelable(parcel, readInt, VideoOptions.CREATOR);
                    break;
                case '\u0007':
                    z3 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\b':
                    i4 = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\t':
                    i5 = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\n':
                    z4 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, r);
        return new NativeAdOptionsParcel(i, z, i2, z2, i3, videoOptions, z3, i4, i5, z4);
    }


    @Override
    public final Object[] newArray(int i) {
        return new NativeAdOptionsParcel[i];
    }
}
