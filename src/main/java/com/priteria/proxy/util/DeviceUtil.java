package com.priteria.proxy.util;

import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Device details that need no Context. Every method returns "" rather than throwing.
 */
public class DeviceUtil {

	/** The first non-loopback hardware address, as aa:bb:cc:dd:ee:ff, or "". */
	public static String getMacAddress() {
		try {
			List<NetworkInterface> list = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface ni : list) {
				if (ni.isLoopback()) {
					continue;
				}
				byte[] mac = ni.getHardwareAddress();
				if (mac == null || mac.length == 0) {
					continue;
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0) {
						sb.append(':');
					}
					sb.append(String.format("%02x", b & 0xff));
				}
				return sb.toString();
			}
		} catch (Throwable e) {
			KnLog.e("getMacAddress failed: " + e);
		}
		return "";
	}

	/** A device id built from Build fields, since no Context is available. */
	@SuppressWarnings("deprecation")
	public static String getDeviceId() {
		try {
			String serial = Build.SERIAL;
			if (serial != null && serial.length() > 0 && !Build.UNKNOWN.equals(serial)) {
				return serial;
			}
			String id = Build.ID;
			String fingerprint = Build.FINGERPRINT;
			StringBuilder sb = new StringBuilder();
			if (id != null) {
				sb.append(id);
			}
			if (fingerprint != null) {
				sb.append('-').append(Integer.toHexString(fingerprint.hashCode()));
			}
			return sb.toString();
		} catch (Throwable e) {
			return "";
		}
	}

	public static String getPhoneType() {
		return Build.MODEL == null ? "" : Build.MODEL;
	}
}
