/*
 * Deletes volumes by number over SSH, either on the local device or through a remote accessor for
 * a box id. The mode-aware delete reads the volume info and splits the requested numbers into
 * SDPVs and all other volumes. It deletes the others through deleteVolume first, then the SDPVs
 * through deleteSnapDataPoolVolume with a force flag taken from the mode. Both paths send numbers
 * in batches of at most MAX_DELETE_COUNT, and every public entry ends its session in finally.
 */
package com.belnonex.storagesystem.micc.norca.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.volumeset.IVolumeSetDeleteAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetRemoteDeleteAction;
import com.belnonex.storagesystem.micc.constants.ModeOfDeleteVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaRemoteSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

public class NOrcaVolumeSetDeleteAction extends NOrcaBaseAction
	implements IVolumeSetDeleteAction, VolumeSetRemoteDeleteAction{

	private static final String PARM_VOLUME = "volume";
	private static final String PARM_MODE = "mode";
	/**
	 * Largest number of volume numbers sent in one delete call.
	 */
	private static final int MAX_DELETE_COUNT = 128;
	/**
	 * Value of TVolume.getType that marks a volume for the SDPV deletion path.
	 */
	private static final int VOLUME_TYPE_SDPV = 7;

	@Override
	public void delete(List<PositiveInt> vnos, ModeOfDeleteVolume mode) throws ETLException {

		MiccSshAccessor ssh = getMiccSshAccessor();
		try {
			ssh.start();

			delete0(NOrcaSshAccessorImpl.newInstance(ssh), vnos, mode);
		} finally {
			ssh.end();
		}
	}

	@Override
	public void delete(String boxid, List<PositiveInt> vnos, ModeOfDeleteVolume mode) throws ETLException {

		requiredForRemoteCommand();
		validateBoxId(boxid);

		MiccSshAccessor ssh = getMiccSshAccessor();
		try {
			ssh.start();

			// The firmware check uses a local accessor on the same session before the remote
			// accessor is built.
			checkFirmVersionForLocalDevice(ssh);
			delete0(NOrcaRemoteSshAccessorImpl.newInstance(boxid, ssh),
					vnos, mode);
		} finally {
			ssh.end();
		}
	}

	/**
	 * Parameters are checked here, after the session has started, whereas the mode-less deletes
	 * check them before opening it. For example, numbers [3, 5, 9] with only volume 5 typed as
	 * SDPV give [3, 9] to deleteVolume and then [5] to deleteSnapDataPoolVolume.
	 */
	private void delete0(NOrcaSshAccessor accessor, List<PositiveInt> vnos, ModeOfDeleteVolume mode) throws ETLException{
		VolumeInfoAccessor volumeInfo = accessor.getVolumeInfoAccessor();

		checkParameters(vnos, mode);

		List<TVolume> volumes = volumeInfo.getVolumes(vnos);
		List<PositiveInt> sdpvNumbers = new ArrayList<>();
		for(TVolume v : volumes){
			int type = v.getType();
			if(type == VOLUME_TYPE_SDPV){
				sdpvNumbers.add(v.getNumber());
			}
		}

		List<PositiveInt> numbersWithoutSDPV = new ArrayList<>();
		List<PositiveInt> sdpvNumbersToBeDeleted = new ArrayList<>();
		// The loop walks the requested numbers rather than the fetched volumes, so each list keeps
		// the caller's order; any number not typed as SDPV goes to the ordinary list.
		for(PositiveInt volnos : vnos){
			if(sdpvNumbers.contains(volnos)){
				sdpvNumbersToBeDeleted.add(volnos);
			}else{
				numbersWithoutSDPV.add(volnos);
			}
		}

		// Ordinary volumes are deleted before SDPVs, and an empty group makes no call.
		if(numbersWithoutSDPV.size() > 0){
			delete0(accessor, numbersWithoutSDPV);
		}

		if(sdpvNumbersToBeDeleted.size() > 0){
			deleteSDPV0(accessor, sdpvNumbersToBeDeleted, mode);
		}
	}

	@Override
	public void delete(List<PositiveInt> vnos) throws ETLException {
		// Checking before opening the session means rejected input never starts SSH; a null mode
		// skips the mode check.
		checkParameters(vnos, null);

		MiccSshAccessor ssh = getMiccSshAccessor();
		try {
			ssh.start();

			delete0(NOrcaSshAccessorImpl.newInstance(ssh), vnos);
		} finally {
			ssh.end();
		}
	}

	@Override
	public void delete(String boxid, List<PositiveInt> vnos) throws ETLException {

		requiredForRemoteCommand();
		checkParameters(vnos, null);
		validateBoxId(boxid);

		MiccSshAccessor ssh = getMiccSshAccessor();
		try {
			ssh.start();

			checkFirmVersionForLocalDevice(ssh);
			delete0(NOrcaRemoteSshAccessorImpl.newInstance(boxid, ssh), vnos);
		} finally {
			ssh.end();
		}
	}

	/**
	 * Sends numbers in slices of MAX_DELETE_COUNT. For example, 300 numbers go out as 128, 128 and
	 * 44; at index 384 the slice is empty and the loop ends.
	 */
	private void delete0(NOrcaSshAccessor accessor, List<PositiveInt> vnos) throws ETLException{
		VolumeInfoAccessor volumeInfo = accessor.getVolumeInfoAccessor();

		int index = 0;

		while(true){
			List<PositiveInt> vnoParts = new ArrayList<>();
			for(int i = index; (i < index + MAX_DELETE_COUNT) && (i < vnos.size()); i++){
				vnoParts.add(vnos.get(i));
			}

			if(vnoParts.isEmpty()){
				break;
			}else{
				volumeInfo.deleteVolume(vnoParts);
			}

			index += MAX_DELETE_COUNT;
		}
	}

	@Override
	public void deleteSDPV(List<PositiveInt> primaryVnos, ModeOfDeleteVolume mode)
			throws ETLException {

		checkParameters(primaryVnos, mode);

		MiccSshAccessor ssh = getMiccSshAccessor();
		try {
			ssh.start();

			deleteSDPV0(NOrcaSshAccessorImpl.newInstance(ssh), primaryVnos, mode);
		} finally {
			ssh.end();
		}
	}

	@Override
	public void deleteSDPV(String boxid, List<PositiveInt> primaryVnos,
			ModeOfDeleteVolume mode) throws ETLException {

		// Remote SDPV deletion is always rejected, before any parameter check or session.
		throw MsgCode2Exception.unsupportedType("VolumeSet");
	}

	private void deleteSDPV0(NOrcaSshAccessor accessor,
			List<PositiveInt> primaryVnos, ModeOfDeleteVolume mode)
			throws ETLException {

		VolumeInfoAccessor volumeInfo = accessor.getVolumeInfoAccessor();

		// Only DEL_MODE_FORCE gives true; DEL_MODE_RESERVE gives false.
		boolean isForce = ModeOfDeleteVolume.DEL_MODE_FORCE.equals(mode);

		int index = 0;

		while(true){
			List<PositiveInt> vnoParts = new ArrayList<>();
			for(int i = index; (i < index + MAX_DELETE_COUNT) && (i < primaryVnos.size()); i++){
				vnoParts.add(primaryVnos.get(i));
			}

			if(vnoParts.isEmpty()){
				break;
			}else{
				volumeInfo.deleteSnapDataPoolVolume(vnoParts, isForce);
			}

			index += MAX_DELETE_COUNT;
		}
	}

	/**
	 * The volume list must be present, contain no null elements and hold no duplicates.
	 */
	private void checkParameters(List<PositiveInt> vnos, ModeOfDeleteVolume mode) throws ETLException{
		ParameterUtilities util = ParameterUtilities.getInstance();

		String paramName = PARM_VOLUME;
		util.checkRequiredParam(paramName, vnos);
		util.checkNoNullElements(paramName, vnos);
		util.checkDuplication(paramName, vnos);

		// A null mode passes; a non-null mode must be DEL_MODE_FORCE or DEL_MODE_RESERVE, and any
		// other value is rejected as an invalid mode parameter.
		if(mode != null){
			switch(mode){
			case DEL_MODE_FORCE:
			case DEL_MODE_RESERVE:
				break;
			default:
				throw ParameterExceptionCreator.invalidParameterValue(PARM_MODE,
						mode);
			}
		}
	}

	private void requiredForRemoteCommand() throws ETLException {
		if(false == getDeviceInfo().getModel().isRECSupportModel()){
			throw MsgCode2Exception.unsupportedType("VolumeSet");
		}
	}

	/**
	 * Builds its own local accessor from the session and fails with the device address when DLM is
	 * not supported.
	 */
	private void checkFirmVersionForLocalDevice(MiccSshAccessor ssh) throws ETLException{
		NOrcaSshAccessor accessor = NOrcaSshAccessorImpl.newInstance(ssh);
		SupportFlag flag = accessor.getSupportFlag();
		// DLM対応有無でファーム版数を判定する
		if(false == flag.isDLMSupported()){
			throw MsgCode2Exception.unsupportedFirmVersion(accessor.getDeviceInfo().getAddress());
		}
	}
	
	private void validateBoxId(String boxid) throws ETLException{
		if(boxid == null){
			throw ParameterExceptionCreator.requiredParameterOmitted("remoteboxid");
		}
		ParameterUtilities.getInstance().checkBoxIdStringForNOrca("remoteboxid", boxid);
	}
}
