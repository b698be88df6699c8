/*
 * Gathers part statuses: lists of CM, BTU, SCU, BBU, PFM and CPSU entries, four lists of
 * TPartsStatus for FRT, BRT, SVC and FANU, and single statuses for CPSU0, CPSU1, RT and OPNL.
 * Everything is created in the constructor, so every getter returns a non-null object until a
 * setter is handed null. Entries arrive through add methods in call order, and getters return the
 * live lists and objects, so changes a caller makes alter this holder.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

import java.util.ArrayList;
import java.util.List;

public class TFruCe {
    private List<TCMInfo> _cmList;
    private List<TBTUInfo> _btuList;
    private List<TSCUInfo> _scuList;
    private TStatus _cpsu0;
    private TStatus _cpsu1;
    private TRTStatus _rtStatus;
    private List<TBBUInfo> _bbuList;
    private List<TPartsStatus>  _frtList;
    private List<TPartsStatus>  _brtList;
    private List<TPartsStatus> _svcList;
    private List<TPartsStatus> _fanuList;
    private TStatus _opnl;
    private List<Integer> _cpsuItemIdList;
    private List<TStatus> _cpsuList;
    private List<TPFMInfo> _pfmInfoList;

    /**
     * The four single statuses start as fresh objects rather than null, so code reading
     * getCPSU0Status, getCPSU1Status, getRTStatus or getOPNLStatus gets an object even if nothing
     * was set; a setter replaces that object outright.
     */
    public TFruCe() {
        _cmList = new ArrayList<TCMInfo>();
        _btuList =  new ArrayList<TBTUInfo>();
        _scuList =  new ArrayList<TSCUInfo>();
        _cpsu0 =  new TStatus();
        _cpsu1 =  new TStatus();
        _rtStatus =  new TRTStatus();
        _bbuList =  new ArrayList<TBBUInfo>();
        _frtList =  new ArrayList<TPartsStatus>();
        _brtList =  new ArrayList<TPartsStatus>();
        _svcList =  new ArrayList<TPartsStatus>();
        _fanuList = new ArrayList<TPartsStatus>();
        _opnl =  new TStatus();
        _cpsuItemIdList = new ArrayList<Integer>();
        _cpsuList = new ArrayList<TStatus>();
        _pfmInfoList = new ArrayList<TPFMInfo>();
    }

    public void addCMInfo(TCMInfo cmInfo) {
        _cmList.add(cmInfo);
    }

    public List<TCMInfo> getCMInfoList() {
        return _cmList;
    }

    public void addBTUInfo(TBTUInfo btuInfo) {
        _btuList.add(btuInfo);
    }

    public List<TBTUInfo> getBTUInfoList() {
        return _btuList;
    }

    public void addSCUInfo(TSCUInfo scuInfo) {
        _scuList.add(scuInfo);
    }

    public List<TSCUInfo> getSCUInfoList() {
        return _scuList;
    }

    public void setCPSU0Status(TStatus status) {
        _cpsu0 = status;
    }

    public TStatus getCPSU0Status() {
        return _cpsu0;
    }

    public void setCPSU1Status(TStatus status) {
        _cpsu1 = status;
    }

    public TStatus getCPSU1Status() {
        return _cpsu1;
    }

    public void setRTStatus(TRTStatus status) {
        _rtStatus = status;
    }

    public TRTStatus getRTStatus() {
        return _rtStatus;
    }

    public void addBBUInfo(TBBUInfo bbuInfo) {
        _bbuList.add(bbuInfo);
    }

    public List<TBBUInfo> getBBUInfoList() {
        return _bbuList;
    }

    /**
     * FRT, BRT, SVC and FANU entries share the TPartsStatus type, so only the chosen add method
     * decides which list an entry lands in, and passing one to the wrong method goes undetected.
     */
    public void addFRTInfo(TPartsStatus info) {
        _frtList.add(info);
    }

    public List<TPartsStatus> getFRTInfoList() {
        return _frtList;
    }

    public void addBRTInfo(TPartsStatus info) {
        _brtList.add(info);
    }

    public List<TPartsStatus> getBRTInfoList() {
        return _brtList;
    }

    public void addSVCInfo(TPartsStatus info) {
        _svcList.add(info);
    }

    public List<TPartsStatus> getSVCInfoList() {
        return _svcList;
    }

    public void addFANUInfo(TPartsStatus info) {
        _fanuList.add(info);
    }

    public List<TPartsStatus> getFANUInfoList() {
        return _fanuList;
    }

    public void setOPNLStatus(TStatus status) {
        _opnl = status;
    }

    public TStatus getOPNLStatus() {
        return _opnl;
    }

    /**
     * Boxes the id with Integer.valueOf and appends it; duplicates are kept, and nothing ties this
     * list to the CPSU status list, so equal sizes or matching positions are up to the caller.
     */
    public void addCpsuItemId(int itemId) {
        _cpsuItemIdList.add(Integer.valueOf(itemId));
    }

    public List<Integer> getCpsuItemIdList() {
        return _cpsuItemIdList;
    }

    public void addCPSUInfo(TStatus status) {
        _cpsuList.add(status);
    }

    public List<TStatus> getCPSUInfoList() {
        return _cpsuList;
    }

    public void addPFMInfo(TPFMInfo info) {
        _pfmInfoList.add(info);
    }

    public List<TPFMInfo> getPFMInfoList() {
        return _pfmInfoList;
    }
}
