package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * A class that holds RDM information.
 * 
 */
public class RDMInformation extends DiskInformation {

	/** The mapping guest name. */
	private String assignedGuest = null;

	/** The mode of volume. */
	private String mode = null;

	/** The device file location. */
	private String filePath = null;

	/**
	 * Set the mapping guest name.
	 * @param assignedGuest The mapping guest name.
	 */
	public void setAssignedGuest(String assignedGuest) {
		this.assignedGuest = assignedGuest;
	}
	/**
	 * Get the mapping guest name.
	 * @return assignedGuest The mapping guest name.
	 */
	public String getAssignedGuest() {
		return assignedGuest;
	}

	/**
	 * Set the mode of volume.
	 * @param mode The mode of volume.
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}
	/**
	 * Get the mode of volume.
	 * @return mode The mode of volume.
	 */
	public String getMode() {
		return mode;
	}

	/**
	 * Set the device file location.
	 * @param filePath The device file location.
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	/**
	 * Get the device file location.
	 * @return filePath The device file location.
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * Create the toString that holds RDM information.
	 * @return RDM info.
	 */
	@Override
	public String toString() {
		// Lists only the three fields declared in this class. The superclass toString is not
		// called, so inherited state does not appear in the result.
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("assignedGuest", assignedGuest);
		sb.append("mode", mode);
		sb.append("filePath", filePath);
		sb.appendEnd();
		return sb.toString();
	}
}
