/*
 * Decodes the 0x0062 reply into a SubsystemMode by reading thirty-two consecutive single bytes
 * from the extended parameters, one for each setter. Only byte position decides which setter gets
 * a value, so the calls must stay in this order; inserting, removing or swapping one call shifts
 * every later field.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemMode;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=0x0062)
public class OrcaeGetSubsystemModeResponse extends NIMBaseResponse
{

	@Override
	public int getCommandCode()
	{
		return 0x0062;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData()
	{
		SubsystemMode subsystemMode = new SubsystemMode();
		ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
		// Positions 0 to 3 feed SubsysMode0 to 3. Positions 4, 5, 6, 9, 10 and 13 feed the named
		// setters, such as MinimumDelaySIOCount at 4 and ModelTypeCode at 6. Every other position
		// up to 31 feeds the SubsysMode setter with the same number.
		subsystemMode.setSubsysMode0(parser.readByte());
		subsystemMode.setSubsysMode1(parser.readByte());
		subsystemMode.setSubsysMode2(parser.readByte());
		subsystemMode.setSubsysMode3(parser.readByte());
		subsystemMode.setMinimumDelaySIOCount(parser.readByte());
		subsystemMode.setReadCompareCounterForMainframeVolume(parser.readByte());
		subsystemMode.setModelTypeCode(parser.readByte());
		// Example: the eighth byte, position 7, is read just after ModelTypeCode and goes to
		// SubsysMode7.
		subsystemMode.setSubsysMode7(parser.readByte());
		subsystemMode.setSubsysMode8(parser.readByte());
		subsystemMode.setCompatibleMode(parser.readByte());
		subsystemMode.setReadCompareCounterForOpenVolume(parser.readByte());
		subsystemMode.setSubsysMode11(parser.readByte());
		subsystemMode.setSubsysMode12(parser.readByte());
		subsystemMode.setReadCompareCounterForSATA(parser.readByte());
		subsystemMode.setSubsysMode14(parser.readByte());
		subsystemMode.setSubsysMode15(parser.readByte());
		subsystemMode.setSubsysMode16(parser.readByte());
		subsystemMode.setSubsysMode17(parser.readByte());
		subsystemMode.setSubsysMode18(parser.readByte());
		subsystemMode.setSubsysMode19(parser.readByte());
		subsystemMode.setSubsysMode20(parser.readByte());
		subsystemMode.setSubsysMode21(parser.readByte());
		subsystemMode.setSubsysMode22(parser.readByte());
		subsystemMode.setSubsysMode23(parser.readByte());
		subsystemMode.setSubsysMode24(parser.readByte());
		subsystemMode.setSubsysMode25(parser.readByte());
		subsystemMode.setSubsysMode26(parser.readByte());
		subsystemMode.setSubsysMode27(parser.readByte());
		subsystemMode.setSubsysMode28(parser.readByte());
		subsystemMode.setSubsysMode29(parser.readByte());
		subsystemMode.setSubsysMode30(parser.readByte());
		subsystemMode.setSubsysMode31(parser.readByte());

		return (T) subsystemMode;
	}
}
