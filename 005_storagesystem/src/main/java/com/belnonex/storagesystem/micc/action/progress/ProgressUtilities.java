/*
 * Gathers device data for the progress monitors and converts it into display values. The
 * constructor reads data once for the given DataType: VOLUME_FORMAT loads the LU map and LDE loads
 * the RLU summary list. It also loads the alias name list. Callers then query this snapshot, so
 * each monitor action creates a fresh instance per request. Only the getLDEProgress and
 * getLUFormatProgress calls reach the device again. A call that needs the data of the other type
 * finds its field unset.
 */
package com.belnonex.storagesystem.micc.action.progress;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.LDEProgress;
import com.belnonex.storagesystem.micc.nim.disk.data.LUFormatProgress;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 状態モニター共通クラスです。<br>
 */
public class ProgressUtilities {

    /**
     * The mode number is passed to readFriendlyName to choose which alias list to read: 1 for LDE,
     * 2 for volume format.
     */
    public enum DataType {
        LDE(1),
        VOLUME_FORMAT(2);

        private int _mode;

        private DataType(int mode) {
            _mode = mode;
        }

        private int getMode() {
            return _mode;
        }
    }

    /**
     * YET and COMPLETE supply fixed percentage strings. For RUNNING the format action computes a
     * value and does not read this string.
     */
    public enum FormatStatus {
        YET("-"),
        RUNNING("?"),
        COMPLETE("100");

        private String _percentage;

        private FormatStatus(String percentage) {
            _percentage = percentage;
        }

        public String getPercentage() {
            return _percentage;
        }

    }

    /**
     * Pairs an LU with the format status derived from its type and status bits.
     */
    static class VisibleLuInfo {
        LuInfo _luInfo;
        FormatStatus _status;

        VisibleLuInfo(LuInfo luInfo, FormatStatus status) {
            _luInfo = luInfo;
            _status = status;
        }

        LuInfo getLuInfo() {
            return _luInfo;
        }

        FormatStatus getStatus() {
            return _status;
        }

    }

    /**
     * A device error with this status does not fail construction; it only empties the alias list.
     */
    private static final int SC_ABNORMAL_PARAMETER = 230;

    private DeviceInfo _deviceInfo;
    DataType _dataType;

    private DiskInfoAccess _diskInfoAccess;
    private MachineInfoAccess _machineInfoAccess;

    /**
     * Only one of the LU map and the RLU list is filled, depending on _dataType.
     */
    private Map<Integer, LuInfo> _mapLuInfo;
    private List<RluInfo> _listRluInfo;
    private List<String> _listAliasName;

    StxsLogManager _log;

    /**
     * Both loaders read _deviceInfo and _dataType, so these fields must be set before they run.
     */
    ProgressUtilities(DeviceInfo deviceInfo, DataType dataType) throws ETLException {
        _deviceInfo = deviceInfo;
        _dataType = dataType;
        createDiskInfoAccess();
        createMachineInfoAccess();
    }

