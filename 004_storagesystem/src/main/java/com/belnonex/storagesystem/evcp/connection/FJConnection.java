/*
 * Keeps one logged-in vim25 SOAP session per server IP address in a static synchronized map. Each
 * session can carry a background monitor that tracks whether the server is reachable.
 * initFJConnection reads the server file and tries to connect to each listed server. getConnection
 * reuses the cached connection when its monitor reports CONNECTED; otherwise it builds a new one
 * through setLogin, enableConnectionMonitor and connect, swaps it into the map and stops the old
 * monitor. The monitor thread checks once a second, first with a timed API call and then with
 * network probes, and writes a status that methods() consults before it returns the VimPortType.
 */
package com.belnonex.storagesystem.evcp.connection;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.fileio.ServerFile;
import com.belnonex.storagesystem.evcp.log.ConnectionLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.utils.CachedVimPortType;
import com.vmware.vim25.InvalidLocaleFaultMsg;
import com.vmware.vim25.InvalidLoginFaultMsg;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.UserSession;
import com.vmware.vim25.VimPortType;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.BindingProvider;

import org.springframework.util.StringUtils;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Instances are built only through the builder or the public constructors, and hold a service
 * content that was fetched once and an optional monitor created at construction time.
 */
public final class FJConnection {
    /**
     * Its type and value are both set to ServiceInstance in the constructor; every currentTime and
     * retrieveServiceContent call targets it.
     */
    private final ManagedObjectReference serviceInstanceMoref = new ManagedObjectReference();
    private static final String SVC_INST_NAME = "ServiceInstance";
    private static final String FAILED_TO_GET_SM_IN_CONSTRUCTOR = "Failed to retrieve session manager from serviceContext in the constructor.";
    private final VimPortType vimPort;
    private final ServiceContent serviceContent;
    private final ConnectionMonitor connectionMonitor;
    /**
     * Bounds each wait in checkConnectionStatus. A status written without notifyAll, such as
     * CONNECTED from the first-stage check, is therefore still seen within one second.
     */
    private final int CONNECTION_MONITOR_WAIT_TIMEOUT = 1000;
    
    // vCenter Connection instances keyed by IP address.
    private static final Map<String, FJConnection> connectionMap = Collections.synchronizedMap(new HashMap<String, FJConnection>());
    /**
     * The 10 s limit is the join time for each API ping. The 30 s limit applies separately to the
     * socket connect and to the isReachable probe in ping().
     */
    private static final int apiTimeoutMilliseconds = 10000;
    private static final int networkTimeoutMilliseconds = 30000;
    
    /**
     * Save the connection instance.
     * @param ipaddr
     * @param connection
     * @return the connection saved before for that address, or null
     */
    private static synchronized FJConnection putConnection(String ipaddr, FJConnection connection){
        // Returns the previous entry, so getConnection can stop the monitor of the connection it
        // replaces.
        return connectionMap.put(ipaddr, connection);
    }
    
    /**
     * Remove all connection instance.
     */
    private static synchronized void clearConnection(){
        // Only drops entries. Logout happens in shutdownConnections, which calls disconnect before
        // it calls this.
        connectionMap.clear();
    }
    
