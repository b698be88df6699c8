/*
 * Reads and writes the array's host WWN list and offers helpers that callers combine on that list
 * before writing it back. The helpers check existing host numbers, duplicate WWNs and the maximum
 * count, remove entries by host number, sort, and pick unused host numbers. One DiskInfoAccess is
 * created in the constructor and shared by getHostWwnList and updateHostWwnList. The helpers work
 * only on the lists passed in and do no device access.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwn;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwnList;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.UnusedNumber;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * ホストWWN情報にアクセスするためのクラスです.
 */
public class HostWwnInformation {
    /** デバイス情報 */
    private DeviceInfo _devInfo;

    /** ディスク情報へのアクセッサ */
    private DiskInfoAccess _dia;

    /**
     * ホストWWN情報設定のコマンドID
     */
    public static final int COMMAND_CODE_WRITE_HOST_WWN_LIST = 0x8039;

    /**
     * コンストラクタ
     *
     * @param devInfo デバイス情報
     */
    public HostWwnInformation(DeviceInfo devInfo) {
        _devInfo = devInfo;
        // Created once here and shared by every read and write of this instance.
        _dia = new DiskInfoAccessFactory().create(devInfo);
    }


    /**
     * ホストWWN情報のリストを取得する
     *
     * @return ホストWWN情報のリスト
     * @throws ETLException
     */
    public List<HostWwn> getHostWwnList() throws ETLException {
        MethodName mn = new MethodName(getClass(), "getHostWwnList");

        try {
            HostWwnList hostWwnList = _dia.readHostWWNList();
            // Returns the HostWwn list from the HostWwnList just read; each call reads again from
            // the array.
            return hostWwnList.getHostWWN();

        } catch (NIMException e) {
            throw Nim2Etl.toETLException(mn, e);
        }
    }

    /**
     * ホストWWN情報のリストを設定する
     *
     * @param hostWwnList ホストWWN情報のリスト
     * @throws ETLException
     */
    public void updateHostWwnList(List<HostWwn> hostWwnList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "updateHostWwnList");

