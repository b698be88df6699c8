/*
 * Reads a snap data pool listing: a status record, a record with the maximum SDP count, a record
 * with the total remaining block count as a BigInteger, then a counted list of pool detail
 * records. Every size is read as a BigInteger rather than an int.
 */
package com.belnonex.storagesystem.micc.ssh.copy.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPool;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPoolDetail;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowSnapDataPoolParser implements CLIParser<TSnapDataPool>
{
    @Override
    public TSnapDataPool parse(ResponseData data)
    {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        reader.readStatus();
        TsvData maxCountData = reader.readTsvData();
        TSnapDataPool table = new TSnapDataPool();
        table.setMaxSDPCount(maxCountData.readHexInt());

        TsvData remainData = reader.readTsvData();
        table.setTotalRemainBlockCount(remainData.readBigInteger());

        int rcount = reader.readCount();
        // The current SDP count is not a field of its own; it is the record count, so it always
        // equals the number of entries added below.
        table.setCurrentSDPCount(rcount);
        for (int i=0 ; i < rcount; i++)
        {
            TsvData detailData = reader.readTsvData();
            TSnapDataPoolDetail entry = new TSnapDataPoolDetail();
            entry.setSdpId(detailData.readHexInt());
            // The six sizes come in two groups of total, host and copy: unencrypted first, then
            // encrypted.
            entry.setUnencryptedTotalSize(detailData.readBigInteger());
            entry.setUnencryptedHostSize(detailData.readBigInteger());
            entry.setUnencryptedCopySize(detailData.readBigInteger());
            entry.setEncryptedTotalSize(detailData.readBigInteger());
            entry.setEncryptedHostSize(detailData.readBigInteger());
            entry.setEncryptedCopySize(detailData.readBigInteger());
            table.addSnapDataPoolDetail(entry);
        }
        return table;
    }
}
