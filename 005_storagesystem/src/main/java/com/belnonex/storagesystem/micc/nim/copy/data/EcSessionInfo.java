package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/****************************************************<br>
 * 【概 要】EC下位セッション情報<br>
 * 【説 明】
 * <ul>EC下位セッション情報を保持するクラス。
 * </ul>
 ***************************************************/
public class EcSessionInfo {

	/**
	 * ボリュームタイプ：MLU。
	 */
	public static final int VOLUME_TYPE_MLU = 0;
	/**
	 * ボリュームタイプ：OLU。
	 */
	public static final int VOLUME_TYPE_OLU = 1;

	/**
	 * セッションID。
	 */
	private int _sessionId;
	/**
	 * ステータス。
	 */
	private int _status;
	/**
	 * コピーフェーズ。
	 */
	private int _phase;
	/**
	 * エラーコード。
	 */
	private int _errorCode;
	/**
	 * フラグ。
	 */
	private int _flag;
	/**
	 * ボリュームタイプ。
	 */
	private int _volumeType;
	/**
	 * カスケード情報。
	 */
	private int _cascadeInfo;
	/**
	 * 精度。
	 */
	private int _resolution;
	/**
	 * エクステント。
	 */
	private int _kind;
	/**
	 * 総コピーブロック数。
	 */
	private BigInteger _totalBlockCount;
	/**
	 * コピー済みブロック数。
	 */
	private BigInteger _copiedBlockCount;
	/**
	 * 経過時間。
	 */
	private long _elapseTime;
	/**
	 * コピー元LUN。
	 */
	private int _sourceLun;
	/**
	 * コピー先LUN。
	 */
	private int _destinationLun;

	/**
	 * フラットProxyボリュームエクステント情報数。
	 */
	private int _extentCount;
	/**
	 * 差分管理パーティションエントリ番号(コピー元)。
	 */
	private int _srcPartitionNo;
	/**
	 * 差分管理パーティションエントリ番号(コピー先)。
	 */
	private int _destPartitionNo;

	/**
	 * コンストラクタ。
	 * セッションID、ステータス、コピーフェーズ、エラーコード、フラグ、ボリュームタイプ、カスケード情報、
	 * 精度、エクステント、総コピーブロック数、コピー済みブロック数、経過時間、コピー元LUN、コピー先LUN、
	 * フラットProxyボリュームエクステント情報数、差分管理パーティションエントリ番号(コピー元)、差分管理パーティションエントリ番号(コピー先)を
	 * 0に初期化する。
	 */
	public EcSessionInfo() {
		// Every value starts at zero, and the block counts start as BigInteger.ZERO, not null, so
		// reads before any set give 0.
		_sessionId = 0;
		_status = 0;
		_phase = 0;
		_errorCode = 0;
		_flag = 0;
		// Volume type 0 equals VOLUME_TYPE_MLU. getEcSessionInfoListExcludeMLU drops entries
		// holding 0, so an entry whose type is never set is dropped there.
		_volumeType = 0;
		_cascadeInfo = 0;
		_resolution = 0;
		_kind = 0;
		// The block counts are BigInteger, so counts beyond the long range are held without
		// overflow.
		_totalBlockCount = BigInteger.ZERO;
		_copiedBlockCount = BigInteger.ZERO;
		// Elapsed time is a long. No unit is fixed in this class.
		_elapseTime = 0L;
		_sourceLun = 0;
		_destinationLun = 0;

		_extentCount = 0;
		_srcPartitionNo = 0;
		_destPartitionNo = 0;
	}

	/**
	 * セッションIDを取得する。
	 *
	 * @return セッションID。
	 */
	public int getSessionId() {
		return _sessionId;
	}

	/**
	 * セッションIDを設定する。
	 *
	 * @param sessionId セッションID。
	 */
	public void setSessionId(int sessionId) {
		this._sessionId = sessionId;
	}

	/**
	 * ステータスを取得する。
	 *
	 * @return ステータス。
	 */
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
	 * コピーフェーズを取得する。
	 *
	 * @return コピーフェーズ。
	 */
	public int getPhase() {
		return _phase;
	}

	/**
	 * コピーフェーズを設定する。
	 *
	 * @param phase コピーフェーズ。
	 */
	public void setPhase(int phase) {
		this._phase = phase;
	}

	/**
	 * エラーコードを取得する。
	 *
	 * @return エラーコード。
	 */
	public int getErrorCode() {
		return _errorCode;
	}

	/**
	 * エラーコードを設定する。
	 *
	 * @param errorCode エラーコード。
	 */
	public void setErrorCode(int errorCode) {
		this._errorCode = errorCode;
	}

	/**
	 * フラグを取得する。
	 *
	 * @return フラグ。
	 */
	public int getFlag() {
		return _flag;
	}

	/**
	 * フラグを設定する。
	 *
	 * @param flag フラグ。
	 */
	public void setFlag(int flag) {
		this._flag = flag;
	}

	/**
	 * ボリュームタイプを取得する。
	 *
	 * @return ボリュームタイプ。
	 */
	public int getVolumeType() {
		return _volumeType;
	}

	/**
	 * ボリュームタイプを設定する。
	 *
	 * @param volumeType ボリュームタイプ。
	 */
	public void setVolumeType(int volumeType) {
		// Only 0 (MLU) and 1 (OLU) are named here. Any other int is stored as given, with no
		// check.
		this._volumeType = volumeType;
	}

	/**
	 * カスケード情報を取得する。
	 *
	 * @return カスケード情報。
	 */
	public int getCascadeInfo() {
		return _cascadeInfo;
	}

	/**
	 * カスケード情報を設定する。
	 *
	 * @param cascadeInfo カスケード情報。
	 */
	public void setCascadeInfo(int cascadeInfo) {
		this._cascadeInfo = cascadeInfo;
	}

