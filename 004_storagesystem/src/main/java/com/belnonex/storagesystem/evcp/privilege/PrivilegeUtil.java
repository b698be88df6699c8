/*
 * Finds the privilege IDs the logged-on user holds on a vSphere entity through the vim25 web
 * service port, then may strip some of them. getPrivilegeList fetches the ServiceContent and asks
 * the property collector for the entity's effectiveRole. It then reads the AuthorizationManager's
 * roleList to find the privileges of that role, and finally applies the result of
 * BasicServiceImpl.checkEsfFile to drop a fixed set of Evcp privileges. The two lookup helpers
 * read the vim port from a field, so getPrivilegeList must assign it before calling them.
 * Property-collector faults become an EvcpException with the not-acquired code, other unexpected
 * errors an internal-error EvcpException, and each step logs its start and end.
 */
package com.belnonex.storagesystem.evcp.privilege;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.connection.TrustAllTrustManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.model.VimSessionInfo;
import com.belnonex.storagesystem.evcp.services.BasicServiceImpl;
import com.google.gson.Gson;
import com.vmware.vim25.ArrayOfAuthorizationRole;
import com.vmware.vim25.ArrayOfInt;
import com.vmware.vim25.AuthorizationRole;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.RetrieveOptions;
import com.vmware.vim25.RetrieveResult;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Holds no state beyond the vim port stored by the most recent getPrivilegeList call.
 */
public class PrivilegeUtil
{
	// Name of service instance
	private static final String SERVICE_INSTANCE = "ServiceInstance";

	// Connected vim port
	private VimPortType _vimPort;

	/**
	 * Gets privilege list of specified ManagedObjectReference.
	 * 
	 * @param vimSessionInfo - vim session info of logon
	 * @param currentEntityMor - current entity MOR of specified
	 * @param serverGuid - server GUID (only logged)
	 * @return privilege list of specified
	 * @throws EvcpException
	 */
	public List< String > getPrivilegeList( VimSessionInfo vimSessionInfo, ManagedObjectReference currentEntityMor, String serverGuid )
			throws EvcpException
	{
		MethodName methodName = new MethodName( this.getClass(), "getPrivilegeList" );
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();

		// A null MOR is logged as-is rather than dereferenced, because a null entity is allowed
		// and means the root folder later on.
		String inParam = (null == currentEntityMor ? "currentEntityMor=" + currentEntityMor : "currentEntityMor=" + currentEntityMor.getValue());
		inParam += ", serverGuid=" + serverGuid;

		serviceLog.start( methodName, inParam );

		List< String > privilegeList = new ArrayList< String >();
		try
		{
			// Build entity
			ManagedObjectReference svcInstanceRef = new ManagedObjectReference();
			svcInstanceRef.setType( SERVICE_INSTANCE );
			svcInstanceRef.setValue( SERVICE_INSTANCE );

			// The helpers below use _vimPort, not the session directly, so this assignment must
			// come before getEffectiveRoleId and getPrivilegesByRoleId.
			_vimPort = vimSessionInfo.getVimPort();
			// The ServiceContent supplies the property collector, root folder and authorization
			// manager that both helpers need.
			ServiceContent serviceContent = _vimPort.retrieveServiceContent( svcInstanceRef );

			// Get effective Role ID of specified currentEntityMor
			int roleId = getEffectiveRoleId( currentEntityMor, serviceContent );

			// Get privileges by role ID
			privilegeList = getPrivilegesByRoleId( roleId, serviceContent );

			// Remove privileges based on EsF.
			if ( null != privilegeList && !privilegeList.isEmpty() )
			{
				// The list may be null here when no role was found (roleId 0 or no matching role),
				// so the guard above skips the removal and null is returned to the caller.
				removePrivilegesBasedOnEsf( privilegeList );
			}
		}
		catch ( EvcpException ee )
		{
			// An EvcpException from a helper is rethrown unchanged, so its specific message code
			// is not replaced by the internal-error code of the generic catch below.
			throw ee;
		}
		catch ( Exception e )
		{
			serviceLog.warning( methodName, e );
			EvcpException ee = new EvcpException( e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR );
			ee.setLogMessage( "getPrivilegeList is failed. " );
			throw ee;
		}
		finally
		{
			// Runs on success and failure alike, and may log a null list.
			serviceLog.end( methodName, "privilegeList=" + privilegeList );
		}
		return privilegeList;
	}

