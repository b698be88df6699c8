/*
 * Adds SAS host definitions to a device and returns the host numbers assigned to them. addHost
 * validates the request and reads the current WWN and alias tables through lazily created helpers.
 * It builds edited copies of both tables and only then writes them back, first the WWN list and
 * then the alias list, each committed with updateConfiguration. The numbers from findUnusedHostNo
 * link the steps: the i-th requested host gets the i-th number, both in its WWN entry and in its
 * alias slot.
 */
package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AliasInformation;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.HostResponseInformation;
import com.belnonex.storagesystem.micc.action.HostResponseInformationFactory;
import com.belnonex.storagesystem.micc.action.HostWwnInformation;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwn;
import com.belnonex.storagesystem.micc.util.AutoName;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is to execute the edit-estimation to add a host definition. <br/>
 *
 */
public class SASHostAddAction extends BaseUpdateAction implements ISASHostAddAction {

    /**
     * Parameter names used in error reports; a missing list or a null host is reported against
     * addr.
     */
    private static final String PARAM_ADDR = "addr";
    private static final String PARAM_NAME = "name";

    /**
     * These helpers are created on first use by the getters below and cached for the life of this
     * action instance.
     */
    private HostWwnInformation _hostWwnInfo;
    private HostResponseInformation _respInfo;
    private AliasInformation _aliasInfo;

    @Override
    public List<PositiveInt> addHost(List<SASHost> sashosts) throws ETLException {

        DeviceInfo devInfo = getDeviceInfo();

        requireSasModel(devInfo.getModel(), devInfo);

        validateParameters(sashosts);

        HostWwnInformation wwnInfo = getHostWwnInformation();
        List<HostWwn> hostWwnList = wwnInfo.getHostWwnList();

        int registableMaxNum = getRegistableMaxNum(devInfo);
        // Passes the current entry count, the requested count and the model's WWN limit from its
        // supplement info.
        wwnInfo.checkMaxSize(hostWwnList.size(), sashosts.size(), registableMaxNum);

        // Each referenced host response number is verified before any host number is allocated.
        checkExistsHostResponse(sashosts);

        // Find unused host_no
        List<PositiveInt> hostNos = wwnInfo.findUnusedHostNo(hostWwnList, sashosts.size());

        // Make data to update wwn
        List<HostWwn> editedWwnList = makeUpdateHostWwnData(hostWwnList, sashosts, hostNos);
        wwnInfo.sort(editedWwnList);
        // The check runs on the merged list, which holds both the registered entries and the new
        // ones.
        wwnInfo.checkDuplicationWwn(editedWwnList);

        // Check name duplication
        AliasInformation aliasInfo = getAliasInformation();
        List<String> aliasList = aliasInfo.getWwnAliasList();
        List<String> addAliasList = toAliasList(sashosts);
        checkDuplicationAlias(aliasList, addAliasList, hostNos);

        // Make data to add or update names
        makeUpdateAliasData(devInfo.isOrcaj(), aliasList, addAliasList, hostNos);

        // Start editing.

        // Update runtime configuration.
        checkConfigurationChange();

        // The WWN list is written and committed before the alias list, and each write has its own
        // progress check and updateConfiguration call.
        wwnInfo.updateHostWwnList(editedWwnList);

        checkProgress(32825);
        updateConfiguration();
        aliasInfo.updateWwnAlias(aliasList);

        checkProgress(33185);
        updateConfiguration();

        return hostNos;
    }

    /**
     * Rejects non-SAS models with an unsupported-device error that carries the device address and
     * product ID.
     */
    private void requireSasModel(Model model, DeviceInfo devInfo) throws ETLException {
        if (!model.isSASType()) {
            throw MsgCode2Exception.unsupportedDevice(devInfo.getAddress(), devInfo.getProductId());
        }
    }

