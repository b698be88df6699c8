/*
 * Reads the list of disk drives from an ORCA-family device. getList first checks that the hidden
 * disk-list function is enabled, then runs the legacy Disk View command against the device address
 * with its SSL setting, and hands the returned lines to parseCSV. parseCSV skips the first line
 * and turns each remaining line into a DiskDrive, using one converter per column that maps the
 * text "Unknown" to null. ORCAe and ORCAJ3 get an extra "mode=1" argument, and for them four
 * extended columns (revision, WWN, product ID, serial number) are also read, so the two model
 * checks must stay in step.
 */
package com.belnonex.storagesystem.micc.action.disk;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.DiskType;
import com.belnonex.storagesystem.micc.constants.DiskUsage;
import com.belnonex.storagesystem.micc.constants.MotorStatus;
import com.belnonex.storagesystem.micc.data.DiskDrive;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;
import com.belnonex.storagesystem.micc.util.LegacyCodeUtil;
import com.belnonex.storagesystem.micc.util.LegacyData;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;

/**
 * ディスク情報取得処理を行うクラスです。
 * 
 */
public class DiskVisibleActionImpl extends BaseAction implements DiskVisibleAction {
    
    @Override
    public List<DiskDrive> getList() throws ETLException {

        // 機能の使用可否をチェック
        if (!isEnableHiddenFunction("com.belnonex.storagesystem.disk.view.list")) {
            // When the function is not enabled, no command is sent to the device and the caller
            // gets an unsupported-type exception for "Disk".
            throw MsgCode2Exception.unsupportedType("Disk");
        }
        
        // LegacyCodeを実行    
        LegacyCodeExecutor executor = new LegacyCodeExecutor();
        executor.setAddress(getAddress());
        executor.setSSLMode(getDeviceInfo().isSSLMode());
        LegacyData legacyData = null;
        // The same model condition is repeated in parseCSV, which reads columns 10 to 13 only for
        // these models, so changing one test without the other separates the request option from
        // the columns that are parsed.
        if(getDeviceInfo().isOrcae() || getDeviceInfo().isOrcaj3()){
            legacyData = executor.execute(LegacyCodeExecutor.FunctionName.Disk
                    , LegacyCodeExecutor.ActionOperator.View
                    , LegacyCodeExecutor.ActionOption.None, "mode=1");
        }else{
            legacyData = executor.execute(LegacyCodeExecutor.FunctionName.Disk
                    , LegacyCodeExecutor.ActionOperator.View
                    , LegacyCodeExecutor.ActionOption.None);
        }

        return parseCSV(legacyData.getLines());
    }
    
    /**
     * CSVデータ部分をパースし、DiskDriveオブジェクトのリストとして取得する。
     *  
     * @param csvData CSVデータ部分。
     * @return ディスク情報リスト。
     */
    private List<DiskDrive> parseCSV(List<String> csvData) {
        
        // Zero-based positions of each field in a split line; indexes 10 to 13 are read only for
        // ORCAe and ORCAJ3.
        final int DISK_NO           = 0;
        final int DE_NO             = 1;
        final int SLOT_NO           = 2;
        final int DISK_USAGE        = 3;
        final int DISK_STATUS       = 4;
        final int RAIDGROUP_NO      = 5;
        final int DISK_SIZETYPE     = 6;
        final int DISK_TYPE         = 7;
        final int MOTOR_STATUS      = 8;
        final int DISK_SPEED        = 9;
        final int REVISION          = 10;
        final int WWN               = 11;
        final int PRODUCTID         = 12;
        final int SERIAL_NO         = 13;
        
        // ORCAe, ORCAJ3 では拡張項目（リビジョン、WWN、製品ID、シリアル番号）を含む
        int advanceFlag = 0;
        if(getDeviceInfo().isOrcae() || getDeviceInfo().isOrcaj3()){
            advanceFlag = 1;
        } else {
            advanceFlag = 0;
        }
        
        List<DiskDrive> driveList = new ArrayList<DiskDrive>();
        // The first line is dropped before parsing, so it never becomes a drive. This modifies the
        // list passed in, and an empty list makes remove(0) throw IndexOutOfBoundsException.
        csvData.remove(0);
        
        for(String line : csvData) {

            LegacyCodeUtil legacyCodeUtil = new LegacyCodeUtil();
            // A line is split into fields by LegacyCodeUtil. A line with fewer fields than an
            // index read below makes get throw IndexOutOfBoundsException.
            List<String> params = legacyCodeUtil.split(line);
            
            DiskDrive drive = new DiskDrive();
            drive.setDiskNo              (toDiskNumber            (params.get(DISK_NO)));
            drive.setDENo                (toDENumber              (params.get(DE_NO)));
            drive.setSlotNo              (toSlotNumber            (params.get(SLOT_NO)));
            drive.setDiskUsage           (toUsage                 (params.get(DISK_USAGE)));
            // Disk status here and size type below are stored as the raw text, with no "Unknown"
            // handling.
            drive.setDiskStatus          (                        (params.get(DISK_STATUS)));
            drive.setRaidGroupNo         (toRaidGroupNumber       (params.get(RAIDGROUP_NO)));
            drive.setDiskSizeType        (                        (params.get(DISK_SIZETYPE)));
            drive.setDiskType            (toDiskType              (params.get(DISK_TYPE)));
            drive.setMotorStatus         (toMotorStatus           (params.get(MOTOR_STATUS)));
            drive.setDiskSpeed           (toDiskSpeed             (params.get(DISK_SPEED)));
            
            // For the extended models, the revision, product ID and serial number are kept as raw
            // strings; only the WWN is converted.
            if (advanceFlag == 1) {
                drive.setRevision        (                        (params.get(REVISION)));
                drive.setWWN             (toWwn                   (params.get(WWN)));
                drive.setProductID       (                        (params.get(PRODUCTID)));
                drive.setSerialNo        (                        (params.get(SERIAL_NO)));
            }
            
            driveList.add(drive);
        }

        return driveList;
    }

