package com.belnonex.storagesystem.func;

/**
 * This differs from CMD_8041Demander only in the port count it reports.
 */
public class OrcaCMD_8041Demander extends CMD_8041Demander {

    /***********************************************************************
     * Constant
     ***********************************************************************/
    /** Port count for Orca */
    protected static final int COUNT_PORT = 128;

    /***********************************************************************
     * Constructor
     ***********************************************************************/
    /**
     * Constructor
     */
    public OrcaCMD_8041Demander() {
        // do nothing
    }

    /***********************************************************************
     * Method for implementation
     ***********************************************************************/
    /**
     * overrides CMD_8041Demander#getPortCount().<br>
     * return Orca's number of port 128.
     * 
     * @see com.belnonex.storagesystem.func.CMD_8041Demander#getPortCount()
     */
    @Override
    protected int getPortCount() {
        // The result is always 128, whatever state the instance holds. Subclasses can see the same
        // constant as COUNT_PORT.
        return COUNT_PORT;
    }

}
