/*
 * Parses the mapping listing into one LUN mapping per port, each with its affinity mode and the
 * LUN-to-volume mappings on that port. The reader is consumed in order: status, a port count, and
 * for each port one record with port and mode, then a mapping count and that many mapping records.
 * Mapping records have the same six fields, in the same order, as those read for the detailed
 * affinity group listing.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ItemID;
import com.belnonex.storagesystem.micc.ssh.ModuleIdHelper;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TLunMapping;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parse Output From CLI <code>show mapping</code>.
 */
public class ShowMappingParser implements CLIParser<List<TLunMapping>>
{
    private ModuleIdHelper midHelper;

    /**
     * Constructor.
     */
    public ShowMappingParser(Model model)
    {
        // Built once from the model and reused for each port conversion.
        midHelper = ModuleIdHelper.createInstance(model);
    }

    @Override
    public List<TLunMapping> parse(ResponseData data)
    {
        List<TLunMapping> mappings = new ArrayList<>();
        ResponseDataReader rdr = new ResponseDataReader(data.list());

        // read status
        rdr.readStatus();

        // read count
        int count = rdr.readCount();
        for (int i = 0; i < count; i++)
        {
            TsvData tsv = rdr.readTsvData();

            // set port and mode
            TLunMapping lMapping = new TLunMapping();
            lMapping.setPortId(toPortID(tsv.readHexInt()));
            lMapping.setAffinityMode(toAffinityMode(tsv.readHexInt()));

            List<TAffinityMapping> mappingList = new ArrayList<>();
            // Each port carries its own mapping count, and zero gives an empty list rather than
            // null.
            int mCount = rdr.readCount();
            for (int j = 0; j < mCount; j++)
            {
                tsv = rdr.readTsvData();
                TAffinityMapping mapping = new TAffinityMapping();
                mapping.setLun(tsv.readHexInt());
                mapping.setVolumeNo(tsv.readHexInt());
                mapping.setVolumeName(tsv.readString());
                mapping.setRawVolumeStatus(tsv.readHexInt());
                mapping.setRoundVolumeStatus(tsv.readHexInt());
                mapping.setVolumeSize(tsv.readBigInteger());

                // add mapping to list
                mappingList.add(mapping);
            }
            // add lun mapping to list
            lMapping.setMapping(mappingList);
            mappings.add(lMapping);

        }
        return mappings;
    }

    private boolean toAffinityMode(int value)
    {
        // Only 1 enables affinity mode; 0 and any other value, such as 3, give false.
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
        // ItemID splits the raw hex value into a location and a supplementary location for the
        // helper to map to a PortID.
        ItemID itemId = new ItemID(value);
        return midHelper.toPortID(itemId.getLocation(), itemId.getSupplementaryLocation());
    }

}
