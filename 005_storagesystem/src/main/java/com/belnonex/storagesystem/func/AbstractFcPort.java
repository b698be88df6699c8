package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_803EDemander.Fcca;
import com.belnonex.storagesystem.io.ExtendedTable;
import com.belnonex.storagesystem.io.ExtendedTable.ColDataSet;
import com.belnonex.storagesystem.io.ExtendedTable.LabelData;
import com.belnonex.storagesystem.io.ExtendedTable.RecordData;
import com.belnonex.storagesystem.io.ExtendedTable.TableFormat;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This abstract class collects the common functions. <br>
 * These are used by setfcport function.
 */
public abstract class AbstractFcPort extends FunctionCommonImple {
	
	/** Parameters. The constants for function implementation. */ 
	protected static final String PRM_PORT = "port";
	/**
	 * Each parameter name must also appear in s_keys, or checkParam rejects it before it is read.
	 */
	protected static final String PRM_CONN = "conn";
	protected static final String PRM_ID = "id";
	protected static final String PRM_RATE = "rate";
	protected static final String PRM_SIZE = "size";
	protected static final String PRM_AFFINITY = "affinity";
	protected static final String PRM_HOSTRSP = "hostrsp";
	protected static final String PRM_SCOPE = "scope";
	protected static final String PRM_CHIPRST = "chiprst";

	
	/** the options allowed for each function */
	private static final String[] s_options = {"-A", "-s", "-p", "-V",
                                               "-o"};
	/**
	 * Detail display accepts -v and -f, which the setting function does not; setting accepts -s,
	 * which detail display does not.
	 */
	private static final String[] v_detail_options = {"-A", "-v", "-p", "-f", "-V",
											   "-o"};

	/** the parameter names allowed.
	 * The array is used to check if the parameter is valid or not. */  
	private static final String[] s_keys = {PRM_PORT, PRM_CONN, PRM_ID,
											PRM_RATE, PRM_SIZE, PRM_AFFINITY, PRM_HOSTRSP, PRM_SCOPE, PRM_CHIPRST};
	/**
	 * Detail display takes only the port parameter; any other parameter name is rejected by
	 * checkParam.
	 */
	private static final String[] v_detail_keys = {PRM_PORT};

	/** the required parameter names */
	private static final String[] s_required_params = {PRM_PORT};
	private static final String[] v_detail_required_params = {PRM_PORT};
	
	/** constants of connect */
	private static final String CONN_FABLIC = "fabric";
	private static final String CONN_LOOP = "loop";
	
	/** constants of method */
	private static final String ID_ASC = "asc";
	private static final String ID_DESC = "desc";
	private static final String RATE_AUTO = "auto";
	private static final int RATE_1G = 1;
	private static final int RATE_2G = 2;
	private static final int RATE_4G = 4;
	private static final int RATE_8G = 8;
	private static final int SIZE_512 = 512;
	private static final int SIZE_1024 = 1024;
	private static final int SIZE_2048 = 2048;
	private static final String AFFINITY_ON = "on";
	private static final String AFFINITY_OFF = "off";
	private static final String SCOPE_ITL = "itl";
	private static final String SCOPE_TL = "tl";
	private static final String CHIPRST_ON = "on";
	private static final String CHIPRST_OFF = "off";
	
	/** invalid number attribute */
	protected static final int INVALID_VALUE = -1;
	
	/** At least 2 items should be specified. this variable is for determine omission specification */
	private boolean twoOrMoreSpecified = false;
	
	/** min number of hostrsp */
	private static final int HOSTRSP_MIN = 0;
	/** LUN count boundary */
	protected static final int LUN_COUNT_256 = 256;
	
	/** max and min number of [id] */
	private static final int ID_MIN = 0;
	/**
	 * 125 is 0x7d, the top of the loop ID range listed on setLoopId.
	 */
	private static final int ID_MAX = 125;
	
	/**
	 * Constructs object of AbstractFcPort.
	 * 
	 * @param parser object of ParameterParser
	 * @throws ETLException Exception which is defined in ETL
	 */
	public AbstractFcPort(ParameterParser parser) throws ETLException {
        super(parser);
    }
	
