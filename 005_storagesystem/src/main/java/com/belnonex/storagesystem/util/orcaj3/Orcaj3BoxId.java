/*
 * Process-wide singleton caching one box ID, reached through getInstance. setBoxId fetches the ID
 * with Orcaj3CMD_0005 for an address and stores it. getBoxId returns null until then, which is why
 * callers can check isSetBoxId first.
 */
package com.belnonex.storagesystem.util.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_0005;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public class Orcaj3BoxId {
	private static Orcaj3BoxId boxid = new Orcaj3BoxId();
	private String boxId = null;
	private boolean boxIdFlg = false;
	
	private Orcaj3BoxId(){
	}
	
	public void setBoxId(InetAddress addr) throws ETLException{

        TraceTool.addMethodEntranceLog(this, "setBoxId",  //$NON-NLS-1$
				new Object[] { addr }, TraceTool.TRACE_LEVEL_COMMON);
    
		Orcaj3CMD_0005 cmd = new Orcaj3CMD_0005(addr);
		boxId = cmd.getBoxID();
		// The flag is set only after the command returns and the ID is stored. If building the
		// command throws, both fields keep their previous values.
		boxIdFlg = true;
		
        TraceTool.addMethodExitLog(this, "setBoxId",  //$NON-NLS-1$
				null, TraceTool.TRACE_LEVEL_COMMON);
        return;
	}
	
	public static Orcaj3BoxId getInstance(){
		return boxid;
	}
	
	public String getBoxId(){
		return boxId;
	}
	
	public boolean isSetBoxId(){
		return boxIdFlg;
	}
}
