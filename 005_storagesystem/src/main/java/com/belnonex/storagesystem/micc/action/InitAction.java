/*
 * Configures a DeviceInfoImpl for a storage device by reading identification data from it,
 * choosing its Model, and recording model information, machine id, supplement limits, support
 * flags and user authority. setup first reads through an InitMachineInfoAccess, which is built
 * only from module id, address and SSL mode. Once product id, model, check code and serial number
 * are assigned, it reads again through a MachineInfoAccess that MachineInfoAccessFactory builds
 * from the device. Whether the device answered the supplement-information read decides two things:
 * how the model is found, and whether limits come from this class's constants or from the device.
 * A DeviceLockImpl is created last, once the user's authority is final.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfoImpl;
import com.belnonex.storagesystem.micc.MiccUser;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.ModelType;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.nim.machine.InitMachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelSupplementInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementInfo;
import com.belnonex.storagesystem.micc.orca.action.OrcaUserInfo;
import com.belnonex.storagesystem.micc.orcae.action.OrcaeUserInfo;
import com.belnonex.storagesystem.micc.orcaj.action.OrcajUserInfo;
import com.belnonex.storagesystem.micc.orcaj3.action.Orcaj3UserInfo;
import com.belnonex.storagesystem.micc.util.CertificationExceptionCreator;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

import java.net.InetAddress;

/**
 * デバイスの初期化アクションです。
 * 
 */
public class InitAction implements IInitAction {

	/**
	 * One logger is shared by every helper; NIM failures are logged here before they are converted
	 * to ETLException.
	 */
	private StxsLogManager _logger = StxsLogManager.getInstance();

	/*
	 * 定数
	 */
	private static final int ORCA1_WWN_MAX_TYPE1_TYEP2 = 256;
	/**
	 * WWN limit used when ModelInformation.isOrca1() is false; the 256 above applies when it is
	 * true, whatever the model.
	 */
	private static final int ORCA2_WWN_MAX_4CM_8CM = 1024;

	/**
	 * RLU catalog limits per ORCA model; setRluMax receives twice the chosen value, so M300 gives
	 * 120 catalogs and an RLU max of 240.
	 */
	private static final int ORCA_RLU_CATALOG_MAX_M300 = 120;
	private static final int ORCA_RLU_CATALOG_MAX_M500 = 420;
	private static final int ORCA_RLU_CATALOG_MAX_M700 = 420;
	private static final int ORCA_RLU_CATALOG_MAX_M900 = 1020;
	private static final int ORCA_RLU_CATALOG_MAX_M1100 = 1020;

	// M2100 RLUカタログ数最大数
	private static final int ORCA_RLU_CATALOG_MAX_M2100 = 2760;

	/**
	 * OLU catalog limits per ORCA model; the same value is also written as the SLU catalog limit.
	 */
	private static final int ORCA_OLU_CATALOG_MAX_M300 = 2048;
	private static final int ORCA_OLU_CATALOG_MAX_M500 = 4096;
	private static final int ORCA_OLU_CATALOG_MAX_M700 = 3712;
	private static final int ORCA_OLU_CATALOG_MAX_M900 = 16384;
	private static final int ORCA_OLU_CATALOG_MAX_M1100 = 16384;

	// M2100 OLUカタログ数最大数
	private static final int ORCA_OLU_CATALOG_MAX_M2100 = 16384;

	/**
	 * SLU-per-RLU limit, identical for every ORCA model.
	 */
	private static final int ORCA_SLU_MAX_IN_RLU = 128;

	/**
	 * CM, CA and port counts come in three sets: M300, M500 and M700 take 2/4/16; M900 and M1100
	 * take 4/16/64; any other ORCA model takes 8/32/128.
	 */
	private static final int ORCA1_CM_MAX = 2;
	private static final int ORCA2_4CM_MODEL_CM_MAX = 4;
	private static final int ORCA2_8CM_MODEL_CM_MAX = 8;

	private static final int ORCA1_CA_MAX = 4;
	private static final int ORCA2_4CM_MODEL_CA_MAX = 16;
	private static final int ORCA2_8CM_MODEL_CA_MAX = 32;

	private static final int ORCA1_PORT_MAX = 16;
	private static final int ORCA2_4CM_MODEL_PORT_MAX = 64;
	private static final int ORCA2_8CM_MODEL_PORT_MAX = 128;

