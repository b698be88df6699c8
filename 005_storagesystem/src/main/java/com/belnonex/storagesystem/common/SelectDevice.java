/*
 * Identifies the connected storage device by querying it twice and sorts it into generation
 * families. getDevice must run first: it sends command 41AE to read a machine byte and a model
 * byte, tolerating one failure status, and then sends command 4001 to read the product ID and
 * model type. The predicates read these fields afterwards. isORCAe, isORCAJ3 and isORCAJ3e
 * classify from the 41AE bytes, and only when that command's status is OK. isORCA and isORCAJ fall
 * back to product ID and model type, and only when 41AE is absent or its status is not OK.
 * isETLSupport and getDeviceTypeName both combine all five predicates.
 */
package com.belnonex.storagesystem.common;

import com.belnonex.storagesystem.func.CMD_4001;
import com.belnonex.storagesystem.func.CMD_41AE;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;

import java.net.InetAddress;

/**
 * 接続先装置の機種を判定するクラスです。
 */
public class SelectDevice {
    /**
     * Null until getDevice reaches the second query.
     */
    private CMD_4001 cmd4001;
    private String productId = null;
    /**
     * Held as 0 to 255, with bit 0x40 cleared for E2000 devices before any comparison.
     */
    private int modelType;
    private CMD_41AE cmd41AE;
    /**
     * Meaningful only when cmd41AE's status is OK; the predicates ignore it otherwise.
     */
    private int machineInfo41AE;
    private int modelInfo41AE;
    
    /**
     * Compared against the trimmed product ID from command 4001.
     */
    private final String MODEL_E2000 = "E2000";         // ORCA J
    private final String MODEL_E4000 = "E4000";         // ORCA E
    private final String MODEL_E8000 = "E8000";         // ORCA E
    
    /**
     * These values are compared only after the product ID matches, because the families reuse the
     * same numbers: 0x91 is both an E2000 and an E4000 model.
     */
    private final int ORCA_E2000_M50_FC = 0x91;         // ORCA J M50/FC
    private final int ORCA_E2000_M100_FC = 0x92;        // ORCA J M100/FC
    private final int ORCA_E2000_M200_FC = 0x93;        // ORCA J M200/FC

    private final int ORCA_E2000_M50_SAS = 0xA1;        // ORCA J M50/SAS
    private final int ORCA_E2000_M100_SAS = 0xA2;       // ORCA J M100/SAS
    private final int ORCA_E2000_M200_SAS = 0xA3;       // ORCA J M200/SAS

    private final int ORCA_E2000_M50_ISCSI = 0xB1;      // ORCA J M50/iSCSI
    private final int ORCA_E2000_M100_ISCSI = 0xB2;     // ORCA J M100/iSCSI
    private final int ORCA_E2000_M200_ISCSI = 0xB3;     // ORCA J M200/iSCSI
    
    /**
     * Shares 0x91 with ORCA_E2000_M50_FC, and ORCA_E4000_M500 shares 0xA2 with the E2000 M100/SAS
     * value.
     */
    private final int ORCA_E4000_M300 = 0x91;           // ORCA E M300
    private final int ORCA_E4000_M500 = 0xA2;           // ORCA E M500

    /**
     * The E8000 values also overlap E2000 ones (0xA1, 0xB3, 0xB1) and are kept apart only by the
     * product ID check in isORCA.
     */
    private final int ORCA_E8000_M700 = 0xA1;           // ORCA E M700 
    private final int ORCA_E8000_M900 = 0xB3;           // ORCA E M900 
    private final int ORCA_E8000_M1100 = 0xB1;          // ORCA E M1100 
    private final int ORCA_E8000_M2100 = 0xC1;          // ORCA E M2100 

    /**
     * device情報を取得します。
     */
    public void getDevice(InetAddress address) throws ETLException {

        final String METHOD_NAME = "getDevice";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{address}, TraceTool.TRACE_LEVEL_FUNCTION);

