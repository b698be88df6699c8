/*
 * Runs one host-affinity command against a storage device at the address taken from the command
 * line: adding, deleting or listing the pairing of a host number with an affinity group on an FC
 * or iSCSI port. startFunction reads the address into a field and dispatches on the -a, -d or -v
 * option. Add and delete check their parameters, take the configuration lock, read the port's
 * host-affinity list, edit it in memory, write the whole list back and unlock. The listing walks
 * every valid port and prints one table row per entry. Affinity group numbers are entered and
 * shown 128 lower than the internal numbers the device commands use.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcaLock;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.NetAddress;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Holds only the parser and the device address, so one instance serves one command; the address is
 * null until startFunction sets it, and every private operation reads it.
 */
public class OrcaHostAffinity implements FunctionCommon, Label, InnerCodeDefines
{
	/**
	 * Set from the parser at the start of startFunction and passed to every lock call and device
	 * command.
	 */
	private InetAddress address;
	private ParameterParser pp;

	/**
	 * Options permitted with -a and checked by checkOption before anything else in
	 * addHostAffinity; d_options and v_options do the same for delete and listing.
	 */
	private static final String[] a_options = new String[] { "-A", "-a", "-p", "-V", "-o" };
	private static final String[] d_options = new String[] { "-A", "-d", "-p", "-V", "-o" };
	private static final String[] v_options = new String[] { "-A", "-v", "-f", "-V", "-o" };

	/**
	 * Parameter names handed to checkParam in add mode; add also requires all three to be present,
	 * delete requires port and w_hosttbl, and the listing passes an empty set.
	 */
	public static final String[] a_keys = new String[] { "port" , "w_hosttbl", "affinity_no" };
	public static final String[] d_keys = new String[] { "port" , "w_hosttbl" };
	public static final String[] v_keys = new String[] { };
	/**
	 * Passed as the first argument of errors 4062 and 4092 so the message names the kind of host
	 * that was not found.
	 */
	private static final String DISP_LABEL_HOST_WWN                 = "Host WWN";
	private static final String DISP_LABEL_ISCSI_HOST               = "iSCSI Host";

	/**
	 * Stores the parser only; the device address is not read until startFunction.
	 */
	public OrcaHostAffinity(ParameterParser paramParser) throws ETLException
	{
		String method = "OrcaHostAffinity";
		TraceTool.addMethodEntranceLog(this, method, new Object[] { paramParser }, TraceTool.TRACE_LEVEL_FUNCTION);
		this.pp = paramParser;
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Only one mode runs, tested in the order -a, -d, -v, so when several are given add wins over
	 * delete and delete over verbose.
	 */
	public void startFunction() throws ETLException
	{
		String method = "startFunction";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);

		try
		{
			// 情報の取得
			// IPアドレスの取得
			address = this.pp.getAddress();
			String sub_opt = "";

			// コマンドラインのチェック
			// サブオプションなしチェック
			// サブオプションありチェック
			if (this.pp.existOptionAdd())
			{
				sub_opt = this.pp.getAddObj();
				// The mode options take no object of their own: any non-empty value after the
				// option is rejected with 1008, while null or an empty value passes.
				if (sub_opt != null && sub_opt.length() != 0)
				{
					throw new ETLException(1008, new Object[] { "-a", sub_opt });
				}
				this.addHostAffinity();
			}
			else if (this.pp.existOptionDelete())
			{
				sub_opt = this.pp.getDelObj();
				if (sub_opt != null && sub_opt.length() != 0)
				{
					throw new ETLException(1008, new Object[] { "-d", sub_opt });
				}
				this.delHostAffinity();
			}
			else if (this.pp.existOptionVerbose())
			{
				sub_opt = this.pp.getVerbObj();
				if (sub_opt != null && sub_opt.length() != 0)
				{
					throw new ETLException(1008, new Object[] { "-v", sub_opt });
				}
				this.showHostAffinity();
			}
			// なにもしていないエラー
			else
			{
				// Reached when none of the three mode options is given.
				throw new ETLException(1021, null);
			}

		}
		catch (ETLException e)
		{
			// Errors already in the tool's own form pass through unchanged; any other exception is
			// wrapped as 9002 with the exception and method name, so callers only see
			// ETLException.
			throw e;
		}
		catch (Exception e)
		{
			throw new ETLException(9002, new Object[] { e , method});
		}
		// Reached only when the chosen operation returns normally; a thrown error skips the exit
		// log.
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}


