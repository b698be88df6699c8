/*
 * Initializes a NET-Orca device over SSH and fills the supplied DeviceInfoImpl with what it reads.
 * init hands off to setup, which opens an accessor, starts it, and reads three records: model
 * supplement info, initial setup info and model info. It derives the Model from the supplement
 * info and may swap it for an R.E.C. variant. It then copies the converted records, support flags,
 * a device lock and a catalog spec into the device info. The accessor is cached in _ssh and always
 * closed in finally, with a forced real disconnect when setup did not reach its end.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.CatalogSpec;
import com.belnonex.storagesystem.micc.CatalogSpecImple;
import com.belnonex.storagesystem.micc.DeviceInfoImpl;
import com.belnonex.storagesystem.micc.MiccUser;
import com.belnonex.storagesystem.micc.action.IInitAction;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.ModelType;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelSupplementInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementInfo;
import com.belnonex.storagesystem.micc.ssh.GlobalMiccSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TInitialSetupInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementInfo;
import com.belnonex.storagesystem.micc.util.CertificationExceptionCreator;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.ssh.CommandSyntaxException;
import com.belnonex.storagesystem.ssh.IllegalFormatException;

import java.net.InetAddress;

/**
 * NET-Orcaに対する初期化を行うクラスです。<br>
 */
public class NOrcaInitAction implements IInitAction{

	/** 初期化のために利用するMiccSshAccessor */
	private MiccSshAccessor _ssh;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init(MiccUser user, DeviceInfoImpl info) throws ETLException {
		// All initialization work happens in setup; init adds nothing before or after it.
		setup(user, info);
	}

	/**
	 * 初期化処理を行います。<br>
	 * @param user 利用するMICCユーザ
	 * @param info 装置情報
	 */
	private void setup(MiccUser user, DeviceInfoImpl info) throws ETLException {
		MethodName methodName = new MethodName(getClass(), "setup");
		StxsLogManager logManager = StxsLogManager.getInstance();

		// The user is attached to the device info before any check or connection, so it stays set
		// even when setup later throws.
		info.setUser(user);

		MiccSshAccessor ssh = null;

		String username = user.getUsername();
		String password = user.getPassword();
		// With the C option both credentials are mandatory: if either is null, a certification
		// exception is built from the device address before any SSH connection is tried.
		if( user.isCOption() ){
			if( ( username == null ) || ( password == null ) ){
				throw CertificationExceptionCreator.executeByCallingID( info.getAddress() );
			}
		}

		// Starts true and is cleared only as the last step of the try, so any exception makes the
		// finally block force a real disconnect of a keep-connection accessor. That includes the
		// unsupported-model exception and the role failures mapped in the catch blocks. Other
		// ETLExceptions propagate unchanged.
		boolean closeForceOption = true;
		try{
			// The accessor is created lazily and cached in _ssh, so a later setup on the same
			// instance reuses the first host, port and credentials. start must run before
			// MachineInfoAccessorImpl issues any command through it.
			ssh = this.getMiccSshAccessor( info.getAddress() , info.getSshPort() , username , password , info);
			ssh.start();

			MachineInfoAccessor accessor = new MachineInfoAccessorImpl(ssh);

			// 機種補助情報の取得
			TModelSupplementInfo supplement = accessor.getModelSupplementInfo();

			// 初期セットアップ情報の取得
			TInitialSetupInfo setupInfo = accessor.getInitialSetupInfo();
			// Stored before the model check, so this value remains on the device info even if the
			// model turns out to be unsupported.
			info.setInitSetupInfo(setupInfo);

			// MachineType, ModelInfoからMicc用の機種定義を取得する。
			Model model = this.determineModel(supplement);
			// replaceRECSupportModel passes null through, so the single null check below covers an
			// unknown machine/model pair.
			model = this.replaceRECSupportModel(model, ssh);
			if( model == null ){
				// Both codes print as at least two upper-case hex digits, so integer values 5 and
				// 10 give "MachineInfo=0x05, ModelInfo=0x0A".
				String message = String.format("Unsupported Model. MachineInfo=0x%02X, ModelInfo=0x%02X" , supplement.getMachineInfo(), supplement.getModelInfo());

				logManager.severe(methodName, message);
				// The device type is reported only as "Unknown"; the actual codes reach only the
				// log line above.
				throw MsgCode2Exception.unsupportedDevice(info.getAddress(), "Unknown");
			}

			// 機種補足情報
			info.setModelSupplementInfo(this.toModelSupplementInformation(supplement));

			// MachineID
			MachineId machineId = this.toMachineId(setupInfo);
			// Product id, check code and serial number come from the MachineId built out of the
			// initial setup info, not from the model record.
			info.setProductId(machineId.getProductId());
			info.setModel(model);
			info.setCheckCode(machineId.getCheckCode());
			info.setSerialNo(machineId.getSerialNo());
			info.setMachineId(machineId);

			// TModelInfo
			TModelInfo modelInfo = accessor.getModelInfo();
			info.setTModelInfo(modelInfo);

			// ModelInformation
			info.setModelInformation( this.toModelInformation( modelInfo ) );
			// The support flags are derived from the same TModelInfo that was converted into
			// ModelInformation on the previous line.
			info.setSupportFlag(NOrcaSupportFlag.toSupportFlag(modelInfo));

			// 権限の設定
			user.setAuthority( 1 );

			// The lock is keyed by the device info's local address and module id, which setup
			// reads but does not set.
			info.setLock(new NOrcaDeviceLockImpl(info.getLocalAddress(), info.getModuleId()));

			// Catalog Specification
			CatalogSpec spec = this.toCatalogSpec(supplement);
			// Reaching this point means every read and conversion succeeded, which is what allows
			// the normal close below.
			info.setCatalogSpec(spec);

			// ここまで来たら正常。
			closeForceOption = false;
		}
		catch(CommandSyntaxException e){
			// コマンドの解釈に失敗した場合(コマンドの構文に問題があるものを送ってしまったとき)はRoleが不正とみなす
			throw CertificationExceptionCreator.notSoftwareRole(username);
		}
		catch(IllegalFormatException e){
			// Responseの解釈に失敗した場合(ResponseがRoleの範囲外)はRoleが不正とみなす
			throw CertificationExceptionCreator.notSoftwareRole(username);
		}
		finally{
			// Runs on success and on failure alike; the flag decides between a normal end and a
			// forced real end.
			this.close( ssh , closeForceOption);
		}

	}

