/*
 * Deletes SAS host definitions by host number. deleteHost checks the model and the request,
 * confirms each number is registered, and confirms no host affinity group references any of the
 * hosts. It then removes the entries from the loaded WWN list and their names from the alias list.
 * All checks come before the update calls. The WWN list is written first and the aliases second,
 * each committed with updateConfiguration.
 */
package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AliasInformation;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.HostAffinityInformation;
import com.belnonex.storagesystem.micc.action.HostAffinityInformationFactory;
import com.belnonex.storagesystem.micc.action.HostWwnInformation;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinity;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwn;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

/**
 * This class is to execute the edit-estimation to delete a host definition. <br/>
 *
 */
public class SASHostDeleteAction extends BaseUpdateAction implements ISASHostDeleteAction {

    /**
     * The parameter name used for every error raised by request validation.
     */
    private static final String PARAM_HOSTNO = "host_no";

    /**
     * These helpers are created on first use and cached for this action instance.
     */
    private HostWwnInformation _hostWwnInfo;
    private AliasInformation _aliasInfo;
    private HostAffinityInformation _hostAffiInfo;

    @Override
    public void deleteHost(List<PositiveInt> hostNos) throws ETLException {

        DeviceInfo devInfo = getDeviceInfo();

        requireSasModel(devInfo.getModel(), devInfo);

        validateParameters(hostNos);

        HostWwnInformation wwnInfo = getHostWwnInformation();
        List<HostWwn> hostWwnList = wwnInfo.getHostWwnList();

        // Checks that each requested number has a registered WWN entry.
        wwnInfo.checkExistsHostNo(hostWwnList, hostNos);

        List<HostAffinity> affiList = getHostAffinityList();
        // Runs before removal, so one host still used by an affinity group stops the whole
        // request.
        checkAffiniGrpRelatedHost(affiList, hostNos);

        // Edits the loaded list, which only reaches the device through updateHostWwnList below.
        wwnInfo.removeHostWwn(hostWwnList, hostNos);

        // Remove the name of the host
        AliasInformation aliasInfo = getAliasInformation();
        List<String> aliasList = aliasInfo.getWwnAliasList();
        // Changes the alias list in place for the given host numbers; it is written after the WWN
        // list.
        aliasInfo.deleteAliasData(aliasList, hostNos);

        // Start editing.

        // Update runtime configuration.
        checkConfigurationChange();

        wwnInfo.updateHostWwnList(hostWwnList);

        checkProgress(32825);
        updateConfiguration();
        aliasInfo.updateWwnAlias(aliasList);

        checkProgress(33185);
        updateConfiguration();

    }

    /**
     * Rejects non-SAS models with an unsupported-device error naming the device address and
     * product ID.
     */
    private void requireSasModel(Model model, DeviceInfo devInfo) throws ETLException {
        if (!model.isSASType()) {
            throw MsgCode2Exception.unsupportedDevice(devInfo.getAddress(), devInfo.getProductId());
        }
    }

    /**
     * An empty list is reported as a missing host_no. Nulls are rejected per entry before the
     * duplicate check, so that check sees only non-null numbers; for example, [2, 5, 2] fails as a
     * duplicated host_no.
     */
    private void validateParameters(List<PositiveInt> hostNos) throws ETLException {

        ParameterUtilities util = ParameterUtilities.getInstance();

        // Check that a list is specified
        if (util.isEmptyList(hostNos)) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_HOSTNO);
        }

        for (PositiveInt hostNo : hostNos) {
            validateSASHostForDel(hostNo);
        }

        // Check host_no duplication
        PositiveInt hostNo = util.findDuplicationData(hostNos, new HostNoDuplicationCheck());
        if (hostNo != null) {
            throw ParameterExceptionCreator.parameterDuplicated(PARAM_HOSTNO, hostNo);
        }
    }

    /**
     * This is to check whether the parameters for Delete API SASHost are valid or not. <br/>
     * <p>
     * This method will check:
     * </p>
     * <ul>
     * <li>hostNo is not null</li>
     * </ul>
     *
     * @param hostNo
     *            Host No to check parameter
     * @throws ETLException
     *             Invalid information is contained.
     */
    private void validateSASHostForDel(PositiveInt hostNo) throws ETLException {

        // A null entry is reported as a missing host_no.
        if (hostNo == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_HOSTNO);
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

    private HostAffinityInformation getHostAffinityInformation() throws ETLException {
        if (_hostAffiInfo == null) {
            _hostAffiInfo = HostAffinityInformationFactory.getInstance().create(getDeviceInfo());
        }
        return _hostAffiInfo;
    }

    /**
     * Reads the affinity table through the cached helper, which the later check then reuses.
     */
    private List<HostAffinity> getHostAffinityList() throws ETLException {
        HostAffinityInformation affiInfo = getHostAffinityInformation();
        return affiInfo.getHostAffinityAllInfo().getHostAffinityList();
    }

    /**
     * Fails with CD_4054 on the first host number that getAffiniGrpNoRelatedHost links to at least
     * one affinity group, and no further numbers are checked after that.
     */
    private void checkAffiniGrpRelatedHost(List<HostAffinity> affiList, List<PositiveInt> hostNos) throws ETLException {
        MethodName mn = new MethodName(this.getClass(), "checkAffiniGrpRelatedHost");

        HostAffinityInformation affiInfo = getHostAffinityInformation();
        for (PositiveInt hostNo : hostNos) {
            if (affiInfo.getAffiniGrpNoRelatedHost(affiList, hostNo, 2).size() > 0) {
                throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4054, new Object[] { hostNo });
            }
        }
    }

}
