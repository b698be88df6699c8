/*
 * Turns a detailed RAID group listing into TRaidGroupDetail objects. After the status and a group
 * count, each group contributes one TSV line for its TRaidGroup followed by a disk count and that
 * many disk lines, all consumed in sequence from one reader. Group lines carry ten required fields
 * and up to six optional trailing ones; disk lines are decoded by parseDiskInfo. The model given
 * at construction is used only when toCM translates the assigned-CM field.
 */
package com.belnonex.storagesystem.micc.ssh.raid.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ItemID;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskInfo;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroupDetail;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowRaidGroupsDetailParser implements CLIParser<List<TRaidGroupDetail>> {

    private Model _model;

    public ShowRaidGroupsDetailParser(Model model) {
        _model = model;
    }

    @Override
    public List<TRaidGroupDetail> parse(ResponseData data) {
        List<TRaidGroupDetail> list = new ArrayList<TRaidGroupDetail>();
        TsvParserHelper parserHelper = new TsvParserHelper();
        ResponseDataReader reader = new ResponseDataReader(data.list());
        // Statusを読み飛ばす
        reader.readStatus();

        // RGの数分読み取る
        int rgNum = reader.readCount();
        for (int i = 0; i < rgNum; i++) {
            TRaidGroupDetail detail = new TRaidGroupDetail();
            // RG情報読み込み
            TsvData tsv = reader.readTsvData();
            TRaidGroup rgi = new TRaidGroup();
            rgi.setRgNo(tsv.readHexInt());
            rgi.setRgName(tsv.readString());
            rgi.setRluMode(tsv.readHexInt());
            rgi.setBlokade(tsv.readHexInt());
            int raidLevel = tsv.readHexInt();
            rgi.setRaidLevel(parserHelper.toRaidLevel(raidLevel));
            rgi.setRaidLevelValue(raidLevel);
            rgi.setAssignedCM(parserHelper.toCM(tsv.readHexInt(), _model));
            rgi.setRgStatus(tsv.readHexInt());
            rgi.setTotalCapacity(tsv.readBigInteger());
            rgi.setFreeCapacity(tsv.readBigInteger());
            rgi.setStripeSize(tsv.readHexInt());
            // これ以降のフィールドはoptionalなので、あるかチェックしてから読み取る
            if (!tsv.isEOL())
                rgi.setStripeDepth(tsv.readHexInt());
            // Optional fields are checked one at a time in order, so a line can stop after any of
            // them; for example a line with twelve fields sets stripe depth and blockade factor
            // and leaves the four fast-rebuild values unset.
            if (!tsv.isEOL())
                rgi.setBlockadeFactor(tsv.readHexInt());
            if (!tsv.isEOL())
                rgi.setFastRebuildStatus(tsv.readHexInt());
            if (!tsv.isEOL())
                rgi.setFastRebuildDiskItemID(tsv.readHexInt());
            if (!tsv.isEOL())
                rgi.setFastRebuildUnitCount(tsv.readHexInt());
            if (!tsv.isEOL())
                rgi.setFastRebuildHSCount(tsv.readHexInt());

            detail.setRaidGroupInfo(rgi);

            // DISK情報読み込み
            // DISKの数分読み取る
            int diskNum = reader.readCount();
            for (int j = 0; j < diskNum; j++) {
                detail.addDisk(parseDiskInfo(reader));
            }
            list.add(detail);
        }

        return list;
    }

    /**
     * Diskの情報をパースします。
     *
     * @param reader リーダー
     * @return Disk情報
     */
    private TDiskInfo parseDiskInfo(ResponseDataReader reader) {
        TsvData tsv = reader.readTsvData();
        TDiskInfo diskInfo = new TDiskInfo();
        int itemId = tsv.readHexInt();
        // ItemID splits the raw identifier into a location and a supplementary location, stored
        // through setDeNo and setSlotNo, while the raw value is kept as the item ID too.
        ItemID id = new ItemID(itemId);
        diskInfo.setItemId(itemId);
        diskInfo.setDeNo(id.getLocation());
        diskInfo.setSlotNo(id.getSupplementaryLocation());
        // The status is stored raw; no translation is applied here.
        diskInfo.setRawStatus(tsv.readHexInt());
        diskInfo.setUsage(tsv.readHexInt());
        return diskInfo;
    }
}
