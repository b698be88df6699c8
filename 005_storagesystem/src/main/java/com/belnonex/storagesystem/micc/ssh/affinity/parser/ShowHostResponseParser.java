/*
 * Parses the host response listing into a list of host responses that hold only a number and a
 * name. After the status and a count, each record gives the number as a hex int and the name as a
 * string.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponse;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parse output from SSHCLI <code>show host-response</code>.
 */
public class ShowHostResponseParser implements CLIParser<List<THostResponse>>
{
    /**
     * Constructor.
     */
    public ShowHostResponseParser()
    {

    }

    @Override
    public List<THostResponse> parse(ResponseData data)
    {
        ResponseDataReader rdr = new ResponseDataReader(data.list());

        // read status
        rdr.readStatus();

        // The list is created after the status is read, and a count of zero returns it empty.
        List<THostResponse> hresps = new ArrayList<>();

        // read count
        int count = rdr.readCount();
        for (int i = 0; i < count; i++)
        {
            TsvData descriptionData = rdr.readTsvData();
            THostResponse hostResp = new THostResponse();
            hostResp.setNo(descriptionData.readHexInt());
            hostResp.setName(descriptionData.readString());
            hresps.add(hostResp);
        }

        return hresps;
    }

}
