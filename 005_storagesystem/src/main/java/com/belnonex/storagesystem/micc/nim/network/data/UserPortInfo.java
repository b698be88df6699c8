package com.belnonex.storagesystem.micc.nim.network.data;

import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;

/**
 * User Port information
 */
public class UserPortInfo extends NetworkInfo {
	/**
	 * Port type<br>
	 * 0: User Port<br>
	 * 1:REMCS Port<br>
	 */
	private int _type = 0;

	/**
	 * Port usage<br>
	 * 0: RMI Port(Common)<br>
	 * 1: RMI Port(Master)<br>
	 * 2: RMI Port(Slave)<br>
	 * 3: REMCS Port(Common)<br>
	 * 4: REMCS Port(Master)<br>
	 * 5: REMCS Port(Slave)<br>
	 * 6: RC ECL Port(Master)<br>
	 * 7: RC ECL Port(Slave)<br>
	 * 8: Connection Manager Port(Master)<br>
	 * 9: Connection Manager Port(Slave)<br>
	 * 10: Non of these ECMs<br>
	 * 11: Disk Cluster(Master)<br>
	 */
	private int _usage = 0;;
	/**
	 * IP Address.
	 */
	private InetAddress _ipAddress = null;

	/**
	 * Subnet Mask.
	 */
	private InetAddress _subnetMask = null;

	/**
	 * Gateway IP Address.
	 */
	private InetAddress _gatewayIpAddress = null;

	/**
	 * Primary DNS IP Address.
	 */
	private InetAddress _primaryDnsIpAddress = null;

	/**
	 * Secondary DNS IP Address.
	 */
	private InetAddress _secondaryDnsIpAddress = null;

	/**
	 * Acceptable Ip Address(Output 'Werbserver Connection Ip Address').<br>
	 */
	private InetAddress[] _acceptableIpAddress = new InetAddress[16];

	/**
	 * SubnetMask of Acceptable IP Address.
	 */
	private InetAddress[] _acceptableSubnetMask = new InetAddress[16];

	/**
	 * Service setting information.
	 */
	private int _serviceFlag = 0;

	/**
	 * HTTP Port number.
	 */
	private int _httpPortNo = 0;

	/**
	 * Ethernet Mode setting.
	 */
	private int _ethernetMode = 0;

	/**
	 * Slave IP Address.(for Users Port)<br>
	 * 			When FST in Master ,Slave IP Address plug in<br>
	 *                  When FST in Slave, Its IP Address plug in<br>
	 */
	private InetAddress _slaveIpAddress = NetUtil.ZERO_ADDRESS;

	/**
	 * Constructor.
	 */
	public UserPortInfo() {
	}

	/**
	 * Gets Type
	 * 
	 * @return Type
	 */
	public int getType() {
		return _type;
	}

	/**
	 * Sets Type
	 * 
	 * @param type
	 *             Type
	 */
	public void setType(int type) {
		_type = type;
	}
	
	@Override
	public boolean isUserPort() {
		// Type 0 marks a user port. No range check is done on the type, so other values make both
		// this and isRemcsPort false.
		return getType() == 0;
	}
	@Override
	public boolean isRemcsPort() {
		// Type 1 marks a REMCS port.
		return getType() == 1;
	}
	/**
	 * Gets Usage
	 * 
	 * @return Usage
	 */
	public int getUsage() {
		return _usage;
	}

	/**
	 * Sets Usage
	 * 
	 * @param usage
	 *              Usage
	 */
	public void setUsage(int usage) {
		// No range check is done, so codes outside 0 to 11 are stored as they are.
		_usage = usage;
	}
	
	/**
	 * Gets IP Address.
	 *
	 * @return IP Address
	 */
	public InetAddress getIpAddress() {
		return _ipAddress;
	}

	/**
	 * Sets IP Address.
	 *
	 * @param ipAddress
	 *            IP Address
	 */
	public void setIpAddress(InetAddress ipAddress) {
		// Null is allowed, and toString writes it as "null".
		_ipAddress = ipAddress;
	}

