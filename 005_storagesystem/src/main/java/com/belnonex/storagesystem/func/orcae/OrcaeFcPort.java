/*
 * Sets the affinity mode of a Fibre Channel CA port on an Orcae storage system, lists its FC
 * ports, and supplies the Orcae-specific objects and commands that AbstractFcPort asks for.
 * setFcCaPortAffinity checks the options and locks the device by address. It then reads the port's
 * current detail list from OrcaeCAInfo, rewrites the affinity entries and sends the list through
 * setFcPort's fixed 000F, 803E, 004F, 00AE sequence. The fields cainfo, cmd4036 and
 * hostResponseTable are shared between methods: the getters create them lazily, while
 * setFcCaPortAffinity and dispFcPort replace cainfo on each call.
 */
package com.belnonex.storagesystem.func.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcae.OrcaeLock;
import com.belnonex.storagesystem.func.AbstractFcPort;
import com.belnonex.storagesystem.func.CAInfo;
import com.belnonex.storagesystem.func.CMCommand;
import com.belnonex.storagesystem.func.CMD_803EDemander;
import com.belnonex.storagesystem.func.FunctionCommon;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_000F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_004F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_00AE;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4036;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_803E;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.StxUtility;
import com.belnonex.storagesystem.util.orcae.OrcaeDeviceConfig;
import com.belnonex.storagesystem.util.orcae.OrcaeHostResponseTable;
import com.belnonex.storagesystem.util.orcae.OrcaeStatusUtility;

import java.util.ArrayList;
import java.util.List;

public class OrcaeFcPort extends AbstractFcPort implements FunctionCommon{
	
	/**
	 * AFFINITY 親和性モード
	 * -on or off :On(Extended):Affinity Mode がonの場合、	Off(Normal):Affinity Modeがoffの場合
	 */
	private static String AFFINITY = "affinity";
	/**
	 * set command options：FC-CA ポート制御
	 */
	private static final String[] s_affinity_options = {"-A","-s","-p","-o","-V"};
	
	/**
	 * display command options：FC-CA ポート一覧表示
	 */
	private static final String[] v_options = {"-A","-v","-f","-o","-V"};
	
	/**
	 * set command parameter options
	 */
	private static final String[] SET_FCCA_PORT_KEYS = {"port",AFFINITY};
	/**
	 * Only these exact lowercase strings are accepted, so "ON" or "On" is rejected by
	 * isAffinityValidity.
	 */
	private static final String VALUE_AFFINITY_ON= "on";
	private static final String VALUE_AFFINITY_OFF= "off";
	
	/**
	 * Reassigned by setFcCaPortAffinity and dispFcPort; getCaInfo builds one only while it is
	 * still null, so it may return the instance from an earlier call.
	 */
	private OrcaeCAInfo cainfo;
	/**
	 * Built on the first getAffinityGroupList call and reused by every later call on this object.
	 */
	private OrcaeCMD_4036 cmd4036;
	private HostResponseTable hostResponseTable;
	
	/**
	 * OrcaeFcPort constructor
	 * @param pp
	 * @throws Exception
	 */
	public OrcaeFcPort(ParameterParser pp) throws Exception {
		super(pp);
		// Keeps the parser in the inherited pp field that every command method reads.
		this.pp = pp;
	}

	
	
	/**
	 * [Function]FC-CA ポートのアフィニティのモードを指定
	 * @throws ETLException
	 */
	protected void setFcCaPortAffinity() throws ETLException {
		
		//entrance log
		String methodName="setFcCaPortAffinity";
		TraceTool.addMethodEntranceLog(this,methodName,null,TraceTool.TRACE_LEVEL_FUNCTION);
		
		// -1 means no lock is held; the finally block unlocks only for another value, so the
		// normal path resets it after unlocking to avoid a second unlock.
		int lockHandle=-1;
		try
		{
			//オプションおよびパラメータのチェク処理
			pp.checkOption(s_affinity_options);
			// Presence is checked before checkParam, so a missing port or affinity is reported as
			// 1026 naming that parameter.
			if (!pp.existName("port"))
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter("port")});
			if(!pp.existName(AFFINITY))
				throw new ETLException(1026, new Object[]{pp.getOriginalParameter(AFFINITY)});
			pp.checkParam(SET_FCCA_PORT_KEYS);
			
			//アフェニティチェック
			String affinity = pp.getStringValue(AFFINITY);
			// Any value other than "on" or "off" gives 1027 with the parameter and its value.
			if(!isAffinityValidity(affinity))
				throw new ETLException(1027,new Object[]{
						     pp.getOriginalParameter(AFFINITY),affinity});
			
