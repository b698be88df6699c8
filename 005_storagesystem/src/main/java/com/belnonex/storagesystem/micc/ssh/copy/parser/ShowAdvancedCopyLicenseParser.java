/*
 * Reads a license response into a TAdvancedCopyLicense from two consecutive records after the
 * status. The first record gives three readHexInt values: option, local level and remote level.
 * The second gives four strings for the trial limit and registered dates, local before remote.
 */
package com.belnonex.storagesystem.micc.ssh.copy.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.copy.data.TAdvancedCopyLicense;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowAdvancedCopyLicenseParser implements CLIParser<TAdvancedCopyLicense> {

    @Override
    public TAdvancedCopyLicense parse(ResponseData response) {
        ResponseDataReader reader = new ResponseDataReader(response.list());
        reader.readStatus();
        
        TAdvancedCopyLicense config = new TAdvancedCopyLicense();
        TsvData tsv = reader.readTsvData();
        config.setOption(tsv.readHexInt());
        config.setLocalLevel(tsv.readHexInt());
        config.setRemoteLevel(tsv.readHexInt());
        
        // tsv must be rebound to the next record here, because the date strings are on a separate
        // record from the three numeric fields.
        tsv = reader.readTsvData();
        // Each date is kept as its raw string. No date parsing happens here.
        config.setLimitTrialLocalDate(tsv.readString());
        config.setRegisteredTrialLocalDate(tsv.readString());
        config.setLimitTrialRemoteDate(tsv.readString());
        config.setRegisteredTrialRemoteDate(tsv.readString());        
        return config;
    }

}
