package com.belnonex.storagesystem.micc.ssh.machine.data;

import java.util.ArrayList;
import java.util.List;

/**
 * CA information
 *
 */
public class TCAInfo {

    /**
	 * CA item ID
	 */
    private int _caItemID;

    /**
	 * CA Status
	 */
    private TStatus _caStatus = new TStatus();

    /**
	 * Active logic EC number to which a CA is allocated
	 */
    private int _caActiveEC;

    /**
	 * Next logic EC number
	 */
    private int _caNextEC;

    /**
	 * CA module model
	 */
    private int _caModuleType;

    /**
	 * CA adapter type
	 */
    private int _adapterType;

    /**
     * Port entries of every kind (FC, FCoE, iSCSI, FC link and OC link) share this list through
     * TCAPortInfo. Insertion order is kept, and duplicates and null are allowed.
     */
    private List<TCAPortInfo> _list = new ArrayList<TCAPortInfo>();

    /**
	 * @return the _caItemID
	 */
    public int getCaItemID() {
        return _caItemID;
    }

    /**
	 * @param caItemID
	 *            the _caItemID to set
	 */
    public void setCaItemID(int caItemID) {
        this._caItemID = caItemID;
    }

    /**
	 * @return the _caStatus
	 */
    public TStatus getCaStatus() {
        return _caStatus;
    }

    /**
	 * @param caStatus
	 *            the _caStatus to set
	 */
    public void setCaStatus(TStatus caStatus) {
        this._caStatus = caStatus;
    }

    /**
	 * @return the _caActiveEC
	 */
    public int getCaActiveEC() {
        return _caActiveEC;
    }

    /**
	 * @param caActiveEC
	 *            the _caActiveEC to set
	 */
    public void setCaActiveEC(int caActiveEC) {
        this._caActiveEC = caActiveEC;
    }

    /**
	 * @return the _caNextEC
	 */
    public int getCaNextEC() {
        // Active and next EC numbers are stored separately, and nothing here keeps them in step.
        return _caNextEC;
    }

    /**
	 * @param caNextEC
	 *            the _caNextEC to set
	 */
    public void setCaNextEC(int caNextEC) {
        this._caNextEC = caNextEC;
    }

    /**
	 * @return the _caModuleType
	 */
    public int getCAModuleType() {
        return _caModuleType;
    }

    /**
	 * @param moduleType
	 *            the _caModuleType to set
	 */
    public void setCAModuleType(int moduleType) {
        this._caModuleType = moduleType;
    }

    public int getAdapterType() {
        return _adapterType;
    }

    public void setAdapterType(int adapterType) {
        this._adapterType = adapterType;
    }

    public void addCAPortInfo(TCAPortInfo caPortInfo) {
        this._list.add(caPortInfo);
    }

    public void addAllCaPortInfo(List<TCAPortInfo> caPortInfoList) {
        // Appends in order after existing entries. A null list throws NullPointerException, and
        // entries added earlier are kept.
        this._list.addAll(caPortInfoList);
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter this CA's ports.
     */
    public List<TCAPortInfo> getPortList() {
        return this._list;
    }

}
