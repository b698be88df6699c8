package com.belnonex.storagesystem.micc.nim.network;

import com.belnonex.storagesystem.micc.nim.NIMInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkEnvironment;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkInfo;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.nim.network.data.Tod;
import com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp;
import com.belnonex.storagesystem.micc.nim.network.data.TodProgress;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * Model-neutral contract for reading and writing a device's network environment, SNMP settings and
 * time of day. Get instances from NetworkInfoAccessFactory. It picks the implementation class by
 * device model and binds it to one device's module id, address and SSL mode. Some overloads take a
 * list size or buffer size. They let callers choose how many entries the result may hold; the
 * no-argument forms leave that choice to the implementation. The per-model list caps are the
 * INFO_MAX_SIZE constants in NetworkEnvironment. SNMPEnvironment defines SNMP_ENV_SIZE and
 * SNMP_ENV_NEW_FORMAT_SIZE.
 */
public interface NetworkInfoAccess extends NIMInfoAccess {

    /**
     * Command code for the TOD progress request. It is a public interface constant so that every
     * implementation uses the same value.
     */
    public static final int COMMAND_SET_TOD_PROGRESS = 0x7f;
    
    /**
     * Method <code>getNetworkEnvironment</code> returns the network environment
     * information with the user interface port.
     * 
     * @return the network environment with the user interface port.
     * @throws NIMException 
     */
    NetworkEnvironment getNetworkEnvironment() throws NIMException;

    /**
     * Method <code>getNetworkEnvironment</code> returns the network environment
     * information with the user interface port.
     * 
     * @param listSize the list size of NetworkInfo
     * @return the network environment with the user interface port.
     * @throws NIMException 
     */
    NetworkEnvironment getNetworkEnvironment(int listSize) throws NIMException;
    
    /**
     * Method <code>setNetworkEnvironment</code> set network environment
     * information with user interface port.
     * 
     * @param networkInfo a NetworkInfo
     * @return the network environment with the user interface port.
     * @throws NIMException
     */
    NetworkEnvironment setNetworkEnvironment(NetworkInfo networkInfo) throws NIMException;
    
    /**
     * Method <code>setNetworkEnvironment</code> set network environment
     * information with user interface port.
     * 
     * @param networkInfo a NetworkInfo
     * @param listSize the list size of NetworkInfo
     * @return the network environment with the user interface port.
     * @throws NIMException
     */
    NetworkEnvironment setNetworkEnvironment(
            NetworkInfo networkInfo, int listSize) throws NIMException;

    /**
     * Method <code>getSNMPEnvironment</code> returns the SNMP environment.
     * 
     * @param info environment information of SNMP
     * @return the environment information of SNMP
     * @throws NIMException 
     */
    SNMPEnvironment getSNMPEnvironment(SNMPEnvironment info) 
        throws NIMException; 

    /**
     * Method <code>getSNMPEnvironment</code> returns the SNMP environment.
     * 
     * @return the environment information of SNMP
     * @throws NIMException 
     */
    SNMPEnvironment getSNMPEnvironment() throws NIMException; 

    /**
     * Method <code>getSNMPEnvironment</code> returns the SNMP environment.
     * 
     * @param size environment information of SNMP size
     * @return the environment information of SNMP
     * @throws NIMException 
     */
    SNMPEnvironment getSNMPEnvironment(
            int size) throws NIMException; 

    /**
     * Method <code>setSNMPEnvironment</code> set SNMPEnvironment.
     * 
     * @param snmpEnvironment a SNMPEnvironment
     * @throws NIMException
     */
    void setSNMPEnvironment(
            SNMPEnvironment snmpEnvironment) throws NIMException;
    
    /**
     * Method <code>getTodWithDstNtp</code> get TOD(Time of Date), 
     * DST(Daylight Saving Time) and NTP(Network Time Protocol) setting.
     * 
     * @return a TodDstNtp
     * @throws NIMException
     */
    TodDstNtp getTodWithDstNtp() throws NIMException;
    
    /**
     * Method <code>setTodWithDstNtp</code> set TOD(Time of Date).
     * 
     * @param todDstNtp a TodDstNtp
     * @throws NIMException
     */
    void setTodWithDstNtp(TodDstNtp todDstNtp) throws NIMException;
    
    /**
     * Method <code>getTodProgress</code> get TodProgress.
     * 
     * @return a TodProgress
     * @throws NIMException
     */
    TodProgress getTodProgress() throws NIMException;
    
    /**
     * Method <code>getTod</code> get TOD(Time of Date).
     * 
     * @return a Tod
     * @throws NIMException
     */
    Tod getTod() throws NIMException;
    
    /**
     * Method <code>setTod</code> set TOD(Time of Date).
     * 
     * @param tod a Tod
     * @throws NIMException
     */
    void setTod(Tod tod) throws NIMException;
}
