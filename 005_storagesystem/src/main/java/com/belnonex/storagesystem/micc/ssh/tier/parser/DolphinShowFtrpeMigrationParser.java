/*
 * Turns the response of a migration listing into a list of TFtrpeMigration records, one per data
 * row. The reader is used strictly in order: the status line, the record count, then exactly that
 * many rows. The columns of each row are taken left to right by the successive read calls.
 */
package com.belnonex.storagesystem.micc.ssh.tier.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFtrpeMigration;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser class of "show-ftrpe-migration" for responses listing the source volume first.
 */
public class DolphinShowFtrpeMigrationParser implements CLIParser<List<TFtrpeMigration>>
{
    /** (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.ssh.CLIParser#parse(com.belnonex.storagesystem.ssh.ResponseData)
     */
    @Override
    public List<TFtrpeMigration> parse(ResponseData responseData) {
        List<TFtrpeMigration> list = new ArrayList<TFtrpeMigration>();
        ResponseDataReader reader = new ResponseDataReader(responseData.list());
        
        reader.readStatus();
        // The count drives the loop, so a count of zero yields an empty list and no data rows are
        // read.
        int count = reader.readCount();

        for (int i = 0; i < count; i++) {
            TsvData tsvData = reader.readTsvData();
            TFtrpeMigration obj = new TFtrpeMigration();
            
            // Unlike ShowFtrpeMigrationParser, this layout starts with the source volume and its
            // offset and has no migration id or source RAID group columns. The setters must stay
            // in this column order.
            obj.setSrcVolumeNo(tsvData.readHexInt());
            obj.setSrcVolumeName(tsvData.readString());
            obj.setSrcVolumeOffset(tsvData.readHexInt());
            obj.setDstSubPoolNo(tsvData.readHexInt());
            obj.setDstSubPoolName(tsvData.readString());
            obj.setMigrationStatus(tsvData.readHexInt());
            obj.setErrorCode(tsvData.readHexInt());
            obj.setMigrationProgress(tsvData.readHexInt());

            list.add(obj);
        }
        return list;
    }

}
