/*
 * Decodes the reply to command 0x4019 into a list of DiskListInformation, one per DE. The header
 * holds the DE count in a single byte, followed by seven skipped bytes. Each DE record is an int
 * item id, a type byte, a pad byte and a short raw status, followed by exactly 24 disk entries,
 * each read with the same field sequence. A DE count of zero yields an empty list.
 */
package com.belnonex.storagesystem.micc.orcaj3e.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskListInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

@NIMCommandResponse(code = 0x4019)
public class Orcaj3eReadDiskListInformationResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 0x4019;
	}
	
	@Override
	public <T> T getData() {
		
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		
		List<DiskListInformation> diskList = new ArrayList<>();
		
		int deCount = parser.readByte();
		parser.skip(3);
		
		//total info block size
		parser.skip(4);
		
		for (int i = 0; i < deCount; i++) {
			
			DiskListInformation diskInformation = new DiskListInformation(); 
			
			//get disk information parameters
			diskInformation.setDeItemId(parser.readInt());
			diskInformation.setDeType(parser.readByte());
			parser.skip(1);
			
			diskInformation.setDeRawStatus(parser.readShort());
			
			// The 24 is not taken from the reply, so every DE record must carry 24 disk entries,
			// and any other number would misalign every DE after it.
			for (int diskCount = 0; diskCount < 24; diskCount++) {
				
				DiskInfo diskInfo = new DiskInfo();
				diskInfo.setDiskItemId(parser.readInt());
				diskInfo.setDiskRawStatus(parser.readShort());
				
				diskInfo.setDiskKind(parser.readByte());
				parser.skip(1);
				
				diskInfo.setFactorCode(parser.readShort());
				diskInfo.setDedicatedHSRLun(parser.readShort());
				diskInfo.setDiskSlotNo(parser.readByte());
				diskInfo.setDiskType(parser.readByte());
			
				diskInfo.setUsage(parser.readByte());
				diskInfo.setRebuildCopyBackProgress(parser.readByte());
				diskInfo.setPluNo(parser.readShort());
				
				diskInfo.setRluNo(parser.readShort());
				diskInfo.setDiskSpeed(parser.readShort());
				diskInfo.setMotor(parser.readByte());
				
				parser.skip(1);
				diskInfo.setDiskCapacity(parser.readShort());
				parser.skip(2);
				
				diskInfo.setWwn(Wwn.valueOf(parser.readBytes(8)));
				
				// The vendor, product and serial strings are read with lengths 8, 16 and 16, and
				// four pad bytes follow them before the LBA count.
				diskInfo.setVenderId(parser.readString(8));
				diskInfo.setProductId(parser.readString(16));
				diskInfo.setSerialNo(parser.readString(16));
				
				parser.skip(4);
				diskInfo.setLbaCount(parser.readUnsignedLong());
				
				parser.skip(8);
				
				diskInformation.addDiskInfo(diskInfo);
			}
			
			//add disk information to the list
			diskList.add(diskInformation);
		}
		
		//report whether the answer data was read to EOF
		printEnd(parser.isEOF());
		// The cast is unchecked, so callers must expect a List of DiskListInformation.
		return (T)diskList;
	}
	
}