	/**
	 * get effective role ID of specified target MOR
	 * 
	 * @param currentEntityMor - target MOR
	 * @param serviceContent - Service Content
	 * @return effective Role ID
	 * @throws EvcpException
	 */
	private int getEffectiveRoleId( ManagedObjectReference currentEntityMor, ServiceContent serviceContent )
			throws EvcpException
	{
		MethodName methodName = new MethodName( this.getClass(), "getEffectiveRoleId" );
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();

		String inParam = (null == currentEntityMor ? "currentEntityMor=" + currentEntityMor : "currentEntityMor=" + currentEntityMor.getValue());
		serviceLog.start( methodName, inParam );

		int retRoleId = 0;
		try
		{
			// Get Root Folder when target MOR is not selected
			if ( null == currentEntityMor )
			{
				// Without an entity the root folder's effective role is used, so
				// getPrivilegeList(session, null, guid) reports privileges at the top of the
				// inventory.
				currentEntityMor = serviceContent.getRootFolder();
			}

			// Get Effective Role through retrievePropertiesEx method

			// Object Spec
			ObjectSpec objectSpec = new ObjectSpec();
			objectSpec.setObj( currentEntityMor );
			objectSpec.setSkip( false );

			// Property Spec
			PropertySpec propertySpec = new PropertySpec();
			propertySpec.setType( currentEntityMor.getType() );
			// With all set to false, only the paths added to the path set are returned, here just
			// effectiveRole.
			propertySpec.setAll( false );
			propertySpec.getPathSet().add( "effectiveRole" );

			// Property Filter Spec
			PropertyFilterSpec filterSpec = new PropertyFilterSpec();
			filterSpec.getObjectSet().add( objectSpec );
			filterSpec.getPropSet().add( propertySpec );

			// Set Property Filter Spec
			List< PropertyFilterSpec > filterSpecList = new ArrayList< PropertyFilterSpec >( 1 );
			filterSpecList.add( filterSpec );

			// Set empty retrieve options
			RetrieveOptions options = new RetrieveOptions();

			RetrieveResult result = null;
			try
			{
				// Get Effective Role
				result = _vimPort.retrievePropertiesEx( serviceContent.getPropertyCollector(), filterSpecList, options );
			}
			catch ( InvalidPropertyFaultMsg e )
			{
				serviceLog.warning( methodName, e );
				EvcpException ee = new EvcpException( e, CommonConstant.MESSAGE_CODE_NOT_ACQUIRED_VC );
				ee.setLogMessage( "Invalid property." );
				throw ee;
			}
			catch ( RuntimeFaultFaultMsg e )
			{
				serviceLog.warning( methodName, e );
				EvcpException ee = new EvcpException( e, CommonConstant.MESSAGE_CODE_NOT_ACQUIRED_VC );
				ee.setLogMessage( "Runtime fault." );
				throw ee;
			}

			// Get return value
			ObjectContent objContents;
			// If the collector returns no object or no property, retRoleId keeps its initial 0,
			// which getPrivilegesByRoleId treats as no role.
			if ( result != null && result.getObjects() != null && !result.getObjects().isEmpty() )
			{
				objContents = result.getObjects().get( 0 );
				List< DynamicProperty > dynamicProps = objContents.getPropSet();
				if ( dynamicProps != null && !dynamicProps.isEmpty() )
				{
					ArrayOfInt effectiveRole = (ArrayOfInt)dynamicProps.get( 0 ).getVal();
					// Only the first ID of the effectiveRole array is used; for an array [5, 7]
					// the method returns 5.
					retRoleId = effectiveRole.getInt().get( 0 );
				}
			}
		}
		catch ( EvcpException ee )
		{
			throw ee;
		}
		catch ( Exception e )
		{
			serviceLog.warning( methodName, e );
			EvcpException ee = new EvcpException( e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR );
			ee.setLogMessage( "getEffectiveRoleId is failed." );
			throw ee;
		}
		finally
		{
			serviceLog.end( methodName, "retRoleId=" + retRoleId );
		}
		return retRoleId;
	}

