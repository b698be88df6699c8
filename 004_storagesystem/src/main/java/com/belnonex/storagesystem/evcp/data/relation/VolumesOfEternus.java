/*
 * Holds the volumes, RAID groups and TPPs read from one storage, along with its device status, its
 * stored information entity and a registered flag. getVolumeDetail finds a volume by UID.
 * isSameStorage checks the entity against a product id and serial, and it needs setStorageInfo to
 * have been called first.
 */
package com.belnonex.storagesystem.evcp.data.relation;

import com.belnonex.storagesystem.evcp.data.StorageInformationEntity;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.TPP;
import com.belnonex.storagesystem.micc.data.VolumeDetail;

import java.util.ArrayList;
import java.util.List;

public class VolumesOfEternus 
{
    private DevSts devSts;

    /**
     * Starts empty so getVolumeDetail and callers can iterate before any setter runs.
     */
    private List<VolumeDetail> volDetailList = new ArrayList<VolumeDetail>();
    
    //Miccで取得したRAIDGroupとTPPの格納群
    private List<RaidGroup> raidList =  new ArrayList<RaidGroup>();
    
    private List<TPP> tppList =  new ArrayList<TPP>();
    
    private StorageInformationEntity  storageInfo;
    
    /**
     * Defaults to true; only setRegistered changes it.
     */
    private boolean isRegistered = true;
    

    public DevSts getDevSts()
    {
        return devSts;
    }

    
    public void setDevSts(DevSts devSts)
    {
        this.devSts = devSts;
    }
    
    public List<VolumeDetail> getVolDetailList()
    {
        return volDetailList;
    }

    
    public void setVolDetailList(List<VolumeDetail> volDetailList)
    {
        this.volDetailList = volDetailList;
    }

    
    public StorageInformationEntity getStorageInfo()
    {
        return storageInfo;
    }

    
    public void setStorageInfo(StorageInformationEntity storageInfo)
    {
        this.storageInfo = storageInfo;
    }
    
    public boolean isRegistered()
    {
        return isRegistered;
    }

    
    public void setRegistered(boolean isRegistered)
    {
        this.isRegistered = isRegistered;
    }
    
    
    /**
     * VolDetailList内から UID(小文字化したもの) が volUid と同じ VolumeDetailオブジェクト を返す
     * 渡したvolUidがnullか空、またはVolDetailListに無い場合はNullを返す
     * @param volUid
     * @return  VolumeDetailList内に同じUIDのものがある場合は最初に見つかったVolumeDetail、そうでない場合はnull
     */
    public VolumeDetail getVolumeDetail(String volUid)
    {
        // Null and empty UIDs are rejected first, so neither can match.
        if( (null == volUid) || (volUid.equals("")) )
        {
            return null;
        }
        
        for(VolumeDetail volDetail : this.volDetailList)
        {
            // Only the stored UID is lower-cased, not the argument, so volUid must already be
            // lower case. A stored "AB12" matches "ab12" but not "AB12". Each VolumeDetail here
            // must have a non-null UID.
            String volDetailUid = volDetail.getUid().toLowerCase();
            
            // The first matching entry in list order is returned.
            if(volUid.equals(volDetailUid))
            {
                return volDetail;
            }
        }
        
        return null;
    }
    
    /**
     * StorageInfoが型名とシリアルNoと同じかどうか
     * @param productId
     * @param serialNo
     * @return
     */
    public boolean isSameStorage( String productId, String serialNo )
    {
        // Any null among the four values gives false before equals is reached; storageInfo itself
        // must be non-null.
        if( ( this.storageInfo.getProductId()   == null ) 
         || ( this.storageInfo.getSerial()      == null )
         || ( productId                         == null )
         || ( serialNo                          == null ))
        {
            return false;
        }
        
        // Both must match exactly and case-sensitively.
        if(this.storageInfo.getProductId().equals(productId) 
        && this.storageInfo.getSerial().equals(serialNo))
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    public List<RaidGroup> getRaidList()
    {
        return raidList;
    }


    public void setRaidList(List<RaidGroup> raidList)
    {
        this.raidList = raidList;
    }


    public List<TPP> getTppList()
    {
        return tppList;
    }


    public void setTppList(List<TPP> tppList)
    {
        this.tppList = tppList;
    }
    
}
