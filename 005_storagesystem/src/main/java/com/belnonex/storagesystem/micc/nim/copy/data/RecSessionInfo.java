package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * REC SessionのStatusのセッションリストの情報保持クラス。
 *
 */
public class RecSessionInfo {

    /**
     * The default _volumeType of 0 equals VOLUME_TYPE_MLU. An entry whose type was never set
     * therefore counts as MLU and is dropped by RecSessionList.getRecSessionInfoListExcludeMLU.
     */
    public static final int VOLUME_TYPE_MLU = 0;     // ボリューム種別 MetaLU
    public static final int VOLUME_TYPE_OLU = 1;     // ボリューム種別 OrganizationLU

    /**
     * These are single-bit masks, tested with (getRemoteFlag() & mask) != 0. Example: 0x15 has
     * ROLE (0x10), SYNC (0x04) and RECOVERY_MODE (0x01) set but not SPLIT_MODE (0x02). Bit 0x08
     * has no name here.
     */
    public static final int REMOTE_FLAG_ROLE = 0x00000010;
    public static final int REMOTE_FLAG_SYNC = 0x00000004;

    /**
     * SPLIT_MODE and RECOVERY_MODE are separate bits, so a flag value can carry both at once.
     */
    public static final int REMOTE_FLAG_SPLIT_MODE = 0x00000002;
    public static final int REMOTE_FLAG_RECOVERY_MODE = 0x00000001;

    // REC Sessionセッションリスト
    private int _localSessionId = 0;       // REC Session ID
    /**
     * All int fields start at 0, so a getter cannot tell an unset field from one set to 0.
     */
    private int _remoteSessionId = 0;      // 遠隔<-近接 REC Session ID
    private int _status = 0;               // REC Session区画ステータス
    private int _phase = 0;                // REC Sessionフェーズ
    private int _errorCode = 0;            // REC Session区画エラーコード
    private int _flag = 0;                 // REC Sessionフラグ
    private int _remoteFlag = 0;           // 遠隔<-近接 REC Sessionフラグ
    private int _transferMode = 0;         // REC Session 転送モード
    private int _volumeType = 0;           // ボリューム種別
    private int _cascadeInfo = 0;          // カスケードコピーフラグ
    private int _changeError = 0;          // 遷移失敗理由コード
    private int _resolution = 0;           // 解像度
    private int _kind = 0;                 // REC Session種別 強制コピー判定フラグ
    /**
     * Starts at BigInteger.ZERO rather than null, so an instance that was never filled still
     * prints without a null check. BigInteger holds counts beyond the range of long.
     */
    private BigInteger _totalBlockCount = BigInteger.ZERO;    // コピー総ブロック数
    /**
     * A progress ratio is copied over total: 250 of 1000 is 25%. BigInteger.divide throws
     * ArithmeticException on a zero divisor, so a total of zero must be handled before dividing.
     */
    private BigInteger _copiedBlockCount = BigInteger.ZERO;   // コピー済みブロック数
    private long _elapseTime = 0L;          // 経過時間
    /**
     * Defaults to an empty string, not null.
     */
    private String _remoteBoxId = "";      // 遠隔装置製造番号
    private int _sourceLun = 0;            // コピー元LUN
    private int _destinationLun = 0;       // コピー先LUN
    private int _extentCount = 0;         // Extent数
    private int _srcPartitionNo = 0;       // コピー元区画番号
    private int _destPartitionNo = 0;      // コピー先区画番号

    /**
     * ＜ピッチ概要＞
     * REC Session IDを取得します。
     *
     * 【BLOCK】
     *
     * @return REC Session ID
     */
    public int getLocalSessionId() {
        return _localSessionId;
    }

    /**
     * ＜ピッチ概要＞
     * REC Session IDを設定します。
     *
     * 【BLOCK】
     *
     * @param localSessionId REC Session ID
     */
    public void setLocalSessionId(int localSessionId) {
        _localSessionId = localSessionId;
    }

    /**
     * ＜ピッチ概要＞
     * 遠隔<-近接 REC Session IDを取得します。
     *
     * 【BLOCK】
     *
     * @return 遠隔<-近接 REC Session ID
     */
    public int getRemoteSessionId() {
        return _remoteSessionId;
    }

