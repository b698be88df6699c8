/*
 * Sends RAID-group, hot-spare and eco-mode commands to a storage device through an SSH command
 * accessor and turns the replies into data objects. Each operation builds one command object from
 * its arguments and runs it through the shared MiccSshAccessor. If the reply is flagged as an
 * error, the accessor converts it into an ETLException using a status object chosen per operation;
 * otherwise a parser reads the reply, or the method simply returns. The parsers for RAID group
 * lists, RAID group details and eco RAID groups also need the device model, which is fetched
 * through getDeviceInfo on every such call. The accessor is the only state held, and all device
 * traffic goes through it.
 */
package com.belnonex.storagesystem.micc.ssh.raid;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.DedicatedHotSpareDisk;
import com.belnonex.storagesystem.micc.data.EcoModeInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CreateDefaultParser;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.builder.CreateEcoScheduleEveryDayBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.CreateEcoScheduleEveryWeekBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.CreateEcoScheduleSpecificDayBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.CreateEcoScheduleSpecificWeekBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.CreateRaidGroupBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.DeleteEcoScheduleBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.DeleteRaidGroupBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.ExpandRaidGroupBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.ReleaseDedicatedSpareDisksBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.ReleaseGlobalSpareDisksBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.SetDedicatedSpareDisksBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.SetDiskMotorRaidBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.SetEcoModeBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.SetEcoRaidGroupBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.SetEcoScheduleEveryDayBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.SetEcoScheduleEveryWeekBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.SetEcoScheduleSpecificDayBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.SetEcoScheduleSpecificWeekBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.SetGlobalSpareDisksBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.SetRaidGroupBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.ShowEcoScheduleBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.ShowEcoScheduleDetailBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.builder.ShowRaidGroupProgressBuilder;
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
import com.belnonex.storagesystem.micc.ssh.raid.parser.ShowEcoModeParser;
import com.belnonex.storagesystem.micc.ssh.raid.parser.ShowEcoRaidGroupParser;
import com.belnonex.storagesystem.micc.ssh.raid.parser.ShowEcoScheduleEventParser;
import com.belnonex.storagesystem.micc.ssh.raid.parser.ShowEcoScheduleParser;
import com.belnonex.storagesystem.micc.ssh.raid.parser.ShowRaidGroupProgressParser;
import com.belnonex.storagesystem.micc.ssh.raid.parser.ShowRaidGroupsDetailParser;
import com.belnonex.storagesystem.micc.ssh.raid.parser.ShowRaidGroupsParser;
import com.belnonex.storagesystem.micc.ssh.raid.status.CreateRaidGroupStatus;
import com.belnonex.storagesystem.micc.ssh.raid.status.DeleteRaidGroupStatus;
import com.belnonex.storagesystem.micc.ssh.raid.status.ExpandRaidGroupStatus;
import com.belnonex.storagesystem.micc.ssh.raid.status.ReleaseDedicatedSpareStatus;
import com.belnonex.storagesystem.micc.ssh.raid.status.ReleaseGlobalSpareStatus;
import com.belnonex.storagesystem.micc.ssh.raid.status.SetDedicatedSpareStatus;
import com.belnonex.storagesystem.micc.ssh.raid.status.SetEcoRaidGroupStatus;
import com.belnonex.storagesystem.micc.ssh.raid.status.SetGlobalSpareStatus;
import com.belnonex.storagesystem.micc.ssh.raid.status.SetRaidGroupStatus;
import com.belnonex.storagesystem.micc.ssh.raid.status.ShowEcoScheduleStatus;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.ssh.CommandSyntaxException;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.SimpleCommandBuilder;

import java.util.List;

/**
 * Implements the device operations declared by AbstractRaidInfoAccessor with one SSH round trip
 * per call; getRaidGroupDetails is the only override that is protected rather than public.
 */
public class RaidInfoAccessorImpl extends AbstractRaidInfoAccessor {
    /**
     * Accessor that executes every command, supplies device information and builds exceptions from
     * error replies; it is assigned only in the constructor.
     */
    private MiccSshAccessor _ssh;

    /**
     * Keeps the given accessor without checking it, so a null accessor only shows up as a
     * NullPointerException on the first operation.
     */
    public RaidInfoAccessorImpl(MiccSshAccessor ssh) {
        _ssh = ssh;
    }

