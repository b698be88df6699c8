/*
 * Lists remote copy paths and, for one remote box, builds detailed per-port path information. Both
 * entry points create the model's utilities, require REC support and the AdvancedCopy license, and
 * read the remote path info. The detail path also requires a registered box ID and fetches FRA
 * path conditions for that box. It then decodes each connection map's bit fields into RaPathInfo
 * entries, matching decoded slots to local ports through the Port and CopyPath keys. Subclasses
 * supply the model-specific parts: the detail header, how FRA conditions are keyed by CopyPath,
 * and path multiplicity.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ConnectionException;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.action.RECNimConverter;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.RECPathType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaPathInfo;
import com.belnonex.storagesystem.micc.data.RemoteCopyPath;
import com.belnonex.storagesystem.micc.data.RemoteCopyPathDetailInfo;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.data.FRAPathCondition;
import com.belnonex.storagesystem.micc.nim.copy.data.FRAPathConditionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RECMapTable;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AdvancedCommand内部で参照・制御可能な遠隔複写パス情報一覧取得アクション。
 * 各AdvancedCommand機種に対応するクラスは本クラスのサブクラスとして作成される。
 *
 */
public abstract class AbstractAdvancedCopyVisibleRemoteCopyPathAction extends BaseAction implements
        AdvancedCopyVisibleRemoteCopyPathAction {

    private static final String PARAM_BOX_ID = "boxid";
    /**
     * Module ID of the first slot that a connection-map bit decodes to; setRaPathInfo adds 16 for
     * each connection-map word plus half of the reversed bit index.
     */
    private static final int CA_MODULE_ID_BASE = 64; // 0x000040
    /**
     * Each remote path table yields one RemoteCopyPath, added to the result before its fields are
     * filled. Only paths whose converted type is SWITCHED also get line speed, compression ratio,
     * round trip time and multiplicity; the rest keep just box ID and path type.
     */
    @Override
    public List<RemoteCopyPath> visibleRemoteCopyPath() throws ETLException {

        // インスタンスファクトリを生成
        DeviceInfo deviceInfo = getDeviceInfo();
        AdvancedCopyUtilities util = new AdvancedCopyUtilitiesFactory(deviceInfo).createInstance();

        // 実行前条件確認
        requiredConditions(util);

        List<RemoteCopyPath> remoteCopyPathList = new ArrayList<RemoteCopyPath>();

        RECNimConverter converter = util.getRECNimConverter();

        RemotePathInfo remotePathInfo = util.getRemotePathInfo();
        List<RemotePathTable> remotePathTableList = remotePathInfo.getRemotePathTableList();
        for (RemotePathTable remotePathTable : remotePathTableList) {
            RemoteCopyPath remoteCopyPath = new RemoteCopyPath();
            remoteCopyPathList.add(remoteCopyPath);

            remoteCopyPath.setRemoteBoxID(remotePathTable.getBoxId());
            remoteCopyPath.setPathType(converter.getRECPathType(remotePathTable.getConnectMode()));
            if (!RECPathType.SWITCHED.equals(remoteCopyPath.getPathType())) {
                continue;
            }

            // switchedの場合だけ下記の情報も含める
            remoteCopyPath.setLineSpeed(PositiveInt.valueOf(remotePathTable.getLinkSpeed()));
            remoteCopyPath.setCompressionRatio(PositiveInt.valueOf(remotePathTable.getCopyRatio()));
            remoteCopyPath.setRoundTripTime(PositiveInt.valueOf(remotePathTable.getDelayTime()));
            copyMultiplicity(remotePathTable, remoteCopyPath);
        }

        return remoteCopyPathList;
    }

    /**
     * Preconditions and the boxId check come before any device read. Registration is checked
     * against the same RemotePathInfo that later supplies the map tables and the path table, so an
     * unknown box ID fails with CD_4154 before FRA conditions are queried.
     */
    @Override
    public RemoteCopyPathDetailInfo visibleDetailRemoteCopyPath(String boxId) throws ETLException {
        // インスタンスファクトリを生成
        DeviceInfo deviceInfo = getDeviceInfo();
        AdvancedCopyUtilities util = new AdvancedCopyUtilitiesFactory(deviceInfo).createInstance();

        // 実行前条件確認
        requiredConditions(util);

        // パラメータ確認
        checkParemeters(boxId);

        RemotePathInfo remotePathInfo = util.getRemotePathInfo();

        // 指定されたboxIDが登録されているかどうかの確認
        registeredBoxId(boxId, util, remotePathInfo);

        Map<PositiveInt, RECMapTable> mapTableMap = getMapTableMap(remotePathInfo);

        RemotePathTable remotePathTable = util.getRemotePathTable(boxId, remotePathInfo);
        FRAPathConditionInfo fraPathConditionInfo = getFRAPathCondition(boxId, util);

        RemoteCopyPathDetailInfo remoteCopyPathDetailInfo = new RemoteCopyPathDetailInfo();
        // 遠隔複写パス情報を設定
        setRemoteCopyPathDetailInfo(util.getRECNimConverter(), remoteCopyPathDetailInfo,
                remotePathInfo, remotePathTable);
        // パス情報リストを設定
        setRaPathInfo(util, remoteCopyPathDetailInfo, remotePathTable, mapTableMap,
                fraPathConditionInfo);

        return remoteCopyPathDetailInfo;
    }

    private void requiredConditions(AdvancedCopyUtilities util) throws ETLException {
        // AdvancedCopyサポートモデル以外が指定された場合、またはAdvanceCopyライセンスがインストールされていない場合エラーとする
        util.requiredRECSupportModel();
        util.requiredAdvancedCopyLicense();

    }

    /**
     * Delegates the required-value check to ParameterUtilities, reporting the parameter under the
     * name boxid.
     */
    private void checkParemeters(String boxId) throws ETLException {
        // パラメータ確認
        // boxIDは省略を許さない
        ParameterUtilities paramUtil = ParameterUtilities.getInstance();

        paramUtil.checkRequiredParam(PARAM_BOX_ID, boxId);

    }

    private void registeredBoxId(String boxId, AdvancedCopyUtilities util,
            RemotePathInfo remotePathInfo) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "registeredBoxId");

        // The error message carries both the parameter name and the rejected box ID.
        if (!util.isRemoteBoxIdRegistered(boxId, remotePathInfo)) {
            throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4154,
                    new Object[] { PARAM_BOX_ID, boxId });
        }
    }

    /**
     * 「遠隔複写パス情報」をセットする。
     *
     * @throws ETLException
     *             内部エラー
     */
    protected abstract void setRemoteCopyPathDetailInfo(RECNimConverter converter,
            RemoteCopyPathDetailInfo remoteCopyPathDetailInfo, RemotePathInfo remotePathInfo,
            RemotePathTable remotePathTable) throws ETLException;

    /**
     * 「パス情報リスト」をセットする。
     *
     * @throws ETLException
     *             内部エラー
     */
    private void setRaPathInfo(AdvancedCopyUtilities util,
            RemoteCopyPathDetailInfo remoteCopyPathDetailInfo, RemotePathTable remotePathTable,
            Map<PositiveInt, RECMapTable> mapTableMap, FRAPathConditionInfo fraPathConditionInfo)
            throws ETLException {

        Map<CopyPath, FRAPathCondition> fraPathConditionMap = getFRAPathConditionMap(fraPathConditionInfo);

        Map<Port, PortID> localPortIDMap = getLocalPortIDMap();

        // Each map-info entry is an index into the map table list (see getMapTableMap); entries
        // equal to 0xFFFF are skipped and produce no RaPathInfo.
        for (int connectionMapNo : remotePathTable.getMapInfo()) {
            if (0xFFFF == connectionMapNo) {
                continue;
            }

            RECMapTable recMapTable = mapTableMap.get(PositiveInt.valueOf(connectionMapNo));
            // Four 32-bit connection map words are scanned bit by bit, and each set bit produces
            // one RaPathInfo, so words with three bits set in total yield three entries.
            int[] connectionMaps = new int[] { recMapTable.getConnectionMap1(),
                    recMapTable.getConnectionMap2(), recMapTable.getConnectionMap3(),
                    recMapTable.getConnectionMap4() };
            for (int i = 0; i < connectionMaps.length; i++) {
                int connectionMap = connectionMaps[i];
                for (int right = 0; right < 32; right++) {
                    boolean isEnable = ((connectionMap >>> right) & 0x1) != 0;
                    if (!isEnable) {
                        continue;
                    }

                    RaPathInfo raPathInfo = new RaPathInfo();
                    remoteCopyPathDetailInfo.addRaPathInfoList(raPathInfo);
                    // Slot = 0x40+16*i+[(32-right-1)/2]
                    // PortNo = 1-right%2
                    int moduleID = CA_MODULE_ID_BASE + 16 * i + (31 - right) / 2;
                    int portNo = 1 - (right) % 2;

                    Port port = new Port(moduleID, portNo);

                    CopyPath copyPath = new CopyPath(connectionMapNo, port);

                    // A path with no FRA condition entry uses a new FRAPathCondition, so its
                    // status comes from that object's initial state.
                    FRAPathCondition fraPathCondition = null;
                    if (fraPathConditionMap.containsKey(copyPath)) {
                        fraPathCondition = fraPathConditionMap.get(copyPath);
                    } else {
                        fraPathCondition = new FRAPathCondition();
                    }

                    // Looked up by equal module ID and port number against the device's CA
                    // information; a decoded port with no match sets a null local port ID.
                    raPathInfo.setLocalPortID(localPortIDMap.get(port));
                    // Every RaPathInfo from the same map table shares its CA type, WWN and iSCSI
                    // settings; only the local port and path status differ per bit.
                    raPathInfo.setCaType(util.getRECNimConverter().getPortType(
                            recMapTable.getCaType()));
                    raPathInfo.setRemotePortWwn(recMapTable.getWwn());
                    raPathInfo.setIscsiName(recMapTable.getIscsiName());
                    raPathInfo.setIscsiIpAddress(recMapTable.getIpAddrss());
                    raPathInfo.setIscsiUserName(recMapTable.getUsername());
                    raPathInfo.setIscsiPassword(recMapTable.getPassword());
                    raPathInfo.setIscsiAliasName(recMapTable.getAliasName());
                    raPathInfo.setPathStatus(PositiveInt.valueOf(fraPathCondition.getStatus()));
                }
            }
        }
    }

    /**
     * Keys are list positions, so map table i is found with connection map number i.
     */
    private Map<PositiveInt, RECMapTable> getMapTableMap(RemotePathInfo remotePathInfo) {

        List<RECMapTable> mapTableList = remotePathInfo.getMapTableList();
        Map<PositiveInt, RECMapTable> map = new HashMap<PositiveInt, RECMapTable>();
        for (int i = 0; i < mapTableList.size(); i++) {
            map.put(PositiveInt.valueOf(i), mapTableList.get(i));
        }
        return map;
    }

    /**
     * Device access errors (NIMException) are rethrown as ETLException tagged with this method's
     * name.
     */
    private FRAPathConditionInfo getFRAPathCondition(String boxId, AdvancedCopyUtilities util)
            throws ConnectionException {
        MethodName methodName = new MethodName(getClass(), "getFRAPathCondition");
        CopyInfoAccess access = util.getCopyInfoAccess();
        FRAPathConditionInfo info = null;
        try {
            info = access.checkFRAPathCondition(boxId);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
        return info;
    }

    /**
     * FRA機能パス状態テーブルから、特定のboxIdの情報を抜粋する。
     */
    protected abstract Map<CopyPath, FRAPathCondition> getFRAPathConditionMap(
            FRAPathConditionInfo fraPathConditionInfo);

    /**
     * Builds a reverse lookup from (module ID, port number on CA) to PortID for every port the CA
     * information lists, so that decoded bit positions can be matched to port IDs; if two PortIDs
     * share a module and port, the later one wins.
     */
    private Map<Port, PortID> getLocalPortIDMap() throws ETLException {

        Map<Port, PortID> map = new HashMap<Port, PortID>();

        CAInformation caInformation = CAInformationFactory.getInstance().create(getDeviceInfo());
        List<PortID> portIDList = caInformation.getPortIDList();
        for (PortID portID : portIDList) {
            int moduleID = caInformation.getModuleID(portID);
            int portNo = caInformation.getPortNoOnCa(portID);

            map.put(new Port(moduleID, portNo), portID);
        }

        return map;
    }

    /**
     * 「遠隔複写パス多重度」を登録する。
     *
     * @param remotePathTable
     *            リモートパスのテーブル
     * @param remoteCopyPath
     *            リモートコピーのパス
     * @exception ETLException
     *                ETL例外
     */
    protected abstract void copyMultiplicity(RemotePathTable remotePathTable,
            RemoteCopyPath remoteCopyPath) throws ETLException;

    /**
     * Map key pairing a connection map number with a local port. hashCode uses only the map
     * number, which stays consistent with equals because equal keys share it; keys that differ
     * only by port fall into the same bucket and are told apart by equals.
     */
    protected static class CopyPath {
        private int _remoteMapInfo;

        private Port _localPort;

        public CopyPath(int remoteMapInfo, Port localPort) {
            super();
            this._remoteMapInfo = remoteMapInfo;
            this._localPort = localPort;
        }

        @Override
        public int hashCode() {
            return _remoteMapInfo;
        }

        @Override
        public boolean equals(Object obj) {
            // instanceof also rejects null, so comparing against null returns false.
            if (!(obj instanceof CopyPath)) {
                return false;
            }

            CopyPath comparator = (CopyPath) obj;
            if (_remoteMapInfo == comparator.getRemoteMapInfo()
                    && _localPort.equals(comparator.getLocalPort())) {
                return true;
            } else {
                return false;
            }
        }

        public int getRemoteMapInfo() {
            return _remoteMapInfo;
        }

        public Port getLocalPort() {
            return _localPort;
        }
    }

    /**
     * Key of module ID and port number. Equality needs both, while the hash is the module ID
     * alone, so the two ports of one module hash alike.
     */
    protected static class Port {
        private int _moduleId;

        private int _portNo;

        public Port(int moduleId, int portNo) {
            super();
            this._moduleId = moduleId;
            this._portNo = portNo;
        }

        @Override
        public int hashCode() {
            return _moduleId;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Port)) {
                return false;
            }

            Port comparator = (Port) obj;
            if (_moduleId == comparator.getModuleId() && _portNo == comparator.getPortNo()) {
                return true;
            } else {
                return false;
            }
        }

        public int getModuleId() {
            return _moduleId;
        }

        public int getPortNo() {
            return _portNo;
        }
    }

}
