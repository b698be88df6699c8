/*
 * Parses the sub-pool detail reply into a list of TFlexibleTierSubPoolDetail, each holding a
 * sub-pool record, a nearline flag and the RAID groups that belong to it. Lines are walked in
 * order: status, sub-pool count, then per sub-pool a sub-pool row, a RAID group count and that
 * many RAID group rows. Each RAID group row is handed to parseTierRaidGroup. The Model given at
 * construction is used only to turn a RAID group's assigned CM column into a CM.
 */
package com.belnonex.storagesystem.micc.ssh.tier.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPool;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPoolDetail;
import com.belnonex.storagesystem.micc.ssh.tier.data.TTierRaidGroup;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser class of "show-flexible-tier-sub-pools-detail".
 */
public class ShowFlexibleTierSubPoolsDetailParser implements
        CLIParser<List<TFlexibleTierSubPoolDetail>>
{
    /**
     * Currently using Model.
     */
    private Model _model;

    /** Constructor.
     * @param model Currently using Model.
     */
    public ShowFlexibleTierSubPoolsDetailParser(Model model)
    {
        super();
        this._model = model;
    }

    @Override
    public List<TFlexibleTierSubPoolDetail> parse(ResponseData responseData)
    {
        List<TFlexibleTierSubPoolDetail> list = new ArrayList<TFlexibleTierSubPoolDetail>();
        TsvParserHelper parserHelper = new TsvParserHelper();

        ResponseDataReader reader = new ResponseDataReader(responseData.list());
        reader.readStatus();
        int count = reader.readCount();

        for (int i = 0; i < count; i++) {
            TFlexibleTierSubPoolDetail obj = new TFlexibleTierSubPoolDetail();
            TsvData tsvData = reader.readTsvData();

            TFlexibleTierSubPool ftsp = new TFlexibleTierSubPool();
            ftsp.setSubPoolNo(tsvData.readHexInt());
            ftsp.setSubPoolName(tsvData.readString());
            ftsp.setPoolNo(tsvData.readHexInt());
            ftsp.setPoolName(tsvData.readString());
            ftsp.setDiskType(tsvData.readHexInt());
            // The nearline column sits between disk type and RAID level, and it is stored on the
            // detail object, not on the sub-pool record.
            obj.setNearline(tsvData.readHexInt());
            int raidLevel = tsvData.readHexInt();
            ftsp.setRaidLevel(parserHelper.toRaidLevel(raidLevel));
            ftsp.setRaidLevelValue(raidLevel);
            ftsp.setSubPoolStatus(tsvData.readHexInt());
            ftsp.setTotalCapacity(tsvData.readBigInteger());
            ftsp.setUsedCapacity(tsvData.readBigInteger());
            obj.setFlexibleTierSubPool(ftsp);

            // The RAID group count line follows each sub-pool row. parseTierRaidGroup consumes
            // exactly one line per call, which keeps the reader aligned for the next sub-pool.
            int raidGroupCount = reader.readCount();
            for (int j = 0; j < raidGroupCount; j++) {
                obj.addRaidGroup(parseTierRaidGroup(reader));
            }
            list.add(obj);
        }
        return list;
    }

    /**
     * Parse a line of derived RAID group data.
     * @param reader Reader object of response data
     * @return The parsed RAID group data.
     */
    private TTierRaidGroup parseTierRaidGroup(ResponseDataReader reader)
    {
        // Reads the next line as one RAID group row. The five leading columns are always read; the
        // rest are read only while the row still has columns.
        TsvData tsvData = reader.readTsvData();
        TTierRaidGroup obj = new TTierRaidGroup();
        TsvParserHelper parserHelper = new TsvParserHelper();

        obj.setRaidGroupNo(tsvData.readHexInt());
        obj.setRaidGroupName(tsvData.readString());
        int raidLevel = tsvData.readHexInt();
        obj.setRaidLevel(parserHelper.toRaidLevel(raidLevel));
        obj.setRaidLevelValue(raidLevel);
        obj.setAssignedCM(parserHelper.toCM(tsvData.readHexInt(), _model));
        obj.setRaidStatus(tsvData.readHexInt());
        // Trailing columns are positional and optional. A row that ends after two extra columns
        // sets the fast recovery status and disk id, and the three counts stay 0. A row with no
        // extra columns leaves the disk id at 0xffff, so isValidFastRecoveryDisk returns false,
        // and leaves the status at 0xff.
        if (!tsvData.isEOL()) {
            obj.setFastRecoveryStatus(tsvData.readHexInt());
        }
        if (!tsvData.isEOL()) {
            obj.setFastRecoveryDiskItemID(tsvData.readHexInt());
        }
        if (!tsvData.isEOL()) {
            obj.setRAIDGroupDiskCount(tsvData.readHexInt());
        }
        if (!tsvData.isEOL()) {
            obj.setFastRecoveryUnitCount(tsvData.readHexInt());
        }
        if (!tsvData.isEOL()) {
            obj.setFastRecoveryHSCount(tsvData.readHexInt());
        }
        return obj;
    }
}
