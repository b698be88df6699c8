/*
 * Base for actions that talk to one storage device. setDeviceInfo stores the connection info,
 * builds a MachineInfoAccess for it and caches the model, and subclasses reach these through the
 * protected getters. setDeviceInfo must run first: until then getDeviceInfo, getMachineInfoAccess
 * and getModel return null, and getAddress and getModelInformation throw NullPointerException.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelInformation;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;

/**
 * 各Actionの基底クラス<br>
 *
 */
public abstract class BaseAction implements Action {

	/** 接続情報 */
	private DeviceInfo _deviceInfo;

	/** 装置モデル情報 */
	private Model _model;

	/** 装置情報アクセス */
	private MachineInfoAccess _mia;

	/** ロガー */
	private StxsLogManager _logger = StxsLogManager.getInstance();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this._deviceInfo = deviceInfo;
		this._mia = new MachineInfoAccessFactory().create(_deviceInfo);
		// The access object takes the module id, address and SSL flag from the same DeviceInfo, so
		// each call to setDeviceInfo builds a fresh access object instead of reusing the earlier
		// one.
		this._mia.setNIMAccessInfo(_deviceInfo.getModuleId().value(), 
				_deviceInfo.getAddress(), _deviceInfo.isSSLMode());
		this._model = _deviceInfo.getModel();
	}

	/**
	 * 接続情報を取得
	 *
	 * @return deviceInfo 接続情報
	 */
	protected DeviceInfo getDeviceInfo() {
		return _deviceInfo;
	}

	/**
	 * 装置情報アクセスを取得
	 * @return 装置情報アクセス
	 */
	protected MachineInfoAccess getMachineInfoAccess() {
		return _mia;
	}

	/**
	 * 接続先のアドレスを取得
	 *
	 * @return address 接続先のアドレス
	 */
	protected InetAddress getAddress() {
		return getDeviceInfo().getAddress();
	}

	/**
	 * モデル情報を取得
	 * @return 装置情報
	 */
	protected ModelInformation getModelInformation() {
		return getDeviceInfo().getModelInformation();
	}

	/**
	 * 装置モデル情報取得
	 *
	 * @return 装置モデル情報
	 */
	protected Model getModel() {
		return _model;
	}

    /**
	 * ロガーを取得
	 * @return ロガー
	 */
	protected StxsLogManager getLogger() {
		return _logger;
	}

	/*
	 * 隠し機能が有効か確認する <br>
	 * システム・プロパティに設定された該当文字列がEnableの場合有効判断
	 * @param propName 確認対象システム・プロパティ名 
	 * @return 有効の場合true
	 */
	 protected boolean isEnableHiddenFunction(String propName) {
		String enable = System.getProperty(propName);
		// A missing property counts as disabled. The match ignores case, so "ENABLE" or "enable"
		// also turn the function on, while any other value such as "true" does not.
		if (enable != null && enable.equalsIgnoreCase("Enable")) {
			return true;
		} else {
			return false;
		}
	}

}
