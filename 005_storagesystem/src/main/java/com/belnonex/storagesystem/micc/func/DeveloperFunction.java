package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.NIMData;

/**
 * Developer Function
 */
public interface DeveloperFunction extends Function {

    /**
     * Execute NIM.
     * The detailed specifications are registered in {@link com.belnonex.storagesystem.micc.data.NIMData}.
     * @param input NIM information.
     * @return Response from the device specified with NIM.
     * @throws ETLException Internal error occurred.
     */
    NIMData executeNimPcc(NIMData input) throws ETLException;

    /**
     * Execute micoabcli.
     *
     * Warning :  Using the micoabcli bypasses CIM/GUI data <br>
     * Warning : Information in executing classes of CIM server and executing APIs is not updated when this API is complete. <br>
     * Warning : Use the GUI for the intended settings or restart the CIM server. <br>
     *
     * @param cmd command to be executed by micoabcli.
     * @return command result to be executed by micoabcli.
     * @throws ETLException Internal error occurred.
     */
    CLIData executeCLI(String cmd) throws ETLException;

    /**
     * Execute micoabcli.
     *
     * Warning : Using the micoabcli bypasses CIM/GUI data <br>
     * Warning : Information in executing classes of CIM server and executing APIs is not updated when this API is complete. <br>
     * Warning : Use the GUI for the intended settings or restart the CIM server. <br>
     *
     * @param cmd command to be executed by micoabcli.
     * @param errFlow if true, call Exception when the command abended.
     * @return command result to be executed by micoabcli.
     * @throws ETLException Internal error occurred.
     */
    CLIData executeCLI(String cmd, boolean errFlow) throws ETLException;

    /**
     * Execute micoabcli.
     *
     * Warning :  Using the micoabcli bypasses CIM/GUI data <br>
     * Warning : Information in executing classes of CIM server and executing APIs is not updated when this API is complete. <br>
     * Warning : Use the GUI for the intended settings or restart the CIM server. <br>
     *
     * @param cmd command to be executed by micoabcli.
     * @param sessionid cli session ID.
     * @return command result to be executed by micoabcli.
     * @throws ETLException Internal error occurred.
     */
    CLIData executeCLI(String cmd, int sessionid) throws ETLException;

    /**
     * Execute micoabcli.
     *
     * Warning :  Using the micoabcli bypasses CIM/GUI data <br>
     * Warning : Information in executing classes of CIM server and executing APIs is not updated when this API is complete. <br>
     * Warning : Use the GUI for the intended settings or restart the CIM server. <br>
     *
     * @param cmd command to be executed by micoabcli.
     * @param errFlow if true, call Exception when the command abended.
     * @param sessionid cli session ID.
     * @return command result to be executed by micoabcli.
     * @throws ETLException Internal error occurred.
     */
    CLIData executeCLI(String cmd, boolean errFlow, int sessionid) throws ETLException;
}
