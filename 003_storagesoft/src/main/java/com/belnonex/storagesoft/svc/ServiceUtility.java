/*
 * Shared helpers for the service package: the package logger, an identifier for the running JVM,
 * class-name shortening, typed access to property maps, key checks on ServiceException and a
 * serialisation probe. The getValue overloads accept either a typed value or a string and return
 * the caller's default for anything else.
 */
package com.belnonex.storagesoft.svc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * サービス提供のユーティリティ
 */
public final class ServiceUtility {
	private static final Logger SERVICE_LOGGER = Logger.getLogger(ServiceUtility.class.getPackage().getName());
	public static Logger getLogger () { return ServiceUtility.SERVICE_LOGGER; }
	public static final String VMID;
	public static String getVMID() { return VMID; }
	static {
		final String key = "com.belnonex.storagesoft.vmid"; 
		synchronized(key) {
			String id;
			id = System.getProperty(key);
			// A non-empty system property is used as it is. Otherwise a four-character id is
			// derived from the clock and written back as a system property, so later reads in the
			// same JVM see the same value.
			if(id == null || id.length() <= 0) {
				long time = System.currentTimeMillis();
				// The millisecond time in upper-case base 36 is left-padded with four zeros and
				// cut to its last four characters, so K3Z9QX becomes 0000K3Z9QX and then Z9QX.
				id = "0000" + Long.toString(time, 36).toUpperCase();
				id = id.substring(id.length() - 4, id.length());
				System.setProperty(key, id);
			}
			VMID = id;
		}
	}
	/**
	 * オブジェクトのクラス名から短いクラス名に変換
	 * クラスが所属するパッケージ名を省略する
	 */
	public static String getShortClassName(Object obj) {
		return ServiceUtility.getShortClassName(obj.getClass());
	}
	/**
	 * クラスから短いクラス名に変換.
	 * クラスが所属するパッケージ名を省略する
	 */
	public static String getShortClassName(Class<?> clazz) {
		// getSimpleName drops both the package and any enclosing class, and returns an empty
		// string for an anonymous class.
		return clazz.getSimpleName();
	}
	/**
	 * 短いクラス名に変換
	 * クラスが所属するパッケージ名を省略する
	 */
	public static String getShortClassName(String className) {
		int length = className.length();
		int index = className.lastIndexOf('.');
		// The name is returned unchanged when it has no dot or ends with one, so a.b.C gives C
		// while a.b. stays as it is.
		if((index >= 0) && ((index + 1) < length)) {
			return className.substring((index + 1), length);
		} else {
			return className;
		}
	}
	/**
	 * 属性値の設定
	 */
	public static void setValue(Map<String, Object> propertyMap, String key, Object value) {
		if(propertyMap != null && key != null && value != null) {
			propertyMap.put(key, value);
		}
	}
	/**
	 * 属性値の設定
	 */
	public static void setValue(Map<String, Object> propertyMap, String key, int value) {
		if(propertyMap != null && key != null) {
			propertyMap.put(key, Integer.valueOf(value));
		}
	}
	/**
	 * 属性値の設定
	 */
	public static void setValue(Map<String, Object> propertyMap, String key, long value) {
		if(propertyMap != null && key != null) {
			propertyMap.put(key, Long.valueOf(value));
		}
	}
	/**
	 * 属性値の設定
	 */
	public static void setValue(Map<String, Object> propertyMap, String key, boolean value) {
		if(propertyMap != null && key != null) {
			propertyMap.put(key, Boolean.valueOf(value));
		}
	}
	/**
	 * 属性値の取得
	 */
	public static String getValue(Map<String, Object> propertyMap, String key, String defaultValue) {
		// Only a String value is returned; a number or boolean stored under the key yields the
		// default.
		Object obj = propertyMap.get(key);
		if(obj instanceof String) {
			return (String)obj;
		} else {
			return defaultValue;
		}
	}
	/**
	 * 属性値の取得
	 */
	public static int getValue(Map<String, Object> propertyMap, String key, int defaultValue) {
		Object obj = propertyMap.get(key);
		// Any Number is narrowed with intValue, so a Long above the int range wraps. Text that
		// does not parse gives the default.
		if(obj instanceof Number) {
			return ((Number)obj).intValue();
		} else if(obj instanceof String) {
			try {
				return Integer.parseInt((String)obj);
			} catch(Exception e) {
				return defaultValue;
			}
		} else {
			return defaultValue;
		}
	}
	/**
	 * 属性値の取得
	 */
	public static long getValue(Map<String, Object> propertyMap, String key, long defaultValue) {
		Object obj = propertyMap.get(key);
		if(obj instanceof Number) {
			return ((Number)obj).longValue();
		} else if(obj instanceof String) {
			try {
				return Long.parseLong((String)obj);
			} catch(Exception e) {
				return defaultValue;
			}
		} else {
			return defaultValue;
		}
	}
	/**
	 * 属性値の取得
	 */
	public static boolean getValue(Map<String, Object> propertyMap, String key, boolean defaultValue) {
		Object obj = propertyMap.get(key);
		if(obj instanceof Boolean) {
			return ((Boolean)obj).booleanValue();
		} else if(obj instanceof String) {
			String s = (String)obj;
			if(s != null) {
				// Case-insensitive true, yes or on read as true, and false, no or off read as
				// false; any other text gives the default.
				if(s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("on")) {
					return true;
				} else if(s.equalsIgnoreCase("false") || s.equalsIgnoreCase("no") || s.equalsIgnoreCase("off")) {
					return false;
				} else {
					return defaultValue;
				}
			} else {
				return defaultValue;
			}
		} else {
			return defaultValue;
		}
	}
	/**
	 * 準備未完了か否かの判定
	 */
	public static boolean isNotReady(ServiceException e) {
		return ServiceException.NOT_READY.equals(e.getMessageContainer().getKey());
	}
	/**
	 * サービス未検出か否かの判定
	 */
	public static boolean isNoSuchService(ServiceException e) {
		return ServiceException.NO_SUCH_SERVICE.equals(e.getMessageContainer().getKey());
	}
	/**
	 * 対象オブジェクトの直列化確認.
	 */
	public static void checkSerializable(Object obj) {
		OutputStream out = null;
		ObjectOutputStream oss = null;
		try {
			out = new ByteArrayOutputStream();
			out = oss = new ObjectOutputStream(out);
			// The object graph is written to an in-memory buffer that is then discarded. A
			// non-serializable object raises NotSerializableException, an IOException, which is
			// only logged; Errors are logged and rethrown.
			oss.writeObject(obj);
			out.close(); out = null;
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "The specified object is not serializable.", e);
		} catch (Exception e) {
			getLogger().log(Level.SEVERE, "check failure", e);
		} catch (Error e) {
			getLogger().log(Level.SEVERE, "check failure", e);
			throw e;
		} finally {
			try { if(out != null) out.close(); } catch(Exception g) { }
		}
	}
	private ServiceUtility() {
	}
}
