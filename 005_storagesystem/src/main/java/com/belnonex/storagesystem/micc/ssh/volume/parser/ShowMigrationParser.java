/*
 * Parses the migration listing reply into TMigration records, one per tab-separated row after the
 * status and count lines. Every field is read in column order and passed straight to a setter.
 * Unlike the balancing parser, the hex numbers are stored as plain ints with no PositiveInt
 * wrapping.
 */
package com.belnonex.storagesystem.micc.ssh.volume.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.volume.data.TMigration;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ShowMigrationParser
 * @Description show_migration返回结果解析类
 */
public class ShowMigrationParser implements CLIParser<List<TMigration>> {
    @Override
    public List<TMigration> parse(ResponseData data) {

        ResponseDataReader reader = new ResponseDataReader(data.list());
        reader.readStatus();

        List<TMigration> list = new ArrayList<TMigration>();
        // This is the number of rows that follow. Zero gives an empty list, and each pass of the
        // loop consumes exactly one row from the reader.
        int count = reader.readCount();

        for (int i=0; i<count; i++){
            TMigration tMigration=new TMigration();
            list.add(tMigration);

            // Each read on migrationData advances along the row. Swapping two setter calls would
            // store each of those columns in the other's field.
            TsvData migrationData = reader.readTsvData();

            //Session ID
            tMigration.setSessionId(migrationData.readHexInt());

            //Elapse Time 16进制
            tMigration.setElapseTime(migrationData.readHexInt());

            //Source Volume No 16进制
            tMigration.setSourceVolumeNo(migrationData.readHexInt());

            //Source Volume Name
            tMigration.setSourceVolumeName(migrationData.readString());

            //Migration Status
            tMigration.setMigrationStatus(migrationData.readHexInt());

            //Total Block Count
            BigInteger totalBlockCount = migrationData.readBigInteger();
            tMigration.setTotalBlockCount(totalBlockCount);

            //Completed Block Count  迁移完成的块数
            BigInteger completedBlockCount = migrationData.readBigInteger();
            tMigration.setCompletedBlockCount(completedBlockCount);

            //Error Code
            tMigration.setErrorCode(migrationData.readHexInt());

            //Work VOlume No
            tMigration.setWorkVolumeNo(migrationData.readHexInt());
        }
        return list;
    }
}
