package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * SelectedBackup.
 */
public class SelectedBackup {
	/** selectedDatastore(選択されたNFS DS) **/
	private NfsDatastore selectedDatastore;
	/** storage(選択されたStorage) **/
	private StorageInformation storage;
	/** nasVol(選択されNAS Volume) **/
	private NasVolume nasVol;
	/** message(メッセージ) **/
	private String message = null;
	/** tppList(選択されたTPP) **/
	private List<RegisteredTpp> tppList = new ArrayList<RegisteredTpp>();
	/** ftrpList(選択されたFTRP) **/
	private List<RegisteredFtrp> ftrpList = new ArrayList<RegisteredFtrp>();

	/**
	 * selectedDatastoreを取得する.
	 * @return the selectedDatastore
	 */
	public NfsDatastore getSelectedDatastore() {
		return selectedDatastore;
	}

	/**
	 * selectedDatastoreを設定する.
	 * @param selectedDatastore セットする selectedDatastore
	 */
	public void setSelectedDatastore(NfsDatastore selectedDatastore) {
		this.selectedDatastore = selectedDatastore;
	}

	/**
	 * storageを取得する.
	 * @return the storage
	 */
	public StorageInformation getStorage() {
		return storage;
	}

	/**
	 * storageを設定する.
	 * @param storage セットする storage
	 */
	public void setStorage(StorageInformation storage) {
		this.storage = storage;
	}

	/**
	 * nasVolを取得する.
	 * @return the nasVol
	 */
	public NasVolume getNasVol() {
		return nasVol;
	}

	/**
	 * nasVolを設定する.
	 * @param nasVol セットする nasVol
	 */
	public void setNasVol(NasVolume nasVol) {
		this.nasVol = nasVol;
	}

	/**
	 * messageを取得する.
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * messageを設定する.
	 * @param message セットする message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * tppListを取得する.
	 * @return the tppList
	 */
	public List<RegisteredTpp> getTppList() {
		// Returns the live list, so entries a caller adds are held by this object.
		return tppList;
	}

	/**
	 * tppListを設定する.
	 * @param tppList セットする tppList
	 */
	public void setTppList(List<RegisteredTpp> tppList) {
		// The list is kept by reference, not copied, so later changes by the caller show up here.
		// Passing null replaces the empty default list, and getTppList then returns null.
		this.tppList = tppList;
	}

	/**
	 * ftrpListを取得する.
	 * @return the ftrpList
	 */
	public List<RegisteredFtrp> getFtrpList() {
		return ftrpList;
	}

	/**
	 * ftrpListを設定する.
	 * @param ftrpList セットする ftrpList
	 */
	public void setFtrpList(List<RegisteredFtrp> ftrpList) {
		// Same rules as setTppList: the reference is kept as given, and null replaces the empty
		// default.
		this.ftrpList = ftrpList;
	}

	/**
	 * このクラスの全属性値をトレース用の文字列で返す.
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("storage", storage);
		sb.append("nasVol", nasVol);
		sb.append("message", message);
		sb.append("selectedDatastore", selectedDatastore);
		// The lists are traced under registeredFtrpList and registeredTppList, with the FTRP list
		// first.
		sb.append("registeredFtrpList", ftrpList);
		sb.append("registeredTppList", tppList);
		sb.appendEnd();

		return sb.toString();
	}
}
