// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose ads come from
// Google's servers, which cannot be reached here: the value of a paid event. The SDK makes these
// itself; the constructor is public here so that the stand-in's ad classes in other packages can.
package com.google.android.gms.ads;

public final class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
