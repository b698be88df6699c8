package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * <p>
 * Common process for setting and showing the forcible reference restriction group.
 * </p>
 * 
 */
public abstract class AbstractResetGroup extends FunctionCommonImple {

	private static final String PRM_GROUP = "group";
	
	private static final String[] s_options = {"-A", "-s", "-p", "-V", "-o"};
	private static final String[] v_options = {"-A", "-v", "-f", "-V", "-o"};
	private static final String[] s_keys = {PRM_GROUP};
	private static final String[] s_required_params = {PRM_GROUP};
	
	
	/**
	 * The AbstractResetGroup.
	 * 
	 * @param pp  {@link ParameterParser} object which is used by the application side.
	 * @throws ETLException
	 */
	public AbstractResetGroup(ParameterParser pp) throws ETLException {
		super(pp);
	}

	/**
	 * Set or show the forcible reference restriction group.
	 * 
	 * @exception ETLException
	 *             If failed to execute the set or show forcible reference restriction group process.
	 */
	@Override
	public void startFunction() throws ETLException {
		String method = "startFunction";
		TraceTool.addMethodEntranceLog(this, method
				, null, TraceTool.TRACE_LEVEL_FUNCTION);
		
		try {
			int functionNo = pp.getETLParameter().getFunctionNo();
			switch (functionNo) {
			// set reset group
			case 36 :
				setResetGroup();
				break;
			// show reset group
			case 37 :
				showResetGroup();
				break;
			default:
				// An unknown function number fails with 9032, and the number appears in the
				// message.
				throw new ETLException(
					9032,
					new Object[] {"The specified function does not exist. ["
							+ "FunctionNumber=" + functionNo + "]", method}
				);
			}
		} catch(ETLException e) {
			// An ETLException passes through unchanged. Any other exception is logged and wrapped
			// as error 9002.
			throw e;
		} catch(Exception e) {
			TraceTool.addErrorLog(this, method, e);
			throw new ETLException(9002,
					new Object[] {e, method});
		}
		
		TraceTool.addMethodExitLog(this, method
				, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
	
	/**
	 * Set the Reset Group.
	 * 
	 * @exception ETLException
	 *             If failed to execute the set the reset group process.
	 */
	private void setResetGroup() throws ETLException {
		String method = "setResetGroup";
		TraceTool.addMethodEntranceLog(this, method
				, null, TraceTool.TRACE_LEVEL_FUNCTION);
		boolean lock = false;
		int lockID = -1;
		
		try {
			// check invalid option
			TraceTool.addTraceLog(this, method, "check invalid option"
					, TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkOption(s_options);
			
			// check required parameter
			TraceTool.addTraceLog(this, method
					, "It is confirmed that required parameter is specified."
					, TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkRequiredParam(s_required_params);

			// check invalid parameter
			TraceTool.addTraceLog(this, method, "check invalid parameter"
					, TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkParam(s_keys);

			TraceTool.addTraceLog(this, method, "check parameter(group)"
					, TraceTool.TRACE_LEVEL_FUNCTION);
			String[] portID = pp.getNonDuplicateStringValues(PRM_GROUP);
			
			TraceTool.addTraceLog(this, method, "executing device lock."
					, TraceTool.TRACE_LEVEL_FUNCTION);
			// The lock is taken only after options and parameters pass, so those errors never lock
			// the device. The finally block releases it on every later failure.
			lockID = commandLock();
			lock = true;
			
			CAInfo caInfo = getCAInfo();
			
			ArrayList errMountPort = new ArrayList();
			ArrayList errSupportPort = new ArrayList();
			ArrayList errDeffType = new ArrayList();
			Set deffType = new HashSet();
			
			for (int i = 0; i < portID.length; i++) {
				TraceTool.addTraceLog(this, method
						, "check parameter value(Is the port mounted?)"
						, TraceTool.TRACE_LEVEL_FUNCTION);
				if (!caInfo.isValidatedPortID(portID[i])) {
					errMountPort.add(portID[i]);
					// The loop stops at the first unmounted port, so later ports are not checked
					// and only this one is reported.
					break;
				}
				TraceTool.addTraceLog(this, method
						, "check parameter value(support type?)"
						, TraceTool.TRACE_LEVEL_FUNCTION);
				if (!caInfo.isFCCA(portID[i])
						&& !caInfo.isiSCSICA(portID[i])
						&& !caInfo.isSASCA(portID[i])) {
					errSupportPort.add(portID[i]);
				}
				TraceTool.addTraceLog(this, method
						, "check parameter value(same type?)"
						, TraceTool.TRACE_LEVEL_FUNCTION);
				// HashSet.add returns true only for a CA type not seen before, and i != 0 exempts
				// the first port. Every later port whose type differs from all earlier ones is
				// therefore recorded. For ports of types FC, FC and iSCSI, only the third is
				// recorded.
				if (deffType.add(new Integer(caInfo.getCAType(portID[i])))
						&& i != 0) {
					errDeffType.add(portID[i]);
				}
			}
			// Errors are raised in a fixed order: unmounted port, then unsupported port type, then
			// mixed types. Only the first offending port is named.
			if (0 < errMountPort.size()) {
				throw new ETLException(
						4102,
						new Object[] { errMountPort.get(0)}
				);
			}
			if (0 < errSupportPort.size()) {
				throw new ETLException(
						4059,
						new Object[] {errSupportPort.get(0)}
				);
			}
			if (0 < errDeffType.size()) {
				throw new ETLException(
						4109, null
				);
			}
			
			
			TraceTool.addTraceLog(this, method
					, "get reset group informations."
					, TraceTool.TRACE_LEVEL_FUNCTION);
			// Get the forcible reference restriction Group Settings information
			CMD_4040.ResetGroupInfo info = getResetGroupInfo();
			
			int[] portIndex = toPortIndex(portID);
			// editBitMap changes the matrix returned by getGroupList and hands it back for
			// setResegGroupExec.
			boolean[][] bitmap = editBitMap(portIndex, info);
			
			TraceTool.addTraceLog(this, method
					, "set reset group informations."
					, TraceTool.TRACE_LEVEL_FUNCTION);
			// Setting Forced Referral Restriction Group Settings
			setResegGroupExec(bitmap);
			
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			TraceTool.addErrorLog(this, method, e);
			throw new ETLException(9002,
					new Object[] {e, method});
		} finally {
			// device unlock
			if (lock) {
				commandUnLock(lockID);
			}
		}
		
		TraceTool.addMethodExitLog(this, method
				, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Show the Reset Group.
	 * 
	 * @exception ETLException
	 *             If failed to execute the show the reset group process.
	 */
	private void showResetGroup() throws ETLException {
		String method = "showResetGroup";
		TraceTool.addMethodEntranceLog(this, method
				, null, TraceTool.TRACE_LEVEL_FUNCTION);
		
		try {
			//check invalid option
			TraceTool.addTraceLog(this, method, "check invalid option"
					, TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkOption(v_options);

			TraceTool.addTraceLog(this, method
					, "get reset group informations."
					, TraceTool.TRACE_LEVEL_FUNCTION);
			
			// Get the forcible reference restriction group settings information
			CMD_4040.ResetGroupInfo info = getResetGroupInfo();
			// Reference restriction groups of FC, iSCSI and SAS ports only
			boolean[][] bitmap = info.getGroupList();
			// Groups are shown sorted and without repeats, as getDisplayGroupSet builds them.
			List groupList = getResetGroupList(bitmap);
			Set setStr = getDisplayGroupSet(groupList);
			
			ArrayList headList = new ArrayList();
			ArrayList headCaptionList = new ArrayList();
			headList.add("%-52s|");
			headCaptionList.add("Port");

			ArrayList listList = new ArrayList();
			ArrayList headArrayList = new ArrayList();
			ArrayList headArrayCaptionList = new ArrayList();
			headArrayList.add("%-52s|");
			// listList starts with a format list and a caption list, followed by one single-cell
			// row per group string.
			headArrayCaptionList.add("dummy");
			listList.add(headArrayList);
			listList.add(headArrayCaptionList);
			Iterator dispGroup = setStr.iterator();
			 while ( dispGroup.hasNext() ) {
				//Initialization
				ArrayList list = new ArrayList();
				//Store group information
				list.add(dispGroup.next());
				listList.add(list);
			}

			/* standard output*/
			Table.showRet();
			Table.setLabelRow();
			Table.showTitle("Reset Group");
			Table.showTableHeader(headList, headCaptionList);
			Table.showTable(listList);
			Table.showRet();
			
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			TraceTool.addErrorLog(this, method, e);
			throw new ETLException(9002,
					new Object[] {e, method});
		}
		TraceTool.addMethodExitLog(this, method
				, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
	
	/**
	 * Convert the specified port ID to the port Index.
	 * 
	 * @param portID
	 *            The port ID specified.
	 * @return The port Index.
	 * @exception ETLException
	 *             Failed to convert to the port Index.
	 */
	private int[] toPortIndex(String[] portID) throws ETLException {
		
		String method = "toPortIndex";
		Object[] args = { portID };
		TraceTool.addMethodEntranceLog(
			this, method, args, TraceTool.TRACE_LEVEL_FUNCTION);
		
		CAInfo caInfo = getCAInfo();
		int[] result = new int[portID.length];
		
		for (int i = 0; i < portID.length; i++) {
			result[i] = caInfo.toPortIndex(portID[i]);
		}
		
		TraceTool.addMethodExitLog(this, method, new Object[]{result},
				TraceTool.TRACE_LEVEL_FUNCTION);
		
		return result;
	}
	
	/**
	 * Editing forced referral restriction Group Settings information.
	 * 
	 * @param portIdx
	 * @param currSetGroup
	 * @return The editing results forced referral restriction group
	 *            Setting information
	 * @throws ETLException
	 */
	private boolean[][] editBitMap(int[] portIdx, CMD_4040.ResetGroupInfo currSetGroup)
			throws ETLException {
		
		String method = "editBitMap";
		Object[] args = { portIdx, currSetGroup };
		TraceTool.addMethodEntranceLog(
			this, method, args, TraceTool.TRACE_LEVEL_FUNCTION);
		
		boolean[][] currgroup = currSetGroup.getGroupList();
		
		TraceTool.addTraceLog(this, method,
					"ResetGroup before sets."
					, TraceTool.TRACE_LEVEL_FUNCTION);
		
		// This is for tracing only: the groups before and after editing are logged for comparison.
		Set setStrB = getDisplayGroupSet(getResetGroupList(currgroup));
		Iterator displayBGroup = setStrB.iterator();
		while (displayBGroup.hasNext() ) {
			TraceTool.addTraceLog(this, method,
					"ResetGroup : "
					+ displayBGroup.next(), TraceTool.TRACE_LEVEL_FUNCTION);
		}
		
		// cell is as wide as the first row, so the matrix must have at least one row. After the
		// loop it is true exactly at the target ports' columns.
		boolean [] cell = new boolean[currgroup[0].length];
		Arrays.fill(cell, false);
		
		//Turn off the target ports in every group
		for (int i = 0; i < portIdx.length; i++) {
			// The matrix is indexed [row][column] by port index, so this removes each target port
			// from every group.
			for (int j = 0; j < currgroup.length; j++) {
				currgroup[j][portIdx[i]] = false;
			}
			//Only restrict the reference of the target column
			cell[portIdx[i]] = true;
		}

		// This must run after the clearing loop. All target rows get the same array object, so
		// clearing afterwards would also clear the target bits in cell. The targets end up as one
		// group holding exactly themselves. Example with four ports and targets 1 and 3: columns 1
		// and 3 are cleared in every row, then rows 1 and 3 both become [false, true, false,
		// true].
		for (int i = 0; i < portIdx.length; i++) {
			//Only overwrite the row of each target port
			currgroup[portIdx[i]] = cell;
		}
		
		TraceTool.addTraceLog(this, method,
				"ResetGroup after sets."
				, TraceTool.TRACE_LEVEL_FUNCTION);
		Set setStrA = getDisplayGroupSet(getResetGroupList(currgroup));
		Iterator displayAGroup = setStrA.iterator();
		while ( displayAGroup.hasNext() ) {
		TraceTool.addTraceLog(this, method,
					"ResetGroup : "
					+ displayAGroup.next(), TraceTool.TRACE_LEVEL_FUNCTION);
		}
		
		TraceTool.addMethodExitLog(
			this, method, new Object[]{currgroup}, TraceTool.TRACE_LEVEL_FUNCTION);
		
		return currgroup;
	}
	
	/**
	 * <p>
	 * acquisition of reset group information.
	 * </p>
	 * 
	 * @param data
	 * @return list of port ID lists, one per valid port
	 * @throws ETLException
	 *             If failed to create the list of reset group information.
	 */
	private List getResetGroupList(boolean[][] data) throws ETLException {
		String method = "getResetGroupList";
		Object[] args = {data};
		TraceTool.addMethodEntranceLog(this, method,
				args, TraceTool.TRACE_LEVEL_FUNCTION);
		
		CAInfo caInfo = getCAInfo();
		String[] validID = caInfo.getValidPortID();
		
		//Create a valid port list
		List tmp = new ArrayList();
		for (int i = 0; i < validID.length; i++) {
			if (caInfo.isFCCA(validID[i])
					|| caInfo.isiSCSICA(validID[i])
					|| caInfo.isSASCA(validID[i])) {
				//Only FC, iSCSI and SAS ports
				tmp.add(validID[i]);
			}
		}
		
		//valid portID -> portIndex
		int[] portIndex = toPortIndex((String[])tmp.toArray(new String[tmp.size()]));
		
		List resetGroupList = new ArrayList();
		//Gets the portID of the valid reference restricted group
		for (int i = 0; i < portIndex.length; i++) {
			// Rows and columns come only from FC, iSCSI and SAS ports. tmp.get(j) matches
			// portIndex[j] because both keep the order of getValidPortID.
			int row = portIndex[i];
			List group = new ArrayList();
			for (int j = 0; j < portIndex.length; j++) {
				int col = portIndex[j];
				if (data[row][col]) {
					group.add(tmp.get(j));
				}
			}
			resetGroupList.add(group);
		}
		
		TraceTool.addMethodExitLog(this, method, 
				new Object[]{resetGroupList}, TraceTool.TRACE_LEVEL_FUNCTION);
		return resetGroupList;
	}
	
	/**
	 * Convert to character string data of the reference restriction group information.
	 * 
	 * @param data
	 * @return Reference restriction groups as comma separated port IDs.
	 */
	private Set getDisplayGroupSet(List data) {
		String method = "getDisplayGroupSet";
		Object[] args = {data};
		TraceTool.addMethodEntranceLog(this, method,
				args, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		
		// TreeSet sorts the strings and drops duplicates, so ports sharing one group produce a
		// single entry: rows [A,B], [A,B], [C] become {"A,B", "C"}. A row with no bits set gives
		// an empty string.
		Set result = new TreeSet();
		for (int i = 0; i < data.size(); i++) {
			List target = (List)data.get(i);

			StringBuffer buff = new StringBuffer(0);
			for (int j = 0; j < target.size(); j++) {
				buff.append((String)target.get(j));
				if (j != target.size() - 1) {
					buff.append(",");
				}
			}
			result.add(buff.toString());
		}
		
		TraceTool.addMethodExitLog(this, method, 
				new Object[]{result}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return result;
	}
	
    /**
     * Get reset group information.
     *
     * @return {@link CMD_4040.ResetGroupInfo} object.
     * @exception ETLException
     *             If failed to get reset group information.
     */
    protected abstract CMD_4040.ResetGroupInfo getResetGroupInfo() throws ETLException;
	
	/**
     * Set reset group information.
     *
     * @exception ETLException
     *             If failed to set reset group information.
     */
    protected abstract void setResegGroupExec(boolean [][] group) throws ETLException;

    /**
     * Get channel adapter information.
     *
     * @return {@link CAInfo} object.
     * @exception ETLException
     *             If failed to get channel adapter information.
     */
    protected abstract CAInfo getCAInfo() throws ETLException;
    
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
