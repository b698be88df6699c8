/*
 * Adds open, SDPV, SDV and TPV volumes to a RAID group or pool number over SSH, either on the
 * local device or, given a box id, through a remote accessor on the same session. Each public
 * method opens the session, runs its pre-checks and hands off to a private worker, and it ends the
 * session in a finally block. The worker validates the input, reads the device support flags once,
 * and turns each input item into an SSH-level data object. It then creates the volumes one call at
 * a time and returns their numbers in input order. Remote methods first require a remote-capable
 * model, a valid box id and DLM support on the local device.
 */
package com.belnonex.storagesystem.micc.norca.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.volumeset.IVolumeSetAddAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetRemoteAddAction;
import com.belnonex.storagesystem.micc.constants.OnOffEnum;
import com.belnonex.storagesystem.micc.data.AdditionalSDPV;
import com.belnonex.storagesystem.micc.data.AdditionalSDV;
import com.belnonex.storagesystem.micc.data.AdditionalTPV;
import com.belnonex.storagesystem.micc.data.AdditionalVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaRemoteSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.data.TInitialSetupInfo;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalSDPV;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalSDV;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalTPV;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalVolume;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

public class NOrcaVolumeSetAddAction extends NOrcaBaseAction implements
        IVolumeSetAddAction, VolumeSetRemoteAddAction{

	/**
	 * Parameter name reported when a dlm request is rejected on a device without DLM support.
	 */
	private static final String PARM_DLM = "dlm";

	@Override
	public List<PositiveInt> addOpen(PositiveInt rgno,
			List<AdditionalVolume> volumes) throws ETLException {

		MiccSshAccessor ssh = getMiccSshAccessor();
		try {
			// The session is started before any accessor is built, and the finally block ends it
			// even when a check throws.
			ssh.start();

			NOrcaSshAccessorImpl accessor = NOrcaSshAccessorImpl.newInstance(ssh);

			// Only local calls run the per-volume DLM check; remote calls use
			// checkFirmVersionForLocalDevice instead, which rejects the whole request when the
			// local device lacks DLM support.
			checkDLMFlagForOpen(accessor, volumes);

			return addOpen0(accessor, rgno, volumes);
		} finally {
			ssh.end();
		}
	}

	@Override
	public List<PositiveInt> addOpen(String boxid, PositiveInt rgno,
			List<AdditionalVolume> volumes) throws ETLException {

		requiredForRemoteCommand();
		validateBoxId(boxid);

		MiccSshAccessor ssh = getMiccSshAccessor();
		try {
			ssh.start();

			// The local accessor built here serves only the firmware check; volumes are then
			// created through the remote accessor on the same session.
			checkFirmVersionForLocalDevice(NOrcaSshAccessorImpl.newInstance(ssh));
			return addOpen0(
					NOrcaRemoteSshAccessorImpl.newInstance(boxid, ssh),
					rgno, volumes);
		} finally {
			ssh.end();
		}
	}

	/**
	 * Returns one volume number per input item, in input order. Each volume is a separate
	 * createVolumeOpen call, so an exception partway through comes after the earlier calls have
	 * already been made.
	 */
	private List<PositiveInt> addOpen0(NOrcaSshAccessor accessor,
			PositiveInt rgno, List<AdditionalVolume> volumes) throws ETLException{

		VolumeInfoAccessor volumeInfo = accessor.getVolumeInfoAccessor();
		TInitialSetupInfo isinfo = accessor.getInitialSetupInfo();
		List<PositiveInt> vnos = new ArrayList<PositiveInt>();

		// Validation runs before the first creation call, so input it rejects causes no creation
		// calls at all.
		new NOrcaVolumeSetValidator().checkParametersForOpen(rgno,
				volumes, isinfo.isEncryptionEnabled());

		SupportFlag flag = accessor.getSupportFlag();
		NOrcaVolumeSetUtilities util = new NOrcaVolumeSetUtilities();
		int index = 0;
		for(AdditionalVolume vol : volumes){
			// noCommit stays false on remote accessors. index advances only on the local path, so
			// isNoCommit sees positions 0 to n-1 together with the total count n.
			boolean noCommit = false;
			if (accessor.isRemote() == false) {
				noCommit = util.isNoCommit(index++, volumes.size());
			}
			vnos.add(volumeInfo.createVolumeOpen(createSAdditionalVolume(
					rgno, vol, noCommit, flag)));
		}

		return vnos;
	}

	/**
	 * The DLM flag is copied only when the device reports DLM support; otherwise the field keeps
	 * SAdditionalVolume's default.
	 */
	private SAdditionalVolume createSAdditionalVolume(PositiveInt rgno,
			AdditionalVolume v, boolean noCommit, SupportFlag flag){
		SAdditionalVolume addVol = new SAdditionalVolume();
		addVol.setVolumeNo(v.getVolumeNo());
		addVol.setSize(v.getSize());
		addVol.setAliasName(v.getAliasName());
		addVol.setEncryption(v.getEncryption());
		addVol.setRaidGroupNo(rgno);
		addVol.setCopyProtection(v.getCopyProtection());

		addVol.setNoCommit(noCommit);

		if(flag.isDLMSupported()){
			addVol.setDLMFlag(v.getDLMFlag());
		}

		return addVol;
	}

	@Override
	public List<PositiveInt> addSDPV(PositiveInt rgno, List<AdditionalSDPV> sdpvs)
			throws ETLException {

		MiccSshAccessor ssh = getMiccSshAccessor();
		try {
			ssh.start();

			NOrcaSshAccessorImpl accessor = NOrcaSshAccessorImpl.newInstance(ssh);

			checkDLMFlagForSDPV(accessor, sdpvs);

			return addSDPV0(accessor, rgno, sdpvs);
		} finally {
			ssh.end();
		}
	}

	@Override
	public List<PositiveInt> addSDPV(String boxid, PositiveInt rgno,
			List<AdditionalSDPV> sdpvs) throws ETLException {

		requiredForRemoteCommand();
		validateBoxId(boxid);

		MiccSshAccessor ssh = getMiccSshAccessor();
		try {
			ssh.start();

			checkFirmVersionForLocalDevice(NOrcaSshAccessorImpl.newInstance(ssh));
			return addSDPV0(NOrcaRemoteSshAccessorImpl
					.newInstance(boxid, ssh), rgno, sdpvs);
		} finally {
			ssh.end();
		}
	}

	private List<PositiveInt> addSDPV0(NOrcaSshAccessor accessor,
				PositiveInt rgno, List<AdditionalSDPV> sdpvs)
			throws ETLException {

		TInitialSetupInfo isinfo = accessor.getInitialSetupInfo();
		VolumeInfoAccessor volumeInfo = accessor.getVolumeInfoAccessor();

		List<PositiveInt> vnos = new ArrayList<PositiveInt>();

		// The item count is read once before the loop and passed to isNoCommit with each position.
		int ccount = sdpvs.size();

		new NOrcaVolumeSetValidator().checkParametersForSDPV(rgno, sdpvs,
				isinfo.isEncryptionEnabled());

		NOrcaVolumeSetUtilities util = new NOrcaVolumeSetUtilities();
		SupportFlag flag = accessor.getSupportFlag();
		int index = 0;
		for(AdditionalSDPV sdpv : sdpvs){
			boolean noCommit = false;
			if (accessor.isRemote() == false) {
				noCommit = util.isNoCommit(index++, ccount);
			}

			vnos.add(volumeInfo.createVolumeSDPV(createSAdditionalSDPV(rgno, sdpv, noCommit, flag)));
		}

		return vnos;
	}

	private SAdditionalSDPV createSAdditionalSDPV(PositiveInt rgno,
			AdditionalSDPV sdpv, boolean noCommit, SupportFlag flag){

		SAdditionalSDPV addSdpv = new SAdditionalSDPV();

		addSdpv.setNoCommit(noCommit);
		addSdpv.setRaidGroupNo(rgno);
		// Size is converted before sending: for example 2 TB becomes 2048 GB.
		addSdpv.setVolumeNo(sdpv.getVolumeNo());

		// GB単位に変換
		addSdpv.setSize(toGB(sdpv.getSize()));

		addSdpv.setAliasName(sdpv.getAliasName());
		addSdpv.setEncryption(sdpv.getEncryption());

		// A missing SDP id is sent as PositiveInt.ZERO, so the SSH object never carries null here.
		if(sdpv.getSdpId() == null){
			addSdpv.setSdpId(PositiveInt.ZERO);
		}else{
			addSdpv.setSdpId(sdpv.getSdpId());
		}

		return addSdpv;
	}

	@Override
	public List<PositiveInt> addSDV(PositiveInt rgno, List<AdditionalSDV> sdvs)
			throws ETLException {

		MiccSshAccessor ssh = getMiccSshAccessor();
		try {
			ssh.start();

			NOrcaSshAccessorImpl accessor = NOrcaSshAccessorImpl.newInstance(ssh);

			checkDLMFlagForSDV(accessor, sdvs);

			return addSDV0(accessor, rgno, sdvs);
		} finally {
			ssh.end();
		}
	}

	@Override
	public List<PositiveInt> addSDV(String boxid, PositiveInt rgno,
			List<AdditionalSDV> sdvs) throws ETLException {

		requiredForRemoteCommand();
		validateBoxId(boxid);

		MiccSshAccessor ssh = getMiccSshAccessor();
		try {
			ssh.start();

			checkFirmVersionForLocalDevice(NOrcaSshAccessorImpl.newInstance(ssh));
			return addSDV0(NOrcaRemoteSshAccessorImpl
				.newInstance(boxid, ssh), rgno, sdvs);
		} finally {
			ssh.end();
		}
	}

	private List<PositiveInt> addSDV0(NOrcaSshAccessor accessor,
				PositiveInt rgno, List<AdditionalSDV> sdvs)
			throws ETLException {

		TInitialSetupInfo isinfo = accessor.getInitialSetupInfo();
		VolumeInfoAccessor volumeInfo = accessor.getVolumeInfoAccessor();

		List<PositiveInt> vnos = new ArrayList<PositiveInt>();

		new NOrcaVolumeSetValidator().checkParametersForSDV(rgno,
				sdvs, isinfo.isEncryptionEnabled());

		NOrcaVolumeSetUtilities util = new NOrcaVolumeSetUtilities();
		SupportFlag flag = accessor.getSupportFlag();
		int index = 0;
		for(AdditionalSDV sdv : sdvs){
			boolean noCommit = false;
			// Same commit rule as the other workers: remote creation always sends noCommit false.
			if (accessor.isRemote() == false) {
				noCommit = util.isNoCommit(index++, sdvs.size());
			}
			vnos.add(volumeInfo.createVolumeSDV(createSAdditionalSDV(
					rgno, sdv, noCommit, flag)));
		}

		return vnos;

	}

	private SAdditionalSDV createSAdditionalSDV(PositiveInt rgno,
			AdditionalSDV v, boolean noCommit, SupportFlag flag){

		// Copies the virtual size as well as the size, and sets the RAID group number from rgno.
		SAdditionalSDV sdv = new SAdditionalSDV();
		sdv.setRaidGroupNo(rgno);
		sdv.setVolumeNo(v.getVolumeNo());
		sdv.setSize(v.getSize());
		sdv.setAliasName(v.getAliasName());
		sdv.setEncryption(v.getEncryption());
		sdv.setVirtualSize(v.getVirtualSize());

		sdv.setNoCommit(noCommit);

		return sdv;
	}

	@Override
	public List<PositiveInt> addTPV(PositiveInt rgno, List<AdditionalTPV> tpvs)
			throws ETLException {

		MiccSshAccessor ssh = getMiccSshAccessor();
		try {
			ssh.start();

			NOrcaSshAccessorImpl accessor = NOrcaSshAccessorImpl.newInstance(ssh);

			checkDLMFlagForTPV(accessor, tpvs);

			return addTPV0(accessor, rgno, tpvs);
		} finally {
			ssh.end();
		}
	}

	@Override
	public List<PositiveInt> addTPV(String boxid, PositiveInt rgno,
			List<AdditionalTPV> tpvs) throws ETLException {

		requiredForRemoteCommand();
		validateBoxId(boxid);

		MiccSshAccessor ssh = getMiccSshAccessor();
		try {
			ssh.start();

			checkFirmVersionForLocalDevice(NOrcaSshAccessorImpl.newInstance(ssh));
			return addTPV0(NOrcaRemoteSshAccessorImpl
					.newInstance(boxid, ssh), rgno, tpvs);
		} finally {
			ssh.end();
		}
	}

	private List<PositiveInt> addTPV0(NOrcaSshAccessor accessor,
				PositiveInt rgno, List<AdditionalTPV> tpvs)
			throws ETLException {

		VolumeInfoAccessor volumeInfo = accessor.getVolumeInfoAccessor();

		List<PositiveInt> vnos = new ArrayList<PositiveInt>();

		NOrcaVolumeSetUtilities volumeoUtil = new NOrcaVolumeSetUtilities();
		SupportFlag flag = accessor.getSupportFlag();

		// TPV validation takes no encryption setting, so this worker does not read the initial
		// setup info.
		new NOrcaVolumeSetValidator().checkParametersForTPV(rgno, tpvs);

		int index = 0;
		for(AdditionalTPV v : tpvs){
			boolean noCommit = false;
			if (accessor.isRemote() == false) {
				noCommit = volumeoUtil.isNoCommit(index++, tpvs.size());
			}
			vnos.add(volumeInfo.createVolumeTPV(createSAdditionalTPV(
					rgno, v, noCommit, flag)));
		}

		return vnos;
	};

	/**
	 * For TPVs, rgno is stored as the TPP number rather than as a RAID group number.
	 */
	private SAdditionalTPV createSAdditionalTPV(PositiveInt rgno, AdditionalTPV v,
			boolean noCommit, SupportFlag flag){

		SAdditionalTPV tpv = new SAdditionalTPV();

		tpv.setVolumeNo(v.getVolumeNo());
		tpv.setSize(v.getSize());
		tpv.setAliasName(v.getAliasName());
		tpv.setCopyProtection(v.getCopyProtection());
		tpv.setAttention(v.getAttention());
		tpv.setTPPNo(rgno);

		tpv.setNoCommit(noCommit);

		if(flag.isDLMSupported()){
			tpv.setDLMFlag(v.getDLMFlag());
		}

		// Allocation is copied only with pre-allocation support; without it the field keeps its
		// default.
		if(flag.isPreAllocationSupported()){
			tpv.setAllocation(v.getAllocation());
		}

		// Dedup is set only when the device supports it and the input dedup value is on; any other
		// combination leaves the default.
		if(flag.isDedupSupported() && OnOffEnum.isOn(v.getDedup())){
			tpv.setDedupTPV(true);
		}

		return tpv;
	}

	/**
	 * MB values are divided by 1024 with integer division and TB values multiplied by 1024, and
	 * the result is rebuilt with Size.valueOf from the number plus the GB prefix. For example,
	 * 1536 MB gives 1 GB. Any other unit is returned as the same object, unchanged.
	 */
	private Size toGB(Size size){

		Size ret = size;
		if(Size.Prefix.MB.equals(size.getOriginalUnit())){
			PositiveInt i = size.getOriginalValue();
			ret = Size.valueOf(i.intValue() / 1024 + Size.Prefix.GB.getPrefix());
		}else if(Size.Prefix.TB.equals(size.getOriginalUnit())){
			PositiveInt i = size.getOriginalValue();
			ret = Size.valueOf(i.intValue() * 1024 + Size.Prefix.GB.getPrefix());
		}

		return ret;
	}

	/**
	 * Remote commands need a model for which isRECSupportModel is true; otherwise the call fails
	 * as an unsupported VolumeSet type before any session is opened.
	 */
	private void requiredForRemoteCommand() throws ETLException {
		if(false == getDeviceInfo().getModel().isRECSupportModel()){
			throw MsgCode2Exception.unsupportedType("VolumeSet");
		}
	}

	/**
	 * Fails with the local device's address when DLM is not supported, which is taken as the
	 * firmware version test.
	 */
	private void checkFirmVersionForLocalDevice(NOrcaSshAccessor accessor) throws ETLException{
		SupportFlag flag = accessor.getSupportFlag();
		// DLM対応有無でファーム版数を判定する
		if(false == flag.isDLMSupported()){
			throw MsgCode2Exception.unsupportedFirmVersion(accessor.getDeviceInfo().getAddress());
		}
	}

	/**
	 * A null box id is reported as an omitted remoteboxid parameter; a non-null one must then pass
	 * the NOrca box id format check.
	 */
	private void validateBoxId(String boxid) throws ETLException{
		if(boxid == null){
			throw ParameterExceptionCreator.requiredParameterOmitted("remoteboxid");
		}
		ParameterUtilities.getInstance().checkBoxIdStringForNOrca("remoteboxid", boxid);
	}

	// DLM未対応機種でdlmオプションを指定した場合に不正とみなす
	private void checkDLMFlagForOpen(final NOrcaSshAccessor accessor, List<AdditionalVolume> vols) throws ETLException{
		// Every volume is checked before any creation call, so a single dlm request on a device
		// without DLM support aborts the whole batch.
		for(AdditionalVolume vol : vols){
			checkDLMFlag(vol.getDLMFlag(), accessor);
		}
	}

	// SDPVではdlmのチェックは行わない
	private void checkDLMFlagForSDPV(final NOrcaSshAccessor accessor, List<AdditionalSDPV> vols) throws ETLException{
	}

	// 上に同じ
	private void checkDLMFlagForSDV(final NOrcaSshAccessor accessor, List<AdditionalSDV> vols) throws ETLException{
	}

	private void checkDLMFlagForTPV(final NOrcaSshAccessor accessor, List<AdditionalTPV> vols) throws ETLException{
		// TPVs get the same per-item DLM check as open volumes.
		for(AdditionalTPV vol : vols){
			checkDLMFlag(vol.getDLMFlag(), accessor);
		}
	}

	private void checkDLMFlag(boolean dlm, final NOrcaSshAccessor accessor) throws ETLException{
		//	dlmオプションがfalse => 問題ない
		//	dlmオプションがtrue => DLM対応モデルの場合OKだが非対応モデルの場合エラー
		if(accessor.getSupportFlag().isDLMSupported() == false){
			// Only the combination of a true dlm flag and an unsupported device throws; a false
			// flag always passes.
			if(dlm == true){
				throw ParameterExceptionCreator.unsupportedParameterName(
						PARM_DLM, "on");
			}
		}
	}
}
