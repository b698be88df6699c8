package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

/**
 * class that holds Host Response and host sense information.
 */
public class THostResponseHostSense {

    /**
     * _no is null until setNo is called, and _presetSetting is 0 until it is set.
     */
    private PositiveInt _no;
    private String _name;
    private int _presetSetting;
    /**
     * Starts empty, so getHostSenseList never returns null.
     */
    private List<THostSense> _list = new ArrayList<THostSense>();

    /**
     * Get host response number.
     * 
     * @return _no Host response number to be stored
     */
    public PositiveInt getNo() {
        return _no;
    }

    /**
     * Set host response number.
     * 
     * @param no
     *            Host response number to be set
     */
    public void setNo(int no) {
        _no = new PositiveInt(no);
    }

    /**
     * Get host response name.
     * 
     * @return _name Host response name to be stored
     */
    public String getName() {
        return _name;
    }

    /**
     * Set host response name.
     * 
     * @param name
     *            Host response name to be set
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * Get host sense preset settings.
     * 
     * @return _presetSetting Host sense preset settings to be stored
     */
    public int getPresetSetting() {
        return _presetSetting;
    }

    /**
     * Set host sense preset settings.
     * 
     * @param presetSetting
     *            Host sense preset settings to be stored
     */
    public void setPresetSetting(int presetSetting) {
        _presetSetting = presetSetting;
    }

    /**
     * Add host sense information.
     * 
     * @param hostSense Host sense information to be stored
     */
    public void addHostSense(THostSense hostSense) {
        // Appends without null or duplicate checks and keeps the order of the calls.
        _list.add(hostSense);
    }

    /**
     * Get host sense information.
     * 
     * @return _list Stored host sense information
     */
    public List<THostSense> getHostSenseList() {
        // Returns the field itself, so changes made through it affect this object.
        return _list;
    }

}
