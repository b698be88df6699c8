/*
 * Implements the volume-set operations by routing each call one of two ways. Adding, deleting and
 * listing volumes go to a new VolumeSetFunctionLogic built around this instance. Settings, format,
 * expansion, alarm, migration and cat changes go to an action object from a
 * VolumeSetActionFactory, which is created once and cached. The factory-routed methods all follow
 * the same order: open the command and stxs logs with the arguments, call checkCallingId(16384),
 * run the action, log any failure as severe and rethrow it, and close both logs in finally.
 * Overloads that take a reserved name pass true with that name to the logic, and the others pass
 * false and null.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetActionFactory;
import com.belnonex.storagesystem.micc.constants.ModeOfDeleteVolume;
import com.belnonex.storagesystem.micc.data.AdditionalSDPV;
import com.belnonex.storagesystem.micc.data.AdditionalSDV;
import com.belnonex.storagesystem.micc.data.AdditionalTPV;
import com.belnonex.storagesystem.micc.data.AdditionalVolume;
import com.belnonex.storagesystem.micc.data.ExpansionTPV;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroupOfCat;
import com.belnonex.storagesystem.micc.data.SettingAlarm;
import com.belnonex.storagesystem.micc.data.SettingThinProVolume;
import com.belnonex.storagesystem.micc.data.SettingVolume;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.data.VolumeDetail;
import com.belnonex.storagesystem.micc.data.legacy.VolumeDetailLegacy;
import com.belnonex.storagesystem.micc.func.VolumeSetFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {@link VolumeSetFunction}の実装クラスです。
 */
