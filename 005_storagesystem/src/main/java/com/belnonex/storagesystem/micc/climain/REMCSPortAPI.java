/*
 * Command-line handler for the REMCS port. execAPI picks a handler from the action and target
 * pair, and each handler turns command-line parameters into data objects for the REMCSPortFunction
 * supplied by Micc. Setting, adding and deleting run between lock() and unlock(); the two display
 * actions run without the lock. Each handler brackets its work with StxsLogManager start and end
 * calls. Display handlers wrap the legacy results in view objects and print them with SimpleView
 * in the current view mode.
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
import com.belnonex.storagesystem.micc.data.REMCSPort;
import com.belnonex.storagesystem.micc.data.legacy.DestinationIPAddressLegacy;
import com.belnonex.storagesystem.micc.data.legacy.REMCSPortLegacy;
import com.belnonex.storagesystem.micc.data.view.DestinationIPAddressView;
import com.belnonex.storagesystem.micc.data.view.REMCSPortView;
import com.belnonex.storagesystem.micc.func.REMCSPortFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * CLI for REMCS port
 */
public class REMCSPortAPI extends FunctionAPI {

	public REMCSPortAPI(CommandLine cm, Micc micc) {
		super(cm, micc);
	}

	/**
	 * Checks action and target pairs in order: set, add dst, delete, delete dst, show, show dst.
	 * Any other combination goes to invalidAction.
	 */
	@Override
	public void execAPI(Micc micc) throws ETLException {
		final REMCSPortFunction functionImp = micc.getREMCSPortFunction();
		if (isAction("s", "")) {
			lock();
			set(functionImp);
			unlock();
		} else if (isAction("a", "dst")) {
			lock();
			addDst(functionImp);
			unlock();
		} else if (isAction("d", "")) {
			lock();
			delete(functionImp);
			unlock();
		} else if (isAction("d", "dst")) {
			lock();
			deleteDst(functionImp);
			unlock();
		} else if (isAction("v", "")) {
			visible(functionImp);
		} else if (isAction("v", "dst")) {
			visibleDst(functionImp);
		} else {
			invalidAction();
		}
	}

