/*
 * Runs a storage-system command line tool in a separate Java process and hands back its output
 * lines. Callers set the target address (and optionally SSL) first, then call execute. Execute
 * builds the child command from the JVM's java.home and system properties, runs it, and reads
 * stdout on the calling thread while a daemon thread reads stderr. Any stderr line turns into a
 * thrown ETLException whose type comes from an error code embedded in the first line. Static
 * helpers read the lock-inhibit property and set a fixed set of "Enable" properties in the current
 * JVM.
 */
package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.Message;
import com.belnonex.storagesystem.UnexpectedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Executor of the MICC CLI.<br>
 * Runs the CLI in a separate java process.<br>
 *
 */
public class LegacyCodeExecutor {
	
	/** Name of function you want to use */
	public enum FunctionName{
		
		/**
		 * Each constant's text is what toString returns, and execute places it on the command line
		 * right after the program selector.
		 */
		EcoMode("EcoMode"),
		HostAffinity("HostAffinity"),
		LunMapping("LunMapping"),
		SensorInfo("SensorInfo"),
		Disk("Disk"),
		AffinityGroup("AffinityGroup"),
		VolumeSet("VolumeSet"),
		Pool("Pool"),
		Progress("Progress"),
		ResetGroup("ResetGroup"),
		;
		private String _val;
		private FunctionName( String val ) { _val = val; }
		public String toString() { return _val; }
	}
	
	/** Operation name */
	public enum ActionOperator{
		
		/**
		 * Each text is the switch that execute adds after the connection arguments; otherOption
		 * also picks extra switches from these constants.
		 */
		Add("-a"),
		Set("-s"),
		Delete("-d"),
		View("-v"),
		;
		private String _val;
		private ActionOperator( String val ) { _val = val; }
		public String toString() { return _val; }
	}
	
	/** Sub operation type */
	public enum ActionOption{
		
		/**
		 * None's empty text is never added, because execute skips the option argument for None.
		 */
		None(""),
		Pool("pool"),
		Raid("raid"),
		Mapping("mapping"),
		Free("free"),
		Migration("migration"),
		Volume("volume"),
		
		;
		private String _val;
		private ActionOption( String val ) { _val = val; }
		public String toString() { return _val; }
	}
	
	/**
	 * Holds the textual host address; it stays null until setAddress is called, and execute always
	 * uses it after "-i".
	 */
	private String _address;
	
	private boolean _sslMode;
	
	public LegacyCodeExecutor() {
		
	}
	
	/**
	 * Set address
	 * @param address to connect
	 */
	public void setAddress( InetAddress address ) {
		
		// getHostAddress gives the numeric form, so the child receives an IP literal and not a
		// host name.
		_address = address.getHostAddress();
	}
	
	/**
	 * Set ssl mode or not
	 * @param ssl true to enable ssl communication
	 */
	public void setSSLMode( boolean ssl ) {
		
		_sslMode = ssl;
	}
	
