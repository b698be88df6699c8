package com.belnonex.storagesystem.evcp.privilege;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.google.gson.Gson;

import java.util.List;

/**
 * 
 *  Holds a list of VMware privileges and a message.
 * 
 */
public class PrivilegeInfo
{
	// List of privileges
	private List< String > privilegeList;

	// User message
	private String message = null;

	/**
	 * @return the message
	 */
	public String getMessage()
	{
		return message;
	}

	/**
	 * @param _message the message to set, as a JSON string
	 */
	public void setMessage( String _message )
	{
		String messagetoTrim = _message.trim();
		message = new Gson().fromJson(messagetoTrim,String.class);
	}

	/**
	 * Gets the list of privileges
	 */
	public List< String > getPrivilegeList()
	{
		return privilegeList;
	}

	/**
	 * Sets the list of privileges
	 * 
	 * @param _privilegeList
	 */
	public void setPrivilegeList( List< String > _privilegeList )
	{
		privilegeList = _privilegeList;
	}

	/**
	 * Print object attributes.
	 */
	public String toString()
	{
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart( this.getClass().getSimpleName() );
		sb.append( "privilegeList", privilegeList );
		sb.append( "message", message );
		sb.appendEnd();
		return sb.toString();
	}

}
