/*
 * Starts a VM restore copy on the storage device by sending CLI commands through a Micc session,
 * then polls that copy until it ends. execVmCopyCli builds the start command from RestoreParams
 * and two parameter-file settings, and resends it while the device reports busy.
 * checkVmCopyProgressCli polls with the same source VM UUID and destination volume number, writes
 * progress into the task and sends a cancel command when the task reads as cancelled. Both read a
 * hex status from the first reply line and turn every failure into an EvcpException message code.
 * Both pause between rounds through restoreProgressInterval.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.cli.ExecVmCopyErrorData;
import com.belnonex.storagesystem.evcp.cli.ExecVmCopyErrorParser;
import com.belnonex.storagesystem.evcp.cli.VmCopyProgressData;
import com.belnonex.storagesystem.evcp.cli.VmCopyProgressParser;
import com.belnonex.storagesystem.evcp.data.RestoreLockObject;
import com.belnonex.storagesystem.evcp.data.RestoreParams;
import com.belnonex.storagesystem.evcp.data.file.ParameterInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.fileio.ParameterFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;
import com.belnonex.storagesystem.ssh.IllegalFormatException;
import com.belnonex.storagesystem.util.Base64Code;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Command Line Interface Action Class For VM Copy
 * 
 *
 */
public class CliCopyAction {
    
    /** CLI String For VM Restore */
    private static String EXEC_VM_RESTORE_CLI = "cli nas-exec -cmd nas_vcp_restore -force -option ";
    
    /** CLI String For Check Copy Progress */
    private static String CHECK_VM_RESTORE_PROGRESS_CLI = "cli nas-exec -all -cmd nas_vcp_progress -force -option ";
    
    /** CLI String For Cancel VM Restore */
    private static String CANCEL_VM_RESTORE_CLI = "cli nas-exec -all -cmd nas_vcp_cancel -force -option ";
    
    /** Sleep Time At Checking Restore Progress */
    private static long SLEEP_TIME_VM_RESTORE = 60000;
    
    /** Sleep Time At Checking SIR Progress */
    private static long SLEEP_TIME_SIR = 30000;
    
    /** CliCopyAction */
    private static CliCopyAction instance = new CliCopyAction();
    
    /**
     * Get CliCopyAction instance
     * 
     * @return CliCopyAction
     */
    public static CliCopyAction getInstance(){
        // One shared instance. It has no instance fields, and each method creates its own
        // MiccAction and local state, so calls do not share data.
        return instance;
    }
    
