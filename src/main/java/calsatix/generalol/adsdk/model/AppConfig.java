/*
 * Reads the app's manifest meta-data once, at construction. It answers the root path, the main
 * activity and the start mode from that data; the start mode defaults to ConfigType.MODE_ONE. The
 * view type is separate state: it starts at 0 and only setAdType changes it. getInstance ignores
 * its host and returns a new object on each call.
 */
package calsatix.generalol.adsdk.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import calsatix.generalol.adsdk.AdHost;
import calsatix.generalol.adsdk.ConfigType;

// the module's settings: meta-data of the app's manifest
public final class AppConfig {
    private final Bundle settings;
    private int adType = 0;

    private AppConfig(Context context) throws PackageManager.NameNotFoundException {
        // metaData is null when the manifest declares none, so the getters need at least one
        // meta-data entry.
        this.settings = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
    }

    public static AppConfig getInstance(Context context, AdHost host) throws PackageManager.NameNotFoundException {
        return new AppConfig(context);
    }

    public final String getRootPath() {
        // Bundle.getString returns null when the key is absent.
        return this.settings.getString("ad_root_path");
    }

    public final String getMainActivity() {
        return this.settings.getString("ad_main_activity");
    }

    public final int getStartMode() {
        return this.settings.getInt("ad_start_mode", ConfigType.MODE_ONE);
    }

    /**
     * The value set here is the one that getViewType returns.
     */
    public final void setAdType(int adType) {
        this.adType = adType;
    }

    public final int getViewType() {
        return this.adType;
    }
}
