/*
 * Keeps a fixed registry of function definition classes and answers two questions about it: which
 * definition has a given name, and which function names a given command may use. Each registered
 * class carries a Function annotation (name and expose flag) and a Command annotation listing the
 * commands it belongs to. Both lookups scan the registry and create a fresh definition instance by
 * reflection for each match, so no state is shared between calls. Availability is decided only by
 * whether the command appears in the definition's Command annotation.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FunctionDefs {
    /**
     * The array is rebuilt on every call, and its order matters: when two classes share a name,
     * the earlier one wins in getFunctionDef.
     */
    private Class<?>[] getFunctionDefClasses() {
        return new Class[] { VolumeSetDef.class, RaidGroupDef.class, PoolDef.class, AffinityGroupDef.class,
                LunMappingDef.class, HostAffinityDef.class, HostResDef.class, ProgressDef.class, FCPortDef.class,
                ISCSIPortDef.class, HostWWNDef.class, ISCSIHostDef.class, DevStsDef.class, DiskDef.class,
                SDPDef.class,

                AdvancedCopyDef.class, HotSpareDef.class, SASHostDef.class, SASPortDef.class, SNMPDef.class,
                SensorInfoDef.class, EcoModeDef.class, DevSetDef.class, TierDef.class, USERPortDef.class,
                REMCSPortDef.class, ResetGroupDef.class, RegistrationDef.class, UnlockDef.class, EcoScheduleDef.class,
                EventDef.class, DeveloperDef.class, SubsysParamDef.class, DateTimeDef.class, FCoEPortDef.class,
                PerformanceDef.class, MasterCMDef.class };
    }

    public FunctionDef getFunctionDef(final String functionName) {
        for (Class<?> defInfo : getFunctionDefClasses()) {
            // Every listed class must carry a Function annotation, because its name is read
            // without a null check.
            Function functionInfo = defInfo.getAnnotation(Function.class);
            // The match ignores case, so "hostaffinity" and "HOSTAFFINITY" both select the class
            // annotated "HostAffinity".
            if (functionInfo.name().equalsIgnoreCase(functionName)) {
                return createInstanceOfFunctionDef(defInfo);
            }
        }
        // Returns null when no registered name matches, and callers such as
        // getAvailableFunctionDef test for that.
        return null;
    }

    public List<String> getFunctionNameList(CommandName command) {
        List<String> result = new ArrayList<String>();
        for (Class<?> defInfo : getFunctionDefClasses()) {
            Function functionInfo = defInfo.getAnnotation(Function.class);
            // Hidden functions are left out of the list only; getFunctionDef still finds them by
            // name.
            if (!functionInfo.expose()) {
                continue;
            }
            // An instance is built because isAvailableFunction reads the Command annotation from
            // the instance's runtime class.
            FunctionDef def = createInstanceOfFunctionDef(defInfo);
            if (!isAvailableFunction(command, def)) {
                continue;
            }
            result.add(functionInfo.name());
        }
        Collections.sort(result, new Comparator<String>() {
            @Override
            public int compare(String string1, String string2) {
                // Names are compared in upper case, so "affinity" sorts before "Pool" ("AFFINITY"
                // < "POOL") regardless of their original case.
                return string1.toUpperCase().compareTo(string2.toUpperCase());
            }
        });
        return result;
    }

    public FunctionDef getAvailableFunctionDef(CommandName command, String functionName) {
        FunctionDef functionDef = getFunctionDef(functionName);
        // Returns a definition only if the name exists and the command is listed for it; otherwise
        // null.
        if (null != functionDef && isAvailableFunction(command, functionDef)) {
            return functionDef;
        }
        return null;
    }

    public boolean isAvailableFunction(CommandName command, FunctionDef functionDef) {
        boolean result = false;
        // The runtime class must carry a Command annotation; the result is true if any listed
        // command equals the given one.
        Command commandInfo = functionDef.getClass().getAnnotation(Command.class);
        for (CommandName commandName : commandInfo.command()) {
            if (commandName == command) {
                result = true;
                break;
            }
        }
        return result;
    }

    private FunctionDef createInstanceOfFunctionDef(Class<?> clazz) {
        try {
            // newInstance needs an accessible no-argument constructor; reflection failures are
            // swallowed and null is returned instead.
            return (FunctionDef) clazz.newInstance();
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        }
        return null;
    }
}
