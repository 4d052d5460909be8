// Stands in for the Adjust SDK (com.adjust.sdk): its log levels (the app only suppresses logs).
package com.adjust.sdk;

public enum LogLevel {
    SUPRESS
}
