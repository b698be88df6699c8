/*
 * Reads the flat pool listing into a list of TFlexibleTierPool, one per data row after the status
 * line and count. Each row has nine columns taken left to right by the setter calls, so reordering
 * them would shift every later field.
 */
package com.belnonex.storagesystem.micc.ssh.tier.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPool;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser class of "show-flexible-tier-pool".
 */
public class ShowFlexibleTierPoolsParser implements
        CLIParser<List<TFlexibleTierPool>>
{
    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.ssh.CLIParser#parse(com.belnonex.storagesystem.ssh.ResponseData)
     */
    @Override
    public List<TFlexibleTierPool> parse(ResponseData responseData)
    {
        List<TFlexibleTierPool> list = new ArrayList<TFlexibleTierPool>();

        ResponseDataReader reader = new ResponseDataReader(responseData.list());
        reader.readStatus();
        // A count of zero gives an empty list; rows beyond the count are not read.
        int count = reader.readCount();

        for (int i = 0; i < count; i++) {
            TsvData tsvData = reader.readTsvData();
            TFlexibleTierPool obj = new TFlexibleTierPool();
            obj.setPoolNo(tsvData.readHexInt());
            obj.setPoolName(tsvData.readString());
            obj.setPoolStatus(tsvData.readHexInt());
            // Capacities are read as BigInteger, while the status, alarm, level and encryption
            // columns are read as ints.
            obj.setTotalCapacity(tsvData.readBigInteger());
            obj.setUsedCapacity(tsvData.readBigInteger());
            obj.setAlarmStatus(tsvData.readHexInt());
            obj.setWarningLevel(tsvData.readHexInt());
            obj.setAttentionLevel(tsvData.readHexInt());
            obj.setEncryption(tsvData.readHexInt());

            list.add(obj);
        }
        return list;
    }
}
