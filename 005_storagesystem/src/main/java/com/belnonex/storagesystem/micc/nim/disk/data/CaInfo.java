package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * CE情報に含まれるCA情報管理用クラス。
 */
public class CaInfo {
	/** PortInfoの最大数 */
	private int _portInfoSize = 2;

	/** CA Number */
	private int _caItemId = 0;

	/** CA Raw status. */
	private int _caRawStatus = 0;

	/** Factor code. */
	private int _caFactorCode = 0;

	/** CA module type. */
	private int _caModuleType = 0;

	/** The utility unit type obtained from the hardware */
	private int _caRealType = 0;

	/** CA Serial Number */
	private byte[] _caSerialNumber = new byte[16];

	/** The hardware version of CA */
	private long _caHardwareVersion = 0;

	/** Active Config EC */
	private int _caActiveEc = 0;

	/** Next Active Config EC */
	private int _caNextEc = 0;

	/** The firmware version of CA(EC: 1) */
	private String _caFirmwareVersionEc1 = "";

	/** The firmware version of CA(EC: 2) */
	private String _caFirmwareVersionEc2 = "";

	/** Struct of CA port information */
	private List<PortInfo> _portInfoList = new ArrayList<PortInfo>(_portInfoSize);

	/**
	 * _portInfoSizeを取得する。
	 * @return _portInfoSizeを取得する
	 */
	public int getPortInfoSize() {
		// There is no setter for this limit, so it is always 2.
		return _portInfoSize;
	}

	/**
	 * CA numberを取得する。
	 * @return CA numberを取得する
	 */
	public int getCaItemId() {
		return _caItemId;
	}

	/**
	 * CA numberを設定する。
	 * @param caItemId CA number
	 */
	public void setCaItemId(int caItemId) {
		this._caItemId = caItemId;
	}

	/**
	 * CA Raw statusを取得する。
	 * @return CA Raw statusを取得する
	 */
	public int getCaRawStatus() {
		return _caRawStatus;
	}

	/**
	 * CA Raw statusを設定する。
	 * @param caRawStatus CA Raw status
	 */
	public void setCaRawStatus(int caRawStatus) {
		this._caRawStatus = caRawStatus;
	}

	/**
	 * Factor codeを取得する。
	 * @return Factor codeを取得する
	 */
	public int getCaFactorCode() {
		return _caFactorCode;
	}

	/**
	 * Factor codeを設定する。
	 * @param caFactorCode Factor code
	 */
	public void setCaFactorCode(int caFactorCode) {
		this._caFactorCode = caFactorCode;
	}

	/**
	 * CA module typeを取得する。
	 * @return CA module typeを取得する
	 */
	public int getCaModuleType() {
		return _caModuleType;
	}

	/**
	 * CA module typeを設定する。
	 * @param caModuleType CA module type
	 */
	public void setCaModuleType(int caModuleType) {
		this._caModuleType = caModuleType;
	}

	/**
	 * The utility unit type obtained from the hardwareを取得する。
	 * @return The utility unit type obtained from the hardwareを取得する
	 */
	public int getCaRealType() {
		return _caRealType;
	}

	/**
	 * The utility unit type obtained from the hardwareを設定する。
	 * @param caRealType The utility unit type obtained from the hardware
	 */
	public void setCaRealType(int caRealType) {
		this._caRealType = caRealType;
	}

	/**
	 * The CA serial numberを取得する。
	 * @return The CA serial numberを取得する
	 */
	public byte[] getCaSerialNumber() {
		// Returns the stored array itself, so writes into it change this object's serial number.
		return _caSerialNumber;
	}

	/**
	 * The CA serial numberを設定する。
	 * @param caSerialnumber The CA serial number
	 */
	public void setCaSerialNumber(byte[] caSerialnumber) {
		// Stores the reference as given; neither the length nor null is checked, so the 16-byte
		// default can be replaced by an array of any size.
		this._caSerialNumber = caSerialnumber;
	}

	/**
	 * The CA hardware versionを取得する。
	 * @return The CA hardware versionを取得する
	 */
	public long getCaHardwareVersion() {
		return _caHardwareVersion;
	}