    /**
     * ＜ピッチ概要＞
     * 遠隔<-近接 REC Session IDを設定します。
     *
     * 【BLOCK】
     *
     * @param remoteSessionId 遠隔<-近接 REC Session ID
     */
    public void setRemoteSessionId(int remoteSessionId) {
        _remoteSessionId = remoteSessionId;
    }

    /**
     * ＜ピッチ概要＞
     * REC Session状態を取得します
     *
     * 【BLOCK】
     *
     *
     * @return REC Session状態
     */
    public int getStatus() {
        return _status;
    }

    /**
     * ＜ピッチ概要＞
     * REC Session状態を設定します
     *
     * 【BLOCK】
     *
     *
     * @param status REC Session状態
     */
    public void setStatus(int status) {
        _status = status;
    }

    /**
     * ＜ピッチ概要＞
     * REC Sessionフェーズを取得します
     *
     * 【BLOCK】
     *
     * @return REC Sessionフェーズ
     */
    public int getPhase() {
        return _phase;
    }

    /**
     * ＜ピッチ概要＞
     * REC Sessionフェーズを設定します
     *
     * 【BLOCK】
     *
     * @param phase REC Sessionフェーズ
     */
    public void setPhase(int phase) {
        _phase = phase;
    }

    /**
     * ＜ピッチ概要＞
     * REC Sessionエラーコードを取得します
     *
     * 【BLOCK】
     *
     * @return REC Sessionエラーコード
     */
    public int getErrorCode() {
        return _errorCode;
    }

    /**
     * ＜ピッチ概要＞
     * REC Sessionエラーコードを設定します
     *
     * 【BLOCK】
     *
     * @param errorCode REC Sessionエラーコード
     */
    public void setErrorCode(int errorCode) {
        _errorCode = errorCode;
    }

    /**
     * ＜ピッチ概要＞
     * REC Sessionフラグを取得します
     *
     * 【BLOCK】
     *
     * @return REC Sessionフラグ
     */
    public int getFlag() {
        return _flag;
    }

    /**
     * ＜ピッチ概要＞
     * REC Sessionフラグを設定します
     *
     * 【BLOCK】
     *
     * @param flag REC Sessionフラグ
     */
    public void setFlag(int flag) {
        _flag = flag;
    }

    /**
     * ＜ピッチ概要＞
     * 遠隔<-近接 REC Sessionフラグを取得します
     *
     * 【BLOCK】
     *
     * @return 遠隔<-近接 REC Sessionフラグ
     */
    public int getRemoteFlag() {
        return _remoteFlag;
    }

    /**
     * ＜ピッチ概要＞
     * 遠隔<-近接 REC Sessionフラグを設定します
     *
     * 【BLOCK】
     *
     * @param remoteFlag 遠隔<-近接 REC Sessionフラグ
     */
    public void setRemoteFlag(int remoteFlag) {
        _remoteFlag = remoteFlag;
    }

    /**
     * ＜ピッチ概要＞
     * REC Session転送モードを取得します
     *
     * 【BLOCK】
     *
     *
     * @return REC Session転送モード
     */
    public int getTransferMode() {
        return _transferMode;
    }

    /**
     * ＜ピッチ概要＞
     * REC Session転送モードを設定します
     *
     * 【BLOCK】
     *
     *
     * @param transferMode REC Session転送モード
     */
    public void setTransferMode(int transferMode) {
        _transferMode = transferMode;
    }

    /**
     * ＜ピッチ概要＞
     * ボリューム種別を取得します
     *
     * 【BLOCK】
     *
     * @return ボリューム種別
     */
    public int getVolumeType() {
        return _volumeType;
    }

    /**
     * ＜ピッチ概要＞
     * ボリューム種別を設定します
     *
     * 【BLOCK】
     *
     * @param volumeType ボリューム種別
     */
    public void setVolumeType(int volumeType) {
        _volumeType = volumeType;
    }

    /**
     * ＜ピッチ概要＞
     * カスケードコピーフラグ（0x0000 = 無効、それ以外 = 有効）を取得します
     *
     * 【BLOCK】
     *
     * @return カスケードコピーフラグ（0x0000 = 無効、それ以外 = 有効）
     */
    public int getCascadeInfo() {
        return _cascadeInfo;
    }

