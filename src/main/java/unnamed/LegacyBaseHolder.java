/*
 * A subclass of HolderBase that adds nothing and keeps all inherited behavior.
 */
package unnamed;

public class LegacyBaseHolder extends HolderBase {
}
