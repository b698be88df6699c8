package com.belnonex.storagesystem.micc.nim.network.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;

/**
 * Progress of time-of-day configuration.
 */
public class TodProgress {

    /**
     * Progress.<br>
     * 0 to 100(%)
     */
    private int _progress = 0;

    /**
     * Processing status.<br>
     * 0 = uncompleted(normal)<br>
     * 1 = completed(normal)<br>
     * 2 = abnormality has occurred
     */
    private int _progStatus = 0;

    /**
     * Status.
     */
    private TodStatus _status = new TodStatus();

    /**
     * IP address configured first time.
     */
    private InetAddress _fstIPAddress = null;

    /**
     * Subnet mask configured first time.
     */
    private InetAddress _fstSubNetMask = null;

    /**
     * Constructor.
     */
    public TodProgress() {
    }

    /**
     * Gets progress.
     * 
     * @return Progress<br>
     *         0 to 100(%)
     */
    public int getProgress() {
        // The 0 to 100 range is not enforced here or in setProgress.
        return _progress;
    }

    /**
     * Sets progress.
     * 
     * @param progress Progress<br>
     *                 0 to 100(%)
     */
    public void setProgress(int progress) {
        // Any int is stored, including values below 0 or above 100.
        _progress = progress;
    }

    /**
     * Gets processing status.
     * 
     * @return Processing status<br>
     *         0 = uncompleted(normal)<br>
     *         1 = completed(normal)<br>
     *         2 = abnormality has occurred
     */
    public int getProgStatus() {
        return _progStatus;
    }

    /**
     * Sets processing status.
     * 
     * @param progStatus Processing status<br>
     *                   0 = uncompleted(normal)<br>
     *                   1 = completed(normal)<br>
     *                   2 = abnormality has occurred
     */
    public void setProgStatus(int progStatus) {
        // No range check is done, so codes other than 0 to 2 are stored as they are.
        _progStatus = progStatus;
    }

    /**
     * Gets status.
     * 
     * @return Status
     */
    public TodStatus getStatus() {
        // Starts as a fresh TodStatus rather than null, so this never returns null unless
        // setStatus was given null.
        return _status;
    }

    /**
     * Sets status.
     * 
     * @param status Status
     */
    public void setStatus(TodStatus status) {
        _status = status;
    }

    /**
     * Gets IP address configured first time.
     * 
     * @return IP address configured first time
     */
    public InetAddress getFstIPAddress() {
        // Returns null until setFstIPAddress is called.
        return _fstIPAddress;
    }

    /**
     * Sets IP address configured first time.
     * 
     * @param fstIPAddress IP address configured first time
     */
    public void setFstIPAddress(InetAddress fstIPAddress) {
        _fstIPAddress = fstIPAddress;
    }

    /**
     * Gets subnet mask configured first time.
     * 
     * @return Subnet mask configured first time
     */
    public InetAddress getFstSubNetMask() {
        return _fstSubNetMask;
    }

    /**
     * Sets subnet mask configured first time.
     * 
     * @param fstSubNetMask Subnet mask configured first time
     */
    public void setFstSubNetMask(InetAddress fstSubNetMask) {
        _fstSubNetMask = fstSubNetMask;
    }

    /**
     * Returns string form.
     * 
     * @return String form
     */
    @Override
    public String toString() {
    	ToStringBuilder builder = new ToStringBuilder();

    	builder.appendStart("TodProgress");
    	builder.append("Progress", _progress);
    	builder.append("Progstatus", _progStatus);
    	builder.append("Status", _status);
    	// The null checks let toString run before the addresses are set. A missing address is
    	// written as the text "null".
    	if (_fstIPAddress != null) 
    		builder.append("FstIpAddress", _fstIPAddress.getHostAddress());
    	else 
    		builder.append("FstIpAddress", "null");
    	if (_fstSubNetMask != null) 
    		builder.append("FstSubnetmask", _fstSubNetMask.getHostAddress());
    	else 
    		builder.append("FstSubnetmask", "null");
       	builder.appendEnd();
    	
       	return builder.toString();
    }

}
