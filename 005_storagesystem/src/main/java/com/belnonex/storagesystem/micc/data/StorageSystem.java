package com.belnonex.storagesystem.micc.data;

/**
 * This class represents storage system information.
 */
public class StorageSystem {

	/**
	 * All four values are free text and stay null until set. No setter trims, checks or limits
	 * what it stores.
	 */
	private String _name;
	private String _site;
	private String _contact;
	private String _description;

	/**
	 * This method sets the storage system name.
	 *
	 * @param storageSystemName Storage system name.
	 */
	public void setStorageSystemName(String storageSystemName) {
		// A null argument is stored as given, and getStorageSystemName() then returns null.
		this._name = storageSystemName;
	}

	/**
	 * This method gets the storage system name.
	 *
	 * @return storageSystemName.
	 */
	public String getStorageSystemName() {
		return _name;
	}

	/**
	 * This method sets the installation site.
	 *
	 * @param site The location of the storage system.
	 */
	public void setInstallationSite(String site) {
		this._site = site;
	}

	/**
	 * This method gets the installation site.
	 *
	 * @return The location of the storage system.
	 */
	public String getInstallationSite() {
		return _site;
	}

	/**
	 * This method sets the contact.
	 *
	 * @param contact Contact information for the storage system.
	 */
	public void setContact(String contact) {
		this._contact = contact;
	}

	/**
	 * This method gets the contact.
	 *
	 * @return Contact information for the storage system.
	 */
	public String getContact() {
		return _contact;
	}

	/**
	 * This method sets the description.
	 *
	 * @param description Description for the storage system.
	 */
	public void setDescription(String description) {
		this._description = description;
	}

	/**
	 * This method gets the description.
	 *
	 * @return Description for the storage system.
	 */
	public String getDescription() {
		return _description;
	}

}
