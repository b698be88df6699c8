package com.belnonex.storagesystem.nim;

import java.util.logging.Logger;

public abstract class NIMBaseRequest implements NIMRequest {
	private Logger _logger;
	/** 空データ */
	private static final byte[] NODATA = new byte[0];
	/** モジュール ID 値 */
	private int _moduleId;

	/**
	 * コンストラクタです。
	 */
	public NIMBaseRequest(int moduleId) {
	    _logger = NIMLogManager.getInstance().getLogger();
	    init(moduleId);
	}

	private void init(int moduleId) {
		_moduleId = moduleId;
	}
	
	/**
	 * NIM通信で使用するコマンドコードを取得します。
	 * 
	 * @return int コマンドコード
	 */
	@Override
	public abstract int getCommandCode();
	
	/**
	 * モジュールIDを取得します。
	 * 
	 * @see com.belnonex.storagesystem.nim.NIMRequest#getModuleId()
	 */
	@Override
	public final int getModuleId() {
		return _moduleId;
	}

	/**
	 * NIM でノードと通信する際に使用される NIM コマンド固有の拡張パラメータを返却します。<br/>
	 * このメソッドのオーバライドは任意です。 デフォルトの実装では、0 byte のバイト Array を返却します。
	 * この場合、サブクラスでオーバライドするメソッドは、各コマンドに応じた適切な値を返却してください。
	 * 
	 * @return byte 配列（NIMのCommand毎に独自に定義されるパラメータ）
	 */
	@Override
	public byte[] getExtendedParameters() {

		// A zero-length array has no elements to change, so one instance is shared by every
		// request.
		return NODATA;
	}

	/**
	 * NIM でノードと通信する際に使用される NIM コマンド固有の転送データを返却します。<br/>
	 * このメソッドのオーバライドは任意です。 デフォルトの実装では、0 byte のバイト Array を返却します。
	 * この場合、サブクラスでオーバライドするメソッドは、各コマンドに応じた適切な値を返却してください。
	 * 
	 * @return byte 配列
	 */
	@Override
	public byte[] getTransferData() {

		return NODATA;
	}

	/**
	 * このリクエストに対応するレスポンスのインスタンスを返却します。
	 * 
	 * @return NIMResponse のインスタンス
	 */
	@Override
	public abstract NIMResponse getNIMResponse();

	/**
	 * データ転送を書き込み方向を持つ場合、true を返します。
	 * 
	 * @return boolean 書き込み方向の場合、true を返します。
	 */
	@Override
	public final boolean isWriteCommand() {
		// This is the same test as hasTransferData. Both are final, so the two always agree.
		return (hasTransferData() == true);
	}

	/**
	 * データ転送を書き込み方向を持つ場合、true を返します。
	 * 
	 * @return boolean 書き込み方向の場合、true を返します。
	 */
	@Override
	public final boolean hasTransferData() {
		// Bit 15 of the command code marks a write command with transfer data. For example, 0x8001
		// gives true and 0x4001 gives false.
		return ((getCommandCode() & 0x8000) == 0x8000);
	}
	
	@Override
	public boolean hasConfidential(){
		// Returning true makes ByteDataDump print the titles but none of the bytes.
		return false;
	}
	
    protected final void printEnd(boolean hasError) {

        if (hasError == true) {
            this._logger.info("NIMResponse parse end");
        } else {
            this._logger.info("NIMResponse parse unend");
        }
	}
}
