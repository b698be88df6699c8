package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.constants.PortID;

import java.util.List;

/**
 * Affinity Mapping schema. <br>
 * contains :
 * <ul>
 * <li>Port ID</li>
 * <li>Affinity Mode</li>
 * <li>Mapping</li>
 * </ul>
 */
public class TLunMapping
{
    /**
     * ShowMappingParser sets this to a PortID resolved from the port column through the model's
     * ModuleIdHelper.
     */
    private PortID              _portId;

    /**
     * ShowMappingParser sets this true only for a raw mode of 1; 0 and every other value give
     * false.
     */
    private boolean             _mode;

    private List<TAffinityMapping> _mapping;

    /**
     * Constructor.
     */
    public TLunMapping()
    {
    }

    /**
     * Get Port ID.
     * @return
     */
    public PortID getPortId()
    {
        return _portId;
    }

    /**
     * Set Port ID.
     * @param portId
     */
    public void setPortId(PortID portId)
    {
        _portId = portId;
    }

    /**
     * Return affinity mode.
     * @return True if enable, False if disable.
     */
    public boolean isAffinityModeEnable()
    {
        return _mode;
    }

    /**
     * Set Affinity Mode.
     * @param mode True if enable, False if disable.
     */
    public void setAffinityMode(boolean mode)
    {
        _mode = mode;
    }

    /**
     * Get the mapping.
     * @return
     */
    public List<TAffinityMapping> getMapping()
    {
        // Returns the stored list itself; it is null until setMapping is called.
        return _mapping;
    }

    /**
     * Set the mapping list.
     * @param mapping
     */
    public void setMapping(List<TAffinityMapping> mapping)
    {
        _mapping = mapping;
    }

}