    /**
     * Rejects an empty or missing list, validates each host, then looks for repeated addresses and
     * then repeated names within the request. The per-host checks run first, so the duplicate
     * checks only see non-null hosts that have a WWN.
     */
    private void validateParameters(List<SASHost> sashosts) throws ETLException {

        ParameterUtilities util = ParameterUtilities.getInstance();

        // Check that a list is specified
        if (util.isEmptyList(sashosts)) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_ADDR);
        }

        for (SASHost sashost : sashosts) {
            validateSASHostForAdd(sashost);
        }

        // Check host address duplication
        Wwn address = util.findDuplicationData(sashosts, new HostAddressDuplicationCheck());
        if (address != null) {
            throw ParameterExceptionCreator.parameterDuplicated(PARAM_ADDR, address);
        }

        // Check name duplication
        String name = util.findDuplicationData(sashosts, new HostNameDuplicationCheck());
        if (name != null) {
            throw ParameterExceptionCreator.parameterDuplicated(PARAM_NAME, name);
        }
    }

    /**
     * This is to check whether the parameters for Add API SASHost are valid or not. <br/>
     * <p>
     * This method will check:
     * </p>
     * <ul>
     * <li>sashost is not null</li>
     * <li>sashost.addr is not null</li>
     * <li>sashost.addr is not a specified bit only zero/one pattern</li>
     * <li>sashost.name only contains printable ascii. (If sashost.name is null, it is ignored.)</li>
     * </ul>
     *
     * @param sashost
     *            SASHost to check parameter
     * @throws ETLException
     *             Invalid information is contained.
     */
    private void validateSASHostForAdd(SASHost sashost) throws ETLException {

        MethodName mn = new MethodName(this.getClass(), "validateSASHostForAdd");

        // A null host entry is reported as a missing addr.
        if (sashost == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_ADDR);
        }

        // check addr
        Wwn addr = sashost.getWwn();
        if (addr == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_ADDR);
        }

        // An address whose bits are all zero or all one is rejected with CD_4087, naming addr and
        // the value.
        if (addr.isAllBitZeroOrOne()) {
            throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4087,
                    new Object[] { PARAM_ADDR, addr });
        }

        // check name
        ParameterUtilities util = ParameterUtilities.getInstance();

        String name = sashost.getName();
        // The name is optional. Only a supplied name is checked, using the printable-ASCII test
        // with the bounds 0 and 16 passed to it.
        if (name != null) {
            if (!util.isPrintableAsciiString(name, 0, 16)) {
                throw ParameterExceptionCreator.invalidFormat(PARAM_NAME, name);
            }
        }
    }

    private HostWwnInformation getHostWwnInformation() {
        if (_hostWwnInfo == null) {
            _hostWwnInfo = new HostWwnInformation(getDeviceInfo());
        }
        return _hostWwnInfo;
    }

    private AliasInformation getAliasInformation() {
        if (_aliasInfo == null) {
            _aliasInfo = new AliasInformation(getDeviceInfo());
        }
        return _aliasInfo;
    }

    private int getRegistableMaxNum(DeviceInfo devInfo) {
        return devInfo.getModelSupplementInfo().getSupplementInfo().getWwnMax();
    }

    private HostResponseInformation getHostResponseInformation() throws ETLException {
        if (_respInfo == null) {
            _respInfo = HostResponseInformationFactory.getInstance().create(getDeviceInfo());
        }
        return _respInfo;
    }

    /**
     * Hosts without a response number are skipped, so the response helper is only created when at
     * least one host names an entry. A number with no entry, or an invalid one, fails with
     * CD_4052; for example, response numbers null and 5 look up only entry 5.
     */
    private void checkExistsHostResponse(List<SASHost> sashosts) throws ETLException {
        MethodName mn = new MethodName(this.getClass(), "checkExistsHostResponse");

        for (SASHost sashost : sashosts) {
            PositiveInt entryNo = sashost.getHostResponseNo();
            if (entryNo == null) {
                continue;
            }

            HostResponseInformation respInfo = getHostResponseInformation();
            HostResponseInfo resp = respInfo.getHostResponseInfo(entryNo.intValue());
            if (resp == null || !resp.isValid()) {
                throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4052, new Object[] { entryNo });
            }
        }
    }

    /**
     * Copies the existing list and appends one entry per requested host, pairing hosts with
     * hostNos by position, so hostNos must hold at least as many numbers as there are hosts. For
     * example, hosts A and B with hostNos 4 and 9 append entries numbered 4 and 9.
     */
    private List<HostWwn> makeUpdateHostWwnData(List<HostWwn> hostWwnList, List<SASHost> sashosts,
            List<PositiveInt> hostNos) {
        List<HostWwn> newList = new ArrayList<HostWwn>(hostWwnList);

        int index = 0;
        for (SASHost sashost : sashosts) {
            HostWwn hostWwn = new HostWwn();

            hostWwn.setHostNo(hostNos.get(index).intValue());
            hostWwn.setHostResponseNo(fillHostResponseNo(sashost.getHostResponseNo()));
            hostWwn.setHostWWN(sashost.getWwn());

            newList.add(hostWwn);

            index++;
        }

        return newList;
    }

    /**
     * An absent response number is stored as 0; for example, null gives 0 and 3 gives 3.
     */
    private int fillHostResponseNo(PositiveInt entryNo) {
        if (entryNo == null) {
            return 0;
        }

        return entryNo.intValue();
    }

    /**
     * Nulls and empty names are kept, so positions stay aligned with hostNos.
     */
    private List<String> toAliasList(List<SASHost> sashosts) {
        List<String> list = new ArrayList<String>();
        for (SASHost sashost : sashosts) {
            list.add(sashost.getName());
        }
        return list;
    }

    private void checkDuplicationAlias(List<String> aliasList, List<String> addAliasList, List<PositiveInt> hostNos)
            throws ETLException {

        getAliasInformation().checkDuplicationAlias(PARAM_NAME, aliasList, addAliasList, hostNos);
    }

    /**
     * Returns a new list and leaves both inputs unchanged, so aliasList keeps one slot per host
     * number.
     */
    private List<String> merge(List<String> aliasList, List<String> addAliasList) {
        List<String> newList = new ArrayList<String>(aliasList);
        newList.addAll(addAliasList);
        return newList;
    }

    private void makeUpdateAliasData(boolean isOrcaj, List<String> aliasList, List<String> addAliasList,
            List<PositiveInt> hostNos) {

        // The name generator receives the prefix S together with every existing and requested
        // name.
        AutoName autoName = new AutoName("S", merge(aliasList, addAliasList));
        for (int i = 0; i < addAliasList.size(); i++) {
            String alias = addAliasList.get(i);
            int hostNo = hostNos.get(i).intValue();

            // If the model is ORCA-J, don't auto name
            if (!isOrcaj && (alias == null || alias.equals(""))) {
                alias = autoName.next();
            }

            // aliasList is indexed by host number, so it must already have a slot for each
            // assigned number.
            aliasList.set(hostNo, alias);
        }
    }

}