    /**
     * ＜ピッチ概要＞
     * カスケードコピーフラグ（0x0000 = 無効、それ以外 = 有効）を設定します
     *
     * 【BLOCK】
     *
     * @param cascadeInfo カスケードコピーフラグ（0x0000 = 無効、それ以外 = 有効）
     */
    public void setCascadeInfo(int cascadeInfo) {
        _cascadeInfo = cascadeInfo;
    }

    /**
     * ＜ピッチ概要＞
     * 遷移失敗理由コードを取得します
     *
     * 【BLOCK】
     *
     * @return 遷移失敗理由コード
     */
    public int getChangeError() {
        return _changeError;
    }

    /**
     * ＜ピッチ概要＞
     * 遷移失敗理由コードを設定します
     *
     * 【BLOCK】
     *
     * @param changeError 遷移失敗理由コード
     */
    public void setChangeError(int changeError) {
        _changeError = changeError;
    }

    /**
     * ＜ピッチ概要＞
     * 解像度を取得します
     *
     * 【BLOCK】
     *
     * @return 解像度
     */
    public int getResolution() {
        return _resolution;
    }

    /**
     * ＜ピッチ概要＞
     * 解像度を設定します
     *
     * 【BLOCK】
     *
     * @param resolution 解像度
     */
    public void setResolution(int resolution) {
        _resolution = resolution;
    }

    /**
     * ＜ピッチ概要＞
     * REC Session種別（強制コピー判定フラグ）を取得します
     *
     * 【BLOCK】
     *
     * @return REC Session種別（強制コピー判定フラグ）
     */
    public int getKind() {
        return _kind;
    }

    /**
     * ＜ピッチ概要＞
     * REC Session種別（強制コピー判定フラグ）を設定します
     *
     * 【BLOCK】
     *
     * @param kind REC Session種別（強制コピー判定フラグ）
     */
    public void setKind(int kind) {
        _kind = kind;
    }

    /**
     * ＜ピッチ概要＞
     * コピー総ブロック数を取得します
     *
     * 【BLOCK】
     *
     * @return コピー総ブロック数
     */
    public BigInteger getTotalBlockCount() {
        return _totalBlockCount;
    }

    /**
     * ＜ピッチ概要＞
     * コピー総ブロック数を設定します
     *
     * 【BLOCK】
     *
     * @param totalBlockCount　コピー総ブロック数
     */
    public void setTotalBlockCount(BigInteger totalBlockCount) {
        // Stores the given reference as is; passing null replaces the ZERO default.
        _totalBlockCount = totalBlockCount;
    }

    /**
     * ＜ピッチ概要＞
     * コピー済みブロック数を取得します
     *
     * 【BLOCK】
     *
     * @return コピー済みブロック数
     */
    public BigInteger getCopiedBlockCount() {
        return _copiedBlockCount;
    }

    /**
     * ＜ピッチ概要＞
     * コピー済みブロック数を設定します
     *
     * 【BLOCK】
     *
     * @param copiedBlockCount　コピー済みブロック数
     */
    public void setCopiedBlockCount(BigInteger copiedBlockCount) {
        // Stores the given reference as is; nothing here checks it against the total count.
        _copiedBlockCount = copiedBlockCount;
    }

    /**
     * ＜ピッチ概要＞
     * 経過時間を取得します
     *
     * 【BLOCK】
     *
     *
     * @return 経過時間
     */
    public long getElapseTime() {
        return _elapseTime;
    }

    /**
     * ＜ピッチ概要＞
     * 経過時間を設定します
     *
     * 【BLOCK】
     *
     * @param elapseTime 経過時間
     */
    public void setElapseTime(long elapseTime) {
        _elapseTime = elapseTime;
    }

    /**
     * ＜ピッチ概要＞
     * 遠隔装置製造番号を取得します
     *
     * 【BLOCK】
     *
     *
     * @return 遠隔装置製造番号
     */
    public String getRemoteBoxId() {
        return _remoteBoxId;
    }

    /**
     * ＜ピッチ概要＞
     * 遠隔装置製造番号を設定します
     *
     * 【BLOCK】
     *
     * @param remoteBoxId　遠隔装置製造番号
     */
    public void setRemoteBoxId(String remoteBoxId) {
        _remoteBoxId = remoteBoxId;
    }

