/*
 * Formats volumes over one SSH session. The list is validated first, then sent in batches of at
 * most MAX_FORMAT_COUNT, and the session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetFormatAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

public class NOrcaVolumeSetFormatAction extends NOrcaBaseAction
		implements VolumeSetFormatAction {

	// アクション引数
	/** 一度にフォーマットするボリュームの最大数 */
	private static final int MAX_FORMAT_COUNT = 128;
	/** ボリューム(引数名) */
	private static final String PARM_VOLUME = "volume";

	@Override
	public void setFormat(List<PositiveInt> volumeList) throws ETLException {
		checkParameters(volumeList);

		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		try {
			miccSshAccessor.start();


			VolumeInfoAccessor volumeInfoAccessor = new VolumeInfoAccessorImpl(miccSshAccessor);
			// Steps through the list in strides of 128, one formatVolume call per stride: 300
			// volumes go as [0,128), [128,256) and [256,300), three calls in all. With zero
			// elements the loop body never runs.
			for (int i = 0; i < volumeList.size(); i = i + MAX_FORMAT_COUNT) {
				List<PositiveInt> tempVolumeList;

				// The last batch is cut at size() so subList never reaches past the end. subList
				// returns a view onto volumeList, not a copy.
				if (i + MAX_FORMAT_COUNT <= volumeList.size()) {
					tempVolumeList = volumeList.subList(i, i + MAX_FORMAT_COUNT);
				} else {
					tempVolumeList = volumeList.subList(i, volumeList.size());
				}
				volumeInfoAccessor.formatVolume(tempVolumeList);
			}


		} finally {
			miccSshAccessor.end();
		}
	}

	/**
	 * アクション引数のチェック
	 */
	private void checkParameters(List<PositiveInt> volumeList) throws ETLException{
		ParameterUtilities utility = ParameterUtilities.getInstance();

		// 必須、null、重複チェック
		utility.checkRequiredParam(PARM_VOLUME, volumeList);
		utility.checkNoNullElements(PARM_VOLUME, volumeList);
		utility.checkDuplication(PARM_VOLUME, volumeList);
	}
}
