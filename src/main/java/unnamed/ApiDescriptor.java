package unnamed;

import android.content.Context;

/**
 * Describes an API: its display name, the builder of its client and the key its client is found
 * by. O is the options the client is built with.
 */
public final class ApiDescriptor<O> {
    /** Identifies a kind of client; two keys are the same only when they are one object. */
    public static final class ClientKey<C> {
    }

    public abstract static class ClientBuilder<C, O> {
        public abstract C buildClient(Context context, O options);
    }

    public final String name;
    public final ClientKey<?> clientKey;
    private final ClientBuilder<?, O> builder;

    public <C> ApiDescriptor(String name, ClientBuilder<C, O> builder, ClientKey<C> clientKey) {
        this.name = name;
        this.builder = builder;
        this.clientKey = clientKey;
    }

    public Object buildClient(Context context, O options) {
        return builder.buildClient(context, options);
    }
}
