/*
 * Holds seven configuration values, all kept as raw strings with no parsing or range checks, each
 * null until its setter is called. Each getter returns what its setter stored, and toString lists
 * all seven through ToStringBuilder in field order, so a port value such as "abc" is stored and
 * printed unchanged.
 */
package com.belnonex.storagesystem.evcp.data.file;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * ParameterInformation for saving information of TPP configuration file.
 *
 */
public class ParameterInformation {
    /**
     * Null here means the value was never set, so callers must check before converting;
     * Integer.parseInt, for example, would throw on null.
     */
    private String updateInterval = null;
    private String fqdn = null;
    private String port = null;
    private String nasRestoreRedundancy = null;
    private String nasRestoreCopyPerformance = null;
    private String vmSnapMultiplicity = null;
    private String vmSnapMultiplicityPerHost = null;

    /**
     * Stores the argument as updateInterval; the parameter name differs from the field, but no
     * conversion happens.
     */
    public void setUpdateInterval(String update) {
        updateInterval = update;
    }

    /**
     * @return String value.
     */
    public String getUpdateInterval() {
        return updateInterval;
    }

    public void setFqdn(String fqdn) {
        this.fqdn = fqdn;
    }

    /**
     * @return String value.
     */
    public String getFqdn() {
        return fqdn;
    }

    public void setPort(String port) {
        this.port = port;
    }

    /**
     * @return String value.
     */
    public String getPort() {
        return port;
    }

    /**
     * @return the nasRestoreRedundancy
     */
    public String getNasRestoreRedundancy() {
        return nasRestoreRedundancy;
    }

    /**
     * @param nasRestoreRedundancy
     *            the nasRestoreRedundancy to set
     */
    public void setNasRestoreRedundancy(String nasRestoreRedundancy) {
        this.nasRestoreRedundancy = nasRestoreRedundancy;
    }

    /**
     * @return the nasRestoreCopyPerformance.
     */
    public String getNasRestoreCopyPerformance() {
        return nasRestoreCopyPerformance;
    }

    /**
     * @param nasRestoreCopyPerformance
     *            the nasRestoreCopyPerformance to set.
     */
    public void setNasRestoreCopyPerformance(String nasRestoreCopyPerformance) {
        this.nasRestoreCopyPerformance = nasRestoreCopyPerformance;
    }

    /**
     * @return the vmSnapMultiplicity
     */
    public String getVmSnapMultiplicity() {
        return vmSnapMultiplicity;
    }

    /**
     * @param vmSnapMultiplicity
     *            the vmSnapMultiplicity to set
     */
    public void setVmSnapMultiplicity(String vmSnapMultiplicity) {
        this.vmSnapMultiplicity = vmSnapMultiplicity;
    }

    /**
     * @return the vmSnapMultiplicityPerHost
     */
    public String getVmSnapMultiplicityPerHost() {
        return vmSnapMultiplicityPerHost;
    }

    /**
     * @param vmSnapMultiplicityPerHost
     *            the vmSnapMultiplicityPerHost to set
     */
    public void setVmSnapMultiplicityPerHost(String vmSnapMultiplicityPerHost) {
        this.vmSnapMultiplicityPerHost = vmSnapMultiplicityPerHost;
    }

    /**
     * @return String value.
     */
    @Override
    public String toString() {
        // Builds the text in three phases: appendStart with the simple class name, one append per
        // field as a label and value pair, then appendEnd before the result is read.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        // The label here is "update", not the field name updateInterval, so log searches must use
        // that shorter key.
        sb.append("update", updateInterval);
        sb.append("fqdn", fqdn);
        sb.append("port", port);
        // The remaining four labels match their field names exactly.
        sb.append("nasRestoreRedundancy", nasRestoreRedundancy);
        sb.append("nasRestoreCopyPerformance", nasRestoreCopyPerformance);
        sb.append("vmSnapMultiplicity", vmSnapMultiplicity);
        sb.append("vmSnapMultiplicityPerHost", vmSnapMultiplicityPerHost);
        sb.appendEnd();
        return sb.toString();
    }
}
