/*
 * Decodes command 16649's reply into a BLUSessionListInfo. A header gives the blun, three unsigned
 * 64-bit block totals and a session count. The loop then reads that many fixed-layout session
 * records and adds them in reply order. Reserved fields are skipped by explicit counts, so the
 * read sequence must match the reply layout exactly, or every later field shifts.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import java.math.BigInteger;
import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.copy.data.BLUSessionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.BLUSessionListInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=16649)
public class GetBLUSessionListInformationResponse extends NIMBaseResponse {

	public GetBLUSessionListInformationResponse() {
	}

	@Override
	public int getCommandCode() {
		return 16649;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
		BLUSessionListInfo info = new BLUSessionListInfo();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		
		int blun = parser.readShort();
		info.setBlun(blun);
		parser.skip(2);
		parser.skip(4);
		
		// Block counts are read as BigInteger because a Java long cannot hold the top half of the
		// unsigned 64-bit range.
		BigInteger total_block_count = parser.readUnsignedLong();
		info.setTotalBlockCount(total_block_count);
		BigInteger alloc_host_block_count = parser.readUnsignedLong();
		info.setAllocHostBlockCount(alloc_host_block_count);
		BigInteger alloc_copy_block_count = parser.readUnsignedLong();
		info.setAllocCopyBlockCount(alloc_copy_block_count);
		
		// The session count drives the loop. A count of 0 leaves info with only the header totals.
		int session_count = parser.readShort();
		parser.skip(2);
		// 2 and then 28 skipped bytes end the header before the first record.
		parser.skip(28);
		
		for (int i = 0; i < session_count; i++) {
			BLUSessionInfo item = new BLUSessionInfo();
			
			int session_id = parser.readShort();
			item.setSessionID(session_id);
			int status = parser.readByte();
			item.setStatus(status);
			int phase = parser.readByte();
			item.setPhase(phase);
			int error_code = parser.readByte();
			item.setErrorCode(error_code);
			int flag = parser.readByte();
			item.setFlag(flag);
			int volume_type = parser.readByte();
			item.setVolumeType(volume_type);
			int cascade_info = parser.readByte();
			item.setCascadeInfo(cascade_info);
			int resolution = parser.readByte();
			item.setResolution(resolution);
			
			// One reserved byte separates resolution from the two snap-plus fields.
			parser.skip(1);
			
			int snap_opc_plus_generation = parser.readByte();
			item.setSnapOPCPlusGen(snap_opc_plus_generation);
			int snap_opc_plus_session_count = parser.readByte();
			item.setSnapOPCPlusCnt(snap_opc_plus_session_count);
			parser.skip(3);
			
			int kind = parser.readByte();
			item.setKind(kind);
			
			BigInteger total_copy_block_count = parser.readUnsignedLong();
			item.setTotalBlockCount(total_copy_block_count);
			BigInteger copied_block_count = parser.readUnsignedLong();
			item.setCopiedBlockCount(copied_block_count);
			BigInteger tracking_block_count = parser.readUnsignedLong();
			item.setTrackingBlockCount(tracking_block_count);
			BigInteger blu_used_host_block_count = parser.readUnsignedLong();
			item.setBluUsedHostBlockCount(blu_used_host_block_count);
			BigInteger blu_used_copy_block_count = parser.readUnsignedLong();
			item.setBluUsedCopyBlockCount(blu_used_copy_block_count);
			
			// 8 skipped bytes follow the five block counters, ahead of the elapsed time.
			parser.skip(8);
			
			item.setElapseTime(parser.readUnsignedInt());
			int source_lun = parser.readShort();
			item.setSourceLUN(source_lun);
			int sdv_lun = parser.readShort();
			item.setSdvLUN(sdv_lun);
			int extent_count = parser.readShort();
			item.setExtentCount(extent_count);
			
			// 2 and then 4 trailing bytes finish the record, so the next pass begins at a session
			// id.
			parser.skip(2);
			parser.skip(4);
			
			info.addSessionInformation(item);
		}
	    // printEnd receives whether every byte was consumed, which checks that the session count
	    // and record size agree with the reply length.
	    printEnd(parser.isEOF());
	    
	    return (T)info;
	}
}
