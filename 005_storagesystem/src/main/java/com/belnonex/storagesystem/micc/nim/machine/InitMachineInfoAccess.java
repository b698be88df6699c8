/*
 * Offers a small set of machine reads for use before a full MachineInfoAccess exists: model
 * supplement information, machine id and box id. It also offers a generic pass-through that wraps
 * caller-supplied NIMData in a request. It extends BaseNIMInfoAccess directly, so it needs no
 * MachineInfoConfig, and each call only pairs moduleId() with a request sent through
 * getNIMAccess().
 */
package com.belnonex.storagesystem.micc.nim.machine;

import com.belnonex.storagesystem.micc.data.NIMData;
import com.belnonex.storagesystem.micc.nim.BaseNIMInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.data.BoxId;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelSupplementInformation;
import com.belnonex.storagesystem.micc.nim.machine.request.FirstReadModelSuppementInformationRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.GeneralNIMRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.GetBoxIdRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.ReadMachineIdRequest;
import com.belnonex.storagesystem.nim.NIMException;

public final class InitMachineInfoAccess extends BaseNIMInfoAccess {
	
	/**
	 * Gets model supplement information
	 * @return the complementary information of the model
	 */
	public ModelSupplementInformation getInitModelSupplementInformation() throws NIMException {
		return getNIMAccess().send(new FirstReadModelSuppementInformationRequest(moduleId()));
	}
	
	/**
	 * Gets the machine id information
	 * @return the machine Id
	 */
	public MachineId getInitMachineId() throws NIMException {
		return getNIMAccess().send(new ReadMachineIdRequest(moduleId()));
	}
	
	/**
	 * Gets box id
	 * @return the box Id
	 */
	public BoxId getBoxId() throws NIMException {
		return getNIMAccess().send(new GetBoxIdRequest(moduleId()));
	}
	
	/**
	 * Sends arbitrary NIMData tagged with this module's id and returns the raw reply unchanged,
	 * for commands that have no dedicated method.
	 */
	public NIMData execute(NIMData data) throws NIMException {
		return getNIMAccess().send(new GeneralNIMRequest(moduleId(), data));
	}
}
