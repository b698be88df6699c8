package com.belnonex.storagesystem.evcp.data.file;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * ServerInformation for saving information of TPP configuration file.
 *
 */
public class ServerInformation {
    /**
     * All four values stay null until set.
     */
    private String ipAddress = null;
    private String account = null;
    private String password = null;
    private String vcGuid = null;

    /**
     * @return the vcGuid
     */
    public String getVcGuid() {
        return vcGuid;
    }

    /**
     * @param vcGuid
     *            the vcGuid to set
     */
    public void setVcGuid(String vcGuid) {
        this.vcGuid = vcGuid;
    }

    /**
     * The parameter name ipaddr matches the "ipaddr" label used in toString, not the field name.
     */
    public void setIpAddress(String ipaddr) {
        ipAddress = ipaddr;
    }

    /**
     * @return String value.
     */
    public String getIpAddress() {
        return ipAddress;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * @return String value.
     */
    public String getAccount() {
        return account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return String value.
     */
    public String getPassword() {
        return password;
    }

    /**
     * @return String value.
     */
    @Override
    public String toString() {
        // The password is left out of this string, so text built from toString does not carry it.
        // Keep it out when adding fields.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("ipaddr", ipAddress);
        sb.append("account", account);
        sb.append("vcGuid", vcGuid);
        sb.appendEnd();
        return sb.toString();
    }
}
