package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.orca.action.OrcaUserInfo;
import com.belnonex.storagesystem.micc.orcae.action.OrcaeUserInfo;
import com.belnonex.storagesystem.micc.orcaj.action.OrcajUserInfo;
import com.belnonex.storagesystem.micc.orcaj3.action.Orcaj3UserInfo;

/**
 * UserInfoを作成するFactoryクラス.<br>
 * 各機種毎の動作の切り替えを行う
 *
 */
public class UserInfoFactory {

    /**
     * Created eagerly. The factory holds no state, so one instance serves all callers.
     */
    private static final UserInfoFactory INSTANCE = new UserInfoFactory();

    private UserInfoFactory() {
        // NOP
    }

    /**
     * UserInfoFactoryのインスタンスを取得する
     * @return 本インスタンス
     */
    public static UserInfoFactory getInstance() {
        return INSTANCE;
    }

    /**
     * 各機種毎に適したUserInfoのインスタンスを生成する.<br>
     * <br>
     *<pre>
     * 生成条件:<br>
     * {@link DeviceInfo} の機種判定を元に、username, password から
     * 対応するUserInfo({@link OrcaUserInfo}, {@link OrcajUserInfo}, {@link OrcaeUserInfo}, {@link Orcaj3UserInfo})を生成する
     *</pre>
     *
     * @param deviceInfo デバイス情報
     * @param user ユーザー情報
     * @return UserInfoを継承する派生クラス.<br>
     *         パラメータで指定された条件に合致するデバイスが無い場合は
     *         null が返却される
     */
    public UserInfo create(final DeviceInfo deviceInfo, final User user) {
        // The model checks run in order, and the first one that is true decides the class. A
        // device matching more than one check gets the earlier class. Any other model gives null,
        // which callers must handle. user must not be null.
        UserInfo userInfo = null;

        // モデル情報に対応
        if (deviceInfo.isOrca()) {
            // ORCA
            userInfo = new OrcaUserInfo(user.getUserName(),
                            user.getPassword(), deviceInfo);
        } else if (deviceInfo.isOrcaj()) {
            // ORCAJ
            userInfo = new OrcajUserInfo(user.getUserName(),
                            user.getPassword(), deviceInfo);
        } else if (deviceInfo.isOrcae()) {
            // ORCAE
            userInfo = new OrcaeUserInfo(user.getUserName(),
                    user.getPassword(), deviceInfo);
        } else if (deviceInfo.isOrcaj3()) {
            // ORCAJ3
            userInfo = new Orcaj3UserInfo(user.getUserName(),
                            user.getPassword(), deviceInfo);
        } else {
            // NOP
        }
        return userInfo;
    }
}
