/*
 * Lets a host stop or restart an ad view's timed refresh.
 */
package calsatix.generalol.adsdk.view;

public interface PausableAdView {
    void setPaused(boolean paused);

    void refresh();
}