	/**
	 * {@link MiccSshAccessor}をクローズします。<br>
	 * キープコネクションの場合は、リアル的に切断します。
	 * @param ssh クローズするMiccSshAccessor
	 * @param closeForceOption リアルに切断するか否か
	 */
	private void close( MiccSshAccessor ssh , boolean closeForceOption ){
		// ssh is still null when the accessor was never obtained, and then there is nothing to
		// close.
		if( ssh == null ){
			return;
		}

		// Only the keep-connection accessor has realEnd, and it is used only on failure. On
		// success, and for a plain accessor in every case, end is called instead.
		if( closeForceOption && ssh instanceof GlobalMiccSshAccessorImpl ){
			GlobalMiccSshAccessorImpl keep = (GlobalMiccSshAccessorImpl)ssh;
			keep.realEnd();
		}
		else{
			ssh.end();
		}
	}

	/**
	 * {@link TModelInfo}から{@link ModelInformation}に変換します。<br>
	 * @param modelInfo
	 */
	private ModelInformation toModelInformation( TModelInfo modelInfo ){
		// A straight field-by-field copy with no defaulting, so each value in the result is
		// exactly what the device reported. The DE type getter is getDeType while the setter is
		// setDEType.
		ModelInformation model = new ModelInformation();
		model.setVersion( modelInfo.getVersion() );
		model.setLevel( modelInfo.getLevel() );
		model.setModelType( modelInfo.getModelType() );
		model.setDEType( modelInfo.getDeType() );
		model.setM500diskExpand( modelInfo.isM500diskExpand() );
		model.setRfcf( modelInfo.isRfcf() );
		model.setBackend2Gand4GMixed( modelInfo.isBackend2Gand4GMixed() );
		model.setEcoMode( modelInfo.isEcoMode() );
		model.setRaid6support( modelInfo.isRaid6support() );
		model.setEncryption( modelInfo.isEncryption() );
		model.setOluOver2TB( modelInfo.isOluOver2TB() );
		model.setSluConcatenation( modelInfo.isSluConcatenation() );
		model.setWinVds( modelInfo.isWinVds() );
		model.setVdsIScsi( modelInfo.isVdsIScsi() );
		model.setPerfLunConcatenation( modelInfo.isPerfLunConcatenation() );
		model.setPerfNimpcc( modelInfo.isPerfNimpcc() );
		model.setEcoModeSoft( modelInfo.isEcoModeSoft() );
		model.setPerfCopyExpand( modelInfo.isPerfCopyExpand() );
		model.setThinProvisioning( modelInfo.isThinProvisioning() );
		model.setRbac( modelInfo.isRbac() );
		model.setThinProvisioningEchoMode( modelInfo.isThinProvisioningEchoMode() );
		model.setDomainSupport( modelInfo.isDomainSupport() );
		model.setRecDiskBufferedConsistency( modelInfo.isRecDiskBufferedConsistency() );
		model.setThinProMigrationLeveling( modelInfo.isThinProMigrationLeveling() );
		model.setIScsiHostAddressRegister( modelInfo.isIScsiHostAddressRegister() );
		model.setIScsiJumboFrame( modelInfo.isIScsiJumboFrame() );
		model.setIScsiPort100M( modelInfo.isIScsiPort100M() );
		model.setVolumeEntryGuard( modelInfo.isVolumeEntryGuard() );
		model.setSelfEncryptingDrive( modelInfo.isSelfEncryptingDrive() );
		model.setCopyLicense( modelInfo.isCopyLicense() );
		model.setTppRaid5disk7( modelInfo.isTppRaid5disk7() );
		model.setRecNorcaConnectable( modelInfo.isRecNorcaConnectable() );

		return model;
	}

