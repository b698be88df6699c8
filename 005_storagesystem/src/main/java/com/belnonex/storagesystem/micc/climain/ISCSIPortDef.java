/*
 * Declares the CLI definition for iSCSI port configuration under the Configuration command: three
 * set actions (plain, "ra" and "mode") and three view actions (plain, "detail" and "ping"), each
 * with its usage text and typed parameter definitions. The two host-connection set actions share
 * one parameter set, produced by setCommonParam, and each then adds its own extras. Commands that
 * match these definitions are executed by an ISCSIPortAPI built from the parsed command line.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.ParameterDef.Type;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

import java.util.ArrayList;
import java.util.List;

@Command(command=CommandName.Configuration)
@Function(name="iSCSIPort")
public class ISCSIPortDef extends FunctionDef {

	/**
	 * Registers the actions in a fixed order. Each helper creates its own ParameterDef objects, so
	 * no definition instance is shared between two actions.
	 */
	@Override
	public void init() {
		set();
		setRa();
		setPortMode();
		visible();
		visibleDetail();
		visiblePing();
	}

	@Override
	public FunctionAPI getFunctionAPI(CommandLine commandLine, Micc micc) {
		// A new ISCSIPortAPI is built for each parsed command line and bound to that line and the
		// given Micc instance.
		return new ISCSIPortAPI(commandLine, micc);
	}

	private void set() {
		
		Usage usage = new Usage();
		usage.setUsage("Setting host connection information for an iSCSI-CA port", 
						"-i address [-S] -s -p port=xxx [ipaddr=xxx] [netmask=xxx] [gateway=xxx]  [isns=xxx] [iscsi=xxx] [alias=xxx] [rate=xxx] [affinity={on|off}] [hostrsp=n] [scope={itl|tl}] [chiprst={on|off}] [user=xxx] [headerdig={off|crc32c}] [datadig={off|crc32c}] [jumboframe={on|off}] [v4disable={on|off}] [v6localip=xxx] [v6connip=xxx] [v6gtway=xxx] [v6disable={on|off}] [-o]");
		
		// setCommonParam builds a new list on every call, so flags changed here on these
		// definitions cannot affect the "ra" action's copies.
		List<ParameterDef> targetParamList = setCommonParam();
				
		ParameterDef iscsi = new ParameterDef("iscsi", Type.STRING);
		// Only on this plain set action may iscsi be given empty; setRa creates its own iscsi
		// without setAllowNull.
		iscsi.setAllowNull();
		
		ParameterDef affinity = new ParameterDef("affinity", Type.ONOFF); 
		
		ParameterDef hostrsp = new ParameterDef("hostrsp", Type.POSITIVEINT); 
		
		ParameterDef scope = new ParameterDef("scope", Type.RESETSCOPE); 
		
		ParameterDef chiprst = new ParameterDef("chiprst", Type.ONOFF); 
		
		ParameterDef jumboframe = new ParameterDef("jumboframe", Type.ONOFF); 
		
		Action set = Action.createSetAction();
		set.setUsage(usage);

		set.addParamDefs(targetParamList);
		// Common parameters are added first, then the ones specific to this action.
		set.addParamDefs(iscsi, affinity, hostrsp, scope, chiprst, jumboframe);
		
		addAction(set);
	}

	private void setRa() {
		
		Usage usage = new Usage();
		usage.setUsage("Setting the connection information to use Remote Advanced Copy for an iSCSI-RA port", 
						"-i address [-S] -s ra -p port=xxx [ipaddr=xxx] [netmask=xxx] [gateway=xxx] [isns=xxx] [iscsi=xxx] [alias=xxx] [rate=xxx] [bandwidth=n] [mtu=n] [user=xxx] [headerdig={off|crc32c}] [datadig={off|crc32c}] [v4disable={on|off}] [v6localip=xxx] [v6connip=xxx] [v6gtway=xxx] [v6disable={on|off}] [-o]");
		
		List<ParameterDef> targetParamList = setCommonParam();
		
		// This iscsi is separate from the one in set and does not call setAllowNull.
		ParameterDef iscsi = new ParameterDef("iscsi", Type.STRING);
		
		ParameterDef bandwidth = new ParameterDef("bandwidth", Type.POSITIVEINT); 
		
		ParameterDef mtu = new ParameterDef("mtu", Type.MTUSIZE); 
		
		// Uses the same set action as set(), with subaction "ra" telling the two apart.
		Action set_ra = Action.createSetAction("ra");
		set_ra.setUsage(usage);

		set_ra.addParamDefs(targetParamList);
		set_ra.addParamDefs(bandwidth, mtu, iscsi);
		
		addAction(set_ra);
	}
	
	/**
	 * Builds a fresh list of the connection parameters used by both host-connection set actions.
	 * Port is the only required entry. Gateway, isns, alias, user, pw, v6connip and v6gtway call
	 * setAllowNull; every other entry is optional but has no setAllowNull call.
	 */
	private List<ParameterDef> setCommonParam() {
		
		List<ParameterDef> paramList = new ArrayList<ParameterDef>();
		
		ParameterDef port = new ParameterDef("port", Type.PORTID);
		port.setRequired();
		paramList.add(port);

		ParameterDef ipaddr = new ParameterDef("ipaddr", Type.INETADDRESS);
		paramList.add(ipaddr);

		ParameterDef netmask = new ParameterDef("netmask", Type.INETADDRESS); 
		paramList.add(netmask);

		ParameterDef gateway = new ParameterDef("gateway", Type.INTERNETADDRESS); 
		gateway.setAllowNull();
		paramList.add(gateway);
		
		ParameterDef isns = new ParameterDef("isns", Type.INTERNETADDRESS); 
		isns.setAllowNull();
		paramList.add(isns);
		
		ParameterDef alias = new ParameterDef("alias", Type.STRING); 
		alias.setAllowNull();
		paramList.add(alias);
		
		ParameterDef rate = new ParameterDef("rate", Type.TRANSFERRATE); 
		paramList.add(rate);
		
		ParameterDef user = new ParameterDef("user", Type.STRING); 
		user.setAllowNull();
		paramList.add(user);
		
		ParameterDef pw = new ParameterDef("pw", Type.STRING); 
		pw.setAllowNull();
		paramList.add(pw);
		
		ParameterDef newpw = new ParameterDef("newpw", Type.STRING); 
		paramList.add(newpw);
		
		ParameterDef headerdig = new ParameterDef("headerdig", Type.DIGEST); 
		paramList.add(headerdig);
		
		ParameterDef datadig = new ParameterDef("datadig", Type.DIGEST); 
		paramList.add(datadig);
		
		ParameterDef vlan = new ParameterDef("vlan", Type.VLAN);
		paramList.add(vlan);
		
		ParameterDef vlanid = new ParameterDef("vlanid", Type.POSITIVEINT); 
		paramList.add(vlanid);
		
		ParameterDef v4disable = new ParameterDef("v4disable", Type.ONOFF);  
		paramList.add(v4disable);
		
		ParameterDef v6localip = new ParameterDef("v6localip", Type.INETADDRESS);  
		paramList.add(v6localip);
		
		ParameterDef v6connip = new ParameterDef("v6connip", Type.INTERNETADDRESS);
		v6connip.setAllowNull();
		paramList.add(v6connip);
		
		ParameterDef v6gtway = new ParameterDef("v6gtway", Type.INTERNETADDRESS);  
		v6gtway.setAllowNull();
		paramList.add(v6gtway);
		
		ParameterDef v6disable = new ParameterDef("v6disable", Type.ONOFF);  
		paramList.add(v6disable);
		
		return paramList;
	}
	
	private void setPortMode() {
		
		Usage usage = new Usage();
		usage.setUsage("Setting the port mode for an iSCSI port", 
						"-i address [-S] -s mode  [-o] -p port=xxx mode={ra|ca|intiator|cara}");
		// setExpose(false) applies to this usage text only; the action itself is still registered
		// below.
		usage.setExpose(false);

		ParameterDef port = new ParameterDef("port", Type.PORTID);
		port.setRequired();

		// Both port and mode are required for a mode change, and mode is parsed with the
		// PORTRAMODE type.
		ParameterDef mode = new ParameterDef("mode", Type.PORTRAMODE);
		mode.setRequired();

		Action set_mode = Action.createSetAction("mode");
		set_mode.setUsage(usage);
		
		set_mode.addParamDefs(port, mode);
		
		addAction(set_mode);
	}
	
	private void visible() {
		
		Usage usage = new Usage();
		usage.setUsage("Displaying an iSCSI port list", 
						"-i address [-S] -v [-o] [-f csv]");
		
		Action visible = Action.createViewAction();
		// CSV output is enabled here, matching the [-f csv] in the usage line.
		visible.enableCsv();
		visible.setUsage(usage);
		
		addAction(visible);
	}

	private void visibleDetail() {
		
		Usage usage = new Usage();
		usage.setUsage("Displaying iSCSI port information", 
						"-i address [-S] -v detail -p port=xxx [-o] [-f csv]");
		
		ParameterDef port = new ParameterDef("port", Type.PORTID); 
		port.setRequired();
		
		// Mode is optional here and is parsed as a positive integer, unlike the mode parameter of
		// the set "mode" action.
		ParameterDef mode = new ParameterDef("mode", Type.POSITIVEINT); 
		
		Action volumeuid = Action.createViewAction("detail");
		volumeuid.enableCsv();
		volumeuid.setUsage(usage);

		volumeuid.addParamDefs(port, mode);
		
		addAction(volumeuid);
	}
	
	private void visiblePing() {
		
		Usage usage = new Usage();
		usage.setUsage("Displaying iSCSI port connection information", 
						"-i address [-S] -v ping -p port=xxx ipaddr=xxx [cnt=n] [-o] [-f csv]");
		
		ParameterDef port = new ParameterDef("port", Type.PORTID);
		port.setRequired();
		
		ParameterDef ipaddr = new ParameterDef("ipaddr", Type.INETADDRESS);
		// Ping needs both the port and a target address; only cnt is optional.
		ipaddr.setRequired();
		
		ParameterDef cnt = new ParameterDef("cnt", Type.POSITIVEINT); 
		
		Action device = Action.createViewAction("ping");
		device.enableCsv();
		device.setUsage(usage);

		device.addParamDefs(port, ipaddr, cnt);
		
		addAction(device);
	}
}
