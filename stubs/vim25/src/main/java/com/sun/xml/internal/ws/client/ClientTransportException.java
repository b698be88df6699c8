/*
 * Stand-in for the JAX-WS runtime's com.sun.xml.internal.ws.client.ClientTransportException (gone from Java 11 on):
 * what a port of the vim25 stand-in throws when no stand-in vCenter answers at its endpoint address.
 */
package com.sun.xml.internal.ws.client;

import javax.xml.ws.WebServiceException;

public class ClientTransportException extends WebServiceException {

    public ClientTransportException(String message) {
        super(message);
    }
}
