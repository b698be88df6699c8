package com.belnonex.storagesystem.func;

/**
 * DiskSuplementInformation Abstract Class.
 *
 *
 */
public abstract class CMD_41AFDemander {

    /**
     * This method return request parameter byte Object.
     *
     * @return request parameter byte.
     */
    public byte[] toRequestParamByte() {
        // The default request carries no parameter bytes. Subclasses may override this.
        return new byte[0];
    }

}
