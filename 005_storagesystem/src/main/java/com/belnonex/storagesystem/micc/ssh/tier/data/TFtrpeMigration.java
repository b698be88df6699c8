/*
 * Holds one migration entry: an FTRPE ID, a destination sub-pool, the migration status, error code
 * and progress, and the source location as RAID group, LBA, volume and volume offset. Accessors
 * carry Dst or Src prefixes that the field names lack, so the destination sub-pool methods map
 * onto _subPoolNo and _subPoolName, and the source methods map onto _raidGroupNo, _rluLba,
 * _volumeNo and the rest. Each int setter for a numeric field other than the status wraps its
 * argument through PositiveInt.valueOf, while names are plain strings and the LBA is a BigInteger.
 */
package com.belnonex.storagesystem.micc.ssh.tier.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

/**
 * Flexible Tier Information Progress Table Migration
 */
public class TFtrpeMigration
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////

    // FTRPE ID
    private PositiveInt _ftrpeId;

    // Destination SubPool number
    private PositiveInt _subPoolNo;

    // Destination SubPool name
    private String _subPoolName;

    // Migration status
    private int _migrationStatus;

    // Error code
    private PositiveInt _errorCode;

    // Migration progress
    private PositiveInt _migrationProgress;

    // Source RaidGroup number
    private PositiveInt _raidGroupNo;

    // Source RaidGroup name
    private String _raidGroupName;

    // Source LBA
    private BigInteger _rluLba;

    // Source Volume number
    private PositiveInt _volumeNo;

    // Source Volume name
    private String _volumeName;

    // Source Volume Offset
    private PositiveInt _volumeOffset;

    //////////////////////////////////////////////////
    // Setter/getter
    //////////////////////////////////////////////////

    public PositiveInt getFtrpeId() {
        return _ftrpeId;
    }
    public void setFtrpeId( int ftrpeId ) {
        // There is no constructor, so this ID and every other object field stay null until their
        // setters run, and the status starts at 0.
        _ftrpeId = PositiveInt.valueOf( ftrpeId );
    }

    public PositiveInt getDstSubPoolNo() {
        return _subPoolNo;
    }
    public void setDstSubPoolNo( int subPoolNo ) {
        _subPoolNo = PositiveInt.valueOf( subPoolNo );
    }

    public String getDstSubPoolName() {
        return _subPoolName;
    }
    public void setDstSubPoolName( String subPoolName ) {
        _subPoolName = subPoolName;
    }

    public int getMigrationStatus() {
        return _migrationStatus;
    }
    /**
     * The status is kept as the raw int, unlike the wrapped numeric fields around it.
     */
    public void setMigrationStatus( int migrationStatus ) {
        _migrationStatus = migrationStatus;
    }

    public PositiveInt getErrorCode() {
        return _errorCode;
    }
    public void setErrorCode( int errorCode ) {
        _errorCode = PositiveInt.valueOf( errorCode );
    }

    public PositiveInt getMigrationProgress() {
        return _migrationProgress;
    }
    public void setMigrationProgress( int migrationProgress ) {
        _migrationProgress = PositiveInt.valueOf( migrationProgress );
    }

    public PositiveInt getSrcRaidGroupNo() {
        return _raidGroupNo;
    }
    public void setSrcRaidGroupNo( int raidGroupNo ) {
        _raidGroupNo = PositiveInt.valueOf( raidGroupNo );
    }

    public String getSrcRaidGroupName() {
        return _raidGroupName;
    }
    public void setSrcRaidGroupName( String raidGroupName ) {
        _raidGroupName = raidGroupName;
    }

    public BigInteger getSrcRluLba() {
        return _rluLba;
    }
    /**
     * The LBA is taken as a BigInteger and stored as given, with no conversion.
     */
    public void setSrcRluLba( BigInteger rluLba ) {
        _rluLba = rluLba;
    }

    public PositiveInt getSrcVolumeNo() {
        return _volumeNo;
    }
    public void setSrcVolumeNo( int volumeNo ) {
        _volumeNo = PositiveInt.valueOf( volumeNo );
    }

    public String getSrcVolumeName() {
        return _volumeName;
    }
    public void setSrcVolumeName( String volumeName ) {
        _volumeName = volumeName;
    }

    public PositiveInt getSrcVolumeOffset() {
        return _volumeOffset;
    }
    public void setSrcVolumeOffset( int volumeOffset ) {
        // The offset is an int wrapped like the other numbers, while the LBA above is a
        // BigInteger; the two source fields are set independently.
        _volumeOffset = PositiveInt.valueOf( volumeOffset );
    }
}
