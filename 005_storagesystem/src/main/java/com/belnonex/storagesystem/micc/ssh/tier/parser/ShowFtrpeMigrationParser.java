/*
 * Turns the migration listing into a list of TFtrpeMigration records, one per data row after the
 * status line and count. Each row is read left to right in eleven columns, starting with the
 * migration id and destination sub-pool and ending with the source RAID group, srcRluLba and
 * source volume.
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
 * Parser class of "show-ftrpe-migration".
 */
public class ShowFtrpeMigrationParser implements CLIParser<List<TFtrpeMigration>>
{
    /** (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.ssh.CLIParser#parse(com.belnonex.storagesystem.ssh.ResponseData)
     */
    @Override
    public List<TFtrpeMigration> parse(ResponseData responseData) {
        List<TFtrpeMigration> list = new ArrayList<TFtrpeMigration>();
        ResponseDataReader reader = new ResponseDataReader(responseData.list());
        
        reader.readStatus();
        int count = reader.readCount();

        for (int i = 0; i < count; i++) {
            TsvData tsvData = reader.readTsvData();
            TFtrpeMigration obj = new TFtrpeMigration();
            
            // This layout differs from DolphinShowFtrpeMigrationParser, which starts with the
            // source volume and has no id or RAID group columns, so the two parsers cannot share a
            // setter order.
            obj.setFtrpeId(tsvData.readHexInt());
            obj.setDstSubPoolNo(tsvData.readHexInt());
            obj.setDstSubPoolName(tsvData.readString());
            obj.setMigrationStatus(tsvData.readHexInt());
            obj.setErrorCode(tsvData.readHexInt());
            obj.setMigrationProgress(tsvData.readHexInt());
            obj.setSrcRaidGroupNo(tsvData.readHexInt());
            obj.setSrcRaidGroupName(tsvData.readString());
            // srcRluLba is read as a BigInteger, unlike the int columns around it.
            obj.setSrcRluLba(tsvData.readBigInteger());
            obj.setSrcVolumeNo(tsvData.readHexInt());
            obj.setSrcVolumeName(tsvData.readString());
            
            list.add(obj);
        }
        return list;
    }

}
