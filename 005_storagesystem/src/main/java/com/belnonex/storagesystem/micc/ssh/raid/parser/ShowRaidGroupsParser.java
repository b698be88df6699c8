/*
 * Parses a RAID group listing into TRaidGroup objects, one per TSV line after the status and a
 * count. Each line has ten required fields read in fixed order, then up to three optional ones:
 * stripe depth, blockade factor and fast-rebuild status. The model from construction is used only
 * when toCM translates the assigned-CM field.
 */
package com.belnonex.storagesystem.micc.ssh.raid.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowRaidGroupsParser implements CLIParser<List<TRaidGroup>> {

    private Model _model;

    public ShowRaidGroupsParser(Model model) {
        _model = model;
    }

    @Override
    public List<TRaidGroup> parse(ResponseData data) {
        TsvParserHelper parserHelper = new TsvParserHelper();
        List<TRaidGroup> list = new ArrayList<TRaidGroup>();
        ResponseDataReader reader = new ResponseDataReader(data.list());
        // Statusを読み飛ばす
        reader.readStatus();

        // RGの数分読み取る
        int rgNum = reader.readCount();
        // A count of zero returns an empty list.
        for (int i = 0; i < rgNum; i++) {
            // RG情報読み込み
            TsvData tsv = reader.readTsvData();
            TRaidGroup rgi = new TRaidGroup();
            rgi.setRgNo(tsv.readHexInt());
            rgi.setRgName(tsv.readString());
            rgi.setRluMode(tsv.readHexInt());
            rgi.setBlokade(tsv.readHexInt());
            // The raw level is kept next to the value translated by TsvParserHelper.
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
            // Each optional field is read only if the line continues, so a line of eleven fields
            // sets stripe depth alone; any fields after the fast-rebuild status are left unread.
            if (!tsv.isEOL())
                rgi.setBlockadeFactor(tsv.readHexInt());
            if (!tsv.isEOL())
                rgi.setFastRebuildStatus(tsv.readHexInt());
            list.add(rgi);
        }

        return list;
    }
}
