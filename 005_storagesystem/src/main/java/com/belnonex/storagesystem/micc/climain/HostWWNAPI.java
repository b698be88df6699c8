/*
 * Runs the HostWWN command. execAPI picks a handler from the action flag and sub-action. Each
 * handler reads the parsed ParameterCom values, turns them into WWNHost objects or lookup
 * arguments, and hands them to the HostWWNFunction taken from Micc. Results are printed through
 * SimpleView. An empty result prints only the column header. Every branch except the plain -v list
 * calls lock() before its handler, and unlock() follows the dispatch. Each handler opens and
 * closes its own StxsLogManager entry with start and end.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.data.legacy.RetrieveWWNLegacy;
import com.belnonex.storagesystem.micc.data.legacy.WWNHostLegacy;
import com.belnonex.storagesystem.micc.data.view.FcHostSearchView;
import com.belnonex.storagesystem.micc.data.view.RetrieveFcHostView;
import com.belnonex.storagesystem.micc.data.view.WWNView;
import com.belnonex.storagesystem.micc.func.HostWWNFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A class for the HostWWN command
 *
 */
public class HostWWNAPI extends FunctionAPI {

	public HostWWNAPI(CommandLine cmd, Micc micc) {
		super(cmd, micc);
	}

	@Override
	public void execAPI(Micc micc) throws ETLException {
		// The function object is fetched once and passed into whichever handler runs.
		HostWWNFunction hostWWNFunction = micc.getHostWWNFunction();
		// An empty sub-action string means the flag was given on its own. For example, "v" with ""
		// is the plain list, while "v" with "retrieve" is a different branch.
		if (isAction("a", "")) {
			lock();
			add(hostWWNFunction);
		} else if (isAction("s", "")) {
			lock();
			set(hostWWNFunction);
		} else if (isAction("d", "")) {
			lock();
			delete(hostWWNFunction);
		} else if (isAction("v", "")) {
			visible(hostWWNFunction);
		} else if (isAction("v", "retrieve")) {
			lock();
			visibleRetrieve(hostWWNFunction);
		} else if (isAction("v", "retrieveall")) {
			lock();
			visibleRetrieveAll(hostWWNFunction);
		} else {
			invalidAction();
		}
		// unlock() runs after whichever branch returned normally.
		unlock();
	}

