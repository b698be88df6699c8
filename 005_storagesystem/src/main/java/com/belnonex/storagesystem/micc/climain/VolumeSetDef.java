/*
 * Defines the command-line grammar for the VolumeSet function under the Configuration command.
 * init calls twelve private builders. Each builder creates its own Usage text, ParameterDef
 * objects with their flags and one Action, then passes that Action to addAction. The builders read
 * and write no fields of this class, so a parameter such as volume is defined separately in every
 * action, with its own flags. Running a parsed command is a separate path: getFunctionAPI wraps
 * the CommandLine and Micc in a new VolumeSetAPI.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.ParameterDef.Type;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * The VolumeSet function definition for CLI.
 */
@Command( command = CommandName.Configuration )
@Function( name = VolumeSetDef.FUNC_VOLUMESET )
public class VolumeSetDef extends FunctionDef {

    public static final String FUNC_VOLUMESET = "VolumeSet";

    /** {@inheritDoc} */
    @Override
    public void init() {
        // Each builder adds exactly one action. No builder depends on another, so changing this
        // order only changes the order in which actions reach addAction.
        add();
        delete();
        visible();
        visibleFree();
        setFormat();
        setExpansion();
        setAlarm();
        setMigration();
        deleteMigration();
        setCat();
        set();
        setTPV();
    }

    /** {@inheritDoc} */
    @Override
    public FunctionAPI getFunctionAPI( CommandLine line, Micc micc ) {
        // A new VolumeSetAPI is created on every call from the given line and micc, and this class
        // keeps no reference to it.
        return new
                VolumeSetAPI( line, micc );
    }

    private void add() {
        // The advice lines list the valid shapes of the add form: open volumes placed by rgno,
        // pool-based volumes that take neither type nor encryption, sdv volumes with an extra
        // vsize list, and sdpv volumes.
        List<String> advices = new ArrayList<String>();
        advices.add( "-p [type=open] [name=xxx[,...]] size=n[,...]               [encryption={on|off}] rgno=n" );
        advices.add( "-p             [name=xxx[,...]] size=n[,...]                                     pool=n" );
        advices.add( "-p  type=sdv   [name=xxx[,...]] size=n[,...] vsize=n[,...] [encryption={on|off}] rgno=n" );
        advices.add( "-p  type=sdpv  [name=xxx[,...]] size=n[,...]               [encryption={on|off}] rgno=n" );

        final Usage usage = new Usage();
        usage.setUsage( "Creating volumes",
                "-i address [-S] -a -p [type={open|sdv|sdpv}] [name=xxx[,...]] size=n[,...] [vsize=n[,...]] " +
                "[encryption={on|off}] {rgno|pool}=n [protect={on|off}] [caution=n] [sdp-id=n] [volume=n[,...]] [-o [result]]",
                advices );

        final ParameterDef rgno = new ParameterDef( "rgno", Type.POSITIVEINT );
        final ParameterDef pool = new ParameterDef( "pool", Type.POSITIVEINT );
        final ParameterDef size = new ParameterDef( "size", Type.SIZE );
        // size is multi-valued, which matches the size=n[,...] form in the usage line.
        size.setAllowMultiValue();
        final ParameterDef name = new ParameterDef( "name", Type.STRING );
        // name may be given with no value, and like size it also accepts a comma list.
        name.setAllowNull();
        name.setAllowMultiValue();
        final ParameterDef encryption = new ParameterDef( "encryption", Type.ENCRYPTION );
        final ParameterDef type = new ParameterDef( "type", Type.VOLUMETYPE );
        final ParameterDef vsize = new ParameterDef( "vsize", Type.SIZE );
        vsize.setAllowMultiValue();
        final ParameterDef protect = new ParameterDef( "protect", Type.COPYPROTECT );
        final ParameterDef caution = new ParameterDef( "caution", Type.POSITIVEINT );
        final ParameterDef sdpId = new ParameterDef( "sdp-id", Type.POSITIVEINT );
        final ParameterDef volume = new ParameterDef( "volume", Type.POSITIVEINT );
        // In this action, volume is the only parameter that allows range values.
        volume.setAllowRangeValue();
        final ParameterDef remoteBoxId = new ParameterDef( "remoteboxid", Type.STRING );
        final ParameterDef dlm = new ParameterDef( "dlm", Type.ONOFF);

        final Action action = Action.createAddAction();
        // Only add and the two hidden set forms (volume and tpv) call enableResult, which matches
        // the [-o [result]] option shown in the add usage.
        action.enableResult();
        action.setUsage( usage );
        // All thirteen definitions go into one action. None of them is marked required, which sets
        // add apart from every action except the two list views.
        action.addParamDefs( volume, rgno, pool, size, name, encryption, type, vsize, protect, caution, sdpId, remoteBoxId, dlm );
        addAction( action );
    }

