/*
 * Decodes the 0x4003 reply into a fixed-size UserInformationList, reading one 40-byte record per
 * slot. The response reports through hasConfidential that it carries confidential data.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.UserInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.UserInformationList;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = Orcaj3ReadUserInformationRequest.CODE)
public class Orcaj3ReadUserInformationResponse extends NIMBaseResponse {
    /**
     * A flag byte counts as set only when it equals 1; any other value, such as 2, reads as false.
     */
    public static final int DEFINE_VALID = 1;

    @Override
    public int getCommandCode() {
        return Orcaj3ReadUserInformationRequest.CODE;
    }

    @Override
    public boolean hasConfidential() {
        return true;
    }

    @Override
    public <T> T getData() {
        UserInformationList userInformationList = new UserInformationList(36);
        ByteArrayParser parser = new ByteArrayParser(getTransferData());

        // The loop runs getMaxSize times and reads every slot whether it is valid or not, so the
        // reply must hold that many 40-byte records.
        for (int i = 0, max = userInformationList.getMaxSize(); i < max; i++) {
            UserInformation userInformation = new UserInformation();
            userInformation.setValid(parser.readByte() == DEFINE_VALID);
            userInformation.setUserKeyRegistered(parser.readByte() == DEFINE_VALID);

            parser.skip(2);

            userInformation.setAuthorization(parser.readInt());
            userInformation.setUsername(parser.readString(16));
            // The record ends with 4 + 8 + 4 = 16 bytes that are skipped unread, completing its 40
            // bytes.
            parser.skip(4);

            parser.skip(8);

            parser.skip(4);

            userInformationList.addUserInfo(userInformation);
        }

        return (T) userInformationList;
    }
}
