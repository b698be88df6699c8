package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.UnitType;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Source and destination storage information for REC Path.
 */
public class RECStorageInfo {

    /** Storage No. */
    private PositiveInt _storageNo;
    /** Box ID. */
    private String _boxId;
    /** Unit Type. */
    private UnitType _unitType;
    /** REC Port List. */
    private List<RECPortInfo> _portInfoList;
    
    /**
     * Constructor.
     * 
     * @param storageNo
     *            Storage no.
     */
    public RECStorageInfo(PositiveInt storageNo) {

        // The port list starts empty so the add methods can append at once. The storage number has
        // no setter.
        this._portInfoList = new ArrayList<RECPortInfo>();
        this._storageNo = storageNo;
    }

    /**
     * @param boxId
     *            the _boxId to set
     */
    public void setBoxId(String boxId) {

        this._boxId = boxId;
    }

    /**
     * @param unitType
     *            the _unitType to set
     */
    public void setUnitType(UnitType unitType) {

        this._unitType = unitType;
    }

    /**
     * @param portId
     *            the _portId to set
     * @param wwn
     *            the _wwn to set
     */
    public void addFCPortInfo(PortID portId, Wwn wwn) {

        // Each port copies this storage's number, so every port in the list carries it. An FC port
        // gets only a WWN, and its iSCSI fields stay null.
        RECPortInfo recPortInfo = new RECPortInfo(this._storageNo);
        recPortInfo.setPortId(portId);
        recPortInfo.setCaType(PortType.FC_RA);
        recPortInfo.setWwn(wwn);

        this._portInfoList.add(recPortInfo);

    }

    /**
     * @param portId
     *            the _portId to set
     * @param iscsiName
     *            the _iscsiName to set
     * @param iscsiIpAddress
     *            the _iscsiIpAddress to set
     * @param userName
     *            the _userName to set
     * @param password
     *            the _password to set
     * @param aliasName
     *            the _aliasName to set
     */
    public void addISCSIPortInfo(PortID portId, String iscsiName, InetAddress iscsiIpAddress,
        String userName, String password, String aliasName) {

        // An iSCSI port gets the iSCSI fields but no WWN. No check is made for a port ID already
        // in the list.
        RECPortInfo recPortInfo = new RECPortInfo(this._storageNo);
        recPortInfo.setPortId(portId);
        recPortInfo.setCaType(PortType.ISCSI_RA);
        recPortInfo.setIscsiName(iscsiName);
        recPortInfo.setIscsiIpAddress(iscsiIpAddress);
        recPortInfo.setIscsiUserName(userName);
        recPortInfo.setIscsiPassword(password);
        recPortInfo.setIscsiAliasName(aliasName);

        this._portInfoList.add(recPortInfo);

    }

    /**
     * @return the _storageNo
     */
    public PositiveInt getStorageNo() {

        return this._storageNo;
    }

    /**
     * @return the _boxId
     */
    public String getBoxId() {

        return this._boxId;
    }

    /**
     * @return the _unitType
     */
    public UnitType getUnitType() {

        return this._unitType;
    }

    /**
     * @return the _portInfoList
     */
    public List<RECPortInfo> getPortInfoList() {

        // Returns the live list, so callers can add ports without going through the add methods
        // and their fixed CA types.
        return this._portInfoList;
    }

}
