package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * OPCコピーセッション情報
 */
public class OpcSessionInfo {

  /** MLU種別 */
  public static final int VOLUME_TYPE_MLU = 0;
  /** OLU種別 */
  public static final int VOLUME_TYPE_OLU = 1;
  
  /** セッションID */
  private int _sessionId = 0;
  /** ステータス */
  private int _status = 0;
  /** フェーズ */
  private int _phase = 0;
  /** エラーコード */
  private int _errorCode = 0;
  /** フラグ */
  private int _flag = 0;
  /** ボリューム種別 */
  private int _volumeType = 0;
  /** カスケード情報 */
  private int _cascadeInfo = 0;
  /** 分割率 */
  private int _resolution = 0;
  /** スナプラ連動の世代 */
  private int _snapPlusGene = 0;
  /** スナプラ連動のセッション数 */
  private int _snapPlusSsnCnt = 0;
  /** 種別 */
  private int _kind = 0;
  /** トータルブロック数 */
  private BigInteger _totalBlockCount = BigInteger.ZERO;
  /** コピー済みブロック数 */
  private BigInteger _copiedBlockCount = BigInteger.ZERO;
  /** トラッキングブロック数 */
  private BigInteger _trackingBlockCount = BigInteger.ZERO;
  /** プール使用ブロック数 */
  private BigInteger _poolUsedBlockCount = BigInteger.ZERO;
  /** コピー残り時間 */
  private long _elapseTime = 0;
  /** コピー元LUNo */
  private int _sourceLun = 0;
  /** コピー先LUNo */
  private int _destinationLun = 0;
  /** エクステント数 */
  private int _extentCount = 0;
  /** 制御種別 */
  private int _controlType = 0;
  /** コピー元論理パーティション番号 */
  private int _srcPartitionNo = 0;
  /** コピー先論理パーティション番号 */
  private int _destPartitionNo = 0;