	/**
	 * {@link MiccSshAccessor}を取得します。<br>
	 * @param host 接続先
	 * @param sshPort
	 * @param username
	 * @param password
	 * @param info the information of device
	 * @return {@link MiccSshAccessor}またはそのサブクラス
	 */
	private MiccSshAccessor getMiccSshAccessor( InetAddress host , int sshPort , String username , String password
			, DeviceInfoImpl info){

		// Creation happens once per instance; nothing shown resets _ssh, so later calls return the
		// cached accessor whatever arguments they pass.
		if( _ssh == null ){

			// In keep-connection mode the accessor is registered on the device info and given a
			// back reference to it, so other code reaching the device info can reach this
			// connection.
			if(info.isKeepSSHConnection()) {
				GlobalMiccSshAccessorImpl ssh = new GlobalMiccSshAccessorImpl(host,sshPort,username,password);
				info.setMiccSSHAccessor(ssh);
				ssh.setDeviceInfo(info);
				_ssh = ssh;
			}
			else {
				_ssh = new MiccSshAccessorImpl(host, sshPort, username, password);
			}

		}
		return _ssh;
	}

	/**
	 * {@link TModelSupplementInfo}から{@link ModelSupplementInformation}に変換します。<br>
	 * @param modelSupplementInfo
	 * @return 変換された{@link ModelSupplementInformation}
	 */
	private ModelSupplementInformation toModelSupplementInformation(TModelSupplementInfo modelSupplementInfo){
		// Machine info, model info and version are copied directly; the nested SupplementInfo is
		// built separately below.
		ModelSupplementInformation info = new ModelSupplementInformation();

		info.setMachineInfo( modelSupplementInfo.getMachineInfo() );
		info.setModelInfo( modelSupplementInfo.getModelInfo() );
		info.setVersion( modelSupplementInfo.getVersion() );

		SupplementInfo machineInfo = new SupplementInfo();

		// Only the two RLU limits are taken from the nested machine info; other fields of that
		// sub-record are not carried over.
		machineInfo.setRluMax( modelSupplementInfo.getModelSupplementMachineInfo().getRluMax() );
		machineInfo.setRluCatalogMax( modelSupplementInfo.getModelSupplementMachineInfo().getRluCatalogMax() );
		info.setSupplementInfo( machineInfo );

		return info;
	}

