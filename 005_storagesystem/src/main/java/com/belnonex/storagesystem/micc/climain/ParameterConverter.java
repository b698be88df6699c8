package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts the -p name=value pairs of a command line into ParameterCom values of the types the
 * action's ParameterDefs name: comma lists where multiple values are allowed, n:m ranges where
 * ranges are allowed, numbers for INT/POSITIVEINT (decimal or 0x hex) and the micc constant or
 * data class of every other type.
 */
public class ParameterConverter {

    /** Upper limit of values in one list and of one range, as the legacy parser has. */
    private static final int MAX_VALUES = 2048;

    /** Classes of the types whose simple name is not the type name. */
    private static final String[][] CLASS_NAMES = {
        { "COPYPROTECT", "constants.CopyProtection" }, { "DAYWEEK", "constants.DayOfWeek" },
        { "ENCRYPTIONTYPE", "constants.EncryptionMode" }, { "FCPORTTYPE", "constants.PortType" },
        { "LEVEL", "constants.SDPPolicyLevel" }, { "METHOD", "constants.EventNotificationMethod" },
        { "NOTIFICATION", "constants.EventNotification" }, { "SYNC", "constants.SynchroMode" },
        { "TYPE", "constants.EventType" }, { "ZONE", "constants.TimeZone" }, { "DISKSIZE", "data.Size" },
        { "SIZE", "data.Size" }, { "WWN", "data.Wwn" }, { "INTERNETADDRESS", "data.InternetAddress" },
        { "INTERNETADDRESSEX", "data.InternetAddressEx" }, { "ECOPCPRIORITY", "constants.EcOpcPriority" },
        { "MODULEIDOFPERFORMANCE", "constants.ModuleIDOfPerformance" }, { "ONOFF", "constants.OnOff" },
        { "PORTID", "constants.PortID" }, { "PORTRAMODE", "constants.PortRAMode" }, { "CM", "constants.CM" },
        { "VLAN", "constants.VLAN" }, { "LANPORT", "constants.LANPort" }, { "MTUSIZE", "constants.MTUSize" },
        { "SDPE", "constants.SDPE" }, { "ISCSIRSVRANGETYPE", "constants.ISCSIRsvRangeType" },
        { "FCOETRANSFERRATE", "constants.FCoETransferRate" }, { "FCTRANSFERRATE", "constants.FCTransferRate" },
        { "SASTRANSFERRATE", "constants.SASTransferRate" }, { "RECBUFFERSIZE", "constants.RECBufferSize" },
        { "RECBUFFERTYPE", "constants.RECBufferType" }, { "RECHALTWAITTIMER", "constants.RECHaltWaitTimer" },
        { "RECINTERVALTIME", "constants.RECIntervalTime" }, { "RECMONITORINGTIME", "constants.RECMonitoringTime" },
        { "RECPATHTYPE", "constants.RECPathType" }, { "TPPDISKKIND", "constants.TPPDiskKind" },
        { "TPPRELIABILITY", "constants.TPPReliability" },
    };

    /** Classes whose simple name is the type name in camel case. */
    private static final String[] CONSTANTS = { "ChipReset", "Connection", "Conversion", "Day", "DeletionMode",
        "Digest", "DiskControlStatus", "EcoMode", "EnclosureType", "Encryption", "EncryptionLicense", "EventMonth",
        "Extent", "FrameSize", "HostSpecificMode", "HotSpareType", "Hour", "HistoryOfSensor",
        "InquiryOfStandardDataVersion", "InquiryOfResponseByte0", "InquiryOfVpdIdType", "IntervalOfSensor",
        "MonitorTime", "Month", "PortType", "RaidLevel", "ReportOfLunChange", "ReportOfLunExpansion",
        "ReportOfSenseCode", "ResetScope", "Resolution", "ResponseOfReservationConflict", "ResponseStatusOfOverload",
        "SpeedDuplex", "Symmetric", "TransferRate", "UnitType", "VolumeType", "WaitOfPerformance", "Week" };

