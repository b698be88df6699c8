package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.SDPE;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the detailed information of the Snap Data Volume.
 */
public class SnapDataPoolVolumeDetail {

	/** SnapDataPoolVolumeDetail Deletion status. */
	private static final String DELETION_RESERVED = "Yes";

	/** SnapDataPoolVolumeDetail Deletion status. */
	private static final String DELETION_INVALID = "";

	private PositiveInt _no;
	private String _volumeStatus;
	private String _reservedDeletion;
	/**
	 * This is boxed so that null means "never set". isValidReservedDeletion() then derives the
	 * answer from _reservedDeletion.
	 */
	private Boolean _isValidReservedDeletion;
	private String _volumeType;
	private Encryption _encrypt;
	private BigInteger _totalCapacity;
	private BigInteger _hostCapacity;
	private BigInteger _copyCapacity;
	private SDPE _sdpe;
	/**
	 * Created eagerly so that getRGNo and setRGNo never dereference null.
	 */
	private RaidGroup _rgroup = new RaidGroup();
	/**
	 * Starts as an empty list, so getSessionInformationList never returns null here. Empty means
	 * no session has been added.
	 */
	private List<SnapDataPoolVolumeSession> _sessionInformationList = new ArrayList<>();

	/**
	 * This method gets the SnapDataPoolVolume number.
	 *
	 * @return PositiveInt SnapDataPoolVolume number.
	 */
	public PositiveInt getNo() {
		return _no;
	}

	/**
	 * This method sets the SnapDataPoolVolume number.
	 *
	 * @param no SnapDataPoolVolume number.
	 */
	public void setNo(PositiveInt no) {
		this._no = no;
	}

	/**
	 * This method gets the volume status.
	 *
	 * @return Volume status.
	 */
	public String getVolumeStatus() {
		return _volumeStatus;
	}

	/**
	 * This method sets the volume status.
	 *
	 * @param volumeStatus Volume status.
	 */
	public void setVolumeStatus(String volumeStatus) {
		this._volumeStatus = volumeStatus;
	}

	/**
	 * Gets the reserved deletion status of this SDP volume.
	 * 
	 * @return the reserved deletion
	 * @see #isValidReservedDeletion()
	 */
	public String getReservedDeletion() {
		return _reservedDeletion;
	}

	/**
	 * Sets the reserved deletion status of this SDP volume.
	 * 
	 * @param reservedDeletion the reserved deletion to set
	 */
	public void setReservedDeletion(String reservedDeletion) {
		this._reservedDeletion = reservedDeletion;
	}
	
	/**
	 * Checks whether the reserved deletion status is valid. If not previously set this is
	 * derived from the reserved deletion status.
	 * 
	 * @return <code>true</code> if reserved deletion status is valid
	 * @see #getReservedDeletion()
	 */
	public boolean isValidReservedDeletion() {
		final boolean isValidReservedDeletion;
		// A value given through setValidReservedDeletion takes precedence over the derived one.
		if (_isValidReservedDeletion != null) {
			isValidReservedDeletion = _isValidReservedDeletion;
		} else {
			// Only exactly "Yes" or the empty string give true. null or any other text, including
			// "yes", gives false.
			isValidReservedDeletion = DELETION_RESERVED.equals(_reservedDeletion) || DELETION_INVALID.equals(_reservedDeletion);
		}
		return isValidReservedDeletion;
	}
	
	/**
	 * Sets the reserved status of this SDP volume.
	 * 
	 * @param isValidReservedDeletion whether the reserved deletion status is considered valid or not
	 */
	public void setValidReservedDeletion(boolean isValidReservedDeletion) {
		// After this call, changes to _reservedDeletion no longer affect
		// isValidReservedDeletion().
		this._isValidReservedDeletion = isValidReservedDeletion;
	}

	/**
	 * This method gets the volume type.
	 *
	 * @return Volume type.
	 */
	public String getVolumeType() {
		return _volumeType;
	}

	/**
	 * This method sets the volume type.
	 *
	 * @param volumeType Volume type.
	 */
	public void setVolumeType(String volumeType) {
		this._volumeType = volumeType;
	}

