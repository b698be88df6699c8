/*
 * Base for response objects that are filled from a received reply: the status, extended parameters
 * and transfer data are stored through the setters and read back through the getters. Subclasses
 * supply the command code and decode their own payload in getData. The completion statuses that
 * count as success are kept in an AcceptableStatus that always holds 0, and the list constructor
 * can add more values in the range 0x00–0xFF. Both byte arrays start as the shared empty NODATA
 * array, and the setters reject null, so the getters never return null.
 */
package com.belnonex.storagesystem.nim;

import java.util.List;
import java.util.logging.Logger;

public abstract class NIMBaseResponse implements NIMResponse {
    private Logger _logger = NIMLogManager.getInstance().getLogger();

    public static final byte[] NODATA = new byte[0];

    /**
     * 拡張パラメータ
     */
    private byte[] _extendedParameter = NODATA;
    /**
     * 転送データ
     */
    private byte[] _transferData = NODATA;

    /**
     * ステータス
     */
    private int _status;

    /**
     * Holds only status 0 at first; the list constructor adds to it, so 0 is accepted for every
     * response.
     */
    private AcceptableStatus _acceptableStatus = new AcceptableStatus();

    /**
     * コンストラクタです。
     */
    public NIMBaseResponse() {
    }

    /**
     * コンストラクタです。
     * 
     * @param acceptableStatusList
     *            Complete-Status のリスト
     */
    public NIMBaseResponse(List<Integer> acceptableStatusList) {
        Assertion.nonNull(acceptableStatusList);

        // Every element is checked before any is added; a null element or a value outside
        // 0x00–0xFF makes the constructor throw IllegalArgumentException.
        checkStatusList(acceptableStatusList);

        addAcceptableStatus(acceptableStatusList);
    }

    /**
     * Complete-Status のリストを検査します。
     * 
     * @param acceptableStatusList
     */
    private void checkStatusList(List<Integer> acceptableStatusList) {

        for (Integer status : acceptableStatusList) {
            if (status == null) {
                throw new IllegalArgumentException("list contains null element");
            }
            int v = status;
            if (v < 0x00 || v > 0xFF) {
                throw new IllegalArgumentException("invalid status code speficied:" + status);
            }
        }
    }

    /**
     * Complete-Status のリストを追加します。
     * 
     * @param acceptableStatusList
     */
    private void addAcceptableStatus(List<Integer> acceptableStatusList) {
        for (Integer i : acceptableStatusList) {
            this._acceptableStatus.add(i);
        }
    }

    /**
     * コマンドコードを 16 進数文字列で返却します。
     * 
     * @return String コマンドコード
     */
    @Override
    public final String getCommandCodeAsHexString() {
        return String.format("%04X", getCommandCode());
    }

    /**
     * 拡張パラメータをセットします。
     * 
     * @param value
     *            拡張パラメータの値
     */
    @Override
    public final void setExtendedParameters(byte[] value) {
        Assertion.nonNull(value);

        // The array is stored as given, not copied, so any later change the caller makes to it
        // shows through getExtendedParameters.
        this._extendedParameter = value;

    }

    /**
     * 転送データをセットします。
     * 
     * @param value
     *            転送データの値
     */
    @Override
    public final void setTransferData(byte[] value) {
        Assertion.nonNull(value);

        this._transferData = value;
    }

    /**
     * コマンドコードを取得します。
     * 
     * @return コマンドコード
     */
    @Override
    public abstract int getCommandCode();

    /**
     * ステータスをセットします。
     * 
     * @param value
     *            ステータス
     */
    @Override
    public final void setStatus(int value) {
        // Only the low eight bits are kept, e.g. 0x1FE is stored as 0xFE, which matches the
        // 0x00–0xFF range allowed for Complete-Status values.
        this._status = value & 0x00ff;
    }

    /**
     * 拡張パラメータを取得します。
     * 
     * @return 拡張パラメータ
     */
    @Override
    public final byte[] getExtendedParameters() {
        return this._extendedParameter;
    }

    /**
     * 転送データを取得します。
     * 
     * @return 転送データ（null は返却しません）
     */
    @Override
    public final byte[] getTransferData() {
        return this._transferData;
    }

    /**
     * ステータスを返却します。
     * 
     * @return int ステータス
     */
    @Override
    public final int getStatus() {
        return this._status;
    }

    /**
     * ステータスを 16 進数文字列として返却します。
     * 
     * @return String ステータス
     */
    @Override
    public final String getStatusAsHexString() {
        // Gives two lowercase hex digits, e.g. status 10 becomes "0a".
        return String.format("%02x", getStatus());
    }

    /**
     * Complete-Status のリストを返却します。
     * 
     * @return Complete-Status のリスト
     */
    @Override
    public final AcceptableStatus getAcceptableStatus() {
        return _acceptableStatus;
    }

    /**
     * データ転送を読み込み方向を持つ場合、true を返します。
     * 
     * @return boolean 読み込み方向の場合、true を返します。
     */
    @Override
    public final boolean hasTransferData() {
        // Bit 0x4000 of the command code marks a command whose reply carries transfer data; e.g.
        // 0x4012 gives true and 0x8012 gives false.
        return ((getCommandCode() & 0x4000) == 0x4000);
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public abstract <T> T getData();

    protected final void printEnd(boolean hasError) {

        if (hasError == true) {
            this._logger.info("NIMResponse parse end");
        } else {
            this._logger.info("NIMResponse parse unend");
        }
    }
}
