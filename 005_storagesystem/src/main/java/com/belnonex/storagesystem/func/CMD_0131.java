/*
 * Sends command 0x0131 during construction, with no request parameter, and decodes a 2-byte reply:
 * a license byte at offset 0 and an encryption method byte at offset 1. getEncryptionLicenseData
 * builds an EncryptionLicense on its first call, reading both bytes from the base class's bParam
 * field through getLicense and getMethod. It then caches the result in licenseData and returns
 * that object on later calls.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

/**
 * コマンド:CM-0131(0x0131)
 *  説明:暗号鍵/暗号化方式情報の取得<p> 
 */
public abstract class CMD_0131 extends CMCommand{
    /**
     * コマンドコード定数
     */
    private static final String CMD_CODE = "0131";
    /**
     * レスポンスの各パラメータに対するバイト位置
     */
    private static final int OFFSET_LICENSE = 0;
    /**
     * The license is at byte 0 and the method at byte 1. Each is read as a single byte.
     */
    private static final int OFFSET_METHOD = 1;
    /**
     * レスポンスの各パラメータに対するバイト長
     */
    private static final int LENGTH_LICENSE = 1;
    private static final int LENGTH_METHOD = 1;
    
    /**
     * ボリューム暗号化ライセンス種別定数：暗号化ライセンス登録済
     */
    public static final int LICENSE_AVAILABLE = 0x0001;
    /**
     * ボリューム暗号化ライセンス種別定数：暗号化ライセンス未登録
     */
    public static final int LICENSE_NOT_AVAILABLE = 0x0000;
    
    /**
     * 取得結果用クラス
     */
    protected EncryptionLicense licenseData = null;
    
    /**
     * コンストラクタ
     * @param svIP 対象装置のIPアドレス
     * @throws ETLException CMコマンド発行に関するエラー
     */
    public CMD_0131(InetAddress svIP) throws ETLException{
        // Uses the two-argument base constructor, so the command is sent without any request
        // parameter bytes.
        super(svIP,Integer.parseInt(CMD_CODE,16));
        TraceTool.addMethodEntranceLog(this,"CMD_0131",
                new Object[]{svIP},TraceTool.TRACE_LEVEL_COMMON);
        //CMコマンド送信
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this,"CMD_0131",null,TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /**
     * 暗号鍵/暗号化方式情報を取得
     * @return EncryptionLicense 暗号鍵/暗号化方式情報
     * @throws ETLException 情報の取得に関するエラー
     */
    public EncryptionLicense getEncryptionLicenseData() throws ETLException{
        // The trace entries use the name "getEncryptionLicenseInfo", which differs from the
        // method's own name.
        TraceTool.addMethodEntranceLog(this,"getEncryptionLicenseInfo",null,TraceTool.TRACE_LEVEL_COMMON);
        // The cached object is returned from the second call onward.
        if( licenseData != null ){
            TraceTool.addMethodExitLog(this,"getEncryptionLicenseInfo",
                    new Object[]{licenseData},TraceTool.TRACE_LEVEL_COMMON);
            return licenseData;
        }
        
        TraceTool.addTraceLog(this,"getEncryptionLicenseInfo"
        		,"Getting demander object." , TraceTool.TRACE_LEVEL_COMMON);
        
        // The object is stored before its fields are filled. Both fields are set before this call
        // returns.
        licenseData = new EncryptionLicense();
        
        //暗号鍵/暗号化方式情報を取得
        int value = 0;
        
        // The license byte is 1 (LICENSE_AVAILABLE) when the license is registered and 0 when it
        // is not.
        value = getLicense();
        TraceTool.addTraceLog(this,"getEncryptionLicenseInfo"
                ,"setting License(value=" + value + ")" , TraceTool.TRACE_LEVEL_COMMON);
        licenseData.setLicense(value);

        value = getMethod();
        TraceTool.addTraceLog(this,"getEncryptionLicenseInfo"
                ,"setting Method(value=" + value + ")" , TraceTool.TRACE_LEVEL_COMMON);
        licenseData.setMethod(value);
        
        return licenseData;
    }
    
    /**
     * ボリューム暗号化ライセンスを取得。<p>
     * @return int ボリューム暗号化ライセンス種別<br>
     *            {@link #LICENSE_AVAILABLE var=LICENSE_AVAILABLE}　ライセンス登録済<br>
     *            {@link #LICENSE_NOT_AVAILABLE var=LICENSE_NOT_AVAILABLE}　ライセンス未登録
     */
    protected int getLicense(){
        // Reads the inherited bParam field directly, where the other commands call getParamBytes.
        return Endian.convertLittleEndianToInt(super.bParam , OFFSET_LICENSE ,
                LENGTH_LICENSE );
    }

    /**
     * 暗号化方式を取得。<p>
     * @return int 暗号化方式
     */
    protected int getMethod(){
        return Endian.convertLittleEndianToInt(super.bParam , OFFSET_METHOD ,
                LENGTH_METHOD);
    }
    
    /**
     * 暗号鍵/暗号化方式情報を格納するクラス
     */
    public static class EncryptionLicense{
        /**
         * These fields are protected, so subclasses can read them without the getters.
         */
        protected int license;
        protected int method; 
        
        public int getLicense() {
            return license;
        }
        public void setLicense(int license) {
            this.license = license;
        }
        public int getMethod() {
            return method;
        }
        public void setMethod(int method) {
            this.method = method;
        }
    }
}
