/*
 * Sets the caution threshold of thin-provisioned volumes. setAlarm stores the list and validates
 * it, then opens one SSH session. Each SettingAlarm becomes a thin-provisioned volume setting
 * carrying its volume number and threshold. That setting is sent through setVolumeTPV, one call
 * per entry, with a no-commit flag chosen from the entry's position and the list size.
 */
package com.belnonex.storagesystem.micc.norca.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetSetAlarmAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SettingAlarm;
import com.belnonex.storagesystem.micc.data.SettingThinProVolume;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.volume.data.SSettingThinProVolume;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 *	VolumeSet の SetAlarm アクションの N-Orka 側実装
 *
 *
 * [volume set alarm]
 *  [-v <volume no>]
 *  [-caution <caution>]
 *
 */
public class NOrcaVolumeSetSetAlarmAction extends NOrcaBaseAction
		implements VolumeSetSetAlarmAction {

	// アクション引数
	/** ボリューム(引数名) */
	private static final String PARAM_VOLUME = "volume";
	/** 閾値(引数名) */
	private static final String PARAM_CAUTION = "caution";

	/**
	 * Written at the start of setAlarm and read by both checkParameters and the send loop, so it
	 * holds the arguments of the latest call.
	 */
	private List<SettingAlarm> _alarmList;

	public NOrcaVolumeSetSetAlarmAction() {
	}

	@Override
	public void setAlarm(List<SettingAlarm> alarmList) throws ETLException {

		_alarmList = alarmList;

		// アクション引数のチェック
		checkParameters();

		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		try {
			miccSshAccessor.start();

			NOrcaVolumeSetUtilities util = new NOrcaVolumeSetUtilities();
			VolumeInfoAccessorImpl volumeInfoAccessor = new VolumeInfoAccessorImpl(miccSshAccessor);
			int count = _alarmList.size();
			int index = 0;
			for (SettingAlarm alarm : _alarmList) {
				// Each alarm passes through a fresh SettingThinProVolume on which only the volume
				// number and attention are set. The alias and copy protection copied next are
				// whatever that new object holds unset.
				SettingThinProVolume volume = new SettingThinProVolume();
				volume.setVolumeNo(alarm.getVolumeNo());
				volume.setAttention(alarm.getCaution());
				boolean isNoCommit = util.isNoCommit(index, count);
				SSettingThinProVolume sVolume = new SSettingThinProVolume();
				sVolume.setVolumeNo(volume.getVolumeNo());
				sVolume.setAliasName(volume.getAliasName());
				sVolume.setCopyProtection(volume.getCopyProtect());
				sVolume.setAttention(volume.getAttention());
				sVolume.setNoCommit(isNoCommit);
				volumeInfoAccessor.setVolumeTPV(sVolume);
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

		utility.checkRequiredParam(PARAM_VOLUME, _alarmList);
		utility.checkNoNullElements(PARAM_VOLUME, _alarmList);

		// Volume numbers are gathered only after each entry's volume and caution pass the required
		// checks, then checked for duplicates together. For example, two entries for volume 5 fail
		// here even when their thresholds differ.
		List<PositiveInt> volumeList = new ArrayList<PositiveInt>();
		for (SettingAlarm alarm : _alarmList) {
			PositiveInt volume = alarm.getVolumeNo();
			PositiveInt caution = alarm.getCaution();

			// ボリューム必須チェック
			utility.checkRequiredParam(PARAM_VOLUME, volume);

			// 閾値必須チェック
			utility.checkRequiredParam(PARAM_CAUTION, caution);

			volumeList.add(volume);
		}

		// 重複チェック
		utility.checkDuplication(PARAM_VOLUME, volumeList);
	}

}