    /**
     * Delegates to the accessor; the list readers below call this after a successful command so
     * the parser can interpret the reply for the device's model.
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        return _ssh.getDeviceInfo();
    }

    /**
     * Creates a RAID group from the entry settings and the listed disk numbers, then returns the
     * PositiveInt that CreateDefaultParser reads from a successful reply. Failures are translated
     * with CreateRaidGroupStatus, and a CommandSyntaxException raised in the checking block is
     * turned into an invalid-parameter exception instead. Of all the create methods here, only
     * this one adds that extra handling.
     */
    @Override
    public PositiveInt createRaidGroup(SRaidGroup entry, List<PositiveInt> diskNos) throws ETLException {
        CreateRaidGroupBuilder builder = new CreateRaidGroupBuilder(entry, diskNos);
        ResponseData data = _ssh.execute(builder);
        // The builder is kept in a local variable so that, on a syntax error, it can regenerate
        // the exact command text for locating the offending parameter.
        try {
            if (data.isError()) {
                CreateRaidGroupStatus status = new CreateRaidGroupStatus();
                throw _ssh.translateToETLException(data, status);
            }
        } catch(CommandSyntaxException e) {
            // report the CLI parameter the device rejected
            throw ParameterExceptionCreator.invalidCliParameter(data.extractErrorParameter(builder.buildCommand()));
        }
        // Parsing is reached only when the reply carries no error; an error reply always leaves
        // through one of the throws above.
        return new CreateDefaultParser().parse(data);
    }