    /**
     * ディスク番号。
     * 
     * @param val Unknownの場合はnullとして取り扱う。
     * @return PositiveInt 
     */
    private PositiveInt toDiskNumber (String val) {
        // The number converters share one pattern: the exact text "Unknown" becomes null and
        // anything else goes to PositiveInt.valueOf. For example, "12" is converted while
        // "Unknown" yields null, and a null argument would throw NullPointerException at equals.
        if (val.equals("Unknown")) {
            return null;
        }
        return PositiveInt.valueOf(val);
    }    

    /**
     * DE番号。
     * 
     * @param val Unknownの場合はnullとして取り扱う。
     * @return PositiveInt
     */
    private PositiveInt toDENumber (String val) {
        if (val.equals("Unknown")) {
            return null;
        }
        return PositiveInt.valueOf(val);
    }
    
    /**
     * スロット番号。
     * 
     * @param val Unknownの場合はnullとして取り扱う。
     * @return PositiveInt
     */
    private PositiveInt toSlotNumber (String val) {
        if (val.equals("Unknown")) {
            return null;
        }
        return PositiveInt.valueOf(val);
    }
    
    /**
     * 用途。
     * 
     * @param val Unknownの場合はnullとして取り扱う。
     * @return DiskUsage
     */
    private DiskUsage toUsage (String val) {
        // Matching is exact and case-sensitive, and "Unknown" and any unlisted text both give
        // null. For example, "Hot Spare Disk" gives HS_DISK but "hot spare disk" gives null, so
        // the result cannot tell an unknown value from an unrecognized one.
        if (val.equals("Unknown")) {
            return null;
        }
        if (val.equals("No use")) {
            return DiskUsage.NO_USE;
        }
        if (val.equals("System Disk")) {
            return DiskUsage.SYSTEM_DISK;
        }
        if (val.equals("Data Disk")) {
            return DiskUsage.DATA_DISK;
        }
        if (val.equals("Hot Spare Disk")) {
            return DiskUsage.HS_DISK;
        }
        if (val.equals("Dedicated Hot Spare Disk")) {
            return DiskUsage.DEDICATED_HS_DISK;
        }
        return null;
    }
    
    
    /**
     * RAID番号。
     * 
     * @param val Unknownまたは空文字の場合はnullとして取り扱う。
     * @return PositiveInt
     */
    private PositiveInt toRaidGroupNumber (String val) {
        // Unlike the other number converters, an empty field is also treated as missing here, so
        // "" gives null instead of reaching PositiveInt.valueOf.
        if (val.equals("Unknown") || val.equals("")) {
            return null;
        }
        return PositiveInt.valueOf(val);
    }

    /**
     * ディスク種類。
     * 
     * @param val Unknownの場合はnullとして取り扱う。
     * @return DiskType
     */    
    private DiskType toDiskType (String val) {
        if (val.equals("Unknown")) {
            return null;
        }
        // Each label maps to one DiskType constant, for example "SAS-SSD" to TYPE_SSD and
        // "SED-SAS" to TYPE_SED_SAS. A drive label not listed here is returned as null, so a new
        // type needs its own branch.
        if (val.equals("FC")) {
            return DiskType.TYPE_FC;
        }
        if (val.equals("SAS")) {
            return DiskType.TYPE_SAS;
        }
        if (val.equals("SATA")) {
            return DiskType.TYPE_SATA;
        }
        if (val.equals("SAS-SSD")) {
            return DiskType.TYPE_SSD;
        }
        if (val.equals("NVMe-SSD")) {
            return DiskType.TYPE_NVME_SSD;
        }
        if (val.equals("SED-SAS")) {
            return DiskType.TYPE_SED_SAS;
        }
        if (val.equals("NVMe-SSD-SED")) {
            return DiskType.TYPE_NVME_SSD_SED;
        }
        return null;
    }
    
    /**
     * モータステータス。
     * 
     * @param val Unknownの場合はnullとして取り扱う。
     * @return MotorStatus
     */
    private MotorStatus toMotorStatus (String val) {
        if (val.equals("Unknown")) {
            return null;
        }
        // The four motor states are matched by their full text, for example "In the boot process"
        // gives MOTOR_BOOT. Anything else, including "Unknown", gives null.
        if (val.equals("Active")) {
            return MotorStatus.MOTOR_ACTIVE;
        }
        if (val.equals("Idle")) {
            return MotorStatus.MOTOR_IDLE;
        }
        if (val.equals("In the boot process")) {
            return MotorStatus.MOTOR_BOOT;
        }
        if (val.equals("In the stop process")) {
            return MotorStatus.MOTOR_STOP;
        }
        return null;
    }

    /**
     * ディスク回転速度。
     * 
     * @param val Unknownの場合はnullとして取り扱う。
     * @return ディスク回転速度
     */
    private PositiveInt toDiskSpeed (String val) {
        if (val.equals("Unknown")) {
            return null;
        }
        return PositiveInt.valueOf(val);
    }


    
    /**
     * WWN。
     * 
     * @param val Unknownの場合はnullとして取り扱う。
     * @return WWN値
     */
    private Wwn toWwn (String val) {
        if (val.equals("Unknown")) {
            return null;
        }
        // Only "Unknown" is filtered; any other text, including an empty one, is handed to
        // Wwn.valueOf.
        return Wwn.valueOf(val);
    }

}
