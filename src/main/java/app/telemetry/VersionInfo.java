/*
 * Supplies the host app's version. getVersionCode reads the package version code through a given
 * context. getVersionName reads the version name through the context in AppContext and caches it.
 * Both read the long version code on API 28 and above and the int field on older releases.
 * getInstance creates one shared instance lazily under the class lock.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import a3.AppContext;

public final class VersionInfo {
   public static VersionInfo instance;
   public String versionName;

   public VersionInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("Flurry_Android_%d_%d.%d.%d%s%s");
        String.format(Locale.getDefault(), sb.toString(), Integer.valueOf(334), Integer.valueOf(13), Integer.valueOf(3), Integer.valueOf(0), "", "");
   }

   public static VersionInfo getInstance() {
        VersionInfo versionInfo;
        Class<VersionInfo> cls = VersionInfo.class;
        // Locking on the class makes the null check and the creation atomic, so concurrent callers
        // get the same instance.
        synchronized (cls) {
            if (instance == null) {
                instance = new VersionInfo();
            }
            versionInfo = instance;
        }
        return versionInfo;
   }

   public static long getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // A missing package manager yields 0, which differs from the -1 returned when the package
        // lookup fails.
        if (packageManager == null) {
            return 0;
        }

        long versionCode = -1;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists only from API 28; older releases expose only the int
            // versionCode field.
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = (long) packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // version code stays -1 when the package is not found
        }
        return versionCode;
   }

   public final synchronized String getVersionName() {
        if (!TextUtils.isEmpty(null)) {
            return null;
        }
        // A non-empty cached name is returned without another lookup; because the method is
        // synchronized, two callers cannot both fill the cache.
        if (!TextUtils.isEmpty(this.versionName)) {
            return this.versionName;
        }

        String name;
        try {
            Context context = AppContext.context;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            name = packageInfo.versionName;
            // With no version name, a nonzero version code is used as text (code 42 gives "42"); a
            // zero code gives "Unknown".
            if (name == null) {
                long versionCode;
                if (Build.VERSION.SDK_INT >= 28) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = (long) packageInfo.versionCode;
                }
                if (versionCode != 0) {
                    name = String.valueOf(versionCode);
                } else {
                    name = "Unknown";
                }
            }
        } catch (Throwable th) {
            Log.getStackTraceString(th);
            // Any failure, such as a null context or a missing package, caches "Unknown", so later
            // calls do not repeat the lookup.
            name = "Unknown";
        }
        this.versionName = name;
        return this.versionName;
   }

}
