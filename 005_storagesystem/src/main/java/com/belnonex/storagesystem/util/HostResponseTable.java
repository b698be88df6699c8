/*
 * Declares a table that returns host response records by number and lists the numbers that hold
 * valid data; loading the records is left to subclasses. Each record is an AbstractRecord, a
 * non-static inner class, so creating one needs an enclosing instance of a table subclass. Besides
 * plain fields, a record packs several flags into bits of veritasBit and senseControl. Paired
 * accessors read and write those bits, and the is* methods turn them into booleans. getConversion
 * sorts the record's sense table into one of four kinds by reading entry bytes at offsets the
 * subclass supplies.
 */
package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.util.List;

/**
 * ホストレスポンス管理クラスです。
 */
public abstract class HostResponseTable {

	/**
	 * ホストレスポンスレコードを取得します。
	 * @param hostRespNo ホストレスポンス番号
	 * @return ホストレスポンスレコード
	 */
	public abstract AbstractRecord getRecord(int hostRespNo);

	/**
	 * データの有効なホストレスポンス番号を取得します。
	 * @param maxGroupSupportMode グループサポートモード
	 * @return 有効なホストレスポンスNOのint配列
	 * @throws ETLException 取得時に例外が起きた場合
	 */
	public abstract int[] getIndexOfValidTable(int maxGroupSupportMode)
			throws ETLException;

	/**
	 * HostResponseTableRecordの抽象クラスです。
	 */
	public abstract class AbstractRecord {
		/**
		 * Result values of getConversion; anything it cannot match ends up as SENSE_CUSTOM.
		 */
		public static final int SENSE_NO_CONVERSION  = 0;
		public static final int SENSE_LINUX          = 1;
		public static final int SENSE_WINDOWS        = 2;
		public static final int SENSE_CUSTOM         = 3;

		protected int     hostRespNo;             // ホストレスポンス番号
		protected boolean valid;                  // ホストレスポンス有効無効
		protected String  name;                   // ホストレスポンス名
		protected int     timeout;                // タイムアウト
		protected byte    status;                 // ステータス
		/**
		 * Bit field: getLunChange reads bit 0, getLunExpand bit 1 and getUnique bit 7 (0x80). The
		 * per-bit setters leave the other bits as they are.
		 */
		protected int     senseControl;           // SENSE CONTROL
		protected byte    inquiry;                // INQUIRY
		protected byte    vpd;                    // VPD
		protected byte    version;                // ホストレスポンス版数
		/**
		 * Bit field: getConflict reads bit 0 and getSymmetric bit 4 (0x10). getVeritasBit and
		 * setVeritasBit also reach the whole byte.
		 */
		protected byte    veritasBit;             // Veritas設定
		                                          // Conflict区分
		                                          // 非対称設定
		protected int     senseEntryCount;        // Senseテーブルのエントリー数
		/**
		 * getConversion reads each element as a byte[] sense entry. The setter stores the caller's
		 * list and the getter returns that same object, so changes through either side are shared.
		 */
		protected List    senseList;              // Senseテーブルのリスト
        protected int sccMode;                    // SCCコード
        protected byte unitAttentionSK;           // UnitAttention SK
        protected byte unitAttentionSC;           // UnitAttention SC
        protected byte unitAttentionSS;           // UnitAttention SS
        protected byte delayMode;                 // ウェイトモード
        protected byte delayValue;                // ウェイトタイム
        protected String venderID;                // VenderID
        protected String productID;               // ProductID
        protected int senseDelay;                 // SenseDelay
        protected int protocolTimer;              // ProtocolTimer
        protected int commandTimer;               // CommandTimer
        protected int useIPSec;                   // IPSecUse

        //
        // ゲッター／セッター
        //
        public int getHostRespNo() {
            return hostRespNo;
        }

        public void setHostRespNo(int hostRespNo) {
          this.hostRespNo = hostRespNo;
        }

        public String getHostRespName() {
          return name;
        }

