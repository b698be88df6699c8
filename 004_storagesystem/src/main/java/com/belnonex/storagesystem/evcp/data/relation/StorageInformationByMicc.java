/*
 * Collects what was read about one storage through MICC while processing runs: overview, LUN list,
 * product and serial, FC and iSCSI port lists, connection information, box id, exit code and two
 * flags. The lookups scan these lists in order: LUNs by volume number or UID, FC ports by WWN and
 * iSCSI ports by IP address. Each lookup returns the first match or null. isSameStorage compares
 * against the stored product and serial, so both have to be set first.
 */
package com.belnonex.storagesystem.evcp.data.relation;

import com.belnonex.storagesystem.evcp.data.LUNInformation;
import com.belnonex.storagesystem.evcp.data.StorageOverview;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.Wwn;

import java.util.ArrayList;
import java.util.List;

/**
 * MICCから取得したストレージ情報を処理途中で保持するクラス
 */
public class StorageInformationByMicc {
    
    /**
     * Starts with a fresh StorageOverview, so getStorageOverview returns an object even before
     * setStorageOverview is called.
     */
    private StorageOverview storageOverView = new StorageOverview();
    
    /**
     * Starts empty; a setter may replace it with null, and the two LUN lookups check for that.
     */
    private List<LUNInformation> lunInfoList = new ArrayList<LUNInformation> ();
    
    private String product = null;
    
    /**
     * Null until setSirialNo, and isSameStorage needs it set.
     */
    private String sirialNo = null;
    
    // 登録済みかどうか
    private boolean isRegisteredDevice = true;
    
    // サポート対象かどうか
    private boolean isSupportDevice = true;

    /**
     * Starts at 0 until setExitCode stores the MICC exit code. The registered and supported flags
     * above start true, so a device counts as both until told otherwise.
     */
    private int exitCode = 0;
    
    /**
     * The port lookups iterate these lists directly, so they must be non-null when those methods
     * run.
     */
    private List<FCPort> fcPortList = new ArrayList<FCPort> ();
    
    private List<ISCSIPort> iSCSIPortList = new ArrayList<ISCSIPort> ();

    /**
     * Null until setStorageInfo is called.
     */
    private StorageInformation storageInfo = null;
    
    private String boxId;
    
    /**
     * コンストラクタ
     */
    public StorageInformationByMicc()
    {
        
    }
    
    /**
     * ストレージ全体概要を設定する
     * @param StorageOverview ストレージ全体概要
     */
    public void setStorageOverview(StorageOverview so)
    {
        storageOverView = so;
    }
    
    /**
     * ストレージ全体概要を取得する
     * @return StorageOverview ストレージ全体概要
     */
    public StorageOverview getStorageOverview()
    {
        return storageOverView;
    }

    /**
     * 型名を設定する
     * @param String 型名
     */    
    public void setProduct(String product)
    {
        this.product = product;
    }    
    
    /**
     * 型名を取得する
     * @return String 型名
     */    
    public String getProduct()
    {
        return this.product;
    }

    /**
     * ストレージのシリアル番号を設定する
     * @param String ストレージのシリアル番号
     */        
    public void setSirialNo(String sirialNo)
    {
        this.sirialNo = sirialNo;
    }    

    /**
     * ストレージのシリアル番号を取得する
     * @return String ストレージのシリアル番号
     */    
    public String getSirialNo()
    {
        return this.sirialNo;
    }
    
    /**
     * LUN情報リストをセットする
     * @param List<LUNInformation> LUN情報リスト
     */    
    public void setLunInfoList(List<LUNInformation> lunInfoList)
    {
        this.lunInfoList = lunInfoList;
    }    
    
    /**
     * LUN情報リストを取得する
     * @return List<LUNInformation> LUN情報リスト
     */
    public List<LUNInformation> getLunInfoList()
    {
        return lunInfoList;
    }
    
    /**
     * VolNoが一致するLUN情報を取得する
     * @param String VolNo
     * @return LUNInformation LUN情報(見当たらなかった場合:null)
     */        
    public LUNInformation getLunInfo(String volNo)
    {

    	// Stays null when no entry matches, which is how not-found is reported.
    	LUNInformation reLunInfo = null;

    	// A list set to null through setLunInfoList gives null here instead of failing in the
    	// loop.
    	if( lunInfoList == null ){
    		return null;
    	}

        for(LUNInformation lunInfo:lunInfoList)
        {
            // equals is called on volNo, so volNo must not be null. The match is exact, and break
            // keeps the first hit: for volNo "5" and entries "3", "5", "5", the first "5" entry is
            // returned.
            if(volNo.equals(lunInfo.getVolNo()))
            {
                reLunInfo = lunInfo;
                break;
            }
        }
 
        return reLunInfo;
    }

    /**
     * UIdが一致するLUN情報を取得する
     * @param String VolUId
     * @return LUNInformation LUN情報
     */        
    public LUNInformation getLunInfoByUid(String volUid)
    {
    	LUNInformation reLunInfo = null;

    	if( lunInfoList == null ){
    		return null;
    	}
    	
        for(LUNInformation lun:lunInfoList)
        {
            // Same scan as getLunInfo but on the UID. volUid must be non-null, and case must match
            // exactly.
            if(volUid.equals(lun.getUid()))
            {
                reLunInfo = lun;
                break;
            }
        }
 
        return reLunInfo;
    }    
    
