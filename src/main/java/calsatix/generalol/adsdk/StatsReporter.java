package calsatix.generalol.adsdk;

import android.content.Context;

public final class StatsReporter {
    public static void reportInstall(Context context, String packageName) {
        new InstallReporter(packageName, context).start();
    }

    public static void reportAdEvent(String url, String statKey, String adType) {
        new AdEventReporter(url, statKey, adType).start();
    }
}
