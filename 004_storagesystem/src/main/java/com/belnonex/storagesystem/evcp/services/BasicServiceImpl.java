package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.legacy.webService.BasicWebService;
import com.belnonex.storagesystem.evcp.legacy.webService.BasicWebServiceImpl;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.vmware.vim25.ManagedObjectReference;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * This is an Implementation to Processing your requests for MetaData Screens.
 *
 */
@Service
public class BasicServiceImpl implements BasicService
{
    /**
     * This is a service of BasicWebService.
     */
    @Autowired
    private BasicWebService webService = new BasicWebServiceImpl();

    /**
     * This is a getErrormessage method. This method returns the error message for the given code.
     */
    @Override
    public String getErrorMessage(int messageCode)
    {
        // The name string must match the method so start and end entries pair up in the log.
        MethodName name = new MethodName(getClass(), "getErrorMessage");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        // End runs only when the call returns normally; an exception skips it.
        slManager.start(name);
        // The field initializer creates a BasicWebServiceImpl, but Spring field injection replaces
        // it after construction, so this call uses the injected bean.
        String reErrorMessage = this.webService.getErrorMessage(messageCode);
        slManager.end(name);
        
        return reErrorMessage;
    }

    /**
     * This is a refreshDB method. This method is to refresh the DB.
     */
    @Override
    public String refreshDb()
    {
        MethodName name = new MethodName(getClass(), "refreshDb");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        slManager.start(name);
        // No arguments are sent; the web service result is the caller's only outcome.
        String result = this.webService.refreshDb();
        slManager.end(name);
        
        return result;
    }

    /**
     * This is a checkEsfFile method. This method is to checking the esf setting.
     */
    @Override
    public String checkEsfFile()
    {
        MethodName name = new MethodName(getClass(), "checkEsfFile");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        slManager.start(name);
        // The result is passed back unchanged, with no interpretation here.
        String result = this.webService.checkEsfFile();
        slManager.end(name);
        
        return result;
    }

    /**
     * This is an isNfsDatastore method. This method is to checking the nfs type.
     * @param dsMor datastore reference.
     * @param ipAddr IP address.
     */
    @Override
    public String isNfsDatastore(ManagedObjectReference dsMor, String ipAddr)
    {
        MethodName name = new MethodName(getClass(), "isNfsDatastore");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        slManager.start(name);
        // dsMor is passed on without a null check, and the answer comes back as a String rather
        // than a boolean.
        String result = this.webService.isNfsDatastore(dsMor, ipAddr);
        slManager.end(name);
        
        return result;
    }

}
