/*
 * Parses the volume detail reply into a list of TFlexibleTierVolumeDetail, each naming a volume
 * and listing the RAID groups it uses with the capacity used on each. Lines are walked in order:
 * status, volume count, then per volume a row with number and name, a RAID group count line and
 * that many RAID group rows.
 */
package com.belnonex.storagesystem.micc.ssh.tier.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierVolumeDetail;
import com.belnonex.storagesystem.micc.ssh.tier.data.TRaidGroupOfFTV;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser class of "show-flexible-tier-volume-detail".
 */
public class ShowFlexibleTierVolumeDetailParser implements
        CLIParser<List<TFlexibleTierVolumeDetail>>
{

    @Override
    public List<TFlexibleTierVolumeDetail> parse(ResponseData responseData)
    {
        List<TFlexibleTierVolumeDetail> list = new ArrayList<TFlexibleTierVolumeDetail>();

        ResponseDataReader reader = new ResponseDataReader(
                responseData.list());
        reader.readStatus();

        int count = reader.readCount();
        for (int i = 0; i < count; i++) {
            TsvData tsvData = reader.readTsvData();
            TFlexibleTierVolumeDetail detail = new TFlexibleTierVolumeDetail();
            detail.setFtvNo(tsvData.readHexInt());
            detail.setFtvName(tsvData.readString());

            // The RAID group count sits on its own line after the volume row. A count of 0 leaves
            // the volume with no RAID groups, and the next line is the next volume.
            int raidGroupCount = reader.readCount();
            for (int j = 0; j < raidGroupCount; j++) {
                TRaidGroupOfFTV rog = new TRaidGroupOfFTV();
                tsvData = reader.readTsvData();
                rog.setRaidGroupNo(tsvData.readHexInt());
                rog.setUsedCapacity(tsvData.readBigInteger());
                detail.addRaidGroup(rog);
            }
            list.add(detail);
        }

        return list;
    }
}
