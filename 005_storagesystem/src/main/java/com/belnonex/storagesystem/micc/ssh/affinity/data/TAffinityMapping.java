/*
 * Holds one LUN-to-volume row of an affinity group: the LUN number, the volume's number and name,
 * two integer status codes and the volume size. Int setters wrap their values in PositiveInt,
 * while the size is kept as a BigInteger.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

/**
 * class that holds LUN number and volume information.
 */
public class TAffinityMapping {

    private PositiveInt _lun;
    private PositiveInt _volumeNo;
    private String _volumeName;
    /**
     * Raw and round status are stored as separate ints exactly as given; both read 0 until set.
     */
    private int _volumeRawStatus;
    private int _volumeRoundStatus;
    private BigInteger _volumeSize;

    public PositiveInt getLun() {
        return _lun;
    }
    /**
     * Wraps the int in a new PositiveInt; getLun returns null before this is called.
     */
    public void setLun(int lunNo) {
        _lun = new PositiveInt(lunNo);
    }

    public PositiveInt getVolumeNo() {
        return _volumeNo;
    }
    public void setVolumeNo(int volumeNo) {
        _volumeNo = new PositiveInt(volumeNo);
    }

    public String getVolumeName() {
        return _volumeName;
    }
    public void setVolumeName(String volumeName) {
        _volumeName = volumeName;
    }

    public int getRawVolumeStatus() {
        return _volumeRawStatus;
    }
    public void setRawVolumeStatus(int rawVolumeStatus) {
        _volumeRawStatus = rawVolumeStatus;
    }

    public int getRoundVolumeStatus() {
        return _volumeRoundStatus;
    }
    public void setRoundVolumeStatus(int roundVolumeStatus) {
        _volumeRoundStatus = roundVolumeStatus;
    }
    
    /**
     * Null until setVolumeSize runs; BigInteger keeps the value whole.
     */
    public BigInteger getVolumeSize() {
        return _volumeSize;
    }
    public void setVolumeSize(BigInteger volumeSize) {
        this._volumeSize = volumeSize;
    }

}
