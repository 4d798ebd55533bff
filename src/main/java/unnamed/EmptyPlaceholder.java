/*
 * A final class with no fields or methods beyond its default constructor.
 */
package unnamed;

public final class EmptyPlaceholder {
}
