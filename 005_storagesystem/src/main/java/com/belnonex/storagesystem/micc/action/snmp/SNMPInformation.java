package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the device's SNMP environment with its command lines parsed into SNMPCommand objects.
 * Edits change only the parsed list, and callers write it back through createSNMPAgentCommandList
 * and getSNMPEnvironment.
 */
public class SNMPInformation {

	private static final String PARM_NAME   = "name";
	private static final String PARM_IPADDR = "ipaddr";
	
	public static final String COMMAND_NAME_COMMUNITY = "community";
	public static final String COMMAND_NAME_TRAP      = "trap";
	public static final String COMMAND_NAME_VARIABLE  = "variable";
	public static final String VALIABLE_SNMP_ENABLE_AUTHEN_TRAPS = "snmpEnableAuthenTraps";
	public static final String DEFAULT_VALUE_SNMP_ENABLE_AUTHEN_TRAPS = "disabled";
	
	public static final String SPACE = " ";
	public static final String DOUBLE_QUOT = "\"";
	public static final String BLANK = "";
	/**
	 * Allows letters, digits, the listed symbols and space, at any length, so length limits must
	 * be passed to checkFormat separately.
	 */
	public static final Pattern SNMP_NAME_FORMAT = Pattern.compile("[[\\p{Alnum}][\\!][\\#][\\$][\\%][\\&][\\_][\\+][\\-][\\*][\\/][ ]]*");
	
	/**
	 * 65536 - 4 = 65532 bytes, compared against sizeOfNim.
	 */
	static final int LIMIT_OF_BYTES_OF_COMMANDS = 65536-4;

	private static final String IP_ADDRESS_STRING_ALL0 = "0.0.0.0";
	
	/** IP address strings that accept all hosts */
	private static final String[] IPS_ACCEPTS_ALL_HOSTS = new String[]{
		null,
		"",
		IP_ADDRESS_STRING_ALL0
	};
	
	/**
	 * Needs at least two characters, so a lone quote does not match. Example: "\"a\"" matches,
	 * "\"" does not.
	 */
	private static final Pattern PATTERN_STRING_SURROUNDED_BY_DOUBLE_QUOT = Pattern.compile("[\"].*[\"]");

	private SNMPEnvironment _snmpEnv;
	private List<SNMPCommand> _snmpCommandList;

	/**
	 * Reads the environment once, so later device changes are not seen by this instance.
	 */
	public SNMPInformation(DeviceInfo dev) throws ETLException{
		MethodName method = new MethodName(this.getClass(), "<init>");
		NetworkInfoAccess access = new NetworkInfoAccessFactory().create(dev);
		try{
			_snmpEnv = access.getSNMPEnvironment();
			_snmpCommandList = toCommandList(_snmpEnv.getList());
		}catch(NIMException e){
			throw Nim2Etl.toETLException(method, e);
		}
	}

	public static void checkSNMPFunctionOperable(DeviceInfo dev) throws ETLException{
		// Only devices reporting isOrcae support SNMP; all others get the unsupported-type error.
		if (!dev.isOrcae()){
			throw MsgCode2Exception.unsupportedType("SNMP");
		}
	}
	
	private List<SNMPCommand> toCommandList(List<String> commandStringList){
		List<SNMPCommand> context = new ArrayList<SNMPCommand>();
		for(String cs:commandStringList)
			context.add(parse(cs));
		return context;
	}
	
	/**
	 * Null-Safety.
	 * This method can handle the case of Null.
	 * @param value1
	 * @param value2
	 * @return
	 */
	private boolean equals(Object value1, Object value2) {
		return value1!=null ? value1.equals(value2) : value2==null;
	}
	
