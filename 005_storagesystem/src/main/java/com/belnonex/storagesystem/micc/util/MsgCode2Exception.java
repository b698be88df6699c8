/*
 * Turns message codes and error conditions into ETLException subtypes, logs each one at severe
 * level, and returns it for the caller to throw. The toException overloads find the class by name
 * through Message.getExceptionName and build it by reflection. If that fails, they fall back to an
 * UnexpectedException with code 9002. Most named factories build one fixed exception type with a
 * fixed numeric code and pass it to logErrorMessage. That method walks the new exception's stack
 * trace past this class, so the log names the calling method. Every method but the constructor is
 * static, and the eagerly built instance is the only shared state.
 */
package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.BusyProcessException;
import com.belnonex.storagesystem.DeviceInvalidConfigurationException;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.EnvironmentInvalidException;
import com.belnonex.storagesystem.IllegalParameterException;
import com.belnonex.storagesystem.IllegalParameterValueException;
import com.belnonex.storagesystem.Message;
import com.belnonex.storagesystem.NOrcaCliException;
import com.belnonex.storagesystem.ProgressTimeoutException;
import com.belnonex.storagesystem.UnexpectedException;
import com.belnonex.storagesystem.UnsupportedFirmVersionException;
import com.belnonex.storagesystem.UnsupportedTargetException;
import com.belnonex.storagesystem.UnsupportedTypeException;
import com.belnonex.storagesystem.micc.NotSetInSoftwareModeException;
import com.belnonex.storagesystem.micc.action.ConcatinatedAffinityGroupException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.util.Arrays;

public class MsgCode2Exception {
    /**
     * Built once when the class initializes and returned by getInstance; the private constructor
     * stops other instances from being made outside this class.
     */
    private static MsgCode2Exception c2e = new MsgCode2Exception();

    /**
     * Each constant carries its numeric message code, and the name suffix spells that number in
     * the same base as its literal. For example, CD_4002 is 4002, while CD_0x10006 is 0x10006,
     * which is 65542. The deprecated toException overloads take a constant and read its number
     * through getCode.
     */
    public enum MsgCode {
        CD_3000 (3000),
        CD_3004 (3004),
        CD_3006 (3006),
        CD_3007 (3007),
        CD_3013 (3013),
        CD_3014 (3014),
        CD_4000 (4000),
        CD_4002 (4002),
        CD_4014 (4014),
        CD_4018 (4018),
        CD_4019 (4019),
        CD_4020 (4020),
        CD_4021 (4021),
        CD_4022 (4022),
        CD_4024 (4024),
        CD_4028 (4028),
        CD_4030 (4030),
        CD_4033 (4033),
        CD_4036 (4036),
        CD_4037 (4037),
        CD_4038 (4038),
        CD_4039 (4039),
        CD_4040 (4040),
        CD_4042 (4042),
        CD_4043 (4043),
        CD_4045 (4045),
        CD_4046 (4046),
        CD_4048 (4048),
        CD_4050 (4050),
        CD_4051 (4051),
        CD_4052 (4052),
        CD_4053 (4053),
        CD_4054 (4054),
        CD_4055 (4055),
        CD_4056 (4056),
        CD_4059 (4059),
        CD_4060 (4060),
        CD_4061 (4061),
        CD_4062 (4062),
        CD_4065 (4065),
        CD_4066 (4066),
        CD_4067 (4067),
        CD_4068 (4068),
        CD_4069 (4069),
        CD_4070 (4070),
        CD_4071 (4071),
        CD_4072 (4072),
        CD_4073 (4073),
        CD_4074 (4074),
        CD_4075 (4075),
        CD_4076 (4076),
        CD_4077 (4077),
        CD_4078 (4078),
        CD_4087 (4087),
        CD_4088 (4088),
        CD_4089 (4089),
        CD_4091 (4091),
        CD_4095 (4095),
        CD_4096 (4096),
        CD_4099 (4099),
        CD_4101 (4101),
        CD_4102 (4102),
        CD_4103 (4103),
        CD_4105 (4105),
        CD_4106 (4106),
        CD_4108 (4108),
        CD_4113 (4113),
        CD_4115 (4115),
        CD_4117 (4117),
        CD_4118 (4118),
        CD_4119 (4119),
        CD_4121 (4121),
        CD_4122 (4122),
        CD_4124 (4124),
        CD_4126 (4126),
        CD_4127 (4127),
        CD_4128 (4128),
        CD_4129 (4129),
        CD_4130 (4130),
        CD_4131 (4131),
        CD_4132 (4132),
        CD_4133 (4133),
        CD_4134 (4134),
        CD_4135 (4135),
        CD_4136 (4136),
        CD_4137 (4137),
        CD_4138 (4138),
        CD_4139 (4139),
        CD_4140 (4140),
        CD_4141 (4141),
        CD_4142 (4142),
        CD_4144 (4144),
        CD_4145 (4145),
        CD_4146 (4146),
        CD_4147 (4147),
        CD_4148 (4148),
        CD_4149 (4149),
        CD_4150 (4150),
        CD_4151 (4151),
        CD_4152 (4152),
        CD_4153 (4153),
        CD_4154 (4154),
        CD_4155 (4155),
        CD_4156 (4156),
        CD_4157 (4157),
        CD_4158 (4158),
        CD_4159 (4159),
        CD_4160 (4160),
        CD_4161 (4161),
        CD_4162 (4162),
        CD_4163 (4163),
        CD_4165 (4165),
        CD_4166 (4166),
        CD_4167 (4167),
        CD_4168 (4168),
        CD_4169 (4169),
        CD_4170 (4170),
        CD_4171 (4171),
        CD_4173 (4173),
        CD_4174 (4174),
        CD_4175 (4175),
        CD_4176 (4176),
        CD_4177 (4177),
        CD_4178 (4178),
        CD_0x10006 (0x10006),
        CD_0x10336 (0x10336),
        CD_0x15300 (0x15300),
        CD_0x15353 (0x15353),
        CD_9999 (9999);

