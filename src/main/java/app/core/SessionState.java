/*
 * Holds a language and a country as public static fields with static getters; language starts
 * empty and country starts null.
 */
package app.core;

public final class SessionState {
    @org.jetbrains.annotations.NotNull()
    public static java.lang.String language = "";
    @org.jetbrains.annotations.Nullable()
    public static java.lang.String country;
    
    public static java.lang.String getLanguage() {
        return language;
    }

    public static java.lang.String getCountry() {
        return country;
    }

    public SessionState() {
        super();
    }
}
