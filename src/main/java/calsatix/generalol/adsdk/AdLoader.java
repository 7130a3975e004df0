/*
 * Builds the config URL from the app's package name and starts the loader task as soon as it is
 * constructed, so each getInstance call starts a new task. fetchConfig downloads that URL and
 * parses the body as JSON. parseAds turns the config's "ads" array into AdItem objects tagged with
 * the config's "ad_type". parseCachedAds does the same for a stored JSON string whose type is
 * already known. cancel stops the task only when prefs already hold a config.
 */
package calsatix.generalol.adsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import calsatix.generalol.adsdk.model.AdItem;
import calsatix.generalol.adsdk.util.AdTypeParser;
import calsatix.generalol.adsdk.util.HttpUtil;

public final class AdLoader {
    final AdManager adManager;
    private final String configUrl;
    private final AdConfigLoader task;

    private AdLoader(Context context, AdManager adManager) {
        this.adManager = adManager;
        this.configUrl = "http://config.adserver.example/adnet/config?package=" + context.getPackageName();
        this.task = new AdConfigLoader(this);
        // The task is started last because it is given this, and adManager and configUrl must
        // already be set.
        this.task.execute();
    }

    public static AdLoader getInstance(Context context, AdManager adManager) {
        return new AdLoader(context, adManager);
    }

    final JSONObject fetchConfig() {
        try {
            // Any exception while downloading or parsing, including a failed download, gives null
            // instead of a config.
            return new JSONObject(HttpUtil.get(this.configUrl));
        } catch (Exception e) {
            return null;
        }
    }

    final List parseAds(JSONObject json) throws Exception {
        // A missing "ad_type" key throws to the caller, while a non-numeric value becomes type 0
        // through AdTypeParser.
        return parseAds(json, AdTypeParser.parseType(json.getString("ad_type")));
    }

    final List parseCachedAds(String json, int adType) {
        try {
            return parseAds(new JSONObject(json), adType);
        } catch (Exception e) {
            return null;
        }
    }

    private List parseAds(JSONObject json, int adType) {
        JSONArray array = json.optJSONArray("ads");
        // A missing or empty array gives null rather than an empty list, so callers have to check
        // for null.
        if ((array == null) || (array.length() == 0)) {
            return null;
        }

        List ads = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            ads.add(new AdItem(this.adManager, array.optJSONObject(i), adType));
        }
        return ads;
    }

    // drops a refresh of a stored config; a first fetch goes on, so that the next start has ads
    public final void cancel() {
        if (!this.adManager.getPrefs().getSharedPreferences().getString("net_ads_json", "").equals("")) {
            // Passing false lets a download that is already running finish; only the task's later
            // steps are cancelled.
            this.task.cancel(false);
        }
    }
}
