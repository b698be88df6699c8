package com.belnonex.storagesystem.micc.ssh.copy.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPool;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPoolDetail;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

/**
 * Parses the pool summary: a max count line, a remaining block line, then a count and one line per
 * pool.
 */
public class ShowSnapDataPoolParser implements CLIParser<TSnapDataPool>
{
    @Override
    public TSnapDataPool parse(ResponseData data)
    {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        reader.readStatus();
        TsvData data1 = reader.readTsvData();
        TSnapDataPool table = new TSnapDataPool();
        table.setMaxSDPCount(data1.readHexInt());

        TsvData data2 = reader.readTsvData();
        table.setTotalRemainBlockCount(data2.readBigInteger());

        int rcount = reader.readCount();
        // The current count is taken from the row count, not a column, so it always equals the
        // number of details added.
        table.setCurrentSDPCount(rcount);
        for (int i=0 ; i < rcount; i++)
        {
            TsvData dataTmp = reader.readTsvData();
            TSnapDataPoolDetail entry = new TSnapDataPoolDetail();
            entry.setSdpId(dataTmp.readHexInt());
            // Sizes arrive as unencrypted total, host and copy, then encrypted total, host and
            // copy.
            entry.setUnencryptedTotalSize(dataTmp.readBigInteger());
            entry.setUnencryptedHostSize(dataTmp.readBigInteger());
            entry.setUnencryptedCopySize(dataTmp.readBigInteger());
            entry.setEncryptedTotalSize(dataTmp.readBigInteger());
            entry.setEncryptedHostSize(dataTmp.readBigInteger());
            entry.setEncryptedCopySize(dataTmp.readBigInteger());
            table.addSnapDataPoolDetail(entry);
        }
        return table;
    }
}
