/*
 * Builds the virtual disk list of one virtual machine and the message codes for its disk views,
 * extending StorageViewServiceImpl with rules for virtual machines. getVirtualDiskList joins three
 * per-server caches looked up by IP address: the main database, the VVOL database and the NFS
 * database. It turns VVOL and NFS disks into plain VirtualDisk entries. Each check method turns
 * one cache's state for the machine key into a message code, and compareErrorCode picks which of
 * the three codes wins. getDiskList looks up a disk's table in the main cache by search key.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.AllInformationOfVirtualMachine;
import com.belnonex.storagesystem.evcp.data.DiskInformation;
import com.belnonex.storagesystem.evcp.data.NfsVirtualDisk;
import com.belnonex.storagesystem.evcp.data.NfsVirtualMachine;
import com.belnonex.storagesystem.evcp.data.VcpDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.VcpNfsDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.VcpVvolDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.VirtualDisk;
import com.belnonex.storagesystem.evcp.data.VvolVirtualDisk;
import com.belnonex.storagesystem.evcp.data.VvolVirtualMachine;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Service class.
 */
public class VirtualMachineServiceImpl extends StorageViewServiceImpl implements VirtualMachineService {

    @Override
    public List<VirtualDisk> getVirtualDiskList(String ipAddress, String resourceType, String resourceValue) {
        // Without the main server database the whole result is null, unlike the VVOL and NFS
        // helpers, which give an empty list when their own database is missing.
        VcpDataBaseOfOneServer one = getDataBaseOfOneServer(ipAddress);
        if (one == null) {
            return null;
        }
        AllInformationOfVirtualMachine vm = one.getVirtualMachine(resourceValue);
        // The result keeps a fixed order: main-database disks first, then VVOL disks, then NFS
        // disks. A machine absent from the main database still gets its VVOL and NFS disks.
        List<VirtualDisk> retList = new ArrayList<VirtualDisk>();
        if (null != vm) {
            List<VirtualDisk> vdiskList = vm.getVirtualDiskList();
            retList.addAll(vdiskList);
        }
        List<VirtualDisk> vvolVdisk = getVvolVitualDiskList(ipAddress, resourceType, resourceValue);
        retList.addAll(vvolVdisk);
        List<VirtualDisk> nfsVdisk = getNfsVitualDiskList(ipAddress, resourceType, resourceValue);
        retList.addAll(nfsVdisk);
        return retList;
    }

    /**
     * Returns a new list, which is empty when the NFS database, the machine or its disk list is
     * missing, so the caller can addAll the result without a null check.
     */
    private List<VirtualDisk> getNfsVitualDiskList(String ipAddress, String resourceType, String resourceValue) {
		List<VirtualDisk> vdiskList = new ArrayList<VirtualDisk>();
		VcpNfsDataBaseOfOneServer one = getNfsDataBaseOfOneServer(ipAddress);
		if (null == one) {
			return vdiskList;
		}
		NfsVirtualMachine nfsVirtualMachine = one.getNfsVirtualMachine(resourceValue);
		if (null == nfsVirtualMachine) {
			return vdiskList;
		}
		List<NfsVirtualDisk> nfsVdiskList = nfsVirtualMachine.getNfsVDiskList();
		if (null == nfsVdiskList || nfsVdiskList.isEmpty()) {
			return vdiskList;
		}
		for (NfsVirtualDisk nfsVdisk : nfsVdiskList) {
            // Only disks whose datastore exists and reports error code exactly -1 are kept; a disk
            // whose datastore reports any other code, for example 0, is skipped.
            if ((null == nfsVdisk.getDatastore()) || (-1 != nfsVdisk.getDatastore().getErrorCode())) {
                continue;
            }
            VirtualDisk vdisk = new VirtualDisk();
            vdisk.setName(nfsVdisk.getName());
            vdisk.setCapacity(nfsVdisk.getCapacity());
            vdisk.setCapacitySort(nfsVdisk.getCapacitySort());
            vdisk.setFilePath(nfsVdisk.getVmdkFilePath());
            vdisk.setType(nfsVdisk.getType());
            // The disk type goes into both type and dsType, and the VMDK file path into both
            // filePath and searchKey.
            vdisk.setDsType(nfsVdisk.getType());
            vdisk.setSearchKey(nfsVdisk.getVmdkFilePath());
            vdiskList.add(vdisk);
        }
		return vdiskList;
	}
    
