/*
 * Stand-in for the ESF backup server (the real server can't be had here): its look-up in the vCenter it
 * serves, through the vim25 SDK (the vCenter stand-in's port). When the ESF takes a NAS snapshot it records
 * which NFS datastores are on the volume's shared folders, one record per datastore and host that mounts it,
 * in the shape SampleESFRMIService answers getDsIncludeSnap with.
 */
package com.belnonex.stubs.esf;

import com.vmware.vim25.ArrayOfDatastoreHostMount;
import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.DatastoreHostMount;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NasDatastoreInfo;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.RetrieveOptions;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.xml.ws.BindingProvider;

/** The vCenter an ESF serves: SDK address (host:port), account and password. */
public class EsfVCenter {

    private final String address;
    private final String user;
    private final String password;

    EsfVCenter(String address, String user, String password) {
        this.address = address;
        this.user = user;
        this.password = password;
    }

    /**
     * The NFS datastores mounted from remoteHost:path for one of the paths (shared folders): id (a running number),
     * dsName, remoteHost, remotePath, type, hostName and hostDsSysMor.
     */
    public List<HashMap<String, Object>> datastores(String remoteHost, List<String> paths) throws Exception {
        VimPortType vim = new VimService().getVimPort();
        ((BindingProvider) vim).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, "https://" + address + "/sdk");
        ServiceContent sc = vim.retrieveServiceContent(mor("ServiceInstance", "ServiceInstance"));
        vim.login(sc.getSessionManager(), user, password, null);
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        try {
            ManagedObjectReference pc = sc.getPropertyCollector();
            for (ManagedObjectReference dc : refs(get(vim, pc, sc.getRootFolder(), "childEntity"))) {
                if (!"Datacenter".equals(dc.getType()))
                    continue;
                for (ManagedObjectReference ds : refs(get(vim, pc, dc, "datastore"))) {
                    Object info = get(vim, pc, ds, "info");
                    if (!(info instanceof NasDatastoreInfo))
                        continue;
                    NasDatastoreInfo nas = (NasDatastoreInfo) info;
                    if (!remoteHost.equals(nas.getNas().getRemoteHost()) || !paths.contains(nas.getNas().getRemotePath()))
                        continue;
                    for (DatastoreHostMount m : ((ArrayOfDatastoreHostMount) get(vim, pc, ds, "host")).getDatastoreHostMount()) {
                        HashMap<String, Object> r = new HashMap<String, Object>();
                        r.put("id", list.size() + 1);
                        r.put("dsName", nas.getName());
                        r.put("remoteHost", nas.getNas().getRemoteHost());
                        r.put("remotePath", nas.getNas().getRemotePath());
                        r.put("type", get(vim, pc, ds, "summary.type"));
                        r.put("hostName", get(vim, pc, m.getKey(), "name"));
                        r.put("hostDsSysMor", ((ManagedObjectReference) get(vim, pc, m.getKey(),
                                "configManager.datastoreSystem")).getValue());
                        list.add(r);
                    }
                }
            }
        } finally {
            vim.logout(sc.getSessionManager());
        }
        return list;
    }

    private static ManagedObjectReference mor(String type, String value) {
        ManagedObjectReference mor = new ManagedObjectReference();
        mor.setType(type);
        mor.setValue(value);
        return mor;
    }

    private static List<ManagedObjectReference> refs(Object value) {
        return value == null ? Collections.<ManagedObjectReference>emptyList()
                : ((ArrayOfManagedObjectReference) value).getManagedObjectReference();
    }

    /** One property of one object, or null. */
    private static Object get(VimPortType vim, ManagedObjectReference pc, ManagedObjectReference obj, String path)
            throws Exception {
        PropertySpec ps = new PropertySpec();
        ps.setType(obj.getType());
        ps.getPathSet().add(path);
        ObjectSpec os = new ObjectSpec();
        os.setObj(obj);
        PropertyFilterSpec spec = new PropertyFilterSpec();
        spec.getPropSet().add(ps);
        spec.getObjectSet().add(os);
        for (ObjectContent oc : vim.retrievePropertiesEx(pc, Collections.singletonList(spec), new RetrieveOptions()).getObjects())
            for (DynamicProperty dp : oc.getPropSet())
                return dp.getVal();
        return null;
    }
}
