/*
 * Carries out volume operations for VolumeInfoAccessor by turning each request into a command
 * builder and running it through the single MiccSshAccessor supplied at construction. Every method
 * follows the same sequence: build the command from its arguments, call execute, and check isError
 * on the response. On error it throws the ETLException that translateToETLException produces from
 * the response and a status object built from the request. On success, query methods hand the
 * response to a parser that yields TVolume, TVolemeProgress, TMigration or TBalancingTPV lists.
 * Create methods return the first number read by CreateMultipleParser, and the other commands
 * return nothing. The no-argument and "all" variants delegate to a list-taking method with a null
 * list or a fixed VolumeType, and no state beyond the accessor is kept between calls.
 */
package com.belnonex.storagesystem.micc.ssh.volume;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CreateMultipleParser;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.builder.CreateVolumeOpenBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.CreateVolumeSDPVBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.CreateVolumeSDVBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.CreateVolumeTPVBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.DeleteSnapDataPoolVolumeBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.DeleteVolumeBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.ExpandThinProVolumeBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.ExpandVolumeBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.FormatVolumeBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.SetVolumeBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.SetVolumeTPVBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.ShowVolumeProgressBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.ShowVolumesBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.ShowVolumesExpansionBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.ShowVolumesModePoolBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.ShowVolumesPoolBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.ShowVolumesRaidBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.ShowVolumesTypeBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.StartBalancingThinProVolumeBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.StartMigrationPoolBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.StartMigrationRaidBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.StopBalancingThinProVolumeBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.StopMigrationBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalSDPV;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalSDV;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalTPV;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.SExpandVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.SExpansionTPV;
import com.belnonex.storagesystem.micc.ssh.volume.data.SSettingThinProVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.SSettingVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.SStartMigration;
import com.belnonex.storagesystem.micc.ssh.volume.data.SStartMigrationPool;
import com.belnonex.storagesystem.micc.ssh.volume.data.TBalancingTPV;
import com.belnonex.storagesystem.micc.ssh.volume.data.TMigration;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolemeProgress;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.ssh.volume.parser.ShowBalancingThinProVolumeParser;
import com.belnonex.storagesystem.micc.ssh.volume.parser.ShowMigrationParser;
import com.belnonex.storagesystem.micc.ssh.volume.parser.ShowVolumeProgressParser;
import com.belnonex.storagesystem.micc.ssh.volume.parser.ShowVolumesExpansionParser;
import com.belnonex.storagesystem.micc.ssh.volume.parser.ShowVolumesModePoolParser;
import com.belnonex.storagesystem.micc.ssh.volume.parser.ShowVolumesParser;
import com.belnonex.storagesystem.micc.ssh.volume.status.CreateVolumeStatus;
import com.belnonex.storagesystem.micc.ssh.volume.status.DeleteSnapDataPoolVolumeStatus;
import com.belnonex.storagesystem.micc.ssh.volume.status.DeleteVolumeStatus;
import com.belnonex.storagesystem.micc.ssh.volume.status.ExpandVolumeStatus;
import com.belnonex.storagesystem.micc.ssh.volume.status.FormatVolumeStatus;
import com.belnonex.storagesystem.micc.ssh.volume.status.SetVolumeStatus;
import com.belnonex.storagesystem.micc.ssh.volume.status.ShowBalancingThinProVolumeStatus;
import com.belnonex.storagesystem.micc.ssh.volume.status.ShowVolumesStatus;
import com.belnonex.storagesystem.micc.ssh.volume.status.StartBalancingThinProVolumeStatus;
import com.belnonex.storagesystem.micc.ssh.volume.status.StartMigrationStatus;
import com.belnonex.storagesystem.micc.ssh.volume.status.StopBalancingThinProVolumeStatus;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.SimpleCommandBuilder;

import java.util.List;

/**
 * ボリューム情報操作実装クラス
 *
 */
public class VolumeInfoAccessorImpl implements VolumeInfoAccessor {

