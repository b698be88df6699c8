/*
 * Copies requested iSCSI port settings from an ISCSIPort request into an IscsiPortInfo record, and
 * reads that record back as typed constants. Each setter first asks the ISCSIPortChecker whether
 * its parameter was specified and only then writes, so unspecified parameters keep the values
 * already in the record. Some setters also toggle bits in the record's flag words: 0x8000 of the
 * iSCSI flag for iSNS, and 0x01 of the option flag for the CHAP user. Getters turn raw ints into
 * constants. They return an invalid marker when the port type does not carry the setting, and an
 * unknown marker for values outside the constant set. Setters dereference the checker, so they
 * need the three-argument constructor with a non-null checker.
 */
package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ConnectionException;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.HostResponseInformation;
import com.belnonex.storagesystem.micc.action.HostResponseInformationFactory;
import com.belnonex.storagesystem.micc.constants.Digest;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.MTUSize;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.TransferRate;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IscsiPortInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.net.InetAddress;
import java.net.UnknownHostException;

class ISCSIPortInfoAdapter {
	private final IscsiPortInfo _iscsiPortInfo;
	private final DeviceInfo _devInfo;
	private final ISCSIPortChecker _checker;
	/**
	 * The request whose values the setters copy. It comes from the checker, so it stays null when
	 * the adapter is built without one.
	 */
	private ISCSIPort _iscsiPort;
	private IPAddressUtil ipUtil = IPAddressUtil.getInstance();

	ISCSIPortInfoAdapter(final IscsiPortInfo iscsiPortInfo, final DeviceInfo _devInfo,
			final ISCSIPortChecker checker) {
		super();
		this._iscsiPortInfo = iscsiPortInfo;
		this._devInfo = _devInfo;
		this._checker = checker;
		// The two-argument constructor passes a null checker. An adapter built that way has no
		// request and can only use the getters.
		if(_checker != null){
			this._iscsiPort = checker.getISCSIPort();
		}
	}

	ISCSIPortInfoAdapter(final IscsiPortInfo iscsiPortInfo, final DeviceInfo _devInfo) {
		this(iscsiPortInfo, _devInfo, null);
	}

	void setIscsiIpAddress() {
		if (_checker.isIpaddrSpecified()) {
			_iscsiPortInfo.setIscsiIpAddress(_iscsiPort.getIscsiIpAddress());
		}
	}

	void setIscsiGateway() {
		if (_checker.isGatewaySpecified()) {
			final InternetAddress gateway = _iscsiPort.getIscsiGateway();
			// An invalid or empty gateway clears the stored gateway by writing the empty address,
			// rather than leaving the previous gateway in place.
			if (gateway.isValid() == true && ipUtil.isEmpty(gateway.getAddress()) == false) {
				_iscsiPortInfo.setIscsiGateway(gateway.getAddress());
			} else {
				_iscsiPortInfo.setIscsiGateway(ipUtil.getEmptyAddress());
			}
		}
	}

	void setIscsiSubnetMask() {
		if (_checker.isNetmaskSpecified()) {
			_iscsiPortInfo.setIscsiSubnetMask(_iscsiPort.getIscsiSubnetMask());
		}
	}

	void setName(final MachineInfoAccess access) throws ConnectionException {
		final MethodName INMETHOD = new MethodName(getClass(), "setName");
		if (_checker.isIscsiSpecified()) {
			// An empty requested name falls back to the machine's own iSCSI name, read from its
			// machine ID. A NIM failure is converted through Nim2Etl and thrown.
			if (_iscsiPort.getIscsiName().length() == 0) {
				final String iScsiName;
				try {
					iScsiName = access.getMachineId().getIScsiName();
				} catch (final NIMException exp) {
					throw Nim2Etl.toETLException(INMETHOD, exp);
				}
				_iscsiPortInfo.setName(iScsiName);

			} else {
				_iscsiPortInfo.setName(_iscsiPort.getIscsiName());
			}
		}
	}

	void setIsnsServerIpAddress() {
		if (_checker.isIsnsSpecified()) {
			final InetAddress ipaddress = _iscsiPort.getISNSServerAddress();
			int flag = 0;
			// Bit 0x8000 of the iSCSI flag marks iSNS as in use. A valid, non-empty server address
			// sets the bit. Otherwise the address is cleared and the bit dropped, so for example
			// flag 0x8001 becomes 0x0001 while the other bits are kept.
			if (_iscsiPort.getISNSServer().getInternetAddress().isValid() == true && ipUtil.isEmpty(_iscsiPort.getISNSServerAddress()) == false) {
				_iscsiPortInfo.setIsnsServerIpAddress(ipaddress);
				flag = _iscsiPortInfo.getIscsiFlag() |0x8000; //on
			} else {
				_iscsiPortInfo.setIsnsServerIpAddress(ipUtil.getEmptyAddress());//delete
				flag = _iscsiPortInfo.getIscsiFlag() & ~0x8000; //off
			}
			_iscsiPortInfo.setIscsiFlag(flag);
		}
	}

