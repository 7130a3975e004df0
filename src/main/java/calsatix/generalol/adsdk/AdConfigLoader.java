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
                String jsonText = json.toString();
                prefs.getSharedPreferences().edit().putString("net_ads_json", jsonText).commit();
                PrefsStore typePrefs = this.loader.adManager.getPrefs();
                int adType = AdTypeParser.parseType(json.getString("ad_type"));
                typePrefs.getSharedPreferences().edit().putInt("net_ads_type", adType).commit();
                typePrefs.getSharedPreferences().edit().putString("isShow", json.optString("isShow", "0")).putString("showType", json.optString("showType", "1")).commit();
                new StringBuilder("从网络下载到ct:").append(ads.toString()).append("adType:").append(json.getString("ad_type"));
                return;
            }
            new StringBuilder("更新数据失败，：").append(json.toString());
        }
        catch (Exception e)
        {
        }
    }
}
