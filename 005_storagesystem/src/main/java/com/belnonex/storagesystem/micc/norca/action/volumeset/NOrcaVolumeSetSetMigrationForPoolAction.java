/*
 * Starts a pool migration for one volume. Both the volume and pool numbers are checked as
 * required. A single startMigrationThinPro call with an SStartMigrationPool built from them is
 * then made inside an SSH session, which is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetSetMigrationForPoolAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.volume.data.SStartMigrationPool;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * VolumeSet の SetMigrationForPool アクションの N-Orka 側実装
 *
 * [volume set pool] [-v <volume no>] [-pool <pool no>]
 *
 */
public class NOrcaVolumeSetSetMigrationForPoolAction extends NOrcaBaseAction
		implements VolumeSetSetMigrationForPoolAction {

	/** ボリューム(オプション名) */
	private static final String PARAM_VOLUME = "volume";
	/** ストレージプール(オプション名) */
	private static final String PARAM_POOL = "pool";

	@Override
	public void setMigrationForPool(PositiveInt volume, PositiveInt poolNo)
			throws ETLException {

		// アクション引数のチェック
		checkParameters(volume, poolNo);

		// Checks run before the accessor is started, so an exception from them leaves the session
		// unopened.
		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		try {
			// start is inside the try, so end runs whether start, the accessor construction or the
			// migration call throws.
			miccSshAccessor.start();
			VolumeInfoAccessorImpl volumeInfoAccessor = new VolumeInfoAccessorImpl(miccSshAccessor);
			volumeInfoAccessor.startMigrationThinPro(new SStartMigrationPool(volume, poolNo));
		} finally {
			miccSshAccessor.end();
		}
	}

	/**
	 *	アクション引数のチェック
	 */
	private void checkParameters(PositiveInt volume, PositiveInt poolNo) throws ETLException{
		ParameterUtilities utility = ParameterUtilities.getInstance();

		// ボリューム番号必須チェック
		utility.checkRequiredParam(PARAM_VOLUME, volume);

		// ストレージプール番号必須チェック
		utility.checkRequiredParam(PARAM_POOL, poolNo);
	}

}
