package unnamed;

/**
 * Identifies a service binding: the service's class and package, the client's version code and
 * whether it binds to a foreground service. Equal identities share their bound connections.
 */
public final class ConnectionIdentity {
    public final String className;
    public final String packageName;
    public final int versionCode;
    public final boolean bindToForegroundService;

    public ConnectionIdentity(String className, String packageName, int versionCode, boolean bindToForegroundService) {
        this.className = className;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.bindToForegroundService = bindToForegroundService;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConnectionIdentity)) {
            return false;
        }
        ConnectionIdentity other = (ConnectionIdentity) o;
        return ObjectHelper.equal(className, other.className) && ObjectHelper.equal(packageName, other.packageName)
                && versionCode == other.versionCode && bindToForegroundService == other.bindToForegroundService;
    }

    @Override
    public int hashCode() {
        return ObjectHelper.hash(className, packageName, versionCode, bindToForegroundService);
    }
}
