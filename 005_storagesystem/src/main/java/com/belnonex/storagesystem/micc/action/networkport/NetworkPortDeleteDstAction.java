/*
 * Removes destination IP entries, with optional subnet masks, from a USER or REMCS port on the
 * device. delete checks the request and rejects repeated entries. It then loads the port's slots
 * into a list whose index matches the device slot, with null for an empty slot. Matching entries
 * are nulled by address and mask pair, or by address alone, and the emptied slots are written back
 * before the configuration is sent. The port type is kept in a field that the slot helpers read,
 * so delete must set it before calling them.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.NetworkPortInfo;
import com.belnonex.storagesystem.micc.action.NetworkPortInfoFactory;
import com.belnonex.storagesystem.micc.data.DestinationIPAddress;
import com.belnonex.storagesystem.micc.data.IPAddress;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NetworkPortDeleteDstAction extends BaseUpdateAction implements IREMCSPortDeleteDstAction, IUSERPortDeleteDstAction
{
	
	private static final String PARM_IPADDR = "ipaddr";
	private static final String PARM_NETMASK = "netmask";
	
	private PortType _portType;

	@Override
	public void deleteUSERDstList(List<DestinationIPAddress> dstList)
			throws ETLException
	{
		delete(PortType.USER, dstList);
	}

	@Override
	public void deleteREMCSDstList(List<DestinationIPAddress> dstList)
			throws ETLException
	{
		delete(PortType.REMCS, dstList);
	}
	
	/**
	 * Either every entry carries a mask or none does. For example, [A/M1, B/M2] takes the pair
	 * path, [A, B] takes the address-only path, and [A/M1, B] gives 1 mask against 2 addresses and
	 * throws differentParameterSize.
	 */
	public void delete(PortType portType, List<DestinationIPAddress> dstList)
			throws ETLException
	{
		_portType = portType;
		
		// validation
		if (dstList == null || dstList.isEmpty())
		{
			throw ParameterExceptionCreator.requiredParameterOmitted(PARM_IPADDR);
		}
		
		// extract
		List<InetAddress> ipAddressList = new ArrayList<InetAddress>();
		List<InetAddress> subnetMaskList = new ArrayList<InetAddress>();
		for (DestinationIPAddress dst : dstList)
		{
			// ipaddr
			InetAddress ipAddress = dst.getIpAddress();
			// A missing address raises the same omitted-parameter error as an empty list.
			if (ipAddress == null)
			{
				throw ParameterExceptionCreator.requiredParameterOmitted(PARM_IPADDR);
			}
			ipAddressList.add(ipAddress);
			
			// netmask
			InetAddress subnetMask = dst.getSubnetMask();
			// Missing masks are skipped rather than stored as null, so the size of this list shows
			// whether all, none or only some entries carry a mask.
			if (subnetMask != null)
			{
				subnetMaskList.add(subnetMask);
			}
		}
		
		// get current values
		NetworkPortInfo networkPortInfo = NetworkPortInfoFactory.getInstance().createNetworkPortInfo(getDeviceInfo());
		List<IPAddress> dstAddressInfo = getDstAddressInfo(networkPortInfo);
		
		// requestor decides whether to specify netmask or not
		if (!subnetMaskList.isEmpty())
		{
			if (subnetMaskList.size() == ipAddressList.size())
			{
				// pair
				{
					// check duplications
					Iterator<InetAddress> ipAddressIterator = ipAddressList.iterator();
					Iterator<InetAddress> subnetMaskIterator = subnetMaskList.iterator();
					Set<String> set = new HashSet<String>();
					while(ipAddressIterator.hasNext())
					{
						InetAddress ipAddress = ipAddressIterator.next();
						InetAddress subnetMask = subnetMaskIterator.next();
						
						// The key is the address text followed by the mask text, so one address
						// may appear with different masks, but a repeated pair throws.
						boolean added = set.add(ipAddress.getHostAddress() + subnetMask.getHostAddress());
						if (!added)
						{
							throw ParameterExceptionCreator.duplicatedParameterValuePair(PARM_IPADDR, ipAddress.getHostAddress(), PARM_NETMASK, subnetMask.getHostAddress());
						}
					}
					
					// delete
					deleteDstInfo(dstAddressInfo, ipAddressList, subnetMaskList);
				}
			}
			else
			{
				// bad request
				throw ParameterExceptionCreator.differentParameterSize(PARM_IPADDR, ipAddressList.size(), PARM_NETMASK, subnetMaskList.size());
			}
		}
		else
		{
			// without subnet mask
			
			// check duplications
			{
				Set<String> set = new HashSet<String>();
				for (InetAddress ipAddress : ipAddressList)
				{
					if (!set.add(ipAddress.getHostAddress()))
					{
						throw ParameterExceptionCreator.parameterDuplicated(PARM_IPADDR, ipAddress.getHostAddress());
					}
				}
			}
			
			// delete
			deleteDstInfo(dstAddressInfo, ipAddressList);
		}
		
		// update
		setDstAddressInfo(networkPortInfo, dstAddressInfo);
		// The emptied slots are now written into the port info held by networkPortInfo. An
		// exception thrown before this point skips setPortInfo and updateConfiguration, so the
		// device configuration is not changed.
		checkConfigurationChange();
		// Passes back the same port info object whose slots setDstAddressInfo just edited, before
		// updateConfiguration sends it.
		networkPortInfo.setPortInfo(getDeviceInfo(), networkPortInfo.getPortInfo(getDeviceInfo(), portType.getPortType()));
		updateConfiguration();
	}

	/**
	 * Get destination addresses in device.<br>
	 * The indexes of the list corresponds to indexes of destination address in device. <br>
	 * Empty addresses are replaced with NULL.
	 * @param networkPortInfo
	 * @return
	 * @throws ETLException 
	 */
	private List<IPAddress> getDstAddressInfo(NetworkPortInfo networkPortInfo) throws ETLException
	{
		UserPortInfo portInfo = networkPortInfo.getPortInfo(getDeviceInfo(), _portType.getPortType());
		
		List<IPAddress> ipAddressInfo = new ArrayList<IPAddress>();
		// Adds one entry per slot, empty ones included, so index i always means device slot i. For
		// example, a maximum of 4 with slot 1 empty gives [e0, null, e2, e3].
		for (int i = 0; i < networkPortInfo.getDstAddressMaxCount(); i++)
		{
			InetAddress ipAddress = portInfo.getAcceptableIpAddress(i);
			InetAddress subnetMask = portInfo.getAcceptableSubnetMask(i);
			if (IPAddressUtil.getInstance().isEmpty(ipAddress))
			{
				ipAddressInfo.add(null);
			}
			else
			{
				IPAddress dst = new IPAddress();
				dst.setIpAddress(ipAddress);
				dst.setSubnetMask(subnetMask);
				ipAddressInfo.add(dst);
			}
		}
		
		return ipAddressInfo;
	}
	
	/**
	 * Set destination addresses to device.<br>
	 * The indexes of the list corresponds to indexes of destination address in device. <br>
	 * NULL entry is replaced with the empty address.
	 * @param networkPortInfo
	 * @param dstAddressInfo
	 * @throws ETLException 
	 */
	private void setDstAddressInfo(NetworkPortInfo networkPortInfo, List<IPAddress> dstAddressInfo) throws ETLException
	{
		UserPortInfo portInfo = networkPortInfo.getPortInfo(getDeviceInfo(), _portType.getPortType());
		
		// Only null entries are written. Non-null entries still hold what was read from the
		// device, so they need no write. The list must have at least the maximum count of entries,
		// which getDstAddressInfo ensures.
		for (int i = 0; i < networkPortInfo.getDstAddressMaxCount(); i++)
		{
			IPAddress dstAddress = dstAddressInfo.get(i);
			if (dstAddress == null)
			{
				InetAddress emptyAddress = IPAddressUtil.getInstance().getEmptyAddress();
				portInfo.setAcceptableIpAddress(i, emptyAddress);
				portInfo.setAcceptableSubnetMask(i, emptyAddress);
			}
		}
	}

	/**
	 * Delete entry
	 * @param dstAddressInfo
	 * @param ipAddressList
	 * @param subnetMaskList
	 * @throws ETLException 
	 */
	private void deleteDstInfo 
		(
			List<IPAddress> dstAddressInfo,
			List<InetAddress> ipAddressList,
			List<InetAddress> subnetMaskList
		) 
			throws ETLException
	{
		MethodName methodName = new MethodName(this.getClass(), "deleteDstInfo");
		
		// The two iterators advance together; the caller only comes here when both lists have the
		// same size.
		Iterator<InetAddress> ipAddressIterator = ipAddressList.iterator();
		Iterator<InetAddress> subnetMaskIterator = subnetMaskList.iterator();
		while(ipAddressIterator.hasNext())
		{
			InetAddress ipAddress = ipAddressIterator.next();
			InetAddress subnetMask = subnetMaskIterator.next();
			
			boolean find = false;
			// The scan goes on past the first match, so every slot holding the pair is cleared.
			// Slots nulled earlier in this call are skipped.
			for (int i = 0; i < dstAddressInfo.size(); i++)
			{
				IPAddress dstAddress = dstAddressInfo.get(i);
				if (dstAddress == null)
				{
					// already deleted
					continue;
				}
				
				InetAddress registeredIpAddress = dstAddress.getIpAddress();
				InetAddress registeredSubnetmask = dstAddress.getSubnetMask();
				if (!IPAddressUtil.getInstance().isSameAddress(registeredIpAddress, ipAddress))
				{
					// different ipaddr
					continue;
				}
				
				if (!IPAddressUtil.getInstance().isSameAddress(registeredSubnetmask, subnetMask))
				{
					// different netmask
					continue;
				}

				dstAddressInfo.set(i, null);
				find = true;
			}
			
			if (!find)
			{
				// Thrown when no live slot holds the requested pair; the message carries both the
				// address and the mask.
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4142, new Object[] {PARM_IPADDR, ipAddress.getHostAddress(), PARM_NETMASK, subnetMask.getHostAddress()});
			}
		}
	}
	
	/**
	 * Delete entry
	 * @param dstAddressInfo
	 * @param ipAddressList
	 * @throws ETLException 
	 */
	private void deleteDstInfo 
		(
			List<IPAddress> dstAddressInfo,
			List<InetAddress> ipAddressList
		) 
			throws ETLException
	{
		MethodName methodName = new MethodName(this.getClass(), "deleteDstInfo");
		IPAddressUtil ipAddressUtil = IPAddressUtil.getInstance();
		
		for (InetAddress ipAddress : ipAddressList)
		{
			IPAddress deleteTarget = null;
			// Every slot with this address is cleared, and the first one cleared is kept as the
			// reference pair.
			for (int i = 0; i < dstAddressInfo.size(); i++)
			{
				IPAddress dstAddress = dstAddressInfo.get(i);
				if (dstAddress == null)
				{
					// already deleted
					continue;
				}
				
				if (!ipAddressUtil.isSameAddress(ipAddress, dstAddress.getIpAddress()))
				{
					// different ipaddr
					continue;
				}
				
				if (deleteTarget != null && !ipAddressUtil.isSameAddress(deleteTarget.getIpAddress(), deleteTarget.getSubnetMask(), dstAddress.getIpAddress(), dstAddress.getSubnetMask()))
				{
					// pair not identical
					throw ParameterExceptionCreator.requiredParameterOmitted(PARM_NETMASK);
				}

				dstAddressInfo.set(i, null);
				deleteTarget = dstAddress;
			}
			
			if (deleteTarget == null)
			{
				// No mask was given, so the text of the empty address is reported in the mask
				// position.
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4142, 
						new Object[] {PARM_IPADDR, ipAddress.getHostAddress(), PARM_NETMASK, ipAddressUtil.getEmptyAddress().getHostAddress()});
			}
		}
	}
}