    /**
     * Changes an existing RAID group; there is no result to parse, so success means only that the
     * reply had no error flag.
     */
    @Override
    public void setRaidGroup(SRaidGroup entry) throws ETLException {
        SetRaidGroupBuilder builder = new SetRaidGroupBuilder(entry);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            SetRaidGroupStatus status = new SetRaidGroupStatus();
            throw _ssh.translateToETLException(data, status);
        }
    }

    /**
     * Deletes the listed RAID groups; the status object receives the same list, so the translated
     * exception can relate the failure to the requested groups.
     */
    @Override
    public void deleteRaidGroup(List<PositiveInt> entry) throws ETLException {
        DeleteRaidGroupBuilder builder = new DeleteRaidGroupBuilder(entry);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DeleteRaidGroupStatus status = new DeleteRaidGroupStatus(entry);
            throw _ssh.translateToETLException(data, status);
        }
    }

    /**
     * Lists RAID groups. The model is looked up only after the command succeeds, so a failed
     * listing makes no extra device-info call; the model-aware parser then reads the rows.
     */
    @Override
    public List<TRaidGroup> getRaidGroups() throws ETLException {
        ShowRaidGroupsBuilder builder = new ShowRaidGroupsBuilder();
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
        Model model = getDeviceInfo().getModel();
        return new ShowRaidGroupsParser(model).parse(data);
    }

    /**
     * Same flow as getRaidGroups, but the command is limited to the given group numbers and the
     * detail parser is used; errors go through the generic DefaultStatus.
     */
    @Override
    protected List<TRaidGroupDetail> getRaidGroupDetails(List<PositiveInt> raidGroupNumbers) throws ETLException {
        ShowRaidGroupsDetailBuilder builder = new ShowRaidGroupsDetailBuilder(raidGroupNumbers);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
        Model model = getDeviceInfo().getModel();
        return new ShowRaidGroupsDetailParser(model).parse(data);
    }

    /**
     * Delegates with a null selection, so this and calling the list overload with null build the
     * same command.
     */
    @Override
    public List<TRaidGroupProgress> getRaidGroupProgress() throws ETLException {
        return getRaidGroupProgress(null);
    }

    /**
     * Reads progress for the selected RAID groups. The builder receives the list unchanged,
     * including null from the no-argument overload, and the parser needs no model.
     */
    @Override
    public List<TRaidGroupProgress> getRaidGroupProgress(List<PositiveInt> entry) throws ETLException {
        ShowRaidGroupProgressBuilder builder = new ShowRaidGroupProgressBuilder(entry);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
        return new ShowRaidGroupProgressParser().parse(data);
    }

    /**
     * Registers the listed disks as global hot spares; the status carries the disk list, so errors
     * can be reported against those disks.
     */
    @Override
    public void setGlobalSpareDisks(List<PositiveInt> list) throws ETLException {
        SetGlobalSpareDisksBuilder builder = new SetGlobalSpareDisksBuilder(list);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            SetGlobalSpareStatus status = new SetGlobalSpareStatus(list);
            throw _ssh.translateToETLException(data, status);
        }
    }

    /**
     * Inverse of setGlobalSpareDisks. It uses its own builder and its own status type, both built
     * from the same disk-number list.
     */
    @Override
    public void releaseGlobalSpareDisks(List<PositiveInt> diskNo) throws ETLException {
        ReleaseGlobalSpareDisksBuilder builder = new ReleaseGlobalSpareDisksBuilder(diskNo);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            ReleaseGlobalSpareStatus status = new ReleaseGlobalSpareStatus(diskNo);
            throw _ssh.translateToETLException(data, status);
        }
    }

    /**
     * Assigns dedicated hot spares; each DedicatedHotSpareDisk element goes to both the builder
     * and the status, so error translation sees the same pairing that was sent.
     */
    @Override
    public void setDedicatedSpareDisks(List<DedicatedHotSpareDisk> list) throws ETLException {
        SetDedicatedSpareDisksBuilder builder = new SetDedicatedSpareDisksBuilder(list);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            SetDedicatedSpareStatus status = new SetDedicatedSpareStatus(list);
            throw _ssh.translateToETLException(data, status);
        }
    }

    /**
     * Releases dedicated spares by disk number alone, unlike the set operation, which takes
     * DedicatedHotSpareDisk entries.
     */
    @Override
    public void releaseDedicatedSpareDisks(List<PositiveInt> diskNo) throws ETLException {
        ReleaseDedicatedSpareDisksBuilder builder = new ReleaseDedicatedSpareDisksBuilder(diskNo);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            ReleaseDedicatedSpareStatus status = new ReleaseDedicatedSpareStatus(diskNo);
            throw _ssh.translateToETLException(data, status);
        }
    }

    /**
     * Applies eco-mode settings; failures use the generic DefaultStatus, and nothing is read back.
     */
    @Override
    public void setEcoMode(SEcoModeInfo entry) throws ETLException {
        SetEcoModeBuilder builder = new SetEcoModeBuilder(entry);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
    }

    /**
     * Reads the current eco-mode settings with a fixed command that takes no parameters, so a
     * SimpleCommandBuilder wrapping the literal text is enough.
     */
    @Override
    public EcoModeInfo getEcoMode() throws ETLException {
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show eco-mode");
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
        return new ShowEcoModeParser().parse(data);
    }

    /**
     * The four create-schedule methods differ only in the builder matching the schedule kind
     * (every day, every week, specific day, specific week). Each returns the PositiveInt that
     * CreateDefaultParser reads from the reply and reports failures through DefaultStatus.
     */
    @Override
    public PositiveInt createEcoScheduleEveryDay(SEcoScheduleEveryDay entry) throws ETLException {
        CreateEcoScheduleEveryDayBuilder builder = new CreateEcoScheduleEveryDayBuilder(entry);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
        return new CreateDefaultParser().parse(data);
    }

    /**
     * Weekly variant; same flow as createEcoScheduleEveryDay.
     */
    @Override
    public PositiveInt createEcoScheduleEveryWeek(SEcoScheduleEveryWeek entry) throws ETLException {
        CreateEcoScheduleEveryWeekBuilder builder = new CreateEcoScheduleEveryWeekBuilder(entry);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
        return new CreateDefaultParser().parse(data);
    }

    /**
     * Specific-day variant; same flow as the other create-schedule methods.
     */
    @Override
    public PositiveInt createEcoScheduleSpecificDay(SEcoScheduleSpecificDay entry) throws ETLException {
        CreateEcoScheduleSpecificDayBuilder builder = new CreateEcoScheduleSpecificDayBuilder(entry);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
        return new CreateDefaultParser().parse(data);
    }

    /**
     * Specific-week variant; same flow as the other create-schedule methods.
     */
    @Override
    public PositiveInt createEcoScheduleSpecificWeek(SEcoScheduleSpecificWeek entry) throws ETLException {
        CreateEcoScheduleSpecificWeekBuilder builder = new CreateEcoScheduleSpecificWeekBuilder(entry);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
        return new CreateDefaultParser().parse(data);
    }

    /**
     * The four set-schedule methods mirror the create methods, but nothing is parsed from the
     * reply, so they return once no error is flagged.
     */
    @Override
    public void setEcoScheduleEveryDay(SEcoScheduleEveryDay entry) throws ETLException {
        SetEcoScheduleEveryDayBuilder builder = new SetEcoScheduleEveryDayBuilder(entry);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
    }

    /**
     * Weekly variant of the schedule update.
     */
    @Override
    public void setEcoScheduleEveryWeek(SEcoScheduleEveryWeek entry) throws ETLException {
        SetEcoScheduleEveryWeekBuilder builder = new SetEcoScheduleEveryWeekBuilder(entry);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
    }

    /**
     * Specific-day variant of the schedule update.
     */
    @Override
    public void setEcoScheduleSpecificDay(SEcoScheduleSpecificDay entry) throws ETLException {
        SetEcoScheduleSpecificDayBuilder builder = new SetEcoScheduleSpecificDayBuilder(entry);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
    }

    /**
     * Specific-week variant of the schedule update.
     */
    @Override
    public void setEcoScheduleSpecificWeek(SEcoScheduleSpecificWeek entry) throws ETLException {
        SetEcoScheduleSpecificWeekBuilder builder = new SetEcoScheduleSpecificWeekBuilder(entry);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
    }

    /**
     * Passes a null event number, so the two-argument overload builds the command from the
     * schedule number alone.
     */
    @Override
    public void deleteEcoSchedule(PositiveInt entry) throws ETLException {
        deleteEcoSchedule(entry, null);
    }

    /**
     * Both numbers go to the builder unchanged; eventNo may be null, as the one-argument overload
     * shows.
     */
    @Override
    public void deleteEcoSchedule(PositiveInt scheduleNo, PositiveInt eventNo) throws ETLException {
        DeleteEcoScheduleBuilder builder = new DeleteEcoScheduleBuilder(scheduleNo, eventNo);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
    }

    /**
     * Lists eco schedules; errors are translated with ShowEcoScheduleStatus rather than
     * DefaultStatus.
     */
    @Override
    public List<TEcoSchedule> getEcoSchedules() throws ETLException {
        ShowEcoScheduleBuilder builder = new ShowEcoScheduleBuilder();
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            ShowEcoScheduleStatus status = new ShowEcoScheduleStatus();
            throw _ssh.translateToETLException(data, status);
        }
        return new ShowEcoScheduleParser().parse(data);
    }

    /**
     * Fetches the events of the listed schedules. It shares ShowEcoScheduleStatus with
     * getEcoSchedules and returns the same element type, but uses the detail builder and the event
     * parser.
     */
    @Override
    public List<TEcoSchedule> getEcoScheduleEvents(List<PositiveInt> list) throws ETLException {
        ShowEcoScheduleDetailBuilder builder = new ShowEcoScheduleDetailBuilder(list);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            ShowEcoScheduleStatus status = new ShowEcoScheduleStatus();
            throw _ssh.translateToETLException(data, status);
        }
        return new ShowEcoScheduleEventParser().parse(data);
    }

    /**
     * Assigns eco settings to a RAID group; the status is built from the same entry, so a failure
     * can be reported against the requested group.
     */
    @Override
    public void setEcoRaidGroup(SEcoRaidGroup entry) throws ETLException {
        SetEcoRaidGroupBuilder builder = new SetEcoRaidGroupBuilder(entry);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            SetEcoRaidGroupStatus status = new SetEcoRaidGroupStatus(entry);
            throw _ssh.translateToETLException(data, status);
        }
    }

    /**
     * Lists eco RAID groups with a fixed command. As with getRaidGroups, the model is fetched only
     * after success because the parser depends on it.
     */
    @Override
    public List<TEcoRaidGroup> getEcoRaidGroups() throws ETLException {
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show eco-raid-group");
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
        Model model = getDeviceInfo().getModel();
        return new ShowEcoRaidGroupParser(model).parse(data);
    }

    /**
     * Both the disk list and the flag go straight into one command, so a single call applies the
     * same motor setting to every group in the list.
     */
    @Override
    public void setDiskMotorRaid(List<PositiveInt> list, boolean isDisable) throws ETLException {
        SetDiskMotorRaidBuilder builder = new SetDiskMotorRaidBuilder(list, isDisable);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(data, status);
        }
    }

    /**
     * Expands a RAID group as described by the entry; errors use ExpandRaidGroupStatus, created
     * without arguments, and success returns nothing.
     */
    @Override
    public void expandRaidGroup(SExpandRaidGroup entry) throws ETLException {
        ExpandRaidGroupBuilder builder = new ExpandRaidGroupBuilder(entry);
        ResponseData data = _ssh.execute(builder);
        if (data.isError()) {
            ExpandRaidGroupStatus status = new ExpandRaidGroupStatus();
            throw _ssh.translateToETLException(data, status);
        }
    }
}
