/*
 * Parses the detailed host response listing into one detail object per host response. After the
 * status and a count, each record is read field by field in a fixed order: number and name into a
 * nested host response object, then seven hex settings, then one optional last setting.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponse;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseDetail;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parse the output of CLI <code>show host-response -detail</code>.
 */
public class ShowHostResponseDetailParser implements CLIParser<List<THostResponseDetail>>
{
    /**
     * Constructor.
     */
    public ShowHostResponseDetailParser()
    {
    }

    @Override
    public List<THostResponseDetail> parse(ResponseData data)
    {
        List<THostResponseDetail> dtl = new ArrayList<>();
        ResponseDataReader rdr = new ResponseDataReader(data.list());

        // read status
        rdr.readStatus();

        // read count
        int count = rdr.readCount();
        for (int i = 0; i < count; i++)
        {
            TsvData tsv = rdr.readTsvData();

            // read host response detail
            THostResponseDetail detail = new THostResponseDetail();
            // Number and name go into a separate host response object that the detail wraps, the
            // same shape that ShowHostResponseParser produces.
            THostResponse hostResp = new THostResponse();
            hostResp.setNo(tsv.readHexInt());
            hostResp.setName(tsv.readString());
           
            // set host response
            detail.setHostResp(hostResp);
            detail.setInquiryResponse(tsv.readHexInt());
            detail.setInquiryVpdIdType(tsv.readHexInt());
            detail.setInquiryStdDataVersion(tsv.readHexInt());
            detail.setCommandTimeoutInterval(tsv.readHexInt());
            detail.setLoadBalanceResponse(tsv.readHexInt());
            detail.setSenseControl(tsv.readHexInt());
            detail.setOptionMode(tsv.readHexInt());

            // set optional parameter
            if (!tsv.isEOL())
            {
                // Reached only when the record has a field after the option mode; otherwise this
                // parser leaves option mode 1 unset.
                detail.setOptionMode1(tsv.readHexInt());
            }
            dtl.add(detail);
        }

        return dtl;
    }
}