	/**
	 * Execute a MICC CLI command
	 * @param fun function name
	 * @param aoperator operator type
	 * @param aoption option type
	 * @param params arguments of commands
	 * @return output result
	 * @throws ETLException
	 */
	public LegacyData execute( FunctionName fun, ActionOperator aoperator, ActionOption aoption, String ... params ) throws ETLException {
		
		//create command array
		List<String> args = new ArrayList<String>();
		
		//add java binary path
		args.add( getJREPath() );
		
		//same heap size as this process
		long max = Runtime.getRuntime().maxMemory();
		// maxMemory is in bytes, and -Xmx with no unit suffix is read as bytes, so the child gets
		// the same ceiling as this JVM.
		args.add( String.format("-Xmx%d", max ));
		
		args.add("-cp");
		// The classpath is StxsProgram.path/jars/stxs.jar; it and the three -D paths below need
		// their system properties set in this JVM, or new File(null) throws NullPointerException.
		args.add( getStxsJar() );
		
		// The child only sees the -D flags given here, not this JVM's system properties;
		// isLockInhibitted reads this flag case-insensitively as "enable".
		args.add("-Dcom.belnonex.storagesystem.micc.lock.inhibit=enable");
		
		args.add("-DStxsProgram.path=" + getOptDir() );
		
		args.add("-DStxsSetting.path=" + getEtcDir() );
		
		args.add("-DStxsData.path=" + getVarDir() );
		
		args.add("com.belnonex.storagesystem.micc.CLIMain");
		
		// EcoMode alone is sent to "stxscontrol"; every other FunctionName goes to
		// "stxsconfiguration".
		if( fun == FunctionName.EcoMode )
			args.add("stxscontrol");
		else
			args.add("stxsconfiguration");
		
		args.add( fun.toString() );
		
		args.add("-i");
		// setAddress must come first; a null element in the array would make rt.exec throw
		// NullPointerException, which the IOException handler does not catch.
		args.add( _address );
		
		if( _sslMode )
			args.add("-S");
		
		args.add("-C");
		// This fixed value is passed as-is as the argument of "-C" on every call.
		args.add("6FHfU7BSzBnN0qFn76Uk4A");
		
		args.add( aoperator.toString() );
		
		// Example: Pool, Add, Raid with params "a","b" gives "... stxsconfiguration Pool -i <addr>
		// -C <value> -a raid -o result -p a b".
		if( aoption != ActionOption.None )
			args.add( aoption.toString() );
		
		//add other option
		//local option
		String[] options = otherOption( fun, aoperator, aoption );
		// otherOption returns null for anything other than a view or an eligible add, so nothing
		// is appended in those cases.
		if( options != null )
			for( String arg : options )
				args.add( arg );
		
		//this option
		if( params != null && params.length > 0 ) {
			// "-p" is only emitted when at least one param exists; a null or empty varargs leaves
			// it out entirely.
			args.add( "-p" );
			for( String one_param : params )
				args.add( one_param );
		}
		
		//log
		MethodName mn = new MethodName( this.getClass(), "execute");
		StxsLogManager slm = StxsLogManager.getInstance();
		slm.info( mn, "exec cli: [" + args + "]" );
		
		try {
			//exec
			Runtime rt = Runtime.getRuntime();
			String[] cmdarray = args.toArray( new String[0] );
			// Passing an array runs the program directly without a shell, so each param arrives as
			// one argument even if it contains spaces.
			Process exec = rt.exec( cmdarray );
			
			//not use stdin
			OutputStream stdin = exec.getOutputStream();
			// Closing stdin straight away gives the child end-of-input if it ever reads from it.
			stdin.close();
			
			//read std error in parallel so neither pipe fills up
			final InputStream errStream = exec.getErrorStream();
			// Stderr is drained on its own thread because reading only stdout could stall if the
			// child fills the stderr pipe and blocks.
			FutureTask<List<String>> errTask = new FutureTask<List<String>>( new Callable<List<String>>() {
				public List<String> call() throws IOException {
					return parseStdErr( errStream );
				}
			});
			Thread errThread = new Thread( errTask );
			// As a daemon, the reader thread will not keep the JVM alive if this call is
			// abandoned.
			errThread.setDaemon( true );
			errThread.start();
			
			//read stdout
			LegacyData result = parseStdOut( exec.getInputStream() );
			
			//parse std error
			List<String> errors;
			try {
				// get blocks until stderr reaches end of stream, so by this point both streams are
				// fully consumed.
				errors = errTask.get();
			} catch ( InterruptedException e ) {
				// The interrupt flag is restored before wrapping, so callers up the stack can
				// still see the interruption.
				Thread.currentThread().interrupt();
				throw new UnexpectedException( e, 9999, new Object[0] );
			} catch ( ExecutionException e ) {
				if( e.getCause() instanceof IOException )
					throw (IOException)e.getCause();
				throw new UnexpectedException( e.getCause(), 9999, new Object[0] );
			}
			// Failure is decided only by whether stderr had output; the child's exit status is
			// never read, and stdout is discarded whenever stderr is non-empty.
			if( !errors.isEmpty() ) {
				
				try {
					
					//find firest error
					String error = errors.get(0);
					slm.warning( mn, "Error:" + error);
					ETLException ex = findETLException( error );
					ex.setMessage( error );
					// The ETLException thrown here is caught by the next clause and rethrown
					// unchanged; only other exceptions get wrapped as code 9999.
					throw ex;
				} catch ( ETLException e2 ) {
					
					//pass as it is
					throw e2;
					
				} catch ( Exception e2 ) {
					
					//unnexpected
					slm.severe( mn, e2 );
					throw new UnexpectedException( e2, 9999, new Object[0] );
				}
			}
			
			return result;
			
		} catch (IOException e) {
			
			//error
			slm.warning( mn, "Occurred I/O exception in the MICC CLI Process", e );
			// Exceptions thrown inside the try that are not IOException, including ETLExceptions,
			// pass by this clause; the finally still logs the end in every case.
			throw new UnexpectedException( e, 9999, new Object[0] );
			
		} finally {

			//log
			slm.info( mn, "exec cli end");
		}
	}

