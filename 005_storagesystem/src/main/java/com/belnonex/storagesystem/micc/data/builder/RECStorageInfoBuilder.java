/*
 * Builds a REC storage description: a storage number, box ID, unit type and a list of remote
 * ports. Each add call records an FC or an iSCSI port and tags it with its CA type.
 * buildRECStorageInfo then sends each recorded port to the matching add method on a new
 * RECStorageInfo.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.UnitType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECPortInfo;
import com.belnonex.storagesystem.micc.data.RECStorageInfo;
import com.belnonex.storagesystem.micc.data.Wwn;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class RECStorageInfoBuilder {
	private StringEnumConverter _converter = new StringEnumConverter();
	private PositiveInt _storageNo;
	private String _boxId;
	private UnitType _unitType;
	/**
	 * Ports in the order they were added; FC and iSCSI entries are mixed in one list and told
	 * apart by CA type.
	 */
	private List<RECPortInfo> _portInfoList = new ArrayList<RECPortInfo>();

	public void setStorageNo(PositiveInt storageNo) {
		_storageNo = storageNo;
	}
	public void setBoxId(String boxId) {
		_boxId = boxId;
	}
	public void setUnitType(UnitType type) {
		_unitType = type;
	}
	/**
	 * FC overload: the port ID text is converted, the type is fixed to FC_RA, and a Wwn is made
	 * from the given text.
	 */
	public void add(String portId, String wwn) {
		RECPortInfo info = new RECPortInfo(_storageNo);
		info.setPortId(_converter.toPortID(portId));
		info.setCaType(PortType.FC_RA);
		info.setWwn(new Wwn(wwn));
		_portInfoList.add(info);
	}
	/**
	 * iSCSI overload: the type is fixed to ISCSI_RA and the name, IP, user, password and alias are
	 * stored unchanged.
	 */
	public void add(String portId, String iscsiName, InetAddress iscsiIpAddress, String iscsiUserName, String iscsiPassword, String iscsiAliasName) {
		RECPortInfo info = new RECPortInfo(_storageNo);
		info.setPortId(_converter.toPortID(portId));
		info.setCaType(PortType.ISCSI_RA);
		info.setIscsiName(iscsiName);
		info.setIscsiIpAddress(iscsiIpAddress);
		info.setIscsiUserName(iscsiUserName);
		info.setIscsiPassword(iscsiPassword);
		info.setIscsiAliasName(iscsiAliasName);
		_portInfoList.add(info);
	}

	/**
	 * The storage number, box ID and unit type are read when this runs, so they can be set before
	 * or after the ports are added.
	 */
	public RECStorageInfo buildRECStorageInfo() {
		RECStorageInfo info = new RECStorageInfo(_storageNo);
		info.setBoxId(_boxId);
		info.setUnitType(_unitType);
		// Entries with no CA type are skipped. FC_RA goes on with only port ID and WWN, ISCSI_RA
		// with its five iSCSI values, and any other type is dropped.
		for (RECPortInfo rpInfo : _portInfoList) {
			PortType pt = rpInfo.getCaType();
			if (pt == null) {
				continue;
			}
			switch (pt.getEnum()) {
			case FC_RA:
				info.addFCPortInfo(rpInfo.getPortId(),rpInfo.getWwn());
				break;
			case ISCSI_RA:
				info.addISCSIPortInfo(rpInfo.getPortId(),rpInfo.getIscsiName(),rpInfo.getIscsiIpAddress(),rpInfo.getIscsiUserName(),rpInfo.getIscsiPassword(),rpInfo.getIscsiAliasName());
				break;
			default:
				break;
			}
		}
		return info;
	}

}
