/*
 * Relays device-info, start and stop requests to a PerfmonService it creates itself, passing each
 * argument through in order and returning each result serialized to JSON by Gson. The user name
 * and password are handed on as given and are not kept here.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.legacy.services.PerfmonService;
import com.belnonex.storagesystem.evcp.legacy.services.PerfmonServiceImpl;
import com.google.gson.Gson;

import org.springframework.stereotype.Service;

@Service
public class PerformonWebServiceImpl implements PerformonWebService {
    private PerfmonService service = new PerfmonServiceImpl();

    @Override
    public String getDeviceInfo() {
        // start service
        Gson gson = new Gson();
        return gson.toJson(this.service.getDeviceInfo());
    }

    @Override
    public String startPerformance(String ipAddress, String sshPort, String userName,
                                  String password, String interval, String promSeries,
                                  String serial) {
        Gson gson = new Gson();
        return gson.toJson(this.service.startPerformance(ipAddress, sshPort, userName, password,
                interval, promSeries, serial));
    }

    /**
     * There is no interval here, and the remaining arguments line up with startPerformance, so the
     * same connection values used to start a run can be reused to stop it.
     */
    @Override
    public String stopPerformance(String ipAddress, String sshPort, String userName,
                                 String password, String promSeries, String serial) {
        Gson gson = new Gson();
        return gson.toJson(this.service.stopPerformance(ipAddress, sshPort, userName, password, promSeries, serial));

    }
}
