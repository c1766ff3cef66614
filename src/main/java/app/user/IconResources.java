/*
 * Keeps a constant one-element array of integer icon identifiers for lookup by index.
 */
package app.user;

public final class IconResources {

    public static final int[] iconIds = {2130903800};


}
