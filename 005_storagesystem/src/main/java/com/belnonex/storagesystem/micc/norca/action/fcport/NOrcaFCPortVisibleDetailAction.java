/*
 * Reads one FC port's settings from the storage system over an SSH session and converts them into
 * an FCPort or FCPortMode1 result. Each public path checks the port ID, starts the session,
 * fetches the raw TFcPort, rejects port modes outside the accepted set, and ends the session in a
 * finally block. Loop ID fields are filled only for FC-AL connections. Frame size, affinity, host
 * response, reset scope, chip reset and (in mode 1) service class are filled only for CA or CARA
 * ports, and the host response is looked up through a second accessor on the same session.
 * visibleDetailMode1Old copies the fields from getDetail and then opens its own session to add the
 * service class.
 */
package com.belnonex.storagesystem.micc.norca.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.HostResponseConverter;
import com.belnonex.storagesystem.micc.action.HostResponseConverterFactory;
import com.belnonex.storagesystem.micc.action.fcport.FCPortVisibleDetailAction;
import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.Connection;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.ServiceClass;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.data.FCPortMode1;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaFCPortConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseDetail;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCMInfo;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.port.data.TFcPort;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * N-OrcaにおけるCA/RA-FCポートの詳細取得アクションを実装するクラスです。
 *
 */
