package calsatix.generalol.adsdk;

import java.net.URLEncoder;

import calsatix.generalol.adsdk.util.AsyncTaskBase;
import calsatix.generalol.adsdk.util.HttpUtil;

final class AdEventReporter extends AsyncTaskBase {
    final String url;
    final String statKey;
    final String adType;

    AdEventReporter(String url, String statKey, String adType)
    {
        this.url = url;
        this.statKey = statKey;
        this.adType = adType;
    }

    protected final Object doInBackground(Object[] params)
    {
        String reportUrl = "http://config.adserver.example/adnet/statistics?url=" + URLEncoder.encode(url) + "&" + statKey + "=1&ad_type=" + adType;
        try
        {
            HttpUtil.get(reportUrl);
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
        return null;
    }
}