	/**
	 * Checks run cheapest first: options and required parameters before the lock, then port,
	 * capacity, host, duplicate and group checks against device data, and the extended list is
	 * written only when all of them pass.
	 */
	private void addHostAffinity() throws ETLException
	{
		String method = "addHostAffinity";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
		// -1 means no lock is held; the finally block unlocks only when the value differs from -1.
		int commandLockId = -1;

		try
		{
			this.pp.checkOption(a_options);

			// 必須パラメータがある場合、パラメータチェックを行う
			if(!this.pp.existName("port"))
			{
				// The message carries the parameter's original text as the parser reports it.
				throw new ETLException(1026, new Object[] { this.pp.getOriginalParameter("port")});
			}
			if(!this.pp.existName("w_hosttbl"))
			{
				throw new ETLException(1026, new Object[] { this.pp.getOriginalParameter("w_hosttbl")});
			}
			if(!this.pp.existName("affinity_no"))
			{
				throw new ETLException(1026, new Object[] { this.pp.getOriginalParameter("affinity_no")});
			}

			// -a パラメータチェック
			this.pp.checkParam(a_keys);


			// 対象portname取得
			String port = this.pp.getStringValue("port");
			// 対象hostname取得
			int hostno = this.pp.getValue("w_hosttbl");
			int affinity_no = this.pp.getValue("affinity_no");

			// コンフィグレーションロックと取得
			commandLockId = OrcaLock.commandLock(this.address);

			// CA存在情報クラッスの取得
			OrcaCAInfo caInfo = new OrcaCAInfo(this.address);

			// 入力パラメータ（port）チェック・ポート状態取得
			// Portの存在確認

			// 入力パラメータの採番有無
			if (!OrcaCAInfo.isValidPortID(port))
			{
				throw new ETLException(4102, new Object[]{port});
			}

			// FCまたはiSCSIポートチェック
			if  (!caInfo.isFCCA(port) && !caInfo.isiSCSICA(port))
			{
				// Rejects ports that are neither FC nor iSCSI; the later branches test only isFCCA
				// and rely on this check to treat every other port as iSCSI.
				throw new ETLException(4059, new Object[]{port});
			}
			// アフィニティモード状態判定
			// アフィニティモードなし
			if (caInfo.getAffinityMode(port) == 0)
			{
				throw new ETLException(4060, new Object[]{port});
			}


			// Worked case: with 63 entries present, 63 + 1 = 64 is allowed; with 64 present, 65 >
			// 64 fails with 4065.
			final int MAX_HOST_AFFINITY= 64;	// 64:ホストアフィニティ設定の最大数(CA毎)
			int existHostAffinityCnt;			// ホストアフィニティ設定の状態
			int[] modId;						// 指定ポートの所属するPCI BUS modID/CA modID

			// The same pair, modId[0] and modId[1], goes to both the 403A read and the 803B write.
			modId = caInfo.getPortModuleID(port);

			// 既存のアフィニティ設定取得
			OrcaCMD_403A cmd_403a = new OrcaCMD_403A(this.address, modId[0], modId[1]);
			// アフィニティグループ情報の取得
			ArrayList hostAffiGrpInfoList = cmd_403a.getHostAffinityGroupInfoList();

			existHostAffinityCnt = hostAffiGrpInfoList.size();
			// アフィニティグループはCA単位に設定できる最大数を超えています。
			if ((existHostAffinityCnt + 1) > MAX_HOST_AFFINITY)
			{
				throw new ETLException(4065, new Object[]{port});
			}

			// ホスト有無チェック
			// ホスト取得
			boolean exist = false;
			int individualNo = 0;
			ArrayList iSCSIHostList = null;
			OrcaCMD_4038 cmd_4038 = null;
			OrcaCMD_4049 cmd_4049 = null;
			// Only the command for the port's type is created; the other variable stays null and
			// this path never uses it.
			if (caInfo.isFCCA(port))	// FC
			{
				cmd_4038 = new OrcaCMD_4038(this.address);
			}
			else	// iSCSI
			{
				cmd_4049 = new OrcaCMD_4049(this.address);
				iSCSIHostList = cmd_4049.getiSCSIHostList();
			}

			// FC
			if (caInfo.isFCCA(port))
			{
				// WWNホスト有無チェック
				for(int i = 0; i < cmd_4038.getHostWWNCount(); i++)
				{
					// Each WWN entry holds the host number in slot 0 and the individual
					// configuration number in slot 1; the first matching entry is taken.
					int hostno1 = ((Integer) cmd_4038.getHostWWNInfo(i).get(0)).intValue();
					if (hostno == hostno1)
					{
						exist = true;
						individualNo = ((Integer) cmd_4038.getHostWWNInfo(i).get(1)).intValue();
						break;
					}
				}
				// 独立構成情報は存在しません。
				if (!exist)
				{
					throw new ETLException(4062, new Object[]{new String(DISP_LABEL_HOST_WWN),new Integer(hostno)});
				}
			}
			// iSCSI
			else
			{
				// A null result means the host number is not in the iSCSI host list; otherwise
				// slot 8 supplies the individual configuration number used further down.
				ArrayList iSCli = OrcaCMD_4049.getOneiSCSIHostInfo(iSCSIHostList, hostno);

				// 対象Port配下にホストが存在しない
				// 指定されたホストは存在しません。
				if (iSCli == null)
				{
					throw new ETLException(4092, new Object[] { new String(DISP_LABEL_ISCSI_HOST),new Integer(hostno) });
				}
				individualNo = ((Integer) iSCli.get(8)).intValue();
			}


			// 指定ホストが既に設定されていないかチェック
			for (int i = 0; i < existHostAffinityCnt; i++)
			{
				// Each entry is an int pair of host number and internal group number; a host
				// already paired with any group on this port is refused with 4061, whatever group
				// was asked for.
				int[] array = (int[]) hostAffiGrpInfoList.get(i);
				if (array[0] == hostno)
				{
					// ホストアフィニティ設定は既に登録されています。
					throw new ETLException(4061, new Object[]{new Integer(hostno)});
				}
			}

			// 指定されたアフィニティ設定が存在するかRefer
			OrcaCMD_403C cmd_403c = new OrcaCMD_403C(this.address);
			// アフィニティグループ情報の取得
			ArrayList affiGrpList = cmd_403c.getAffinityGroupList();

			// アフィニティ番号指定返還(WEB上と内部が128異なる)→but無ければエラー
			boolean exist_affinityno = false;
			for (int i = 0; i < affiGrpList.size(); i++)
			{
				// Example: affinity_no 5 matches only a group whose slot 0 holds 133.
				if ((affinity_no + 128) == ((Integer) ((ArrayList) affiGrpList.get(i)).get(0)).intValue())
				{
					exist_affinityno = true;
					break;
				}
			}
			if (!exist_affinityno)
			{
				// アフィニティグループが存在しません。
				throw new ETLException(4046, new Object[]{new Integer(affinity_no)});
			}

			// 指定アフィニティ情報の取得
			OrcaCMD_4036 cmd_4036 = new OrcaCMD_4036(this.address);
			// アフィニティグループ情報の取得
			ArrayList AffinityInfo = cmd_4036.getAffinityGroup(affinity_no + 128);

			// LDM ID(Low)がセットされている場合はエラー
			if (((Integer) AffinityInfo.get(3)).intValue() != 0xFFFF)
			{
				// 指定されたアフィニティグループは複数のCAに適用することはできません。(affinity no={0})
				throw new ETLException(4063, new Object[]{new Integer(affinity_no)});
			}

			// After slot 3 has passed as 0xFFFF, a slot 4 value other than 0xFFFF makes the host's
			// individual configuration, looked up by individualNo, go through a bit test.
			if (((Integer) AffinityInfo.get(4)).intValue() != 0xFFFF)
			{
				// ホスト用個別構成情報指定有、InterfaceTypeのチェック
				OrcaCMD_4047 cmd_4047 = new OrcaCMD_4047(this.address);
				// 指定個別構成情報の取得
				byte[] array = cmd_4047.getIndividualSettingInfo(individualNo);
				// Only bits 1 and 2 of the first byte count: 0x04 or 0x05 passes, while 0x00, 0x02
				// or 0x06 fails with 4064.
				if ((array[0] & 0x06) != 0x04)
				{
					// 指定されたホストは他のホスト用のアフィニティグループに設定されています。
					throw new ETLException(4064, new Object[]{new Integer(hostno)});
				}
			}


			// 追加情報
			int[] addHostInfo = new int[2];
			// Same layout as the entries read back, for example host 3 with group 5 becomes {3,
			// 133}.
			addHostInfo[0] = hostno;
			addHostInfo[1] = affinity_no + 128;

			// Appended to the list read from the device, so the write below carries every existing
			// entry plus this one.
			hostAffiGrpInfoList.add(addHostInfo);


			// REFERREDの確認
			OrcaCMD_000F.checkConfigurationChange(this.address);

			// ホストアフィニティ設定 設定
			new OrcaCMD_803B(this.address, modId[0], modId[1], hostAffiGrpInfoList);

			// X'803B'コマンドが完了したか監視
			OrcaCMD_004F.checkProgress(this.address, 32827);

			// コンフィグレーション変更を通知する。(X'00AE'コマンド)
			new OrcaCMD_00AE(this.address);


			// コンフィグレーションアンロック
			OrcaLock.commandUnLock(this.address, commandLockId);

			// Cleared after the explicit unlock so the finally block does not unlock a second
			// time.
			commandLockId = -1;
		}
		catch (ETLException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ETLException(9002, new Object[] { e , method});
		}
		finally {
			// Runs on every exit and releases the lock only when an error came after the lock was
			// taken and before the explicit unlock.
			if (commandLockId != -1)
			{
				OrcaLock.commandUnLock(this.address, commandLockId);
			}
		}
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Follows addHostAffinity with fewer checks: there is no capacity, host-existence or group
	 * check, only a check that the host has an entry on this port.
	 */
	private void delHostAffinity() throws ETLException
	{
		String method = "delHostAffinity";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
		int commandLockId = -1;

		try
		{
			this.pp.checkOption(d_options);

			// 必須パラメータがある場合、パラメータチェックを行う
			if(!this.pp.existName("port"))
			{
				throw new ETLException(1026, new Object[] { this.pp.getOriginalParameter("port")});
			}
			if(!this.pp.existName("w_hosttbl"))
			{
				throw new ETLException(1026, new Object[] { this.pp.getOriginalParameter("w_hosttbl")});
			}

			// -d パラメータチェック
			this.pp.checkParam(d_keys);


			// 対象portname取得
			String port = this.pp.getStringValue("port");
			// 対象hostname取得
			int hostno = this.pp.getValue("w_hosttbl");

			// コンフィグレーションロックと取得
			commandLockId = OrcaLock.commandLock(this.address);

			// CA存在情報クラッスの取得
			OrcaCAInfo caInfo = new OrcaCAInfo(this.address);

			// 入力パラメータ（port）チェック・ポート状態取得
			// Portの存在確認

			// 入力パラメータの採番有無
			if (!OrcaCAInfo.isValidPortID(port))
			{
				throw new ETLException(4102, new Object[]{port});
			}

			// FCまたはiSCSIポートチェック
			if  (!caInfo.isFCCA(port) && !caInfo.isiSCSICA(port))
			{
				throw new ETLException(4059, new Object[]{port});
			}
			// アフィニティモード状態判定
			// アフィニティモードなし
			if (caInfo.getAffinityMode(port) == 0)
			{
				throw new ETLException(4060, new Object[]{port});
			}


			int existHostAffinityCnt;			// ホストアフィニティ設定の状態
			int[] modId;						// 指定ポートの所属するPCI BUS modID/CA modID

			modId = caInfo.getPortModuleID(port);

			// 既存のアフィニティ設定取得
			OrcaCMD_403A cmd_403a = new OrcaCMD_403A(this.address, modId[0], modId[1]);
			// アフィニティグループ情報の取得
			ArrayList hostAffiGrpInfoList = cmd_403a.getHostAffinityGroupInfoList();

			existHostAffinityCnt = hostAffiGrpInfoList.size();

			// 指定ホストが設定されていること。
			boolean exist_host = false;
			// Only slot 0 is compared, so the host's entry is removed whatever group slot 1 names.
			for (int i = 0; i < existHostAffinityCnt; i++)
			{
				int[] array = (int[]) hostAffiGrpInfoList.get(i);
				if (array[0] == hostno)
				{
					exist_host = true;
					break;
				}
			}
			if (!exist_host)
			{
				// 指定されたホストに関するホストアフィニティ設定はありません。(HOST={0})
				throw new ETLException(4066, new Object[]{ new Integer(hostno)});
			}

			// アフィニティ情報を削除
			for (int i = 0; i < existHostAffinityCnt; i++)
			{
				int[] array = (int[]) hostAffiGrpInfoList.get(i);
				if (array[0] == hostno)
				{
					// 要素削除
					hostAffiGrpInfoList.remove(i);
					// Only the first entry for the host is removed; stopping here also keeps the
					// loop, whose bound is the old size, from reading past the shortened list.
					break;
				}
			}

			// REFERREDの確認
			OrcaCMD_000F.checkConfigurationChange(this.address);

			// ホストアフィニティ設定 設定
			new OrcaCMD_803B(this.address, modId[0], modId[1], hostAffiGrpInfoList);

			// X'803B'コマンドが完了したか監視
			OrcaCMD_004F.checkProgress(this.address, 32827);

			// コンフィグレーション変更を通知する。(X'00AE'コマンド)
			new OrcaCMD_00AE(this.address);


			// コンフィグレーションアンロック
			OrcaLock.commandUnLock(this.address, commandLockId);

			commandLockId = -1;
		}
		catch (ETLException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ETLException(9002, new Object[] { e , method});
		}
		finally {
			if (commandLockId != -1)
			{
				OrcaLock.commandUnLock(this.address, commandLockId);
			}
		}
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}


	/**
	 * Reads device data without taking the configuration lock and prints every host-affinity entry
	 * of every valid port; a port with no entries adds no rows.
	 */
	private void showHostAffinity() throws ETLException
	{
		String method = "showHostAffinity";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);

		try
		{
			this.pp.checkOption(v_options);
			this.pp.checkParam(v_keys);

			// 表構築
			ArrayList headers = new ArrayList();
			// Nine header formats, one per header below; the data-row formats further down keep
			// the same widths.
			ArrayList columns = new ArrayList();

			// インデント情報をセット
			columns.add("%-4s|");
			columns.add("%-12s|");
			columns.add("%-5s|");
			columns.add("%-4s|");
			columns.add("%-9s|");
			columns.add("%-16s|");
			columns.add("%-5s|");
			columns.add("%-6s|");
			columns.add("%-8s|");

			// 項目表示をセット
			if (ParameterParser.isFormatCSV())	// CSVでの書式
			{
				// CSV headers spell the names out; the text headers below are shorter forms for
				// the fixed widths.
				headers.add("Port ID");
				headers.add("Port Name");
				headers.add("Port Type");
				headers.add("Host No");
				headers.add("Host Name");
				headers.add("Host Address");
				headers.add("Host Response No");
				headers.add("Affinity Group No");
				headers.add("Affinity Group Name");
			}
			else	//　TEXTでの書式
			{
				headers.add("PortID");
				headers.add("Port Name");
				headers.add("Port Type");
				headers.add("HostNo");
				headers.add("Host Name");
				headers.add("Host Address");
				headers.add("Host Res- ponseNo");
				headers.add("Affi- nity Group No");
				headers.add("AffinityGroup Name");
			}

			ArrayList rows = new ArrayList();
			// カラム表示形式を格納するためのダミー
			ArrayList row = new ArrayList();
			ArrayList ArrayDummy = new ArrayList();
			// Unlike the header formats, the host number and group number columns use %d because
			// those cells hold Integer objects, and the response number column uses %+5s.
			row.add("%-4s|");
			row.add("%-12s|");
			row.add("%-5s|");
			row.add("%+4d|");
			row.add("%-9s|");
			row.add("%-16s|");
			row.add("%+5s|");
			row.add("%+6d|");
			row.add("%-8s|");
			// One placeholder per column, so this row matches the nine-column layout of the format
			// row and of the data rows.
			ArrayDummy.add("dummy");
			ArrayDummy.add("dummy");
			ArrayDummy.add("dummy");
			ArrayDummy.add("dummy");
			ArrayDummy.add("dummy");
			ArrayDummy.add("dummy");
			ArrayDummy.add("dummy");
			ArrayDummy.add("dummy");
			ArrayDummy.add("dummy");
			// These two rows come before all data rows in the list given to Table.showTable.
			rows.add(row);
			rows.add(ArrayDummy);

			// ホストWWN取得
			OrcaCMD_4038 cmd_4038 = new OrcaCMD_4038(this.address);

			// iSCSI情報取得
			OrcaCMD_4049 cmd_4049 = new OrcaCMD_4049(this.address);
			ArrayList iSCSIHostList = cmd_4049.getiSCSIHostList();

			// CA存在情報クラッスの取得
			OrcaCAInfo caInfo = new OrcaCAInfo(this.address);
			// The host WWN list, the iSCSI host list, the valid port IDs and the group list are
			// each read once and reused for every port and entry.
			String[] AL_caPortID = caInfo.getValidPortID();

			// アフィニティグループ情報クラス取得
			OrcaCMD_403C caf = new OrcaCMD_403C(this.address);

			for(int loopCnt = 0; loopCnt < AL_caPortID.length; loopCnt++)
			{
				// Each port's entries come from its own 403A read, addressed by that port's module
				// IDs.
				int[] modId = caInfo.getPortModuleID(AL_caPortID[loopCnt]);

				// 既存のアフィニティ設定取得
				OrcaCMD_403A cmd_403a = new OrcaCMD_403A(this.address, modId[0], modId[1]);
				// アフィニティグループ情報の取得
				ArrayList hostAffiGrpInfoList = cmd_403a.getHostAffinityGroupInfoList();

				int existHostAffinityCnt = hostAffiGrpInfoList.size();

				for (int i = 0; i < existHostAffinityCnt; i++)
				{
					ArrayList rowData = new ArrayList();

					// export ポートid
					rowData.add(AL_caPortID[loopCnt]);

					// portname
					rowData.add(OrcaCAInfo.displayString(AL_caPortID[loopCnt]));

					// ポートタイプ
					if (caInfo.isFCCA(AL_caPortID[loopCnt]))
					{
						rowData.add("FC");
					}
					else if (caInfo.isiSCSICA(AL_caPortID[loopCnt]))
					{
						rowData.add("iSCSI");
					}
					else
					{
						rowData.add("Unknown");
					}

					// ホスト取得
					Integer hostno = new Integer(((int[]) hostAffiGrpInfoList.get(i))[0]);
					// Slot 0 of the entry is the host number; slot 1 becomes the shown group
					// number further down.
					rowData.add(hostno);

					// ホスト名と、ホストアドレスと、Host Response No
					String hostname = "";
					String hostaddr = "";
					String hostresno = "";

					// FCWWN
					if (caInfo.isFCCA(AL_caPortID[loopCnt]))
					{
						int hostCount = 0;
						// WWNホストの取得
						long WWNAddr = 0;
						// When nothing matches, the loop ends with hostCount equal to the count,
						// which the test below uses as the not-found signal.
						for(hostCount = 0; hostCount < cmd_4038.getHostWWNCount(); hostCount++)
						{
							if (((Integer) cmd_4038.getHostWWNInfo(hostCount).get(0)).intValue() == hostno.intValue())
							{
								// Slot 1 gives the response number and slot 2 the WWN as a long.
								hostresno = ((Integer) cmd_4038.getHostWWNInfo(hostCount).get(1)).toString();
								WWNAddr = ((Long) cmd_4038.getHostWWNInfo(hostCount).get(2)).longValue();
								MyString.Format("%016X" ,WWNAddr );
								break;
							}
						}
						// 見つからない場合
						if (hostCount == cmd_4038.getHostWWNCount())
						{
							// Text output pads the response cell to ten characters while CSV gets
							// the bare word; the host name stays empty for FC ports in every case.
							hostaddr = "Unknown";	// host不明
							if (ParameterParser.isFormatCSV())
							{
								hostresno = "Unknown";
							}
							else
							{
								hostresno = "Unknown   ";
							}
						}
						// 見つかった場合
						else
						{
							hostaddr = MyString.Format("%016X" ,WWNAddr );
						}
					}
					// iSCSI
					else if (caInfo.isiSCSICA(AL_caPortID[loopCnt]))
					{
						ArrayList hostList = OrcaCMD_4049.getOneiSCSIHostInfo(iSCSIHostList, hostno);
						if (hostList == null)
						{
							hostaddr = "Unknown";
							if (ParameterParser.isFormatCSV())
							{
								hostresno = "Unknown";
							}
							else
							{
								hostresno = "Unknown   ";
							}
						}
						else
						{
							// ホストレスポンス
							hostresno = ((Integer)hostList.get(8)).toString();

							// IPアドレス
							byte[] ipAddr = new byte[4];
							// Only the first four bytes of slot 6 become the address; slot 5
							// supplies the host name and slot 8 the response number.
							System.arraycopy(hostList.get(6), 0, ipAddr, 0, 4);
							hostaddr = new NetAddress(ipAddr).toStringEx();

							hostname = (String) hostList.get(5);
						}
					}
					else
					{
						// Ports of neither type get the same Unknown cells as an unmatched host.
						hostaddr = "Unknown";
						if (ParameterParser.isFormatCSV())
						{
							hostresno = "Unknown";
						}
						else
						{
							hostresno = "Unknown   ";
						}

					}

					// host name
					rowData.add(hostname);

					// ホストアドレス
					rowData.add(hostaddr);

					// Host Response No
					rowData.add(hostresno);


					// アフィニティ番号取得
					Integer affinityno = new Integer(((int[]) hostAffiGrpInfoList.get(i))[1] - 128);
					// Example: an internal number of 133 is shown as 5; the name search below adds
					// 128 back to compare with slot 0 of each group.
					rowData.add(affinityno);

					// アフィニティ名
					String affiname = null;
					int selectGrpCnt =0;
					for (selectGrpCnt=0; selectGrpCnt < caf.getGroupCount(); selectGrpCnt++)
					{
						if (((Integer)caf.getAffinityGroupInfo(selectGrpCnt).get(0)).intValue()
							== (affinityno.intValue() + 128))
						{
							affiname = (String) caf.getAffinityGroupInfo(selectGrpCnt).get(1);
							break;
						}
					}
					// As in the host search, a loop that ran to the group count found nothing, and
					// the name cell is left empty.
					if (selectGrpCnt == caf.getGroupCount())
					{
						affiname = "";		// アフィニティ設定なし
					}
					rowData.add(affiname);

					// Rows follow port order, then the order in which the device returned each
					// port's entries.
					rows.add(rowData);
				}
			}

			// 表示
			Table.showRet();
			// All output comes after the loop, so a failure while reading any port ends the
			// command before anything is printed.
			Table.setLabelRow();
			Table.showTitle("Host Affinity Group Setting(s)");
			Table.showTableHeader(columns, headers);
			Table.showTable(rows);
			Table.showRet();
		}
		catch (ETLException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ETLException(9002, new Object[] { e , method});
		}



		// As in startFunction, the exit log is written only when no exception was thrown.
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
}
