package model;

/**
 * What is known of the app, OS and device when a session opens; handed to the native component.
 */
public final class SessionData {
}
