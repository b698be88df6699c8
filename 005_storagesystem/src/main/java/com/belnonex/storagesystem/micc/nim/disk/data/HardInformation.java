package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Hardware inventory. Single parts start as empty PartsInfo objects rather than null, and
 * multi-part groups start as empty lists.
 */
public class HardInformation {

    private PartsInfo _cm0 = new PartsInfo();

    private PartsInfo _cm1 = new PartsInfo();

    private PartsInfo _dimm0 = new PartsInfo();

    private PartsInfo _dimm1 = new PartsInfo();

    /**
     * Each list getter returns the live list. Each add method appends without a size limit or
     * duplicate check, so a part added twice appears twice.
     */
    private List<PartsInfo> _sfpList = new ArrayList<PartsInfo>();

    private List<PartsInfo> _scuList = new ArrayList<PartsInfo>();

    private List<PartsInfo> _bbuList = new ArrayList<PartsInfo>();

    private List<PartsInfo> _expanderList = new ArrayList<PartsInfo>();

    private List<PartsInfo> _psuList = new ArrayList<PartsInfo>();

    private List<PartsInfo> _cmFanList = new ArrayList<PartsInfo>();

    private List<PartsInfo> _deFanList = new ArrayList<PartsInfo>();

    private List<PartsInfo> _expFanList = new ArrayList<PartsInfo>();

    /**
     * Disks use DiskParts, unlike the other groups, which use PartsInfo.
     */
    private List<DiskParts> _diskList = new ArrayList<DiskParts>();

    private List<PartsInfo> _deList = new ArrayList<PartsInfo>();

    public HardInformation() {
        super();
    }

    /**
     * @brief Getter of CM 0
     */
    public PartsInfo getCm0() {
        return _cm0;
    }

    /**
     * @brief Setter of CM 0
     */
    public void setCm0(final PartsInfo cm0) {
        // The setters for the four single parts store whatever is passed, so a null replaces the
        // default empty object.
        this._cm0 = cm0;
    }

    /**
     * @brief Getter of CM 1
     */
    public PartsInfo getCm1() {
        return _cm1;
    }

    /**
     * @brief Setter of CM 1
     */
    public void setCm1(final PartsInfo cm1) {
        this._cm1 = cm1;
    }

    /**
     * @brief Getter of DIMM 0
     */
    public PartsInfo getDimm0() {
        return _dimm0;
    }

    /**
     * @brief Setter of DIMM 0
     */
    public void setDimm0(final PartsInfo dimm) {
        this._dimm0 = dimm;
    }

    /**
     * @brief Getter of DIMM 1
     */
    public PartsInfo getDimm1() {
        return _dimm1;
    }

    /**
     * @brief Setter of DIMM 1
     */
    public void setDimm1(final PartsInfo dimm) {
        this._dimm1 = dimm;
    }

    /**
     * @brief Getter of SFP List
     */
    public List<PartsInfo> getSfpList() {
        return _sfpList;
    }

    /**
     * @brief Setter of SFP List
     */
    public void addSfp(final PartsInfo parts) {
        _sfpList.add(parts);
    }

    /**
     * @brief Getter of SCU List
     */
    public List<PartsInfo> getScuList() {
        return _scuList;
    }

    /**
     * @brief Setter of SCU List
     */
    public void addScu(final PartsInfo parts) {
        _scuList.add(parts);
    }

    /**
     * @brief Getter of BBU List
     */
    public List<PartsInfo> getBbuList() {
        return _bbuList;
    }

    /**
     * @brief Setter of BBU List
     */
    public void addBbu(final PartsInfo parts) {
        _bbuList.add(parts);
    }

    /**
     * @brief Getter of EXPANDER List
     */
    public List<PartsInfo> getExpanderList() {
        return _expanderList;
    }

    /**
     * @brief Setter of EXPANDER List
     */
    public void addExpander(final PartsInfo parts) {
        _expanderList.add(parts);
    }

    /**
     * @brief Getter of PSU List
     */
    public List<PartsInfo> getPsuList() {
        return _psuList;
    }

    /**
     * @brief Setter of PSU List
     */
    public void addPsu(final PartsInfo parts) {
        _psuList.add(parts);
    }

    /**
     * @brief Getter of CM FAN List
     */
    public List<PartsInfo> getCmFanList() {
        return _cmFanList;
    }

    /**
     * @brief Setter of CM FAN List
     */
    public void addCmFan(final PartsInfo parts) {
        _cmFanList.add(parts);
    }

    /**
     * @brief Getter of DE FAN List
     */
    public List<PartsInfo> getDeFanList() {
        return _deFanList;
    }

    /**
     * @brief Setter of DE FAN List
     */
    public void addDeFan(final PartsInfo parts) {
        _deFanList.add(parts);
    }

    /**
     * @brief Getter of EXP FAN List
     */
    public List<PartsInfo> getExpFanList() {
        return _expFanList;
    }

    /**
     * @brief Setter of EXP FAN List
     */
    public void addExpFan(final PartsInfo parts) {
        _expFanList.add(parts);
    }

    /**
     * @brief Getter of Disk List
     */
    public List<DiskParts> getDiskList() {
        return _diskList;
    }

    /**
     * @brief Setter of Disk List
     */
    public void addDisk(final DiskParts parts) {
        _diskList.add(parts);
    }

    /**
     * @brief Getter of DE List
     */
    public List<PartsInfo> getDeList() {
        return _deList;
    }

    /**
     * @brief Setter of DE List
     */
    public void addDe(final PartsInfo parts) {
        _deList.add(parts);
    }

    /**
     * @brief Debug print
     */
    @Override
    public String toString() {

        // Labels are written in a fixed order: CMs, DIMMs, then each list in declaration order.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("CM#0", _cm0);
        sb.append("CM#1", _cm1);
        sb.append("DIMM#0", _dimm0);
        sb.append("DIMM#1", _dimm1);
        sb.append("SFP", _sfpList);
        sb.append("SCU", _scuList);
        sb.append("BBU", _bbuList);
        sb.append("Expander", _expanderList);
        sb.append("PSU", _psuList);
        sb.append("CM FAN", _cmFanList);
        sb.append("DE FAN", _deFanList);
        sb.append("EXP FAN", _expFanList);
        sb.append("Disk", _diskList);
        sb.append("DE", _deList);

        sb.appendEnd();

        return sb.toString();
    }

}
