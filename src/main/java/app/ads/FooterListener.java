/*
 * Declares an empty interface, so any class can implement it without writing a method.
 */
package app.ads;

public interface FooterListener {
}