	/**
	 * ORCAJ WWN limits by model size; for SAS models these are replaced by 4, or by 2 when the
	 * machine id reports a single-port model.
	 */
	private static final int ORCAJ_WWN_MAX_M50 = 32;
	private static final int ORCAJ_WWN_MAX_M100 = 64;
	private static final int ORCAJ_WWN_MAX_M200 = 128;
	private static final int ORCAJ_WWN_MAX_SAS = 4;
	private static final int ORCAJ_WWN_MAX_SAS_1Port = 2;

	/**
	 * ORCAJ RLU catalog limits, doubled into the RLU max as for ORCA, e.g. M200 gives 60 catalogs
	 * and an RLU max of 120.
	 */
	private static final int ORCAJ_RLU_CATALOG_MAX_M50 = 12;
	private static final int ORCAJ_RLU_CATALOG_MAX_M100 = 12;
	private static final int ORCAJ_RLU_CATALOG_MAX_M200 = 60;

	private static final int ORCAJ_OLU_CATALOG_MAX_M50 = 128;
	private static final int ORCAJ_OLU_CATALOG_MAX_M100 = 512;
	private static final int ORCAJ_OLU_CATALOG_MAX_M200 = 1024;

	private static final int ORCAJ_SLU_MAX_IN_RLU = 128;

	/**
	 * ORCAJ CM, CA and port counts are the same for every ORCAJ model.
	 */
	private static final int ORCAJ_CM_MAX = 2;
	private static final int ORCAJ_CA_MAX = 2;
	private static final int ORCAJ_CA_PORT_MAX = 4;

	/**
	 * Written only into ORCA supplement information; the ORCAJ branch leaves the development LUN
	 * size unset.
	 */
	private static final int DEVELOPMENT_LUN_MINIMUM_SIZE = 24;

	/**
	 * ORCA RAID0, RAID1 and RAID10 ranges are fixed; RAID5 and RAID6 ranges depend on the model.
	 */
	private static final int ORCA_RAID0_DISK_MIN = 2;
	private static final int ORCA_RAID0_DISK_MAX = 16;

	private static final int ORCA_RAID1_DISK_MIN = 2;
	private static final int ORCA_RAID1_DISK_MAX = 2;

	private static final int ORCA_RAID10_DISK_MIN = 4;
	private static final int ORCA_RAID10_DISK_MAX = 32;

	/**
	 * The E4K ranges apply to M300 and M500 only; every other ORCA model takes the E8K ranges,
	 * e.g. M700 allows 4 to 8 disks for RAID5.
	 */
	private static final int ORCA_RAID5_DISK_MIN_E4K = 3;
	private static final int ORCA_RAID5_DISK_MAX_E4K = 16;

	private static final int ORCA_RAID5_DISK_MIN_E8K = 4;
	private static final int ORCA_RAID5_DISK_MAX_E8K = 8;

	private static final int ORCA_RAID6_DISK_MIN_E4K = 5;
	private static final int ORCA_RAID6_DISK_MAX_E4K = 16;

	private static final int ORCA_RAID6_DISK_MIN_E8K = 8;
	private static final int ORCA_RAID6_DISK_MAX_E8K = 16;

	/**
	 * ORCAJ RAID0 and RAID1 ranges are fixed; RAID10, RAID5 and RAID6 ranges are chosen by M50,
	 * M100 or any other ORCAJ model.
	 */
	private static final int ORCAJ_RAID0_DISK_MIN = 2;
	private static final int ORCAJ_RAID0_DISK_MAX = 16;

	private static final int ORCAJ_RAID1_DISK_MIN = 2;
	private static final int ORCAJ_RAID1_DISK_MAX = 2;

	private static final int ORCAJ_RAID10_DISK_MIN_M50 = 4;
	private static final int ORCAJ_RAID10_DISK_MAX_M50 = 12;

	private static final int ORCAJ_RAID10_DISK_MIN_M100 = 4;
	private static final int ORCAJ_RAID10_DISK_MAX_M100 = 24;

	private static final int ORCAJ_RAID10_DISK_MIN_M200 = 4;
	private static final int ORCAJ_RAID10_DISK_MAX_M200 = 32;

	private static final int ORCAJ_RAID5_DISK_MIN_M50 = 3;
	private static final int ORCAJ_RAID5_DISK_MAX_M50 = 12;

	private static final int ORCAJ_RAID5_DISK_MIN_M100 = 3;
	private static final int ORCAJ_RAID5_DISK_MAX_M100 = 16;

