/*
 * Reads the subsystem parameter reply as 32 raw mode words and derives boolean settings from
 * single bits of some of them. All 32 words are stored first. Then single bits of words 1, 2, 0xB
 * and 8 are tested, and words 0xa and 0xd are copied whole as read-compare modes.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.machine.data.TShowSubsystemParameters;
import com.belnonex.storagesystem.nim.BitParser;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowSubsystemParametersParser implements CLIParser<TShowSubsystemParameters>{

    @Override
    public TShowSubsystemParameters parse(ResponseData response) {
        ResponseDataReader input = new ResponseDataReader(response.list());
        input.readStatus();
        TsvData tsvData = input.readTsvData();

        TShowSubsystemParameters info = new TShowSubsystemParameters();

        // The row must hold at least 32 hex columns, and mode index i receives column i.
        for (int i = 0; i < 32; i++) {
            info.setSubsysMode(i, tsvData.readHexInt());
        }
        BitParser bitParser;
        // Bit numbers go to BitParser.isTrue as given; bits 4 and 3 of word 1 feed two flags.
        bitParser = new BitParser(info.getSubsysMode(1));
        info.setLoadBalance(bitParser.isTrue(4));
        info.setOneCMWriteThrough(bitParser.isTrue(3));

        bitParser = new BitParser(info.getSubsysMode(2));
        info.setHighAltitudeMode(bitParser.isTrue(0));

        // Word 0xB (11) supplies four flags, from bits 7, 6, 2 and 4.
        bitParser = new BitParser(info.getSubsysMode(0xB));
        info.setReadSequential(bitParser.isTrue(7));
        info.setWriteSequential(bitParser.isTrue(6));
        info.setRejectInquiryFromUnauthedHost(bitParser.isTrue(2));
        info.setCriticalDiskMode(bitParser.isTrue(4));

        // Set to 0 whatever the reply holds, because no mode word feeds this value.
        info.setDiskMediaErrorCheck(0);

        bitParser = new BitParser(info.getSubsysMode(8));
        info.setReadCompareAllLBAForOnlineDisks(bitParser.isTrue(6));
        info.setReadCompareModeForOnlineDisks(info.getSubsysMode(0xa));
        info.setReadCompareModeForNearlineDisks(info.getSubsysMode(0xd));

        return info;        
    }

}
// vim: ts=4 sw=4