			//ストレージシステムをロック
			String portId = pp.getStringValue("port");
			// The lock is taken before the CA information is read, so the port data that is read
			// and then written back stays under one lock; any failure after this point still
			// unlocks in finally.
			lockHandle=OrcaeLock.commandLock(address);
			cainfo = new OrcaeCAInfo(address);	
			//port情報チェック 
			if(!OrcaeCAInfo.isValidPortID(portId))
				throw new ETLException(4102,new Object[]{portId});
					
			//port存在チェック
			if (!cainfo.isFCCA(portId))
				throw new ETLException(4059,new Object[]{portId});
			
			// params is laid out as [module index 0, module index 1, detail type, detail info
			// without its last element], so detail-info element n sits at params index n+3. A port
			// with empty detail info makes subList(0,-1) throw, which is reported as 9002.
			List params = new ArrayList();
			List tmp = cainfo.getPortDetailInfo(portId);
			int[] index = cainfo.getPortModuleID(portId);
			
			params.add(Integer.valueOf(index[0]));
			params.add(Integer.valueOf(index[1]));
			params.add(cainfo.getCADetailType(portId));
			params.addAll(tmp.subList(0, tmp.size()-1));

			// CMD_803E 処理
			setFcPort(portId, setFcAffinityMode(portId,params));
			
