package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;

/**
 * Tells who is calling a provider, and whether the caller is an installed MaaS app.
 */
public class CallerChecker {
    /**
     * MaaS apps: the package com.zalrenex.maas360 and the packages under it.
     */
    public static final PackageFamily maasApps = new PackageFamily("com.zalrenex.maas360");

    /**
     * The package of the app behind the current binder call, or null when none is known.
     */
    public static String getCallingPackage(Context context) {
        String[] packages = context.getPackageManager().getPackagesForUid(Binder.getCallingUid());
        return packages == null || packages.length == 0 ? null : packages[0];
    }

    public static boolean isAllowedCaller(Context context, String packageName) {
        if (!maasApps.matches(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static class PackageFamily {
        public final String root;

        public PackageFamily(String root) {
            this.root = root;
        }

        public boolean matches(String packageName) {
            return packageName != null && (packageName.equals(root) || packageName.startsWith(root + "."));
        }
    }
}
