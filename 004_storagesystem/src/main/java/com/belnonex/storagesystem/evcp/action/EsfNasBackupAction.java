/*
 * Runs copy-group backups for a NAS volume on a remote management host and queries their progress,
 * sending the host's acgroup, acnas, acopc and acec commands through a local powershell.exe helper
 * script or over SSH. Each remote call yields a map with "stdout", "stderr" and "exitcode", which
 * callers check before parsing XML output with the DOM helpers. The AC path picks the one copy
 * group whose single pair starts at the given storage and volume. The REC path chains three copy
 * groups through their pair volumes and passes state in instance fields, so its three lookups must
 * run in order. Results reach callers as codes in the schedule result or as an EvcpException.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ImmediateExecuteScheduleResult;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.db.DataBaseHolder;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.future.ConnectFuture;
import org.apache.sshd.client.session.ClientSession;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Runs ESF NAS backups (AC and REC) on a remote host.
 *
 */
public class EsfNasBackupAction {

    /**
     * Folder of the PowerShell helper script: the configured etc path, then "conf", ending with a
     * separator. It is built once when the class loads, so loading this class already calls
     * DataBaseHolder.getInstance().
     */
    private static final String PS_SCRIPT_PATH = DataBaseHolder.getInstance().getEtcPath()
            + File.separator
            + "conf"
            + File.separator;

    /**
     * Compared case-insensitively with the host OS setting; a match sends SSH commands through
     * invokeCcmCmdBySSHForWin and makes quoteSshArg use its double-quote rules.
     */
    private static final String OS_WINDOWS = "Windows";

    /**
     * Local executable started by invokeCmdByPS; the remote work is done by the helper script it
     * runs, not by this class.
     */
    private static final String PS_CMD = "powershell.exe";

    /**
     * Full helper script path, wrapped in double quotes and passed right after -file as a single
     * ProcessBuilder argument.
     */
    private static final String PS_SCRIPT_FILE = "\""
            + PS_SCRIPT_PATH
            + "esf_nasbackup_util.ps1\"";

    // #Command definition
    private static final String CCM_COPYGROUP_CMD = "acgroup";

    /**
     * Run with "backup -g <group>" by invokeAcnasBackup.
     */
    private static final String CCM_ACNAS_CMD = "acnas";

    /**
     * A backup counts as successful only when the whole stdout equals this text exactly.
     * invokeCmdByPS joins stdout lines with no separator and invokeCmdBySSH trims the output, so
     * any extra line or word makes the run count as failed.
     */
    private static final String REMOTE_CMD_ACNAS_BACKUP_COMPLETE = "Successful completion.";

    /**
     * Queried by checkQuickOPCCopyProgress with "query -g <group>" and XML output.
     */
    private static final String CCM_ACOPC_CMD = "acopc";

    /**
     * Queried by checkRECCopyProgress with "query -g <group> -progress -date -xml".
     */
    private static final String CCM_ACEC_CMD = "acec";

    // Remote execution methods and remote commands
    private static final String REMOTE_CMD_BY_POWERSHELL = "powershell";

    /**
     * Method values are matched ignoring case, so "SSH" or "Ssh" select the same path as this
     * constant.
     */
    private static final String REMOTE_CMD_BY_SSH = "ssh";

    private static final String REMOTE_CMD_NET_START = "net start";

    /**
     * Run over SSH on Windows hosts before the real command; its stdout is searched for "sshd",
     * "CYGWIN sshd" and "cygsshd" to choose how the command is sent.
     */
    private static final String REMOTE_CMD_SC_QUERY = "sc query";

    /**
     * The fields from here to _os are filled by invokeRemoteRecBackup from the EsfInformation on
     * each call. getCopyGroupDetails and invokeRecBackup read them, so those helpers only work
     * after that copy has been made.
     */
    private String _ipAddr = null;

    private String _account = null;

    private String _password = null;

    private String _protocol = null;

    /**
     * Port 0 is treated as unset: invokeRemoteRecBackup rejects it with code 5341.
     */
    private int _port = 0;

    private String _remoteMethod = null;

    private String _remoteCmdPath = null;

    /**
     * A true value makes invokeRemoteRecBackup reject the run with code 5341 before any remote
     * call.
     */
    private boolean _isUseRmi = false;

    /**
     * Path of the REC script on the remote host; invokeRecBackup sends it as the command, and
     * invokeRemoteRecBackup requires it to be non-empty.
     */
    private String _remoteRecScript = null;

    /**
     * Compared with OS_WINDOWS ignoring case; it decides how quoteSshArg quotes names and whether
     * the Windows SSH wrapper is used.
     */
    private String _os = null;

    /**
     * _storage_name and _nasVolNo identify the NAS source volume. getRec1stCGName and
     * getRec2ndCGName compare pair source arrays with the name, and the first and third stages
     * compare source volumes with _nasVolNo.
     */
    private String _storage_name = null;

    private int _nasVolNo = 0;

    /**
     * Destination volume of the matching first-stage QuickOPC pair. getRec1stCGName sets it, and
     * getRec2ndCGName reads it as the REC source volume; when several groups match, the last one
     * sets it.
     */
    private int _nasBackupVolNo = 0;

    /**
     * Remote array and volume of the matching REC pair. getRec2ndCGName sets them, and
     * getRec3rdCGName reads them to find the third-stage group on that array.
     */
    private String _recDestDiskArray = "";

    private int _recDestVolumeNo = 0;

    /**
     * Quotes a single argument of a remote command executed over ssh so that
     * the remote shell passes it to the command as one literal word.
     */
    private static String quoteSshArg(String arg, boolean windowsHost) throws EvcpException {
        // Non-Windows hosts get POSIX single quoting: each ' inside becomes '\'' (close quote,
        // escaped quote, reopen), so O'Brien becomes 'O'\''Brien' and the shell interprets no
        // character of it.
        if (!windowsHost) {
            return "'" + arg.replace("'", "'\\''") + "'";
        }
        // Inside double quotes a Windows-side shell could still treat these four characters
        // specially. Rather than escaping them, the name is refused with the internal error code,
        // which callers receive as an EvcpException.
        if (arg.indexOf('"') >= 0 || arg.indexOf('$') >= 0
                || arg.indexOf('`') >= 0 || arg.indexOf('\\') >= 0) {
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        }
        // Spaces and other characters pass through unchanged; for example, grp 1 becomes "grp 1".
        return "\"" + arg + "\"";
    }

    /**
     * invoke Esf AC backup
     */
    public void invokeRemoteNasBackup(
            StorageInformation storage,
            EsfInformation esfInfo,
            NasVolume nasVol,
            String copyGroupName,
            ImmediateExecuteScheduleResult executeScheduleResult) {

        // step log
        MethodName methodName = new MethodName(this.getClass(), "invokeRemoteNasBackup");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // debug log
        String strInParam = "esfRmi=" + esfInfo + ", storage=" + storage.getName()
                + ", nasVolName=" + nasVol.getName() + ", nasVolNo=" + nasVol.getNo()
                + ",cgname=" + copyGroupName;
        // print method start
        cmdLog.start(methodName, strInParam);

        String ipAddr = esfInfo.getIpaddr();
        String account = esfInfo.getAccount();
        String password = esfInfo.getPassword();
        String protocol = esfInfo.getProtocol();
        int port = esfInfo.getPort();
        String remoteMethod = esfInfo.getMethod();
        String remoteCmdPath = esfInfo.getCommandPath();
        // All of these must be non-empty, the port non-zero and isUseRmi false. Otherwise the run
        // stops with status 1 and code 5341 before any remote call.
        boolean isUseRmi = esfInfo.isUseRmi();

        // parameter check
        if (ipAddr == null || ipAddr.length() == 0
                || account == null || account.length() == 0
                || password == null || password.length() == 0
                || port == 0
                || remoteMethod == null || remoteMethod.length() == 0
                || remoteCmdPath == null || remoteCmdPath.length() == 0
                || isUseRmi == true) {
            // invalid parameter exit directly
            executeScheduleResult.setResultExecute(1);
            executeScheduleResult.setErrorCode("5341");
            cmdLog.end(methodName, "ESF information is invalid.");
            return;
        }

        // Only the powershell method needs a protocol, because invokeCmdByPS passes it on to the
        // helper script.
        if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {
            // check protocol. http or https has to be specified.
            if (protocol == null || protocol.length() == 0) {
                executeScheduleResult.setResultExecute(1);
                executeScheduleResult.setErrorCode("5341");
                cmdLog.end(methodName, "protocol is required when use powershell.");
                return;
            } else if (!protocol.equalsIgnoreCase("http") && !protocol.equalsIgnoreCase("https")) {
                executeScheduleResult.setResultExecute(1);
                executeScheduleResult.setErrorCode("5341");
                cmdLog.end(methodName, "Invalid protocol. http or https is required.");
                return;
            }
        }

        // A null or empty name means the group must be found by pair lookup. doFullAcnasBackup
        // then writes the whole outcome into executeScheduleResult.
        if (null == copyGroupName || copyGroupName.length() == 0) {
            // no copy group given: look up the copy group of the nas volume and back up with it.
            doFullAcnasBackup(storage, esfInfo, nasVol, copyGroupName, executeScheduleResult);
        } else {
            // copy group given: start backup with it.
            HashMap<String, Object> acnas_backup_result = new HashMap<String, Object>();

            try {
                // A thrown EvcpException keeps its own code, while any other exception maps to
                // 5900. Both paths clear the copy-group name so no name is reported for a failed
                // run.
                acnas_backup_result = invokeAcnasBackup(esfInfo, copyGroupName);
            } catch (EvcpException ee) {
                executeScheduleResult.setResultExecute(1);
                executeScheduleResult.setErrorCode(ee.getMessageCodeString());
                executeScheduleResult.setCopyGroupName("");
                cmdLog.end(methodName, ee);
                return;
            } catch (Exception e) {
                executeScheduleResult.setResultExecute(1);
                executeScheduleResult.setErrorCode("5900");
                executeScheduleResult.setCopyGroupName("");
                cmdLog.end(methodName, e);
                return;
            }

            // invokeCmdByPS and invokeCmdBySSH both fill stdout and stderr with non-null strings,
            // so the length checks below never meet null.
            String acnas_backup_stdout = (String) acnas_backup_result.get("stdout");

            String acnas_backup_stderr = (String) acnas_backup_result.get("stderr");

            // Worked case: stdout "Successful completion." with empty stderr gives status 0 and
            // records the given group. Two joined lines such as "Successful completion.Warning"
            // fail the equals test.
            if (acnas_backup_stderr.length() == 0
                    && acnas_backup_stdout.length() > 0
                    && acnas_backup_stdout.equals(REMOTE_CMD_ACNAS_BACKUP_COMPLETE)) {
                // set AC backup result
                executeScheduleResult.setResultExecute(0);
                executeScheduleResult.setCopyGroupName(copyGroupName);
            } else {
                // A stderr starting with esfadm01001 is not reported as a failure. Instead the
                // group is looked up again by pair and that group is backed up; the given name is
                // dropped, since doFullAcnasBackup overwrites it.
                if (acnas_backup_stderr.startsWith("esfadm01001")) {
                    // esfadm01001: fall back to a full acnas backup.
                    doFullAcnasBackup(storage, esfInfo, nasVol, copyGroupName, executeScheduleResult);
                } else {
                    // Any other outcome becomes "5153," plus the stderr text. Over SSH stderr is
                    // always empty, so an unexpected stdout there yields just "5153,".
                    String error = "5153," + acnas_backup_stderr;
                    cmdLog.warning(methodName, "acnas backup failed. ERROR=" + acnas_backup_stderr);
                    executeScheduleResult.setResultExecute(1);
                    executeScheduleResult.setErrorCode(error);
                    executeScheduleResult.setCopyGroupName("");
                }
            }
        }

        // print method end
        cmdLog.end(methodName);
        return;
    }

    /**
     * Finds the copy group for the NAS volume with getCGName and backs it up only when exactly one
     * matches; zero matches and several matches both end with code 5150, so an ambiguous setup
     * never picks a group. The strCopyGroupName argument is replaced by the found name before use.
     */
    private void doFullAcnasBackup(
            StorageInformation storage,
            EsfInformation esfInfo,
            NasVolume nasVol,
            String strCopyGroupName,
            ImmediateExecuteScheduleResult executeScheduleResult) {

        // step log
        MethodName methodName = new MethodName(this.getClass(), "doFullAcnasBackup");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName);

        List<String> cpGroupList = new ArrayList<String>();

