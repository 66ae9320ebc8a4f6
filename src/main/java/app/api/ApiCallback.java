/*
 * Declares a single dispatch callback taking a code, text, an integer and optional extra objects.
 */
package app.api;

public interface ApiCallback {
    void dispatch(int what, String text, int arg, Object... extras);
}
