/*
 * Reaches an EDMS StorageInformation SOAP service over HTTPS and turns the storage container
 * configurations it returns into StorageContainer objects. connectVasa must run first: it builds
 * the WSDL URL from the provider's address and port and stores the port proxy in edmsApi, which
 * getStorageContaierList then uses. getStorageContaierList resets the shared storageContainers
 * list and passes each returned configuration to convertToStorageContainer, which merges entries
 * that share a container ID. checkVasa reads the registered provider, tries the connection and
 * reports the outcome as a result code instead of an exception. One shared instance holds edmsApi,
 * storageContainers and errorMessage across calls.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.StorageContanierConfig;
import com.belnonex.storagesystem.edms.service.StorageInformation;
import com.belnonex.storagesystem.edms.service.StorageInformationPortType;
import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.connection.TrustAllTrustManager;
import com.belnonex.storagesystem.evcp.data.CheckVasaResult;
import com.belnonex.storagesystem.evcp.data.StorageContainer;
import com.belnonex.storagesystem.evcp.data.StorageInformationEntity;
import com.belnonex.storagesystem.evcp.data.VasaProviderInfo;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.micc.DisplayDataConverter;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.WebServiceException;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Connects to the EDMS (VASA provider) web service and reads storage containers from it.
 */
public class EdmsAction {

    private static final String HTTPS                = "https://";

    private static final String SEPARATOR            = ":";

    private static final String STORAGEINFOWSDL      = "/edms/services/StorageInformation?wsdl";

    /**
     * Port proxy set by connectVasa; it stays null until a connection succeeds, and
     * getStorageContaierList calls through it.
     */
    private StorageInformationPortType          edmsApi;

    /**
     * Containers collected by the current getStorageContaierList call. convertToStorageContainer
     * searches it for a matching ID, so the list must be set before that method runs.
     */
    private List<StorageContainer> storageContainers;

    /**
     * Reset to null at the start of connectVasa; no method in this class sets it to any other
     * value.
     */
    private String errorMessage = null;

    /**
     * Result codes written by checkVasa: 0 when the connection is made, 1 when any exception is
     * caught, 2 when no provider address is registered.
     */
    private static final int RESULT_ERROR = 1;
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_NOVASA = 2;

    /**
     * Created eagerly; every caller of getInstance shares this object's fields.
     */
    private static EdmsAction instance = new EdmsAction();

    public static EdmsAction getInstance() {
        return instance;
    }

