package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.SDPE;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * This class represents the information of the Snap Data Volume.
 */
public class SnapDataPoolVolume {

	/** SnapDataVolume Deletion status. */
	private static final String DELETION_RESERVED = "Yes";
	
	/** SnapDataVolume Deletion status. */
	private static final String DELETION_INVALID = "";

	/**
	 * All fields stay null until set, except _raid.
	 */
	private PositiveInt _no;
	private String _name;
	private BigInteger _capacity;
	private String _status;
	private String _reservedDeletion;
	/**
	 * This is boxed so that null means "never set". In that case isValidReservedDeletion() derives
	 * the answer from _reservedDeletion.
	 */
	private Boolean _isValidReservedDeletion;
	private String _type;
	/**
	 * Created eagerly so that getRgNo and setRgNo never dereference null. Only its number is read
	 * or written here.
	 */
	private RaidGroup _raid = new RaidGroup();
	private Encryption _encrypt;
	private SDPE _sdpe;
	private PositiveInt _sdpId;

	/**
	 * This method gets the SnapDataPoolVolume number.
	 *
	 * @return Instance of PositiveInt. SnapDataPoolVolume number.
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
	 * This method gets the SnapDataPoolVolume name.
	 *
	 * @return SnapDataPoolVolume name.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * This method sets the SnapDataPoolVolume name.
	 *
	 * @param name SnapDataPoolVolume name.
	 */
	public void setName(String name) {
		this._name = name;
	}

	/**
	 * Gets the Status of Snap Data Pool Volume.
	 *
	 * @return SDP volume status.
	 */
	public String getStatus() {
		return _status;
	}

	/**
	 * Sets the Status of Snap Data Pool Volume.
	 *
	 * @param status SDP volume status.
	 */
	public void setStatus(String status) {
		this._status = status;
	}

	/**
	 * This method gets the SnapDataPoolVolume type.
	 *
	 * @return SnapDataPoolVolume type.
	 */
	public String getType() {
		return _type;
	}

	/**
	 * This method sets the SnapDataPoolVolume type.
	 *
	 * @param type Display Type.
	 */
	public void setType(String type) {
		this._type = type;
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
	 * This method gets the SnapDataPoolVolume capacity.
	 *
	 * @return BigInteger capacity.
	 */
	public BigInteger getCapacity() {
		return _capacity;
	}

	/**
	 * This method sets the SnapDataPoolVolume capacity.
	 *
	 * @param size SnapDataPoolVolume capacity.
	 */
	public void setCapacity(BigInteger size) {
		this._capacity = size;
	}

	/**
	 * This method gets the SDPE.
	 *
	 * @return SDPE.
	 */
	public SDPE getSDPE() {
		return _sdpe;
	}

	/**
	 * This method sets the SDPE.
	 *
	 * @param sdpe SDPE.
	 */
	public void setSDPE(SDPE sdpe) {
		this._sdpe = sdpe;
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
		// A value given through setValidReservedDeletion always takes precedence over the derived
		// one.
		if (_isValidReservedDeletion == null) {
			// Only exactly "Yes" or the empty string count as valid. null, "yes" and any other
			// text give false.
			if (DELETION_RESERVED.equals(_reservedDeletion) || DELETION_INVALID.equals(_reservedDeletion)) {
				return true;
			}
			return false;
		}
		return _isValidReservedDeletion;
	}
	
	/**
	 * Sets the reserved status of this SDP volume.
	 * 
	 * @param isValidReservedDeletion whether the reserved deletion status is considered valid or not
	 */
	public void setValidReservedDeletion(boolean isValidReservedDeletion) {
		// Once this is called, the class has no way to return to the derived value.
		this._isValidReservedDeletion = isValidReservedDeletion;
	}

	/**
	 * This method gets the RGNo.
	 *
	 * @return PositiveInt RGNo.
	 */
	public PositiveInt getRgNo() {
		return _raid.getNo();
	}

	/**
	 * This method sets the RGNo.
	 *
	 * @param rgNo RGNo.
	 */
	public void setRgNo(PositiveInt rgNo) {
		this._raid.setNo(rgNo);
	}

	/**
	 * Get the SDP Id of this volume.
	 *
	 * @return SDP Id.
	 */
	public PositiveInt getSdpId() {
		return _sdpId;
	}

	/**
	 * Set the SDP Id of this volume.
	 *
	 * @param sdpId SDP Id.
	 */
	public void setSdpId(PositiveInt sdpId) {
		this._sdpId = sdpId;
	}

	@Override
	public String toString() {
		ToStringBuilder str = new ToStringBuilder();
		str.appendStart(this.getClass().getSimpleName());
		str.append("no", _no);
		str.append("name", _name);
		str.append("capacity", _capacity);
		str.append("status", _status);
		// Only the raw reserved-deletion text is printed; the validity flag is not part of the
		// output.
		str.append("reservedDeletion", _reservedDeletion);
		str.append("type", _type);
		str.append("raid", _raid);
		str.append("encrypt", _encrypt);
		str.append("sdpe", _sdpe);
		str.append("sdpId", _sdpId);
		str.appendEnd();
		return str.toString();
	}
}