    /** Usage words that name a constant otherwise: word, constant. */
    private static final String[][] WORDS = { { "loop", "FC_AL" }, { "on_pwmode", "ECO_MODE_ON_POWER" },
        { "intiator", "PORTRAMODE_INITIATOR" } };

    /** Static factories tried before an enum's own names, in this order. */
    private static final String[] FACTORIES = { "valueOfID", "valueOfCM", "getByName" };

    /**
     * @param keyValues the -p pairs in command-line order
     * @param action the action the command line names
     * @return the parameters by name
     * @throws ETLException for an unknown, repeated, missing or invalid parameter
     */
    public Map<String, ParameterCom> convert(List<Parameters.KeyValue> keyValues, Action action)
            throws ETLException {
        Map<String, ParameterDef> defs = action.getParamDefMap();
        Map<String, ParameterCom> result = new HashMap<String, ParameterCom>();
        for (Parameters.KeyValue kv : keyValues) {
            ParameterDef def = defs.get(kv.getKey());
            if (def == null) {
                throw ParameterExceptionCreator.illegalParameterName(kv.getKey());
            }
            ParameterCom com = toParameterCom(def, kv.getValue());
            if (def.isAllowMultipleGroup()) {
                // each "name=..." of a repeatable group is one list of values
                if (!result.containsKey(kv.getKey())) {
                    result.put(kv.getKey(), toParameterCom(def, null, true));
                }
                result.get(kv.getKey()).addParamValueList(com.getParamValueList());
                continue;
            }
            if (result.containsKey(kv.getKey())) {
                throw ParameterExceptionCreator.duplicatedParameterName(kv.getKey());
            }
            result.put(kv.getKey(), com);
        }
        for (ParameterDef def : action.getParamDefs()) {
            if (def.isRequired() && !result.containsKey(def.getName())) {
                throw ParameterExceptionCreator.requiredParameterOmitted(def.getName());
            }
        }
        return result;
    }

    private ParameterCom toParameterCom(ParameterDef def, String value) throws ETLException {
        return toParameterCom(def, value, false);
    }

    private ParameterCom toParameterCom(ParameterDef def, String value, boolean empty) throws ETLException {
        ParameterCom com = new ParameterCom();
        com.setName(def.getName());
        com.setType(def.getType());
        if (empty) {
            return com;
        }
        if (value == null) {
            if (!def.isAllowNull()) {
                throw ParameterExceptionCreator.containsNullValue(def.getName());
            }
            com.setParamValue(null);
            return com;
        }
        String[] items = def.isAllowMultiple() ? value.split(",", -1) : new String[] { value };
        if (items.length > MAX_VALUES) {
            throw ParameterExceptionCreator.commaDelimitedValueOverMaximum(def.getName(), value);
        }
        for (String item : items) {
            int colon = item.indexOf(':');
            if (def.isAllowRange() && colon > 0) {
                int from = toInt(def, item.substring(0, colon), item);
                int to = toInt(def, item.substring(colon + 1), item);
                if (from > to) {
                    throw ParameterExceptionCreator.invalidRangedParameterValue(def.getName(), item);
                }
                if (to - from >= MAX_VALUES) {
                    throw ParameterExceptionCreator.tooLargeRange(def.getName(), item);
                }
                for (int i = 0; i <= to - from; i++) {
                    com.addParamValue(def.getType() == ParameterDef.Type.INT ? (Object) (from + i) : PositiveInt.valueOf(from + i));
                }
            } else {
                com.addParamValue(toValue(def, item));
            }
        }
        return com;
    }