        // デバイス情報の取得。
        try {
            // A new command object replaces any earlier one, so repeated calls reclassify against
            // the latest device.
            cmd41AE = new CMD_41AE(address);
            cmd41AE.executeCMD();
            CMD_41AE.ModelSupplementInformationHeader msih = cmd41AE.getModelSupplementInformationHeader();
            machineInfo41AE = msih.getMachineInfo();
            modelInfo41AE = msih.getModelInfo();
            TraceTool.addTraceLog( this, METHOD_NAME, 
                "---> Machine Info.0x:" + MyString.Format("%02X", machineInfo41AE) + ", Model Info.:0x" +MyString.Format("%02X", modelInfo41AE), TraceTool.TRACE_LEVEL_FUNCTION);
            
        } catch ( ETLException etle ) {
            // 5003: CMDが実行された装置がサポートしていないCMDを受け付けた場合
            // 7004: 通信エラーが発生した場合
            switch (etle.getInnerCode()){
                // Status 228 is the only tolerated failure. cmd41AE stays set, the 41AE bytes keep
                // their previous values, and the predicates then check its status and fall back to
                // the product ID path when it is not OK.
                case 5003:
                    //コマンド41AEのステータスが228の場合のみ処理を続ける。
                    if ( cmd41AE.getStatus() == 228 ) {// 存在しているべき情報が装置に存在しない場合
                        //特にエラー処理を行わない
                    } else {
                        // サポートされていないコマンドを実行された場合
                        throw new ETLException(4002, new Object[]{address.getHostAddress(), "Unknown", "Unknown"});
                    }
                    // Processing continues to the 4001 query after a tolerated 41AE failure.
                    break;
                // 7004 and every other code are rethrown unchanged, so only 5003 is translated.
                case 7004:
                    //ネットワーク系エラーは上位に対応を任せる
                    throw etle;
                default:
                    throw etle;
            }
        } catch ( Exception e ) {
            // Non-ETL exceptions from the 41AE query are wrapped as 9002.
            throw new ETLException(9002, new Object[]{e, METHOD_NAME });
        }
        
        // 形名・モデルタイプの取得。
        try {
            // 機種の取得
            cmd4001 = new CMD_4001(address);
            // Trimmed so that a padded ID still equals the MODEL_* strings.
            productId = cmd4001.getProductID().trim();
            // Masked to the low byte so it compares as 0 to 255 against the hex constants.
            modelType = cmd4001.getModelType() & 0xFF;
            TraceTool.addTraceLog( this, METHOD_NAME,
                "---> Product ID:" + productId + ", Model Type:0x" +MyString.Format("%02X", modelType), TraceTool.TRACE_LEVEL_FUNCTION);
            
            // E2000の場合は、モデルタイプの0x40ビットを無効にする
            if ( MODEL_E2000.equals(productId) ) {
                // For example, 0xD1 becomes 0x91, so an E2000 M50/FC matches whether or not bit
                // 0x40 is set.
                modelType = ( modelType & ~0x40) & 0xff;
                TraceTool.addTraceLog( this, METHOD_NAME,
                    "Bit OFF: 0x40 bit of Model Type (--> Model Type:0x" +MyString.Format("%02X", modelType),TraceTool.TRACE_LEVEL_FUNCTION);
            }
            
        } catch (ETLException etle) {
            // 致命的エラーがあれば、内容に従って予め決められたエラーを送出する。
            switch (etle.getInnerCode()){
                // Unlike the 41AE query, any 5003 from 4001 is fatal and becomes 4002 with the
                // host address and "Unknown" values.
                case 5003:
                    // サポートされていないコマンドを実行された場合
                    throw new ETLException(4002, new Object[]{address.getHostAddress(), "Unknown", "Unknown"});
                case 7004:
                    //ネットワーク系エラーは上位に対応を任せる
                    throw etle;
                default:
                    throw etle;
            }
            
        } catch (Exception e) {
            // 予測されない例外はETLExceptionにしてthrowする
            throw new ETLException(9002, new Object[]{e, METHOD_NAME});
        }

        // After a normal return, productId and modelType are always set, and the 41AE fields are
        // set only if that query succeeded.
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * True when any of the five family predicates is true. Each predicate also writes its own
     * entry and exit trace.
     */
    public boolean isETLSupport() {
        final String METHOD_NAME = "isETLSupport";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        boolean isSupport = false;
        
        //サポート機種を増やしたい場合はここに追記すること
        if ((this.isORCA() == true) ||
            (this.isORCAe() == true) ||
            (this.isORCAJ() == true) ||
            (this.isORCAJ3e() == true) ||
            (this.isORCAJ3() == true)) {
            isSupport = true;
        }
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { isSupport }, TraceTool.TRACE_LEVEL_COMMON);
        
