package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Ecology Schedule
 * 
 * 
 */
public class EcologySchedule {
    
    /** Name */
    private String _name;
    
    /** Valid Flag */
    private int _validFlag;
    
    /** Partition No */
    private int _partitionNo;
    
    /** ECO Event List */
    private List<EcoEvent> _ecoEventList;

    /**
     * constructor
     */
    public EcologySchedule() {
        
        // Initialize
        _ecoEventList = new ArrayList<EcoEvent>();
        
    }
    
    /**
     * @return the Name
     */
    public String getName() {
        // Null until setName is called.
        return _name;
    }

    /**
     * @param name Set name
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * @return is Valid
     */
    public boolean isValid() {
        
        // Valid
        final int valid = 0xEC;
        
        // Same rule as EcoEvent: only 0xEC is valid, so a new schedule with the default 0 is
        // invalid. The events' own valid flags are not consulted.
        if (_validFlag == valid) {
            return true;
        }
        
        return false;
    }
    
    /**
     * @return the validFlag
     */
    public int getValidFlag() {
        return _validFlag;
    }

    /**
     * @param validFlag Set validFlag
     */
    public void setValidFlag(int validFlag) {
        _validFlag = validFlag;
    }


    /**
     * @return the PartitionNo
     */
    public int getPartitionNo() {
        return _partitionNo;
    }

    /**
     * @param partitionNo Set PartitionNo
     */
    public void setPartitionNo(int partitionNo) {
        _partitionNo = partitionNo;
    }
    
    /**
     * @return the EcoEventList
     */
    public List<EcoEvent> getEcoEventList() {
        // Returns the live list created in the constructor; it is never null and keeps events in
        // the order added.
        return _ecoEventList;
    }

    /**
     * @param ecoEvent ecoEvent Info
     */
    public void addEcoEvent(EcoEvent ecoEvent) {
        // Neither null nor duplicate events are rejected.
        _ecoEventList.add(ecoEvent);
    }

    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("Name", this._name);
        sb.append("Valid Flag", this._validFlag);
        sb.append("Partition No", this._partitionNo);
        sb.append("Eco Event", this._ecoEventList);
        sb.appendEnd();
        return sb.toString();
    }
    
}
