package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * class that retains Host Response information.
 */
public class THostResponse {

    /**
     * Both fields are null until their setters run.
     */
    private PositiveInt _no;
    private String _name;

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
        // Wraps the int in a new PositiveInt on each call, and a later call replaces the earlier
        // number.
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

}
