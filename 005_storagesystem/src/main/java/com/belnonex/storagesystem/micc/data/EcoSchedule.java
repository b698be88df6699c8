package com.belnonex.storagesystem.micc.data;

/* 
 *  ClassName: EcoSchedule
 * 
 *  Description: eco schedule information
 */
public class EcoSchedule {
    // Eco no.
    private PositiveInt _scheduleNo;
    // Eco schedule name
    private String _scheduleName;
    
    /**
     * Set eco schedule no
     * 
     * @param no
     */
    public void setNo(final PositiveInt no) {
        // Number and name are both null until set. Nothing here ties them to the schedule values
        // held in EcoInfo.
        this._scheduleNo = no;
    }
    
    /**
     * Get eco schedule no
     * 
     * @return PositiveInt
     */
    public PositiveInt getNo() {
        return this._scheduleNo;
    }
    
    /**
     * Set eco schedule name
     * 
     * @param name
     */
    public void setName(final String name) {
        this._scheduleName = name;
    }

    /**
     * Get eco schedule name
     * 
     * @return String
     */
    public String getName() {
        return this._scheduleName;
    }
}
