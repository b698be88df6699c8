package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.Micc;

/**
 * This class is a abstraction of
 * the data structure returned by some commands of the TFO group
 */
public class TFOPortData {
    /**
     * fibre port address
     */
    private String caPort;
    /**
     * Partner device
     */
    private String pairCAPort;
    /**
     * CA type
     */
    private String caType;
    /**
     * WWN
     */
    private String WWNN;
    /**
     * Target WWN
     */
    private String WWPN;

    public String getCAPort() {
        return caPort;
    }

    public void setCAPort(String caPort) {
        this.caPort = caPort;
    }

    public String getPairCAPort() {
        return pairCAPort;
    }

    public void setPairCAPort(String pairCAPort) {
        this.pairCAPort = pairCAPort;
    }

    public String getCAType() {
        return caType;
    }

    public void setCAType(String caType) {
        this.caType = caType;
    }

    public String getWWNN() {
        return WWNN;
    }

    public void setWWNN(String WWNN) {
        this.WWNN = WWNN;
    }

    public String getWWPN() {
        return WWPN;
    }

    public void setWWPN(String WWPN) {
        this.WWPN = WWPN;
    }


    /**
     * Returns the fibre channel address.
     *
     * @return hex string
     */
    public String valueOfCAPort() {
        // Lowercasing first lets the lowercase pattern match any case. The tokens are removed
        // anywhere in the string and only the ends are trimmed, so "CM1CA0Port2" becomes "102".
        return caPort.toLowerCase().replaceAll("(ce|cm|ca|port)", "").trim();
    }

    /**
     * Returns the fibre channel address of the partner port.
     *
     * @param micc Micc The connection to a storage source.
     *
     * @return hex string
     */
    public String valueOfPairCAPort(Micc micc) {
        // This strips the same way as valueOfCAPort, so "CE0CM1CA0Port2" gives "0102". When
        // isBeluga() is false the first character is dropped, giving "102". An empty stripped
        // string makes substring(1) throw.
        String portStr = pairCAPort.toLowerCase().replaceAll("(ce|cm|ca|port)", "").trim();
        if (micc.getDevice().isBeluga()) {
            return portStr;
        } else {
            // long port address
            return portStr.substring(1);
        }
    }
}