public class NOrcaFCPortVisibleDetailAction extends NOrcaBaseAction implements
        FCPortVisibleDetailAction {

    /**
     * Parameter name reported in the validation errors raised by checkParameters.
     */
    private static final String PARAM_PORT = "port";

    /** ポートタイプ CA。 */
    private static final int PORT_TYPE_CA = 0;
    /** ポートタイプ RA。 */
    private static final int PORT_TYPE_RA = 1;
    /** ポートタイプ RFCF。 */
    private static final int PORT_TYPE_RFCF = 2;
    /** ポートタイプ イニシエータ。 */
    private static final int PORT_TYPE_INITIATOR = 3;
    /** ポートタイプ CARA。 */
    private static final int PORT_TYPE_CARA = 4;

    /** ループIDの割り当て 昇順。 */
    private static final int LOOP_ID_ASC = 0;
    /** ループIDの割り当て 手動。 */
    private static final int LOOP_ID_MANUAL = 1;
    /** ループIDの割り当て 降順。 */
    private static final int LOOP_ID_DESC = 2;

    @Override
    public FCPortMode1 visibleDetailMode1(PortID port)
            throws ETLException {
        // Validation runs before the session starts, so a bad port ID never opens an SSH
        // connection.
        checkParameters(port);
        MiccSshAccessor ssh = getMiccSshAccessor();
        FCPortMode1 ret = new FCPortMode1();
        try {
            // Every accessor below shares this one session, so it must be started before the first
            // accessor call; the finally block ends it on both success and failure.
            ssh.start();

            TFcPort tfcPort = new PortInfoAccessorImpl(ssh)
                    .getFCParameter(port);
            // A port with no FC parameters is reported as an unsupported port type, the same error
            // checkSuitablePortType raises for a rejected mode.
            if (tfcPort == null) {
                throw MsgCode2Exception.unsupportedPortType(port);
            }
            checkSuitablePortType(tfcPort);

            NOrcaFCPortConverter converter = new NOrcaFCPortConverter();
            ret.setPortID(tfcPort.getPortId());
            ret.setPortType(converter.getFCPortType(tfcPort.getPortMode()));

            Connection conn = converter.getConnection(tfcPort.getConnection());
            ret.setConnection(conn);
            // ループIDの割り当て
            int type = tfcPort.getAssignLoopId();
            // When the converter maps the raw connection value to null, both loop ID fields are
            // cleared, as they are for any connection other than FC-AL.
            if (conn == null){
                ret.setLoopIdAuto(null);
                ret.setLoopIdManual(null);
            }
            else if (conn.equals(Connection.FC_AL) == false) {
                // 接続方式が「FC-AL」以外はループIDは使用しないので未設定。
                ret.setLoopIdAuto(null);
                ret.setLoopIdManual(null);
            } else if (type == LOOP_ID_ASC) {
                ret.setLoopIdAutoAsc();
            } else if (type == LOOP_ID_MANUAL) {
                ret.setLoopIdManual(PositiveInt.valueOf(tfcPort.getLoopId()));
            } else if (type == LOOP_ID_DESC) {
                ret.setLoopIdAutoDesc();
            } else {
                ret.setLoopIdAuto(null);
                ret.setLoopIdManual(null);
            }

            ret.setFCTransferRate(converter.getFCTransferRate(tfcPort
                    .getTransferRate()));

            // Always true, whatever the port type, even when the service class itself is left null
            // below.
            ret.setServiceClassSupported(true);

            // Only FC_CA and FC_CARA types get the CA-specific fields; RA, RFCF and initiator
            // ports have all of them set to null in the else branch.
            if (isCAPort(ret.getPortType())) {
                ret.setFrameSize(converter.getFrameSize(tfcPort.getFrameSize()));
                Affinity affinity = converter.getAffinityModeForDetail(tfcPort
                        .getEnableHostAffinity());
                ret.setAffinity(affinity);

                HostResponseConverter hostResponseConverter = getHostResponseConverter();

                // With host affinity enabled, no host response number is copied and the name and
                // specific mode are cleared; the per-port host response applies only when affinity
                // is off.
                if (Affinity.isAffinityEnable(affinity)) {
                    ret.setHostResponseName(null);
                    ret.setSpecificMode(null);
                } else {
                    ret.setHostResponseNo(tfcPort.getHostRespNo());

                    AffinityInfoAccessor affinityAccessor = new AffinityInfoAccessorImpl(
                            ssh);
                    List<PositiveInt> hostResponseNoList = new ArrayList<PositiveInt>();
                    // The lookup takes a list, but only this one number is passed, so at most the
                    // first returned entry is used.
                    hostResponseNoList.add(tfcPort.getHostRespNo());
                    List<THostResponseDetail> retList = affinityAccessor
                            .getHostResponse(hostResponseNoList);

                    // An empty result means no definition exists for the number, so the port is
                    // marked as having an unusable host response and its name and mode stay null.
                    if (retList.isEmpty()) {
                        ret.setHostResponseUsable(false);
                        ret.setHostResponseName(null);
                        ret.setSpecificMode(null);
                    } else {
                        THostResponseDetail retRep = retList.get(0);
                        ret.setHostResponseUsable(true);
                        ret.setHostResponseName(retRep.getHostResp().getName());
                        ret.setSpecificMode(hostResponseConverter
                                .getHostSpecificMode(retRep.getOptionMode()));
                    }
                }

                // Set in both affinity branches, from the converter chosen by the device info.
                ret.setHostSpecificModeSupported(hostResponseConverter.isHostSpecificModeSupported());

                // Mode 1 stores the enum form of the reset scope, while getDetail stores the value
                // from getResetScope, which visibleDetailMode1Old turns back into an enum through
                // getEnum.
                ret.setResetScope(converter.getResetScopeEnum(tfcPort
                        .getResetScope()));
                ret.setChipReset(converter.getChipReset(tfcPort
                        .getReserveCancel()));

                // The service class does not come from TFcPort; it is read from the machine's CM
                // and CA port lists on the same session.
                ret.setServiceClass(getServiceClass(port,
                        new MachineInfoAccessorImpl(ssh)));
            } else {
                ret.setFrameSize(null);
                ret.setAffinity(null);
                ret.setHostResponseName(null);
                ret.setSpecificMode(null);
                ret.setResetScope(null);
                ret.setChipReset(null);
                ret.setServiceClass(null);
            }

        } finally {
            // Ended in finally so the session is closed even when a lookup or conversion throws.
            ssh.end();
        }

        return ret;
    }

    /**
     * Builds the mode 1 result from getDetail, which opens and ends its own session, then opens a
     * second session just to read the service class.
     */
    public FCPortMode1 visibleDetailMode1Old(PortID port)
            throws ETLException {
        FCPort tmp = getDetail(port);
        FCPortMode1 ret = new FCPortMode1();
        ret.setPortID(tmp.getPortID());
        ret.setPortType(tmp.getPortType());
        ret.setConnection(tmp.getConnection());
        ret.setLoopIdAuto(tmp.getLoopIdAuto());
        ret.setLoopIdManual(tmp.getLoopIdManual());
        ret.setFCTransferRate(tmp.getFCTransferRate());
        ret.setFrameSize(tmp.getFrameSize());
        ret.setAffinity(tmp.getAffinity());
        // The host response number is copied only when present, so a null leaves the FCPortMode1
        // default untouched.
        if (tmp.getHostResponseNo() != null) {
            ret.setHostResponseNo(tmp.getHostResponseNo());
        }
        ret.setHostResponseName(tmp.getHostResponseName());
        ret.setSpecificMode(tmp.getSpecificMode());

        // A null reset scope stays null; otherwise its enum form is stored, matching what
        // visibleDetailMode1 sets directly.
        if (tmp.getResetScope() == null) {
            ret.setResetScope(null);
        } else {
            ret.setResetScope(tmp.getResetScope().getEnum());
        }

        ret.setChipReset(tmp.getChipReset());

        ret.setHostResponseUsable(tmp.isHostResponseUsable());

        ret.setServiceClassSupported(true);

        // This session is separate from the one getDetail already closed.
        MiccSshAccessor ssh = getMiccSshAccessor();
        try {
            ssh.start();
            // The port type check uses the value copied from getDetail, so the rule for which
            // ports get a service class is the same as in visibleDetailMode1.
            if (isCAPort(ret.getPortType())) {
                ret
                        .setServiceClass(getServiceClass(port,
                                new MachineInfoAccessorImpl(ssh)));
            } else {
                ret.setServiceClass(null);
            }

        } finally {
            ssh.end();
        }
        return ret;
    }

    /**
     * Follows the same steps as visibleDetailMode1 but sets neither the service class nor the
     * serviceClassSupported flag.
     */
    @Override
    public FCPort getDetail(PortID port) throws ETLException {
        checkParameters(port);
        MiccSshAccessor ssh = getMiccSshAccessor();
        FCPort ret = new FCPort();
        try {
            ssh.start();

            TFcPort tfcPort = new PortInfoAccessorImpl(ssh)
                    .getFCParameter(port);
            if (tfcPort == null) {
                throw MsgCode2Exception.unsupportedPortType(port);
            }
            checkSuitablePortType(tfcPort);

            ret.setPortID(tfcPort.getPortId());

            NOrcaFCPortConverter converter = new NOrcaFCPortConverter();
            ret.setPortType(converter.getFCPortType(tfcPort.getPortMode()));

            Connection conn = converter.getConnection(tfcPort.getConnection());
            ret.setConnection(conn);
            // ループIDの割り当て
            int type = tfcPort.getAssignLoopId();
            if (conn == null){
                ret.setLoopIdAuto(null);
                ret.setLoopIdManual(null);
            }
            else if (conn.equals(Connection.FC_AL) == false) {
                // 接続方式が「FC-AL」以外はループIDは使用しないので未設定。
                ret.setLoopIdAuto(null);
                ret.setLoopIdManual(null);
            } else if (type == 0) {
                ret.setLoopIdAutoAsc();
            } else if (type == 1) {
                ret.setLoopIdManual(PositiveInt.valueOf(tfcPort.getLoopId()));
            } else if (type == 2) {
                ret.setLoopIdAutoDesc();
            } else {
                ret.setLoopIdAuto(null);
                ret.setLoopIdManual(null);
            }

            ret.setFCTransferRate(converter.getFCTransferRate(tfcPort
                    .getTransferRate()));

            if (isCAPort(ret.getPortType())) {
                ret.setFrameSize(converter.getFrameSize(tfcPort.getFrameSize()));
                Affinity affinity = converter.getAffinityModeForDetail(tfcPort
                        .getEnableHostAffinity());
                ret.setAffinity(affinity);
                // The converter is built here, before the affinity branch, because the supported
                // flag below needs it even when affinity is enabled.
                HostResponseConverter hostResponseConverter = getHostResponseConverter();
                if (Affinity.isAffinityEnable(affinity)) {
                    ret.setHostResponseName(null);
                    ret.setSpecificMode(null);
                } else {
                    ret.setHostResponseNo(tfcPort.getHostRespNo());

                    AffinityInfoAccessor affinityAccessor = new AffinityInfoAccessorImpl(
                            ssh);
                    List<PositiveInt> hostResponseNoList = new ArrayList<PositiveInt>();
                    hostResponseNoList.add(tfcPort.getHostRespNo());
                    List<THostResponseDetail> retList = affinityAccessor
                            .getHostResponse(hostResponseNoList);

                    if (retList.isEmpty()) {
                        ret.setHostResponseUsable(false);
                        ret.setHostResponseName(null);
                        ret.setSpecificMode(null);
                    } else {
                        THostResponseDetail retRep = retList.get(0);
                        ret.setHostResponseUsable(true);
                        ret.setHostResponseName(retRep.getHostResp().getName());
                        ret.setSpecificMode(hostResponseConverter
                                .getHostSpecificMode(retRep.getOptionMode()));
                    }
                }

                ret.setHostSpecificModeSupported(hostResponseConverter.isHostSpecificModeSupported());

                // Stores the FCPort form of the reset scope rather than the enum form used in mode
                // 1.
                ret.setResetScope(converter.getResetScope(tfcPort
                        .getResetScope()));
                ret.setChipReset(converter.getChipReset(tfcPort
                        .getReserveCancel()));
            } else {
                ret.setFrameSize(null);
                ret.setAffinity(null);
                ret.setHostResponseName(null);
                ret.setSpecificMode(null);
                ret.setResetScope(null);
                ret.setChipReset(null);
            }

        } finally {
            ssh.end();
        }
        return ret;
    }
    
    /**
     * 入力パラメータチェックを実施します。
     *
     * @param port ポートID
     * @throws ETLException ETLException
     */
    private void checkParameters(PortID port)
    throws ETLException {

        // ポート識別子チェック
        ParameterUtilities.getInstance()
                .checkRequiredParam(PARAM_PORT, port);
        
        // After the required-parameter check, an ID that PortID itself flags as invalid for CA is
        // rejected as an invalid value for "port".
        if (port.isInvalidCA()) {
            throw ParameterExceptionCreator.invalidParameterValue(
                    PARAM_PORT, port);
        }
    }

    /**
     * Accepts raw port modes 0 through 4 (CA, RA, RFCF, initiator, CARA). Any other mode throws an
     * unsupported port type error naming the port's own ID.
     */
    private void checkSuitablePortType(TFcPort port) throws ETLException {
        switch (port.getPortMode()) {
        // 適切なポートタイプの場合
        case PORT_TYPE_CA:
        case PORT_TYPE_RA:
        case PORT_TYPE_RFCF:
        case PORT_TYPE_INITIATOR:
        case PORT_TYPE_CARA:
            return;
        // 不適切なポートタイプの場合
        default:
            throw MsgCode2Exception.unsupportedPortType(port.getPortId());
        }
    }

    /**
     * True only for FC_CA and FC_CARA. equals is called on portType, so the caller must pass a
     * non-null type.
     */
    private boolean isCAPort(PortType portType) {
        return portType.equals(PortType.FC_CA)
                || portType.equals(PortType.FC_CARA);
    }

    /**
     * Scans every CM's CA port list and converts the service class of the first entry whose ID
     * equals portID and whose type is CA or CARA. It returns null when nothing matches. The cast
     * assumes such entries are TCAFcPortInfo instances.
     */
    private ServiceClass getServiceClass(PortID portID,
            MachineInfoAccessor mia) throws ETLException {
        ServiceClass ret = null;
        List<TCMInfo> cmInfoList = mia.getFruCe().getCMInfoList();

        NOrcaFCPortConverter converter = new NOrcaFCPortConverter();
        // Example: for port CM1 CA0 on a machine with two CMs, the loop skips every CM0 entry and
        // returns as soon as it reaches the matching CA entry under CM1.
        for (TCMInfo cmInfo : cmInfoList) {
            for (TCAPortInfo caPort : cmInfo.getCaPortList()) {
                PortType portType = caPort.getPortType();
                if (caPort.getPortId().equals(portID)
                        && isCAPort(portType)) {
                    // ポートIDが一致 && ポートタイプCA
                    return converter.getServiceClass(((TCAFcPortInfo) caPort)
                            .getServiceClass());
                }
            }
        }
        
        return ret;
    }
    
    /**
     * Builds a new factory from the current device info on every call; each public detail method
     * calls this once per CA port.
     */
    private HostResponseConverter getHostResponseConverter() {
        HostResponseConverterFactory converterFactory = 
            new HostResponseConverterFactory(getDeviceInfo());
        return converterFactory.createInstance();
    }

}
