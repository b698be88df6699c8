/*
 * Builds a CMD_41B3 demander whose disk-type conversion map is loaded from the device at
 * construction time. The constructor runs an OrcaeCMD_41AF query and re-keys each returned disk
 * entry by its upper-cased capacity string. If the query does not report success, the inherited
 * map is left as it was.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_41AF;
import com.belnonex.storagesystem.func.CMD_41B3Demander;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class OrcaeCMD_41B3Demander extends CMD_41B3Demander {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_41B3Demander(InetAddress address) throws ETLException {
		TraceTool.addMethodEntranceLog(this, "OrcaeCMD_41B3Demander", new Object[] { address }, TraceTool.TRACE_LEVEL_COMMON);
		// Volume list handed to the 41AF query; its values are passed through as given.
		final int[] IN_VOLUME = {
				0x00,
				0xE4,
			};

		// =============================
		//	CMD_41AFコマンドを実行し、ディスク情報を取得
		// =============================
		OrcaeCMD_41AF cmd41AF = new OrcaeCMD_41AF(address, new OrcaeCMD_41AFDemander(), IN_VOLUME);
		// This call runs synchronously inside the constructor, so building this demander needs the
		// device to be reachable at the given address.
		cmd41AF.executeCMD();

		Map diskInfoMap = null;
		// Only status 0 is read as success; any other status leaves diskInfoMap null, so the map
		// edit below is skipped.
		if (cmd41AF.getStatus() == 0) {
			diskInfoMap = cmd41AF.getDiskSupplementInfomation().getDiskInfoMap();
		}

		// =============================
		//	ディスク種別変換マップを編集
		// =============================
		if (diskInfoMap != null) {
			// The map is cleared before refilling, so after a successful query it holds only
			// entries from this response.
			diskTypeConvertMap.clear();

			Collection diskInfoList = diskInfoMap.values();
			for (Iterator it = diskInfoList.iterator(); it.hasNext();) {
				// Entries whose capacity strings match after upper-casing share a key, so the last
				// one iterated sets the disk type; lookups must upper-case their key to match.
				CMD_41AF.DiskInfo diskInfoObject = (CMD_41AF.DiskInfo)it.next();
				// キーは大文字で入れること
				diskTypeConvertMap.put(diskInfoObject.getCapacity().toUpperCase(), new Integer(diskInfoObject.getDiskType()));
			}
		}

		// An exception from the query propagates out before this line, so the exit log is written
		// only on normal completion.
		TraceTool.addMethodExitLog(this, "OrcaeCMD_41B3Demander", null, TraceTool.TRACE_LEVEL_COMMON);
	}
}