  /**
   * セッションIDを取得します。
   * @return セッションID
   */
  public int getSessionId() {
    // The ID is stored as given. This class never checks it for duplicates against other sessions.
    return _sessionId;
  }
  /**
   * セッションIDを設定します。
   * @param sessionId セッションID
   */
  public void setSessionId(int sessionId) {
    _sessionId = sessionId;
  }
  /**
   * ステータスを取得します。
   * @return ステータス
   */
  public int getStatus() {
    return _status;
  }
  /**
   * ステータスを設定します。
   * @param status ステータス
   */
  public void setStatus(int status) {
    _status = status;
  }
  /**
   * フェーズを取得します。
   * @return フェーズ
   */
  public int getPhase() {
    return _phase;
  }
  /**
   * フェーズを設定します。
   * @param phase フェーズ
   */
  public void setPhase(int phase) {
    _phase = phase;
  }
  /**
   * エラーコードを取得します。
   * @return エラーコード
   */
  public int getErrorCode() {
    return _errorCode;
  }
  /**
   * エラーコードを設定します。
   * @param errorCode エラーコード
   */
  public void setErrorCode(int errorCode) {
    _errorCode = errorCode;
  }
  /**
   * フラグを取得します。
   * @return フラグ
   */
  public int getFlag() {
    return _flag;
  }
  /**
   * フラグを設定します。
   * @param flag フラグ
   */
  public void setFlag(int flag) {
    _flag = flag;
  }
  /**
   * ボリューム種別を取得します。
   * ボリューム種別は以下の値が設定されます。<br>
   * <table>
   * <tr>
   * <th>値</th>
   * <td>意味</td>
   * </tr>
   * <tr>
   * <th>0</th>
   * <td>MLU(Mirror Logical Unit)種別です。</td>
   * </tr>
   * <tr>
   * <th>1</th>
   * <td>OLU(Overwrite Logical Unit)種別です。</td>
   * </tr>
   * </table>
   * @return ボリューム種別
   */
  public int getVolumeType() {
    // Only VOLUME_TYPE_MLU (0) and VOLUME_TYPE_OLU (1) are named here, but any int is stored.
    // OpcSessionList treats every value other than 0 as non-MLU.
    return _volumeType;
  }
  /**
   * ボリューム種別を設定します。
   * @param volumeType ボリューム種別
   */
  public void setVolumeType(int volumeType) {
    // There is no range check, so values other than 0 and 1 are kept as given.
    _volumeType = volumeType;
  }
  /**
   * カスケード情報を取得します。
   * @return カスケード情報
   */
  public int getCascadeInfo() {
    return _cascadeInfo;
  }
  /**
   * カスケード情報を設定します。
   * @param cascadeInfo カスケード情報
   */
  public void setCascadeInfo(int cascadeInfo) {
    _cascadeInfo = cascadeInfo;
  }
  /**
   * 分割率を取得します。
   * @return 分割率
   */
  public int getResolution() {
    return _resolution;
  }
  /**
   * 分割率を設定します。
   * @param resolution 分割率
   */
  public void setResolution(int resolution) {
    _resolution = resolution;
  }
  /**
   * スナプラ連動の世代を取得します。
   * @return スナプラ連動の世代
   */
  public int getSnapPlusGene() {
    return _snapPlusGene;
  }
  /**
   * スナプラ連動の世代を設定します。
   * @param snapPlusGene スナプラ連動の世代
   */
  public void setSnapPlusGene(int snapPlusGene) {
    _snapPlusGene = snapPlusGene;
  }
  /**
   * スナプラ連動のセッション数を取得します。
   * @return スナプラ連動のセッション数
   */
  public int getSnapPlusSsnCnt() {
    return _snapPlusSsnCnt;
  }
  /**
   * スナプラ連動のセッション数を設定します。
   * @param snapPlusSsnCnt スナプラ連動のセッション数
   */
  public void setSnapPlusSsnCnt(int snapPlusSsnCnt) {
    _snapPlusSsnCnt = snapPlusSsnCnt;
  }
  /**
   * 種別を取得します。
   * @return 種別
   */
  public int getKind() {
    return _kind;
  }
  /**
   * 種別を設定します。
   * @param kind 種別
   */
  public void setKind(int kind) {
    _kind = kind;
  }
  /**
   * トータルブロック数を取得します。
   * @return トータルブロック数
   */
  public BigInteger getTotalBlockCount() {
    // Starts as BigInteger.ZERO rather than null, so a session whose count was never set reads as
    // zero blocks. The copied, tracking and pool-used counts work the same way.
    return _totalBlockCount;
  }
  /**
   * トータルブロック数を設定します。
   * @param totalBlockCount トータルブロック数
   */
  public void setTotalBlockCount(BigInteger totalBlockCount) {
    // A null argument is stored as is and replaces the zero default.
    _totalBlockCount = totalBlockCount;
  }
  /**
   * コピー済みブロック数を取得します。
   * @return コピー済みブロック数
   */
  public BigInteger getCopiedBlockCount() {
    // The copied count is independent of the total. Nothing here keeps copied at or below total.
    return _copiedBlockCount;
  }
  /**
   * コピー済みブロック数を設定します。
   * @param copiedBlockCount コピー済みブロック数
   */
  public void setCopiedBlockCount(BigInteger copiedBlockCount) {
    _copiedBlockCount = copiedBlockCount;
  }
  /**
   * トラッキングブロック数を取得します。
   * @return トラッキングブロック数
   */
  public BigInteger getTrackingBlockCount() {
    return _trackingBlockCount;
  }
  /**
   * トラッキングブロック数を設定します。
   * @param trackingBlockCount トラッキングブロック数
   */
  public void setTrackingBlockCount(BigInteger trackingBlockCount) {
    _trackingBlockCount = trackingBlockCount;
  }
  /**
   * プール使用ブロック数を取得します。
   * @return プール使用ブロック数
   */
  public BigInteger getPoolUsedBlockCount() {
    return _poolUsedBlockCount;
  }
  /**
   * プール使用ブロック数を設定します。
   * @param poolUsedBlockCount プール使用ブロック数
   */
  public void setPoolUsedBlockCount(BigInteger poolUsedBlockCount) {
    _poolUsedBlockCount = poolUsedBlockCount;
  }
  /**
   * コピー残り時間を取得します。
   * @return コピー残り時間
   */
  public long getElapseTime() {
    // Held as a long, unlike the other numeric fields, which are int or BigInteger. This class
    // does not fix a unit.
    return _elapseTime;
  }
  /**
   * コピー残り時間を設定します。
   * @param elapseTime コピー残り時間
   */
  public void setElapseTime(long elapseTime) {
    _elapseTime = elapseTime;
  }
  /**
   * コピー元LUNoを取得します。
   * @return コピー元LUNo
   */
  public int getSourceLun() {
    return _sourceLun;
  }
  /**
   * コピー元LUNoを設定します。
   * @param sourceLun コピー元LUNo
   */
  public void setSourceLun(int sourceLun) {
    _sourceLun = sourceLun;
  }
  /**
   * コピー先LUNoを取得します。
   * @return コピー先LUNo
   */
  public int getDestinationLun() {
    return _destinationLun;
  }
  /**
   * コピー先LUNoを設定します。
   * @param destinationLun コピー先LUNo
   */
  public void setDestinationLun(int destinationLun) {
    // Source and destination LU numbers are separate fields. Nothing here requires them to differ,
    // and the same holds for the partition numbers.
    _destinationLun = destinationLun;
  }
  /**
   * エクステント数を取得します。
   * @return エクステント数
   */
  public int getExtentCount() {
    return _extentCount;
  }
  /**
   * エクステント数を設定します。
   * @param extentCount エクステント数
   */
  public void setExtentCount(int extentCount) {
    _extentCount = extentCount;
  }
  /**
   * 制御種別を取得します。
   * @return 制御種別
   */
  public int getControlType() {
    return _controlType;
  }
  /**
   * 制御種別を設定します。
   * @param controlType 制御種別
   */
  public void setControlType(int controlType) {
    _controlType = controlType;
  }
  /**
   * コピー元論理パーティション番号を取得します。
   * @return コピー元論理パーティション番号
   */
  public int getSrcPartitionNo() {
    return _srcPartitionNo;
  }
  /**
   * コピー元論理パーティション番号を設定します。
   * @param srcPartitionNo コピー元論理パーティション番号
   */
  public void setSrcPartitionNo(int srcPartitionNo) {
    _srcPartitionNo = srcPartitionNo;
  }
  /**
   * コピー先論理パーティション番号を取得します。
   * @return コピー先論理パーティション番号
   */
  public int getDestPartitionNo() {
    return _destPartitionNo;
  }
  /**
   * コピー先論理パーティション番号を設定します。
   * @param destPartitionNo コピー先論理パーティション番号
   */
  public void setDestPartitionNo(int destPartitionNo) {
    _destPartitionNo = destPartitionNo;
  }
  