	private static final int ORCAJ_RAID5_DISK_MIN_M200 = 3;
	private static final int ORCAJ_RAID5_DISK_MAX_M200 = 16;

	private static final int ORCAJ_RAID6_DISK_MIN_M50 = 5;
	private static final int ORCAJ_RAID6_DISK_MAX_M50 = 12;

	private static final int ORCAJ_RAID6_DISK_MIN_M100 = 5;
	private static final int ORCAJ_RAID6_DISK_MAX_M100 = 16;

	private static final int ORCAJ_RAID6_DISK_MIN_M200 = 5;
	private static final int ORCAJ_RAID6_DISK_MAX_M200 = 16;

	/**
	 * First affinity group number written into the supplement information: 128 for ORCA, 4 for
	 * ORCAJ.
	 */
	private static final int ORCA_START_AFFINITY_GROUP_NO = 128;
	private static final int ORCAJ_START_AFFINITY_GROUP_NO = 4;
	
	/**
	 * ORCAE ranges overwrite the RAID0 and RAID1 values the device itself reports, in
	 * addModelSupplementInformation.
	 */
	private static final int ORCAE_RAID0_DISK_MIN = 2;
	private static final int ORCAE_RAID0_DISK_MAX = 16;

	private static final int ORCAE_RAID1_DISK_MIN = 2;
	private static final int ORCAE_RAID1_DISK_MAX = 2;


	/**
	 * DeviceInfoImpl を構成します。
	 * 本メソッドはDeviceInfoImpl への代入操作だけ行い、排他ロックの取得は行いません。
	 * 
	 * @param miccUser
	 *            MiccUser
	 * @param device
	 *            DeviceInfoImpl
	 * @exception ETLException
	 *                etlRuntimeException
	 */
	@Override
	public void init(MiccUser miccUser, DeviceInfoImpl device) throws ETLException {
		// All work happens in setup; any failed device read reaches the caller as an ETLException,
		// leaving the device partly populated.
		setup(miccUser, device);
	}

	/**
	 * User,DeviceLock,ModelSupplementInformation を設定します。
	 * 
	 * @param miccUser
	 *            MiccUser
	 * @param device
	 *            DeviceInfoImpl
	 * @throws ETLException
	 */
	private void setup(MiccUser miccUser, DeviceInfoImpl device) throws ETLException {
		device.setUser(miccUser);

		// The init access needs no model, which lets it query the device before the device is
		// identified.
		InitMachineInfoAccess init = new InitMachineInfoAccess();
		init.setNIMAccessInfo(device.getModuleId().value(), device.getAddress(), device.isSSLMode());
		// A null result means the device reported the supplement command as unsupported; setup
		// then takes the model from the machine id and builds limits from this class's constants.
		ModelSupplementInformation initModel = readInitModelSupplementInformation(init);

		// Read even when supplement information exists, because product id, check code and serial
		// number below always come from this machine id.
		MachineId initMachine = readInitMachineId(init);
		Model model;
		if (initModel == null) {
			model = determineModel(initMachine, device.getAddress());
		} else {
			model = determineModel(initModel, device.getAddress());
		}
		// A null model fails initialisation before anything but the user has been assigned to the
		// device.
		if (model == null) {
			MethodName m = new MethodName(this.getClass(), "setup");
			_logger.severe(m, "Unsupported Model. productId=" + initMachine.getProductId() + ", modelType="
					+ initMachine.getModelType());

			throw MsgCode2Exception.unsupportedDevice(device.getAddress(), "Unknown");
		}

		device.setProductId(initMachine.getProductId());
		device.setModel(model);
		device.setCheckCode(initMachine.getCheckCode());
		device.setSerialNo(initMachine.getSerialNo());

		// This access, built from the now-identified device, serves every later read;
		// readModelSupplementInformation builds another one the same way.
		MachineInfoAccess access = new MachineInfoAccessFactory().create(device);

		// Must be stored before createModelSupplementInformation runs, because that method reads
		// device.getModelInformation().isOrca1() to pick the ORCA WWN limit.
		ModelInformation information = getModelInformation(access);
		device.setModelInformation(information);

		// Stored before the supplement step, because the ORCAJ SAS case in
		// createModelSupplementInformation reads device.getMachineId().
		device.setMachineId(readMachineId(access));

		ModelSupplementInformation modelSupplementInformation;
		// With no supplement information from the init read, limits come from constants, and the
		// result is null for devices that are neither ORCA nor ORCAJ. Otherwise the device is read
		// again and, for ORCAE, its RAID0 and RAID1 ranges are overwritten.
		if (initModel == null) {
			modelSupplementInformation = createModelSupplementInformation(device, model);
		} else {
			modelSupplementInformation = addModelSupplementInformation(readModelSupplementInformation(device), device);
		}
		device.setModelSupplementInfo(modelSupplementInformation);
		device.setSupportFlag(toSupportFlag(information));

		// C-option users get authority 1 and J3 authority 3 directly, skipping the UserInfo query
		// and the RBAC check in setUserAuthority.
		if (miccUser.isCOption()) {
			miccUser.setAuthority(1);
			miccUser.setJ3Authority(3);
		} else {
			setUserAuthority(miccUser, device);
		}

		// Created last so the lock receives the final J3 authority; for non-ORCAJ3 devices without
		// the C option, this is whatever value the user already held.
		device.setLock(new DeviceLockImpl(device.getLocalAddress(), device.getModuleId(), miccUser.getJ3Authority()));
	}

