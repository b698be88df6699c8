/*
 * Stand-in for the storage array's NIM interface (binary management protocol, TCP).
 * Not the array's own code: the device families this stand-in can pose as, with the identity
 * values the client's family detection reads (0x41AE and 0x4001) and the way each family checks
 * a user (ORCAe: 0x4003 user list + 0x00F9 password check; ORCAJ/ORCAJ3: 0x0009 account check).
 */
package com.belnonex.stubs.device.nim;

public enum NimFamily {

    /** E4000/E8000 first generation: no 0x41AE, identified by product id and model type. */
    ORCA(-1, 0x91, "E4000", 0x91, false, 0x10, false, new int[] {1044, 8, 32, 30, 12, 14, 20, 28}, 180, 8, 640, 8, 64),
    /** E4000/E8000 second generation: 0x41AE machine 0x01. */
    ORCAE(0x01, 0x92, "E4000", 0x92, false, 0x10, true, new int[] {1044, 8, 32, 30, 12, 14, 20, 28}, 180, 8, 640, 16, 64),
    /** E2000: no 0x41AE, identified by product id and model type. */
    ORCAJ(-1, 0x92, "E2000", 0x92, true, 0x50, false, new int[] {572, 16, 36, 12, 16, 18, 24, 32}, 100, 2, 132, 8, 32),
    /** Entry models: 0x41AE machine 0x11. */
    ORCAJ3(0x11, 0x92, "E2000", 0x92, true, 0x10, false, new int[] {1252, 16, 48, 24, 16, 18, 24, 32}, 100, 2, 264, 16, 32);

    /** 0x41AE machine info, or -1 when the family answers 0x41AE with "unsupported" (0xE4). */
    final int machineInfo;
    /** 0x41AE model info. */
    final int modelInfo;
    /** 0x4001 product id. */
    final String productId;
    /** 0x4001 model type. */
    final int modelType;
    /** true: users are checked by 0x0009, false: by 0x4003 + 0x00F9. */
    final boolean accountCheck;
    /** 0x400A model type (the controller generation the clients check). */
    final int machineType;
    /** 0x400A thin provisioning (and its eco mode): only ORCAe has thin pools (0x81B4 ..). */
    final boolean thinProvisioning;
    /**
     * 0x4013 layout: drive enclosure entry size, offset of its disk entries, disk entry size,
     * disk entries per enclosure, and in a disk entry the offsets of usage, RAID group, WWN and
     * LBA count.
     */
    final int[] diskLayout;
    /** 0x401C layout: controller module entry size and count. */
    final int cmInfoSize;
    final int cmCount;
    /** Affinity groups (0x4036/0x8037 tables) and host entries per port (0x403A/0x803B). */
    final int affinityGroupCount;
    /** Affinity group name length (0x4036/0x8037 records, 0x403C entries): 8 on ORCA and ORCAJ. */
    final int affinityGroupNameSize;
    final int hostsPerPort;

    NimFamily(int machineInfo, int modelInfo, String productId, int modelType, boolean accountCheck,
            int machineType, boolean thinProvisioning, int[] diskLayout, int cmInfoSize, int cmCount, int affinityGroupCount,
            int affinityGroupNameSize, int hostsPerPort) {
        this.machineInfo = machineInfo;
        this.modelInfo = modelInfo;
        this.productId = productId;
        this.modelType = modelType;
        this.accountCheck = accountCheck;
        this.machineType = machineType;
        this.thinProvisioning = thinProvisioning;
        this.diskLayout = diskLayout;
        this.cmInfoSize = cmInfoSize;
        this.cmCount = cmCount;
        this.affinityGroupCount = affinityGroupCount;
        this.affinityGroupNameSize = affinityGroupNameSize;
        this.hostsPerPort = hostsPerPort;
    }

    boolean hasModelSupplementInformation() {
        return machineInfo >= 0;
    }
}