	/**
	 * Gets subnet mask.
	 *
	 * @return Subnet mask
	 */
	public InetAddress getSubnetMask() {
		return _subnetMask;
	}

	/**
	 * Sets subnet mask.
	 *
	 * @param subnetMask
	 *            Subnet mask
	 */
	public void setSubnetMask(InetAddress subnetMask) {
		_subnetMask = subnetMask;
	}

	/**
	 * Gets gateway IP address.
	 *
	 * @return Gateway IP address
	 */
	public InetAddress getGatewayIpAddress() {
		return _gatewayIpAddress;
	}

	/**
	 * Sets gateway IP address.
	 *
	 * @param gatewayIpAddress
	 *            Gateway IP address
	 */
	public void setGatewayIpAddress(InetAddress gatewayIpAddress) {
		_gatewayIpAddress = gatewayIpAddress;
	}

	/**
	 * Gets primary DNS IP Address.
	 *
	 * @return Primary DNS IP Address
	 */
	public InetAddress getPrimaryDnsIpAddress() {
		return _primaryDnsIpAddress;
	}

	/**
	 * Sets primary DNS IP Address.
	 *
	 * @param primaryDnsIpAddress
	 *            Primary DNS IP Address
	 */
	public void setPrimaryDnsIpAddress(InetAddress primaryDnsIpAddress) {
		_primaryDnsIpAddress = primaryDnsIpAddress;
	}

	/**
	 * Gets secondary DNS IP Address.
	 *
	 * @return Secondary DNS IP Address
	 */
	public InetAddress getSecondaryDnsIpAddress() {
		return _secondaryDnsIpAddress;
	}

	/**
	 * Sets secondary DNS IP Address.
	 *
	 * @param secondaryDnsIpAddress
	 *            Secondary DNS IP Address
	 */
	public void setSecondaryDnsIpAddress(InetAddress secondaryDnsIpAddress) {
		_secondaryDnsIpAddress = secondaryDnsIpAddress;
	}

	/**
	 * Gets acceptable IP Address.
	 * 
	 * @param index
	 *              Index
	 * @return Acceptable IP Address
	 */
	public InetAddress getAcceptableIpAddress(int index) {
		// Both acceptable-address arrays hold 16 entries, so the valid indexes are 0 to 15. Unset
		// entries are null.
		checkIndexRange(index, _acceptableIpAddress.length);
		return _acceptableIpAddress[index];
	}

	/**
	 * Sets acceptable IP Address.
	 * 
	 * @param index
	 *            Index
	 * @param acceptableIpAddress
	 *            Acceptable IP Address.
	 */
	public void setAcceptableIpAddress(int index,
						InetAddress acceptableIpAddress) {
		checkIndexRange(index, _acceptableIpAddress.length);
		// Each index pairs with the same index in the subnet mask array. The two arrays are set
		// separately, so keeping a pair consistent is up to the caller.
		_acceptableIpAddress[index] = acceptableIpAddress;
	}

	/**
	 * Gets subnet mask of acceptable IP Address.
	 * 
	 * @param index
	 *              Index
	 * @return Subnet mask of acceptable IP Address
	 */
	public InetAddress getAcceptableSubnetMask(int index) {
		checkIndexRange(index, _acceptableSubnetMask.length);
		return _acceptableSubnetMask[index];
	}

	/**
	 * Sets subnet mask of acceptable IP Address.
	 * 
	 * @param index
	 *            Index
	 * @param acceptableSubnetMask
	 *            Subnet mask of acceptable IP Address
	 */
	public void setAcceptableSubnetMask(int index,
						InetAddress acceptableSubnetMask) {
		checkIndexRange(index, _acceptableSubnetMask.length);
		// The mask at this index belongs to the acceptable IP address at the same index.
		_acceptableSubnetMask[index] = acceptableSubnetMask;
	}

	/**
	 * Gets service setting information.
	 * 
	 * @return Service setting information
	 */
	public int getServiceFlag() {
		return _serviceFlag;
	}

	/**
	 * Sets service setting information.
	 * 
	 * @param serviceFlag
	 *            Service setting information
	 */
	public void setServiceFlag(int serviceFlag) {
		_serviceFlag = serviceFlag;
	}

