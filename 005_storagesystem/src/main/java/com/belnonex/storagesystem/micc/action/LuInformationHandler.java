/*
 * Reads every LU of one device once, in the constructor, and keeps the result as a map keyed by
 * LUN. The check methods look up that map and throw an ETLException with a message code when a
 * condition fails. The query methods return data from the same map. The encryption and SDP-support
 * checks also use the model data in DeviceInfo, and only the Orcaj branch reads the device again,
 * to get the firmware version. The map is never reloaded, so LUs created or deleted after
 * construction are not seen until a new handler is built.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.DeletionMode;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.RluAreaInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.EcInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.FlashFirmwareVersion;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelInformation;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * RGuard用LU情報へアクセスするクラスです。
 */
public class LuInformationHandler {

    /**
     * Flag texts returned by getReservedDeletion: "Yes" for a reserved deletion and an empty
     * string for the invalid value.
     */
    private static final String DELETION_RESERVED = "Yes"; //$NON-NLS-1$
    private static final String DELETION_INVALID = ""; //$NON-NLS-1$

    /**
     * Orcaj firmware thresholds: SDP is supported when the version is above 10, or is 10 with a
     * level of at least 70. So V10L70 and V11L0 pass, and V10L69 fails.
     */
    private static final int VERSION_SDP_SUPPORTED_IN_ORCAJ = 10;
    private static final int LEVEL_SDP_SUPPORTED_IN_ORCAJ = 70;

    /**
     * Maps the raw deletion-reserve flag to display text: 1 gives "Yes" and 255 gives "". It is
     * filled once in the static block and only read afterwards.
     */
    private static final Map<Integer, String> RESERVED_DELETION_MAP = new HashMap<Integer, String>();
    static {
        RESERVED_DELETION_MAP.put(Integer.valueOf(1), DELETION_RESERVED);
        RESERVED_DELETION_MAP.put(Integer.valueOf(255), DELETION_INVALID);
    }

    /**
     * Snapshot keyed by boxed LUN. Every lookup depends on its Integer keys, so both
     * PositiveInt.toInteger and autoboxed int lookups must produce the same key.
     */
    private Map<Integer, LuInfo> _mapLuInfo;
    /**
     * Kept whole so that the used SLU and OLU number sets come from the same read as the LU map.
     */
    private LuInformation _luInformation;
    private DeviceInfo _deviceInfo;

