/*
 * Collects the host SAS addresses the device reports for each of its SAS ports. retrieveAll checks
 * that the model is a SAS type, builds CAInformation and passes its valid port map to
 * retrieveAllHosts. retrieveAllHosts walks the CA's port id list, keeps only ports that are in the
 * map and of SAS type, and queries each one through a lazily built SasInfoAccess. The resulting
 * port-to-address map is then turned into one RetrieveSAS per port, in port list order.
 */
package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PortAdapter;
import com.belnonex.storagesystem.micc.data.RetrieveSAS;
import com.belnonex.storagesystem.micc.data.SASPort;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.SasPortInfo;
import com.belnonex.storagesystem.micc.nim.sas.SasInfoAccess;
import com.belnonex.storagesystem.micc.nim.sas.SasInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.sas.data.PortSASName;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * SASHostRetrieveAllに対するヘルパークラスです。<br>
 */
public class SASHostRetrieveAllActionImpl extends BaseAction implements SASHostRetrieveAllAction {
    /**
     * Cached CAInformation; retrieveAllHosts reads this field directly, so getCaInformation must
     * have run first, as retrieveAll ensures.
     */
    private CAInformation _caInfo;
    /**
     * Created on first use by getSasInfoAccess and reused for every port queried in one call.
     */
    private SasInfoAccess _sia;

    /**
     * Return all SAS Host Device List information
     * 
     * @return SAS Host Device information
     * @throws ETLException
     */
    @Override
    public List<RetrieveSAS> retrieveAll() throws ETLException {
        DeviceInfo di = getDeviceInfo();
        Model model = di.getModel();
        requireSasModel(model, di);
        CAInformation cai = getCaInformation();
        Map<PortAdapter, List<Wwn>> sasWwnMap = retrieveAllHosts(cai.createValidPortMap());
        List<RetrieveSAS> result = new ArrayList<RetrieveSAS>();
        // The LinkedHashMap keeps insertion order, so the results follow the order of the CA's
        // port id list.
        for (PortAdapter pa : sasWwnMap.keySet()) {
            RetrieveSAS rs = new RetrieveSAS();
            rs.setUnseparatedPort(true);
            // The PortID is rebuilt from the adapter's string id, which retrieveAllHosts set from
            // String.valueOf of the original PortID.
            rs.setPortID(PortID.valueOfID(pa.getPortID()));
            rs.addSASAddressList(sasWwnMap.get(pa));
            result.add(rs);
        }
        return result;
    }

    private void requireSasModel(Model model, DeviceInfo di) throws ETLException {
        if (!model.isSASType()) {
            throw MsgCode2Exception.unsupportedDevice(di.getAddress(), di.getProductId());
        }
    }

    private CAInformation getCaInformation() throws ETLException {
        if (_caInfo == null) {
            _caInfo = CAInformationFactory.getInstance().create(getDeviceInfo());
        }
        return _caInfo;
    }

    private Map<PortAdapter, List<Wwn>> retrieveAllHosts(Map<PortID, PortInfo> portMap) throws ETLException {
        Map<PortAdapter, List<Wwn>> result = new LinkedHashMap<PortAdapter, List<Wwn>>();
        for (PortID portId : _caInfo.getPortIDList()) {
            PortInfo pi = portMap.get(portId);
            // Ports in the CA list but missing from the valid port map are skipped. Non-SAS ports
            // are skipped below, and the cast on the next call depends on that isSasPort check.
            if (pi == null) {
                continue;
            }
            if (! pi.isSasPort()) {
                continue;
            }
            List<Wwn> hostWwnList = retrieveHosts((SasPortInfo) pi);
            // A temporary SASPort is built only to get the port name used in the map key.
            SASPort sp = new SASPort();
            sp.setPortId(portId);
            result.put(new PortAdapter(String.valueOf(portId), sp.getPortName()), hostWwnList);
        }
        return result;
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
            // The port number is always 0, so the module id alone selects which port's SAS names
            // are returned.
            psn.setPortNo(0);
            return getSasInfoAccess().retrievePortSASName(psn).getSasNameList();
        } catch (NIMException ex) {
            // The NIMException is rethrown as an ETLException carrying this method's name.
            throw Nim2Etl.toETLException(methodName, ex);
        }
    }
}
