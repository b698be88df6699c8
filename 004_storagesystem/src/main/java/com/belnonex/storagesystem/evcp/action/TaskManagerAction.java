/*
 * Wraps the task and event calls of an EsxAction, using the vim25 types, behind one shared
 * instance and turns a task MoID string into a managed object reference for each operation.
 * createTask creates a task, moves it to Running and returns its MoID, and later calls such as
 * updateTask, checkTaskCancel, postEvent, setTaskStateSuccess and setTaskStateError take that
 * MoID. Type ids for tasks, events and faults are built by prefixing the given name or code.
 * Public methods catch and log the exceptions of their ESX calls, so callers see failure only as a
 * null MoID or a false cancel flag, if at all. initTaskSetError passes a fault with code 5903 to
 * an EsxAction for each server in the server file.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.fileio.ServerFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.vmware.vim25.EventEx;
import com.vmware.vim25.ExtendedFault;
import com.vmware.vim25.InvalidEventFaultMsg;
import com.vmware.vim25.InvalidStateFaultMsg;
import com.vmware.vim25.KeyAnyValue;
import com.vmware.vim25.KeyValue;
import com.vmware.vim25.LocalizedMethodFault;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.OutOfBoundsFaultMsg;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.TaskInfo;
import com.vmware.vim25.TaskReasonUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

/**
 * This is the class that manages the task and the event.
 *
 */
public class TaskManagerAction {

    /**
     * Task type id is this prefix plus the task name, e.g. "X" gives
     * "com.belnonex.storagesystem.evcp.X". FAULT_TYPE_ID_PREFIX has no trailing dot, so the code is
     * appended directly, e.g. "5903" gives "com.belnonex.storagesystem.evcp.fault.msg5903".
     */
    private static final String TASK_TYPE_ID_PREFIX
        = "com.belnonex.storagesystem.evcp.";
    /**
     * Event type id is this prefix plus the event name; setTaskStateError's "eternus_cli_error"
     * gives "com.belnonex.storagesystem.evcp.event.eternus_cli_error".
     */
    private static final String EVENT_TYPE_ID_PREFIX
        = "com.belnonex.storagesystem.evcp.event.";
    private static final String FAULT_TYPE_ID_PREFIX
        = "com.belnonex.storagesystem.evcp.fault.msg";

    // シングルトン化
    private static TaskManagerAction instance = new TaskManagerAction();
    /**
     * Private constructor: the instance created when the class loads is the only one, and
     * getInstance returns it.
     */
    private TaskManagerAction() { }
    public static TaskManagerAction getInstance() { return instance; }

