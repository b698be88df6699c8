/*
 * Joins the model's port IDs to the CA and port data read from the storage unit, and answers port
 * lookups, duplicate checks and transfer-rate conversions. Subclasses list the port IDs and turn a
 * PortID into an absolute module ID plus an on-CA port number. Subtracting 0x40 from the module ID
 * gives the 0-origin CA index that every lookup uses. createValidPortMap pairs each listed PortID
 * with the CaInfo and PortInfo at those indices, drops absent or unusable ports and caches the
 * result for the getters and duplicate checks. Writes go through a separately cached
 * DiskInfoAccess.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.TransferRate;
import com.belnonex.storagesystem.micc.data.ISCSINetwork;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.CaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.CaListInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.FcCaPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IscsiPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.SasPortInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CA情報を提供するAPIです。
 * お使いの筐体に対応したCA情報を生成するにはCAInformationFactoryを利用してください
 */
public abstract class CAInformation {
    /**
     * IPアドレス指定のパラメータ指定
     */
    private static final String PARM_IPADDR = "ipaddr";

    /**
     * エイリアス名指定のパラメータ指定
     */
    private static final String PARM_ALIAS = "alias";

    /**
     * iSCSI名指定のパラメータ指定
     */
    private static final String PARM_ISCSI = "iscsi";

    /**
     * Cコマンド：CA書込みのコマンドコード
     */
    public static final int COMMAND_CODE_WRITE_CA = 0x803e;

    /**
     * CAモジュール番号の基準値:<br>
     * [モジュール番号] = [CA番号] + CA_MODULE_ID_BASE
     */
    static final int CA_MODULE_ID_BASE = 0x40;

    /**
     * Device that supplies model data, machine ID and the disk-access connection to every other
     * member; set once at construction.
     */
    private final DeviceInfo _devInfo;

    /**
     * CA list last read from the device; reused until getCaListInformation is called with reNew
     * true.
     */
    private CaListInformation _caListInfo;

    /**
     * Result of createValidPortMap; null until the first build, then replaced only when a rebuild
     * is requested.
     */
    private Map<PortID, PortInfo> _portMap; // key:PortID

    /**
     * Created on the first write by getDiskInfoAccess and reused for later writes; CA list reads
     * do not use it.
     */
    private DiskInfoAccess _diskInfoAccess;

    /**
     * Package-private, so only code in this package, such as CAInformationFactory, can construct a
     * subclass instance.
     */
    CAInformation(DeviceInfo info) {
        this._devInfo = info;
    }

    protected final SupplementInfo getSupplementInfo() {
        // Supplement info carries the CM, CA and port maximums that subclasses use to enumerate
        // port IDs.
        return _devInfo.getModelSupplementInfo().getSupplementInfo();
    }

    protected final ModelInformation getModelInformation() {
        return _devInfo.getModelInformation();
    }

    protected final MachineId getMachineId() {
        return _devInfo.getMachineId();
    }

    /**
     * ポートのタイプを取得します。<br>
     * ポートがiSCSIポートに該当しない場合はnullを返します。
     * @param p PortInfo
     * @return ポートのタイプ
     */
    public static PortType getPortType(PortInfo p) {
        // Returns null for non-iSCSI ports and also for an iSCSI port that is neither a CA nor an
        // RA port; the cast relies on isIscsiPort being checked first.
        PortType result = null;
        if (p.isIscsiPort()) {
            IscsiPortInfo ip = (IscsiPortInfo) p;
            if (ip.isIscsiCaPort()) {
                result = PortType.ISCSI_CA;
            } else if (ip.isIscsiRaPort()) {
                result = PortType.ISCSI_RA;
            }
        }
        return result;
    }

    /**
     * 指定されたポートIDが属しているCA番号を取得します。
     * @param portId ポートID（存在有無は問わない）
     * @return 指定されたポートIDが属しているCA番号
     */
    public int getModuleID(PortID portId) {
        // The subclass module ID has 0x40 subtracted to form the CA index, and it is added back
        // here, so the result equals the subclass module ID; on the three-digit-ID models, ID 123
        // gives 0x41 + 0x20 + 8 = 0x69.
        PortMappingKey key = toPortMappingKey(portId);
        return key.getCaIndex() + CA_MODULE_ID_BASE;
    }

