/*
 * Builds a list of affinity groups, each with its LUN mappings, from the detailed group listing.
 * The reader is consumed in order: status, a group count, then for each group one group record
 * followed by its own mapping count and that many mapping records. Because readCount is called
 * again inside the loop, group and mapping records interleave, so the read order must match the
 * response exactly.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityGroup;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityMapping;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parse output from CLI <code>show affinity-groups detail</code>.
 */
public class ShowAffinityGroupsDetailParser implements CLIParser<List<TAffinityGroup>>
{
    /**
     * Constructor.
     */
    public ShowAffinityGroupsDetailParser()
    {
    }

    @Override
    public List<TAffinityGroup> parse(ResponseData data)
    {
        List<TAffinityGroup> groups = new ArrayList<>();
        ResponseDataReader rdr = new ResponseDataReader(data.list());

        // read status
        rdr.readStatus();

        // read count
        int count = rdr.readCount();
        for (int i = 0; i < count; i++)
        {
            TAffinityGroup group = new TAffinityGroup();
            TsvData tsv = rdr.readTsvData();

            // set affinity group
            group.setNo(tsv.readHexInt());
            group.setName(tsv.readString());
            group.setPreviousAffinityGroupNo(tsv.readHexInt());
            group.setNextAffinityGroupNo(tsv.readHexInt());

            List<TAffinityMapping> mapping = new ArrayList<>();
            // Each group carries its own mapping count right after its group record, and a count
            // of zero gives an empty, non-null mapping list.
            int mCount = rdr.readCount();
            for (int j = 0; j < mCount; j++)
            {
                TAffinityMapping aMapping = new TAffinityMapping();
                tsv = rdr.readTsvData();

                // set mapping
                aMapping.setLun(tsv.readHexInt());
                aMapping.setVolumeNo(tsv.readHexInt());
                aMapping.setVolumeName(tsv.readString());
                aMapping.setRawVolumeStatus(tsv.readHexInt());
                aMapping.setRoundVolumeStatus(tsv.readHexInt());
                // The size is read as a BigInteger, the only field here not read as a hex int or a
                // string.
                aMapping.setVolumeSize(tsv.readBigInteger());

                mapping.add(aMapping);
            }
            group.setMapping(mapping);

            groups.add(group);
        }
        return groups;
    }

}