			//storageシステムをアンロック
			OrcaeLock.commandUnLock(address, lockHandle);
			lockHandle=-1;
		
		}catch(ETLException ee){
			// ETLExceptions pass through unchanged; any other exception is wrapped as 9002 with
			// the cause and the method name.
			throw ee;
		} catch (Exception e) {
			throw new ETLException(9002,new Object[]{e,methodName});
		}finally{
			if(lockHandle!=-1){
				OrcaeLock.commandUnLock(address, lockHandle);
			}
		}
		TraceTool.addMethodExitLog(this,methodName,null,TraceTool.TRACE_LEVEL_FUNCTION);
	}
	/**
	 * [Function]パラメータをチェク
	 * @param affinity
	 * @return true:有効な値　false:無効な値
	 */
	private boolean isAffinityValidity(String affinity) {
		// Calling equals on the constants makes a null affinity return false rather than throw.
		if(!VALUE_AFFINITY_ON.equals(affinity) && !VALUE_AFFINITY_OFF.equals(affinity))
			return false;
		return true;
	}
	/**
	 * [Function]親和性モードを設定する
	 * @param port_id
	 * @param params
	 * @return List
	 * @throws ETLException
	 */
	private List setFcAffinityMode(String port_id, List params) throws ETLException {
		
		//entrance log
		String methodName="setFcAffinityMode";
		TraceTool.addMethodEntranceLog(this,methodName,new Object[]{port_id,params},TraceTool.TRACE_LEVEL_FUNCTION);
		
		String affinityTmp = pp.getStringValue(AFFINITY);
		
		// Index 9 is detail-info element 6 (9-3), the same element dispFcPort shows as On for 128
		// and Off for 0. "on" also zeroes index 10 (element 7), while "off" leaves index 10
		// unchanged. params must hold at least 11 entries, or set throws.
		if(affinityTmp.equals(VALUE_AFFINITY_ON)){
			params.set(9, 128);
			params.set(10, 0);
		}else if(affinityTmp.equals(VALUE_AFFINITY_OFF)){
			params.set(9, 0);
		}
		//exit log
		TraceTool.addMethodExitLog(this,methodName,new Object[]{params},TraceTool.TRACE_LEVEL_FUNCTION);
		// Returns the same list it was given, now modified in place.
		return params;
	}

	/**
	 * [Function]設定値をストレージシステムに転送する
	 * @param port_id
	 * @param params
	 * @throws ETLException
	 */
	private void setFcPort(String port_id, List params) throws ETLException {
		
		//entrance log
		String methodName="setFcPort";
		TraceTool.addMethodEntranceLog(this,methodName,new Object[]{port_id,params},TraceTool.TRACE_LEVEL_FUNCTION);
		
		// 803E takes a list of parameter lists, so this port's list is wrapped as its only entry.
		// The call order is: check for a configuration change, send with 803E, wait on progress,
		// then refresh the configuration with 00AE.
		ArrayList demander_params=new ArrayList(2);
		demander_params.add(params);
		
		//構成変更のチェック
		OrcaeCMD_000F.checkConfigurationChange(address);
		//設定値をストレージシステムに転送
		new OrcaeCMD_803E(address, demander_params);
		
		//設定状態のチェック
		OrcaeCMD_004F.checkProgress(address, 32830);
		
		//構成情報を更新
		new OrcaeCMD_00AE(address);

		//exit log
		TraceTool.addMethodExitLog(this,methodName,null,TraceTool.TRACE_LEVEL_FUNCTION);
	}
	
	/**
	 * [Function]すべてのFC-CAポートを表示する
	 * @throws ETLException
	 */
	protected void dispFcPort() throws ETLException {
		//entrance log
		String methodName="dispFcPort";
		TraceTool.addMethodEntranceLog(this,methodName,null,TraceTool.TRACE_LEVEL_FUNCTION);
		
		try {
			// オプションチェック
			pp.checkOption(v_options);
			
			// Seven columns, one width per header and per row value.
			ArrayList formats=new ArrayList();
			formats.add("%-4s|");
			formats.add("%-16s|");
			formats.add("%-10s|");
			formats.add("%-11s|");
			formats.add("%-8s|");
			formats.add("%-16s|");
			formats.add("%-10s|");
			
			ArrayList headers  = new ArrayList();
			// Both branches add the same seven headers, so CSV and table output share column
			// names.
			if (!pp.isFormatCSV()) {
				headers.add("ID");
				headers.add("Name");
				headers.add("Status");
				headers.add("Type");
				headers.add("Affinity");
				headers.add("WWN");
				headers.add("Connection");
			}else {
				headers.add("ID");
				headers.add("Name");
				headers.add("Status");
				headers.add("Type");
				headers.add("Affinity");
				headers.add("WWN");
				headers.add("Connection");
			}
			
			// data starts with a per-column format list and a null entry, ahead of the port rows
			// added below.
			ArrayList data =new ArrayList();
			ArrayList formats2=new ArrayList();
			formats2.add("%-4s|");
			formats2.add("%-16s|");
			formats2.add("%-10s|");
			formats2.add("%-11s|");
			formats2.add("%-8s|");
			formats2.add("%-16s|");
			formats2.add("%-10s|");
			data.add(formats2);
			data.add(null);

			cainfo = new OrcaeCAInfo(address,1);
			String port_ids[] = cainfo.getValidPortID();
			
			for (int i=0;i<port_ids.length ;i++ ) {
				ArrayList line = new ArrayList();
				//ID
				if(cainfo.getCAType(port_ids[i])==4096)
				{
					if(cainfo.getPortIndex(port_ids[i])[1]==1){
						continue;
					}
					if(port_ids[i].substring(2,3).equals("2")){
						String tmpPortId = port_ids[i].substring(0, 2);
						tmpPortId+="1";
						line.add(tmpPortId);
						line.add(OrcaeCAInfo.displayString(tmpPortId));
					}else{
						line.add(port_ids[i]);
						line.add(OrcaeCAInfo.displayString(port_ids[i]));
					}
				}else{
					line.add(port_ids[i]);
					line.add(OrcaeCAInfo.displayString(port_ids[i]));
				}
				
				List ports = cainfo.getPortDetailInfo(port_ids[i]);
				// Ports with null or empty detail info are omitted, not shown as blank rows.
				if(ports != null && ports.size() != 0) {
					// Status comes from element 2 of getPortInfo, not from the detail list.
					line.add(OrcaeStatusUtility.getDeviceRowStatusString((( Integer ) (cainfo.getPortInfo(port_ids[i]).get(2))).intValue()));
					//Affinity
					if(cainfo.isFCCA(port_ids[i])){
						line.add("FC-CA");
						// Detail element 6 holds the value that setFcAffinityMode writes: 128
						// shows "On", 0 shows "Off", and anything else shows "-".
						Integer affinity=(Integer)ports.get(6);
						if(affinity.intValue()==128){
							line.add("On");
						}else if(affinity.intValue()==0){
							line.add("Off");
						}else{
							line.add("-");
						}
						//WWN
						line.add(ports.get(12));
					}else if(cainfo.isFCRA(port_ids[i])){
						line.add("FC-RA");
						line.add("-");
						//WWN
						line.add(ports.get(12));
					}else if(cainfo.isRFCFRA(port_ids[i])){
						line.add("FC-RA (RFCF)");
						line.add("-");
						//WWN
						line.add(ports.get(12));
					}else if(cainfo.isFCInitiator(port_ids[i])){
						line.add("FC-RA (Initiator)");
						line.add("-");
						//WWN
						line.add(ports.get(12));
					}else{
						line.add("Unknown");
						line.add("-");
						line.add("-");
					}
					// Connection
					if(cainfo.getCAType(port_ids[i])==32768){
						Integer connection=(Integer)ports.get(0);
						if(connection.intValue()==0){
							line.add("FC-AL");
						}else if(connection.intValue()==1){
							line.add("Fabric");
						}else{
							line.add("Unknown");
						}
					}else{
						line.add("Unknown");
					}
					data.add(line);
				}
			}

			// The formats, headers and data lists go to StxUtility together with the "Connection"
			// column name before printing.
			StxUtility.toCompatibleRowTable(formats, headers, data, 1003000, "Connection");
			// Output order is a blank line, the label row, the title, the header, the rows, then a
			// blank line.
			Table.showRet();
			Table.setLabelRow();
			Table.showTitle("FC Port List");
			Table.showTableHeader(formats, headers);
			Table.showTable(data);
			Table.showRet();
			
		}catch(ETLException ee){
			throw ee;
		} catch (Exception e) {
			throw new ETLException(9002,new Object[]{e,methodName});
		}
		
		//exit log
		TraceTool.addMethodExitLog(this,methodName,null,TraceTool.TRACE_LEVEL_FUNCTION);
	}


	/**
	 * Orcae performs no model check here, so every model proceeds.
	 */
	@Override
	protected void checkModelFc()throws ETLException {
		// do nothing
	}


	@Override
	protected CMCommand executeCMD803E(CMD_803EDemander demander) throws ETLException {
		// Uses the same command class as setFcPort, with parameters taken from the demander
		// instead.
		return new OrcaeCMD_803E(address, demander.toArrayList());
	}


	@Override
	protected boolean is4GFc(String portId) throws ETLException {
		// Only these five module type codes count as 4G; any other value, including unknown ones,
		// gives false.
		int type = this.getCaModuleType(portId);
		boolean is4GFc = false;
		
		switch(type) {
		case 32769:
		case 32784:
		case 32785:
		case 32800:
		case 32801:
			is4GFc = true;
			break;
		}
		return is4GFc;
	}


	@Override
	protected boolean is8GFc(String portId) throws ETLException {
		// Only these three module type codes count as 8G.
		int type = this.getCaModuleType(portId);
		boolean is8GFc = false;
		
		switch(type) {
		case 32832:
		case 32848:
		case 32864:
			is8GFc = true;
			break;
		}
		return is8GFc;
	}


	@Override
	protected CAInfo getCaInfo() throws ETLException {
		if(cainfo==null) {
			cainfo = new OrcaeCAInfo(address);
		}
		return cainfo;
	}


	@Override
	protected HostResponseTable getHostResponseTable() throws ETLException {
		if(hostResponseTable==null) {
			hostResponseTable = new OrcaeHostResponseTable(address); 
		}
		return hostResponseTable;
	}


	@Override
	protected int getMaxCountHostRsp() {
		return OrcaeDeviceConfig.getMaxCountHostRsp();
		
	}


	@Override
	protected boolean isValidHostSpecificMode(String portId, int index) throws ETLException {
		boolean validHsm = true;
		// The record is fetched for every index, even when the LUN check below does not apply.
		HostResponseTable.AbstractRecord record = getHostResponseTable().getRecord(index);
		
		// When the port maps over 256 LUNs, the record's bits masked with 0xC6 must equal 4, 64 or
		// 130; e.g. 5 & 0xC6 = 4 is valid, but 0x45 & 0xC6 = 68 is not. Otherwise the mode is
		// always valid.
		if(isMappedOver256Lun(portId)) {
			switch(record.getVeritasBit() & 0xC6) {
			case 4:
			case 64:
			case 130:
				break;
			default:
				validHsm = false;
			}
		}
		return validHsm;
	}


	@Override
	protected List getAffinityGroupList() throws ETLException {
		if(cmd4036 == null) {
			cmd4036 = new OrcaeCMD_4036(address);
		}
		return cmd4036.getAffinityGroupList();
	}


	@Override
	protected int getCMD4036IndexAffinityGroupNo() {
		// Column positions inside each 4036 affinity-group entry: the group number is at 0 and the
		// OLU number at 5.
		return 0;
	}


	@Override
	protected int getCMD4036IndexOluNo() {
		return 5; 
	}

    protected String getDispPortName(String portId) throws ETLException{
    	return OrcaeCAInfo.displayString(portId);
    }

    /**
     * These wrappers bind the device address so the base class can run the same check, send,
     * progress, update sequence as setFcPort.
     */
    protected void checkConfigurationChange() throws ETLException{
    	OrcaeCMD_000F.checkConfigurationChange(address);
    }

    /**
     * Returns checkProgress's result for the given command ID; setFcPort passes 32830.
     */
    protected int checkProgress(int commandId) throws ETLException{
		return OrcaeCMD_004F.checkProgress(address, commandId);
    }

    protected void updateConfiguration() throws ETLException{
		new OrcaeCMD_00AE(address);
    }

    protected int commandLock() throws ETLException{
    	// The returned handle must be passed to commandUnLock to release the lock.
    	return OrcaeLock.commandLock(address);
    }

    protected void commandUnLock(int handle) throws ETLException{
    	OrcaeLock.commandUnLock(address, handle);
    }
}