        return isSupport;
    }

    /**
     * ORCA Eのサポート有無を返す。
     *
     * @return true:ORCA E
     */
    public boolean isORCA() {
        final String METHOD_NAME = "isORCA";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        //コマンド41AEが正常に実行できなかった場合に、形名とモデルタイプで判定する
        boolean isGeneration = false;
        // A device that answers 41AE with an OK status is never classed here, even if its product
        // ID is E4000 or E8000.
        if ((cmd41AE == null || cmd41AE.isStatusOK() == false)) {
            // Requires getDevice to have set productId before this branch can run.
            if (productId.equals(MODEL_E4000)) {
                // For example, E4000 with 0x91 is true, while E4000 with 0xA1 is false, since 0xA1
                // belongs to the E8000 list.
                if ((modelType == ORCA_E4000_M300) || (modelType == ORCA_E4000_M500)) {
                    isGeneration = true;
                }
            } else if (productId.equals(MODEL_E8000)) {
                if ((modelType == ORCA_E8000_M700) || (modelType == ORCA_E8000_M900) || 
                    (modelType == ORCA_E8000_M1100) || (modelType == ORCA_E8000_M2100)) {
                    isGeneration = true;
                }
            }
        }
        
        TraceTool.addMethodExitLog( this, METHOD_NAME, new Object[]{isGeneration}, TraceTool.TRACE_LEVEL_COMMON );

        return isGeneration;
    }

    /**
     * ORCA e
     *
     * @return true:ORCA e
     */
    public boolean isORCAe() {
        final String METHOD_NAME = "isORCAe";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        boolean isGeneration = false;
        // The opposite gate to isORCA: this path is used only when the 41AE status is OK.
        if (cmd41AE != null && cmd41AE.isStatusOK()) {
            
            // 装置タイプのチェック
            if (machineInfo41AE == 0x01) {
                // 機種のチェック
                if ((modelInfo41AE == 0x92) ||
                   (modelInfo41AE == 0xA5) ||
                   (modelInfo41AE == 0xA4) ||
                   (modelInfo41AE == 0xB5) ||
                   (modelInfo41AE == 0xC2)) {
                    // Machine byte 0x01 with one of five model bytes. Because the machine byte
                    // differs, this can never be true together with isORCAJ3 or isORCAJ3e.
                    isGeneration = true;
                } else {
                    // それ以外の機種は現時点無効
                    isGeneration = false;
                }
            } else {
                // 装置タイプのチェックが無効の場合 
                isGeneration = false;
            }
        } else {
            // 筐体情報の取得失敗の場合 
            isGeneration = false;
        }
        
        TraceTool.addMethodExitLog( this, METHOD_NAME, new Object[]{isGeneration}, TraceTool.TRACE_LEVEL_COMMON );

        return isGeneration;
    }

    /**
     * ORCA Jのサポート有無を返す。
     *
     * @return true:ORCA J
     */
    public boolean isORCAJ() {
        final String METHOD_NAME = "isORCAJ";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        //コマンド41AEが正常に実行できなかった場合に、形名とモデルタイプで判定する
        boolean isGeneration = false;
        // The conditions short-circuit in order, so productId is read only when 41AE is absent or
        // not OK. modelType is tested after getDevice has cleared bit 0x40.
        if ((cmd41AE == null || cmd41AE.isStatusOK() == false) &&
             productId.equals(MODEL_E2000) &&//ORCA Jの形名であるならモデルタイプを判定する
            (modelType == ORCA_E2000_M50_FC || modelType == ORCA_E2000_M100_FC ||
             modelType == ORCA_E2000_M200_FC || modelType == ORCA_E2000_M50_SAS ||
             modelType == ORCA_E2000_M100_SAS || modelType == ORCA_E2000_M200_SAS ||
             modelType == ORCA_E2000_M50_ISCSI || modelType == ORCA_E2000_M100_ISCSI ||
             modelType == ORCA_E2000_M200_ISCSI)) {
            // Any of the nine E2000 FC, SAS or iSCSI values qualifies.
            isGeneration = true;
        }
        
        TraceTool.addMethodExitLog( this, METHOD_NAME, new Object[]{isGeneration}, TraceTool.TRACE_LEVEL_COMMON );

        return isGeneration;
    }

    /**
     * ORCA J3.0のサポート状況を返す。
     *
     * @return true:ORCA J3.0
     */
    public boolean isORCAJ3() {
        final String METHOD_NAME = "isORCAJ3";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        boolean isGeneration = false;

        // Relies on the 41AE bytes, so a failed or missing 41AE query always gives false.
        if (cmd41AE != null && cmd41AE.isStatusOK()) {
            
            // 装置タイプのチェック
            if (machineInfo41AE == 0x11) {   
                // 機種のチェック
                if ((modelInfo41AE == 0x92) || // ORCA J M100/FC
                   (modelInfo41AE == 0x93) || // ORCA J M200/FC
                   (modelInfo41AE == 0xA2) || // ORCA J M100/SAS 
                   (modelInfo41AE == 0xA3) || // ORCA J M200/SAS 
                   (modelInfo41AE == 0xB2) || // ORCA J M100/iSCSI 
                   (modelInfo41AE == 0xB3) || // ORCA J M200/iSCSI 
                   (modelInfo41AE == 0x94))
                {
                    // Machine byte 0x11 with one of seven model bytes. A device that fails this
                    // check but passes isORCAJ3e (machine byte 0x12) is also reported true.
                    isGeneration = true;
                } else {
                    // それ以外の機種は現時点無効
                    isGeneration = false;
                }
            } else if (isORCAJ3e() == true) {
                // ORCA J3.0eも有効とする。
                isGeneration = true;
            } else {
                // 装置タイプのチェックが無効の場合 
                isGeneration = false;
            }
        } else {
            // 筐体情報の取得失敗の場合 
            isGeneration = false;
        }
        
        TraceTool.addMethodExitLog( this, METHOD_NAME, new Object[]{isGeneration}, TraceTool.TRACE_LEVEL_COMMON );

        return isGeneration;
    }

    /**
     * ORCA J3.0eのサポート状況を返す。
     *
     * @return true:ORCA J3.0e
     */
    public boolean isORCAJ3e() {
        final String METHOD_NAME = "isORCAJ3e";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        boolean isGeneration = false;

        // Same status gate as isORCAe and isORCAJ3.
        if (cmd41AE != null && cmd41AE.isStatusOK() == true) {
            
            // 装置タイプのチェック
            if (machineInfo41AE == 0x12) {   
                // 機種のチェック
                if ((modelInfo41AE == 0x92) ||
                   (modelInfo41AE == 0xA2) ||
                   (modelInfo41AE == 0xB2)) {
                    // Machine byte 0x12 with model byte 0x92, 0xA2 or 0xB2 only.
                    isGeneration = true;
                } else {
                    // それ以外の機種は現時点無効
                    isGeneration = false;
                }
            } else {
                // 装置タイプのチェックが無効の場合 
                isGeneration = false;
            }
        } else {
            // 筐体情報の取得失敗の場合 
            isGeneration = false;
        }

        TraceTool.addMethodExitLog( this, METHOD_NAME, new Object[]{isGeneration}, TraceTool.TRACE_LEVEL_COMMON );

        return isGeneration;
    }

    /**
     * CMD4001情報を取得する。
     *
     * @return cmd4001
     */
    public CMD_4001 getMachineInfo() {
        // Null until getDevice reaches the 4001 query.
        return cmd4001;
    }

    /**
     * 形名を取得する。
     * @return
     */
    public String getProductID() {
        // Already trimmed by getDevice.
        return productId;
    }
    
    /**
     * モデルタイプを取得する。
     * @return
     */
    public int getModelType() {
        // For E2000 devices, bit 0x40 is already cleared.
        return modelType;
    }
    
    /**
     * CMD41AEを取得する。
     * 
     * @return　cmd41AE
     */
    public CMD_41AE getCMD41AE() {
        // May hold a command whose status is not OK, after a tolerated status 228.
        return cmd41AE;
    }
    
    /**
     * Uses the same five predicates as isETLSupport, so this returns "" exactly when isETLSupport
     * would return true.
     */
    public String getDeviceTypeName() {
        
        //サポート機種ではない場合は"Unknown"、サポート機種の場合は空文字を返す
        String deviceTypeName = "";
        if ((this.isORCAJ() == false) && (this.isORCAJ3e() == false) && (this.isORCAJ3() == false)
                && (this.isORCA() == false) && (this.isORCAe() == false)) {
            // Reached only when all five predicates return false.
            deviceTypeName = "Unknown";
        }
        
        return deviceTypeName;
    }
}
