/*
 * Shows the ads whose pictures are already downloaded as a slideshow. createView collects those
 * ads, builds the picture with a Skip button at its top-right corner and shows the first one. Each
 * showing reports a "show" event; a tap records the ad's package, reports a "click" and opens the
 * ad's URL. A main-thread handler runs this object every SLIDE_TIME ms to move to the next
 * picture. createView does not start that timer: it runs only after refresh or setPaused(false) is
 * called.
 */
package calsatix.generalol.adsdk.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import calsatix.generalol.adsdk.AdManager;
import calsatix.generalol.adsdk.StatsReporter;
import calsatix.generalol.adsdk.model.AdItem;

final class SlideAdView implements AdViewProvider, PausableAdView, Runnable, View.OnClickListener {
    private static final long SLIDE_TIME = 5000;

    private final AdManager adManager;
    /**
     * Bound to the main looper so run, which changes the ImageView, runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List ads = new ArrayList();
    private ImageView imageView = null;
    private int index = 0;
    private boolean paused = false;

    SlideAdView(AdManager adManager) {
        this.adManager = adManager;
    }

    public final View createView(Context context) {
        List adList = this.adManager.getAdList();
        if (adList != null) {
            for (Iterator iterator = adList.iterator(); iterator.hasNext(); ) {
                AdItem item = (AdItem) iterator.next();
                // Ads whose picture file is not on disk yet are left out of the slideshow.
                if (item.isPicDownloaded())
                    this.ads.add(item);
            }
        }
        // Null tells the caller there is no ad to show, for example before any picture has
        // downloaded.
        if (this.ads.isEmpty()) {
            return null;
        }

        FrameLayout layout = new FrameLayout(context);
        this.imageView = new ImageView(context);
        this.imageView.setOnClickListener(this);
        layout.addView(this.imageView);

        Button skip = new Button(context);
        skip.setText("Skip");
        skip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                adManager.launchFallback();
            }
        });
        layout.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        // The first picture (index 0) is shown and reported at once; the timer only moves to the
        // next one.
        show();
        return layout;
    }

    private void show() {
        AdItem item = (AdItem) this.ads.get(this.index);
        // decodeFile gives null for an unreadable file, which leaves the image empty.
        this.imageView.setImageBitmap(BitmapFactory.decodeFile(item.getPicPath()));
        StatsReporter.reportAdEvent(item.getUrl(), "show", String.valueOf(item.getAdType()));
    }

    public final void run() {
        // Wraps around: with three ads, index 2 moves to 0.
        this.index = (this.index + 1) % this.ads.size();
        show();
        // Posts itself again, so the slides keep turning until paused.
        refresh();
    }

    public final void onClick(View v) {
        AdItem item = (AdItem) this.ads.get(this.index);
        // The package is stored before the app leaves for the ad's link, so a later start can
        // check whether it was installed.
        this.adManager.getPrefs().setInstallPackage(item.getPackageName());
        StatsReporter.reportAdEvent(item.getUrl(), "click", String.valueOf(item.getAdType()));
        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
        refresh();
    }

    public final void refresh() {
        // Removing the pending callback first means repeated refresh calls never leave two timers
        // running.
        this.handler.removeCallbacks(this);
        // A null imageView means createView built no view, so there is nothing to slide.
        if (!this.paused && (this.imageView != null))
            this.handler.postDelayed(this, SLIDE_TIME);
    }
}