	/**
	 * {@link TInitialSetupInfo}から{@link MachineId}に変換します。<br>
	 * @param setupInfo
	 * @return 変換された{@link MachineId}
	 */
	private MachineId toMachineId( TInitialSetupInfo setupInfo ){
		// The model name comes from the setup info's model type, the WWN is unwrapped from its
		// holder object, and the model type is always set to 0 rather than read from the setup
		// info.
		MachineId machineId = new MachineId();
		machineId.setType( setupInfo.getType() );
		machineId.setSeriesName( setupInfo.getSeriesName() );
		machineId.setModelName( setupInfo.getModelType() );
		machineId.setCheckCode(setupInfo.getCheckCode());
		machineId.setSerialNo(setupInfo.getSerialNo());
		machineId.setWwn(setupInfo.getWwn().getWwn());
		machineId.setIScsiName(setupInfo.getIscsiName());
		machineId.setVendorId(setupInfo.getVendorId());
		machineId.setProductId(setupInfo.getProductId());
		machineId.setModelType( 0 );
		machineId.setBrand( setupInfo.getBrand() );
		machineId.setModelInfo( setupInfo.getModelInfo() );
		machineId.setSingleCM( setupInfo.isSingleCMModel() );
		machineId.setSinglePortModel( setupInfo.isSingleHostIFPort() );
		machineId.setEncryptionEnable(setupInfo.isEncryptionEnabled());
		machineId.setREMCSEnable(setupInfo.isRemcsEnabled());

		return machineId;
	}

	/**
	 * {@link TModelSupplementInfo}からMiccの{@link Model}に変換します。<br>
	 * @param supplement
	 * @return 変換されたMiccの{@link Model}
	 */
	private Model determineModel( TModelSupplementInfo supplement ){
		// setup treats a null result from this lookup as an unsupported device.
		return ModelType.valueOf(supplement.getMachineInfo(), supplement.getModelInfo() );
	}


	/**
	 * 導入先の機種がDXS3でR.E.C.未サポートの場合、R.E.C.サポート機種に置き換えます。<br>
	 * @return model
	 * @throws ETLException 必要なSSHコマンドの実行に誤りがある場合
	 */
	private Model replaceRECSupportModel(Model model , MiccSshAccessor ssh) throws ETLException {
		// A null model is passed through untouched so that the caller's null check reports it.
		if(model == null){
			return null;
		}

		// Only DX S3 models without R.E.C. support cost an extra SSH query; every other model
		// returns unchanged with no further device traffic.
		if(model.isDXS3() && !model.isRECSupportModel()){
			if(this.recSupportModel(ssh)){
				// Whichever DX S3 model was detected, a positive check maps it to this single
				// R.E.C.-capable model.
				return Model.DX100_S3_REC;
			}
		}
		return model;
	}

	/**
	 * R.E.C.をサポートする機種か否かを取得します。<br>
	 * @return R.E.C.をサポートする機種か否か
	 * @throws ETLException 必要なSSHコマンドの実行に誤りがある場合
	 */
	private boolean recSupportModel(MiccSshAccessor ssh) throws ETLException{
		// Any nonzero flag counts as support: a flag value of 4 gives true, and only 0 gives
		// false.
		return new CopyInfoAccessorImpl(ssh).getCopyFunctions().getRECSupportFunctionsFlag() != 0L;
	}


	/**
	 * CatalogSpecを作成します。<br>
	 * @param modelSupplementInfo
	 * @return 変換された{@link CatalogSpec}
	 */
	private CatalogSpec toCatalogSpec(TModelSupplementInfo modelSupplementInfo){
		CatalogSpecImple spec = new CatalogSpecImple();
		// The spec carries only the volume maximum, taken from the OLU catalog maximum of the
		// supplement's machine info.
		spec.setVolumeMaxCount( modelSupplementInfo.getModelSupplementMachineInfo().getOluCatalogMax() );

		return spec;
	}

}
