package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * RECのディスクバッファ詳細情報を格納するクラスです。
 * 
 */
public class TRecDiskBufferDetail {
    /**
     * recBufferGroupNo and elapsedTime stay null until their int setters wrap a value.
     * sessionCount and diskBufferStatus default to 0.
     */
    private PositiveInt _recBufferGroupNo;                // リモートRECバッファ No
    private int _diskBufferStatus;              // ディスクバッファ状態
    private List<PositiveInt> _configRluList;          // ディスクバッファ構成RLU の識別番号
    private int _sessionCount;                  // セッション数
    private PositiveInt _elapsedTime;                 // RECバッファ内データ滞在時間
    /**
     * The three totals are stored as given. The free size is not computed as total minus stored
     * size, and none of the totals is summed from the per-CM sizes in the CM list.
     */
    private BigInteger _totalDiskBufferSize;       // ディスクバッファサイズ
    private BigInteger _totalStoragedDataSize;      // データ転送済みサイズ
    private BigInteger _totalFreeDiskBufferSize; // 空きバッファサイズ
    private List<TConfigCM> _configCMList;           // RECディスクバッファ構成CMリスト
    /**
     * 構造体を生成します。
     */
    public TRecDiskBufferDetail(){
        // Both lists start empty here, so their getters never return null. The getters return
        // these lists themselves, not copies.
        _configRluList = new ArrayList<PositiveInt>();
        _configCMList = new ArrayList<TConfigCM>();
    }
    
    /**
     * リモートRECバッファNoを取得します。
     * @return リモートRECバッファNo。
     */
	public PositiveInt getRecBufferGroupNo() {
		return _recBufferGroupNo;
	}
	/**
	 * リモートRECバッファNoを設定します。
	 * 
	 * @param recBufferGroupNo
	 *            リモートRECバッファNo。
	 */
	public void setRecBufferGroupNo(int recBufferGroupNo) {
		_recBufferGroupNo = new PositiveInt(recBufferGroupNo);
	}

	/**
	 * ディスクバッファ状態を取得します。
	 * 
	 * @return ディスクバッファ状態。
	 */
	public int getDiskBufferStatus() {
		return _diskBufferStatus;
	}
	/**
	 * ディスクバッファ状態を設定します。
	 * @param diskBufferStatus ディスクバッファ状態。
	 */
	public void setDiskBufferStatus(int diskBufferStatus) {
		this._diskBufferStatus = diskBufferStatus;
	}
    /**
     * ディスクバッファ構成RLU の識別番号リストを取得します。
     * @return ディスクバッファ構成RLU の識別番号リスト。
     */	
	public List<PositiveInt> getConfigRluList() {
		return _configRluList;
	}

    /**
     * ディスクバッファ構成RLU の識別番号を追加します。
     * @param rluNo ディスクバッファ構成RLU の識別番号。
     */
    public void addConfigRlu(int rluNo){
        // Each call appends a new PositiveInt in call order, and duplicate RLU numbers are kept.
        _configRluList.add(new PositiveInt(rluNo));
    }
	/**
	 * セッション数を取得します。
	 * @return セッション数。
	 */
	public int getSessionCount() {
		return _sessionCount;
	}

	/**
	 * セッション数を設定します。
	 * 
	 * @param sessionCount
	 * 			セッション数。
	 */
	public void setSessionCount(int sessionCount) {
		_sessionCount = sessionCount;
	}
    /**
     * RECバッファ内データ滞在時間を取得します。
     * @return RECバッファ内データ滞在時間。
     */	
	public PositiveInt getElapsedTime() {
		return _elapsedTime;
	}
	/**
	 * RECバッファ内データ滞在時間を設定します。
	 * @param elapsedTime RECバッファ内データ滞在時間。
	 */
	public void setElapsedTime(int elapsedTime) {
		_elapsedTime =new PositiveInt(elapsedTime);
	}
    /**
     * ディスクバッファサイズを取得します。
     * @return ディスクバッファサイズ。
     */
    public BigInteger getTotalDiskBufferSize() {
        return _totalDiskBufferSize;
    }
    /**
     * ディスクバッファサイズを設定します。
     * @param totalDiskBufferSize ディスクバッファサイズ。
     */
    public void setTotalDiskBufferSize(BigInteger totalDiskBufferSize) {
        this._totalDiskBufferSize = totalDiskBufferSize;
    }
    /**
     * データ転送済みサイズを取得します。
     * @return データ転送済みサイズ。
     */
    public BigInteger getTotalStoragedDataSize() {
        return _totalStoragedDataSize;
    }
    /**
     * データ転送済みサイズを設定します。
     * @param totalStoragedDataSize データ転送済みサイズ。
     */
    public void setTotalStoragedDataSize(BigInteger totalStoragedDataSize) {
        this._totalStoragedDataSize = totalStoragedDataSize;
    }
    /**
     * 空きバッファサイズを取得します。
     * @return 空きバッファサイズ。
     */
    public BigInteger getTotalFreeDiskBufferSize() {
        return _totalFreeDiskBufferSize;
    }
    /**
     * 空きバッファサイズを設定します。
     * @param totalFreeDiskBufferSize 空きバッファサイズ。
     */
    public void setTotalFreeDiskBufferSize(BigInteger totalFreeDiskBufferSize) {
        this._totalFreeDiskBufferSize = totalFreeDiskBufferSize;
    }
	/**
	 * RECディスクバッファ構成CMリストを取得します。
	 * @return RECディスクバッファ構成CMリスト。
	 */
	public List<TConfigCM> getConfigCMList() {
		return _configCMList;
	}
    /**
     * RECディスクバッファ構成CMを追加します。
     * @param cm RECディスクバッファ構成CM。
     */
    public void addConfigCM(TConfigCM cm){
        // Appends the entry as given. Its sizes are not added into the totals above.
        _configCMList.add(cm);
    }
}