    private void delete() {
        final Usage usage = new Usage();
        usage.setUsage( "Deleting volumes", "-i address [-S] -d -p volume={n|n:m}[,...] [mode={reserve|force}] [-o]" );

        final ParameterDef volume = new ParameterDef( "volume", Type.POSITIVEINT );
        // volume is the only required parameter here. Allowing range values matches the
        // volume={n|n:m}[,...] form in the usage text.
        volume.setRequired();
        volume.setAllowRangeValue();
        final ParameterDef mode = new ParameterDef( "mode", Type.DELETIONMODE );
        final ParameterDef remoteBoxId = new ParameterDef( "remoteboxid", Type.STRING );

        // createDelAction without an argument gives the plain -d form. deleteMigration passes
        // "migration" to get the -d migration form.
        final Action action = Action.createDelAction();
        action.setUsage( usage );
        action.addParamDefs( volume, mode, remoteBoxId );
        addAction( action );
    }

    private void visible() {
        final Usage usage = new Usage();
        usage.setUsage( "Displaying a volume list", "-i address [-S] -v [-o] [-f csv]" );

        // Here mode is a plain positive integer, not the DELETIONMODE type that delete uses.
        final ParameterDef mode = new ParameterDef( "mode", Type.POSITIVEINT );
        final ParameterDef remoteBoxId = new ParameterDef( "remoteboxid", Type.STRING );

        final Action action = Action.createViewAction();
        // disableApi is called by the two list views and by format, expansion and alarm. The add,
        // delete, migration, cat, volume and tpv actions do not call it.
        action.disableApi();
        // Only the two list views enable CSV, which matches the [-f csv] option in their usage
        // lines.
        action.enableCsv();
        action.setUsage( usage );
        action.addParamDefs( mode, remoteBoxId );
        addAction( action );
    }

    private void visibleFree() {
        final Usage usage = new Usage();
        usage.setUsage( "Displaying an unused volume list", "-i address [-S] -v free [-o] [-f csv]" );

        final ParameterDef mode = new ParameterDef( "mode", Type.POSITIVEINT );
        final ParameterDef remoteBoxId = new ParameterDef( "remoteboxid", Type.STRING );

        // The "free" argument selects the -v free form, while visible uses a bare -v.
        final Action action = Action.createViewAction( "free" );
        action.disableApi();
        action.enableCsv();
        action.setUsage( usage );
        action.addParamDefs( mode, remoteBoxId );
        addAction( action );
    }

    private void setFormat() {
        final Usage usage = new Usage();
        usage.setUsage( "Formatting volumes", "-i address [-S] -s format -p volume={n|n:m}[,...] [-o]" );

        final ParameterDef volume = new ParameterDef( "volume", Type.POSITIVEINT );
        volume.setRequired();
        volume.setAllowRangeValue();

        // The string given to createSetAction is the keyword that follows -s, so this action
        // answers to -s format.
        final Action action = Action.createSetAction( "format" );
        action.disableApi();
        action.setUsage( usage );
        action.addParamDef( volume );
        addAction( action );
    }

    private void setExpansion() {
        final Usage usage = new Usage();
        usage.setUsage( "Expanding the Thin Provisioning Volume capacity", "-i address [-S] -s expansion -p volume={n|n:m}[,...] size=n[,...] [-o]" );

        final ParameterDef volume = new ParameterDef( "volume", Type.POSITIVEINT );
        volume.setRequired();
        volume.setAllowRangeValue();

        final ParameterDef size = new ParameterDef( "size", Type.SIZE );
        size.setRequired();
        // size is required and multi-valued, so the expansion form pairs volume ranges with a
        // size=n[,...] list.
        size.setAllowMultiValue();

        final Action action = Action.createSetAction( "expansion" );
        action.disableApi();
        action.setUsage( usage );
        action.addParamDefs( volume, size );
        addAction( action );

    }

    private void setAlarm() {
        final Usage usage = new Usage();
        usage.setUsage( "Setting the Thin Provisioning Volume alarm notification threshold value",
                "-i address [-S] -s alarm -p volume={n|n:m}[,...] caution=n[,...] [-o]" );

        final ParameterDef volume = new ParameterDef( "volume", Type.POSITIVEINT );
        volume.setRequired();
        volume.setAllowRangeValue();

        final ParameterDef caution = new ParameterDef( "caution", Type.POSITIVEINT );
        caution.setRequired();
        // Here caution is required and multi-valued, while add and setTPV define it as optional
        // with a single value.
        caution.setAllowMultiValue();

        final Action action = Action.createSetAction( "alarm" );
        action.disableApi();
        action.setUsage( usage );
        action.addParamDefs( volume, caution );
        addAction( action );
    }

