/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ExtensionServerInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ExtensionServerInfo extends DynamicData {
    protected String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    protected Description description;

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description value) {
        this.description = value;
    }

    protected String company;

    public String getCompany() {
        return company;
    }

    public void setCompany(String value) {
        this.company = value;
    }

    protected String type;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    protected List<String> adminEmail;

    public List<String> getAdminEmail() {
        if (adminEmail == null) {
            adminEmail = new ArrayList<>();
        }
        return adminEmail;
    }

    protected String serverThumbprint;

    public String getServerThumbprint() {
        return serverThumbprint;
    }

    public void setServerThumbprint(String value) {
        this.serverThumbprint = value;
    }
}