	/**
	 * 精度を取得する。
	 *
	 * @return 精度。
	 */
	public int getResolution() {
		return _resolution;
	}

	/**
	 * 精度を設定する。
	 *
	 * @param resolution 精度。
	 */
	public void setResolution(int resolution) {
		this._resolution = resolution;
	}

	/**
	 * エクステントを取得する。
	 *
	 * @return エクステント。
	 */
	public int getKind() {
		return _kind;
	}

	/**
	 * エクステントを設定する。
	 *
	 * @param kind エクステント。
	 */
	public void setKind(int kind) {
		this._kind = kind;
	}

	/**
	 * 総コピーブロック数を取得する。
	 *
	 * @return 総コピーブロック数。
	 */
	public BigInteger getTotalBlockCount() {
		return _totalBlockCount;
	}

	/**
	 * 総コピーブロック数を設定する。
	 *
	 * @param totalBlockCount 総コピーブロック数。
	 */
	public void setTotalBlockCount(BigInteger totalBlockCount) {
		// Any reference is stored, null included. After a null set, the getter returns null, not
		// ZERO.
		this._totalBlockCount = totalBlockCount;
	}

	/**
	 * コピー済みブロック数を取得する。
	 *
	 * @return コピー済みブロック数。
	 */
	public BigInteger getCopiedBlockCount() {
		return _copiedBlockCount;
	}

	/**
	 * コピー済みブロック数を設定する。
	 *
	 * @param copiedBlockCount コピー済みブロック数。
	 */
	public void setCopiedBlockCount(BigInteger copiedBlockCount) {
		// Any reference is stored, null included. Nothing checks that the copied count stays at or
		// below the total.
		this._copiedBlockCount = copiedBlockCount;
	}

	/**
	 * 経過時間を取得する。
	 *
	 * @return 経過時間。
	 */
	public long getElapseTime() {
		return _elapseTime;
	}

	/**
	 * 経過時間を設定する。
	 *
	 * @param elapseTime 経過時間。
	 */
	public void setElapseTime(long elapseTime) {
		this._elapseTime = elapseTime;
	}

	/**
	 * コピー元LUNを取得する。
	 *
	 * @return コピー元LUN。
	 */
	public int getSourceLun() {
		return _sourceLun;
	}

	/**
	 * コピー元LUNを設定する。
	 *
	 * @param sourceLun コピー元LUN。
	 */
	public void setSourceLun(int sourceLun) {
		this._sourceLun = sourceLun;
	}

	/**
	 * コピー先LUNを取得する。
	 *
	 * @return コピー先LUN。
	 */
	public int getDestinationLun() {
		return _destinationLun;
	}

	/**
	 * コピー先LUNを設定する。
	 *
	 * @param destinationLun コピー先LUN。
	 */
	public void setDestinationLun(int destinationLun) {
		this._destinationLun = destinationLun;
	}

	/**
	 * フラットProxyボリュームエクステント情報数を取得する。
	 *
	 * @return フラットProxyボリュームエクステント情報数。
	 */
	public int getExtentCount() {
		return _extentCount;
	}

	/**
	 * フラットProxyボリュームエクステント情報数を設定する。
	 *
	 * @param extentCount フラットProxyボリュームエクステント情報数。
	 */
	public void setExtentCount(int extentCount) {
		this._extentCount = extentCount;
	}

	/**
	 * 差分管理パーティションエントリ番号(コピー元)を取得する。
	 *
	 * @return 差分管理パーティションエントリ番号(コピー元)。
	 */
	public int getSrcPartitionNo() {
		return _srcPartitionNo;
	}

	/**
	 * 差分管理パーティションエントリ番号(コピー元)を設定する。
	 *
	 * @param srcPartitionNo 差分管理パーティションエントリ番号(コピー元)。
	 */
	public void setSrcPartitionNo(int srcPartitionNo) {
		this._srcPartitionNo = srcPartitionNo;
	}

	/**
	 * 差分管理パーティションエントリ番号(コピー先)を取得する。
	 *
	 * @return 差分管理パーティションエントリ番号(コピー先)。
	 */
	public int getDestPartitionNo() {
		return _destPartitionNo;
	}

	/**
	 * 差分管理パーティションエントリ番号(コピー先)を設定する。
	 *
	 * @param destPartitionNo 差分管理パーティションエントリ番号(コピー先)。
	 */
	public void setDestPartitionNo(int destPartitionNo) {
		this._destPartitionNo = destPartitionNo;
	}

	/**
	 * 文字列情報を取得する。
	 *
	 * @return 文字列情報。
	 */
	@Override
	public String toString() {
		// Every field is written in declaration order under the same labels as the getters.
		ToStringBuilder builder = new ToStringBuilder();
		builder.appendStart("EcSessionInfo");
		builder.append("SessionId", _sessionId);
		builder.append("Status", _status);
		builder.append("Phase", _phase);
		builder.append("ErrorCode", _errorCode);
		builder.append("Flag", _flag);
		builder.append("VolumeType", _volumeType);
		builder.append("CascadeInfo", _cascadeInfo);
		builder.append("Resolution", _resolution);
		builder.append("Kind", _kind);
		builder.append("TotalBlockCount", _totalBlockCount);
		builder.append("CopiedBlockCount", _copiedBlockCount);
		builder.append("ElapseTime", Long.valueOf(_elapseTime));
		builder.append("SourceLun", _sourceLun);
		builder.append("DestinationLun", _destinationLun);

		builder.append("ExtentCount", _extentCount);
		builder.append("SrcPartitionNo", _srcPartitionNo);
		builder.append("DestPartitionNo", _destPartitionNo);
		builder.appendEnd();

		return builder.toString();
	}
}
