/*
 * Builds a flat list of affinity groups from the group listing, with no mappings. After the status
 * and a count, each of the count records gives, in order, the group number, name, previous group
 * number and next group number.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityGroup;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parse output from CLI <code>show affinity-groups</code>.
 */
public class ShowAffinityGroupsParser implements CLIParser<List<TAffinityGroup>>
{
    /**
     * Constructor.
     */
    public ShowAffinityGroupsParser()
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
        // A count of zero returns an empty list, and the loop reads exactly count records without
        // checking for more.
        for (int i = 0; i < count; i++)
        {
            TsvData tsv = rdr.readTsvData();

            // set affinity group
            TAffinityGroup group = new TAffinityGroup();
            group.setNo(tsv.readHexInt());
            group.setName(tsv.readString());
            group.setPreviousAffinityGroupNo(tsv.readHexInt());
            group.setNextAffinityGroupNo(tsv.readHexInt());
            groups.add(group);
        }
        return groups;
    }

}
