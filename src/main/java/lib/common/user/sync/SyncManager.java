package lib.common.user.sync;

/**
 * State of the exit-time user sync: 0 = not started, 1 = running, 2 = done.
 */
public class SyncManager {
    public static SyncManager instance;

    public int state;
}
