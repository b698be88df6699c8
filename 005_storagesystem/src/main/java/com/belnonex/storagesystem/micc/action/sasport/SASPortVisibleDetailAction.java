/*
 * Builds the detailed view of one SAS port on the device bound to the action. getPortInfo first
 * rejects non-SAS models and a null port. It then reads the port's raw data through a
 * CAInformation helper, converts that data into a SASPort, and looks up the host response entry
 * whose number the port data carries. The CAInformation and HostResponseInformation helpers are
 * created on first use and kept in fields, so repeated calls on one instance reuse them. Host
 * response fields are copied onto the result only when the port's affinity mode is off.
 */
package com.belnonex.storagesystem.micc.action.sasport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.action.HostResponseInformation;
import com.belnonex.storagesystem.micc.action.HostResponseInformationFactory;
import com.belnonex.storagesystem.micc.action.NIMValueConverter;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASPort;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.SasPortInfo;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

/**
 * SAS port detailed view action implementation.
 *
 */
public class SASPortVisibleDetailAction extends BaseAction implements ISASPortVisibleDetailAction {

    /**
     * Parameter name reported when the port argument is omitted.
     */
    private static final String     PARAM_PORT  = "port";

    /**
     * Created on the first call of getCaInformation and reused afterwards; it is configured once
     * with the undefined-port view setting.
     */
    private CAInformation           _caInformation;

    /**
     * Shared by getPortInfo and setHostResponseToSASPort, so the name lookup uses the same
     * instance that resolved the entry.
     */
    private HostResponseInformation _respInfo;

    @Override
    public SASPort getPortInfo(PortID port) throws ETLException {
        DeviceInfo dev = getDeviceInfo();
        Model model = dev.getModel();
        // The model check runs before the parameter check, so a non-SAS device reports unsupported
        // even when port is null.
        requireSasModel(model, dev);
        validateParameters(port);
        SasPortInfo sasPortInfo = getCaInformation().getSasPort(port);
        SASPort sPort = createSASPort(port, sasPortInfo);
        // Setup Host Response informations.
        PositiveInt hrNo = new PositiveInt(sasPortInfo.getHostResponseNo());
        HostResponseInformation respInfo = getHostResponseInformation();
        HostResponseInfo hostResponse = respInfo.getHostResponseInfo(hrNo);
        HostSpecificMode hrMode = respInfo.toHostSpecificMode(hostResponse);
        return setHostResponseToSASPort(sPort, hrNo, hostResponse, hrMode);
    }

    private void requireSasModel(Model model, DeviceInfo dev) throws ETLException {
        if (!model.isSASType()) {
            throw MsgCode2Exception.unsupportedDevice(dev.getAddress(), dev.getProductId());
        }
    }

    private void validateParameters(PortID port) throws ETLException {
        if (port == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_PORT);
        }
    }

    private CAInformation getCaInformation() throws ETLException {
        if (_caInformation == null) {
            _caInformation = CAInformationFactory.getInstance().create(getDeviceInfo());

            // The property is read only when the helper is first built; a later change to it does
            // not affect an instance already created.
            boolean compatibleUndefinedPortView = ETLProperty.getInstance()
                    .getCompatibleUndefinedPortView();
            _caInformation.setIncludeUndefinedPort(compatibleUndefinedPortView);
        }
        return _caInformation;
    }

    private HostResponseInformation getHostResponseInformation() throws ETLException {
        if (_respInfo == null) {
            _respInfo = HostResponseInformationFactory.getInstance().create(getDeviceInfo());
        }
        return _respInfo;
    }

    private SASPort createSASPort(PortID port, SasPortInfo sasPort) {
        DeviceInfo dev = getDeviceInfo();
        // The single-port and unseparated flags are always set to opposite values: a single-port
        // machine yields singlePort true and unseparated false.
        boolean singlePort = dev.getMachineId().isSinglePortModel();
        NIMValueConverter converter = new NIMValueConverter();
        SASPort p = new SASPort();
        p.setPortId(port);
        p.setSinglePortModel(singlePort);
        p.setUnseparatedPort(!singlePort);
        p.setPortType(PortType.SAS);
        // Each raw port value is translated through NIMValueConverter, while the WWN is copied
        // without conversion.
        p.setTransferRate(converter.toETLForSASTransferRate(sasPort.getTransferRate()));
        p.setAffinityMode(converter.toETLForAffinityMode(sasPort.getAffinity()));
        p.setResetScope(converter.toETLForResetScope(sasPort.getLuResetScope()));
        p.setChipReset(converter.toETLForChipReset(sasPort.getReserveCancel()));
        p.setWwn(sasPort.getWwn());
        return p;
    }

    private SASPort setHostResponseToSASPort(SASPort p, PositiveInt hrNo, HostResponseInfo hr,
                                             HostSpecificMode hm) throws ETLException {
        // With affinity mode on, the host response number, name and mode stay unset on the
        // returned port.
        if (OnOff.isOff(p.getAffinityMode())) {
            p.setHostResponseNo(hrNo);
            p.setHostResponseName(getHostResponseInformation().getHostResponseName(hr));
            p.setHostSpecificMode(hm);
        }
        return p;
    }

}
