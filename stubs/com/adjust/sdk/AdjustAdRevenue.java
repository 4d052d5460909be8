// Stands in for the Adjust SDK (com.adjust.sdk:adjust-android), served, but it reports to Adjust's
// servers, which cannot be reached here: an ad revenue event, kept nowhere.
package com.adjust.sdk;

public class AdjustAdRevenue {
    public AdjustAdRevenue(String source) {
    }

    public void setRevenue(Double revenue, String currency) {
    }

    public void setAdRevenueNetwork(String adRevenueNetwork) {
    }

    public void setAdRevenueUnit(String adRevenueUnit) {
    }
}
