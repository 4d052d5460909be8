// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose ads come from
// Google's servers, which cannot be reached here: a plain ad request.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
