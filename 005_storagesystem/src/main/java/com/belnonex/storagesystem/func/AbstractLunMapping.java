package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.FunctionParameter;
import com.belnonex.storagesystem.io.IntegerFunctionParameter;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.StringFunctionParameter;
import com.belnonex.storagesystem.io.TraceTool;

import java.util.LinkedHashMap;

/**
 * <p>
 * LUN mapping class.
 * 
 */
public abstract class AbstractLunMapping extends FunctionCommonImple {

	/** Options allowed when adding a mapping */
	protected static final String[] a_options = {"-A", "-a", "-p", "-V", "-o"};
	/** Options allowed when deleting all mappings */
	protected static final String[] d_options = {"-A", "-d", "-p", "-V", "-o"};
	/** Options allowed when deleting a mapping */
	protected static final String[] d_mapping_options = {"-A", "-d", "-p", "-V", "-o"};
	/** Options allowed when displaying mappings */
	protected static final String[] v_mapping_options = {"-A", "-v", "-p", "-V", "-o", "-f"};
	/** The name of a parameter and its parameter */
	protected LinkedHashMap paramMap;

    /** parameter name of the port */
    protected static final String PRM_PORT = "port";
    /** parameter name of the name */
	protected static final String PRM_NAME = "name";
	/** parameter name of the volume */
	protected static final String PRM_VOLUME = "volume";
	/** parameter name of the LUN */
	protected static final String PRM_LUN = "lun";
	
	/**
	 * Parameter settings for adding LUN mapping information.
	 * 
	 * @return a LinkedHashMap containing the parameters (add mapping).
	 * @throws ETLException
	 *             If the value of a parameter is invalid. 
	 */
	protected LinkedHashMap createParamAddMapping() throws ETLException {
		// Port and volume are required, name must be 1 to getMaxNameLen() characters as each
		// subclass defines, and lun is optional. The LinkedHashMap keeps the parameters in this
		// order. The local paramMap shadows the field, which only startFunction assigns.
		FunctionParameter[] pa = new FunctionParameter[] {
			new StringFunctionParameter(pp, PRM_PORT).setRequired(true),
			new StringFunctionParameter(pp, PRM_NAME, 1, getMaxNameLen()),
			new IntegerFunctionParameter(pp, PRM_VOLUME).setRequired(true),
			new IntegerFunctionParameter(pp, PRM_LUN)
		};
		return FunctionParameter.toParamMap(pa);
	}

	/**
	 * Parameter settings for deleting all LUN mapping information.
	 * 
	 * @return a LinkedHashMap containing the parameters (delete all mapping).
	 * @throws ETLException
	 *             If the value of a parameter is invalid. 
	 */
	private LinkedHashMap createParamDelMappingAll() throws ETLException {
		// Only the port selects the mappings to delete, and it is required.
		FunctionParameter[] pa = new FunctionParameter[] {
			new StringFunctionParameter(pp, PRM_PORT).setRequired(true)
		};
		return FunctionParameter.toParamMap(pa);
	}

	/**
	 * Parameter settings for deleting LUN mapping information.
	 * 
	 * @return a LinkedHashMap containing the parameters (delete mapping).
	 * @throws ETLException
	 *             If the value of a parameter is invalid. 
	 */
	private LinkedHashMap createParamDelMapping() throws ETLException {
		// Volume is tied to lun through the either and neither settings, so the rule on which of
		// the two is given hangs on the volume entry. Lun carries no rule of its own here.
		FunctionParameter[] pa = new FunctionParameter[] {
			new StringFunctionParameter(pp, PRM_PORT).setRequired(true),
			new IntegerFunctionParameter(pp, PRM_VOLUME)
				.setNeitherSpecified(new String[] {PRM_LUN})
				.setEitherSpecified(new String[] {PRM_LUN}),
			new IntegerFunctionParameter(pp, PRM_LUN),
		};
		return FunctionParameter.toParamMap(pa);
	}

	/**
	 * Parameter settings for displaying LUN mapping information.
	 * 
	 * @return a LinkedHashMap containing the parameters (display mapping).
	 * @throws ETLException
	 *             If the value of a parameter is invalid. 
	 */
	private LinkedHashMap createParamDispMapping() throws ETLException {
		FunctionParameter[] pa = new FunctionParameter[] {
			new StringFunctionParameter(pp, PRM_PORT).setRequired(true),
		};
		return FunctionParameter.toParamMap(pa);
	}

    /**
     * <p>
     * Returns the maximum name length of the LUN mapping information.
     * </p>
     *
     * @return Maximum name length of the LUN mapping information.
     */
	protected abstract int getMaxNameLen();
	
	 
	/**
	 * The AbstractLunMapping.
	 * 
	 * @param pp  {@link ParameterParser} object which is used by the application side.
	 * @throws ETLException
	 */
	public AbstractLunMapping(ParameterParser pp) throws ETLException {
		super(pp);
	}

	/**
	 * Execute LUN mapping.
	 * 
	 * @exception ETLException
	 *             If failed to execute LUN mapping.
	 */
	@Override
	public void startFunction() throws ETLException {
		String method = "startFunction";
		TraceTool.addMethodEntranceLog(this, method
				, null, TraceTool.TRACE_LEVEL_FUNCTION);
		
		// The function number selects the operation. Both 53 and 54 come from the -d option: 53
		// removes every mapping on a port and takes only the port, while 54 removes one mapping
		// and also reads volume or lun.
		switch (pp.getETLParameter().getFunctionNo()) {
		case 52:		// -a option
			// paramMap is set before each operation runs, so the abstract operation methods see
			// the parameter definitions for the current function number.
			paramMap = createParamAddMapping();
			addMapping();
			break;
		case 53:		// -d option
			paramMap = createParamDelMappingAll();
			delMappingAll();
			break;
		case 54:		// -d option
			paramMap = createParamDelMapping();
			delMapping();
			break;
		case 55:		// -v option
			paramMap = createParamDispMapping();
			dispMapping();
			break;
		default:
			pp.getETLParameter().throwETLExceptionWhereFunctionDoesNotExist();
		}
		
		// There is no finally block, so the exit trace is not written when an operation throws.
		TraceTool.addMethodExitLog(this, method
				, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Add mapping information.
	 * 
	 * @exception ETLException
	 *             If failed to add mapping information.
	 */
    protected abstract void addMapping() throws ETLException;

    /**
     * Delete all mapping information.
     * 
     * @exception ETLException
     *             If failed to delete all mapping information.
     */
    protected abstract void delMappingAll() throws ETLException;

    /**
     * Delete mapping information.
     * 
     * @exception ETLException
     *             If failed to delete mapping information.
     */
    protected abstract void delMapping() throws ETLException;

    /**
     * Display mapping information.
     * 
     * @exception ETLException
     *             If failed to display mapping information.
     */
    protected abstract void dispMapping() throws ETLException;

    /**
     * Execute command lock.
     * 
     * @return Lock ID
     * @exception ETLException
     *             If failed to execute command lock.
     */
    protected abstract int commandLock() throws ETLException;
	
    /**
     * Execute command unlock.
     * 
     * @param lockID the command lock ID.
     * @exception ETLException
     *             If failed to execute command unlock.
     */
    protected abstract void commandUnLock(int lockID) throws ETLException;
}
