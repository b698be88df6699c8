/*
 * Reports whether an authentication test succeeded by reading one hex status from the first data
 * row after the reply status. Only 0 gives true; any other value gives false.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class TestAuthenticationParser implements CLIParser<Boolean> {

    @Override
    public Boolean parse(ResponseData response) {
        ResponseDataReader input = new ResponseDataReader(response.list());
        input.readStatus();
        TsvData data = input.readTsvData();
        int status = data.readHexInt();
        return 0 == status;
    }
    
}
// vim: ts=4 sw=4
