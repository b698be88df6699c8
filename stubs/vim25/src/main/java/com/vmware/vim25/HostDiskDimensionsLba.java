/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostDiskDimensionsLba (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostDiskDimensionsLba extends DynamicData {
    protected int blockSize;

    public int getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(int value) {
        this.blockSize = value;
    }

    protected long block;

    public long getBlock() {
        return block;
    }

    public void setBlock(long value) {
        this.block = value;
    }
}
