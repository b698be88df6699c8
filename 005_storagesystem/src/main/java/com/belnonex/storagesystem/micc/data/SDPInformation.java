package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.SDPE;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * SDP の情報を格納します。
 * 
 */
public class SDPInformation {

    /**
     * Kept as a constant so the percentage methods don't create a new BigInteger on every call.
     */
    private static final BigInteger ONE_HUNDRED = BigInteger.valueOf(100);
    
    private BigInteger _totalCapacity;

    /**
     * Legacy int form. It stays in step with _availableCapacityEx: the int setter fills both, and
     * the BigInteger setter clears this one to null.
     */
    private Integer _availableCapacity;

    private BigInteger _availableCapacityEx;

    private SDPE _sdpe;

    private BigInteger _unencryptedTotalCapacity;
    private BigInteger _unencryptedHostCapacity;
    private BigInteger _unencryptedCopyCapacity;

    private BigInteger _encryptedHostCapacity;
    private BigInteger _encryptedCopyCapacity;
    private BigInteger _encryptedTotalCapacity;
    
    private PositiveInt _sdpId;
    
    /**
     * 非暗号化時の SDP 総容量を取得します。
     * 
     * @return 総容量のサイズを返します / 取得できない場合は NULL
     */
    public BigInteger getUnencryptedTotalCapacity() {
        return _unencryptedTotalCapacity;
    }
    
    /**
     * 非暗号化時の SDP 総容量を設定します。<br>
     * 
     * @param totalCapacity SDP 総容量
     */
    public void setUnencryptedTotalCapacity(BigInteger totalCapacity) {
        _unencryptedTotalCapacity = totalCapacity;
    }
    
    
    /**
     * 暗号化時の SDP 総容量を取得します。(SDPE=ON)
     * 
     * @return 総容量のサイズを返します / 取得できない場合は NULL
     */
    public BigInteger getEncryptedTotalCapacity() {
        return _encryptedTotalCapacity;
    }
    
    /**
     * 暗号化時の SDP 総容量を設定します。<br>
     * 
     * @param totalCapacity  総容量
     */
    public void setEncryptedTotalCapacity(BigInteger totalCapacity) {
        _encryptedTotalCapacity = totalCapacity;
    }
    
    /**
     * SDP 総容量を取得します。
     * 
     * @return 総容量のサイズを返します / 取得できない場合は NULL
     */
    public BigInteger getTotalCapacity() {
        return _totalCapacity;
    }

    /**
     * SDP 総容量を設定します。<br>
     * 
     * @param totalCapacity  総容量
     */
    public void setTotalCapacity(BigInteger totalCapacity) {
        _totalCapacity = totalCapacity;
    }
    
    /**
     * 非暗号時のSDP ホスト使用容量を取得します。
     * 
     * @return ホスト使用容量を返します / 取得できない場合は NULL
     */
    public BigInteger getUnencryptedHostCapacity() {
        return _unencryptedHostCapacity;
    }
    
    /**
     * 非暗号時のSDP ホスト使用容量を設定します。<br>
     * 
     * @param hostCapacity  ホスト使用容量(SDP使用容量)
     */
    public void setUnencryptedHostCapacity(BigInteger hostCapacity) {
        _unencryptedHostCapacity = hostCapacity;
    }
    
    /**
     * 非暗号時のSDP コピーペア使用容量を取得します。
     *  
     * @return コピーペア使用容量を返します / 取得できない場合は NULL
     */
    public BigInteger getUnencryptedCopyCapacity() {
        return _unencryptedCopyCapacity;
    }
    
    /**
     * 非暗号時のSDP コピーペア使用容量を設定します。<br>
     * 
     * @param copyCapacity  コピーペア使用容量(SDP消費容量)
     */
    public void setUnencryptedCopyCapacity(BigInteger copyCapacity) {
        _unencryptedCopyCapacity = copyCapacity;
    }
    
    /**
     * 非暗号時のSDP 総使用容量を取得します。<br>
     * (ホスト使用容量 + コピーペア使用容量)
     * @return 非暗号時の総使用容量
     */
    public BigInteger getUnencryptedUsedCapacity() {
        // Has no null check, so a null host or copy capacity throws NullPointerException here.
        return this.getUnencryptedHostCapacity().add(this.getUnencryptedCopyCapacity());
    }
    
    /**
     * 暗号時のSDP 総使用容量を取得します。<br>
     * (ホスト使用容量 + コピーペア使用容量)
     * @return 暗号時の総使用容量 / ホスト使用容量が取得できない場合は NULL
     */
    public BigInteger getEncryptedUsedCapacity() {
        // Only the host capacity is checked; when it is set, the copy capacity must be set too or
        // add throws.
        if (this.getEncryptedHostCapacity() == null) {
            return null;
        }
        return this.getEncryptedHostCapacity().add(this.getEncryptedCopyCapacity());
    }
    
    /**
     * 非暗号時のSDP 総使用容量比（%）を取得します。
     * 
     * @return 総使用比を%で返します / 総容量が 0 の場合は 0
     */
    public BigInteger getUnencryptedUsedPercentage() {
        // A zero total returns 0 instead of dividing by zero. A null total is not caught here, and
        // the used-capacity step then throws.
        if (BigInteger.ZERO.equals(this.getUnencryptedTotalCapacity())) {
            return BigInteger.ZERO;
        }
        // Multiplying before dividing keeps whole percents: used 333 of 1000 gives 33300 / 1000 =
        // 33. Dividing first would give 0, and any remainder is always truncated.
        return this.getUnencryptedUsedCapacity().multiply(ONE_HUNDRED).divide(this.getUnencryptedTotalCapacity());
    }
    
