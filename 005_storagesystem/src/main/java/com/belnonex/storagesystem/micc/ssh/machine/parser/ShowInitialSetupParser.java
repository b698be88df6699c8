/*
 * Reads a one-line CLI response into TInitialSetupInfo, consuming the TSV columns in fixed order
 * after the status line. It converts two numeric columns into booleans and treats a trailing
 * model-info column as optional. It then expands the functionBits value into four feature flags
 * with BitParser.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.machine.data.TInitialSetupInfo;
import com.belnonex.storagesystem.nim.BitParser;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowInitialSetupParser
    implements CLIParser<TInitialSetupInfo> {

    @Override
    public TInitialSetupInfo parse(ResponseData data) {

        ResponseDataReader reader = new ResponseDataReader(data.list());
        reader.readStatus();
        TsvData tdata = reader.readTsvData();
        TsvParserHelper helper = new TsvParserHelper();

        TInitialSetupInfo result = new TInitialSetupInfo();

        result.setSerialNo(tdata.readString());
        result.setType(tdata.readString());
        result.setModelType(tdata.readString());
        result.setVendorId(tdata.readString());
        result.setWwn(helper.toWwn(tdata.readString()));
        result.setIscsiName(tdata.readString());
        result.setProductId(tdata.readString());
        result.setSeriesName(tdata.readString());
        // Only the exact value 1 means a single-CM model. Values such as 0, 2 or 3 all give false.
        result.setSingleCMModel(toSingleCMModel(tdata.readHexInt()));
        // Only the lowest bit is tested: an even value such as 2 gives true, and an odd value such
        // as 3 gives false.
        result.setSingleHostIFPort(toSingleHostIFPort(tdata.readHexInt()));
        result.setFunctionBits(tdata.readHexInt());

        // Older responses may end after functionBits. In that case model info is set to -1 so
        // callers can tell it was absent.
        if ( !tdata.isEOL() ) {
            result.setModelInfo(tdata.readHexInt());
        } else {
            result.setModelInfo(-1);
        }

        // functionBits
        BitParser bit = new BitParser(result.getFunctionBits());
        // Flags come from bit positions 0 to 3 as numbered by BitParser. Any higher bits in
        // functionBits are not mapped.
        result.setEncryptionDisabled(bit.isTrue(0));
        result.setRemcsDisabled(bit.isTrue(1));
        result.setAisConnectEnabled(bit.isTrue(2));
        result.setAfaOptionEnabled(bit.isTrue(3));

        return result;
    }

    private boolean toSingleCMModel(int i) {
        switch(i)
        {
        case 1: return true;
        default:
            return false;
        }
    }

    private boolean toSingleHostIFPort(int i) {
        switch(i & 1)
        {
        case 0: return true;
        default:
            return false;
        }
    }

}