	/**
	 * Setup User Authority
	 * 
	 * @param miccUser
	 * @param device
	 * @throws ETLException
	 */
	private void setUserAuthority(MiccUser miccUser, DeviceInfoImpl device) throws ETLException {

		// Maps the device-side user role onto the MiccUser's authority fields, then rejects users
		// below SE level.
		MethodName m = new MethodName(this.getClass(), "setUserAuthority");

		// createUserInfo has already called update, so the flags read below reflect the device's
		// answer.
		UserInfo userInfo = createUserInfo(miccUser, device);

		// Checked in the order expert, SE, CE, and the first true flag wins: a user who is both
		// expert and SE gets 1. When none is true, the existing authority is left unchanged.
		if (userInfo.isExpert()) {
			miccUser.setAuthority(1);
		} else if (userInfo.isSe()) {
			miccUser.setAuthority(2);
		} else if (userInfo.isCe()) {
			miccUser.setAuthority(3);
		}

		// The J3 authority is copied from the device only for ORCAJ3; other families keep the
		// current value.
		if (device.isOrcaj3()) {
			miccUser.setJ3Authority(userInfo.getAuthority());
		}

		// The check comes after the assignments above, so a rejected user's authority fields are
		// already updated when the exception is thrown.
		if (!userInfo.isOverSe()) {
			_logger.severe(m, "RBAC Authority Error");
			throw CertificationExceptionCreator.rbacAuthorityError(device.getAddress(), miccUser.getUsername());
		}
	}

	/**
	 * Create UserInfo
	 * 
	 * @param miccUser
	 * @param device
	 * @return
	 * @throws ETLException
	 */
	private UserInfo createUserInfo(MiccUser miccUser, DeviceInfoImpl device) throws ETLException {

		UserInfo userInfo;

		// Chosen in the order ORCA, ORCAE, ORCAJ; any device matching none of these is handled as
		// ORCAJ3.
		if (device.isOrca()) {
			userInfo = new OrcaUserInfo(miccUser.getUsername(), miccUser.getPassword(), device);
		} else if (device.isOrcae()) {
			userInfo = new OrcaeUserInfo(miccUser.getUsername(), miccUser.getPassword(), device);
		} else if (device.isOrcaj()) {
			userInfo = new OrcajUserInfo(miccUser.getUsername(), miccUser.getPassword(), device);
		} else {
			userInfo = new Orcaj3UserInfo(miccUser.getUsername(), miccUser.getPassword(), device);
		}

		// Runs the device query with the user's credentials; its failure propagates as
		// ETLException before any authority is set.
		userInfo.update();

		return userInfo;
	}

	/**
	 * ModelSupplementInformationを読み込みます。
	 * 
	 * @param init
	 *            InitMachineInfoAccess
	 * @return ModelSupplementInformation
	 * @throws ETLException
	 */
	private ModelSupplementInformation readInitModelSupplementInformation(InitMachineInfoAccess init)
			throws ETLException {

		MethodName m = new MethodName(this.getClass(), "readInitModelSupplementInformation");

		try {
			ModelSupplementInformation infomation = init.getInitModelSupplementInformation();

			// Both codes are logged as at least two uppercase hex digits, so a value of 5 prints
			// as 0x05.
			_logger.info(m, String.format("---> MachineInfo:0x%02X, Model Type:0x%02X", infomation.getMachineInfo(),
					infomation.getModelInfo()));

			return infomation;

		} catch (UnsupportedCommandException e) {
			// NIMがサポートしていなければ null
			_logger.info(m, "CommandCode 0x41AE is not supported.");
			// The only path that returns null; setup relies on this null to pick the machine-id
			// path.
			return null;
		} catch (NIMException e) {
			_logger.severe(m, "Error occured in CommandCode 0x41AE.", e);
			// Any other NIM failure is logged and converted, aborting setup.
			throw Nim2Etl.toETLException(m, e);
		}
	}

