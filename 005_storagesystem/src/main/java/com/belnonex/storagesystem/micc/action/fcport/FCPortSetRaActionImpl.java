/*
 * Applies the connection topology, loop ID (automatic order or manual value) and transfer rate
 * from an FCPort to a device's FC RA port. setRa checks the model, then validates the request on
 * its own. It then reads the port's current info through a lazily created CAInformation and checks
 * the request against that info. Only after these checks does it change the info in place, write
 * it back and commit the configuration. Any null field means "leave unchanged", but at least one
 * field must be given. Because every check runs before the write, a rejected request changes
 * nothing on the device.
 */
package com.belnonex.storagesystem.micc.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.constants.Connection;
import com.belnonex.storagesystem.micc.constants.FCTransferRate;
import com.belnonex.storagesystem.micc.constants.LoopIDAuto;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.FcCaPortInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

public class FCPortSetRaActionImpl extends BaseUpdateAction implements FCPortSetRaAction {
    // parameter names
    private static final String PARAM_PORT = "port";
    private static final String PARAM_CONN = "conn";
    private static final String PARAM_ID = "id";
    private static final String PARAM_RATE = "rate";

    /**
     * Created on first use by getCAInformation and reused, so the port info is read and written
     * through the same object.
     */
    private CAInformation _caInformation;

    public FCPortSetRaActionImpl() {
        super();
    }

    public void setRa(FCPort port) throws ETLException {
        DeviceInfo devInfo = getDeviceInfo();
        // The model check comes first, so an unsupported device is reported before any parameter
        // error.
        required(devInfo);

        checkParameters(port, devInfo.getModel());

        // Needs the port ID that was already validated. The returned object is the one later
        // changed and written back.
        FcCaPortInfo raPort = getFCRAPortInfo(port.getPortID());

        // These checks depend on the port's current state: its FC speed class and its present
        // connect value.
        verifyParameters(port, raPort);

        // Changes raPort in place; fields left null in the request keep their current values.
        modifyPortInfo(raPort, port);

        checkConfigurationChange();

        updateFCPortInfo(raPort);

        checkProgress(32830);
        updateConfiguration();
    }

    /**
     * Orca and Orcae always pass. Otherwise the device passes only when isOrcaj3() is true and the
     * model is exactly DX90_FC, so any other Orcaj3 model is rejected with the device address and
     * product ID.
     */
    private void required(DeviceInfo devInfo) throws ETLException {
        Model model = devInfo.getModel();
        if (!model.isOrca() && !model.isOrcae()) {
            if (!model.isOrcaj3() || model != Model.DX90_FC) {
                throw MsgCode2Exception.unsupportedDevice(devInfo.getAddress(), devInfo.getProductId());
            }
        }
    }