    /**
     * Accessor shared by every method in the class: it executes each built command and turns a
     * failed response into the ETLException that the caller then throws, so all operations go
     * through this one object.
     */
    private MiccSshAccessor _ssh;

    /**
     * 引数付きコンストラクタ.<BR>
     *
     * @param ssh Sshアクセスクラス
     */
    public VolumeInfoAccessorImpl(MiccSshAccessor ssh) {
        // Stored as given with no null check; a null accessor only shows up as a
        // NullPointerException on the first operation, since every method dereferences it.
        _ssh = ssh;
    }

    /**
     * Sends the command built by CreateVolumeOpenBuilder and returns the first PositiveInt that
     * CreateMultipleParser reads from a successful response.
     */
    @Override
    public PositiveInt createVolumeOpen(SAdditionalVolume volume) throws ETLException {
        CreateVolumeOpenBuilder builder = new CreateVolumeOpenBuilder(volume);
        ResponseData res = _ssh.execute(builder);
        // On error nothing is parsed; the status is built from the RAID group number of the
        // request with true and handed to translateToETLException together with the response.
        if (res.isError()) {
            CreateVolumeStatus acceptStatus = new CreateVolumeStatus(volume.getRaidGroupNo(), true);
            throw _ssh.translateToETLException(res, acceptStatus);
        }
        List<PositiveInt> resList = new CreateMultipleParser().parse(res);
        // Only the first parsed number is returned even if the parser yields several; if it yields
        // an empty list, get(0) throws IndexOutOfBoundsException rather than an ETLException.
        return resList.get(0);
    }