    /**
     * It creates a task and changes a state to Running.
     *
     * @param objmor ManagedObjectReference
     * @param accountName EMアカウント名
     * @param taskName タスク名
     * @param esx EsxAction
     * @return taskMoId MoID of created task(success:task moid, fail:null)
     */
    public String createTask(ManagedObjectReference objmor, String accountName,
            String taskName, EsxAction esx) {
        MethodName methodName = new MethodName(this.getClass(), "createTask");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // Stays null if task creation fails; if creation succeeds but the Running transition
        // throws, the key is already stored and is still returned.
        String taskMoId = null;
        try {
            // objmor.getValue() runs inside the try, so a null objmor ends in the generic catch
            // and a null result rather than an exception for the caller.
            String inParam = "resourceValue=" + objmor.getValue() + ", accountName="
                    + accountName + ", taskName=" + taskName;
            cmdLog.start(methodName, inParam);
            // 必要タスクリストを作成
            String taskTypeId = TASK_TYPE_ID_PREFIX + taskName;
            // The key of the returned TaskInfo is what the other methods accept as taskMoId and
            // resolve back with getTaskFromMoId.
            TaskInfo taskInfo = esx.createTask(objmor, accountName, taskTypeId);
            taskMoId = taskInfo.getKey();
            setTaskStateRunning(taskMoId, esx);
        } catch (InvalidStateFaultMsg isfm) {
            cmdLog.warning(methodName, isfm, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } catch (RuntimeFaultFaultMsg rffm) {
            cmdLog.warning(methodName, rffm, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } finally {
            cmdLog.end(methodName);
        }
        return taskMoId;
    }

    /**
     * It updates a task.
     *
     * @param taskMoId MoID of task
     * @param progress Integer
     * @param esx EsxAction
     */
    public void updateTask(String taskMoId, Integer progress, EsxAction esx) {
        MethodName methodName = new MethodName(this.getClass(), "updateTask");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        // progress.toString() runs before the try, so a null progress throws NullPointerException
        // to the caller instead of being logged like the other failures.
        String inParam = "taskMoId=" + taskMoId + ", progress=" + progress.toString();
        cmdLog.start(methodName, inParam);

        try {
            // The MoID is resolved to a reference on each call; a failing lookup lands in the
            // generic catch.
            esx.updateTask(getTaskFromMoId(taskMoId, esx), progress);
        } catch (InvalidStateFaultMsg isfm) {
            cmdLog.warning(methodName, isfm, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } catch (OutOfBoundsFaultMsg oobfm) {
            cmdLog.warning(methodName, oobfm, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } catch (RuntimeFaultFaultMsg rffm) {
            cmdLog.warning(methodName, rffm, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * It changes a task state to Running.
     *
     * @param taskMoId MoID of task
     * @param esx EsxAction
     * @throws InvalidStateFaultMsg It was generated when a state was illegal.
     * @throws RuntimeFaultFaultMsg It was generated when the receiving of response failed.
     */
    private void setTaskStateRunning(String taskMoId, EsxAction esx) throws Exception {
        MethodName methodName = new MethodName(this.getClass(), "setTaskStateRunning");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "taskMoId=" + taskMoId;
        cmdLog.start(methodName, inParam);

        // The catch blocks only rethrow, so every failure reaches createTask, which logs it; the
        // finally still records the end of this method first.
        try {
            esx.setTaskStateRunning(getTaskFromMoId(taskMoId, esx));
        } catch (InvalidStateFaultMsg isfm) {
            throw isfm;
        } catch (RuntimeFaultFaultMsg rffm) {
            throw rffm;
        } catch (Exception e) {
            throw e;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * It changes a task state to Success.
     *
     * @param taskMoId ManagedObjectReferenceValue of task
     * @param esx EsxAction
     */
    public void setTaskStateSuccess(String taskMoId, EsxAction esx) {
        MethodName methodName = new MethodName(this.getClass(), "setTaskStateSuccess");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "taskMoId=" + taskMoId;
        cmdLog.start(methodName, inParam);

        try {
            // Failures are logged and swallowed, so the caller cannot tell whether the task
            // reached Success.
            esx.setTaskStateSuccess(getTaskFromMoId(taskMoId, esx));
        } catch (InvalidStateFaultMsg isfm) {
            cmdLog.warning(methodName, isfm, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } catch (RuntimeFaultFaultMsg rffm) {
            cmdLog.warning(methodName, rffm, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * It changes a task state to Error.
     *
     * @param taskMoId ManagedObjectReferenceValue of task
     * @param msgId Message ID
     * @param esx EsxAction
     */
    public void setTaskStateError(String taskMoId, String msgId, EsxAction esx) {
        MethodName methodName = new MethodName(this.getClass(), "setTaskStateError");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "taskMoId=" + taskMoId + ", msgId=" + msgId;
        cmdLog.start(methodName, inParam);

        try {
            LocalizedMethodFault fault = new LocalizedMethodFault();
            ExtendedFault extendedFault = new ExtendedFault();
            // Resolved before msgId is parsed because both the optional event post and the final
            // state change use it.
            ManagedObjectReference taskMor = getTaskFromMoId(taskMoId, esx);

            // eternus-cliのエラーコード時は、エラーコードもイベントログに出力
            if (msgId.contains(",")) {
                String msgCode = msgId.substring(0,msgId.indexOf(","));
                String msgStr = msgId.substring(msgId.indexOf(",") + 1);
                // Only codes 5598 and 5599 also post an event; other coded messages still get
                // their text into the fault data below.
                if (msgCode.equals("5598") || msgCode.equals("5599")) {
                    // eternus-cliのエラーコード時、イベントログに出力
                    TaskInfo taskInfo = esx.getInfoOfTask(taskMor);
                    // The cast expects the task reason to be a TaskReasonUser; any other type
                    // throws ClassCastException, which the generic catch logs, and the task is
                    // then not set to Error.
                    TaskReasonUser taskReasonUser = (TaskReasonUser)taskInfo.getReason();
                    // Built as "key:value" because createKeyAnyValueList splits each entry at its
                    // first colon, so "cliErrCode:E0001 busy" becomes key "cliErrCode" and value
                    // "E0001 busy".
                    String[] errCodeArray = {"cliErrCode" + ":" + msgStr};
                    postEventForChangeableMessage(taskMoId, taskReasonUser.getUserName(),
                            "eternus_cli_error", errCodeArray, esx);
                }
                // LocalizedMessageのmessageにmsgStrをセット
                KeyValue cliKeyValue = new KeyValue();
                cliKeyValue.setKey("message");
                cliKeyValue.setValue(msgStr);
                extendedFault.getData().add(cliKeyValue);
                // The fault type id uses only the code part, so "5598,text" gives an id ending in
                // "msg5598", while the text travels separately under the "message" key.
                extendedFault.setFaultTypeId(FAULT_TYPE_ID_PREFIX + msgCode);
            } else {
                extendedFault.setFaultTypeId(FAULT_TYPE_ID_PREFIX + msgId);
            }
            fault.setFault(extendedFault);

            // The state change comes last, so an exception from the lookup, getInfoOfTask or the
            // cast skips it; failures inside postEventForChangeableMessage do not, because that
            // method swallows them.
            esx.setTaskStateError(taskMor, fault);
        } catch (InvalidStateFaultMsg isfm) {
            cmdLog.warning(methodName, isfm, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } catch (RuntimeFaultFaultMsg rffm) {
            cmdLog.warning(methodName, rffm, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * It gets ManagedObjectReference of Task.
     *
     * @param taskMoId MoID of task
     * @param esx EsxAction
     * @return task Task
     * @throws Exception
     */
    private ManagedObjectReference getTaskFromMoId(String taskMoId, EsxAction esx)
            throws Exception {
        MethodName methodName = new MethodName(this.getClass(), "getTaskFromMoId");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "taskMoId=" + taskMoId;
        cmdLog.start(methodName, inParam);

        ManagedObjectReference taskMor = null;
        try {
            // The result is not checked for null here; checkTaskCancel is the only caller that
            // tests it. Exceptions are logged here and rethrown, so callers log them a second
            // time.
            taskMor = esx.getMorOfTask(taskMoId);
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[] {});
            throw e;
        } finally {
            cmdLog.end(methodName);
        }
        return taskMor;
    }

    /**
     * It posts an event.
     * @param taskMoId MoID of task
     * @param accountName EMアカウント名
     * @param eventName イベント名
     * @param esx EsxAction
     */
    public void postEvent(String taskMoId, String accountName, String eventName,
            EsxAction esx) {
        MethodName methodName = new MethodName(this.getClass(), "postEvent");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "taskMoId=" + taskMoId + ", accountName="
                + accountName + ", eventName=" + eventName;
        cmdLog.start(methodName, inParam);

        try {
            // イベント発行するタスクを取得
            TaskInfo taskInfo = esx.getInfoOfTask(getTaskFromMoId(taskMoId, esx));
            // イベントの発行
            EventEx event = new EventEx();
            event.setUserName(accountName);
            event.setEventTypeId(EVENT_TYPE_ID_PREFIX + eventName);
            // The created time is the current time converted to an XML calendar;
            // DatatypeFactory.newInstance is called for every event, and its
            // DatatypeConfigurationException is logged like the other failures.
            Date date = new Date();
            GregorianCalendar gc  = new GregorianCalendar();
            gc.setTime(date);
            DatatypeFactory factory = DatatypeFactory.newInstance();
            event.setCreatedTime(factory.newXMLGregorianCalendar(gc));
            esx.postEvent(event, taskInfo);
        } catch (InvalidEventFaultMsg iefm) {
            cmdLog.warning(methodName, iefm, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } catch (RuntimeFaultFaultMsg rffm) {
            cmdLog.warning(methodName, rffm, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } catch (DatatypeConfigurationException dce) {
            cmdLog.warning(methodName, dce, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * It posts an event.
     * @param taskMoId MoID of task
     * @param accountName EMアカウント名
     * @param eventName イベント名
     * @param strArray eventに設定する文字列の配列
     * @param esx EsxAction
     */
    public void postEventForChangeableMessage(String taskMoId, String accountName,
            String eventName, String[] strArray, EsxAction esx) {
        MethodName methodName = new MethodName(this.getClass(), "postEventForChangeableMessage");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "taskMoId=" + taskMoId + ", accountName="
                + accountName + ", eventName=" + eventName;
        cmdLog.start(methodName, inParam, strArray);

        try {
            // イベント発行するタスクを取得
            TaskInfo taskInfo = esx.getInfoOfTask(getTaskFromMoId(taskMoId, esx));
            // イベントの発行
            EventEx event = new EventEx();
            event.setUserName(accountName);
            event.setEventTypeId(EVENT_TYPE_ID_PREFIX + eventName);
            // Arguments come from strArray entries of the form "key:value"; an entry without a
            // colon leaves the argument list empty, but the event is still posted.
            event.getArguments().addAll(createKeyAnyValueList(strArray));
            Date date = new Date();
            GregorianCalendar gc  = new GregorianCalendar();
            gc.setTime(date);
            DatatypeFactory factory = DatatypeFactory.newInstance();
            event.setCreatedTime(factory.newXMLGregorianCalendar(gc));
            esx.postEvent(event, taskInfo);
        } catch (InvalidEventFaultMsg iefm) {
            cmdLog.warning(methodName, iefm, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } catch (RuntimeFaultFaultMsg rffm) {
            cmdLog.warning(methodName, rffm, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } catch (DatatypeConfigurationException dce) {
            cmdLog.warning(methodName, dce, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[] {});
            // Eventでの通知は行わず、次の処理へ
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * イベントに設定するKeyAnyValueのリストを作成する.
     * @param strArray String
     * @return keyAnyValueList List<KeyAnyValue>
     */
    private List<KeyAnyValue> createKeyAnyValueList(String[] strArray) {
        MethodName methodName = new MethodName(this.getClass(), "createKeyAnyValueList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        // Concatenating the array logs its type and identity hash, not its entries.
        String inParam = "strArray=" + strArray;
        cmdLog.start(methodName, inParam);
        List<KeyAnyValue> keyAnyValueList = new ArrayList<KeyAnyValue>();
        // Entries pass through a HashMap, so a repeated key keeps its last value and the output
        // order need not match the input order.
        Map<String, String> map = new HashMap<String, String>();

        try {
            for (int i = 0; i < strArray.length; i++) {
                // Split at the first colon: "a:b:c" gives key "a" and value "b:c". With no colon,
                // indexOf returns -1 and substring throws, and the catch returns the list still
                // empty, also dropping the entries parsed before it.
                int index = strArray[i].indexOf(":");
                String key = strArray[i].substring(0, index);
                String value = strArray[i].substring(index + 1);
                map.put(key, value);
            }
            // 一時Mapから抜き出し、KeyAnyValue作成
            for (Map.Entry<String, String> entry : map.entrySet()) {
                KeyAnyValue keyAnyValue = new KeyAnyValue();
                keyAnyValue.setKey(entry.getKey());
                keyAnyValue.setValue(entry.getValue());
                keyAnyValueList.add(keyAnyValue);
            }
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[] {});
        } finally {
            cmdLog.end(methodName);
        }
        return keyAnyValueList;
    }

    /**
     * Check if the task has been canceled
     * @param taskMoId MoID of task
     * @return isCancel
     */
    public boolean checkTaskCancel(String taskMoId, EsxAction esx) {
        MethodName methodName = new MethodName(this.getClass(), "checkTaskCancel");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "taskMoId=" + taskMoId;
        cmdLog.start(methodName, inParam);
        boolean isCancel = false;
        ManagedObjectReference taskMOR = null;
        try {
            taskMOR = getTaskFromMoId(taskMoId, esx);
            // A task that resolves to null is reported as canceled; the finally block still logs
            // the end before this return.
            if (taskMOR == null) {
                return true;
            }
            isCancel = esx.getTaskCancel(taskMOR);
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[] {});
        } finally {
            cmdLog.end(methodName);
        }
        return isCancel;
    }

    /**
     * 全ESXiのタスクにエラーを設定する
     */
    public void initTaskSetError() {
        MethodName methodName = new MethodName(
                this.getClass(), "initTaskSetError");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        cmdLog.start(methodName);
        try {

            List<ServerInformation> serverList = null;
            // A failure reading the file, or a null list, lands in the outer catch and no server
            // is processed.
            serverList = ServerFile.readServerFile();

            // One fault object, with a type id ending in "msg5903", is built once and passed to
            // the EsxAction of every listed server.
            LocalizedMethodFault fault = new LocalizedMethodFault();
            ExtendedFault extendedFault = new ExtendedFault();
            extendedFault.setFaultTypeId(FAULT_TYPE_ID_PREFIX + "5903");
            fault.setFault(extendedFault);

            for (ServerInformation server : serverList) {
                // Per-server try: if building the EsxAction or its call fails, the error is logged
                // with that ServerInformation and the loop moves on to the next server.
                try {
                    EsxAction esx = new EsxAction(server.getIpAddress());
                    esx.initTaskSetError(fault);
                } catch (EvcpException ee) {
                    cmdLog.warning(methodName, ee, new Object[] { server });
                } catch (Exception e) {
                    cmdLog.warning(methodName, e, new Object[] { server });
                }
            }
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[] {});
        } finally {
            cmdLog.end(methodName);
        }
    }

}
