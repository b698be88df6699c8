package com.belnonex.storagesystem.evcp.data;

/**
 * リストア開始に必要な情報の保持クラス。
 * 
 *
 */
public class RestoreParams {

    /** 復旧元 SDV番号 */
    private int srcSdvNo = -1;

    /** 復旧元共有時の共有名 */
    private String srcShare = null;

    /** 復旧元 VM名*/
    private String srcVm = null;

    /** 復旧元 VMのUUID */
    private String srcVmUuid = null;

    /** 復旧元 バックアップ仮想ディスクのファイルパス*/
    private String srcVmdk= null;

    /** 復旧先ボリューム番号 */
    private int destVolNo = -1;

    /** 復旧先共有名 */
    private String destShare = null;

    /** 復旧先 VM */
    private String destVm = null;

    /**
     * @return srcSdvNo
     */
    public int getSrcSdvNo() {
        // Returns -1 when setSrcSdvNo was never called.
        return srcSdvNo;
    }

    /**
     * @param srcSdvNo the srcSdvNo to set
     */
    public void setSrcSdvNo(int srcSdvNo) {
        this.srcSdvNo = srcSdvNo;
    }

    /**
     * @return srcShare
     */
    public String getSrcShare() {
        // Is null when the source is not shared or the value was never set.
        return srcShare;
    }

    /**
     * @param srcShare the srcShare to set
     */
    public void setSrcShare(String srcShare) {
        this.srcShare = srcShare;
    }

    /**
     * @return srcVm
     */
    public String getSrcVm() {
        return srcVm;
    }

    /**
     * @param srcVm the srcVm to set
     */
    public void setSrcVm(String srcVm) {
        this.srcVm = srcVm;
    }

    /**
     * @return srcVmUuid
     */
    public String getSrcVmUuid() {
        // Is null until set.
        return srcVmUuid;
    }

    /**
     * @param srcVmUuid the srcVmUuid to set
     */
    public void setSrcVmUuid(String srcVmUuid) {
        this.srcVmUuid = srcVmUuid;
    }

    /**
     * @return srcVmdk
     */
    public String getSrcVmdk() {
        return srcVmdk;
    }

    /**
     * @param srcVmdk the srcVmdk to set
     */
    public void setSrcVmdk(String srcVmdk) {
        this.srcVmdk = srcVmdk;
    }

    /**
     * @return destVolNo
     */
    public int getDestVolNo() {
        // Returns -1 when setDestVolNo was never called. Callers cannot tell an explicit -1 from
        // an unset one.
        return destVolNo;
    }

    /**
     * @param destVolNo the destVolNo to set
     */
    public void setDestVolNo(int destVolNo) {
        this.destVolNo = destVolNo;
    }

    /**
     * @return destShare
     */
    public String getDestShare() {
        // Is null until set.
        return destShare;
    }

    /**
     * @param destShare the destShare to set
     */
    public void setDestShare(String destShare) {
        this.destShare = destShare;
    }

    /**
     * @return destVm
     */
    public String getDestVm() {
        return destVm;
    }

    /**
     * @param destVm the destVm to set
     */
    public void setDestVm(String destVm) {
        this.destVm = destVm;
    }

}