	/**
	 * ModelSupplementInformationを読み込みます。
	 * 
	 * @param device
	 *            DeviceInfoImpl
	 * @return ModelSupplementInformation
	 * @throws ETLException
	 */
	private ModelSupplementInformation readModelSupplementInformation(DeviceInfoImpl device) throws ETLException {
		MethodName m = new MethodName(this.getClass(), "readModelSupplementInformation");

		// Builds its own access from the device instead of reusing setup's. Unlike the init read,
		// it has no separate unsupported-command case, so every NIMException becomes an
		// ETLException.
		MachineInfoAccess access = new MachineInfoAccessFactory().create(device);

		try {

			return access.getModelSupplementInformation();

		} catch (NIMException e) {
			_logger.severe(m, "Error occured in CommandCode 0x41AE.", e);
			throw Nim2Etl.toETLException(m, e);
		}
	}

	/**
	 * MachineIdを読み込みます。
	 * 
	 * @param init
	 *            InitMachineInfoAccess
	 * @return MachineId
	 * @throws ETLException
	 */
	private MachineId readInitMachineId(InitMachineInfoAccess init) throws ETLException {
		MethodName m = new MethodName(this.getClass(), "readInitMachineId");

		try {
			return init.getInitMachineId();
		} catch (NIMException e) {
			_logger.severe(m, "Error occured in CommandCode 0x4001.", e);
			throw Nim2Etl.toETLException(m, e);
		}
	}

	/**
	 * 機種を判別します。
	 * 
	 * @param machineId
	 *            MachineId
	 * @param dst
	 *            InetAddress
	 * @return Model
	 * @throws ETLException
	 */
	private Model determineModel(MachineId machineId, InetAddress dst) throws ETLException {
		// The product id is trimmed so surrounding whitespace does not affect the lookup against
		// the model type.
		return ModelType.valueOf(machineId.getProductId().trim(), machineId.getModelType());
	}

	/**
	 * 機種を判別します。
	 * 
	 * @param supplementInformation
	 *            ModelSupplementInformation
	 * @param dst
	 *            InetAddress
	 * @return Model
	 * @throws ETLException
	 */
	private Model determineModel(ModelSupplementInformation supplementInformation, InetAddress dst) throws ETLException {
		// The lookup uses the two codes reported in the supplement information instead of the
		// product id.
		return ModelType.valueOf(supplementInformation.getMachineInfo(), supplementInformation.getModelInfo());
	}

	/**
	 * デバイス固有の情報を取得します。
	 * 
	 * @param access
	 *            MachineInfoAccess
	 * @return ModelInformation
	 * @throws ETLException
	 */
	private ModelInformation getModelInformation(MachineInfoAccess access) throws ETLException {
		MethodName m = new MethodName(this.getClass(), "getModelInformation");

		try {
			return access.getModelInformation();
		} catch (UnsupportedCommandException e) {
			_logger.severe(m, "Unsupported Model.", e);
			throw MsgCode2Exception.unsupportedDevice(access.address(), "Unknown");
		} catch (NIMException e) {
			_logger.severe(m, "Error occured in CommandCode 0x400A.", e);
			throw Nim2Etl.toETLException(m, e);
		}
	}

	/**
	 * MachineIdを読み込みます。
	 * 
	 * @param access
	 *            MachineInfoAccess
	 * @return MachineId
	 * @throws ETLException
	 */
	private MachineId readMachineId(MachineInfoAccess access) throws ETLException {
		MethodName m = new MethodName(this.getClass(), "readMachineId");

		try {

			return access.getMachineId();

		} catch (NIMException e) {
			_logger.severe(m, "Error occured in CommandCode 0x4001.", e);
			throw Nim2Etl.toETLException(m, e);
		}
	}

