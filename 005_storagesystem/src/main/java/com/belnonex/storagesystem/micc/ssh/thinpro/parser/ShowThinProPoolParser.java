/*
 * Turns the thin-pro-pool listing output into a TThinProPoolInfo holding the available logical
 * capacity and one TThinProPool per pool line. After the status, the first line gives the capacity
 * and a count then governs how many pool lines follow. Each pool line is read strictly in column
 * order, and the dedup pair is read only when the line still has fields after encryption.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolInfo;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowThinProPoolParser implements CLIParser<TThinProPoolInfo> {

    @Override
    public TThinProPoolInfo parse(ResponseData data) {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        // Consuming the status first leaves the reader at the capacity line.
        reader.readStatus();

        // TThinProPoolInfo
        TsvParserHelper helper = new TsvParserHelper();
        TThinProPoolInfo info = new TThinProPoolInfo();
        // This line carries only the available logical capacity and comes before the pool count.
        TsvData tsv = reader.readTsvData();

        // Available logical capacity
        info.setAvailableLogicalCapacity(tsv.readBigInteger());

        // TThinProPool
        int poolListNum = reader.readCount();
        // A count of zero yields an info object with capacity but no pools.
        for (int poolListIndex = 0; poolListIndex < poolListNum; poolListIndex++) {
            tsv = reader.readTsvData();
            TThinProPool pool = new TThinProPool();
            // TPP No.01
            pool.setThinProNo(tsv.readHexInt());
            // TPP Name.01
            pool.setThinProName(tsv.readString());
            // DISK Type.01
            pool.setDiskType(tsv.readHexInt());
            // Nearline flag.01
            pool.setNearLine(tsv.readHexInt());
            // RAID Level.01
            int raid = tsv.readHexInt();
            // The raw RAID value is kept alongside the level mapped by the helper.
            pool.setRaidLevelValue(raid);
            pool.setRaidLevel(helper.toRaidLevel(raid));
            // Status.01
            pool.setStatus(tsv.readHexInt());
            // TOTAL CAP.01
            pool.setTotalCapacity(tsv.readBigInteger());
            // USED CAP.01
            pool.setUsedCapacity(tsv.readBigInteger());
            // Alarm Status.01
            pool.setAlarmStatus(tsv.readHexInt());
            // WARNING Level.01
            pool.setWarningLevel(tsv.readHexInt());
            // ATTENTION Level.01
            pool.setAttentionLevel(tsv.readHexInt());
            // ENCRYPTION.01
            pool.setEncryption(tsv.readHexInt());
            // dedup fields are read only if "end of line" is not found
            if (!tsv.isEOL()) {
                // Dedup.01
                pool.setDedup(tsv.readHexInt());
                // Deduplicated data ratio.01
                pool.setDedupRate(tsv.readHexInt());
            }
            // Pools are added in the order their lines appear.
            info.addThinProPool(pool);
        }

        return info;
    }
}
