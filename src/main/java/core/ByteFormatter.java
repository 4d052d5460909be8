/*
 * Divides by 1024 until the value drops below 1024 or the unit reaches TB.
 */
package core;

import java.util.Locale;

/**
 * Splits a byte count into a number and its unit, e.g. 1536 gives {"1.50", "KB"}.
 */
public final class ByteFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private ByteFormatter() {
    }

    public static String[] format(long bytes) {
        double value = bytes;
        int unit = 0;
        // Stops at TB, so a larger count stays in TB with a value of 1024 or more.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Whole bytes print without decimals, so 512 gives "512" and "B"; a negative count never
        // enters the loop and stays in B.
        String number = unit == 0 ? String.valueOf(bytes) : String.format(Locale.ENGLISH, "%.2f", value);
        return new String[]{number, UNITS[unit]};
    }
}
