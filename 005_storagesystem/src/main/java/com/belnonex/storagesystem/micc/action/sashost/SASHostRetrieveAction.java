/*
 * Looks up the host SAS addresses that the device reports on one SAS port. retrieve first checks
 * that the model is a SAS type and then that a port was given. It resolves the port to its
 * SasPortInfo through a CAInformation built on first use. It then asks a SasInfoAccess, also built
 * on first use, for that port's SAS name list. NIM failures come back as ETLException.
 */
package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.SasPortInfo;
import com.belnonex.storagesystem.micc.nim.sas.SasInfoAccess;
import com.belnonex.storagesystem.micc.nim.sas.SasInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.sas.data.PortSASName;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

public class SASHostRetrieveAction extends BaseAction implements ISASHostRetrieveAction {
    private static final String PARAM_PORT = "port";

    /**
     * Built from the device info on first use and reused by later calls on this instance.
     */
    private CAInformation _caInfo;
    /**
     * Created on first use by getSasInfoAccess and cached the same way as _caInfo.
     */
    private SasInfoAccess _sia;

    @Override
    public List<Wwn> retrieve(PortID portId) throws ETLException {
        DeviceInfo di = getDeviceInfo();
        Model model = di.getModel();
        // The model check runs before parameter validation, so a non-SAS device reports
        // unsupported even when portId is null.
        requireSasModel(model, di);
        validateParameters(portId);
        CAInformation cai = getCaInformation();
        return retrieveHosts(cai.getSasPort(portId));
    }

    private void requireSasModel(Model model, DeviceInfo di) throws ETLException {
        if (! model.isSASType()) {
            throw MsgCode2Exception.unsupportedDevice(di.getAddress(), di.getProductId());
        }
    }

    private void validateParameters(PortID portId) throws ETLException {
        if (portId == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_PORT);
        }
    }

    private CAInformation getCaInformation() throws ETLException {
        if (_caInfo == null) {
            _caInfo = CAInformationFactory.getInstance().create(getDeviceInfo());
        }
        return _caInfo;
    }

    private SasInfoAccess getSasInfoAccess() {
        if (_sia == null) {
            SasInfoAccessFactory saf = new SasInfoAccessFactory();
            _sia = saf.create(getDeviceInfo());
        }
        return _sia;
    }

    private List<Wwn> retrieveHosts(SasPortInfo spi) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "retrieveHosts");
        try {
            PortSASName psn = new PortSASName();
            psn.setCaModuleID(spi.getModuleId());
            // The port number sent is always 0, whatever port was requested, so only the CA module
            // id differs between ports here.
            psn.setPortNo(0);
            return getSasInfoAccess().retrievePortSASName(psn).getSasNameList();
        } catch (NIMException ex) {
            // The NIMException is rethrown as an ETLException tagged with this method's name.
            throw Nim2Etl.toETLException(methodName, ex);
        }
    }
}
