/*
 * Returns the host WWNs seen on one FC channel-adapter port of the device. retrieve first rejects
 * devices that are not an FC model and then rejects a null port. It then looks up the port's
 * details through a CAInformation object and builds a CaHostWwn query from that port's module ID
 * and port number. DiskInfoAccess answers the query, and any NIMException is converted to an
 * ETLException. The CAInformation and DiskInfoAccess objects are each created on first use and
 * reused for the rest of the instance's life.
 */
package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.CaHostWwn;
import com.belnonex.storagesystem.micc.nim.disk.data.FcCaPortInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

/**
 * Action for hostwwn retrieve.
 */
public class HostWWNRetrieveAction extends BaseAction implements IHostWWNRetrieveAction {

    //
    // ********************************
    // *** Parameter names ***
    // ********************************
    //
    private static final String PARAM_PORT = "port";

    //
    // ********************************
    // *** Cached information ***
    // ********************************
    //
    private CAInformation _caInfo;
    /**
     * Built by getDiskInfoAccess from the device info on first use; stays null until a lookup
     * actually reaches the device.
     */
    private DiskInfoAccess _dia;

    //
    // ********************************
    // *** ETL I/F ***
    // ********************************
    //
    @Override
    public List<Wwn> retrieve(PortID portId) throws ETLException {

        DeviceInfo deviceInfo = getDeviceInfo();
        Model model = deviceInfo.getModel();

        // only FC models are supported
        requireFcModel(model, deviceInfo);

        // Runs after the model check, so an unsupported device is reported even when the port is
        // also null.
        validateParameters(portId);

        return retrieveHosts(getCaInformation().getFcCaPort(portId));
    }

    private void requireFcModel(Model model, DeviceInfo deviceInfo) throws ETLException {
        if (!model.isFcType()) {
            throw MsgCode2Exception.unsupportedDevice(deviceInfo.getAddress(), deviceInfo.getProductId());
        }
    }

    private void validateParameters(PortID portId) throws ETLException {
        if (portId == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_PORT);
        }
    }

    private CAInformation getCaInformation() throws ETLException {
        // Created at most once per instance; if the factory throws, the field stays null and the
        // next call tries again.
        if (_caInfo == null) {
            _caInfo = CAInformationFactory.getInstance().create(getDeviceInfo());
        }

        return _caInfo;
    }

    private DiskInfoAccess getDiskInfoAccess() {
        if (_dia == null) {
            _dia = new DiskInfoAccessFactory().create(getDeviceInfo());
        }

        return _dia;
    }

    // reads the host WWNs seen on the given FC port
    private List<Wwn> retrieveHosts(FcCaPortInfo fcPort) throws ETLException {
        // Identifies this method in the ETLException built from a NIMException.
        MethodName mn = new MethodName(getClass(), "retrieveHosts");

        try {
            CaHostWwn host = new CaHostWwn();
            host.setCaModuleID(fcPort.getModuleId());
            host.setPortNo(fcPort.getPortNo());

            // The query carries only module ID and port number; the WWN list from the response is
            // returned as received.
            return getDiskInfoAccess().retrieveHostWwn(host).getHostWWNList();

        } catch (NIMException e) {
            throw Nim2Etl.toETLException(mn, e);
        }
    }
}