        try {
            // Wraps the caller's list in a new HostWwnList, so the content written is exactly that
            // list.
            HostWwnList hostWwnLista = new HostWwnList();
            hostWwnLista.setHostWWN(hostWwnList);
            _dia.writeHostWWNList(hostWwnLista);

        } catch (NIMException e) {
            throw Nim2Etl.toETLException(mn, e);
        }
    }

    /**
     * このクラスの処理対象のインスタンスがMAX組数を超えるかチェックする
     *
     * @param hostWwn 現在のインスタンス数
     * @param size 挿入リストのサイズ
     * @param maxSize MAX組数
     * @throws ETLException MAX組数を超える場合
     */
    public void checkMaxSize(int hostWwn, int size, int maxSize) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkMaxSize");

        // The error message carries the device's host address string taken from DeviceInfo.
        if (willOverMaxSize(hostWwn, size, maxSize)) {
            throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4051,
                    new Object[]{_devInfo.getAddress().getHostAddress()});
        }
    }

    /**
     * このクラスの処理対象のインスタンスがMAX組数を超えるかチェックする
     *
     * @param hostWwn 現在のインスタンス数
     * @param size 挿入リストのサイズ
     * @param maxSize MAX組数
     * @return MAX組数を超える場合、true
     */
    public boolean willOverMaxSize(int hostWwn, int size, int maxSize) {
        // Reaching the limit is allowed. Against 32, 29 + 3 gives 32 and is not over, while 30 + 3
        // gives 33 and is over.
        return hostWwn + size > maxSize;
    }

    /**
     * すべてのホストNoが存在しているかチェックする
     *
     * @param hostWwnList ホストWWN情報のリスト
     * @param hostNos     ホストNoのリスト
     * @throws ETLException ホストNoが存在しない場合
     */
    public void checkExistsHostNo(List<HostWwn> hostWwnList, List<PositiveInt> hostNos) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkExistsHostNo");

        Set<PositiveInt> existsHostNos = new HashSet<>();
        for (HostWwn hostWwn : hostWwnList) {
            // Host numbers are wrapped as PositiveInt so the lookup uses the same type, and
            // PositiveInt equality, as the input list.
            existsHostNos.add(new PositiveInt(hostWwn.getHostNo()));
        }
        for (PositiveInt hostNo : hostNos) {
            if (!existsHostNos.contains(hostNo)) {
                // The first missing number stops the check and is reported with CD_4053.
                throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4053, new Object[]{hostNo});
            }
        }
    }

    /**
     * ホストWWNに重複がないかチェックする
     *
     * @param hostWwnList ホストWWN情報のリスト
     * @throws ETLException ホストWWNが重複している場合
     */
    public void checkDuplicationWwn(List<HostWwn> hostWwnList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkDuplicationWwn");

        HostWwn sameHostWwn = findDuplicationWwn(hostWwnList);
        if (sameHostWwn != null) {
            throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4050,
                    new Object[]{sameHostWwn.getHostWWN()});
        }
    }

    /**
     * ホストWWNに重複があるか否かを返す。
     *
     * @param hostWwnList ホストWWN情報のリスト
     * @return 重複している場合は true
     */
    public boolean hasDuplicationWwn(List<HostWwn> hostWwnList) {
        return findDuplicationWwn(hostWwnList) != null;
    }

    /**
     * 重複しているWWNを持つホストWWN情報を一つ返す。
     *
     * @param hostWwnList ホストWWN情報のリスト
     * @return 重複するWWNを持つホストWWN情報。重複がない場合は null が返る
     */
    private HostWwn findDuplicationWwn(List<HostWwn> hostWwnList) {
        // ホストWWNに重複がないかチェックする
        Set<Wwn> wwnSet = new HashSet<>();
        for (HostWwn hostWwn : hostWwnList) {
            // Set.add returns false for a WWN already seen, so the second holder is returned. For
            // hosts 1 = A, 2 = B, 3 = A the result is host 3. Two null WWNs also count as a
            // duplicate.
            if (!wwnSet.add(hostWwn.getHostWWN())) {
                return hostWwn;
            }
        }
        return null;
    }

    /**
     * ホストWWNをソートする。
     *
     * @param hostWwns ソート対象のリスト
     */
    public void sort(List<HostWwn> hostWwns) {
        // Sorts in place by HostWwn's natural ordering, so the list must be modifiable.
        Collections.sort(hostWwns);
    }

    /* === 未使用番号合成 === */

    /**
     * ホストNoの未使用番号を、指定された数だけ返す
     *
     * @param hostWwnList ホストWWNリスト
     * @param count 返す数
     * @return 未使用番号のリスト（要素数は count と同数）
     */
    public List<PositiveInt> findUnusedHostNo(List<HostWwn> hostWwnList, int count) {
        List<PositiveInt> hostNoList = new ArrayList<PositiveInt>();

        HostWwnUnusedNumber hostWwnUnusedNumber = new HostWwnUnusedNumber(hostWwnList);
        // One HostWwnUnusedNumber serves all count calls to findNext; a count of 0 or less returns
        // an empty list.
        for (int i = 0; i < count; i++) {
            int num = hostWwnUnusedNumber.findNext();
            hostNoList.add(new PositiveInt(num));
        }

        return hostNoList;
    }

    /**
     * ホストWWN情報のリストから、指定したホストNoのリストにあるホストWWNを削除する。
     *
     * @param hostWwnList ホストWWNのリスト
     * @param hostNoList 削除したいホストNoのリスト
     */
    public void removeHostWwn(List<HostWwn> hostWwnList, List<PositiveInt> hostNoList) {
        // Host numbers with no matching entry are ignored. For each number, only the first
        // matching entry is removed, since findHostWwn returns the first hit.
        for (PositiveInt hostNo : hostNoList) {
            HostWwn hw = findHostWwn(hostWwnList, hostNo);
            if (hw != null) {
                hostWwnList.remove(hw);
            }
        }
    }

    /**
     * ホストWWN情報のリストから、指定したホストNoのホストWWNを返す。
     *
     * @param hostWwnList ホストWWNのリスト
     * @param hostNo ホストNo
     * @return 指定したホストNoのHostWwnが見つかった場合はそのHostWwn、無ければnull
     */
    public HostWwn findHostWwn(List<HostWwn> hostWwnList, PositiveInt hostNo) {
        HostWwn rst = null;
        for (HostWwn hostWwn : hostWwnList) {
            // Compares host numbers through PositiveInt.equalsTo and returns the first matching
            // entry in list order.
            if (hostNo.equalsTo(hostWwn.getHostNo())) {
                return hostWwn;
            }
        }
        return rst;
    }

    // === 内部クラス ===

    /**
     * 指定されたホストWWNリストに含まれるホストNoとは異なる未使用のホストNoを取得します。
     */
    private static class HostWwnUnusedNumber extends UnusedNumber<HostWwn> {

        /**
         * コンストラクタ
         *
         * @param hostWwnList 未使用番号の源泉となる値のリスト
         */
        public HostWwnUnusedNumber(List<HostWwn> hostWwnList) {
            super(hostWwnList);
        }

        /* (非 Javadoc)
         * @see com.belnonex.storagesystem.micc.util.UnusedNumber#getNumber(java.lang.Object)
         */
        @Override
        public int getNumber(HostWwn hostWwn) {
            // Tells UnusedNumber which number each HostWwn occupies, namely its host number.
            return hostWwn.getHostNo();
        }
    }

}