    /**
     * 暗号時のSDP 総使用容量比（%）を取得します。
     * 
     * @return 総使用比を%で返します / 取得できない場合は NULL
     */
    public BigInteger getEncryptedUsedPercentage() {
        // Checked before the zero test because ZERO.equals(null) is false, and the divide would
        // then fail.
        if (this.getEncryptedTotalCapacity() == null) {
            return null;
        }
        if (BigInteger.ZERO.equals(this.getEncryptedTotalCapacity())) {
            return BigInteger.ZERO;
        }
        // If the host capacity is null, getEncryptedUsedCapacity returns null and multiply throws,
        // so the host capacity must be set whenever the total is.
        return this.getEncryptedUsedCapacity().multiply(ONE_HUNDRED).divide(this.getEncryptedTotalCapacity());
    }
    
    /**
     * 暗号時のSDP ホスト使用容量を取得します。(SDPE = ON)
     * 
     * @return ホスト使用容量を返します / 取得できない場合は NULL
     */
    public BigInteger getEncryptedHostCapacity() {
        return _encryptedHostCapacity;
    }
    
    /**
     * 暗号時のSDP ホスト使用容量を設定します。<br>
     * 
     * @param hostCapacity  ホスト使用容量(SDP使用容量)
     */
    public void setEncryptedHostCapacity(BigInteger hostCapacity) {
        _encryptedHostCapacity = hostCapacity;
    }
    
    /**
     * 暗号時のSDP コピーペア使用容量を取得します。(SDPE = ON)
     * 
     * @return コピーペア使用容量を返します / 取得できない場合は NULL
     */
    public BigInteger getEncryptedCopyCapacity() {
        return _encryptedCopyCapacity;
    }
    
    /**
     * 暗号時のSDP コピーペア使用容量を設定します。<br>
     * 
     * @param copyCapacity  コピーペア使用容量(SDP消費容量)
     */
    public void setEncryptedCopyCapacity(BigInteger copyCapacity) {
        _encryptedCopyCapacity = copyCapacity;
    }
    
    /**
     * SDP に登録されている SDPE プロテクトを取得します。
     * 
     * @return プロテクトの有効・無効を返します / 取得できない場合は NULL
     * @see SDPE
     */
    public SDPE getSDPE() {
        return _sdpe;
    }

    /**
     * SDP に登録されている SDPE プロテクトを設定します。
     * 
     * @param sdpe SDPE
     * @see SDPE
     */
    public void setSDPE(SDPE sdpe) {
        _sdpe = sdpe;
    }

    /**
     * 利用可能なSDP 使用可能容量を取得します。
     * 
     * @return サイズを返します / 取得できない場合は NULL
     */
    @Deprecated
    public Integer getAvailableCapacity() {
        return _availableCapacity;
    }

    /**
     * 利用可能なSDP 使用可能容量を設定します。<br>
     * 
     * @param capacity SDP 使用可能容量
     */
    @Deprecated
    public void setAvailableCapacity(Integer capacity) {
        _availableCapacity = capacity;
        // Mirrors the int into the BigInteger field so getAvailableCapacityEx also works for
        // legacy callers; a null capacity throws on intValue.
        _availableCapacityEx = BigInteger.valueOf(capacity.intValue());
    }

    /**
     * 利用可能なSDP 使用可能容量を取得します。
     * 
     * @return サイズを返します / 取得できない場合は NULL
     */
    public BigInteger getAvailableCapacityEx() {
        return _availableCapacityEx;
    }

    /**
     * 利用可能なSDP 使用可能容量を設定します。<br>
     * 
     * @param capacity SDP 使用可能容量
     */
    public void setAvailableCapacityEx(BigInteger capacity) {
        _availableCapacityEx = capacity;
        // Cleared because a BigInteger value may not fit an Integer; after this call
        // getAvailableCapacity returns null.
        _availableCapacity = null;
    }
    
    /**
     * SDP のIDを取得します。
     * @return SDP ID
     */
    public PositiveInt getSdpId() {
        return _sdpId;
    }
    
    /**
     * SDP のIDを設定します。
     * @param sdpId SDP ID
     */
    public void setSdpId(PositiveInt sdpId) {
        this._sdpId = sdpId;
    }

    /**
     * SDPInformation の内容をすべてを編集した文字列を作成して返却します。<br>
     * 
     * @return 編集された文字列
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("totalCapacity", _totalCapacity);
        // Only the legacy int is printed, so a value set through setAvailableCapacityEx shows as
        // null here.
        builder.append("availableCapacity", _availableCapacity);
        builder.append("sdpe", _sdpe);
        builder.append("sdpId", _sdpId);
        builder.append("unencryptedTotalCapacity", _unencryptedTotalCapacity);
        builder.append("unencryptedHostCapacity", _unencryptedHostCapacity);
        builder.append("unencryptedCopyCapacity", _unencryptedCopyCapacity);
        builder.append("encryptedTotalCapacity", _encryptedTotalCapacity);
        builder.append("encryptedHostCapacity", _encryptedHostCapacity);
        builder.append("encryptedCopyCapacity", _encryptedCopyCapacity);
        builder.appendEnd();
        return builder.toString();
    }
}
