package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcajCMD_0005;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * OrcajBoxId class keeps ETERNUS box ID <br>
 */
public class OrcajBoxId {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares one box ID and one flag.
     */
    private static OrcajBoxId boxid = new OrcajBoxId();
    private String boxId = null;
    private boolean boxIdFlg = false;

    /**
     * The constructor.
     */
    private OrcajBoxId() {
    }

    /**
     * Set ETERNUS box ID.
     * @param ip_address the IP address of the ETERNUS to be specified.
     * @throws ETLException if some error occurs               
     */
    public void setBoxId(InetAddress ip_address) throws ETLException {
        String methodName = "setBoxId";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {ip_address}, TraceTool.TRACE_LEVEL_COMMON);

        OrcajCMD_0005 cmd = new OrcajCMD_0005(ip_address);
        boxId = cmd.getBoxID();
        // The flag is set only after getBoxID returns. If the command throws, the earlier ID and
        // flag stay as they were.
        boxIdFlg = true;

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Get the OrcajBoxId Object.
     * @return the OrcajBoxId Object
     */
    public static OrcajBoxId getInstance() {
        return boxid;
    }

    /**
     * Get the ETERNUS box ID which was already set by #setBoxId(InetAddress) <br>
     *
     * @return the ETERNUS box ID
     */
    public String getBoxId() {
        // Null until setBoxId has succeeded once; use isSetBoxId to tell "not yet set" apart.
        return boxId;
    }

    /**
     * Is ETERNUS box ID setted or not <br>
     *
     * @return true if setted
     */
    public boolean isSetBoxId() {
        return boxIdFlg;
    }
}
