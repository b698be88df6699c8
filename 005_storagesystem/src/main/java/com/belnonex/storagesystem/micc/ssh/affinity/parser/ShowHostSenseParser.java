/*
 * Parses the host sense listing into host response entries, each carrying the sense conversion
 * settings attached to it. The reader is consumed in order: status, an entry count, then for each
 * entry one record with number, name and preset setting, followed by a setting count and that many
 * nine-field sense records.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseHostSense;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostSense;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parse output from SSHCLI <code>show host-sense</code>
 */
public class ShowHostSenseParser implements CLIParser<List<THostResponseHostSense>>
{
    /**
     * Constructor.
     */
    public ShowHostSenseParser()
    {

    }

    @Override
    public List<THostResponseHostSense> parse(ResponseData data)
    {
        ResponseDataReader rdr = new ResponseDataReader(data.list());

        // read status
        rdr.readStatus();

        // read host sense list
        List<THostResponseHostSense> hostSense = new ArrayList<>();
        // The entry count comes from the first field of a TSV record read with readHexInt, whereas
        // the per-entry setting count below uses readCount.
        int count = rdr.readTsvData().readHexInt();
        for (int i = 0; i < count; i++)
        {
            TsvData tsv = rdr.readTsvData();

            // read host sense.
            THostResponseHostSense hostResponse = new THostResponseHostSense();
            hostResponse.setNo(tsv.readHexInt());
            hostResponse.setName(tsv.readString());
            hostResponse.setPresetSetting(tsv.readHexInt());

            // read host sense setting.
            int settingCount = rdr.readCount();
            for (int j = 0; j < settingCount; j++)
            {
                tsv = rdr.readTsvData();
                THostSense hostSenseSetting = new THostSense();
                // Each sense record holds the sense number, then the original convert bit, sense
                // key, sense code and sub sense code, then the same four converted values, and the
                // reads must stay in this order.
                hostSenseSetting.setHostSenseNo(tsv.readHexInt());
                hostSenseSetting.setOriginalConvertBit(tsv.readHexInt());
                hostSenseSetting.setOriginalSenseKey(tsv.readHexInt());
                hostSenseSetting.setOriginalSenseCode(tsv.readHexInt());
                hostSenseSetting.setOriginalSubSenseCode(tsv.readHexInt());
                hostSenseSetting.setConvertedConvertBit(tsv.readHexInt());
                hostSenseSetting.setConvertedSenseKey(tsv.readHexInt());
                hostSenseSetting.setConvertedSenseCode(tsv.readHexInt());
                hostSenseSetting.setConvertedSubSenseCode(tsv.readHexInt());
                hostResponse.addHostSense(hostSenseSetting);
            }
            hostSense.add(hostResponse);
        }
        return hostSense;
    }
}
