/*
 * Network port settings for devices with 16 destination-address slots; there is a slave-IP bit,
 * and the HTTP and ping service values are zero.
 */
package com.belnonex.storagesystem.micc.action;

/**
 * DstAddressが１６ケース用のネットワークポート情報です。
 *
 */
public class NetworkPortInfoDstMax16 extends NetworkPortInfo {
    private static final int DST_ADDRESS_MAX_COUNT = 16;
    /**
     * Single-bit value with bit 12 set, which is 4096.
     */
    private static final int SLAVE_IP_ENABLE   =  1 << 12;

    @Override
    public int getDstAddressMaxCount() {
        return DST_ADDRESS_MAX_COUNT;
    }

    @Override
    public int getServiceHttpEnable() {
        // Zero, because this variant has no HTTP service bit.
        return 0;
    }

    @Override
    public int getServicePingEnable() {
        // Zero, because this variant has no ping service bit.
        return 0;
    }

    @Override
    public int getSlaveIPEnable() {
        return SLAVE_IP_ENABLE;
    }

}
