/*
 * Pairs a SCSI LUN with the host multipath logical unit and plug-store topology path through which
 * it is reached. It also holds storage identifiers (product name, serial number, series name,
 * volume UID), an availability flag and the host system reference. Every value is set one by one
 * through setters, and nothing is derived inside the class. toString prints the LUN, the path data
 * and the identifiers through ToStringBuilder, and leaves out the availability flag and the host
 * reference.
 */
package com.belnonex.storagesystem.evcp.data.relation;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.vmware.vim25.HostMultipathInfoLogicalUnit;
import com.vmware.vim25.HostPlugStoreTopologyPath;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ScsiLun;

/**
 * SCSI LUN((ScsiLun)と HostのMultiPath(HostMultipathInfoLogicalUnit and path)の情報を退避　<br />
 * 新しいオブジェクトを使用して出力を整理 <br />
 */
public class SCSILunAndHostMultipath 
{
    private ScsiLun scsiLun = null;
    /**
     * Holds one logical-unit multipath entry, not a list; getPathList returns this same object.
     */
    private HostMultipathInfoLogicalUnit path = null; 
    private HostPlugStoreTopologyPath topologyPath = null;
    /**
     * Stays false until setIsAvailable is called with true.
     */
    private boolean isAvailable = false;
    private String productName = null;
    private String serialNumber = null;
    /**
     * Has no explicit initializer, but as a field it still starts null, like its neighbours.
     */
    private String volUid;
    private String seriesName = null;
    /**
     * A managed object reference to a host system, stored only through setHostSystem.
     */
    private ManagedObjectReference hostSys = null;

    
    /**
     * SCSI LUNを設定
     * @param scsiLun
     */
    public void setScsiLun(ScsiLun scsiLun) 
    {
        this.scsiLun = scsiLun;
    }
    
    /**
     * SCSI LUNを戻す
     * @return
     */
    public ScsiLun getScsiLun()
    {
        return this.scsiLun;
    }
        
    /**
     * HostMultipathInfoLuを設定
     * @param path
     */
    public void setPath(HostMultipathInfoLogicalUnit path) 
    {
        this.path = path;
    }   
    
    /**
     * HostMultipathInfoLuを戻す
     * @return
     */
    public HostMultipathInfoLogicalUnit getPathList()
    {
        // Returns the object stored by setPath, or null before that call.
        return this.path;
    }

    /**
     * HostPlugStoreTopologyPathを設定
     * @param topPath
     */
    public void setTopologyPath(HostPlugStoreTopologyPath topPath)
    {
        this.topologyPath = topPath;
    }
    
    /**
     * HostPlugStoreTopologyPathを戻す
     * @return
     */
    public HostPlugStoreTopologyPath getTopologyPath()
    {
        return this.topologyPath;
    }
    
    
    /**
     * 機種名を設定
     * @param productName
     */
    public void setProductName(String productName)
    {
        this.productName = productName;
    }
    
    /**
     * 機種名を戻す
     * @return
     */
    public String getProductName()
    {
        return this.productName;
    }

    /**
     * シリアルNoを設定
     * @param serialNumber
     */
    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }
    
    
    /**
     * シリアルNoを戻す
     * @return
     */
    public String getSerialNumber()
    {
        return this.serialNumber;
    }

    
    /**
     * 状態を設定
     * @param isAvailable
     */
    public void setIsAvailable(boolean isAvailable)
    {
        this.isAvailable = isAvailable;
    }
    
    
    /**
     * 状態を戻す
     * @return
     */
    public boolean isAvailable()
    {
        return this.isAvailable;
    }

    /**
     * シリーズ名を設定
     * @param seriesName
     */
    public void setSeriesName(String seriesName) 
    {
        this.seriesName = seriesName;
    }

    /**
     * シリーズ名を戻す
     * @return
     */
    public String getSeriesName() 
    {
        return this.seriesName;
    }
    

    /**
     * 出力する
     */
    @Override
    public String toString() 
    {
        // The simple class name opens the output, then each field is appended under a label.
        ToStringBuilder sb = new ToStringBuilder();

        sb.appendStart(getClass().getSimpleName());

        sb.append("scsiLun", scsiLun);
        sb.append("path", path);
        // The topology path is written under the shorter label topPath, not under the field name.
        sb.append("topPath", topologyPath);
        sb.append("productName", productName);
        sb.append("serialNumber", serialNumber);
        // volUid is printed, but isAvailable and hostSys are not part of the output.
        sb.append("volUid", volUid);
        sb.append("seriesName", seriesName);
        
        return sb.toString();
    }

    
    /**
     * ManagedObjectReference of HostSystem
     */
    public void setHostSystem(ManagedObjectReference hostSys) 
    {
        // Stores the reference as given, with no null check.
        this.hostSys = hostSys;
    }

    public ManagedObjectReference getHostSystem() 
    {
        return this.hostSys;
    }


    public String getVolUid() 
    {
        return volUid;
    }


    public void setVolUid(String volUid)
    {
        this.volUid = volUid;
    }
}
