/*
 * Keeps the rule map by reference, so any later change to that map shows through this snapshot.
 */
package app.ads;

import java.util.Map;

/**
 * A session's settings: rules maps a param key to the ParamMergeRule that merges its values.
 */
public final class SessionSnapshot {
    public final Map<String, ParamMergeRule> rules;

    public SessionSnapshot(Map<String, ParamMergeRule> rules) {
        this.rules = rules;
    }
}
