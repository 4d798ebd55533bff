/*
 * Declares an empty final class that implements Marker and adds no members.
 */
package unnamed;

public final class OkImpl implements Marker {}
