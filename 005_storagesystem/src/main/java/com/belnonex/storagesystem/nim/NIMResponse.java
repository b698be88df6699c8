/*
 * Result of one command: code and status with hex forms, settable parameter and transfer bytes, an
 * AcceptableStatus rule, and a payload returned in the type the caller chooses.
 */
package com.belnonex.storagesystem.nim;

public interface NIMResponse {

    int getCommandCode();

    String getCommandCodeAsHexString();

    byte[] getExtendedParameters();

    byte[] getTransferData();

    void setExtendedParameters(byte[] data);

    void setTransferData(byte[] data);

    int getStatus();

    String getStatusAsHexString();

    void setStatus(int status);

    AcceptableStatus getAcceptableStatus();

    <T> T getData();

    boolean hasTransferData();

    boolean hasConfidential();

}
