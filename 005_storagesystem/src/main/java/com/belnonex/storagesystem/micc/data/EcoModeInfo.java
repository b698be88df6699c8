package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.MonitorTime;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/* 
 *  ClassName: EcoModeInfo
 * 
 *  Description: Eco information.
 */
public class EcoModeInfo {
    // Eco mode
    private EcoMode _ecoMode;
    // Monitoring time
    private MonitorTime _time;
    // Disk limit Count
    private PositiveInt _limit;
    
    /**
     * Set eco mode
     */
    public void setEcoMode(final EcoMode val) {
        this._ecoMode = val;
    }

    /**
     * Get eco mode
     */
    public EcoMode getEcoMode() {
        return this._ecoMode;
    }

    /**
     * Set monitoring time 
     * 
     * @param time 
     */
    public void setMonitorTime(final MonitorTime time) {
        this._time = time;
    }

    /**
     * Get monitoring time 
     * 
     * @return MonitorTime
     */
    public MonitorTime getMonitorTime() {
        return this._time;
    }

    /**
     * Set drive limit count 
     * 
     * @param limit 
     */
    public void setDiskLimit(final PositiveInt limit) {
        // The limit is stored as given. It stays null until set.
        this._limit = limit;
    }

    /**
     * Get drive limit count
     */
    public PositiveInt getDiskLimit() {
        return this._limit;
    }

    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The runtime simple class name is used, so a subclass prints its own name.
        final ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(getClass().getSimpleName());

        builder.append("EcoMode", this._ecoMode);
        builder.append("MonitorTime", this._time);
        builder.append("DiskLimit", this._limit);

        builder.appendEnd();
        return builder.toString();
    }
    
    
}
