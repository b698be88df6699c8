/*
 * Turns a parsed USER-port command line into calls on the USERPortFunction obtained from Micc.
 * execAPI picks one handler from the action letter and target. The set, add and delete handlers
 * build USERPort or DestinationIPAddress objects from the command's parameters. The view handlers
 * fetch legacy data and hand it to SimpleView for printing. Handlers that change settings run
 * between lock() and unlock(), the view handlers take no lock, and every handler brackets its work
 * with log start and end entries under its own MethodName.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.SpeedDuplex;
import com.belnonex.storagesystem.micc.data.DNS;
import com.belnonex.storagesystem.micc.data.DestinationIPAddress;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.data.NetworkService;
import com.belnonex.storagesystem.micc.data.USERPort;
import com.belnonex.storagesystem.micc.data.legacy.DestinationIPAddressLegacy;
import com.belnonex.storagesystem.micc.data.legacy.USERPortLegacy;
import com.belnonex.storagesystem.micc.data.view.DestinationIPAddressView;
import com.belnonex.storagesystem.micc.data.view.USERPortView;
import com.belnonex.storagesystem.micc.func.USERPortFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class USERPortAPI extends FunctionAPI {

	public USERPortAPI(CommandLine cmd, Micc micc){
		super(cmd, micc);
	}

	@Override
	public void execAPI(Micc micc) throws ETLException {
		USERPortFunction func = micc.getUSERPortFunction();
		// Dispatch is on the action letter plus target: an empty target selects the port itself,
		// "dst" selects its destination list, and any other pair ends in invalidAction().
		if(isAction("s", "")){
			lock();
			set(func);
			unlock();
		}else if(isAction("a", "dst")){
			lock();
			addDst(func);
			unlock();
		}else if(isAction("d", "dst")){
			lock();
			deleteDst(func);
			unlock();
		}else if(isAction("v", "")){
			visible(func);
		}else if(isAction("v", "dst")){
			visibleDst(func);
		} else{
			invalidAction();
		}
	}
	
	/*
	 *  USERPort set
	 */
	private void set(USERPortFunction func) throws ETLException {		
		MethodName name = new MethodName(this.getClass(), "set");
		StxsLogManager log = StxsLogManager.getInstance();
		log.start(name);
		
		// A parameter absent from the command comes back as null, and each setting below is
		// applied only when its parameter is present, so omitted settings stay unset on the new
		// objects.
		ParameterCom ipaddrCom = getParameter("ipaddr");
		ParameterCom slaveCom = getParameter("slaveaddr");
		ParameterCom netmaskCom = getParameter("netmask");
		ParameterCom gatewayCom = getParameter("gateway");
		ParameterCom samenetCom = getParameter("samenet");
		ParameterCom dnsCom = getParameter("dns");
		ParameterCom snddnsCom = getParameter("snddns");
		ParameterCom httpportCom = getParameter("httpport");
		ParameterCom httpCom = getParameter("http");
		ParameterCom pingCom = getParameter("ping");
		ParameterCom speedCom = getParameter("speed");
		
		USERPort port = new USERPort();
		DestinationIPAddress dst = new DestinationIPAddress();
		// ipaddr and netmask have no null-value branch, unlike the rest, since their definitions
		// in USERPortDef do not call setAllowNull.
		if(ipaddrCom != null){
			dst.setIpAddress((InetAddress)ipaddrCom.getParamValue());
		}
		if(netmaskCom != null){
			dst.setSubnetMask((InetAddress)netmaskCom.getParamValue());
		}
		// A gateway given without a value is not skipped: it is stored as
		// InternetAddress.getByName(null), and if building that fails the warning is logged and
		// the UnknownHostException is rethrown wrapped in IllegalStateException.
		if(gatewayCom != null){
			if(gatewayCom.getParamValue() != null){
				dst.setGateway((InternetAddress)gatewayCom.getParamValue());
			}else
			{
				try{
					dst.setGateway(InternetAddress.getByName(null));				
				}catch(UnknownHostException ex){
					String message = "Gateway address fails to create null";
					log.warning(name, message, ex);
					throw new IllegalStateException(ex);
				}
			}
		}
		// The destination object carries the port's own address, mask and gateway, and is attached
		// even when none of those three was given.
		port.setIpAddress(dst);
		
		// A slave address given without a value gets the same handling as the gateway.
		if(slaveCom != null){
			if(slaveCom.getParamValue() != null){
				port.setSlaveAddress((InternetAddress)slaveCom.getParamValue());
			}else{
				try {
					port.setSlaveAddress(InternetAddress.getByName(null));
				} catch (UnknownHostException e) {
					String message = "Slave address fails to create null";
					log.warning(name, message, e);
					throw new IllegalStateException(e);
				}
			}
		}
		
		// Primary and secondary DNS share one DNS object, which is attached to the port whether or
		// not either was given.
		DNS dns = new DNS();
		if(dnsCom != null){
			if(dnsCom.getParamValue() != null){
				dns.setPrimary((InternetAddress)dnsCom.getParamValue());
			}else{
				try{
					dns.setPrimary(InternetAddress.getByName(null));
				}catch(UnknownHostException ex){
					String message = "Primary DSN fails to create null";
					log.warning(name, message, ex);
					throw new IllegalStateException(ex);
				}
			}	
		}
		if(snddnsCom != null){
			if(snddnsCom.getParamValue() != null){
				dns.setSecondary((InternetAddress)snddnsCom.getParamValue());
			}else{
				try{
					dns.setSecondary(InternetAddress.getByName(null));					
				}catch(UnknownHostException ex){
					String message = "Secondary DSN fails to create null";
					log.warning(name, message, ex);
					throw new IllegalStateException(ex);
				}
			}	
		}		
		port.setDns(dns);
		
		NetworkService service = new NetworkService();
		// For these service settings an empty value calls the setter's no-argument form instead of
		// passing null.
		if(samenetCom != null){
			if(samenetCom.getParamValue() !=  null){
				service.setSamenet((OnOff)samenetCom.getParamValue());				
			}else{
				service.setSamenet();
			}
		}		
		if(httpportCom != null){
			if(httpportCom.getParamValue() != null){
				// httpport is read through getParamValueInt because its definition is INT, while
				// the others are cast to OnOff or SpeedDuplex.
				service.setHTTPPort(httpportCom.getParamValueInt());
			}else{
				service.setHTTPPort();
			}
		}		
		if(httpCom != null){
			if(httpCom.getParamValue() != null){
				service.setHTTP((OnOff)httpCom.getParamValue());
			}else{
				service.setHTTP();
			}
		}		
		if(pingCom != null){
			if(pingCom.getParamValue() != null){
				service.setPing((OnOff)pingCom.getParamValue());
			}else{
				service.setPing();
			}
		}		
		if(speedCom != null){
			if(speedCom.getParamValue() != null){
				service.setSpeed((SpeedDuplex)speedCom.getParamValue());
			}else{
				service.setSpeed();
			}
		}		
		port.setService(service);
		
		// All settings reach the function in one call, after the whole USERPort has been built.
		func.set(port);
		
		log.end(name);
	}
	
	/*
	 *  USERPort addDst
	 */
	private void addDst(USERPortFunction func) throws ETLException {
		MethodName name = new MethodName(this.getClass(), "addDst");
		StxsLogManager log = StxsLogManager.getInstance();
		log.start(name);
		
		ParameterCom ipaddrCom = getParameter("ipaddr");
		ParameterCom netmaskCom = getParameter("netmask");
		
		// checkSize runs on both parameters before their values are paired by index below.
		checkSize(ipaddrCom, netmaskCom);
		
		DestinationIPAddress dst = null;
		List<DestinationIPAddress> listDst = new ArrayList<DestinationIPAddress>();
		// Addresses and masks are paired by position: ipaddr=a,b with netmask=m1,m2 yields two
		// entries, (a,m1) and (b,m2).
		for(int i=0; i<ipaddrCom.size(); i++){
			dst = new DestinationIPAddress();
			dst.setIpAddress((InetAddress)ipaddrCom.getParamValue(i));
			dst.setSubnetMask((InetAddress)netmaskCom.getParamValue(i));
			listDst.add(dst);
		}
		func.addDst(listDst);
		
		log.end(name);
	}
	
	/*
	 *  USERPort deleteDst
	 */
	private void deleteDst(USERPortFunction func) throws ETLException {
		MethodName name = new MethodName(this.getClass(), "deleteDst");
		StxsLogManager log = StxsLogManager.getInstance();
		log.start(name);
		
		// ipaddr is required for this action, so only netmask may be null here.
		ParameterCom ipaddrCom = getParameter("ipaddr");
		ParameterCom netmaskCom = getParameter("netmask");
			
		DestinationIPAddress dst = null;
		List<DestinationIPAddress> listDst = new ArrayList<DestinationIPAddress>();
		for(int i=0; i<ipaddrCom.size(); i++){
			dst = new DestinationIPAddress();
			dst.setIpAddress((InetAddress)ipaddrCom.getParamValue(i));
			// Without netmask the entries carry only an address; with it, the i-th mask joins the
			// i-th address as in addDst.
			if(netmaskCom != null)
			{dst.setSubnetMask((InetAddress)netmaskCom.getParamValue(i));}
			listDst.add(dst);
		}		
		func.deleteDst(listDst);
		
		log.end(name);
	}
	
	/*
	 *  USERPort visible
	 */
	private void visible(USERPortFunction func) throws ETLException {
		MethodName name = new MethodName(this.getClass(), "visible");
		StxsLogManager log = StxsLogManager.getInstance();
		log.start(name);
		
		USERPortLegacy port = func.visibleLegacy();
		// A null result is reported as an internal error rather than printed.
		if(port == null){
			String message = "Invalid USERPort Infomation was received. ";
			throw MsgCode2Exception.internalError(message, name);
		}
		showUserPort(port);
		
		log.end(name);
	}
	
	/**
	 * Renders the legacy port through USERPortView in the view mode chosen on the command line.
	 */
	private void showUserPort(USERPortLegacy port) {
		SimpleView sview = new SimpleView();
		sview.showDetail(new USERPortView(port), this.getViewMode());	
	}

	/*
	 *  USERPort visibleDst
	 */
	private void visibleDst(USERPortFunction func) throws ETLException {
		MethodName name = new MethodName(this.getClass(), "visibleDst");
		StxsLogManager log = StxsLogManager.getInstance();
		log.start(name);
		
		List<DestinationIPAddressLegacy> listDst = func.visibleDstLegacy();
		showUserPortDestination(listDst);		
		
		log.end(name);
	}
	
	/**
	 * A null or empty list prints only the column header; otherwise each legacy entry is wrapped
	 * in a DestinationIPAddressView and all are printed as one list.
	 */
	private void showUserPortDestination(List<DestinationIPAddressLegacy> listDst){
		SimpleView sview = new SimpleView();
		if(listDst == null || listDst.isEmpty()){
			sview.showHeader(new DestinationIPAddressView(), this.getViewMode());
		}else{
			List<DestinationIPAddressView> listview = new ArrayList<DestinationIPAddressView>();
			for (DestinationIPAddressLegacy dst : listDst){
				listview.add(new DestinationIPAddressView(dst));
			}
			sview.showList(listview, this.getViewMode());
		}
	}
}
