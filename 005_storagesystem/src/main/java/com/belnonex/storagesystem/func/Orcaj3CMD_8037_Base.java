/*
 * Builds and sends command 0x8037, which sets affinity groups; each group is a header, a 16-byte
 * name and a 512-entry LUN mapping table. toParamByte produces the 8-byte parameter that selects
 * all-group or single-group mode. toExParamByte produces the matching extended parameter from
 * getAffinityGroup records. The constructor always passes mode 0 (MODE_ALL_LUN_MAPPING) to both,
 * so its list must hold exactly 264 group lists, and it then calls executeCMD.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

public abstract class Orcaj3CMD_8037_Base extends CMCommand{	
	/** コマンドコード */
	private static final String CMD_CODE = "8037";
	
	/**
	 * Positions inside one affinity group list: entries 0, 1, 3 and 4 must be Integer, entry 2 a
	 * String or null, and entry 5 an int[] mapping table.
	 */
	private static final int INDEX_AFFINITY_GROUP_NO		= 0;	// Affinity Group No
	private static final int INDEX_USAGE					= 1;	// Usage
	private static final int INDEX_AFFINITY_GROUP_NAME	= 2;	// Affinity Group Name
	private static final int INDEX_PREVIOUS_NO			= 3;	// Previous No
	private static final int INDEX_NEXT_NO				= 4;	// Next Affinity Group No
	private static final int INDEX_MAPPING				= 5;	// Mapping table
	
	/** LUN モード : 全CA mapping */
	public static final int MODE_ALL_LUN_MAPPING = 0;
	/** LUN モード : １CA mapping */
	public static final int MODE_ONE_LUN_MAPPING = 1;
	
	/** Usage : on */
	public static final int USAGE_ON = 0x0080;
	/** Usage : off */
	public static final int USAGE_OFF = 0x0000;
	
	/**
	 * Number of affinity groups: valid single-group numbers run from 0 to 263, and all-group mode
	 * needs exactly this many lists.
	 */
	private static final int MAX_AFFINITY_GROUP = 264;	
	
	/**
	 * Slots in each mapping table; getAffinityGroup pads shorter tables with 0xFFFF and rejects
	 * longer ones, so each table takes 1024 bytes.
	 */
	private static final int COUNT_MAPPING = 512;
	
	public Orcaj3CMD_8037_Base(InetAddress inet ,ArrayList fcAFGValue) throws ETLException {
		// Both parameter arrays are built statically before the object exists, with mode 0 and
		// group number 0; in that mode the group number is neither checked nor written.
		super(inet, Integer.parseInt(CMD_CODE, 16),toParamByte(0,0),toExParamByte(0,fcAFGValue));
		
		
		String method = "Orcaj3CMD_8037_Base";
		Object[] args = new Object[]{inet,fcAFGValue};
		TraceTool.addMethodEntranceLog(this, method, args, TraceTool.TRACE_LEVEL_COMMON);		
        super.executeCMD(CMD_CODE);		
		TraceTool.addMethodExitLog(this,  method, null, TraceTool.TRACE_LEVEL_COMMON);
	}
	protected static byte[] toParamByte(int lun_mode, int array_afg_no) throws ETLException {

		String method = "toParamByte";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_8037_Base.class, method, new Object[] {new Integer(lun_mode),new Integer(array_afg_no)},TraceTool.TRACE_LEVEL_COMMON);
		if(lun_mode==MODE_ONE_LUN_MAPPING){
			// The range check applies only in single-group mode.
			if(0 > array_afg_no || MAX_AFFINITY_GROUP <= array_afg_no) {
				throw new ETLException(9032, new Object[]{"Invalid Array Index Affinity Group Number.(" + array_afg_no + ")", method});
			}
		}
		// Parameter layout: byte 0 is the mode, byte 1 zero, bytes 2-3 the group number
		// little-endian in single-group mode or FF FF otherwise, and bytes 4-7 zero; mode 1 with
		// group 3 gives 01 00 03 00 00 00 00 00.
		byte[] buff = new byte[8];
		buff[0] = (byte) (lun_mode &0xFF);
		buff[1] = (byte) 0;
		if(lun_mode == MODE_ONE_LUN_MAPPING){
			buff[2] = (byte) ((array_afg_no >>>  0) & 0xFF);		//Affinity Group番号
			buff[3] = (byte) ((array_afg_no >>>  8) & 0xFF);
		}else{
			buff[2] = (byte) 0xFF;
			buff[3] = (byte) 0xFF;
		}
		buff[4] = 0;
		buff[5] = 0;
		buff[6] = 0;											
		buff[7] = 0;											

		TraceTool.addMethodExitLog(Orcaj3CMD_8037_Base.class, method, new Object[]{buff},TraceTool.TRACE_LEVEL_COMMON);
		return buff;
	}
	
	/**
	 * 拡張パラメータ用byte列を生成します。<br>
	 * @param afg_flag - 0:all mapping 1:one mapping
	 * @param array_afg_list - Affinity Group情報
	 * @return
	 * @throws ETLException
	 */
	protected static byte[] toExParamByte(int afg_flag ,ArrayList array_afg_list) throws ETLException {
		String method = "toExParamByte";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_8037_Base.class, method, new Object[] {new Integer(afg_flag), array_afg_list},TraceTool.TRACE_LEVEL_COMMON);

		ByteArrayOutputStream base = new ByteArrayOutputStream();

		try {
			// In single-group mode array_afg_list is one group's list itself, not a list of lists;
			// in all-group mode it holds 264 group lists, giving 264 × 1048 = 276672 bytes.
			if(afg_flag == MODE_ONE_LUN_MAPPING){
				//LUN1つのみmapping設定
				base.write(getAffinityGroup(array_afg_list));
			}else if( afg_flag == MODE_ALL_LUN_MAPPING) {
				//全LUNのmapping設定
				if(array_afg_list.size() != MAX_AFFINITY_GROUP) {
					throw new ETLException(9032, new Object[]{"Invalid Array Size Affinity Group list size.(" + array_afg_list.size() + ")", method});
				}
				for(int i = 0; i < array_afg_list.size(); i++) {
					base.write(getAffinityGroup((ArrayList) array_afg_list.get(i)));
				}
			}else{
				// Any other flag leaves the stream empty, so an empty array is returned.
				base.reset();
			}
		}
		catch(ETLException e){
			throw e;
		}
		catch(IOException e) {
			throw new ETLException(9002, new Object[]{e, method});
		}
	TraceTool.addMethodExitLog(Orcaj3CMD_8037_Base.class, method, new Object[]{base.toByteArray()},TraceTool.TRACE_LEVEL_COMMON);
	return base.toByteArray();
	}
	/**
	 * Affinity Group情報を生成します。
	 * @param array_afg_list：Affinity Group情報
	 * @return Affinity Groupを生成したﾊﾞｲﾄ配列
	 * @throws ETLException
	 */
	protected static byte[] getAffinityGroup(ArrayList array_afg_list)throws ETLException{
		String method = "getAffinityGroup";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_8037_Base.class, method, new Object[] {array_afg_list},TraceTool.TRACE_LEVEL_COMMON);
		ByteArrayOutputStream base = new ByteArrayOutputStream();	
		
		try {

			// Each group record is 1048 bytes: number (2), usage (1), zero (1), name (16),
			// previous and next numbers (2 each), and the mapping table (1024).
			int afg_no = ((Integer)array_afg_list.get(INDEX_AFFINITY_GROUP_NO)).intValue();
			base.write(0xFF & (afg_no >>> 0));						//Affinity Group No
			base.write(0xFF & (afg_no >>> 8));

			// Usage keeps only its low byte, so USAGE_ON is written as 0x80.
			base.write(0xFF & ((Integer)array_afg_list.get(INDEX_USAGE)).intValue());
			base.write(0x00);				//Reserved

			if(array_afg_list.get(INDEX_AFFINITY_GROUP_NAME) != null) {
				// Name bytes use the platform default charset, are cut to 16 bytes and
				// zero-padded, so a 6-byte name is followed by 10 zero bytes; a null name gives 16
				// zero bytes.
				byte[] name = ((String)array_afg_list.get(INDEX_AFFINITY_GROUP_NAME)).getBytes();
				byte[] afg_name = new byte[16];
				int length = 0;
				if(name.length <= afg_name.length) {
					length = name.length;
				} else {
					length = afg_name.length;
				}
				for(int i = 0; i < length; i++) {
					afg_name[i] = name[i];
				}
				base.write(afg_name);
			} else {
				base.write(new byte[] {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
										0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});	
			}
			
			int previous_no = ((Integer)array_afg_list.get(INDEX_PREVIOUS_NO)).intValue();	
			base.write(0xFF & (previous_no >>> 0));
			base.write(0xFF & (previous_no >>> 8));						

			int next_no = ((Integer)array_afg_list.get(INDEX_NEXT_NO)).intValue();							
			base.write(0xFF & (next_no >>> 0));
			base.write(0xFF & (next_no >>> 8));
			
			int mapping[] =  (int[])array_afg_list.get(INDEX_MAPPING);

			// Checked after the header and name are already written, but the exception discards
			// the whole stream.
			if(mapping.length > COUNT_MAPPING) {
				throw new ETLException(9032, new Object[]{"Invalid Array Size Mapping table size.(" + mapping.length + ")", method});
			}
			
			int index = 16;
			// Each mapping entry keeps its low 16 bits little-endian; the loop below then fills
			// unused slots up to 512 with FF FF.
			for(int i=0; i<mapping.length; i++) {
				base.write(0xFF & (mapping[i] >>> 0));
				base.write(0xFF & (mapping[i] >>> 8));
				index +=2;
			}
			for(int i = 0; i < (COUNT_MAPPING - mapping.length); i++ ){
				base.write((byte)0xFF);
				base.write((byte)0xFF);
			}
		}
		catch(ETLException e ){
			throw e;	
		}
		catch(IOException e) {
			throw new ETLException(9002, new Object[]{e, method});
		}
		TraceTool.addMethodExitLog(Orcaj3CMD_8037_Base.class, method, new Object[]{base.toByteArray()},TraceTool.TRACE_LEVEL_COMMON);
	return base.toByteArray();
	}
}