    /**
     * Execute CLI For VM Copy
     * 
     * @param params RestoreParams
     * @param micc Micc Interface
     * @throws EvcpException Error Occurred At Execute CLI For VM Copy
     */
    public void execVmCopyCli(RestoreParams params, Micc micc) throws EvcpException {
        // Sends the start command and returns once the device answers with status 0. It does not
        // wait for the copy itself to end.
        MethodName methodName = new MethodName(this.getClass(), "execVmCopyCli");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        
        int srcSdvNo = params.getSrcSdvNo();
        String srcShare = params.getSrcShare();
        String srcVm = params.getSrcVm();
        String srcVmUuid = params.getSrcVmUuid();
        String srcVmdk = params.getSrcVmdk();
        int destVolNo = params.getDestVolNo();
        String destShare = params.getDestShare();
        String destVm = params.getDestVm();

        String inParam = "srcSdvNo=" + srcSdvNo +
                         ", srcShare=" + srcShare +
                         ", srcVm=" + srcVm +
                         ", srcVmUuid=" + srcVmUuid +
                         ", srcVmdk=" + srcVmdk +
                         ", destVolNo=" + destVolNo +
                         ", destShare=" + destShare +
                         ", destVm=" + destVm;
        cmdLog.info(methodName, inParam);
        
        MiccAction miccAction = new MiccAction();

        // Every failure leaves as EvcpException. An IllegalFormatException from reading the reply
        // gives 5555, and an ETLException from the CLI call gives 5550. An EvcpException raised
        // inside passes through unchanged. Anything else, including the IllegalStateException from
        // an interrupted wait, becomes the internal-error code.
        try {
            int nasRestoreRedundancy;
            String nasRestoreCopyPerformance;
            
            try {
                // The parameter file is read on every call, so changed settings apply to the next
                // restore. If the redundancy value is not an integer, or the read fails, the call
                // ends with the internal-error code before any command is sent.
                ParameterInformation paramInfo = ParameterFile.readParameterFile();
                nasRestoreRedundancy = Integer.valueOf(paramInfo.getNasRestoreRedundancy());
                nasRestoreCopyPerformance = paramInfo.getNasRestoreCopyPerformance();
            } catch (NumberFormatException nfe) {
                cmdLog.warning(methodName, nfe);
                throw new EvcpException(nfe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            } catch (Exception e) {
                cmdLog.warning(methodName, e);
                throw new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            }
            
            // Share, VM and disk names are Base64-encoded; that alphabet has no spaces or quotes.
            // The disk number, UUID and volume number go in as they are. The whole option list
            // sits inside one pair of double quotes, for example "--src-sdv-no 3 ... --dest-vol-no
            // 7 ... --proc-limit 2 --performance <value>".
            String cliStr = EXEC_VM_RESTORE_CLI;
            cliStr += "\"--src-sdv-no " + srcSdvNo + " --src-share " + encodeBase64(srcShare) + " --src-vm " + encodeBase64(srcVm) +
                      " --src-vm-uuid " + srcVmUuid;
            // The disk option is left out when no disk is given. The same null-or-not choice later
            // sets the polling interval.
            if (params.getSrcVmdk() != null){
                cliStr += " --src-vmdk " + encodeBase64(srcVmdk);
            }
            cliStr += " --dest-vol-no " + destVolNo + " --dest-share " + encodeBase64(destShare) + " --dest-vm " + encodeBase64(destVm);
            cliStr += " --proc-limit " + nasRestoreRedundancy + " --performance " + nasRestoreCopyPerformance + "\"";
            
            // Each round sends the identical command. The loop exits only on a status 0 reply or
            // through an exception.
            while (true) {
                CLIData cliData = miccAction.executeCLI(micc, cliStr);
                // The first reply line holds the status as a hex number. 0 is success, 3 carries
                // an error block to parse, and 2 carries an error code on the second line. Any
                // other value is treated as a CLI internal error.
                int statusCode = ((LineData) cliData.getData().get(0)).nextHexInt();
                if (statusCode == 0) {
                    // Success
                    break;
                } else if (statusCode == 3) {
                    // Fujitsu Defined Error
                    ExecVmCopyErrorParser parser = new ExecVmCopyErrorParser();
                    // The parsed code picks the message code. 240, 242, 243 and 244 map to 5551,
                    // 5552, 5553 and 5554 in that order; any other code gives the internal-error
                    // code. The device's message is logged in every case.
                    ExecVmCopyErrorData copyErrorData  = parser.parse(cliData);

                    if (copyErrorData.getCode() == 240) {
                        String logMsg = copyErrorData.getMessage();
                        cmdLog.warning(methodName, logMsg);
                        throw new EvcpException(5551);
                    } else if (copyErrorData.getCode() == 242) {
                        String logMsg = copyErrorData.getMessage();
                        cmdLog.warning(methodName, logMsg);
                        throw new EvcpException(5552);
                    } else if (copyErrorData.getCode() == 243) {
                        String logMsg = copyErrorData.getMessage();
                        cmdLog.warning(methodName, logMsg);
                        throw new EvcpException(5553);
                    } else if (copyErrorData.getCode() == 244) {
                        String logMsg = copyErrorData.getMessage();
                        cmdLog.warning(methodName, logMsg);
                        throw new EvcpException(5554);
                    } else {
                        String logMsg = copyErrorData.getMessage();
                        cmdLog.warning(methodName, logMsg);
                        throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                    }
                } else if (statusCode == 2) {
                    // Fujitsu Defined Error
                    int errorCode = ((LineData) cliData.getData().get(1)).nextHexInt();
                    // Only error code 96 is treated as busy. For that code the method waits 60
                    // seconds and the same command is resent, as often as 96 comes back. Any other
                    // code ends the call with 5550.
                    if (errorCode != 96) {
                        // Execution Error
                        String logMsg = "cli nas-exec is exec error.";
                        cmdLog.warning(methodName, logMsg);
                        throw new EvcpException(5550);
                    }
                    // Execution Busy
                    String logMsg = "cli nas-exec is busy.";
                    cmdLog.warning(methodName, logMsg);
                    // retry after a minute
                    restoreProgressInterval(null);
                } else {
                    // CLI Internal Error
                    String logMsg = "cli nas-exec is internal error.";
                    cmdLog.warning(methodName, logMsg);
                    throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                }
            }
        } catch(IllegalFormatException ife) {
            cmdLog.warning(methodName, ife);
            throw new EvcpException(ife, 5555);
        } catch(ETLException etle) {
            cmdLog.warning(methodName, etle);
            throw new EvcpException(etle, 5550);
        } catch (EvcpException ee) {
            // Rethrown unchanged, so the specific codes chosen above are not replaced by the
            // generic mapping that follows.
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            throw new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        } finally {
            cmdLog.end(methodName);
        }

    }

    /**
     * Check VM Copy Progress Using CLI
     * 
     * @param params RestoreParams
     * @param micc Micc Interface
     * @param taskMoId Managed Object reference ID
     * @param progressOnce Restore Progress Rate Once(Unit:%, Decimal Point: None)
     * @param currentProgress Current Restore Progress Rate Once(Unit:%, Decimal Point: None)
     * @param storage Storage Information
     * @param lockValue Restore Lock Value
     * @param esx EsxAction
     * @return Restore Process Rate
     * @throws EvcpException Error Occurred At Check
     */
    public int checkVmCopyProgressCli(RestoreParams params, Micc micc, String taskMoId,
                                      int progressOnce, int currentProgress, StorageInformation storage,
                                      String lockValue, EsxAction esx) throws EvcpException {
        // Polls until the device reports the copy finished. It returns the share last computed
        // from a status 16 reply, which is 0 if the copy finishes before any such reply arrives.
        MethodName methodName = new MethodName(this.getClass(), "checkVmCopyProgressCli");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        String srcVmUuid = params.getSrcVmUuid();
        int destVolNo = params.getDestVolNo();
        String srcVmdk = params.getSrcVmdk();
        
        String inParam = "srcVmUuid=" + srcVmUuid +
                         ", destVolNo=" + destVolNo +
                         ", srcVmdk=" + srcVmdk +
                         ", taskMoid=" + taskMoId +
                         ", progressOnce=" + progressOnce +
                         ", currentProgress=" + currentProgress +
                         ", lockValue=" + lockValue;
        cmdLog.info(methodName, inParam);
        
        MiccAction miccAction = new MiccAction();
        int progress = 0;
        boolean isCancel = false;
        boolean createNewMiccInstance = false;
        // originalMicc marks the caller's session. Only sessions opened inside this method are
        // closed, both on reconnect and in the finally block.
        Micc originalMicc = micc;
        // Counts consecutive failed rounds. It is reset as soon as any reply arrives.
        int errorCount = 0;
        
        try {
            String cliStr = CHECK_VM_RESTORE_PROGRESS_CLI;
            cliStr += "\"--src-vm-uuid " + srcVmUuid + " --dest-vol-no " + destVolNo + "\"";
            
            while (true) {
                CLIData cliData = null;
                // Each failure is followed by a 60-second wait. So 30 failures in a row mean
                // roughly 30 minutes without a reply before the method gives up with 5550.
                if (errorCount >= 30) {
                    String logMsg = "Restoration from ETLException did the time-out.";
                    cmdLog.warning(methodName, logMsg);
                    throw new EvcpException(5550);
                }

                try {
                    // After a failure a new Micc is built, and a session made here before it is
                    // closed; the caller's session is left to the caller. The flag is cleared only
                    // once that succeeds, so a failed reconnect is tried again in the next round.
                    if (createNewMiccInstance) {
                        if (micc != null && micc != originalMicc) {
                            micc.getDevice().endSSH();
                        }
                        micc = miccAction.createMiccInstance(storage);
                        createNewMiccInstance = false;
                    }
                    
                    // Cancellation is checked every round. In each round where the task reads as
                    // cancelled, the cancel command is sent and the lock entry removed. The
                    // progress query still runs in that same round, and the loop keeps going until
                    // a device status ends it.
                    isCancel = TaskManagerAction.getInstance().checkTaskCancel(taskMoId, esx);
                    if (isCancel) {
                        String cancelCliStr = CANCEL_VM_RESTORE_CLI;
                        cancelCliStr += "\"--src-vm-uuid " + srcVmUuid + " --dest-vol-no " + destVolNo + "\"";
                        miccAction.executeCLI(micc, cancelCliStr);
                        
                        // Remove Information of the LockObject
                        RestoreLockObject.getInstance().remove(lockValue);
                    }
                        
                    cliData = miccAction.executeCLI(micc, cliStr);
                } catch (ETLException etle) {
                    String logMsg = "ETLException occurred, messageCode=[" + etle.getMessageCode() + "]";
                    cmdLog.warning(methodName, logMsg);
                    createNewMiccInstance = true;
                    restoreProgressInterval(null);
                    errorCount++;
                    continue;
                } catch (EvcpException ee) {
                    String logMsg = "EvcpException occurred, messageCode=[" + ee.getMessageCode() + "]";
                    cmdLog.warning(methodName, logMsg);
                    createNewMiccInstance = true;
                    restoreProgressInterval(null);
                    errorCount++;
                    continue;
                }
                
                errorCount = 0;
                // Status 3 carries a progress block, and 2 carries an error code on the second
                // line. Anything else ends the poll with the internal-error code.
                int statusCode = ((LineData) cliData.getData().get(0)).nextHexInt();
                if (statusCode == 3) {
                    // Fujitsu Defined Error
                    VmCopyProgressParser parser = new VmCopyProgressParser();
                    VmCopyProgressData copyProgressData = parser.parse(cliData);
                    
                    // Progress status 0 ends the poll successfully, and only 16 keeps it going. 1
                    // to 4, 240 and 241 each end it with their own message code. 255 and any
                    // unknown value give the internal-error code.
                    if (copyProgressData.getStatus() == 0) {
                        String str = "VM Name: " + decodeBase64(copyProgressData.getName()) + ", Remain size: " + copyProgressData.getRemain();
                        cmdLog.info(methodName, str);
                        return progress;
                        
                    } else if (copyProgressData.getStatus() == 1) {
                        String logMsg = "Error occurred after copy.";
                        cmdLog.warning(methodName, logMsg);
                        throw new EvcpException(5559);
                        
                    } else if (copyProgressData.getStatus() == 2) {
                        String logMsg = "Capacity is insufficient.";
                        cmdLog.warning(methodName, logMsg);
                        throw new EvcpException(5556);
                        
                    } else if (copyProgressData.getStatus() == 3) {
                        String logMsg = "The I/O error occurred.";
                        cmdLog.warning(methodName, logMsg);
                        throw new EvcpException(5557);
                        
                    } else if (copyProgressData.getStatus() == 4) {
                        String logMsg = "Restore was canceled.";
                        cmdLog.warning(methodName, logMsg);
                        throw new EvcpException(5213);
                        
                    } else if (copyProgressData.getStatus() == 16) {
                        // progressOnce is this copy's share of the whole task, and the device
                        // reports percent. With progressOnce 40 and 57 reported, 40 × 0.57 = 22.8,
                        // which truncates to 22. With currentProgress 30, the task then shows 52.
                        progress = (int)(progressOnce * (copyProgressData.getProgress() / 100.0));
                        TaskManagerAction.getInstance().updateTask(taskMoId, progress + currentProgress, esx);
                        
                        String str = "";
                        if (isCancel){
                            str = "VM Restore was canceled.";
                        }else {
                            str = "VM Name: " + decodeBase64(copyProgressData.getName()) + ", Remain size: " + copyProgressData.getRemain();
                        }
                        cmdLog.info(methodName, str);
                        // The polling pace follows the request: a named disk gives 30-second
                        // rounds, and a null disk gives 60-second rounds. Retry and busy waits
                        // always pass null.
                        restoreProgressInterval(srcVmdk);
                    } else if (copyProgressData.getStatus() == 240) {
                        String logMsg = "CLI parameter error.";
                        cmdLog.warning(methodName, logMsg);
                        throw new EvcpException(5551);
                    } else if (copyProgressData.getStatus() == 241) {
                        String logMsg = "Copy process not found.";
                        cmdLog.warning(methodName, logMsg);
                        throw new EvcpException(5558);
                    } else if (copyProgressData.getStatus() == 255) {
                        String logMsg = "nas_vcp_progress is internal error.";
                        cmdLog.warning(methodName, logMsg);
                        throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                     } else {
                         String logMsg = "nas_vcp_progress is internal error.";
                         cmdLog.warning(methodName, logMsg);
                         throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                    }
                } else if (statusCode == 2) {
                    // Fujitsu Defined Error
                    int errorCode = ((LineData) cliData.getData().get(1)).nextHexInt();
                    if (errorCode != 96) {
                        // Execution Error
                        String logMsg = "cli nas-exec is exec error.";
                        cmdLog.warning(methodName, logMsg);
                        throw new EvcpException(5550);
                    }
                    // Execution Busy
                    String logMsg = "cli nas-exec is busy.";
                    cmdLog.warning(methodName, logMsg);
                    // retry after a minute
                    restoreProgressInterval(null);
                } else {
                    // CLI Internal Error
                    String logMsg = "cli nas-exec is internal error.";
                    cmdLog.warning(methodName, logMsg);
                    throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                }
            }
        } catch (IllegalFormatException ife) {
            cmdLog.warning(methodName, ife);
            throw new EvcpException(ife, 5555);
        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            throw new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        } finally {
            // Closes only a session created here, including when the method ends by exception. A
            // failure while closing is caught and logged, so the method's result or original
            // exception still stands.
            if (micc != null && micc != originalMicc) {
                try {
                    micc.getDevice().endSSH();
                } catch (Exception e) {
                    cmdLog.warning(methodName, e);
                }
            }
            cmdLog.end(methodName);
        }
    }
    
    /**
     * Waiting Time Until Checking Next Process Progress
     * 
     * @param srcVmdk Source of VirtualDisk
     */
    private void restoreProgressInterval(String srcVmdk){
        // Blocks the calling thread. It is the only pause in both callers' loops.
        MethodName methodName = new MethodName(this.getClass(), "progressInterval");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        
        long sleepTime = 0;
        // A null disk selects SLEEP_TIME_VM_RESTORE (60000 ms), and a given disk selects
        // SLEEP_TIME_SIR (30000 ms).
        if (srcVmdk == null){
            sleepTime = SLEEP_TIME_VM_RESTORE;
        }else{
            sleepTime = SLEEP_TIME_SIR;
        }
        
        try{
            // An interrupt is logged, the interrupt flag is restored and the calling loop is
            // ended with an unchecked exception.
            Thread.sleep(sleepTime);
        }catch(InterruptedException ie){
            cmdLog.warning(methodName, ie);
            Thread.currentThread().interrupt();
            // Both callers catch this as a plain Exception and report the internal-error code.
            throw new IllegalStateException(ie);
        }
    }
    
    /**
     * Encode Common Method
     * 
     * @param str string data
     * @return String encodedStr encoded string
     */
    private String encodeBase64(String str){
        // Encodes names placed inside the quoted CLI option list.
        String encodedStr = Base64Code.encode(str);
        return encodedStr;
    }
    
    /**
     * Decode Common Method
     * 
     * @param str encoded string data
     * @return String decodeStr decoded string
     */
    private String decodeBase64(String str){
        // Reverses encodeBase64 for VM names read from progress replies; the result is used only
        // in log lines.
        String decodeStr = Base64Code.decode(str);
        return decodeStr;
    }
}
