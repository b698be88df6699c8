/*
 * Wraps a ScsiLun together with the name of the virtual machine it belongs to and the names and
 * managed object references of its hosts. The storage identity queries (storage LUN check, serial
 * number, product name, series name, volume UID) are not stored. Each call passes them on to the
 * UtilityAction singleton after a null check on the wrapped LUN. The two host lists are filled one
 * entry at a time through the add methods.
 */
package com.belnonex.storagesystem.evcp.data.relation;

import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ScsiLun;

import java.util.ArrayList;
import java.util.List;

/**
 * ScsiLunをラップする
 */
public class ScsiLunWrapper
{

    private ScsiLun scsiLun;
    private String vmName;
    private List<String> hostNameList;
    private List<ManagedObjectReference> hostSystemMorList;


    /**
     * コンストラクタ
     * 
     * @param scsiLun ラップするScsiLun
     */
    public ScsiLunWrapper(ScsiLun scsiLun)
    {
        // Both host lists are created here so the add methods work at once; the LUN itself may be
        // null, and the query methods then return false or null without calling UtilityAction.
        this.hostNameList = new ArrayList<String>();
        this.hostSystemMorList = new ArrayList<ManagedObjectReference>();
        this.scsiLun = scsiLun;
    }


    /**
     * ラップするScsiLunを戻す
     * 
     * @return ScsiLun
     */
    public ScsiLun getScsiLun()
    {
        return this.scsiLun;
    }


    /**
     * ETERNUSのLunかどうか
     * 
     * @return ETERNUSのLunの場合は、true、そうでない場合は、false
     */
    public boolean isStorageLun()
    {
        // With no LUN wrapped there is nothing to check, so the answer is false instead of a call
        // with null.
        if (this.scsiLun == null)
        {
            return false;
        }

        // Worked out again on every call; the result is not kept.
        return UtilityAction.getInstance().isLunOfETERNUS(this.scsiLun);
    }


    /**
     * Eternusのシリアル番号を返す
     * 
     * @return ETERNUSのシリアル番号
     */
    public String getSerialNumber()
    {
        // Same guard as the storage check: a null LUN gives null without calling UtilityAction.
        if (this.scsiLun == null)
        {
            return null;
        }

        return UtilityAction.getInstance().getSerialNumber(this.scsiLun);
    }


    /**
     * Eternusの製品名を返す
     * 
     * @return ETERNUSの製品名
     */
    public String getProductName()
    {
        if (this.scsiLun == null)
        {
            return null;
        }

        return UtilityAction.getInstance().getProductName(this.scsiLun);
    }


    /**
     * Eternusのシリーズ名を返す
     * 
     * @return ETERNUSのシリーズ名
     */
    public String getSeriesName()
    {
        if (this.scsiLun == null)
        {
            return null;
        }

        return UtilityAction.getInstance().getSeriesName(this.scsiLun);
    }


    /**
     * Eternus LunのVolume Uidを返す
     * 
     * @return Volume Uid
     */
    public String getVolumeUid()
    {
        if (this.scsiLun == null)
        {
            return null;
        }

        // Like the other queries, this returns whatever UtilityAction gives back for the wrapped
        // LUN.
        return UtilityAction.getInstance().getVolumeUid(this.scsiLun);
    }


    /**
     * 属しているVmの名前を返す
     * 
     * @return vmName
     */
    public String getVmName()
    {
        return vmName;
    }


    /**
     * 属しているVm名を設定する
     * 
     * @param vmName
     */
    public void setVmName(String vmName)
    {
        this.vmName = vmName;
    }


    /**
     * 属しているHostの名前のリストを返す
     * 
     * @return hostNameList
     */
    public List<String> getHostNameList()
    {
        // Returns the live list, so changes made through it show up in this object.
        return hostNameList;
    }


    /**
     * 属しているHostの名前リストを設定する
     * 
     * @param hostNameList
     */
    public void setHostNameList(List<String> hostNameList)
    {
        // Replaces the list that addHostName appends to, so the list given here must be non-null
        // and modifiable for later adds to work.
        this.hostNameList = hostNameList;
    }


    /**
     * 属しているHostのリストに加える
     * 
     * @param hostName
     */
    public void addHostName(String hostName)
    {
        // No duplicate check: adding the same name twice stores it twice.
        this.hostNameList.add(hostName);
    }


    /**
     * 属しているHostのMorリストを返す
     * 
     * @return hostSystemMorList
     */
    public List<ManagedObjectReference> getHostSystemMorList()
    {
        return hostSystemMorList;
    }


    /**
     * 属しているHostのMorリストを設定する
     * 
     * @param hostSystemMorList
     */
    public void setHostSystemMorList(List<ManagedObjectReference> hostSystemMorList)
    {
        this.hostSystemMorList = hostSystemMorList;
    }


    /**
     * 属しているHostのMorのリストに加える
     * 
     * @param hostSystemMor
     */
    public void addHostSystemMor(ManagedObjectReference hostSystemMor)
    {
        // Appends without a duplicate check; this list and the name list are kept apart and are
        // not matched by index.
        this.hostSystemMorList.add(hostSystemMor);
    }
}
