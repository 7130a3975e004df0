/*
 * Stand-in for the Adunion ad SDK, not the SDK: each call prints what it was asked to show or open.
 */
package com.ltad.core;

import android.content.Context;

public class Adunion {
    public static final int IAD_TYPE_GAMESTART = 1;
    public static final int IAD_TYPE_GAMEPAUSE = 2;
    public static final int IAD_TYPE_GAMEGIFT = 3;
    public static final int IAD_TYPE_GAMEEXIT = 4;
    public static final int LINK_TYPE_MOREGAME = 1;
    public static final int LINK_TYPE_GAMESCORE = 2;
    public static final int LINK_TYPE_GAINCOINS = 3;

    public static Adunion getInstance(Context context) {
        return new Adunion();
    }

    public void showInterstitialAd(int type) {
        System.out.println("Adunion: interstitial ad " + type);
    }

    public void showBannerAd(int position) {
        System.out.println("Adunion: banner ad at " + position);
    }

    public void closeBannerAd() {
        System.out.println("Adunion: banner ad closed");
    }

    public void linkTo(int type) {
        System.out.println("Adunion: link " + type);
    }
}
