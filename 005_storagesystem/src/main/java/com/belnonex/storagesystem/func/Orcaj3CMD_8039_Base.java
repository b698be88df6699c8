/*
 * Builds and sends command 0x8039, which registers host WWNs. toExParam turns a list of up to 256
 * [host number, affinity group number, WWN] lists into a fixed-size buffer. It is built statically
 * in the super call, with an empty parameter, before executeCMD runs.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3HostWWNDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

public abstract class Orcaj3CMD_8039_Base extends CMCommand implements Orcaj3HostWWNDefines{
		
	/** コマンドコード */
	private static final String CMD_CODE = "8039";
	public Orcaj3CMD_8039_Base(InetAddress inet , ArrayList list ) throws ETLException {
	super(inet, Integer.parseInt(CMD_CODE, 16), new byte[0],toExParam(list));
	
	
	String method = "Orcaj3CMD_8039_Base";
	Object[] args = new Object[] {inet, list};
	TraceTool.addMethodEntranceLog(this, method, args, TraceTool.TRACE_LEVEL_COMMON);
    super.executeCMD(CMD_CODE);
	TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
	}
/**
 * 拡張ﾊﾟﾗﾒｰﾀ用byte列を生成します。<br>
 * @param HostWWNinfo
 * @return
 * @throws ETLException
 */
protected static byte[] toExParam(ArrayList HostWWNinfo) throws ETLException {
	String method = "toExParam";
	TraceTool.addMethodEntranceLog(Orcaj3CMD_8039_Base.class, method, new Object[] {HostWWNinfo}, TraceTool.TRACE_LEVEL_COMMON);

	int count_host = HostWWNinfo.size();

	// More than 256 hosts fails with ETLException 9032 before the buffer is allocated; 256 itself
	// fits in the two count bytes as 00 01.
	if(count_host > 256) {
		throw new ETLException(9032, new Object[]{"Invalid parameter: Registed HostWWN (" + count_host + ")", method});
	}
	// ホスト数(4byte) + ホストテーブル(12byte × ホスト数)
	byte[] buff = new byte[12 * count_host + 4];

	// The count takes two bytes, low byte first, and bytes 2-3 stay zero.
	buff[0] = (byte) ((count_host >>> 0) & 0xFF);
	buff[1] = (byte) ((count_host >>> 8) & 0xFF);
	buff[2] = 0x00;				//Reserved
	buff[3] = 0x00;				//Reserved

	for(int i = 0; i < HostWWNinfo.size(); i++) {		
		// Entry i starts at 4 + 12·i, so with 3 hosts the buffer is 40 bytes and the last entry
		// starts at 28.
		final int offset = 4 + 12 * i;
		ArrayList array = (ArrayList)HostWWNinfo.get(i);
		
		// Entries 0 and 1 must be Integer and entry 2 a Long; a wrong type or a short list throws
		// a runtime exception, which this method does not catch.
		int host_no = ((Integer)array.get(0)).intValue();		
		buff[offset+0] = (byte) ((host_no >>> 0) & 0xFF);
		buff[offset+1] = (byte) ((host_no >>> 8) & 0xFF);	//Host No
		
		int afg_no = ((Integer)array.get(1)).intValue();
		buff[offset+2] = (byte) ((afg_no >>> 0) & 0xFF);
		buff[offset+3] = (byte) ((afg_no >>> 8) & 0xFF);		//AFG No

		// Unlike the numbers above, the WWN is written most significant byte first, so
		// 0x1122334455667788 is stored as 11 22 33 44 55 66 77 88.
		long wwn = ((Long)array.get(2)).longValue();
        buff[offset+4] = (byte) (0xFF & (wwn >>> 56));
		buff[offset+5] = (byte) (0xFF & (wwn >>> 48));
		buff[offset+6] = (byte) (0xFF & (wwn >>> 40));
		buff[offset+7] = (byte) (0xFF & (wwn >>> 32));
		buff[offset+8] = (byte) (0xFF & (wwn >>> 24));
		buff[offset+9] = (byte) (0xFF & (wwn >>> 16));
		buff[offset+10] = (byte) (0xFF & (wwn >>> 8));
		buff[offset+11] = (byte) (0xFF & (wwn >>> 0));							//WWN
	}
	TraceTool.addMethodExitLog(Orcaj3CMD_8039_Base.class, method, new Object[]{buff}, TraceTool.TRACE_LEVEL_COMMON);
	return buff;
}
}
