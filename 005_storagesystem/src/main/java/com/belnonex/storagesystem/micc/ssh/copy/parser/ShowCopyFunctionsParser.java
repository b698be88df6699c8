/*
 * Builds a TCopyFunctions from two records after the status. The first record holds four readLong
 * fields, and the second of these is read and dropped. The second record holds five readHexInt
 * counts plus an optional trailing flag.
 */
package com.belnonex.storagesystem.micc.ssh.copy.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.copy.data.TCopyFunctions;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowCopyFunctionsParser implements CLIParser<TCopyFunctions> {

    @Override
    public TCopyFunctions parse(ResponseData response) {
        TCopyFunctions copyFunctions= new TCopyFunctions();
        ResponseDataReader reader = new ResponseDataReader(response.list());
        reader.readStatus();
        
        TsvData tsv = reader.readTsvData();
        copyFunctions.setOPCSupportFunctionsFlag(tsv.readLong());
        // This field is read only to move past it. Without this read, the EC and REC flags would
        // each take their neighbour's value.
        tsv.readLong();
        copyFunctions.setECSupportFunctionsFlag(tsv.readLong());
        copyFunctions.setRECSupportFunctionsFlag(tsv.readLong());
        
        tsv = reader.readTsvData();
        copyFunctions.setMaxSessionCount(tsv.readHexInt());
        copyFunctions.setMaxSessionCountPerLUN(tsv.readHexInt());
        copyFunctions.setMaxSnapPlusGenCount(tsv.readHexInt());
        copyFunctions.setConsistencySupportFunctions(tsv.readHexInt());
        copyFunctions.setMaxConcurrencySuspendCount(tsv.readHexInt());
        // The last field is optional. If the record ends after the five counts,
        // setOtherSupportFunctionsFlag is never called.
        if(!tsv.isEOL()){
            copyFunctions.setOtherSupportFunctionsFlag(tsv.readHexInt());    
        }        
        
        return copyFunctions;
    }
    
}
