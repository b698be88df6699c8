/*
 * Bundles one storage's overview and connection information with the LUN information collected for
 * it. The connection getters read straight through to the StorageInformation, so it must be set
 * before they or isSameStorage are called. LUNs are found by a linear scan on the volume number.
 */
package com.belnonex.storagesystem.evcp.data.relation;

import com.belnonex.storagesystem.evcp.data.LUNInformation;
import com.belnonex.storagesystem.evcp.data.StorageOverview;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * ストレージ情報とそのLUN情報をまとめて保持するオブジェクト
 *
 */
public class StorageAcquisitionPerformance 
{
    private StorageOverview storageOverview; 
    private StorageInformation storageInformation;
    private List<LUNInformation> lunInformationList;
    
    public StorageAcquisitionPerformance()
    {
        // Starting with an empty list lets addLunInformationList work before any setter call.
        lunInformationList = new ArrayList<LUNInformation>();
    }

    /**
     * 渡した型名とシリアル番号が storageInformationの型名とシリアル番号が合っているかチェックする
     * 同じならTrue, 違うならFalseを返す
     * @param chkModelName
     * @param chkSerial
     * @return
     */
    public boolean isSameStorage(String chkModelName, String chkSerial) 
    {
        // A null model name or serial never matches, so false comes back without touching
        // storageInformation.
        if( (null == chkModelName) || (null == chkSerial) )
        {
            return false;
        }
     
        // Both values must match exactly and case-sensitively. For example, model "A" with serial
        // "1" matches only product id "A" and serial "1". A null product id or serial in
        // storageInformation gives false, since equals with a null argument is false.
        if( (chkModelName.equals(storageInformation.getProductId())) && (chkSerial.equals(storageInformation.getSerial())) )
        {
            return true;
        }
        
        return false;
    }


    public void setStorageOverview(StorageOverview storageOverview)
    {
        this.storageOverview = storageOverview;
    }
    
    public StorageOverview getStorageOverview()
    {
        return this.storageOverview;
    }
    
    
    public void setStorageInformation(StorageInformation storageInformation)
    {
        this.storageInformation = storageInformation;
    }
    
    public StorageInformation getStorageInformation()
    {
        return this.storageInformation;
    }

    /**
     * Each of these four getters dereferences storageInformation, so setStorageInformation must
     * have stored a non-null value first.
     */
    public String getStorageIpAddress() {
        return storageInformation.getIpAddress();
    }

    public String getStorageSshPort() {
        return storageInformation.getSshPort();
    }

    public String getStorageUserName() {
        return storageInformation.getAccount();
    }

    public String getStoragePassword() {
        return storageInformation.getPassword();
    }

    public void setLunInformationList(List<LUNInformation> lunInformationList)
    {
        this.lunInformationList = lunInformationList;
    }
    
    
    public void addLunInformationList(LUNInformation addSet)
    {
        // Appends to the current list, which is the one given to setLunInformationList if that was
        // called.
        this.lunInformationList.add(addSet);
    }
    
    public List<LUNInformation> getLunInformationList()
    {
        return this.lunInformationList;
    }
    
    
    /**
     * 渡したLUN No と一致する LUNInformationオブジェクトをVolNoで検索して返す
     * @param srcLunNo 検索ソースとなるLUN No
     * @return 検索したLUN No と一致する、 LUNInformation.getVolNo() == srcLunNo を満たす LUNInformation を返す
     */
    public LUNInformation getLunInformation(String srcLunNo)
    {
        if(null == srcLunNo)
        {
            return null;
        }
        
        // Entries are checked in list order and the first whose volume number equals srcLunNo is
        // returned. Later duplicates are never reached.
        for(LUNInformation itVar : this.lunInformationList)
        {
            String itLunNo = itVar.getVolNo();
            
            // Entries with a null volume number are skipped, not compared.
            if( (null != itLunNo) && (srcLunNo.equals(itLunNo)) )
            {
                
                return itVar;
            }
        }

        
        // Reached when the list is empty or nothing matches.
        return null;
    }
}
