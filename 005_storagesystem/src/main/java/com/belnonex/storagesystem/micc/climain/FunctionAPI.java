package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.SimpleView.Mode;
import com.belnonex.storagesystem.micc.func.Lock;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

import java.util.Map;

/**
 * This class is a super class of each API class
 *
 */
public abstract class FunctionAPI {

    /**
     * Printed only after execAPI(Micc) returns normally and only when the output option was given.
     */
    public static final String NORMAL_END_MESSAGE = "STXS0000 INFO Execution of command finished successfully.";

    private Parameters _parameters;

    private Map<String, ParameterCom> _paramComMap;

    private Micc _micc;

    public FunctionAPI(CommandLine commandLine, Micc micc) {
        _parameters = commandLine.getParameters();
        _paramComMap = commandLine.getParameterMap();
        _micc = micc;
    }

    /**
     * The action name must match exactly and the action object matches ignoring case.
     * ACTION_OBJ_NULL ("") matches only a command whose object is empty.
     */
    protected boolean isAction(String actionName, String actionObject) {
        String commandActionName = _parameters.getActionNameWithoutHyphen();
        String commandActionObject = _parameters.getActionObject();

        if (commandActionName.equals(actionName) &&
                commandActionObject.equalsIgnoreCase(actionObject)) {
            return true;
        }
        return false;
    }

    protected Mode getViewMode() {
        if (_parameters.isCSVFormat()) {
            return Mode.CSV;
        } else {
            return Mode.TABLE;
        }
    }

    public boolean isResult() {
        return _parameters.isResult();
    }

    /**
     * Return the ParameterCom instance.
     *
     * @param paramName Parameter name
     * @return ParameterCom instance
     */
    public ParameterCom getParameter(String paramName) {
        return _paramComMap.get(paramName);
    }

    public String getBoxId() {
        return _parameters.getBoxId();
    }

    /**
     * printEndMessage runs only if execAPI(Micc) returns. An ETLException skips the end message.
     */
    public void execAPI() throws ETLException {
        execAPI(_micc);
        printEndMessage();
    }

    public abstract void execAPI(Micc micc) throws ETLException;

    /**
     * Holds the lock taken by lock(). Null means no lock is held, which isLock reports and unlock
     * checks.
     */
    private Lock lock = null;

    /**
     * Lock the configuration information by LockFunction.
     *
     * Must lock function call with try-finally block.
     *
     * @throws ETLException
     */
    public void lock() throws ETLException {
        Lock function = _micc.getLockFunction();
        function.lock();
        lock = function;
    }

    /**
     * Unlock the configuration information by LockFunction.
     *
     * Must unlock function call with try-finally block.
     *
     * @throws ETLException
     */
    public void unlock() throws ETLException {
        // Without a held lock, unlock does nothing. Clearing the field makes a second call a
        // no-op.
        if (lock != null) {
            lock.unlock();
            lock = null;
        }
    }

    public boolean isLock() {
        if(lock == null){
            return false;
        }
        return true;
    }

    /**
     * Check two parameter size are same or not.
     *
     * @param param1
     * @param param2
     * @throws ETLException when two parameter size are not same.
     */
    protected void checkSize(ParameterCom param1, ParameterCom param2) throws ETLException {
        checkSize(param1.getName(), param1.size(), param2.getName(), param2.size());
    }

    protected void checkSize(String name1, int size1,
            String name2, int size2) throws ETLException {

        if (size1 != size2) {
            throw ParameterExceptionCreator.differentParameterSize(
                    name1, size1, name2, size2);
        }
    }

    /**
     * Throws whenever the named parameter was given at all, whatever its value.
     */
    protected void checkUnusableParameterForThisDevice(final String paramName) throws ETLException {
        ParameterCom paramCom = this.getParameter(paramName);

        if (paramCom != null) {
            throw MsgCode2Exception.unusableParameterForThisDevice(paramName);
        }
    }

    private void printEndMessage() {
        if (this._parameters.isOutput()) {
            System.out.println(NORMAL_END_MESSAGE);
        }
    }

    /**
     * Throws ETLException because of illegal action;
     *
     * @throws ETLException
     */
    protected void invalidAction() throws ETLException {
        throw ParameterExceptionCreator.notIdentifiedFunction();
    }
}
