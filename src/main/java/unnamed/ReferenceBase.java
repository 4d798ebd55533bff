package unnamed;

/**
 * A reference to a member: the receiver it is bound to, the class that declares it, its name,
 * its signature and flags.
 */
public class ReferenceBase {
    public final Object receiver;
    public final Class<?> owner;
    public final String name;
    public final String signature;
    public final int flags;

    public ReferenceBase(Object receiver, Class<?> owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