public class VolumeSetFunctionImpl extends BaseFunction implements
		VolumeSetFunction {
	
	/** 共通独自関数を実行するためのクラスを作成します。 */
	private VolumeSetFunctionLogic createFunctionLogic() {
		// A new logic object is made on every call and given this instance, so nothing carries
		// over between calls through it; the cached factory is the only instance state.
		return new VolumeSetFunctionLogic(this);
	}

	/**
	 * {@link VolumeSetActionFactory}です。
	 * ボリュームセットの各機能毎のActionオブジェクトを作成するクラスです。
	 */
	private VolumeSetActionFactory _factory;

	/** {@link VolumeSetActionFactory}を返します。 */
	private VolumeSetActionFactory getFactory() {
		// Lazy creation means getDeviceInfo() is read only on the first factory-routed call, and
		// later calls reuse that same factory.
		if (_factory == null) {
			_factory = new VolumeSetActionFactory(getDeviceInfo());
		}
		return _factory;
	}

	@Override
	public List<PositiveInt> addOpen(PositiveInt rgno,
			List<AdditionalVolume> additions) throws ETLException {
		// false and null select the path without a reserved name; the returned numbers come
		// straight from addOpen0.
		return createFunctionLogic().addOpen0(false, null, rgno, additions);
	}

	@Override
	public PositiveInt addOpen(String reservedName, PositiveInt rgno,
			AdditionalVolume addition) throws ETLException {
		// The single addition is wrapped in a one-element list so it takes the same addOpen0 path
		// as the list form; get(0) then takes the first returned number, and an empty result would
		// throw IndexOutOfBoundsException.
		List<AdditionalVolume> a = new ArrayList<AdditionalVolume>();
		a.add(addition);
		return createFunctionLogic()
				.addOpen0(true, reservedName, rgno, a).get(0);
	}

	@Override
	public List<PositiveInt> addSDPV(PositiveInt rgno,
			List<AdditionalSDPV> additions) throws ETLException {
		// Same no-reserved-name path as addOpen, but for the SDPV kind, placed in the RAID group
		// given by rgno.
		return createFunctionLogic().addSDPV0(false, null, rgno, additions);
	}

	@Override
	public List<PositiveInt> addSDV(PositiveInt pool,
			List<AdditionalSDV> additions) throws ETLException {
		// Unlike the RAID-group forms, SDV and TPV additions take a pool number as their second
		// argument.
		return createFunctionLogic().addSDV0(false, null, pool, additions);
	}

	@Override
	public List<PositiveInt> addTPV(PositiveInt pool,
			List<AdditionalTPV> additions) throws ETLException {
		// Returns whatever list addTPV0 produces for the given pool and additions.
		return createFunctionLogic().addTPV0(false, null, pool, additions);
	}

	@Override
	public PositiveInt addTPV(String reservedName, PositiveInt pool,
			AdditionalTPV addition) throws ETLException {
		// One-element wrapper, as in the single addOpen overload; get(0) picks the first number
		// addTPV0 returns.
		List<AdditionalTPV> a = new ArrayList<AdditionalTPV>();
		a.add(addition);
		return createFunctionLogic()
				.addTPV0(true, reservedName, pool, a).get(0);
	}

	@Override
	public void set(List<SettingVolume> settings) throws ETLException {
		// Logger
		MethodName methodName = new MethodName(getClass(), "set");
		// Both loggers are obtained through getInstance(), and the same pair is used by every
		// factory-routed method below.
		CommandLogManager cmdLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();
		try {
			// Logging starts before the caller check, so a call rejected by checkCallingId is
			// still recorded and then closed in finally.
			cmdLogger.start(methodName, settings);
			stxsLogger.start(methodName, settings);
			// Called with the same value in every factory-routed method and before the action
			// runs, so if it throws, no action is created or executed.
			checkCallingId(16384);
			// 制御処理
			getFactory().createSetAction().set(settings);
		} catch (ETLException e) {
			// Each catch branch logs and rethrows the same object, so callers see the original
			// exception while the stxs log gets a severe entry before the finally block closes it.
			stxsLogger.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogger.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogger.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			// The finally block runs on success and on every failure path, so each start is paired
			// with an end in both logs.
			cmdLogger.end(methodName);
			stxsLogger.end(methodName);
		}
	}

	@Override
	public void setTPV(List<SettingThinProVolume> settings) throws ETLException {
		// Logger
		MethodName methodName = new MethodName(getClass(), "setTPV");
		CommandLogManager cmdLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();
		try {
			cmdLogger.start(methodName, settings);
			stxsLogger.start(methodName, settings);
			checkCallingId(16384);
			// 制御処理
			getFactory().createSetAction().setTPV(settings);
		} catch (ETLException e) {
			stxsLogger.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogger.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogger.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cmdLogger.end(methodName);
			stxsLogger.end(methodName);
		}
	}

	@Override
	public void delete(List<PositiveInt> vnos) throws ETLException {
		// No reserved name; the logic's delete0 receives the volume numbers unchanged.
		createFunctionLogic().delete0(false, null, vnos);
	}

	@Override
	public void delete(String reservedName, List<PositiveInt> vnos)
			throws ETLException {
		// Same delete0 path, but flagged true so the reserved name is applied.
		createFunctionLogic().delete0(true, reservedName, vnos);

	}

	@Override
	public void delete(List<PositiveInt> vnos, ModeOfDeleteVolume deleteMode)
			throws ETLException {
		// This overload calls the logic's delete, not delete0, with null in the first argument and
		// the given delete mode.
		createFunctionLogic().delete(null, vnos, deleteMode);
	}

	@Override
	public void deleteSDPV(List<PositiveInt> vnos, ModeOfDeleteVolume deleteMode)
			throws ETLException {
		// SDPV deletion always takes a delete mode, and here it is passed with no reserved name.
		createFunctionLogic().deleteSDPV0(false, null, vnos, deleteMode);
	}

	@Override
	public List<VolumeDetail> visible() throws ETLException {
		// Lists volumes through visible0 without a reserved name.
		return createFunctionLogic().visible0(false, null);
	}

	@Override
	public List<VolumeDetail> visible(String reservedName) throws ETLException {
		return createFunctionLogic().visible0(true, reservedName);
	}

	@Override
	public List<VolumeDetailLegacy> visibleLegacy() throws ETLException {
		// Reuses visible(), so the legacy list holds the same volumes in the same order, only
		// converted.
		return toVolumeDetailLegacyList(visible());
	}

	@Override
	public List<VolumeDetailLegacy> visibleLegacy(String reservedName)
			throws ETLException {
		return toVolumeDetailLegacyList(visible(reservedName));
	}

	@Override
	public List<VolumeDetail> visibleFree() throws ETLException {
		// Same pattern as visible, but through visibleFree0.
		return createFunctionLogic().visibleFree0(false, null);
	}

	@Override
	public List<VolumeDetail> visibleFree(String reservedName)
			throws ETLException {
		return createFunctionLogic().visibleFree0(true, reservedName);
	}

	@Override
	public List<VolumeDetailLegacy> visibleFreeLegacy() throws ETLException {
		// Converts the result of visibleFree() element by element, keeping its order.
		return toVolumeDetailLegacyList(visibleFree());
	}

	@Override
	public List<VolumeDetailLegacy> visibleFreeLegacy(String reservedName)
			throws ETLException {
		return toVolumeDetailLegacyList(visibleFree(reservedName));
	}

	/**
	 * {@link VolumeDetailLegacy}のリストを返します。
	 * @param volDetails {@link VolumeDetail}のリストです。
	 * @return {@link VolumeDetailLegacy}のリストです。
	 */
	private List<VolumeDetailLegacy> toVolumeDetailLegacyList(
			List<VolumeDetail> volDetails) {
		// 互換性のあるVolumeDetailLegacyへの変換
		List<VolumeDetailLegacy> results = new ArrayList<VolumeDetailLegacy>();
		// Each VolumeDetail becomes one VolumeDetailLegacy, so an empty input gives an empty list
		// and a null list throws NullPointerException in the loop.
		for (VolumeDetail v : volDetails) {
			results.add(new VolumeDetailLegacy(v));
		}
		return results;
	}

	@Override
	public void setFormat(List<PositiveInt> vnos) throws ETLException {
		// Logger
		MethodName methodName = new MethodName(getClass(), "setFormat");
		CommandLogManager cmdLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();
		try {
			// The volume number list is logged as passed, before the format action runs.
			cmdLogger.start(methodName, vnos);
			stxsLogger.start(methodName, vnos);
			checkCallingId(16384);
			// 制御処理
			getFactory().createFormatAction().setFormat(vnos);
		} catch (ETLException e) {
			stxsLogger.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogger.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogger.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cmdLogger.end(methodName);
			stxsLogger.end(methodName);
		}
	}

	@Override
	public void setExpansion(List<ExpansionTPV> expansions) throws ETLException {
		// Logger
		MethodName methodName = new MethodName(getClass(), "setExpansion");
		CommandLogManager cmdLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();
		try {
			// Expansion requests for thin-provisioned volumes go to their own action from the
			// factory.
			cmdLogger.start(methodName, expansions);
			stxsLogger.start(methodName, expansions);
			checkCallingId(16384);
			// 制御処理
			getFactory().createSetExpansionAction().setExpansion(expansions);
		} catch (ETLException e) {
			stxsLogger.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogger.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogger.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cmdLogger.end(methodName);
			stxsLogger.end(methodName);
		}
	}

	@Override
	public void setAlarm(List<SettingAlarm> settings) throws ETLException {
		// Logger
		MethodName methodName = new MethodName(getClass(), "setAlarm");
		CommandLogManager cmdLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();
		try {
			// Alarm settings follow the same log, check and delegate order as the other setters.
			cmdLogger.start(methodName, settings);
			stxsLogger.start(methodName, settings);
			checkCallingId(16384);
			// 制御処理
			getFactory().createSetAlarmAction().setAlarm(settings);
		} catch (ETLException e) {
			stxsLogger.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogger.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogger.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cmdLogger.end(methodName);
			stxsLogger.end(methodName);
		}
	}

	@Override
	public void setMigrationForRaid(PositiveInt volume, Size size,
			PositiveInt rgno) throws ETLException {
		// Logger
		MethodName methodName = new MethodName(getClass(), "setMigrationForRaid");
		CommandLogManager cmdLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();
		try {
			// All three arguments are logged separately, in the same order they are passed to the
			// action.
			cmdLogger.start(methodName, volume, size, rgno);
			stxsLogger.start(methodName, volume, size, rgno);
			checkCallingId(16384);
			// 制御処理
			getFactory().createSetMigrationForRaidAction().setMigrationForRaid(volume, size, rgno);
		} catch (ETLException e) {
			stxsLogger.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogger.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogger.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cmdLogger.end(methodName);
			stxsLogger.end(methodName);
		}	
	}

	@Override
	public void setMigrationForPool(PositiveInt volume, PositiveInt pool)
			throws ETLException {
		// Logger
		MethodName methodName = new MethodName(
				getClass(), "setMigrationForPool");
		CommandLogManager cmdLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();
		try {
			// Unlike the RAID migration, pool migration takes no size, so only the volume and
			// target pool are logged and passed on.
			cmdLogger.start(methodName, volume, pool);
			stxsLogger.start(methodName, volume, pool);
			checkCallingId(16384);
			// 制御処理
			getFactory().createSetMigrationForPoolAction().setMigrationForPool(volume, pool);
		} catch (ETLException e) {
			stxsLogger.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogger.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogger.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cmdLogger.end(methodName);
			stxsLogger.end(methodName);
		}	
	}

	@Override
	public void deleteMigration(List<PositiveInt> vnos) throws ETLException {
		// Logger
		MethodName methodName = new MethodName(getClass(), "deleteMigration");
		CommandLogManager cmdLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();
		try {
			// The list of volumes whose migration is deleted is logged before the caller check.
			cmdLogger.start(methodName, vnos);
			stxsLogger.start(methodName, vnos);
			checkCallingId(16384);
			// 制御処理
			getFactory().createDeleteMigrationAction().deleteMigration(vnos);
		} catch (ETLException e) {
			stxsLogger.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogger.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogger.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cmdLogger.end(methodName);
			stxsLogger.end(methodName);
		}	
	}

	@Override
	public void setCat(int vno, int[] rgnos, int[] sizes) throws ETLException{
		// Logger
		MethodName methodName = new MethodName(getClass(), "setCat");
		CommandLogManager cmdLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();
		try {
			// The int arrays are rendered with Arrays.toString so the log shows their contents;
			// for example vno 5, rgnos {0, 1} and sizes {10, 20} give "volume=5, rgno=[0, 1],
			// size=[10, 20]", and a null array shows as "null".
			StringBuilder sb = new StringBuilder();
			sb.append("volume=").append(vno).append(", ");
			sb.append("rgno="  ).append(Arrays.toString(rgnos)).append(", ");
			sb.append("size="  ).append(Arrays.toString(sizes));
			
			// The builder itself, not a String, is handed to both loggers as the single logged
			// argument.
			cmdLogger.start(methodName, sb);
			stxsLogger.start(methodName, sb);
			checkCallingId(16384);
			// 制御処理
			getFactory().createSetCatAction().setCat(vno, rgnos, sizes);
		} catch (ETLException e) {
			stxsLogger.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogger.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogger.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cmdLogger.end(methodName);
			stxsLogger.end(methodName);
		}
	}

	@Override
	public void setCat(PositiveInt vno, List<PositiveInt> rgnos, List<Size> sizes)
			throws ETLException{
		// Logger
		MethodName methodName = new MethodName(getClass(), "setCat");
		CommandLogManager cmdLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();
		try {
			StringBuilder sb = new StringBuilder();
			// The lists are appended through their own toString, which brackets the elements; how
			// each PositiveInt or Size prints depends on its toString.
			sb.append("volume=").append(vno).append(", ");
			sb.append("rgno="  ).append(rgnos).append(", ");
			sb.append("size="  ).append(sizes);
			
			cmdLogger.start(methodName, sb);
			stxsLogger.start(methodName, sb);
			checkCallingId(16384);
			// 制御処理
			getFactory().createSetCatAction().setCat(vno, rgnos, sizes);
		} catch (ETLException e) {
			stxsLogger.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogger.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogger.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cmdLogger.end(methodName);
			stxsLogger.end(methodName);
		}
	}

	@Override
	public void setCat(PositiveInt vno, List<RaidGroupOfCat> rgs)
			throws ETLException{
		// Logger
		MethodName methodName = new MethodName(getClass(), "setCat");
		CommandLogManager cmdLogger = CommandLogManager.getInstance();
		StxsLogManager stxsLogger = StxsLogManager.getInstance();
		try {
			// Unlike the other two setCat overloads, this one logs the volume and the RAID group
			// list as separate arguments, without building a summary string.
			cmdLogger.start(methodName, vno, rgs);
			stxsLogger.start(methodName, vno, rgs);
			checkCallingId(16384);
			// 制御処理
			getFactory().createSetCatAction().setCat(vno, rgs);
		} catch (ETLException e) {
			stxsLogger.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogger.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogger.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cmdLogger.end(methodName);
			stxsLogger.end(methodName);
		}
	}
}
