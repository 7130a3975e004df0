package com.dalrebex.utils;

import android.app.Activity;

import com.ltad.core.Adunion;

public class ADController {
	private Activity mActivity;
	
	public ADController(Activity activity){
		this.mActivity = activity;
	}
	
	public void GameStartAD() {
		Adunion.getInstance(this.mActivity).showInterstitialAd(Adunion.IAD_TYPE_GAMESTART);
	}
	public void GamePauseAD() {
		Adunion.getInstance(this.mActivity).showInterstitialAd(Adunion.IAD_TYPE_GAMEPAUSE);
	}
	public void GameOverAD() {
		Adunion.getInstance(this.mActivity).showInterstitialAd(Adunion.IAD_TYPE_GAMEGIFT);		
	}
	public void GameExitAD() {
		Adunion.getInstance(this.mActivity).showInterstitialAd(Adunion.IAD_TYPE_GAMEEXIT);		
	}
	
	public void ShowBannerAD() {
		Adunion.getInstance(this.mActivity).showBannerAd(7);
	}
	public void HideBannerAD() {
		Adunion.getInstance(this.mActivity).closeBannerAd();
	}
	
	public void MoreGameAD() {
		Adunion.getInstance(this.mActivity).linkTo(Adunion.LINK_TYPE_MOREGAME);
	}
	
	public void RateGameAD() {
		Adunion.getInstance(this.mActivity).linkTo(Adunion.LINK_TYPE_GAMESCORE);
	}
	
	public void ClickGameAD() {
		Adunion.getInstance(this.mActivity).linkTo(Adunion.LINK_TYPE_GAINCOINS);
	}	
}
