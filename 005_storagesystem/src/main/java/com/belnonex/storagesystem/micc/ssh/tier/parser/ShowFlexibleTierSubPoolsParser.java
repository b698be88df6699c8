/*
 * Reads the sub-pool listing into a list of TFlexibleTierSubPool, one per data row after the
 * status line and count. The columns match the sub-pool row in
 * ShowFlexibleTierSubPoolsDetailParser. This parser reads no RAID group count or RAID group lines
 * after a row, so the next line is taken as the next sub-pool.
 */
package com.belnonex.storagesystem.micc.ssh.tier.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPool;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser class of "show flexible-tier-sub-pools".
 */
public class ShowFlexibleTierSubPoolsParser implements
        CLIParser<List<TFlexibleTierSubPool>>
{
    @Override
    public List<TFlexibleTierSubPool> parse(ResponseData responseData)
    {
        TsvParserHelper parserHelper = new TsvParserHelper();
        List<TFlexibleTierSubPool> list = new ArrayList<TFlexibleTierSubPool>();
        
        ResponseDataReader reader = new ResponseDataReader(responseData.list());
        reader.readStatus();
        int count = reader.readCount();
        
        for (int i = 0; i < count; i++) {
            TsvData tsvData = reader.readTsvData();
            TFlexibleTierSubPool obj = new TFlexibleTierSubPool();
            
            obj.setSubPoolNo(tsvData.readHexInt());
            obj.setSubPoolName(tsvData.readString());
            obj.setPoolNo(tsvData.readHexInt());
            obj.setPoolName(tsvData.readString());
            obj.setDiskType(tsvData.readHexInt());
            // the nearline flag, which the detail form (ShowFlexibleTierSubPoolsDetailParser) reads
            tsvData.readHexInt();
            // The discarded read above keeps the cursor on the RAID level column; dropping it
            // would shift RAID level and every later field by one.
            int raidLevel = tsvData.readHexInt();
            obj.setRaidLevel(parserHelper.toRaidLevel(raidLevel));
            obj.setRaidLevelValue(raidLevel);
            obj.setSubPoolStatus(tsvData.readHexInt());
            // Total and used capacity are the last two columns read; anything after them in the
            // row is ignored.
            obj.setTotalCapacity(tsvData.readBigInteger());
            obj.setUsedCapacity(tsvData.readBigInteger());
            
            list.add(obj);
        }
        
        return list;
    }

}
