package calsatix.generalol.adsdk;

import android.content.Context;

import calsatix.generalol.adsdk.model.PrefsStore;
import calsatix.generalol.adsdk.util.AsyncTaskBase;
import calsatix.generalol.adsdk.util.HttpUtil;

final class InstallReporter extends AsyncTaskBase {
    final String packageName;
    final Context context;

    InstallReporter(String packageName, Context context)
    {
        this.packageName = packageName;
        this.context = context;
    }

    protected final Object doInBackground(Object[] params)
    {
        HttpUtil.get("http://config.adserver.example/adnet/statistics?install_package=" + this.packageName + "&ad_type=-1");
        return null;
    }

    protected final void onPostExecute(Object result)
    {
        super.onPostExecute(result);
        PrefsStore.getInstance(this.context).setInstallPackage("");
    }
}
