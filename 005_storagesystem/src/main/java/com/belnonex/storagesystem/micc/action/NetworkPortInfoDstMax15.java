/*
 * Network port settings for devices with 15 destination-address slots; the HTTP and ping services
 * have their own bit values, and the slave-IP value is zero.
 */
package com.belnonex.storagesystem.micc.action;

/**
 * DstAddressが１５ケース用のネットワークポート情報です。
 *
 */
public class NetworkPortInfoDstMax15 extends NetworkPortInfo {
    private static final int DST_ADDRESS_MAX_COUNT = 15;
    /**
     * Single-bit value with bit 15 set, which is 32768.
     */
    private static final int SERVICE_HTTP_ENABLE   =  1 << 15;
    /**
     * Single-bit value with bit 14 set, which is 16384.
     */
    private static final int SERVICE_PING_ENABLE   =  1 << 14;

    @Override
    public int getDstAddressMaxCount() {
        return DST_ADDRESS_MAX_COUNT;
    }

    @Override
    public int getServiceHttpEnable() {
        return SERVICE_HTTP_ENABLE;
    }

    @Override
    public int getServicePingEnable() {
        return SERVICE_PING_ENABLE;
    }
    @Override
    public int getSlaveIPEnable() {
        // Zero, because this variant has no slave-IP bit.
        return 0;
    }

}