        private int _code;

        private MsgCode(int code) {
            _code = code;
        }

        public int getCode() { return _code; }
    }

    private MsgCode2Exception() {
    }

    public static MsgCode2Exception getInstance() {

        return c2e;
    }

    /**
     * Logs the code, then builds the class named for that code through its public (int, Object[])
     * constructor, passing the code and the params array. Integer.TYPE means the parameter must be
     * a primitive int, so a class that only has an Integer constructor is not matched. The
     * exception is returned, not thrown.
     */
    @Deprecated
    public static ETLException toException(MethodName name, MsgCode code, Object... params) {
        StxsLogManager manager = StxsLogManager.getInstance();
        // %04X writes the code as at least four upper-case hex digits: 4002 is logged as 0FA2, and
        // 0x10006 as 10006.
        manager.severe(name, "messageCode=" + String.format("%04X", code.getCode()),
                "params=" + Arrays.toString(params));

        ETLException etlException = null;
        try {
            Class<?> clazz = Class.forName(Message.getExceptionName(code.getCode()));
            Constructor<?> cons = clazz.getConstructor(Integer.TYPE, Object[].class);
            etlException = (ETLException) cons.newInstance(code.getCode(), params);
        } catch (Exception e) {
            // Any Exception from the class lookup, the constructor search, the cast or the
            // constructor itself lands here. Examples are a name with no loadable class or a class
            // without the needed constructor. The result is an UnexpectedException with code 9002
            // whose text is the caught exception's toString.
            etlException = new UnexpectedException(e, 9002, e.toString(), MsgCode2Exception.class.getName());
        }
        // Runs on both the reflective path and the fallback path, so the log shows which type the
        // caller is about to receive.
        manager.severe(name, "Catch a " + etlException.getClass().getSimpleName() + ".", etlException);

        return etlException;
    }

    /**
     * Same steps as the MsgCode overload, but it takes the raw number, so codes that have no enum
     * constant can also be resolved.
     */
    public static ETLException toException(MethodName name, int code, Object... params) {
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.severe(name, "messageCode=" + String.format("%04X", code),
                "params=" + Arrays.toString(params));

        ETLException etlException = null;
        try {
            Class<?> clazz = Class.forName(Message.getExceptionName(code));
            Constructor<?> cons = clazz.getConstructor(Integer.TYPE, Object[].class);
            etlException = (ETLException) cons.newInstance(code, params);
        } catch (Exception e) {
            etlException = new UnexpectedException(e, 9002, e.toString(), MsgCode2Exception.class.getName());
        }
        manager.severe(name, "Catch a " + etlException.getClass().getSimpleName() + ".", etlException);

        return etlException;
    }


    /**
     * Also passes a causing throwable, so the resolved class needs a public (Throwable, int,
     * Object[]) constructor. Unlike the two overloads above, it logs the code in decimal, so 4002
     * appears as 4002 rather than 0FA2.
     */
    @Deprecated
    public static ETLException toException(MethodName name, Throwable e, MsgCode code, Object... params) {
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.severe(name, "messageCode=" + code.getCode(), "params=" + Arrays.toString(params));

        ETLException etlException = null;
        try {
            Class<?> clazz = Class.forName(Message.getExceptionName(code.getCode()));
            Constructor<?> cons = clazz.getConstructor(Throwable.class, Integer.TYPE, Object[].class);
            etlException = (ETLException) cons.newInstance(e, code.getCode(), params);
        } catch (Exception e1) {
            // The catch variable is e1 because e is the incoming cause; the fallback wraps the
            // reflection failure, not that cause.
            etlException = new UnexpectedException(e1, 9002, e1.toString(), MsgCode2Exception.class.getName());
        }
        manager.severe(name, "Catch a " + etlException.getClass().getSimpleName() + ".", etlException);

        return etlException;
    }

