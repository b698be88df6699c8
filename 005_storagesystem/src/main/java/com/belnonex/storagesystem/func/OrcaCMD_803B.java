/*
 * Builds the extended parameter for CM command 0x803B, which assigns host numbers to affinity
 * group numbers on a CA module port, and runs it from the constructor. The constructor calls the
 * three-argument toExparam. That overload wraps its arguments into a one-entry list and hands it
 * to the list overload. The list overload writes a 2-byte entry count and 2 reserved bytes. For
 * each entry it then writes a 4-byte header and exactly 64 four-byte host/group slots, padding
 * unused ones with 0xFF.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * ホストNO.とアフィニティグループNO.の設定.
 * <p>
 * Class Name : OrcaCMD_803B
 * <p>
 * CM Command Code : 803B
 */
public class OrcaCMD_803B extends CMCommand {

	/**
	 * コマンドコード.
	 */
	private static final String CMD_CODE = "803B";

	/**
	 * CAモジュールID.
	 */
	private static final int INDEX_CA_MODULE_ID = 0;

	/**
	 * ポートNo.
	 */
	private static final int INDEX_PORT_NO = 1;

	/**
	 * ホストNo.とアフィニティグループNo.のリスト.
	 */
	private static final int INDEX_HOST_NO = 2;

	/**
	 * ホストNo.とアフィニティグループNo.の組み合わせ数.
	 */
	private static final int COUNT_HOST_NUMBER = 64;

	/**
	 * コンストラクタ.
	 * 
	 * @param address
	 *            IPアドレス
	 * @param caModuleID
	 *            CAモジュールID
	 * @param portNumber
	 *            ポートNo.
	 * @param hostNumberAndAffinityNumber
	 *            ホストNo.とアフィニティグループNo.
	 * @throws ETLException
	 *             ETL例外
	 */
	public OrcaCMD_803B(InetAddress address, int caModuleID,
			int portNumber, List hostNumberAndAffinityNumber)
			throws ETLException {

		// コンストラクタの継承
		super(address, Integer.parseInt(CMD_CODE, 16), new byte[0],
				toExparam(caModuleID, portNumber,
						hostNumberAndAffinityNumber));

		// The extended parameter is already built here, so a list of more than 64 pairs fails
		// before any entrance log is written.
		final String methodName = "OrcaCMD_803B";

		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { address, new Integer(caModuleID),
						new Integer(portNumber), hostNumberAndAffinityNumber },
				TraceTool.TRACE_LEVEL_COMMON);

