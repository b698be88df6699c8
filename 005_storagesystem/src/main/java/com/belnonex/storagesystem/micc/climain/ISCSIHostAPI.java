/*
 * Carries out the iSCSI host function of the command line. execAPI picks a handler from the action
 * letter and its option. The add, set, delete and both retrieve actions run between lock and
 * unlock; the plain view runs without the lock. add and set fill the shared iSCSIHosts list with
 * one entry per host. setFriendlyName, setHostResponse and setUser then walk that same list and
 * attach the values found at the same index in each parameter, so they must run after the list is
 * built. The view handlers turn legacy records into view rows for SimpleView, and print only a
 * header when there is nothing to show.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.FriendlyName;
import com.belnonex.storagesystem.micc.data.HostResponse;
import com.belnonex.storagesystem.micc.data.ISCSI;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.InternetAddressEx;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.data.legacy.ISCSIHostLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RetrieveiSCSILegacy;
import com.belnonex.storagesystem.micc.data.view.ISCSIHostLegacyView;
import com.belnonex.storagesystem.micc.data.view.ISCSIHostSearchLegacyView;
import com.belnonex.storagesystem.micc.data.view.RetrieveISCSIView;
import com.belnonex.storagesystem.micc.func.ISCSIHostFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.util.StxConsole;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class ISCSIHostAPI extends FunctionAPI {

    /**
     * Built by add or set. The helper methods read and update it afterwards, pairing host i with
     * value i of each parameter.
     */
    private List<ISCSIHost> iSCSIHosts;
    /**
     * Printed in place of the IP address in the password prompt when the host has no valid
     * address.
     */
    private static final String IPADDR_NULL = "*";

    public ISCSIHostAPI(CommandLine command, Micc micc) {
        super(command, micc);
    }

    @Override
    public void execAPI(Micc micc) throws ETLException {
        ISCSIHostFunction iSCSIHostFunction = micc.getISCSIHostFunction();
        // The "" second argument selects the action with no option word, so "v retrieve" and "v
        // retrieveall" reach their own branches below.
        if (isAction("a", "")) {
            lock();
            add(iSCSIHostFunction);
            unlock();
        } else if (isAction("s", "")) {
            lock();
            set(iSCSIHostFunction);
            unlock();
        } else if (isAction("d", "")) {
            lock();
            delete(iSCSIHostFunction);
            unlock();
        } else if (isAction("v", "")) {
            visible(iSCSIHostFunction);
        } else if (isAction("v", "retrieve")) {
            lock();
            visibleRetrieve(iSCSIHostFunction);
            unlock();
        } else if (isAction("v", "retrieveall")) {
            lock();
            visibleRetrieveAll(iSCSIHostFunction);
            unlock();
        } else {
            invalidAction();
        }
    }

    private void add(ISCSIHostFunction iSCSIHostFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "add");
        StxsLogManager pTransLog = StxsLogManager.getInstance();
        pTransLog.start(method);
        // iscsi is required for add in ISCSIHostDef, so iSCSINames is used without a null check.
        // ipaddr is optional and may be null.
        ParameterCom iSCSINames = getParameter("iscsi");
        ParameterCom ipAddresses = getParameter("ipaddr");
        int num = iSCSINames.size();
        String keywordISCSI = iSCSINames.getName();
        // A size of 0 counts as one entry. The loop then still builds one host, and the null
        // branch below gives it an empty name.
        if (num == 0) {
            num = 1;
        }
        if (ipAddresses != null) {
            int numIP = ipAddresses.size();
            if (numIP == 0) {
                numIP = 1;
            }
            // The ipaddr count, also raised from 0 to 1, goes to checkSize together with the host
            // count so the two lists can be matched index by index.
            checkSize(keywordISCSI, num, ipAddresses.getName(), numIP);
        }
        ISCSI iSCSI = null;
        iSCSIHosts = new ArrayList<>();
        // Builds one ISCSI per index. A value-less name becomes "". A value-less address gets the
        // address built from an empty host string. When ipaddr is absent, the address is left
        // unset.
        for (int i = 0; i < num; i++) {

            iSCSI = new ISCSI();
            if (iSCSINames.getParamValue(i) != null) {
                iSCSI.setISCSIName((String) iSCSINames.getParamValue(i));
            } else {
                iSCSI.setISCSIName("");
            }
            if (ipAddresses != null) {
                if (ipAddresses.getParamValue(i) != null) {
                    iSCSI.setInternetAddressEx((InternetAddressEx) ipAddresses.getParamValue(i));
                } else {
                    try {
                        // If this address cannot be built, a warning is logged and the checked
                        // UnknownHostException is rethrown as an unchecked IllegalStateException.
                        iSCSI.setInternetAddressEx(InternetAddressEx.getByName(""));
                    } catch (UnknownHostException e) {
                        pTransLog.warning(method, "iSCSI address fails to create null", e);
                        throw new IllegalStateException(e);
                    }
                }
            }
            ISCSIHost iSCSIHost = new ISCSIHost();
            iSCSIHost.setISCSI(iSCSI);
            iSCSIHosts.add(iSCSIHost);

        }
        // The helpers run only after the loop because they index into iSCSIHosts. Passing true to
        // setUser makes its password prompt show the iSCSI name and IP address.
        setFriendlyName(keywordISCSI, num);
        setHostResponse(keywordISCSI, num);
        setUser(keywordISCSI, num, true);
        // The function returns one host number per added host. They are printed only when the
        // result option is given; for example, {3, 4} is shown under "Num" as "3" and "4".
        int[] hostNos = iSCSIHostFunction.add(iSCSIHosts);
        if (isResult()) {
            List<String> numbers = new ArrayList<>();
            for (int i = 0; i < hostNos.length; i++) {
                numbers.add(String.valueOf(hostNos[i]));
            }
            new SimpleView().showList("Num", numbers);
        }
        pTransLog.end(method);
    }

    private void set(ISCSIHostFunction iSCSIHostFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "set");
        StxsLogManager pTransLog = StxsLogManager.getInstance();
        pTransLog.start(method);
        // host_no is required for set, and each of its values becomes one host. For example,
        // host_no=1,2 gives two hosts, and all later counts are checked against 2.
        ParameterCom number = getParameter("host_no");
        iSCSIHosts = new ArrayList<>();
        ISCSI iSCSI = null;
        // The hosts are created with only their numbers first, so that the host count comes from
        // host_no and not from the optional parameters.
        for (int i = 0; i < number.size(); i++) {
            ISCSIHost iSCSIHost = new ISCSIHost();
            iSCSIHost.setHostNo(number.getParamValueInt(i));
            iSCSIHosts.add(iSCSIHost);
        }
        ParameterCom iSCSINames = getParameter("iscsi");
        ParameterCom ipAddresses = getParameter("ipaddr");
        int num = number.size();
        String keywordHostNo = number.getName();
        // iscsi is optional here. When it is absent, each host still gets a new ISCSI whose name
        // is never set.
        if (iSCSINames != null) {
            int numName = iSCSINames.size();
            if (numName == 0) {
                numName = 1;
            }
            checkSize(keywordHostNo, num, iSCSINames.getName(), numName);
        }
        if (ipAddresses != null) {
            int numIP = ipAddresses.size();
            if (numIP == 0) {
                numIP = 1;
            }
            checkSize(keywordHostNo, num, ipAddresses.getName(), numIP);
        }
        // Every host receives a fresh ISCSI, even when neither iscsi nor ipaddr was given.
        for (int i = 0; i < iSCSIHosts.size(); i++) {
            iSCSI = new ISCSI();
            if (iSCSINames != null) {
                if (iSCSINames.getParamValue(i) != null) {
                    iSCSI.setISCSIName((String) iSCSINames.getParamValue(i));
                } else {
                    iSCSI.setISCSIName("");
                }
            }
            if (ipAddresses != null) {
                if (ipAddresses.getParamValue(i) != null) {
                    iSCSI.setInternetAddressEx((InternetAddressEx) ipAddresses.getParamValue(i));
                } else {
                    try {
                        iSCSI.setInternetAddressEx(InternetAddressEx.getByName(""));
                    } catch (UnknownHostException e) {
                        pTransLog.warning(method, "iSCSI address fails to create null", e);
                        throw new IllegalStateException(e);
                    }
                }
            }
            iSCSIHosts.get(i).setISCSI(iSCSI);
        }
        setFriendlyName(number.getName(), num);
        setHostResponse(keywordHostNo, num);
        // false makes any password prompt identify the host by its number rather than by its iSCSI
        // name and address.
        setUser(keywordHostNo, num, false);
        iSCSIHostFunction.set(iSCSIHosts);
        pTransLog.end(method);
    }

    /**
     * Gives each host a FriendlyName. A parameter that is absent leaves that field unset. A
     * value-less entry at an index sets the field to "". Each count, with 0 raised to 1, is
     * checked against the host count.
     */
    private void setFriendlyName(String keyword, int num) throws ETLException {
        ParameterCom alias = getParameter("alias");
        ParameterCom name = getParameter("name");
        if (alias != null) {
            int numAlias = alias.size();
            if (numAlias == 0) {
                numAlias = 1;
            }
            checkSize(keyword, num, alias.getName(), numAlias);
        }
        if (name != null) {
            int numName = name.size();
            if (numName == 0) {
                numName = 1;
            }
            checkSize(keyword, num, name.getName(), numName);
        }
        FriendlyName friendlyName = null;
        for (int i = 0; i < iSCSIHosts.size(); i++) {
            friendlyName = new FriendlyName();
            if (alias != null) {
                if (alias.getParamValue(i) != null) {
                    friendlyName.setAlias((String) alias.getParamValue(i));
                } else {
                    friendlyName.setAlias("");
                }
            }
            if (name != null) {
                if (name.getParamValue(i) != null) {
                    friendlyName.setName((String) name.getParamValue(i));
                } else {
                    friendlyName.setName("");
                }
            }
            iSCSIHosts.get(i).setFriendlyName(friendlyName);
        }
    }

    /**
     * Builds a User for each host. If pw is given without a user name, requiredParameterOmitted is
     * thrown. An empty or missing user with no pw gives name "" and a null password. User and pw
     * together are both stored. A user without pw prompts on the console for the password twice.
     * When the user parameter is absent altogether, the name and password stay null.
     */
    private void setUser(String keyword, int num, boolean add)
            throws ETLException {
        MethodName method = new MethodName(this.getClass(), "setUser");
        ParameterCom userName = getParameter("user");
        ParameterCom password = getParameter("pw");
        if (userName != null) {
            int numName = userName.size();
            if (numName == 0) {
                numName = 1;
            }
            checkSize(keyword, num, userName.getName(), numName);
        }
        if (password != null) {
            int numPwd = password.size();
            if (numPwd == 0) {
                numPwd = 1;
            }
            checkSize(keyword, num, password.getName(),
                      numPwd);
        }
        User user = null;
        // Starts as the placeholder and is reassigned for each prompted host, so one host's
        // address never carries over to the next.
        String ipAddress = IPADDR_NULL;
        for (int i = 0; i < iSCSIHosts.size(); i++) {
            ISCSIHost iSCSIHost = iSCSIHosts.get(i);
            user = new User();
            if (userName != null) {
                // A null user value and an empty one are treated the same way.
                if (userName.getParamValue(i) == null
                    || userName.getParamValue(i).equals("")) {
                    if (password != null
                        && password.getParamValue(i) != null
                        && !password.getParamValue(i).equals("")) {
                        throw ParameterExceptionCreator.requiredParameterOmitted("user");
                    }
                    user.setUserName("");
                    user.setPassword(null);
                } else {
                    if (password != null
                        && password.getParamValue(i) != null
                        && !password.getParamValue(i).equals("")) {
                        user.setUserName((String) userName.getParamValue(i));
                        user.setPassword((String) password.getParamValue(i));
                    } else {
                        // The prompt first prints which host is being asked about, because a
                        // single command can prompt once for each host.
                        if (add) {
                            System.out.println("iSCSI Name: "
                                               + iSCSIHost.getISCSI().getISCSIName());
                            // An address counts only when it exists and reports itself valid;
                            // otherwise "*" is printed.
                            if (iSCSIHost.getISCSI().getInternetAddressEx() != null
                                && iSCSIHost.getISCSI().getInternetAddressEx().isValid()) {
                                ipAddress = iSCSIHost.getISCSI().getInternetAddressEx().getHost();
                            } else {
                                ipAddress = IPADDR_NULL;
                            }
                            System.out.println("IP Address: " + ipAddress);
                        } else {
                            System.out.println("No: " + iSCSIHost.getHostNo());
                        }
                        // The two entries must match exactly. Otherwise message CD_4133 is thrown
                        // and no host is sent to the function.
                        String readPassword = StxConsole.readPassword("Password: ");
                        String confirmPassword = StxConsole.readPassword("Confirm New Password: ");
                        if (!readPassword.equals(confirmPassword)) {
                            throw MsgCode2Exception.toException(method,
                                                                MsgCode2Exception.MsgCode.CD_4133);
                        }
                        user.setUserName((String) userName.getParamValue(i));
                        user.setPassword(readPassword);
                    }
                }
            } else {
                if (password != null
                    && password.getParamValue(i) != null
                    && !password.getParamValue(i).equals("")) {
                    throw ParameterExceptionCreator.requiredParameterOmitted("user");
                }
                user.setUserName(null);
                user.setPassword(null);
            }
            iSCSIHost.setUser(user);
        }
    }

    /**
     * Every host gets a HostResponse. Its number is set only when hostrsp is given, and is read as
     * a positive integer at the host's index. Here the raw size goes to checkSize, without raising
     * 0 to 1.
     */
    private void setHostResponse(String keyword, int num) throws ETLException {
        ParameterCom hostRsp = getParameter("hostrsp");
        if (hostRsp != null) {
            checkSize(keyword, num, hostRsp.getName(),
                      hostRsp.size());
        }
        HostResponse hostResponse = null;
        for (int i = 0; i < iSCSIHosts.size(); i++) {
            hostResponse = new HostResponse();
            if (hostRsp != null) {
                hostResponse.setHostResponseNo(hostRsp.getParamValuePositiveInt(i));
            }
            iSCSIHosts.get(i).setHostResponse(hostResponse);
        }
    }

    /**
     * Passes every host_no value as one int array in a single call.
     */
    private void delete(ISCSIHostFunction iSCSIHostFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "delete");
        StxsLogManager pTransLog = StxsLogManager.getInstance();
        pTransLog.start(method);
        ParameterCom hostNo = getParameter("host_no");
        iSCSIHostFunction.delete(hostNo.getParamValueArrayInt());
        pTransLog.end(method);
    }

    /**
     * Fetches the legacy host records and prints them. This handler is protected, while the other
     * handlers are private.
     */
    protected void visible(ISCSIHostFunction iSCSIHostFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "visible");
        StxsLogManager pTransLog = StxsLogManager.getInstance();
        pTransLog.start(method);
        List<ISCSIHostLegacy> iSCSIHostLegacys = iSCSIHostFunction.visibleLegacy();
        showIScsiHostList(iSCSIHostLegacys);
        pTransLog.end(method);
    }

    /**
     * An empty or null list prints only the header from a blank ISCSIHostLegacyView, so the column
     * titles still appear.
     */
    private void showIScsiHostList(List<ISCSIHostLegacy> iSCSIHostLegacys) {
        SimpleView simpleView = new SimpleView();
        if (iSCSIHostLegacys == null || iSCSIHostLegacys.isEmpty()) {
            simpleView.showHeader(new ISCSIHostLegacyView(),
                                  getViewMode());
        } else {
            List<ISCSIHostLegacyView> iSCSIHostLegacyViews = new ArrayList<>();
            for (ISCSIHostLegacy iSCSIHostLegacy : iSCSIHostLegacys) {
                iSCSIHostLegacyViews.add(new ISCSIHostLegacyView(iSCSIHostLegacy));
            }
            simpleView.showList(iSCSIHostLegacyViews, getViewMode());
        }
    }

    private void visibleRetrieve(ISCSIHostFunction iSCSIHostFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "visibleRetrieve");
        StxsLogManager pTransLog = StxsLogManager.getInstance();
        pTransLog.start(method);
        // port is required for this action, so the parameter is present. Its value is cast to
        // PortID, the type declared for it in ISCSIHostDef.
        PortID port = (PortID) getParameter("port").getParamValue();
        List<ISCSIHostLegacy> searchedIScsiHosts = iSCSIHostFunction.
                visibleRetrieveLegacy(port);
        showSearchedIScsiHost(searchedIScsiHosts);
        pTransLog.end(method);
    }

    /**
     * Uses the search view rather than ISCSIHostLegacyView, although the records are of the same
     * type.
     */
    private void showSearchedIScsiHost(List<ISCSIHostLegacy> searchedIScsiHosts) {
        SimpleView simpleView = new SimpleView();
        if (searchedIScsiHosts == null || searchedIScsiHosts.isEmpty()) {
            simpleView.showHeader(
                    new ISCSIHostSearchLegacyView(),
                    getViewMode());
        } else {
            List<ISCSIHostSearchLegacyView> iSCSIHostSearchLegacyViews = new ArrayList<>();
            for (ISCSIHostLegacy iSCSIHostLegacy : searchedIScsiHosts) {
                iSCSIHostSearchLegacyViews.add(new ISCSIHostSearchLegacyView(iSCSIHostLegacy));
            }
            simpleView.showList(iSCSIHostSearchLegacyViews, getViewMode());
        }
    }

    private void visibleRetrieveAll(ISCSIHostFunction iSCSIHostFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "visibleRetrieveAll");
        StxsLogManager pTransLog = StxsLogManager.getInstance();
        pTransLog.start(method);
        // Takes no parameters and returns RetrieveiSCSILegacy records, which are shown with
        // RetrieveISCSIView.
        List<RetrieveiSCSILegacy> searchedIScsiHosts = iSCSIHostFunction.visibleRetrieveAllLegacy();
        showSearchedIScsiHostList(searchedIScsiHosts);
        pTransLog.end(method);
    }

    private void showSearchedIScsiHostList(List<RetrieveiSCSILegacy> searchedIScsiHosts) {
        SimpleView simpleView = new SimpleView();
        if (searchedIScsiHosts == null || searchedIScsiHosts.isEmpty()) {
            simpleView.showHeader(
                    new RetrieveISCSIView(),
                    getViewMode());
        } else {
            List<RetrieveISCSIView> iSCSISearchViews = new ArrayList<>();
            for (RetrieveiSCSILegacy iSCSIHostLegacy : searchedIScsiHosts) {
                iSCSISearchViews.add(new RetrieveISCSIView(iSCSIHostLegacy));
            }
            simpleView.showList(iSCSISearchViews, getViewMode());
        }
    }

}
