package app.ads;

import java.util.Map;

/**
 * A session's settings: rules maps a param key to the ParamValue that merges its values.
 */
public final class SessionSnapshot {
    public final Map<String, ParamValue> rules;

    public SessionSnapshot(Map<String, ParamValue> rules) {
        this.rules = rules;
    }
}
