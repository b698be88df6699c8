package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.ExtendedTable;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.StxUtility;

import java.util.List;

/**
 * <p>
 * Show progress class.
 * 
 */
public abstract class AbstractProgress extends FunctionCommonImple {

	/** Options allowed when displaying migration progress */
	private static final String[] v_migration_options = {"-A", "-v", "-f", "-V", "-o"};
	
	/**
	 * The AbstractProgress.
	 * 
	 * @param pp  {@link ParameterParser} object which is used by the application side.
	 * @throws ETLException
	 */
	public AbstractProgress(ParameterParser pp) throws ETLException {
		super(pp);
	}

	/**
	 * Shows progress information.
	 * 
	 * @exception ETLException
	 *             If failed to show progress information.
	 */
	@Override
	public void startFunction() throws ETLException {
		String method = "startFunction";
		TraceTool.addMethodEntranceLog(this, method,
				null, TraceTool.TRACE_LEVEL_FUNCTION);
		
		// 51 is the only function number this class serves.
		switch (pp.getETLParameter().getFunctionNo()) {
		case 51:
			dispMigration();
			break;
		default:
			pp.getETLParameter().throwETLExceptionWhereFunctionDoesNotExist();
		}
		
		TraceTool.addMethodExitLog(this, method,
				null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Shows information about RAID migration progress.
	 * 
	 * @exception ETLException
	 *             If failed to show information about RAID migration progress.
	 */
    private void dispMigration() throws ETLException {
    	String method = "dispMigration";
    	TraceTool.addMethodEntranceLog(this, method
    			, null, TraceTool.TRACE_LEVEL_FUNCTION);
    	
    	// check invalid option
		TraceTool.addTraceLog(this, method, "check invalid option"
				, TraceTool.TRACE_LEVEL_FUNCTION);
		// Options are checked before the device lock is taken, so an invalid option fails without
		// locking.
		pp.checkOption(v_migration_options);
		
        // There are seven widths, seven labels and seven record fields. They must stay in the same
        // count and order, since the i-th entry of each list makes up one column.
        int ID_WIDTH           = 5;
        int STATUS_WIDTH       = 10;
        int ERROR_CODE_WIDTH   = 6;
        int ELAPSE_TIME_WIDTH  = 10;
        int MIGRATION_OLUN_WIDTH = 10;
        int WORK_OLUN_WIDTH      = 10;
        int PROGRESS_WIDTH     = 8;
        
        ExtendedTable.TableFormat tableFormat = new ExtendedTable.TableFormat();
        tableFormat.addColumnSize(ID_WIDTH);
        tableFormat.addColumnSize(STATUS_WIDTH);
        tableFormat.addColumnSize(ERROR_CODE_WIDTH);
        tableFormat.addColumnSize(ELAPSE_TIME_WIDTH);
        tableFormat.addColumnSize(MIGRATION_OLUN_WIDTH);
        tableFormat.addColumnSize(WORK_OLUN_WIDTH);
        tableFormat.addColumnSize(PROGRESS_WIDTH);

        String ID                = "ID";
        String STATUS            = "Status";
        String ERROR_CODE        = "Error Code";
        String ELAPSE_TIME       = "Elapse Time";
        String MIGRATION_OLUN    = "Migration Volume";
        String WORK_OLUN     = "Work Volume";
        String PROGRESS          = "Progress";
        
        ExtendedTable.LabelData labelData = new ExtendedTable.LabelData();
        labelData.add(ID);
        labelData.add(STATUS);
        labelData.add(ERROR_CODE);
        labelData.add(ELAPSE_TIME);
        labelData.add(MIGRATION_OLUN);
        labelData.add(WORK_OLUN);
        labelData.add(PROGRESS);
        
        ExtendedTable.RowDataSet rowDataSet = new ExtendedTable.RowDataSet(tableFormat, labelData);
        String title = "RAID Migration Progress List";
        rowDataSet.setTitle(title);
        
        boolean lock = false;
        int lockID = -1;
        CMD_409BResponseInterface cmd409BRes;
        
        try {
        	//execute device lock
        	TraceTool.addTraceLog(this, method,
			"executing device lock.", TraceTool.TRACE_LEVEL_FUNCTION);
        	// lock becomes true only after commandLockMigration returns, so a failed lock is never
        	// unlocked. The finally block releases the lock even when getCMD_409BResponse throws.
        	lockID = commandLockMigration();
        	lock = true;
        	
        	//get response
        	cmd409BRes = getCMD_409BResponse();
        } finally {
        	//device unlock
        	if (lock) {
            	commandUnLockMigration(lockID);
        	}
        }
        
		// The device lock is already released here. Sessions are read from the response object
		// that was fetched while locked.
		int num = cmd409BRes.getSessionCount();
        for (int i = 0; i < num; i++) {
        	// get migration inforamtion
        	MigrationDispInfo dispInfo = getMigrationDispInfo(cmd409BRes, i);
        	
        	// When balancing of thin provisioning is supported, sessions of that type are left out
        	// of the list. Otherwise every session is shown.
        	if (isSupportBalancingThinProvisioning()) {
        		if (dispInfo.isBalancingTPVSession()) {
        			continue;
        		}
        	}
        	
            ExtendedTable.RecordData recordData = new ExtendedTable.RecordData();
            
            recordData.add(dispInfo.getID());
            recordData.add(dispInfo.getStatus());
            recordData.add(dispInfo.getErrorCode());
            recordData.add(dispInfo.getElapseTime());
            recordData.add(dispInfo.getMigrationVolume());
            recordData.add(dispInfo.getWorkVolume());
            recordData.add(dispInfo.getProgress());
            rowDataSet.addRecord(recordData);
        }
        
		// show progress of RAID migration
		ExtendedTable extendedTable = new ExtendedTable(ParameterParser.isFormatCSV());
        extendedTable.addDataSet(rowDataSet);
        extendedTable.showTable();
		TraceTool.addMethodExitLog(this, method
				, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Return RAID migration information.
	 * 
	 * @return {@link CMD_409BResponseInterface} RAID migration information.
	 * @exception ETLException
	 *             If failed to send or receive the command. 
	 */
	protected abstract CMD_409BResponseInterface getCMD_409BResponse() throws ETLException;
	
	/**
	 * <p>
	 * Returns {@link MigrationDispInfo} object.
	 * </p>
	 * 
	 * @param cmd409BRes
	 *            {@link CMD_409BResponseInterface} object
	 * @param index
	 *            Session-index
	 * @return {@link MigrationDispInfo} object
	 * @throws ETLException
	 *             If failed to create MigrationDispInfo object.
	 */
	protected MigrationDispInfo getMigrationDispInfo(
			CMD_409BResponseInterface cmd409BRes, int index) throws ETLException {
		// Subclasses can override this to return their own MigrationDispInfo for the same response
		// and index.
		return new MigrationDispInfo(cmd409BRes, index);
	}
	
	/**
	 * <p>
	 * Returns information in character strings that shows the migration session status. 
	 * </p>
	 * 
	 * @param codeNo
	 *            the code number of an internal session status.
	 * @return the string of a migration status
	 * @throws ETLException
	 *             If the specified code number does not exist.
	 */
	protected abstract String getMigrationSessionStatusString(int codeNo) throws ETLException;
	
	/**
	 * Execute command lock.
	 * 
	 * @return Lock ID
	 * @exception ETLException
	 *             If failed to execute command lock.
	 */
	protected abstract int commandLockMigration() throws ETLException;
	
	/**
	 * Execute command unlock.
	 * 
	 * @param lockID the command lock ID.
	 * @exception ETLException
	 *             If failed to execute command unlock.
	 */
	protected abstract void commandUnLockMigration(int lockID) throws ETLException;
	
	/**
     * <p>
     * Returns whether the volume balancing by thinly provisioned mirror and
     * (re)build of thin provisioning are supported or not.
     * </p>
     * 
     * @throws ETLException
	 */
	protected abstract boolean isSupportBalancingThinProvisioning() throws ETLException;


	/**
	 * Display values of one migration session.
	 */
	protected class MigrationDispInfo {
		protected CMD_409BResponseInterface cmd409BRes;
		protected List sessionInfo;
		/**
		 * index must be a session index below getSessionCount(). The response is kept so the
		 * getters can look up field positions later.
		 */
		public MigrationDispInfo(CMD_409BResponseInterface cmd409BRes, int index) throws ETLException {
			String method = "MigrationDispInfo";
			Object[] args = {cmd409BRes, new Integer(index)};
			TraceTool.addMethodEntranceLog(this, method, args, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			this.cmd409BRes = cmd409BRes;
			// sessionInfo is the field list of one session. Each getter reads a field at the
			// position the response reports through its getINDEX_ methods and casts it to the type
			// stored there.
			sessionInfo = (List)cmd409BRes.getSessionInfoListExtended().get(index);
			TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		}
		public Integer getID() {
			String method = "getID";
			TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			Integer sessionID = (Integer)sessionInfo.get(cmd409BRes.getINDEX_SESSION_ID());
			TraceTool.addMethodExitLog(this, method, new Object[]{sessionID}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return sessionID;
		}
		public String getStatus() throws ETLException {
			String method = "getStatus";
			TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			// The status is held as a signed Byte, so intValue sign-extends it: a raw 0x80 reaches
			// getMigrationSessionStatusString as -128.
			int status = ((Byte)sessionInfo.get(cmd409BRes.getINDEX_STATUS())).intValue();
			String sessionStatus = AbstractProgress.this.getMigrationSessionStatusString(status);
			TraceTool.addMethodExitLog(this, method, new Object[]{sessionStatus}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return sessionStatus;
		}
		public Integer getErrorCode() {
			String method = "getErrorCode";
			TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			// The error code is sign-extended in the same way, so a raw 0xFF is shown as -1.
			Byte errorCode = (Byte)sessionInfo.get(cmd409BRes.getINDEX_ERROR_CODE());
			Integer error = new Integer(errorCode.intValue());
			TraceTool.addMethodExitLog(this, method, new Object[]{error}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return error;
		}
		public Integer getElapseTime() {
			String method = "getElapseTime";
			TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			Integer elapseTime = (Integer)sessionInfo.get(cmd409BRes.getINDEX_ELAPSE_TIME());
			TraceTool.addMethodExitLog(this, method, new Object[]{elapseTime}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return elapseTime;
		}
		public Integer getMigrationVolume() {
			String method = "getMigrationVolume";
			TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			Integer srcVolume = (Integer)sessionInfo.get(cmd409BRes.getINDEX_SOURCE_OLUN());
			TraceTool.addMethodExitLog(this, method, new Object[]{srcVolume}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return srcVolume;
		}
		public Integer getWorkVolume() {
			String method = "getWorkVolume";
			TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			Integer dstVolume = (Integer)sessionInfo.get(cmd409BRes.getINDEX_DESTINATION_OLUN());
			TraceTool.addMethodExitLog(this, method, new Object[]{dstVolume}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return dstVolume;
		}
		public Integer getProgress() throws ETLException {
			String method = "getProgress";
			TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			long totalBlockCount = ((Long)sessionInfo.get(cmd409BRes.getINDEX_TOTAL_BLOCK_COUNT())).longValue();
			long copiedBlockCount = ((Long)sessionInfo.get(cmd409BRes.getINDEX_COPIED_BLOCK_COUNT())).longValue();
			
			Integer perProgress = null;
			
			// A zero total leaves the ratio undefined, so -1 is returned as the progress value and
			// a warning is logged.
			if (totalBlockCount == 0) {
				TraceTool.addWarningLog(this, method, "invalid value"
						+ "[totalBlockCount = " + totalBlockCount + "]");
				perProgress = new Integer(-1);
			} else {
				perProgress = new Integer(StxUtility.toPercentage(copiedBlockCount, totalBlockCount));
			}

			TraceTool.addMethodExitLog(this, method, new Object[]{perProgress}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return perProgress;
		}
		
		/**
		 * This is only consulted when isSupportBalancingThinProvisioning() returns true.
		 */
		public boolean isBalancingTPVSession() {
			boolean ret = false;
			// A response without a type field never marks a session as balancing, so all of its
			// sessions are listed.
			if (cmd409BRes.hasType()) {
				Byte typeByte = (Byte)sessionInfo.get(cmd409BRes.getINDEX_TYPE());
				// session type 5: balancing of thin provisioning volume
				if (typeByte.byteValue() == 5) {
					ret = true;
				}
			}
			return ret;
		}
	}
}
