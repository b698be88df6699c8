/*
 * Reads RAID group information from a storage box over SSH by sending paged CLI commands and
 * parsing the text replies. getRaidGroups and getRaidGroupDetails share one loop. Each pass sets a
 * start number on a reused command, runs it through the shared MiccSshAccessor, turns an error
 * reply into an ETLException and parses the page with a parser chosen by the device model. The
 * next pass starts one past the last group number seen, and the loop stops when a page comes back
 * empty. The box id, SSH accessor and device info are fixed at construction and feed every remote
 * call.
 */
package com.belnonex.storagesystem.micc.ssh.raid;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.DedicatedHotSpareDisk;
import com.belnonex.storagesystem.micc.data.EcoModeInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.RemoteCLIStatus;
import com.belnonex.storagesystem.micc.ssh.RemoteCommandBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.ShowRaidGroupsBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.ShowRaidGroupsDetailBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoModeInfo;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoScheduleEveryDay;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoScheduleEveryWeek;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoScheduleSpecificDay;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoScheduleSpecificWeek;
import com.belnonex.storagesystem.micc.ssh.raid.data.SExpandRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.SRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TEcoRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TEcoSchedule;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroupDetail;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroupProgress;
import com.belnonex.storagesystem.micc.ssh.raid.parser.ShowRaidGroupsDetailParser;
import com.belnonex.storagesystem.micc.ssh.raid.parser.ShowRaidGroupsParser;
import com.belnonex.storagesystem.ssh.ResponseData;

import java.util.ArrayList;
import java.util.List;

public class RaidInfoRemoteAccessorImpl extends AbstractRaidInfoAccessor {

    /**
     * Box identifier handed to each RemoteCommandBuilder, so every command is addressed to this
     * box.
     */
    private String _boxId;
    
    /**
     * Runs each built command and converts error replies into ETLException; both read loops share
     * it.
     */
    private MiccSshAccessor _ssh;
    
    /**
     * Source of the model that decides how replies are parsed.
     */
    private DeviceInfo _devInfo;
    
    /**
     * Stores its arguments without checks. A null device info or SSH accessor only surfaces as a
     * NullPointerException when a read method first uses it.
     */
    public RaidInfoRemoteAccessorImpl(String boxId,
                                      MiccSshAccessor ssh,
                                      DeviceInfo devInfo) {
        _boxId = boxId;
        _ssh = ssh;
        _devInfo = devInfo;
    }

    /**
     * Both read loops call this rather than reading the field, so a subclass that overrides it
     * changes which model the parsers are built for.
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        return _devInfo;
    }

    @Override
    public PositiveInt createRaidGroup(SRaidGroup rg, List<PositiveInt> diskNoList)
            throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setRaidGroup(SRaidGroup rg) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteRaidGroup(List<PositiveInt> rgNoList) throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * Collects every RAID group by paging: each pass asks for groups from startNumber on and
     * appends what the parser returns. The loop ends on an empty page, which returns the
     * accumulated list (an empty list if the first page is empty), or on an error reply, which
     * throws and drops the pages already gathered. The next start is taken from the last element
     * of the page, so paging assumes that element carries the highest group number on it.
     */
    @Override
    public List<TRaidGroup> getRaidGroups() throws ETLException {
        
        // One command object is reused for all pages; only its start number changes between
        // passes.
        ShowRaidGroupsBuilder builder = new ShowRaidGroupsBuilder();
        RemoteCommandBuilder remoteCommand = new RemoteCommandBuilder(_boxId, builder);
        
        List<TRaidGroup> tRGList = new ArrayList<>();
        // Paging begins at group number zero.
        PositiveInt startNumber = PositiveInt.ZERO;
        
        Model model = getDeviceInfo().getModel();
        // Built once per call, since the model does not change inside the loop.
        ShowRaidGroupsParser parser = new ShowRaidGroupsParser(model);
        
        while (true) {
            // Must be set before execute on every pass, otherwise the previous start number would
            // be sent again.
            remoteCommand.setStartNumber(startNumber);
            
            ResponseData response = _ssh.execute(remoteCommand);
            
            // The error check comes before parsing, so an error reply is never handed to the
            // parser.
            if (response.isError()) {
                RemoteCLIStatus status = new RemoteCLIStatus(new DefaultStatus());
                // Throws from inside the loop, so nothing gathered so far is returned.
                throw _ssh.translateToETLException(response, status);
            }
            
            List<TRaidGroup> tRGListPart = parser.parse(response);
            // An empty page marks the end of the data.
            if (tRGListPart.isEmpty()) {
                return tRGList;
            }
            tRGList.addAll(tRGListPart);
            
            // Example: if this page ends with group 7, the next request starts at 8.
            PositiveInt prevNo = tRGListPart.get(tRGListPart.size() - 1).getRgNo();
            startNumber = PositiveInt.valueOf(prevNo.intValue() + 1);
        }
    }

