/*
 * Keeps one process-wide set of restore keys behind a single static lock, so concurrent callers
 * can claim a key with add, release it with remove and ask with contains whether any claimed key
 * ends with a given string.
 */
package com.belnonex.storagesystem.evcp.data;

import java.util.HashSet;
import java.util.Iterator;

/**
 * リストア処理の排他制御用オブジェクト
 *
 */
public class RestoreLockObject {
	
	/**
	 * UUIDの長さ
	 */
    private static final int VM_UUID_LENGTH = 36;

	/** 排他制御用のロック対象(Object) */
    private static final Object  LOCK_OBJ = new Object();

    /** 文字列(リストア先：VMのUUID)を保持するHashSet */
	private static final HashSet<String> hashSet = new HashSet<String>();
	
	private static RestoreLockObject instance = new RestoreLockObject();

    /**
     * コンストラクタ。
     */
    private	RestoreLockObject() {
		// 使用しない
	}

    /** インスタンスを返します。 */
	public static RestoreLockObject getInstance() {
		return instance;
	}

	/**
	 * 排他制御ありの追加処理<br>
	 * 引数をHashSetに追加する。<br>
	 * HashSetに引数の重複が無い場合、追加が成功し、trueが返る
	 * 
	 * @param value String型のuuid(vmdkのuuid)
	 * @return 重複が無い場合true。重複した場合false 
	 */
	public boolean add(String value) {
        synchronized (LOCK_OBJ) {
            // HashSet.add returns false for a value already present, so a second claim of the same
            // key fails.
            return hashSet.add(value);
        }
	}
	
	/**
	 * 排他制御ありの削除処理<br>
	 * 引数をHashSetから削除する。<br>
	 * 
	 * @param value String型のuuid(vmdkのuuid)
	 */
    public void remove(String value) {
        synchronized (LOCK_OBJ) {
            hashSet.remove(value);
        }
    }

    /**
     * 排他制御ありの検索処理<br>
     * HashSetの各値から先頭のUUID部分を除いた文字列が引数と一致するかを検索する
     * 
     * @param value 検索する文字列
     * @return 引数が含まれていた場合、true。含まれていなかった場合、falseが返る
     */
    public boolean contains(String value) {
        synchronized (LOCK_OBJ) {
            Iterator<String> ite = hashSet.iterator();
            while (ite.hasNext()) {
            	String iteValue = ite.next();

            	// Skips the first VM_UUID_LENGTH (36) characters of each entry and compares the
            	// rest; for an entry of 36 characters plus "abc", only "abc" must equal value, and
            	// an entry shorter than 36 characters throws StringIndexOutOfBoundsException.
            	if (iteValue.substring(VM_UUID_LENGTH).equals(value)) {
                    return true;
				}
			}
        }
		return false;
    }
}
