/*
 * A process-wide store over the "adsdk" SharedPreferences file, created on first use. It holds the
 * stored ad type, the package of the last tapped ad and one show count per slot. Writes use
 * commit, so they are on disk when the call returns.
 */
package calsatix.generalol.adsdk.model;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    private static PrefsStore instance = null;

    private final SharedPreferences prefs;

    private PrefsStore(Context context) {
        this.prefs = context.getSharedPreferences("adsdk", Context.MODE_PRIVATE);
    }

    public static PrefsStore getInstance(Context context) {
        // Only the first call uses its context; later calls return the same object and ignore
        // theirs, even a null one.
        if (instance == null) {
            instance = new PrefsStore(context);
        }

        return instance;
    }

    public final SharedPreferences getSharedPreferences() {
        return this.prefs;
    }

    public final int getAdType() {
        return this.prefs.getInt("net_ads_type", 0);
    }

    public final String getInstallPackage() {
        return this.prefs.getString("install_package", "");
    }

    public final void setInstallPackage(String packageName) {
        this.prefs.edit().putString("install_package", packageName).commit();
    }

    public final void setShowCounts(int[] counts) {
        SharedPreferences.Editor editor = this.prefs.edit();
        for (int i = 0; i < counts.length; i++) {
            // Each slot gets its own key: counts {5, 2} write showCount0=5 and showCount1=2. Keys
            // past the array's length keep their old values.
            editor.putInt("showCount" + i, counts[i]);
        }
        editor.commit();
    }
}