    /**
     * コンストラクタです。
     * @param deviceInfo ディバイス情報
     * @throws ETLException ETLで例外が発生した場合
     */
    public LuInformationHandler(DeviceInfo deviceInfo) throws ETLException {
        // Passed to Nim2Etl so the converted exception names the constructor as its origin.
        MethodName methodName = new MethodName(getClass(), "<init>"); //$NON-NLS-1$
        this._deviceInfo = deviceInfo;
        try {
            // The only device read for LU data. A NIMException is rethrown as an ETLException, so
            // no handler exists without a loaded map.
            LuInformation luInformation = new DiskInfoAccessFactory().create(deviceInfo).readAllLuInformation();
            this._luInformation = luInformation;
            this._mapLuInfo = luInformation.getLuInfoMap();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }

    /**
     * LUの存在チェックをします。
     *
     * @param lunNo LUN
     * @throws ETLException LUが存在しない場合
     */
    public void checkExistance(PositiveInt lunNo) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkExistance"); //$NON-NLS-1$
        // Throws CD_4042 with the LUN as a plain Integer. checkVolumeExist makes the same test but
        // reports a different code and different arguments.
        if (!exists(lunNo)) {
            throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4042, Integer.valueOf(lunNo.intValue()));
        }
    }

    /**
     * RGuard専用SDPVの存在チェックをします。
     *
     * @param lunNo LUN
     * @param volumeName Volume名
     * @throws ETLException RGuard専用SDPVが存在しない場合
     */
    public void checkVolumeExist(PositiveInt lunNo, String volumeName) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkVolumeExist"); //$NON-NLS-1$
        // Same existence test as checkExistance, but reports CD_4108 with the volume name first
        // and the PositiveInt LUN second.
        if (!exists(lunNo)) {
            throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4108, volumeName, lunNo);
        }
    }

    /**
     * LUの存在有無を判定します。
     *
     * @param lunNo LUN
     * @return true：存在する, false：存在しない
     */
    public boolean exists(PositiveInt lunNo) {
        // True only when the LUN is a key of the snapshot taken at construction.
        return this._mapLuInfo.containsKey(lunNo.toInteger());
    }

    /**
     * SDPVの存在チェックをします。
     *
     * @param lunNo LUN
     * @throws ETLException SDPVが存在しない場合
     */
    public void checkSDPV(PositiveInt lunNo) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkSDPV"); //$NON-NLS-1$
        // Dummy volumes are excluded here, so an SDPV whose dummy flag is 1 fails this check.
        if (!isSDPV(lunNo, false)) {
            throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4043, Integer.valueOf(lunNo.intValue()));
        }
    }

    /**
     * LUがSDPVか否かを判定します。
     *
     * @param lunNo LUN
     * @param withDummy ダミーボリュームも含むかどうか(true: 含む, false: 含まない)
     * @return true:SDPV false:SDPV以外
     */
    public boolean isSDPV(PositiveInt lunNo, boolean withDummy) {
        // Expects a LUN that is present in the snapshot, because the entry is read straight away;
        // callers confirm it first with exists or checkExistance.
        LuInfo luInfo = this._mapLuInfo.get(lunNo.intValue());
        if (withDummy) {
            // With dummies included, the LU type alone decides: type 7 gives true.
            return (luInfo.getLuType() == 7);
        } else {
            // Without dummies, type 7 also needs a dummy flag other than 1. For example, type 7
            // with flag 1 gives false here but true when withDummy is set.
            return (luInfo.getLuType() == 7) && (luInfo.getDummyVolumeFlag() != 1);
        }
    }

    /**
     * LU情報を取得します。
     *
     * @param lun LUN
     * @return LU情報
     */
    public LuInfo getLuInfo(PositiveInt lun) {
        return getLuInfo(lun.intValue());
    }

    /**
     * LU情報を取得します。
     *
     * @param lun LUN
     * @return LU情報
     */
    public LuInfo getLuInfo(int lun) {
        // Returns null when the LUN is not in the snapshot.
        return this._mapLuInfo.get(Integer.valueOf(lun));
    }

    /**
     *
     * 全てのLU情報を取得します。
     * @return 全てのLU情報
     */
    public List<LuInfo> getLuInfos() {
        // A new list built from the map's values. Callers may reorder or change it without
        // touching the map, but its order follows the map's iteration.
        return new ArrayList<LuInfo>(this._mapLuInfo.values());
    }

    /**
     *
     * ソート済み(LUNの小さい順)のLU情報を取得します。
     * @return ソート済み(LUNの小さい順)のLU情報
     */
    public List<LuInfo> getLuInfosSortedByLun() {
        List<LuInfo> luInfo = getLuInfos();
        // Sorts the fresh copy in place, so the returned list is in ascending LUN order and the
        // map is untouched.
        Collections.sort(luInfo, new LuInfoComparator());
        return luInfo;
    }

    /**
     * 削除予約の有無を取得します。
     *
     * @param luInfo LU情報
     * @return 削除予約の有無
     */
    public static String getReservedDeletion(LuInfo luInfo) {
        // RESERVED_DELETION_MAPにputしていないものについては"Unknown"を返却
        String strDeleteReserveFlg = RESERVED_DELETION_MAP.get(Integer.valueOf(luInfo.getBluDeleteReserveFlag()));
        // A flag with no entry in RESERVED_DELETION_MAP, such as 0, gets null from the map and
        // falls through to "Unknown".
        if (null == strDeleteReserveFlg) {
            strDeleteReserveFlg = "Unknown"; //$NON-NLS-1$
        }
        return strDeleteReserveFlg;
    }

    /**
     * 暗号化の有無を取得します(Orca以外用)。
     *
     * @param luInfo LU情報
     * @return 暗号化の有無
     */
    public Encryption getEncryption(LuInfo luInfo) {
        // If the model has no encryption, the result is OFF whatever the LU's own flags say.
        // Otherwise flag 1 with status 0 gives ON, flag 1 with any other status gives OFF, flag 0
        // gives OFF, and any other flag gives an unknown value.
        if (this._deviceInfo.getModelInformation().isEncryption()) {
            if (luInfo.getEncryptFlag() == 1) {
                if (luInfo.getEncryptStatus() == 0) {
                    return Encryption.ON;
                } else {
                    return Encryption.OFF;
                }
            } else if (luInfo.getEncryptFlag() == 0) {
                return Encryption.OFF;
            } else {
                return Encryption.createUnknown();
            }
        } else {
            return Encryption.OFF;
        }
    }

    /**
     * 暗号化の有無を取得します(Orcae用)。
     *
     * @param luInfo LU情報
     * @param rluAreaInfoMap 監視Volume対応Ecyrpt情報Map
     * @return 暗号化の有無
     */
    public Encryption getEncryption(LuInfo luInfo, Map<Integer, RluAreaInfo> rluAreaInfoMap) {
        // The key comes from the RLUN of the first SLU entry, so the LU needs at least one SLU
        // entry and a matching entry in rluAreaInfoMap.
        RluAreaInfo rluAreaInfo = rluAreaInfoMap.get(Integer.valueOf(luInfo.getSluInfoList().get(0).getRlun()));

        // Orcaeの場合、監視Volumeのみ暗号化するVolumeかどうかを確認する
        if ((this._deviceInfo.isOrcae()) && ((rluAreaInfo.getRluMode() & 2) == 2)) {
            return Encryption.ON;
        } else {
            // ・監視Volumeのみ暗号化でない場合は、既存の処理を呼び出す
            return getEncryption(luInfo);
        }
    }

    /**
     * LUの削除予約有無を確認します。
     * @param lun LUN
     * @param forceOpt forceオプション
     * @throws ETLException LUが削除予約されている場合
     */
    public void checkDeleteReserveFlag(PositiveInt lun, DeletionMode forceOpt) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkDeleteReserveFlag"); //$NON-NLS-1$
        // Only FORCE skips the check. Every other mode, including null, reads the LU and rejects
        // it if a deletion is reserved.
        if (!DeletionMode.FORCE.equals(forceOpt)) {
            LuInfo luInfo = getLuInfo(lun);
            if (luInfo.isBluDeletionReserved()) {
                throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4155, lun);
            }
        }
    }

    /**
     * SDP設定可能なファームウェアバージョンか確認します。
     *
     * @throws ETLException ファームウェアバージョンがSDP設定非対応の場合
     */
    @SuppressWarnings("nls")
    public void checkSDPSupportedFirmwareVersion() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkSupportedFirmwareVersion");

        // Orcaの場合はLUN Concatenation, Nimpct Perfomance Statistics, iSCSIのサポートチェック。
        // Orcaeの場合は何もチェックしない。
        // OrcaJの場合はファームウェアバージョンをチェック
        boolean isSupportedSDP = false;

        ModelInformation modelInfo = this._deviceInfo.getModelInformation();
        // Orcae and Orcaj3 pass without checks, Orca depends on model flags, and Orcaj depends on
        // the firmware level. A model matching none of these branches leaves the result false and
        // gets the exception below.
        if (this._deviceInfo.isOrcae() ||
                this._deviceInfo.isOrcaj3()) {
            // Orcae及びOrcaj3はファームチェック不要。
            isSupportedSDP = true;
        } else if (this._deviceInfo.isOrca()) {
            boolean isLunConcatenation = modelInfo.isPerfLunConcatenation();
            boolean isPerfNimp = modelInfo.isPerfNimpcc();
            boolean isvdsISCSI = modelInfo.isVdsIScsi();

            // All three model capabilities must be present. If any one is missing, the warning
            // logs each flag's value.
            if (isLunConcatenation && isPerfNimp && isvdsISCSI) {
                isSupportedSDP = true;
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("SDP Setting is not operable.").append(" ");
                builder.append("perfLunConcate=[").append(isLunConcatenation).append("]").append(" ");
                builder.append("perfNim=[").append(isPerfNimp).append("]").append(" ");
                builder.append("vdsiSCSI=[").append(isvdsISCSI).append("]");
                StxsLogManager.getInstance().warning(methodName, builder.toString());
            }
        } else if (this._deviceInfo.isOrcaj()) {
            FlashFirmwareVersion firmwareVersion;
            try {
                // The firmware version is read from the device on each call; it is not cached.
                MachineInfoAccessFactory factory = new MachineInfoAccessFactory();
                MachineInfoAccess access = factory.create(this._deviceInfo);

                firmwareVersion = access.getFlashFirmwareVersion();
            } catch (NIMException e) {
                throw Nim2Etl.toETLException(methodName, e);
            }

            EcInfo ecInfo = firmwareVersion.getActiveEcInfo();
            // Version and level arrive as text. Text that is not numeric makes parseInt throw
            // NumberFormatException, which is not converted to an ETLException.
            int version = Integer.parseInt(ecInfo.getVersion());
            int level = Integer.parseInt(ecInfo.getLevel());

            // Compared as a pair against the threshold constants. For example, version 10 with
            // level 75 passes, and version 9 with level 99 fails.
            if ((version > VERSION_SDP_SUPPORTED_IN_ORCAJ) ||
                ((version == VERSION_SDP_SUPPORTED_IN_ORCAJ) && (level >= LEVEL_SDP_SUPPORTED_IN_ORCAJ))) {
                isSupportedSDP = true;
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("SDP Setting is not operable.").append(" ");
                builder.append("firmware version=[");
                // Logs the version in a form such as V10L69 followed by '-' and the suffix.
                builder.append('V').append(version).append('L').append(level).append('-').append(ecInfo.getSuffix());
                StxsLogManager.getInstance().warning(methodName, builder.toString());
            }
        }

        if (!isSupportedSDP) {
            // The single point of failure for all branches, reported with the device address.
            throw MsgCode2Exception.unsupportedFirmVersion(this._deviceInfo.getAddress());
        }
    }

    /**
     * 使用中のSLUNoセットを取得します。
     *
     * @return 使用中のSLUNoセット
     */
    public Set<Integer> getUsedSluNoSet() {
        // Delegates to the snapshot read in the constructor.
        return this._luInformation.getUsedSluNoSet();
    }

    /**
     * 使用中のOLUNoセットを取得します。
     *
     * @return 使用中のOLUNoセット
     */
    public Set<Integer> getUsedOluNoSet() {
        // Delegates to the snapshot read in the constructor.
        return this._luInformation.getUsedOluNoSet();
    }

    /**
     * 空きSLUの有無をチェックします。
     *
     * @throws ETLException 使用中のSLU数がカタログ最大値以上の場合
     */
    public void checkFreeSLUExists() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkFreeSLUExists"); //$NON-NLS-1$
        // No free SLU exists when the number in use has reached the model's catalog maximum. For
        // example, a maximum of 256 with 256 in use throws, and 255 in use passes.
        int catalogMax = this._deviceInfo.getModelSupplementInfo().getSupplementInfo().getSluCatalogMax();
        Set<Integer> usedSluNoSet = getUsedSluNoSet();
        int usedSluSize = usedSluNoSet.size();
        // Compares against the size of the used set, so duplicate numbers in the device data count
        // once.
        if (usedSluSize >= catalogMax) {
            throw MsgCode2Exception.toException(
                    methodName,
                    MsgCode2Exception.MsgCode.CD_4070,
                    this._deviceInfo.getAddress().getHostAddress());
        }
    }

    /**
     * 空きOLUのチェックをします。
     *
     * @throws ETLException 使用中のOLU数がカタログ最大値以上の場合
     */
    public void checkFreeOLUExists() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkFreeOLUExists"); //$NON-NLS-1$
        // Same rule as checkFreeSLUExists, but for OLU numbers and their catalog maximum, reported
        // with the device's host address.
        int catalogMax = this._deviceInfo.getModelSupplementInfo().getSupplementInfo().getOluCatalogMax();
        Set<Integer> usedSluNoSet = getUsedOluNoSet();
        int usedOluSize = usedSluNoSet.size();
        if (usedOluSize >= catalogMax) {
            throw MsgCode2Exception.toException(
                    methodName,
                    MsgCode2Exception.MsgCode.CD_4070,
                    this._deviceInfo.getAddress().getHostAddress());
        }
    }

    /**
     * LUNでソートするための {@link Comparator} 実装クラスです。{@link LuInfo} を昇順にソートします。
     */
    private static class LuInfoComparator implements Comparator<LuInfo>, Serializable {

        /**
         * Needed because the comparator implements Serializable.
         */
        private static final long serialVersionUID = 857945423723910389L;

        /**
         * コンストラクタです。
         */
        public LuInfoComparator() {
        }

        @Override
        public int compare(final LuInfo o1, final LuInfo o2) {
            // Returns a negative value when o1 has the smaller LUN, which gives ascending order.
            return o1.getLun() - o2.getLun();
        }
    }

}
