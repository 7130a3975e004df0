package calsatix.generalol.adsdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import calsatix.generalol.adsdk.view.AdViewFactory;
import calsatix.generalol.adsdk.view.AdViewProvider;
import calsatix.generalol.adsdk.view.PausableAdView;
import calsatix.generalol.adsdk.model.AdItem;
import calsatix.generalol.adsdk.model.AppConfig;
import calsatix.generalol.adsdk.model.PrefsStore;
import calsatix.generalol.adsdk.util.StorageUtil;

public final class AdManager
        implements AdHost {

    private static AdManager instance = null;

    private boolean fallbackLaunched = false;
    private boolean enabled = false;
    List adList = null;
    private Context appContext = null;
    private AppConfig config = null;
    private PrefsStore prefs = null;
    private AdLoader loader = null;
    private ExecutorService executor = null;
    private String picDir = "";
    private AdViewFactory adFactory = null;

    private Context context;

    private AdManager(Context context) {
        this.context = context;
        this.appContext = context;

        if (context == null) {
            throw new IllegalArgumentException("err_param");
        }

        try {
            this.config = AppConfig.getInstance(context, this);
            this.picDir = StorageUtil.getPath(context, this.config.getRootPath() + "/Pic");
            File picFolder = new File(this.picDir);

            if (!picFolder.exists()) {
                picFolder.mkdirs();
            }

            this.executor = Executors.newSingleThreadExecutor();
            this.adFactory = AdViewFactory.getInstance(this);

            this.prefs = PrefsStore.getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            launchFallback();
            return;
        }

        this.loader = AdLoader.getInstance(context, this);
    }

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        } else {
            instance.appContext = context;
        }

        return instance;
    }

    private void notifyAdVisibility(boolean paused) {
        if (adView instanceof PausableAdView) {
            ((PausableAdView) adView).setPaused(paused);
        }
    }

    private void reportInstalledAd() {
        String installPackage = this.prefs.getInstallPackage();

        if (!installPackage.equals("")) {
            Context context = this.appContext;
            List userPackages = new ArrayList();
            PackageManager packageManager = context.getPackageManager();
            Iterator iterator = packageManager.getInstalledPackages(0).iterator();

            while (iterator.hasNext()) {
                PackageInfo packageInfo = (PackageInfo) iterator.next();
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                    userPackages.add(packageInfo.packageName);
            }

            iterator = userPackages.iterator();
            while (iterator.hasNext()) {
                String packageName = (String) iterator.next();
                if (installPackage.equals(packageName))
                    StatsReporter.reportInstall(context, installPackage);
            }
        }
    }

    private AdViewProvider adView = null;

    public final View createView() {
        this.adView = this.adFactory.getProvider(this.config.getViewType());
        return this.adView.createView(this.appContext);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void launchFallback() {
        if (this.loader != null)
            this.loader.cancel();

        try {
            this.fallbackLaunched = true;
            Intent intent = new Intent();
            intent.setClassName(this.appContext, this.config.getMainActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.appContext.startActivity(intent);
            mainapp.finishIfRunning();
        } catch (Exception ex) {
        }
    }

    public final List getAdList() {
        if ((this.adList != null) && (this.adList.size() == 0)) {
            this.adList = null;
        }

        return this.adList;
    }

    public final void loadAds() {
        adList = this.loader.parseCachedAds(this.prefs.getSharedPreferences().getString("net_ads_json", ""), this.prefs.getAdType());
        if ((adList != null) && (adList.size() > 0))
            this.config.setAdType(this.prefs.getAdType());
        if (adList != null) {
            String picNames = "";
            for (Iterator iterator = adList.iterator(); iterator.hasNext(); ) {
                picNames += ((AdItem) iterator.next()).getPicName() + ",";
            }
            if (!picNames.equals(this.prefs.getSharedPreferences().getString("picNames", ""))) {
                prefs.getSharedPreferences().edit().putString("picNames", picNames).commit();
                this.prefs.setShowCounts(new int[]{0, 0, 0, 0});
            }
        }
        reportInstalledAd();
    }

    public final void resumeAds() {
        this.fallbackLaunched = false;
        notifyAdVisibility(false);

        if (this.adView instanceof PausableAdView) {
            ((PausableAdView) this.adView).refresh();
        }
    }

    public final void pauseAds() {
        notifyAdVisibility(true);
    }

    public final AppConfig getConfig() {
        return this.config;
    }

    public final PrefsStore getPrefs() {
        return this.prefs;
    }

    public final AdLoader getLoader() {
        return this.loader;
    }

    public final String getPicDir() {
        return this.picDir;
    }

    public final ExecutorService getExecutor() {
        return this.executor;
    }

    public final Context getAppContext() {
        return this.appContext;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }


}
