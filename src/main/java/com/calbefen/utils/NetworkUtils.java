/*
 * Reports the device's connection type and a dotted IPv4 address for it. getNetworkIp classifies
 * the connection with getNetworkType, then reads the address from WifiManager for Wi-Fi or scans
 * the network interfaces for mobile data. When neither is connected it returns an empty string.
 */
package com.calbefen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {
	
	/**
	 * Returns the first non-loopback IPv4 address found across all interfaces in enumeration
	 * order, or null when none exists or enumeration throws SocketException.
	 */
	public static String getLocalIpAddress(){
		try {
			for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();) {
				NetworkInterface nif = (NetworkInterface) en.nextElement();
				for (Enumeration enumIpAddr = nif.getInetAddresses(); enumIpAddr
						.hasMoreElements();) {
					InetAddress inetAddress = (InetAddress) enumIpAddr
							.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
		}
		return null;
	}
	
	private static String intToIpString(int ipAddress){
		return (ipAddress & 0xFF)+"."+
				((ipAddress >> 8 ) & 0xFF)+ "."+ 
				((ipAddress >> 16 ) & 0xFF) + "." + ((ipAddress >> 24 ) & 0xFF ) ;
	}
	
	/**
	 * Type 1 matches neither case, so userIP stays ""; the mobile branch can return null from
	 * getLocalIpAddress.
	 */
	public static String getNetworkIp(Context context) {
		String userIP = "";
		int state = getNetworkType(context);
		switch (state) {
		case 2:
			userIP = getWifiIpAddress(context);
			break;
		case 3:
			userIP = getLocalIpAddress();
			break;
		}
		return userIP;
	}
	
	public static String getWifiIpAddress(Context context){
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		return intToIpString(ipAddress);
	}
	
	// 1: not connected, 2: wifi, 3: mobile
	public static int getNetworkType(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				State wifiState = null;
				State mobileState = null;
				if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null)
					wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
				if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null)
					mobileState = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
				// Checks run in order. Mobile connected with Wi-Fi not connected gives 3; both
				// present and neither connected gives 1; Wi-Fi connected gives 2 even when mobile
				// is also connected. Any other combination, such as Wi-Fi info missing and mobile
				// disconnected, falls through to 1.
				if (mobileState != null && State.CONNECTED != wifiState && State.CONNECTED == mobileState) {
					return 3;
				} else if (wifiState != null && mobileState != null && State.CONNECTED != wifiState && State.CONNECTED != mobileState) {
					return 1;
				} else if (wifiState != null && State.CONNECTED == wifiState) {
					return 2;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}
	
	
}