		// CMコマンド実行
		super.executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_COMMON);

	}

	/**
	 * CAモジュールID,ポートNo.,HostNo.,アフィニティグループNo.毎の情報のEXparam変換.
	 * 
	 * @param	affinityGroup	アフィニティグループ情報
	 * @return	コマンドに送るexparam
	 * @throws	ETLException	ETL例外
	 */
	protected static byte[] toExparam(ArrayList affinityGroup)
			throws ETLException {

			final String methodName = "toExparam";

			TraceTool.addMethodEntranceLog(OrcaCMD_803B.class, methodName,
					new Object[] { affinityGroup },
					TraceTool.TRACE_LEVEL_COMMON);

			// ByteArrayOutputStream.write(int) declares no IOException, so this overload needs no
			// try block. Unchecked errors reach the caller unwrapped.
			ByteArrayOutputStream exparam = new ByteArrayOutputStream();

			ArrayList hostNumAndAffinityNum;

			//アフィニティグループ数
			int countAffinityGroup = affinityGroup.size();
			// The entry count is written as 2 bytes, low byte first. For example, 1 becomes 01 00.
			exparam.write((byte) (countAffinityGroup >>> 0 & 0x000000FF));
			exparam.write((byte) (countAffinityGroup >>> 8 & 0x000000FF));
			//予約(2バイト)
			exparam.write(0);
			exparam.write(0);

			//アフィニティグループ情報の作成
			for (int i = 0; i < countAffinityGroup; i++) {
				hostNumAndAffinityNum = (ArrayList) affinityGroup.get(i);
				// The CA module ID and port number are each written as their low byte only,
				// followed by two reserved zero bytes.
				int caModuleID = ((Integer) hostNumAndAffinityNum.get(INDEX_CA_MODULE_ID)).intValue();
				int portNumber = ((Integer) hostNumAndAffinityNum.get(INDEX_PORT_NO)).intValue();

				//CAモジュールID
				exparam.write((byte) (caModuleID & 0x000000FF));
				//ポートNo.
				exparam.write((byte) (portNumber & 0x000000FF));
				//予約(2バイト)
				exparam.write(0);
				exparam.write(0);

				//List関連
				List list = (List) hostNumAndAffinityNum.get(INDEX_HOST_NO);
				// A null host list is accepted and produces 64 padded slots, the same as an empty
				// list.
				if (list != null) {
					// More than COUNT_HOST_NUMBER pairs are rejected with 9032. Exactly 64 pairs
					// leave no padding.
					if (list.size() > COUNT_HOST_NUMBER) {
							throw new ETLException(
									9032,
									new Object[] {
											"Invalid parameter: Host No & Affinity Group No list size ("
													+ list.size() + ")",
											methodName });
					}
					for (int idHostNum = 0; idHostNum < COUNT_HOST_NUMBER; ++idHostNum) {
						if (idHostNum < list.size()) {
							    // Each pair is an int[] with the host number at [0] and the group
							    // number at [1]. A shorter array throws
							    // ArrayIndexOutOfBoundsException.
							    int[] hostNumAndAffinityNumPair = (int[]) list.get(idHostNum);
							    int hostNumber = hostNumAndAffinityNumPair[0];
							    int affinityNumber = hostNumAndAffinityNumPair[1];
							    //ホストNo
							    exparam.write((byte) (hostNumber >>> 0 & 0x000000FF));
							    // For example, host 2 with group 10 is written as 02 00 0A 00.
							    exparam.write((byte) (hostNumber >>> 8 & 0x000000FF));
							    //アフィニティグループNo
							    exparam.write((byte) (affinityNumber >>> 0 & 0x000000FF));
							    exparam.write((byte) (affinityNumber >>> 8 & 0x000000FF));
						} else {
							    //不足分の補間(FFh)
							    exparam.write(0xFF);
							    // Slots past the end of the list become FF FF FF FF, so each
							    // entry's host section is always 256 bytes.
							    exparam.write(0xFF);
							    exparam.write(0xFF);
							    exparam.write(0xFF);
						}
					}
				}else{
					// This fills the same 64 padded slots as the list branch does for unused
					// positions.
					for (int idHostNum = 0; idHostNum < COUNT_HOST_NUMBER; ++idHostNum) {
					    exparam.write(0xFF);
					    exparam.write(0xFF);
					    exparam.write(0xFF);
					    exparam.write(0xFF);
				}
				}
			}

			TraceTool.addMethodExitLog(OrcaCMD_803B.class, methodName,
					new Object[] { exparam.toByteArray() },
					TraceTool.TRACE_LEVEL_COMMON);

			// Each entry is 4 header bytes plus 256 slot bytes. For example, 2 entries give 4 + 2
			// × 260 = 524 bytes.
			return exparam.toByteArray();
	}

	/**
	 * CAモジュールID,ポートNo.,HostNo.,アフィニティグループNo.毎の情報のEXparam変換.
	 * 
	 * @param	caModuleID	CAモジュールID
	 * @param	portNumber	ポートNo.
	 * @param	hostNumberAndAffinityNumber	ホストNo.とアフィニティグループNo.
	 * @return	コマンドに送るexparam
	 * @throws	ETLException	ETL例外
	 */
	protected static byte[] toExparam(int caModuleID,
			int portNumber, List hostNumberAndAffinityNumber)
			throws ETLException {

		final String methodName = "toExparam";

		TraceTool.addMethodEntranceLog(OrcaCMD_803B.class, methodName,
				new Object[] { new Integer(caModuleID), new Integer(portNumber),
						hostNumberAndAffinityNumber },
				TraceTool.TRACE_LEVEL_COMMON);

		// Builds one entry in INDEX_* order (CA ID, port, host list); the List passed in may be
		// any List or null.
		ArrayList affinityGroup = new ArrayList(0);
		affinityGroup.add(new Integer(caModuleID));
		affinityGroup.add(new Integer(portNumber));
		affinityGroup.add(hostNumberAndAffinityNumber);

		ArrayList list = new ArrayList(0);
		// Wrapping the single entry in an outer list makes the list overload write an entry count
		// of 1, giving a 264-byte result.
		list.add(affinityGroup);

		// All validation and padding happen in the list overload, including the 64-pair limit.
		byte[] exparam = toExparam(list);

		TraceTool.addMethodExitLog(OrcaCMD_803B.class, methodName,
				new Object[] { exparam },
				TraceTool.TRACE_LEVEL_COMMON);

		return exparam;

	}

}
