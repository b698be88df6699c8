/*
 * Builds and sends command 0x803B, which binds hosts and affinity groups to CA ports. The public
 * constructor wraps its single module, port and host list into a one-element path list through
 * toExparam(int, int, List). That overload delegates to toExparam(ArrayList) for the byte layout.
 * The result goes into the super call with an empty parameter, and then executeCMD runs.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public abstract class Orcaj3CMD_803B_Base extends CMCommand  {	
	/** コマンドコード */
	private static final String CMD_CODE = "803B";				
	
	private static final int INDEX_CA_MODULE_ID		= 0;		// ＣＡモジュール番号
	private static final int INDEX_PORT_NO			= 1;		// ＣＡポート番号																			
	private static final int INDEX_HOST_NO			= 2;		// ホスト番号＆AFG番号														

	/**
	 * Fixed number of host slots per port: each port record is always 4 header bytes plus 32
	 * four-byte slots, 132 bytes.
	 */
	private static final int COUNT_HOST_NUMBER		= 32;		// ホスト数（ＣＡポートあたり）	

	/**
	 * 各パス・ポートと、その配下にあるホストおよびAFG番号との関連付けを行う
	 * @param inet:対処装置名のホストＩＰ
	 * @param ca_module
	 * @param ca_port
	 * @param host_group
	 * @throws ETLException
	 */
	public Orcaj3CMD_803B_Base(InetAddress inet, int ca_module, int ca_port, List host_group) throws ETLException{
		// The extended parameter is built statically before the object exists; a host list longer
		// than 32 fails here with ETLException 9032.
		super(inet, Integer.parseInt(CMD_CODE, 16),new byte[0],toExparam(ca_module,ca_port,host_group));		
		String method = "Orcaj3CMD_803B_Base";

		Object[] args = new Object[] {inet,new Integer(ca_module),new Integer(ca_port), host_group};
		
		TraceTool.addMethodEntranceLog(this, method, args, TraceTool.TRACE_LEVEL_COMMON);
		super.executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
	}
		
	protected static byte[] toExparam(ArrayList path_port_host_group) throws ETLException {
		String method = "toExparam";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_803B_Base.class, method, new Object[] {path_port_host_group},
				TraceTool.TRACE_LEVEL_COMMON);

		ByteArrayOutputStream base = new ByteArrayOutputStream();
		// The count keeps only its low 16 bits, with bytes 2-3 zero; one port gives 01 00 00 00
		// followed by its 132-byte record, 136 bytes in all.
		int count_port = path_port_host_group.size();

		// ＣＡポートの数								
		base.write((byte) ((count_port >>> 0)  & 0xFF));	// ＣＡポートの数 [0]
		base.write((byte) ((count_port >>> 8)  & 0xFF));	// ＣＡポートの数 [1]
		base.write(0);										// ＣＡポートの数 [2]
		base.write(0);										// ＣＡポートの数 [3]
		
		for(int i = 0; i < count_port; i++) {
			// ＣＡポート経路毎のホスト番号＆AFG番号
			ArrayList array = (ArrayList)path_port_host_group.get(i);

			// Module and port numbers keep only their low byte.
			base.write((byte)( 0xFF &((Integer)array.get(INDEX_CA_MODULE_ID)).intValue()  ));		// ＣＡモジュール番号
			base.write((byte)( 0xFF &((Integer)array.get(INDEX_PORT_NO)).intValue() ));							// ＣＡポート番号
			base.write(0);										//Reserved
			base.write(0);										//Reserved
			
			// Must be null or an ArrayList of int[] pairs {host number, AFG number}; the public
			// constructor's List is cast here, so it must be an ArrayList at runtime.
			ArrayList array2 = (ArrayList)array.get(INDEX_HOST_NO);

			if(array2 != null) {
				if(array2.size() > COUNT_HOST_NUMBER ) {
					throw new ETLException(9032, new Object[]{"Invalid parameter: Host No & Affinity Group No list size (" + array2.size() + ")", method});
				}

				// Filled slots are written in list order, with each number's low 16 bits
				// little-endian, and the remaining slots get FF FF FF FF; with two hosts, 30 slots
				// are padded.
				for(int j = 0; j < COUNT_HOST_NUMBER; j++) {
					//各ＣＡポートのホスト数分、ループさせ、設定/未設定を判定して、設定済のホスト番号＆AFG番号を設定する。
					if(j < array2.size()) {
						int[] array3 = (int[])array2.get(j);

						int host_no = array3[0];
						base.write(0xFF & (host_no >>> 0));
						base.write(0xFF & (host_no >>> 8));
						//Host No ：　設定有無を、(0xFF：未設定、0以上の値：設定済）
						
						int afg_no = array3[1];
						base.write(0xFF & (afg_no >>> 0));
						base.write(0xFF & (afg_no >>> 8));
						//AFG No ：　設定有無を、(0xFF：未設定、0以上の値：設定済）
					} else {
						//最大数（32）に至るまで、未設定値（0xFF）を設定する。
						base.write((byte) 0xFF);
						base.write((byte) 0xFF);

						base.write((byte) 0xFF);
						base.write((byte) 0xFF);
					}
				}
			} else {
				// 全て未設定値（0xFF）固定設定
				for(int j = 0; j < COUNT_HOST_NUMBER; j++) {
					base.write((byte) 0xFF);
					base.write((byte) 0xFF);

					base.write((byte) 0xFF);
					base.write((byte) 0xFF);
				}
			}
		}
		TraceTool.addMethodExitLog(Orcaj3CMD_803B_Base.class, method, new Object[]{base.toByteArray()},
				TraceTool.TRACE_LEVEL_COMMON);

		return base.toByteArray();

	}
	
	protected static byte[] toExparam(int ca_module, int ca_port, List host_group) throws ETLException {
		String method = "toExparam";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_803B_Base.class, method, new Object[] {new Integer(ca_module),new Integer(ca_port), host_group}, TraceTool.TRACE_LEVEL_COMMON);

		// Builds the one-port record in the order the INDEX_ constants expect: module, port, host
		// list.
		ArrayList port = new ArrayList(0);
		port.add(new Integer(ca_module));
		port.add(new Integer(ca_port));
		port.add(host_group);

		ArrayList path = new ArrayList(0);
		path.add(port);

		byte[] buff = toExparam(path);

		TraceTool.addMethodExitLog(Orcaj3CMD_803B_Base.class, method, new Object[]{buff}, TraceTool.TRACE_LEVEL_COMMON);

		return buff;
	}
}
