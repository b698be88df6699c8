/*
 * Collects the detail of one enclosure item: scalar intake and exhaust temperature readings plus
 * eight lists of per-part entries such as CM expanders, PSU statuses and disk slots. The lists are
 * created empty in the constructor and never reassigned, so each getter returns a non-null list.
 * Entries go in through the matching add method, but getters hand back the live list, so anything
 * a caller does to a returned list also changes this object.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

import java.util.ArrayList;
import java.util.List;

public class TEnclosureDetail {
    /**
     * The item id is a plain int, 0 until set, and nothing here links it to the item ids carried
     * by entries in the lists.
     */
    private int _itemId;
    private int _intakeTempStatus;
    private int _intakeTempErrorCode;
    /**
     * The two intake sensors are separate ints with no combined value worked out here; both read 0
     * until set.
     */
    private int _intakeTempSensor1;
    private int _intakeTempSensor2;
    private int _exhauseTempStatus;
    private int _exhauseTempErrorCode;
    private List<TCmExpander> _cmList;
    private List<TPsuStatus> _psuList;
    private List<TDiskSlot> _diskSlotList;
    private List<TFrtStatus>  _frtList;
    private List<TBrtStatus>  _brtList;
    private List<TSvcStatus> _svcList;
    private List<TFanuStatus> _fanuList;
    private List<TOpnlStatus> _opnlList;

    /**
     * Creating all eight lists here is what lets every add method append without a null check;
     * dropping any line would make the matching add throw a NullPointerException and its getter
     * return null.
     */
    public TEnclosureDetail() {
        _cmList = new ArrayList<TCmExpander>();
        _psuList =  new ArrayList<TPsuStatus>();
        _diskSlotList =  new ArrayList<TDiskSlot>();
        _frtList = new ArrayList<TFrtStatus>();
        _brtList = new ArrayList<TBrtStatus>();
        _svcList = new ArrayList<TSvcStatus>();
        _fanuList = new ArrayList<TFanuStatus>();
        _opnlList = new ArrayList<TOpnlStatus>();
    }

    public int getItemId() {
        return _itemId;
    }

    public void setItemId(int itemId) {
        _itemId = itemId;
    }

    public int getIntakeTempStatus() {
        return _intakeTempStatus;
    }

    public void setIntakeTempStatus(int intakeTempStatus) {
        _intakeTempStatus = intakeTempStatus;
    }

    public int getIntakeTempErrorCode() {
        return _intakeTempErrorCode;
    }

    public void setIntakeTempErrorCode(int intakeTempErrorCode) {
        _intakeTempErrorCode = intakeTempErrorCode;
    }

    public int getIntakeTempSensor1() {
        return _intakeTempSensor1;
    }

    public void setIntakeTempSensor1(int intakeTempSensor1) {
        _intakeTempSensor1 = intakeTempSensor1;
    }

    public int getIntakeTempSensor2() {
        return _intakeTempSensor2;
    }

    public void setIntakeTempSensor2(int intakeTempSensor2) {
        _intakeTempSensor2 = intakeTempSensor2;
    }

    public int getExhauseTempStatus() {
        return _exhauseTempStatus;
    }

    public void setExhauseTempStatus(int exhauseTempStatus) {
        _exhauseTempStatus = exhauseTempStatus;
    }

    public int getExhauseTempErrorCode() {
        return _exhauseTempErrorCode;
    }

    public void setExhauseTempErrorCode(int exhauseTempErrorCode) {
        _exhauseTempErrorCode = exhauseTempErrorCode;
    }

    public List<TCmExpander> getCmExpanderList() {
        return _cmList;
    }

    /**
     * Appends in call order with no check, so duplicates and null entries are kept in the order
     * added; every other add method behaves the same on its own list.
     */
    public void addCmExpander(TCmExpander cmExpander) {
        _cmList.add(cmExpander);
    }

    public List<TPsuStatus> getPsuStatusList() {
        return _psuList;
    }

    public void addPsuStatus(TPsuStatus psuStatus) {
        _psuList.add(psuStatus);
    }

    public List<TDiskSlot> getDiskSlotList() {
        return _diskSlotList;
    }

    public void addDiskSlot(TDiskSlot diskSlot) {
        _diskSlotList.add(diskSlot);
    }

    public List<TFrtStatus> getFrtStatusList() {
        return _frtList;
    }

    public void addFrtStatus(TFrtStatus frtStatus) {
        _frtList.add(frtStatus);
    }

    public List<TBrtStatus> getBrtStatusList() {
        return _brtList;
    }

    public void addBrtStatus(TBrtStatus brtStatus) {
        _brtList.add(brtStatus);
    }

    public List<TSvcStatus> getSvcStatusList() {
        return _svcList;
    }

    public void addSvcStatus(TSvcStatus svcStatus) {
        _svcList.add(svcStatus);
    }

    public List<TFanuStatus> getFanuStatusList() {
        return _fanuList;
    }

    public void addFanuStatus(TFanuStatus fanuStatus) {
        _fanuList.add(fanuStatus);
    }

    public List<TOpnlStatus> getOpnlStatusList() {
        return _opnlList;
    }

    public void addOpnlStatus(TOpnlStatus opnlStatus) {
        _opnlList.add(opnlStatus);
    }
}
