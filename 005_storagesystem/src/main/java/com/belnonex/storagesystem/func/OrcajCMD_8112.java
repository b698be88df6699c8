/*
 * Encodes power saving mode settings for command 0x8112 and executes the command at the SV address
 * from the constructor. The parameter holds a two-byte little-endian entry count and six reserved
 * zeros. Eight bytes follow per entry: IP_Index as two little-endian bytes, Mode Group and
 * Detailed Power Saving Mode as one byte each, and four reserved zeros. Each entry is an ArrayList
 * holding three Integers in that order.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * 省電力モードの設定を行う実装クラス
 *
 */
public class OrcajCMD_8112 extends CMCommand	
						   implements	OrcajEcologyModeDefines{

    /** コマンドコード */
    private static final String CMD_CODE = "8112";
    
	/**
	 * コンストラクタ
	 * @param svIp SV_IPアドレス
	 * @param arrayList 省電力モードグループ
	 * @throws ETLException ETLException
	 */

	public OrcajCMD_8112(InetAddress svIp, ArrayList arrayList) throws ETLException {
		// toExParamByte declares no checked exception, so a wrong element type or a short entry
		// surfaces as a runtime exception, raised before the entrance log.
		super(svIp,
			  Integer.parseInt(CMD_CODE,16),
			  new byte[0],
			  toExParamByte(arrayList)
			 );
		String METHOD_NAME = "OrcajCMD_8112";
		TraceTool.addMethodEntranceLog(this,METHOD_NAME,new Object[]{svIp,arrayList},TraceTool.TRACE_LEVEL_COMMON);
		//コマンド実行
		super.executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this,METHOD_NAME,null,TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * 拡張パラメタをバイト配列に変換する<br>
	 * @param arrayList 省電力モードグループ
	 * @return 拡張パラメタ
	 */
	protected static byte[] toExParamByte(ArrayList arrayList) {
		String METHOD_NAME = "OrcajCMD_8112";
    	TraceTool.addMethodEntranceLog(OrcajCMD_8112.class,METHOD_NAME,new Object[]{arrayList},TraceTool.TRACE_LEVEL_COMMON);
    	
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();

    	byte[] bytes;
    	
    	// 対象数の設定
        bytes = Endian.convertIntToLittleEndian(arrayList.size(),2);
        // Two entries give 02 00; the total length is 8 bytes plus 8 per entry, so two entries
        // make 24 bytes.
        baos.write(bytes,0,bytes.length);// LeastByte

    	 
    	 // 予約 0x00h 6bytes 
    	 for( int j = 0; j < 6; j++ ){
    	 	baos.write(0);
    	 }
    	 
    	 for( int i = 0; i < arrayList.size(); i++ ){
    		 ArrayList array = (ArrayList)arrayList.get(i);
    		 
    		 // IP_Index 16bit
        	 bytes = Endian.convertIntToLittleEndian((Integer)array.get(0),2);
        	 // The next two writes use write(int), which keeps only the low 8 bits, so a Mode
        	 // Group of 0x101 is sent as 0x01.
        	 baos.write(bytes,0,bytes.length);// LeastByte

    		 // Mode Group
        	 baos.write(((Integer)array.get(1)).intValue());
        	 
        	 // Detailed Power Saving Mode
        	 baos.write(((Integer)array.get(2)).intValue());
        	 
        	 // 予約 0x00h 4bytes
        	 for( int j = 0; j < 4; j++ ){
        	 	// These four zeros pad each entry to eight bytes, so entry k starts at offset 8 +
        	 	// 8k.
        	 	baos.write(0);
        	 }
    	 }
    	TraceTool.addMethodExitLog(OrcajCMD_8112.class,METHOD_NAME,new Object[]{baos.toByteArray()},TraceTool.TRACE_LEVEL_COMMON);
    	return baos.toByteArray();
	}
}
