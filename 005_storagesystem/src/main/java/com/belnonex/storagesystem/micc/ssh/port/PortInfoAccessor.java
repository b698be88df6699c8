package com.belnonex.storagesystem.micc.ssh.port;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.ssh.port.data.SFCPort;
import com.belnonex.storagesystem.micc.ssh.port.data.SFCoEPort;
import com.belnonex.storagesystem.micc.ssh.port.data.SHostPortMode;
import com.belnonex.storagesystem.micc.ssh.port.data.SIscsiPort;
import com.belnonex.storagesystem.micc.ssh.port.data.SPing;
import com.belnonex.storagesystem.micc.ssh.port.data.SResetGroup;
import com.belnonex.storagesystem.micc.ssh.port.data.SSASPort;
import com.belnonex.storagesystem.micc.ssh.port.data.TFcPort;
import com.belnonex.storagesystem.micc.ssh.port.data.TFcoePort;
import com.belnonex.storagesystem.micc.ssh.port.data.THostPortMode;
import com.belnonex.storagesystem.micc.ssh.port.data.THostPortModeDetail;
import com.belnonex.storagesystem.micc.ssh.port.data.TIscsiPort;
import com.belnonex.storagesystem.micc.ssh.port.data.TResetGroup;
import com.belnonex.storagesystem.micc.ssh.port.data.TSasPort;

import java.util.List;
import java.util.Map;

/**
 * Reads and configures the host-side ports of a storage system: FC, FCoE, iSCSI and SAS
 * parameters, host port mode and CA reset groups. Every method can throw ETLException. In the
 * shown implementation this happens whenever the device reports an error for the command. The set
 * methods return nothing on success. The list getters return the ports parsed from the device's
 * response. The single-port lookups take a PortID and return the matching entry. In
 * AbstractPortInfoAccessor they return null rather than throwing when no port matches, so callers
 * must check for null. getIscsiParametersMap keys each iSCSI port by its ID. pingIscsiPort returns
 * the int produced by the ping response parser.
 */
public interface PortInfoAccessor {

	/**
	 * configures a FC parameters
	 * 
	 * @param setInfo
	 * @throws ETLException
	 */
	public void setFCParameters(SFCPort setInfo) throws ETLException;

	/**
	 * retrieves FC ports & parameters of a storage system.
	 * 
	 * @return list of FC ports & parameters
	 * @throws ETLException
	 */
	public List<TFcPort> getFCParameters() throws ETLException;

	/**
	 * retrieves a FC ports & parameter of a storage system.
	 * 
	 * @param portId
	 * @return FC port & parameters
	 * @throws ETLException
	 */
	public TFcPort getFCParameter(PortID portId) throws ETLException;

	/**
	 * set information for host port mode
	 * 
	 * @param setInfo
	 * @throws ETLException
	 */
	public void setHostPortMode(SHostPortMode setInfo) throws ETLException;

	/**
	 * list host port mode information for a storage system
	 * 
	 * @return list of host port mode
	 * @throws ETLException
	 */
	public List<THostPortMode> getHostPortMode() throws ETLException;

	/**
	 * show host mode from a target port information.
	 *  
	 * @param portId
	 * @return port id and mode information
	 * @throws ETLException
	 */
	public THostPortModeDetail getHostPortMode(PortID portId) throws ETLException;

	/**
	 * Setup iSCSI port parameters.
	 * 
	 * @param setInfo
	 * @throws ETLException
	 */
	public void setIscsiParameters(SIscsiPort setInfo) throws ETLException;

	/**
	 * List iSCSI port information
	 * 
	 * @return list of iSCSI port configurations
	 * @throws ETLException
	 */
	public List<TIscsiPort> getIscsiParameters() throws ETLException;
	
	/**
	 * List iSCSI port information
	 * 
	 * @return Map of iSCSI port configurations
	 * @throws ETLException
	 */
	public Map<PortID, TIscsiPort> getIscsiParametersMap() throws ETLException;

	/**
	 * retrieves iSCSI parameter from a port id.
	 *  
	 * @param portId
	 * @return iSCSI port configuration
	 * @throws ETLException
	 */
	public TIscsiPort getIscsiParameters(PortID portId) throws ETLException;
	
	/**
	 * outputs/sends the results of transmitting packets to a CA. 
	 * 
	 * @param ping
	 * @return ping result
	 * @throws ETLException
	 */
	public int pingIscsiPort(SPing ping) throws ETLException;

	/**
	 * configures SAS parameters.
	 * 
	 * @param info
	 * @throws ETLException
	 */
	public void setSasParameters(SSASPort info) throws ETLException;

	/**
	 * list SAS port information 
	 * 
	 * @return list of SAS port information
	 * @throws ETLException
	 */
	public List<TSasPort> getSasParameters() throws ETLException;
	
	/**
	 * retrieves SAS parameter from a port id.
	 *  
	 * @param portId
	 * @return SAS port configuration
	 * @throws ETLException
	 */
	public TSasPort getSasParameters(PortID portId) throws ETLException;

	/**
	 * configures FCoE parameters.
	 * 
	 * @param setInfo
	 * @throws ETLException
	 */
	public void setFcoeParameters(SFCoEPort setInfo) throws ETLException;

	/**
	 * list of fibre channel over ethernet port ports & parameters of
	 * a storage system.
	 * 
	 * @return list of FCoE ports & parameters
	 * @throws ETLException
	 */
	public List<TFcoePort> getFcoeParameters() throws ETLException;
	
	/**
	 * retrieves FCoE parameter from a port ID
	 * 
	 * @param portId
	 * @return FCoE port configuration
	 * @throws ETLException
	 */
	public TFcoePort getFcoeParameters(PortID portId) throws ETLException;

	/**
	 * set Reset Group of a CA
	 * 
	 * @param setInfo
	 * @throws ETLException
	 */
	public void setCaResetGroup(SResetGroup setInfo) throws ETLException;

	/**
	 * list Reset Group for CA
	 * 
	 * @return list of CA reset group
	 * @throws ETLException
	 */
	public List<TResetGroup> getCaResetGroup() throws ETLException;
	

}