    /**
     * 指定されたポートIDがCAに接続されたポート中何番目のポートに該当するかを取得します。
     * @param portId ポートID（存在有無は問わない）
     * @return 指定されたポートIDがCAに接続されたポート中何番目のポートに該当するか
     */
    public int getPortNoOnCa(PortID portId) {
        // The port index is element 1 of the subclass result; on the three-digit-ID models only
        // bit 0 of the port number remains, so port numbers 1 and 3 both give 1.
        PortMappingKey key = toPortMappingKey(portId);
        return key.getPortIndex();
    }

    /**
     * Builds the key through the subclass translation, while the PortInfo overload reads the
     * module ID stored on the port; isSamePort compares keys from the two sources.
     */
    PortMappingKey toPortMappingKey(PortID portId) {
        int[] caAndPortIndex = toCaAndPortIndex(portId);
        return new PortMappingKey(caAndPortIndex[0], caAndPortIndex[1]);
    }

    PortMappingKey toPortMappingKey(PortInfo portInfo) {
        int[] caAndPortIndex = toCaAndPortIndex(portInfo);
        return new PortMappingKey(caAndPortIndex[0], caAndPortIndex[1]);
    }

    /**
     * Uses the PortInfo's own module ID, which createValidPortMap overwrites with getModuleID of
     * the matching PortID; module ID 0x69 with port number 1 gives CA index 41 and port index 1.
     */
    int[] toCaAndPortIndex(PortInfo portInfo) {
        int[] result = new int[2];
        int caNo = portInfo.getModuleId() - CA_MODULE_ID_BASE;
        result[0] = caNo; // 0-origin
        result[1] = portInfo.getPortNo();
        return result;
    }

    /**
     * Changes the array returned by the subclass in place; each subclass builds a new array on
     * every call.
     */
    int[] toCaAndPortIndex(PortID portId) {
        int[] result = getPortModuleID(portId);
        result[0] = result[0] - CA_MODULE_ID_BASE;
        return result;
    }

    /**
     * Subclasses return a new two-element array: element 0 is the absolute, 0x40-based module ID
     * and element 1 is the port number on that CA.
     */
    abstract int[] getPortModuleID(PortID portId);

    /**
     * ユニット内の全ポートのPortID一覧を返します。
     * @return ユニット内の全ポートのPortID一覧
     * @note ポートモジュールが実装されていないポートに関してもPortIDが存在します。
     */
    public abstract List<PortID> getPortIDList();

    /**
     * Reads through a newly created DiskInfoAccess on first use or when reNew is true; on a
     * NIMException the cached list is left as it was and the error is rethrown as ETLException.
     */
    private CaListInformation getCaListInformation(boolean reNew) throws ETLException {
        MethodName m = new MethodName(this.getClass(), "getCaListInformation");
        if (reNew || _caListInfo == null) {
            // Request object passed to the read; the object that readCaListInformation returns is
            // what gets cached.
            CaListInformation caListInfo = new CaListInformation();
            caListInfo.setSuppressMode(false);
            DiskInfoAccessFactory fac = new DiskInfoAccessFactory();
            DiskInfoAccess dia = fac.create(_devInfo);
            try {
                _caListInfo = dia.readCaListInformation(caListInfo);
            } catch (NIMException e) {
                throw Nim2Etl.toETLException(m, e);
            }
        }
        return _caListInfo;
    }

    /**
     * ユニット内の搭載されている全PortInfoを返します。
     * @return ユニット内の搭載されている全PortInfoのコレクション
     * @throws ETLException
     */
    public List<PortInfo> getAllPortInfo() throws ETLException {
        // Copies the cached map's values into a new list, so the order follows HashMap iteration
        // and not port ID order.
        return new ArrayList<PortInfo>(createValidPortMap().values());
    }

