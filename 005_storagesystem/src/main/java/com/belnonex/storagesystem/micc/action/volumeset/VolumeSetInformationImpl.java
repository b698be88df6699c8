/*
 * Reads logical-unit data from a device and turns each raw LuInfo record into a LuInfoEx view. The
 * constructor resolves the device's model and builds the disk access and alias helpers once; the
 * LU list and alarm reads query the device on every call and convert NIM failures into
 * ETLException. toLuInfoEx picks a view class by model, and every view derives its type, status
 * text, capacity and related values in BaseLuInfoEx's constructor, with Orcaj3LuInfoEx changing
 * only one status label.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AliasInformation;
import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.MLUVolumeType;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.LuAlarmInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.SluInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VolumeSetInformationImpl
    implements VolumeSetInformation {

    private DiskInfoAccess _dia;
    private AliasInformation _aliasInfo;
    private Model _model;


    /**
     * All three collaborators come from the same DeviceInfo, so every read and every view this
     * object produces belongs to that one device.
     */
    public VolumeSetInformationImpl(DeviceInfo deviceInfo) {
        _model = deviceInfo.getModel();
        _dia = new DiskInfoAccessFactory().create(deviceInfo);
        _aliasInfo = new AliasInformation(deviceInfo);
    }


    @Override
    public List<LuInfo> getLuInfoList()
        throws ETLException {
        
        MethodName mn = new MethodName(getClass(), "getLuInfoList");
        try {
            // No caching: each call reads all LU information from the device again.
            return _dia.readAllLuInformation().getLuInfoList();
        }
        catch (NIMException e) {
            throw Nim2Etl.toETLException(mn, e);
        }
    }
    

    @Override
    public List<String> getAliasList()
        throws ETLException {
        // Delegates to the alias helper built in the constructor.
        return _aliasInfo.getOLUAliasList();
    }
    

    @Override
    public Map<Integer, LuAlarmInfo> getAlarmInfoMap()
        throws ETLException {
        try {
            return _dia.readTPLUAlarmInfoMap();
        }
        catch (NIMException e) {
            // The MethodName is built only when the read fails.
            MethodName mn = new MethodName(getClass(), "getAlarmInfoMap");
            throw Nim2Etl.toETLException(mn, e);
        }
    }

    
    @Override
    public LuInfoEx toLuInfoEx(LuInfo luInfo) {
        // Orcae is tested before Orcaj3, and any other model gets the base view; OrcaeLuInfoEx
        // adds nothing to the base, so only Orcaj3 devices see different output.
        if (_model.isOrcae()) {
            return new OrcaeLuInfoEx(luInfo);
        }
        else if (_model.isOrcaj3()) {
            return new Orcaj3LuInfoEx(luInfo);
        }
        else {
            return new BaseLuInfoEx(luInfo);
        }
    }


    /**
     * Type, MLU type, status, capacity, concat count, RAID group set and copy protection are
     * computed once in the constructor. LUN, encryption and pool number are read from the LuInfo
     * on every call.
     */
    class BaseLuInfoEx
        implements LuInfoEx {

        /**
         * Kept for the accessors that read values live and for subclasses through getLuInfo.
         */
        private LuInfo _luInfo;

        private VolumeType _volumeType;
        private MLUVolumeType _mluType;
        private String _volumeStatus;
        private BigInteger _totalCapacity;
        private PositiveInt _concatNum;
        private Set<PositiveInt> _rgNoSet;
        private CopyProtection _copyProtection;
        
        
        public BaseLuInfoEx(LuInfo luInfo) {
            _luInfo = luInfo;
            // Order matters: the MLU type is derived from the volume type computed just before.
            // toVolumeStatus is overridable, so the Orcaj3 label applies here even though the call
            // runs inside this base constructor.
            _volumeType = toVolumeType(luInfo.getLuType());
            _mluType = toMluType(_volumeType, luInfo.getMluType());
            _volumeStatus = toVolumeStatus(luInfo.getluStatusScsi());
            _totalCapacity = toMB(luInfo.getTotalSluSize());
            _concatNum = toConcatInfo(luInfo.getSluInfoCount());
            // Taken once from the LuInfo and returned as is by getRaidGroupNoSet.
            _rgNoSet = luInfo.getRlunSetAsPositiveIntSet();
            _copyProtection = toCopyProtection(luInfo);
        }


        protected LuInfo getLuInfo() {
            return _luInfo;
        }
        
        @Override
        public int getLun() {
            return _luInfo.getLun();
        }


        //
        // OLU NO
        //
        @Override
        public PositiveInt getOluNo() {
            // Mainframe volumes report the fixed value 65535 instead of their LUN; every other
            // type, including an unknown one, reports the LUN.
            if (_volumeType == VolumeType.MAINFRAME) {
                return PositiveInt.valueOf(65535);
            }
            else {
                return PositiveInt.valueOf(getLun());
            }
        }


        //
        // Volume Type
        //
        private VolumeType toVolumeType(int luType) {
            // Several codes share a type: 1 and 5 both give OPEN, 4 and 6 both give SDV. Any
            // unlisted code gives null, which later makes the MLU type null and both isOpenSystem
            // and isTargetType false.
            switch (luType) {
            case 1:
                return VolumeType.OPEN;
            case 2:
                return VolumeType.MAINFRAME;
            case 3:
                return VolumeType.MVV;
            case 4:
                return VolumeType.SDV;
            case 5:
                return VolumeType.OPEN;
            case 6:
                return VolumeType.SDV;
            case 7:
                return VolumeType.SDPV;
            case 8:
                return VolumeType.TPP;
            case 9:
                return VolumeType.TPV;
            case 10:
                return VolumeType.RDB;
            default:
                return null;
            }
        }

        @Override
        public VolumeType getVolumeType() {
            return _volumeType;
        }
        

        //
        // MLU Type
        //
        private static final int MLU_MVV_TYPE_F6427G = 0;
        private static final int MLU_MVV_TYPE_F6427H = 1;
        private static final int MLU_MVV_TYPE_F6427K = 2;

        /**
         * Only MAINFRAME and MVV volumes get an MLU type; the same codes 0, 1, 2 map to F6427G/H/K
         * for mainframe and MVV_G/H/K for MVV, e.g. an MVV volume with code 1 gives MVV_H. Any
         * other code or volume type gives null.
         */
        private MLUVolumeType toMluType(VolumeType volumeType, int mluType) {
            if (volumeType == VolumeType.MAINFRAME) {
                switch (mluType) {
                case MLU_MVV_TYPE_F6427G:
                    return MLUVolumeType.F6427G;
                case MLU_MVV_TYPE_F6427H:
                    return MLUVolumeType.F6427H;
                case MLU_MVV_TYPE_F6427K:
                    return MLUVolumeType.F6427K;
                default:
                    return null;
                }
            }
            else if (volumeType == VolumeType.MVV) {
                switch (mluType) {
                case MLU_MVV_TYPE_F6427G:
                    return MLUVolumeType.MVV_G;
                case MLU_MVV_TYPE_F6427H:
                    return MLUVolumeType.MVV_H;
                case MLU_MVV_TYPE_F6427K:
                    return MLUVolumeType.MVV_K;
                default:
                    return null;
                }
            }
            else {
                return null;
            }
        }

        @Override
        public MLUVolumeType getMluType() {
            return _mluType;
        }


        //
        // OS Type
        //
        @Override
        public boolean isOpenSystem() {
            // OPEN, SDV, SDPV and TPV count as open system; MAINFRAME, MVV, TPP, RDB and null do
            // not.
            if (_volumeType == VolumeType.OPEN ||
                _volumeType == VolumeType.SDV ||
                _volumeType == VolumeType.SDPV ||
                _volumeType == VolumeType.TPV) {
                return true;
            }
            return false;
        }


        //
        // Object Type
        //
        @Override
        public boolean isTargetType() {
            // Every known type is a target except TPP and RDB, so MAINFRAME and MVV are targets
            // although they are not open system.
            if (_volumeType == null) {
                return false;
            }
            else {
                if (_volumeType == VolumeType.TPP || _volumeType == VolumeType.RDB) {
                    return false;
                }
                else {
                    return true;
                }
            }
        }
        
            
        //
        // Volume Status
        //
        private static final int OLU_STS_AVAILABLE             =  0;  // Available
        private static final int OLU_STS_BROKEN                =  1;  // Broken
        private static final int OLU_STS_DATA_LOST             =  2;  // Data Lost
        private static final int OLU_STS_EXPOSED               =  3;  // Exposed
        private static final int OLU_STS_PARTIALLY_EXPOSED     =  4;  // Partially Exposed
        private static final int OLU_STS_PROTECTED_REBUILD     =  5;  // Protected Rebuild
        private static final int OLU_STS_NOT_AVAILABLE         =  6;  // Not Available
        private static final int OLU_STS_NOT_SUPPORTED         =  7;  // Not Supported
        private static final int OLU_STS_READYING              =  8;  // Readying
        private static final int OLU_STS_REBUILD               =  9;  // Rebuild
        private static final int OLU_STS_RECALCULATE           = 10;  // Recalculate
        private static final int OLU_STS_SPARE_IN_USE          = 11;  // Spare in Use
        private static final int OLU_STS_PORTABLE              = 64;  // Portable
        private static final int OLU_STS_COPY_BACK             = 70;  // Copyback
        private static final int OLU_STS_NOT_READY             = 71;  // Not Ready
        private static final int OLU_STS_PARTIALLY_EXPOSED_REBUILD = 72;  // Partially Exposed Rebuild
        private static final int OLU_STS_EXPOSED_REBUILD       = 73;  // Exposed Rebuild

        /**
         * Protected so Orcaj3LuInfoEx can relabel a code. Codes outside the listed constants, such
         * as 12 or 65, give "Unknown" rather than null.
         */
        protected String toVolumeStatus(int sts) {
            String label;
            switch (sts) {
            case OLU_STS_AVAILABLE:
                label = "Available";
                break;
            case OLU_STS_BROKEN:
                label = "Broken";
                break;
            case OLU_STS_DATA_LOST:
                label = "Data Lost";
                break;
            case OLU_STS_EXPOSED:
                label = "Exposed";
                break;
            case OLU_STS_PARTIALLY_EXPOSED:
                label = "Partially Exposed";
                break;
            case OLU_STS_PROTECTED_REBUILD:
                label = "Protected Rebuild";
                break;
            case OLU_STS_NOT_AVAILABLE:
                label = "Not Available";
                break;
            case OLU_STS_NOT_SUPPORTED:
                label = "Not Supported";
                break;
            case OLU_STS_READYING:
                label = "Readying";
                break;
            case OLU_STS_REBUILD:
                label = "Rebuild";
                break;
            case OLU_STS_RECALCULATE:
                label = "Recalculate";
                break;
            case OLU_STS_SPARE_IN_USE:
                label = "Spare in Use";
                break;
            case OLU_STS_PORTABLE:
                label = "Portable";
                break;
            case OLU_STS_COPY_BACK:
                label = "Copyback";
                break;
            case OLU_STS_NOT_READY:
                label = "Not Ready";
                break;
            case OLU_STS_PARTIALLY_EXPOSED_REBUILD:
                label = "Partially-Exposed-Rebuild";
                break;
            case OLU_STS_EXPOSED_REBUILD:
                label = "Exposed Rebuild";
                break;
            default:
                label = "Unknown";
                break;
            }
            return label;
        }
        
        @Override
        public String getVolumeStatus() {
            return _volumeStatus;
        }
        

        //
        // Total Capacity (unit:MB)
        //
        private BigInteger toMB(BigInteger blksize) {
            // Integer division by 2048 blocks per MB truncates: 4,194,304 blocks give 2048 MB,
            // while 3,000 blocks give 1 MB.
            return blksize.divide(BigInteger.valueOf(2 * 1024));
        }
        
        @Override
        public BigInteger getTotalCapacity() {
            return _totalCapacity;
        }
        
        
        //
        // Concatenated Info
        //
        private PositiveInt toConcatInfo(int sluct) {
            // A count of 0 or 1 means not concatenated and gives null; e.g. 3 SLUs give 3.
            if (sluct > 1) {
                return PositiveInt.valueOf(sluct);
            }

            return null;
        }
        
        @Override
        public PositiveInt getConcatInfo() {
            return _concatNum;
        }
        
        
        //
        // RAID Group No
        //
        @Override
        public Set<PositiveInt> getRaidGroupNoSet() {
            return _rgNoSet;
        }
        
        
        @Override
        public int getEncryptFlag() {
            return _luInfo.getEncryptFlag();
        }

        @Override
        public int getEncryptStatus() {
            return _luInfo.getEncryptStatus();
        }
        
        
        @Override
        public int getPoolNumber() {
            return _luInfo.getPoolNumber();
        }
        
        
        @Override
        public List<SluInfo> getValidSluInfoList() {
            // Only the first getSluInfoCount entries count as valid; the result is a subList view
            // backed by the LuInfo's list, and a count larger than the list size makes subList
            // throw IndexOutOfBoundsException.
            return _luInfo.getSluInfoList().subList(0, _luInfo.getSluInfoCount());
        }


        //
        // Copy Protection
        //
        private CopyProtection toCopyProtection(LuInfo luInfo) {
            // ON is tested first, so it wins if both flags report true; with neither set the
            // result is null.
            if (luInfo.isCopyProtectionOn()) {
                return CopyProtection.ON;
            }
            else if (luInfo.isCopyProtectionOff()) {
                return CopyProtection.OFF;
            }
            else {
                return null;
            }
        }
        
        @Override
        public CopyProtection getCopyProtection() {
            return _copyProtection;
        }
        
    }


    /**
     * Behaves exactly like BaseLuInfoEx; it only gives Orcae devices their own view type.
     */
    class OrcaeLuInfoEx
        extends BaseLuInfoEx {
        
        public OrcaeLuInfoEx(LuInfo luInfo) {
            super(luInfo);
        }

    }


    class Orcaj3LuInfoEx
        extends BaseLuInfoEx {
        
        public Orcaj3LuInfoEx(LuInfo luInfo) {
            super(luInfo);
        }
        
        /**
         * Static, so it is already set when the base constructor calls the overriding
         * toVolumeStatus.
         */
        private static final int OLU_STS_COPY_BACK = 70;             // Copyback
        
        @Override
        protected String toVolumeStatus(int sts) {
            // Status 70 reads "Redundant Copy" instead of "Copyback"; every other code keeps the
            // base label.
            if (sts == OLU_STS_COPY_BACK) {
                return "Redundant Copy";
            }
            else {
                return super.toVolumeStatus(sts);
            }
        }

    }

}
