/*
 * Parses disk buffer status into a TRecDiskBuffer. The response is nested: a record with the
 * maximum count, a record with the current count, then for each buffer a header record, a
 * readCount-prefixed list of config numbers, a totals record and a readCount-prefixed list of CM
 * records. Each nested list is consumed fully before the next part starts, so the reads must stay
 * in this order. Each raw CM number is passed, with the Model given to the constructor, to
 * TsvParserHelper.toCM.
 */
package com.belnonex.storagesystem.micc.ssh.copy.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.copy.data.TConfigCM;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecDiskBuffer;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecDiskBufferDetail;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowRecDiskBufferParser implements CLIParser<TRecDiskBuffer> {
    
    /**
     * Used only as the second argument to toCM, so one parser instance applies the same model to
     * every response.
     */
    private Model _model;
    
    public ShowRecDiskBufferParser(Model model) {
        this._model = model;
    }

    @Override
    public TRecDiskBuffer parse(ResponseData response) {
        ResponseDataReader reader = new ResponseDataReader(response.list());
        reader.readStatus();
        
        // A new helper is created per call and is used only for toCM.
        TsvParserHelper tsvParser = new TsvParserHelper();
        TRecDiskBuffer tRecDiskBuffer = new TRecDiskBuffer();
        TsvData tsv = reader.readTsvData();
        tRecDiskBuffer.setMaxBufferCount(tsv.readHexInt());
        
        // Unlike ShowRecBufferParser, the current count sits on its own record, separate from the
        // maximum.
        tsv = reader.readTsvData();
        int bufferNum = tsv.readHexInt();
        tRecDiskBuffer.setCurrentBufferCount(bufferNum);
        for(int i = 0 ; i < bufferNum; i++) {
            TRecDiskBufferDetail tRecDiskBufferDetail = new TRecDiskBufferDetail();
            tsv = reader.readTsvData();
            tRecDiskBufferDetail.setRecBufferGroupNo(tsv.readHexInt());
            tRecDiskBufferDetail.setDiskBufferStatus(tsv.readHexInt());
            
            // This readCount covers only the current buffer's config records. Each of those
            // records is read with readHexInt and appended with addConfigRlu.
            int configLuCount = reader.readCount();
            for(int j = 0; j < configLuCount; j++){                                
                tsv = reader.readTsvData();
                tRecDiskBufferDetail.addConfigRlu(tsv.readHexInt());
            }
            
            // The totals come after the config list, so this read must follow the inner loop.
            tsv = reader.readTsvData();
            tRecDiskBufferDetail.setSessionCount(tsv.readHexInt());
            tRecDiskBufferDetail.setElapsedTime(tsv.readHexInt());
            // The sizes are read as BigInteger, while the session count and elapsed time are ints.
            tRecDiskBufferDetail.setTotalDiskBufferSize(tsv.readBigInteger());
            tRecDiskBufferDetail.setTotalStoragedDataSize(tsv.readBigInteger());
            tRecDiskBufferDetail.setTotalFreeDiskBufferSize(tsv.readBigInteger());
            
            // Trace for one buffer with 2 config entries and 1 CM record: header, count, 2
            // records, totals, count, 1 record. That is seven reader calls before the next buffer
            // starts.
            int cmNum = reader.readCount();
            for(int k= 0; k < cmNum; k++) {
                tsv = reader.readTsvData();
                TConfigCM configCm = new TConfigCM();
                // The raw number is converted right away with the stored model, so setCm receives
                // toCM's result rather than the int.
                configCm.setCm(tsvParser.toCM(tsv.readHexInt(), this._model));
                configCm.setDiskBufferSize(tsv.readBigInteger());
                configCm.setStoragedDataSize(tsv.readBigInteger());
                configCm.setFreeDiskBufferSize(tsv.readBigInteger());
                
                tRecDiskBufferDetail.addConfigCM(configCm);
            }        
            
            // The detail is added only after both of its inner lists have been read.
            tRecDiskBuffer.addRecDiskBufferDetail(tRecDiskBufferDetail);
        } 
        
        return tRecDiskBuffer;
    }

}