	/**
	 * This method gets the encryption status.
	 *
	 * @return Encryption.
	 */
	public Encryption getEncrypt() {
		return _encrypt;
	}

	/**
	 * This method sets the encryption status of SnapDataPoolVolume.
	 *
	 * @param encrypt Encryption status.
	 */
	public void setEncrypt(Encryption encrypt) {
		this._encrypt = encrypt;
	}

	/**
	 * This method gets the total capacity.
	 *
	 * @return Total capacity.
	 */
	public BigInteger getTotalCapacity() {
		return _totalCapacity;
	}

	/**
	 * This method sets the total capacity.
	 *
	 * @param totalCapacity Total Capacity.
	 */
	public void setTotalCapacity(BigInteger totalCapacity) {
		this._totalCapacity = totalCapacity;
	}

	/**
	 * This method gets the host capacity.
	 *
	 * @return Host capacity.
	 */
	public BigInteger getHostCapacity() {
		return _hostCapacity;
	}

	/**
	 * This method sets the host capacity.
	 *
	 * @param hostCapacity Host Capacity.
	 */
	public void setHostCapacity(BigInteger hostCapacity) {
		this._hostCapacity = hostCapacity;
	}

	/**
	 * This method gets the copy capacity.
	 *
	 * @return Copy Capacity.
	 */
	public BigInteger getCopyCapacity() {
		return _copyCapacity;
	}

	/**
	 * This method sets the copy capacity.
	 *
	 * @param copyCapacity Copy Capacity.
	 */
	public void setCopyCapacity(BigInteger copyCapacity) {
		this._copyCapacity = copyCapacity;
	}

	/**
	 * This method gets the SDPE setting.
	 *
	 * @return SDPE setting.
	 */
	public SDPE getSDPE() {
		return _sdpe;
	}

	/**
	 * This method sets the SDPE setting.
	 *
	 * @param sdpe SDPE setting.
	 */
	public void setSDPE(SDPE sdpe) {
		this._sdpe = sdpe;
	}

	/**
	 * This method gets the raid group number.
	 *
	 * @return PositiveInt RGNo.
	 */
	public PositiveInt getRGNo() {
		return _rgroup.getNo();
	}

	/**
	 * This method sets the RGNo.
	 *
	 * @param rgNo RGNo.
	 */
	public void setRGNo(PositiveInt rgNo) {
		this._rgroup.setNo(rgNo);
	}

	/**
	 * This method gets the session information list.
	 *
	 * @return List&lt;SnapDataPoolVolumeSession&gt;
	 */
	public List<SnapDataPoolVolumeSession> getSessionInformationList() {
		// This returns the live list rather than a copy. Entries a caller adds through it bypass
		// the null check in addSessionInformationList.
		return _sessionInformationList;
	}

	/**
	 * This method adds the session information to the list.
	 *
	 * @param session Instance of SnapDataPoolVolumeSession.
	 */
	public void addSessionInformationList(SnapDataPoolVolumeSession session) {
		// Null is rejected, so this method never puts a null entry in the list. Duplicate sessions
		// are accepted and kept in insertion order.
		if (session == null) {
			throw new NullPointerException();
		}
		this._sessionInformationList.add(session);
	}

	@Override
	public String toString() {
		ToStringBuilder str = new ToStringBuilder();
		str.appendStart(this.getClass().getSimpleName());
		str.append("no", _no);
		str.append("status", _volumeStatus);
		str.append("reservedDeletion", _reservedDeletion);
		str.append("type", _volumeType);
		str.append("encrypt", _encrypt);
		str.append("totalCapacity", _totalCapacity);
		str.append("hostCapacity", _hostCapacity);
		str.append("copyCapacity", _copyCapacity);
		str.append("sdpe", _sdpe);
		str.append("rgroup", _rgroup);
		// The whole session list is printed, so the output grows with every session added.
		str.append("copySessions", _sessionInformationList);
		str.appendEnd();
		return str.toString();
	}

}
