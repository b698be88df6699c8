/*
 * Decodes the per-user login-state reply into a UserInformationList, reading a fixed number of
 * fixed-size entries from the transfer data.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.UserInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.UserInformationList;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x4003)
/**
 * 各ログインユーザのログイン状態情報読み込みコマンドレスポンスです。
 */
public class OrcajReadUserInformationResponse extends NIMBaseResponse {

    /**
     * ユーザ情報が有効か判定の値です。
     */
    public static final int DEFINE_VALID = 0x0001;

    @Override
    public int getCommandCode() {
        return 0x4003;
    }

    @Override
    public boolean hasConfidential() {
        return true;
    }

    @Override
    public <T> T getData() {
        UserInformationList userInfoList = new UserInformationList();

        ByteArrayParser reader = new ByteArrayParser(getTransferData());

        // The number of entries comes from the list's getMaxSize, not from the reply. Each entry
        // is 40 bytes: 4 skipped, authorization (int), user name (16 bytes), then 4 + 8 + 4
        // skipped, so 8 entries would span 320 bytes.
        int maxSize = userInfoList.getMaxSize();
        for (int index = 0; index < maxSize; index++) {
            UserInformation info = new UserInformation();
            reader.skip(4);
            info.setAuthorization(reader.readInt());
            info.setUsername(reader.readString(16));
            reader.skip(4);
            reader.skip(8);
            reader.skip(4);

            // An entry is marked valid only when its name is non-empty and its authorization is
            // non-zero. Every entry is added whether or not it is valid, so the list always holds
            // maxSize entries.
            if (info.getUsername().length() > 0
                    && info.getAuthorization() != 0) {
                info.setValid(true);
            }
            userInfoList.addUserInfo(info);
        }
        return (T) userInfoList;
    }

}
