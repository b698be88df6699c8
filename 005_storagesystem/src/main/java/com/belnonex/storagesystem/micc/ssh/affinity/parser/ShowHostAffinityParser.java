/*
 * Parses the host affinity listing into one group object per port, each holding the host affinity
 * entries reported for that port. The reader is consumed in order: status, a port count, and for
 * each port one record with port and mode, then an entry count and that many entry records. Port
 * values are turned into PortID through the ModuleIdHelper built from the model in the
 * constructor.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ItemID;
import com.belnonex.storagesystem.micc.ssh.ModuleIdHelper;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostAffinity;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostAffinityGroup;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parse Output From CLI <code>show host-affinity</code>.
 */
public class ShowHostAffinityParser implements CLIParser<List<THostAffinityGroup>>
{
    private ModuleIdHelper midHelper;

    /**
     * Constructor.
     */
    public ShowHostAffinityParser(Model model)
    {
        // Created once per parser and reused for every port conversion in parse.
        midHelper = ModuleIdHelper.createInstance(model);
    }

    @Override
    public List<THostAffinityGroup> parse(ResponseData data)
    {
        List<THostAffinityGroup> groups = new ArrayList<>();
        ResponseDataReader rdr = new ResponseDataReader(data.list());

        // read status
        rdr.readStatus();

        // read count
        int count = rdr.readCount();
        for (int i = 0; i < count; i++)
        {
            TsvData tsv = rdr.readTsvData();

            // read affinity group
            THostAffinityGroup group = new THostAffinityGroup();
            group.setPortId(toPortID(tsv.readHexInt()));
            group.setAffinityMode(tsv.readHexInt());

            // read host affinity
            int affinityCount = rdr.readCount();
            for (int j = 0; j < affinityCount; j++)
            {
                tsv = rdr.readTsvData();
                THostAffinity hostAffinity = new THostAffinity();
                hostAffinity.setHostNo(tsv.readHexInt()); 
                hostAffinity.setHostName(tsv.readString());
                hostAffinity.setAffinityGroupNo(tsv.readHexInt());
                hostAffinity.setAffinityGroupName(tsv.readString());
                hostAffinity.setMultiUsed(toMultiUsed(tsv.readHexInt()));

                // read optional parameter
                if (!tsv.isEOL())
                {
                    hostAffinity.setEnableAccess(tsv.readHexInt());
                }

                if (!tsv.isEOL())
                {
                    hostAffinity.setLunMaskingGroupNo(tsv.readHexInt());
                }

                // set host affinity to group
                group.addHostAffinity(hostAffinity);
            }

            // add group to groups
            groups.add(group);
        }

        return groups;
    }

    private boolean toMultiUsed(int value)
    {
        // Only 1 means multi-used; 0 and any other value, such as 2, give false.
        switch (value)
        {
            case 0:
                return false;
            case 1:
                return true;
            default:
                break;
        }

        return false;
    }

    private PortID toPortID(int value)
    {
        // ItemID splits the raw hex value into a location and a supplementary location, which the
        // helper maps to a PortID.
        ItemID itemId = new ItemID(value);
        return midHelper.toPortID(itemId.getLocation(), itemId.getSupplementaryLocation());
    }

}
