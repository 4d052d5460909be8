// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose ads come from
// Google's servers, which cannot be reached here: an ad error. The app only needs to hear that a
// load or a show failed, never why, so the error carries nothing.
package com.google.android.gms.ads;

public class AdError {
}
