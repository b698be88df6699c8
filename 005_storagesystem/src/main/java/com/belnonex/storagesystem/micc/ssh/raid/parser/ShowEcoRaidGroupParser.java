/*
 * Reads a CLI response listing RAID groups with their eco schedule state into TEcoRaidGroup
 * objects. After the status, a count gives how many TSV lines follow; each line supplies six RAID
 * group fields, which build a TRaidGroup, then five schedule and motor fields stored on the
 * wrapper. The model passed at construction is used only when toCM translates the assigned-CM
 * field.
 */
package com.belnonex.storagesystem.micc.ssh.raid.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.raid.data.TEcoRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowEcoRaidGroupParser implements CLIParser<List<TEcoRaidGroup>> {

    private Model _model;

    public ShowEcoRaidGroupParser(Model model) {
        _model = model;
    }

    @Override
    public List<TEcoRaidGroup> parse(ResponseData data) {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        // Statusを読み飛ばす
        reader.readStatus();

        TsvParserHelper parserHelper = new TsvParserHelper();
        List<TEcoRaidGroup> list = new ArrayList<TEcoRaidGroup>();
        // RG_NUMの数分読み取る。
        int rgNum = reader.readCount();
        // A count of zero returns an empty list without reading further lines.
        for (int i = 0; i < rgNum; i++) {
            // RG情報読み込み
            TsvData tsv = reader.readTsvData();
            TEcoRaidGroup ecoRg = new TEcoRaidGroup();
            TRaidGroup rg = new TRaidGroup();
            rg.setRgNo(tsv.readHexInt());
            rg.setRgName(tsv.readString());
            // The raw level is stored alongside the value translated by TsvParserHelper.
            int raidLevel = tsv.readHexInt();
            rg.setRaidLevel(parserHelper.toRaidLevel(raidLevel));
            rg.setRaidLevelValue(raidLevel);
            rg.setRgStatus(tsv.readHexInt());
            rg.setAssignedCM(parserHelper.toCM(tsv.readHexInt(), _model));
            rg.setTotalCapacity(tsv.readBigInteger());
            ecoRg.setRaidGroup(rg);
            // Reading resumes on the same line after the six group fields, so the column order
            // must match the response exactly.
            ecoRg.setScheduleAction(tsv.readHexInt());
            ecoRg.setScheduleNo(tsv.readHexInt());
            ecoRg.setScheduleName(tsv.readString());
            ecoRg.setMotorStatus(tsv.readHexInt());
            ecoRg.setControlStatus(tsv.readHexInt());
            list.add(ecoRg);
        }

        return list;
    }
}