	void setAliasName() {
		if (_checker.isAliasSpecified()) {
			_iscsiPortInfo.setAliasName(_iscsiPort.getAliasName());
		}
	}

	void setTransferRate() {
		if (_checker.isRateSpecified()) {
			_iscsiPortInfo.setTransferRate(CAInformation
					.getTransferRate(_iscsiPort.getTransferRate()));
		}
	}

	/**
	 * Affinity is stored as 0x80 for on and 0x00 for off. Any other raw value is neither, and
	 * getAffinityOnOffValue reports it as unknown.
	 */
	boolean isAffinityOn() {
		return (_iscsiPortInfo.getAffinity() == 0x80)? true : false;
	}

	boolean isAffinityOff() {
		return (_iscsiPortInfo.getAffinity() == 0x00)? true : false;
	}

	void setAffinity() {
		if (_checker.isAffinitySpecified()) {
			if (OnOff.isOn(_iscsiPort.getAffinity()) == true) {
				_iscsiPortInfo.setAffinity(0x80);
			} else {
				_iscsiPortInfo.setAffinity(0x00);
				// Turning affinity off also clears bit 0x01 of the iSCSI option value, leaving its
				// other bits unchanged.
				_iscsiPortInfo.setIscsiOption(_iscsiPortInfo.getIscsiOption() & ~0x01); //off
			}
		}
	}

	void setHostResponseNo() {
		// An explicit host response parameter wins. Failing that, turning affinity on resets the
		// number to 0, while turning it off leaves the number untouched.
		if (_checker.isHostrspSpecified()) {
			_iscsiPortInfo
					.setHostResponseNo(_iscsiPort.getPortAffinityMode()
							.getHostResponse().getHostResponseNo());
		} else if (_checker.isAffinitySpecified()) {
			if (OnOff.isOn(_iscsiPort.getAffinity())) {
				_iscsiPortInfo.setHostResponseNo(0);
			}
		}
	}

	void setLuResetScope() {
		if (_checker.isScopeSpecified()) {
			_iscsiPortInfo.setLuResetScope(_iscsiPort.getResetScope()
					.intValue());
		}
	}

	void setReserveCancelAtChipReset() {
		if (_checker.isChiprstSpecified()) {
			if (OnOff.isOn(_iscsiPort.getReserveCancelAtChipReset()) == true) {
				_iscsiPortInfo.setReserveCancel(1);
			} else {
				_iscsiPortInfo.setReserveCancel(0);
			}
		}
	}

	void setChapUser() {
		if (_checker.isUserSpecified()) {
			_iscsiPortInfo.setChapUser(_iscsiPort.getChapUsername());
			int flag;
			// A non-empty CHAP user sets bit 0x01 of the option flag and an empty one clears it.
			// getChapUser later reads this bit to decide whether to return the stored user at all.
			if (_iscsiPort.getChapUsername().length() >0) {
				flag = _iscsiPortInfo.getIscsiOptionFlag() |0x01; //on
			} else {
				flag = _iscsiPortInfo.getIscsiOptionFlag() & ~0x01; //off
			}
			_iscsiPortInfo.setIscsiOptionFlag(flag);
			
		} else if (_checker.isAffinitySpecified()) {
			if (OnOff.isOff(getAffinityOnOffValue())) {
				_iscsiPortInfo.setChapUser("");
				_iscsiPortInfo.setIscsiOptionFlag(_iscsiPortInfo.getIscsiOptionFlag() & ~0x01); //off
			}
		}
	}

	void setChapPassword() {
		// Because && binds tighter than ||, this covers two separate cases: affinity turned off,
		// or the user set to empty. Either case blanks the password, and this takes precedence
		// over any new password that was given.
		if (_checker.isAffinitySpecified()
				&& OnOff.isOff(getAffinityOnOffValue())
				|| _checker.isUserSpecified()
				&& _iscsiPort.getChapUsername().length() == 0) {
			_iscsiPortInfo.setChapPwd("");
		} else if (_checker.isNewpwSpecified()) {
			_iscsiPortInfo.setChapPwd(_iscsiPort.getChapNewPassword());
		}
	}