    // Logs against the caller of the public factory method (the first recorded frame outside this class).
    private static void logErrorMessage(Throwable e, int eCode, String lCode, Object... params) {
        // The logged method comes from the exception's recorded stack, not the current thread's.
        // Frames of this class, including wrapper overloads, are skipped, and an empty recorded
        // stack makes this index throw.
        final StackTraceElement[] stacks = e.getStackTrace();
        int i = 0;
        // Suppose the trace holds busyProcess(String), then busyProcess(InetAddress), then
        // Caller.run: i stops at 2 and Caller.run is logged. The length - 1 bound keeps i in
        // range, so if every frame belongs to this class, the last frame is used.
        while (i < stacks.length - 1 && stacks[i].getClassName().equals(MsgCode2Exception.class.getName())) {
            i++;
        }
        final String className = stacks[i].getClassName();
        final String methodName = stacks[i].getMethodName();
        MethodName name = new MethodName(className, methodName);
        String param = "";
        // params is null only when a caller passes null explicitly; calling with no varargs gives
        // an empty array, which logs as params=[], as in timeoutError.
        if (params != null) {
            param = Arrays.toString(params);
        }
        StxsLogManager manager = StxsLogManager.getInstance();
        // eCode is written in decimal and is only used for the log; it is not read back from the
        // exception, so it need not match the number the exception was built with.
        manager.severe(name, "messageCode=" + eCode, "params=" + param);
        manager.severe(name, lCode);
    }

    /**
     * address must be non-null, because its host address is read before anything is built. The
     * host string and volumeType are the logged params.
     */
    public static UnsupportedTypeException unsupportedDevice(InetAddress address, String volumeType) {
        UnsupportedTypeException exception = new UnsupportedTypeException(4002,
                address.getHostAddress(), volumeType, "");
        logErrorMessage(exception, 4002, "Catch a IllegalParameterValueException.", address.getHostAddress(), volumeType);
        return exception;
    }

    /**
     * Delegating adds a frame to the exception's trace, which logErrorMessage skips along with the
     * other frames of this class.
     */
    public static BusyProcessException busyProcess(InetAddress address) {
        return busyProcess(address.getHostAddress());
    }

    /**
     * Uses code 4015 with the address text as the only parameter, for both the exception and the
     * log.
     */
    public static BusyProcessException busyProcess(String address) {
        BusyProcessException exception = new BusyProcessException(4015, address);
        logErrorMessage(exception, 4015, "Catch a BusyProcessException.", address);
        return exception;
    }

    /**
     * Unlike the other InetAddress factories, a null ip is accepted: address stays null, and the
     * log shows params=[null].
     */
    public static UnsupportedFirmVersionException unsupportedFirmVersion(InetAddress ip) {
        String address = null;
        if (ip != null) {
            address = ip.getHostAddress();
        }
        UnsupportedFirmVersionException exception = new UnsupportedFirmVersionException(4017, address);
        logErrorMessage(exception, 4017, "Catch a UnsupportedFirmVersionException.", address);
        return exception;
    }

    /**
     * String.valueOf turns a null volume into the text "null" instead of throwing, so both the
     * exception and the log receive that text.
     */
    public static NotSetInSoftwareModeException notSetInScheduleBySoftware(PositiveInt volume) {
        NotSetInSoftwareModeException exception = new NotSetInSoftwareModeException(4021, String.valueOf(volume));
        logErrorMessage(exception, 4021, "Catch a NotSetInSoftwareModeException.", String.valueOf(volume));
        return exception;
    }

    /**
     * Same shape as notSetInScheduleBySoftware, but with code 4144 and a pool number.
     */
    public static NotSetInSoftwareModeException poolNotSetInScheduleBySoftware(PositiveInt pool) {
        NotSetInSoftwareModeException exception = new NotSetInSoftwareModeException(4144, String.valueOf(pool));
        logErrorMessage(exception, 4144, "Catch a NotSetInSoftwareModeException.", String.valueOf(pool));
        return exception;
    }

    public static IllegalParameterException unusableParameterForThisDevice(String parameter) {
        IllegalParameterException exception = new IllegalParameterException(4031, parameter);
        logErrorMessage(exception, 4031, "Catch a IllegalParameterException.", parameter);
        return exception;
    }