	/**
	 * ModelSupplementInformation作成します。
	 * 
	 * @param device
	 *            DeviceInfoImpl
	 * @param model
	 *            Model
	 * @return ModelSupplementInformation
	 */
	private ModelSupplementInformation createModelSupplementInformation(DeviceInfoImpl device, Model model) {
		// Builds the limits entirely from this class's constants. It returns null, with no
		// SupplementInfo, for devices that are neither ORCA nor ORCAJ.
		ModelSupplementInformation result = new ModelSupplementInformation();

		SupplementInfo info = new SupplementInfo();

		if (device.isOrca()) {
			int rluCatalogMax;
			int oluCatalogMax;
			int cmMax;
			int caMax;
			int caPortMax;
			int wwnMax;
			int raid5MinimumCount;
			int raid5MaximumCount;
			int raid6MinimumCount;
			int raid6MaximumCount;

			// The default branch covers any ORCA model not listed, which receives the M2100 limits
			// and the 8CM counts.
			switch (model) {
			case E4K_M300: // E4000(M300)
				rluCatalogMax = ORCA_RLU_CATALOG_MAX_M300;
				oluCatalogMax = ORCA_OLU_CATALOG_MAX_M300;
				cmMax = ORCA1_CM_MAX;
				caMax = ORCA1_CA_MAX;
				caPortMax = ORCA1_PORT_MAX;
				break;
			case E4K_M500: // E4000(M500)
				rluCatalogMax = ORCA_RLU_CATALOG_MAX_M500;
				oluCatalogMax = ORCA_OLU_CATALOG_MAX_M500;
				cmMax = ORCA1_CM_MAX;
				caMax = ORCA1_CA_MAX;
				caPortMax = ORCA1_PORT_MAX;
				break;
			case E8K_M700: // E8000(M700)
				rluCatalogMax = ORCA_RLU_CATALOG_MAX_M700;
				oluCatalogMax = ORCA_OLU_CATALOG_MAX_M700;
				cmMax = ORCA1_CM_MAX;
				caMax = ORCA1_CA_MAX;
				caPortMax = ORCA1_PORT_MAX;
				break;
			case E8K_M900: // E8000(M900)
				rluCatalogMax = ORCA_RLU_CATALOG_MAX_M900;
				oluCatalogMax = ORCA_OLU_CATALOG_MAX_M900;
				cmMax = ORCA2_4CM_MODEL_CM_MAX;
				caMax = ORCA2_4CM_MODEL_CA_MAX;
				caPortMax = ORCA2_4CM_MODEL_PORT_MAX;
				break;
			case E8K_M1100: // E8000(M1100)
				rluCatalogMax = ORCA_RLU_CATALOG_MAX_M1100;
				oluCatalogMax = ORCA_OLU_CATALOG_MAX_M1100;
				cmMax = ORCA2_4CM_MODEL_CM_MAX;
				caMax = ORCA2_4CM_MODEL_CA_MAX;
				caPortMax = ORCA2_4CM_MODEL_PORT_MAX;
				break;
			default:
				// M2100
				rluCatalogMax = ORCA_RLU_CATALOG_MAX_M2100;
				oluCatalogMax = ORCA_OLU_CATALOG_MAX_M2100;
				cmMax = ORCA2_8CM_MODEL_CM_MAX;
				caMax = ORCA2_8CM_MODEL_CA_MAX;
				caPortMax = ORCA2_8CM_MODEL_PORT_MAX;
				break;
			}

			// The WWN limit follows the Orca1 flag from model information, not the model switch.
			if (device.getModelInformation().isOrca1()) {
				wwnMax = ORCA1_WWN_MAX_TYPE1_TYEP2;
			} else {
				wwnMax = ORCA2_WWN_MAX_4CM_8CM;
			}

			switch (model) {
			case E4K_M300: // E4000(M300)
			case E4K_M500: // E4000(M500)
				raid5MinimumCount = ORCA_RAID5_DISK_MIN_E4K;
				raid5MaximumCount = ORCA_RAID5_DISK_MAX_E4K;

				raid6MinimumCount = ORCA_RAID6_DISK_MIN_E4K;
				raid6MaximumCount = ORCA_RAID6_DISK_MAX_E4K;
				break;
			default:
				raid5MinimumCount = ORCA_RAID5_DISK_MIN_E8K;
				raid5MaximumCount = ORCA_RAID5_DISK_MAX_E8K;

				raid6MinimumCount = ORCA_RAID6_DISK_MIN_E8K;
				raid6MaximumCount = ORCA_RAID6_DISK_MAX_E8K;
				break;
			}

			// E.g. M900: RLU max 2040, RLU catalogs 1020, and 16384 for OLU max, OLU catalogs and
			// SLU catalogs.
			info.setRluMax(rluCatalogMax * 2);
			info.setOluMax(oluCatalogMax);
			info.setRluCatalogMax(rluCatalogMax);
			info.setOluCatalogMax(oluCatalogMax);
			/* SLUの最大カタログ数(最大数の設定はOLUと同じ) */
			info.setSluCatalogMax(oluCatalogMax);
			info.setSluMaxInRlu(ORCA_SLU_MAX_IN_RLU);
			info.setCmMax(cmMax);
			info.setCaMax(caMax);
			info.setCaPortMax(caPortMax);
			info.setWwnMax(wwnMax);
			info.setDevelopmentLunMinimumSize(DEVELOPMENT_LUN_MINIMUM_SIZE);
			info.setRaid0MinimumCount(ORCA_RAID0_DISK_MIN);
			info.setRaid0MaximumCount(ORCA_RAID0_DISK_MAX);
			info.setRaid1MinimumCount(ORCA_RAID1_DISK_MIN);
			info.setRaid1MaximumCount(ORCA_RAID1_DISK_MAX);
			info.setRaid10MinimumCount(ORCA_RAID10_DISK_MIN);
			info.setRaid10MaximumCount(ORCA_RAID10_DISK_MAX);
			info.setRaid5MinimumCount(raid5MinimumCount);
			info.setRaid5MaximumCount(raid5MaximumCount);
			info.setRaid6MinimumCount(raid6MinimumCount);
			info.setRaid6MaximumCount(raid6MaximumCount);
			info.setStartAffinityGroupNo(ORCA_START_AFFINITY_GROUP_NO);

			result.setSupplementInfo(info);

		} else if (device.isOrcaj()) {

			int rluMax;
			int oluMax;
			int wwnMax;
			int raid10DiskMin;
			int raid10DiskMax;
			int raid5DiskMin;
			int raid5DiskMax;
			int raid6DiskMin;
			int raid6DiskMax;

			switch (model) {
			case E2K_M50_FC_AB: // ORCAJ M50
			case E2K_M50_FC_C:
			case E2K_M50_SAS_AB:
			case E2K_M50_SAS_C:
			case E2K_M50_ISCSI_AB:
			case E2K_M50_ISCSI_C:
				rluMax = ORCAJ_RLU_CATALOG_MAX_M50;
				oluMax = ORCAJ_OLU_CATALOG_MAX_M50;
				wwnMax = ORCAJ_WWN_MAX_M50;
				raid10DiskMin = ORCAJ_RAID10_DISK_MIN_M50;
				raid10DiskMax = ORCAJ_RAID10_DISK_MAX_M50;
				raid5DiskMin = ORCAJ_RAID5_DISK_MIN_M50;
				raid5DiskMax = ORCAJ_RAID5_DISK_MAX_M50;
				raid6DiskMin = ORCAJ_RAID6_DISK_MIN_M50;
				raid6DiskMax = ORCAJ_RAID6_DISK_MAX_M50;
				break;

			case E2K_M100_FC_AB: // ORCAJ M100
			case E2K_M100_FC_C:
			case E2K_M100_SAS_AB:
			case E2K_M100_SAS_C:
			case E2K_M100_ISCSI_AB:
			case E2K_M100_ISCSI_C:
				rluMax = ORCAJ_RLU_CATALOG_MAX_M100;
				oluMax = ORCAJ_OLU_CATALOG_MAX_M100;
				wwnMax = ORCAJ_WWN_MAX_M100;
				raid10DiskMin = ORCAJ_RAID10_DISK_MIN_M100;
				raid10DiskMax = ORCAJ_RAID10_DISK_MAX_M100;
				raid5DiskMin = ORCAJ_RAID5_DISK_MIN_M100;
				raid5DiskMax = ORCAJ_RAID5_DISK_MAX_M100;
				raid6DiskMin = ORCAJ_RAID6_DISK_MIN_M100;
				raid6DiskMax = ORCAJ_RAID6_DISK_MAX_M100;
				break;
			// Any ORCAJ model other than M50 or M100 takes the M200 limits.
			default:
				rluMax = ORCAJ_RLU_CATALOG_MAX_M200;
				oluMax = ORCAJ_OLU_CATALOG_MAX_M200;
				wwnMax = ORCAJ_WWN_MAX_M200;
				raid10DiskMin = ORCAJ_RAID10_DISK_MIN_M200;
				raid10DiskMax = ORCAJ_RAID10_DISK_MAX_M200;
				raid5DiskMin = ORCAJ_RAID5_DISK_MIN_M200;
				raid5DiskMax = ORCAJ_RAID5_DISK_MAX_M200;
				raid6DiskMin = ORCAJ_RAID6_DISK_MIN_M200;
				raid6DiskMax = ORCAJ_RAID6_DISK_MAX_M200;
				break;
			}
			// Applied after the switch, so for SAS models it replaces whichever WWN limit the
			// switch chose.
			if (model.isSASType()) {
				if (device.getMachineId().isSinglePortModel()) {
					wwnMax = ORCAJ_WWN_MAX_SAS_1Port;
				} else {
					wwnMax = ORCAJ_WWN_MAX_SAS;
				}
			}
			int cmMax = ORCAJ_CM_MAX;
			int caMax = ORCAJ_CA_MAX;
			int caPortMax = ORCAJ_CA_PORT_MAX;

			// E.g. an M50 model gives RLU max 24, RLU catalogs 12 and OLU max 128.
			info.setRluMax(rluMax * 2);
			info.setOluMax(oluMax);
			info.setRluCatalogMax(rluMax);
			info.setOluCatalogMax(oluMax);
			/* SLUの最大カタログ数(最大数の設定はOLUと同じ) */
			info.setSluCatalogMax(oluMax);
			info.setSluMaxInRlu(ORCAJ_SLU_MAX_IN_RLU);
			info.setCmMax(cmMax);
			info.setCaMax(caMax);
			info.setCaPortMax(caPortMax);
			info.setWwnMax(wwnMax);
			info.setRaid0MinimumCount(ORCAJ_RAID0_DISK_MIN);
			info.setRaid0MaximumCount(ORCAJ_RAID0_DISK_MAX);
			info.setRaid1MinimumCount(ORCAJ_RAID1_DISK_MIN);
			info.setRaid1MaximumCount(ORCAJ_RAID1_DISK_MAX);
			info.setRaid10MinimumCount(raid10DiskMin);
			info.setRaid10MaximumCount(raid10DiskMax);
			info.setRaid5MinimumCount(raid5DiskMin);
			info.setRaid5MaximumCount(raid5DiskMax);
			info.setRaid6MinimumCount(raid6DiskMin);
			info.setRaid6MaximumCount(raid6DiskMax);
			info.setStartAffinityGroupNo(ORCAJ_START_AFFINITY_GROUP_NO);

			result.setSupplementInfo(info);
		} else {
			// setup stores this null on the device as its supplement information.
			result = null;
		}

		return result;
	}

