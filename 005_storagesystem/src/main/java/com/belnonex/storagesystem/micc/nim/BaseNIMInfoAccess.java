/*
 * Keeps one NIM endpoint's module id and address, and builds the NIMAccess that commands are sent
 * through; getNIMAccess returns null until setNIMAccessInfo has run. The transport is SSL when the
 * address is in the SSLSpecifiedAddress set or the caller asks for it, and a plain socket
 * otherwise. Either kind is wrapped in a NIMProxy for start and end logging, and each transport
 * built here gets this object's single WaitStopFlag.
 */
package com.belnonex.storagesystem.micc.nim;

import com.belnonex.storagesystem.nim.NIMAccess;
import com.belnonex.storagesystem.nim.net.NIMConfig;
import com.belnonex.storagesystem.nim.net.NIMSSLSocketAccess;
import com.belnonex.storagesystem.nim.net.NIMSocketAccess;
import com.belnonex.storagesystem.nim.net.WaitStopFlag;

import java.net.InetAddress;

/**
 * NIMInfoAccessインターフェイスの基本実装クラス<br>
 * NIM先の接続パラメータを保持<br>
 * コマンドを実行するAccessオブジェクトを生成<p>
 */
public class BaseNIMInfoAccess implements NIMInfoAccess {

    /**
     * モジュール番号<br>
     */
    private int _moduleId;

    /**
     * NIMアドレス<br>
     */
    private InetAddress _address;

    /**
     * コマンドを実行するAccessインスタンス<br>
     */
    private NIMAccess _access;

    /**
     * SSLを使用するかどうかのフラグ<br>
     */
    private boolean _useSSL = false;

    /**
     * NIMループ停止フラグ
     */
    private WaitStopFlag _flag = new WaitStopFlag();

    /**
     * NIMアクセス情報を設定するメソッド
     *
     * @param moduleId モジュールID
     * @param address NIMアドレス
     * @param useSSL SSLを使うかどうかのフラグ
     */
    @Override
    public final void setNIMAccessInfo(int moduleId, InetAddress address, boolean useSSL) {
        // Builds a fresh config from properties on every call, then takes the same path as the
        // four-argument form.
        setNIMAccessInfo(moduleId, address, useSSL, new NIMConfigInitializer().initConfig());
    }

    /**
     * NIMループを停止する
     */
    public void stop() {
        // Sets the one flag object handed to each transport built here, so the current access sees
        // it.
        _flag.setStopFlagOn();
    }

    /**
     * NIMアクセス情報を設定するメソッド
     *
     * @param moduleId モジュールID
     * @param address NIMアドレス
     * @param useSSL SSLを使うかどうかのフラグ
     * @param config コンフィグ
     */
    @Override
    public final void setNIMAccessInfo(int moduleId, InetAddress address, boolean useSSL, NIMConfig config) {
        _moduleId = moduleId;
        _address = address;
        // The configured SSL address list overrides the argument: a listed address uses SSL even
        // when useSSL is false.
        if (SSLSpecifiedAddress.getInstance().exists(_address)) {
            _useSSL = true;
        } else {
            _useSSL = useSSL;
        }
        if (_useSSL) {
            _access = new NIMProxy(new NIMSSLSocketAccess(_address, config, _flag));
        } else {
            _access = new NIMProxy(new NIMSocketAccess(_address, config, _flag));
        }
    }

    /**
     * NIMアドレス<br>
     * @return NIMアドレス
     */
    @Override
    public final InetAddress address() {
        return _address;
    }

    /**
     * モジュール番号<br>
     * @return モジュール番号
     */
    @Override
    public final int moduleId() {
        return _moduleId;
    }

    /**
     * コマンドを実行するAccessインスタンスを取得<br>
     * @return Accessインスタンス
     */
    public final NIMAccess getNIMAccess() {
        return _access;
    }

}