    private void setMigration() {
        final List<String> advices = new ArrayList<String>();
        // The two advice lines split migration into two targets. A RAID group target may also take
        // size and encryption, and a pool target takes neither.
        advices.add( "-p volume=n rgno=n [size=n] [encryption={on|off}]" );
        advices.add( "-p volume=n pool=n" );

        final Usage usage = new Usage();
        usage.setUsage( "Performing RAID migration",
                "-i address [-S] -s migration -p volume=n {rgno|pool}=n [size=n] [encryption={on|off}] [-o]", advices );

        final ParameterDef volume = new ParameterDef( "volume", Type.POSITIVEINT );
        // Range values are not enabled here, so a migration names a single volume. The same holds
        // for cat, volume and tpv.
        volume.setRequired();

        final ParameterDef size = new ParameterDef( "size", Type.SIZE );

        final ParameterDef rgno = new ParameterDef( "rgno", Type.POSITIVEINT );
        final ParameterDef pool = new ParameterDef( "pool", Type.POSITIVEINT );
        final ParameterDef encryption = new ParameterDef( "encryption", Type.ENCRYPTION );

        final Action action = Action.createSetAction( "migration" );
        action.setUsage( usage );
        action.addParamDefs( volume, size, rgno, pool, encryption );
        addAction( action );

    }

    private void deleteMigration() {
        final Usage usage = new Usage();
        usage.setUsage( "Stopping RAID migration", "-i address [-S] -d migration -p volume={n|n:m}[,...] [-o]" );

        final ParameterDef volume = new ParameterDef( "volume", Type.POSITIVEINT );
        volume.setRequired();
        volume.setAllowRangeValue();

        final Action action = Action.createDelAction( "migration" );
        action.setUsage( usage );
        action.addParamDef( volume );
        addAction( action );

    }

    private void setCat() {
        final Usage usage = new Usage();
        usage.setUsage( "Performing LUN concatenation",
                "-i address [-S] -s cat -p volume=n rgno={n|n:m}[,...] size=n[,...] [-o]" );

        final ParameterDef volume = new ParameterDef( "volume", Type.POSITIVEINT );
        volume.setRequired();

        final ParameterDef rgno = new ParameterDef( "rgno", Type.POSITIVEINT );
        rgno.setRequired();
        // In concatenation the range form belongs to rgno while volume stays a single value. size
        // is required and multi-valued alongside it, as in size=n[,...].
        rgno.setAllowRangeValue();

        final ParameterDef size = new ParameterDef( "size", Type.SIZE );
        size.setRequired();
        size.setAllowMultiValue();

        final Action action = Action.createSetAction( "cat" );
        action.setUsage( usage );
        action.addParamDefs( volume, rgno, size );
        addAction( action );
    }

    private void set() {
        final Usage usage = new Usage();
        usage.setUsage( "Setting volume",
                "-i address [-S] -s volume -p volume=n [name=xxx] [encryption={on|off}] [protect={on|off}] [-o]" );
        // The volume and tpv set forms are the only usages built with setExpose(false).
        usage.setExpose( false );

        final ParameterDef volume = new ParameterDef( "volume", Type.POSITIVEINT );
        volume.setRequired();
        final ParameterDef name = new ParameterDef( "name", Type.STRING );
        name.setAllowNull();
        final ParameterDef encryption = new ParameterDef( "encryption", Type.ENCRYPTION );
        final ParameterDef protect = new ParameterDef( "protect", Type.COPYPROTECT );

        final Action action = Action.createSetAction( "volume" );
        action.enableResult();
        action.setUsage( usage );
        action.addParamDefs( volume, name, encryption, protect );
        addAction( action );
    }

    private void setTPV() {
        final Usage usage = new Usage();
        usage.setUsage( "Setting TPV",
                "-i address [-S] -s tpv -p volume=n [name=xxx] [caution=n] [protect={on|off}] [-o]" );
        // Like set, this usage is not exposed. The action differs from set by taking caution
        // instead of encryption.
        usage.setExpose( false );

        final ParameterDef volume = new ParameterDef( "volume", Type.POSITIVEINT );
        volume.setRequired();
        final ParameterDef name = new ParameterDef( "name", Type.STRING );
        name.setAllowNull();
        final ParameterDef caution = new ParameterDef( "caution", Type.POSITIVEINT );
        final ParameterDef protect = new ParameterDef( "protect", Type.COPYPROTECT );

        final Action action = Action.createSetAction( "tpv" );
        action.enableResult();
        action.setUsage( usage );
        action.addParamDefs( volume, name, caution, protect );
        addAction( action );
    }
}