	/**
	 * ModelSupplementInformation追加します。
	 * 
	 * @param supplementInfo
	 *            ModelSupplementInformation
	 * @param device
	 *            DeviceInfoImpl
	 * @return ModelSupplementInformation
	 */
	private ModelSupplementInformation addModelSupplementInformation(ModelSupplementInformation supplementInfo,
			DeviceInfoImpl device) {

		ModelSupplementInformation result;

		// For ORCAE, the SupplementInfo from getSupplementInfo receives RAID0 range 2–16 and RAID1
		// range 2–2. Only that SupplementInfo is carried into the new ModelSupplementInformation;
		// other families get the device's object back as read.
		if (device.isOrcae()) {
			SupplementInfo info = supplementInfo.getSupplementInfo();

			info.setRaid0MinimumCount(ORCAE_RAID0_DISK_MIN);
			info.setRaid0MaximumCount(ORCAE_RAID0_DISK_MAX);
			info.setRaid1MinimumCount(ORCAE_RAID1_DISK_MIN);
			info.setRaid1MaximumCount(ORCAE_RAID1_DISK_MAX);

			result = new ModelSupplementInformation();
			result.setSupplementInfo(info);

		} else {
			result = supplementInfo;
		}

		return result;
	}

	/**
	 * Copies the four support flags one-to-one from model information.
	 */
	private SupportFlag toSupportFlag(ModelInformation information) {
		SupportFlag supportFlag = new SupportFlag();

		supportFlag.setSupportFlag1(information.getSupportFlag1());
		supportFlag.setSupportFlag2(information.getSupportFlag2());
		supportFlag.setSupportFlag3(information.getSupportFlag3());
		supportFlag.setSupportFlag4(information.getSupportFlag4());

		return supportFlag;
	}
}
