/*
 * Reads the single-value reply of the tier-mode query into a TFlexibleTierMode.
 */
package com.belnonex.storagesystem.micc.ssh.tier.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierMode;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

/**
 * Parser class of "show-flexible-tier-mode".
 */
public class ShowFlexibleTierModeParser implements CLIParser<TFlexibleTierMode>
{
    /** (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.ssh.CLIParser#parse(com.belnonex.storagesystem.ssh.ResponseData)
     */
    @Override
    public TFlexibleTierMode parse(ResponseData responseData)
    {
        ResponseDataReader reader = new ResponseDataReader(responseData.list());
        reader.readStatus();
        
        // No count line is read here: the mode reply is taken to hold exactly one data row right
        // after the status.
        TsvData tsvData = reader.readTsvData();
        
        TFlexibleTierMode obj = new TFlexibleTierMode();
        // Only the first column is used; any further columns in that row are ignored.
        obj.setFtrMode(tsvData.readHexInt());
        return obj;
    }
}
