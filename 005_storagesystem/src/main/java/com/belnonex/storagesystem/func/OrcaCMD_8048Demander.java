package com.belnonex.storagesystem.func;

/*
 * Do not need to override because definitions are the same as CMD_8048Demander
*/
public class OrcaCMD_8048Demander extends CMD_8048Demander {

    /***********************************************************************
     * Constructor
     ***********************************************************************/
    /**
     * Constructor
     */
    public OrcaCMD_8048Demander() {
        // do nothing
    }

}
