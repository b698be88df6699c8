/*
 * Builds request 0x803b, which writes host affinity settings for CA ports. The body holds a short
 * entry count and 2 reserved positions. Each entry then holds its CA module ID, port number, 2
 * reserved positions and _number host/affinity-group pairs.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinity;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 * Host Affinityを設定
 */
@NIMCommndRequest(code=0x803b)
public class WriteHostAffinityRequest extends NIMBaseRequest {

	private List<HostAffinity> _hostAffinityList;
	/**
	 * This sets how many pairs are written for each entry, whatever the entry holds; getHostNo and
	 * getAffinityGroupNo are called for indexes 0 to _number minus 1.
	 */
	private int _number;

	/**
	 * Host Affinityを設定する。
	 * 
	 * @param sequenceNo
	 * @param hostAffinityList HostAffinityの設定を行う
	 * @param number 最大値
	 */
	public WriteHostAffinityRequest(int sequenceNo, List<HostAffinity> hostAffinityList, int number) {
		super(sequenceNo);
		_hostAffinityList = hostAffinityList;
		_number = number;
	}

	@Override
	public int getCommandCode() {
		return 0x803b;
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();

		// Here the count is a short, unlike the int counts in the LU and RLU requests.
		builder.appendShort(_hostAffinityList.size());
		builder.appendReserved(2);
		
		for (HostAffinity hostAffinity : _hostAffinityList) {
			builder.appendByte(hostAffinity.getCaModuleId());
			builder.appendByte(hostAffinity.getPortNo());
			builder.appendReserved(2);
			
			// The pairs are interleaved; with _number 2, each entry writes host 0, group 0, host
			// 1, group 1.
			for (int index = 0; index < _number; index++) {
				builder.appendShort(hostAffinity.getHostNo(index));
				builder.appendShort(hostAffinity.getAffinityGroupNo(index));
			}
		}

		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}
}
