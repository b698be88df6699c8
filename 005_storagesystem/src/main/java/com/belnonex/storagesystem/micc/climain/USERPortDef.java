/*
 * Declares the USER-port function for the Configuration command and returns a USERPortAPI to
 * execute a parsed command. init builds five actions, each with usage text and typed parameter
 * definitions, and registers them through addAction. The action letters and targets chosen here
 * (set, add "dst", delete "dst", view, view "dst") are the pairs that USERPortAPI.execAPI tests
 * with isAction.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

@Command (command=CommandName.Configuration)
@Function (name="USERPort")
public class USERPortDef extends FunctionDef {

	@Override
	public void init() {
		set();
		addDst();
		deleteDst();
		visible();
		visibleDst();
	}
	
	@Override
	public FunctionAPI getFunctionAPI(CommandLine cmd, Micc micc){
		return new USERPortAPI(cmd, micc);
	}

	/**************************************************
	 *  USERPort set
	 **************************************************/
	private void set(){
		Usage usage = new Usage();
		usage.setUsage("Setting a USER port", 
				"-i address [-S] -s -p [ipaddr=xxx] [slaveaddr=xxx] [netmask=xxx] [gateway=xxx] "
				+"[samenet=xxx] [dns=xxx] [snddns=xxx] [httpport=n] [http=xxx] [ping=xxx] [speed=xxx] [-o]");
		
		// No parameter of the set action is marked required, so any subset may be given. All
		// except ipaddr and netmask call setAllowNull, and USERPortAPI.set handles a null value
		// only for those.
		ParameterDef ipaddr = new ParameterDef("ipaddr", ParameterDef.Type.INETADDRESS);
		// slaveaddr, gateway and the DNS entries use INTERNETADDRESS while ipaddr and netmask use
		// INETADDRESS, matching the casts in USERPortAPI.set.
		ParameterDef slaveaddr = new ParameterDef("slaveaddr", ParameterDef.Type.INTERNETADDRESS);
		slaveaddr.setAllowNull();
		ParameterDef netmask = new ParameterDef("netmask", ParameterDef.Type.INETADDRESS);
		ParameterDef gateway = new ParameterDef("gateway", ParameterDef.Type.INTERNETADDRESS);
		gateway.setAllowNull();
		ParameterDef samenet = new ParameterDef("samenet", ParameterDef.Type.ONOFF);
		samenet.setAllowNull();
		ParameterDef dns = new ParameterDef("dns", ParameterDef.Type.INTERNETADDRESS);
		dns.setAllowNull();
		ParameterDef snddns = new ParameterDef("snddns", ParameterDef.Type.INTERNETADDRESS);
		snddns.setAllowNull();
		ParameterDef httpport = new ParameterDef("httpport", ParameterDef.Type.INT);
		httpport.setAllowNull();
		ParameterDef http = new ParameterDef("http", ParameterDef.Type.ONOFF);
		http.setAllowNull();
		ParameterDef ping = new ParameterDef("ping", ParameterDef.Type.ONOFF);
		ping.setAllowNull();
		ParameterDef speed = new ParameterDef("speed", ParameterDef.Type.SPEEDDUPLEX);
		speed.setAllowNull();
		
		Action action = Action.createSetAction();
		action.setUsage(usage);
		action.addParamDefs(ipaddr, slaveaddr, netmask, gateway, samenet, dns, snddns, httpport, http, ping, speed);
		this.addAction(action);
	}
	
	/**************************************************
	 *  USERPort addDst
	 **************************************************/
	private void addDst(){
		Usage usage = new Usage();
		usage.setUsage("Registering the destination information for a USER port", "-i address [-S] -a dst -p ipaddr=xxx[,...] netmask=xxx[,...] [-o]");
		
		// Both lists are required and multi-valued; USERPortAPI.addDst pairs their values by
		// index.
		ParameterDef ipaddr = new ParameterDef("ipaddr", ParameterDef.Type.INETADDRESS);
		ipaddr.setRequired();
		ipaddr.setAllowMultiValue();
		ParameterDef netmask = new ParameterDef("netmask", ParameterDef.Type.INETADDRESS);
		netmask.setRequired();
		netmask.setAllowMultiValue();
		
		Action action = Action.createAddAction("dst");
		action.setUsage(usage);
		action.addParamDefs(ipaddr, netmask);
		this.addAction(action);
	}
	
	/**************************************************
	 *  USERPort deleteDst
	 **************************************************/
	private void deleteDst(){
		Usage usage = new Usage();
		usage.setUsage("Deleting the destination information for the USER port", 
					   "-i address [-S] -d dst -p ipaddr=xxx[,...] [netmask=xxx[,...]] [-o]");
		
		ParameterDef ipaddr = new ParameterDef("ipaddr", ParameterDef.Type.INETADDRESS);
		ipaddr.setRequired();
		ipaddr.setAllowMultiValue();
		// netmask is multi-valued but optional here, so a destination may be deleted by address
		// alone.
		ParameterDef netmask = new ParameterDef("netmask", ParameterDef.Type.INETADDRESS);
		netmask.setAllowMultiValue();
		
		Action action = Action.createDelAction("dst");
		action.setUsage(usage);
		action.addParamDefs(ipaddr, netmask);
		this.addAction(action);
	}
	
	/**************************************************
	 *  USERPort visible
	 **************************************************/
	private void visible(){
		Usage usage = new Usage();
		usage.setUsage("Displaying USER port settings", "-i address [-S] -v [-o] [-f csv]");
		
		Action action = Action.createViewAction();
		// Only the two view actions enable CSV output, as their usage strings show with -f csv.
		action.enableCsv();
		action.setUsage(usage);
		this.addAction(action);
	}

	/**************************************************
	 *  USERPort visibleDst
	 **************************************************/
	private void visibleDst(){
		Usage usage = new Usage();
		usage.setUsage("Displaying the destination information for the USER port", "-i address [-S] -v dst [-o] [-f csv]");
		
		Action action = Action.createViewAction("dst");
		action.enableCsv();
		action.setUsage(usage);
		this.addAction(action);
	}
}
