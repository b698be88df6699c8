/*
 * Abstract base for reading and changing a device's LUN mapping; each model subclass supplies only
 * its maximum affinity-group count. The LUN map is read lazily on first use and cached, and
 * getLunMap(true) forces a re-read. The group lookups and clearMapping all work on that cached
 * map. clearMapping finds a port's group number through CAInformation, clears that group's entry,
 * and writes the map back through a DiskInfoAccess created once per instance.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ConnectionException;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroupInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LunMap;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

/**
 * RGuard用LUN Mapping情報へアクセスするクラスです。
 */
public abstract class LunMapInformation {
    /**
     * Slot value in an OLU-number-by-LUN array meaning that no OLU is mapped at that LUN.
     */
    private static final int NO_OLU_ALLOCATED = 0x0000_FFFF;

    private final DeviceInfo _devInfo;
    /**
     * Null until the first getLunMap call. After that it is replaced only when a fresh read is
     * asked for.
     */
    private LunMap _lunMap;
    /**
     * Created on demand by getDiskInfoAccess and used only for writes.
     */
    private DiskInfoAccess _diskInfoAccess;

    /**
     * Affinity Groupの最大数を取得します。
     *
     * @return 最大数
     */
    abstract int getMaxAffinityCount();

    /**
     * コンストラクタです。
     * @param deviceInfo ディバイス情報
     */
    LunMapInformation(DeviceInfo deviceInfo) {
        this._devInfo = deviceInfo;
    }

    /**
     * LUN Mapping情報を取得します。
     *
     * @return LUN Mapping情報
     * @throws ConnectionException NIMの例外発生時
     */
    public LunMap getLunMap() throws ConnectionException {
        return getLunMap(false);
    }

    /**
     * LUN Mapping情報を取得します。
     *
     * @param fresh 再取得する場合には{@code true}、キャッシュから取得する場合には{@code false}
     * @return LUN Mapping情報
     * @throws ConnectionException NIMの例外発生時
     */
    public LunMap getLunMap(boolean fresh) throws ConnectionException {
        MethodName methodName = new MethodName(getClass(), "getLunMap"); //$NON-NLS-1$
        // Reads the device only when asked for a fresh copy or when nothing is cached yet.
        // Otherwise it returns the earlier result even if the device has changed since.
        if (fresh || _lunMap == null) {
            DiskInfoAccessFactory factory = new DiskInfoAccessFactory();
            // Each reload uses its own DiskInfoAccess, separate from the cached one used for
            // writes.
            DiskInfoAccess diskInfoAccess = factory.create(this._devInfo);
            try {
                this._lunMap = diskInfoAccess.readLunMapAll();
            } catch (NIMException e) {
                throw Nim2Etl.toETLException(methodName, e);
            }
        }
        return this._lunMap;
    }

    /**
     * LUN Mapping情報を取得します。<br>
     * 指定したAffinity.Groupにマッピングしている場合、その明細を取得します。
     *
     * @param affinityGroupNo Affinity.Group番号
     * @return マッピング情報、{@code null}：無し
     * @throws ConnectionException NIMの例外発生時
     */
    public AffinityGroupInfo getAffinityGroupInfo(int affinityGroupNo)
            throws ConnectionException {
        // Linear search that stops at the first group with the given number. The result stays null
        // when no group matches.
        AffinityGroupInfo info = null;
        List<AffinityGroupInfo> afinityGroupInfoList = getAllAffinityGroupInfo();
        for (AffinityGroupInfo wrk : afinityGroupInfoList) {
            if (affinityGroupNo == wrk.getAffinityGroupNo()) {
                info = wrk;
                break;
            }
        }
        return info;
    }

    /**
     * 全LUN Mapping情報を取得します。
     *
     * @return LUN Mapping情報
     * @throws ConnectionException NIMの例外発生時
     */
    public List<AffinityGroupInfo> getAllAffinityGroupInfo() throws ConnectionException {
        // Uses the cached map, so the list reflects the last read rather than the device's current
        // state.
        LunMap lunMap = getLunMap();
        return lunMap.getAffinityGroupInfoList();
    }

    /**
     * 最大Mapping済みLUNを取得する。
     *
     * @param info LUN Mapping情報
     * @return LUN番号、{@code -1}：無し
     */
    public static int getMaxLunNo(AffinityGroupInfo info) {
        // Scans from the last slot back to the first unallocated-free one; the result is an index,
        // not a slot value. For example, [5, 7, 0xFFFF, 0xFFFF] gives 1. An array that is empty or
        // holds only 0xFFFF gives -1.
        int[] oluNo_Lun = info.getOluNo_Lun();
        int currentMax = oluNo_Lun.length - 1;
        for (; currentMax >= 0; currentMax--) {
            if (oluNo_Lun[currentMax] == NO_OLU_ALLOCATED) {
                continue;
            }
            break;
        }
        return currentMax;
    }

    /**
     * 指定したAffinity.Groupが連結対象のAffinity.Groupか否かを判定します。
     *
     * @param affinityGroupNo Affinity.Group番号
     * @param afinityGroupInfoList LUN Mapping情報
     * @return true: 連結対象, false: 未連結
     */
    public boolean
    isConcatenatedAffinityGroup(
            int affinityGroupNo,
            List<AffinityGroupInfo> afinityGroupInfoList) {

        // Stays false when no group with usage other than 0 has the given number.
        boolean isConcat = false;

        for (AffinityGroupInfo info : afinityGroupInfoList) {
            int afnityGroupNo = info.getAffinityGroupNo();
            // Groups with usage 0 are skipped before the number is compared, so an unused group
            // never decides the result.
            if (info.getUsage() == 0) {
                // Usageが0の場合は対象外
                continue;
            }

            if (afnityGroupNo != affinityGroupNo) {
                continue;
            }

            // Affinity.Groupに連結条件が設定されていたら、連結して使用中とする。
            if (info.isPreviousConcatenation() || info.isNextConcatenation()) {
                isConcat = true;
            }
            // The first used group with the matching number decides; later duplicates are not
            // checked.
            break;
        }

        return isConcat;
    }

    /**
     * 指定したポートに対して全LUのマッピングをクリアします。
     *
     * @param portId 対象ポート
     * @throws ETLException 例外発生時
     */
    public void clearMapping(PortID portId) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "clearMapping"); //$NON-NLS-1$

        // Loads or reuses the cache. getAffinityGroupInfo then reads from this same cache, so the
        // entry cleared below belongs to the map that is written.
        LunMap lunMap = getLunMap();

        CAInformationFactory factory = CAInformationFactory.getInstance();
        CAInformation caInfo = factory.create(this._devInfo);
        // Resolves the port to the affinity group number that it uses.
        int affinityGroupNo = caInfo.getPortAffinityGroupNo(portId);

        // The group is found by its number, not by its position in the list.
        AffinityGroupInfo info = getAffinityGroupInfo(affinityGroupNo);
        info.clearMapping();

        try {
            DiskInfoAccess diskInfoAccess = getDiskInfoAccess();
            // The whole cached map is handed over together with the group number. A NIMException
            // becomes an ETLException.
            diskInfoAccess.writeLunMap(affinityGroupNo, lunMap);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }

    /**
     * Lazily creates the write accessor once, then reuses it for every later write by this
     * instance.
     */
    private DiskInfoAccess getDiskInfoAccess() {
        if (this._diskInfoAccess == null) {
            this._diskInfoAccess = new DiskInfoAccessFactory().create(this._devInfo);
        }
        return this._diskInfoAccess;
    }
}