        public void setHostRespName(String name) {
          this.name = name;
        }

        public abstract boolean isValid();

        public void setValid( boolean valid ){
            this.valid = valid;
        }

        public abstract String getDisplayHostRespName();

        public abstract String getDisplayHostMode();

       /**
         * Conflictが設定されているかどうかを返します。
         * @return Conflict区分が1以外の場合true
         */
        public boolean isConflict() {
        	String methodName = "isConflict";
        	TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        	// True when bit 0 of veritasBit is clear, since getConflict yields only 0 or 1.
        	boolean result = false;
        	// 1以外のときtrueを返す
        	if( getConflict() != 1 ) {
        		result = true;
        	}

        	TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.valueOf(result)}, TraceTool.TRACE_LEVEL_FUNCTION);
            return result;
        }

        /**
         * 非対称設定ビット(0x10)が立っていないかどうかを返します。
         * @return 0x10が立っていない場合true
         */
        public boolean isSymmetric() {
        	String methodName = "isSymmetric";
        	TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        	// True when bit 4 (0x10) of veritasBit is clear. Example: 0x11 gives false and 0x01
        	// gives true. The & promotes the byte to int first, which does not change bit 4.
        	boolean result = false;
        	// 0x10が立っていないときtrueを返す
        	if( ( veritasBit & 0x10 ) != 0x10 ) {
        		result = true;
        	}

        	TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.valueOf(result)}, TraceTool.TRACE_LEVEL_FUNCTION);
            return result;
        }

        /**
         * LUNグループ構成不一致によるCheckCondition応答ができるかどうかを返します。
         * @return true:有効, false:無効
         */
        public boolean isLunChange() {
        	String methodName = "istLunChange";
        	TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        	// getLunChange yields 0 or 1 from bit 0 of senseControl, so the result is true only
        	// when that bit is set.
        	boolean result = false;
        	// 1:有効のときtrueを返す
        	if( getLunChange() == 1 ) {
        		result = true;
        	}

        	TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.valueOf(result)}, TraceTool.TRACE_LEVEL_FUNCTION);
            return result;
        }

        /**
         * LUNグループ拡張設定が有効かどうかを返します。
         * @return true:有効, false:OFF（無効）
         */
        public boolean isLunExpand() {
        	String methodName = "isLunExpand";
        	TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        	// getLunExpand returns the bit in place as 0 or 2, not as 0 or 1, which is why the
        	// test compares with 2.
        	boolean result = false;
        	// 0x2:LUNG有効のときtrueを返す
        	if( getLunExpand() == 2 ) {
        		result = true;
        	}

        	TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.valueOf(result)}, TraceTool.TRACE_LEVEL_FUNCTION);
            return result;
        }

        /**
         * Uniqueビット(0x80)が立っていないかどうかを返します。
         * @return 0x80が立っていない場合true
         */
        public boolean isUnique() {
        	String methodName = "isUnique";
        	TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        	// getUnique returns 0 or 0x80, so the result is true when bit 7 of senseControl is
        	// clear and false when it is set.
        	boolean result = false;
        	// 0x80のときfalseを返す
        	if( getUnique() != 0x80 ) {
        		result = true;
        	}

        	TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.valueOf(result)}, TraceTool.TRACE_LEVEL_FUNCTION);
            return result;
        }

        /**
         * Senseテーブルの内容からSense変換の種別を返します。
         * @return SENSE_NO_CONVERSION, SENSE_LINUX, SENSE_WINDOWS, SENSE_CUSTOM のいずれか
         */
        public int getConversion() {
        	String methodName = "getConversion";
        	TraceTool.
        		addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        	// Starts from SENSE_CUSTOM. That stays the result for any entry count other than 0 or
        	// 1, and for a single entry that matches neither pattern below.
        	int conversion = SENSE_CUSTOM;

        	if (this.senseEntryCount == 0) {
        		// Sense変換未設定
        		conversion = SENSE_NO_CONVERSION;
        	}

        	if (this.senseEntryCount == 1) {
        		// Reads the single byte[] entry from senseList, so the list must hold at least one
        		// element when senseEntryCount is 1. The subclass index getters name the bytes for
        		// the entry and report sense keys and their convert-bit flags.
        		byte[] entrysense = (byte[]) this.getSenseList().get(0);
        		byte esk = entrysense[this.getINDEX_ENTRY_SK()];
        		byte ecb = entrysense[this.getINDEX_ENTRY_CONVERT_BIT()];
        		byte trsk = entrysense[this.getINDEX_REPORT_SK()];
        		byte crb = entrysense[this.getINDEX_REPORT_CONVERT_BIT()];

        		// エントリーSK=4、報告SK=6の変換設定
        		if ((((ecb & 0x80) != 0x80) && (esk == 4) && ((ecb & 0x40) == 0x40)
        				&& ((ecb & 0x20) == 0x20)) &&
        				(((crb & 0x80) != 0x80) && (trsk == 6) && ((crb & 0x40) == 0x40)
        						&& ((crb & 0x20) == 0x20))) {
        			// Reached only when entry SK is 4 and report SK is 6, and both convert-bit
        			// bytes have bit 7 clear with bits 6 and 5 set. Example: 0x60 or 0x7F pass,
        			// 0xE0 fails on bit 7, and 0x40 fails on bit 5.
        			conversion = SENSE_LINUX;
        		}
        		// エントリーSK=3、報告SK=4の変換設定
        		if ((((ecb & 0x80) != 0x80) && (esk == 3) && ((ecb & 0x40) == 0x40)
        				&& ((ecb & 0x20) == 0x20)) &&
        				(((crb & 0x80) != 0x80) && (trsk == 4) && ((crb & 0x40) == 0x40)
        						&& ((crb & 0x20) == 0x20))) {
        			// Uses the same bit test as the Linux case but with entry SK 3 and report SK
        			// 4. Because the entry SK differs, at most one of the two cases can match.
        			conversion = SENSE_WINDOWS;
        		}
        	}

        	TraceTool.
        		addMethodExitLog(this, methodName, new Object[] { new Integer(conversion)}, TraceTool.TRACE_LEVEL_FUNCTION);

            return conversion;
        }

        public int getCommandTimer(){
            return commandTimer;
        }
        public void setCommandTimer(int commandTimer){
            this.commandTimer = commandTimer;
        }
        public int getConflict(){
            // Returns only bit 0, so the value is 0 or 1.
            return veritasBit & 1;
        }
        public void setConflict(int conflict){
            // Clears bit 0 and ORs the argument in without masking, so conflict must be 0 or 1 to
            // leave the other bits alone. The cast back to byte keeps the low eight bits.
            veritasBit = (byte) ((veritasBit & 0xfe) | conflict);
        }
        public byte getDelayMode(){
            return delayMode;
        }
        public void setDelayMode(byte delayMode){
            this.delayMode = delayMode;
        }
        public byte getDelayValue(){
            return delayValue;
        }
        public void setDelayValue(byte delayValue){
            this.delayValue = delayValue;
        }
        public byte getInquiry(){
            return inquiry;
        }
        public void setInquiry(byte inquiry){
            this.inquiry = inquiry;
        }
        public int getLunChange(){
            return senseControl & 1;
        }
        public void setLunChange(int lunChange){
            // The argument is ORed in without masking; pass 0 or 1 so that only bit 0 changes.
            senseControl = (senseControl & 0xfffffffe) | lunChange;
        }
        public int getLunExpand(){
            // Returns the bit in place, 0 or 2, without shifting it down.
            return senseControl & 2;
        }
        public void setLunExpand(int lunExpand){
            // Expects 0 or 2, with the bit already in position; passing 1 would set bit 0, the LUN
            // change bit, instead.
            senseControl = (senseControl & 0xfffffffd) | lunExpand;
        }
        public String getProductID(){
            return productID;
        }
        public void setProductID(String productID){
            this.productID = productID;
        }
        public int getProtocolTimer(){
            return protocolTimer;
        }
        public void setProtocolTimer(int protocolTimer){
            this.protocolTimer = protocolTimer;
        }
        public int getSenseDelay(){
            return senseDelay;
        }
        public void setSenseDelay(int senseDelay){
            this.senseDelay = senseDelay;
        }
        public int getSenseEntryCount(){
            return senseEntryCount;
        }
        public void setSenseEntryCount(int senseEntryCount){
            this.senseEntryCount = senseEntryCount;
        }
        public List getSenseList(){
            return senseList;
        }
        public void setSenseList(List senseList){
            this.senseList = senseList;
        }
        public int getSccMode() {
            return sccMode;
        }
        public void setSccMode(int sccMode) {
            this.sccMode = sccMode;
        }
        public byte getUnitAttentionSC() {
            return unitAttentionSC;
        }
        public void setUnitAttentionSC(byte unitAttentionSC) {
            this.unitAttentionSC = unitAttentionSC;
        }
        public byte getUnitAttentionSS() {
            return unitAttentionSS;
        }
        public void setUnitAttentionSS(byte unitAttentionSS) {
            this.unitAttentionSS = unitAttentionSS;
        }
        public byte getUnitAttentionSK() {
            return unitAttentionSK;
        }
        public void setUnitAttentionSK(byte unitAttentionSK) {
            this.unitAttentionSK = unitAttentionSK;
        }
        public byte getStatus(){
            return status;
        }
        public void setStatus(byte status){
            this.status = status;
        }
        public int getSymmetric(){
            // Returns 0 or 0x10, the bit in place.
            return veritasBit & 0x10;
        }
        public void setSymmetric(int symmetric){
            // Expects 0 or 0x10. The mask 0xffffffef clears bit 4 before the OR.
            veritasBit = (byte) ((veritasBit & 0xffffffef) | symmetric);
        }
        public int getTimeout(){
            return timeout;
        }
        public void setTimeout(int timeout){
            this.timeout = timeout;
        }
        public int getUnique(){
            // Returns 0 or 0x80, the bit in place.
            return senseControl & 0x80;
        }
        public void setUnique(int unique){
            // Expects 0 or 0x80. The mask 0xffffff7f clears bit 7 before the OR.
            this.senseControl = (senseControl & 0xffffff7f) | unique;
        }
        public int getUseIPSec(){
            return useIPSec;
        }
        public void setUseIPSec(int useIPSec){
            this.useIPSec = useIPSec;
        }
        public String getVenderID(){
            return venderID;
        }
        public void setVenderID(String venderID){
            this.venderID = venderID;
        }
        public byte getVeritasBit(){
            return veritasBit;
        }
        public void setVeritasBit(byte veritasBit){
            this.veritasBit = veritasBit;
        }
        public byte getVersion(){
            return version;
        }
        public void setVersion(byte version){
            this.version = version;
        }
        public byte getVpd(){
            return vpd;
        }
        public void setVpd(byte vpd){
            this.vpd = vpd;
        }
        public int getSenseControl(){
            // Returns all the packed bits at once. There is no setter for the whole value, so
            // changes go through the per-bit setters.
            return senseControl;
        }

        /**
         * Subclasses give byte offsets within a sense entry array. getConversion uses only the SK
         * and convert-bit offsets; the SC and SS offsets are not read in this class.
         */
        public abstract int getINDEX_ENTRY_SK();
        public abstract int getINDEX_ENTRY_SC();
        public abstract int getINDEX_ENTRY_SS();
        public abstract int getINDEX_ENTRY_CONVERT_BIT();
        public abstract int getINDEX_REPORT_SK();
        public abstract int getINDEX_REPORT_SC();
        public abstract int getINDEX_REPORT_SS();
        public abstract int getINDEX_REPORT_CONVERT_BIT();
        }
}
