package com.belnonex.storagesystem.micc.nim.copy.data;

import java.math.BigInteger;

/****************************************************<br>
 * 【概 要】メインフレームLU構成情報<br>
 * 【説 明】
 * <ul>メインフレームLU構成情報を保持するクラス。
 * </ul>
 ***************************************************/
public class MainframeLuInformation implements InitiatorLuInformation {

	/**
	 * コピー元内部LUN。
	 */
	private int _sourceLun;
	/**
	 * コピー元内部LUNのステータス。
	 */
	private int _sourceLunSts;
	/**
	 * コピー先内部LUN。
	 */
	private int _destinationLun;
	/**
	 * ステータス。
	 */
	private int _status;
	/**
	 * 進捗。
	 */
	private int _progress;
	/**
	 * エラー発生箇所。
	 */
	private int _errorLocation;
	/**
	 * エラー状態。
	 */
	private int _errorStatus;
	/**
	 * データ開始時刻。
	 */
	private BigInteger _migrationStartTime;
	/**
	 * データ終了時刻。
	 */
	private BigInteger _migrationEndTime;
	/**
	 * デバイスタイプ。
	 */
	private int _deviceType;
	/**
	 * VOLSER。
	 */
	private String _volser;
	/**
	 * MLUモード。
	 */
	private int _mluMode;
	/**
	 * 障害発生時のMFセンス情報。
	 */
	private String _mfSense;

	/**
	 * コンストラクタ。
	 */
	public MainframeLuInformation() {
	}

	/**
	 * 接続形態を取得する。
	 *
	 * @return false OPEN
	 */
	@Override
	public boolean isOpen() {
		// Fixed at false, while isMainframe is fixed at true, so this type always reports
		// mainframe and never open.
		return false;
	}

	/**
	 * 接続形態を取得する。
	 *
	 * @return true MAINFRAME。
	 */
	@Override
	public boolean isMainframe() {
		return true;
	}

	/**
	 * コピー元内部LUNを取得する。
	 *
	 * @return コピー元内部LUN。
	 */
	@Override
	public int getSourceLun() {
		return _sourceLun;
	}

	/**
	 * コピー元内部LUNを設定する。
	 *
	 * @param sourceLun コピー元内部LUN。
	 */
	public void setSourceLun(int sourceLun) {
		this._sourceLun = sourceLun;
	}

	/**
	 * コピー元内部LUNのステータスを取得する。
	 *
	 * @return コピー元内部LUNのステータス。
	 */
	@Override
	public int getSourceLunSts() {
		return _sourceLunSts;
	}

	/**
	 * コピー元内部LUNのステータスを設定する。
	 *
	 * @param sourceLunSts コピー元内部LUNのステータス。
	 */
	public void setSourceLunSts(int sourceLunSts) {
		this._sourceLunSts = sourceLunSts;
	}

	/**
	 * コピー先内部LUNを取得する。
	 *
	 * @return コピー先内部LUN。
	 */
	@Override
	public int getDestinationLun() {
		return _destinationLun;
	}

	/**
	 * コピー先内部LUNを設定する。
	 *
	 * @param destinationLun コピー先内部LUN。
	 */
	public void setDestinationLun(int destinationLun) {
		this._destinationLun = destinationLun;
	}

	/**
	 * ステータスを取得する。
	 *
	 * @return ステータス。
	 */
	@Override
	public int getStatus() {
		return _status;
	}

	/**
	 * ステータスを設定する。
	 *
	 * @param status ステータス。
	 */
	public void setStatus(int status) {
		this._status = status;
	}

	/**
	 * 進捗を取得する。
	 *
	 * @return 進捗。
	 */
	@Override
	public int getProgress() {
		return _progress;
	}

	/**
	 * 進捗を設定する。
	 *
	 * @param progress 進捗。
	 */
	public void setProgress(int progress) {
		this._progress = progress;
	}

	/**
	 * エラー発生箇所を取得する。
	 *
	 * @return エラー発生箇所。
	 */
	@Override
	public int getErrorLocation() {
		return _errorLocation;
	}

	/**
	 * エラー発生箇所を設定する。
	 *
	 * @param errorLocation エラー発生箇所。
	 */
	public void setErrorLocation(int errorLocation) {
		this._errorLocation = errorLocation;
	}

	/**
	 * エラー状態を取得する。
	 *
	 * @return エラー状態。
	 */
	@Override
	public int getErrorStatus() {
		return _errorStatus;
	}

	/**
	 * エラー状態を設定する。
	 *
	 * @param errorStatus エラー状態。
	 */
	public void setErrorStatus(int errorStatus) {
		this._errorStatus = errorStatus;
	}

	/**
	 * データ開始時刻を取得する。
	 *
	 * @return データ開始時刻。
	 */
	@Override
	public BigInteger getMigrationStartTime() {
		// Both times are null until set, unlike the BigInteger fields of EcSessionInfo, which
		// start at ZERO. Check for null before any arithmetic on them.
		return _migrationStartTime;
	}

	/**
	 * データ開始時刻を設定する。
	 *
	 * @param migrationStartTime データ開始時刻。
	 */
	public void setMigrationStartTime(BigInteger migrationStartTime) {
		// The value is stored as given, null included. Nothing checks that the end time is after
		// the start time.
		this._migrationStartTime = migrationStartTime;
	}

	/**
	 * データ終了時刻を取得する。
	 *
	 * @return データ終了時刻。
	 */
	@Override
	public BigInteger getMigrationEndTime() {
		return _migrationEndTime;
	}

	/**
	 * データ終了時刻を設定する。
	 *
	 * @param migrationEndTime データ終了時刻。
	 */
	public void setMigrationEndTime(BigInteger migrationEndTime) {
		this._migrationEndTime = migrationEndTime;
	}

	/**
	 * デバイスタイプを取得する。
	 *
	 * @return デバイスタイプ。
	 */
	public int getDeviceType() {
		// Device type, VOLSER, MLU mode and sense exist only on this class, not on
		// InitiatorLuInformation. Reading them from the interface needs a cast, and isMainframe
		// tells when it applies.
		return _deviceType;
	}

	/**
	 * デバイスタイプを設定する。
	 *
	 * @param deviceType デバイスタイプ。
	 */
	public void setDeviceType(int deviceType) {
		this._deviceType = deviceType;
	}

	/**
	 * VOLSERを取得する。
	 *
	 * @return VOLSER。
	 */
	public String getVolser() {
		// VOLSER and the sense string are null until set. The int values read 0.
		return _volser;
	}

	/**
	 * VOLSERを設定する。
	 *
	 * @param volser VOLSER。
	 */
	public void setVolser(String volser) {
		this._volser = volser;
	}

	/**
	 * MLUモードを取得する。
	 *
	 * @return MLUモード。
	 */
	public int getMluMode() {
		return _mluMode;
	}

	/**
	 * MLUモードを設定する。
	 *
	 * @param mluMode MLUモード。
	 */
	public void setMluMode(int mluMode) {
		this._mluMode = mluMode;
	}

	/**
	 * 障害発生時のMFセンス情報を取得する。
	 *
	 * @return 障害発生時のMFセンス情報。
	 */
	public String getMfSense() {
		return _mfSense;
	}

	/**
	 * 障害発生時のMFセンス情報を設定する。
	 *
	 * @param mfSense 障害発生時のMFセンス情報。
	 */
	public void setMfSense(String mfSense) {
		this._mfSense = mfSense;
	}

}