	/**
	 * get privilege by role ID
	 * 
	 * @param roleId - role ID
	 * @param serviceContent
	 * @return Privilege list
	 * @throws EvcpException
	 */
	private List< String > getPrivilegesByRoleId( int roleId, ServiceContent serviceContent )
			throws EvcpException
	{
		MethodName methodName = new MethodName( this.getClass(), "getPrivilegesByRoleId" );
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();

		serviceLog.start( methodName, "roleId=" + roleId );

		List< String > retPrivilegeList = null;
		try
		{
			// Role 0 returns null straight away without a server call; the finally block still
			// logs the end.
			if ( roleId == 0 )
			{
				return retPrivilegeList;
			}

			// These empty defaults let the loop below run over an empty list and leave the result
			// null when the collector returns nothing.
			ArrayOfAuthorizationRole roleArray = new ArrayOfAuthorizationRole();
			List< AuthorizationRole > roleList = new ArrayList< AuthorizationRole >();

			// Set PropertySpec
			PropertySpec propertySpec = new PropertySpec();
			propertySpec.setType( "AuthorizationManager" );
			propertySpec.setAll( false );
			propertySpec.getPathSet().add( "roleList" );

			// Set ObjectSpec
			ObjectSpec objectSpec = new ObjectSpec();
			objectSpec.setObj( serviceContent.getAuthorizationManager() );
			objectSpec.setSkip( false );

			// Set PropertyFilterSpec
			PropertyFilterSpec filterSpec = new PropertyFilterSpec();
			filterSpec.getObjectSet().add( objectSpec );
			filterSpec.getPropSet().add( propertySpec );

			// Set PropertyFilterSpec list
			List< PropertyFilterSpec > filterSpecList = new ArrayList< PropertyFilterSpec >( 1 );
			filterSpecList.add( filterSpec );

			// Set RetrieveOptions
			RetrieveOptions options = new RetrieveOptions();

			RetrieveResult result = null;
			try
			{
				// Get AuthorizationRole for role list
				result = _vimPort.retrievePropertiesEx( serviceContent.getPropertyCollector(), filterSpecList, options );
			}
			catch ( InvalidPropertyFaultMsg e )
			{
				serviceLog.warning( methodName, e );
				EvcpException ee = new EvcpException( e, CommonConstant.MESSAGE_CODE_NOT_ACQUIRED_VC );
				ee.setLogMessage( "Invalid property." );
				throw ee;
			}
			catch ( RuntimeFaultFaultMsg e )
			{
				serviceLog.warning( methodName, e );
				EvcpException ee = new EvcpException( e, CommonConstant.MESSAGE_CODE_NOT_ACQUIRED_VC );
				ee.setLogMessage( "Runtime fault." );
				throw ee;
			}

			// Get return value
			ObjectContent objContents;
			if ( result != null && result.getObjects() != null && !result.getObjects().isEmpty() )
			{
				objContents = result.getObjects().get( 0 );
				List< DynamicProperty > dynamicProps = objContents.getPropSet();
				if ( dynamicProps != null && !dynamicProps.isEmpty() )
				{
					// The roleList property comes back wrapped as an ArrayOfAuthorizationRole, so
					// it is unwrapped to reach the individual roles.
					roleArray = (ArrayOfAuthorizationRole)dynamicProps.get( 0 ).getVal();
					roleList = roleArray.getAuthorizationRole();
				}
			}

			// Find matching privilege for specified role ID
			for ( AuthorizationRole role : roleList )
			{
				// The first role whose ID equals roleId wins; if none matches, null is returned.
				if ( role.getRoleId() == roleId )
				{
					retPrivilegeList = role.getPrivilege();
					break;
				}
			}
		}
		catch ( EvcpException ee )
		{
			throw ee;
		}
		catch ( Exception e )
		{
			serviceLog.warning( methodName, e );
			EvcpException ee = new EvcpException( e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR );
			ee.setLogMessage( "getPrivilegesByRoleId is failed." );
			throw ee;
		}
		finally
		{
			serviceLog.end( methodName );
		}

		return retPrivilegeList;
	}

