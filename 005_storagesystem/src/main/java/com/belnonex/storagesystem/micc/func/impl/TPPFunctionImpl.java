/*
 * Exposes TPP operations by handing each request to an action object built by a lazily created
 * TPPActionFactory that holds the device info. Every operation follows the same sequence: open
 * command and Stxs log entries, run checkCallingId, call one factory action, then close both log
 * entries in a finally block. Failures are logged as severe and rethrown unchanged. The operations
 * that change state pass 16384 to checkCallingId and the read-only visible* queries pass 8192. The
 * *Legacy methods reuse the matching query and wrap each result in its legacy data type.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPActionFactory;
import com.belnonex.storagesystem.micc.data.AdditionalTPPAuto;
import com.belnonex.storagesystem.micc.data.AdditionalTPPManual;
import com.belnonex.storagesystem.micc.data.Balancing;
import com.belnonex.storagesystem.micc.data.BalancingDetail;
import com.belnonex.storagesystem.micc.data.ExpansionTPPAuto;
import com.belnonex.storagesystem.micc.data.ExpansionTPPManual;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfBalancing;
import com.belnonex.storagesystem.micc.data.TPP;
import com.belnonex.storagesystem.micc.data.TPPAlarm;
import com.belnonex.storagesystem.micc.data.TPPInformation;
import com.belnonex.storagesystem.micc.data.TPPRaid;
import com.belnonex.storagesystem.micc.data.TPPVolume;
import com.belnonex.storagesystem.micc.data.legacy.BalancingDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.BalancingLegacy;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfBalancingLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPRaidLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPVolumeLegacy;
import com.belnonex.storagesystem.micc.func.TPPFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class TPPFunctionImpl extends BaseFunction implements TPPFunction {
    /**
     * Starts as null and is filled on the first getFactory call. After that, every operation on
     * this instance reuses the same factory.
     */
    private TPPActionFactory _factory;

    public TPPFunctionImpl() {
    }

    /**
     * Builds the factory from getDeviceInfo() on first use and caches it. Device info must
     * therefore be available by the first operation, and a later change to it does not reach a
     * factory that has already been built.
     */
    private TPPActionFactory getFactory() {
        if (_factory == null) {
            _factory = new TPPActionFactory(this.getDeviceInfo());
        }
        return _factory;
    }

    /**
     * Requests an add-auto action from the factory and returns the list of PositiveInt values it
     * produces. The inherited access check must pass before the action is created.
     */
    @Override
    public List<PositiveInt> addAuto(final AdditionalTPPAuto tpp) throws ETLException {
        // Shared key for the start, severe and end calls, so every log line from this call is
        // tagged "addAuto". The other operations build their keys the same way.
        final MethodName methodName = new MethodName(this.getClass(), "addAuto");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        List<PositiveInt> tppNumbers = null;
        try {
            // The start calls sit inside the try, so the finally block still calls both end
            // methods if a start call or the access check throws.
            commandLog.start(methodName, tpp);
            stxsLog.start(methodName, tpp);

            // Runs before the factory is touched. If it throws, no action is requested and the
            // exception passes through the catch blocks below.
            this.checkCallingId(16384);

            // A fresh action is requested from the factory on every call; only the factory itself
            // is cached.
            tppNumbers = this.getFactory().createAddAutoAction().addAuto(tpp);

        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
        // Reached only when nothing was thrown, so the value is exactly what the action returned.
        // Null is returned only if the action returned null.
        return tppNumbers;
    }

    /**
     * Same flow as addAuto, but takes an AdditionalTPPManual and uses the add-manual action. It
     * also returns the PositiveInt list from that action.
     */
    @Override
    public List<PositiveInt> addManual(final AdditionalTPPManual tpp) throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "addManual");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        List<PositiveInt> tppNumbers = null;
        try {
            commandLog.start(methodName, tpp);
            stxsLog.start(methodName, tpp);

            this.checkCallingId(16384);

            tppNumbers = this.getFactory().createAddManualAction().addManual(tpp);

        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
        return tppNumbers;
    }

    /**
     * Uses the same set action as set() but calls its setName method. It is guarded by the same
     * check value as the other state-changing operations.
     */
    @Override
    public void setName(final TPPInformation tpp) throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "setName");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        try {
            commandLog.start(methodName, tpp);
            stxsLog.start(methodName, tpp);

            this.checkCallingId(16384);

            this.getFactory().createSetAction().setName(tpp);

        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
    }

    /**
     * Passes the whole TPPInformation to the set action's set method and returns nothing. Any
     * failure reaches the caller as a rethrown exception.
     */
    @Override
    public void set(final TPPInformation tpp) throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "set");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        try {
            commandLog.start(methodName, tpp);
            stxsLog.start(methodName, tpp);

            this.checkCallingId(16384);

            this.getFactory().createSetAction().set(tpp);

        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
    }

    /**
     * Hands the caller's list of numbers straight to the delete action. This method does no
     * filtering, de-duplication or empty-list check; the list is also what gets written to both
     * logs.
     */
    @Override
    public void delete(final List<PositiveInt> tppNumbers) throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "delete");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        try {
            commandLog.start(methodName, tppNumbers);
            stxsLog.start(methodName, tppNumbers);

            this.checkCallingId(16384);

            this.getFactory().createDeleteAction().delete(tppNumbers);

        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
    }

    /**
     * Forwards the list of TPPAlarm values to the set-alarm action in one call rather than one per
     * alarm.
     */
    @Override
    public void setAlarm(final List<TPPAlarm> alarms) throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "setAlarm");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        try {
            commandLog.start(methodName, alarms);
            stxsLog.start(methodName, alarms);

            this.checkCallingId(16384);

            this.getFactory().createSetAlarmAction().setAlarm(alarms);

        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
    }

    /**
     * Automatic expansion variant; it differs from setExpansionManual only in the argument type
     * and the factory action used.
     */
    @Override
    public void setExpansionAuto(final ExpansionTPPAuto tpp) throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "setExpansionAuto");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        try {
            commandLog.start(methodName, tpp);
            stxsLog.start(methodName, tpp);

            this.checkCallingId(16384);

            this.getFactory().createSetExpansionAutoAction().setExpansionAuto(tpp);

        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
    }

    /**
     * Manual expansion variant, following the same logging, check and rethrow sequence as
     * setExpansionAuto.
     */
    @Override
    public void setExpansionManual(final ExpansionTPPManual tpp) throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "setExpansionManual");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        try {
            commandLog.start(methodName, tpp);
            stxsLog.start(methodName, tpp);

            this.checkCallingId(16384);

            this.getFactory().createSetExpansionManualAction().setExpansionManual(tpp);

        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
    }

    /**
     * Sends the given numbers to the format-all action. The caller's list is logged and passed on
     * as given.
     */
    @Override
    public void setFormatAll(final List<PositiveInt> tppNumbers) throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "setFormatAll");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        try {
            commandLog.start(methodName, tppNumbers);
            stxsLog.start(methodName, tppNumbers);

            this.checkCallingId(16384);

            this.getFactory().createSetFormatAllAction().setFormatAll(tppNumbers);

        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
    }

    /**
     * Same as setFormatAll except that it uses the format-unformatted action.
     */
    @Override
    public void setFormatUnformatted(final List<PositiveInt> tppNumbers) throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "setFormatUnformatted");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        try {
            commandLog.start(methodName, tppNumbers);
            stxsLog.start(methodName, tppNumbers);

            this.checkCallingId(16384);

            this.getFactory().createSetFormatUnformattedAction().setFormatUnformatted(tppNumbers);

        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
    }

    /**
     * Works on a single PositiveInt rather than a list. The number is logged and then passed to
     * the set-balancing action.
     */
    @Override
    public void setBalancing(final PositiveInt tppNumber) throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "setBalancing");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        try {
            commandLog.start(methodName, tppNumber);
            stxsLog.start(methodName, tppNumber);

            this.checkCallingId(16384);

            this.getFactory().createSetBalancingAction().setBalancing(tppNumber);

        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
    }

    /**
     * Counterpart of setBalancing that calls the delete-balancing action for one number.
     */
    @Override
    public void deleteBalancing(final PositiveInt tppNumber) throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "deleteBalancing");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        try {
            commandLog.start(methodName, tppNumber);
            stxsLog.start(methodName, tppNumber);

            this.checkCallingId(16384);

            this.getFactory().createDeleteBalancingAction().deleteBalancing(tppNumber);

        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
    }

    /**
     * Local query: passes false and a null remote name, which visible0 never reads on the local
     * branch.
     */
    @Override
    public List<TPP> visible() throws ETLException {
    	return this.visible0(false, null);
    }
    
    /**
     * Remote query: passes true so visible0 takes the remote branch with this name.
     */
    @Override
    public List<TPP> visible(final String remoteName) throws ETLException {
    	return this.visible0(true, remoteName);
    }
    
    /**
     * Shared body of both visible overloads. The remote flag selects the local visible action or
     * the remote one, and remoteNickName is used only on the remote branch.
     */
    private List<TPP> visible0(final boolean remote, final String remoteNickName)
            throws ETLException {
        // Both the local and the remote query log under the same name "visible", so the log key
        // alone does not tell them apart.
        final MethodName methodName = new MethodName(this.getClass(), "visible");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        List<TPP> visibleList = null;
        try {
            // Called without an argument, so the remote name never appears in either log.
            commandLog.start(methodName);
            stxsLog.start(methodName);

            // Read-only queries pass 8192 to the check, while the state-changing operations above
            // pass 16384.
            this.checkCallingId(8192);
            // Local branch calls getList() with no arguments. The remote branch creates a
            // different action whose getList takes the nickname.
            if(remote == false) {
            	visibleList = this.getFactory().createVisibleAction().getList();
            } else {
            	visibleList = this.getFactory().createRemoteVisibleAction().getList(remoteNickName);
            }
        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
        return visibleList;
    }

    /**
     * Goes through the public visible(), so logging and the access check happen once there. Only
     * the conversion to TPPLegacy runs outside that wrapping.
     */
    @Override
    public List<TPPLegacy> visibleLegacy() throws ETLException {
    	return this.toLegacy(this.visible());
    }
    
    /**
     * Remote counterpart of visibleLegacy; it converts the list returned by visible(remoteName).
     */
    @Override
    public List<TPPLegacy> visibleLegacy(final String remoteName) throws ETLException {
    	return this.toLegacy(this.visible(remoteName));
    }
    
    /**
     * Wraps each TPP in a new TPPLegacy, keeping the order, and returns a new ArrayList. For
     * example, a two-element list gives a two-element legacy list, and an empty list gives an
     * empty one.
     */
    private List<TPPLegacy> toLegacy(final List<TPP> list) {
    	final List<TPPLegacy> result = new ArrayList<TPPLegacy>();
        for (TPP item : list) { result.add(new TPPLegacy(item)); }
        return result;
    }
    
    /**
     * Local lookup; passes false and a null remote name to visibleRaid0 together with the number.
     */
    @Override
    public TPPRaid visibleRaid(final PositiveInt tppNumber) throws ETLException {
    	return this.visibleRaid0(false, null, tppNumber);
    }
    
    /**
     * Remote lookup of the TPPRaid for one number on the named remote.
     */
    @Override
    public TPPRaid visibleRaid(final String remoteName, final PositiveInt tppNumber) throws ETLException {
    	return this.visibleRaid0(true, remoteName, tppNumber);
    }
    
    /**
     * Shared by both visibleRaid overloads. It logs only tppNumber under the name "visibleRaid",
     * so local and remote calls log the same way.
     */
    private TPPRaid visibleRaid0(final boolean remote, final String remoteNickName,
    		final PositiveInt tppNumber) throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "visibleRaid");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        TPPRaid tppRaid = null;
        try {
            commandLog.start(methodName, tppNumber);
            stxsLog.start(methodName, tppNumber);

            this.checkCallingId(8192);

            // The local action's getRaid takes only the number. The remote action's getRaid also
            // takes the nickname, first.
            if(remote == false) {
            	tppRaid = this.getFactory().createVisibleRaidAction().getRaid(tppNumber);
            } else {
            	tppRaid = this.getFactory().createRemoteVisibleRaidAction().getRaid(remoteNickName, tppNumber);
            }
        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
        return tppRaid;
    }

    /**
     * Fetches through the public local visibleRaid, then wraps whatever it returned in a
     * TPPRaidLegacy.
     */
    @Override
    public TPPRaidLegacy visibleRaidLegacy(final PositiveInt tppNumber) throws ETLException {
    	final TPPRaid raidObject = this.visibleRaid(tppNumber);
    	return new TPPRaidLegacy(raidObject);
    }
    
    /**
     * Remote variant; the wrap happens after visibleRaid has already closed its log entries.
     */
    @Override
    public TPPRaidLegacy visibleRaidLegacy(final String remoteName, final PositiveInt tppNumber) throws ETLException {
    	final TPPRaid raidObject = this.visibleRaid(remoteName, tppNumber);
    	return new TPPRaidLegacy(raidObject);
    }

    /**
     * Local volume lookup, delegating to visibleVolume0 with remote set to false.
     */
    @Override
    public TPPVolume visibleVolume(final PositiveInt tppNumber) throws ETLException {
    	return this.visibleVolume0(false, null, tppNumber);
    }
    
    /**
     * Remote volume lookup for the given name and number.
     */
    @Override
    public TPPVolume visibleVolume(final String remoteName, final PositiveInt tppNumber) throws ETLException {
    	return this.visibleVolume0(true, remoteName, tppNumber);
    }
    
    /**
     * Same structure as visibleRaid0 but uses the volume actions. It logs under "visibleVolume"
     * with the number as the only argument.
     */
    private TPPVolume visibleVolume0(final boolean remote, final String remoteNickName,
    		final PositiveInt tppNumber) throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "visibleVolume");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        TPPVolume tppVolume = null;
        try {
            commandLog.start(methodName, tppNumber);
            stxsLog.start(methodName, tppNumber);

            this.checkCallingId(8192);

            // The local branch ignores remoteNickName, which is null when reached through the
            // local overload.
            if(remote == false) {
            	tppVolume = this.getFactory().createVisibleVolumeAction().getVolume(tppNumber);
            } else {
            	tppVolume = this.getFactory().createRemoteVisibleVolumeAction().getVolume(remoteNickName, tppNumber);
            }
        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
        return tppVolume;
    }

    /**
     * Wraps the result of the local visibleVolume in a TPPVolumeLegacy.
     */
    @Override
    public TPPVolumeLegacy visibleVolumeLegacy(final PositiveInt tppNumber) throws ETLException {
    	final TPPVolume volumeObject = this.visibleVolume(tppNumber);
    	return new TPPVolumeLegacy(volumeObject);
    }
    
    /**
     * Wraps the result of the remote visibleVolume in a TPPVolumeLegacy.
     */
    @Override
    public TPPVolumeLegacy visibleVolumeLegacy(final String remoteName, final PositiveInt tppNumber) throws ETLException {
    	final TPPVolume volumeObject = this.visibleVolume(remoteName, tppNumber);
    	return new TPPVolumeLegacy(volumeObject);
    }

    /**
     * Read-only query with no arguments, so start is called with the method name only. The list
     * comes straight from the visible-balancing action.
     */
    @Override
    public List<Balancing> visibleBalancing() throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "visibleBalancing");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        List<Balancing> balancingList = null;
        try {
            commandLog.start(methodName);
            stxsLog.start(methodName);

            this.checkCallingId(8192);

            balancingList = this.getFactory().createVisibleBalancingAction().visibleBalancing();
        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
        return balancingList;
    }
    
    /**
     * Calls visibleBalancing once and converts each Balancing to BalancingLegacy, in order, into a
     * new list.
     */
    @Override
    public List<BalancingLegacy> visibleBalancingLegacy() throws ETLException {
        final List<BalancingLegacy> result = new ArrayList<BalancingLegacy>();
        for (Balancing item : this.visibleBalancing()) {
            result.add(new BalancingLegacy(item));
        }
        return result;
    }

    /**
     * Logs and passes one number to the visible-balancing-detail action and returns its
     * BalancingDetail.
     */
    @Override
    public BalancingDetail visibleBalancingDetail(final PositiveInt tppNumber) throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "visibleBalancingDetail");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        BalancingDetail balancingDetail = null;
        try {
            commandLog.start(methodName, tppNumber);
            stxsLog.start(methodName, tppNumber);

            this.checkCallingId(8192);

            balancingDetail = this.getFactory().createVisibleBalancingDetailAction().visibleBalancingDetail(tppNumber);
        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
        return balancingDetail;
    }
    
    /**
     * Wraps the detail returned by visibleBalancingDetail. Logging and the access check happen
     * inside that call, not here.
     */
    @Override
    public BalancingDetailLegacy visibleBalancingDetailLegacy(final PositiveInt tppNumber) throws ETLException {
    	final BalancingDetail detailObject = this.visibleBalancingDetail(tppNumber);
    	return new BalancingDetailLegacy(detailObject);
    }

    /**
     * Returns the ProgressOfBalancing list from its action. It is guarded by the read-only check
     * value 8192 like the other queries.
     */
    @Override
    public List<ProgressOfBalancing> visibleBalancingProgress() throws ETLException {
        final MethodName methodName = new MethodName(this.getClass(), "visibleBalancingProgress");
        final CommandLogManager commandLog = CommandLogManager.getInstance();
        final StxsLogManager stxsLog = StxsLogManager.getInstance();

        List<ProgressOfBalancing> progressOfBalancingList = null;
        try {
            commandLog.start(methodName);
            stxsLog.start(methodName);

            this.checkCallingId(8192);

            progressOfBalancingList = this.getFactory().createVisibleBalancingProgressAction().visibleBalancingProgress();
        } catch (ETLException e) {
            stxsLog.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLog.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLog.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLog.end(methodName);
            stxsLog.end(methodName);
        }
        return progressOfBalancingList;
    }
    
    /**
     * Converts each ProgressOfBalancing from visibleBalancingProgress into a
     * ProgressOfBalancingLegacy, keeping the order. An empty result gives an empty list.
     */
    @Override
    public List<ProgressOfBalancingLegacy> visibleBalancingProgressLegacy() throws ETLException {
        final List<ProgressOfBalancingLegacy> result = new ArrayList<ProgressOfBalancingLegacy>();
        for (ProgressOfBalancing item : this.visibleBalancingProgress()) {
            result.add(new ProgressOfBalancingLegacy(item));
        }
        return result;
    }
}
