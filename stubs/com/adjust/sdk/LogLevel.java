// Stands in for the Adjust SDK (com.adjust.sdk:adjust-android), served, but it reports to Adjust's
// servers, which cannot be reached here: its log levels (the app only suppresses logs).
package com.adjust.sdk;

public enum LogLevel {
    SUPRESS
}