	/**
	 * A parameter that was not given (a null ParameterCom) leaves its field unset. A parameter
	 * that was given with no value is still sent: address fields get
	 * InternetAddress.getByName(null), and service fields use the no-argument setters.
	 */
	private void set(REMCSPortFunction functionImp) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "set");

		StxsLogManager logManager = StxsLogManager.getInstance();
		logManager.start(methodName);

		ParameterCom ipaddress = getParameter("ipaddr");
		ParameterCom slaveaddress = getParameter("slaveaddr");
		ParameterCom subnetmask = getParameter("netmask");
		ParameterCom gateway = getParameter("gateway");
		ParameterCom samenet = getParameter("samenet");
		ParameterCom dns = getParameter("dns");
		ParameterCom sndns = getParameter("snddns");
		ParameterCom httpport = getParameter("httpport");
		ParameterCom http = getParameter("http");
		ParameterCom ping = getParameter("ping");
		ParameterCom speed = getParameter("speed");

		REMCSPort remcsPort = new REMCSPort();

		// ipaddr, netmask and gateway go into this one DestinationIPAddress, which is attached to
		// the port even when none of the three was given.
		DestinationIPAddress dst = new DestinationIPAddress();

		if (ipaddress != null) {
			dst.setIpAddress((InetAddress) ipaddress.getParamValue());
		}
		if (subnetmask != null) {
			dst.setSubnetMask((InetAddress) subnetmask.getParamValue());
		}
		if (gateway != null) {
			if (gateway.getParamValue() != null) {
				dst.setGateway((InternetAddress) gateway.getParamValue());
			} else {
				try {
					dst.setGateway(InternetAddress.getByName(null));
				} catch (UnknownHostException e) {
					logManager.warning(methodName, "Gateway address fails to create null", e);
					// The failure is logged and rethrown as an unchecked IllegalStateException,
					// not an ETLException, so it is outside the method's declared exception type.
					throw new IllegalStateException(e);
				}
			}

		}
		remcsPort.setIpAddress(dst);

		if (slaveaddress != null) {
			if (slaveaddress.getParamValue() != null) {
				remcsPort.setSlaveAddress((InternetAddress) slaveaddress.getParamValue());
			} else {
				try {
					remcsPort.setSlaveAddress(InternetAddress.getByName(null));
				} catch (UnknownHostException e) {
					logManager.warning(methodName, "Slave address fails to create null", e);
					throw new IllegalStateException(e);
				}
			}
		}

		// A DNS object is always attached, with only the primary or secondary entries that were
		// given set.
		DNS dnsData = new DNS();
		if (dns != null) {
			if (dns.getParamValue() != null) {
				dnsData.setPrimary((InternetAddress) dns.getParamValue());
			} else {
				try {
					dnsData.setPrimary(InternetAddress.getByName(null));
				} catch (UnknownHostException e) {
					logManager.warning(methodName, "Primary DSN fails to create null", e);
					throw new IllegalStateException(e);
				}
			}
		}
		if (sndns != null) {
			if (sndns.getParamValue() != null) {
				dnsData.setSecondary((InternetAddress) sndns.getParamValue());
			} else {
				try {
					dnsData.setSecondary(InternetAddress.getByName(null));
				} catch (UnknownHostException e) {
					logManager.warning(methodName, "Secondary DSN fails to create null", e);
					throw new IllegalStateException(e);
				}
			}
		}
		remcsPort.setDns(dnsData);

		// Like DNS, the NetworkService is always attached; each of samenet, httpport, http, ping
		// and speed is set only when its parameter was given.
		NetworkService networkService = new NetworkService();
		if (samenet != null) {
			if (samenet.getParamValue() != null) {
				networkService.setSamenet((OnOff) samenet.getParamValue());
			} else {
				networkService.setSamenet();
			}
		}
		if (httpport != null) {
			if (httpport.getParamValue() != null) {
				// The HTTP port is read as an int through getParamValueInt; samenet, http, ping
				// and speed values are cast from getParamValue.
				networkService.setHTTPPort(httpport.getParamValueInt());
			} else {
				networkService.setHTTPPort();
			}
		}
		if (http != null) {
			if (http.getParamValue() != null) {
				networkService.setHTTP((OnOff) http.getParamValue());
			} else {
				networkService.setHTTP();
			}
		}
		if (ping != null) {
			if (ping.getParamValue() != null) {
				networkService.setPing((OnOff) ping.getParamValue());
			} else {
				networkService.setPing();
			}
		}
		if (speed != null) {
			if (speed.getParamValue() != null) {
				networkService.setSpeed((SpeedDuplex) speed.getParamValue());
			} else {
				networkService.setSpeed();
			}
		}
		remcsPort.setService(networkService);

		functionImp.set(remcsPort);

		logManager.end(methodName);
	}

	/**
	 * Builds one destination per ipaddr value, pairing the i-th address with the i-th netmask.
	 * checkSize runs before the loop, which indexes both parameters with the same i.
	 */
	private void addDst(REMCSPortFunction functionImp) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "addDst");

		StxsLogManager logManager = StxsLogManager.getInstance();
		logManager.start(methodName);

		ParameterCom ipaddress = getParameter("ipaddr");
		ParameterCom subnetmask = getParameter("netmask");
		checkSize(ipaddress, subnetmask);

		List<DestinationIPAddress> list = new ArrayList<DestinationIPAddress>();
		DestinationIPAddress dst = null;
		for(int i = 0; i < ipaddress.size(); i++) {
			dst = new DestinationIPAddress();
			dst.setIpAddress((InetAddress) ipaddress.getParamValue(i));
			dst.setSubnetMask((InetAddress) subnetmask.getParamValue(i));

			list.add(dst);
		}

		functionImp.addDst(list);

		logManager.end(methodName);
	}

	private void delete(REMCSPortFunction functionImp) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "delete");

		StxsLogManager logManager = StxsLogManager.getInstance();
		logManager.start(methodName);

		functionImp.delete();

		logManager.end(methodName);
	}

	/**
	 * Only ipaddr is indexed unconditionally. netmask is optional, so entries carry just an IP
	 * when it is absent; when present, it is read at the same index as the address.
	 */
	private void deleteDst(REMCSPortFunction functionImp) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "deleteDst");

		StxsLogManager logManager = StxsLogManager.getInstance();
		logManager.start(methodName);

		ParameterCom ipaddress = getParameter("ipaddr");
		ParameterCom subnetmask = getParameter("netmask");

		List<DestinationIPAddress> list = new ArrayList<DestinationIPAddress>();
		DestinationIPAddress dst = null;
		for(int i = 0; i < ipaddress.size(); i++) {
			dst = new DestinationIPAddress();
			dst.setIpAddress((InetAddress) ipaddress.getParamValue(i));
			if (subnetmask != null) {
				dst.setSubnetMask((InetAddress) subnetmask.getParamValue(i));
			}

			list.add(dst);
		}

		functionImp.deleteDst(list);

		logManager.end(methodName);
	}

	private void visible(REMCSPortFunction functionImp) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "visible");

		StxsLogManager logManager = StxsLogManager.getInstance();
		logManager.start(methodName);

		REMCSPortLegacy result = functionImp.visibleLegacy();
		showREMCSPort(result);

		logManager.end(methodName);
	}

	/**
	 * Shows the single legacy port record as a detail view.
	 */
	private void showREMCSPort(REMCSPortLegacy result) {
		(new SimpleView())
		.showDetail(new REMCSPortView(result), getViewMode());
	}

	private void visibleDst(REMCSPortFunction functionImp) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "visibleDst");

		StxsLogManager logManager = StxsLogManager.getInstance();
		logManager.start(methodName);

		List<DestinationIPAddressLegacy> result = functionImp.visibleDstLegacy();
		showREMCSPortDestination(result);

		logManager.end(methodName);
	}

	/**
	 * A null or empty list still prints the column header, taken from an empty
	 * DestinationIPAddressView, so the output shows no rows instead of nothing.
	 */
	private void showREMCSPortDestination(List<DestinationIPAddressLegacy> list) {
		SimpleView view = new SimpleView();
		if (list == null || list.isEmpty()) {
			view.showHeader(new DestinationIPAddressView(), getViewMode());
		} else {
			List<DestinationIPAddressView> datalist = new ArrayList<DestinationIPAddressView>();
			for (DestinationIPAddressLegacy data : list) {
				datalist.add(new DestinationIPAddressView(data));
			}
			view.showList(datalist, getViewMode());
		}
	}
}
