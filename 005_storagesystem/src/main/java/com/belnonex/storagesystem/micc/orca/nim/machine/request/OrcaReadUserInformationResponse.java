/*
 * Decodes the transfer data of a user-information reply into a UserInformationList. It reads one
 * fixed 40-byte record for each slot of the list's maximum size, and it flags the reply as
 * confidential.
 */
package com.belnonex.storagesystem.micc.orca.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.UserInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.UserInformationList;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * ReadUserInformationのレスポンスを受け取るクラスです.
 */
@NIMCommandResponse(code = 16387)
public class OrcaReadUserInformationResponse extends NIMBaseResponse {

    /**
     * 定義が有効です.
     */
    public static final int DEFINE_VALID = 1;

    /** {@inheritDoc} */
    @Override
    public int getCommandCode() {
        return 16387;
    }

    /**
     * ユーザ情報をリスト化して返却します.
     *
     * @return UserInformationList
     */
    @Override
    public <T> T getData() {
        UserInformationList data = new UserInformationList();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());

        // Every slot is read whether or not it is valid, so the data must hold getMaxSize()
        // records back to back.
        for (int i = 0, size = data.getMaxSize(); i < size; i++) {
            UserInformation info = new UserInformation();

            // Only a flag byte equal to DEFINE_VALID (1) marks the slot valid; any other value
            // reads as invalid.
            info.setValid(parser.readByte() == DEFINE_VALID);
            // Record layout: flag 1, pad 3, authorization 4, username 16, pad 4, password 8, pad
            // 4, for 40 bytes in all.
            parser.skip(3);
            info.setAuthorization(parser.readInt());

            info.setUsername(parser.readString(16));
            parser.skip(4);
            info.setPassword(parser.readString(8));
            parser.skip(4);

            data.addUserInfo(info);
        }
        return (T) data;
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasConfidential() {
        // Returns true because each record carries a password field.
        return true;
    }
}
