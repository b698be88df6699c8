/*
 * Holds the state of one DE as a mutable record: scalar status codes, three bounded lists of
 * PluInfo, PbcInfo and ExpanderInfo entries, fixed pairs of DPSU, expander fan, PSU and fan
 * readings, and temperature and thermal codes. The add methods enforce a per-list limit through
 * checkSize, and the indexed accessors guard their two-slot arrays through checkIndexRange; both
 * throw before anything is changed. The limits are fixed at construction, so the constructor
 * chosen decides how many entries each list accepts. toString walks every field in a fixed order
 * into a ToStringBuilder.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class DeInfo {

    /**
     * Upper limits for the three lists, checked by the add methods. The no-argument constructor
     * keeps these defaults of 30, 2 and 0, so an instance built that way cannot take any expander
     * entry.
     */
    private int             _pluInfoSize     = 30;
    private int             _pbcInfoSize     = 2;
    private int             _expanderInfoSize = 0;

    /**
     * Scalar codes default to 0 until set, and nothing in this class checks their values.
     */
    private int             _deItemId        = 0;
    private int             _deId            = 0;
    private int             _deType          = 0;
    private int             _deIntegStatus   = 0;
    private int             _deRawStatus     = 0;
    private int             _deFactorCode    = 0;
    private int             _diskIntegStatus = 0;

    /**
     * Field initializers run before any constructor body, so these initial capacities always come
     * from the default sizes, not from constructor arguments. Capacity only sizes the backing
     * array; the add limits come from the size fields.
     */
    private List<PluInfo>         _pluInfoList = new ArrayList<PluInfo>(_pluInfoSize);
    private List<PbcInfo>         _pbcInfoList = new ArrayList<PbcInfo>(_pbcInfoSize);
    private List<ExpanderInfo>    _expanderInfoList = new ArrayList<ExpanderInfo>(_expanderInfoSize);

    /**
     * Each component kind keeps exactly two slots, indexed 0 and 1, and toString depends on that
     * length by looping to 2.
     */
    private int[]           _dpsuItemId     = new int[2];
    private int[]           _dpsuRawStatus  = new int[2];
    private int[]           _dpsuRoundStatus = new int[2];

    /**
     * The expander fan, PSU and fan groups also carry a factor code per slot, which the DPSU group
     * lacks.
     */
    private int[]           _expanderFanItemId    = new int[2];
    private int[]           _expanderFanRawStatus = new int[2];
    private int[]           _expanderFanRoundStatus = new int[2];
    private int[]           _expanderFanFactorCode = new int[2];

    private int[]           _psuItemId       = new int[2];
    private int[]           _psuRawStatus    = new int[2];
    private int[]           _psuRoundStatus  = new int[2];
    private int[]           _psuFactorCode   = new int[2];

    private int[]           _fanItemId       = new int[2];
    private int[]           _fanRawStatus    = new int[2];
    private int[]           _fanRoundStatus  = new int[2];
    private int[]           _fanFactorCode   = new int[2];


    /**
     * Temperatures are stored as given, with no range check or conversion.
     */
    private int             _insideTemp               = 0;
    private int             _outsideTemp              = 0;

    private int             _inletThermalRawStatus    = 0;
    private int             _inletThermalFactorCode   = 0;

    private int             _outletThermalRawStatus    = 0;
    private int             _outletThermalFactorCode   = 0;


    public DeInfo() {
    }

    /**
     * Sets the list limits only, without checking them. A zero or negative size makes every add to
     * that list throw, because checkSize rejects size >= maxSize. The lists already exist with
     * default capacities, which is harmless because ArrayList grows as needed.
     */
    public DeInfo(int pluSize, int pbcSize, int expanderSize) {
        _pluInfoSize = pluSize;
        _pbcInfoSize = pbcSize;
        _expanderInfoSize = expanderSize;
    }

    public int getPluInfoSize() {
        return _pluInfoSize;
    }

    public int getPbcInfoSize() {
        return _pbcInfoSize;
    }

    public int getExpanderInfoSize() {
        return _expanderInfoSize;
    }

    public int getDeItemId() {
        return _deItemId;
    }

    public void setDeItemId(int value) {
        _deItemId = value;
    }

    public int getDeId() {
        return _deId;
    }

    public void setDeId(int value) {
        _deId = value;
    }

    public int getDeType() {
        return _deType;
    }

    public void setDeType(int value) {
        _deType = value;
    }

    public int getDeIntegStatus() {
        return _deIntegStatus;
    }

    public void setDeIntegStatus(int value) {
        _deIntegStatus = value;
    }

    public int getDeRawStatus() {
        return _deRawStatus;
    }

    public void setDeRawStatus(int value) {
        _deRawStatus = value;
    }

    public int getDeFactorCode() {
        return _deFactorCode;
    }

    public void setDeFactorCode(int value) {
        _deFactorCode = value;
    }

    public int getDiskIntegStatus() {
        return _diskIntegStatus;
    }

    public void setDiskIntegStatus(int value) {
        _diskIntegStatus = value;
    }

    /**
     * Returns the internal list itself, so entries added through it bypass the limit that
     * addPluInfo enforces. The same holds for the PBC and expander getters.
     */
    public List<PluInfo> getPluInfoList() {
        return _pluInfoList;
    }

    /**
     * Throws OverMaxSizeException once the list already holds the limit. With the default limit of
     * 30, the 31st call throws and the list stays at 30 entries.
     */
    public void addPluInfo(PluInfo info) {
        checkSize(_pluInfoList.size(), _pluInfoSize);
        _pluInfoList.add(info);
    }

    public List<PbcInfo> getPbcInfoList() {
        return _pbcInfoList;
    }

    public void addPbcInfo(PbcInfo info) {
        checkSize(_pbcInfoList.size(), _pbcInfoSize);
        _pbcInfoList.add(info);
    }

    public List<ExpanderInfo> getExpanderInfoList() {
        return _expanderInfoList;
    }

    /**
     * With the no-argument constructor the limit is 0, so the first call already throws because 0
     * >= 0.
     */
    public void addExpanderInfo(ExpanderInfo info) {
        checkSize(_expanderInfoList.size(), _expanderInfoSize);
        _expanderInfoList.add(info);
    }

    /**
     * Only the upper bound is checked here. A negative index passes checkIndexRange and is then
     * rejected by the array access itself, so either way an ArrayIndexOutOfBoundsException
     * results; all indexed accessors behave the same.
     */
    public int getDpsuItemId(int index) {
        checkIndexRange(index, _dpsuItemId.length);
        return _dpsuItemId[index];
    }

    /**
     * Setters guard the same way, and on a bad index the slot is left unchanged because the check
     * or the access fails before the store.
     */
    public void setDpsuItemId(int index, int value) {
        checkIndexRange(index, _dpsuItemId.length);
        _dpsuItemId[index] = value;
    }

    public int getDpsuRawStatus(int index) {
        checkIndexRange(index, _dpsuRawStatus.length);
        return _dpsuRawStatus[index];
    }

    public void setDpsuRawStatus(int index, int value) {
        checkIndexRange(index, _dpsuRawStatus.length);
        _dpsuRawStatus[index] = value;
    }

    public int getDpsuRoundStatus(int index) {
        checkIndexRange(index, _dpsuRoundStatus.length);
        return _dpsuRoundStatus[index];
    }

    public void setDpsuRoundStatus(int index, int value) {
        checkIndexRange(index, _dpsuRoundStatus.length);
        _dpsuRoundStatus[index] = value;
    }

    public int getExpanderFanItemId(int index) {
        checkIndexRange(index, _expanderFanItemId.length);
        return _expanderFanItemId[index];
    }

    public void setExpanderFanItemId(int index, int value) {
        checkIndexRange(index, _expanderFanItemId.length);
        _expanderFanItemId[index] = value;
    }

    public int getExpanderFanRawStatus(int index) {
        checkIndexRange(index, _expanderFanRawStatus.length);
        return _expanderFanRawStatus[index];
    }

    public void setExpanderFanRawStatus(int index, int value) {
        checkIndexRange(index, _expanderFanRawStatus.length);
        _expanderFanRawStatus[index] = value;
    }

    public int getExpanderFanRoundStatus(int index) {
        checkIndexRange(index, _expanderFanRoundStatus.length);
        return _expanderFanRoundStatus[index];
    }

    public void setExpanderFanRoundStatus(int index, int value) {
        checkIndexRange(index, _expanderFanRoundStatus.length);
        _expanderFanRoundStatus[index] = value;
    }

    public int getExpanderFanFactorCode(int index) {
        checkIndexRange(index, _expanderFanFactorCode.length);
        return _expanderFanFactorCode[index];
    }

    public void setExpanderFanFactorCode(int index, int value) {
        checkIndexRange(index, _expanderFanFactorCode.length);
        _expanderFanFactorCode[index] = value;
    }

    public int getPsuItemId(int index) {
        checkIndexRange(index, _psuItemId.length);
        return _psuItemId[index];
    }

    public void setPsuItemId(int index, int value) {
        checkIndexRange(index, _psuItemId.length);
        _psuItemId[index] = value;
    }

    public int getPsuRawStatus(int index) {
        checkIndexRange(index, _psuRawStatus.length);
        return _psuRawStatus[index];
    }

    public void setPsuRawStatus(int index, int value) {
        checkIndexRange(index, _psuRawStatus.length);
        _psuRawStatus[index] = value;
    }

    public int getPsuRoundStatus(int index) {
        checkIndexRange(index, _psuRoundStatus.length);
        return _psuRoundStatus[index];
    }

    public void setPsuRoundStatus(int index, int value) {
        checkIndexRange(index, _psuRoundStatus.length);
        _psuRoundStatus[index] = value;
    }

    public int getPsuFactorCode(int index) {
        checkIndexRange(index, _psuFactorCode.length);
        return _psuFactorCode[index];
    }

    public void setPsuFactorCode(int index, int value) {
        checkIndexRange(index, _psuFactorCode.length);
        _psuFactorCode[index] = value;
    }

    public int getFanItemId(int index) {
        checkIndexRange(index, _fanItemId.length);
        return _fanItemId[index];
    }

    public void setFanItemId(int index, int value) {
        checkIndexRange(index, _fanItemId.length);
        _fanItemId[index] = value;
    }

    public int getFanRawStatus(int index) {
        checkIndexRange(index, _fanRawStatus.length);
        return _fanRawStatus[index];
    }

    public void setFanRawStatus(int index, int value) {
        checkIndexRange(index, _fanRawStatus.length);
        _fanRawStatus[index] = value;
    }

    public int getFanRoundStatus(int index) {
        checkIndexRange(index, _fanRoundStatus.length);
        return _fanRoundStatus[index];
    }

    public void setFanRoundStatus(int index, int value) {
        checkIndexRange(index, _fanRoundStatus.length);
        _fanRoundStatus[index] = value;
    }

    public int getFanFactorCode(int index) {
        checkIndexRange(index, _fanFactorCode.length);
        return _fanFactorCode[index];
    }

    public void setFanFactorCode(int index, int value) {
        checkIndexRange(index, _fanFactorCode.length);
        _fanFactorCode[index] = value;
    }

    public int getInsideTemp() {
        return _insideTemp;
    }

    public void setInsideTemp(int value) {
        _insideTemp = value;
    }

    public int getOutsideTemp() {
        return _outsideTemp;
    }

    public void setOutsideTemp(int value) {
        _outsideTemp = value;
    }

    /**
     * The inlet and outlet thermal codes are single scalars, unlike the paired fan and PSU arrays.
     */
    public int getInletThermalRawStatus() {
        return _inletThermalRawStatus;
    }

    public void setInletThermalRawStatus(int value) {
        _inletThermalRawStatus = value;
    }

    public int getInletThermalFactorCode() {
        return _inletThermalFactorCode;
    }

    public void setInletThermalFactorCode(int value) {
        _inletThermalFactorCode = value;
    }

    public int getOutletThermalRawStatus() {
        return _outletThermalRawStatus;
    }

    public void setOutletThermalRawStatus(int value) {
        _outletThermalRawStatus = value;
    }

    public int getOutletThermalFactorCode() {
        return _outletThermalFactorCode;
    }

    public void setOutletThermalFactorCode(int value) {
        _outletThermalFactorCode = value;
    }

    /**
     * Rejects the add once the current size has reached the limit, so a list holds at most maxSize
     * entries. For example, size 2 with limit 2 throws, while size 1 passes. The exception here
     * carries no message.
     */
    private void checkSize(int size, int maxSize) {
        if(size >= maxSize){
            throw new OverMaxSizeException();
        }
    }

    /**
     * Compares only against the upper bound. Index 2 on a two-slot array throws here, while index
     * -1 falls through to the caller's array access, which throws the same exception type.
     */
    private void checkIndexRange(int index, int length){
        if(index >= length){
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /**
     * Builds the text in a fixed order: DE scalars, then each PLU, PBC and expander entry in
     * insertion order, then the four two-slot groups, then temperatures and thermal codes.
     */
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("DeInfo");

        builder.append("DeItemId", _deItemId);
        builder.append("De-Id", _deId);
        builder.append("DeType", _deType);
        builder.append("DeIntegStatus", _deIntegStatus);
        builder.append("DeRawStatus", _deRawStatus);
        builder.append("DeFatorCode", _deFactorCode);
        builder.append("DiskIntegStatus", _diskIntegStatus);

        // Entries are appended without labels or a count, so an empty list adds nothing.
        for(PluInfo info : _pluInfoList){
            builder.append(info);
        }

        for(PbcInfo info : _pbcInfoList){
            builder.append(info);
        }

        for(ExpanderInfo info : _expanderInfoList){
            builder.append(info);
        }

        // Loops to a literal 2 rather than the array length, which matches the two-slot arrays
        // above. Each index prints all fields of that slot together, e.g. DpsuItemId[0],
        // DpsuRawStatus[0], DpsuRoundStatus[0] before any index 1 field.
        for (int i = 0; i < 2; ++i) {
            builder.append("DpsuItemId[" + i + "]", _dpsuItemId[i]);
            builder.append("DpsuRawStatus[" + i + "]", _dpsuRawStatus[i]);
            builder.append("DpsuRoundStatus[" + i + "]", _dpsuRoundStatus[i]);
        }

        for (int i = 0; i < 2; ++i) {
            builder.append("ExpanderFanItemId[" + i + "]", _expanderFanItemId[i]);
            builder.append("ExpanderFanRawStatus[" + i + "]", _expanderFanRawStatus[i]);
            builder.append("ExpanderFanRoundStatus[" + i + "]", _expanderFanRoundStatus[i]);
            builder.append("ExpanderFanFactorCode[" + i + "]", _expanderFanFactorCode[i]);
        }

        for (int i = 0; i < 2; ++i) {
            builder.append("PsuItemId[" + i + "]", _psuItemId[i]);
            builder.append("PsuRawStatus[" + i + "]", _psuRawStatus[i]);
            builder.append("PsuRoundStatus[" + i + "]", _psuRoundStatus[i]);
            builder.append("PsuFactorCode[" + i + "]", _psuFactorCode[i]);
        }

        for (int i = 0; i < 2; ++i) {
            builder.append("FanItemId[" + i + "]", _fanItemId[i]);
            builder.append("FanRawStatus[" + i + "]", _fanRawStatus[i]);
            builder.append("FanRoundStatus[" + i + "]", _fanRoundStatus[i]);
            builder.append("FanFactorCode[" + i + "]", _fanFactorCode[i]);
        }

        builder.append("InsideTemp", _insideTemp);
        builder.append("OutsideTemp", _outsideTemp);

        builder.append("InletThermalRawStatus",  _inletThermalRawStatus);
        builder.append("InletThermalFactorCode", _inletThermalFactorCode);
        builder.append("OutletThermalRawStatus",  _outletThermalRawStatus);
        builder.append("OutletThermalFactorCode", _outletThermalFactorCode);

        // New fields belong before this call, which is the last append after appendStart.
        builder.appendEnd();

        return builder.toString();
    }
}
