/*
 * Expands thin-provisioned volumes. setExpansion stores the list in a field and validates it, then
 * opens one SSH session. It sends one expandThinProVolume call per entry, copying the volume
 * number and size and a no-commit flag chosen from the entry's position and the list size. The
 * session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetSetExpansionAction;
import com.belnonex.storagesystem.micc.data.ExpansionTPV;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.volume.data.SExpansionTPV;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 *	VolumeSet の SetExpansion アクションの N-Orka 側実装
 *
 * volume set expansion
 *  [-v <volume no>]
 *  -size <size>
 *
 */
public class NOrcaVolumeSetSetExpansionAction extends NOrcaBaseAction
		implements VolumeSetSetExpansionAction {

	// アクション引数
	/** ボリューム(引数名) */
	private static final String PARAM_VOLUME = "volume";
	/** サイズ(引数名) */
	private static final String PARAM_SIZE = "size";

	/**
	 * Per-call state written before checkParameters, which reads it instead of taking an argument,
	 * so the assignment must stay ahead of that call.
	 */
	private List<ExpansionTPV> _expansionList;

	public NOrcaVolumeSetSetExpansionAction() {
	}

	@Override
	public void setExpansion(List<ExpansionTPV> expansionList) throws ETLException {

		// アクション引数のチェック
		this._expansionList = expansionList;
		checkParameters();

		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		try {
			miccSshAccessor.start();

			NOrcaVolumeSetUtilities util = new NOrcaVolumeSetUtilities();
			VolumeInfoAccessorImpl volumeInfoAccessor = new VolumeInfoAccessorImpl(miccSshAccessor);
			int count = _expansionList.size();
			int index = 0;
			for (ExpansionTPV expansion : _expansionList) {
				// index runs alongside the loop, so for three entries the flag is asked for
				// positions 0, 1 and 2 of a count of 3.
				boolean isNoCommit = util.isNoCommit(index, count);
				SExpansionTPV sExpansion = new SExpansionTPV();
				sExpansion.setVolumeNo(expansion.getVolumeNo());
				sExpansion.setSize(expansion.getSize());
				sExpansion.setNoCommit(isNoCommit);
				volumeInfoAccessor.expandThinProVolume(sExpansion);
				index++;
			}

		} finally {
			miccSshAccessor.end();
		}
	}

	/**
	 *	アクション引数のチェック
	 */
	private void checkParameters() throws ETLException{

		ParameterUtilities utility = ParameterUtilities.getInstance();

		utility.checkRequiredParam(PARAM_VOLUME, _expansionList);
		utility.checkNoNullElements(PARAM_VOLUME, _expansionList);

		// Each entry must carry both a volume and a size. Volume numbers are then checked for
		// duplicates across the list, so one volume cannot appear twice in one call.
		List<PositiveInt> volumeList = new ArrayList<PositiveInt>();
		for (ExpansionTPV expansion : _expansionList) {
			PositiveInt volume = expansion.getVolumeNo();
			Size size = expansion.getSize();

			// ボリューム必須チェック
			utility.checkRequiredParam(PARAM_VOLUME, volume);

			// サイズ必須チェック
			utility.checkRequiredParam(PARAM_SIZE, size);

			volumeList.add(volume);
		}

		// 重複チェック
		utility.checkDuplication(PARAM_VOLUME, volumeList);
	}

}
