/*
 * Turns the response to an affinity group creation command into the number of the group that was
 * created. parse reads the status, then one TSV record, and returns the first field of that record
 * as read by readHexInt.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.parser;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parse output of command CreateAffinityGroupCommand.
 */
public class CreateAffinityGroupParser implements CLIParser<List<PositiveInt>>
{
    /**
     * Constructor.
     */
    public CreateAffinityGroupParser()
    {

    }

    @Override
    public List<PositiveInt> parse(ResponseData data)
    {
        ResponseDataReader dataReader = new ResponseDataReader(data.list());

        // read status
        dataReader.readStatus();

        // The list always holds exactly one element, and no count record is read before it.
        List<PositiveInt> groupNo = new ArrayList<PositiveInt>();
        TsvData tsv = dataReader.readTsvData();
        groupNo.add(PositiveInt.valueOf(tsv.readHexInt()));
        return groupNo;
    }

}
