package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.RECPathType;

import java.util.ArrayList;
import java.util.List;

/**
 * Link information for REC Path.
 */
public class RECLinkInfo {

    /** REC Link number. */
    private PositiveInt _linkNo;
    /** REC Path type. */
    private RECPathType _pathType;
    /** REC Line speed(Mbps). */
    private PositiveInt _lineSpeed;
    /** Compression ratio. */
    private PositiveInt _compressionRatio;
    /** Source Storage No. */
    private PositiveInt _srcStorageNo;
    /** Dest Storage No. */
    private PositiveInt _destStorageNo;
    /** Link information list. */
    private List<RECLinkInfoDetail> _linkInfoList;
    
    /**
     * Constructor.
     * 
     * @param linkNo
     *            Link number.
     */
    public RECLinkInfo(PositiveInt linkNo) {

        // The detail list is created here so addLink and getLinkInfoList never see null. The link
        // number has no setter and stays fixed for the object's life.
        this._linkInfoList = new ArrayList<RECLinkInfoDetail>();
        this._linkNo = linkNo;
    }

    /**
     * @param pathType
     *            the _pathType to set
     */
    public void setPathType(RECPathType pathType) {

        this._pathType = pathType;
    }

    /**
     * @param lineSpeed
     *            the _lineSpeed to set
     */
    public void setLineSpeed(PositiveInt lineSpeed) {

        this._lineSpeed = lineSpeed;
    }

    /**
     * @param compressionRatio
     *            the _compressionRatio to set
     */
    public void setCompressionRatio(PositiveInt compressionRatio) {

        this._compressionRatio = compressionRatio;
    }

    /**
     * @param srcStorage
     *            storage whose number becomes the _srcStorageNo
     * @param destStorage
     *            storage whose number becomes the _destStorageNo
     */
    public void setLinkStorage(RECStorageInfo srcStorage, RECStorageInfo destStorage) {

        // Only the storage numbers are copied, not the storage objects. A null argument throws
        // NullPointerException.
        this._srcStorageNo = srcStorage.getStorageNo();
        this._destStorageNo = destStorage.getStorageNo();
    }

    /**
     * @param srcStorageNo
     *            the _srcStorageNo to set
     * @param destStorageNo
     *            the _destStorageNo to set
     */
    public void setLinkStorage(PositiveInt srcStorageNo, PositiveInt destStorageNo) {

        this._srcStorageNo = srcStorageNo;
        this._destStorageNo = destStorageNo;
    }

    /**
     * Adds a link detail for this link number.
     * 
     * @param srcPortId
     *            source port id
     * @param destPortId
     *            destination port id
     */
    public void addLink(PortID srcPortId, PortID destPortId) {

        // Each detail takes this object's link number, so every entry in the list shares it.
        // Repeated calls with the same ports add duplicate entries.
        RECLinkInfoDetail detail = new RECLinkInfoDetail(this._linkNo);
        detail.setSrcPortId(srcPortId);
        detail.setDestPortId(destPortId);

        this._linkInfoList.add(detail);
    }

    /**
     * @return the _linkNo
     */
    public PositiveInt getLinkNo() {

        return this._linkNo;
    }

    /**
     * @return the _srcStorageNo
     */
    public PositiveInt getSrcStorageNo() {

        return this._srcStorageNo;
    }

    /**
     * @return the _destStorageNo
     */
    public PositiveInt getDestStorageNo() {

        return this._destStorageNo;
    }

    /**
     * @return the _pathType
     */
    public RECPathType getPathType() {

        return this._pathType;
    }

    /**
     * @return the _lineSpeed
     */
    public PositiveInt getLineSpeed() {

        return this._lineSpeed;
    }

    /**
     * @return the _compressionRatio
     */
    public PositiveInt getCompressionRatio() {

        return this._compressionRatio;
    }

    /**
     * @return the _linkInfoList
     */
    public List<RECLinkInfoDetail> getLinkInfoList() {

        // Returns the internal list itself, so changes made through it alter this object.
        return this._linkInfoList;
    }
}
