/*
 * Builds a list of pool progress entries, each holding the pool's identity and status plus a
 * nested list of sub-pool progress entries. The response is a flat sequence of lines walked by one
 * reader: status, pool count, then for each pool a pool row, a sub-pool count and that many
 * sub-pool rows. The nesting exists only in this order, so each pool's sub-pool lines are fully
 * read before the next pool row.
 */
package com.belnonex.storagesystem.micc.ssh.tier.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPoolInfo;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPoolProgress;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPoolInfo;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPoolProgress;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser class of "show-flexible-tier-pool-progress".
 */
public class ShowFlexibleTierPoolProgressParser implements
        CLIParser<List<TFlexibleTierPoolProgress>>
{
    /** (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.ssh.CLIParser#parse(com.belnonex.storagesystem.ssh.ResponseData)
     */
    @Override
    public List<TFlexibleTierPoolProgress> parse(ResponseData responseData)
    {
        List<TFlexibleTierPoolProgress> list = new ArrayList<TFlexibleTierPoolProgress>();
        
        ResponseDataReader reader = new ResponseDataReader(responseData.list());
        reader.readStatus();
        
        int count = reader.readCount();
        for (int i = 0; i < count; i++) {
            TsvData tsvData = reader.readTsvData();
            TFlexibleTierPoolProgress poolProgress = new TFlexibleTierPoolProgress();
            TFlexibleTierPoolInfo poolInfo = new TFlexibleTierPoolInfo();
            poolInfo.setPoolNo(tsvData.readHexInt());
            poolInfo.setPoolName(tsvData.readString());
            poolInfo.setPoolStatus(tsvData.readHexInt());
            poolProgress.setFlexibleTierPoolInfo(poolInfo);
            
            // The sub-pool count comes from the reader, not from the pool row, so it sits on its
            // own line right after the pool row. With a count of 2, the next two lines are
            // sub-pool rows and the line after them is the next pool.
            int subPoolCount = reader.readCount();
            for (int j = 0; j < subPoolCount; j++) {
                TFlexibleTierSubPoolProgress subPoolProgress = new TFlexibleTierSubPoolProgress();
                TFlexibleTierSubPoolInfo subPoolInfo = new TFlexibleTierSubPoolInfo();
                
                tsvData = reader.readTsvData();
                subPoolInfo.setSubPoolNo(tsvData.readHexInt());
                subPoolInfo.setSubPoolName(tsvData.readString());
                subPoolInfo.setSubPoolStatus(tsvData.readHexInt());
                subPoolProgress.setFlexibleTierSubPoolInfo(subPoolInfo);
                // Format progress is the fourth column of a sub-pool row, read after the three
                // identity fields.
                subPoolProgress.setFormatProgress(tsvData.readHexInt());
                
                poolProgress.addFlexibleTierSubPoolProgress(subPoolProgress);
            }
            
            list.add(poolProgress);
        }
        
        return list;
    }

}
