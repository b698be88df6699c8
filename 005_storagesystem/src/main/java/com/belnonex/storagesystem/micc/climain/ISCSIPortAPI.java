/*
 * Turns parsed command-line parameters into iSCSI port requests, sends them to the port function
 * object, and prints the results of the view actions. execAPI picks a handler from the action and
 * sub-action pair. The three set handlers and the ping handler run between lock() and unlock();
 * the list and detail views do not. The set handlers fill a new ISCSIPort through shared helpers,
 * each of which reads its own named parameters and leaves absent ones unset. Depending on a device
 * flag captured at construction, they then send either a converted mode-1 object that carries VLAN
 * fields or the plain port. The view handlers fetch legacy records, wrap them in view classes, and
 * let SimpleView render them in the current view mode.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.Digest;
import com.belnonex.storagesystem.micc.constants.MTUSize;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.TransferRate;
import com.belnonex.storagesystem.micc.constants.VLAN;
import com.belnonex.storagesystem.micc.data.Chap;
import com.belnonex.storagesystem.micc.data.DataTypeConverter;
import com.belnonex.storagesystem.micc.data.HostResponse;
import com.belnonex.storagesystem.micc.data.IPAddress;
import com.belnonex.storagesystem.micc.data.ISCSIDigest;
import com.belnonex.storagesystem.micc.data.ISCSINetwork;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.ISCSIPortMode1;
import com.belnonex.storagesystem.micc.data.ISNSServer;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.data.Ping;
import com.belnonex.storagesystem.micc.data.Port;
import com.belnonex.storagesystem.micc.data.PortAffinityMode;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.data.legacy.ISCSIPortLegacy;
import com.belnonex.storagesystem.micc.data.legacy.ISCSIPortMode1Legacy;
import com.belnonex.storagesystem.micc.data.legacy.PingLegacy;
import com.belnonex.storagesystem.micc.data.view.ISCSIPortDetailLegacyView;
import com.belnonex.storagesystem.micc.data.view.ISCSIPortDetailMode1View;
import com.belnonex.storagesystem.micc.data.view.ISCSIPortDetailMode99View;
import com.belnonex.storagesystem.micc.data.view.ISCSIPortLegacyView;
import com.belnonex.storagesystem.micc.data.view.ISCSIPortPingView;
import com.belnonex.storagesystem.micc.func.ISCSIPortFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.util.StxConsole;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class ISCSIPortAPI extends FunctionAPI {

	/**
	 * Read once from the device when the object is built. It decides whether set and setRa send
	 * the mode-1 form, which accepts vlan and vlanid, or the plain form, which rejects them.
	 */
	private boolean _isMode1Support;

	public ISCSIPortAPI(CommandLine cmdLine, Micc micc) {
		super(cmdLine, micc);

		_isMode1Support = micc.getDevice().isNOrca();
	}

	@Override
	public void execAPI(Micc micc) throws ETLException {

		ISCSIPortFunction function = micc.getISCSIPortFunction();

		// Each supported pair maps to exactly one handler. "s" with an empty sub-action is the
		// general set, while "ra" and "mode" select the narrower setters; any pair not matched
		// here falls through to invalidAction().
		if (isAction("s", "")) {
			lock();
			set(function);
			unlock();
		}
		else if (isAction("s", "ra")) {
			lock();
			setRa(function);
			unlock();
		}
		else if (isAction("s", "mode")) {
			lock();
			setPortMode(function);
			unlock();
		}
		else if (isAction("v", "")) {
			visible(function);
		}
		else if (isAction("v", "detail")) {
			visibleDetail(function);
		}
		else if (isAction("v", "ping")) {
			lock();
			visiblePing(function);
			unlock();
		}
		else {
			invalidAction();
		}
	}

	/**
	 * Fills the common fields through the shared helpers first, then the settings specific to this
	 * action: affinity, host response, reset scope, chip reset and jumbo frame. CHAP, digest and
	 * IP settings come after those. Conversion to the mode-1 form runs only once every ISCSIPort
	 * field has been filled.
	 */
	private void set(ISCSIPortFunction function) throws ETLException {

		MethodName mn = new MethodName(getClass(), "set");
		StxsLogManager lm = StxsLogManager.getInstance();
		lm.start(mn);

		ISCSIPort port = new ISCSIPort();
		setPort(port);
		setISCSINetwork(port);
		setISNSServer(port);
		setAliasName(port);
		setTransferRate(port);

        ParameterCom pAffinity = getParameter("affinity");
        ParameterCom pHostRsp = getParameter("hostrsp");

        // PortAffinityMode and HostResponse are attached on every call, even when neither affinity
        // nor hostrsp is given; in that case they keep whatever values their constructors set.
        PortAffinityMode affinity = new PortAffinityMode();

        if (pAffinity != null) {
        	affinity.setAffinityMode((OnOff) pAffinity.getParamValue());
        }

        HostResponse hostResponse = new HostResponse();
        if (pHostRsp != null) {
        	hostResponse.setHostResponseNo(pHostRsp.getParamValuePositiveInt());
        }

        affinity.setHostResponse(hostResponse);
        port.setPortAffinityMode(affinity);

		ParameterCom pScope = getParameter("scope");
		if (pScope != null) {
			port.setResetScope((ResetScope) pScope.getParamValue());
		}

		ParameterCom pChipRst = getParameter("chiprst");
		if (pChipRst != null) {
			port.setReserveCancelAtChipReset((OnOff) pChipRst.getParamValue());
		}

		ParameterCom pJumboFrame = getParameter("jumboframe");
		if (pJumboFrame != null) {
			port.setJumboFrame((OnOff) pJumboFrame.getParamValue());
		}

		setChap(port);
		setISCSIDigest(port);

		ParameterCom pVlan = getParameter("vlan");
		ParameterCom pVlanId = getParameter("vlanid");

		// The IP settings are applied to port before the branch below, so they are in place when
		// toISCSIPortMode1 receives the port.
		setupIPv6Parameters(port);

		if (_isMode1Support) {
			ISCSIPortMode1 portMode1 = new DataTypeConverter().toISCSIPortMode1(port);

			// VLAN settings exist only on the converted object, which is why vlan and vlanid are
			// read early but applied only here.
			if (pVlan != null) {
				portMode1.setVLAN((VLAN) pVlan.getParamValue());
			}

			if (pVlanId != null) {
				portMode1.setVlanId(
						pVlanId.getParamValuePositiveInt());
			}

			function.set(portMode1);
		}
		else {
			// Without mode-1 support, passing vlan or vlanid is an error rather than being
			// ignored. Because the check runs after parsing and before function.set, nothing is
			// sent to the device when it fails.
			if (pVlan != null) {
				throw ParameterExceptionCreator.illegalParameterName("vlan");
			}

			if (pVlanId != null) {
				throw ParameterExceptionCreator.illegalParameterName("vlanid");
			}

			function.set(port);
		}

		lm.end(mn);
	}

	/**
	 * Follows the same flow as set, but takes bandwidth and mtu in place of the affinity, reset
	 * and jumbo-frame options, and sends the result through function.setRa. VLAN parameters follow
	 * the same rule: they are applied in mode 1 and rejected otherwise.
	 */
	private void setRa(
			ISCSIPortFunction function) throws ETLException {

		MethodName mn = new MethodName(getClass(), "setRa");
		StxsLogManager lm = StxsLogManager.getInstance();
		lm.start(mn);

		ISCSIPort port = new ISCSIPort();
		setPort(port);
		setISCSINetwork(port);
		setISNSServer(port);
		setAliasName(port);
		setTransferRate(port);

		ParameterCom pBand = getParameter("bandwidth");
		if (pBand != null) {
			port.setBandWidthLimit(
					pBand.getParamValuePositiveInt());
		}

		ParameterCom pMTUSize = getParameter("mtu");
		if (pMTUSize != null) {
			port.setMtuSize((MTUSize) pMTUSize.getParamValue());
		}

		setChap(port);
		setISCSIDigest(port);

		ParameterCom pVlan = getParameter("vlan");
		ParameterCom pVlanId = getParameter("vlanid");
		setupIPv6Parameters(port);

		if (_isMode1Support) {
			ISCSIPortMode1 portMode1 = new DataTypeConverter().toISCSIPortMode1(port);

			if (pVlan != null) {
				portMode1.setVLAN((VLAN) pVlan.getParamValue());
			}

			if (pVlanId != null) {
				portMode1.setVlanId(
						pVlanId.getParamValuePositiveInt());
			}

			function.setRa(portMode1);
		}
		else {
			if (pVlan != null) {
				throw ParameterExceptionCreator.illegalParameterName("vlan");
			}

			if (pVlanId != null) {
				throw ParameterExceptionCreator.illegalParameterName("vlanid");
			}

			function.setRa(port);
		}

		lm.end(mn);
	}

	/**
	 * Each of the five parameters is applied only when present. v6localip is cast to InetAddress,
	 * while v6connip and v6gtway are cast to InternetAddress, so the parser must store exactly
	 * those types or the cast throws ClassCastException.
	 */
	private void setupIPv6Parameters(ISCSIPort port) {
		ParameterCom pV4Disable = getParameter("v4disable");
		if (pV4Disable != null) {
			port.setV4Disable((OnOff) pV4Disable.getParamValue());
		}
		ParameterCom pV6Disable = getParameter("v6disable");
		if (pV6Disable != null) {
			port.setV6Disable((OnOff) pV6Disable.getParamValue());
		}
		ParameterCom pV6LocalIp = getParameter("v6localip");
		if (pV6LocalIp != null) {
			port.setLinkLocalAddress((InetAddress) pV6LocalIp.getParamValue());
		}
		ParameterCom pV6ConnIp = getParameter("v6connip");
		if (pV6ConnIp != null) {
			port.setConnectIpAddress((InternetAddress) pV6ConnIp.getParamValue());
		}
		ParameterCom pV6Gateway = getParameter("v6gtway");
		if (pV6Gateway != null) {
			port.setV6GatewayAddress((InternetAddress) pV6Gateway.getParamValue());
		}
	}

	private void setPort(ISCSIPort port) {

		// The port parameter is dereferenced without a presence check, so every caller relies on
		// it being supplied.
		ParameterCom pPort = getParameter("port");

		Port p = new Port();
		p.setPortID((PortID) pPort.getParamValue());

		port.setPort(p);
	}

	private void setISCSINetwork(ISCSIPort port) throws ETLException {

		MethodName mn = new MethodName(getClass(), "setISCSINetwork");
		StxsLogManager lm = StxsLogManager.getInstance();
		lm.start(mn);

		ISCSINetwork iscsiNetwork = new ISCSINetwork();

		// There are three states. If iscsi is absent, the name stays unset; if it is present
		// without a value, the name is an empty string; otherwise the given string is used.
		ParameterCom pISCSIName = getParameter("iscsi");
		if (pISCSIName != null) {
			if (pISCSIName.getParamValue() != null) {
				String iscsiName = (String) pISCSIName.getParamValue();
				iscsiNetwork.setISCSIName(iscsiName);
			}
			else {
				iscsiNetwork.setISCSIName("");
			}
		}

		ParameterCom pIPAddress = getParameter("ipaddr");
		ParameterCom pSubnetMask = getParameter("netmask");
		ParameterCom pGateway = getParameter("gateway");

		// An IPAddress object is attached even when ipaddr, netmask and gateway are all absent;
		// only the fields that were given are set on it.
		IPAddress ipAddress = new IPAddress();
		if (pIPAddress != null) {
			ipAddress.setIpAddress((InetAddress) pIPAddress.getParamValue());
		}
		if (pSubnetMask != null) {
			ipAddress.setSubnetMask((InetAddress) pSubnetMask.getParamValue());
		}
		if (pGateway != null) {
			if (pGateway.getParamValue() != null) {
				ipAddress.setGateway((InternetAddress) pGateway.getParamValue());
			}
			else {
				// A gateway parameter given with no value becomes whatever
				// InternetAddress.getByName(null) returns. The lookup's UnknownHostException is
				// logged and rethrown as an unchecked IllegalStateException, so it does not
				// surface as an ETLException.
				try {
					ipAddress.setGateway(InternetAddress.getByName(null));
				} catch (UnknownHostException e) {
					lm.warning(mn, "iSCSI address fails to create null", e);
					throw new IllegalStateException(e);
				}
			}
		}

		iscsiNetwork.setIPAddress(ipAddress);
		port.setISCSINetwork(iscsiNetwork);

		lm.end(mn);
	}

	private void setISNSServer(ISCSIPort port) {

		MethodName mn = new MethodName(getClass(), "setISNSServer");
		StxsLogManager lm = StxsLogManager.getInstance();
		lm.start(mn);


		// The result depends on the isns parameter. If it is absent, the server address is null.
		// If it is present without a value, it is the result of getByName(null). Otherwise it is
		// the given address. An ISNSServer is attached in all three cases.
		ParameterCom pISNS = getParameter("isns");
		InternetAddress iSNSAddress = null;
		if (pISNS != null) {

			if (pISNS.getParamValue() != null) {
				iSNSAddress = (InternetAddress) pISNS.getParamValue();
			}
			else {
				try {
					iSNSAddress = InternetAddress.getByName(null);
				} catch (UnknownHostException e) {
					lm.warning(mn, "iSNS address fails to create null", e);
					throw new IllegalStateException(e);
				}
			}
		}

		ISNSServer iscsiNetwork = new ISNSServer();
		iscsiNetwork.setInternetAddress(iSNSAddress);
		port.setISNSServer(iscsiNetwork);

		lm.end(mn);
	}

	private void setAliasName(ISCSIPort port) {

		ParameterCom pAlias = getParameter("alias");
		// An alias given without a value sets an empty string, which differs from leaving the
		// alias unset when the parameter is absent.
		if (pAlias != null) {

			if (pAlias.getParamValue() != null) {
				String alias = (String)pAlias.getParamValue();
				port.setAliasName(alias);
			}
			else {
				port.setAliasName("");
			}
		}
	}

	private void setTransferRate(ISCSIPort port) {

		ParameterCom pRate = getParameter("rate");
		if (pRate != null) {
			port.setTransferRate((TransferRate) pRate.getParamValue());
		}
	}

	/**
	 * Builds the CHAP credentials from user, pw and newpw. newPassword is set only when user has a
	 * non-empty value. Otherwise the user name is an empty string if the user parameter was given
	 * without a usable value, or null if it was absent. A Chap object is attached on every path
	 * except a failed password confirmation.
	 */
	private void setChap(ISCSIPort port) throws ETLException {

		MethodName mn = new MethodName(getClass(), "setChap");

		ParameterCom parameter_username = getParameter("user");
		ParameterCom parameter_passwd = getParameter("pw");
		ParameterCom parameter_newpasswd = getParameter("newpw");

		User chapUser = new User();
		Chap chap = new Chap();

		if (parameter_username != null) {
			if ((parameter_username.getParamValue() != null)
					&& (((String)parameter_username.getParamValue()).length() > 0)) {
				// Only the presence of both pw and newpw is checked here; their values are passed
				// on as they are, even when null.
				if ((parameter_passwd != null) && (parameter_newpasswd != null)) {
					String password = (String)parameter_passwd.getParamValue();
					String newPasswd = (String)parameter_newpasswd.getParamValue();

					chapUser.setUserName(
							(String)parameter_username.getParamValue());
					chapUser.setPassword(password);
					chap.setChapUser(chapUser);
					chap.setNewPassword(newPasswd);

				} else {
					// When either password is missing from the command line, all three are read
					// from the console. Giving user=x with only pw, for example, still prompts for
					// all three.
					String password = StxConsole.readPassword("Current Password: ");
					String newPasswd = StxConsole.readPassword("New Password: ");
					String newPasswd2 = StxConsole.readPassword("Confirm New Password: ");

					// A mismatched confirmation throws CD_4133 before anything is attached to the
					// port, so the request is never sent.
					if (!newPasswd.equals(newPasswd2)) {
						throw MsgCode2Exception.toException(
								mn, MsgCode2Exception.MsgCode.CD_4133, new Object[0]);
					}

					chapUser.setUserName((String)parameter_username.getParamValue());
					chapUser.setPassword(password);
					chap.setChapUser(chapUser);
					chap.setNewPassword(newPasswd);
				}
			} else if ((parameter_passwd != null)
					&& (parameter_passwd.getParamValue() != null)) {
				chapUser.setUserName("");
				chapUser.setPassword((String) parameter_passwd.getParamValue());
				chap.setChapUser(chapUser);
				chap.setNewPassword(null);
			} else {
				chapUser.setUserName("");
				chapUser.setPassword("");
				chap.setChapUser(chapUser);
				chap.setNewPassword(null);
			}
		} else {
			// The user parameter is absent, so the name stays null. The password comes from pw
			// when it has a value and is null otherwise.
			if ((parameter_passwd != null)
					&& (parameter_passwd.getParamValue() != null)) {
				chapUser.setUserName(null);
				chapUser.setPassword((String) parameter_passwd.getParamValue());
				chap.setChapUser(chapUser);
				chap.setNewPassword(null);
			} else {
				chapUser.setUserName(null);
				chapUser.setPassword(null);
				chap.setChapUser(chapUser);
				chap.setNewPassword(null);
			}
		}

		port.setChap(chap);
	}

    private void setISCSIDigest(ISCSIPort port) {

    	ParameterCom pHeaderDigest = getParameter("headerdig");
    	ParameterCom pDataDigest = getParameter("datadig");

    	// An ISCSIDigest object is attached on every call; the header and data digests are set
    	// only when headerdig or datadig is given.
    	ISCSIDigest iscsiDigest = new ISCSIDigest();

    	if (pHeaderDigest != null) {
    		iscsiDigest.setHeaderDigest((Digest) pHeaderDigest.getParamValue());
    	}
    	if (pDataDigest != null) {
    		iscsiDigest.setDataDigest((Digest) pDataDigest.getParamValue());
    	}

    	port.setISCSIDigest(iscsiDigest);
    }

    /**
     * Passes the port and mode straight to the function without building an ISCSIPort, so there is
     * no mode-1 branch. Both parameters are dereferenced without a presence check.
     */
    private void setPortMode(
    		ISCSIPortFunction function) throws ETLException {

    	MethodName mn = new MethodName(getClass(), "setPortMode");
		StxsLogManager lm = StxsLogManager.getInstance();
		lm.start(mn);

		ParameterCom pPort = getParameter("port");
		ParameterCom pMode = getParameter("mode");

		function.setPortMode((PortID) pPort.getParamValue(),
								(PortRAMode) pMode.getParamValue());

		lm.end(mn);
    }

    /**
     * Always uses the legacy list call, whatever the value of _isMode1Support.
     */
    private void visible(
    		ISCSIPortFunction function) throws ETLException {

    	MethodName mn = new MethodName(getClass(), "visible");
		StxsLogManager lm = StxsLogManager.getInstance();
		lm.start(mn);

		List<ISCSIPortLegacy> pList = function.visibleLegacy();
		showIScsiPortLIst(pList);

		lm.end(mn);
    }

    private void showIScsiPortLIst(
    		List<ISCSIPortLegacy> pList) {

    	SimpleView sv = new SimpleView();

    	// With an empty list, only the header is printed, taken from a view built with no record,
    	// so the output still has its column layout.
    	if (pList.isEmpty()) {
    		sv.showHeader(
    				new ISCSIPortLegacyView(), getViewMode());

    	} else {
    		List<ISCSIPortLegacyView> pListView = new ArrayList<ISCSIPortLegacyView>();
    		for (ISCSIPortLegacy p : pList) {
    			pListView.add(
    					new ISCSIPortLegacyView(p));
    		}
    		sv.showList(
    				pListView, getViewMode());
    	}
    }

    /**
     * Without a mode parameter, the legacy detail record is shown. With one, the mode-1 legacy
     * record is fetched first and the mode value is chosen afterwards: 1 uses the Mode1 view and
     * 99 the Mode99 view.
     */
    private void visibleDetail(
    		ISCSIPortFunction function) throws ETLException {

    	MethodName mn = new MethodName(getClass(), "visibleDetail");
		StxsLogManager lm = StxsLogManager.getInstance();
		lm.start(mn);

		ParameterCom pPort = getParameter("port");
		ParameterCom pMode = getParameter("mode");

		if (pMode == null) {
			ISCSIPortLegacy p = function.visibleDetailLegacy(
					(PortID) pPort.getParamValue());
			showIScsiPortDetail(p);

		} else {
			ISCSIPortMode1Legacy pMode1 = function.visibleDetailMode1Legacy(
					(PortID) pPort.getParamValue());

			// The query above has already run by this point. A mode of 5, for example, still
			// fetches the record and then throws invalidParameterValue("mode", 5).
			int mode = pMode.getParamValueInt();
			switch (mode) {
			case 1:
				showIScsiPortDetailMode1(pMode1);
				break;
			case 99:
				showIScsiPortDetailMode99(pMode1);
				break;
			default:
				throw ParameterExceptionCreator.invalidParameterValue("mode", mode);
			}
		}

		lm.end(mn);
    }

    /**
     * Renders the mode-1 record with the Mode1 detail layout in the current view mode.
     */
    private void showIScsiPortDetailMode1(
    		ISCSIPortMode1Legacy p) {

    	SimpleView sv = new SimpleView();
    	sv.showDetail(
    			new ISCSIPortDetailMode1View(p), getViewMode());
    }

    /**
     * Renders the same mode-1 record as mode 1, but with the Mode99 detail layout.
     */
    private void showIScsiPortDetailMode99(
    		ISCSIPortMode1Legacy p) {

    	SimpleView sv = new SimpleView();
    	sv.showDetail(
    			new ISCSIPortDetailMode99View(p), getViewMode());
    }

    private void showIScsiPortDetail(
    		ISCSIPortLegacy p) {

    	SimpleView sv = new SimpleView();
    	sv.showDetail(
    			new ISCSIPortDetailLegacyView(p), getViewMode());
    }

    /**
     * Runs under the lock taken in execAPI. The port and ipaddr parameters are dereferenced
     * without checks. The cnt parameter is optional, and when it is absent the send count keeps
     * the Ping default.
     */
    private void visiblePing(
    		ISCSIPortFunction function) throws ETLException {

    	MethodName mn = new MethodName(getClass(), "visiblePing");
		StxsLogManager lm = StxsLogManager.getInstance();
		lm.start(mn);

		ParameterCom pPort = getParameter("port");
		ParameterCom pIPAddress = getParameter("ipaddr");
		ParameterCom pCount = getParameter("cnt");

		Ping ping = new Ping();
		ping.setPortID((PortID) pPort.getParamValue());
		ping.setIpAddress((InetAddress) pIPAddress.getParamValue());
		if (pCount != null) {
			ping.setSendCnt(pCount.getParamValuePositiveInt());
		}

		PingLegacy p = function.visiblePingLegacy(ping);
		showIScsiPortPing(p);

		lm.end(mn);
    }

    /**
     * Shows a single ping result as a detail view rather than a list.
     */
    private void showIScsiPortPing(
    		PingLegacy p) {

    	SimpleView sv = new SimpleView();
    	sv.showDetail(
    			new ISCSIPortPingView(p), getViewMode());
    }


}