    /**
     * The exception is built from the volume alone; the 4047 here is only passed to the log.
     */
    public static ConcatinatedAffinityGroupException concatinatedAffinityGroup(PositiveInt volume) {
        ConcatinatedAffinityGroupException exception = new ConcatinatedAffinityGroupException(volume);
        logErrorMessage(exception, 4047, "Catch a ConcatinatedAffinityGroupException.", volume);
        return exception;

    }

    /**
     * Wraps the int with PositiveInt.valueOf first, then builds and logs the same way as the
     * PositiveInt overload, with the wrapped value as the logged param.
     */
    public static ConcatinatedAffinityGroupException concatinatedAffinityGroup(int volume) {
        PositiveInt pos = PositiveInt.valueOf(volume);
        ConcatinatedAffinityGroupException exception = new ConcatinatedAffinityGroupException(pos);
        logErrorMessage(exception, 4047, "Catch a ConcatinatedAffinityGroupException.", pos);
        return exception;
    }
    /**
     * portID goes unchanged into both the exception and the log, under code 4059.
     */
    public static UnsupportedTargetException unsupportedPortType(PortID portID) {
        UnsupportedTargetException exception = new UnsupportedTargetException(4059, portID);
        logErrorMessage(exception, 4059, "Catch a UnsupportedTargetException.", portID);
        return exception;
    }

    public static UnsupportedTypeException unsupportedType(String type) {
        UnsupportedTypeException exception = new UnsupportedTypeException(4114, type);
        logErrorMessage(exception, 4114, "Catch a UnsupportedTypeException.", type);
        return exception;
    }
    public static IllegalParameterValueException illegalRemoteCopyPathSetting(String parameter, Object setting){

        IllegalParameterValueException exception = new IllegalParameterValueException(4164, parameter, setting);
        logErrorMessage(exception, 4164, "Catch a IllegalParameterValueException.", parameter, setting);
        return exception;
    }
    /**
     * Both the parameter name and its value go to the exception and the log, under code 4179.
     */
    public static DeviceInvalidConfigurationException unsupportedParameterValue(String parameterName, String settingValue){
        DeviceInvalidConfigurationException exception = new DeviceInvalidConfigurationException(4179, parameterName, settingValue);
        logErrorMessage(exception, 4179, "Catch a DeviceInvalidConfigurationException.", parameterName, settingValue);
        return exception;
    }
    /**
     * The message text is passed unchanged to both the exception and the log, with code 65538.
     */
    public static NOrcaCliException outOfRangeForNOrca(String _msg) {
        NOrcaCliException exception = new NOrcaCliException(65538,_msg);
        logErrorMessage(exception, 65538, "Catch a NOrcaCliException.", _msg);
        return exception;
    }

    /**
     * _name must be non-null, since only its method name is kept. _t goes into the exception and,
     * through its toString, into the logged params.
     */
    public static UnexpectedException systemError(Throwable _t,MethodName _name) {
        String method = _name.getMethodName();
        UnexpectedException exception = new UnexpectedException(_t, 9002, _t, method);
        logErrorMessage(exception, 9002, "Catch a UnexpectedException.", _t, method);
        return exception;
    }

    /**
     * Delegation adds a frame, which logErrorMessage skips, as with busyProcess.
     */
    public static UnexpectedException internalError(String _reason,MethodName _name){
        return internalError(_reason,_name.getMethodName());
    }

    /**
     * Uses code 9032, with the reason and the method name as both the exception parameters and the
     * logged params.
     */
    public static UnexpectedException internalError(String _reason,String _method){
        UnexpectedException exception = new UnexpectedException(9032,_reason,_method);
        logErrorMessage(exception, 9032, "Catch a UnexpectedException.", _reason, _method);
        return exception;
    }


    /**
     * This method and notExistsSystemDir return without calling logErrorMessage, so nothing is
     * logged unless the caller does it.
     */
    public static EnvironmentInvalidException propertyNotDefined(){
        return new EnvironmentInvalidException(9999,"1");
    }
    public static EnvironmentInvalidException notExistsSystemDir(String _dirName){

        return new EnvironmentInvalidException(9999,_dirName);   //Dir not exists
    }

    /**
     * No parameters are passed, so the log line reads params=[].
     */
    public static ProgressTimeoutException timeoutError(){
        ProgressTimeoutException exception = new ProgressTimeoutException(5004);
        logErrorMessage(exception, 5004, "Catch a ProgressTimeoutException.");
        return exception;
    }
    /**
     * The empty-string param logs as params=[], the same text as no params at all, because
     * Arrays.toString of an array holding "" is [].
     */
    public static com.belnonex.storagesystem.NOrcaCliException commandNotSupported(){
        com.belnonex.storagesystem.NOrcaCliException exception = new com.belnonex.storagesystem.NOrcaCliException(65584,"");               // NOrca error
        logErrorMessage(exception, 65584, "Catch a NOrcaCliException.", "" );
        return exception;
    }

}
