/*
 * Parses buffer status into a TRecBuffer. The first record after the status gives the maximum
 * buffer count and the current count. That current count decides how many detail records follow,
 * and each one becomes a TRecBufferDetail added in response order.
 */
package com.belnonex.storagesystem.micc.ssh.copy.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecBuffer;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecBufferDetail;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowRecBufferParser implements CLIParser<TRecBuffer> {

    @Override
    public TRecBuffer parse(ResponseData response) {
        TRecBuffer recBuffer = new TRecBuffer();
        ResponseDataReader reader = new ResponseDataReader(response.list());
        reader.readStatus();
        
        TsvData tsv = reader.readTsvData();
        recBuffer.setMaxBufferCount(tsv.readHexInt());
        // This value is used twice: it is stored on the result and it bounds the loop. For
        // example, 3 reads three detail records, while 0 reads none and adds no detail.
        int bufferNum = tsv.readHexInt();
        recBuffer.setCurrentBufferCount(bufferNum);
        
        for(int i = 0; i < bufferNum; i++) {
            // Each detail has its own record, so the reader advances once per loop pass.
            tsv = reader.readTsvData();
            TRecBufferDetail bufferDetail = new TRecBufferDetail();
            bufferDetail.setBufferGroupNo(tsv.readHexInt());
            bufferDetail.setBufferStatus(tsv.readHexInt());
            bufferDetail.setRecBufferType(tsv.readHexInt());
            bufferDetail.setUsedRatio(tsv.readHexInt());
            bufferDetail.setBufferUseType(tsv.readHexInt());
            bufferDetail.setInterval(tsv.readHexInt());
            bufferDetail.setWatchTime(tsv.readHexInt());
            bufferDetail.setHaltTime(tsv.readHexInt());
            bufferDetail.setBufferSize(tsv.readHexInt());
            // The remote box id is the only string in the record and the last field, read after
            // nine readHexInt values.
            bufferDetail.setRemoteBoxId(tsv.readString());
            recBuffer.addRecBuffer(bufferDetail);
        }
        
        return recBuffer;
    }

}
