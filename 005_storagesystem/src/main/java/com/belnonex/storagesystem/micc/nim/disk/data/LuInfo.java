/*
 * Describes one LU. It holds a packed status word whose upper byte carries flag bits and whose low
 * byte carries a state code, plus type and encryption codes, pool and partition numbers, and up to
 * 16 SluInfo entries. The entry list and _sluInfoCount are filled separately: addSluInfo only
 * appends and enforces the 16-entry cap, while the count decides how many leading entries the
 * size, RLUN and valid-list queries read. Two flags treat a stored 0xFF as 0 in their getters,
 * while the raw getters and toString keep the stored value.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class LuInfo {

    /**
     * Bit masks for the upper byte of the status word; the low byte holds the separate state code
     * read by getluStatusScsi, so one flag set and one code can be held together.
     */
    public static final int LU_STATUS_DEFINE = 0x8000; // 1000 0000 0000 0000
    public static final int LU_STATUS_FORMAT = 0x4000; // 0100 0000 0000 0000
    public static final int LU_STATUS_ENABLE_IO = 0x2000; // 0010 0000 0000 0000
    public static final int LU_STATUS_UNMOUNT = 0x1000; // 0001 0000 0000 0000
    public static final int LU_STATUS_WRITE_FAIL = 0x0800; // 0000 1000 0000 0000
    public static final int LU_STATUS_SMART = 0x0400; // 0000 0100 0000 0000
    public static final int LU_STATUS_LDE = 0x0200; // 0000 0010 0000 0000
    public static final int LU_STATUS_QF = 0x0100; // 0000 0001 0000 0000

    /**
     * Codes for the low byte of _luStatus, as read by getluStatusScsi.
     */
    public static final int LU_STATUS_AVAILABLE = 0;
    public static final int LU_STATUS_BROKEN = 1;
    public static final int LU_STATUS_DATA_LOST = 2;
    public static final int LU_STATUS_EXPOSED = 3;
    public static final int LU_STATUS_PARTIALLY_EXPOSED = 4;
    public static final int LU_STATUS_PROTECTED_REBUILD = 5;
    public static final int LU_STATUS_NOT_AVAILABLE = 6;
    public static final int LU_STATUS_NOT_SUPPORTED = 7;
    public static final int LU_STATUS_READYING = 8;
    public static final int LU_STATUS_REBUILD = 9;
    public static final int LU_STATUS_RECALCULATE = 10;
    public static final int LU_STATUS_SPARE_IN_USE = 11;

    public static final int LU_STATUS_PORTABLE = 64;
    public static final int LU_STATUS_SPARING = 70;
    public static final int LU_STATUS_NOT_READY = 71;
    public static final int LU_STATUS_PARTIALLY_EXPOSED_REBUILD = 72;
    public static final int LU_STATUS_EXPOSED_REBUILD = 73;

    public static final int LU_TYPE_OLU = 1;
    public static final int LU_TYPE_MLU = 2;
    public static final int LU_TYPE_MVV = 3;
    public static final int LU_TYPE_CLU = 4;
    public static final int LU_TYPE_TEMP_OLU = 5;
    public static final int LU_TYPE_TEMP_SDV = 6;
    public static final int LU_TYPE_SDPV = 7;
    public static final int LU_TYPE_TPPV = 8;
    public static final int LU_TYPE_TPPC = 9;
    public static final int LU_TYPE_REC_DISK_BUFFER = 10;

    public static final int DUMMY_VOLUME_FLAG_NORMAL = 0x00;
    public static final int DUMMY_VOLUME_FLAG_DUMMY_VOLUME = 0x01;

    /**
     * Only types 1, 4 and 7 have a display name; getLuTypeString returns null for any other type,
     * including MLU and the temporary types.
     */
    private static HashMap<Integer, String> mapLuType =
        new HashMap<Integer, String>();
    static {
        mapLuType.put( 1, "Open" );
        mapLuType.put( 4, "SDV" );
        mapLuType.put( 7, "SDPV" );
    }
    public static final String DUMMY_VOLUME_TYPE = "Unknown";

    public static final int BLU_DELETE_FLAG_INVALID = 0xFF;
    public static final int BLU_DELETE_FLAG_VALID = 1;

    public static final int ENCRYPT_FLAG_NOT_ENCRYPTION = 0;
    public static final int ENCRYPT_FLAG_ENCRYPTION = 1;

    public static final int ENCRYPT_STATUS_UNOPERATING = 0;

    /**
     * Cap on _sluInfoList, enforced by checkSize on each add and also used as the initial
     * ArrayList capacity.
     */
    private static final int MAX_SLUINFO_SIZE = 16;

    private int _lun = 0;
    private int _luStatus = 0;
    private int _luType = 0;
    private int _mluType = 0;
    private int _encryptFlag = 0;
    private int _encryptStatus = 0;
    /**
     * Number of leading _sluInfoList entries that count as valid; it is set by the caller, is not
     * updated by addSluInfo, and must not exceed the list size when the per-entry queries run.
     */
    private int _sluInfoCount = 0;
    private int _bluDeleteReserveFlag = 0;
    private int _bluResolution = 0;
    private int _poolNumber = 0;
    private List<SluInfo> _sluInfoList = new ArrayList<SluInfo>( MAX_SLUINFO_SIZE );
    private int _partitionNo = 0;
    private int _copyInhibitFlag = 0;
    private int _dummyVolumeFlag = 0;

    /**
     * 定義するSluInfoの最大要素数を返します。
     * @return 定義するSluInfoの最大要素数
     */
    public int getSluInfoSize() {
        return MAX_SLUINFO_SIZE;
    }

    /**
     * @return the _lun
     */
    public int getLun() {
        return _lun;
    }

    /**
     * @param lun
     *            the _lun to set
     */
    public void setLun( int lun ) {
        _lun = lun;
    }

    /**
     * @return the _luStatus
     */
    public int getLuStatus() {
        return _luStatus;
    }

    /**
     * @return LU状態コードを取得します。
     */
    public int getluStatusScsi() {
        // Masks off the flag byte, e.g. 0x8009 (DEFINE set, code 9) gives 0x09, which is
        // LU_STATUS_REBUILD.
        return (_luStatus & 0x00FF);
    }

    public boolean isLuAvailable() {
        // Depends only on the low byte, so 0xC000 (DEFINE and FORMAT set, code 0) counts as
        // available.
        return getluStatusScsi()  == LuInfo.LU_STATUS_AVAILABLE;
    }

    /**
     * @param luStatus
     *            the _luStatus to set
     */
    public void setLuStatus( int luStatus ) {
        _luStatus = luStatus;
    }

    /**
     * @return the _luType
     */
    public int getLuType() {
        return _luType;
    }

    public String getLuTypeString() {
        return mapLuType.get( _luType );
    }

    /**
     * @param luType
     *            the _luType to set
     */
    public void setLuType( int luType ) {
        _luType = luType;
    }

    /**
     * @return the _mluType
     */
    public int getMluType() {
        return _mluType;
    }

    /**
     * @param mluType
     *            the _mluType to set
     */
    public void setMluType( int mluType ) {
        _mluType = mluType;
    }

    /**
     * @return the _encryptFlag
     */
    public int getEncryptFlag() {
        return _encryptFlag;
    }

    /**
     * @param encryptFlag
     *            the _encryptFlag to set
     */
    public void setEncryptFlag( int encryptFlag ) {
        _encryptFlag = encryptFlag;
    }

    /**
     * @return the _encryptStatus
     */
    public int getEncryptStatus() {
        return _encryptStatus;
    }

    /**
     * @param encryptStatus
     *            the _encryptStatus to set
     */
    public void setEncryptStatus( int encryptStatus ) {
        _encryptStatus = encryptStatus;
    }

    /**
     * @return the _sluInfoCount
     */
    public int getSluInfoCount() {
        return _sluInfoCount;
    }

    /**
     * @param sluInfoCount
     *            the _sluInfoCount to set
     */
    public void setSluInfoCount( int sluInfoCount ) {
        _sluInfoCount = sluInfoCount;
    }

    /**
     * @return the _bluDeleteReserveFlag
     */
    public int getBluDeleteReserveFlag() {
        return _bluDeleteReserveFlag;
    }

    /**
     * @param bluDeleteReserveFlag
     *            the _bluDeleteReserveFlag to set
     */
    public void setBluDeleteReserveFlag( int bluDeleteReserveFlag ) {
        _bluDeleteReserveFlag = bluDeleteReserveFlag;
    }

    public boolean isBluDeletionReserved() {
        // Only exactly 1 counts; 0xFF (BLU_DELETE_FLAG_INVALID) and 0 both read as not reserved.
        return getBluDeleteReserveFlag() == BLU_DELETE_FLAG_VALID;
    }

    /**
     * @return the _bluResolution
     */
    public int getBluResolution() {
        return _bluResolution;
    }

    /**
     * @param bluResolution the _bluResolution to set
     */
    public void setBluResolution( int bluResolution ) {
        _bluResolution = bluResolution;
    }

    /**
     * @return the _poolNumber
     */
    public int getPoolNumber() {
        return _poolNumber;
    }

    /**
     * @param poolNumber the _poolNumber to set
     */
    public void setPoolNumber( int poolNumber ) {
        _poolNumber = poolNumber;
    }

    /**
     *
     * @return the List which contains the SluInfo objects.
     */
    public List<SluInfo> getSluInfoList() {
        return _sluInfoList;
    }

    public List<SluInfo> getValidSluInfoList() {
        // Returns a view over the first _sluInfoCount entries, not a copy, so changes through it
        // reach _sluInfoList; subList throws IndexOutOfBoundsException if the count exceeds the
        // number of entries added.
        return getSluInfoList().subList( 0, _sluInfoCount );
    }

    /**
     * 配下の SluInfo を追加します。
     * @param info _sluInfoList に追加する SluInfo
     */
    public void addSluInfo( SluInfo info ){
        // Checking before adding means the 17th call throws OverMaxSizeException, built with "16",
        // and leaves the list at 16 entries.
        checkSize();
        _sluInfoList.add( info );
    }

    private void checkSize(){
        if( _sluInfoList.size() >= MAX_SLUINFO_SIZE ){
            throw new OverMaxSizeException( String.valueOf(MAX_SLUINFO_SIZE) );
        }
    }

    /**
     * @return the _partitionNo
     */
    public int getPartitionNo() {
        return _partitionNo;
    }

    public void setPartitionNo( int partNo ){
        _partitionNo = partNo;
    }

    public boolean isCopyProtectionOn(){
        // Goes through getCopyInhibitFlag, so a stored 0xFF reads as 0 and makes
        // isCopyProtectionOff true; any other value such as 2 makes both checks false.
        return getCopyInhibitFlag() == 1;
    }

    public boolean isCopyProtectionOff(){
        return getCopyInhibitFlag() == 0;
    }

    /**
     * 複製保護属性を返します。
     * 値が0xFFの場合は0を返します。
     *
     * @return 複製保護属性
     */
    public int getCopyInhibitFlag(){
        return (_copyInhibitFlag == 0xFF) ? 0 : _copyInhibitFlag;
    }

    /**
     *
     * @return 複製保護属性
     */
    public int getRawCopyInhibitFlag(){
        return _copyInhibitFlag;
    }

    public void setCopyInhibitFlag( int flag ){
        _copyInhibitFlag = flag;
    }

    // 0xFF は 0 として扱います。
    public int getDummyVolumeFlag(){
        return (_dummyVolumeFlag == 0xFF) ? 0 : _dummyVolumeFlag;
    }

    public int getRawDummyVolumeFlag(){
        return _dummyVolumeFlag;
    }

    public void setDummyVolumeFlag( int flag ){
        _dummyVolumeFlag = flag;
    }

    public boolean isDummy(){
        // A stored 0xFF maps to 0 (NORMAL) first, so only a stored 0x01 marks a dummy volume.
        return getDummyVolumeFlag() == DUMMY_VOLUME_FLAG_DUMMY_VOLUME;
    }


    /**
     * SLUの合計サイズを取得します。
     * @return SLUの合計サイズ
     */
    public BigInteger getTotalSluSize(){
        // Adds the LBA counts of the first _sluInfoCount entries only; with a count of 0 the
        // result is BigInteger.ZERO, and entries past the count are ignored even if present.
        BigInteger totalLbaCount = BigInteger.ZERO;
        for( int i = 0; i < _sluInfoCount; i++ ){
            totalLbaCount = totalLbaCount.add( _sluInfoList.get(i).getLbaCount() );
        }
        return totalLbaCount;
    }

    public Set<Integer> getRlunSet(){
        // TreeSet keeps RLUNs in ascending order and collapses duplicates, so entries with RLUNs
        // 3, 1, 3 give [1, 3].
        Set<Integer> set = new TreeSet<Integer>();
        for( int i = 0; i < _sluInfoCount; i++ ){
            set.add(_sluInfoList.get(i).getRlun());
        }
        return set;
    }

    public Set<PositiveInt> getRlunSetAsPositiveIntSet(){
        // Same walk as getRlunSet, but boxes each RLUN through PositiveInt.valueOf; the TreeSet
        // needs PositiveInt values to be mutually comparable.
        Set<PositiveInt> set = new TreeSet<PositiveInt>();
        for( int i = 0; i < _sluInfoCount; i++ ){
            set.add(PositiveInt.valueOf(_sluInfoList.get(i).getRlun()));
        }
        return set;
    }

    @Override
    public String toString(){
        ToStringBuilder b = new ToStringBuilder();
        b.appendStart( "LuInfo" );
        b.append( "Lun", _lun );
        b.append( "LuStatus", _luStatus );
        b.append( "LuType", _luType );
        b.append( "MluType", _mluType );
        b.append( "EncryptFlag", _encryptFlag );
        b.append( "EncryptStatus", _encryptStatus );
        b.append( "SluInfoCount", _sluInfoCount );
        b.append( "BluDeleteReserveFlag", _bluDeleteReserveFlag );
        b.append( "BluResolution", _bluResolution );
        b.append( "PoolNumber", _poolNumber );

        int i = 0;
        // Prints every entry in _sluInfoList, not only the first _sluInfoCount, so entries past
        // the count appear as well.
        for( SluInfo slu : _sluInfoList ){
            b.append( "SluInfo[" + i++ + "]", slu );
        }

        b.append( "PartitionNo", _partitionNo );
        // Prints the stored flag values, so a 0xFF shows here even though the getters report 0.
        b.append( "CopyInhibitFlag", _copyInhibitFlag );
        b.append( "DummyVolumeFlag", _dummyVolumeFlag );
        b.appendEnd();

        return b.toString();
    }

}