	/**
	 * Parse standard output result.
	 * @param in result stream to parse
	 * @return result object
	 * @throws IOException occur io error when read
	 */
	private LegacyData parseStdOut( InputStream in ) throws IOException {
		
		//read by lines
		BufferedReader br = new BufferedReader( new InputStreamReader( in ) );
		
		// Reads with the platform default charset; lines keep their order, and empty lines are
		// kept too.
		LegacyData data = new LegacyData();
		while( true ){
			
			String line = br.readLine();
			
			if( line == null )
				break;
			
			data.addLine( line );
		}
		
		//finish
		in.close();
		
		return data;
	}
	
	/**
	 * Parse standard error result.
	 * @param in parse stream
	 * @return error string list
	 * @throws IOException 
	 */
	private List<String> parseStdErr( InputStream in ) throws IOException {
		
		//read by lines
		BufferedReader br = new BufferedReader( new InputStreamReader( in ) );
		
		// Every stderr line is collected, including blank ones; a blank first line still counts as
		// an error in execute.
		List<String> errors = new ArrayList<String>();
		while( true ){
			
			String line = br.readLine();
			
			if( line == null )
				break;
			
			errors.add( line );
		}
		
		//finish
		in.close();
		
		return errors;
	}

	/** Find ETLException from the error code at characters 4 to 8 of the error line */
	private ETLException findETLException( String e ) {
		
		try {
			
			// Characters 4 to 7 must be digits: for a line whose fifth to eighth characters are
			// "1234", ecode is 1234; a shorter line or non-digits throws and lands in the catch
			// below.
			int ecode = Integer.parseInt( e.substring( 4,8 ) );
			String name = Message.getExceptionName( ecode );
			Class<?> cls = Class.forName( name );
			// The class that Message maps the code to must be an ETLException with a public (int,
			// Object[]) constructor; otherwise reflection or the cast fails into the catch.
			Constructor<?> con = cls.getConstructor( int.class, Object[].class );
			return (ETLException)con.newInstance( ecode, new Object[0] );
			
		} catch ( Exception e2 ) {
			
			//
			// Can not deal it so change it to internal error
			//
			StxsLogManager.getInstance().severe( new MethodName( getClass(), "findETLException"), e2 );
			// Every lookup failure becomes an UnexpectedException with code 9002, carrying the
			// failure text and this class name, so execute still receives an ETLException to
			// throw.
			return new UnexpectedException(e2, 9002, new Object[]{ e2.toString(), this.getClass().getName() } );
		}
	}
	
	//==== LOCAL OPTIONS =======
	