        try {
            // Lookup errors keep their EvcpException code, for example 5152 when a remote listing
            // gives no usable output, or "5154,<message>" when acgroup list reports a non-zero
            // ReturnCode. Other exceptions become 5900.
            cpGroupList = getCGName(storage, esfInfo, nasVol);
        } catch (EvcpException ee) {
            executeScheduleResult.setResultExecute(1);
            executeScheduleResult.setErrorCode(ee.getMessageCodeString());
            executeScheduleResult.setCopyGroupName("");
            cmdLog.end(methodName, ee);
            return;
        } catch (Exception e) {
            executeScheduleResult.setResultExecute(1);
            executeScheduleResult.setErrorCode("5900");
            executeScheduleResult.setCopyGroupName("");
            cmdLog.end(methodName, e);
            return;
        }

        switch (cpGroupList.size()) {
            case 0:
                executeScheduleResult.setResultExecute(1);
                executeScheduleResult.setErrorCode("5150");
                executeScheduleResult.setCopyGroupName("");
                cmdLog.end(methodName, "copy group not found.");
                return;
            case 1:
                // start acnas backup with one cpgroup
                strCopyGroupName = cpGroupList.get(0);
                HashMap<String, Object> acnas_backup_result = new HashMap<String, Object>(3);
                try {
                    acnas_backup_result = invokeAcnasBackup(esfInfo, strCopyGroupName);
                } catch (EvcpException ee) {
                    executeScheduleResult.setResultExecute(1);
                    executeScheduleResult.setErrorCode(ee.getMessageCodeString());
                    executeScheduleResult.setCopyGroupName("");
                    cmdLog.end(methodName, ee);
                    return;
                } catch (Exception e) {
                    executeScheduleResult.setResultExecute(1);
                    executeScheduleResult.setErrorCode("5900");
                    executeScheduleResult.setCopyGroupName("");
                    cmdLog.end(methodName, e);
                    return;
                }

                String acnas_backup_stdout = (String) acnas_backup_result.get("stdout");
                String acnas_backup_stderr = (String) acnas_backup_result.get("stderr");

                // Here failure is checked before the success text, unlike invokeRemoteNasBackup.
                // Stderr output or an empty stdout gives "5153,<stderr>", and a non-empty stdout
                // that is not the completion text gives "5153,<stdout>". No esfadm01001 fallback
                // happens on this path.
                if (acnas_backup_stderr.length() > 0 || acnas_backup_stdout.length() == 0) {
                    cmdLog.warning(methodName, "ERROR=" + acnas_backup_stderr);
                    String detail_error = "5153," + acnas_backup_stderr;
                    executeScheduleResult.setResultExecute(1);
                    executeScheduleResult.setErrorCode(detail_error);
                    executeScheduleResult.setCopyGroupName("");
                } else {
                    if (acnas_backup_stdout.equals(REMOTE_CMD_ACNAS_BACKUP_COMPLETE)) {
                        cmdLog.info(methodName, "acnas backup " + REMOTE_CMD_ACNAS_BACKUP_COMPLETE);
                        executeScheduleResult.setResultExecute(0);
                        executeScheduleResult.setCopyGroupName(strCopyGroupName);
                    } else {
                        cmdLog.warning(methodName, "acnas_backup_stdout=" + acnas_backup_stdout);
                        String detail_error = "5153," + acnas_backup_stdout;
                        executeScheduleResult.setResultExecute(1);
                        executeScheduleResult.setErrorCode(detail_error);
                        executeScheduleResult.setCopyGroupName("");
                    }
                }

                // print method end
                cmdLog.end(methodName);
                return;
            // Several matching groups are refused with the same 5150 as no match; the list is
            // logged so the duplicates can be identified.
            default:// >1
                executeScheduleResult.setResultExecute(1);
                executeScheduleResult.setErrorCode("5150");
                executeScheduleResult.setCopyGroupName("");
                cmdLog.end(methodName, "too many CG groups exist. cpGroupList=" + cpGroupList);
                return;
        }
    }

    /**
     * Returns the names of copy groups that pass three filters in turn: the name pattern, a detail
     * query with ReturnCode 0, and a single QuickOPC pair whose source is this storage and NAS
     * volume. It costs one acgroup list call plus one acgroup detail call per name that matches
     * the pattern. Remote or parse failures throw EvcpException, while a group whose detail
     * ReturnCode is non-zero is only skipped.
     */
    private List<String> getCGName(
            StorageInformation storage,
            EsfInformation esfInfo,
            NasVolume nasVol)
            throws EvcpException {

        // step log
        MethodName methodName = new MethodName(this.getClass(), "getCGName");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName);

        List<String> cpgroup_names = new ArrayList<String>();

        String ipAddr = esfInfo.getIpaddr();
        String account = esfInfo.getAccount();
        String password = esfInfo.getPassword();
        String protocol = esfInfo.getProtocol();
        int port = esfInfo.getPort();
        String remoteMethod = esfInfo.getMethod();
        String remoteCmdPath = esfInfo.getCommandPath();
        // getCGList already throws when the list call fails or its ReturnCode is not 0, so the map
        // here always holds a CGName list.
        HashMap<String, Object> acgroup_List_xml_ret = getCGList(esfInfo);

        @SuppressWarnings("unchecked")
        List<String> cgNameList = (List<String>) acgroup_List_xml_ret.get("CGName");
        cmdLog.info(methodName, "cgNameList=" + cgNameList);

        // With no groups at all the empty list is returned at once, and doFullAcnasBackup turns
        // that into code 5150.
        if (cgNameList.size() == 0) {
            return cpgroup_names;
        }

        for (String cgname : cgNameList) {

            // Only names like NAS_QuickOPC_vol1_3 are examined: the prefix, at least one
            // character, an underscore and trailing digits. NAS_QuickOPC_vol1 and
            // NAS_QuickOPC_vol1_x fail the pattern and cost no detail call.
            String regex = "^NAS_QuickOPC_.+_\\d+$";
            boolean isHit = cgname.matches(regex);

            if (isHit) {

                HashMap<String, Object> acgroup_detail_result = new HashMap<String, Object>(3);

                if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {

                    // For PowerShell each word is its own array element for the helper script.
                    // Only the command path is wrapped in quotes; the group name goes as it is.
                    String[] ps_acgroup_detail_cmd = new String[5];
                    ps_acgroup_detail_cmd[0] = "\"" + remoteCmdPath + "\\" + CCM_COPYGROUP_CMD + "\"";
                    ps_acgroup_detail_cmd[1] = "detail";
                    ps_acgroup_detail_cmd[2] = "-g";
                    ps_acgroup_detail_cmd[3] = cgname;
                    ps_acgroup_detail_cmd[4] = "-xml";
                    acgroup_detail_result = invokeCmdByPS(ipAddr, account, password, protocol, port, ps_acgroup_detail_cmd);

                } else if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_SSH)) {

                    // For SSH the command is one string: the tool path in double quotes with
                    // forward slashes, and the group name quoted by quoteSshArg for the target OS,
                    // which may throw before any remote call.
                    String ps_acgroup_detail_cmd = "\"" + remoteCmdPath + "/" + CCM_COPYGROUP_CMD
                            + "\" detail -g "
                            + quoteSshArg(cgname, esfInfo.getOS().equalsIgnoreCase(OS_WINDOWS)) + " -xml";

                    // invokeCcmCmdBySSHForWin first runs sc query, so each Windows detail call
                    // opens two SSH sessions.
                    if (esfInfo.getOS().equalsIgnoreCase(OS_WINDOWS)) {
                        /* Depending on the installed version,
                         * just using "/" does not work. Need to use both
                         * "/" and "\\"
                        */
                        acgroup_detail_result = invokeCcmCmdBySSHForWin(ipAddr, account, password, port, ps_acgroup_detail_cmd);

                    } else {
                        acgroup_detail_result = invokeCmdBySSH(ipAddr, account, password, port, ps_acgroup_detail_cmd);
                    }
                } else {
                    cmdLog.warning(methodName, "invalid method. powershell or ssh is required");
                    throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                }

                String acgroup_detail_stdout = (String) acgroup_detail_result.get("stdout");
                String acgroup_detail_stderr = (String) acgroup_detail_result.get("stderr");

                if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {

                    // The cast relies on an Integer being stored under "exitcode", which
                    // invokeCmdByPS does on every normal return.
                    int acgroup_detail_exit_code = (int) acgroup_detail_result.get("exitcode");

                    // A non-zero exit alone is not fatal; it fails only together with stderr text,
                    // or when stdout is empty. For example, exit 1 with empty stderr and XML on
                    // stdout still goes on to parsing.
                    if ((acgroup_detail_exit_code != 0
                            && acgroup_detail_stderr.length() > 0)
                            || acgroup_detail_stdout.length() == 0) {
                        cmdLog.warning(methodName, "acgroup_detail_exit_code=" +
                                acgroup_detail_exit_code + ", ERROR=" + acgroup_detail_stderr);
                        throw new EvcpException("5152");
                    }
                } else if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_SSH)) {

                    // invokeCmdBySSH always reports an empty stderr, so for SSH only an empty
                    // stdout throws here. Failures of the call itself arrive as exceptions from
                    // the SSH helper instead.
                    if (acgroup_detail_stderr.length() > 0
                            || acgroup_detail_stdout.length() == 0) {
                        cmdLog.warning(methodName, "ERROR=" + acgroup_detail_stderr);
                        throw new EvcpException("5152");
                    }
                } else {
                    cmdLog.warning(methodName, "invalid method. powershell or ssh is required");
                    throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                }

                // Parse errors, including XML that lacks ReturnCode or Message, become the
                // internal error code and end the whole lookup, not just this group.
                HashMap<String, Object> acgroup_detail_xml_ret = parseAcgroupDetailXML(acgroup_detail_stdout);

                String acgroup_detail_return_code = (String) acgroup_detail_xml_ret.get("ReturnCode");

                // A failing detail for one group only skips that group, so the others can still
                // match.
                if (!acgroup_detail_return_code.equals("0")) {
                    String acgroup_detail_message = (String) acgroup_detail_xml_ret.get("Message");
                    cmdLog.warning(methodName, "acgroup_detail_return_code=" + acgroup_detail_return_code
                            + ", acgroup_detail_message=" + acgroup_detail_message);
                    continue;
                } else {
                    String copy_group_type = (String) acgroup_detail_xml_ret.get("CopyGroupType");
                    // Only QuickOPC groups qualify, and the comparison is exact and
                    // case-sensitive.
                    if (copy_group_type.equals("QuickOPC")) {
                        @SuppressWarnings("unchecked")
                        List<String> pairList = (List<String>) acgroup_detail_xml_ret.get("Pair");
                        // Groups with no pair or with several pairs are ignored, because one
                        // source volume per group is needed for the match.
                        if (pairList.size() == 1) {
                            String copy_pair = pairList.get(0);
                            // A pair reads source:target, with each side written as array/volume.
                            // For ARR1/0x0010:ARR1/0x0020 the source side is ARR1/0x0010, giving
                            // array ARR1 and volume 16. Integer.decode accepts 0x hex, octal with
                            // a leading zero, and plain decimal, so 0010 alone would read as 8.
                            String[] copy_pair_tmp = copy_pair.split(":");
                            String copy_pair_source = copy_pair_tmp[0];
                            String[] copy_pair_source_tmp = copy_pair_source.split("/");

                            String eternus_name = copy_pair_source_tmp[0];
                            String nas_volume_no_tmp = copy_pair_source_tmp[1];
                            int nas_volume_no = Integer.decode(nas_volume_no_tmp);

                            // Both the array name, compared exactly, and the volume number must
                            // match the target NAS volume.
                            if (eternus_name.equals(storage.getName()) && nasVol.getNo() == nas_volume_no) {
                                cpgroup_names.add(cgname);
                            }
                        }
                    }
                }
            }
        }

        // print method end
        cmdLog.end(methodName);
        return cpgroup_names;
    }

    /**
     * Runs acgroup list -xml and returns the parsed map with ReturnCode, Message and CGName, the
     * list of copy-group names. It throws 5152 when the remote call gives no usable output and
     * "5154,<Message>" when ReturnCode is not 0, so a returned map always carries ReturnCode 0.
     * isConnected also calls it as a connectivity probe.
     */
    private HashMap<String, Object> getCGList(EsfInformation esfInfo)
            throws EvcpException {

        // step log
        MethodName methodName = new MethodName(this.getClass(), "getCGList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName);

        HashMap<String, Object> acgroup_list_ParseRet = new HashMap<String, Object>(3);

        String ipAddr = esfInfo.getIpaddr();
        String account = esfInfo.getAccount();
        String password = esfInfo.getPassword();
        String protocol = esfInfo.getProtocol();
        int port = esfInfo.getPort();
        String remoteMethod = esfInfo.getMethod();
        String remoteCmdPath = esfInfo.getCommandPath();

        HashMap<String, Object> acgroup_list_result = new HashMap<String, Object>(3);

        // Method names are compared ignoring case, here and again below. A value that is neither
        // powershell nor ssh throws the internal error code before any remote call.
        if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {
            String[] ps_acgroup_list_cmd = new String[3];
            ps_acgroup_list_cmd[0] = "\""
                    + remoteCmdPath
                    + "\\"
                    + CCM_COPYGROUP_CMD
                    + "\"";
            ps_acgroup_list_cmd[1] = "list";
            ps_acgroup_list_cmd[2] = "-xml";

            acgroup_list_result = invokeCmdByPS(ipAddr, account, password, protocol, port, ps_acgroup_list_cmd);

        } else if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_SSH)) {

            // The whole tool path sits inside one pair of double quotes, so spaces in the
            // configured command path stay in one word. On Windows hosts whose service list lacks
            // "CYGWIN sshd" and "cygsshd", invokeCcmCmdBySSHForWin turns the slashes into
            // backslashes.
            String ssh_acgroup_list_cmd = "\""
                    + remoteCmdPath
                    + "/"
                    + CCM_COPYGROUP_CMD
                    + "\" list -xml";

            if (esfInfo.getOS().equalsIgnoreCase(OS_WINDOWS)) {
                acgroup_list_result = invokeCcmCmdBySSHForWin(ipAddr, account, password, port, ssh_acgroup_list_cmd);

            } else {
                acgroup_list_result = invokeCmdBySSH(ipAddr, account, password, port, ssh_acgroup_list_cmd);
            }
        } else {
            cmdLog.warning(methodName, "invalid method. powershell or ssh is required");
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        }

        String acgroup_list_error = (String) acgroup_list_result.get("stderr");

        String acgroup_list_out = (String) acgroup_list_result.get("stdout");

        if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {
            int acgroup_list_exit_code = (int) acgroup_list_result.get("exitcode");

            // The same rule as the detail calls applies: a non-zero exit fails only together with
            // stderr text, and an empty stdout always fails with code 5152.
            if ((acgroup_list_exit_code != 0
                    && acgroup_list_error.length() > 0)
                    || acgroup_list_out.length() == 0) {
                cmdLog.warning(methodName, "acgroup_list_exit_code=" + acgroup_list_exit_code
                        + ", acgroup_list_error=" + acgroup_list_error);
                throw new EvcpException("5152");
            }
        } else if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_SSH)) {

            if (acgroup_list_error.length() > 0
                    || acgroup_list_out.length() == 0) {
                cmdLog.warning(methodName, "acgroup_list_error=" + acgroup_list_error);
                throw new EvcpException("5152");
            }
        } else {
            cmdLog.warning(methodName, "invalid method. powershell or ssh is required");
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        }

        acgroup_list_ParseRet = parseAcgroupListXML(acgroup_list_out);

        String acgroup_list_return_code = (String) acgroup_list_ParseRet.get("ReturnCode");

        // The XML ReturnCode is compared as text with "0", and the remote Message is attached to
        // code 5154 so the caller sees the host's reason.
        if (!acgroup_list_return_code.equals("0")) {
            String acgroup_list_message = (String) acgroup_list_ParseRet.get("Message");
            String strDetailError = "5154," + acgroup_list_message;
            cmdLog.warning(methodName, strDetailError);
            EvcpException ee = new EvcpException(strDetailError);
            throw ee;
        }

        // print method end
        cmdLog.end(methodName);
        return acgroup_list_ParseRet;
    }

    /**
     * Parses acgroup list XML into ReturnCode, Message and CGName. ReturnCode and Message come
     * from the first element of each name anywhere in the document. CGName holds, in document
     * order, the text of every Data child with id "CG Name" directly under any Row element. For
     * two Rows each holding Data id="CG Name" with g1 and g2, it gives [g1, g2].
     */
    private HashMap<String, Object> parseAcgroupListXML(String outputInXml)
            throws EvcpException {

        // step log
        MethodName methodName = new MethodName(this.getClass(), "parseAcgroupListXML");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName);

        HashMap<String, Object> parseRet = new HashMap<String, Object>(3);
        List<String> copygroupList = new ArrayList<String>();

        InputSource inputSource = new InputSource();
        StringReader strReader = new StringReader(outputInXml);
        inputSource.setCharacterStream(strReader);

        try {
            // A new parser is made for each call, so no parser state is shared between parses; the
            // class is the Xerces parser bundled inside the JDK.
            DOMParser parser = new DOMParser();
            // do not resolve external entities or DTDs
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            parser.parse(inputSource);
            Document doc = parser.getDocument();

            // item(0) is null when the tag is absent, and getTextContent on null throws; the catch
            // below turns that into the internal error code.
            Node retCodeNode = doc.getElementsByTagName("ReturnCode").item(0);
            String retCode = retCodeNode.getTextContent();
            parseRet.put("ReturnCode", retCode);

            Node messageNode = doc.getElementsByTagName("Message").item(0);
            String message = messageNode.getTextContent();
            parseRet.put("Message", message);

            NodeList rowList = doc.getElementsByTagName("Row");

            for (int i = 0; i < rowList.getLength(); i++) {
                Node rowNode = rowList.item(i);

                // Only direct children are checked, so a Data element nested deeper inside a Row
                // is not collected. Text and whitespace nodes are skipped by the ELEMENT_NODE
                // test.
                NodeList rowChildList = rowNode.getChildNodes();

                for (int n = 0; n < rowChildList.getLength(); n++) {

                    Node node = rowChildList.item(n);
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) node;
                        if (element.getNodeName().equals("Data")) {
                            if (element.getAttribute("id").equals("CG Name")) {
                                copygroupList.add(element.getTextContent());
                            }
                        }
                    }
                }
            }
            // CGName is always present on success, possibly as an empty list when no Row holds a
            // matching Data element.
            parseRet.put("CGName", copygroupList);

        } catch (IOException ioe) {
            // Read failures, parse errors and missing elements all end with the same internal
            // error code; the real cause appears only in the warning log.
            cmdLog.warning(methodName, ioe);
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        } finally {
            // print method end
            cmdLog.end(methodName);
        }
        return parseRet;
    }

    /**
     * Parses acgroup detail XML. ReturnCode and Message are required. CopyGroupName, CopyGroupType
     * and DiskArrayName come from Data children of the first List element and are left out of the
     * map when absent. Pair is always put, holding the text of each Data with id "Pair" in the
     * rows of the first Table.
     */
    private HashMap<String, Object> parseAcgroupDetailXML(String outputInXml)
            throws EvcpException {

        // step log
        MethodName methodName = new MethodName(this.getClass(), "parseAcgroupDetailXML");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName);

        HashMap<String, Object> detailMap = new HashMap<String, Object>(6);

        List<String> pairList = new ArrayList<String>();

        InputSource detailInputSource = new InputSource();

        StringReader detailReader = new StringReader(outputInXml);
        detailInputSource.setCharacterStream(detailReader);

        try {
            DOMParser detailParser = new DOMParser();
            // do not resolve external entities or DTDs
            detailParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            detailParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            detailParser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            detailParser.parse(detailInputSource);

            Document doc = detailParser.getDocument();

            // return code
            Node retCodeNode = doc.getElementsByTagName("ReturnCode").item(0);
            String retCode = retCodeNode.getTextContent();
            detailMap.put("ReturnCode", retCode);

            // message
            Node messageNode = doc.getElementsByTagName("Message").item(0);
            String message = messageNode.getTextContent();
            detailMap.put("Message", message);

            // Without a List element the three group keys stay absent, and callers that read
            // CopyGroupType get null.
            Node listNode = doc.getElementsByTagName("List").item(0);

            if (listNode != null) {
                NodeList list_data_list = listNode.getChildNodes();

                for (int i = 0; i < list_data_list.getLength(); i++) {
                    Node dataNode = list_data_list.item(i);
                    if (dataNode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) dataNode;

                        if (element.getNodeName().equals("Data")) {
                            String strAttribute = element.getAttribute("id");
                            // The ids are matched exactly, and a later Data element with the same
                            // id replaces the earlier value in the map.
                            if (strAttribute.equals("Copy Group Name")) {
                                detailMap.put("CopyGroupName", element.getTextContent());
                            } else if (strAttribute.equals("Copy Group Type")) {
                                detailMap.put("CopyGroupType", element.getTextContent());
                            } else if (strAttribute.equals("Disk Array Name")) {
                                detailMap.put("DiskArrayName", element.getTextContent());
                            }
                        }
                    }
                }
            }

            Node tableNode = doc.getElementsByTagName("Table").item(0);

            if (tableNode != null) {

                // Each direct child of Table is treated as a row, and its direct Data children are
                // scanned; text nodes between rows have no element children and add nothing. For
                // example, a Table with one Row holding Data id="Pair" ARR1/0x10:ARR1/0x20 gives
                // Pair [ARR1/0x10:ARR1/0x20].
                NodeList rowList = tableNode.getChildNodes();

                for (int i = 0; i < rowList.getLength(); i++) {
                    Node rowNode = rowList.item(i);

                    NodeList rowChildList = rowNode.getChildNodes();

                    for (int n = 0; n < rowChildList.getLength(); n++) {

                        Node node = rowChildList.item(n);
                        if (node.getNodeType() == Node.ELEMENT_NODE) {
                            Element element = (Element) node;
                            if (element.getNodeName().equals("Data")) {
                                if (element.getAttribute("id").equals("Pair")) {
                                    pairList.add(element.getTextContent());
                                }
                            }
                        }
                    }
                }
            }
            // Pair is put even when empty, so callers can read its size without a null check.
            detailMap.put("Pair", pairList);

        } catch (IOException ioe) {
            cmdLog.warning(methodName, ioe);
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        } finally {
            // print method end
            cmdLog.end(methodName);
        }
        return detailMap;
    }

    /**
     * exec AC backup of the given copy group
     */
    public HashMap<String, Object> invokeAcnasBackup(EsfInformation esfInfo, String copy_group_name)
            throws EvcpException {

        // step log
        MethodName methodName = new MethodName(this.getClass(), "invokeAcnasBackup");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName);

        // Serves both as a public entry and as a helper. It returns the raw result map and leaves
        // the success check to the caller, which compares stdout with the completion text.
        String ipAddr = esfInfo.getIpaddr();
        String account = esfInfo.getAccount();
        String password = esfInfo.getPassword();
        String protocol = esfInfo.getProtocol();
        int port = esfInfo.getPort();
        String remoteMethod = esfInfo.getMethod();
        String remoteCmdPath = esfInfo.getCommandPath();

        HashMap<String, Object> acnas_backup_result = new HashMap<String, Object>(3);

        try {
            if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {

                // ##start acnas backup
                String[] ps_acnas_backup_cmd = new String[4];
                // Sends acnas backup -g <group>. The group name is its own argument element, so it
                // needs no quoting on this path.
                ps_acnas_backup_cmd[0] = "\"" + remoteCmdPath + "\\" + CCM_ACNAS_CMD + "\"";
                ps_acnas_backup_cmd[1] = "backup";
                ps_acnas_backup_cmd[2] = "-g";
                ps_acnas_backup_cmd[3] = copy_group_name;
                acnas_backup_result = invokeCmdByPS(ipAddr, account, password, protocol, port, ps_acnas_backup_cmd);

            } else {
                // The tool path is put in double quotes as given. Only the group name goes through
                // quoteSshArg, which throws for a Windows host when the name holds ", $, ` or \.
                String ssh_acnas_backup_cmd = "\""
                        + remoteCmdPath
                        + "/"
                        + CCM_ACNAS_CMD
                        + "\" backup -g "
                        + quoteSshArg(copy_group_name, esfInfo.getOS().equalsIgnoreCase(OS_WINDOWS));

                if (esfInfo.getOS().equalsIgnoreCase(OS_WINDOWS)) {
                    acnas_backup_result = invokeCcmCmdBySSHForWin(ipAddr, account, password, port, ssh_acnas_backup_cmd);

                } else {
                    acnas_backup_result = invokeCmdBySSH(ipAddr, account, password, port, ssh_acnas_backup_cmd);
                }
            }
        } catch (EvcpException ee) {
            // EvcpExceptions from the call helpers, such as "5152,<message>", pass through with
            // their own code, while any other exception is wrapped with the internal error code.
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e,CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            // print method end
            cmdLog.end(methodName);
        }
        return acnas_backup_result;
    }

    /**
     * Starts powershell.exe with the helper script, the connection arguments and the command
     * words, waits for it to finish, and returns exitcode, stdout and stderr. Stdout lines are
     * joined with no separator, so multi-line output becomes one string. IOException and
     * InterruptedException become "5152,<message>", and other exceptions become the internal error
     * code.
     */
    private HashMap<String, Object> invokeCmdByPS(
            String ipaddr,
            String username,
            String password,
            String protocol,
            int port,
            String[] ccm_command)
            throws EvcpException {

        MethodName methodName = new MethodName(this.getClass(), "invokeCmdByPS");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // debug log
        String strInParam = "ipaddr=" + ipaddr + ", username=" + username + ", port=" + port + ", ccm_command=" + ccm_command;
        // print method start
        cmdLog.start(methodName, strInParam);

        HashMap<String, Object> result = new HashMap<String, Object>(3);

        String tempUser = null;
        // An account without a backslash gets one in front, so admin becomes \admin, while
        // DOMAIN\admin is passed unchanged.
        int iSlash = username.indexOf("\\");
        if(iSlash == -1){
            tempUser = "\\" + username;
        }else{
            tempUser = username;
        }

        try{
            ProcessBuilder powerShellPb = new ProcessBuilder();

            List<String> params = new ArrayList<String>();

            // Argument order is fixed: executable, -file, script path, address, user, password,
            // protocol, port, then each command word in array order.
            params.add(PS_CMD);

            params.add("-file");

            params.add(PS_SCRIPT_FILE);

            params.add(ipaddr);
            params.add(tempUser);
            params.add(password);
            params.add(protocol);
            params.add(String.valueOf(port));

            for (String cmdpart : ccm_command) {
                cmdLog.info(methodName, "ccm_command= " + cmdpart);
                params.add(cmdpart);
            }

            powerShellPb.command(params);

            // Closing the child's stdin right after start means a script that reads input sees end
            // of input instead of waiting.
            Process ps_process = powerShellPb.start();

            // close stdin
            ps_process.getOutputStream().close();

            // stderr, read on its own thread while stdout is read
            InputStream stderr = ps_process.getErrorStream();
            // Reading both pipes at once keeps the child from stalling when one pipe fills while
            // only the other is being read. The builder collects the kept stderr lines for the
            // result.
            StringBuilder stderrSB = new StringBuilder("");
            Thread stderrThread = new Thread(() -> {
                try {
                    BufferedReader stderrReader = new BufferedReader(new InputStreamReader(stderr));
                    String line1;
                    while ((line1 = stderrReader.readLine()) != null) {
                        // Hide password in the log
                        String pwdRegex = " " + Pattern.quote(password) + " ";
                        // The password is masked only where it stands between two spaces, and
                        // Pattern.quote makes characters such as $ or . in it match literally.
                        // With password p@ss, the line "x p@ss y" is logged and kept as "x
                        // ******** y".
                        Pattern p = Pattern.compile(pwdRegex);
                        Matcher matcher = p.matcher(line1);
                        line1 = matcher.replaceAll(" ******** ");

                        // print the log
                        cmdLog.info(methodName, "stderr: " + line1);

                        // Check if a PowerShell error is thrown
                        if (line1.startsWith("\u767a\u751f\u5834\u6240") ||
                                line1.startsWith("At line") ||
                                line1.indexOf("+ CategoryInfo") >= 0 ||
                                line1.indexOf("+ FullyQualifiedErrorId") >= 0) {
                            // Reading stops at the first line that starts with the escaped prefix
                            // or with "At line", or that contains "+ CategoryInfo" or "+
                            // FullyQualifiedErrorId". That line and everything after it stay out
                            // of the stderr result.
                            break;
                        }
                        // Kept lines are joined with no separator, after masking.
                        stderrSB.append(line1);
                    }
                    stderrReader.close();
                } catch (IOException e) {
                    cmdLog.warning(methodName, e);
                }
            });
            stderrThread.start();

            // stdout
            InputStream stdout = ps_process.getInputStream();
            BufferedReader stdoutReader = new BufferedReader(new InputStreamReader(stdout));
            String line;
            StringBuilder stdoutSB = new StringBuilder("");

            while ((line = stdoutReader.readLine()) != null) {
                stdoutSB.append(line);
            }
            stdoutReader.close();

            // Joining before waitFor ensures stderrSB is complete before it is read for the
            // result.
            stderrThread.join();

            int psStatus = ps_process.waitFor();

            // exitcode is stored as an Integer, which callers unbox with an int cast.
            result.put("exitcode", psStatus);
            result.put("stdout", stdoutSB.toString());
            result.put("stderr", stderrSB.toString());
            cmdLog.info(methodName, "exitcode=" + psStatus + ", stdout=" + stdoutSB.toString() + ", stderr=" + stderrSB.toString());

        } catch (IOException ioe) {
            cmdLog.warning(methodName, ioe);
            String detail = "5152," + ioe.getMessage();
            EvcpException ee = new EvcpException(detail);
            throw ee;
        } catch (InterruptedException ie){
            cmdLog.warning(methodName, ie);
            String detail = "5152," + ie.getMessage();
            EvcpException ee = new EvcpException(detail);
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            // print method end
            cmdLog.end(methodName);
        }
        return result;
    }

    /**
     * Runs a command on a Windows host over SSH and chooses its path separator from the installed
     * SSH service. sc query runs first, and unless its output names "CYGWIN sshd" or "cygsshd",
     * every / in the command becomes \. Each call opens two SSH sessions.
     */
    private HashMap<String, Object> invokeCcmCmdBySSHForWin(
            String ipaddr,
            String username,
            String password,
            int port,
            String remote_command)
            throws EvcpException {
        /* Depending on the installed version, just using "/" does not work.
         * Need to use "/" and "\\" to judge.
        */

        MethodName methodName = new MethodName(this.getClass(), "invokeCmdBySSHForWindows");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // debug log
        String strInParam = "ipaddr=" + ipaddr + ", username=" + username + ", remote_command=" + remote_command + ".";
        // print method start
        cmdLog.start(methodName, strInParam);

        HashMap<String, Object> remotecmd_list_result = new HashMap<String, Object>(3);

        // The service listing comes back as trimmed stdout; a failure here throws "5152,<message>"
        // from invokeCmdBySSH.
        remotecmd_list_result = invokeCmdBySSH(ipaddr, username, password, port, REMOTE_CMD_SC_QUERY);

        String remotecmd_list_out = (String) remotecmd_list_result.get("stdout");

        // If the listing contains no "sshd" at all, the call stops with code 5152 before the real
        // command runs.
        if (remotecmd_list_out.indexOf("sshd") == -1) {
            cmdLog.warning(methodName, "Not installed CYGWIN and OPENSSH.");
            throw new EvcpException(5152);
        }

        if (remotecmd_list_out.indexOf("CYGWIN sshd") == -1
                && remotecmd_list_out.indexOf("cygsshd") == -1) {

            // The replacement covers the whole string, arguments included; for example,
            // "C:/tools/acgroup" list -xml becomes "C:\tools\acgroup" list -xml.
            remote_command = remote_command.replace("/", "\\");
        }
        return invokeCmdBySSH(ipaddr, username, password, port, remote_command);
    }

    /**
     * Reports whether a file exists on a Windows host over SSH. If the listing has "sshd" but
     * neither "CYGWIN sshd" nor "cygsshd", it lists the parent folder with dir and searches the
     * output for the file name. If either of those two appears, it runs test -f and expects 0.
     * With no "sshd" at all, it throws 5152.
     */
    private Boolean invokeFindFileBySSHForWin(
            String ipaddr,
            String username,
            String password,
            int port,
            String recScriptFile)
            throws EvcpException {

        MethodName methodName = new MethodName(this.getClass(), "invokeFindFileBySSHForWin");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // debug log
        String strInParam = "ipaddr=" + ipaddr + ", username=" + username + ", recScriptFile=" + recScriptFile;
        // print method start
        cmdLog.start(methodName, strInParam);

        HashMap<String, Object> remotecmd_list_result = new HashMap<String, Object>(3);
        HashMap<String, Object> path_recscript_result = new HashMap<String, Object>(3);
        remotecmd_list_result = invokeCmdBySSH(ipaddr, username, password, port, REMOTE_CMD_SC_QUERY);

        String remotecmd_list_out = (String) remotecmd_list_result.get("stdout");

        if (remotecmd_list_out.indexOf("CYGWIN sshd") == -1 && remotecmd_list_out.indexOf("cygsshd") == -1) {

            if (remotecmd_list_out.indexOf("sshd") != -1) {

                // The path is split at its last backslash, so C:\scripts\rec.bat gives folder
                // C:\scripts and name rec.bat. A path with no backslash, or with one only at index
                // 0, returns false without listing.
                int last = recScriptFile.lastIndexOf("\\");

                if (last <= 0) {
                    return false;
                }

                String root_path = recScriptFile.substring(0, last);
                String file_name = recScriptFile.substring(last + 1);

                // The folder is quoted so that a folder path with spaces reaches dir as one
                // argument.
                String remote_command_win = "dir " + "\"" + root_path + "\"";

                path_recscript_result = invokeCmdBySSH(ipaddr, username, password, port, remote_command_win);

                String dir_path_recscript_err = (String) path_recscript_result.get("stderr");

                String dir_path_recscript_out = (String) path_recscript_result.get("stdout");

                // invokeCmdBySSH stores exitcode 0 on every normal return, so the null check only
                // guards against a missing key.
                int dir_path_recscript_exit_code = 0;

                if (path_recscript_result.get("exitcode") != null) {
                    dir_path_recscript_exit_code = (int) path_recscript_result.get("exitcode");
                }

                // The name only has to appear somewhere in the listing text, matched
                // case-sensitively. Stderr is always empty from invokeCmdBySSH, so stdout decides
                // the result.
                if (dir_path_recscript_exit_code == 0
                        && dir_path_recscript_out.indexOf(file_name) != -1
                        && dir_path_recscript_err.length() == 0) {

                    int index = dir_path_recscript_out.indexOf(file_name);
                    if (index >= 0) {
                        return true;
                    }
                }
                return false;
            }else{
                cmdLog.warning(methodName, "Not installed CYGWIN and OPENSSH.");
                throw new EvcpException(5152);
            }

        } else {

            // echo $? prints the exit status of test -f: 0 when the path is a regular file, 1
            // otherwise. The trimmed stdout is then compared with "0".
            String ssh_test_path_recscript_cmd = "test -f " + "\"" + recScriptFile + "\";echo $?";

            path_recscript_result = invokeCmdBySSH(ipaddr, username, password, port, ssh_test_path_recscript_cmd);

            String test_path_recscript_out = (String) path_recscript_result.get("stdout");

            int test_path_recscript_exit_code = 0;

            if (path_recscript_result.get("exitcode") != null) {
                test_path_recscript_exit_code = (int) path_recscript_result.get("exitcode");
            }

            if (test_path_recscript_exit_code == 0
                    && test_path_recscript_out.equalsIgnoreCase("0")) {
                return true;
            }
            return false;
        }
    }

    /**
     * Runs one command over SSH with password login on a fresh client that is closed afterwards.
     * It returns the trimmed output as stdout, with stderr always empty and exitcode always 0.
     * Connecting may take up to 10 seconds and login up to 120 seconds. Any exception becomes
     * "5152,<message>" with the cause attached.
     */
    private HashMap<String, Object> invokeCmdBySSH(
            String ipaddr,
            String username,
            String password,
            int port,
            String remote_command)
            throws EvcpException {

        MethodName methodName = new MethodName(this.getClass(), "invokeCmdBySSH");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // debug log
        String strInParam = "ipaddr=" + ipaddr + ", username=" + username + ", remote_command=" + remote_command;
        // print method start
        cmdLog.start(methodName, strInParam);

        HashMap<String, Object> result = new HashMap<String, Object>(3);

        // A new client per call keeps no session between commands, so every call pays for its own
        // connect and login.
        SshClient client = SshClient.setUpDefaultClient();
        try {
            client.start();

            ConnectFuture cf = client.connect(username, ipaddr, port);

            // verify waits for the connection to complete and throws on failure or when 10 seconds
            // pass.
            cf.verify(Duration.ofSeconds(10L));

            ClientSession clientSession = cf.getClientSession();

            cmdLog.info(methodName, "ipaddr=" + ipaddr + ", is connection successful now");

            // The password must be registered before auth() so the password method has something
            // to offer.
            clientSession.addPasswordIdentity(password);

            clientSession.auth().verify(Duration.ofSeconds(120L));

            String output = clientSession.executeRemoteCommand(remote_command);

            // Trimming drops leading and trailing whitespace, including a final newline, so a
            // printed 0 compares equal to "0".
            result.put("stdout", output.trim());
            result.put("stderr", "");
            result.put("exitcode", 0);
            cmdLog.info(methodName, "stdout=" + result.get("stdout") + ", stderr=" + result.get("stderr"));

        } catch (IOException ioe) {
            cmdLog.warning(methodName, ioe);
            String strDetail = "5152," + ioe.getMessage();
            EvcpException ee = new EvcpException(ioe,strDetail);
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            String strDetail = "5152," + e.getMessage();
            EvcpException ee = new EvcpException(e, strDetail);
            throw ee;
        } finally {
            // Closing in finally releases the client on success and on failure alike; a close
            // error is ignored so it cannot replace the result or the original exception.
            if (null != client) {
                try {
                    client.close();
                } catch (IOException e) {
                }
            }
            // print method end
            cmdLog.end(methodName);
        }
        return result;
    }

    /**
     * returns true, if connection with the ESF interface portal is available.
     */
    public boolean isConnected(EsfInformation esfInfo) throws EvcpException {

        // step log
        MethodName methodName = new MethodName(this.getClass(), "isConnected");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName, "esfInfo=" + esfInfo);

        // Applies the same checks as invokeRemoteNasBackup, but throws 5341 instead of writing a
        // result.
        String ipAddr = esfInfo.getIpaddr();
        String account = esfInfo.getAccount();
        String password = esfInfo.getPassword();
        String protocol = esfInfo.getProtocol();
        int port = esfInfo.getPort();
        String remoteMethod = esfInfo.getMethod();
        String remoteCmdPath = esfInfo.getCommandPath();
        boolean isUseRmi = esfInfo.isUseRmi();

        // parameter check
        if (ipAddr == null
                || ipAddr.length() == 0
                || account == null
                || account.length() == 0
                || password == null
                || password.length() == 0
                || port == 0
                || remoteMethod == null
                || remoteMethod.length() == 0
                || remoteCmdPath == null || remoteCmdPath.length() == 0
                || isUseRmi == true) {
            // invalid parameter exit directly
            cmdLog.end(methodName, "ESF information is invalid.");
            throw new EvcpException("5341");
        }

        if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {
            // check protocol. http or https has to be specified.
            if (protocol == null || protocol.length() == 0) {

                cmdLog.end(methodName, "protocol is required when use powershell.");
                throw new EvcpException("5341");

            } else if (!protocol.equalsIgnoreCase("http") && !protocol.equalsIgnoreCase("https")) {

                cmdLog.end(methodName, "Invalid protocol. http or https is required.");
                throw new EvcpException("5341");
            }
        }

        // Listing copy groups exercises the full remote path: connection, login, tool path and XML
        // output. Any failure here is reported as plain 5152, and the more specific code is
        // dropped.
        try {
            getCGList(esfInfo);
        } catch (EvcpException ee) {
            cmdLog.end(methodName, "getCGList() failed. ");
            throw new EvcpException("5152");
        } catch (Exception e) {
            cmdLog.end(methodName, "getCGList() failed.");
            throw new EvcpException("5152");
        }

        // The REC script is checked only when one is configured. isRECBackupScriptExist repeats
        // the parameter checks and also requires that script path.
        String rec_cmd_path = esfInfo.getRecCommand();
        if (rec_cmd_path != null && rec_cmd_path.length() > 0) {
            if (!isRECBackupScriptExist(esfInfo)) {
                throw new EvcpException("5152");
            }
        }

        // print method end
        cmdLog.end(methodName);
        // Never returns false; each failure path throws instead.
        return true;
    }

    /**
     * Invoke Esf REC backup
     */
    public void invokeRemoteRecBackup(StorageInformation storage
            , EsfInformation esfInfo
            , NasVolume nasVol
            , String rec_1st_cpname
            , String rec_2nd_cpname
            , String rec_3rd_cpname
            , boolean rOption
            , ImmediateExecuteScheduleResult executeScheduleResult) {

        // step log
        MethodName methodName = new MethodName(this.getClass(), "invokeRemoteRecBackup");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // debug log
        String strInParam = "esfRmi=" + esfInfo + ", storage=" + storage.getName()
                + ", nasVolName=" + nasVol.getName() + ", nasVolNo=" + nasVol.getNo()
                + ", rec_1st_cpname=" + rec_1st_cpname + ", rec_2nd_cpname=" + rec_2nd_cpname + ", rec_3rd_cpname=" + rec_3rd_cpname;
        // print method start
        cmdLog.start(methodName, strInParam);

        // These fields carry this run's storage, volume and connection settings to
        // getCopyGroupDetails, invokeRecBackup and the getRec*CGName helpers.
        _storage_name = storage.getName();
        _nasVolNo = nasVol.getNo();

        _ipAddr = esfInfo.getIpaddr();
        _account = esfInfo.getAccount();
        _password = esfInfo.getPassword();
        _protocol = esfInfo.getProtocol();
        _port = esfInfo.getPort();
        _remoteMethod = esfInfo.getMethod();
        _remoteCmdPath = esfInfo.getCommandPath();
        _remoteRecScript = esfInfo.getRecCommand();
        _isUseRmi = esfInfo.isUseRmi();
        // Beyond the AC checks, a REC script path is also required here.
        _os = esfInfo.getOS();

        // parameter check
        if (_ipAddr == null || _ipAddr.length() == 0
                || _account == null
                || _account.length() == 0
                || _password == null
                || _password.length() == 0
                || _port == 0
                || _remoteMethod == null
                || _remoteMethod.length() == 0
                || _remoteCmdPath == null
                || _remoteCmdPath.length() == 0
                || _remoteRecScript == null
                || _remoteRecScript.length() == 0
                || _isUseRmi == true) {
            // invalid parameter exit directly
            executeScheduleResult.setResultExecute(1);
            executeScheduleResult.setErrorCode("5341");
            cmdLog.end(methodName, "ESF information is invalid.");
            return;
        }

        if (_remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {
            // check protocol. http or https has to be specified.
            if (_protocol == null || _protocol.length() == 0) {

                executeScheduleResult.setResultExecute(1);
                executeScheduleResult.setErrorCode("5341");
                cmdLog.end(methodName, "protocol is required when use powershell.");
                return;

            } else if (!_protocol.equalsIgnoreCase("http") && !_protocol.equalsIgnoreCase("https")) {

                executeScheduleResult.setResultExecute(1);
                executeScheduleResult.setErrorCode("5341");
                cmdLog.end(methodName, "Invalid protocol. http or https is required.");
                return;
            }
        }

        // All three names are needed to run the REC script directly. If any is missing, the three
        // groups are found by pair lookup instead.
        if (null == rec_1st_cpname || rec_1st_cpname.length() == 0
                || null == rec_2nd_cpname || rec_2nd_cpname.length() == 0
                || null == rec_3rd_cpname || rec_3rd_cpname.length() == 0) {
            doFullRecBackup(esfInfo, rOption, executeScheduleResult);
        } else {
            HashMap<String, Object> nas_rec_backup_result = new HashMap<String, Object>(3);
            try {
                // Exceptions, such as a connection failure or a name refused by quoteSshArg, end
                // the run with their code, and no fallback lookup follows.
                nas_rec_backup_result = invokeRecBackup(rec_1st_cpname, rec_2nd_cpname, rec_3rd_cpname);
            } catch (EvcpException ee) {
                executeScheduleResult.setResultExecute(1);
                executeScheduleResult.setErrorCode(ee.getMessageCodeString());
                executeScheduleResult.setRec1stCopyGroupName("");
                executeScheduleResult.setRec2ndCopyGroupName("");
                executeScheduleResult.setRec3rdCopyGroupName("");
                cmdLog.end(methodName, ee);
                return;
            } catch (Exception e) {
                executeScheduleResult.setResultExecute(1);
                executeScheduleResult.setErrorCode("5900");
                executeScheduleResult.setRec1stCopyGroupName("");
                executeScheduleResult.setRec2ndCopyGroupName("");
                executeScheduleResult.setRec3rdCopyGroupName("");
                cmdLog.end(methodName, e);
                return;
            }

            int rec_backup_exit_code = 0;

            // A missing exitcode counts as 0; both call helpers set it on every normal return.
            if (nas_rec_backup_result.get("exitcode") != null) {
                rec_backup_exit_code = (int) nas_rec_backup_result.get("exitcode");
            }

            String rec_backup_stderr = (String) nas_rec_backup_result.get("stderr");

            // Success needs exit 0 and an empty stderr, and stdout is not examined. Any other
            // outcome is not reported as a failure; it triggers doFullRecBackup, which finds the
            // groups again and runs the script a second time.
            if (rec_backup_exit_code == 0 && rec_backup_stderr.length() == 0) {
                executeScheduleResult.setResultExecute(0);
                executeScheduleResult.setRec1stCopyGroupName(rec_1st_cpname);
                executeScheduleResult.setRec2ndCopyGroupName(rec_2nd_cpname);
                executeScheduleResult.setRec3rdCopyGroupName(rec_3rd_cpname);
            } else {
                doFullRecBackup(esfInfo, rOption, executeScheduleResult);
            }
        }

        // print method end
        cmdLog.end(methodName, "executeScheduleResult=" + executeScheduleResult);
        return;
    }

    /**
     * Queries acgroup detail for every given name, with no name-pattern filter. It returns one map
     * per group that has ReturnCode 0 and exactly one pair, holding CopyGroupName, CopyGroupType,
     * DiskArrayName and VolumeNo for the source, plus DestDiskArrayName and DestVolumeNo for the
     * target. It reads the connection fields set by invokeRemoteRecBackup. A failing remote call
     * or parse throws and ends the whole scan.
     */
    private List<HashMap<String, Object>> getCopyGroupDetails(List<String> cgNameList)
            throws EvcpException {
        // step log
        MethodName methodName = new MethodName(this.getClass(), "getCopyGroupDetails");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName);

        List<HashMap<String, Object>> cgDetailList = new ArrayList<HashMap<String, Object>>();

        for (String cgname : cgNameList) {
            HashMap<String, Object> acgroup_detail_result = new HashMap<String, Object>(3);

            if (_remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {

                // The command shapes match those in getCGName, but are built from the instance
                // fields rather than from an EsfInformation.
                String[] ps_acgroup_detail_cmd = new String[5];
                ps_acgroup_detail_cmd[0] = "\"" + _remoteCmdPath + "\\" + CCM_COPYGROUP_CMD + "\"";
                ps_acgroup_detail_cmd[1] = "detail";
                ps_acgroup_detail_cmd[2] = "-g";
                ps_acgroup_detail_cmd[3] = cgname;
                ps_acgroup_detail_cmd[4] = "-xml";
                acgroup_detail_result = invokeCmdByPS(_ipAddr, _account, _password, _protocol, _port, ps_acgroup_detail_cmd);

            } else if (_remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_SSH)) {

                String ps_acgroup_detail_cmd = "\""
                        + _remoteCmdPath + "/"
                        + CCM_COPYGROUP_CMD + "\" detail -g "
                        + quoteSshArg(cgname, OS_WINDOWS.equalsIgnoreCase(_os)) + " -xml";

                // OS_WINDOWS is the receiver here, so a null _os counts as non-Windows instead of
                // throwing.
                if (OS_WINDOWS.equalsIgnoreCase(_os)) {
                    acgroup_detail_result = invokeCcmCmdBySSHForWin(_ipAddr, _account, _password, _port, ps_acgroup_detail_cmd);

                } else {
                    acgroup_detail_result = invokeCmdBySSH(_ipAddr, _account, _password, _port, ps_acgroup_detail_cmd);
                }
            } else {
                cmdLog.warning(methodName, "invalid method. powershell or ssh is required");
                throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            }

            String acgroup_detail_stdout = (String) acgroup_detail_result.get("stdout");

            String acgroup_detail_stderr = (String) acgroup_detail_result.get("stderr");

            if (_remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {
                int acgroup_detail_exit_code = (int) acgroup_detail_result.get("exitcode");

                if ((acgroup_detail_exit_code != 0
                        && acgroup_detail_stderr.length() > 0) || acgroup_detail_stdout.length() == 0) {

                    cmdLog.warning(methodName, "acgroup_detail_exit_code=" + acgroup_detail_exit_code + ", ERROR=" + acgroup_detail_stderr);
                    throw new EvcpException("5152");
                }
            } else if (_remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_SSH)) {

                if (acgroup_detail_stderr.length() > 0 || acgroup_detail_stdout.length() == 0) {

                    cmdLog.warning(methodName, "ERROR=" + acgroup_detail_stderr);
                    throw new EvcpException("5152");
                }
            } else {
                cmdLog.warning(methodName, "invalid method. powershell or ssh is required");
                throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            }

            HashMap<String, Object> acgroup_detail_xml_ret = parseAcgroupDetailXML(acgroup_detail_stdout);

            String acgroup_detail_return_code = (String) acgroup_detail_xml_ret.get("ReturnCode");

            if (!acgroup_detail_return_code.equals("0")) {
                String acgroup_detail_message = (String) acgroup_detail_xml_ret.get("Message");
                cmdLog.warning(methodName, "acgroup_detail_return_code=" + acgroup_detail_return_code
                        + ", acgroup_detail_message=" + acgroup_detail_message);
                continue;
            }

            @SuppressWarnings("unchecked")
            List<String> pairList = (List<String>) acgroup_detail_xml_ret.get("Pair");

            if (pairList.size() == 1) {
                // only copy groups with a single pair are collected
                HashMap<String, Object> cgDetail = new HashMap<String, Object>();

                String copy_group_name = (String) acgroup_detail_xml_ret.get("CopyGroupName");
                cgDetail.put("CopyGroupName", copy_group_name);

                String copy_type = (String) acgroup_detail_xml_ret.get("CopyGroupType");
                cgDetail.put("CopyGroupType", copy_type);

                // Worked pair: ARR1/0x10:ARR2/0x30 gives DiskArrayName ARR1, VolumeNo 16,
                // DestDiskArrayName ARR2 and DestVolumeNo 48. Volume text is read by
                // Integer.decode, so 0x values are hex.
                String copy_pair = pairList.get(0);
                String[] copy_pair_tmp = copy_pair.split(":");
                String copy_pair_source = copy_pair_tmp[0];
                String[] copy_pair_source_tmp = copy_pair_source.split("/");
                String disk_array_name = copy_pair_source_tmp[0];
                String volume_no_tmp = copy_pair_source_tmp[1];
                int volume_no = Integer.decode(volume_no_tmp);
                cgDetail.put("DiskArrayName", disk_array_name);
                cgDetail.put("VolumeNo", volume_no);

                String copy_pair_target = copy_pair_tmp[1];
                String[] copy_pair_target_tmp = copy_pair_target.split("/");
                String dest_disk_array = copy_pair_target_tmp[0];
                String dest_volume_no_tmp = copy_pair_target_tmp[1];
                int dest_volume_no = Integer.decode(dest_volume_no_tmp);
                cgDetail.put("DestDiskArrayName", dest_disk_array);
                cgDetail.put("DestVolumeNo", dest_volume_no);

                cgDetailList.add(cgDetail);
            }
        }

        // print method end
        cmdLog.end(methodName);
        return cgDetailList;
    }

    /**
     * Picks first-stage candidates: QuickOPC groups that copy the NAS volume within one array,
     * with source array equal to _storage_name and source volume equal to _nasVolNo. Each match
     * stores its destination volume in _nasBackupVolNo. Example: for storage ARR1 and NAS volume
     * 16, the group ARR1/0x10:ARR1/0x20 matches and sets _nasBackupVolNo to 32.
     */
    private List<String> getRec1stCGName(List<HashMap<String, Object>> cgDetailList) {
        // step log
        MethodName methodName = new MethodName(this.getClass(), "getRec1stCGName");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName);

        List<String> rec_1st_list = new ArrayList<String>();

        for (HashMap<String, Object> cgDetail : cgDetailList) {

            String copy_type = (String) cgDetail.get("CopyGroupType");

            String copy_group_name = (String) cgDetail.get("CopyGroupName");

            String disk_array = (String) cgDetail.get("DiskArrayName");

            int volume_no = (int) cgDetail.get("VolumeNo");

            String dest_disk_array = (String) cgDetail.get("DestDiskArrayName");

            int dest_volume_no = (int) cgDetail.get("DestVolumeNo");

            // The last condition keeps only copies that stay in the same array, which separates
            // this stage from the REC stage that leaves it.
            if (copy_type.equals("QuickOPC")
                    && disk_array.equals(_storage_name)
                    && volume_no == _nasVolNo // same number
                    && disk_array.equals(dest_disk_array)) {// same disk array

                rec_1st_list.add(copy_group_name);
                _nasBackupVolNo = dest_volume_no;
            }
        }

        // print method end
        cmdLog.end(methodName, "rec_1st_list=" + rec_1st_list);
        return rec_1st_list;
    }

    /**
     * Picks second-stage candidates: REC groups whose source is _nasBackupVolNo on this storage
     * and whose target array is a different one. It needs getRec1stCGName to have set
     * _nasBackupVolNo first. Each match stores the target array and volume in _recDestDiskArray
     * and _recDestVolumeNo. Continuing the example, ARR1/0x20:ARR2/0x30 matches and sets ARR2 and
     * 48.
     */
    private List<String> getRec2ndCGName(List<HashMap<String, Object>> cgDetailList) {
        // step log
        MethodName methodName = new MethodName(this.getClass(), "getRec2ndCGName");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName);

        List<String> rec_2nd_cglist = new ArrayList<String>();

        for (HashMap<String, Object> cgDetail : cgDetailList) {

            String copy_type = (String) cgDetail.get("CopyGroupType");

            String copy_group_name = (String) cgDetail.get("CopyGroupName");

            String disk_array = (String) cgDetail.get("DiskArrayName");

            int volume_no = (int) cgDetail.get("VolumeNo");

            String dest_disk_array = (String) cgDetail.get("DestDiskArrayName");

            int dest_volume_no = (int) cgDetail.get("DestVolumeNo");

            if (copy_type.equals("REC")
                    && disk_array.equals(_storage_name)
                    && volume_no == _nasBackupVolNo
                    && !_storage_name.equals(dest_disk_array)) {

                rec_2nd_cglist.add(copy_group_name);

                _recDestDiskArray = dest_disk_array;
                _recDestVolumeNo = dest_volume_no;
            }
        }

        // print method end
        cmdLog.end(methodName, "rec_2nd_cglist=" + rec_2nd_cglist);
        return rec_2nd_cglist;
    }

    /**
     * Picks third-stage candidates: QuickOPC groups inside _recDestDiskArray, the REC target array
     * set by getRec2ndCGName. With rOption false, the source must be the REC target volume, so
     * ARR2/0x30:ARR2/0x40 matches in the example. With rOption true, the source must carry the
     * original NAS volume number and the target must be the REC target volume, so
     * ARR2/0x10:ARR2/0x30 matches.
     */
    private List<String> getRec3rdCGName(List<HashMap<String, Object>> allCGDetailList, boolean rOption) {
        // step log
        MethodName methodName = new MethodName(this.getClass(), "get3rdCGName");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName);

        List<String> rec_3rd_cglist = new ArrayList<String>();

        for (HashMap<String, Object> cgDetail : allCGDetailList) {
            String copy_type = (String) cgDetail.get("CopyGroupType");

            String copy_group_name = (String) cgDetail.get("CopyGroupName");

            String disk_array = (String) cgDetail.get("DiskArrayName");

            int volume_no = (int) cgDetail.get("VolumeNo");

            String dest_disk_array = (String) cgDetail.get("DestDiskArrayName");

            int dest_volume_no = (int) cgDetail.get("DestVolumeNo");

            if (rOption == true) {
                if (copy_type.equals("QuickOPC")
                        && disk_array.equals(_recDestDiskArray)
                        && volume_no == _nasVolNo
                        && dest_volume_no == _recDestVolumeNo
                        && dest_disk_array.equals(_recDestDiskArray)) {

                    rec_3rd_cglist.add(copy_group_name);
                }
            } else {
                if (copy_type.equals("QuickOPC")
                        && disk_array.equals(_recDestDiskArray)
                        && volume_no == _recDestVolumeNo
                        && dest_disk_array.equals(_recDestDiskArray)) {

                    rec_3rd_cglist.add(copy_group_name);
                }
            }
        }

        // print method end
        cmdLog.end(methodName, "rec_3rd_cglist=" + rec_3rd_cglist);
        return rec_3rd_cglist;
    }

    /**
     * Runs the configured REC script with the three group names as arguments, in first, second,
     * third order, and returns the raw result map; callers judge success from exitcode and stderr.
     * Unknown methods throw the internal error code, and EvcpExceptions from the call helpers pass
     * through with their own code.
     */
    private HashMap<String, Object> invokeRecBackup(
            String rec_1st_cgname,
            String rec_2nd_cgname,
            String rec_3rd_cgname)
            throws EvcpException {

        MethodName methodName = new MethodName(this.getClass(), "invokeRecBackup");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName);

        HashMap<String, Object> nas_rec_backup_result = new HashMap<String, Object>(3);

        try {
            if (_remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {

                String[] ps_rec_backup_cmd = new String[4];
                // Over PowerShell the quoted script path becomes the first command word, followed
                // by the three names as separate words.
                ps_rec_backup_cmd[0] = "\"" + _remoteRecScript + "\"";
                ps_rec_backup_cmd[1] = rec_1st_cgname;
                ps_rec_backup_cmd[2] = rec_2nd_cgname;
                ps_rec_backup_cmd[3] = rec_3rd_cgname;
                nas_rec_backup_result = invokeCmdByPS(_ipAddr, _account, _password, _protocol, _port, ps_rec_backup_cmd);

            } else if (_remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_SSH)) {

                boolean windowsHost = _os.equalsIgnoreCase(OS_WINDOWS);
                // Over SSH the script path sits in double quotes as given, and each name is quoted
                // by quoteSshArg. A Windows host therefore refuses names holding ", $, ` or \ with
                // the internal error code.
                String ssh_rec_backup_cmd = "\"" + _remoteRecScript + "\" "
                        + quoteSshArg(rec_1st_cgname, windowsHost) + " "
                        + quoteSshArg(rec_2nd_cgname, windowsHost) + " "
                        + quoteSshArg(rec_3rd_cgname, windowsHost);

                if (_os.equalsIgnoreCase(OS_WINDOWS)) {
                    nas_rec_backup_result = invokeCcmCmdBySSHForWin(_ipAddr, _account, _password, _port, ssh_rec_backup_cmd);

                } else {
                    nas_rec_backup_result = invokeCmdBySSH(_ipAddr, _account, _password, _port, ssh_rec_backup_cmd);
                }
            } else {
                cmdLog.warning(methodName, "invalid method. powershell or ssh is required");
                throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            }

        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e){
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            // print method end
            cmdLog.end(methodName);
        }
        return nas_rec_backup_result;
    }

    /**
     * Finds the three REC groups from scratch and runs the script with them. It lists all copy
     * groups, reads the details of each, then requires exactly one match at each stage in order;
     * no match or several matches at any stage end with code 5151. Listing errors keep their
     * EvcpException code, and other exceptions give 5900. A script run with exit 0 and empty
     * stderr gives status 0 and all three names; anything else gives 5156 and cleared names.
     */
    private void doFullRecBackup(EsfInformation esfInfo, boolean rOption,
            ImmediateExecuteScheduleResult executeScheduleResult) {
        // step log
        MethodName methodName = new MethodName(this.getClass(), "doFullRecBackup");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName);

        List<String> cgNameList = new ArrayList<String>();

        try {
            HashMap<String, Object> acgroup_List_xml_ret = getCGList(esfInfo);

            @SuppressWarnings("unchecked")
            List<String> array = (List<String>) acgroup_List_xml_ret.get("CGName");
            cgNameList = array;
            cmdLog.info(methodName, "cgNameList=" + cgNameList);

            // An empty listing fails early with 5151, before any detail call is made.
            if (cgNameList.size() == 0) {
                executeScheduleResult.setResultExecute(1);
                executeScheduleResult.setErrorCode("5151");
                executeScheduleResult.setRec1stCopyGroupName("");
                executeScheduleResult.setRec2ndCopyGroupName("");
                executeScheduleResult.setRec3rdCopyGroupName("");
                cmdLog.end(methodName, "REC backup failed. Copy group not found.");
                return;
            }
        } catch (EvcpException ee) {
            executeScheduleResult.setResultExecute(1);
            executeScheduleResult.setErrorCode(ee.getMessageCodeString());
            executeScheduleResult.setRec1stCopyGroupName("");
            executeScheduleResult.setRec2ndCopyGroupName("");
            executeScheduleResult.setRec3rdCopyGroupName("");
            cmdLog.end(methodName, ee);
            return;
        } catch (Exception e) {
            executeScheduleResult.setResultExecute(1);
            executeScheduleResult.setErrorCode("5900");
            executeScheduleResult.setRec1stCopyGroupName("");
            executeScheduleResult.setRec2ndCopyGroupName("");
            executeScheduleResult.setRec3rdCopyGroupName("");
            cmdLog.end(methodName, e);
            return;
        }

        List<HashMap<String, Object>> cgDetailList;
        try {
            // This makes one acgroup detail call per listed group, and any failing call aborts the
            // whole lookup.
            cgDetailList = getCopyGroupDetails(cgNameList);
        } catch (EvcpException ee) {
            executeScheduleResult.setResultExecute(1);
            executeScheduleResult.setErrorCode(ee.getMessageCodeString());
            executeScheduleResult.setRec1stCopyGroupName("");
            executeScheduleResult.setRec2ndCopyGroupName("");
            executeScheduleResult.setRec3rdCopyGroupName("");
            cmdLog.end(methodName, ee);
            return;
        } catch (Exception e) {
            executeScheduleResult.setResultExecute(1);
            executeScheduleResult.setErrorCode("5900");
            executeScheduleResult.setRec1stCopyGroupName("");
            executeScheduleResult.setRec2ndCopyGroupName("");
            executeScheduleResult.setRec3rdCopyGroupName("");
            cmdLog.end(methodName, e);
            return;
        }

        List<String> rec_1st_cglist = getRec1stCGName(cgDetailList);

        String rec_1st_cgname_ret = null;
        String rec_2nd_cgname_ret = null;
        String rec_3rd_cgname_ret = null;

        switch (rec_1st_cglist.size()) {
            case 0:
                executeScheduleResult.setResultExecute(1);
                executeScheduleResult.setErrorCode("5151");
                executeScheduleResult.setRec1stCopyGroupName("");
                executeScheduleResult.setRec2ndCopyGroupName("");
                executeScheduleResult.setRec3rdCopyGroupName("");
                cmdLog.end(methodName, "REC backup failed. 1st copy group not found.");
                return;
            case 1:
                // Names are recorded as each stage is found, and all three are cleared again when
                // a later stage fails, so a failed run never reports a partial chain.
                rec_1st_cgname_ret = rec_1st_cglist.get(0);
                executeScheduleResult.setRec1stCopyGroupName(rec_1st_cgname_ret);

                // The second stage reads _nasBackupVolNo, which getRec1stCGName has just set;
                // calling the lookups out of order would compare against zero or an earlier run's
                // value.
                List<String> rec_2nd_cglist = getRec2ndCGName(cgDetailList);
                switch (rec_2nd_cglist.size()) {
                    case 0:
                        executeScheduleResult.setResultExecute(1);
                        executeScheduleResult.setErrorCode("5151");
                        executeScheduleResult.setRec1stCopyGroupName("");
                        executeScheduleResult.setRec2ndCopyGroupName("");
                        executeScheduleResult.setRec3rdCopyGroupName("");
                        cmdLog.end(methodName, "REC backup failed. 2nd copy group not found.");
                        return;
                    case 1:
                        rec_2nd_cgname_ret = rec_2nd_cglist.get(0);
                        executeScheduleResult.setRec2ndCopyGroupName(rec_2nd_cgname_ret);

                        // rOption selects which third-stage rule getRec3rdCGName applies.
                        List<String> rec_3rd_cglist = getRec3rdCGName(cgDetailList, rOption);
                        switch (rec_3rd_cglist.size()) {
                            case 0:
                                executeScheduleResult.setResultExecute(1);
                                executeScheduleResult.setErrorCode("5151");
                                executeScheduleResult.setRec1stCopyGroupName("");
                                executeScheduleResult.setRec2ndCopyGroupName("");
                                executeScheduleResult.setRec3rdCopyGroupName("");
                                cmdLog.end(methodName, "REC backup failed.  3rd copy group not found.");
                                return;
                            case 1:
                                rec_3rd_cgname_ret = rec_3rd_cglist.get(0);
                                executeScheduleResult.setRec3rdCopyGroupName(rec_3rd_cgname_ret);

                                HashMap<String, Object> rec_backup_result = new HashMap<String, Object>(3);
                                try {
                                    rec_backup_result = invokeRecBackup(rec_1st_cgname_ret
                                            , rec_2nd_cgname_ret
                                            , rec_3rd_cgname_ret);
                                } catch (EvcpException ee) {
                                    executeScheduleResult.setResultExecute(1);
                                    executeScheduleResult.setErrorCode(ee.getMessageCodeString());
                                    executeScheduleResult.setRec1stCopyGroupName("");
                                    executeScheduleResult.setRec2ndCopyGroupName("");
                                    executeScheduleResult.setRec3rdCopyGroupName("");
                                    cmdLog.end(methodName, ee);
                                    return;
                                } catch (Exception e) {
                                    executeScheduleResult.setResultExecute(1);
                                    executeScheduleResult.setErrorCode("5900");
                                    executeScheduleResult.setRec1stCopyGroupName("");
                                    executeScheduleResult.setRec2ndCopyGroupName("");
                                    executeScheduleResult.setRec3rdCopyGroupName("");
                                    cmdLog.end(methodName, e);
                                    return;
                                }

                                String rec_backup_stdout = (String) rec_backup_result.get("stdout");
                                String rec_backup_stderr = (String) rec_backup_result.get("stderr");

                                int rec_backup_exit_code = 0;
                                if (rec_backup_result.get("exitcode") != null) {
                                    rec_backup_exit_code = (int) rec_backup_result.get("exitcode");
                                }

                                // Unlike invokeRemoteRecBackup, a failed run here gets no further
                                // retry; it reports 5156 and logs the exit code, stdout and
                                // stderr.
                                if (rec_backup_exit_code == 0 && rec_backup_stderr.length() == 0) {
                                    cmdLog.info(methodName, "REC backup Successed.");
                                    executeScheduleResult.setResultExecute(0);
                                    executeScheduleResult.setRec1stCopyGroupName(rec_1st_cgname_ret);
                                    executeScheduleResult.setRec2ndCopyGroupName(rec_2nd_cgname_ret);
                                    executeScheduleResult.setRec3rdCopyGroupName(rec_3rd_cgname_ret);
                                } else {
                                    cmdLog.warning(methodName, "rec_backup_exit_code=" + rec_backup_exit_code);
                                    cmdLog.warning(methodName, "rec_backup_stdout=" + rec_backup_stdout);
                                    cmdLog.warning(methodName, "rec_backup_stderr=" + rec_backup_stderr);
                                    executeScheduleResult.setResultExecute(1);
                                    executeScheduleResult.setErrorCode("5156");
                                    executeScheduleResult.setRec1stCopyGroupName("");
                                    executeScheduleResult.setRec2ndCopyGroupName("");
                                    executeScheduleResult.setRec3rdCopyGroupName("");
                                }

                                // print method end
                                cmdLog.end(methodName);
                                return;
                            default:// >1
                                executeScheduleResult.setResultExecute(1);
                                executeScheduleResult.setErrorCode("5151");
                                executeScheduleResult.setRec1stCopyGroupName("");
                                executeScheduleResult.setRec2ndCopyGroupName("");
                                executeScheduleResult.setRec3rdCopyGroupName("");
                                cmdLog.end(methodName, "REC backup failed. Too many 3rd copy groups exist. rec_3rd_cglist=" + rec_3rd_cglist);
                                return;
                        }
                    // The inner switch returns on every branch, so control never falls from case 1
                    // into this default.
                    default:// >1
                        executeScheduleResult.setResultExecute(1);
                        executeScheduleResult.setErrorCode("5151");
                        executeScheduleResult.setRec1stCopyGroupName("");
                        executeScheduleResult.setRec2ndCopyGroupName("");
                        executeScheduleResult.setRec3rdCopyGroupName("");
                        cmdLog.end(methodName, "REC backup failed. Too many 2nd copy groups exist. rec_2nd_cglist=" + rec_2nd_cglist);
                        return;
                }
            default:// >1
                executeScheduleResult.setResultExecute(1);
                executeScheduleResult.setErrorCode("5151");
                executeScheduleResult.setRec1stCopyGroupName("");
                executeScheduleResult.setRec2ndCopyGroupName("");
                executeScheduleResult.setRec3rdCopyGroupName("");
                cmdLog.end(methodName, "REC backup failed. Too many 1st copy groups exist. rec_1st_cglist=" + rec_1st_cglist);
                return;
        }
    }

    /**
     * Queries acopc progress for one copy group and returns the parsed map: ReturnCode, Message
     * and, when the XML has a table, CopyPhase, Progress and OperationDate. A missing name throws
     * the internal error code before any remote call. An unusable reply throws 5157, and a
     * non-zero ReturnCode throws "5157,<Message>".
     */
    public HashMap<String, String> checkQuickOPCCopyProgress(
            EsfInformation esfInfo,
            String copy_group_name,
            boolean rOption)
            throws EvcpException {

        // step log
        MethodName methodName = new MethodName(this.getClass(), "checkQuickOPCCopyProgress");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName, "esfInfo=" + esfInfo + ", copy_group_name=" + copy_group_name);

        HashMap<String, String> copy_progress_result = new HashMap<String, String>();

        // An empty name is refused before any remote work, with the internal error code rather
        // than 5157.
        if (copy_group_name == null || copy_group_name.length() == 0) {

            cmdLog.end(methodName, "checkQuickOPCCopyProgress() failed. CGName cannot be null.");
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        }

        String ipAddr = esfInfo.getIpaddr();
        String account = esfInfo.getAccount();
        String password = esfInfo.getPassword();
        String protocol = esfInfo.getProtocol();
        int port = esfInfo.getPort();
        String remoteMethod = esfInfo.getMethod();
        String remoteCmdPath = esfInfo.getCommandPath();

        HashMap<String, Object> acopc_query_result = new HashMap<String, Object>(3);

        if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {
            String[] ps_acopc_query_cmd = new String[7];
            // rOption false sends -progress -date -xml, and rOption true sends -r -all -xml; both
            // variants fill all seven slots.
            if (rOption == false) {
                ps_acopc_query_cmd[0] = "\""
                    + remoteCmdPath
                    + "\\"
                    + CCM_ACOPC_CMD
                    + "\"";
                ps_acopc_query_cmd[1] = "query";
                ps_acopc_query_cmd[2] = "-g";
                ps_acopc_query_cmd[3] = copy_group_name;
                ps_acopc_query_cmd[4] = "-progress";
                ps_acopc_query_cmd[5] = "-date";
                ps_acopc_query_cmd[6] = "-xml";
            } else {
                ps_acopc_query_cmd[0] = "\""
                    + remoteCmdPath
                    + "\\"
                    + CCM_ACOPC_CMD
                    + "\"";
                ps_acopc_query_cmd[1] = "query";
                ps_acopc_query_cmd[2] = "-g";
                ps_acopc_query_cmd[3] = copy_group_name;
                ps_acopc_query_cmd[4] = "-r";
                ps_acopc_query_cmd[5] = "-all";
                ps_acopc_query_cmd[6] = "-xml";
            }
            acopc_query_result = invokeCmdByPS(ipAddr, account, password, protocol, port, ps_acopc_query_cmd);

        } else if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_SSH)) {

            String ssh_acope_query_cmd;
            // The name is quoted once and used by both variants. A refused name on a Windows host
            // throws before any remote call.
            String quoted_copy_group_name = quoteSshArg(copy_group_name,
                    esfInfo.getOS().equalsIgnoreCase(OS_WINDOWS));
            if (rOption == false) {
              ssh_acope_query_cmd = "\""
                    + remoteCmdPath
                    + "/"
                    + CCM_ACOPC_CMD
                    + "\" query -g "
                    + quoted_copy_group_name
                    + " -progress -date -xml";
            } else {
              ssh_acope_query_cmd = "\""
                  + remoteCmdPath
                  + "/"
                  + CCM_ACOPC_CMD
                  + "\" query -g "
                  + quoted_copy_group_name
                  + " -r -all "
                  + " -xml";
            }

            //judge if is windows
            if (esfInfo.getOS().equalsIgnoreCase(OS_WINDOWS)) {
                acopc_query_result = invokeCcmCmdBySSHForWin(ipAddr, account, password, port, ssh_acope_query_cmd);

            } else {
                acopc_query_result = invokeCmdBySSH(ipAddr, account, password, port, ssh_acope_query_cmd);
            }
        } else {
            cmdLog.warning(methodName, "invalid method. powershell or ssh is required");
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        }

        String acopc_query_error = (String) acopc_query_result.get("stderr");

        String acopc_query_out = (String) acopc_query_result.get("stdout");

        if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {
            int acopc_query_exit_code = (int) acopc_query_result.get("exitcode");

            // The same failure rule as the acgroup calls applies here, but with code 5157.
            if ((acopc_query_exit_code != 0
                    && acopc_query_error.length() > 0)
                    || acopc_query_out.length() == 0) {
                cmdLog.warning(methodName, "acopc_query_exit_code=" + acopc_query_exit_code + ", acopc_query_error=" + acopc_query_error);
                throw new EvcpException("5157");
            }
        } else if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_SSH)) {

            if (acopc_query_error.length() > 0
                    || acopc_query_out.length() == 0) {
                cmdLog.warning(methodName, " acopc_query_error=" + acopc_query_error);
                throw new EvcpException("5157");
            }
        } else {
            cmdLog.warning(methodName, "invalid method. powershell or ssh is required");
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        }

        // parseCopyQueryXML throws 5157 itself when the reply holds a Table with other than
        // exactly one Row.
        copy_progress_result = parseCopyQueryXML(acopc_query_out);

        String acopec_query_return_code = (String) copy_progress_result.get("ReturnCode");

        if (!acopec_query_return_code.equals("0")) {
            String acopc_query_message = (String) copy_progress_result.get("Message");
            String strDetailError = "5157," + acopc_query_message;
            cmdLog.end(methodName, "checkQuickOPCCopyProgress() failed. strDetailError=" + strDetailError);
            EvcpException ee = new EvcpException(strDetailError);
            throw ee;
        }

        // log only
        cmdLog.end(methodName, "copy_progress_result=" + copy_progress_result);
        return copy_progress_result;
    }

    /**
     *
     * <p>
     * Parse the return message from acopc and acec command(xml type).
     */

    private HashMap<String, String> parseCopyQueryXML(String xml_format_input) throws EvcpException {

        MethodName methodName = new MethodName(this.getClass(), "parseAcopcQueryXML");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName);

        // ReturnCode and Message are always put. CopyPhase, Progress and OperationDate are put
        // only when a Table exists and its single Row carries Data with those ids.
        HashMap<String, String> parseRet = new HashMap<String, String>(5);

        String copy_phase = null;
        String progress = null;
        String operation_date = null;

        InputSource inputSource = new InputSource();

        StringReader reader = new StringReader(xml_format_input);
        inputSource.setCharacterStream(reader);

        try {
            DOMParser parser = new DOMParser();
            // do not resolve external entities or DTDs
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            parser.parse(inputSource);
            Document doc = parser.getDocument();

            Node retCodeNode = doc.getElementsByTagName("ReturnCode").item(0);
            String retCode = retCodeNode.getTextContent();
            parseRet.put("ReturnCode", retCode);

            Node messageNode = doc.getElementsByTagName("Message").item(0);
            String message = messageNode.getTextContent();
            parseRet.put("Message", message);

            Node tableNode = doc.getElementsByTagName("Table").item(0);

            if (tableNode != null) {
                // Row elements are counted across the whole document, not only under the Table.
                // Anything other than exactly one Row throws 5157, which the EvcpException catch
                // rethrows unchanged.
                NodeList rowList = doc.getElementsByTagName("Row");

                if (rowList.getLength() != 1) {
                    throw new EvcpException("5157");
                }

                Node rowNode = rowList.item(0);

                NodeList rowChildList = rowNode.getChildNodes();

                for (int n = 0; n < rowChildList.getLength(); n++) {
                    Node node = rowChildList.item(n);
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) node;
                        if (element.getNodeName().equals("Data")) {
                            if (element.getAttribute("id").equals("Copy Phase")) {
                                copy_phase = element.getTextContent();
                                // Double quotes are removed from the values. Progress also loses
                                // its % sign, so a quoted 45% becomes 45.
                                copy_phase = copy_phase.replace("\"", "");
                                parseRet.put("CopyPhase", copy_phase);
                            } else if (element.getAttribute("id").equals("Progress")) {
                                progress = element.getTextContent();
                                progress = progress.replace("\"", "");
                                progress = progress.replace("%", "");
                                parseRet.put("Progress", progress);
                            } else if (element.getAttribute("id").equals("Operation Date")) {
                                operation_date = element.getTextContent();
                                operation_date = operation_date.replace("\"", "");
                                parseRet.put("OperationDate", operation_date);
                            }
                        }
                    }
                }
            }
        } catch (EvcpException ee) {
            // This catch comes first so the 5157 thrown above keeps its code instead of falling
            // into the generic catch.
            cmdLog.warning(methodName, ee);
            throw ee;
        } catch (IOException ioe) {
            cmdLog.warning(methodName, ioe);
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        } finally {
            // print method end
            cmdLog.end(methodName, "parseRet=" + parseRet);
        }
        return parseRet;
    }

    /**
     * Follows the same flow as checkQuickOPCCopyProgress, but runs acec query -g <group> -progress
     * -date -xml and has no rOption variant. Failures throw 5157 or "5157,<Message>".
     */
    public HashMap<String, String> checkRECCopyProgress(
            EsfInformation esfInfo,
            String copy_group_name)
            throws EvcpException {

        // step log
        MethodName methodName = new MethodName(this.getClass(), "checkRECCopyProgress");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName);

        HashMap<String, String> copy_progress_result = new HashMap<String, String>();

        if (copy_group_name == null || copy_group_name.length() == 0) {

            cmdLog.end(methodName, "checkRECCopyProgress() failed. CGName cannot be null.");
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        }

        String ipAddr = esfInfo.getIpaddr();
        String account = esfInfo.getAccount();
        String password = esfInfo.getPassword();
        String protocol = esfInfo.getProtocol();
        int port = esfInfo.getPort();
        String remoteMethod = esfInfo.getMethod();
        String remoteCmdPath = esfInfo.getCommandPath();

        HashMap<String, Object> acec_query_result = new HashMap<String, Object>(3);

        if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {
            String[] ps_acopc_query_cmd = new String[7];
            ps_acopc_query_cmd[0] = "\""
                    + remoteCmdPath
                    + "\\"
                    + CCM_ACEC_CMD
                    + "\"";
            ps_acopc_query_cmd[1] = "query";
            ps_acopc_query_cmd[2] = "-g";
            ps_acopc_query_cmd[3] = copy_group_name;
            ps_acopc_query_cmd[4] = "-progress";
            ps_acopc_query_cmd[5] = "-date";
            ps_acopc_query_cmd[6] = "-xml";

            acec_query_result = invokeCmdByPS(ipAddr, account, password, protocol, port, ps_acopc_query_cmd);

        } else if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_SSH)) {

            String ssh_acec_query_cmd = "\""
                    + remoteCmdPath
                    + "/"
                    + CCM_ACEC_CMD
                    + "\" query -g "
                    + quoteSshArg(copy_group_name, esfInfo.getOS().equalsIgnoreCase(OS_WINDOWS))
                    + " -progress -date -xml";

            if (esfInfo.getOS().equalsIgnoreCase(OS_WINDOWS)) {
                acec_query_result = invokeCcmCmdBySSHForWin(ipAddr, account, password, port, ssh_acec_query_cmd);

            } else {
                acec_query_result = invokeCmdBySSH(ipAddr, account, password, port, ssh_acec_query_cmd);
            }
        } else {
            cmdLog.warning(methodName, "invalid method. powershell or ssh is required");
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        }

        String acec_query_error = (String) acec_query_result.get("stderr");

        String acec_query_out = (String) acec_query_result.get("stdout");

        if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {
            int acec_query_exit_code = (int) acec_query_result.get("exitcode");

            if ((acec_query_exit_code != 0
                    && acec_query_error.length() > 0)
                    || acec_query_out.length() == 0) {
                cmdLog.warning(methodName, "acec_query_exit_code=" + acec_query_exit_code + ", acec_query_error=" + acec_query_error);
                throw new EvcpException("5157");
            }
        } else if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_SSH)) {

            if (acec_query_error.length() > 0
                    || acec_query_out.length() == 0) {
                cmdLog.warning(methodName, "acec_query_error=" + acec_query_error);
                throw new EvcpException("5157");
            }
        } else {
            cmdLog.warning(methodName, "invalid method. powershell or ssh is required");
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        }

        copy_progress_result = parseCopyQueryXML(acec_query_out);

        String acec_query_return_code = (String) copy_progress_result.get("ReturnCode");

        if (!acec_query_return_code.equals("0")) {
            String acec_query_message = (String) copy_progress_result.get("Message");
            String strDetailError = "5157," + acec_query_message;
            cmdLog.warning(methodName, "checkRECCopyProgress() failed. strDetailError=" + strDetailError);
            EvcpException ee = new EvcpException(strDetailError);
            throw ee;
        }

        // log only
        cmdLog.end(methodName, "copy_progress_result=" + copy_progress_result);
        return copy_progress_result;
    }

    /**
     * <p>
     * check if REC script is exist.
     */
    public boolean isRECBackupScriptExist(EsfInformation esfInfo)
            throws EvcpException {

        // step log
        MethodName methodName = new MethodName(this.getClass(), "isRECBackupScriptExist");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // print method start
        cmdLog.start(methodName, "esfInfo=" + esfInfo);

        boolean isExist = false;

        // Every connection setting plus the REC script path is needed, with the same protocol rule
        // for powershell; any violation throws 5341.
        String ipAddr = esfInfo.getIpaddr();
        String account = esfInfo.getAccount();
        String password = esfInfo.getPassword();
        String protocol = esfInfo.getProtocol();
        int port = esfInfo.getPort();
        String remoteMethod = esfInfo.getMethod();
        String remoteCmdPath = esfInfo.getCommandPath();
        boolean isUseRmi = esfInfo.isUseRmi();
        String recScriptFile = esfInfo.getRecCommand();
        String os = esfInfo.getOS();

        // parameter check
        if (ipAddr == null
                || ipAddr.length() == 0
                || account == null
                || account.length() == 0
                || password == null
                || password.length() == 0
                || port == 0
                || remoteMethod == null
                || remoteMethod.length() == 0
                || remoteCmdPath == null
                || remoteCmdPath.length() == 0
                || recScriptFile == null
                || recScriptFile.length() == 0
                || isUseRmi == true) {

            cmdLog.end(methodName, "ESF information is invalid.");
            throw new EvcpException("5341");
        }

        if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {

            if (protocol == null
                    || protocol.length() == 0) {

                cmdLog.end(methodName, "protocol is required when use powershell.");
                throw new EvcpException("5341");

            } else if (!protocol.equalsIgnoreCase("http")
                    && !protocol.equalsIgnoreCase("https")) {

                cmdLog.end(methodName, "Invalid protocol. http or https is required.");
                throw new EvcpException("5341");
            }
        }

        HashMap<String, Object> test_path_recscript_result = new HashMap<String, Object>(3);

        if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_POWERSHELL)) {

            // The helper script receives the word test_path_recscript and the quoted script path
            // as its command words. Exit 0 with stdout True, in any letter case, means the file
            // exists.
            String[] ps_test_path_recscript_cmd = new String[2];
            ps_test_path_recscript_cmd[0] = "test_path_recscript";
            ps_test_path_recscript_cmd[1] = "\"" + recScriptFile + "\"";
            test_path_recscript_result = invokeCmdByPS(ipAddr, account, password, protocol, port, ps_test_path_recscript_cmd);

            int test_path_recscript_exit_code = (int) test_path_recscript_result.get("exitcode");

            String test_path_recscript_out = (String) test_path_recscript_result.get("stdout");

            if(test_path_recscript_exit_code == 0 && test_path_recscript_out.equalsIgnoreCase("True") ){
                /* return from the ps script, True and False are in strings
                True is not considered as literal by Java, so have to use equalsIgnoreCase here.
                */
                isExist = true;
            } else {
                isExist = false;
            }
        } else if (remoteMethod.equalsIgnoreCase(REMOTE_CMD_BY_SSH)) {

            // Built before the OS check but used only on the non-Windows branch; the Windows
            // branch builds its own commands in invokeFindFileBySSHForWin.
            String ssh_test_path_recscript_cmd = "test -f " + "\"" + recScriptFile + "\";echo $?";

            // OS_WINDOWS is the receiver, so a null OS takes the non-Windows branch.
            if (!OS_WINDOWS.equalsIgnoreCase(os)) {
                // non-Windows host: test the file with the shell

                test_path_recscript_result = invokeCmdBySSH(ipAddr, account, password, port, ssh_test_path_recscript_cmd);

                String test_path_recscript_out = (String) test_path_recscript_result.get("stdout");

                int test_path_recscript_exit_code = 0;

                if(test_path_recscript_result.get("exitcode") != null){
                    test_path_recscript_exit_code = (int) test_path_recscript_result.get("exitcode");
                }

                // A trimmed stdout of "0" means the file exists; "1" or anything else means it
                // does not.
                if(test_path_recscript_exit_code == 0
                        && test_path_recscript_out.equalsIgnoreCase("0") ){
                    isExist = true;
                } else {
                    isExist = false;
                }
            }else{
                isExist = invokeFindFileBySSHForWin(ipAddr, account, password, port, recScriptFile);
            }
        } else {
            cmdLog.warning(methodName, "invalid method. powershell or ssh is required");
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        }

        // print
        cmdLog.end(methodName, "isExist=" + isExist);
        return isExist;
    }
}
