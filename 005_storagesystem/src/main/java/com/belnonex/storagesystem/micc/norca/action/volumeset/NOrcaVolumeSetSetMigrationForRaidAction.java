/*
 * Starts a RAID migration for one volume over an SSH session to the device. checkParameters runs
 * first, then the session is started, the volume number, size and RAID group are packed into an
 * SStartMigration, and VolumeInfoAccessorImpl sends it on that session. The session is ended in
 * finally, so it is released whether the command succeeds or throws.
 */
package com.belnonex.storagesystem.micc.norca.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetSetMigrationForRaidAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.volume.data.SStartMigration;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * Norca用ボリューム容量拡張Action
 */
public class NOrcaVolumeSetSetMigrationForRaidAction extends
		NOrcaBaseAction implements VolumeSetSetMigrationForRaidAction {

	/**
	 * volume
	 */
	private static final String PARAM_VOLUME = "volume";

	/**
	 * rgno
	 */
	private static final String PARAM_RGNO = "rgno";

	/**
	 * constructor.
	 */
	public NOrcaVolumeSetSetMigrationForRaidAction() {
		super();
	}

	@Override
	public void setMigrationForRaid(PositiveInt volumeNo, Size size, PositiveInt raidGroup)
            throws ETLException {
		checkParameters(volumeNo, size, raidGroup);

		MiccSshAccessor miccSshAccessor = super.getMiccSshAccessor();
		try {
			miccSshAccessor.start();

			VolumeInfoAccessorImpl accessor = new VolumeInfoAccessorImpl(
					miccSshAccessor);

			SStartMigration param = new SStartMigration(volumeNo, size, raidGroup);
			accessor.startMigrationRaid(param);

		} finally {
			// end() runs in finally, so it is also reached when start() or startMigrationRaid
			// throws; the session is never left open by this method.
			miccSshAccessor.end();
		}
	}

	/**
	 * パラメータチェック
	 *
	 * @param volumeNo ボリューム番号
	 * @param size ボリューム容量
	 * @param raidGroup RAIDグループ番号
	 * @throws ETLException
	 */
	private void checkParameters(PositiveInt volumeNo, Size size, PositiveInt raidGroup) throws ETLException {
		// Only the volume number and rgno go through the required-parameter check; size is passed
		// on to SStartMigration without any check here.
		ParameterUtilities util = ParameterUtilities.getInstance();

		util.checkRequiredParam(PARAM_VOLUME, volumeNo);
		util.checkRequiredParam(PARAM_RGNO, raidGroup);
	}
}