	/** Output custom option */
	private String[] otherOption( FunctionName fun, ActionOperator aoperator, ActionOption aoption ) {
		
		// Operators are mutually exclusive, so the order of checks only matters between the view
		// test and the add test, and these never overlap.
		if( isViewAction( fun, aoperator, aoption ) ) {
			
			//LIST
			return new String[]{
				
				"-f",
				"csv"
			};
		}
		else if( isAddAction( fun, aoperator, aoption ) ) {
			
			//RESULT
			return new String[] { 
				
				"-o", "result"
			};
		}
		else if( isOtherAction( fun, aoperator, aoption ) ) {
			
			// Because isOtherAction returns true, this branch is taken for every call that is
			// neither a view nor an eligible add, and the later branches are never reached.
			return null;
		}
		else if( isOtherAction2( fun, aoperator, aoption ) ) {
			
			return null;
		}
		else {
			
			return null;
		}
	}
	
	/** Other action; always true */
	private boolean isOtherAction( FunctionName fun, ActionOperator aoperator, ActionOption aoption ) {
		
		return true;
	}
	
	/** Other action; always true */
	private boolean isOtherAction2( FunctionName fun, ActionOperator aoperator, ActionOption aoption ) {
		
		return true;
	}

	/** Action is Add action, except HostAffinity and LunMapping */
	private boolean isAddAction( FunctionName fun, ActionOperator aoperator, ActionOption aoption ) {
		
		// Example: Add with Pool yields "-o result"; Add with HostAffinity or LunMapping falls
		// through and gets no extra switch.
		if( aoperator != ActionOperator.Add )
			return false;
		
		if( fun == FunctionName.HostAffinity )
			return false;
		if( fun == FunctionName.LunMapping )
			return false;

		return true;
	}
	
	/** Action is View action */
	private boolean isViewAction( FunctionName fun, ActionOperator aoperator, ActionOption aoption ) {
		
		// Any View request gets "-f csv", whatever the function or option.
		if( aoperator != ActionOperator.View )
			return false;

		return true;
	}
	
	
	
	//===========================================================
	//	Check Actions
	//===========================================================
	
	/**
	 * Check whether the lock is inhibited
	 */
	public static boolean isLockInhibitted() {
		
		// This reads the current JVM's properties, so it is true inside a child started by
		// execute, which passes this flag as "enable".
		String val = System.getProperty("com.belnonex.storagesystem.micc.lock.inhibit");
		// equalsIgnoreCase accepts "enable" as well as "Enable"; a missing property or any other
		// text gives false.
		if( val != null && val.equalsIgnoreCase("Enable") )
			return true;
		
		return false;
	}

