package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
 * Supplementary information of each model
 */
public class TModelSupplementInfo {

    // supplementary information on each model capacity
    private int _supplementMachineInfo;
    // supplementary information on each model
    private int _supplementModelInfo;
    // version supplementary information
    private int _supplementVersion;
    // supplementary information of the machine side
    private TModelSupplementMachineInfo _machineInfo;
    // supplementary information of the RAID
    private TModelSupplementRAIDInfo _raidInfo;
    // TP Pool side of specifications of various models
    private TModelSupplementTPPoolInfo _tppoolInfo;
    // Mirror Disk side specifications of various models
    private TModelSupplementCopyInfo _cpyInfo;
    // CM side of various models
    private TModelSupplementCMInfo _cmInfo;
    // CE side of various models
    private TModelSupplementCEInfo _ceInfo;
    // DE side of various models
    private TModelSupplementDEInfo _deInfo;
    // power supply side of various models
    private TModelSupplementPowerInfo _powerInfo;

    /**
     * Every section object is created here, so each section getter returns a non-null object on a
     * new instance. Only a setter called with null can make one return null.
     */
    public TModelSupplementInfo() {
        this._machineInfo = new TModelSupplementMachineInfo();
        this._raidInfo = new TModelSupplementRAIDInfo();
        this._tppoolInfo = new TModelSupplementTPPoolInfo();
        this._cpyInfo = new TModelSupplementCopyInfo();
        this._cmInfo = new TModelSupplementCMInfo();
        this._ceInfo = new TModelSupplementCEInfo();
        this._deInfo = new TModelSupplementDEInfo();
        this._powerInfo = new TModelSupplementPowerInfo();
    }

    /**
     * @return the value of _supplementMachineInfo
     */
    public int getMachineInfo() {
        // These three ints are kept apart from the section objects and are not computed from them.
        // Each is 0 until its setter is called.
        return this._supplementMachineInfo;
    }

    /**
     * Set the value of _supplementMachineInfo
     * @param machineInfo
     */
    public void setMachineInfo(int machineInfo) {
        this._supplementMachineInfo = machineInfo;
    }

    /**
     * @return the value of _supplementModelInfo
     */
    public int getModelInfo() {
        return this._supplementModelInfo;
    }

    /**
     * Set the value of _supplementModelInfo
     * @param modelInfo
     */
    public void setModelInfo(int modelInfo) {
        this._supplementModelInfo = modelInfo;
    }

    /**
     * Get the value of _supplementVersion
     * @return the version of _supplementVersion
     */
    public int getVersion() {
        return this._supplementVersion;
    }

    /**
     * Set the value of _supplementVersion
     * @param version
     */
    public void setVersion(int version) {
        this._supplementVersion = version;
    }

    /**
     * Get supplementary information of the machine side
     * @return the value of _machineInfo
     */
    public TModelSupplementMachineInfo getModelSupplementMachineInfo() {
        // Returns the held object itself, not a copy. Changes made through it are seen by every
        // later caller of this getter.
        return this._machineInfo;
    }

    /**
     * Set supplementary information of the machine side
     * @param machineInfo
     *            supplementary information of the machine side
     */
    public void setModelSupplementMachineInfo(TModelSupplementMachineInfo machineInfo) {
        // Replaces the held reference, and a null argument is stored as given. The argument is
        // kept by reference, so later changes the caller makes to it also show here.
        this._machineInfo = machineInfo;
    }

    /**
     * Get Supplementary information of the RAID
     * @return  the value of _raidInfo
     */
    public TModelSupplementRAIDInfo getModelSupplementRAIDInfo() {
        // The RAID, TP Pool, copy, CM, CE, DE and power getters below share the same rule: they
        // return the live section object.
        return this._raidInfo;
    }

    /**
     * Set Supplementary information of the RAID
     * @param raidInfo
     *             Supplementary information of the RAID
     */
    
    public void setModelSupplementRAIDInfo(TModelSupplementRAIDInfo raidInfo) {
        this._raidInfo = raidInfo;
    }

    /**
     * Get TP Pool side of specifications of various models
     * @return the value of _tppoolInfo
     */
    public TModelSupplementTPPoolInfo getModelSupplementTPPoolInfo(){
        return this._tppoolInfo;
    }

    /**
     * Set TP Pool side of specifications of various models
     * @param tppoolInfo
     */
    public void setModelSupplementTPPoolInfo(TModelSupplementTPPoolInfo tppoolInfo) {
        this._tppoolInfo = tppoolInfo;
    }
    
    /**
     * Get Mirror Disk side specifications of various models
     * @return the value of _cpyInfo
     */
    public TModelSupplementCopyInfo getModelSupplementCopyInfo(){
        return this._cpyInfo;
    }

    /**
     * Set Mirror Disk side specifications of various models
     * @param cpyInfo
     */
    public void setModelSupplementCopyInfo(TModelSupplementCopyInfo cpyInfo) {
        // Replacing a section does not copy values from the old one. Any field not set on the new
        // object reads as its own default.
        this._cpyInfo = cpyInfo;
    }
    
    /**
     * Get the values of CM side of various models
     * @return the value of _cmInfo
     */
    
    public TModelSupplementCMInfo getModelSupplementCMInfo(){
        return this._cmInfo;
    }
    
    /**
     * Set the values of CM side of various models
     * @param cmInfo
     */
    
    public void setModelSupplementCMInfo(TModelSupplementCMInfo cmInfo){
        this._cmInfo = cmInfo;
    }
    
    /**
     * Get CE side of various models
     * @return the value of _ceInfo
     */
    
    public TModelSupplementCEInfo getModelSupplementCEInfo(){
        return this._ceInfo;
    }
    
    /**
     * Set CE side of various models
     * @param ceInfo
     */
    
    public void setModelSupplementCEInfo(TModelSupplementCEInfo ceInfo){
        this._ceInfo = ceInfo;
    }
    
    /**
     * Get DE side of various models
     * @return the value of _deInfo
     */
    
    public TModelSupplementDEInfo getModelSupplementDEInfo(){
        return this._deInfo;
    }
    
    /**
     * Set DE side of various models
     * @param info
     */
    
    public void setModelSupplementDEInfo(TModelSupplementDEInfo info){
        this._deInfo = info;
    }
    
    /**
     * Get power supply side of various models
     * @return the value of _powerInfo
     */
    
    public TModelSupplementPowerInfo getModelSupplementPowerInfo(){
        return this._powerInfo;
    }
    
    /**
     * Set power supply side of various models
     * @param info
     */
    
    public void setModelSupplementPowerInfo(TModelSupplementPowerInfo info){
        this._powerInfo = info;
    }

}
