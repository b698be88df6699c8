package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * class that retains the Host Response Detail.
 * 
 * @see THostResponse
 */
public class THostResponseDetail {

    /**
     * Null until setHostResp is called, and the number and name getters check for this.
     */
    private THostResponse _hostResp;
    /**
     * The int fields default to 0, so an unset value cannot be told apart from a stored 0.
     */
    private int _inquiryResponse;
    private int _inquiryVpdIdType;
    private int _inquiryStdDataVersion;
    private int _commandTimeoutInterval;
    private int _loadBalanceResponse;
    private int _senseControl;
    private int _optionMode;
    private int _optionMode1;

    /**
     * Get Host Response information.
     * 
     * @return _hostResp host response information to be stored
     */
    public THostResponse getHostResp() {
        return _hostResp;
    }

    /**
     * Set Host Response information.
     * 
     * @param hostResp
     *            Host response information to be set
     */
    public void setHostResp(THostResponse hostResp) {
        // The object itself is stored, so later changes to it show up in getHostRespNo and
        // getHostRespName.
        _hostResp = hostResp;
    }

    /**
     * Get host response number of Host Response information.
     * 
     * @return _hostResp.getNo() Host response number of host response information
     *         stored
     */
    public PositiveInt getHostRespNo() {
        // Returns null instead of throwing when no host response has been set.
        if (_hostResp == null) {
            return null;
        } else {
            // Delegates to the stored object, so this may still be null if setNo was never called
            // on it.
            return _hostResp.getNo();
        }
    }

    /**
     * Get host response name of Host Response information.
     * 
     * @return _hostResp.getName() Host response name of host response information stored
     */
    public String getHostRespName() {
        // Follows the same null rule as getHostRespNo.
        if (_hostResp == null) {
            return null;
        } else {
            // May also be null when setName was never called on the stored THostResponse.
            return _hostResp.getName();
        }
    }

    /**
     * Get registration information for Host Response information.
     * 
     * @return _inquiryResponse Registered information of host response information
     *         stored
     */
    public int getInquiryResponse() {
        return _inquiryResponse;
    }

    /**
     * Set registration information of Host Response information.
     * 
     * @param inquiryResponse
     *            Registration information of host response information to be set
     */
    public void setInquiryResponse(int inquiryResponse) {
        _inquiryResponse = inquiryResponse;
    }

    /**
     * Get registered information of ID type for Host Response information.
     * 
     * @return _inquiryVpdIdType Registered host response information ID type stored
     */
    public int getInquiryVpdIdType() {
        return _inquiryVpdIdType;
    }

    /**
     * Set registration information of ID type for Host Response information.
     * 
     * @param inquiryVpdIdType
     *            Registered host response information ID type to be set
     */
    public void setInquiryVpdIdType(int inquiryVpdIdType) {
        _inquiryVpdIdType = inquiryVpdIdType;
    }

    /**
     * Get registration information of standard data version for Host Response
     * information.
     * 
     * @return _inquiryStdDataVersion Registration information of standard data version
     *         of host response information stored
     */
    public int getInquiryStdDataVersion() {
        return _inquiryStdDataVersion;
    }

    /**
     * Set registration information of standard data version for Host Response
     * information.
     * 
     * @param inquiryStdDataVersion
     *            Registration information of standard data version of host response
     *            information
     */
    public void setInquiryStdDataVersion(int inquiryStdDataVersion) {
        _inquiryStdDataVersion = inquiryStdDataVersion;
    }

    /**
     * Get host response command timeout information.
     * 
     * @return _commandTimeoutInterval Stored host response command timout information
     */
    public int getCommandTimeoutInterval() {
        return _commandTimeoutInterval;
    }

    /**
     * Set host response command timeout information.
     * 
     * @param commandTimeoutInterval
     *            Host response command timeout information
     */
    public void setCommandTimeoutInterval(int commandTimeoutInterval) {
        _commandTimeoutInterval = commandTimeoutInterval;
    }

    /**
     * Get registration information of host response load balance.
     * 
     * @return _loadBalanceResponse Stored host response load balance registration
     *         information
     */
    public int getLoadBalanceResponse() {
        return _loadBalanceResponse;
    }

    /**
     * Set registration information of host response load balance.
     * 
     * @param loadBalanceResponse
     *            Registration information of host response load balance
     */
    public void setLoadBalanceResponse(int loadBalanceResponse) {
        _loadBalanceResponse = loadBalanceResponse;
    }

    /**
     * Get host response sense control information.
     * 
     * @return _senseControl Host response sense control information stored
     */
    public int getSenseControl() {
        return _senseControl;
    }

    /**
     * Set host response sense control information.
     * 
     * @param senseControl
     *            Host response sense control information
     */
    public void setSenseControl(int senseControl) {
        _senseControl = senseControl;
    }

    /**
     * Get host response option mode.
     * 
     * @return _optionMode Host response option mode stored
     */
    public int getOptionMode() {
        return _optionMode;
    }

    /**
     * Set host response option mode.
     * 
     * @param optionMode
     *            Host response option mode
     */
    public void setOptionMode(int optionMode) {
        _optionMode = optionMode;
    }

    /**
     * Get host response option mode 1.
     * 
     * @return _optionMode1 Stored Host Response Option Mode 1
     */
    public int getOptionMode1() {
        return _optionMode1;
    }

    /**
     * Set host response option mode 1.
     * 
     * @param optionMode1
     *            Host Response Option Mode 1 to be stored
     */
    public void setOptionMode1(int optionMode1) {
        _optionMode1 = optionMode1;
    }

}
