/*
 * Sets and reads the subsystem parameter through actions from a factory that is built from the
 * device info on first use. Each public entry point wraps its work in start and end calls on two
 * log managers. It checks the caller's authority, delegates to the factory's set or visible
 * action, and logs any failure at severe level before rethrowing it. visibleLegacy reuses visible
 * and wraps its result in the legacy data type.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.subsysparam.SubsysParamActionFactory;
import com.belnonex.storagesystem.micc.data.SubsysParam;
import com.belnonex.storagesystem.micc.data.legacy.SubsysParamLegacy;
import com.belnonex.storagesystem.micc.func.SubsysParamFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

public class SubsysParamFunctionImpl extends BaseFunction implements SubsysParamFunction {

    /**
     * Null until getFactory first runs, then reused by every later call on this instance.
     */
    private SubsysParamActionFactory _factory;

    /**
     * Builds the factory only on the first call, so later calls use the device info that was read
     * at that moment.
     */
    private SubsysParamActionFactory getFactory(){
        if(_factory == null){
            _factory = new SubsysParamActionFactory(getDeviceInfo());
        }
        return _factory;
    }

    @Override
    public void set(SubsysParam param) throws ETLException {
        MethodName name = new MethodName(this.getClass(), "set");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager stxsLogManager = StxsLogManager.getInstance();
        try{
            // Logging starts before the authority check, so a rejected caller still gets start and
            // end entries.
            commandLogManager.start(name, "subsys=" + param);
            stxsLogManager.start(name, "subsys=" + param);
            //Authorityチェック
            checkCallingId(16384);
            
            getFactory().getSubsysParamSetAction().set(param);
        } catch (ETLException e) {
            stxsLogManager.severe(name, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLogManager.severe(name, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLogManager.severe(name, "Error occurred.", e);
            throw e;
        } finally {
            commandLogManager.end(name);
            stxsLogManager.end(name);

        }
    }

    @Override
    public SubsysParam visible() throws ETLException {
        MethodName name = new MethodName(this.getClass(), "visible");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager stxsLogManager = StxsLogManager.getInstance();
        // Stays null only when an exception is thrown, and in that case it is never returned.
        SubsysParam ret = null;
        try{
            commandLogManager.start(name);
            stxsLogManager.start(name);
            //Authorityチェック
            checkCallingId(8192);
            
            ret = getFactory().getSubsysParamVisibleAction().visible();
        } catch (ETLException e) {
            stxsLogManager.severe(name, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            stxsLogManager.severe(name, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            stxsLogManager.severe(name, "Error occurred.", e);
            throw e;
        } finally {
            commandLogManager.end(name);
            stxsLogManager.end(name);

        }
        return ret;
    }

    @Override
    public SubsysParamLegacy visibleLegacy() throws ETLException {
        // Goes through visible, so the legacy form gets the same authority check and logging.
        SubsysParam param = visible();
        return new SubsysParamLegacy(param);
    }
}
