/*
 * Decodes the reply to command 0x41AE into a ModelSupplementInformation object. getData reads
 * three single-value header fields, skips reserved space, and then passes one shared
 * ByteArrayParser to createSupplementInfo. That method calls the pool, CM, CE, DE, power and
 * system-disk helpers in the order their blocks appear in the data. Each helper advances the same
 * cursor, so the call order and every skip must match the reply layout exactly. One missing or
 * extra skip shifts every field that follows.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelSupplementInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementCeInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementCmInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementDeInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementPoolInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementPwrInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementSystemDiskInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * The annotation and getCommandCode both carry 0x41AE, so change them together.
 */
@NIMCommandResponse(code = 0x41AE)
public class OrcaeReadModelSupplementInformationResponse extends NIMBaseResponse {
	@Override
	public int getCommandCode() {
		return 0x41AE;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
		ModelSupplementInformation msinfo = new ModelSupplementInformation();
		ByteArrayParser bap = new ByteArrayParser(getTransferData());
		msinfo.setMachineInfo(bap.readByte());
		msinfo.setModelInfo(bap.readByte());
		msinfo.setVersion(bap.readByte());
		// These two skips carry no data, but they must stay so that the supplement block is read
		// from the right position.
		bap.skip(1);
		bap.skip(12);
		
		msinfo.setSupplementInfo(createSupplementInfo(bap));
		
		// printEnd is told whether the parser reached the end of the transfer data once all nested
		// blocks have been read, and the object is returned either way.
		printEnd(bap.isEOF());
		// This cast is unchecked, so the caller's T must be ModelSupplementInformation or a
		// ClassCastException occurs where the result is used.
		return (T) msinfo;
	}
	
	/**
	 * Fields are read strictly in sequence, so changing the width of any read moves every later
	 * field.
	 */
	private SupplementInfo createSupplementInfo(ByteArrayParser bap) {
		SupplementInfo info = new SupplementInfo(32);
		info.setRluMax(bap.readShort());
		info.setSluMax(bap.readShort());
		info.setOluMax(bap.readShort());
		info.setPoolMax(bap.readShort());
		
		info.setRluCatalogMax(bap.readShort());
		info.setSluCatalogMax(bap.readShort());
		info.setOluCatalogMax(bap.readShort());
		info.setPoolCatalogMax(bap.readShort());
		
		info.setWwnMax(bap.readShort());
		info.setAffinityGroupMax(bap.readShort());
		info.setHostAffinityMax(bap.readShort());
		bap.skip(2);
		
		info.setStartAffinityGroupNo(bap.readShort());
		info.setFriendlyNameMaxSize(bap.readShort());
		info.setDevelopmentLunMinimumSize(bap.readShort());
		info.setExpansionLunMinimumSize(bap.readShort());
		
		// The development LUN maximum is read with readUnsignedInt while the limits around it use
		// readShort, and the expanded-LUN maximum just after it is a short again.
		info.setDevelopmentLunMaximumSize(bap.readUnsignedInt());
		info.setExpandedLunMaximumSize(bap.readShort());
		info.setSluMaxInOlu(bap.readShort());
		
		bap.skip(8);
		
		info.setSluMaxInRlu(bap.readShort());
		bap.skip(2);
		
		info.setSupportRaidLevel(bap.readShort());
		bap.skip(2);
		
		info.setRaid10MinimumCount(bap.readByte());
		info.setRaid10MaximumCount(bap.readByte());
		info.setRaid5MinimumCount(bap.readByte());
		info.setRaid5MaximumCount(bap.readByte());
		info.setRaid6MinimumCount(bap.readByte());
		info.setRaid6MaximumCount(bap.readByte());
		bap.skip(2);
		
		// The pool block lies between the RAID counts and the copy limits, so it must be parsed at
		// exactly this point.
		info.setPoolInfo(createPoolInfo(bap));
		info.setCopyBitmapMaximumSize(bap.readUnsignedInt());
		info.setOpenCopySessionMaximumCount(bap.readUnsignedInt());
		info.setMainframeCopySessionMaximumCount(bap.readUnsignedInt());
		
		bap.skip(4);
		
		info.setCmMax(bap.readByte());
		info.setCmCpuMax(bap.readByte());
		info.setCaMax(bap.readByte());
		info.setCaPortMax(bap.readByte());
		info.setSystemDiskMax(bap.readByte());
		info.setCommonUseFlag(bap.readByte());
		bap.skip(2);
		
		// The CM and CE blocks follow the common-use flag and its padding directly, and each
		// helper consumes its own padding before the DE counts are read.
		info.setCmInfo(createCmInfo(bap));
		info.setCeInfo(createCeInfo(bap));

		info.setDeMax(bap.readShort());
		info.setDiskMax(bap.readShort());
		info.setFc_AlMax(bap.readByte());
		info.setCascadeDeMax(bap.readByte());
		bap.skip(2);
		
		bap.skip(8);
		
		// The DE and power records are parsed back to back, each by its own helper, which also
		// consumes that record's trailing padding.
		info.setDeInfo(createDeInfo(bap));
		info.setPwrInfo(createPwrInfo(bap));
		
		bap.skip(56);
		
		// The number of system-disk records comes from info.getSystemDiskInfoSize() and not from a
		// count in this reply, and each iteration consumes one record through
		// createSystemDiskInfo.
		int length = info.getSystemDiskInfoSize();
		for (int index = 0; index < length; ++index) {
			info.addSystemDiskInfo(createSystemDiskInfo(bap));
		}
		
		// The trailing reserved area is skipped so that the cursor reaches the end of the expected
		// layout before getData checks for EOF.
		bap.skip(128);
		return info;
	}
	
