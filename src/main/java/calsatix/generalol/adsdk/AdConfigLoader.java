package calsatix.generalol.adsdk;

import android.os.AsyncTask;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import calsatix.generalol.adsdk.model.AdItem;
import calsatix.generalol.adsdk.model.PrefsStore;
import calsatix.generalol.adsdk.util.AdTypeParser;

final class AdConfigLoader extends AsyncTask {
    final AdLoader loader;

    AdConfigLoader(AdLoader loader)
    {
        this.loader = loader;
    }

    protected final Object doInBackground(Object[] params)
    {
        return this.loader.fetchConfig();
    }

    protected final void onPostExecute(Object result)
    {
        JSONObject json = (JSONObject)result;
        super.onPostExecute(json);
        try
        {
            List ads = this.loader.parseAds(json);
            if (ads != null)
            {
                Iterator iterator = ads.iterator();
                while (iterator.hasNext())
                {
                    AdItem item = (AdItem)iterator.next();
                    if (!item.isPicDownloaded())
                        item.downloadPic();
                }
                PrefsStore prefs = this.loader.adManager.getPrefs();
                prefs.getSharedPreferences().edit().putString("net_ads_json", json.toString()).commit();
                int adType = AdTypeParser.parseType(json.getString("ad_type"));
                prefs.getSharedPreferences().edit().putInt("net_ads_type", adType).commit();
                prefs.getSharedPreferences().edit().putString("isShow", json.optString("isShow", "0")).putString("showType", json.optString("showType", "1")).commit();
            }
        }
        catch (Exception e)
        {
        }
    }
}
