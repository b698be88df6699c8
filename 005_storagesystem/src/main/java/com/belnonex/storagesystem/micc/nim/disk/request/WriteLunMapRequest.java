/*
 * Builds request 0x8037, which writes LUN maps. The extended parameters carry the operation mode
 * and affinity group number. The body carries _affinitySize affinity group records taken in list
 * order. Each record holds the group number, usage, an 8-wide name, the previous and next group
 * numbers, and 512 OLU slots.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroupInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LunMap;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.Iterator;
import java.util.List;

/**
 * LUNMAP設定のライトコマンドです。
 */
@NIMCommndRequest(code=0x8037)
public class WriteLunMapRequest extends NIMBaseRequest {

	/**
	 * These are the values accepted for the mode: 0 for all groups, 1 for one specific group.
	 */
	public static final int OPERATION_MODE_ALL = 0;
	public static final int OPERATION_MODE_SPECIFIC = 1;

	private int _mode;
	private int _affinityGorupNo;
	/**
	 * This sets how many records are written, independent of the list's size.
	 */
	private int _affinitySize;
	private LunMap _lunMap;

	/**
	 * LUNMAP設定のライトコマンドです。
	 * 
	 * @param sequenceNo
	 * @param mode オペレーションモード指定 (0：ALL、1：Specific)
	 * @param affinityGorupNo　Affinity Group No
	 * @param affinitySize　設定するAffinity Group数
	 * @param lunMap LUNMAPの情報
	 */
	public WriteLunMapRequest(int sequenceNo, int mode, int affinityGorupNo, int affinitySize,LunMap lunMap) {
		super(sequenceNo);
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
		
		// The layout is a mode byte, 1 reserved position, a short group number and 4 reserved
		// positions.
		builder.appendByte(_mode);
		builder.appendReserved(1);
		builder.appendShort(_affinityGorupNo);
		builder.appendReserved(4);
		
		return builder.toArray();
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		
		List<AffinityGroupInfo> infoList = _lunMap.getAffinityGroupInfoList();
		Iterator<AffinityGroupInfo> iterator = infoList.iterator();

		for (int i = 0; i < _affinitySize; i++ ) {
			// The list must hold at least _affinitySize groups, or Iterator.next throws
			// NoSuchElementException.
			AffinityGroupInfo info = iterator.next();
			
			builder.appendShort(info.getAffinityGroupNo());
			builder.appendByte(info.getUsage());
			builder.appendReserved(1);
			// The name is written into a field 8 wide.
			builder.appendString(info.getAffinityGroupName(), 8);
			builder.appendShort(info.getPreviousAffinityGroupNo());
			builder.appendShort(info.getNextAffinityGroupNo());
			
			
			// Each LUN index from 0 to 511 gets the OLU number mapped to it, so an _affinitySize
			// of 2 writes 1024 slots in total.
			for (int lun = 0; lun < 512; lun++ ) {
				builder.appendShort(info.getOluNo_Lun(lun));
			}
		}
		
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}

}
