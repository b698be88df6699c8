/*
 * Decodes the 0x4009 reply into a LockInformationList from two byte areas: a 16-byte flag field in
 * the extended parameters, then a count and fixed-layout entries in the transfer data.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.LockInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.LockInformationList;
import com.belnonex.storagesystem.nim.AcceptableStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=0x4009)
public class OrcaeReadLockInformationResponse extends NIMBaseResponse
{
	public OrcaeReadLockInformationResponse()
	{
		// Adds 0xE0 and 0x93 to the acceptable statuses held by the base response.
		AcceptableStatus acceptableStatus = getAcceptableStatus();
		acceptableStatus.add(0xE0);
		acceptableStatus.add(0x93);
	}
	
	@Override
	public int getCommandCode()
	{
		return 0x4009;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData()
	{
		LockInformationList lockInformationList = new LockInformationList();
		ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
		lockInformationList.setActBit(parser.readBytes(16));
		parser.skip(48); // Reserved
		
		// The transfer data is a separate array, so a new parser starts at its first byte.
		parser = new ByteArrayParser(getTransferData());
		lockInformationList.setLockFuncCount(parser.readInt());
		parser.skip(12); // Reserved
		// The number of entries comes from getMaxSize, not from the lock function count read
		// above. Each entry is an int key, two shorts, an int target ID, two single bytes and a
		// 50-wide name.
		int loop = lockInformationList.getMaxSize();
		for(int index=0; index < loop; index++)
		{
			LockInformation lockInformation = new LockInformation();
			lockInformation.setLockKey(parser.readInt());
			lockInformation.setExclusiveFunctionNumber(parser.readShort());
			lockInformation.setReleaseExclusiveTimer(parser.readShort());
			lockInformation.setTargetItemID(parser.readInt());
			lockInformation.setCMModuleID(parser.readByte());
			lockInformation.setReqGroupID(parser.readByte());
			lockInformation.setBackFunctionName(parser.readString(50));
			lockInformationList.addLockInfo(lockInformation);
		}
		
		return (T) lockInformationList;
	}
}
