/*
 * Supplies the device-side steps that AbstractResetGroup relies on, all sent to the inherited
 * address. Reset-group information comes from one 4040 command and is cached in groupInfo, and CA
 * information is cached the same way. A reset runs a fixed chain: fill an 8041 demander with the
 * group matrix, require a zero 000F status, send 8041, wait through 004F until it reports
 * completion with status 0, then send 00AE to release the progress state. Locking and unlocking go
 * through OrcaeLock, and the id returned by commandLock is what commandUnLock must receive.
 */
package com.belnonex.storagesystem.func.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcae.OrcaeLock;
import com.belnonex.storagesystem.func.AbstractResetGroup;
import com.belnonex.storagesystem.func.CAInfo;
import com.belnonex.storagesystem.func.CMD_4040;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_000F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_004F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_00AE;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4040;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_8041;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_8041Demander;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;

/**
 * hisp Reset系グループ情報取得サービスクラス
 *
 */
public class OrcaeResetGroup extends AbstractResetGroup {

	/**
	 * Filled on the first getCAInfo call and reused afterwards, so every later call in this object
	 * sees the same OrcaeCAInfo.
	 */
	private OrcaeCAInfo cainfo;

	/*
	 * Reset系のグループ情報
	 */
	private CMD_4040.ResetGroupInfo groupInfo = null;

	/**
	 * コンストラクタ
	 *
	 * @param pp パラメータパーサー
	 * @throws ETLException 処理中のエラーが発生した場合
	 */
	public OrcaeResetGroup(final ParameterParser pp) throws ETLException {
		// The address used by every command in this class is not set here; it comes from the
		// superclass, which is built from pp.
		super(pp);
	}

	/**
	 * Reset系のグループ情報を取得する。
	 *
	 * @return ResetGroupInfoオブジェクト
	 * @throws ETLException 処理中にエラーが発生した場合
	 */
	@Override
	protected CMD_4040.ResetGroupInfo getResetGroupInfo() throws ETLException {
		String methodName = "getResetGroupInfo";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

		// Only the first call sends a 4040 command; this class never clears groupInfo, so later
		// calls return the same cached object without asking the device again.
		if (groupInfo == null) {
			final OrcaeCMD_4040 command = new OrcaeCMD_4040(address);
			groupInfo = command.getResetGroupInfo();
		}

		TraceTool.addMethodExitLog(this, methodName, new Object[] { groupInfo }, TraceTool.TRACE_LEVEL_FUNCTION);

		return groupInfo;
	}

	/**
	 * 指定したグループに対してリセットを行う。
	 *
	 * @param execGroup リセット対象グループ
	 * @throws ETLException 処理中にエラーが発生した場合
	 */
	@Override
	protected void setResegGroupExec(final boolean[][] execGroup) throws ETLException {
		// Each step throws on failure and stops the chain, so 8041 is never sent when 000F reports
		// a nonzero status, and 00AE is sent only after 004F has accepted completion.
		String methodName = "setResegGroupExec";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { execGroup }, TraceTool.TRACE_LEVEL_FUNCTION);

		// リセットの実行要求に渡すデマンダの作成
		OrcaeCMD_8041Demander cmd8041Demander = new OrcaeCMD_8041Demander();
		// リセット対象グループを設定
		cmd8041Demander.setGroupList(execGroup);

		// CA構成状態を取得し、保守などの閉塞処理をしていないか確認
		OrcaeCMD_000F.checkConfigurationChange(address);

		// リセットの実行を要求
		new OrcaeCMD_8041(address, cmd8041Demander);

		// 進捗状態が完了状態になるのを待ち、そのステータスを確認する。
		OrcaeCMD_004F.checkProgress(address, 0x8041);

		// 進捗状態の解除要求
		new OrcaeCMD_00AE(address);

		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Built lazily from the address on first use; a failure in the OrcaeCAInfo constructor leaves
	 * cainfo null, so the next call tries again.
	 */
	@Override
	protected CAInfo getCAInfo() throws ETLException {
		if (cainfo != null) {
			return cainfo;
		}
		cainfo = new OrcaeCAInfo(address);
		return cainfo;
	}

	/**
	 * The returned id identifies this lock and has to be handed back to commandUnLock.
	 */
	@Override
	protected int commandLock() throws ETLException {
		return OrcaeLock.commandLock(address);
	}

	/**
	 * flashId should be the value commandLock returned for the same address.
	 */
	@Override
	protected void commandUnLock(int flashId) throws ETLException {
		OrcaeLock.commandUnLock(address, flashId);
	}
}
