/* Stand-in for the DataEye analytics SDK, which no registry serves: it records each call. */
package com.dataeye;

public interface ConfigParamsUpdateListener {
	void callback();
}