	/**
	 * A method for the HostWWN -a command
	 */
	private void add(HostWWNFunction hostWWNFunction) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "add");
		StxsLogManager logManager = StxsLogManager.getInstance();
		logManager.start(methodName);

		// HostWWNDef marks wwn as required for -a, so wwnParam is used without a null check. name
		// and hostrsp are optional and may be null.
		ParameterCom wwnParam = getParameter("wwn");
		ParameterCom nameParam = getParameter("name");
		ParameterCom hostrspParam = getParameter("hostrsp");

		// One WWNHost is built per WWN, in the same order as given, so later index-based loops
		// line up with these entries.
		List<WWNHost> hosts = new ArrayList<WWNHost>();
		for (int i = 0; i < wwnParam.size(); ++i) {
			WWNHost host = new WWNHost();
			Wwn wwn = (Wwn) wwnParam.getParamValue(i);
			// A WWN whose bits are all zero or all one stops the whole add with CD_4087, naming
			// that WWN. The check runs before anything is sent to the function layer.
			if (wwn.isAllBitZeroOrOne()) {
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4087,
						new Object[]{Wwn.toString(wwn.getBytes())});
			}
			host.setWWN(wwn);
			// 0 is the host response number used when no hostrsp is given. A supplied hostrsp
			// overwrites it below.
			host.setHostResponseNo(PositiveInt.valueOf(0));
			hosts.add(host);
		}

		if (nameParam != null) {
			// A name key with no values is counted as one empty alias. For example, two WWNs are
			// then checked against a name count of 1, and only the first host gets "".
			if (nameParam.size() == 0) {
				checkSize("wwn", wwnParam.size(), "name", 1);
				hosts.get(0).setAliasName("");
			} else {
				// Each name is matched by index to a WWN after the counts are checked. A null
				// entry is stored as an empty alias.
				checkSize("wwn", wwnParam.size(), "name", nameParam.size());
				for (int i = 0; i < nameParam.size(); ++i) {
					String aliasName = (String) nameParam.getParamValue(i);
					if (aliasName == null) {
						aliasName = "";
					}
					hosts.get(i).setAliasName(aliasName);
				}
			}
		}
		if (hostrspParam != null) {
			// Once the counts match, hostrsp value i replaces the default 0 on host i.
			checkSize("wwn", wwnParam.size(), "hostrsp", hostrspParam.size());
			for (int i = 0; i < hostrspParam.size(); ++i) {
				WWNHost host = hosts.get(i);
				host.setHostResponseNo(hostrspParam.getParamValuePositiveInt(i));
			}
		}

		// add returns the host numbers that were assigned. They are printed under "Num" only when
		// the result output was requested.
		List<PositiveInt> addedHostNoList = hostWWNFunction.add(hosts);
		if (isResult()) {
			List<String> resultList = new ArrayList<String>();
			for (PositiveInt hostNo : addedHostNoList) {
				resultList.add(hostNo.toString());
			}
			SimpleView view = new SimpleView();
			view.showList("Num", resultList);
		}

		logManager.end(methodName);
	}

	/**
	 * A method for the HostWWN -s command
	 */
	private void set(HostWWNFunction hostWWNFunction) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "set");
		StxsLogManager logManager = StxsLogManager.getInstance();
		logManager.start(methodName);

		// host_no is required for -s, so every other list is measured against its count.
		ParameterCom hostNoParam = getParameter("host_no");
		ParameterCom wwnParam = getParameter("wwn");
		ParameterCom nameParam = getParameter("name");
		ParameterCom hostrspParam = getParameter("hostrsp");

		// All count checks run before any WWNHost is built. This keeps the index i used below
		// within each supplied list.
		int hostNoSize = hostNoParam.size();
		String hostNoParamName = hostNoParam.getName();
		if (wwnParam != null) {
			checkSize(hostNoParamName, hostNoSize, wwnParam.getName(), wwnParam.size());
		}
		if (nameParam != null) {
			int actualNameSize = nameParam.size();

			// an empty name counts as one value
			if (actualNameSize == 0) {
				actualNameSize = 1;
			}
			checkSize(hostNoParamName, hostNoSize, nameParam.getName(), actualNameSize);
		}
		if (hostrspParam != null) {
			checkSize(hostNoParamName, hostNoSize, hostrspParam.getName(), hostrspParam.size());
		}

		// On each WWNHost, only the attributes whose parameter was given are assigned, alongside
		// its host number.
		List<WWNHost> hosts = new ArrayList<WWNHost>();
		for (int i = 0; i < hostNoSize; ++i) {
			WWNHost host = new WWNHost();
			host.setHostNo(hostNoParam.getParamValuePositiveInt(i));
			if (wwnParam != null) {
				host.setWWN((Wwn) wwnParam.getParamValue(i));
			}
			if (nameParam != null) {
				// A null name value at this index is sent as an empty alias.
				if (nameParam.getParamValue(i) != null) {
					host.setAliasName((String) nameParam.getParamValue(i));
				} else {
					host.setAliasName("");
				}
			}
			if (hostrspParam != null) {
				host.setHostResponseNo(hostrspParam.getParamValuePositiveInt(i));
			}
			hosts.add(host);
		}

		hostWWNFunction.set(hosts);

		logManager.end(methodName);
	}

	/**
	 * A method for the HostWWN -d command
	 */
	private void delete(HostWWNFunction hostWWNFunction) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "delete");
		StxsLogManager logManager = StxsLogManager.getInstance();
		logManager.start(methodName);
		// Duplicates are found by comparing the list size with the size of a HashSet built from
		// the list.
		List<PositiveInt> hostNos = getParameter("host_no").getParamValueArrayPositiveInt();
		HashSet<PositiveInt> set = new HashSet<PositiveInt>(hostNos);
		if (set.size() != hostNos.size()) {
			// removing one occurrence of each value leaves only the duplicates
			for (PositiveInt hostNo : set) {
				hostNos.remove(hostNo);
			}
			throw ParameterExceptionCreator.parameterDuplicated("host_no", hostNos.get(0));
		}
		// Deletion is reached only when every host number is distinct.
		hostWWNFunction.delete(hostNos);
		logManager.end(methodName);
	}

	/**
	 * A method for the HostWWN -v command
	 */
	private void visible(HostWWNFunction hostWWNFunction) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "visible");
		StxsLogManager logManager = StxsLogManager.getInstance();
		logManager.start(methodName);
		List<WWNHostLegacy> wwnInformationList = hostWWNFunction.visibleLegacy();
		showWwnHost(wwnInformationList, getViewMode());
		logManager.end(methodName);
	}

	/**
	 * When the list is empty, a blank WWNView is used only to print the column header.
	 */
	private void showWwnHost(List<WWNHostLegacy> wwnInformationList, SimpleView.Mode mode) {
		SimpleView view = new SimpleView();
		if (!wwnInformationList.isEmpty()) {
			List<WWNView> wwnViewList = new ArrayList<WWNView>();
			for (WWNHostLegacy wwnInformation : wwnInformationList) {
				wwnViewList.add(new WWNView(wwnInformation));
			}
			view.showList(wwnViewList, mode);
		} else {
			view.showHeader(new WWNView(), mode);
		}
	}

	/**
	 * A method for the HostWWN -v retrieve command.
	 *
	 */
	private void visibleRetrieve(HostWWNFunction hostWWNFunction) throws ETLException {
		MethodName methodName = new MethodName(getClass(), "visibleRetrieve");
		StxsLogManager logManager = StxsLogManager.getInstance();
		logManager.start(methodName);

		// port is required for -v retrieve and is read as a single PortID.
		PortID portID = (PortID) getParameter("port").getParamValue();

		List<Wwn> wwnList = hostWWNFunction.visibleRetrieve(portID);
		showSearchedFcHost(wwnList);

		logManager.end(methodName);
	}

	/**
	 * Each WWN is wrapped first in RetrieveWWNLegacy.WwnLegacy and then in FcHostSearchView before
	 * display. An empty search prints only the header.
	 */
	private void showSearchedFcHost(List<Wwn> wwnList) {
		List<FcHostSearchView> fcHostSearchViewList = new ArrayList<FcHostSearchView>();
		for (Wwn wwn : wwnList) {
			fcHostSearchViewList.add(new FcHostSearchView(new RetrieveWWNLegacy.WwnLegacy(wwn)));
		}
		SimpleView view = new SimpleView();
		if (!fcHostSearchViewList.isEmpty()) {
			view.showList(fcHostSearchViewList, getViewMode());
		} else {
			view.showHeader(new FcHostSearchView(), getViewMode());
		}
	}

	/**
	 * A method for the HostWWN -v retrieveall command
	 */
	private void visibleRetrieveAll(HostWWNFunction hostWWNFunction) throws ETLException {
		MethodName methodName = new MethodName(getClass(), "visibleRetrieveAll");
		StxsLogManager logManager = StxsLogManager.getInstance();
		logManager.start(methodName);

		// Without type, hosts of every port type are retrieved. With type, the call is restricted
		// to that PortType.
		ParameterCom typeParam = getParameter("type");

		List<RetrieveWWNLegacy> retrieveWWNs = null;
		if (typeParam == null) {
			retrieveWWNs = hostWWNFunction.visibleRetrieveAllLegacy();
		} else {
			retrieveWWNs = hostWWNFunction.visibleRetrieveAllSpecifiedTypeLegacy((PortType) typeParam.getParamValue());
		}

		showSearchedFcHostList(retrieveWWNs);

		logManager.end(methodName);
	}

	private void showSearchedFcHostList(List<RetrieveWWNLegacy> retrieveWWNList) {
		SimpleView view = new SimpleView();
		// A null result and an empty result are handled the same way: only the header is printed.
		if (retrieveWWNList == null || retrieveWWNList.isEmpty()) {
			view.showHeader(new RetrieveFcHostView(), getViewMode());
		} else {
			List<RetrieveFcHostView> retrieveFcHostViewList = new ArrayList<RetrieveFcHostView>();
			for (RetrieveWWNLegacy retrieveWWN : retrieveWWNList) {
				retrieveFcHostViewList.add(new RetrieveFcHostView(retrieveWWN));
			}
			view.showList(retrieveFcHostViewList, getViewMode());
		}
	}
}
