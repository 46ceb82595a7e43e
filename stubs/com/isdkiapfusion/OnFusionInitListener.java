// Stand-in for the fusion billing SDK's init listener: the channel code and its details.
package com.isdkiapfusion;

import java.util.HashMap;

public interface OnFusionInitListener {
	void setOnListener(int channel, HashMap info);
}
