/*
 * Builds command 0x4036, which reads LUN map definitions in ALL or SELECT mode. The mode and the
 * affinity group number go into the parameter block. The affinity size is never sent: it only
 * reaches the response through getNIMResponse, where it sizes the LunMap.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * ALL/SELECTモードのLUNマップ定義情報を読み出します。<br>
 * LUNマップテーブル定義内容をAll/SELECTモードに従って返します。<br>
 * <br>
 * @see NIMBaseRequest
 */
@NIMCommndRequest(
	code = 0x4036,
	response = OrcaeReadLunMapResponse.class
)
public class OrcaeReadLunMapRequest extends NIMBaseRequest {
	/** ALLモード */
	public static final int OPERATION_MODE_ALL = 0;
	
	/** SELECTモード */
	public static final int OPERATION_MODE_SPECIFIC = 1;
	
	/**
	 * Written as the first parameter byte. Any int is accepted, and OPERATION_MODE_ALL and
	 * OPERATION_MODE_SPECIFIC are the named values.
	 */
	private int _mode;
	
	private int _affinityGorupNo;
	
	private int _affinitySize;

	/**
	 * 本コマンドを生成します。<br>
	 * @param id									要求ID
	 * @param mode									動作モード
	 * @param affinityGorupNo						アフィニティグループ番号
	 * @param affinitySize							アフィニティグループサイズ
	 */
	public OrcaeReadLunMapRequest(int id, int mode, int affinityGorupNo, int affinitySize) {
		super(id);

		_mode = mode;
		_affinityGorupNo = affinityGorupNo;
		_affinitySize = affinitySize;
	}

	@Override
	public int getCommandCode() {
		return 0x4036;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The block is the mode byte, one reserved byte, the group number as a short, then four
		// reserved bytes. The response reads its extended parameters back in this same order.
		builder.appendByte(_mode);
		builder.appendReserved(1);
		builder.appendShort(_affinityGorupNo);
		builder.appendReserved(4);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaeReadLunMapResponse(_affinitySize);
	}

}