	void setHeaderDigest() {
		if (_checker.isHeaderdigSpecified()) {
			_iscsiPortInfo.setHeaderDigest(_iscsiPort.getHeaderDigest()
					.intValue());
		}
	}

	void setDataDigest() {
		if (_checker.isDatadigSpecified()) {
			_iscsiPortInfo.setDataDigest(_iscsiPort.getDataDigest()
					.intValue());
		}
	}

	PortType getPortType() {
		return CAInformation.getPortType(_iscsiPortInfo);
	}

	void setBandwidth() {
		if (_checker.isBandwidthSpecified() == true) {
			_iscsiPortInfo.setBandwidthLimit(_iscsiPort
					.getBandWidthLimit());
		}
	}
	
	void setMtuSize() {
		if (_checker.isMtuSpecified() == true) {
			_iscsiPortInfo.setMtuSize(_iscsiPort.getMtuSize().intValue());
		}
	}

	void setJumboFrame() {
		if (_checker.isJumboFrameSpecified() == true) {
			_iscsiPortInfo.setJumboFrame(OnOff.isOn(_iscsiPort.getJumboFrame()));
		}
	}
	
	

	IscsiPortInfo getIscsiPortInfo() {
		return _iscsiPortInfo;
	}

	InetAddress getIscsiIpAddress() {
		return _iscsiPortInfo.getIscsiIpAddress();
	}

	InetAddress getIscsiSubnetMask() {
		return _iscsiPortInfo.getIscsiSubnetMask();
	}

	InternetAddress getIscsiGateway() {
		try {
			String address = null;
			// A gateway equal to the empty address is passed on as null instead of being resolved.
			// A resolution failure is rethrown unchecked as IllegalStateException.
			if(ipUtil.getEmptyAddress().equals(_iscsiPortInfo.getIscsiGateway()) == false){
				address = _iscsiPortInfo.getIscsiGateway().getHostAddress();
			}
			return InternetAddress.getByName(address);
		} catch (final UnknownHostException exp) {
			throw new IllegalStateException(exp);
		}
	}

	OnOff getIscsiFlag() {
		return OnOff.valueOf((_iscsiPortInfo.getIscsiFlag() & 0x8000) == 0x8000);
	}
	
	InternetAddress getIsnsServerIpAddress() {
		try {
			final InternetAddress isnsServerAddress;
			// While bit 0x8000 is clear, the stored server address is ignored and an address built
			// from null is returned instead.
			if(OnOff.isOff(getIscsiFlag())){
				isnsServerAddress = InternetAddress.getByName(null);
			} else {
				isnsServerAddress = InternetAddress.getByName(_iscsiPortInfo.getIsnsServerIpAddress()
					.getHostAddress());
			}
			return isnsServerAddress;
		} catch (final UnknownHostException exp) {
			throw new IllegalStateException(exp);
		}
	}

	int getBandwidthLimit() {
		// Bandwidth applies only to ISCSI_RA ports, and every other port type gets -1.
		return PortType.ISCSI_RA.equals(getPortType()) ? _iscsiPortInfo
				.getBandwidthLimit() : -1;
	}

	MTUSize getMtuSize() {
		final int mtuSize = _iscsiPortInfo.getMtuSize();
		if(PortType.ISCSI_RA.equals(getPortType())){
			// On ISCSI_RA ports, an MTU outside the MTUSize set is kept as an unknown value that
			// carries the raw number. Other port types get an invalid MTU.
			return MTUSize.exists(mtuSize)? MTUSize.valueOf(mtuSize) : MTUSize.createUnknown(mtuSize);
		}
		return MTUSize.createInvalid();
	}

	OnOff getAffinityOnOffValue() {
		if (PortType.ISCSI_CA.equals(getPortType())) {
			// Only ISCSI_CA ports carry affinity. For example, raw 0x80 gives ON, 0x00 gives OFF
			// and 0x40 gives unknown.
			return isAffinityOn() ? OnOff.ON : isAffinityOff() ? OnOff.OFF
					: OnOff.createUnknown();
		} else {
			return OnOff.createInvalid();
		}
	}

	int getHostResponseNo() {
		// A host response number is reported only for CA ports whose affinity is not on, and
		// otherwise -1.
		return (PortType.ISCSI_CA.equals(getPortType()) && !isAffinityOn()) ? _iscsiPortInfo
				.getHostResponseNo() : -1;
	}

