/*
 * Parses the thin-pro-pool detail output into a TThinProPoolDetailInfo. The response is a capacity
 * header line, then a pool count, and for each pool one pool line followed by its own RAID group
 * count and group lines. The reads are nested, so the lines must arrive in exactly that
 * interleaving or every later field shifts. Trailing optional columns (dedup on pool lines, fast
 * recovery on group lines) are read only when the line still has fields, so shorter lines also
 * parse. The model given at construction is used only to map the assigned CM of each group.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolDetail;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolDetailInfo;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProRaidGroup;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowThinProPoolDetailParser implements CLIParser<TThinProPoolDetailInfo> {

    /**
     * Used only by parseRaidGroup to turn the raw CM value into a CM for this model.
     */
    private Model _model;

    /**
     * @param model target storage system
     */
    public ShowThinProPoolDetailParser(Model model) {
        _model = model;
    }

    /**
     * Shared by every parse call on this instance; it converts raw hex values to RAID levels and
     * CMs.
     */
    private TsvParserHelper helper = new TsvParserHelper();

    @Override
    public TThinProPoolDetailInfo parse(ResponseData data) {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        reader.readStatus();

        // The first data line after the status holds only the available logical capacity, and it
        // precedes the pool count.
        TsvData tsv = reader.readTsvData();
        TThinProPoolDetailInfo result = new TThinProPoolDetailInfo();
        // avail log cms unit cap.
        result.setAvailableLogicalCapacity(tsv.readBigInteger());
        // This count covers only pool blocks; each block carries its own RAID group count inside
        // the loop.
        int detailNum = reader.readCount();
        for (int nol = 0; nol < detailNum; nol++) {
            tsv = reader.readTsvData();
            TThinProPool poolInfo = new TThinProPool();
            // <TPP No.01>
            poolInfo.setThinProNo(tsv.readHexInt());
            // <TPP Name.01>
            poolInfo.setThinProName(tsv.readString());
            // <DISK Type.01>
            poolInfo.setDiskType(tsv.readHexInt());
            // <NEARLINE FLAG.01>
            poolInfo.setNearLine(tsv.readHexInt());
            // <RAID Level.01>
            int raid = tsv.readHexInt();
            // The raw RAID value is kept alongside the mapped level.
            poolInfo.setRaidLevelValue(raid);
            poolInfo.setRaidLevel(helper.toRaidLevel(raid));
            // <Status.01>
            poolInfo.setStatus(tsv.readHexInt());
            // <TOTAL CAP.01>
            poolInfo.setTotalCapacity(tsv.readBigInteger());
            // <USED CAP.01>
            poolInfo.setUsedCapacity(tsv.readBigInteger());
            // <Alarm Status.01>
            poolInfo.setAlarmStatus(tsv.readHexInt());
            // <WARNING Level.01>
            poolInfo.setWarningLevel(tsv.readHexInt());
            // <ATTENTION Level.01>
            poolInfo.setAttentionLevel(tsv.readHexInt());
            // <ENCRYPTION.01>
            poolInfo.setEncryption(tsv.readHexInt());

            // if "EOL" is not found then read "Dedup" and
            // "Deduplicated data ratio"
            if (!tsv.isEOL()) {
                // <Dedup.01>
                poolInfo.setDedup(tsv.readHexInt());
                // <Deduplicated data ratio.01>
                poolInfo.setDedupRate(tsv.readHexInt());
            }

            // TThinProPoolDetail
            TThinProPoolDetail detail = new TThinProPoolDetail();
            // TThinProPool
            detail.setThinProPoolInfo(poolInfo);

            // TThinProRaidGroup
            int raidGroupNum = reader.readCount();
            // The group count is read right after the pool line; when it is zero the loop is
            // skipped and the next outer pass reads the following pool line.
            for (int raidGroupIndex = 0; raidGroupIndex < raidGroupNum; raidGroupIndex++) {
                tsv = reader.readTsvData();
                // Each group line is read as a fresh tsv, so a group's optional columns never
                // bleed into the next line.
                TThinProRaidGroup raidGroup = parseRaidGroup(tsv);
                detail.addRaidGroup(raidGroup);
            }
            // The detail is added only after all of its groups are read, so each pool appears once
            // with its complete group list.
            result.addThinProPoolDetail(detail);
        }
        return result;
    }

    /**
     * Reads one RAID group line in fixed column order: number, name, RAID level, assigned CM,
     * status, capacities, eco flag, schedule, motor and command flag.
     */
    private TThinProRaidGroup parseRaidGroup(TsvData tsv) {
        TThinProRaidGroup info = new TThinProRaidGroup();
        info.setRgNo(tsv.readHexInt());
        info.setRgName(tsv.readString());
        int raid = tsv.readHexInt();
        info.setRaidLevel(helper.toRaidLevel(raid));
        info.setRaidLevelValue(raid);
        // Assigned CM
        info.setAssignedCM(this.helper.toCM(tsv.readHexInt(), _model));
        // Status and both capacities follow the CM column; reordering these reads would shift
        // every later field.
        info.setRgStatus(tsv.readHexInt());
        info.setTotalCapacity(tsv.readBigInteger());
        info.setUsedCapacity(tsv.readBigInteger());
        info.setEcoFlag(tsv.readHexInt());
        info.setScheduleNo(tsv.readHexInt());
        info.setEcoMotor(tsv.readHexInt());
        info.setCommandFlag(tsv.readHexInt());
        // fast recovery fields are read only if "end of line" is not found
        if (!tsv.isEOL()) {
            // The five fast recovery fields are read together or not at all; when the line ends
            // early they keep their defaults in TThinProRaidGroup.
            info.setFastRecoveryStatus(tsv.readHexInt());
            info.setFastRecoveryDiskItemID(tsv.readHexInt());
            info.setRAIDGroupDiskCount(tsv.readHexInt());
            info.setFastRecoveryUnitCount(tsv.readHexInt());
            info.setFastRecoveryHSCount(tsv.readHexInt());
        }
        return info;
    }

}
