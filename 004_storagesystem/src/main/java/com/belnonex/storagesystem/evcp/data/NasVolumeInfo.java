package com.belnonex.storagesystem.evcp.data;

/**
 * Represent all the NAS volume info.
 *
 */
public class NasVolumeInfo {
	/** NasVolume */
	private NasVolume nasVolume = null;
	/** Nfs datastore */
	private NfsDatastore nfsDatastore = null;
	/** Storage system */
	private StorageSystemView storage = null;
	/** Message */
	private String message = null;
	/** performance information */
	private Performance performance = null;
	/** Drilldown thin provisioning pool message */
	private String tppMessage = "";
	/** Drilldown storage data pool message */
	private String sdpMessage = "";

	/**
	 * getNfsDatastore method
	 *
	 * @return NfsDatastore
	 */
	public NfsDatastore getNfsDatastore() {
		return nfsDatastore;
	}

	/**
	 * setNfsDatastore method
	 *
	 * @param nfsDatastore
	 *            NfsDatastore
	 *
	 * @return void
	 */
	public void setNfsDatastore(NfsDatastore nfsDatastore) {
		this.nfsDatastore = nfsDatastore;
	}

	/**
	 * getMessage method
	 *
	 * @return String
	 */
	public String getMessage() {
		// Null until set, so check for null, not only for an empty string.
		return message;
	}

	/**
	 * setMessage method
	 *
	 * @param message
	 *            String
	 *
	 * @return void
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * getNasVolume method
	 *
	 * @return NasVolume
	 */
	public NasVolume getNasVolume() {
		// Null until set; callers reading nested volume data need a null check first.
		return nasVolume;
	}

	/**
	 * setNasVolume method
	 *
	 * @param nasVolume
	 *            NasVolume
	 *
	 * @return void
	 */
	public void setNasVolume(NasVolume nasVolume) {
		this.nasVolume = nasVolume;
	}

	/**
	 * getStorage method
	 *
	 * @return StorageSystemView
	 */
	public StorageSystemView getStorage() {
		return storage;
	}

	/**
	 * setStorage method
	 *
	 * @param storage
	 *            StorageSystemView
	 *
	 * @return void
	 */
	public void setStorage(StorageSystemView storage) {
		this.storage = storage;
	}

	/**
	 * getPerformance method
	 *
	 * @return Performance
	 */
	public Performance getPerformance() {
		return performance;
	}

	/**
	 * setPerformance method
	 *
	 * @param performance
	 *            Performance
	 *
	 * @return void
	 */
	public void setPerformance(Performance performance) {
		this.performance = performance;
	}

	/**
	 * Getter method for Drilldown thin provisioning pool message
	 * @return the tppMessage
	 */
	public String getTppMessage() {
		// Starts as an empty string, unlike message, which starts null, so emptiness checks differ
		// between the two kinds of message.
		return tppMessage;
	}

	/**
	 * Setter method for Drilldown thin provisioning pool message
	 * @param tppMessage the tppMessage to set
	 */
	public void setTppMessage(String tppMessage) {
		// Accepts null, which replaces the empty default; getTppMessage then returns null.
		this.tppMessage = tppMessage;
	}

	/**
	 * Getter method for Drilldown storage data pool message
	 * @return the sdpMessage
	 */
	public String getSdpMessage() {
		return sdpMessage;
	}

	/**
	 * Setter method for Drilldown storage data pool message
	 * @param sdpMessage the sdpMessage to set
	 */
	public void setSdpMessage(String sdpMessage) {
		// As with setTppMessage, null overrides the empty default.
		this.sdpMessage = sdpMessage;
	}
}
