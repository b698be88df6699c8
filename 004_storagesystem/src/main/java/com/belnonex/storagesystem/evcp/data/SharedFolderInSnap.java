package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedFolderInSnapクラス.
 */
public class SharedFolderInSnap {
	/** ID */
	private int id = -1;
	/** データストア名 */
	private String dsName = null;
	/** アクセスモード */
	private String accessMode = null;
	/** リモートホスト */
	private String remoteHost = null;
	/** リモートパス */
	private String remotePath = null;
	/** データストアタイプ */
	private String dsType = null;
	/** ホストmor */
	private ManagedObjectReference hostDsSysMor = null;
	/** ホストシステム名 */
	private String hostSystemName = null;
	/** VMリスト */
	private List<BackupVm> vmGuest = new ArrayList<BackupVm>();
	
	/**
	 * idのgetメソッド.
	 * @return id
	 */
	public int getId() {
		// Stays at -1 until setId is called.
		return id;
	}
	/**
	 * idのsetメソッド.
	 * @param id セットするid
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * dsNameのgetメソッド.
	 * @return dsName
	 */
	public String getDsName() {
		return dsName;
	}
	/**
	 * dsNameのsetメソッド.
	 * @param dsName セットするdsName
	 */
	public void setDsName(String dsName) {
		this.dsName = dsName;
	}
	/**
	 * dsTypeのgetメソッド.
	 * @return dsType
	 */
	public String getDsType() {
		return dsType;
	}
	/**
	 * dsTypeのsetメソッド.
	 * @param dsType セットするdsType
	 */
	public void setDsType(String dsType) {
		this.dsType = dsType;
	}
	/**
	 * VMリストのgetメソッド.
	 * @return vmGuest
	 */
	public List<BackupVm> getVmGuest() {
		// Returns the live list, which starts empty rather than null.
		return vmGuest;
	}
	/**
	 * vmGuestリストのsetメソッド.
	 * @param vmGuest セットするvmGuest
	 */
	public void setVmGuest(List<BackupVm> vmGuest) {
		// The list is kept by reference, not copied. Passing null makes getVmGuest return null.
		this.vmGuest = vmGuest;
	}
	/**
	 * accessModeのgetメソッド.
	 * @return accessMode
	 */
	public String getAccessMode() {
		return accessMode;
	}
	/**
	 * accessModeのsetメソッド.
	 * @param accessMode セットするaccessMode
	 */
	public void setAccessMode(String accessMode) {
		this.accessMode = accessMode;
	}
	/**
	 * remoteHostのgetメソッド.
	 * @return remoteHost
	 */
	public String getRemoteHost() {
		return remoteHost;
	}
	/**
	 * remoteHostのsetメソッド.
	 * @param remoteHost セットするremoteHost
	 */
	public void setRemoteHost(String remoteHost) {
		this.remoteHost = remoteHost;
	}
	/**
	 * remotePathのgetメソッド.
	 * @return remotePath
	 */
	public String getRemotePath() {
		return remotePath;
	}
	/**
	 * remotePathのsetメソッド.
	 * @param remotePath セットするremotePath
	 */
	public void setRemotePath(String remotePath) {
		this.remotePath = remotePath;
	}
	/**
	 * hostDsSysMorのgetメソッド.
	 * @return hostDsSysMor
	 */
	public ManagedObjectReference getHostDsSysMor() {
		// This is a vSphere managed object reference, and it is null until set.
		return hostDsSysMor;
	}
	/**
	 * hostDsSysMorのsetメソッド.
	 * @param hostDsSysMor セットするhostDsSysMor
	 */
	public void setHostDsSysMor(ManagedObjectReference hostDsSysMor) {
		this.hostDsSysMor = hostDsSysMor;
	}
	/**
	 * hostSystemNameのgetメソッド.
	 * @return hostSystemName
	 */
	public String getHostSystemName() {
		// Null until set. It is held apart from hostDsSysMor, so the two can disagree if only one
		// is updated.
		return hostSystemName;
	}
	/**
	 * hostSystemNameのsetメソッド.
	 * @param hostSystemName セットするhostSystemName
	 */
	public void setHostSystemName(String hostSystemName) {
		this.hostSystemName = hostSystemName;
	}
	/**
	 * このクラスの全属性値をトレース用の文字列で返す.
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Every field is traced, including the whole vmGuest list.
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("id", id);
		sb.append("dsName", dsName);
		sb.append("dsType", dsType);
		sb.append("vmGuest", vmGuest);
		sb.append("accessMode", accessMode);
		sb.append("remoteHost", remoteHost);
		sb.append("remotePath", remotePath);
		sb.append("hostDsSysMor", hostDsSysMor);
		sb.append("hostSystemName", hostSystemName);
		sb.appendEnd();
		
		return sb.toString();
	}
}