    /**
     * 同じ対象 ETERNUSがどうかを確認する
     * @param product   型名  
     * @param sirialNo  ストレージのシリアル番号
     * @return boolean   同じストレージの場合:true 異なるストレージの場合:false 
     */
    public boolean isSameStorage(String product, String sirialNo)
    {
        boolean reIsSame = false;
        
        // this.product and this.sirialNo must already be set, since equals is called on them. A
        // null argument just gives false, and both values must match exactly.
        if(this.product.equals(product) && this.sirialNo.equals(sirialNo))
        {
            reIsSame = true;
        }
        
        return reIsSame;
    }

    /**
     * 登録済みかどうかを設定する
     * @param isRegisteredDevice true:登録済み、false:未登録
     */
    public void setRegisteredDevice(boolean isRegisteredDevice)
    {
        this.isRegisteredDevice = isRegisteredDevice;
    }
    
    /**
     * 登録済みかどうかを取得する
     * @return isRegisteredDevice true:登録済み、false:未登録
     */
    public boolean isRegisteredDevice()
    {
        return this.isRegisteredDevice;
    }

    /**
     * サポート対象かどうかを設定する
     * @param isSupportDevice true:サポート対象 false:サポート対象外
     */
    public void setSupportDevice(boolean isSupportDevice)
    {
        this.isSupportDevice = isSupportDevice;
    }
    
    /**
     * サポート対象かどうかを取得する
     * @return isSupportDevice true:サポート対象 false:サポート対象外
     */
    public boolean isSupportDevice()
    {
        return this.isSupportDevice;
    }
    
    /**
     * FCポート情報をセットする
     * @param List<FCPort> FCポート情報のリスト
     */
    public void setFCPortList(List<FCPort> fcPortList)
    {
        this.fcPortList = fcPortList;
    }
    
    /**
     * FCポート情報のリストを取得する
     * @return List<FCPort> FCポート情報のリスト
     */
    public List<FCPort> getFCPortList()
    {
        return fcPortList;
    }

    /**
     * WWNに対応してるeternusのポート番号を取得する
     * @param wwn WWN
     * @return String ポート番号
     */
    public String getPortIdByFCPort(Wwn wwn)
    {
        // A null WWN cannot match, so null is returned before the scan.
        if (wwn == null) {
            return null;
        }
        for (FCPort fcPort : fcPortList)
        {
            // Ports with no port type are passed over even if their WWN would match.
            if (fcPort.getPortType()==null) 
            {
                continue;
            }
            
            // Relies on the equals of Wwn; the name of the first matching port is returned, not
            // the port object.
            if (wwn.equals(fcPort.getWWN())) 
            {
                return fcPort.getPortName();
            }
        }
        return null;    
    }
    
    /**
     * ISCSIのIPAddressList に対応する裏Eternusのポートを取得する
     * @param ipAddressList  ISCSIのIPAddressList
     * @return ISCSIPort ISCSI のポート  
     */
    public ISCSIPort getPortIdByISCSIPort(List<String> ipAddressList)
    {
        // Addresses are tried in the order given, and each one is checked against every port. So
        // the first address with any match decides the result, even if a later address matches an
        // earlier port. ipAddressList must not be null.
        for(String ipAddress :  ipAddressList)
        {
            for (ISCSIPort iSCSIPort : iSCSIPortList)
            {
                if (iSCSIPort.getPortType()==null) {
                    continue;
                }
                // Skipping ports without an address also avoids calling getHostAddress on null.
                if(null == iSCSIPort.getIscsiIpAddress()) continue;
                // The stored address is turned into its host-address string before comparing, so
                // the caller's strings must be in that same textual form.
                if (ipAddress.equals(iSCSIPort.getIscsiIpAddress().getHostAddress())) 
                {
                    return iSCSIPort;
                }
            }
        }
        
        
        // Null when no address matches any port, including when either list is empty.
        return null;
    }
    
    /**
     * ISCSIポート情報をセットする
     * @param List<ISCSIPort> ISCSIポート情報のリスト
     */    
    public void setISCSIPortList(List<ISCSIPort> iSCSIPortList)
    {
        this.iSCSIPortList = iSCSIPortList;
    }
    
    /**
     * ISCSIポート情報のリストを取得する
     * @return List<ISCSIPort> ISCSIポート情報のリスト
     */
    public List<ISCSIPort> getISCSIPortList()
    {
        return iSCSIPortList;
    }
    

    @Override
    public String toString() 
    {
        ToStringBuilder sb = new ToStringBuilder();

        sb.appendStart(getClass().getSimpleName());

        // Prints the lists and both flags, but not exitCode, storageInfo or boxId.
        sb.append("storageOverView", storageOverView);
        sb.append("lunInfoList", lunInfoList);
        sb.append("product", product);
        sb.append("sirialNo", sirialNo);
        sb.append("fcPortList", fcPortList);
        sb.append("iSCSIPortList", iSCSIPortList);
        sb.append("isRegisteredDevice", isRegisteredDevice);
        sb.append("isSupportDevice", isSupportDevice);

        return sb.toString();
    }
    
    /**
     * micc実行時のexitcodeを設定する
     * @param exitCode
     */
    public void setExitCode(int exitCode) 
    {
        // Only stored; nothing in this class reads it apart from getExitCode.
        this.exitCode= exitCode;
    }
    
    /**
     * micc実行時のexitcodeを取得する
     * @return exitCode
     */
    public int getExitCode() 
    {
        return exitCode;
    }
    
    /**
     * ストレージ 接続情報を設定する
     * @param storageInfo
     */    
    public void setStorageInfo(StorageInformation storageInfo)
    {
        this.storageInfo = storageInfo;
    }
    
    public StorageInformation getStorageInfo()
    {
    	return storageInfo;
    }

	public String getBoxId()
	{
		return boxId;
	}

	public void setBoxId(String boxId)
	{
		this.boxId = boxId;
	}
    
}
