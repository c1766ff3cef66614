package app.lib.common.permission;

/**
 * Result of a runtime permission request made through
 * {@link lib.common.base.PermissionUtil#requestPermissions}.
 */
public interface PermissionCallback {
    /** All requested permissions are granted. */
    void onPermissionGranted();

    /** At least one requested permission was refused. */
    void onPermissionDenied();
}
