package com.belnonex.storagesystem.evcp.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects LUN and path statuses for the primary and pair sides. All four lists start empty rather
 * than null.
 */
public class CreateLunsResult {
	/** サイズ */
	private String size = null;
	/** データストアタイプ */
	private String type = null;
	/** LUN作成処理状況リスト */
	private List<CreateLunStatus> lunStsList = new ArrayList<CreateLunStatus>();
	/** 接続処理状況リスト */
	private List<ConnectedPortAndHba> pathStsList = new ArrayList<ConnectedPortAndHba>();
	/** Pair LUN作成処理状況リスト */
	private List<CreateLunStatus> pairLunStsList = new ArrayList<CreateLunStatus>();
	/** Pair 接続処理状況リスト */
	private List<ConnectedPortAndHba> pairPathStsList = new ArrayList<ConnectedPortAndHba>();
	
	public CreateLunsResult() {
	}

	/**
	 * サイズ
	 * @return サイズ
	 */
	public String getSize() {
		return size;
	}

	/**
	 * サイズ
	 * @param size サイズ
	 */
	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * データストアタイプ
	 * @return データストアタイプ
	 */
	public String getType() {
		return type;
	}

	/**
	 * データストアタイプ
	 * @param type データストアタイプ
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * LUN作成処理状況リスト
	 * @return LUN作成処理状況リスト
	 */
	public List<CreateLunStatus> getLunStatusList() {
		return this.lunStsList;
	}

	/**
	 * LUN作成処理状況リスト
	 * @param lunStsList LUN作成処理状況リスト
	 */
	public void setLunStatusList(List<CreateLunStatus> lunStsList) {
		// Replaces the list object itself. Later add calls write into the list passed here, so it
		// must be non-null and modifiable.
		this.lunStsList = lunStsList;
	}

	/**
	 * LUN作成処理状況
	 * @param lunSts LUN作成処理状況
	 */
	public void addLunStatusList(CreateLunStatus lunSts) {
		this.lunStsList.add(lunSts);
	}

	/**
	 * LUN作成処理状況List
	 * @param lunStsList LUN作成処理状況List
	 */
	public void addAllLunStatusList(List<CreateLunStatus> lunStsList) {
		// addAll throws NullPointerException on a null argument.
		this.lunStsList.addAll(lunStsList);
	}

	/**
	 * 接続処理状況リスト
	 * @return 接続処理状況リスト
	 */
	public List<ConnectedPortAndHba> getPathStatusList() {
		return pathStsList;
	}

	/**
	 * 接続処理状況リスト
	 * @param pathStsList 接続処理状況リスト
	 */
	public void setPathStatusList(List<ConnectedPortAndHba> pathStsList) {
		this.pathStsList = pathStsList;
	}

	/**
	 * 接続処理状況
	 * @param pathSts 接続処理状況
	 */
	public void addPathStatusList(ConnectedPortAndHba pathSts) {
		this.pathStsList.add(pathSts);
	}

	/**
	 * 接続処理状況リスト
	 * @param pathStsList 接続処理状況リスト
	 */
	public void addAllPathStatusList(List<ConnectedPortAndHba> pathStsList) {
		this.pathStsList.addAll(pathStsList);
	}

	/**
	 * 全Path処理失敗
	 * @return 全Path処理失敗：true、それ以外：false
	 */
	public boolean isFailureAllMapping() {
		// A path counts as succeeded only when its error code is exactly "-". An empty list
		// returns true, so having no paths at all reads as a total failure.
		for(ConnectedPortAndHba pathSts:pathStsList) {
			if("-".equals(pathSts.getErrorCode())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Pair LUN作成処理状況リスト
	 * @return Pair LUN作成処理状況リスト
	 */
	public List<CreateLunStatus> getPairLunStatusList() {
		return pairLunStsList;
	}

	/**
	 * Pair LUN作成処理状況リスト
	 * @param pairLunStsList Pair LUN作成処理状況リスト
	 */
	public void setPairLunStatusList(List<CreateLunStatus> pairLunStsList) {
		this.pairLunStsList = pairLunStsList;
	}

	/**
	 * Pair LUN作成処理状況
	 * @param lunSts Pair LUN作成処理状況
	 */
	public void addPairLunStatusList(CreateLunStatus lunSts) {
		this.pairLunStsList.add(lunSts);
	}

	/**
	 * Pair 接続処理状況リスト
	 * @return Pair接続処理状況リスト
	 */
	public List<ConnectedPortAndHba> getPairPathStatusList() {
		return this.pairPathStsList;
	}

	/**
	 * Pair 接続処理状況リスト
	 * @param pairPathStsList Pair 接続処理状況リスト
	 */
	public void setPairPathStatusList(List<ConnectedPortAndHba> pairPathStsList) {
		this.pairPathStsList = pairPathStsList;
	}

	/**
	 * Pair 接続処理状況リスト
	 * @param pairPathStsList Pair 接続処理状況リスト
	 */
	public void addAllPairPathStatusList(List<ConnectedPortAndHba> pairPathStsList) {
		this.pairPathStsList.addAll(pairPathStsList);
	}

	/**
	 * 全Pair Path処理失敗
	 * @return 全Pair Path処理失敗：true、それ以外：false
	 */
	public boolean isFailurePairAllMapping() {
		// Applies the same rule as isFailureAllMapping to the pair paths. An empty pair list also
		// returns true.
		for(ConnectedPortAndHba pathSts:this.pairPathStsList) {
			if("-".equals(pathSts.getErrorCode())) {
				return false;
			}
		}
		return true;
	}
}
