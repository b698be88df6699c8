package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * One volume row of a LUN mapping. LUN, number and name all start null and are set independently.
 */
public class AffinityGroupLunMappingVolume {

    /* LUN */
    private PositiveInt _lun;

    /* Volume number */
    private PositiveInt _volumeNo;

    /* Volume name */
    private String _volumeName;

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(getClass().getSimpleName());
        builder.append("lun", _lun);
        builder.append("volume no", _volumeNo);
        builder.append("volume name", _volumeName);
        builder.appendEnd();
        return builder.toString();
    }

    /**
     * Get LUN.
     * 
     * @return LUN
     */
    public PositiveInt getLun() {
        return _lun;
    }

    /**
     * Set LUN.
     * 
     * @param lun
     *            LUN
     */
    public void setLun(PositiveInt lun) {
        // The LUN is stored as given, with no check against the volume number.
        this._lun = lun;
    }

    /**
     * Get volume number.
     * 
     * @return volume number.
     */
    public PositiveInt getVolumeNo() {
        return _volumeNo;
    }

    /**
     * Set volume number.
     * 
     * @param volumeNo
     *            volume number.
     */
    public void setVolumeNo(PositiveInt volumeNo) {
        this._volumeNo = volumeNo;
    }

    /**
     * Get volume name.
     * 
     * @return volume name.
     */
    public String getVolumeName() {
        return _volumeName;
    }

    /**
     * Set volume name.
     * 
     * @param volumeName
     *            volume name.
     */
    public void setVolumeName(String volumeName) {
        this._volumeName = volumeName;
    }
}