    /**
     * @return the errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * @param errorMessage the errorMessage to set
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Connects to the StorageInformation service of the given VASA provider.
     * 
     * @param vasaInfo
     * @throws EvcpException
     */
    public void connectVasa(VasaProviderInfo vasaInfo) throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "connectVasa");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        cmdLog.start(methodName);
        setErrorMessage(null);
        try {
            // The certificate setup runs before the WSDL is fetched over HTTPS. A failure here
            // becomes an internal-error EvcpException whose log message names the provider
            // address.
            TrustAllTrustManager trustAll = new TrustAllTrustManager();
            trustAll.trustAllHttpsCertificates();
        } catch (Exception e) {
            String logMsg = "It failed in the connection of the EDMS. [" + vasaInfo.getIpaddr() + "]";
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage(logMsg);
            throw ee;
        }
        String ipaddr = vasaInfo.getIpaddr();
        String port = vasaInfo.getPort();

        StringBuilder builder = new StringBuilder();
        String url = null;
        if (UtilityAction.getInstance().isIPv6Address(ipaddr)) {
            url = builder.append(HTTPS).append('[').append(ipaddr).append(']').append(SEPARATOR).append(port)
                    .append(STORAGEINFOWSDL).toString();
        } else {
            url = builder.append(HTTPS).append(ipaddr).append(SEPARATOR).append(port).append(STORAGEINFOWSDL).toString();
        }

        try {

            // Constructing the JAX-WS service reads the WSDL from this URL, so an unreachable or
            // refusing endpoint surfaces here as a WebServiceException.
            URL wsdlUrl = new URL(url);
            StorageInformation service = new StorageInformation(wsdlUrl);
            this.edmsApi = service.getStorageInformationHttpsSoap11Endpoint();

        } catch (WebServiceException e) {
            // Each failure maps to its own message code: web service errors to invalid
            // credentials, a malformed URL to wrong URL request, anything else to unknown error.
            // On these paths cmdLog.end is not reached.
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_EDMS_INVALID_CREDENTIALS);
            throw ee;
        } catch (MalformedURLException e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_EDMS_WRONG_URL_REQUEST);
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_EDMS_UNKNOWN_ERROR);
            throw ee;
        }
        cmdLog.end(methodName);
    }

    /**
     * Converts a storage container configuration. If a container with the same ID is already
     * collected, only its FTRP number is added to it and null is returned.
     * 
     * @param config
     * @return the new storage container, or null if it was merged into an existing one
     */
    public StorageContainer convertToStorageContainer(StorageContanierConfig config) {

        // Both branches build a new container the same way. The non-empty branch first scans for a
        // container with the same SCID and, on a match, only appends this FTRP number. For
        // example, configs with SCIDs A, A, B yield two containers: A holding two FTRP numbers,
        // and B.
        if(storageContainers.size() != 0) {
            for (StorageContainer sc : storageContainers) {
                if(((String)config.getSCID().getValue()).equals(sc.getScId())) {
                    sc.getFtrpNumber().add(config.getFTRPNUMBER());
                    return null;
                }
            }
            StorageContainer sc = new StorageContainer();
            sc.getFtrpNumber().add(config.getFTRPNUMBER());
            // The size is wrapped in a BigInteger and passed through
            // DisplayDataConverter.convertedUnitMb before it is stored.
            BigInteger maxSizeMB = BigInteger.valueOf(config.getMAXVVOLSIZEMB());
            sc.setMaxVvolSizeMb(DisplayDataConverter.getInstance().convertedUnitMb(maxSizeMB));
            sc.setScId((String)config.getSCID().getValue());
            sc.setScName((String)config.getSCNAME().getValue());
            sc.setStorageIpAddress((String)config.getStorageSystemIP().getValue());
            return sc;
        }
        else {
            StorageContainer sc = new StorageContainer();
            sc.getFtrpNumber().add(config.getFTRPNUMBER());
            BigInteger maxSizeMB = BigInteger.valueOf(config.getMAXVVOLSIZEMB());
            sc.setMaxVvolSizeMb(DisplayDataConverter.getInstance().convertedUnitMb(maxSizeMB));
            sc.setScId((String)config.getSCID().getValue());
            sc.setScName((String)config.getSCNAME().getValue());
            sc.setStorageIpAddress((String)config.getStorageSystemIP().getValue());
            return sc;
        }
    }

    /**
     * @param storageList
     * @return
     * @throws EvcpException
     */
    public List<StorageContainer> getStorageContaierList(List<StorageInformationEntity> storageList) throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "getStorageContaierList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        List<String> addresses = new ArrayList<String>();
        List<StorageContanierConfig> storageContainerConfigs = null;
        String address = null;

        // A fresh list on each call, so containers from an earlier call are not merged into this
        // result.
        storageContainers = new ArrayList<StorageContainer>();


        // Every storage IP, including duplicates, goes into one request to the service.
        for (StorageInformationEntity storage : storageList) {
            address = storage.getIpAddress();
            addresses.add(address);
        }

        try {

            // With no storages the service is not called and an empty list is returned. If
            // connectVasa has not set edmsApi, the call throws and is reported as a get-container
            // failure.
            if(!UtilityAction.isEmptyList(addresses)){
                storageContainerConfigs = edmsApi.getStorageContainerList(addresses);

                if (!UtilityAction.isEmptyList(storageContainerConfigs)) {
                    for (StorageContanierConfig config : storageContainerConfigs) {
                        StorageContainer storageContainer = convertToStorageContainer(config);
                        // A null result means the config was merged into a container already in
                        // the list.
                        if(null != storageContainer) {
                            storageContainers.add(storageContainer);
                        }
                    }
                }
            }

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_EDMS_GET_STORAGECONTAINER_FAILED);
            // address holds the IP of the last entry in storageList, because the loop above ends
            // before the request is sent.
            ee.setLogMessage("It failed to get Storage Containers from EDMS [StorageIP = " + address + "]");
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }

        return storageContainers;
    }

    /**
     * Checks whether a VASA provider is registered and can be connected.
     * 
     * @return
     */
    public CheckVasaResult checkVasa() {

        MethodName methodName = new MethodName(this.getClass(), "checkVasa");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        VasaProviderInfo vasaInfo = null;
        CheckVasaResult retResult = new CheckVasaResult();

        try {
            // A null address in the provider file means no provider is registered. That case
            // returns result 2 with error code 9100 and does not attempt a connection.
            vasaInfo = UtilityAction.getInstance().readVasaProviderFile();
            if (null == vasaInfo.getIpaddr()) {
                retResult.setResultCode(RESULT_NOVASA);
                retResult.setErrorCode(9100);
                retResult.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_VP_NOT_REGISTERED));
            } else {
                // On success connectVasa replaces edmsApi, so later getStorageContaierList calls
                // use this provider.
                connectVasa(vasaInfo);
                retResult.setResultCode(RESULT_SUCCESS);
            }
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });
            retResult.setResultCode(RESULT_ERROR);
            retResult.setErrorCode(ee.getMessageCode());
            retResult.setMessage(ee.getStxeMessage());
            return retResult;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            retResult.setResultCode(RESULT_ERROR);
            retResult.setErrorCode(5900);
            retResult.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
            return retResult;

        } finally {
            cmdLog.end(methodName);
        }
        return retResult;
    }
}
