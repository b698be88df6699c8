/*
 * Turns a model supplement reply into one TModelSupplementInfo by reading its rows strictly in
 * order from a single ResponseDataReader. parse reads the status, then a header row of three hex
 * integers, then passes the same reader to eight private helpers. Each helper reads exactly one
 * tab-separated row and fills one section object. The helpers share the reader's position, so
 * their call order in parse decides which row feeds which section. Inside each helper, the order
 * of the readHexInt calls decides which column feeds which setter.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementCEInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementCMInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementCopyInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementDEInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementMachineInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementPowerInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementRAIDInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementTPPoolInfo;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

/**
 * Keeps no fields, so one instance can parse any number of responses.
 */
public class ShowModelSupplementInfoParser implements CLIParser<TModelSupplementInfo> {

    @Override
    public TModelSupplementInfo parse(ResponseData response) {
        // Every later read, both here and in the helpers, advances this one reader, so the order
        // of the steps below is the row order of the reply.
        ResponseDataReader input = new ResponseDataReader(response.list());
        // The status is read before any data row, and its value is not stored in the result.
        input.readStatus();
        TModelSupplementInfo info = new TModelSupplementInfo();
        {
            // The header row is read as three hex columns, in the order machine info, model info,
            // version; columns after the third are not looked at.
            TsvData tsvData = input.readTsvData();
            info.setMachineInfo(tsvData.readHexInt());
            info.setModelInfo(tsvData.readHexInt());
            info.setVersion(tsvData.readHexInt());
        } {
            // The eight sections follow in a fixed row order: machine, RAID, TP pool, copy, CM,
            // CE, DE, power. Swapping two blocks would give each section another section's row.
            // Each brace block scopes its own local, which is why the name machine is reused for
            // every section type.
            TModelSupplementMachineInfo machine = parseMachineInfo(input);
            info.setModelSupplementMachineInfo(machine);    
        }{
            TModelSupplementRAIDInfo machine = parseRAIDInfo(input);
            info.setModelSupplementRAIDInfo(machine);    
        }{
            TModelSupplementTPPoolInfo machine = parseTPPoolInfo(input);
            info.setModelSupplementTPPoolInfo(machine);    
        }{
            TModelSupplementCopyInfo machine = parseCopyInfo(input);
            info.setModelSupplementCopyInfo(machine);    
        }{
            TModelSupplementCMInfo machine = parseCMInfo(input);
            info.setModelSupplementCMInfo(machine);    
        }{
            TModelSupplementCEInfo machine = parseCEInfo(input);
            info.setModelSupplementCEInfo(machine);    
        }{
            TModelSupplementDEInfo machine = parseDEInfo(input);
            info.setModelSupplementDEInfo(machine);    
        }{
            TModelSupplementPowerInfo machine = parsePowerInfo(input);
            info.setModelSupplementPowerInfo(machine);    
        }
        // The result always has the header values and all eight sections set, because every helper
        // runs without a condition.
        return info;
    }

    /**
     * Reads one row of 27 hex columns. The first feeds setCmMax and the last feeds setSluMaxInRLU,
     * so an extra column anywhere shifts every setter after it.
     */
    private TModelSupplementMachineInfo parseMachineInfo( ResponseDataReader input){
        TsvData tsvData = input.readTsvData();
        TModelSupplementMachineInfo info = new TModelSupplementMachineInfo();
        info.setCmMax(tsvData.readHexInt());
        info.setCmCPUMax(tsvData.readHexInt());
        info.setCaMax(tsvData.readHexInt());
        info.setCaPortMax(tsvData.readHexInt());
        info.setDeMax(tsvData.readHexInt());
        info.setDiPairMax(tsvData.readHexInt());
        info.setDeStageMax(tsvData.readHexInt());
        info.setPluMax(tsvData.readHexInt());
        info.setRluMax(tsvData.readHexInt());
        info.setSluMax(tsvData.readHexInt());
        info.setOluMax(tsvData.readHexInt());
        info.setTpPoolMax(tsvData.readHexInt());
        info.setPluCatalogMax(tsvData.readHexInt());
        info.setRluCatalogMax(tsvData.readHexInt());
        info.setSluCatalogMax(tsvData.readHexInt());
        info.setOluCatalogMax(tsvData.readHexInt());
        info.setTpPoolCatalogMax(tsvData.readHexInt());
        info.setWwnMax(tsvData.readHexInt());
        info.setAffinityGroupMax(tsvData.readHexInt());
        info.setHostAffinityMax(tsvData.readHexInt());
        info.setFriendlyNameMaxSize(tsvData.readHexInt());
        // The LUN sizes are interleaved as development min, expansion min, development max,
        // expansion max, unlike the adjacent min/max pairs in the RAID-style sections.
        info.setDevelopmentLUNMinSize(tsvData.readHexInt());
        info.setExpansionLUNMinSize(tsvData.readHexInt());
        info.setDevelopmentLUNMaxSize(tsvData.readHexInt());
        info.setExpansionLUNMaxSize(tsvData.readHexInt());
        info.setSluMaxInOLU(tsvData.readHexInt());
        info.setSluMaxInRLU(tsvData.readHexInt());
        return info;
    }
     