    /**
     * FJConnection shutdown process.
     */
    public static synchronized void shutdownConnections(){

        for (FJConnection connection : connectionMap.values()) {
            try {
                if (connection != null) {
                    // disconnect logs out through methods() and, in its finally block, sets the
                    // monitor to SHUTDOWN.
                    connection.disconnect();
                    if (connection.connectionMonitor != null && connection.connectionMonitor.thread != null) {
                        if (connection.connectionMonitor.thread.isAlive()) {
                            // The interrupt cuts short the monitor's current sleep or join, so its
                            // loop can see SHUTDOWN sooner than the one-second interval.
                            connection.connectionMonitor.thread.interrupt();
                        }
                    }
                }
            } catch (RuntimeFaultFaultMsg e) {
                // A failure on one connection is printed, and the loop goes on with the remaining
                // entries.
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        clearConnection();
    }
    
    /**
     * Initialize the connection instance.
     */
    public static void initFJConnection(){
        MethodName methodName = new MethodName("FJConnection", "initFJConnection");
        ConnectionLogManager connectionLog = ConnectionLogManager.getInstance();
        connectionLog.start(methodName);
        // The map is emptied first, so if reading the server file fails, initialization ends with
        // no connections at all.
        clearConnection();
        List<ServerInformation> serverList = null;
        try{
            serverList = ServerFile.readServerFile();
        }catch(Exception e){
            // When failed read server file.
            connectionLog.end(methodName);
            return;
        }
        // Connection create
        for(ServerInformation server : serverList){
            FJConnection connection = null;
            try {
                // Each server is tried on its own. A failure is logged in the catch, and that IP
                // gets no map entry; a later getConnection tries again.
                connection = createConnection(server);
                // vCenter GUID setting.
                if (!StringUtils.hasText(server.getVcGuid())) {
                    connectionLog.info(methodName, "No vcGuid, try to get and update.");
                    // Fills a missing GUID with the instance UUID from the about info and writes
                    // it back to the server file.
                    server.setVcGuid(connection.serviceContent.getAbout().getInstanceUuid());
                    // vCenter Server server management file update.
                    ServerFile.updateServerInfo(server);
                }
                // Instance keep.
                putConnection(server.getIpAddress(), connection);
            } catch (Exception e) {
                // Failed to create the connection.
                connectionLog.warning(methodName, e, server);
            }
        }
        connectionLog.end(methodName, serverList);
    }

    /**
     * Get connection instance.
     * @return FJConnection
     * @throws EvcpException 
     */
    public static FJConnection getConnection(String ipaddr) throws EvcpException{
        MethodName methodName = new MethodName("FJConnection", "getConnection");
        ConnectionLogManager connectionLog = ConnectionLogManager.getInstance();
        String parameters = "IPAddress=" + ipaddr;
        connectionLog.start(methodName, parameters);
        ServerInformation server = null;
        try{
            // When the specified vCenter Server is not registered.
            server = registrationCheck(ipaddr);

            // Connection check.
            if(checkConnection(server.getIpAddress())){
                // Return connection instance.
                return connectionMap.get(server.getIpAddress());
            }

            // Connection creating/recreating
            FJConnection connection = createConnection(server);
            // The new connection replaces the old one under the same key. The old monitor is then
            // told to stop, and its thread leaves its loop after the current pass.
            FJConnection oldConnection = putConnection(server.getIpAddress(), connection);
            if (null != oldConnection) {
                oldConnection.shutdownMonitoring();
            }

            // Result check.
            if(!checkConnection(server.getIpAddress())){
                // Failed to create connection. 
                connectionLog.warning(methodName, parameters + ":" + server.getIpAddress());
                EvcpException ee = new EvcpException(5402);
                String logMsg = "Internal error of vCenter Server." + ipaddr;
                ee.setLogMessage(logMsg);
                throw ee;
            }
            // Return connection instance.
            return connectionMap.get(server.getIpAddress());
        }catch(EvcpException ee){
            // Only EvcpException is logged and rethrown here; any other exception passes through,
            // and the finally still logs the end.
            connectionLog.warning(methodName, ee);
            throw ee;
        }finally {
            if (null != server) {
                connectionLog.end(methodName, parameters + ":" + server.getIpAddress());
            }else{
                connectionLog.end(methodName, parameters);
            }
        }
    }
    
    /**
     * Connection check.
     * @param ipaddr
     * @return boolean True:Success、False:Failed
     */
    private static boolean checkConnection(String ipaddr){
        MethodName methodName = new MethodName("FJConnection", "checkConnection");
        ConnectionLogManager connectLog = ConnectionLogManager.getInstance();
        connectLog.start(methodName, ipaddr);
        FJConnection connection = connectionMap.get(ipaddr);
        if(null != connection){
            if(null != connection.connectionMonitor){
                ConnectionMonitor cm = connection.connectionMonitor;
                // Polls every 100 ms while the status is neither CONNECTED nor DISCONNECTED.
                // roopCount runs from 0 to 300 inclusive, giving 301 sleeps, or about 30.1 s,
                // before giving up.
                long sleepTime = 100;
                int timeOutCount = 300;
                int roopCount = 0;
                while(!ConnectionStatus.CONNECTED.equals(cm.connectionStatus) && !ConnectionStatus.DISCONNECTED.equals(cm.connectionStatus)){
                    if(roopCount <= (timeOutCount)){
                        try{
                            Thread.sleep(sleepTime);
                            roopCount++;
                            continue;
                        }catch(InterruptedException ie){
                            // An interrupt is logged, and the pass repeats without adding to the
                            // count.
                            connectLog.info(methodName, "catch InterruptedException");
                        }                   
                    }else{
                        break;
                    }
                }
                // Only when the status is "CONNECTED", it is judged for normal.
                // In the case of others, it judges as abnormal.
                if(ConnectionStatus.CONNECTED.equals(cm.connectionStatus)){
                    connectLog.end(methodName);
                    return true;
                }
            }
        }
        connectLog.end(methodName);
        return false;
    }
    
    /**
     * vCenter Server registration check.
     * @param ipaddr
     * @throws EvcpException
     */
    private static ServerInformation registrationCheck(String ipaddr) throws EvcpException{
        MethodName methodName = new MethodName("FJConnection", "registrationCheck");
        ConnectionLogManager connectionLog = ConnectionLogManager.getInstance();
        String parameters = "IPAddress=" + ipaddr;
        ServerInformation server = null;
        try{
            UtilityAction ua = UtilityAction.getInstance();
            // A null account means the address is not registered, which is reported as 5402.
            server = ua.getvCenterServerAccount(ipaddr);
            if(null  == server){
                // Not registered. 
                connectionLog.warning(methodName, parameters);
                String logMsg = "This vCenter Server is not registerd Plug-in.";
                EvcpException ee = new EvcpException(5402);
                ee.setLogMessage(logMsg);
                throw ee;
            }
            return server;
        }catch(EvcpException ee){
            // Rethrown as is, so the generic handler below does not rewrap it as a transport
            // error.
            throw ee;
        }catch(Exception e){
            // Other than above.
            connectionLog.warning(methodName, e, ipaddr);
            // Any other lookup failure becomes a transport-error EvcpException.
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_SERVER_TRANSPORT_ERROR);
            String logMsg = "An unforeseen error." + ipaddr;
            ee.setLogMessage(logMsg);
            throw ee;
        }
    }
    /**
     * vCenter Server connection creating.
     * @return FJConnection
     * @throws EvcpException
     */
    private static FJConnection createConnection(ServerInformation server) throws EvcpException{
        MethodName methodName = new MethodName("FJConnection", "createConnection");
        ConnectionLogManager connectionLog = ConnectionLogManager.getInstance();
        connectionLog.start(methodName, server);
        // Has no explicit port, so ConnectionMonitorOptions falls back to 443 for the monitor's
        // socket probe.
        String url = "https://" + server.getIpAddress() + "/sdk";
        try{
            // vCenter Connect.
            // Monitor connect.
            FJConnection connection = setLogin(url, server.getAccount(), server.getPassword())
                    .enableConnectionMonitor(apiTimeoutMilliseconds, networkTimeoutMilliseconds)
                    .connect();
            return connection;
        }catch(RuntimeFaultFaultMsg fe){
            connectionLog.warning(methodName, fe);
            // The login-related SOAP faults and an unknown host map to 5402, URL and TLS setup
            // failures to the access-host code, and anything else to the internal-error code.
            EvcpException ee = new EvcpException(5402);
            String logMsg = "Internal error of vCenter Server." + server.getIpAddress();
            ee.setLogMessage(logMsg);
            throw ee;
        }catch(InvalidLocaleFaultMsg il){
            EvcpException ee = new EvcpException(5402);
            String logMsg = "The locale setting is invalid." + server.getIpAddress();
            ee.setLogMessage(logMsg);
            throw ee;
        }catch(InvalidLoginFaultMsg il2){
            connectionLog.warning(methodName, il2);
            EvcpException ee = new EvcpException(5402);
            String logMsg = "The credential information is invalid." + server.getIpAddress();
            ee.setLogMessage(logMsg);
            throw ee;
        }catch(UnknownHostException uhe){
            connectionLog.warning(methodName, uhe);
            EvcpException ee = new EvcpException(5402);
            String logMsg = "Cannot found the host ipaddress." + server.getIpAddress();
            ee.setLogMessage(logMsg);
            throw ee;
        }catch(MalformedURLException mue){
            connectionLog.warning(methodName, mue);
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_ACCESS_HOST_ERROR);
            String logMsg = "The URL Format is invalid." + server.getIpAddress();
            ee.setLogMessage(logMsg);
            throw ee;
        }catch(KeyManagementException ke){
            connectionLog.warning(methodName, ke);
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_ACCESS_HOST_ERROR);
            String logMsg = "The key management is invalid." + server.getIpAddress();
            ee.setLogMessage(logMsg);
            throw ee;
        }catch(NoSuchAlgorithmException ne){
            connectionLog.warning(methodName, ne);
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_ACCESS_HOST_ERROR);
            String logMsg = "The request of encryption algorithm cannot use on this runtime." + server.getIpAddress();
            ee.setLogMessage(logMsg);
            throw ee;
        }catch(Exception e){
            connectionLog.warning(methodName, e, server);
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            String logMsg = "An unforeseen error." + server.getIpAddress();
            ee.setLogMessage(logMsg);
            throw ee;
        }finally {
            connectionLog.end(methodName);
        }
    }
	
	/**
	 * The monitor itself writes INITIALIZING, STARTING, STANDBY_ACK, CONNECTED, INVESTIGATING,
	 * DISCONNECTED and SHUTDOWN. Other values, such as STANDBY, arrive only through
	 * setConnectionStatus.
	 */
	public enum ConnectionStatus
	{
		NO_INFO_AVAILABLE_NO_CONNECTION_MONITOR_IN_USE,
		SHUTDOWN,
		INITIALIZING,
		STARTING,
		STANDBY,
		STANDBY_ACK,
		CONTINUE,
		DISCONNECTED,
		INVESTIGATING,
		CONNECTED;
	}
	
	/**
	 * Gates the stdout log helpers below and is off unless setLogging(true) is called.
	 */
	private static boolean logging = false;
	
	public static final boolean isLogging() { return logging; }
	public static final void setLogging( final boolean n ) { logging = n; }
	
	private static final String timestamp() { return new java.util.Date().toString(); }
	private static final String threadid() { Thread t = Thread.currentThread(); return t.getName() + "@" + t.getId(); }
	/**
	 * Static synchronized, like log. A prefix and its message are printed under the same class
	 * lock, so lines from different threads do not interleave. This lock is also held by
	 * putConnection, clearConnection and shutdownConnections.
	 */
	private static final synchronized void header()
	{
		System.out.print( FJConnection.class.getSimpleName() );
		System.out.print( ": " );
		System.out.print( timestamp() );
		System.out.print( ": " );
		System.out.print( threadid() );
		System.out.print( ": " );
	}
	private static final synchronized void log()
	{
		if ( ! logging ) return;
		
		header();
		System.out.println();
	}
	private static final synchronized void log( final Object o )
	{
		if ( ! logging ) return;
		
		header();
		System.out.println( o );
	}
	

	/**
	 * Goes through methods(), so it waits or throws according to the monitor status, unlike the
	 * monitor's own ping.
	 */
	public XMLGregorianCalendar getCurrentTime()
		throws RuntimeFaultFaultMsg
	{
		return methods().currentTime( getServiceInstance() );
	}
	
	/**
	 * Has no effect without a monitor. The write takes no lock and sends no notification. Writing
	 * STANDBY makes the monitor's next check enter its standby loop; any value other than STANDBY
	 * or STANDBY_ACK releases it.
	 */
	public void setConnectionStatus( final ConnectionStatus newStatus )
	{
		if ( connectionMonitor == null ) {
			return;
		}
		connectionMonitor.connectionStatus = newStatus;
	}

	/*
	 * Timestamp of the monitor's latest status check; lets callers order events.
	 */
	public long getConnectionMonitorTimestamp() {
		// Returns 0 when there is no monitor. The monitor refreshes the value at the start of each
		// check and on each standby pass.
		if ( connectionMonitor == null ) return 0;
		return connectionMonitor.currentTimestamp;
	}
	
	/**
	 * Only CONNECTED counts, so SHUTDOWN or any transitional state gives false.
	 */
	public boolean isConnectionStatusNominal()
	{
		if ( connectionMonitor == null ) {
			return true;  // Default may be nominal. User, the caller, did not specify monitor.
		}
		
		return ( connectionMonitor.connectionStatus == ConnectionStatus.CONNECTED );
	}
	
	public boolean isUsingConnectionMonitor()
	{
		return connectionMonitor != null;
	}

	/**
	 * Only sets the status to SHUTDOWN. The thread exits after finishing its current check and
	 * sleep.
	 */
	public void shutdownMonitoring()
	{
		if ( connectionMonitor != null ) connectionMonitor.shutdown();
	}
	
	public ConnectionStatus getConnectionStatus()
	{
		if ( connectionMonitor == null ) {
			return ConnectionStatus.NO_INFO_AVAILABLE_NO_CONNECTION_MONITOR_IN_USE;
		}
		
		return connectionMonitor.connectionStatus;
	}
	
	private void throwVcenterOffline()
	{
		// The status name becomes the message. Any reason recorded by the monitor's second stage
		// is attached as the cause.
		final String msg = connectionMonitor.connectionStatus.toString();
		if ( connectionMonitor.reason != null )  throw new FJVcenterServerIsOfflineException( msg, connectionMonitor.reason );
		throw new FJVcenterServerIsOfflineException( msg );
	}
	
	private void checkConnectionStatus()
	{
		if ( connectionMonitor == null ) return;
		
		/* The monitoring thread that changes connection status will assure "valid" status has "listened" to changes.
		 * For a reliable connection, the current thread must:
		 * 1. Check for current "OK status
		 * 2. Check for VCENTER_OFFLINE
		 * 3. Wait for external events generated by the monitoring thread that changes status.
		 */
		if ( connectionMonitor.connectionStatus == ConnectionStatus.CONNECTED || connectionMonitor.connectionStatus == ConnectionStatus.SHUTDOWN ) {
			// 1st: Done.
		}
		else if ( connectionMonitor.connectionStatus == ConnectionStatus.DISCONNECTED ) {
			// 2nd: Done.
			throwVcenterOffline();
		}
		else {
			// 3rd: Wait for external events to change to "OK" or "OFFLINE".
			synchronized (connectionMonitor) {
				// Holding the monitor's lock, each pass re-reads the status. SHUTDOWN ends the
				// wait as well as CONNECTED, so a stopped monitor never blocks callers.
				while ( connectionMonitor.connectionStatus != ConnectionStatus.CONNECTED && connectionMonitor.connectionStatus != ConnectionStatus.SHUTDOWN ) {
					// Checked on each pass, so a DISCONNECTED verdict reached during the wait is
					// thrown at once.
					if ( connectionMonitor.connectionStatus == ConnectionStatus.DISCONNECTED ) throwVcenterOffline();
					// wait releases the lock, so the monitor thread can enter its synchronized
					// second stage and call notifyAll.
					try { connectionMonitor.wait( CONNECTION_MONITOR_WAIT_TIMEOUT ); }
					catch ( InterruptedException e ) {
						/* Ignore; the status is checked again on the next loop pass.
						 */
					}
				}
			}
		}
	}
	
	/**
	 * It is an inner class, so the pingers can reach the outer vimPort and getServiceInstance, and
	 * callers can synchronize on the monitor object.
	 */
	final class ConnectionMonitor implements Runnable {
		
		// ~~~~~~~~~~~~~~~~~~~~~~~
		// Utility Threads
		// ~~~~~~~~~~~~~~~~~~~~~~~
		
		class DaemonThread extends Thread {
			DaemonThread() {
				// Daemon threads do not keep the JVM alive at exit.
				this.setDaemon( true );
			}
			DaemonThread( final Runnable r ) {
				super( r );
				this.setDaemon( true );
			}
		}
		
		/**
		 * Runs one check on its own thread, so the caller can bound it with join. Once lock is
		 * set, a late result from run is dropped and does not change success or reason.
		 */
		abstract class StatusChecker extends DaemonThread {
			private volatile boolean lock = false;
			private volatile boolean success = false;
			private volatile Throwable reason = null;
			private final long joinMilliseconds;
			
			StatusChecker( final long joinMilliseconds ) { super(); this.joinMilliseconds = joinMilliseconds; }
			
			abstract boolean performStatusCheck() throws Exception;
			
			public void run() {
				try {
					final boolean tmp = performStatusCheck();
					if ( ! lock ) success = tmp;
				}
				catch ( Throwable e ) {
					if ( ! lock ) reason = e;
				}
			}
			
			/**
			 * A Thread can be started only once, so each check needs a fresh instance. That is why
			 * a second APIPinger is built for the second stage.
			 */
			final boolean check( final long millis )
				throws InterruptedException
			{
				start();
				try { join( millis ); }
				catch ( InterruptedException e ) {
					// On interrupt the result is forced to false and the exception is passed on to
					// checkVcenterServerStatus.
					lock = true;
					success = false;
					throw e;
				}
				lock = true;
				// For example, if the API call takes 12 s against a 10 s join, this returns false
				// with reason still null, which the caller reads as a timeout.
				return success;
			}
			
			final boolean check()
				throws InterruptedException
			{
				return check( joinMilliseconds );
			}
			
			final boolean isSuccess() { return success; }
			final Throwable getReason() { return reason; }
		}
		
		class APIPinger extends StatusChecker {
			/**
			 * Uses the monitor's own API timeout field from the options, not the outer static
			 * constant.
			 */
			APIPinger() { super( ConnectionMonitor.this.apiTimeoutMilliseconds ); }
			
			public boolean performStatusCheck()
				throws Exception
			{
				MethodName methodName = new MethodName("FJConnection", "performStatusCheck");
				ConnectionLogManager connectionLog = ConnectionLogManager.getInstance();
				connectionLog.start(methodName);
				
				// Calls vimPort directly. Going through methods() would make the ping wait on the
				// very status it is deciding.
				vimPort.currentTime( getServiceInstance() );
				connectionLog.end(methodName);
				return true;
			}

			@Override
			public String toString() {

				// Used in log lines; reports success, the reason, and the reason's message, or
				// null if there is no reason.
				final boolean success = isSuccess();
				final Throwable reason = getReason();
				final String message = ( reason == null ) ? null : reason.getMessage();
				
				return "APIPinger[" + success + ", " + reason + ", " + message + "]";
			}
		}
		
		// ~~~~~~~~~~~~~~~~~~~~~~~
		// Monitor
		// ~~~~~~~~~~~~~~~~~~~~~~~
		
		private static final int INTERVAL_BETWEEN_CHECKS = 1000;
		
		/**
		 * Volatile because the monitor thread writes it while caller threads read it without the
		 * lock.
		 */
		volatile ConnectionStatus connectionStatus = ConnectionStatus.INITIALIZING;
		/**
		 * Set only by the second stage when it reaches DISCONNECTED, and kept until it is
		 * overwritten.
		 */
		volatile Throwable reason = null;
		/**
		 * Assigned by start(). shutdownConnections reads it to interrupt the thread.
		 */
		private volatile DaemonThread thread;
		private final int intervalBetweenChecksMilliseconds;
		private final int apiTimeoutMilliseconds;
		private final int networkTimeoutMilliseconds;
		private final int port;
		private final InetAddress inetAddress;
		volatile long currentTimestamp = 0;
		
		private ConnectionMonitor( final ConnectionMonitorOptions connectionMonitorOptions ) {
			apiTimeoutMilliseconds = connectionMonitorOptions.apiTimeoutMilliseconds;
			networkTimeoutMilliseconds = connectionMonitorOptions.networkTimeoutMilliseconds;
			// The interval is fixed at 1000 ms, whatever the options say.
			intervalBetweenChecksMilliseconds = INTERVAL_BETWEEN_CHECKS;
			port = connectionMonitorOptions.port;
			inetAddress = connectionMonitorOptions.inetAddress;
		}
		
		void shutdown() { connectionStatus = ConnectionStatus.SHUTDOWN; }
		
		public void run()
		{
			MethodName methodName = new MethodName("FJConnection", "run");
			ConnectionLogManager connectionLog = ConnectionLogManager.getInstance();
			connectionLog.start(methodName);
			
			// STARTING keeps checkConnection polling until the first check gives a verdict.
			connectionStatus = ConnectionStatus.STARTING;
			// Runs one check and then one sleep per pass. A SHUTDOWN written during a pass ends
			// the loop after that pass.
			while ( connectionStatus != ConnectionStatus.SHUTDOWN ) {
				checkVcenterServerStatus();
				sleep();
			}
			
			connectionLog.end(methodName);
		}
		
		private void sleep()
		{
			// An interrupt only ends this sleep; the loop then re-reads the status itself.
			try { Thread.sleep( intervalBetweenChecksMilliseconds ); } catch ( InterruptedException e ) { /* Ignore */ }
		}
		
		/**
		 * Classifies a failure. A TCP connect to the API port that succeeds returns normally. If
		 * it fails, a successful isReachable means the service is down, and a failed one means the
		 * address is unreachable. Either exception makes the caller mark the connection
		 * DISCONNECTED.
		 */
		private void ping()
			throws FJVcenterServerServiceDownException, FJDestinationAddressUnreachableException
		{
			MethodName methodName = new MethodName("FJConnection", "ping");
			ConnectionLogManager connectionLog = ConnectionLogManager.getInstance();
			connectionLog.start(methodName);
			
			final Socket socket = new Socket();
			final InetSocketAddress socketAddress = new InetSocketAddress( inetAddress, port );
			IOException serviceDownReason = null;
			try {
				// The socket is used only as a probe. Success within 30 s counts as the service
				// being up, and the finally closes it.
				socket.connect( socketAddress, networkTimeoutMilliseconds );
				connectionLog.end(methodName);
				return;  // Service is up.
			}
			catch ( SocketTimeoutException e ) {
				connectionLog.warning(methodName, e);
				serviceDownReason = e;
				// Service may be down.
			}
			catch ( java.io.IOException e2 ) {
				connectionLog.warning(methodName, e2);
				serviceDownReason = e2;
				// Other error that is inconclusive.
			}
			finally {
				if ( socket != null ) {
					try { socket.close(); }
					catch ( java.io.IOException ee ) { /* Ignore */ }
				}
			}
			
			final boolean reachable;
			try {
				// The standard library probes with ICMP echo when the process may do so, and
				// otherwise with a TCP echo-port attempt, waiting up to 30 s.
				reachable = inetAddress.isReachable( networkTimeoutMilliseconds );
			}
			catch ( IOException e3 ) {
				connectionLog.warning(methodName, e3);
				connectionLog.end(methodName);
				throw new FJDestinationAddressUnreachableException( inetAddress, e3 );
			}
			if ( reachable ) {
				connectionLog.end(methodName);
				// The host answers, but the API port did not accept a connection. The connect
				// failure is kept as the cause.
				throw new FJVcenterServerServiceDownException( socketAddress, serviceDownReason );
			}
			connectionLog.end(methodName);
			// Neither the port nor the host answered. The service-down exception is nested as the
			// cause.
			throw new FJDestinationAddressUnreachableException( inetAddress, new FJVcenterServerServiceDownException( socketAddress, serviceDownReason ) );
		}
		
		private void checkVcenterServerStatus()
		{
			MethodName methodName = new MethodName("FJConnection", "checkVcenterServerStatus");
			ConnectionLogManager connectionLog = ConnectionLogManager.getInstance();
			connectionLog.start(methodName);
			
			/* Stand-by mode is held until the status leaves STANDBY/STANDBY_ACK.
			 * After that, the API is pinged; on failure the network is probed and the API pinged again.
			 */
			currentTimestamp = System.currentTimeMillis();
			// Standby keeps the monitor's lock for its whole duration. Callers entering or waking
			// in checkConnectionStatus block on that lock until standby ends.
			if ( connectionStatus == ConnectionStatus.STANDBY ) {
				synchronized (this) {
					while ( connectionStatus != ConnectionStatus.SHUTDOWN
						&& ( connectionStatus == ConnectionStatus.STANDBY || connectionStatus == ConnectionStatus.STANDBY_ACK )
					) {
						currentTimestamp = System.currentTimeMillis();
						// Rewriting STANDBY_ACK each second lets whoever set STANDBY see that the
						// monitor is holding. The loop ends only when some other status, or
						// SHUTDOWN, is written.
						connectionStatus = ConnectionStatus.STANDBY_ACK;
						sleep();
					}
					
					// Wakes waiting callers. A DISCONNECTED written during standby is kept for
					// this pass, with no API check.
					notifyAll();
					if ( connectionStatus == ConnectionStatus.DISCONNECTED ) {
						connectionLog.end(methodName);
						return;
					}
				}
			}
			
			/*
			 * Monitoring has been shut down; nothing to check.
			 */
			if ( connectionStatus == ConnectionStatus.SHUTDOWN ) {
				connectionLog.end(methodName);
				return;
			}
			
			/* 1st Stage
			 */
			boolean apiTookTooLong = false;
			final APIPinger apiPinger = new APIPinger();
			try {
				// API check is to assure low-level API methods are functioning.
				if ( apiPinger.check() ) {
					log( "CHECK.1: " + "---: " + new Date().toString() + ": " + apiPinger );
					connectionStatus = ConnectionStatus.CONNECTED;
					connectionLog.end(methodName);
					return;
				}
				else {
					log( "CHECK.1: " + "BAD: " + new Date().toString() + ": " + apiPinger );
					// performStatusCheck only ever returns true, so a false result with no reason
					// means the call did not finish in time. A non-null reason means the API
					// threw, which skips the network probe and falls through to DISCONNECTED
					// below.
					apiTookTooLong = apiPinger.getReason() == null;
				}
			}
			catch ( InterruptedException e ) {
				connectionLog.warning(methodName, e);
				// An interrupted join is handled like a timeout and goes on to the network probe.
				apiTookTooLong = true;
			}
			
			if ( apiTookTooLong ) {
				synchronized (this) {
					/* DO NOT EXIT 2ND STAGE UNTIL finally SUCCEEDS
					 * 1. We must make a decision and broadcast the decision before exit.
					 * 2. Callers wait on the monitor for a status change in order to determine connection fail.
					 */
					connectionStatus = ConnectionStatus.INVESTIGATING;
					
					/* 2nd Stage
					 */
					try {
						try {
							ping();
						}
						catch ( IOException e ) {
							connectionLog.warning(methodName, e);
							reason = e;
							connectionStatus = ConnectionStatus.DISCONNECTED;
							connectionLog.end(methodName);
							return;
						}
						
						// A new pinger is needed because the first one's thread has already been
						// started and cannot run again.
						final APIPinger apiPinger2 = new APIPinger();
						try {
							if ( apiPinger2.check() ) {
								connectionLog.info(methodName, "CHECK.2: " + "---: " + new Date().toString() + ": " + apiPinger2 );
								connectionStatus = ConnectionStatus.CONNECTED;
								connectionLog.end(methodName);
								return;
							}
							else {
								connectionLog.warning(methodName, "CHECK.2: " + "BAD: " + new Date().toString() + ": " + apiPinger2 );
							}
						}
						catch ( InterruptedException e ) {
							connectionLog.warning(methodName, "CHECK.3: " + "BAD: " + new Date().toString() + ": " + apiPinger2 );
							reason = e;
							connectionStatus = ConnectionStatus.DISCONNECTED;
							connectionLog.end(methodName);
							return;
						}
						// Here the reason is null if the second API ping also timed out, or it is
						// the exception the API threw.
						reason = apiPinger2.getReason();
						connectionStatus = ConnectionStatus.DISCONNECTED;
						connectionLog.end(methodName);
						return;
					}
					finally { notifyAll(); }  // 2nd Stage
				}
			}
			
			// Reached only when the first ping threw. Status becomes DISCONNECTED at once, without
			// updating reason and without notifyAll.
			connectionLog.warning(methodName, "CHECK.4: " + "BAD: " + new Date().toString() + ": " + apiPinger );
			connectionStatus = ConnectionStatus.DISCONNECTED;
			connectionLog.end(methodName);
			return;
			
		}
		
		public void start()
		{
			// A new daemon thread is made on each call; the builder calls this once, after login.
			thread = new DaemonThread( this );
			thread.start();
		}
		
	}
	
	// ~~~~~~~~~~~~~~~~~~~~~~~
	// Connection
	// ~~~~~~~~~~~~~~~~~~~~~~~
	
	private static final class ConnectionMonitorOptions {
		final int apiTimeoutMilliseconds;
		final int networkTimeoutMilliseconds;
		final int port;
		final InetAddress inetAddress;
		public ConnectionMonitorOptions(
			final FJConnectionBuilder connectionBuilder,
			final int apiTimeoutMilliseconds,
			final int networkTimeoutMilliseconds
		) throws MalformedURLException, UnknownHostException
		{
			// Parsing here lets a bad URL fail before any login attempt.
			final URL url = new URL( connectionBuilder.url );
			// Check up front if host address is available.
			this.apiTimeoutMilliseconds = apiTimeoutMilliseconds;
			this.networkTimeoutMilliseconds = networkTimeoutMilliseconds;
			// The host is resolved once, up front. An unknown host aborts the build with
			// UnknownHostException, and every later probe reuses this address.
			inetAddress = InetAddress.getByName( url.getHost() );
			int port = url.getPort();
			if ( port < 0 ) {
				final String protocol = url.getProtocol().toLowerCase();
				if ( protocol.equals( "http" ) ) {
					this.port = 80;
				}
				else if ( protocol.equals( "https" ) ) {
					this.port = 443;
				}
				else {
					// Any scheme other than http or https is rejected.
					throw new MalformedURLException( "Only http and https are supported." );
				}
			}
			else {
				this.port = port;
			}
		}  // ConnectionMonitorOptions()
	}  // ConnectionMonitorOptions
	
	/**
	 * Collects settings; only connect() creates the connection and starts its monitor.
	 */
	public static final class FJConnectionBuilder {
		private final String url;
		private final String username;
		private final String password;
		/**
		 * Entries are merged into the JAX-WS request context after the endpoint is set, so they
		 * can override it.
		 */
		private final Map<String, Object> extraContext = new HashMap<String, Object>();
		/**
		 * Stays null unless enableConnectionMonitor is called, and then the connection has no
		 * monitor.
		 */
		private ConnectionMonitorOptions connectionMonitorOptions = null;
		FJConnectionBuilder( final String url, final String username, final String password )
		{
			this.url = url;
			this.username = username;
			this.password = password;
		}
		public FJConnection connect()
			throws RuntimeFaultFaultMsg, InvalidLocaleFaultMsg, InvalidLoginFaultMsg, Exception
		{
			final FJConnection connection = new FJConnection( url, username, password, extraContext, connectionMonitorOptions );
			// The monitor thread starts only after the constructor's login succeeded, so a failed
			// login leaves no thread behind.
			if ( connection.connectionMonitor != null ) connection.connectionMonitor.start();
			
			return connection;
		}
		public FJConnectionBuilder enableConnectionMonitor( final int apiTimeoutMilliseconds, final int networkTimeoutMilliseconds )
			throws MalformedURLException, UnknownHostException
		{
			this.connectionMonitorOptions = new ConnectionMonitorOptions( this, apiTimeoutMilliseconds, networkTimeoutMilliseconds );
			return this;
		}
		public FJConnectionBuilder setConnectTimeout( final int milliseconds )
		{
			// The timeout is stored under the JDK-internal JAX-WS connect-timeout property and
			// applied when the constructor merges extraContext.
			extraContext.put( "com.sun.xml.internal.ws.connect.timeout", milliseconds );
			return this;
		}
		public FJConnectionBuilder setRequestTimeout( final int milliseconds )
		{
			// Applied the same way, under the internal request-timeout property.
			extraContext.put( "com.sun.xml.internal.ws.request.timeout", milliseconds );
			return this;
		}
	}  // FJConnectionBuilder
	
	public static FJConnectionBuilder setLogin( final String url, final String username, final String password )
	{
		return new FJConnectionBuilder( url, username, password );
	}
	
	/**
	 * Order matters: the endpoint is set before retrieveServiceContent, and the service content is
	 * fetched before login, because login needs its session manager reference.
	 */
	private FJConnection(final String url, final String username, final String password, final Map<String, Object> extraContext, final ConnectionMonitorOptions connectionMonitorOptions)
		throws RuntimeFaultFaultMsg, InvalidLocaleFaultMsg, InvalidLoginFaultMsg, Exception
	{
		// initialize service content object
		serviceInstanceMoref.setType(SVC_INST_NAME);
		serviceInstanceMoref.setValue(SVC_INST_NAME);
		
		/* The vimPort handle is cached and shared. See CachedVimPortType.
		 */
		vimPort = CachedVimPortType.getVimPortType();
		
		TrustAllTrustManager trustall = new TrustAllTrustManager();
		trustall.trustAllHttpsCertificates();
		
		// Set endpoint address
		final BindingProvider bp = (BindingProvider) vimPort;
		final Map<String, Object> context = bp.getRequestContext();
		context.put(javax.xml.ws.BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
		// Keeps the HTTP session cookie, so calls after login run in the logged-in session.
		context.put(BindingProvider.SESSION_MAINTAIN_PROPERTY, true);
		if ( extraContext != null ) context.putAll( extraContext );

		// retrieve service contents
		serviceContent = vimPort.retrieveServiceContent(serviceInstanceMoref);
		
		// login

		ManagedObjectReference moref = serviceContent.getSessionManager();
		if (moref != null) {
			// A null locale leaves the session locale to the server.
			vimPort.login(moref, username, password, null);
		} else {
			throw new FJSessionManagerUnavailableException( FAILED_TO_GET_SM_IN_CONSTRUCTOR );
		}
		
		if ( connectionMonitorOptions == null ) {
			connectionMonitor = null;
		}
		else {
			// Created here but not started. FJConnectionBuilder.connect starts it.
			connectionMonitor = new ConnectionMonitor( connectionMonitorOptions );
		}

	}  // FJConnection()
	
	/**
	 * Builds a connection without a monitor. methods() then never waits, and
	 * isConnectionStatusNominal always reports true.
	 */
	public FJConnection(final String url, final String username, final String password)
		throws RuntimeFaultFaultMsg, InvalidLocaleFaultMsg, InvalidLoginFaultMsg, Exception
	{
		this( url, username, password, Collections.<String, Object>emptyMap(), null );
	}  // FJConnection()
	
	public FJConnection(final String url, final String username, final String password,final String sessionid)
		throws RuntimeFaultFaultMsg,InvalidLocaleFaultMsg,InvalidLoginFaultMsg,InvalidPropertyFaultMsg,Exception
	{
		// Logs in first, then looks up an existing session by its id and takes on that session's
		// user name and locale.
		this( url, username, password );
		
		FJSessionManager sm = new FJSessionManager(this,serviceContent.getSessionManager());
		UserSession userSession = sm.getUserSessionBySessionId(sessionid);
		if(null == userSession){
			// An unknown session id aborts construction, even though the login above has already
			// happened.
			throw new IllegalArgumentException("sessionid invalid");
		}
		ManagedObjectReference moref = serviceContent.getSessionManager();
		if( null == moref){
			throw new FJSessionManagerUnavailableException( FAILED_TO_GET_SM_IN_CONSTRUCTOR );
		}
		vimPort.impersonateUser(moref, userSession.getUserName(), userSession.getLocale());
	}  // FJConnection
	

	public FJConnection(final String url, final String username, final String password,final String newusername,final String locale) 
		throws RuntimeFaultFaultMsg,InvalidLocaleFaultMsg,InvalidLoginFaultMsg,Exception
	{
		this( url, username, password );
		// get moref for sessionManager
		ManagedObjectReference moref = serviceContent.getSessionManager();

		if ( moref != null ) {
			// Switches the logged-in session to the given user name and locale.
			vimPort.impersonateUser(moref, newusername, locale);
		}
		else {
			throw new FJSessionManagerUnavailableException( FAILED_TO_GET_SM_IN_CONSTRUCTOR );
		}

	}  // FJConnection()
		
	// destroy connection
	public void disconnect() throws RuntimeFaultFaultMsg {
		try {
			ManagedObjectReference moref = serviceContent.getSessionManager();
			if (moref != null) {
				// Uses methods(), so a DISCONNECTED monitor throws before logout. The finally
				// still stops monitoring.
				methods().logout(moref);
			}
		} finally {
			shutdownMonitoring();
		}
	}
	
	/**
	 * Returns the handle to the vim port type
	 */
	public VimPortType methods()
	{
		// Returns at once for CONNECTED, SHUTDOWN or no monitor, throws when DISCONNECTED, and
		// otherwise waits for the monitor's verdict.
		checkConnectionStatus();
		return vimPort;
	}

	public ManagedObjectReference getServiceInstance() {
		// Always the same reference, whose type and value were set in the constructor.
		return serviceInstanceMoref;
	}

	public ServiceContent getServiceContent() {
		return serviceContent;
	}

}  // FJConnection
