/*
 * Builds command 0x402E, which reads the RLU and SLU mapping. The RluMap given to the constructor
 * supplies the RLU count and the RLU numbers to query.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.RluMap;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * RLUマップ情報を読み出します。<br>
 * RLUとSLUを読み出します。<br>
 * <br>
 * @see NIMBaseRequest
 */
@NIMCommndRequest(
	code = 0x402E,
	response = OrcaeReadRluMapResponse.class
)
public class OrcaeReadRluMapRequest extends NIMBaseRequest {
	
	private RluMap _rluMap;
	
	/**
	 * 本コマンドを生成します。<br>
	 * @param id									要求ID
	 * @param rluMap								RLUマップ
	 */
	public OrcaeReadRluMapRequest(int id, RluMap rluMap) {
		super(id);
		_rluMap = rluMap;
	}

	@Override
	public int getCommandCode() {
		return 0x402E;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The count from getRluCount is written first, then every entry of getRluNumber as a
		// short. The two are taken as they are: for count 2 and numbers {3, 7}, the block is the
		// shorts 2, 3, 7.
		builder.appendShort(_rluMap.getRluCount());
		int[] rluNumber = _rluMap.getRluNumber();
		for (int i = 0; i < rluNumber.length; i++) {
			builder.appendShort(rluNumber[i]);
		}
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaeReadRluMapResponse();
	}

}