    private Object toValue(ParameterDef def, String value) throws ETLException {
        switch (def.getType()) {
        case STRING:
            return value;
        case INT:
            return toInt(def, value, value);
        case POSITIVEINT:
            return PositiveInt.valueOf(toInt(def, value, value));
        case INETADDRESS:
            try {
                return InetAddress.getByName(value);
            } catch (UnknownHostException e) {
                throw ParameterExceptionCreator.invalidParameterValue(def.getName(), value);
            }
        case CM:
            if ("auto".equalsIgnoreCase(value)) {
                return null;
            }
            break;
        default:
            break;
        }
        Class<?> clazz = findClass(def.getType());
        if (clazz == null) {
            return value;
        }
        Object result = null;
        try {
            result = invokeFactory(clazz, value);
        } catch (RuntimeException e) {
            result = null;
        }
        if (result == null) {
            throw ParameterExceptionCreator.invalidParameterValue(def.getName(), value);
        }
        return result;
    }

    /** An INT may be negative, a POSITIVEINT not; both take 0x for hex. */
    private int toInt(ParameterDef def, String text, String value) throws ETLException {
        try {
            boolean hex = text.startsWith("0x") || text.startsWith("0X");
            int i = Integer.parseInt(hex ? text.substring(2) : text, hex ? 16 : 10);
            if (i < 0 && def.getType() != ParameterDef.Type.INT) {
                throw new NumberFormatException(text);
            }
            return i;
        } catch (NumberFormatException e) {
            throw ParameterExceptionCreator.invalidParameterValue(def.getName(), value);
        }
    }

    private Class<?> findClass(ParameterDef.Type type) {
        String name = null;
        for (String[] entry : CLASS_NAMES) {
            if (entry[0].equals(type.name())) {
                name = entry[1];
            }
        }
        for (String simple : CONSTANTS) {
            if (simple.equalsIgnoreCase(type.name())) {
                name = "constants." + simple;
            }
        }
        try {
            return name == null ? null : Class.forName("com.belnonex.storagesystem.micc." + name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * The class's own factory (valueOfID, valueOfCM, getByName), else for a class that is no enum its
     * valueOf(String) or, where it has only valueOf(int), that of the number (TimeZone), else its constant
     * (see findConstant).
     */
    private Object invokeFactory(Class<?> clazz, String value) {
        try {
            for (String factory : FACTORIES) {
                try {
                    return clazz.getMethod(factory, String.class).invoke(null, value);
                } catch (NoSuchMethodException e) {
                    continue;
                }
            }
            if (!clazz.isEnum()) {
                try {
                    Object result = clazz.getMethod("valueOf", String.class).invoke(null, value);
                    if (result != null) {
                        return result;
                    }
                } catch (NoSuchMethodException e) {
                    return clazz.getMethod("valueOf", int.class).invoke(null, Integer.valueOf(value));
                } catch (InvocationTargetException e) {
                    // not a text of the class: one of its constants may be named so (PortType FC_CA)
                }
            }
            return findConstant(clazz, value);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        } catch (InvocationTargetException e) {
            return null;
        }
    }

    /**
     * The constant (enum constant or public static field of the class's own type) whose name or text
     * equals the value ignoring case and punctuation ("raid1_0" is RAID10, "active-active" is
     * "Active/Active", "fc-ca" is FC_CA), else the one whose name ends in "_" and the value ("hour" is
     * INTERVAL_HOUR, "sync" MODE_SYNC), else the one WORDS names for the value.
     */
    private Object findConstant(Class<?> clazz, String value) throws IllegalAccessException {
        Object result = null;
        for (Field field : clazz.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != clazz) {
                continue;
            }
            Object constant = field.get(null);
            if (normalize(field.getName()).equals(normalize(value))
                    || normalize(String.valueOf(constant)).equals(normalize(value))) {
                return constant;
            }
            if (result == null && field.getName().endsWith("_" + value.toUpperCase())) {
                result = constant;
            }
            for (String[] word : WORDS) {
                if (result == null && word[0].equalsIgnoreCase(value) && word[1].equals(field.getName())) {
                    result = constant;
                }
            }
        }
        return result;
    }

    private String normalize(String s) {
        return s.replaceAll("[^A-Za-z0-9]", "").toLowerCase();
    }
}