    /**
     * Mirrors the NFS conversion for VVOL disks: it gives an empty list when any level is missing
     * and copies only disks whose datastore error code is -1.
     */
    private List<VirtualDisk> getVvolVitualDiskList(String ipAddress, String resourceType, String resourceValue) {
        List<VirtualDisk> vdiskList = new ArrayList<VirtualDisk>();
        VcpVvolDataBaseOfOneServer one = getVvolDataBaseOfOneServer(ipAddress);
        if (null == one) {
            return vdiskList;
        }
        VvolVirtualMachine vvolVirtualMachine = one.getVvolVirtualMachine(resourceValue);
        if (null == vvolVirtualMachine) {
            return vdiskList;
        }
        List<VvolVirtualDisk> vvolVdiskList = vvolVirtualMachine.getVvolVDiskList();
        if (null == vvolVdiskList || vvolVdiskList.isEmpty()) {
            return vdiskList;
        }
        for (VvolVirtualDisk vvolVdisk : vvolVdiskList) {
            if ((null == vvolVdisk.getDatastore()) || (-1 != vvolVdisk.getDatastore().getErrorCode())) {
                continue;
            }
            VirtualDisk vdisk = new VirtualDisk();
            vdisk.setName(vvolVdisk.getName());
            vdisk.setCapacity(vvolVdisk.getCapacity());
            vdisk.setCapacitySort(vvolVdisk.getCapacitySort());
            vdisk.setFilePath(vvolVdisk.getVmdkFilePath());
            vdisk.setType(vvolVdisk.getType());
            vdisk.setDsType(vvolVdisk.getType());
            vdisk.setSearchKey(vvolVdisk.getVmdkFilePath());
            vdiskList.add(vdisk);
        }
        return vdiskList;
    }

    @Override
    protected int checkError(VcpDataBaseOfOneServer one, String resourceValue, String hsType) {
        // Every branch below reassigns this, so -1 is never returned.
        int messageCode = -1;
        Map<String, AllInformationOfVirtualMachine> vmMap = one.getVirtualMachineMap();
        // When the key is present, a null entry means internal error and a null or empty disk list
        // means the device is not supported. Otherwise 0 is returned, which compareErrorCode ranks
        // first after 1012.
        if (vmMap.containsKey(resourceValue)) {
            AllInformationOfVirtualMachine vm = one.getVirtualMachine(resourceValue);
            if (vm == null) {
                messageCode = CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR;
            } else if (vm.getVirtualDiskList() == null
                    || vm.getVirtualDiskList().size() == 0) {
                messageCode = CommonConstant.MESSAGE_CODE_NOT_SUPPORT_DEVICE;
            } else {
                messageCode = 0;
            }
        } else {
            // When the key is absent, login success is tested before network success. A server
            // that logged in gets the refresh message, one that is reachable but not logged in
            // gets the invalid-credentials message, and an unreachable one gets the transport
            // error.
            if (one.isLoginSuccess()) {
                messageCode = CommonConstant.MESSAGE_CODE_PLEASE_REFRESH;
            } else if (one.isNetworkSuccess()) {
                messageCode = CommonConstant.MESSAGE_CODE_SERVER_INVALID_CREDENTIALS;
            } else {
                messageCode = CommonConstant.MESSAGE_CODE_SERVER_TRANSPORT_ERROR;
            }
        }
        return messageCode;
    }

	@Override
	protected int checkNfsError(VcpNfsDataBaseOfOneServer nfsone, String resourceValue, String hsType) {
		int messageCode = -1;
		Map<String,NfsVirtualMachine> nfsVmMap = nfsone.getNfsVirtualMachineMap();
		// containsKey is tested before get so that a key mapped to null is told apart from a
		// missing key and reported as an internal error.
		if (nfsVmMap.containsKey(resourceValue)) {
			NfsVirtualMachine nfsVm = nfsVmMap.get(resourceValue);
			if (null == nfsVm) {
				messageCode = CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR;
			} else if (null == nfsVm.getNfsVDiskList()) {
				messageCode = CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR;
			} else if (nfsVm.getNfsVDiskList().isEmpty()) {
				// An empty disk list is an update error when the NFS database records an existing
				// DX error; otherwise the device is not supported.
				if ( nfsone.isExistingDxError() ) {
					messageCode = CommonConstant.MESSAGE_CODE_UPDATE_ERROR;
				} else {
					messageCode = CommonConstant.MESSAGE_CODE_NOT_SUPPORT_DEVICE;
				}
			} else {
				messageCode = CommonConstant.MESSAGE_CODE_NFS_NORMAL;
			}
		} else {
			// When the machine key is missing, the code comes from the superclass check of the NFS
			// database's server status.
			messageCode = super.checkVcsStatusOfNfs(nfsone);
		}
		return messageCode;
	}
    