    private void checkParameters(FCPort port, Model model) throws ETLException {
        ParameterUtilities pu = ParameterUtilities.getInstance();

        checkRequiredParameters(pu, port);
        // The "etc..." message covers all optional settings; the request must name at least one of
        // conn, id or rate.
        if (!isSpecificedAnyParameter(port)) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_CONN + " etc...");
        }
        // Order of checks: required fields, then at least one setting, then each value, then
        // combinations of values.
        validateParameters(pu, port, model);
        checkCorrelatedParameter(port);
    }

    private void checkRequiredParameters(ParameterUtilities pu, FCPort port) throws ETLException {
        pu.checkRequiredParam(PARAM_PORT, port);
        pu.checkRequiredParam(PARAM_PORT, port.getPortID());
    }

    private void validateParameters(ParameterUtilities pu, FCPort port, Model model) throws ETLException {
        validatePortIDLength(port.getPortID(), model);
        validateConn(port.getConnection());
        validateIdAuto(port.getLoopIdAuto());
        validateIdManual(port.getLoopIdManual());
        validateRate(port.getFCTransferRate());
    }

    private void validatePortIDLength(PortID portID, Model model) throws ETLException {
        // Port IDs must be 3 characters long, or 2 on Orcaj3; for example, a 3-character ID on an
        // Orcaj3 model is rejected.
        int length = 3;

        if (model.isOrcaj3()) {
            length = 2;
        }

        if (portID.value().length() != length) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT, portID);
        }
    }

    private void validateConn(Connection conn) throws ETLException {
        if (conn == null) {
            return;
        }
        // Only FABRIC and FC_AL are accepted; any other Connection constant is rejected under
        // "conn".
        switch (conn) {
            case FABRIC:
            case FC_AL:
                break;
            default:
                throw ParameterExceptionCreator.invalidParameterValue(PARAM_CONN, conn);
        }
    }

    private void validateIdAuto(LoopIDAuto idAuto) throws ETLException {
        if (idAuto == null) {
            return;
        }
        switch (idAuto) {
            case LOOPID_ASC:
            case LOOPID_DESC:
                break;
            default:
                throw ParameterExceptionCreator.invalidParameterValue(PARAM_ID, idAuto);
        }
    }

    private void validateIdManual(PositiveInt idManual) throws ETLException {
        if (idManual == null) {
            return;
        }
        // Upper bound is inclusive: a manual loop ID of 125 passes, 126 is rejected under "id".
        if (idManual.isGreaterThan(125)) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_ID, idManual);
        }
    }

    private void validateRate(FCTransferRate rate) throws ETLException {
        if (rate == null) {
            return;
        }
        // Any rate outside 1, 2, 4 and 8 Gb and auto is rejected.
        switch (rate) {
            case RATE_1GB:
            case RATE_2GB:
            case RATE_4GB:
            case RATE_8GB:
            case RATE_AUTO:
                break;
            default:
                throw ParameterExceptionCreator.invalidParameterValue(PARAM_RATE, rate);
        }
    }

    private void checkCorrelatedParameter(FCPort port) throws ETLException {
        Connection conn = port.getConnection();
        LoopIDAuto idAuto = port.getLoopIdAuto();
        PositiveInt idManual = port.getLoopIdManual();

        // An explicit FABRIC connection cannot be combined with either kind of loop ID.
        if (conn != null) {
            if (conn == Connection.FABRIC) {
                if (idAuto != null || idManual != null) {
                    throw ParameterExceptionCreator.simultaneousSpecifiedParams(PARAM_CONN, PARAM_ID);
                }
            }
        }
        // Automatic and manual loop IDs exclude each other whatever the connection.
        if (idAuto != null && idManual != null) {
            throw ParameterExceptionCreator.simultaneousSpecifiedParams("LoopID(Auto)", "LoopID(Manual)");
        }
    }

    /**
     * Returns true if conn, either loop ID, or the rate is non-null.
     */
    private boolean isSpecificedAnyParameter(FCPort port) {
        if (port.getConnection() != null) {
            return true;
        }
        if (port.getLoopIdAuto() != null || port.getLoopIdManual() != null) {
            return true;
        }
        if (port.getFCTransferRate() != null) {
            return true;
        }
        return false;
    }

    private void verifyParameters(FCPort port, FcCaPortInfo raPort) throws ETLException {
        verifyTransferRate(port, raPort);
        verifyLoopIdAndConnection(port, raPort);
    }

    private void verifyTransferRate(FCPort port, FcCaPortInfo raPort) throws ETLException {
        FCTransferRate rate = port.getFCTransferRate();
        if (rate == null) {
            return;
        }

        // The limit depends on the port's speed class. A 4G port rejects 8 Gb and an 8G port
        // rejects 1 Gb. A port in neither class is reported as an unsupported port type, but only
        // when a rate was given.
        if (raPort.is4GFC()) {
            if (rate == FCTransferRate.RATE_8GB) {
                throw ParameterExceptionCreator.invalidParameterValue(PARAM_RATE, rate);
            }
        } else if (raPort.is8GFC()) {
            if (rate == FCTransferRate.RATE_1GB) {
                throw ParameterExceptionCreator.invalidParameterValue(PARAM_RATE, rate);
            }
        } else {
            throw MsgCode2Exception.unsupportedPortType(port.getPortID());
        }

    }

    private void verifyLoopIdAndConnection(FCPort port, FcCaPortInfo raPort) throws ETLException {
        // Identifies this method in the message built for the exception below.
        MethodName method = new MethodName(getClass(), "verifyLoopIdAndConnection");

        //Connection topology specified
        if (port.getConnection() != null) {
            // With an explicit conn, the fabric and loop ID combination was already checked in
            // checkCorrelatedParameter.
            return;
        }
        //current connection topology is not fabric
        if (raPort.getConnect() != 1) {
            return;
        }
        //Not specified LoopID
        if (port.getLoopIdAuto() == null && port.getLoopIdManual() == null) {
            return;
        }
        //LoopID specified for a fabric port without the conn parameter
        throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4137, new Object[] { "Connection Topology" });
    }

    /**
     * The auto and manual loop ID setters both write the method field. The earlier combination
     * check ensures only one of them can run.
     */
    private void modifyPortInfo(FcCaPortInfo raPort, FCPort port) {
        modifyConnect(raPort, port.getConnection());
        modifyMethodAuto(raPort, port.getLoopIdAuto());
        modifyMethoManualAndLoopId(raPort, port.getLoopIdManual());
        modifyTransferRate(raPort, port.getFCTransferRate());
    }

    private void modifyConnect(FcCaPortInfo raPort, Connection conn) {
        if (conn == null) {
            return;
        }
        // Device codes: FABRIC is stored as 1, FC_AL as 0.
        switch (conn) {
            case FABRIC:
                raPort.setConnect(1);
                break;
            case FC_AL:
                raPort.setConnect(0);
                break;
        }
    }

    private void modifyMethodAuto(FcCaPortInfo raPort, LoopIDAuto loopIDAuto) {
        if (loopIDAuto == null) {
            return;
        }
        // Ascending order is stored as method 0 and descending as 2; method 1 is reserved for a
        // manual loop ID.
        switch (loopIDAuto) {
            case LOOPID_ASC:
                raPort.setMethod(0);
                break;
            case LOOPID_DESC:
                raPort.setMethod(2);
                break;
        }
    }

    private void modifyMethoManualAndLoopId(FcCaPortInfo raPort, PositiveInt loopIDManual) {
        if (loopIDManual == null) {
            return;
        }
        // A manual loop ID sets method 1 together with the ID value itself.
        raPort.setMethod(1);
        raPort.setLoopId(loopIDManual.intValue());
    }

    private void modifyTransferRate(FcCaPortInfo raPort, FCTransferRate rate) {
        if (rate == null) {
            return;
        }
        // Rate codes: auto is 0, and 1, 2, 4 and 8 Gb are 1, 2, 3 and 4.
        switch (rate) {
            case RATE_1GB:
                raPort.setTransferRate(1);
                break;
            case RATE_2GB:
                raPort.setTransferRate(2);
                break;
            case RATE_4GB:
                raPort.setTransferRate(3);
                break;
            case RATE_8GB:
                raPort.setTransferRate(4);
                break;
            case RATE_AUTO:
                raPort.setTransferRate(0);
                break;
        }

    }

    private CAInformation getCAInformation() {
        // Built on the first call, which in setRa is the port read, so the later write reuses the
        // same instance.
        if (_caInformation == null) {
            _caInformation = CAInformationFactory.getInstance().create(getDeviceInfo());
        }
        return _caInformation;
    }

    private FcCaPortInfo getFCRAPortInfo(PortID portID) throws ETLException {
        return getCAInformation().getFcRaPort(portID);
    }

    private void updateFCPortInfo(FcCaPortInfo raPort) throws ETLException {
        // writeCaInfo takes a list, so the single changed port is wrapped in one.
        List<PortInfo> ports = new ArrayList<PortInfo>();
        ports.add(raPort);
        getCAInformation().writeCaInfo(ports);
    }

}
