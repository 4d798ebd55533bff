/*
 * Passes receiver, owner, name, signature and flags unchanged to ReferenceBase and adds no
 * behavior.
 */
package unnamed;

public class ReflectiveCall extends ReferenceBase {

	public ReflectiveCall(final Object receiver, final Class<?> owner,
			final String name, final String signature,
			final int flags) {
		super(receiver, owner, name, signature, flags);
	}	
	
}