    boolean isPortImplemented(CaInfo caInfo, PortInfo portInfo) {
        // Base rule: a port counts as implemented when its CA module type is non-zero; subclasses
        // can narrow it with is2ndPortOfOnePortModel.
        return caInfo.getCaModuleType() != 0;
    }

    /**
     * ユニット内のiSCSIポート上に搭載されている全IscsiPortInfoを返します。
     * @return ユニット内のiSCSIポート上に搭載されている全IscsiPortInfoのコレクション
     * @throws ETLException
     */
    public List<IscsiPortInfo> getAllIscsiPortInfo() throws ETLException {
        // Filters ports that are already validated, so a port excluded by createValidPortMap never
        // appears here.
        List<PortInfo> portInfoList = getAllPortInfo();
        List<IscsiPortInfo> result = new ArrayList<IscsiPortInfo>(portInfoList.size());
        for (PortInfo p : portInfoList) {
            if (p.isIscsiPort()) {
                result.add((IscsiPortInfo) p);
            }
        }
        return result;
    }

    /**
     * 指定されたポートIDが示すPortInfoを取得します。
     * @param portId
     * @return 指定されたポートIDが示すPortInfo
     * @throws ETLException
     */
    public PortInfo getPortInfo(PortID portId) throws ETLException {
        // Returns null for any PortID the map does not hold; an oc-link port stored under a
        // remapped number is found only by that number.
        return createValidPortMap().get(portId);
    }

    /**
     * 指定されたPortIDに対して、アフィニティグループの番号を返します。<br>
     * ※本メソッドはアフィニティグループに対して存在する操作を行う場合に利用してください。 <br>
     * アフィニティグループの番号は [CAインデックス] * 2 + [ポートインデックス] です。
     * @param portId アフィニティグループの情報を取得したいPortID
     * @return アフィニティグループの番号
     */
    public int getPortAffinityGroupNo(PortID portId) {
        int result;
        PortMappingKey key = toPortMappingKey(portId);
        // For example, CA index 41 and port index 1 give 41 * 2 + 1 = 83.
        result = key.getCaIndex() * 2 + key.getPortIndex();
        return result;
    }

