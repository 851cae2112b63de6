/*
 * Turns a JSON object string into a key-sorted "k=v&k=v" string, escaping only '+' as %2B and '*'
 * as %2A. The TreeMap sorts keys, so {"b":1,"a":"x+y"} becomes "a=x%2By&b=1"; invalid JSON leaves
 * the map empty and yields "".
 */
package com.calbefen.utils;

import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryStringBuilder {
	
	public static String toSortedQueryString(String jsonParams) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonParams);
			Iterator it = jsonObject.keys();
			while (it.hasNext()) {
				String key = String.valueOf(it.next());
				String value = jsonObject.get(key).toString();
				treeMap.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringBuilder sb = new StringBuilder();
		for (String key : treeMap.keySet()) {
			sb.append(key + "=").append(treeMap.get(key)).append("&");
		}
		// Math.max keeps substring valid when nothing was appended; otherwise it drops the
		// trailing '&'.
		String postContent = sb.toString().substring(0, Math.max(0, sb.toString().length()-1))
		.replace("+", "%2B").replace("*", "%2A");
		return postContent;
	}
}
