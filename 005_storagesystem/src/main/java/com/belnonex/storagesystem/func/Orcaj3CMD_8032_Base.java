/*
 * Builds and sends command code 0x8032, which carries a list of LU records, each with encryption
 * settings and up to 16 SLU entries, as a little-endian extended parameter. The constructor passes
 * toExParamByte's output straight into the CMCommand super call along with an empty parameter. For
 * that reason every builder is static and runs before the object exists, and the constructor then
 * calls executeCMD. toExParamByte writes an 8-byte header and hands each LU to cnvLU_Info, which
 * hands its SLU list to cnvSLU_Info. Each layer returns a byte array that its caller appends in
 * order.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3EncryptionDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

public abstract class Orcaj3CMD_8032_Base extends CMCommand implements Orcaj3EncryptionDefines{	
	/** SLU数（最大値） */
	private static final int COUNT_SLU						= 16;			
	/** コマンドコード */
	private static final String CMD_CODE = "8032";
	/** 暗号化有効/無効フラグ */
	private static final int LENGTH_ENCRYPT_FLAG					= 1;
	
	/**
	 * Positions of the values inside one LU record list; entries 0 to 5 must be Integer and entry
	 * 6 an ArrayList of SLU lists, or the casts in cnvLU_Info fail and are wrapped as ETLException
	 * 9002.
	 */
	private static final int INDEX_LU_LU_NO						= 0;				//LU番号
	private static final int INDEX_LU_LU_TYPE						= 1;				//LUタイプ（予備）
	private static final int INDEX_LU_ENCRYPT_FLAG					= 2;				//暗号化有効/無効フラグ
	private static final int INDEX_LU_TYPE_INDEX					= 3;				//暗号化種別
	private static final int INDEX_LU_MLU_MODE						= 4;				//MLUモード
	private static final int INDEX_LU_SLU_CYLINDER_COUNT			= 5;				//SLUシリンダ数
	
	private static final int INDEX_LU_SLU_INFO					= 6;				//SLU情報

	/**
	 * Positions inside one SLU list: entries 0 to 3 must be Integer and entries 4 to 6 Long,
	 * matching the casts in cnvSLU_Info.
	 */
	private static final int INDEX_SLU_SLU_NO						= 0;				//SLU番号
	private static final int INDEX_SLU_RLU_NO						= 1;				//RLU番号
	private static final int INDEX_SLU_OLU_NO						= 2;				//OLU番号
	private static final int INDEX_SLU_MLU_NO						= 3;				//MLU番号
	private static final int INDEX_SLU_START_LBA					= 4;				//SLU開始LBA
	private static final int INDEX_SLU_SLBA_COUNT					= 5;				//SLU SLBA数
	private static final int INDEX_SLU_VIRTUAL_LBA_COUNT			= 6;				//SLU Virtual LBA数
	
	public Orcaj3CMD_8032_Base(InetAddress inet , ArrayList lu_info_list ) throws ETLException {
		// The extended parameter is built inside the super call, before this object exists, which
		// is why the builders are static; a build failure throws ETLException and no command
		// object is created.
		super(inet, Integer.parseInt(CMD_CODE, 16),new byte[0],toExParamByte(lu_info_list));
		
		String method = "Orcaj3CMD_8032_Base";
		Object[] args = new Object[]{inet,lu_info_list};
		TraceTool.addMethodEntranceLog(this,  method, args, TraceTool.TRACE_LEVEL_COMMON);	
        	// Runs only after the super constructor has received the address, the command code and
        	// both byte arrays.
        	super.executeCMD(CMD_CODE);	
		TraceTool.addMethodExitLog(this,  method, null, TraceTool.TRACE_LEVEL_COMMON);
	}
	
	/**
	 * 拡張パラメータ用byte列を生成します。<br>
	 * @param lu_info_list
	 * @return
	 * @throws ETLException
	 */
	protected static byte[] toExParamByte(ArrayList lu_info_list) throws ETLException {
		String method = "toExParamByte";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_8032_Base.class, method, new Object[] {lu_info_list},TraceTool.TRACE_LEVEL_COMMON);
		try {
			ByteArrayOutputStream base = new ByteArrayOutputStream();

			// Header is 8 bytes: the LU count as a 4-byte little-endian value, then 4 zero bytes;
			// for example 2 LUs give 02 00 00 00 00 00 00 00 followed by two 528-byte LU records,
			// 1064 bytes in all.
			int count_lu = lu_info_list.size();
			base.write((byte) ((count_lu >>> 0)  & 0xFF));	// LU数 (little endian) [0] 
			base.write((byte) ((count_lu >>> 8)  & 0xFF));	// LU数 (little endian) [1]
			base.write((byte) ((count_lu >>> 16) & 0xFF));	// LU数 (little endian) [2]
			base.write((byte) ((count_lu >>> 24) & 0xFF));	// LU数 (little endian) [3]
			base.write(0);																				// Reserve[0]
			base.write(0);																				// Reserve[1]
			base.write(0);																				// Reserve[2]
			base.write(0);																				// Reserve[3]

			// Each element must itself be an ArrayList laid out as the INDEX_LU_ constants
			// describe; records are appended in list order.
			for(int i = 0; i < lu_info_list.size(); i++) {
				base.write(cnvLU_Info((ArrayList) lu_info_list.get(i)));
			}
			TraceTool.addMethodExitLog(Orcaj3CMD_8032_Base.class, method, new Object[]{base.toByteArray()},TraceTool.TRACE_LEVEL_COMMON);
			return base.toByteArray();
		} catch(ETLException e) {
			throw e;
		} catch(IOException e) {
			throw new ETLException(9002, new Object[]{e, method});
		} catch(Exception e) {
			throw new ETLException(9002, new Object[]{e, method});
		}
	}
	/**
	 * LU情報を構築します。
	 * @param LU_Info ：LU情報
	 * @return
	 * @throws ETLException
	 */
	protected static byte[] cnvLU_Info(ArrayList LU_Info) throws ETLException {
		
		String method = "cnvLU_Info";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_8032_Base.class, method, new Object[] {LU_Info},TraceTool.TRACE_LEVEL_COMMON);
		try {
			ByteArrayOutputStream base = new ByteArrayOutputStream();			

			// LU number keeps only its low 16 bits, little-endian; a value of 0x10203 is written
			// as 03 02.
			int lu_no = ((Integer)LU_Info.get(INDEX_LU_LU_NO)).intValue();
			base.write(0xFF & (lu_no >>> 0));
			base.write(0xFF & (lu_no >>> 8));

			// LU type, encryption type index and MLU mode each keep only their low byte.
			base.write(0xFF & (((Integer)LU_Info.get(INDEX_LU_LU_TYPE)).intValue() >>> 0));
			// Copies LENGTH_ENCRYPT_FLAG bytes of the converted flag, so the flag occupies exactly
			// one byte at offset 3 of the LU record.
			base.write(Endian.convertIntToLittleEndian(((Integer)LU_Info.get(INDEX_LU_ENCRYPT_FLAG)).intValue(),LENGTH_ENCRYPT_FLAG),0,LENGTH_ENCRYPT_FLAG);		//暗号化有効/無効フラグ
			base.write(0xFF & (((Integer)LU_Info.get(INDEX_LU_TYPE_INDEX)).intValue() >>> 0));
			base.write(0xFF & (((Integer)LU_Info.get(INDEX_LU_MLU_MODE)).intValue() >>> 0));
			
			// Two zero bytes place the cylinder count at offset 8 and the SLU count at offset 12,
			// with the SLU block starting at offset 16.
			base.write(0);
			base.write(0);
			
			int cylinder = ((Integer)LU_Info.get(INDEX_LU_SLU_CYLINDER_COUNT)).intValue();
			base.write(0xFF & (cylinder >>> 0));
			base.write(0xFF & (cylinder >>> 8));
			base.write(0xFF & (cylinder >>> 16));
			base.write(0xFF & (cylinder >>> 24));
			
			// The count written here is the real list size, while the SLU block that follows is
			// always padded to 16 entries; a list longer than 16 makes cnvSLU_Info throw 9032, so
			// nothing is returned.
			ArrayList LU_Info_List_slu = (ArrayList) LU_Info.get(INDEX_LU_SLU_INFO);
			int SLU_Info_List_Size = LU_Info_List_slu.size();
			base.write(0xFF & (SLU_Info_List_Size >>> 0));
			base.write(0xFF & (SLU_Info_List_Size >>> 8));
			base.write(0xFF & (SLU_Info_List_Size >>> 16));
			base.write(0xFF & (SLU_Info_List_Size >>> 24));
			base.write(cnvSLU_Info(LU_Info_List_slu));//SLUの情報構築
			
			TraceTool.addMethodExitLog(Orcaj3CMD_8032_Base.class, method, new Object[]{base.toByteArray()},TraceTool.TRACE_LEVEL_COMMON);
			return base.toByteArray();

		} catch(ETLException e) {
			throw e;
		} catch(IOException e) {
			throw new ETLException(9002, new Object[]{e, method});
		} catch(Exception e) {
			throw new ETLException(9002, new Object[]{e, method});
		}
	}
	/**
	 * SLU情報を構築します。
	 * @param SLU_Info ：SLU情報リスト
	 * @return
	 * @throws ETLException
	 */
	protected static byte[] cnvSLU_Info(ArrayList SLU_Info) throws ETLException {
		String method = "cnvSLU_Info";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_8032_Base.class, method, new Object[] {SLU_Info},TraceTool.TRACE_LEVEL_COMMON);
		ByteArrayOutputStream base = new ByteArrayOutputStream();
		try {
			// The check comes before any writing, so an oversized list fails with ETLException
			// 9032, which the first catch rethrows unchanged instead of wrapping as 9002.
			if(SLU_Info.size() > COUNT_SLU ) {
				throw new ETLException(9032, new Object[]{"Invalid parameter: SLU Info size (" + SLU_Info.size() + ")", method});
			}

			for(int i = 0; i < SLU_Info.size(); i++) {
				// Each SLU entry is 32 bytes: four 16-bit numbers (SLU, RLU, OLU, MLU) followed by
				// three 64-bit values (start LBA, SLBA count, virtual LBA count), all
				// little-endian.
				ArrayList array = (ArrayList)SLU_Info.get(i);

				int slu_no = ((Integer)array.get(INDEX_SLU_SLU_NO)).intValue();
				base.write(0xFF & (slu_no >>> 0));
				base.write(0xFF & (slu_no >>> 8));
				
				int rlu_no = ((Integer)array.get(INDEX_SLU_RLU_NO)).intValue();
				base.write(0xFF & (rlu_no >>> 0));
				base.write(0xFF & (rlu_no >>> 8));
				
				int olu_no = ((Integer)array.get(INDEX_SLU_OLU_NO)).intValue();
				base.write(0xFF & (olu_no >>> 0));
				base.write(0xFF & (olu_no >>> 8));
				
				int mlu_no = ((Integer)array.get(INDEX_SLU_MLU_NO)).intValue();
				base.write(0xFF & (mlu_no >>> 0));
				base.write(0xFF & (mlu_no >>> 8));

				// Long values are written byte by byte starting from the lowest, so a start LBA of
				// 0x100 becomes 00 01 00 00 00 00 00 00.
				long start_lba = ((Long)array.get(INDEX_SLU_START_LBA)).longValue();
				base.write((int) (0xFF & (start_lba >>> 0)));
				base.write((int) (0xFF & (start_lba >>> 8)));
				base.write((int) (0xFF & (start_lba >>> 16)));
				base.write((int) (0xFF & (start_lba >>> 24)));
				base.write((int) (0xFF & (start_lba >>> 32)));
				base.write((int) (0xFF & (start_lba >>> 40)));
				base.write((int) (0xFF & (start_lba >>> 48)));
				base.write((int) (0xFF & (start_lba >>> 56)));

				long slba_count = ((Long)array.get(INDEX_SLU_SLBA_COUNT)).longValue();
				base.write((int) (0xFF & (slba_count >>> 0)));
				base.write((int) (0xFF & (slba_count >>> 8)));
				base.write((int) (0xFF & (slba_count >>> 16)));
				base.write((int) (0xFF & (slba_count >>> 24)));
				base.write((int) (0xFF & (slba_count >>> 32)));
				base.write((int) (0xFF & (slba_count >>> 40)));
				base.write((int) (0xFF & (slba_count >>> 48)));
				base.write((int) (0xFF & (slba_count >>> 56)));

				long arike_count = ((Long)array.get(INDEX_SLU_VIRTUAL_LBA_COUNT)).longValue();
				base.write((int) (0xFF & (arike_count >>> 0)));
				base.write((int) (0xFF & (arike_count >>> 8)));
				base.write((int) (0xFF & (arike_count >>> 16)));
				base.write((int) (0xFF & (arike_count >>> 24)));
				base.write((int) (0xFF & (arike_count >>> 32)));
				base.write((int) (0xFF & (arike_count >>> 40)));
				base.write((int) (0xFF & (arike_count >>> 48)));
				base.write((int) (0xFF & (arike_count >>> 56)));
			}

			// Pads up to COUNT_SLU entries with all-0xFF 32-byte blocks; for 3 SLUs this writes 13
			// blocks, 416 bytes, giving 96 + 416 = 512.
			for(int i = 0; i < COUNT_SLU - SLU_Info.size(); i++) {
				byte[] buff = new byte[32];
				for(int j = 0; j < buff.length; j++) {
					buff[j] = (byte) 0xFF;
				}
				base.write(buff);
			}
		} catch(ETLException e) {
			throw e;
		} catch(IOException e) {
			throw new ETLException(9002, new Object[]{e, method});
		} catch(Exception e) {
			throw new ETLException(9002, new Object[]{e, method});
		}
		// Exit trace and return sit outside the try, so they run only after every write has
		// succeeded.
		TraceTool.addMethodExitLog(Orcaj3CMD_8032_Base.class, method, new Object[]{base.toByteArray()},TraceTool.TRACE_LEVEL_COMMON);
		return base.toByteArray();
	}
}
