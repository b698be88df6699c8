/*
 * Network port whose only override is its table title.
 */
package com.belnonex.storagesystem.micc.data;

/**
 * REMCS port.
 */
public class REMCSPort extends NetworkPort {

    @Deprecated
    @Override
    public String getTitle() {

        return "REMCS Port Settings";
    }
}
