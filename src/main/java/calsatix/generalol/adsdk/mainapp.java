package calsatix.generalol.adsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import calsatix.generalol.adsdk.model.PrefsStore;
import calsatix.generalol.adsdk.util.init.SdkInitializer;

public class mainapp extends Activity {
    private AdManager adManager = null;

    private static mainapp instance = null;

    public static void finishIfRunning() {
        if (instance != null) {
            instance.finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        SdkInitializer.init(getApplicationContext());

        this.adManager = AdManager.getInstance(instance);
        this.adManager.loadAds();
        PrefsStore prefs = PrefsStore.getInstance(this);
        boolean isFirstStart = prefs.getSharedPreferences().getBoolean("isFirstStart", true);
        if (isFirstStart) {
            prefs.getSharedPreferences().edit().putBoolean("isFirstStart", false).commit();
        }

        if (isFirstStart) {
            switch (this.adManager.getConfig().getStartMode()) {
                case 2:
                    this.adManager.getConfig().setAdType(14);
                    View v2 = this.adManager.createView();
                    if (v2 != null)
                        setContentView(v2);
                    else
                        this.adManager.launchFallback();
                    break;
                case 3:
                    this.adManager.getConfig().setAdType(0);
                    View v3 = this.adManager.createView();
                    if (v3 != null)
                        setContentView(v3);
                    else
                        this.adManager.launchFallback();
                    break;
                default:
                    this.adManager.launchFallback();
            }
        } else if (prefs.getSharedPreferences().getString("isShow", "0").equals("0")) {
            int adType = prefs.getAdType();
            int viewType = 0;
            if (adType == 6)
                viewType = Integer.parseInt("1" + prefs.getSharedPreferences().getString("showType", "1"));
            else if (adType != 0)
                viewType = 14;
            this.adManager.getConfig().setAdType(viewType);
            View view = this.adManager.createView();
            if (view != null)
                setContentView(view);
            else
                this.adManager.launchFallback();
        } else {
            this.adManager.launchFallback();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        System.out.println(3);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.adManager.launchFallback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onPause() {
        super.onPause();
        this.adManager.pauseAds();
    }

    protected void onResume() {
        super.onResume();
        this.adManager.resumeAds();
    }

    protected void onStop() {
        super.onStop();
    }
}