    /**
     * ＜ピッチ概要＞
     * コピー元LUNを取得します
     *
     * 【BLOCK】
     *
     *
     * @return コピー元LUN
     */
    public int getSourceLun() {
        return _sourceLun;
    }

    /**
     * ＜ピッチ概要＞
     * コピー元LUNを設定します
     *
     * 【BLOCK】
     *
     * @param sourceLun　コピー元LUN
     */
    public void setSourceLun(int sourceLun) {
        _sourceLun = sourceLun;
    }

    /**
     * ＜ピッチ概要＞
     * コピー先LUNを取得します
     *
     * 【BLOCK】
     *
     *
     * @return コピー先LUN
     */
    public int getDestinationLun() {
        return _destinationLun;
    }

    /**
     * ＜ピッチ概要＞
     * コピー先LUNを設定します
     *
     * 【BLOCK】
     *
     * @param destinationLun　コピー先LUN
     */
    public void setDestinationLun(int destinationLun) {
        _destinationLun = destinationLun;
    }

    /**
     * Returns the Extent count last given to setExtentCount, or 0 if it was never set.
     */
    public int getExtentCount() {
        return _extentCount;
    }

    /**
     * ＜ピッチ概要＞
     * Extent数を設定します
     *
     * 【BLOCK】
     *
     * @param extentCount　Extent数
     */
    public void setExtentCount(int extentCount) {
        _extentCount = extentCount;
    }

    /**
     * ＜ピッチ概要＞
     * コピー元の属する区画番号を取得します
     *
     * 【BLOCK】
     * <p/>
     *
     * @return コピー元の属する区画番号
     */
    public int getSrcPartitionNo() {
        return _srcPartitionNo;
    }

    /**
     * ＜ピッチ概要＞
     * コピー元の属する区画番号を設定します
     *
     * 【BLOCK】
     * <p/>
     *
     * @param srcPartitionNo コピー元の属する区画番号
     */
    public void setSrcPartitionNo(int srcPartitionNo) {
        _srcPartitionNo = srcPartitionNo;
    }

    /**
     * ＜ピッチ概要＞
     * コピー先の属する区画番号を取得します
     *
     * 【BLOCK】
     * <p/>
     *
     * @return コピー先の属する区画番号
     */
    public int getDestPartitionNo() {
        return _destPartitionNo;
    }

    /**
     * ＜ピッチ概要＞
     * コピー先の属する区画番号を設定します
     *
     * 【BLOCK】
     * <p/>
     *
     * @param destPartitionNo コピー先の属する区画番号
     */
    public void setDestPartitionNo(int destPartitionNo) {
        _destPartitionNo = destPartitionNo;
    }

    @Override
    public String toString() {
        // Every field is logged under a fixed label. A field added to this class needs its own
        // append here to show up in the output.
        ToStringBuilder tsb = new ToStringBuilder();
        tsb.appendStart("RecSessionInfo");
        tsb.append("LocalSessionId", _localSessionId);
        tsb.append("RemoteSessionId", _remoteSessionId);
        tsb.append("Status", _status);
        tsb.append("Phase", _phase);
        tsb.append("ErrorCode", _errorCode);
        tsb.append("Flag", _flag);
        tsb.append("RemoteFlag", _remoteFlag);
        tsb.append("TransferMode", _transferMode);
        tsb.append("VolumeType", _volumeType);
        tsb.append("CascadeInfo", _cascadeInfo);
        tsb.append("ChangeError", _changeError);
        tsb.append("Resolution", _resolution);
        tsb.append("Kind", _kind);
        tsb.append("TotalBlockCount", _totalBlockCount);
        tsb.append("CopiedBlockCount", _copiedBlockCount);
        tsb.append("ElapseTime", _elapseTime);
        tsb.append("RemoteBoxId", _remoteBoxId);
        tsb.append("SourceLun", _sourceLun);
        tsb.append("DestinationLun", _destinationLun);
        tsb.append("ExtentCount", _extentCount);
        tsb.append("SrcPartitionNo", _srcPartitionNo);
        tsb.append("DestPartitionNo", _destPartitionNo);
        tsb.appendEnd();
        return tsb.toString();
    }
}
