package app.user.sync;

/**
 * Marker type with no methods. UserSyncCallback casts it to MainActivity$UserSyncListener before
 * use.
 */
public interface SyncTarget {
}