	/**
	 * Allow all function exec API
	 */
	public static void allowExecAPI() {
		
		// These calls only change this JVM's properties; execute does not forward them, so a child
		// process does not see them.
		System.setProperty("com.belnonex.storagesystem.ecomode.set"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.ecomode.set.raid"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.ecomode.set.disk"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.ecomode.view"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.ecomode.view.raid"	, "Enable" );
		System.setProperty("com.belnonex.storagesystem.ecomode.set.pool"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.ecomode.view.pool"	, "Enable" );
		System.setProperty("com.belnonex.storagesystem.disk.view.list"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.raid.add"				, "Enable" );
		System.setProperty("com.belnonex.storagesystem.raid.delete"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.raid.view.list"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.raid.view.detail"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.raid.view.detail.all"	, "Enable" );
		System.setProperty("com.belnonex.storagesystem.pool.add"				, "Enable" );
		System.setProperty("com.belnonex.storagesystem.pool.delete"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.pool.expand"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.pool.format"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.pool.set.alarm"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.pool.view"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.pool.view.raid"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.pool.view.volume"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.volumeset.add"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.volumeset.delete"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.volumeset.view.all"	, "Enable" );
		System.setProperty("com.belnonex.storagesystem.volumeset.view.free"	, "Enable" );
		System.setProperty("com.belnonex.storagesystem.volumeset.format"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.volumeset.expand.tpv"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.volumeset.set.alarm"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.volumeset.start.migration", "Enable" );
		System.setProperty("com.belnonex.storagesystem.volumeset.stop.migration"	, "Enable" );
		System.setProperty("com.belnonex.storagesystem.volumeset.concat"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.volumeset.set"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.volumeset.set.tpv"	, "Enable" );
		System.setProperty("com.belnonex.storagesystem.fcport.set.affinity"	, "Enable" );
		System.setProperty("com.belnonex.storagesystem.fcport.set"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.fcport.view"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.fcport.view.detail"	, "Enable" );
		System.setProperty("com.belnonex.storagesystem.hostwwn.add"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.hostwwn.delete"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.hostwwn.view"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.hostres.add"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.hostres.set"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.hostres.delete"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.hostres.view"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.hostres.view.detail"	, "Enable" );
		System.setProperty("com.belnonex.storagesystem.affinity.add"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.affinity.add.mapping"	, "Enable" );
		System.setProperty("com.belnonex.storagesystem.affinity.delete"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.affinity.delete.mapping","Enable" );
		System.setProperty("com.belnonex.storagesystem.affinity.view.list"	, "Enable" );
		System.setProperty("com.belnonex.storagesystem.hostaffinity.add"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.hostaffinity.delete"	, "Enable" );
		System.setProperty("com.belnonex.storagesystem.hostaffinity.view"	, "Enable" );
		System.setProperty("com.belnonex.storagesystem.lunmapping.add"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.lunmapping.delete.all", "Enable" );
		System.setProperty("com.belnonex.storagesystem.lunmapping.delete.mapping", "Enable" );
		System.setProperty("com.belnonex.storagesystem.lunmapping.view"			, "Enable" );

		// Each key is set to "Enable"; calling this again simply writes the same values.
		System.setProperty("com.belnonex.storagesystem.resetgroup.set"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.resetgroup.view"		, "Enable" );
		System.setProperty("com.belnonex.storagesystem.sensor.view"			, "Enable" );
		System.setProperty("com.belnonex.storagesystem.progress.migration.view", "Enable" );
		System.setProperty("com.belnonex.storagesystem.copy.set.tablesize"	, "Enable" );
		System.setProperty("com.belnonex.storagesystem.copy.view.tablesize"	, "Enable" );
	}
	
	
	//===========================================================
	//	File Path Mangement
	//===========================================================

	/** Get the location of java command */
	private String getJREPath(){
		
		// Builds java.home/bin/java so the child runs on the same Java installation as this
		// process.
		File f = new File( System.getProperty( "java.home" ) );
		return f.getAbsolutePath() + File.separator + "bin" + File.separator + "java";
	}

	/** Get the relocatable path: StxsProgram.path */
	private String getOptDir() {
		
		// Returns the absolute form so the child resolves the path the same way even if its
		// working directory differs.
		File f = new File( System.getProperty("StxsProgram.path") );
		return f.getAbsolutePath();
	}

	/** stxs.jar path */
	private String getStxsJar(){
		
		File f = new File( System.getProperty("StxsProgram.path") );
		// The jar location is fixed relative to the program path:
		// <StxsProgram.path>/jars/stxs.jar.
		return f.getAbsolutePath() + File.separator+ "jars" + File.separator + "stxs.jar";
	}

	/** Get the relocatable path: StxsSetting.path */
	private String getEtcDir(){
		
		// The result is passed to the child as -DStxsSetting.path.
		File f = new File( System.getProperty("StxsSetting.path") );
		return f.getAbsolutePath();
	}

	/** Get the relocatable path: StxsData.path */
	private String getVarDir(){
		
		// The result is passed to the child as -DStxsData.path.
		File f = new File( System.getProperty("StxsData.path") );
		return f.getAbsolutePath();
	}
}
