/*
 * Describes an outgoing command: its code, module id, parameter and transfer bytes, flags, and the
 * paired response object.
 */
package com.belnonex.storagesystem.nim;

public interface NIMRequest {

    int getCommandCode();

    byte[] getExtendedParameters();

    byte[] getTransferData();

    int getModuleId();

    NIMResponse getNIMResponse();

    @Deprecated
    boolean isWriteCommand();

    boolean hasTransferData();

    boolean hasConfidential();

}
