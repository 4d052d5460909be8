// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose ads come from
// Google's servers, which cannot be reached here: a failed load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
