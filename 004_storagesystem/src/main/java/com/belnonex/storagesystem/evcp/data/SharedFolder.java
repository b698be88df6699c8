package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedFolderクラス.
 */
public class SharedFolder {
	/** ファイル番号 */
	private int no = -1;
	/** ファイル名 */
	private String name = null;
	/** アクセス許可ホストリスト */
	private List<String> allowedHostIpList = new ArrayList<String>();
	/** データストア */
	private NfsDatastore datastore = new NfsDatastore();
	/** Nas Volume */
	private NasVolume nasVolume = new NasVolume();
	/**
	 * noのgetメソッド.
	 * @return no
	 */
	public int getNo() {
		// Stays at -1 until setNo is called.
		return no;
	}
	/**
	 * noのsetメソッド.
	 * @param no セットするno
	 */
	public void setNo(int no) {
		this.no = no;
	}
	/**
	 * nameのgetメソッド.
	 * @return name
	 */
	public String getName() {
		return name;
	}
	/**
	 * nameのsetメソッド.
	 * @param name セットするname
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * allowedHostIpListのgetメソッド.
	 * @return allowedHostIpList
	 */
	public List<String> getAllowedHostIpList() {
		// Returns the live list, so callers can add host addresses directly.
		return allowedHostIpList;
	}
	/**
	 * allowedHostIpListのsetメソッド.
	 * @param allowedHostIpList セットするallowedHostIpList
	 */
	public void setAllowedHostIpList(List<String> allowedHostIpList) {
		// Stored by reference. Null replaces the empty default list.
		this.allowedHostIpList = allowedHostIpList;
	}
	/**
	 * datastoreのgetメソッド.
	 * @return datastore
	 */
	public NfsDatastore getDatastore() {
		// Starts as a new empty NfsDatastore, so this is not null unless setDatastore was given
		// null.
		return datastore;
	}
	/**
	 * datastoreのsetメソッド.
	 * @param datastore セットするdatastore
	 */
	public void setDatastore(NfsDatastore datastore) {
		this.datastore = datastore;
	}
	/**
	 * nasVolumeのgetメソッド.
	 * @return nasVolume
	 */
	public NasVolume getNasVolume() {
		// Starts as a new empty NasVolume, and is null only after setNasVolume(null).
		return nasVolume;
	}
	/**
	 * nasVolumeのsetメソッド.
	 * @param nasVolume セットするnasVolume
	 */
	public void setNasVolume(NasVolume nasVolume) {
		this.nasVolume = nasVolume;
	}
	/**
	 * このクラスの全属性値をトレース用の文字列で返す.
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("no", no);
		sb.append("name", name);
		sb.append("allowedHostIpList", allowedHostIpList);
		sb.append("datastore", "Datastore");
		sb.append("nasVolume", nasVolume);
		sb.appendEnd();
		
		return sb.toString();
	}
}
