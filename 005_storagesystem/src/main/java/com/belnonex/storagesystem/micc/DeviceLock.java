package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;

/**
 * デバイスロックインターフェースです。
 *
 */
public interface DeviceLock<T> {

    /**
     * 装置のコマンド コントロール情報を読み込みます。
     *
     * @return コマンドロック情報
     * @throws ETLException
     *             接続が確立できない場合
     *
     */
    CommandLock readLockInfo(T handle) throws ETLException;

    /**
     * 装置をロックします。
     *
     * @return 待ち時間(millisecond)
     *
     * @throws ETLException
     *             ロック時にエラーが発生した場合
     *
     */
    int lock(T handle) throws ETLException;

    /**
     * アンロックします。
     *
     * @throws ETLException
     *             アンロック時にエラーが発生した場合
     *
     */
    void unlock(T handle) throws ETLException;

    /**
     * 強制的にアンロックします。
     *
     * @throws ETLException
     *             アンロック時にエラーが発生した場合
     *
     */
    void unlockForcibly(T handle) throws ETLException;

    /**
     * 装置がロックされているか確認します。
     *
     *
     * @return true 装置がロックされている場合 false ロックされていない場合
     *
     * @throws ETLException
     *             ロック状態の確認時にエラーが発生した場合
     *
     */
    boolean isLocked(T handle) throws ETLException;

    /**
     * すでに自分によってロックされているかどうか確認します。
     *
     *
     * @return true すでにロックされている場合 false ロックされていない場合
     *
     * @throws ETLException
     *             ロック状態の確認時にエラーが発生した場合
     *
     */
    boolean isSelfLocked(T handle) throws ETLException;

    /**
     * ユニークな数を発行します。
     *
     * @return ユニークな数
     *
     */
    int createUniqueNumber();

}
