/*
 * Declares a single abstract method, so a lambda can implement it.
 */
package app.ads;

/**
 * Turns an input into a task that completes later.
 */
public interface AsyncFunction {
    Task apply(Object input);
}