    /**
     * A port passes only if it is one of the five handled kinds; while undefined ports are
     * excluded (the default), it is also rejected for a CM number of 1 or more on single-CM
     * machines, a port number of 1 or more on single-port models, and a raw status of 0.
     */
    private boolean isValidPort(PortID portId, PortInfo portInfo) {
        boolean result = true;
        if ((!portInfo.isFcCaPort()) && (!portInfo.isFcLinkPort()) && (!portInfo.isIscsiPort())
                && (!portInfo.isOcLinkPort()) && (!portInfo.isSasPort())) {
            result = false;
        }
        if (!isIncludeUndefinedPort()) {
            if (getMachineId().isSingleCM() && portId.getCmNo() >= 1) {
                result = false;
            }
            if (getMachineId().isSinglePortModel() && portId.getPortNo() >= 1) {
                result = false;
            }
            if (portInfo.getPortRawStatus() == 0) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns the cached map itself, not a copy, so a caller's changes to it are seen by later
     * lookups.
     */
    public Map<PortID, PortInfo> createValidPortMap() throws ETLException {
        return createValidPortMap(false);
    }

    public Map<PortID, PortInfo> createValidPortMap(boolean isRefresh) throws ETLException {
        // Rebuilt only on first use or when isRefresh is true; otherwise the cached map is
        // returned as it is.
        if (isRefresh || _portMap == null) {
            List<PortID> portIdList = getPortIDList();
            Map<PortID, PortInfo> result = new HashMap<PortID, PortInfo>();
            for (PortID portId : portIdList) {
                PortMappingKey key = toPortMappingKey(portId);
                // With isRefresh true the CA list is read again as well, so the rebuilt map
                // reflects current device data.
                List<CaInfo> caInfoList = getCaListInformation(isRefresh)
                        .getCaInfoList();
                // Skips PortIDs whose CA index lies beyond the list read from the device, e.g. CA
                // index 2 when only two CaInfo entries exist.
                if (caInfoList.size() < key.getCaIndex() + 1) {
                    continue;
                }
                CaInfo caInfo = caInfoList.get(key.getCaIndex());
                // Same bound check for the port index within that CA's port list.
                if (caInfo.getPortInfoList().size() < key.getPortIndex() + 1) {
                    continue;
                }
                PortInfo portInfo = caInfo.getPortInfoList().get(
                        key.getPortIndex());
                // Null entries and ports rejected by isValidPort or isPortImplemented are left
                // out, so getPort returns null for them.
                if (portInfo == null || !isValidPort(portId, portInfo)) {
                    continue;
                }
                if (!isPortImplemented(caInfo, portInfo)) {
                    continue;
                }
                // Writes the module ID and CA module type onto the PortInfo object itself;
                // toPortMappingKey(PortInfo), and through it isSamePort, later reads this module
                // ID.
                portInfo.setModuleId(getModuleID(portId));
                portInfo.setCaModuleType(caInfo.getCaModuleType());
                //コンセントレータリンクポートの場合はポート番号を適正に変換
                if (portInfo.isOcLinkPort()) {
                    // Oc-link port numbers 1 and 3 are dropped, number 2 is stored under port
                    // number 1, and number 0 keeps its ID; the module ID above was already set
                    // from the unchanged PortID.
                    int portNo = portId.getPortNo();
                    //コンセントレータリンクモジュール無し0001 or 0101 or 0100
                    if (portNo == 1 || portNo == 3) {
                        continue;
                    } else if (portNo == 2) {
                        //コンセントレータリンクモジュール有り0010 ポート番号は1 なので補正その他はそのまま
                        portId = portId.setPortNo(1);
                    }
                }
                // 1PORT SAS branchのEXN ポートは外向きポートのみが実装するのでそれ以外は排除。
                if (portInfo.isSasPort() && portId.getPortNo() == 1) {
                    // SAS ports with port number 1 are excluded; this test sees portId after any
                    // oc-link remapping.
                    continue;
                }
                // The key is the possibly remapped PortID, and put replaces any earlier entry with
                // an equal key.
                result.put(portId, portInfo);
            }
            // The cache is replaced only after the whole loop finishes; an ETLException from the
            // CA read leaves the previous map in place.
            _portMap = result;
        }
        return _portMap;
    }

    /**
     * iSCSIポートのチェックを行います。
     * @param networkInfo ISCSIネットワーク情報
     * @param newPortInfo 設定するポート情報
     * @param machineInfo　機器情報
     * @throws ETLException
     */
    public void checkDuplication(ISCSINetwork networkInfo, IscsiPortInfo newPortInfo, MachineInfoAccess machineInfo)
            throws ETLException {
        MethodName method = new MethodName(this.getClass(), "checkDuplication");
        // Nothing is checked when neither an IP address nor an iSCSI name is given, including when
        // networkInfo is null.
        if (isIscsiIPAddressAndISCSINameNull(networkInfo)) {
            return;
        }

        // Compares only against the validated iSCSI ports held in the cached map.
        List<IscsiPortInfo> allIscsiPorts = getAllIscsiPortInfo();

        String newIscsiName = networkInfo.getISCSIName();
        InetAddress newIPAddress = networkInfo.getIPAddress() == null ? null : networkInfo.getIPAddress()
                .getIpAddress();
        String machineIscsiMame;
        try {
            // The machine's own iSCSI name is exempt from the name check below, so several ports
            // may share it.
            machineIscsiMame = machineInfo.getMachineId().getIScsiName();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(method, e);
        }


        // Key built from the module ID and port number on newPortInfo; the port with the same key
        // is never compared with itself.
        PortMappingKey newPortKey = toPortMappingKey(newPortInfo);

        for (IscsiPortInfo otherPort : allIscsiPorts) {
            String otherISCSIName = otherPort.getName();
            InetAddress otherIPAddress = otherPort.getIscsiIpAddress();

            if (isSamePort(newPortKey, otherPort)) {
                // 対象ポートと比較ポートが同じ場合は本チェックスキップ
                continue;
            }

            // The IP match is tested first and takes precedence over a name match; a null new IP
            // never matches, so in that case only the name is compared.
            if (otherIPAddress.equals(newIPAddress)) {
                StxsLogManager.getInstance().severe(method, "IP Address is duplicated. specified IP Address[" + newIPAddress + "], other IP Address[" + otherIPAddress + "], otherPortInfo[" + otherPort + "]");
                throw MsgCode2Exception.toException(method, MsgCode.CD_4134, new Object[] {PARM_IPADDR, newIPAddress.getHostAddress()});
            } else if (otherISCSIName.equals(newIscsiName)) {
                // A name match fails the check only when the new name differs from the machine's
                // iSCSI name; a null new name never matches.
                if (!machineIscsiMame.equals(newIscsiName)) {
                    // iSCSI名チェックを実施(筐体デフォルトiSCSI名と同一のものは除く）
                    StxsLogManager.getInstance().severe(method, "iSCSI Name is duplicated. specified iSCSIName[" + newIscsiName + "], other iSCSI Name[" + otherISCSIName + "], mathine iSCSIName[" + machineIscsiMame + "], otherPortInfo[" + otherPort + "]");
                    throw MsgCode2Exception.toException(method, MsgCode.CD_4134, new Object[] {PARM_ISCSI, newIscsiName});
                }
            }
        }
    }

    /**
     * iSCSIポートのエイリアス名チェックを行います。
     * @param aiasName エイリアス名
     * @param newPortInfo 設定するポート情報
     * @throws ETLException
     */
    public void checkAliasDuplication(String aiasName, IscsiPortInfo newPortInfo) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "checkAliasDuplication");

        if (aiasName == null || aiasName.length() == 0) {
            // エイリアス名が未設定の場合は重複はありえない
            return;
        }

        // Unlike checkDuplication, no name is exempt: any other validated iSCSI port with an equal
        // alias raises CD_4134 with the alias parameter.
        List<IscsiPortInfo> allIscsiPorts = getAllIscsiPortInfo();

        PortMappingKey newPortKey = toPortMappingKey(newPortInfo);
        for (IscsiPortInfo otherPort : allIscsiPorts) {
            String otherAliasName = otherPort.getAliasName();

            // 対象ポートと比較ポートが同じ場合は本チェックスキップ
            if (isSamePort(newPortKey, otherPort)) {
                continue;
            }

            // 他のポートで同じエイリアス名が使用されているかを確認
            if (aiasName.equals(otherAliasName)) {

                // ここまで来て同じエイリアス名を設定しようとしている場合は異常
                throw MsgCode2Exception.toException(method, MsgCode.CD_4134, new Object[] {PARM_ALIAS,
                    aiasName});
            }
        }
        return;
    }

