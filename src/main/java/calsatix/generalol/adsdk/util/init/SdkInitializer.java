package calsatix.generalol.adsdk.util.init;

import android.content.Context;

import calsatix.generalol.adsdk.model.PrefsStore;

public final class SdkInitializer {
    // binds the module's prefs to the application context before AdManager is made from an activity
    public static void init(Context context) {
        PrefsStore.getInstance(context);
    }
}