    /**
     * @throws ETLException
     */
    private void createDiskInfoAccess() throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "CreateDiskInfoAccess");
        try {
            _diskInfoAccess = new DiskInfoAccessFactory().create(_deviceInfo);
            if (_dataType.equals(DataType.VOLUME_FORMAT)) {
                _mapLuInfo = _diskInfoAccess.readAllLuInformation().getLuInfoMap();
            }
            if (_dataType.equals(DataType.LDE)) {
                _listRluInfo = _diskInfoAccess.readRluSummaryList().getRluInfoList();
            }
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }

    /**
     * @throws ETLException
     */
    private void createMachineInfoAccess() throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "createMachineInfoAccess");
        try {
            _machineInfoAccess = new MachineInfoAccessFactory().create(_deviceInfo);
            // On Orca no alias names are read, and getAliasName returns "" there anyway.
            if (!_deviceInfo.isOrca()) {
                _listAliasName = _machineInfoAccess.readFriendlyName(_dataType.getMode()).getNameAsList();
            } else {
                _listAliasName = new ArrayList<String>();
            }
        } catch (NIMException nimException) {
            // Example: status 230 gives an empty alias list and blank names; any other status
            // becomes an ETLException.
            if (nimException.getStatus() == SC_ABNORMAL_PARAMETER) {
                _listAliasName = new ArrayList<String>();
            } else {
                throw Nim2Etl.toETLException(methodName, nimException);
            }
        }
    }

    /**
     * RLUを取得します。
     *
     */
    RluInfo getRluInLDE() {
        // Returns the first RLU in summary-list order whose status has bit 0x200 set, or null if
        // none has it. It requires the LDE data type.
        for (RluInfo rluInfo : _listRluInfo) {
            if ((rluInfo.getStatus() & 0x200) == 0x200) {
                return rluInfo;
            }
        }
        return null;
    }

    /**
     * フォーマット状態モニタ一覧を取得します。
     *
     */
    Map<Integer, VisibleLuInfo> getVisibleLuInfo(List<PositiveInt> ids, boolean isDispAll) {
        // A TreeMap keyed by LUN orders the result by ascending LUN and collapses duplicate ids
        // into one entry.
        Map<Integer, VisibleLuInfo> mapVisibleLuInfo = new TreeMap<Integer, VisibleLuInfo>();

        // A null ids list means every LU; an empty list yields an empty map.
        if (ids == null) {
            for (LuInfo luInfo : _mapLuInfo.values()) {
                VisibleLuInfo visibleLuInfo = getVisibleLuInfo(luInfo, isDispAll);

                if (visibleLuInfo != null) {
                    mapVisibleLuInfo.put(luInfo.getLun(), visibleLuInfo);
                }
            }
        } else {
            for (PositiveInt volumeNumber : ids) {
                // Null ids and numbers that are not in the LU map are skipped silently.
                if (volumeNumber != null && _mapLuInfo.containsKey(volumeNumber.intValue())) {
                    LuInfo luInfo = _mapLuInfo.get(volumeNumber.intValue());
                    VisibleLuInfo visibleLuInfo = getVisibleLuInfo(luInfo, isDispAll);

                    if (visibleLuInfo != null) {
                        mapVisibleLuInfo.put(luInfo.getLun(), visibleLuInfo);
                    }
                }
            }
        }
        return mapVisibleLuInfo;
    }

    /**
     * フォーマット状態モニタ情報を取得します。
     *
     */
    private VisibleLuInfo getVisibleLuInfo(LuInfo luInfo, boolean isDispAll) {
        // Only LU types 1, 4 and 7 pass, and dummy volumes are excluded; those cases return null.
        // Bit 0x100 is tested first, so a status of 0x4100 counts as RUNNING. When isDispAll is
        // false, only running LUs are returned.
        VisibleLuInfo visibleLuInfo = null;

        /* Normal */
        if (luInfo.getLuType() != 1
            && luInfo.getLuType() != 4
            && luInfo.getLuType() != 7) {
            return null;
        }

        /* Dummy-Vol-Flagを除外 */
        if (luInfo.getDummyVolumeFlag() == 1) {
            return null;
        }

        if ((luInfo.getLuStatus() & 0x100) == 0x100) {
            //フォーマット中
            visibleLuInfo = new VisibleLuInfo(luInfo, FormatStatus.RUNNING);
        } else {
            if (isDispAll) {
                if ((luInfo.getLuStatus() & 0x4000) == 0x4000) {
                    //フォーマット未実施
                    visibleLuInfo = new VisibleLuInfo(luInfo, FormatStatus.YET);
                } else {
                    //フォーマット済
                    visibleLuInfo = new VisibleLuInfo(luInfo, FormatStatus.COMPLETE);
                }
            }
        }
        return visibleLuInfo;
    }

    /**
     * エイリアス名を取得します。
     *
     */
    String getAliasName(int no) {
        // An Orca device always gets ""; otherwise an index past the end of the alias list gives
        // "".
        if (_deviceInfo.isOrca()) {
            return "";
        }

        return no >= _listAliasName.size() ? "" : _listAliasName.get(no);
    }

    /**
     * 分子と分母から割合(%)を算出します。
     *
     */
    PositiveInt getPercentage(BigInteger molecule, BigInteger denominator) {
        // Uses double division and truncates toward zero. Example: 250 of 1000 gives 25, and 999
        // of 1000 gives 99.0, not 100.
        return PositiveInt.valueOf((int) (100 * molecule.doubleValue() / denominator.doubleValue()));
    }

    /**
     * LDE進捗情報を取得します。
     *
     */
    LDEProgress getLDEProgress(int number) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "getLDEProgress");
        try {
            return _diskInfoAccess.getLDEProgress(number);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }

    /**
     * LU更新(フォーマット)進捗情報を取得します。
     *
     */
    LUFormatProgress getLUFormatProgress(int luNumber) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "getLUFormatProgress");
        try {
            return _diskInfoAccess.getLUFormatProgress(luNumber);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }
}
