/*
 * Creates SAS host entries on the device from a list of SASHost values and returns one result per
 * host, in input order. It first refuses any device that is not an NOrca1, then validates the
 * whole list, so nothing is sent if any entry is bad. Each host is copied into an SSASHost and
 * passed to createHostSasAddress over a single started accessor, which is ended in finally.
 */
package com.belnonex.storagesystem.micc.norca.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.sashost.ISASHostAddAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.host.data.SSASHost;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

public class NOrcaSASHostAddAction extends NOrcaBaseAction implements ISASHostAddAction {

    private static final String PARAM_ADDR = "addr";
    private static final String PARAM_NAME = "name";

    @Override
    public List<PositiveInt> addHost(List<SASHost> sasHostList) throws ETLException {

        // 操作可能装置チェック
        DeviceInfo deviceInfo = getDeviceInfo();
        // The device check comes before the parameter checks, so an unsupported device is reported
        // even when the input is also invalid.
        if ( !deviceInfo.isNOrca1() ) {
            throw MsgCode2Exception.unsupportedDevice(
                deviceInfo.getAddress(),
                deviceInfo.getProductId());
        }

        // 引数チェック
        checkParameters(sasHostList);

        // SSH接続設定
        MiccSshAccessor accessor = getMiccSshAccessor();

        List<PositiveInt> result = new ArrayList<PositiveInt>();

        try {

            accessor.start();

            HostInfoAccessor hostInfoAccessor = new HostInfoAccessorImpl(accessor);

            for (SASHost host : sasHostList) {
                // 入力されたSASHostをSSASHostにコピー
                SSASHost sasHost = new SSASHost();
                sasHost.setHostNo(host.getHostNo());
                sasHost.setWwn(host.getWwn());
                sasHost.setName(host.getName());
                sasHost.setHostResponseNo(host.getHostResponseNo());
                // Adds one PositiveInt per host, in the same order as sasHostList.
                result.add(hostInfoAccessor.createHostSasAddress(sasHost));
            }

        } finally {
            accessor.end();
        }

        return result;
    }

    /**
     * Order matters here. checkRequiredWWN runs first and throws on any null entry or missing WWN,
     * so the later checks can call getWwn and getName on every entry without null tests.
     */
    private void checkParameters(List<SASHost> sasHostList) throws ETLException {
        ParameterUtilities utils =  ParameterUtilities.getInstance();

        checkRequiredWWN(sasHostList, utils);

        // 重複チェック
        checkDuplicationWWN(sasHostList, utils);

        checkAliasFormat(sasHostList, utils);

        checkDuplicationAliasName(sasHostList, utils);

    }

    private void checkRequiredWWN(List<SASHost> sasHostList, ParameterUtilities utils) throws ETLException {
        utils.checkRequiredParam(PARAM_ADDR, sasHostList);
        for (SASHost sasHost : sasHostList) {
            // A null element and a host without a WWN both produce the same required-parameter
            // error for addr.
            if (sasHost == null || sasHost.getWwn() == null){
                throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_ADDR);
            }
        }
    }

    private void checkAliasFormat(List<SASHost> sasHostList, ParameterUtilities utils) throws ETLException {
        for (SASHost sasHost : sasHostList) {
            // エイリアス未指定の場合はチェックしない
            if (sasHost.getName() == null) {
                continue;
            }

            utils.checkAliasStringForNOrca(PARAM_NAME, sasHost.getName());
        }
    }

    private void checkDuplicationWWN(List<SASHost> sasHostList, ParameterUtilities utils) throws ETLException {
        // A non-null result is a repeated WWN, and it is put into the duplicated-parameter error
        // for addr.
        Wwn duplicatedWWN = utils.findDuplicationData(sasHostList, new SASAddrDuplicationCheck());
        if ( duplicatedWWN != null ) {
            throw ParameterExceptionCreator.parameterDuplicated(PARAM_ADDR, duplicatedWWN);
        }
    }

    private void checkDuplicationAliasName(List<SASHost> sasHostList, ParameterUtilities utils) throws ETLException {
        // Uses AliasNameDuplicationCheck, so missing or empty aliases are not treated as
        // duplicates of each other.
        String duplicatedName = utils.findDuplicationData(sasHostList, new AliasNameDuplicationCheck());
        if ( duplicatedName != null ) {
            throw ParameterExceptionCreator.parameterDuplicated(PARAM_NAME, duplicatedName);
        }
    }

}