    /**
     * 与えられたポートキーと生成されたポートインフォが同一ポートを示すか判定します。
     * @param newPortKey ポートキー
     * @param otherPort 判定対象のポートインフォ
     * @return 同一ポートの場合はtrue
     */
    boolean isSamePort(PortMappingKey newPortKey, PortInfo otherPort) {
        // Two ports are the same when their CA index and port index match, whatever the object
        // identity.
        return newPortKey.equals(toPortMappingKey(otherPort));
    }

    /**
     * 1PORTモデルの2ポート目（PortID:x1）であるかを判定します。
     * @param caInfo CA情報
     * @param portInfo ポート情報
     * @return 1PORTモデルの2ポート目の場合はtrue
     */
    boolean is2ndPortOfOnePortModel(CaInfo caInfo, PortInfo portInfo) {
        boolean result = false;
        // 1PORT CA or 1PORT FC CAの場合、PortNo=0のみが実装されているとする。
        if (portInfo.isIscsiPort() || portInfo.isFcCaPort()) {
            // Only iSCSI and FC CA ports qualify; port index 1 is treated as a missing second port
            // when the CA module type has no bit of mask 0x30 set, e.g. type 0x01 qualifies and
            // 0x11 does not.
            if (toPortMappingKey(portInfo).getPortIndex() == 1
                    && (caInfo.getCaModuleType() & 0x30) == 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * iSCSIネットワーク情報にIPAddress,iSCSINameのいずれかが含まれているかを判定します。<br>
     * NWインストールの判定で用いています。
     * @param networkInfo ISCSIネットワーク情報
     * @return IPAddress,iSCSINameのいずれも指定されていない場合はtrue;
     */
    static boolean isIscsiIPAddressAndISCSINameNull(ISCSINetwork networkInfo) {
        if (networkInfo == null) {
            return true;
        }
        // True when the IP is absent (the wrapper or the wrapped address is null) and the iSCSI
        // name is null; an empty name counts as given.
        return (networkInfo.getIPAddress() == null || networkInfo.getIPAddress().getIpAddress() == null)
                && networkInfo.getISCSIName() == null;
    }

    /**
     * 指定された伝送速度が指定されたポートタイプで指定可能かどうかを判定します。
     * @param rate 伝送速度
     * @param type ポートタイプ
     * @return 指定された伝送速度が指定されたポートタイプで指定可能の場合はtrue、そうでない場合はfalse
     * @throws IllegalArgumentException 不正な値が与えられた場合 null時も例外
     * @see PortType
     * @see TransferRate
     */
    public boolean canSpecify(TransferRate rate, PortType type) {
        // Any type other than ISCSI_CA or ISCSI_RA, null included, throws
        // IllegalArgumentException; subclasses may widen the accepted rates by overriding.
        boolean result = false;
        if (PortType.ISCSI_CA.equals(type)) {
            if (rate.equals(TransferRate.TR_1000_AUTO)) {
                result = true;
            }
        } else if (PortType.ISCSI_RA.equals(type)) {
            if ((rate.equals(TransferRate.TR_1000_AUTO)) || (rate.equals(TransferRate.TR_100_AUTO))) {
                result = true;
            }
        } else {
            throw new IllegalArgumentException("Invalid portType. portType=" + type);
        }
        return result;
    }

    /**
     * iSCSIポートの転送速度を取得します。
     * @param portInfo iSCSIポートの情報
     * @return iSCSIポートの転送速度
     * @see TransferRate
     */
    public static TransferRate getTransferRate(IscsiPortInfo portInfo) {
        TransferRate result;
        int transferRate = portInfo.getTransferRate();

        // Device codes 0, 2, 3, 4 and 255 map to named rates; any other code yields
        // createUnknown() instead of an exception.
        if (0 == transferRate) {
            result = TransferRate.TR_1000_AUTO;
        } else if (2 == transferRate) {
            result = TransferRate.TR_100_AUTO;
        } else if (255 == transferRate) {
            result = TransferRate.TR_AUTO;
        } else if (3 == transferRate) {
            result = TransferRate.TR_1000_FULL;
        } else if (4 == transferRate) {
            result = TransferRate.TR_100_FULL;
        } else {
            result = TransferRate.createUnknown();
        }

        return result;
    }

    /**
     * ポートの転送速度コードを取得します。
     * @param rate ポートの転送速度
     * @return ポートの転送速度コード
     * @see TransferRate
     */
    public static int getTransferRate(TransferRate rate) {
        int result;

        // Inverse of the code mapping above, e.g. TR_AUTO gives 255; any rate equal to none of the
        // five named rates throws IllegalArgumentException.
        if (TransferRate.TR_1000_AUTO.equals(rate)) {
            result = 0;
        } else if (TransferRate.TR_1000_FULL.equals(rate)) {
            result = 3;
        } else if (TransferRate.TR_100_AUTO.equals(rate)) {
            result = 2;
        } else if (TransferRate.TR_100_FULL.equals(rate)) {
            result = 4;
        } else if (TransferRate.TR_AUTO.equals(rate)) {
            result = 255;
        } else {
            throw new IllegalArgumentException("Unknown TransferRate. rate=" + rate);
        }
        return result;
    }


    /**
     * 指定されたPortIDに対応するポートを取得します。
     * @param portId ポートID
     * @return ポート（存在しない場合はnull）
     * @throws ETLException データ読み込み時にエラーが発生した場合
     * @see PortInfo
     */
    public PortInfo getPort(PortID portId) throws ETLException {
        // Same lookup as getPortInfo; null means the PortID is not in the validated map.
        return createValidPortMap().get(portId);
    }

    /**
     * 指定されたPortIDに対応するFCポートを取得します。
     * @param portId ポートID
     * @return FCポート
     * @throws ETLException 指定されたポートが存在しない場合 データ読み込み時にエラーが発生した場合
     *         指定されたFCポートのモードがunspecified/invalidである場合
     * @see FcCaPortInfo
     */
    public FcCaPortInfo getFcPort(PortID portId) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "getFcPort");
        FcCaPortInfo result = null;

        PortInfo portInfo = getPort(portId);

        // An absent port raises CD_4102; a port that is not an FC CA port, or whose RA mode is
        // outside 0 to 3, raises the unsupported-port-type error.
        if (portInfo == null) {
            throw MsgCode2Exception.toException(method, MsgCode.CD_4102, new Object[] {portId});
        }

        if (!portInfo.isFcCaPort()) {
            throw MsgCode2Exception.unsupportedPortType(portId);
        }

        result = (FcCaPortInfo) portInfo;

        switch (result.getRaMode()) {
        case 0: // CA
        case 1: // RA
        case 2: // CREEK
        case 3: // TL
            break;
        default:
            throw MsgCode2Exception.unsupportedPortType(portId);
        }

        return result;
    }

    /**
     * 指定されたPortIDに対応するFCCAポートを取得します。
     * @param portId ポートID
     * @return FCCAポート
     * @throws ETLException 指定されたポートが存在しない場合 データ読み込み時にエラーが発生した場合
     *         指定されたFCポートのモードが RA /unspecified/ TL / CREEK/ invalidである場合
     * @see FcCaPortInfo
     */
    public FcCaPortInfo getFcCaPort(PortID portId) throws ETLException {
        FcCaPortInfo result = getFcPort(portId);

        // Of the modes getFcPort accepts, only mode 0 passes here.
        if (result.getRaMode() != 0) {
            throw MsgCode2Exception.unsupportedPortType(portId);
        }

        return result;
    }
    /**
     * 指定されたPortIDに対応するFCRAポートを取得します。
     * @param portId ポートID
     * @return FCRAポート
     * @throws ETLException 指定されたポートが存在しない場合 データ読み込み時にエラーが発生した場合
     *         指定されたFCポートのモードが unspecified / CA / invalidである場合
     * @see FcCaPortInfo
     */
    public FcCaPortInfo getFcRaPort(PortID portId) throws ETLException {
        FcCaPortInfo result = getFcPort(portId);

        // Accepts modes 1 to 3, so mode 0, which getFcPort allows, is rejected here.
        switch (result.getRaMode()) {
        case 1: // RA
        case 2: // CREEK
        case 3: // TL
            break;
        default:
            throw MsgCode2Exception.unsupportedPortType(portId);
        }

        return result;
    }

    /**
     * 指定されたPortIDに対応するSASポートを取得します。
     * @param portId ポートID
     * @return SASポート
     * @throws ETLException 指定されたポートが存在しない場合 データ読み込み時にエラーが発生した場合
     * @see SasPortInfo
     */
    public SasPortInfo getSasPort(PortID portId) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "getSasPort");
        SasPortInfo result = null;

