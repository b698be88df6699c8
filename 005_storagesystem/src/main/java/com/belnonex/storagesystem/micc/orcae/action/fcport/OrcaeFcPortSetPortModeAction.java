/*
 * Switches an FC port between CA and RA mode. The port's info is validated, reinitialised with the
 * converted mode and queued for writing. Remote path entries for the port are removed from the
 * remote path table, and the table is written back only when deleteRaPathInfo returns true. The
 * port table is then written, progress is reported and the configuration update completes the
 * change. Each write is directly preceded by a configuration-change check.
 */
package com.belnonex.storagesystem.micc.orcae.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyUtilities;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyUtilitiesFactory;
import com.belnonex.storagesystem.micc.action.fcport.FCPortSetPortModeBaseAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.FcCaPortInfo;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

public class OrcaeFcPortSetPortModeAction
	extends FCPortSetPortModeBaseAction
{
	@Override
	public void executeSetPortMode(PortID port, PortRAMode raMode)
			throws ETLException
	{
		// A raw list that holds only this port's info, handed to writeCaInfo below.
		List updateFcInfoList = new ArrayList<>();

		FcCaPortInfo fcPortInfo = _caInformation.getFcPort(port);

			// RAモード設定の設定無視条件チェック
			checkBeforeRAMode(port, fcPortInfo);

		// RAモード検証エラーチェック
		checkRAMode(raMode, fcPortInfo);

		// FC-CA Port Info更新
		fcPortInfo.init(toRaMode(raMode));
		updateFcInfoList.add(fcPortInfo);

		// RA Path情報更新
		AdvancedCopyUtilities advancedCopy = (new AdvancedCopyUtilitiesFactory(getDeviceInfo())).createInstance();
		RemotePathInfo remotePathInfo = advancedCopy.getRemotePathInfo();
		// The remote path table is rewritten only when deleteRaPathInfo returns true, so an
		// unchanged table costs no write.
		if (deleteRaPathInfo(remotePathInfo,port))
		{
			checkConfigurationChange();
			advancedCopy.setRemotePathInfo(remotePathInfo,0);
		}

		// ポート情報テーブル更新
		checkConfigurationChange();
		_caInformation.writeCaInfo(updateFcInfoList);

		// 進捗状態通知
		checkProgress(32830);

		updateConfiguration();

	}

	/**
	 * Left empty for this model, so nothing about the device info is required here.
	 */
	@Override
	protected void required(DeviceInfo info)
	{
	}

	@Override
	protected void checkParameters(PortID port,  PortRAMode raMode)
			throws ETLException
	{
		// パラメータ検証
		ParameterUtilities param = ParameterUtilities.getInstance();
		param.checkRequiredParam("port", port);
		param.checkRequiredParam("mode", raMode);
		// Both required checks run before this switch, since a null mode would make it throw
		// NullPointerException. Only CA and RA modes are accepted.
		switch (raMode)
		{
			case PORTRAMODE_CA:
			case PORTRAMODE_RA:
				break;

			default:
				throw ParameterExceptionCreator.invalidParameterValue("mode", raMode);
		}
	}
}
