/*
 * Builds command 0x8037, which sends an operation mode and an affinity group number as extended
 * parameters. Its transfer data is a run of affinity group records, each linking to the previous
 * and next group and holding 512 LUN entries.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroupInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LunMap;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.Iterator;

public class Orcaj3WriteLunMapRequest extends NIMBaseRequest {
	/**
	 * Candidate values for the mode that getExtendedParameters writes as its first byte.
	 */
	public static final int OPERATION_MODE_ALL = 0;
	public static final int OPERATION_MODE_SPECIFIC = 1;

	private int _mode;
	private int _affinityGorupNo;
	/**
	 * Sets how many group records getTransferData writes; it is not checked against the list
	 * length.
	 */
	private int _affinitySize;
	private LunMap _lunMap;

	public Orcaj3WriteLunMapRequest(int rdcSessionNo, int mode,
			int affinityGorupNo, int affinitySize, LunMap lunMap) {
		super(rdcSessionNo);
		_mode = mode;
		_affinityGorupNo = affinityGorupNo;
		_affinitySize = affinitySize;
		_lunMap = lunMap;
	}

	@Override
	public int getCommandCode() {
		return 0x8037;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		builder.appendByte(_mode);
		builder.appendReserved(1);
		builder.appendShort(_affinityGorupNo);
		builder.appendReserved(4);
		return builder.toArray();
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		Iterator<AffinityGroupInfo> iterator = _lunMap
				.getAffinityGroupInfoList().iterator();
		// Loops _affinitySize times, so a list shorter than that makes iterator.next throw
		// NoSuchElementException. A size of zero or less yields an empty payload.
		for (int i = 0; i < _affinitySize; i++) {
			AffinityGroupInfo info = iterator.next();
			builder.appendShort(info.getAffinityGroupNo());
			builder.appendByte(info.getUsage());
			builder.appendReserved(1);
			builder.appendString(info.getAffinityGroupName(), 16);
			builder.appendShort(info.getPreviousAffinityGroupNo());
			builder.appendShort(info.getNextAffinityGroupNo());

			// Every record carries exactly 512 short LUN slots, filled from getOluNo_Lun for
			// indices 0 to 511.
			for (int j = 0; j < 512; j++) {
				builder.appendShort(info.getOluNo_Lun(j));
			}
		}
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}

}