    @Override
    protected int checkVvolError(VcpVvolDataBaseOfOneServer vvolone,
                                 String resourceValue, String hsType) {
        int messageCode = -1;
        Map<String,VvolVirtualMachine> vvolVmMap = vvolone.getVvolVirtualMachineMap();
        // Applies the same rules as checkNfsError to the VVOL database, ending in the VVOL normal
        // code.
        if (vvolVmMap.containsKey(resourceValue)) {
            VvolVirtualMachine vvolVm = vvolVmMap.get(resourceValue);
            if (null == vvolVm) {
                messageCode = CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR;
            } else if (null == vvolVm.getVvolVDiskList()) {
                messageCode = CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR;
            } else if (vvolVm.getVvolVDiskList().isEmpty()) {
                if ( vvolone.isExistingDxError() ) {
                    messageCode = CommonConstant.MESSAGE_CODE_UPDATE_ERROR;
                } else {
                    messageCode = CommonConstant.MESSAGE_CODE_NOT_SUPPORT_DEVICE;
                }
            } else {
                messageCode = CommonConstant.MESSAGE_CODE_VVOL_NORMAL;
            }
        } else {
            // When the machine key is missing, the superclass check of the VVOL server status
            // supplies the code.
            messageCode = super.checkVcsStatusOfVvol(vvolone);
        }
        return messageCode;
    }
    
	@Override
	public int compareErrorCode(int vmfsErrorCode, int nfsErrorCode, int vvolErrorCode, String hsType) {
		// Codes are ranked by this order of tests, not by value. 1012 from any source wins, then a
		// VMFS 0, then NFS 5337, then VVOL 9000, then 1011, 1010, 5336 (NFS or VVOL only), 1000
		// and 1014 from any source, and otherwise the VMFS code. For example, vmfs 1011, nfs 5337,
		// vvol -1 gives 5337, because the 5337 test comes before the 1011 test; vmfs 0 with vvol
		// 1012 gives 1012.
		if (1012 == vmfsErrorCode || 1012 == nfsErrorCode
				|| 1012 == vvolErrorCode) {
			return 1012;
		} else if (0 == vmfsErrorCode) {
			return vmfsErrorCode;
		} else if (5337 == nfsErrorCode) {
			return nfsErrorCode;
		} else if (9000 == vvolErrorCode) {
		    return vvolErrorCode;
		} else if (1011 == vmfsErrorCode || 1011 == nfsErrorCode || 1011 == vvolErrorCode) {
			return 1011;
		} else if (1010 == vmfsErrorCode || 1010 == nfsErrorCode || 1010 == vvolErrorCode) {
			return 1010;
		} else if (5336 == nfsErrorCode || 5336 == vvolErrorCode) {
			return 5336;
		} else if (1000 == vmfsErrorCode || 1000 == nfsErrorCode || 1000 == vvolErrorCode) {
			return 1000;
		} else if (1014 == vmfsErrorCode || 1014 == nfsErrorCode || 1014 == vvolErrorCode) {
			return 1014;
		} else {
			return vmfsErrorCode;
		}
	}
    
    /**
     * Search the disk table from cache.
     * @param one One dataBase.
     * @param resourceValue Virtual machine key.
     * @param searchKey Search key of the virtual disk.
     * @param hsType Host type.
     * @return The list of disk information.
     */
    @Override
    protected List<DiskInformation> getDiskList(
            VcpDataBaseOfOneServer one,
            String resourceValue, String searchKey, String hsType) {

        VirtualDisk result = null;
        // The machine key must be in the main database. Only that machine's disk list is searched,
        // so disks added from the VVOL and NFS databases are not found here.
        AllInformationOfVirtualMachine vm = one.getVirtualMachine(resourceValue);

        // A null disk list is logged as a warning and yields null.
        List<VirtualDisk> diskList = vm.getVirtualDiskList();
        if (diskList == null) {
            MethodName methodName = new MethodName(this.getClass(), "getDiskList");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            cmdLog.warning(methodName, "diskList is null.");
            return null;
        }
        // searchKey must not be null, since equals is called on it; the first disk with an equal
        // search key is taken.
        for (VirtualDisk diskInfo : diskList) {
            if (searchKey.equals(diskInfo.getSearchKey())) {
                result = diskInfo;
                break;
            }
        }
        // No matching disk also yields null, so callers cannot tell this case from a null disk
        // list by the return value.
        if (result == null) {
            return null;
        }
        return result.getDiskList();
    }
    
}
