/*
 * Pairs an item id with a status code as two ints, set and read through plain accessors and both 0
 * until set.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

public class TCmExpander {
    private int _itemId;
    private int _status;

    public TCmExpander() {
    }

    public int getItemId() {
        return _itemId;
    }

    public void setItemId(int itemId) {
        _itemId = itemId;
    }

    public int getStatus() {
        return _status;
    }

    public void setStatus(int status) {
        _status = status;
    }
}
