package app.core;

public final class SessionState {
    @org.jetbrains.annotations.NotNull()
    public static java.lang.String label = "";
    @org.jetbrains.annotations.Nullable()
    public static java.lang.String token;
    
    public static java.lang.String getLabel() {
        return label;
    }

    public static java.lang.String getToken() {
        return token;
    }

    public SessionState() {
        super();
    }
}
