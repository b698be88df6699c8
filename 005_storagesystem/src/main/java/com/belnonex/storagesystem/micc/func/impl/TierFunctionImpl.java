/*
 * Answers tier queries for one device by handing each call to an action from a TierActionFactory
 * and returning that action's result unchanged. Every public method uses the same wrapper. It
 * opens a bracket in both CommandLogManager and StxsLogManager, calls checkCallingId with 8192,
 * then asks the factory for an action. An ETLException, RuntimeException or Error is written at
 * severe level to StxsLogManager and rethrown as is. The finally block closes both brackets
 * whether the call returned or threw, and one factory serves all methods of an instance.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tier.TierActionFactory;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfTierFormatLegacy;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfTierMigrationLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPEInformationSummaryLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierModeLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierVolumeDetailLegacy;
import com.belnonex.storagesystem.micc.func.TierFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.List;

/**
 * TierFunction の実装クラス。
 */
public class TierFunctionImpl extends BaseFunction
	implements TierFunction
{
	/** Action のファクトリー。 */
	private TierActionFactory _factory;

	/** @return Action のファクトリー。 */
	private TierActionFactory getFactory()
	{
		// The factory is built on first use from whatever getDeviceInfo() returns at that moment
		// and kept in _factory, so every later query on this instance reuses it.
		if ( _factory == null ) { _factory = new TierActionFactory( getDeviceInfo() ); }
		return _factory;
	}

	@Override
	public TierModeLegacy visibleTierModeLegacy()
		throws ETLException
	{
		MethodName m = new MethodName( getClass(), "visibleTierModeLegacy" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			// Both logs are opened before checkCallingId. If that check throws, the call still
			// leaves a start entry, a severe entry from the matching catch block and end entries
			// from finally.
			l.start( m );
			s.start( m );
			// Every query in this class passes 8192, as the visible methods of
			// USERPortFunctionImpl do, while that class's set and destination methods pass 16384.
			checkCallingId( 8192 );
			// Whatever getTierMode returns, null included, reaches the caller without copying or
			// checking.
			return getFactory().createVisibleTierModeAction().getTierMode();
		} catch( ETLException e ) {
			// Only StxsLogManager records the failure; CommandLogManager gets just its end entry
			// from finally. The same exception object is rethrown, so callers see the action's own
			// ETLException, not a wrapped one.
			s.severe( m, "ETLException occurred.", e );
			throw e;
		} catch( RuntimeException e ) {
			s.severe( m, "RuntimeException occurred.", e );
			throw e;
		} catch( Error e ) {
			// Together these three catch blocks cover everything the compiler lets the try block
			// throw: the declared ETLException, unchecked exceptions and errors.
			s.severe( m, "Error occurred.", e );
			throw e;
		} finally {
			// The end calls sit in finally, so both brackets close on a normal return and on every
			// rethrow. l.end runs first, so if it throws, s.end is skipped.
			l.end( m );
			s.end( m );
		}
	}

	@Override
	public List<TierPoolLegacy> visibleTierPoolLegacy()
		throws ETLException
	{
		MethodName m = new MethodName( getClass(), "visibleTierPoolLegacy" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			l.start( m );
			s.start( m );
			checkCallingId( 8192 );
			// The pool list comes from the action as is; nothing is copied or filtered here.
			return getFactory().createVisiblePoolAction().getTierPool();
		} catch( ETLException e ) {
			s.severe( m, "ETLException occurred.", e );
			throw e;
		} catch( RuntimeException e ) {
			s.severe( m, "RuntimeException occurred.", e );
			throw e;
		} catch( Error e ) {
			s.severe( m, "Error occurred.", e );
			throw e;
		} finally {
			l.end( m );
			s.end( m );
		}
	}

	@Override
	public List<TierPoolDetailLegacy> visibleTierPoolDetailLegacy( List<PositiveInt> poolIdList )
		throws ETLException
	{
		MethodName m = new MethodName( getClass(), "visibleTierPoolDetailLegacy" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			l.start( m );
			s.start( m );
			checkCallingId( 8192 );
			// poolIdList is forwarded untouched, with no check for null, emptiness or duplicates
			// at this layer, so getTierPoolDetail decides those cases.
			return getFactory().createVisiblePoolDetailAction().getTierPoolDetail( poolIdList );
		} catch( ETLException e ) {
			s.severe( m, "ETLException occurred.", e );
			throw e;
		} catch( RuntimeException e ) {
			s.severe( m, "RuntimeException occurred.", e );
			throw e;
		} catch( Error e ) {
			s.severe( m, "Error occurred.", e );
			throw e;
		} finally {
			l.end( m );
			s.end( m );
		}
	}

	@Override
	public List<TierSubPoolLegacy> visibleTierSubPoolLegacy()
		throws ETLException
	{
		MethodName m = new MethodName( getClass(), "visibleTierSubPoolLegacy" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			l.start( m );
			s.start( m );
			checkCallingId( 8192 );
			return getFactory().createVisibleSubPoolAction().getTierSubPool();
		} catch( ETLException e ) {
			s.severe( m, "ETLException occurred.", e );
			throw e;
		} catch( RuntimeException e ) {
			s.severe( m, "RuntimeException occurred.", e );
			throw e;
		} catch( Error e ) {
			s.severe( m, "Error occurred.", e );
			throw e;
		} finally {
			l.end( m );
			s.end( m );
		}
	}

	@Override
	public List<TierSubPoolDetailLegacy> visibleTierSubPoolDetailLegacy( List<PositiveInt> poolIdList )
		throws ETLException
	{
		MethodName m = new MethodName( getClass(), "visibleTierSubPoolDetail" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			l.start( m );
			s.start( m );
			checkCallingId( 8192 );
			// As with the pool detail query, the id list reaches the sub-pool detail action
			// without validation.
			return getFactory().createVisibleSubPoolDetailAction().getTierSubPoolDetail( poolIdList );
		} catch( ETLException e ) {
			s.severe( m, "ETLException occurred.", e );
			throw e;
		} catch( RuntimeException e ) {
			s.severe( m, "RuntimeException occurred.", e );
			throw e;
		} catch( Error e ) {
			s.severe( m, "Error occurred.", e );
			throw e;
		} finally {
			l.end( m );
			s.end( m );
		}
	}

	@Override
	public List<TierVolumeDetailLegacy> visibleTierVolumeDetailLegacy()
		throws ETLException
	{
		// This overload and the one taking volIdList log under the same label and both use
		// createVisibleVolumeDetailAction. They differ only in whether getTierVolume receives a
		// list of ids.
		MethodName m = new MethodName( getClass(), "visibleTierVolumeDetailLegacy" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			l.start( m );
			s.start( m );
			checkCallingId( 8192 );
			return getFactory().createVisibleVolumeDetailAction().getTierVolume();
		} catch( ETLException e ) {
			s.severe( m, "ETLException occurred.", e );
			throw e;
		} catch( RuntimeException e ) {
			s.severe( m, "RuntimeException occurred.", e );
			throw e;
		} catch( Error e ) {
			s.severe( m, "Error occurred.", e );
			throw e;
		} finally {
			l.end( m );
			s.end( m );
		}
	}

	@Override
	public List<TierVolumeDetailLegacy> visibleTierVolumeDetailLegacy( List<PositiveInt> volIdList )
		throws ETLException
	{
		MethodName m = new MethodName( getClass(), "visibleTierVolumeDetailLegacy" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			l.start( m );
			s.start( m );
			checkCallingId( 8192 );
			// volIdList is passed straight through, so getTierVolume alone governs how null, empty
			// or repeated ids behave.
			return getFactory().createVisibleVolumeDetailAction().getTierVolume( volIdList );
		} catch( ETLException e ) {
			s.severe( m, "ETLException occurred.", e );
			throw e;
		} catch( RuntimeException e ) {
			s.severe( m, "RuntimeException occurred.", e );
			throw e;
		} catch( Error e ) {
			s.severe( m, "Error occurred.", e );
			throw e;
		} finally {
			l.end( m );
			s.end( m );
		}
	}

	@Override
	public List<ProgressOfTierFormatLegacy> visibleFormatProgressLegacy()
		throws ETLException
	{
		// Shares its log label with the overload taking volumeIDList, so log entries alone do not
		// tell the two calls apart.
		MethodName m = new MethodName( getClass(), "visibleFormatProgressLegacy" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			l.start( m );
			s.start( m );
			checkCallingId( 8192 );
			return getFactory().createVisibleFormatAction().visibleFormat();
		} catch( ETLException e ) {
			s.severe( m, "ETLException occurred.", e );
			throw e;
		} catch( RuntimeException e ) {
			s.severe( m, "RuntimeException occurred.", e );
			throw e;
		} catch( Error e ) {
			s.severe( m, "Error occurred.", e );
			throw e;
		} finally {
			l.end( m );
			s.end( m );
		}
	}

	@Override
	public List<ProgressOfTierFormatLegacy> visibleFormatProgressLegacy( List<PositiveInt> volumeIDList )
		throws ETLException
	{
		MethodName m = new MethodName( getClass(), "visibleFormatProgressLegacy" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			l.start( m );
			s.start( m );
			checkCallingId( 8192 );
			// volumeIDList goes unchanged to the visibleFormat overload of the same kind of action
			// the no-argument version uses.
			return getFactory().createVisibleFormatAction().visibleFormat( volumeIDList );
		} catch( ETLException e ) {
			s.severe( m, "ETLException occurred.", e );
			throw e;
		} catch( RuntimeException e ) {
			s.severe( m, "RuntimeException occurred.", e );
			throw e;
		} catch( Error e ) {
			s.severe( m, "Error occurred.", e );
			throw e;
		} finally {
			l.end( m );
			s.end( m );
		}
	}

	@Override
	public List<ProgressOfTierMigrationLegacy> visibleMigrationProgressLegacy()
		throws ETLException
	{
		MethodName m = new MethodName( getClass(), "visibleMigrationProgressLegacy" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			l.start( m );
			s.start( m );
			checkCallingId( 8192 );
			// The migration progress list is returned exactly as visibleMigration produces it.
			return getFactory().createVisibleMigrationAction().visibleMigration();
		} catch( ETLException e ) {
			s.severe( m, "ETLException occurred.", e );
			throw e;
		} catch( RuntimeException e ) {
			s.severe( m, "RuntimeException occurred.", e );
			throw e;
		} catch( Error e ) {
			s.severe( m, "Error occurred.", e );
			throw e;
		} finally {
			l.end( m );
			s.end( m );
		}
	}

	@Override
	public TPPEInformationSummaryLegacy visibleTPPEInfoLegacy( PositiveInt tppeNumber )
		throws ETLException
	{
		MethodName m = new MethodName( getClass(), "visibleTPPEInfoLegacy" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			l.start( m );
			s.start( m );
			checkCallingId( 8192 );
			// tppeNumber goes to getTPPEInfo as given. Unlike the other queries, this one returns
			// a single summary rather than a list.
			return getFactory().createVisibleTPPEInfoAction().getTPPEInfo( tppeNumber );
		} catch( ETLException e ) {
			s.severe( m, "ETLException occurred.", e );
			throw e;
		} catch( RuntimeException e ) {
			s.severe( m, "RuntimeException occurred.", e );
			throw e;
		} catch( Error e ) {
			s.severe( m, "Error occurred.", e );
			throw e;
		} finally {
			l.end( m );
			s.end( m );
		}
	}
}
