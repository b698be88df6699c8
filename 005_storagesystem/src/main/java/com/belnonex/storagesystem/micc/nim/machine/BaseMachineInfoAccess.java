/*
 * Defines the machine-information operations that every device variant shares by wrapping each
 * call in a request object built with this module's id and returning whatever getNIMAccess().send
 * yields for it. The class is abstract, so concrete subclasses supply the remaining
 * MachineInfoAccess methods. Most methods here are final, so subclasses cannot override them. Only
 * the memory-list read and the bind-in cache call depend on the stored MachineInfoConfig. That
 * means setMachineInfoConfig must run before either of them; the factory does this right after
 * creating the instance.
 */
package com.belnonex.storagesystem.micc.nim.machine;

import com.belnonex.storagesystem.micc.nim.BaseNIMInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.data.BindinCacheSize;
import com.belnonex.storagesystem.micc.nim.machine.data.BoxId;
import com.belnonex.storagesystem.micc.nim.machine.data.MemoryInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.ProgressInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemOption;
import com.belnonex.storagesystem.micc.nim.machine.request.ChangeConfigurationProgressRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.ControlBindInCacheSizeRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.GetBoxIdRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.GetSubsystemOptionRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.ReadMemoryListInformationRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.ReadModelInformationRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.SetSubsystemOptionRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.UpdateConfigurationRequest;
import com.belnonex.storagesystem.nim.NIMException;

public abstract class BaseMachineInfoAccess extends BaseNIMInfoAccess implements MachineInfoAccess {

	/**
	 * Stays null until setMachineInfoConfig runs; it is read again on every memory-list or bind-in
	 * cache call, so a later replacement takes effect immediately.
	 */
	private MachineInfoConfig _config;
	
	@Override
	public void setMachineInfoConfig(MachineInfoConfig cnf) {
		_config = cnf;
	}
	
	@Override
	public final BoxId getBoxId() throws NIMException {
		return getNIMAccess().send(new GetBoxIdRequest(moduleId()));
	}

	@Override
	public final ModelInformation getModelInformation() throws NIMException {
		return getNIMAccess().send(new ReadModelInformationRequest(moduleId()));
	}
	
	@Override
	public java.util.List<MemoryInfo> readMemoryListInformation(boolean detail)
	throws NIMException {
		// The count comes from the config at call time, for example 64 for an Orca device built by
		// the factory; if the config was never set, this line throws NullPointerException.
		int memoryCount = _config.getMemoryCount();
		return getNIMAccess().send(new ReadMemoryListInformationRequest(moduleId(), detail, memoryCount));
	}

	@Override
	public final ProgressInfo changeConfigurationProgress(int progress) throws NIMException {
		return getNIMAccess().send(new ChangeConfigurationProgressRequest(moduleId(), progress));
	}

	@Override
	public final SubsystemOption getSubsystemOption() throws NIMException {
		return getNIMAccess().send(new GetSubsystemOptionRequest(moduleId()));
	}
	

	@Override
	public final void setSubsystemOption(SubsystemOption option) throws NIMException {
		getNIMAccess().send(new SetSubsystemOptionRequest(moduleId(), option));
	}
	
	@Override
	public BindinCacheSize controlBindInCacheSize(int cmNumber, int biclSize) throws NIMException {
		// The configured cm count is sent together with the caller's cmNumber and biclSize; an int
		// field that was never set reads as 0.
		int cmCount = _config.getCmCount();
		return getNIMAccess().send(new ControlBindInCacheSizeRequest(moduleId(), cmCount, cmNumber, biclSize));
	}

	@Override
	public final void updateConfiguration() throws NIMException {
		getNIMAccess().send(new UpdateConfigurationRequest(moduleId()));
	}
	
}
