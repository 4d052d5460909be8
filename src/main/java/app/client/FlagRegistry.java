/*
 * Keeps one process-wide store of flag values in a ConcurrentHashMap, so threads can read and set
 * flags with no extra locking.
 */
package app.client;

import app.ads.BooleanFlag;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Current flag values; a flag nobody has set reads as its default.
 */
public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();
    public final Store store = new Store();

    public static final class Store {
        private final Map<BooleanFlag, Object> values = new ConcurrentHashMap<>();

        public Object get(BooleanFlag flag) {
            Object value = values.get(flag);
            // ConcurrentHashMap never holds a null value, so a null here can only mean the flag
            // was never set, and the flag's defaultValue is returned.
            return value == null ? flag.defaultValue : value;
        }

        public void set(BooleanFlag flag, Object value) {
            values.put(flag, value);
        }
    }
}
