/*
 * Tracks one volume through LUN creation, datastore creation and pair creation. Each step has its
 * own integer result code starting at -1, and there is one shared error code starting at "-". The
 * volume is held as a VolumeDetail, and its name, volume number and UID are read through that
 * object rather than stored here. With no VolumeDetail set, getName returns "-" while getVolumeNo
 * and getVolumeUid return null. getRaidGroupNo returns "-" until a RAID group number is set.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.VolumeDetail;

/**
 * LUN作成から接続までの作成状況を保持するクラス。
 */
public class CreateLunStatus {

	/** LUN作成情報 */
	private VolumeDetail volDetail = null;
	
	/** 割り当て先のRAIDグループNo. */
	private String rgNo = null;
	
	//処理結果
	/** LUN作成の処理結果 */
	private int resultLun = -1 ;
	
	/** データストア作成の処理結果 */
	private int resultDatastore = -1 ;

	/** ペア作成の処理結果 */
	private int resultPair = -1 ;
	
	/** エラーコード */
	private String errorCode = "-" ;

	/**
	 * ボリュームの作成状況をデフォルト値で作成するコンストラクタ
	 * volDetailにnull、rgNoにnullを設定する。
	 * 各処理結果は-1を、errorCodeに"-"を設定する。
	 */
	public CreateLunStatus(){
	}


	/**
	 * Returns the VolumeDetail alias name, or "-" when setVolumeDetail has not been called or was
	 * given null.
	 */
	public String getName() {
		if (this.volDetail == null){
			return "-";
		}
		return this.volDetail.getAliasName();
	}

	/**
	 * NAMEを設定する。
	 * 
	 * 何もしない。
	 * 
	 * @param name NAME
	 */
	public void setName(String name) {
	}

	/**
	 * RAIDグループNo.を取得する。
	 * 
	 * @return RAIDグループNo.
	 */
	public String getRaidGroupNo() {
		// A null group number is reported as "-", so this getter never returns null.
		if (this.rgNo == null){
			return "-";
		}
		return this.rgNo;
	}
	
	/**
	 * RAIDグループNo.を設定する。
	 * 
	 * @param rgNo RAIDグループNo.
	 */
	public void setRaidGroupNo(String rgNo){
		this.rgNo = rgNo;
	}

	/**
	 * LUN作成の終了コードを取得する。
	 * 
	 * @return LUN作成の終了コード
	 */
	public int getResultCreateLun() {
		return this.resultLun;
	}
	
	/**
	 * LUN作成の終了コードを設定する。
	 * 
	 * @param resultLun LUN作成の終了コード
	 */
	public void setResultCreateLun(int resultLun) {
		this.resultLun = resultLun;
	}
	
	/**
	 * データストア作成の終了コードを取得する。
	 * 
	 * @return データストア作成の終了コード
	 */
	public int getResultDatastore() {
		return resultDatastore;
	}

	/**
	 * データストア作成の終了コードを設定する。
	 * 
	 * @param resultDatastore データストア作成の終了コード
	 */
	public void setResultDatastore(int resultDatastore) {
		this.resultDatastore = resultDatastore;
	}
	
	
	public int getResultPair() {
		return resultPair;
	}

	public void setResultPair(int resultPair) {
		this.resultPair = resultPair;
	}

	/**
	 * エラーコードを取得する。
	 * 
	 * @return エラーコード
	 */
	public String getErrorCode() {
		return this.errorCode;
	}
	
	/**
	 * エラーコードを設定する。
	 * 
	 * @param errorCode エラーコード
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setVolumeDetail(VolumeDetail volDetail) {
		this.volDetail = volDetail;
	}

	/**
	 * Returns null when either the detail or its volume number is missing. Otherwise it returns
	 * the PositiveInt held by the detail.
	 */
	public PositiveInt getVolumeNo() {
		if (this.volDetail != null && this.volDetail.getVolumeNo() != null){
			return this.volDetail.getVolumeNo();
		}
		return null;
	}

	/**
	 * Returns null when either the detail or its UID is missing, so callers must check for null
	 * before using the UID.
	 */
	public String getVolumeUid() {
		if(this.volDetail == null || this.volDetail.getUid() == null) {
			return null;
		}
		return this.volDetail.getUid();
	}
}
