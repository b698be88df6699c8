/*
 * Stops migration for a list of volumes over an SSH session. deleteMigration stores the list in a
 * field and validates it through ParameterUtilities. It then opens the accessor, passes the whole
 * list to VolumeInfoAccessorImpl.stopMigration in a single call, and ends the session.
 */
package com.belnonex.storagesystem.micc.norca.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.volumeset.IVolumeSetDeleteMigrationAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

/**
 *	VolumeSet の DeleteMigration アクションの N-Orka 側実装
 *
 *	volume set {-v <Volume Numbers>}
 */
public class NOrcaVolumeSetDeleteMigrationAction extends NOrcaBaseAction implements IVolumeSetDeleteMigrationAction {

	// アクション引数
	/** ボリューム(引数名) */
	private static final String PARAM_VOLUME = "volume";

	/**
	 * Set by each deleteMigration call before checkParameters reads it, so the assignment must
	 * stay ahead of the check; the field holds the arguments of the latest call.
	 */
	private List<PositiveInt> _volumeList;

	/**
	 * コンストラクタ
	 */
	public NOrcaVolumeSetDeleteMigrationAction(){
	}

	@Override
	public void deleteMigration(List<PositiveInt> volumeList)
			throws ETLException {
		_volumeList = volumeList;

		checkParameters();

		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		// start sits inside the try, so the end call in the finally block runs even if start or
		// stopMigration throws.
		try {
			miccSshAccessor.start();

			new VolumeInfoAccessorImpl(miccSshAccessor).stopMigration(_volumeList);

		} finally {
			miccSshAccessor.end();
		}

	}

	/**
	 * アクション引数のチェック
	 */
	private void checkParameters() throws ETLException{
		ParameterUtilities utility = ParameterUtilities.getInstance();

		// 必須、null、重複チェック
		utility.checkRequiredParam(PARAM_VOLUME, _volumeList);
		utility.checkNoNullElements(PARAM_VOLUME, _volumeList);
		utility.checkDuplication(PARAM_VOLUME, _volumeList);
	}
}
