package calsatix.generalol.adsdk.view;

import calsatix.generalol.adsdk.AdManager;

public final class AdViewFactory {
    private final AdManager adManager;

    private AdViewFactory(AdManager adManager) {
        this.adManager = adManager;
    }

    public static AdViewFactory getInstance(AdManager adManager) {
        return new AdViewFactory(adManager);
    }

    // one view serves every view type (0, 14 and "1" + showType): nothing tells them apart
    public final AdViewProvider getProvider(int viewType) {
        return new SlideAdView(this.adManager);
    }
}
