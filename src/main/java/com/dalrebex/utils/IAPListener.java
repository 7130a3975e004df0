package com.dalrebex.utils;

import android.app.Activity;

public class IAPListener  {
	private Activity mActivity;
	String price = "";
	String orderDesc = "";
	String purchase = "";
	
	public IAPListener(Activity activity){
		this.mActivity = activity;
	}
	
	/*
	 * 直接报告购买成功
	 */
	public void purchase(String payId,int payNum,float payPrice){
			sendPurchaseResult(true);
	}
	
	public native void sendPurchaseResult(boolean paySuccess);
	
	public native void RestorePurchase(String Id); 
}
