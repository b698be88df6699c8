package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.Arrays;

/**
 * <p>
 * SnapOPCPlusのpvolごとのGeneration情報保持クラス。
 * </p>
 */
public class SnapOPCPGenInfo {

    private int _sessionId = 0;
    private int _generationCount = 0;
    private int _restoreSessionID = 0;
    /**
     * Eight slots by default, and every slot starts at 0.
     */
    private int[] _generationSessionID = new int[8];

    /**
     * コンストラクタ。
     */
    public SnapOPCPGenInfo() {
        super();
    }

    /**
     * コンストラクタ。
     * @param generationSessionMaxNum Generation Session ID配列数
     */
    public SnapOPCPGenInfo(int generationSessionMaxNum) {
        super();
        // The array length is fixed here. A value of 0 gives an empty array, and a negative value
        // throws NegativeArraySizeException.
        _generationSessionID = new int[generationSessionMaxNum];
    }

    /**
     * セッションIDを取得します
     *
     * @return セッションID
     */
    public int getSessionId() {
        return _sessionId;
    }

    /**
     * セッションIDを設定します
     *
     * @param sessionId セッションID
     */
    public void setSessionId(int sessionId) {
        _sessionId = sessionId;
    }

    /**
     * Generation Count を取得します
     *
     * @return Generation Count
     */
    public int getGenerationCount() {
        return _generationCount;
    }

    /**
     * Generation Count を設定します
     *
     * @param generationCount Generation Count
     */
    public void setGenerationCount(int generationCount) {
        _generationCount = generationCount;
    }

    /**
     * Restore Session IDを取得します
     *
     * @return Restore Session ID
     */
    public int getRestoreSessionID() {
        return _restoreSessionID;
    }

    /**
     * Restore Session IDを設定します
     *
     * @param restoreSessionID Restore Session ID
     */
    public void setRestoreSessionID(int restoreSessionID) {
        _restoreSessionID = restoreSessionID;
    }

    /**
     * Generation Session ID配列数を取得します
     *
     * @return Generation Session配列数
     */
    public int getGenerationSessionMaxNum() {
        // Returns the array length, not the number of slots in use. _generationCount is set
        // separately and is not checked against it.
        return _generationSessionID.length;
    }

    /**
     * Generation Session IDを取得します
     *
     * @return Generation Session ID
     */
    public int[] getGenerationSessionID() {
        // Returns the internal array; writes through it change this object.
        return _generationSessionID;
    }

    /**
     * Generation Session IDを取得します
     *
     * @return Generation Session ID
     */
    public int getGenerationSessionID(int idx) {
        // Valid idx runs from 0 to length - 1; any other value throws
        // ArrayIndexOutOfBoundsException.
        return _generationSessionID[idx];
    }

    /**
     * Generation Session IDを設定します
     *
     * @param generationSessionID Generation Session ID
     */
    public void setGenerationSessionID(int idx, int generationSessionID) {
        // Same index range as the getter; the slot is overwritten with no check on its previous
        // value.
        _generationSessionID[idx] = generationSessionID;
    }

    /**
     * (非 Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder();
        tsb.appendStart(this.getClass().getSimpleName());
        tsb.append("SessionId", _sessionId);
        tsb.append("GenerationCount", _generationCount);
        tsb.append("RestoreSessionID", _restoreSessionID);
        tsb.append("GenerationSessionID", Arrays.toString(_generationSessionID));
        tsb.appendEnd();
        return tsb.toString();
    }
}
