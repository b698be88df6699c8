package com.belnonex.storagesystem.evcp.data;

import java.util.HashSet;

/**
 * Process-wide singleton that guards a set of "nasVolNo,storageSerial" keys. The set is static, so
 * every caller shares the same entries.
 */
public class ExecuteScheduleLockObject {

	/** オブジェクトをロックするためのロックオブジェクト */
	private static final Object LOCK_OBJ = new Object();

	/** ロックをかけて操作する文字列集合 */
	private static final HashSet<String> hashSet = new HashSet<String>();

	private static ExecuteScheduleLockObject instance = new ExecuteScheduleLockObject();

	private ExecuteScheduleLockObject() {
		// noop
	}

	public static ExecuteScheduleLockObject getInstance() {
		return instance;
	}

	/**
	 * NASボリューム番号とストレージシリアルの組を示す文字列をhashsetに追加する
	 *
	 * @param nasVolNo
	 *            NASボリューム番号
	 * @param storageSerial
	 *            ストレージシリアル
	 * @return true：文字列集合に存在しないため新規追加されたことを示す false：文字列集合に既に存在するため追加されなかったことを示す
	 */
	public boolean add(int nasVolNo, String storageSerial) {
		synchronized(LOCK_OBJ) {
			// Returns false when the pair is already present. For example, volume 3 on serial "X1"
			// becomes the key "3,X1", and a null serial becomes "3,null".
			return hashSet.add(nasVolNo + "," + storageSerial);
		}
	}

	/**
	 * NASボリューム番号とストレージシリアルの組を示す文字列をhashsetから削除する
	 *
	 * @param nasVolNo
	 *            NASボリューム番号
	 * @param storageSerial
	 *            ストレージシリアル
	 */
	public void remove(int nasVolNo, String storageSerial) {
		synchronized(LOCK_OBJ) {
			// Removing a key that is not present has no effect.
			hashSet.remove(nasVolNo + "," + storageSerial);
		}
	}

	/**
	 * NASボリューム番号とストレージシリアルの組を示す文字列が、hashsetに含まれているかを判定する
	 *
	 * @param nasVolNo
	 *            NASボリューム番号
	 * @param storageSerial
	 *            ストレージシリアル
	 * @return true：文字列集合に存在するため含まれていることを示す false：文字列集合に存在しないため含まれていないことを示す
	 */
	public boolean contains(int nasVolNo, String storageSerial) {
		synchronized(LOCK_OBJ) {
			// Each method locks separately, so contains followed by add is not atomic. Only add's
			// return value shows whether this caller inserted the key.
			if(hashSet.contains(nasVolNo + "," + storageSerial)) {
				return true;
			}
			return false;
		}
	}
}