	String getHostResonseName() throws ETLException {
		// Each getHostResponseInfo call builds a fresh HostResponseInformation from the factory. A
		// missing entry gives null, and an entry that fails isValid gives "Unknown".
		if (PortType.ISCSI_CA.equals(getPortType()) && !isAffinityOn()
				&& getHostResponseInfo(getHostResponseNo()) != null) {
			if (HostResponseInformation
					.isValid(getHostResponseInfo(getHostResponseNo()))) {
				return getHostResponseInformation().getHostResponseName(
						getHostResponseInfo(getHostResponseNo()));
			} else {
				return "Unknown";
			}
		}
		return null;
	}

	boolean isValidHostResponse() throws ETLException {
		// Uses the same CA, affinity-not-on and entry-present conditions as getHostResonseName,
		// and reports false whenever any of them fails.
		return PortType.ISCSI_CA.equals(getPortType()) && !isAffinityOn()
				&& getHostResponseInfo(getHostResponseNo()) != null ? HostResponseInformation
				.isValid(getHostResponseInfo(getHostResponseNo()))
				: false;
	}

	HostSpecificMode getHostSpecificMode() throws ETLException {
		if (PortType.ISCSI_CA.equals(getPortType()) && !isAffinityOn()
				&& getHostResponseInfo(getHostResponseNo()) != null
				&& HostResponseInformation
						.isValid(getHostResponseInfo(getHostResponseNo()))) {
			return HostResponseInformationFactory.getInstance().create(
					_devInfo).toHostSpecificMode(
					getHostResponseInfo(getHostResponseNo()));
		} else {
			return HostSpecificMode.createInvalid();
		}
	}

	OnOff getIscsiOptionFlag() {
		return OnOff.valueOf((_iscsiPortInfo.getIscsiOptionFlag() & 0x01) == 0x01);
	}
	
	String getChapUser() {
		// The CHAP user is returned only while bit 0x01 of the option flag is set, and otherwise
		// null.
		if(OnOff.isOff(getIscsiOptionFlag())){
			return null;
		} else {
			return _iscsiPortInfo.getChapUser();
		}
	}

	String getChapPwd() {
		return _iscsiPortInfo.getChapPwd();
	}

	Digest getHeaderDigest() {
		final int headerDigest = _iscsiPortInfo.getHeaderDigest();
		// A digest value outside the Digest set becomes unknown instead of causing a failure.
		return Digest.exists(headerDigest) ? Digest.valueOf(headerDigest)
				: Digest.createUnknown();
	}

	Digest getDataDigest() {
		final int dataDigest = _iscsiPortInfo.getDataDigest();
		return Digest.exists(dataDigest) ? Digest.valueOf(dataDigest) : Digest
				.createUnknown();
	}

	String getName() {
		return _iscsiPortInfo.getName();
	}

	String getAliasName() {
		return _iscsiPortInfo.getAliasName();
	}

	TransferRate getTransferRate(final CAInformation camModel) {
		return CAInformation.getTransferRate(_iscsiPortInfo);
	}

	ResetScope getLuResetScope() {
		final int value = _iscsiPortInfo.getLuResetScope();
		return (PortType.ISCSI_CA.equals(getPortType()) ? (ResetScope.exists(value) ? ResetScope
				.valueOf(value) : ResetScope.createUnknown())
				: ResetScope.createInvalid());
	}

	OnOff getReserveCancel() {
		final int reserveCancel = _iscsiPortInfo.getReserveCancel();
		// Reserve cancel uses 1 for on and 0 for off, matching what setReserveCancelAtChipReset
		// writes. Other values give unknown, and non-CA ports give invalid.
		return (PortType.ISCSI_CA.equals(getPortType()) ? ((reserveCancel == 0) ? OnOff.OFF
				: (reserveCancel == 1) ? OnOff.ON : OnOff.createUnknown())
				: OnOff.createInvalid());
	}
	OnOff getJumboFrame() {
		// Jumbo frame is reported only when the device passes its isOrcaj3 check, and otherwise as
		// invalid.
		return _devInfo.isOrcaj3() == false ? OnOff.createInvalid() :
			_iscsiPortInfo.isJumboFrameOn() == true ? OnOff.ON : 
				_iscsiPortInfo.isJumboFrameOff() == true ? OnOff.OFF : OnOff.createUnknown();
	}
	

	/**
	 * Creates a new HostResponseInformation from the device info on every call, with no caching.
	 */
	private HostResponseInformation getHostResponseInformation()
			throws ETLException {
		return HostResponseInformationFactory.getInstance().create(_devInfo);
	}

	private HostResponseInfo getHostResponseInfo(final int hostResponseNo)
			throws ETLException {
		return getHostResponseInformation().getHostResponseInfo(hostResponseNo);
	}
}
