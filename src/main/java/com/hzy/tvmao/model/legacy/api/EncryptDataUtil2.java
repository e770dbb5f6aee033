/*
 * Null-checking wrappers over the native StreamHelper2 routines: a null argument is logged and
 * yields null, or false for init, without reaching native code.
 */
package com.hzy.tvmao.model.legacy.api;

import android.content.Context;

import com.hzy.tvmao.utils.LogUtil;

public class EncryptDataUtil2 {
	public static byte[] dec(byte[] bytes) {
		if (bytes == null) {
			LogUtil.e("bytes is null");
			return null;
		} else {
			return StreamHelper2.dec(bytes);
		}
	}

	public static byte[] enc(byte[] bytes) {
		if (bytes == null) {
			LogUtil.e("bytes is null");
			return null;
		} else {
			return StreamHelper2.enc(bytes);
		}
	}

	/**
	 * Both context and key must be non-null for the native init to run.
	 */
	public static boolean init(Context cont, String key) {
		if (cont != null && key != null) {
			return StreamHelper2.init(cont, key);
		} else {
			LogUtil.e("context or key is null");
			return false;
		}
	}
}
