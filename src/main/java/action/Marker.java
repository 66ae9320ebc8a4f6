/*
 * Declares no methods, so implementing it adds a type but no behavior.
 */
package action;

public interface Marker {
}
