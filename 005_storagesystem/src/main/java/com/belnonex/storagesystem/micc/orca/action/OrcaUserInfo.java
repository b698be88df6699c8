package com.belnonex.storagesystem.micc.orca.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.orcae.action.OrcaeUserInfo;

/**
 * ORCA のユーザ情報です。ORCA と ORCAE は同じユーザ認証・権限のコマンドを使うため、OrcaeUserInfo の処理を使います。
 */
public class OrcaUserInfo extends OrcaeUserInfo {

    public OrcaUserInfo(String username, String password, DeviceInfo deviceInfo) {
        super(username, password, deviceInfo);
    }
}
