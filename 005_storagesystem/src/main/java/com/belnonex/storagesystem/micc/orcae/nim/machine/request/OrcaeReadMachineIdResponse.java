/*
 * Decodes the transfer data of the 0x4001 reply into a MachineId by reading fixed-width fields
 * strictly in order, so each field's position depends on the widths before it.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=0x4001)
public class OrcaeReadMachineIdResponse extends NIMBaseResponse
{
	@Override
	public int getCommandCode()
	{
		return 0x4001;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData()
	{
		MachineId machineId = new MachineId();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		// The widths, in order, are 2, 12, 12, 2, 12, then 8 WWN bytes, 256, 8 and 16, followed by
		// two single bytes and two reserved. The iSCSI name therefore comes after widths totalling
		// 48 (2+12+12+2+12+8). Only the vendor and product IDs are trimmed.
		machineId.setType(parser.readString(2));
		machineId.setSeriesName(parser.readName(12));
		machineId.setModelName(parser.readName(12));
		machineId.setCheckCode(parser.readString(2));
		machineId.setSerialNo(parser.readName(12));
		machineId.setWwn(Wwn.toString(parser.readBytes(8)));
		machineId.setIScsiName(parser.readString(256));
		machineId.setVendorId(parser.readString(8).trim());
		machineId.setProductId(parser.readString(16).trim());
		machineId.setModelType(parser.readByte());
		machineId.setBrand(parser.readByte());
		parser.skip(2); // Reserved
		return (T) machineId;
	}
}
