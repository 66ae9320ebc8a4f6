/*
 * Callback with a single no-argument method that returns nothing.
 */
package action;

public interface SimpleCallback {
    void execute();
}