	/**
	 * Gets HTTP port number.
	 *
	 * @return HTTP port number
	 */
	public int getHttpPortNo() {
		return _httpPortNo;
	}

	/**
	 * Sets HTTP port number.
	 *
	 * @param httpPortNo
	 *            HTTP port number
	 */
	public void setHttpPortNo(int httpPortNo) {
		_httpPortNo = httpPortNo;
	}

	/**
	 * Gets Ethernet Mode setting.
	 * 
	 * @return Ethernet Mode setting
	 */
	public int getEthernetMode() {
		return _ethernetMode;
	}

	/**
	 * Sets Ethernet Mode setting.
	 * 
	 * @param ethernetMode
	 *            Ethernet Mode setting
	 */
	public void setEthernetMode(int ethernetMode) {
		_ethernetMode = ethernetMode;
	}
	/**
	 * Gets Slave IP Address.
	 *
	 * @return Slave IP Address
	 */
	public InetAddress getSlaveIpAddress() {
		// Starts as NetUtil.ZERO_ADDRESS rather than null.
		return _slaveIpAddress;
	}

	/**
	 * Sets Slave IP Address.
	 *
	 * @param slaveIpAddress
	 *            Slave IP Address
	 */
	public void setSlaveIpAddress(InetAddress slaveIpAddress) {
		// Null must not be passed here. toString calls getHostAddress on this field without a null
		// check.
		_slaveIpAddress = slaveIpAddress;
	}

	
	/**
	 * Check if the specified index range is valid.
	 *
	 * @param index
	 *            Index
	 * @param maxIndex
	 *            Maximum length
	 * @throws ArrayIndexOutOfBoundsException
	 */
	private void checkIndexRange(int index, int maxIndex) {
		// Only the upper bound is tested. A negative index still fails, because the array access
		// that follows throws the same exception type.
		if (index >= maxIndex) {

			throw new ArrayIndexOutOfBoundsException();
		}
	}

	/**
	 * Returns string form.
	 *
	 * @return String form
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();

		builder.appendStart("UserPortInfo");
		builder.append("Type", _type);
		builder.append("Usage", _usage);
		if (_ipAddress != null)
			builder.append("IpAddress", _ipAddress.getHostAddress());
		else
			builder.append("IpAddress","null");
		if ( _subnetMask != null)
			builder.append("SubnetMask", _subnetMask.getHostAddress());
		else
			builder.append("SubnetMask","null");
		if ( _gatewayIpAddress != null)
			builder.append("GatewayIpAddress", _gatewayIpAddress.getHostAddress());
		else
			builder.append("GatewayIpAddress","null");
		if (_primaryDnsIpAddress != null)
			builder.append("DnsIpAddress#0", _primaryDnsIpAddress.getHostAddress());
		else
			builder.append("DnsIpAddress#0","null");
		if (_secondaryDnsIpAddress != null)
			builder.append("DnsIpAddress#1", _secondaryDnsIpAddress.getHostAddress());
		else
			builder.append("DnsIpAddress#1","null");
		// The counter is advanced inside each label, so the entries are numbered 0 to 15 in array
		// order. Every entry is written, including null ones.
		int i = 0;
		for (InetAddress address:_acceptableIpAddress){
			if (address!= null)
				builder.append("AcceptableIpAddress#"+ i++, address.getHostAddress());
			else
				builder.append("AcceptableIpAddress#"+ i++, "null");
		}
		// The counter is reset so that mask numbering starts again at 0 and lines up with the
		// address numbering.
		i = 0;
		for (InetAddress address:_acceptableSubnetMask){
			if (address!= null)
			builder.append("AcceptableSubnetMask#" + i++, address.getHostAddress());
			else
				builder.append("AcceptableSubnetMask#" + i++, "null");
		}
		builder.append("ServiceFlag", _serviceFlag);
		builder.append("HttpPortNo", _httpPortNo);
		builder.append("EthernetMode", _ethernetMode);
		builder.append("SlaveIpAddress", _slaveIpAddress.getHostAddress());
		builder.appendEnd();
		
		return builder.toString();
	}
}
