/*
 * Callback contract for objects that can start a permission request.
 */
package app.checkpoint;

public interface PermissionRequester {
    void requestPermissions();
}