	/**
	 * After the pool limits come six disk-class entries: online and nearline, each at high, middle
	 * and low reliability. Each entry is read as a size, a RAID value and one padding byte, and is
	 * stored as a pair.
	 */
	private SupplementPoolInfo createPoolInfo(ByteArrayParser bap) {
		SupplementPoolInfo info = new SupplementPoolInfo();
		
		info.setDevelopmentPoolMaximumSize(bap.readShort());
		bap.skip(2);
		
		info.setDevelopmentPoolVolumeMinimumSize(bap.readShort());
		info.setDevelopmentPoolVolumeMaximumSize(bap.readShort());
		
		// disk_size and raid are reused for all six entries and are overwritten before each setter
		// call, so no value carries over from one entry to the next.
		int disk_size = bap.readShort();
		int raid = bap.readByte();
		bap.skip(1);
		info.setOnlineDisk_HighReliabilityInfo(disk_size, raid);
		
		disk_size = bap.readShort();
		raid = bap.readByte();
		bap.skip(1);
		info.setOnlineDisk_MiddleReliabilityInfo(disk_size, raid);
		
		disk_size = bap.readShort();
		raid = bap.readByte();
		bap.skip(1);
		info.setOnlineDisk_LowReliabilityInfo(disk_size, raid);
		
		disk_size = bap.readShort();
		raid = bap.readByte();
		bap.skip(1);
		info.setNearlineDisk_HighReliabilityInfo(disk_size, raid);
		
		disk_size = bap.readShort();
		raid = bap.readByte();
		bap.skip(1);
		info.setNearlineDisk_MiddleReliabilityInfo(disk_size, raid);
		
		disk_size = bap.readShort();
		raid = bap.readByte();
		bap.skip(1);
		info.setNearlineDisk_LowReliabilityInfo(disk_size, raid);
		
		// Threshold ratios arrive as minimum/maximum pairs, R first, then Y, then PV, and the
		// skips after them finish the fixed-size pool block.
		info.setPoolThresholdRMinimumRatio(bap.readByte());
		info.setPoolThresholdRMaximumRatio(bap.readByte());
		info.setPoolThresholdYMinimumRatio(bap.readByte());
		info.setPoolThresholdYMaximumRatio(bap.readByte());
		
		info.setPvThresholdMinimumRatio(bap.readByte());
		info.setPvThresholdMaximumRatio(bap.readByte());
		bap.skip(2);
		
		bap.skip(8);
		
		return info;
	}

	/**
	 * This reads the five CM counts and then consumes three padding bytes, so the CE block that
	 * follows starts aligned.
	 */
	private SupplementCmInfo createCmInfo(ByteArrayParser bap) {
		SupplementCmInfo info = new SupplementCmInfo();
		
		info.setCpuCount(bap.readByte());
		info.setMemoryCount(bap.readByte());
		info.setCompactFlashCount(bap.readByte());
		info.setFanCount(bap.readByte());
		info.setCaCount(bap.readByte());
		bap.skip(3);
		
		return info;
	}

	/**
	 * The eight CE counts have one padding byte after the third, and eight reserved bytes follow
	 * the last.
	 */
	private SupplementCeInfo createCeInfo(ByteArrayParser bap) {
		SupplementCeInfo info = new SupplementCeInfo();
		
		info.setSvcCount(bap.readByte());
		info.setFrtCount(bap.readByte());
		info.setBrtCount(bap.readByte());
		bap.skip(1);
		
		info.setCeFanCount(bap.readByte());
		info.setCpsuCount(bap.readByte());
		info.setExhaustTempCount(bap.readByte());
		info.setIntakeTempCount(bap.readByte());
		
		bap.skip(8);
		
		return info;
	}

	/**
	 * The DE record has reserved gaps after the PBC count and after the DPSU count, so the
	 * temperature counts come last.
	 */
	private SupplementDeInfo createDeInfo(ByteArrayParser bap) {
		SupplementDeInfo info = new SupplementDeInfo();
		info.setDiskCount(bap.readByte());
		info.setPbcCount(bap.readByte());
		bap.skip(2);
		info.setDpsuCount(bap.readByte());
		bap.skip(1);
		
		info.setExhaustTempCount(bap.readByte());
		info.setIntakeTempCount(bap.readByte());
		
		bap.skip(8);
		
		return info;
	}
	
	/**
	 * Three power-related counts are followed by five padding bytes.
	 */
	private SupplementPwrInfo createPwrInfo(ByteArrayParser bap) {
		SupplementPwrInfo info = new SupplementPwrInfo();
		
		info.setBcuCount(bap.readByte());
		info.setBtuCount(bap.readByte());
		info.setSccb_PcibCount(bap.readByte());
		bap.skip(5);
		
		return info;
	}
	
	/**
	 * Each system-disk record holds a DE id and a slot number followed by two padding bytes.
	 */
	private SupplementSystemDiskInfo createSystemDiskInfo(ByteArrayParser bap) {
		SupplementSystemDiskInfo info = new SupplementSystemDiskInfo();
		
		info.setDeid(bap.readByte());
		info.setSlotNo(bap.readByte());
		
		bap.skip(2);
		
		return info;
	}
}
