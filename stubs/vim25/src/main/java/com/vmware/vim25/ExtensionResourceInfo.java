/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ExtensionResourceInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ExtensionResourceInfo extends DynamicData {
    protected String locale;

    public String getLocale() {
        return locale;
    }

    public void setLocale(String value) {
        this.locale = value;
    }

    protected String module;

    public String getModule() {
        return module;
    }

    public void setModule(String value) {
        this.module = value;
    }

    protected List<KeyValue> data;

    public List<KeyValue> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
