// Stand-in for the fusion billing SDK's order listener: the result code (1 is paid) and the
// order's details.
package com.isdkiapfusion;

import java.util.HashMap;

public interface OnPurchaseListener {
	void setOnListener(int result, HashMap info);
}