  @Override
  public String toString() {
    // Fields are emitted in declaration order. Every field appears, including those still at their
    // zero default.
    ToStringBuilder builder = new ToStringBuilder();
    builder.appendStart("OpcSessionInfo");
    builder.append("SessionId", _sessionId);
    builder.append("Status", _status);
    builder.append("Phase", _phase);
    builder.append("ErrorCode", _errorCode);
    builder.append("Flag", _flag);
    builder.append("VolumeType", _volumeType);
    builder.append("CascadeInfo", _cascadeInfo);
    builder.append("Resolution", _resolution);
    builder.append("SnapPlusGene", _snapPlusGene);
    builder.append("SnapPlusSsnCnt", _snapPlusSsnCnt);
    builder.append("Kind", _kind);
    builder.append("TotalBlockCount", _totalBlockCount);
    builder.append("CopiedBlockCount", _copiedBlockCount);
    builder.append("TrackingBlockCount", _trackingBlockCount);
    builder.append("PoolUsedBlockCount", _poolUsedBlockCount);
    builder.append("ElapseTime", Long.valueOf(_elapseTime));
    builder.append("SourceLun", _sourceLun);
    builder.append("DestinationLun", _destinationLun);
    builder.append("ExtentCount", _extentCount);
    builder.append("ControlType", _controlType);
    builder.append("SrcPartitionNo", _srcPartitionNo);
    builder.append("DestPartitionNo", _destPartitionNo);
    builder.appendEnd();
    return builder.toString();
  }
  
}