    /**
     * Same paging loop as getRaidGroups, but the command is limited to the group numbers in
     * rgNoList and each page yields detail records. The resume point comes from the group info
     * nested inside the last detail record of the page.
     */
    @Override
    protected List<TRaidGroupDetail> getRaidGroupDetails(List<PositiveInt> rgNoList)
            throws ETLException {
        
        // The requested group numbers stay fixed in the builder for the whole call; only the start
        // number varies per page.
        ShowRaidGroupsDetailBuilder builder = new ShowRaidGroupsDetailBuilder(rgNoList);
        RemoteCommandBuilder remoteCommand = new RemoteCommandBuilder(_boxId, builder);
        
        List<TRaidGroupDetail> tRGDList = new ArrayList<>();
        PositiveInt startNumber = PositiveInt.ZERO;
        
        Model model = getDeviceInfo().getModel();
        ShowRaidGroupsDetailParser parser = new ShowRaidGroupsDetailParser(model);
        
        while (true) {
            remoteCommand.setStartNumber(startNumber);
            
            ResponseData response = _ssh.execute(remoteCommand);
            
            // As in getRaidGroups, an error reply ends the call with an ETLException before any
            // parsing.
            if (response.isError()) {
                RemoteCLIStatus status = new RemoteCLIStatus(new DefaultStatus());
                throw _ssh.translateToETLException(response, status);
            }
            
            List<TRaidGroupDetail> tRGDListPart = parser.parse(response);
            // An empty page ends paging and returns the details gathered so far.
            if (tRGDListPart.isEmpty()) {
                return tRGDList;
            }
            tRGDList.addAll(tRGDListPart);
            
            // Detail records carry their group through getRaidGroupInfo. That group's number plus
            // one is the next start, so a page ending at group 12 resumes at 13.
            TRaidGroup tRaidGroup = tRGDListPart.get(tRGDListPart.size() - 1).getRaidGroupInfo();
            PositiveInt prevNo = tRaidGroup.getRgNo();
            startNumber = PositiveInt.valueOf(prevNo.intValue() + 1);
        }
    }

    @Override
    public List<TRaidGroupProgress> getRaidGroupProgress() throws ETLException {
        return getRaidGroupProgress((List<PositiveInt>) null);
    }

    @Override
    public List<TRaidGroupProgress> getRaidGroupProgress(List<PositiveInt> rgNoList)
            throws ETLException {
        throw new UnsupportedOperationException();
    }


    @Override
    public void setGlobalSpareDisks(List<PositiveInt> diskNoList) throws ETLException {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void releaseGlobalSpareDisks(List<PositiveInt> diskNoList) throws ETLException {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void setDedicatedSpareDisks(List<DedicatedHotSpareDisk> dhsdList) throws ETLException {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void releaseDedicatedSpareDisks(List<PositiveInt> diskNoList) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setEcoMode(SEcoModeInfo ecoModeInfo) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public EcoModeInfo getEcoMode() throws ETLException {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public PositiveInt createEcoScheduleEveryDay(SEcoScheduleEveryDay sEcoSchedule)
            throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public PositiveInt createEcoScheduleEveryWeek(SEcoScheduleEveryWeek sEcoSchedule)
            throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public PositiveInt createEcoScheduleSpecificDay(SEcoScheduleSpecificDay sEcoSchedule)
            throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public PositiveInt createEcoScheduleSpecificWeek(SEcoScheduleSpecificWeek sEcoSchedule)
            throws ETLException {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void setEcoScheduleEveryDay(SEcoScheduleEveryDay sEcoSchedule) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setEcoScheduleEveryWeek(SEcoScheduleEveryWeek sEcoSchedule) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setEcoScheduleSpecificDay(SEcoScheduleSpecificDay sEcoSchedule)
            throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setEcoScheduleSpecificWeek(SEcoScheduleSpecificWeek sEcoSchedule)
            throws ETLException {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void deleteEcoSchedule(PositiveInt scheduleNo) throws ETLException {
        deleteEcoSchedule(scheduleNo, null);
    }

    @Override
    public void deleteEcoSchedule(PositiveInt scheduleNo, PositiveInt eventNo)
            throws ETLException {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public List<TEcoSchedule> getEcoSchedules() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TEcoSchedule> getEcoScheduleEvents(List<PositiveInt> scheduleNoList)
            throws ETLException {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void setEcoRaidGroup(SEcoRaidGroup ecoRaidGroup) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TEcoRaidGroup> getEcoRaidGroups() throws ETLException {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void setDiskMotorRaid(List<PositiveInt> diskNoList, boolean rotateEnabled)
            throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void expandRaidGroup(SExpandRaidGroup sExpandRaidGroup) throws ETLException {
        throw new UnsupportedOperationException();
    }
    
}