	/**
	 * The CA hardware versionを設定する。
	 * @param caHardwareVersion The CA hardware version
	 */
	public void setCaHardwareVersion(long caHardwareVersion) {
		this._caHardwareVersion = caHardwareVersion;
	}

	/**
	 * Active EcNoを取得する。
	 * @return Active EcNoを取得する
	 */
	public int getCaActiveEc() {
		return _caActiveEc;
	}

	/**
	 * Active EcNoを設定する。
	 * @param caActiveEc Active EcNo
	 */
	public void setCaActiveEc(int caActiveEc) {
		this._caActiveEc = caActiveEc;
	}

	/**
	 * Next EcNoを取得する。
	 * @return Next EcNoを取得する
	 */
	public int getCaNextEc() {
		return _caNextEc;
	}

	/**
	 * Next EcNoを設定する。
	 * @param caNextEc Next EcNo
	 */
	public void setCaNextEc(int caNextEc) {
		this._caNextEc = caNextEc;
	}

	/**
	 * The CA firmware version (EC:1)を取得する。
	 * @return The CA firmware version (EC:1)を取得する
	 */
	public String getCaFirmwareVersionEc1() {
		return _caFirmwareVersionEc1;
	}

	/**
	 * The CA firmware version (EC:1)を設定する。
	 * @param caFirmwareVersionEc1 The CA firmware version (EC:1)
	 */
	public void setCaFirmwareVersionEc1(String caFirmwareVersionEc1) {
		// Accepts any value, including null, in place of the empty-string default.
		this._caFirmwareVersionEc1 = caFirmwareVersionEc1;
	}

	/**
	 * The CA firmware version (EC:2)を取得する。
	 * @return The CA firmware version (EC:2)を取得する
	 */
	public String getCaFirmwareVersionEc2() {
		return _caFirmwareVersionEc2;
	}

	/**
	 * The CA firmware version (EC:2)を設定する。
	 * @param caFirmwareVersionEc2 The CA firmware version (EC:2)
	 */
	public void setCaFirmwareVersionEc2(String caFirmwareVersionEc2) {
		this._caFirmwareVersionEc2 = caFirmwareVersionEc2;
	}

	/**
	 * Struct of CA port Listを取得する。
	 * @return List of CA port
	 */
	public List<PortInfo> getPortInfoList() {
		// Returns the list held by this object; entries added through it skip the limit of 2 that
		// only addPortInfo enforces.
		return _portInfoList;
	}

	/**
	 * PortInfoを追加する。
	 * @param portInfo PortInfo
	 * @throws OverMaxSizeException PortInfoのリストサイズが 2。
	 */
	public void addPortInfo(PortInfo portInfo) {
		// The check runs before the add, so a third call throws OverMaxSizeException and the list
		// stays at 2 entries.
		checkSize();
		this._portInfoList.add(portInfo);
	}

	/**
	 * PortInfoのリストサイズが _portInfoSizeを超えていないかチェックする。
	 * @throws OverMaxSizeException List Size Over の場合。
	 */
	private void checkSize() {
		// Uses >= because it runs before the add: with 2 entries already present, the next add
		// fails. The exception message carries the limit, "2".
		if (_portInfoList.size() >= _portInfoSize) {
			throw new OverMaxSizeException(String.valueOf(_portInfoSize));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		// The name is fixed, so a subclass instance is still logged as "CaInfo".
		builder.appendStart("CaInfo");
		builder.append("CaItemId", _caItemId);
		builder.append("CaRawStatus", _caRawStatus);
		builder.append("CaFactorCode", _caFactorCode);
		builder.append("CaModuleType", _caModuleType);
		builder.append("CaRealType", _caRealType);
		builder.append("CaSerialNumber", _caSerialNumber);
		builder.append("CaHardwareVersion", Long.valueOf(_caHardwareVersion));
		builder.append("CaActiveEc", _caActiveEc);
		builder.append("CaNextEc", _caNextEc);
		builder.append("CaFirmwareVersion(Ec1)", _caFirmwareVersionEc1);
		builder.append("CaFirmwareVersion(Ec2)", _caFirmwareVersionEc2);
		for (PortInfo portInfo : _portInfoList) {
			// Port entries are appended without a key, in insertion order, after the scalar
			// fields.
			builder.append(portInfo);
		}
		builder.appendEnd();
		return builder.toString();
	}

}
