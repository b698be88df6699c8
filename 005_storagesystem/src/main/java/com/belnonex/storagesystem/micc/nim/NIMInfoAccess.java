package com.belnonex.storagesystem.micc.nim;

import com.belnonex.storagesystem.nim.net.NIMConfig;

import java.net.InetAddress;

/**
 * NIM通信を行うエンティティのインターフェイス<p>
 *
 */
public interface NIMInfoAccess {
    /**
     * NIMアクセス情報を設定するメソッド
     *
     * @param moduleId モジュールID
     * @param address NIMアドレス
     * @param useSSL SSLを使うかどうかのフラグ
     */
    void setNIMAccessInfo(int moduleId, InetAddress address, boolean useSSL);

    /**
     * NIMアクセス情報を設定するメソッド
     *
     * @param moduleId モジュールID
     * @param address NIMアドレス
     * @param useSSL SSLを使うかどうかのフラグ
     * @param config コンフィグ
     */
    void setNIMAccessInfo(int moduleId, InetAddress address, boolean useSSL, NIMConfig config);

    /**
     * NIMアドレス
     *
     * @return NIMアドレス
     */
    InetAddress address();

    /**
     * モジュール番号
     *
     * @return モジュール番号
     */
    int moduleId();

}
