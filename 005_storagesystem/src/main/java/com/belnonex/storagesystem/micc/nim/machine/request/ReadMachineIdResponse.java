/*
 * Decodes the transfer data of command 0x4001 into a MachineId by reading fixed-width fields
 * strictly in sequence, so each read's width sets the offset of the next field.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.nim.BitParser;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x4001)
public class ReadMachineIdResponse extends NIMBaseResponse {


	public ReadMachineIdResponse() {
	}


	@Override
	public int getCommandCode() {
		return 0x4001;
	}


	@Override
	public <T> T getData() {
	
		MachineId machineId = new MachineId();
		
		ByteArrayParser parser = new ByteArrayParser(getTransferData());

		machineId.setType(parser.readString(2));
		
		machineId.setSeriesName(parser.readName(12));
		machineId.setModelName(parser.readName(12));
		
		machineId.setCheckCode(parser.readString(2));
		machineId.setSerialNo(parser.readName(12));
		
		// The eight raw WWN bytes are turned into text by Wwn.toString before being stored.
		machineId.setWwn(Wwn.toString(parser.readBytes(8)));
		
		// The iSCSI name is stored untrimmed, unlike the vendor and product ids below.
		machineId.setIScsiName(parser.readString(256));
		
		machineId.setVendorId(parser.readString(8).trim());
		machineId.setProductId(parser.readString(16).trim());

		machineId.setModelType(parser.readByte());
		
		// Only bits 0 to 2 of this byte are decoded, one boolean each.
		BitParser bitParser = new BitParser(parser.readByte());
		machineId.setSinglePortModel(bitParser.isTrue(0));
		machineId.setSingleCM(bitParser.isTrue(1));
		machineId.setTwoSysDisk(bitParser.isTrue(2));
		
		// The last byte read is stored as the raw customer mode value.
		machineId.setCustomerMode(parser.readByte());
		
		return (T) machineId;
	}

}