	/**
	 * remove privileges based on EsF configuration
	 * 
	 * @param privilegeList
	 */
	private void removePrivilegesBasedOnEsf( List< String > privilegeList )
	{
		MethodName methodName = new MethodName( this.getClass(), "removePrivilegesBasedOnEsf" );
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();

		String inParam = "privilegeList=" + privilegeList;
		serviceLog.start( methodName, inParam );

		// Set privileges which should be removed
		List< String > removePrivilegeList = new ArrayList< String >();
		// These seven Evcp privilege IDs are the ones dropped by removeAll below; IDs not present
		// in the caller's list are simply ignored.
		removePrivilegeList.add( "Evcp.Provisioning.ModifyNFSHost" );
		removePrivilegeList.add( "Evcp.Provisioning.Resize" );
		removePrivilegeList.add( "Evcp.BackupAndRestore.ScheduleBackup" );
		removePrivilegeList.add( "Evcp.BackupAndRestore.EnableDisableSchedule" );
		removePrivilegeList.add( "Evcp.BackupAndRestore.BackupNow" );
		removePrivilegeList.add( "Evcp.BackupAndRestore.RestoreVM" );
		removePrivilegeList.add( "Evcp.BackupAndRestore.RestoreSingleItem" );

		// Get EsF information
		try
		{
			BasicServiceImpl service = new BasicServiceImpl();
			// The check result is a JSON-encoded string, so Gson decodes it to the plain value
			// before the comparisons below.
			String message = service.checkEsfFile();
			Gson gson = new Gson();
			message = gson.fromJson( message, String.class );

			// A decoded "true" removes the listed privileges; a non-empty value other than "true"
			// is thrown as an EvcpException so the catch below handles it like a checkEsfFile
			// failure.
			if ( message.equals( "true" ) )
			{
				// remove privileges
				privilegeList.removeAll( removePrivilegeList );
			}
			else if ( !message.equals( "" ) )
			{
				// any other non-empty result is an error message
				throw new EvcpException( message );
			}
		}
		catch ( EvcpException ee )
		{
			// remove privileges
			privilegeList.removeAll( removePrivilegeList );

			// The error is only logged, not rethrown, so the caller still receives the list with
			// the Evcp privileges already removed.
			serviceLog.warning( methodName, ee, ee.getLogMessage() );
		}
		finally
		{
			serviceLog.end( methodName, "privilegeList=" + privilegeList );
		}
	}

	/**
	 * trustAll Https Certificates
	 * 
	 * @throws EvcpException
	 */
	private static void trustAllHttpsCertificates()
			throws EvcpException
	{
		// A static method has no this, so the class is named by a string for logging.
		MethodName methodName = new MethodName( "PrivilegeUtil", "trustAllHttpsCertificates" );
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();

		serviceLog.start( methodName );

		try
		{
			// Create a trust manager that does not validate certificate chains
			TrustManager[] trustAllCerts = new TrustManager[1];
			TrustManager tm = new TrustAllTrustManager();
			trustAllCerts[0] = tm;

			// Install the all-trusting trust manager
			SSLContext sc = null;
			try
			{
				sc = SSLContext.getInstance( "TLS" );
			}
			catch ( NoSuchAlgorithmException e )
			{
				serviceLog.warning( methodName, e );
				EvcpException ee = new EvcpException( e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR );
				ee.setLogMessage( "get SSLContext is failed." );
				throw ee;
			}
			try
			{
				sc.init( null, trustAllCerts, null );
			}
			catch ( KeyManagementException e )
			{
				serviceLog.warning( methodName, e );
				EvcpException ee = new EvcpException( e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR );
				ee.setLogMessage( "init SSLContext is failed." );
				throw ee;
			}
			SSLSessionContext sslsc = sc.getServerSessionContext();
			// Per JSSE, a timeout of 0 means cached server sessions do not expire by time.
			sslsc.setSessionTimeout( 0 );
			// Sets the default socket factory for every HttpsURLConnection created afterwards in
			// this JVM, not only for connections made by this class.
			HttpsURLConnection.setDefaultSSLSocketFactory( sc.getSocketFactory() );
		}
		catch ( Exception e )
		{
			serviceLog.warning( methodName, e );
			EvcpException ee = new EvcpException( e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR );
			ee.setLogMessage( "trustAllHttpsCertificates is failed." );
			throw ee;
		}
		finally
		{
			serviceLog.end( methodName );
		}
	}
}
