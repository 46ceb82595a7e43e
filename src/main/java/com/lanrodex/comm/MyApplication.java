/*
 * Installs SdkManager when the base context is attached. onCreate then initializes FusionMain with
 * the application context and stores this instance in mApplication for Ed_Sdk's Downjoy setup.
 */
package com.lanrodex.comm;

import android.app.Application;
import android.content.Context;

import com.isdk.common.framework.api.SdkManager;
import com.isdkiapfusion.FusionMain;

public class MyApplication extends Application {
	

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		SdkManager.install(base);
	}
	
	protected static Application mApplication;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		FusionMain.getInstance().initApplication(getApplicationContext());
		
		mApplication = this;
	}
	

}