	/**
	 * Starts this command
	 * 
	 * @throws ETLException 
	 */
    public void startFunction() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "startFunction", (Object[])null, TraceTool.TRACE_LEVEL_FUNCTION);
    	
        int functionNo = pp.getETLParameter().getFunctionNo();
        
        // Only function numbers 17, 18, 59 and 60 are handled here. Any other number throws 9032,
        // and no exit log is written in that case.
        switch(functionNo) {
        case 17:
    		setFcCaPortAffinity();
    		break;
        case 18:
    		dispFcPort();
    		break;
        case 59:
        	setFcCaPort();
        	break;
        case 60:
        	dispFcPortDetail();
        	break;
    	default:
            throw new ETLException(
                    9032, new Object[] {
                    	"The specified function does not exist. " +
                    	"[FunctionNumber=" + functionNo + "]",
                        "startFunction"});
    	}

        TraceTool.addMethodExitLog(this, "startFunction", (Object[])null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    /** Sets Fibre Channel CA port affinity.
	 * 
	 * @throws ETLException Fail in function execution
	 */
    protected abstract void setFcCaPortAffinity() throws ETLException; 

	/** Displays the information of Specified Fibre Channel port.
	 * 
	 * @throws ETLException Fail in function execution
	 */	
	protected abstract void dispFcPort() throws ETLException;

	/**
	 * Sets Fibre channel CA port.<br>
	 * CMD 803E is executed in this function.<br>
	 * <br>
	 * command line format:<br>
	 * 			-port [port] 
	 * 			-conn [fabric | loop] 
	 * 			-id [id | desc | asc] 
	 * 			-rate [1|2|4|8|auto] 
     *		    -size [512|1024|2048]
     *        	-affinity [on|off]
     *        	-hostrsp [hostrsp]
     *       	-scope [itl|tl]
     *          -chiprst [on|off]
	 * 
	 * @throws ETLException Fail in function execution
	 */
	private void setFcCaPort() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "setFcCaPort", (Object[])null, TraceTool.TRACE_LEVEL_FUNCTION);
		/* 1. Basic check */
		
		/* 1-1. Device information check */
		
		int command_id = -1;
		// This flag is set only after commandLock returns. A failure in the parameter checks, or
		// in the lock itself, therefore never leads to unlocking a lock that was not taken.
		boolean commandLockedFlag = false;
		try {
			checkModelFc();
			
			/* 1-2. Parameter parser and target check */
			
			TraceTool.addTraceLog(this, "setFcCaPort", "Check: There is no invalid option.", TraceTool.TRACE_LEVEL_FUNCTION);
			/* Option check */
			pp.checkOption(s_options);
			
			
			TraceTool.addTraceLog(this, "setFcCaPort", "Check: All the Required parameter is specified.", TraceTool.TRACE_LEVEL_FUNCTION);
			/* Initialize Parser and check required parameter */
			pp.checkRequiredParam(s_required_params);
			
			TraceTool.addTraceLog(this, "setFcCaPort", "Check: There is no Invalid parameter.", TraceTool.TRACE_LEVEL_FUNCTION);
			/* Initialize Parser and input parameter check */
			pp.checkParam(s_keys);
			
			/* 'port' parameter check */
				TraceTool.addTraceLog(this, "setFcCaPort", "Check: 'port' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
			String portId = checkAndGetPortValue();
				
            /* 'conn' parameter check */
			TraceTool.addTraceLog(this, "setFcCaPort", "Check: 'conn' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
			String conn = checkAndGetConnValue();
			
		    /* 'id' parameter check */
			TraceTool.addTraceLog(this, "setFcCaPort", "Check: 'id' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
			String id = checkAndGetIdValue();
			
			/* 'rate' parameter check */
			TraceTool.addTraceLog(this, "setFcCaPort", "Check: 'rate' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
			String rate = checkAndGetRateValue();
			
			/* 'size' parameter check */
			TraceTool.addTraceLog(this, "setFcCaPort", "Check: 'size' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
			int sizeValue = checkAndGetSizeValue();
			
	        /* 'affinity' parameter check */
			TraceTool.addTraceLog(this, "setFcCaPort", "Check: 'affinity' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
			String affinity = checkAndGetAffinityValue();
			
	        /* 'hostrsp' parameter check */
			TraceTool.addTraceLog(this, "setFcCaPort", "Check: 'hostrsp' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
			int hostrspValue = checkAndGetHostrspValue();
			
	        /* 'scope' parameter check */
			TraceTool.addTraceLog(this, "setFcCaPort", "Check: 'scope' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
			String scope = checkAndGetScopeValue();
			
	        /* 'chiprst' parameter check */
			TraceTool.addTraceLog(this, "setFcCaPort", "Check: 'chiprst' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
			String chiprst = checkAndGetChiprstValue();
			
			/* Checks if at least 2 items should be specified.  */
			if(twoOrMoreSpecified == false) {
				// Port is required, so this fires when no parameter other than port was given. Any
				// one valid optional parameter is enough to set the flag.
				throw new ETLException(1026, 
						new Object[] {"conn etc..."});
			}
			
            /* 1-3. Check Others */
			TraceTool.addTraceLog(this, "setFcCaPort", "device lock.", TraceTool.TRACE_LEVEL_FUNCTION);
            // Parameter syntax is checked before locking. The checks against device information
            // below run while the lock is held, so they and the 803E command read the same
            // configuration.
            command_id = commandLock();
            commandLockedFlag = true; // successes lock
            
			//checking
            /**
             * a. Port ID registration check
             * b. Should be FC-CA port check
             * c. 'id' can be specified only on loop connection.
             * d. The Rate must be supported by the port.
             * e. Check the Host Response parameter against the device information.
             */
            checkRegisteredPortId(portId); //a.
            // Setting is limited to FC-CA ports, while the detail display accepts any FC port.
            checkFccaPort(portId); //b.
            checkLoopValidityFromDeviceInfo(portId); //c.
            checkRateValidityFromDeviceInfo(portId, rate); //d.
            checkHostrspValidityFromDeviceInfo(portId, hostrspValue); //e.
            /* 2. Registration information into CMD_803EDemander */
            // Creates demander and set information.
            TraceTool.addTraceLog(this, "setFcCaPort", "Creating demander.", TraceTool.TRACE_LEVEL_FUNCTION);
            // Every field of the Fcca record is set, either from an explicit parameter or from the
            // port's current device information. Omitted parameters therefore keep their current
            // values. Service class, RA mode and UA sense cannot be given on the command line and
            // are always carried over.
            CMD_803EDemander demander = get803EDemander();
            Fcca fccaInfoIn803EDemander = getFccaInfoIn803EDemander();
            // Set Parameter
            setModuleId(fccaInfoIn803EDemander, portId);
            setPortNo(fccaInfoIn803EDemander, portId);
            setCaModuleType(fccaInfoIn803EDemander, portId);
            setConnect(fccaInfoIn803EDemander, portId, conn);
            setLoopId(fccaInfoIn803EDemander, portId, id);
            setTransferRate(fccaInfoIn803EDemander, portId, rate);
            setServiceClass(fccaInfoIn803EDemander, portId);
            setRaMode(fccaInfoIn803EDemander, portId);
            setAffinity(fccaInfoIn803EDemander, portId, affinity);
            setHostResponseNo(fccaInfoIn803EDemander, portId, hostrspValue);
            setFcFrameSize(fccaInfoIn803EDemander, portId, sizeValue);
            setLuResetScope(fccaInfoIn803EDemander, portId, scope);
            setReserveCancel(fccaInfoIn803EDemander, portId, chiprst);
            setUaSense(fccaInfoIn803EDemander, portId);
            // reflects.
            demander.setCaInfo(fccaInfoIn803EDemander);
            
            TraceTool.addTraceLog(this, "setFcCaPort", "Information is registered into device.", TraceTool.TRACE_LEVEL_FUNCTION);
            
            /* 3. Registration information of Fibre channel */
            executeFcPortSetting(demander);	
			
		} finally {
			// unlock
			if(commandLockedFlag)
				commandUnLock(command_id);
		}
		
		TraceTool.addMethodExitLog(this, "setFcCaPort", (Object[]) null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
	
	/**
	 * Displays the detail of infomation of specified Fibre Channel Port. <br/>
	 * <br>
	 * command line format:<br>
	 * 			-port [port] 
	 * 			-v [mode]
	 * 			-f [csv mode]
	 * 
	 * @throws ETLException Fail in function execution
	 */
	protected void dispFcPortDetail() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "dispFcPortDetail", (Object[])null, TraceTool.TRACE_LEVEL_FUNCTION);
	
		/* 1. Basic check */
	
		/* 1-1. DeviceInfomation check */
		checkModelFc();
		
		/* 1-2. Parameter parser and target check */
		/* Check options */
		TraceTool.addTraceLog(this, "dispFcPortDetail", "Check: There is no invalid option.", TraceTool.TRACE_LEVEL_FUNCTION);
		pp.checkOption(v_detail_options);
		
		
		TraceTool.addTraceLog(this, "dispFcPortDetail", "Check: All the Required parameter is specified.", TraceTool.TRACE_LEVEL_FUNCTION);
		/* Initialize Parser and check required parameter */
		pp.checkRequiredParam(v_detail_required_params);
		
		TraceTool.addTraceLog(this, "dispFcPortDetail", "Check: There is no Invalid parameter.", TraceTool.TRACE_LEVEL_FUNCTION);
		/* Initialize Parser and input parameter check */
		pp.checkParam(v_detail_keys);
		
		/* 'port' parameter check and set into portId */
		TraceTool.addTraceLog(this, "dispFcPortDetail", "Check: 'port' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
		String portId = checkAndGetPortValue();
		
		
		/* 2. Device information judgement */
		checkRegisteredPortId(portId);
		// This uses checkFcPort, not checkFccaPort, so any FC port, including FC-RA types, can be
		// displayed. Items that apply only to FC-CA ports show "-" on the others.
		checkFcPort(portId);
		
		/* 3. Display the detailed information of target FC Port */
		
		/* Generates TableFormat object */
		TableFormat format = new TableFormat();
		// 28 equals the length of the longest label, "Reserve Cancel at Chip Reset".
		format.addColumnSize(28);
		format.addColumnSize(27);
		
		/* Generates LabelData object */
		LabelData labels = new LabelData();
		// The 13 labels here and the 13 values added to the record below are matched by position.
		// Adding or reordering one requires the same change in the other.
		labels.add("ID");
		labels.add("Name");
		labels.add("Type");
		labels.add("Connection");
		labels.add("Loop ID");
		labels.add("Transfer Rate");
		labels.add("Frame Size");
		labels.add("Affinity Mode");
		labels.add("Host Response No");
		labels.add("Host Response");
		labels.add("Specific Mode");
		labels.add("Reset Scope");
		labels.add("Reserve Cancel at Chip Reset");
		
		
		/* Generates RecordData object */
		RecordData record = new RecordData();
		
		/* ID */
		record.add(portId);
		/* name */
		record.add(getDispPortName(portId));
		/* type */
		record.add(getDispType(portId));
		/* connection */
		record.add(getDispConnection(portId));
		/* Loop ID */
		record.add(getDispLoopId(portId));
		/* Transfer Rate */
		record.add(getDispTransferRate(portId));
		/* Frame Size */
		record.add(getDispFrameSize(portId));
		/* Affinity Mode */
		record.add(getDispAffinity(portId));
		/* Host Response No */
		record.add(getDispHostReseponseNo(portId));
		/* Host Response */
		record.add(getDispHostResponse(portId));
		/* Specific Mode */
		record.add(getDispSpecificMode(portId));
		/* Reset Scope */
		record.add(getDispResetScope(portId));
		/* Reserve Cancel at Chip Reset */
		record.add(getDispReserveCancelChipReset(portId));
		
		/* Generates ColDataSet object */
		ColDataSet dataSet = new ColDataSet(format, labels);
		dataSet.setTitle("FC Detail Info");
		dataSet.addRecord(record);
		
		/* Generates Table object and adds ColDataSet object           */
		ExtendedTable exTable = new ExtendedTable(ParameterParser.isFormatCSV()); 
		exTable.addDataSet(dataSet);
		
		/* Display the detail of infomation of specified Fibre Channel Port */
		exTable.showTable();
		
		TraceTool.addMethodExitLog(this, "dispFcPortDetail", (Object[]) null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
	
	/**
	 * Checks if this command can be executed on the target model.
	 * 
	 * @throws ETLException
	 */
	protected abstract void checkModelFc() throws ETLException;
	
	/**
	 * 'port' parameter check of setfcport command.<br>
	 * 
	 * @return the value of 'port' parameter
	 * @throws ETLException
	 */
    protected String checkAndGetPortValue() throws ETLException {
    	
    	/* portId cannot be omitted. We need no check */
    	return pp.getStringValue(PRM_PORT);
    }
    
    /**
     * 'conn' parameter check of setfcport command.<br>
     * If 'conn' parameter is not omitted, its value is checked.<br>
     * 
     * @return connect value "fabric" or "loop", or null when omitted
     * @throws ETLException
     */
    protected String checkAndGetConnValue() throws ETLException {
    	
    	String value = null;
    	if(pp.existName(PRM_CONN)) { //value is specified
    		value = pp.getStringValue(PRM_CONN);
    		if(CONN_FABLIC.equals(value)==false && 
    			    CONN_LOOP.equals(value)==false)
    			throw new ETLException(1027,
    					new Object[] {PRM_CONN, value});
    		twoOrMoreSpecified = true;
   	    }
    	
    	return value;
    }
    
    /**
     * 'id' parameter check of setfcport command.<br>
     * If 'id' parameter is not omitted, its value is checked.<br>
     * 'id' parameter is valid in only loop connection.
     * 
     * @return id string value "id", "desc", "asc" or null
     * @throws ETLException
     */
    protected String checkAndGetIdValue() throws ETLException {
    	
    	String value = null;
    	if(pp.existName(PRM_ID)) { //value is specified
    		value = pp.getStringValue(PRM_ID);
    		
    		/* if connect is fabic, error */
    		String stringValue = pp.getStringValue(PRM_CONN);
			// This rejects id together with conn=fabric on the same command line. When conn is
			// omitted, checkLoopValidityFromDeviceInfo checks the port's current connection
			// instead.
			if(stringValue!=null && CONN_FABLIC.equals(stringValue))
				throw new ETLException(1039,
						new Object[] {PRM_CONN, PRM_ID});
				
    		/* check the value 'asc' 'desc' */
    		if(ID_ASC.equals(value)==false && 
    				ID_DESC.equals(value)==false) {
    			/* check the value range of min - max */
    			int idNumber = pp.getValue(PRM_ID);
    			if(idNumber<ID_MIN || idNumber>ID_MAX)
    				throw new ETLException(1027,
						new Object[] {PRM_ID, value});
    		}
    		twoOrMoreSpecified = true;
   	    }
    	
    	return value;
    }
    
    /**
     * 'rate' parameter check of setfcport command.<br>
     * If 'rate' parameter is not omitted, its value is checked.<br>
     * 
     * @return rate value
     * @throws ETLException
     */
    protected String checkAndGetRateValue() throws ETLException {
    	
    	String value = null;
    	if(pp.existName(PRM_RATE)) { //value is specified
    		value = pp.getStringValue(PRM_RATE);
    		
    		// The 'auto' test comes first, so getValue is never called on the word 'auto'. Numbers
    		// other than 1, 2, 4 and 8 are rejected here. Whether the port supports the rate is
    		// checked later, under the device lock.
    		if(RATE_AUTO.equals(value) == false
    				&& pp.getValue(PRM_RATE) != RATE_1G
    				&& pp.getValue(PRM_RATE) != RATE_2G
					&& pp.getValue(PRM_RATE) != RATE_4G
					&& pp.getValue(PRM_RATE) != RATE_8G ) {
			
    			throw new ETLException(1027,
						new Object[] {PRM_RATE, value});
			}
    		twoOrMoreSpecified = true;
   	    }
    	
    	return value;
    }

    /**
     * 'size' parameter check of setfcport command.<br>
     * If 'size' parameter is not omitted, its value is checked.<br>
     * 
     * @return size value
     * @throws ETLException
     */
    protected int checkAndGetSizeValue() throws ETLException {
    	
    	// -1 is returned when size is omitted. Callers decide by pp.existName, not by comparing
    	// against this value.
    	int value = INVALID_VALUE;
    	if(pp.existName(PRM_SIZE)) { //value is specified
    		value = pp.getValue(PRM_SIZE);
    		switch(value) {
	    		case SIZE_512:
	    		case SIZE_1024:
	    		case SIZE_2048:
	    			twoOrMoreSpecified = true;
	    			break;
	    		default:
    				throw new ETLException(1027,
    						new Object[] {PRM_SIZE, new Integer(value)});
    		}
   	    }
    	return value;
    }

    /**
     * 'affinity' parameter check of setfcport command.<br>
     * If 'affinity' parameter is not omitted, its value is checked.<br>
     * 
     * @return affinity value
     * @throws ETLException
     */
    protected String checkAndGetAffinityValue() throws ETLException {
    	
    	String value = null;
    	if(pp.existName(PRM_AFFINITY)) { //value is specified
    		value = pp.getStringValue(PRM_AFFINITY);
    		if(!AFFINITY_ON.equals(value) && !AFFINITY_OFF.equals(value))
    			throw new ETLException(1027,
						new Object[] {PRM_AFFINITY, value});
    		twoOrMoreSpecified = true;
   	    }
    	return value;
    }

    /**
     * 'hostrsp' parameter check of setfcport command.<br>
     * If 'hostrsp' parameter is not omitted, its value is checked.<br>
     * 
     * @return hostrsp value
     * @throws ETLException
     */
    protected int checkAndGetHostrspValue() throws ETLException {
    	
    	int value = INVALID_VALUE;
    	if(pp.existName(PRM_HOSTRSP)) { //value is specified
    		// The number is not range-checked here. isRegisteredHostrsp rejects values outside the
    		// table range once the device lock is held.
    		value = pp.getValue(PRM_HOSTRSP);
    		
    		/* if affinity is on then occurs error */
			String stringValue = pp.getStringValue(PRM_AFFINITY);
			// This is the command-line half of the affinity rule.
			// checkHostrspValidityFromDeviceInfo covers an omitted affinity against the port's
			// stored value.
			if(stringValue!=null && AFFINITY_ON.equals(stringValue))
				throw new ETLException(1039,
						new Object[] {PRM_AFFINITY, PRM_HOSTRSP});
				
			twoOrMoreSpecified = true;
   	    }
    	return value;
    }

    /**
     * 'scope' parameter check of setfcport command.<br>
     * If 'scope' parameter is not omitted, its value is checked.<br>
     * 
     * @return scope value
     * @throws ETLException
     */
    protected String checkAndGetScopeValue() throws ETLException {
    	
    	String value = null;
    	if(pp.existName(PRM_SCOPE)) { //value is specified
    		value = pp.getStringValue(PRM_SCOPE);
    		if(!SCOPE_ITL.equals(value) && !SCOPE_TL.equals(value))
    			throw new ETLException(1027,
						new Object[] {PRM_SCOPE, value});
    		twoOrMoreSpecified = true;
   	    }
    	return value;
    }

    /**
     * 'chiprst' parameter check of setfcport command.<br>
     * If 'chiprst' parameter is not omitted, its value is checked.<br>
     * 
     * @return chiprst value
     * @throws ETLException
     */
    protected String checkAndGetChiprstValue() throws ETLException {
    	String value = null;
    	if(pp.existName(PRM_CHIPRST)) { //value is specified
    		value = pp.getStringValue(PRM_CHIPRST);
    		if(!CHIPRST_ON.equals(value) && !CHIPRST_OFF.equals(value))
    			throw new ETLException(1027,
						new Object[] {PRM_CHIPRST, value});
    		twoOrMoreSpecified = true;
   	    }
    	return value;
    }

    /**
     * Check if Port ID is registered into device or not.<br>
     * 
     * @param portId port id
     * @throws ETLException
     */
    protected void checkRegisteredPortId(String portId) throws ETLException {
    	
    	// A port ID that is not registered in the device fails with 4102 before any port-type
    	// check runs.
    	if(getCaInfo().isValidatedPortID(portId) == false) {
            throw new ETLException(4102, new Object[] {portId });
		}
    }
    
    /**
     * When target port is not FC-CA port , throw exception.<br>
     * 
	 * @param portId Port ID String
	 * @throws ETLException
	 */
    protected void checkFccaPort(String portId) throws ETLException {
    	
    	if(getCaInfo().isFCCA(portId) == false) {
	   		 throw new ETLException(4059, 
						new Object[] {portId});
		}

    }
    
    /**
	 * Checks and throws an exception if port's attribute is not FC. 
	 * 
	 * @param portId String
	 * @throws ETLException
	 */
	protected void checkFcPort(String portId) throws ETLException {
		if(getCaInfo().isFC(portId) == false) {
	   		 throw new ETLException(4059, 
						new Object[] {portId});
		}
	}
    
    /**
	 * When conn parameter is omitted, 'id' can be specified
	 * only if the connection in device information is loop.
	 * 
	 * @param portId Port ID String
	 * @throws ETLException
	 */
    protected void checkLoopValidityFromDeviceInfo(String portId) throws ETLException {

		//if the conn parameter is omitted
    	if(pp.existName(PRM_CONN)==false) {
    		/* check conn of device information */
    		if(getConnect(portId) != 0) { //if not loop connection 
    			// Connection 0 is the loop, displayed as FC-AL. When conn is omitted and the
    			// port's current connection is anything else, an explicit id is refused. When conn
    			// is given, checkAndGetIdValue has already applied the rule.
    			if(pp.existName(PRM_ID)) {
    				throw new ETLException(4137,
    					new Object[] {"Connection Topology"});
    			}
    		}
    	}
    }
    
    /**
	 * Checks if Rate value is valid by device information.<br>
	 * 
	 * @param portId String
	 * @param rate String
	 * @throws ETLException
	 */
	protected void checkRateValidityFromDeviceInfo(String portId, String rate) throws ETLException {

		if(pp.existName(PRM_RATE)) {
			// 'auto' is accepted on any port without checking the port type. A 4G port refuses 8
			// and an 8G port refuses 1. A port that is neither is refused with the wrong-port-type
			// error, even for a rate it would otherwise allow.
			if(RATE_AUTO.equals(rate) == false) {
	            int rateValue = pp.getValue(PRM_RATE);
	            if(is4GFc(portId) == true) {
		            if(rateValue == RATE_8G) {
						throw new ETLException(1027, 
								new Object[] {PRM_RATE, rate});
					}
				} else if(is8GFc(portId) == true) {
					if(rateValue == RATE_1G) {
						throw new ETLException(1027, 
								new Object[] {PRM_RATE, rate});
					}
				} else {
					throw new ETLException(4059, 
							new Object[] {portId});
				}
	        }
		}
	}
	
	/**
	 * Checks if target Fibre Channel is 4GFc.<br>
	 * @param portId name of targeted FCA Port
	 * @return true : target Fibre Channel is 4G<br>
	 *         false : target Fibre Channel is not 4G
	 * @throws ETLException
	 */
	protected abstract boolean is4GFc(String portId) throws ETLException;

	/**
	 * Checks if target Fibre Channel is 8GFc.<br>
	 * 
	 * @param portId name of targeted FCA Port
	 * @return true : target Fibre Channel is 8G<br>
	 *         false : target Fibre Channel is not 8G
	 * @throws ETLException
	 */
	protected abstract boolean is8GFc(String portId) throws ETLException;
	
	/**
	 * Checks if hostrsp is enabeld when the commnad is executed.
	 * 
	 * @param portId Port ID String
	 * @param hostrspValue hostrsp
	 * @throws ETLException
	 */
	protected void checkHostrspValidityFromDeviceInfo(String portId, int hostrspValue) throws ETLException {
		String methodName = "checkHostrspValidityFromDeviceInfo";
		
		if(pp.existName(PRM_HOSTRSP)) {
			
			if(pp.existName(PRM_AFFINITY)==false) {
				// With affinity omitted, hostrsp is refused when the port's current affinity is
				// 128, the value displayed as "On". An explicit affinity=on is refused earlier, in
				// checkAndGetHostrspValue. An explicit affinity=off lets hostrsp through.
				if(getAffinity(portId) == 128) {
					throw new ETLException(4137,
						new Object[] {"Affinity Mode"});
				}
			}
			
			/* Check specified hostrsp has been registered or not */
			TraceTool.addTraceLog(this, methodName, "Checking specified hostrsp has been registered.", 
								  TraceTool.TRACE_LEVEL_FUNCTION);
			// isValidHostSpecificMode and the error below both call getRecord without a range
			// check. This range and validity check must therefore run before them.
			if(isRegisteredHostrsp(hostrspValue) == false) {
				throw new ETLException(4052, 
						new Object[] {new Integer(hostrspValue)});
			}
			
			/* Check host's validity from a viewpoint of the number of port's LUN */
			TraceTool.addTraceLog(this, methodName, 
					"Checking host's validity from a viewpoint of the number of port's LUN.", 
			  		TraceTool.TRACE_LEVEL_FUNCTION);
			if(isValidHostSpecificMode(portId, hostrspValue) == false) {
				// The record is fetched again only to put its host mode name into the error
				// message.
				HostResponseTable.AbstractRecord record = getHostResponseTable().getRecord(hostrspValue);
				throw new ETLException(4106, 
					new Object[] {new Integer(hostrspValue), record.getDisplayHostMode()});
			}

		}
		
	}
	
	/**
	 * Check specified hostrsp has been registered.<br>
	 * 
	 * @param hostrspValue
	 * @return true : specified hostrsp is registered.
	 * 		   false : specified hostrsp is not registered.
	 * @throws ETLException 
	 */
	protected boolean isRegisteredHostrsp(int hostrspValue) throws ETLException {
		
		// The accepted range is getMinValueHostRsp() to getMaxCountHostRsp() - 1, inclusive; a max
		// count of 256 gives 0 to 255. The record is looked up only inside that range. A negative
		// or too-large value, including INVALID_VALUE, returns false without reading the table.
		if(hostrspValue >= getMinValueHostRsp() 
				&& getMaxCountHostRsp() - 1 >= hostrspValue) {
		    if(getHostResponseTable().getRecord(hostrspValue).isValid()) {
		        return true;
		    }
		}
		return false;
	}
	
	/**
	 * Gets Host Response Table. <br>
	 * 
	 * @return HostResponseTable host response table
	 * @throws ETLException
	 */
	protected abstract HostResponseTable getHostResponseTable() throws ETLException;
	
	/**
	 * Gets the minimum value of host response.
	 * 
	 * @return the minimum value of host response.
	 */
	protected int getMinValueHostRsp() {
		return HOSTRSP_MIN;
	}

	/**
	 * Gets the maximum value (the num of row) of host response.
	 * 
	 * @return the maximum value of host response
	 */
	protected abstract int getMaxCountHostRsp();
	
	/**
	 * this method check the number of LUNs mapped to a target port ID satisfies
	 * a condition relative to a Host Response No specific mode.<br>
	 * 
	 * @param portId Port ID String
	 * @param hostrspValue hostspval value
	 * @return true  : valid host specific mode
	 * 		   false : invalid host specific mode
	 * @throws ETLException
	 */
	protected boolean isValidHostSpecificMode(String portId, int hostrspValue) throws ETLException {
		boolean valid = true;
		
		HostResponseTable table = getHostResponseTable();
		HostResponseTable.AbstractRecord record = table.getRecord(hostrspValue);
		int veritasBit = record.getVeritasBit();
		if(isMappedOver256Lun(portId) == true){
			// This applies only when more than 256 LUNs are mapped. Then the record's bits masked
			// with 0xe6 must equal 0x04, 0x40 or 0x82, and any other result makes the host
			// response invalid for this port. With 256 or fewer mapped LUNs every record passes.
			if((veritasBit & 0xe6) != 0x04
					&& (veritasBit & 0xe6) != 0x40
					&& (veritasBit & 0xe6) != 0x82){
				valid = false;
			}
		}
		return valid;
	}
	
	/**
	 * Judges if number of mapped LUNs is over 256.<br>
	 * 
	 * @param portId Port ID String
	 * @return true : over 256 mapped LUNs
	 * 		   false : not map over 256 LUNS
	 * @throws ETLException
	 */
	protected boolean isMappedOver256Lun(String portId) throws ETLException {
		String methodName = "isMappedOver256Lun";
		boolean flag = false;
		/* get list of CMD_4036 */
		List affinityGroupList = getAffinityGroupList();
		/* get affinity group no from device info by port id */
		int affinityGroupNo = getCaInfo().getAffinityGroupNo(portId);
		
		Iterator itr = affinityGroupList.iterator();
		while(itr.hasNext()) {
			ArrayList list = (ArrayList)itr.next();
			
			/* find coresspond original mapped LUN */
			if(affinityGroupNo == ((Integer)list.get(getCMD4036IndexAffinityGroupNo())).intValue()) {
				int[] oluNo = (int[])list.get(getCMD4036IndexOluNo());
				int maxLus = oluNo.length;

				// Only indexes 256 and above are scanned, from the top down. Any entry there other
				// than 0xffff counts as a mapping. With 512 entries this checks indexes 511 down
				// to 256; with 256 or fewer entries the loop never runs and the result is false.
				for(int i = maxLus - 1; i >= LUN_COUNT_256; i--) {
					if(oluNo[i] != 0xffff) {
						TraceTool.addTraceLog(this, methodName, "Mapping was found" + "(olu=" + i + ")", TraceTool.TRACE_LEVEL_FUNCTION);
						return true;
					}
				}
				// Only the first group whose number matches the port's affinity group is examined.
				// If no group in the list matches, the method returns false.
				break;
			}
		}
		return flag;
	}
	
	/**
	 * Gets affinity group list. <br>
	 * ( CMD_4036 )
	 * 
	 * @return list CMD_4036's list
	 * @throws ETLException
	 */
	protected abstract List getAffinityGroupList() throws ETLException;
	
	/**
	 * gets the affinity group no index of CMD_4036<br>
	 * 
	 * @return affinity group no index.
	 */
	protected abstract int getCMD4036IndexAffinityGroupNo();
	
	/**
	 * returns the Olu no index of CMD_4036<br>
	 * 
	 * @return olu no index.
	 */
	protected abstract int getCMD4036IndexOluNo();
	
	/**
	 * Gets CAInfo.
	 * 
	 * @return CAInfo CaInfo
	 * @throws ETLException
	 */
	protected abstract CAInfo getCaInfo() throws ETLException;
	
	/**
	 * Gets the specified FC port's Module ID from its Port ID.<br>
	 * 
	 * @param portId Port ID String 
	 * @return Module ID int
	 * @throws ETLException
	 */
	protected int getModuleId(String portId) throws ETLException {
		// getPortModuleID returns the module ID at index 0 and the port number at index 1, as read
		// by getPortNo.
		return getCaInfo().getPortModuleID(portId)[0];
	}
	
	/**
	 * Gets Port No.<br>
	 * 
	 * @param portId Port ID String
	 * @return Port No int
	 * @throws ETLException
	 */
	protected int getPortNo(String portId) throws ETLException {
		return getCaInfo().getPortModuleID(portId)[1];
	}
	
	/**
	 * Gets CA Module type.<br>
	 * 
	 * @param portId Port ID String
	 * @return CA module type int
	 * @throws ETLException
	 */
	protected int getCaModuleType(String portId) throws ETLException {
		return getCaInfo().getCADetailType(portId);
	}
	
	/**
	 * Gets connect.<br>
	 * 
	 * @param portId
	 * @return conn connection int
	 * @throws ETLException
	 */
	protected int getConnect(String portId) throws ETLException {
		// These getters share one index layout from getPortDetailInfo: 0 connection, 1 method, 2
		// loop ID, 3 transfer rate, 4 service class, 5 RA mode, 6 affinity, 7 host response no, 8
		// frame size, 9 LU reset scope, 10 reserve cancel, 11 UA sense. Each element is cast to
		// Integer.
		return ((Integer)getCaInfo().getPortDetailInfo(portId).get(0)).intValue();
	}
	
	/**
	 * Gets method.<br>
	 * 
	 * @param portId
	 * @return method int
	 * @throws ETLException
	 */
	protected int getMethod(String portId) throws ETLException {
		return ((Integer)getCaInfo().getPortDetailInfo(portId).get(1)).intValue();
	}
	
	/**
	 * Gets loop ID.<br>
	 * 
	 * @param portId
	 * @return loop ID int
	 * @throws ETLException
	 */
	protected int getLoopId(String portId) throws ETLException {
		return ((Integer)getCaInfo().getPortDetailInfo(portId).get(2)).intValue();
	}
	
	/**
	 * Gets Transfer Rate.<br>
	 * 
	 * @param portId
	 * @return Transfer Rate int
	 * @throws ETLException
	 */
	protected int getTransferRate(String portId) throws ETLException {
		return ((Integer)getCaInfo().getPortDetailInfo(portId).get(3)).intValue();
	}
	
	/**
	 * Gets Service Class.<br>
	 * 
	 * @param portId
	 * @return Service Class int
	 * @throws ETLException
	 */
	protected int getServiceClass(String portId) throws ETLException {
		return ((Integer)getCaInfo().getPortDetailInfo(portId).get(4)).intValue();
	}
	
	/**
	 * Gets RA mode.<br>
	 * 
	 * @param portId
	 * @return RA mode int
	 * @throws ETLException
	 */
	protected int getRaMode(String portId) throws ETLException {
		return ((Integer)getCaInfo().getPortDetailInfo(portId).get(5)).intValue();
	}
	
	/**
	 * Gets affinity.<br>
	 * 
	 * @param portId Port ID String
	 * @return affinity affinity int
	 * @throws ETLException
	 */
	protected int getAffinity(String portId) throws ETLException {
		return ((Integer)getCaInfo().getPortDetailInfo(portId).get(6)).intValue();
	}
	
	/**
	 * Gets Host Response No.<br>
	 * 
	 * @param portId Port ID String
	 * @return Host Response No int
	 * @throws ETLException
	 */
	protected int getHostResponseNo(String portId) throws ETLException {
		return ((Integer)getCaInfo().getPortDetailInfo(portId).get(7)).intValue();
	}
	
	/**
	 * Gets FC frame size.<br>
	 * 
	 * @param portId Port ID String
	 * @return FC frame size int 
	 * @throws ETLException
	 */
	protected int getFcFrameSize(String portId) throws ETLException {
		return ((Integer)getCaInfo().getPortDetailInfo(portId).get(8)).intValue();
	}
	
	/**
	 * Gets LU Reset scope.<br>
	 * 
	 * @param portId Port ID String
	 * @return LU reset scope int
	 * @throws ETLException
	 */
	protected int getLuResetScope(String portId) throws ETLException {
		return ((Integer)getCaInfo().getPortDetailInfo(portId).get(9)).intValue();
	}
	
	/**
	 * Gets Reserve cancel.<br>
	 * 
	 * @param portId Port ID String
	 * @return Reserve cancel int
	 * @throws ETLException
	 */
	protected int getReserveCancel(String portId) throws ETLException {
		return ((Integer)getCaInfo().getPortDetailInfo(portId).get(10)).intValue();
	}
	
	/**
	 * Gets UA SENSE.<br>
	 * 
	 * @param portId Port ID String
	 * @return UA_SENSE int
	 * @throws ETLException
	 */
	protected int getUaSense(String portId) throws ETLException {
		return ((Integer)getCaInfo().getPortDetailInfo(portId).get(11)).intValue();
	}

	/**
	 * Gets CMD_803EDemander.<br>
	 * 
	 * @return CMD_803EDemander
	 */
	protected CMD_803EDemander get803EDemander() {
		// Each call returns a new instance, so no demander state carries over between commands.
		return new CMD_803EDemander();
	}
	
	/**
	 * Gets Fcca demander.
	 * 
	 * @return Fcca demander
	 */
	protected Fcca getFccaInfoIn803EDemander() {
		return new Fcca();
	}
	
	/**
	 * sets module ID into demander from portID.
	 * 
	 * @param fcca Fcca demander
	 * @param portId Port ID String
	 * @throws ETLException 
	 */
    protected void setModuleId(Fcca fcca, String portId) throws ETLException {
    	fcca.setModuleId(getModuleId(portId));
    }
    
    /**
     * sets port no into demander from portID.<br>
     * 
     * @param fcca Fcca demander
     * @param portId Port ID String
     * @throws ETLException
     */
    protected void setPortNo(Fcca fcca, String portId) throws ETLException {
    	fcca.setPortNo(getPortNo(portId));
    }
    
    /**
     * setによりModule typeをセット.<br>
     * 
     * @param fcca Fcca demander
     * @param portId Port ID String
     * @throws ETLException
     */
    protected void setCaModuleType(Fcca fcca, String portId) throws ETLException {
    	fcca.setCaModuleType(getCaModuleType(portId));
    }
    
    /**
     * コネクト情報をsetします。<br>
     * 
     * @param fcca fcca demander
     * @param portId Port ID String
     * @param conn connect
     * @throws ETLException
     */
    protected void setConnect(Fcca fcca, String portId, String conn) throws ETLException {
    	
    	/* 引数connが存在する場合は、その内容をセット。無い場合は現状を引き継ぐ */
		if(pp.existName(PRM_CONN)) {
			if(CONN_FABLIC.equals(conn)) {
			    TraceTool.addTraceLog(
					this, "setConnect", "Connect is set as 'Fabric'.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
			    fcca.setConnectFabric();
			} else if(CONN_LOOP.equals(conn)) {
				TraceTool.addTraceLog(
					this, "setConnect", "Connect is set as 'FC-AL'.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
			    fcca.setConnectLoop();
			} else {
				// checkAndGetConnValue already limits conn to 'fabric' or 'loop'. This branch
				// fires only if that check and this one stop agreeing.
				throw new ETLException(
					9032, new Object[] {
					"The invalid 'conn' value has been specified!" +
					"(conn=" + conn + ")", "setConnect"});
			}
        } else {
        	// Omitted conn keeps the port's current connection code unchanged.
        	fcca.setConnect(getConnect(portId));
        }
    }
    
    /**
     * ループ情報をセット。
     * 
     * Method
     * 　　　MethodAsc     : 0    (Connectがループの時のみ指定すべき)<br>
     * 　　　MethodLoopId  : 1    (同上)<br>
     * 　　　MethodDesc    : 2    (同上)<br>
     * 
     * Loop ID
     *       0x00 〜 0x7d<br>
     *                
     * @param fcca fcca demander
     * @param portId Port ID String
     * @param id id
     * @throws ETLException
     */
    protected void setLoopId(Fcca fcca, String portId, String id) throws ETLException {
    	
    	/* 引数id文字列が存在する場合は、その内容をセット。無い場合は現状を引き継ぐ */
		if(pp.existName(PRM_ID)) {
			if(ID_ASC.equals(id)) {
				TraceTool.addTraceLog(
						this, "setLoopId", "Method is set as 'Asc', Loop Id is set as '0x00'." , TraceTool.TRACE_LEVEL_FUNCTION_EX);
				// Both 'asc' and 'desc' send loop ID 0. Only a numeric id sends its own value.
				fcca.setMethodAsc();
				fcca.setLoopId(0x0);
			} else if(ID_DESC.equals(id)) {
				TraceTool.addTraceLog(
						this, "setLoopId", "Method is set as 'Desc', Loop Id is set as '0x00'." , TraceTool.TRACE_LEVEL_FUNCTION_EX);
				fcca.setMethodDesc();
				fcca.setLoopId(0x0);
			} else {
				TraceTool.addTraceLog(
						this, "setLoopId", "Method is set as 'Loop-ID', Loop Id is set as '" + id + "'." , TraceTool.TRACE_LEVEL_FUNCTION_EX);
				fcca.setMethodLoopId();
				fcca.setLoopId(pp.getValue(PRM_ID));
			}
			
        } else {
        	// With id omitted, the method and the loop ID are both carried over from the port, so
        	// they stay consistent with each other.
        	fcca.setMethod(getMethod(portId));
        	fcca.setLoopId(getLoopId(portId));
        }
    }
    
    /**
     * 転送速度をセット。<br>
     * 引数値<br>
     * AUTO     :  auto<br>
	 * 1G       :  1<br>
	 * 2G       :  2<br>
	 * 4G       :  4<br>
	 * 8G       :  8<br>
     * 
     * @param fcca fcca demander
     * @param portId Port ID String
     * @param rate rate
     * @throws ETLException
     */
    protected void setTransferRate(Fcca fcca, String portId, String rate) throws ETLException {
    	
    	/* 引数rate文字列が存在する場合は、その内容をセット。無い場合は現状を引き継ぐ */
		if(pp.existName(PRM_RATE)) {
			if(RATE_AUTO.equals(rate)) {
				TraceTool.addTraceLog(
					this, "setTransferRate", "Rate is set as 'Auto'." , TraceTool.TRACE_LEVEL_FUNCTION_EX);
				fcca.setTransferRateAuto();
			} else {
				// A 4G or 8G port restriction was checked in checkRateValidityFromDeviceInfo. Here
				// every one of the four numeric rates maps to its own setter.
				switch(pp.getValue(PRM_RATE)) {
				case RATE_1G:
					TraceTool.addTraceLog(
							this, "setTransferRate", "Rate is set as '1G'." , TraceTool.TRACE_LEVEL_FUNCTION_EX);
					fcca.setTransferRate1G();
					break;
				case RATE_2G:
					TraceTool.addTraceLog(
							this, "setTransferRate", "Rate is set as '2G'." , TraceTool.TRACE_LEVEL_FUNCTION_EX);
					fcca.setTransferRate2G();
					break;
				case RATE_4G:
					TraceTool.addTraceLog(
							this, "setTransferRate", "Rate is set as '4G'." , TraceTool.TRACE_LEVEL_FUNCTION_EX);
					fcca.setTransferRate4G();
					break;
				case RATE_8G:
					TraceTool.addTraceLog(
							this, "setTransferRate", "Rate is set as '8G'." , TraceTool.TRACE_LEVEL_FUNCTION_EX);
					fcca.setTransferRate8G();
					break;
				default:
					throw new ETLException(
							9032, new Object[] {
							"The invalid 'rate' value has been specified!" +
							"(rate=" + rate + ")", "setTransferRate"});
				}
			}
			
        } else {
        	fcca.setTransferRate(getTransferRate(portId));
        }
    }
    
    /**
     * ServiceClassをセット。<br>
     * setfcport引数では指定不可。引き継ぐ。<br>
     * 
     * @param fcca fcca demander
     * @param portId Port ID String
     * @throws ETLException
     */
    protected void setServiceClass(Fcca fcca, String portId) throws ETLException {
    	
        /* 引き継ぎ */
        fcca.setServiceClass(getServiceClass(portId));
    }
    
    /**
    * RA Modeをセット<br>
    * setfcportの仕様では設定する事が出来ないので、引き継ぎ。<br>
    */
    protected void setRaMode(Fcca fcca, String portId) throws ETLException {
   	
    	/* 引き継ぎ */
    	fcca.setRaMode(getRaMode(portId));
    }
    
    /**
    * Affinityをセット。<br>
    * 引数が'on'ならOn、'off'ならOffとする。それ以外の値は例外とする。<br>
    */
    protected void setAffinity(Fcca fcca, String portId, String affinity) throws ETLException {
   	
    	/* 引数affinity文字列が存在する場合は、その内容をセット。無い場合は現状を引き継ぐ */
		if(pp.existName(PRM_AFFINITY)) {
			if(AFFINITY_ON.equals(affinity)) {
				TraceTool.addTraceLog(
					this, "setAffinity", "Affinity is set as 'On'.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
				fcca.setAffinityOn();
			} else if(AFFINITY_OFF.equals(affinity)) {
				TraceTool.addTraceLog(
					this, "setAffinity", "Affinity is set as 'Off'.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
				fcca.setAffinityOff();
			} else {
				throw new ETLException(
					9032, new Object[] {
					"The invalid 'affinity' value has been specified!" +
					"(affinity=" + affinity + ")", "setAffinity"});
			}
        }else {
        	fcca.setAffinity(getAffinity(portId));
        }
    }
    
    /**
    * ホストレスポンスをセット。<br>
    */
    protected void setHostResponseNo(Fcca fcca, String portId, int hostrspValue) throws ETLException {
   	
    	/* 引数が存在する場合は、その内容をセット。無い場合は現状を引き継ぐ */
		if(pp.existName(PRM_HOSTRSP)) {
			TraceTool.addTraceLog(
					this, "setHostResponseNo", "Host Response No. is set as '" + hostrspValue + "'." ,TraceTool.TRACE_LEVEL_FUNCTION_EX);
			fcca.setHostResponseNo(hostrspValue);
        } else {
        	fcca.setHostResponseNo(getHostResponseNo(portId));
        }
    }
    
    /**
    * FCフレームサイズをセット。<br>
    */
    protected void setFcFrameSize(Fcca fcca, String portId, int size) throws ETLException {
   	
    	/* 引数フレームサイズが存在する場合は、その内容をセット。無い場合は現状を引き継ぐ */
		if(pp.existName(PRM_SIZE)) {
			// checkAndGetSizeValue already limits size to 512, 1024 or 2048, so the final else is
			// reached only if the two lists stop agreeing.
			if(size == SIZE_512) {
				TraceTool.addTraceLog(
						this, "setFcFrameSize", "Frame Size is set as '512'." ,TraceTool.TRACE_LEVEL_FUNCTION_EX);
				fcca.setFcFrameSize512();
			}else if(size == SIZE_1024) {
				TraceTool.addTraceLog(
						this, "setFcFrameSize", "Frame Size is set as '1024'." , TraceTool.TRACE_LEVEL_FUNCTION_EX);
				fcca.setFcFrameSize1024();
			}else if(size == SIZE_2048) {
				TraceTool.addTraceLog(
						this, "setFcFrameSize", "Frame Size is set as '2048'." , TraceTool.TRACE_LEVEL_FUNCTION_EX);
				fcca.setFcFrameSize2048();
			}else {
				throw new ETLException(
						9032, new Object[] {
						"The invalid 'size' value has been specified!" +
						"(size=" + size + ")", "setFcFrameSize"});
			}
        }else {
        	fcca.setFcFrameSize(getFcFrameSize(portId));
        }
    }
    
    /**
    * LUリセットスコープをセット。<br>
    */
    protected void setLuResetScope(Fcca fcca, String portId, String scope) throws ETLException {
   	
    	/* 引数スコープが存在する場合は、その内容をセット。無い場合は現状を引き継ぐ */
		if(pp.existName(PRM_SCOPE)) {
			if(SCOPE_ITL.equals(scope)) {
				TraceTool.addTraceLog(
						this, "setLuResetScope", "Scope is set as 'ITL'.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
				fcca.setLuResetScopeITL();
			} else if(SCOPE_TL.equals(scope)) {
				TraceTool.addTraceLog(
						this, "setLuResetScope", "Scope is set as 'TL'." , TraceTool.TRACE_LEVEL_FUNCTION_EX);
				fcca.setLuResetScopeTL();
			} else {
				throw new ETLException(
						9032, new Object[] {
						"The invalid 'scope' value has been specified!" +
						"(scope=" + scope + ")", "setLuResetScope"});
			}
        } else {
        	fcca.setLuResetScope(getLuResetScope(portId));
        }
    }
    
    /**
    * Reserve Cancel at Chip Resetの値をセット。<br>
    */
    protected void setReserveCancel(Fcca fcca, String portId, String chiprst) throws ETLException {
    	
    	/* 引数chiprstが存在する場合は、その内容をセット。無い場合は現状を引き継ぐ */
		if(pp.existName(PRM_CHIPRST)) {
			if(CHIPRST_ON.equals(chiprst)) {
				TraceTool.addTraceLog(
					this, "setReserveCancel", "Chiprst is set as 'ON'." , TraceTool.TRACE_LEVEL_FUNCTION_EX);
				fcca.setReserveCancelOn();
			} else if(CHIPRST_OFF.equals(chiprst)) {
				TraceTool.addTraceLog(
					this, "setReserveCancel", "Chiprst is set as 'OFF'." , TraceTool.TRACE_LEVEL_FUNCTION_EX);
				fcca.setReserveCancelOff();
			} else {
				throw new ETLException(
					9032, new Object[] {
					"The invalid 'chiprst' value has been specified!" +
					"(chiprst=" + chiprst + ")", "setReserveCancel"});
			}
        } else {
        	fcca.setReserveCancel(getReserveCancel(portId));
        }
    }
    
    /**
     * Ua Senseをセット。<br>
     */
    protected void setUaSense(Fcca fcca, String portId) throws ETLException {
    	// UA sense cannot be given on the command line and is always carried over from the port.
    	fcca.setUaSense(getUaSense(portId));
    }
    
    /**
     * gets FCA Port Name.<br>
     * 
     * @param portId Portid String
     * @return Port Name String
     * @throws ETLException
     */
    protected abstract String getDispPortName(String portId) throws ETLException;
    
    /**
     * Gets CA port information(type) and display it.
	 * 
     * @param portId Port ID String
     * @return type String
     * @throws ETLException
     */
    protected String getDispType(String portId) throws ETLException {

		String type = null;
		int raMode = getRaMode(portId);
			
		// RA mode codes 0 to 3 are known. Any other code is logged as a warning and shown as
		// "Unknown" instead of failing.
		switch(raMode) {
		
			case 0:
				type = "FC-CA";
				break;
			case 1:
				type = "FC-RA";
				break;
			case 2:
				type = "FC-RA (RFCF)";
				break;
			case 3:
				type = "FC-RA (Initiator)";
				break;
			default:
				TraceTool.addWarningLog(this, "getDispType", 
						"Unknown Connection:" + new Integer(raMode));
				type = "Unknown";
		}
		
		return type;
    }
    
    /**
     * Gets CA port information(connection) and display it.
     * 
     * @param portId Port ID String
     * @return type String
     * @throws ETLException
     */
    protected String getDispConnection(String portId) throws ETLException {

		String connection = null;
		int conn = getConnect(portId);
			
		if(conn == 0) {
			connection = "FC-AL";
		} else if(conn == 1) {
			connection = "Fabric";
		} else {
			TraceTool.addWarningLog(this, "getDispConnection", "Unknown Connection:" + new Integer(conn));
			connection = "Unknown";
		}
		
		return connection;
    }
    
    /**
     * Gets CA port information(loop ID) and display it.
     * 
     * @param portId
     * @return
     * @throws ETLException
     */
    protected Object getDispLoopId(String portId) throws ETLException {
    	
    	Object loopIDType = null;
		
		/**
		 * Loop Id
		 * If the target port is not FC or the connection is not loop,
		 * this item displays "-".
		 * However, it this is not those case, the value is displayed.
		 */
		if(getCaInfo().isFC(portId) == true) {
			// Only a loop connection (0) shows a loop ID. Method 0 shows ascending and method 2
			// descending. Only method 1 shows the stored loop ID number.
			if(getConnect(portId) == 0) {
				int method = getMethod(portId);
				if(method == 0) {
					loopIDType = "Auto (Asc)";
				} else if(method == 2) {
					loopIDType = "Auto (Desc)";
				} else if(method == 1) {	
					loopIDType = new Integer(getLoopId(portId));
				} else {
					TraceTool.addWarningLog(this, "getDispLoopId", "Unknown Method:" + new Integer(method));
					loopIDType = "Unknown";
				}
			} else {
				loopIDType = "-";
			}
		} else {
			loopIDType = "-";
		}
		return loopIDType;
    }

    /**
     * Gets CA port information(value of transfer rate) and display it.
     * 
     * @param portId Port ID String
     * @return type Object
     * @throws ETLException
     */
    protected Object getDispTransferRate(String portId) throws ETLException {

		Object rate = null;
		int transferRate = getTransferRate(portId);

		// The stored codes are not the rate itself. 0 shows Auto, 1 and 2 show themselves, 3 shows
		// 4 and 4 shows 8.
		if (transferRate == 0) {
			rate = "Auto";
		} else if (transferRate == 1) {
			rate = new Integer(1);
		} else if (transferRate == 2) {
			rate = new Integer(2);
		} else if (transferRate == 3) {
			rate = new Integer(4);
		} else if (transferRate == 4) {
			rate = new Integer(8);
		} else {
			TraceTool.addWarningLog(this, "getDispTransferRate", 
					"Unknown Transfer Rate:" + new Integer(transferRate));
			rate = "Unknown";
		}
		
		return rate;
	}
    
    /**
     * Gets CA port information (frame size) and display it.
     * 
     * @param portId Port ID String
     * @return type Object
     * @throws ETLException
     */
    protected Object getDispFrameSize(String portId) throws ETLException {

		Object frameSize = null;
		
		/**
		 * Frame Size
		 * If the target port is not FCCA,
		 * this item displays "-".
		 * However, it this is not those case, the value is displayed.
		 */
		if(getCaInfo().isFCCA(portId) == true) {
			// The frame size is read and shown only for FC-CA ports. Codes other than 512, 1024
			// and 2048 show "Unknown".
			int fCframeSize = getFcFrameSize(portId);
			
			if (fCframeSize == 512) {
				frameSize = new Integer(512);
			} else if (fCframeSize == 1024) {
				frameSize = new Integer(1024);
			} else if (fCframeSize == 2048) {
				frameSize = new Integer(2048);
			} else {
		
				TraceTool.addWarningLog(this, "getDispFrameSize", 
						"Unknown Frame Size:" + new Integer(fCframeSize));
				frameSize = "Unknown";
			}
		} else {
			frameSize = "-";
		}
		
		return frameSize;
	}

    /**
     * Gets CA port information(affinity) and display it.
     * 
     * @param portId Port ID String
     * @return type Object
     * @throws ETLException
     */
    protected String getDispAffinity(String portId) throws ETLException {

		String affinity = null;
		
		int fcAffinity = 0;
		
		/**
		 * Affinity Mode
		 * If the target port is not FCCA,
		 * this item displays "-".
		 * However, it this is not those case, the value is displayed.
		 */
		if(getCaInfo().isFCCA(portId) == true) {
			fcAffinity = getAffinity(portId);
			// 128 is shown as On and 0 as Off. Any other value is logged and shown as "Unknown".
			if (fcAffinity == 128) {
				affinity = "On";
			} else if (fcAffinity == 0) {
				affinity = "Off";
			} else {
				TraceTool.addWarningLog(this, "getDispFrameSize", 
						"Unknown Affinity:" + new Integer(fcAffinity));
				affinity = "Unknown";
			}
		} else {
			affinity = "-";
		}
		
		return affinity;
	}

    /**
     * Gets CA port information (host response No) and display it.
     * 
     * @param portId Port ID String
     * @return type Object
     * @throws ETLException
     */
    protected Object getDispHostReseponseNo(String portId) throws ETLException {

    	Object hostResponseNo = null;
    	
		/**
		 * Host Response No.
		 * If the affinity is on or target port is not FCCA,
		 * this item displays "-".
		 * However, it this is not those case, the value is displayed.
		 */
		if(getCaInfo().isFCCA(portId) == true) {
			int intHostResponseNo = getHostResponseNo(portId);
			// 128 is the affinity value shown as "On". With it, the host response number, name and
			// specific mode all show "-".
			if(getAffinity(portId) == 128) {
				hostResponseNo = "-";
			} else {
				hostResponseNo = new Integer(intHostResponseNo);
			}

		} else {
			hostResponseNo = "-";
		}
		
		return hostResponseNo;
	}

    
    /**
     * Gets CA port information (host response) and display it.
     * 
     * @param portId Port ID String
     * @return type Object
     * @throws ETLException
     */
    protected String getDispHostResponse(String portId) throws ETLException {

		String hostResponse = null;
		
		/**
		 * Host Response
		 * If the affinity is on or target port is not FCCA,
		 * this item displays "-".
		 * However, it this is not those case, the value is displayed.
		 */
		if(getCaInfo().isFCCA(portId) == true) {
			if(getAffinity(portId) == 128) {
				hostResponse = "-";
			} else {
				// The stored host response number is looked up in the table with no range check.
				// This happens only when affinity is not 128.
				int intHostResponseNo = getHostResponseNo(portId);
				HostResponseTable.AbstractRecord hostResponseRecord 
							= getHostResponseTable().getRecord(intHostResponseNo);
				hostResponse = hostResponseRecord.getDisplayHostRespName();
			}

		} else {
			hostResponse = "-";
		}
		
		return hostResponse;
	}

    
    /**
     * Gets CA port information (Specific Mode) and display it.
     * 
     * @param portId Port ID String
     * @return type Object
     * @throws ETLException
     */
    protected String getDispSpecificMode(String portId) throws ETLException {

		String specificMode = null;
		
		/**
		 * Specific Mode
		 * If the affinity is on or target port is not FCCA,
		 * this item displays "-".
		 * However, it this is not those case, the value is displayed.
		 */
		if(getCaInfo().isFCCA(portId) == true) {
			if(getAffinity(portId) == 128) {
				specificMode = "-";
			} else {
				int intHostResponseNo = getHostResponseNo(portId);
				HostResponseTable.AbstractRecord hostResponseRecord 
							= getHostResponseTable().getRecord(intHostResponseNo);
				specificMode = hostResponseRecord.getDisplayHostMode();
			}

		} else {
			specificMode = "-";
		}
		
		return specificMode;
	}

    /**
     * Gets CA port information (reset scope) and display it.
     * 
     * @param portId Port ID String
     * @return type Object
     * @throws ETLException
     */
    protected String getDispResetScope(String portId) throws ETLException {
		String resetScope = null;
		
		/**
		 * Reset Scope
		 * If the target port is not FCCA,
		 * this item displays "-".
		 * However, it this is not those case, the value is displayed.
		 */
		if(getCaInfo().isFCCA(portId) == true) {
			int intResetScope = getLuResetScope(portId);
		
			// Code 1 shows I_T_L and code 2 shows T_L. Any other code, including 0, shows
			// "Unknown".
			if (intResetScope == 1) {
				resetScope = "I_T_L";
			} else if (intResetScope == 2) {
				resetScope = "T_L";
			} else {
				TraceTool.addWarningLog(this, "getDispResetScope", 
						"Unknown Reset Scope:" + new Integer(intResetScope));
				resetScope = "Unknown";
			}
		} else {
			resetScope = "-";
		}

		return resetScope;
	}
    
    /**
     * Gets CA port information and display it.
     * 
     * @param portId Port ID String
     * @return type Object
     * @throws ETLException
     */
    protected String getDispReserveCancelChipReset(String portId) throws ETLException {
		String reserveCancelChipReset = null;
		
		/**
		 * Reserve Cancel at Chip Reset
		 * If the target port is not FCCA,
		 * this item displays "-".
		 * However, it this is not those case, the value is displayed.
		 */
		if(getCaInfo().isFCCA(portId) == true) {
			int intReserveCancel = getReserveCancel(portId);
		
			// Code 0 shows Off and code 1 shows On; other codes are logged and shown as "Unknown".
			if (intReserveCancel == 0) {
				reserveCancelChipReset = "Off";
			} else if (intReserveCancel == 1) {
				reserveCancelChipReset = "On";
			} else {
				TraceTool.addWarningLog(this, "getDispReserveCancelChipReset", "Unknown Reserve Cancel:" + 
						new Integer(intReserveCancel));
				reserveCancelChipReset = "Unknown";
			}
		} else {
			reserveCancelChipReset = "-";
		}

		return reserveCancelChipReset;
	}
    
    /**
     * Executes Fibre Channel Port Setting.<br>
     * 
     * @param demander demander object of CMD_803EDemander
     * @throws ETLException
     */
    protected void executeFcPortSetting(CMD_803EDemander demander) throws ETLException {
    	/* 1. Check configuration change */
        TraceTool.addTraceLog(this, "executeFcPortSetting", "check configuration change.", TraceTool.TRACE_LEVEL_FUNCTION);
    	// The configuration-change check runs before the command is sent, so a failure here leaves
    	// the port unchanged.
    	checkConfigurationChange();
    	
    	/* 2. Execute CMD_803E */
        TraceTool.addTraceLog(this, "executeFcPortSetting", "executing 803E command.", TraceTool.TRACE_LEVEL_FUNCTION);
        CMCommand command = executeCMD803E(demander);
        
    	/* 3. Wait for ending this command */
        TraceTool.addTraceLog(this, "executeFcPortSetting", "checking progress.", TraceTool.TRACE_LEVEL_FUNCTION);
    	// The command's progress is waited on before the configuration is updated. The int
    	// returned by checkProgress is not used.
    	checkProgress(command.getCmdInt());
    	
    	/* 4. Update configuration */
        TraceTool.addTraceLog(this, "executeFcPortSetting", "updating configuration.", TraceTool.TRACE_LEVEL_FUNCTION);
    	// This runs only after checkProgress returns without an exception.
    	updateConfiguration();
    }
    
    /**
     * Checks if configuration is changed or not.<br>
     * 
     * @throws ETLException
     */
    protected abstract void checkConfigurationChange() throws ETLException;
    
    /**
     * Execute CMD803E command.<br>
     * 
     * @param demander
     * @return CMCommand
     * @throws ETLException
     */
    protected abstract CMCommand executeCMD803E(CMD_803EDemander demander) throws ETLException;

    /**
     * Waits for ending this command.
     * 
     * @param cmdint
     * @throws ETLException
     */
    protected abstract int checkProgress(int cmdint) throws ETLException;
    
    /**
     * Updates configuration.
     * 
     * @throws ETLException
     */
    protected abstract void updateConfiguration() throws ETLException;
    
    /**
     * Command Lock.
     * @return command id
     * @throws ETLException
     */
    protected abstract int commandLock() throws ETLException;
    
    /**
     * Command Un-lock.
     * @param command_id
     * @throws ETLException
     */
    protected abstract void commandUnLock(int command_id) throws ETLException;
    
}