    /**
     * Same flow as createVolumeOpen with CreateVolumeSDVBuilder; the error status is again built
     * from the RAID group number with true, and only the first parsed number is returned.
     */
    @Override
    public PositiveInt createVolumeSDV(SAdditionalSDV volume) throws ETLException {
        CreateVolumeSDVBuilder builder = new CreateVolumeSDVBuilder(volume);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            CreateVolumeStatus acceptStatus = new CreateVolumeStatus(volume.getRaidGroupNo(), true);
            throw _ssh.translateToETLException(res, acceptStatus);
        }
        List<PositiveInt> resList = new CreateMultipleParser().parse(res);
        return resList.get(0);
    }

    /**
     * Same flow as createVolumeOpen with CreateVolumeSDPVBuilder; the four create methods repeat
     * the execute, check, translate and get(0) steps, so a change to that pattern has to be made
     * in each of them.
     */
    @Override
    public PositiveInt createVolumeSDPV(SAdditionalSDPV volume) throws ETLException {
        CreateVolumeSDPVBuilder builder = new CreateVolumeSDPVBuilder(volume);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            CreateVolumeStatus acceptStatus = new CreateVolumeStatus(volume.getRaidGroupNo(), true);
            throw _ssh.translateToETLException(res, acceptStatus);
        }
        List<PositiveInt> resList = new CreateMultipleParser().parse(res);
        return resList.get(0);
    }

    /**
     * Same flow as the other create methods with CreateVolumeTPVBuilder, differing only in the
     * values given to the error status.
     */
    @Override
    public PositiveInt createVolumeTPV(SAdditionalTPV volume) throws ETLException {
        CreateVolumeTPVBuilder builder = new CreateVolumeTPVBuilder(volume);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            // Unlike the other three create methods, the status receives getTPPNo() and false
            // instead of a RAID group number and true.
            CreateVolumeStatus acceptStatus = new CreateVolumeStatus(volume.getTPPNo(), false);
            throw _ssh.translateToETLException(res, acceptStatus);
        }
        List<PositiveInt> resList = new CreateMultipleParser().parse(res);
        return resList.get(0);
    }

    /**
     * Returns normally on success and reports failure only through the thrown ETLException; the
     * response of a successful call is not read.
     */
    @Override
    public void setVolume(SSettingVolume volume) throws ETLException {
        SetVolumeBuilder builder = new SetVolumeBuilder(volume);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            // The status is keyed by the volume number of the request, so error translation gets
            // the volume being set.
            SetVolumeStatus acceptStatus = new SetVolumeStatus(volume.getVolumeNo());
            throw _ssh.translateToETLException(res, acceptStatus);
        }
    }

    /**
     * Sends its command with SetVolumeTPVBuilder but reuses SetVolumeStatus, so errors from both
     * set methods are translated with the volume number alone.
     */
    @Override
    public void setVolumeTPV(SSettingThinProVolume volume) throws ETLException {
        SetVolumeTPVBuilder builder = new SetVolumeTPVBuilder(volume);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            SetVolumeStatus acceptStatus = new SetVolumeStatus(volume.getVolumeNo());
            throw _ssh.translateToETLException(res, acceptStatus);
        }
    }

    /**
     * Deletes all listed volumes with a single command rather than one call per volume, so a
     * failure is reported once for the whole list.
     */
    @Override
    public void deleteVolume(List<PositiveInt> volumeNoList) throws ETLException {
        DeleteVolumeBuilder builder = new DeleteVolumeBuilder(volumeNoList);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            // The same list object given to the builder is passed to DeleteVolumeStatus, so the
            // status is built from the requested numbers.
            DeleteVolumeStatus acceptStatus = new DeleteVolumeStatus(volumeNoList);
            throw _ssh.translateToETLException(res, acceptStatus);
        }
    }

    @Override
    public void deleteSnapDataPoolVolume(List<PositiveInt> volumeNoList, boolean force) throws ETLException {
        // The force flag goes only into the command builder; DeleteSnapDataPoolVolumeStatus is
        // built from the volume list alone, so forced and unforced deletions get the same error
        // status.
        DeleteSnapDataPoolVolumeBuilder builder = new DeleteSnapDataPoolVolumeBuilder(volumeNoList, force);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            DeleteSnapDataPoolVolumeStatus acceptStatus = new DeleteSnapDataPoolVolumeStatus(volumeNoList);
            throw _ssh.translateToETLException(res, acceptStatus);
        }
    }

    @Override
    public List<TVolume> getAllVolumes() throws ETLException {
        // Delegates with a null list, so ShowVolumesBuilder receives null in place of volume
        // numbers; the cast gives the null literal the parameter type.
        return getVolumes((List<PositiveInt>) null);
    }

    /**
     * getVolumes, getVolumesRaid, getVolumesPool and getVolumesType share ShowVolumesStatus on
     * error and ShowVolumesParser on success; only the builder, and so the command sent, differs
     * between them.
     */
    @Override
    public List<TVolume> getVolumes(List<PositiveInt> volumeNoList) throws ETLException {
        ShowVolumesBuilder builder = new ShowVolumesBuilder(volumeNoList);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            ShowVolumesStatus acceptStatus = new ShowVolumesStatus();
            throw _ssh.translateToETLException(res, acceptStatus);
        }
        return new ShowVolumesParser().parse(res);
    }

    @Override
    public List<TVolume> getVolumesRaid(PositiveInt raidgroupNo) throws ETLException {
        // The RAID group number is handed to ShowVolumesRaidBuilder; the rest of the flow matches
        // getVolumes.
        ShowVolumesRaidBuilder builder = new ShowVolumesRaidBuilder(raidgroupNo);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            ShowVolumesStatus acceptStatus = new ShowVolumesStatus();
            throw _ssh.translateToETLException(res, acceptStatus);
        }
        return new ShowVolumesParser().parse(res);
    }

    @Override
    public List<TVolume> getVolumesPool(PositiveInt poolNo) throws ETLException {
        // The pool number is handed to ShowVolumesPoolBuilder; the rest of the flow matches
        // getVolumes.
        ShowVolumesPoolBuilder builder = new ShowVolumesPoolBuilder(poolNo);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            ShowVolumesStatus acceptStatus = new ShowVolumesStatus();
            throw _ssh.translateToETLException(res, acceptStatus);
        }
        return new ShowVolumesParser().parse(res);
    }

    @Override
    public List<TVolume> getVolumesModePool(List<PositiveInt> poolNoList) throws ETLException {
        // Takes a list of pool numbers rather than a single one, and passes it unchanged to
        // ShowVolumesModePoolBuilder.
        ShowVolumesModePoolBuilder builder = new ShowVolumesModePoolBuilder(poolNoList);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            ShowVolumesStatus acceptStatus = new ShowVolumesStatus();
            throw _ssh.translateToETLException(res, acceptStatus);
        }
        // Reads the response with ShowVolumesModePoolParser instead of ShowVolumesParser, so this
        // builder and parser form a pair that must be changed together.
        return new ShowVolumesModePoolParser().parse(res);
    }

    @Override
    public List<TVolume> getAllVolumesExpansion() throws ETLException {
        // Delegates with a null list in the same way as getAllVolumes.
        return getVolumesExpansion((List<PositiveInt>) null);
    }

    @Override
    public List<TVolume> getVolumesExpansion(List<PositiveInt> volumeNoList) throws ETLException {
        ShowVolumesExpansionBuilder builder = new ShowVolumesExpansionBuilder(volumeNoList);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            ShowVolumesStatus acceptStatus = new ShowVolumesStatus();
            throw _ssh.translateToETLException(res, acceptStatus);
        }
        // Uses ShowVolumesExpansionParser rather than ShowVolumesParser; the error status is still
        // the shared ShowVolumesStatus.
        return new ShowVolumesExpansionParser().parse(res);
    }

    @Override
    public List<TVolume> getAllThinProVolumes() throws ETLException {
        // Fixes the type to VolumeType.TPV and passes a null list, reusing the general typed
        // query.
        return getVolumesType(VolumeType.TPV, (List<PositiveInt>) null);
    }

    @Override
    public List<TVolume> getAllFlexibleTierVolumes() throws ETLException {
        // Same as getAllThinProVolumes with VolumeType.FTV as the fixed type.
        return getVolumesType(VolumeType.FTV, (List<PositiveInt>) null);
    }

    @Override
    public List<TVolume> getVolumesType(VolumeType type, List<PositiveInt> volumeNoList) throws ETLException {
        // Both the type and the list go to ShowVolumesTypeBuilder, while parsing uses the same
        // ShowVolumesParser as getVolumes.
        ShowVolumesTypeBuilder builder = new ShowVolumesTypeBuilder(type, volumeNoList);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            ShowVolumesStatus acceptStatus = new ShowVolumesStatus();
            throw _ssh.translateToETLException(res, acceptStatus);
        }
        return new ShowVolumesParser().parse(res);
    }

    @Override
    public List<TVolemeProgress> getVolumeProgress() throws ETLException {
        // Delegates with a null list to the overload below, so both progress queries share one
        // execute and parse path.
        return getVolumeProgress((List<PositiveInt>) null);
    }

    @Override
    public List<TVolemeProgress> getVolumeProgress(List<PositiveInt> volumeNoList) throws ETLException {
        ShowVolumeProgressBuilder builder = new ShowVolumeProgressBuilder(volumeNoList);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            // No progress-specific status class is used; DefaultStatus serves here as it does in
            // stopMigration and getMigration.
            DefaultStatus acceptStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, acceptStatus);
        }
        return new ShowVolumeProgressParser().parse(res);
    }

    @Override
    public void formatVolume(List<PositiveInt> volumeNoList) throws ETLException {

        // The whole list is formatted by one command, and the same list is used for
        // FormatVolumeStatus on error.
        FormatVolumeBuilder builder = new FormatVolumeBuilder(volumeNoList);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            FormatVolumeStatus acceptStatus = new FormatVolumeStatus(volumeNoList);
            throw _ssh.translateToETLException(res, acceptStatus);
        }
    }

    @Override
    public void expandVolume(SExpandVolume volume) throws ETLException {

        ExpandVolumeBuilder builder = new ExpandVolumeBuilder(volume);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            // The status is keyed by getVolumeNo() of the request.
            ExpandVolumeStatus acceptStatus = new ExpandVolumeStatus(volume.getVolumeNo());
            throw _ssh.translateToETLException(res, acceptStatus);
        }
    }

    @Override
    public void expandThinProVolume(SExpansionTPV volume) throws ETLException {

        ExpandThinProVolumeBuilder builder = new ExpandThinProVolumeBuilder(volume);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            // Reuses ExpandVolumeStatus with the volume number, so both expand methods translate
            // errors the same way despite their different builders.
            ExpandVolumeStatus acceptStatus = new ExpandVolumeStatus(volume.getVolumeNo());
            throw _ssh.translateToETLException(res, acceptStatus);
        }
    }

    @Override
    public void startMigrationRaid(SStartMigration migration) throws ETLException {

        StartMigrationRaidBuilder builder = new StartMigrationRaidBuilder(migration);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            // The status is built from both the RAID group number and the volume number carried by
            // the migration request.
            StartMigrationStatus acceptStatus = new StartMigrationStatus(migration.getRaidGroupNo(),
                    migration.getVolumeNo());
            throw _ssh.translateToETLException(res, acceptStatus);
        }
    }

    @Override
    public void startMigrationThinPro(SStartMigrationPool migration) throws ETLException {

        StartMigrationPoolBuilder builder = new StartMigrationPoolBuilder(migration);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            // Only getTppNo() goes into the status here, through a different StartMigrationStatus
            // constructor than the one startMigrationRaid uses.
            StartMigrationStatus acceptStatus = new StartMigrationStatus(migration.getTppNo());
            throw _ssh.translateToETLException(res, acceptStatus);
        }
    }

    @Override
    public void stopMigration(List<PositiveInt> volumeNoList) throws ETLException {

        StopMigrationBuilder builder = new StopMigrationBuilder(volumeNoList);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            // DefaultStatus takes no arguments, so the volume numbers being stopped are not passed
            // to error translation.
            DefaultStatus acceptStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, acceptStatus);
        }
    }

    @Override
    public List<TMigration> getMigration() throws ETLException {

        // The command text is fixed and sent through SimpleCommandBuilder, since this query takes
        // no arguments.
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show migration");
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            DefaultStatus acceptStatus = new DefaultStatus();
            throw _ssh.translateToETLException(res, acceptStatus);
        }
        return new ShowMigrationParser().parse(res);
    }

    @Override
    public List<TBalancingTPV> getBalancingThinProVolumes() throws ETLException {

        // Fixed command text as in getMigration, but errors use ShowBalancingThinProVolumeStatus
        // and success uses ShowBalancingThinProVolumeParser.
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show balancing-thin-pro-volumes");
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            ShowBalancingThinProVolumeStatus acceptStatus = new ShowBalancingThinProVolumeStatus();
            throw _ssh.translateToETLException(res, acceptStatus);
        }
        return new ShowBalancingThinProVolumeParser().parse(res);
    }

    @Override
    public void startBalancingThinProVolume(PositiveInt tpvNo) throws ETLException {

        StartBalancingThinProVolumeBuilder builder = new StartBalancingThinProVolumeBuilder(tpvNo);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            // tpvNo goes only into the builder; the status is built without arguments.
            StartBalancingThinProVolumeStatus acceptStatus = new StartBalancingThinProVolumeStatus();
            throw _ssh.translateToETLException(res, acceptStatus);
        }
    }

    @Override
    public void stopBalancingThinProVolume(PositiveInt tpvNo) throws ETLException {

        StopBalancingThinProVolumeBuilder builder = new StopBalancingThinProVolumeBuilder(tpvNo);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            // Mirrors startBalancingThinProVolume with the stop builder and status, again passing
            // tpvNo only to the builder.
            StopBalancingThinProVolumeStatus acceptStatus = new StopBalancingThinProVolumeStatus();
            throw _ssh.translateToETLException(res, acceptStatus);
        }
    }
}
