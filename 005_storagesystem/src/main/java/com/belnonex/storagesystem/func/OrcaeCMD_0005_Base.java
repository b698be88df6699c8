package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
* SDC code to acquire the basic information of ORCA Disk Array. 
*/
public abstract class OrcaeCMD_0005_Base extends CMCommand {

	/*****************************************************
	 * Constants
	 *****************************************************/

    /**
    * SDC Command Code
    */
	private static final String CMD_CODE = "0005";

	// Parameter position for input data
    private static final int OFFSET_BOXID = 0;	
    private static final int SIZE_BOXID = 40;

	/*****************************************************
	 * Constructor
	 *****************************************************/

    /**<T>Constructor for the class initialize the instance variables and call for method </T>
    * @param address IP address
    */
	public OrcaeCMD_0005_Base(InetAddress address) throws ETLException {
		// Integer.parseInt("0005", 16) gives 5. The command runs in the constructor, so
		// getParamBytes has data once construction returns.
		super(address, Integer.parseInt(CMD_CODE,16));
		executeCMD(CMD_CODE);
	}

    /**
    * <b>This API returns the BOX ID
    * @return BOX ID as string
    * @throws ETLException
    */
    public String getBoxID() throws ETLException{
        final String method = "getBoxID";                                                                        
        TraceTool.addMethodEntranceLog(this,method,null,TraceTool.TRACE_LEVEL_COMMON);
        int offset = OFFSET_BOXID;
        byte[] byteBoxID = new byte[SIZE_BOXID];
        byte[] paramBytes = super.getParamBytes();
        int index = 0;
        for (index=0; index < byteBoxID.length; index++){
            if(paramBytes[offset+index]==(byte)0){
                break;
            }
            byteBoxID[index] = paramBytes[offset+index];
        }
        TraceTool.addMethodExitLog(this, method,new Object[]{index}, TraceTool.TRACE_LEVEL_COMMON);
        // Decoded with the platform default charset, since no charset is given.
        return new String(byteBoxID ,0, index);  
    }
}