    /**
     * Reads one row of 13 hex columns: the supported RAID level value, then a min/max count pair
     * for each of RAID 0, 1, 10, 5, 50 and 6, in that order.
     */
    private TModelSupplementRAIDInfo parseRAIDInfo(ResponseDataReader input) {
        TsvData tsvData = input.readTsvData();
        TModelSupplementRAIDInfo info = new TModelSupplementRAIDInfo();
        // The supported level is kept as one raw integer; it is not split into separate flags
        // here.
        info.setSupportRaidLevel(tsvData.readHexInt());
        info.setRaid0MinCount(tsvData.readHexInt());
        info.setRaid0MaxCount(tsvData.readHexInt());
        info.setRaid1MinCount(tsvData.readHexInt());
        info.setRaid1MaxCount(tsvData.readHexInt());
        info.setRaid10MinCount(tsvData.readHexInt());
        info.setRaid10MaxCount(tsvData.readHexInt());
        info.setRaid5MinCount(tsvData.readHexInt());
        info.setRaid5MaxCount(tsvData.readHexInt());
        info.setRaid50MinCount(tsvData.readHexInt());
        info.setRaid50MaxCount(tsvData.readHexInt());
        info.setRaid6MinCount(tsvData.readHexInt());
        info.setRaid6MaxCount(tsvData.readHexInt());
        return info;
    }
    /**
     * Reads one row of 22 hex columns: three capacity values, then the same level-plus-six-pairs
     * layout as parseRAIDInfo (13 columns), then three min/max ratio pairs (6 columns).
     */
    private TModelSupplementTPPoolInfo parseTPPoolInfo(ResponseDataReader input) {
        TsvData tsvData = input.readTsvData();
        TModelSupplementTPPoolInfo info = new TModelSupplementTPPoolInfo();
        info.setMaxTppCapacity(tsvData.readHexInt());
        info.setMinTPVCapacity(tsvData.readHexInt());
        info.setMaxTPVCapacity(tsvData.readHexInt());
        info.setTppSupportRaidLevel(tsvData.readHexInt());
        info.setTppRaid0MinCount(tsvData.readHexInt());
        info.setTppRaid0MaxCount(tsvData.readHexInt());
        info.setTppRaid1MinCount(tsvData.readHexInt());
        info.setTppRaid1MaxCount(tsvData.readHexInt());
        info.setTppRaid10MinCount(tsvData.readHexInt());
        info.setTppRaid10MaxCount(tsvData.readHexInt());
        info.setTppRaid5MinCount(tsvData.readHexInt());
        info.setTppRaid5MaxCount(tsvData.readHexInt());
        info.setTppRaid50MinCount(tsvData.readHexInt());
        info.setTppRaid50MaxCount(tsvData.readHexInt());
        info.setTppRaid6MinCount(tsvData.readHexInt());
        info.setTppRaid6MaxCount(tsvData.readHexInt());
        // The last six columns are min/max pairs for TppThresholdR, TppThresholdY and PvTHreshold,
        // in that order.
        info.setTppThresholdRMinRatio(tsvData.readHexInt());
        info.setTppThresholdRMaxRatio(tsvData.readHexInt());
        info.setTppThresholdYMinRatio(tsvData.readHexInt());
        info.setTppThresholdYMaxRatio(tsvData.readHexInt());
        info.setPvTHresholdMinRatio(tsvData.readHexInt());
        info.setPvTHresholdMaxRatio(tsvData.readHexInt());
        return info;    
    }
    /**
     * Reads one row of 15 hex columns: bitmap size and session count, then the
     * level-plus-six-pairs layout again through the Db setters.
     */
    private TModelSupplementCopyInfo parseCopyInfo(ResponseDataReader input) {
        TsvData tsvData = input.readTsvData();
        TModelSupplementCopyInfo info = new TModelSupplementCopyInfo();
        info.setCopyBitMapMaxSize(tsvData.readHexInt());
        info.setCopySessionMaxCount(tsvData.readHexInt());
        info.setDbSupportRaidLevel(tsvData.readHexInt());
        info.setDbRaid0MinCount(tsvData.readHexInt());
        info.setDbRaid0MaxCount(tsvData.readHexInt());
        info.setDbRaid1MinCount(tsvData.readHexInt());
        info.setDbRaid1MaxCount(tsvData.readHexInt());
        info.setDbRaid10MinCount(tsvData.readHexInt());
        info.setDbRaid10MaxCount(tsvData.readHexInt());
        info.setDbRaid5MinCount(tsvData.readHexInt());
        info.setDbRaid5MaxCount(tsvData.readHexInt());
        info.setDbRaid50MinCount(tsvData.readHexInt());
        info.setDbRaid50MaxCount(tsvData.readHexInt());
        info.setDbRaid6MinCount(tsvData.readHexInt());
        info.setDbRaid6MaxCount(tsvData.readHexInt());
        return info;
    }
    /**
     * Reads one row of eight hex counts for the CM section.
     */
    private TModelSupplementCMInfo parseCMInfo(ResponseDataReader input) {
        TsvData tsvData = input.readTsvData();
        TModelSupplementCMInfo info = new TModelSupplementCMInfo();
        info.setCpuCount(tsvData.readHexInt());
        info.setMemoryCount(tsvData.readHexInt());
        info.setBudCount(tsvData.readHexInt());
        info.setFanCount(tsvData.readHexInt());
        info.setCaCount(tsvData.readHexInt());
        info.setCmExpCount(tsvData.readHexInt());
        info.setNandControllerCount(tsvData.readHexInt());
        info.setScuCount(tsvData.readHexInt());
        return info;
    }
    /**
     * Reads one row of six hex counts for the CE section.
     */
    private TModelSupplementCEInfo parseCEInfo(ResponseDataReader input) {
        TsvData tsvData = input.readTsvData();
        TModelSupplementCEInfo info = new TModelSupplementCEInfo();
        info.setCeDiskCount(tsvData.readHexInt());
        info.setCePsuCount(tsvData.readHexInt());
        info.setCeSvcCount(tsvData.readHexInt());
        info.setCeFrtCount(tsvData.readHexInt());
        info.setCeBrtCount(tsvData.readHexInt());
        info.setCeFanCount(tsvData.readHexInt());
        return info;
    }
    /**
     * Reads one row of three hex counts for the DE section.
     */
    private TModelSupplementDEInfo parseDEInfo(ResponseDataReader input) {
        TsvData tsvData = input.readTsvData();
        TModelSupplementDEInfo info = new TModelSupplementDEInfo();
        info.setDeDiskCount(tsvData.readHexInt());
        info.setDePsuCount(tsvData.readHexInt());
        info.setDeIomCount(tsvData.readHexInt());
        return info;
    }
    /**
     * Reads the last row parse asks for, three hex counts; any rows after it are left unread.
     */
    private TModelSupplementPowerInfo parsePowerInfo(ResponseDataReader input) {
        TsvData tsvData = input.readTsvData();
        TModelSupplementPowerInfo info = new TModelSupplementPowerInfo();
        info.setBcuCount(tsvData.readHexInt());
        info.setBtuCount(tsvData.readHexInt());
        info.setSccbCount(tsvData.readHexInt());
        return info;
    }
}
// vim: ts=4 sw=4
