/*
 * Holds the set of addresses that BaseNIMInfoAccess must reach over SSL, built from the
 * comma-separated value of ETLProperty.getNIMConnectionSecured. getInstance loads the set on its
 * first call only; calling init directly afterwards rereads the property and replaces the set.
 */
package com.belnonex.storagesystem.micc.nim;

import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * 
 * SSLAddress にしたいアドレスを持つマネージャクラス<br>
 * nimconnectionsecured プロパティの情報を IP アドレスの場合は変換し保持する<p>
 * シングルトンで実装
 *
 */
public class SSLSpecifiedAddress {

    /**
     * 自身のインスタンス
     */
    private static final SSLSpecifiedAddress _instance = new SSLSpecifiedAddress();

    /**
     * 初期化済みフラグ
     * getInstanceメソッド時の初期化を1回とする
     */
    private static boolean _init = false;

    /**
     * ログマネージャ
     */
    private StxsLogManager _log = StxsLogManager.getInstance();

    /**
     * SSLでアクセスするアドレスのコレクション
     */
    private Set<InetAddress> _set = new HashSet<InetAddress>();

    /**
     * コンストラクタ
     */
    private SSLSpecifiedAddress() {
    }

    /**
     * シングルトンインスタンスを取得する
     *
     * @return インスタンス
     */
    public static synchronized SSLSpecifiedAddress getInstance() {
        if (!_init) {
            _instance.init();
            _init = true;
        }
        return _instance;
    }

    /**
     * 初期化を行う
     */
    public void init() {
        MethodName location = new MethodName(getClass(), "init");
        String connection = ETLProperty.getInstance().getNIMConnectionSecured();
        // A new set is made each time, so a repeated init drops addresses that are no longer
        // listed.
        _set = new HashSet<InetAddress>();
        StringTokenizer st = new StringTokenizer(connection, ",");
        while (st.hasMoreTokens()) {
            String hostName = st.nextToken();
            InetAddress add;
            try {
                // Host names are resolved here, so the set holds addresses; an unresolvable token
                // is logged and skipped, and an empty value leaves the set empty.
                add = InetAddress.getByName(hostName);
                _set.add(add);
            } catch (UnknownHostException e) {
                _log.warning(location, "host is unknown:" + hostName);
            }
        }
    }

    /**
     * アドレスが存在するかをチェック
     *
     * @param addr アドレス
     * @return true：存在する false：存在しない
     */
    public boolean exists(InetAddress addr) {
        // InetAddress equality compares address bytes, so a listed host name matches the numeric
        // address passed in.
        return _set.contains(addr);
    }
}
