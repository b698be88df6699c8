/*
 * Parses the pool detail reply into one TFlexibleTierPoolDetailInfo holding a capacity figure and,
 * for each pool, its full pool record with the sub-pools under it. One reader walks the lines in
 * order: status, a summary row, the pool count, then for each pool its row, a sub-pool count and
 * the sub-pool rows. The pool columns follow the same order as in ShowFlexibleTierPoolsParser.
 */
package com.belnonex.storagesystem.micc.ssh.tier.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPool;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPoolDetail;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPoolDetailInfo;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPool;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

/**
 * Parser class of "show-flexible-tier-pool-detail".
 */
public class ShowFlexibleTierPoolsDetailParser implements
        CLIParser<TFlexibleTierPoolDetailInfo>
{
    /** (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.ssh.CLIParser#parse(com.belnonex.storagesystem.ssh.ResponseData)
     */
    @Override
    public TFlexibleTierPoolDetailInfo parse(ResponseData responseData)
    {
        // One helper is created per parse and used only to map sub-pool RAID level numbers to
        // RaidLevel values.
        TsvParserHelper parserHelper = new TsvParserHelper();
        ResponseDataReader reader = new ResponseDataReader(responseData.list());
        reader.readStatus();
        // The summary row comes before the pool count and supplies only the available logical
        // capacity.
        TsvData tsvData = reader.readTsvData();
        TFlexibleTierPoolDetailInfo poolDetailInfo = new TFlexibleTierPoolDetailInfo();
        poolDetailInfo.setAvailableLogicalCapacity(tsvData.readBigInteger());
        int poolCount = reader.readCount();
        for (int i = 0; i < poolCount; i++) {
            TFlexibleTierPoolDetail poolDetail = new TFlexibleTierPoolDetail();
            TFlexibleTierPool ftp = new TFlexibleTierPool();
            tsvData = reader.readTsvData();
            ftp.setPoolNo(tsvData.readHexInt());
            ftp.setPoolName(tsvData.readString());
            ftp.setPoolStatus(tsvData.readHexInt());
            ftp.setTotalCapacity(tsvData.readBigInteger());
            ftp.setUsedCapacity(tsvData.readBigInteger());
            ftp.setAlarmStatus(tsvData.readHexInt());
            ftp.setWarningLevel(tsvData.readHexInt());
            ftp.setAttentionLevel(tsvData.readHexInt());
            ftp.setEncryption(tsvData.readHexInt());
            poolDetail.setFlexibleTierPool(ftp);
            
            // Each pool's sub-pool count is on its own line after the pool row, so the sub-pool
            // lines belong to the pool read just before them.
            int subPoolCount = reader.readCount();
            for (int j = 0; j < subPoolCount; j++) {
                TFlexibleTierSubPool fts = new TFlexibleTierSubPool();
                tsvData = reader.readTsvData();
                fts.setSubPoolNo(tsvData.readHexInt());
                fts.setSubPoolName(tsvData.readString());
                fts.setDiskType(tsvData.readHexInt());
                // The raw level is read once and stored twice, so the numeric value is kept
                // alongside whatever toRaidLevel returns for it.
                int raidLevel = tsvData.readHexInt();
                fts.setRaidLevel(parserHelper.toRaidLevel(raidLevel));
                fts.setRaidLevelValue(raidLevel);
                fts.setSubPoolStatus(tsvData.readHexInt());
                fts.setTotalCapacity(tsvData.readBigInteger());
                fts.setUsedCapacity(tsvData.readBigInteger());
                poolDetail.addFlexibleTierSubPool(fts);
            }
            
            poolDetailInfo.addFlexibleTierPoolDetail(poolDetail);
        }
        
        return poolDetailInfo;
    }
}
