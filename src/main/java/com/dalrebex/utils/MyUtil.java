/*
 * Reads the device's ANDROID_ID through the content resolver of starProfessor's static mContext,
 * which must be set before getUDID runs.
 */
package com.dalrebex.utils;

import android.provider.Settings;

import com.solbebex.bestpopstara1b2.starProfessor;

public class MyUtil {
	
	/*
	 * 设备ID
	 */
	public static String getUDID(){
		return Settings.Secure.getString(starProfessor.mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
