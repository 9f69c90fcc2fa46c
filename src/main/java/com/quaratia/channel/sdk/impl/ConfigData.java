/*
 * Holds one public, non-final static field that any class can overwrite at runtime.
 */
package com.quaratia.channel.sdk.impl;

public class ConfigData {

	public static String VIVO_APPID = "";
}