	/**
	 * Check if all identifiers are avivable.
	 * @throws ETLException
	 */
	public void checkSNMPFunctionAvailable() throws ETLException {
		MethodName method = new MethodName(this.getClass(), "checkSNMPFunctionAvailable");
		// Every identifier must be on, otherwise the CD_4121 error is raised.
		if( !_snmpEnv.isAllIdentifierOn() )
			throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4121, new Object[]{"SNMP"});
	}
	
	/**
	 * create the list of the command*/
	public List<String> createSNMPAgentCommandList(){
		List<String> commandList = new ArrayList<String>();
		for(SNMPCommand c : _snmpCommandList)
			commandList.add(c.getCommandString());
		return commandList;
	}
	
	public SNMPEnvironment getSNMPEnvironment() {
		return this._snmpEnv;
	}
	
	/**
	 * Check if the SNMP setting is already registered with the same setting.
	 * @param commandName
	 * @param name
	 * @param ipAddress
	 * @throws ETLException
	 */
	public void checkSameNameAndIpAddressNotRegistered(String commandName, String name, String ipAddress) throws ETLException{
		MethodName method = new MethodName(this.getClass(), "checkSameNameAndIpAddressNotRegistered");

		for(int i=0;i<_snmpCommandList.size();i++){
			SNMPCommand content = _snmpCommandList.get(i);
			if(commandName.equals(content.getCommandName())){
				if(content.isSameNameAndIPAddress( name, ipAddress )){
					// A missing address is shown as blank in the error message.
					String ipAddr = ipAddress==null?BLANK:ipAddress;
					throw MsgCode2Exception.toException(method,
							MsgCode2Exception.MsgCode.CD_4135,
							new Object[]{PARM_NAME, name, PARM_IPADDR, ipAddr});
				}
			}
		}
	}
	
	/**
	 * Check that no setting with the same name accepts all hosts,
	 * and that the given address does not accept all hosts for an existing name.
	 * @param commandName
	 * @param name
	 * @param ipAddress
	 * @throws ETLException
	 */
	public void checkSameNameAndAllAcceptHostIPSpecified(String commandName, String name, String ipAddress) throws ETLException{
		MethodName method = new MethodName(this.getClass(), "checkSameNameAndAllAcceptHostIPSpecified");

		for(int i=0;i<_snmpCommandList.size();i++){
			SNMPCommand content = _snmpCommandList.get(i);
			if(commandName.equals(content.getCommandName())){
				// Raises CD_4134 in two cases: an existing entry with this name already accepts
				// all hosts, or the given address would accept all hosts while the name already
				// exists with any address.
				for(String c:IPS_ACCEPTS_ALL_HOSTS){
					if(content.isSameNameAndIPAddress( name, c ))
						throw MsgCode2Exception.toException(method,
								MsgCode2Exception.MsgCode.CD_4134,
								new Object[]{PARM_NAME, name});

					// same name and the given address accepts all hosts
					if(content.isSameName(name))
						if(equals(ipAddress, c))
							throw MsgCode2Exception.toException(method,
									MsgCode2Exception.MsgCode.CD_4134,
									new Object[]{PARM_NAME, name});
				}
			}
		}
	}
	
    /**
	 * Check the format of a name.
	 * @throws ETLException
	 */
	public void checkFormat(String value, Pattern pattarn, int minLenth, int maxLength, String formatText) throws ETLException {
		ParameterUtilities parUti = ParameterUtilities.getInstance();
		// Failures are reported against the name parameter.
		if(!parUti.validateStringFormat(value, pattarn, minLenth, maxLength))
			throw ParameterExceptionCreator.invalidParameterValue(PARM_NAME, value);
    }
	
    public void checkNameIsNotBlank(String name) throws ETLException{
		// Only the exact empty string is rejected, so " " passes. A null name would throw here,
		// which is why callers check the required parameter first.
		if(name.equals(BLANK))
			throw ParameterExceptionCreator.invalidParameterValue(PARM_NAME, name);
    }
    
	/**
	 * Check that the number of commands of the given name is below the maximum.
	 */
	public void checkCommandCount(String commandName, int maxCount) throws ETLException {
		MethodName method = new MethodName(this.getClass(), "checkCommandCount");
		// Rejects when the count already equals the maximum, since one more would exceed it.
		// Example: max 8 with 8 present fails.
		if( sizeOf(commandName) >= maxCount )
			throw MsgCode2Exception.toException(method,MsgCode2Exception.MsgCode.CD_4105,new Object[0]);
	}
	
	/**
	 * Check the address format.
	 * @param inetAddr
	 * @throws ETLException
	 */
	public void checkIPAddrFormat(InetAddress inetAddr) throws ETLException{
		if(inetAddr!=null){
			// A null address means no address and passes. Otherwise only 4-byte IPv4 addresses are
			// accepted.
			int length = inetAddr.getAddress().length;
			if(length!=4)
				throw ParameterExceptionCreator.invalidParameterValue(PARM_IPADDR, inetAddr.getHostAddress());
		}
	}
	
	public void checkByteCount() throws ETLException{
		MethodName method = new MethodName(this.getClass(), "checkByteCount");
		StxsLogManager.getInstance().info(
				method,
				"SNMP Setting. byte count=["+sizeOfNim()+"]" );
		// sizeOfNim is computed again here, after the add the caller made.
		if(sizeOfNim()>LIMIT_OF_BYTES_OF_COMMANDS)
			throw MsgCode2Exception.toException(method,MsgCode2Exception.MsgCode.CD_4105,new Object[0]);
	}
	
	
	/**
	 * Remove the double quotes from the begin and the ending of the target
	 * only when the target is surrunded by the double quotes.
	 * @param source
	 * @return
	 */
	public static String removeDoubleQuotOfEdges(String source){
		if(source==null) return source;
		
		Matcher m = PATTERN_STRING_SURROUNDED_BY_DOUBLE_QUOT.matcher(source);
		// Strips exactly one pair of quotes. Example: "\"a b\"" becomes "a b", while "a\"" is left
		// unchanged.
		if(m.matches()) return source.substring(1, source.length()-1);
		return source;
	}

	
    /**
     * Get a list of settings in the command format specified in as the first argument 
     * @param commandName Command format
     * @return The list of settings in the specified command format
     */
	public List<SNMPCommand> getList(String commandName){
    	List<SNMPCommand> list = new ArrayList<SNMPCommand>();
    	for( SNMPCommand command : _snmpCommandList ) {
    		if( command.getCommandName().equals(commandName) )
    			list.add(command);
    	}
    	return list;
	}
	
	/**
	 * Returns -1 when no command of that name exists.
	 */
	private int lastIndexOf(String commandName){
		int lastIndex = -1;
		for( int i=_snmpCommandList.size()-1; i>=0; i-- ){
			if( commandName.equals(_snmpCommandList.get(i).getCommandName()) ) {
				lastIndex = i;
				break;
			}
		}
		return lastIndex;
	}

	/**
	 * Insert the command after the last command with the same command name.
	 * @param snmpCommand
	 */
	public void add(SNMPCommand snmpCommand){
		// When no command of this name exists, the index is -1 + 1 = 0, so the command goes to the
		// head of the list.
		this._snmpCommandList.add(lastIndexOf(snmpCommand.getCommandName()) + 1, snmpCommand);
	}
	
	/**
	 * Get the size of the specified command format
	 * @param commandName Command format
	 * @return The size of the specified command format
	 */
	public int sizeOf(String commandName){
		int size = 0;
    	for( SNMPCommand command : _snmpCommandList ) {
    		if( commandName.equals(command.getCommandName()) )
    			size++;
    	}
    	return size;
	}
	
	/***
	 * Get the size of entire command line.
	 * @return
	 */
	public int sizeOfNim(){
		// get the byte count
		int numberOfTerminalCharacter = 1;
		
		// One byte for the terminator, plus each command's bytes and one separator. Example:
		// commands of 10 and 20 bytes give 1 + 11 + 21 = 33. getBytes uses the platform default
		// charset.
		int length = numberOfTerminalCharacter;
		for(SNMPCommand command : _snmpCommandList)
			length += command.getCommandString().getBytes().length + 1;
		

		return length;
	}
	
    /**
     * Delete the settings matching the command name, name and IP address.
     * If the IP address is null, all settings with the name are deleted.
     */
    public void remove(String commandName, String name, String ipAddress) throws ETLException{
    	MethodName method = new MethodName(this.getClass(), "remove");
    	int count = 0;
    	for ( Iterator<SNMPCommand> iterator = _snmpCommandList.iterator();
    			iterator.hasNext();
    	){
    		SNMPCommand c = iterator.next();
    		if(commandName.equals(c.getCommandName())){
        		// A null address removes every entry with the name. Any other address, including
        		// "", must match the stored address exactly.
        		if(
        			(c.isSameName(name) && ipAddress==null) || 
        			c.isSameNameAndIPAddress(name, ipAddress)
        		){
        			iterator.remove();
        			++count;
        		}
    		}
    	}
    	// The error code depends on whether an address was given.
    	if(count==0){
    		if(ipAddress==null)
    			throw MsgCode2Exception.toException(method,
    					MsgCode2Exception.MsgCode.CD_4154,
    					new Object[]{PARM_NAME, name});

    		throw MsgCode2Exception.toException(method,
    				MsgCode2Exception.MsgCode.CD_4142,
    				new Object[]{PARM_NAME, name, PARM_IPADDR, ipAddress});
    	}

    }
    
    
    /**
     * Parse a command string into a command object.
     * 
     * @param commandString
     * @return
     */
    private SNMPCommand parse(String commandString){
    	SNMPCommand command;
    	
		// get the head word
		SNMPReader reader = new SNMPReader(commandString);
		// An empty line splits to one empty word, so it becomes an "other" command with a blank
		// name.
		String commandName = reader.hasNext() ? reader.next() : BLANK;

		if(COMMAND_NAME_COMMUNITY.equals(commandName)){
			// community
			SNMPCommunity community = new SNMPCommunity();
			community.setCommandName(commandName);
			String name = reader.hasNext() ? reader.next() : BLANK;
			community.setName(name);
			String ipAddrString = reader.hasNext() ? reader.next() : BLANK;
			community.setIPAddressString(ipAddrString);
			// The rest of the line is kept as one string, spacing included, so it can be written
			// back unchanged.
			String otherValues = reader.readToTheEnd();
			community.setOtherValue(otherValues);
			// The original text is kept so that unchanged entries are written back exactly as they
			// were read.
			community.setCommandString(commandString);
			command = community;
			
		} else if (COMMAND_NAME_TRAP.equals(commandName)){
			// trap
			SNMPTrap trap = new SNMPTrap();
			trap.setCommandName(commandName);
			String name =  reader.hasNext() ? reader.next() : BLANK;
			trap.setName(name);
			String ipAddrString = reader.hasNext() ? reader.next() : BLANK;
			trap.setIPAddressString(ipAddrString);
			String otherValues = reader.readToTheEnd();
			trap.setOtherValue(otherValues);
			trap.setCommandString(commandString);
			command = trap;
			
		}else if(COMMAND_NAME_VARIABLE.equals(commandName)){
			// variable
			SNMPVariable variable = new SNMPVariable();
			variable.setCommandName(commandName);
			String vari = reader.hasNext() ? reader.next() : BLANK;
			variable.setVariable(vari);
			String value = reader.readToTheEnd();
			variable.setValue(value);
			variable.setCommandString(commandString);
			command = variable;
			
		}else{
			// others
			SNMPOtherCommand other = new SNMPOtherCommand();
			other.setCommandName(commandName);
			String otherValues = reader.readToTheEnd();
			other.setValue(otherValues);
			other.setCommandString(commandString);
			command = other;
		}
    	
		return command;
    }
    
    /**
     * Reads a command string word by word, treating a value
     * surrounded by double quotation as one word.
     */
    private static class SNMPReader{
    	private String[] _commandSeparatedBySpace;
    	private int _nextIndex;
    	
    	private SNMPReader(String commandString){
    		_nextIndex = 0;
    		// A limit of -1 keeps trailing empty fields, so trailing spaces survive in
    		// readToTheEnd.
    		this._commandSeparatedBySpace = commandString.split(
    				SPACE,
    				-1 // not truncate the last fields
    		);
    	}
    	
    	private String next(){
    		String readValue;
    		// A word wholly inside quotes is one value. A word that only opens a quote is joined
    		// with the following words up to one ending in a quote, or to the end of the line if
    		// none does.
    		if(PATTERN_STRING_SURROUNDED_BY_DOUBLE_QUOT.matcher(_commandSeparatedBySpace[_nextIndex]).matches()){
    			readValue = _commandSeparatedBySpace[_nextIndex];
    			
    		}else if(_commandSeparatedBySpace[_nextIndex].startsWith(DOUBLE_QUOT)){
    			StringBuilder builder = new StringBuilder();
    			builder.append(_commandSeparatedBySpace[_nextIndex]);
    			_nextIndex++;
    			for(;_nextIndex<_commandSeparatedBySpace.length;_nextIndex++){
    				builder.append(SPACE);
    				builder.append(_commandSeparatedBySpace[_nextIndex]);
    				if(_commandSeparatedBySpace[_nextIndex].endsWith(DOUBLE_QUOT))
    					break;
    			}
    			readValue = builder.toString();
    			
    		}else readValue = _commandSeparatedBySpace[_nextIndex];
    		_nextIndex++;
    		
    		/** Splitting by a single space leaves zero length strings
    		 *  where several spaces follow each other.
    		 *  The following loop skips those zero length strings. */
    		while(_nextIndex<_commandSeparatedBySpace.length){
    			// Example: "a  b" splits to ["a", "", "b"], and next() returns "a" and then "b".
    			if(_commandSeparatedBySpace[_nextIndex].length()==0){
    				_nextIndex++;
    				continue;
    			}else break;
    		}
    		
    		return readValue;
    	}
		
		/**
		 * Get the values from the native SNMP setting
		 * from the current pointer to the end.
		 * @return the values
		 */
		private String readToTheEnd() {
			String readValue;
			// Empty fields are not skipped here, so runs of spaces are kept. Example: ["x", "",
			// "y"] gives "x  y".
			if(hasNext()){
				StringBuilder otherValues = new StringBuilder();
				otherValues.append(_commandSeparatedBySpace[_nextIndex]);
				++_nextIndex;
				while(hasNext()){
					otherValues.append(SPACE);
					otherValues.append(_commandSeparatedBySpace[_nextIndex]);
					++_nextIndex;
				}
				readValue = otherValues.toString();
			}
			else
				readValue = BLANK;
			return readValue;
		}
		
		private boolean hasNext() {
			return _nextIndex<_commandSeparatedBySpace.length;
		}
    }
}