        PortInfo portInfo = getPort(portId);

        if (portInfo == null) {
            throw MsgCode2Exception.toException(method, MsgCode.CD_4102, new Object[] {portId});
        }

        if (!portInfo.isSasPort()) {
            throw MsgCode2Exception.unsupportedPortType(portId);
        }

        result = (SasPortInfo) portInfo;

        return result;
    }

    /**
     * CA書込みを実行します。
     * @param cmd CA書込みの対象ポートリスト
     * @throws ETLException データ書込みに失敗した場合
     * @see PortInfo
     */
    public void writeCaInfo(List<PortInfo> cmd) throws ETLException {
        MethodName m = new MethodName(this.getClass(), "writeCaInfo");
        try {
            // A NIMException is rethrown as ETLException; the write does not refresh the cached CA
            // list or port map, so call createValidPortMap(true) to see new values.
            getDiskInfoAccess().writeCaInfo(cmd);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(m, e);
        }
    }

    private DiskInfoAccess getDiskInfoAccess() {
        if (_diskInfoAccess == null) {
            _diskInfoAccess = new DiskInfoAccessFactory().create(_devInfo);
        }
        return _diskInfoAccess;
    }

    /**
     * Value key of a 0-origin CA index and port index; equality and hashing use both fields, and
     * the private constructor means instances come only from toPortMappingKey in this file.
     */
    public static class PortMappingKey {
        private final int _caIndex;

        private final int _portIndex;

        private PortMappingKey(int caIndex, int portIndex) {
            this._caIndex = caIndex;
            this._portIndex = portIndex;
        }

        /**
         * このインスタンスが指定されたオブジェクトと等しいかを返します。
         * @param o このインスタンスと比較するオブジェクト
         * @return このインスタンスが指定されたオブジェクトと等しければtrue
         * @implNote 以下の場合にこのインスタンスとオブジェクトが等しい：
         *        - objectが 本クラスのインスタンスである
         *        - CAモジュール番号、ポートインデックスがそれぞれ等しい
         */
        @Override
        public boolean equals(Object o) {
            boolean result;
            if (!(o instanceof PortMappingKey)) {
                result = false;
            } else {
                PortMappingKey key = (PortMappingKey)o;
                result = (key._caIndex == this._caIndex) && (key._portIndex == this._portIndex);
            }
            return result;
        }

        /**
         * このインスタンスのハッシュコードを返します。
         * @return このインスタンスと正の相関を持つハッシュコード
         */
        @Override
        public int hashCode() {
            // Shifts the CA index left by 8 bits before adding the port index, e.g. CA 41 and port
            // 1 give 10497; equal keys always hash equally.
            return (_caIndex << 8) + _portIndex;
        }

        /**
         * CAモジュール番号を返します。<br>
         * 本クラスのCAモジュール番号は0-originです。
         * @return CAモジュール番号（0-origin）
         */
        public int getCaIndex() {
            return _caIndex;
        }

        /**
         * ポートインデックスを返します。
         * @return ポートインデックス（0-origin）
         */
        public int getPortIndex() {
            return _portIndex;
        }

        /**
         * 本インスタンスのデバッグ用文字列を返します。
         * @return 本インスタンスのデバッグ用文字列
         */
        @Override
        public String toString() {

            StringBuilder sb = new StringBuilder();
            sb.append("CAIndex=[");
            sb.append(_caIndex);
            sb.append("], PortIndex=[");
            sb.append(_portIndex);
            sb.append("]");

            return sb.toString();
        }

    }

    /**
     * Defaults to false; while false, isValidPort applies its CM-number, port-number and
     * raw-status exclusions.
     */
    private boolean includeUndefinedPort = false;

    boolean isIncludeUndefinedPort() {
        return includeUndefinedPort;
    }

    /**
     * 初期状態にあるポートを包含します。<br>
     * 本APIは真偽値でデフォルトの挙動を変更するものであるため、2つの引数で明示的にデフォルトに戻すことは考慮しません。
     * true を指定した場合、未定義のポートを包含するのみではく MC要求のない1PORTモデルの2つ目のポートも包含します。
     */
    public void setIncludeUndefinedPort(boolean includeUndefinedPort) {
        // Affects only maps built afterwards; a map that is already cached keeps its contents
        // until createValidPortMap(true) is called.
        this.includeUndefinedPort = includeUndefinedPort;
    }
}
