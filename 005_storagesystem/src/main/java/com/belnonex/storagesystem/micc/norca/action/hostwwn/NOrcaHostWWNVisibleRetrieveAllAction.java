/*
 * Lists the host WWNs discovered on the device's ports, grouped by port, either for all ports or
 * for one port type. The typed overload passes a null type to the untyped one. Any other type must
 * be FC_CA or FCOE before the device is asked. Both overloads run discovery in one SSH session,
 * ended in a finally block. They turn each per-port result into a RetrieveWWN, mapping the numeric
 * port kind to a PortType.
 */
package com.belnonex.storagesystem.micc.norca.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hostwwn.HostWWNRetrieveAllAction;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.RetrieveWWN;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.host.data.TDiscoveredHostWwn;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * ホストWWN一覧取得(すべてのポート)
 * 
 *
 */
public class NOrcaHostWWNVisibleRetrieveAllAction extends NOrcaBaseAction implements HostWWNRetrieveAllAction {

    /** パラメータ名：タイプ */
    private static final String PARAM_TYPE = "type";

    /** 定数：FCCA */
    private static final int KIND_FCCA = 0;

    /** 定数：FCOE */
    private static final int KIND_FCOE = 1;

    /*
     * (非 Javadoc)
     * 
     * @see com.belnonex.storagesystem.micc.action.hostwwn.
     * HostWWNRetrieveAllAction#visibleRetrieveAll()
     */
    @Override
    public List<RetrieveWWN> visibleRetrieveAll() throws ETLException {

        // SSHセッション接続
        MiccSshAccessor accessor = getMiccSshAccessor();
        // The list starts empty and is replaced by the converted discovery result.
        List<RetrieveWWN> wwnList = new ArrayList<RetrieveWWN>();
        try {
            accessor.start();
            HostInfoAccessor access = new HostInfoAccessorImpl(accessor);
            List<TDiscoveredHostWwn> discoveredHostWwnList = access.discoverHostWwnNamesForAllPort();
            wwnList = toListOfRetrieveWWN(discoveredHostWwnList);
        } finally {
            // SSHセッション切断
            accessor.end();
        }
        return wwnList;
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.belnonex.storagesystem.micc.action.hostwwn.
     * HostWWNRetrieveAllAction#visibleRetrieveAll(com.belnonex.storagesystem.
     * micc.constants.PortType)
     */
    @Override
    public List<RetrieveWWN> visibleRetrieveAll(PortType type) throws ETLException {
        // A null type means all port types, so the untyped discovery runs without validation.
        if (type == null) {
            // type指定なしの場合
            return visibleRetrieveAll();
        }
        // 入力パラメータチェック
        checkParameters(type);

        // SSHセッション接続
        MiccSshAccessor accessor = getMiccSshAccessor();
        // Same flow as the untyped overload, but the discovery request is narrowed to the given
        // type.
        List<RetrieveWWN> wwnList = new ArrayList<RetrieveWWN>();
        try {
            accessor.start();
            HostInfoAccessor access = new HostInfoAccessorImpl(accessor);
            List<TDiscoveredHostWwn> discoveredHostWwnList = access.discoverHostWwnNamesForAllPort(type);
            wwnList = toListOfRetrieveWWN(discoveredHostWwnList);
        } finally {
            // SSHセッション切断
            accessor.end();
        }
        return wwnList;
    }

    /**
     * 戻り値変換
     * 
     * @param discoveredHostWwnList
     *            検出したホストWWNのポートごとの一覧
     * @return RetrieveWWNのリスト(ストレージ内のホストWWNワールドワイドネーム一覧取得戻り値)
     */
    private List<RetrieveWWN> toListOfRetrieveWWN(List<TDiscoveredHostWwn> discoveredHostWwnList) {

        // Gives one RetrieveWWN per discovered port entry, in the order the device returned them.
        List<RetrieveWWN> rtList = new ArrayList<RetrieveWWN>();

        for (TDiscoveredHostWwn discoveredHostWwn : discoveredHostWwnList) {
            RetrieveWWN retrieveWWN = new RetrieveWWN();
            retrieveWWN.setPortID(discoveredHostWwn.getPortId());
            // The port kind is translated by convertePortType, so an unknown kind leaves the port
            // type null.
            retrieveWWN.setPortType(convertePortType(discoveredHostWwn.getPortKind()));
            retrieveWWN.addWWNList(discoveredHostWwn.getHostWwnList());
            rtList.add(retrieveWWN);
        }

        return rtList;
    }

    /**
     * 入力パラメータチェック
     * 
     * @param type
     *            FC_CA/FCOE
     * @throws ETLException
     */
    private void checkParameters(PortType type) throws ETLException {
        // null is accepted here as meaning all types, even though PortType has no such constant.
        if (type == null) {
            // type指定なし(すべてのポートタイプ)はEnumに存在しないが入力条件として認める
            return;
        } else {
            // Only FC_CA and FCOE pass; any other PortType is reported as an invalid "type" value.
            if (type.matches(new PortType[]{PortType.FC_CA, PortType.FCOE})) {
                // FC_CA,FCOE はOKとする
                return;
            } else {
                // 値域外(条件違反)
                throw ParameterExceptionCreator.invalidParameterValue(PARAM_TYPE, type);
            }
        }
    }

    /**
     * ポートタイプ変換
     * 
     * @param kind
     *            種別 0：FCCA 1：FCOE
     * @return ポートタイプ
     */
    private PortType convertePortType(int kind) {
        // Kind 0 maps to FC_CA and kind 1 to FCOE.
        switch (kind) {
        case KIND_FCCA:
            return PortType.FC_CA;
        case KIND_FCOE:
            return PortType.FCOE;
        default:
            break;
        }

        // Any other kind, for example 2, falls through to null.
        return null;
    }

}
