/*
 * Runs a snapshot schedule immediately by handing the ExecScheduleParameter to the injected web
 * service and returning its result string unchanged, with start and end logged on the service log
 * manager around the call.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ExecScheduleParameter;
import com.belnonex.storagesystem.evcp.legacy.webService.ImmediateExecuteScheduleWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import javax.jws.WebMethod;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * This is an Implementation to immediate exec sechedule process.
 */
@Service
public class ImmediateExecuteScheduleServiceImpl implements ImmediateExecuteScheduleService
{
    /**
     * Web service is mainly used for request process.
     */
    @Autowired
    private ImmediateExecuteScheduleWebService webService;

    /**
     * It's included methodName sending to ServiceLogManager.
     */
    @Override
    @WebMethod
    public String immediateExecuteSchedule(ExecScheduleParameter execScheduleParameter)
    {
        // getClass() yields the runtime class, so the log name follows a subclass if one is used,
        // and the method-name literal must be kept in step by hand.
        MethodName name = new MethodName(getClass(), "immediateExecuteSchedule");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        slManager.start(name);
        String execResultInfo = this.webService.immediateExecuteSchedule(execScheduleParameter);
        slManager.end(name);
        
        return execResultInfo;
    }
}
