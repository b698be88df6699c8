/*
 * Sets and reads a device's USER port and its destination IP address list by passing each request
 * to an action from a lazily built USERPortActionFactory. The set and destination methods log
 * their argument text, call checkCallingId with 16384 and pass their input through IPv6Refuser
 * before the action runs. The two plain read methods take no argument and call checkCallingId with
 * 8192. Failures are logged at severe level in StxsLogManager and rethrown, and finally closes
 * both log brackets. The legacy read methods reuse the plain ones and convert their results.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.networkport.USERPortActionFactory;
import com.belnonex.storagesystem.micc.data.DestinationIPAddress;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.data.USERPort;
import com.belnonex.storagesystem.micc.data.legacy.DestinationIPAddressLegacy;
import com.belnonex.storagesystem.micc.data.legacy.USERPortLegacy;
import com.belnonex.storagesystem.micc.func.USERPortFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.IPv6Refuser;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * USERPortFunction の実装クラス。 
 */
public class USERPortFunctionImpl extends BaseFunction
	implements USERPortFunction
{
	/** Action のファクトリー。 */
	private USERPortActionFactory _factory;

	/** @return Action のファクトリー。 */
	private USERPortActionFactory getFactory()
	{
		// Built once from getDeviceInfo() on first use, then shared by every set, destination and
		// read call on this instance.
		if ( _factory == null ) { _factory = new USERPortActionFactory( getDeviceInfo() ); }
		return _factory;
	}

	// USER ポート

	@Deprecated
	@Override
	public void set( NetworkPort networkPort )
		throws ETLException
	{
		// The deprecated NetworkPort overload and the USERPort overload both end in
		// setNetwordPort, so their checks, logging and action are identical.
		setNetwordPort( networkPort );
	}

	@Override
	public void set( USERPort userPort )
		throws ETLException
	{
		setNetwordPort( userPort );
	}

	/** 
	 * USER ポートを設定する。
	 * @param networkPort ポートの設定
	 * @throws ETLException エラーが発生した場合。
	 */
	private void setNetwordPort( NetworkPort networkPort )
	    throws ETLException
	{
		MethodName m = new MethodName( getClass(), "setNetwordPort" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			// The argument text comes from string concatenation, which uses toString or the word
			// null. It goes into the start entry of both logs before any check runs.
			String p = "networkPort=" + networkPort;
			l.start( m, p );
			s.start( m, p );
			checkCallingId( 16384 );
			// IPv6 refusal runs after the calling-id check and before the action, so refused input
			// never reaches setUSERPort. If either step throws, the catch blocks log it.
			IPv6Refuser.refuseIPv6( networkPort );
			getFactory().createSetAction().setUSERPort( networkPort );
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
	public void addDst( List<DestinationIPAddress> dstIPAddressList )
		throws ETLException
	{
		MethodName m = new MethodName( getClass(), "addDst" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			String p = "ipAddress=" + dstIPAddressList;
			l.start( m, p );
			s.start( m, p );
			checkCallingId( 16384 );
			// The whole list passes through IPv6Refuser before addUSERDstList sees it, so nothing
			// is added when that step throws.
			IPv6Refuser.refuseIPv6ForDestinationIPAddressList( dstIPAddressList );
			getFactory().createAddDstAction().addUSERDstList( dstIPAddressList );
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
	public void deleteDst( List<DestinationIPAddress> dstIPAddressList )
		throws ETLException
	{
		MethodName m = new MethodName( getClass(), "deleteDst" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			String p = "ipAddress=" + dstIPAddressList;
			l.start( m, p );
			s.start( m, p );
			checkCallingId( 16384 );
			// Removal uses the same refusal step as addDst before deleteUSERDstList runs.
			IPv6Refuser.refuseIPv6ForDestinationIPAddressList( dstIPAddressList );
			getFactory().createDeleteDstAction().deleteUSERDstList( dstIPAddressList );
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
	public USERPort visible()
	    throws ETLException
	{
		MethodName m = new MethodName( getClass(), "visible" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			l.start( m );
			s.start( m );
			// Reads pass 8192 to checkCallingId, unlike the set and destination methods above,
			// which pass 16384.
			checkCallingId( 8192 );
			return getFactory().createVisibleAction().getUSERPort();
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
	public USERPortLegacy visibleLegacy()
	    throws ETLException
	{
		// Going through visible() gives this method the same check and logging. The conversion to
		// USERPortLegacy happens after visible() has closed its bracket, so a failure there is not
		// logged by this class.
		USERPort src = visible();
		return new USERPortLegacy( src );
	}

	@Override
	public List<DestinationIPAddress> visibleDst()
		throws ETLException
	{
		MethodName m = new MethodName( getClass(), "visibleDst" );
		CommandLogManager l = CommandLogManager.getInstance();
		StxsLogManager s = StxsLogManager.getInstance();
		try {
			l.start( m );
			s.start( m );
			checkCallingId( 8192 );
			return getFactory().createVisibleDstAction().getUSERDstList();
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
	public List<DestinationIPAddressLegacy> visibleDstLegacy()
		throws ETLException
	{
		List<DestinationIPAddressLegacy> dst = new ArrayList<DestinationIPAddressLegacy>();
		// visibleDst() runs once. Each entry is wrapped in DestinationIPAddressLegacy in the
		// list's own order, and an empty result gives an empty list.
		for ( DestinationIPAddress i : visibleDst() )
			dst.add( new DestinationIPAddressLegacy( i ) );
		return dst;
	}

}
