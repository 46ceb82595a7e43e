// Stand-in for the fusion billing SDK's installer, which is not rebuilt here: nothing to install.
package com.isdk.common.framework.api;

import android.content.Context;

public class SdkManager {
	public static void install(Context context) {
	}
}
