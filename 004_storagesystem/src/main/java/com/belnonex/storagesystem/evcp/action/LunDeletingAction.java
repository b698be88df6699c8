package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.cli.HostAffinityModeOff;
import com.belnonex.storagesystem.evcp.cli.HostAffinityModeOn;
import com.belnonex.storagesystem.evcp.cli.HostAffinityOfPort;
import com.belnonex.storagesystem.evcp.cli.HostAffinityPort;
import com.belnonex.storagesystem.evcp.cli.ShowHostAffinityData;
import com.belnonex.storagesystem.evcp.cli.ShowTfoGroupsData;
import com.belnonex.storagesystem.evcp.data.DeleteLunResult;
import com.belnonex.storagesystem.evcp.data.DeleteObjectResult;
import com.belnonex.storagesystem.evcp.data.DeletionAllObjects;
import com.belnonex.storagesystem.evcp.data.DeletionLUN;
import com.belnonex.storagesystem.evcp.data.DeletionObject;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.NasInterface;
import com.belnonex.storagesystem.evcp.data.NasVolResult;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.StorageInformationEntity;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.DatastoreAndScsiLuns;
import com.belnonex.storagesystem.evcp.data.relation.DatastoreInformation;
import com.belnonex.storagesystem.evcp.data.relation.DevInfo;
import com.belnonex.storagesystem.evcp.data.relation.ScsiLunWrapper;
import com.belnonex.storagesystem.evcp.data.relation.VMInformation;
import com.belnonex.storagesystem.evcp.data.relation.VolumesOfEternus;
import com.belnonex.storagesystem.evcp.fileio.StorageFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.micc.DisplayDataConverter;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.TPP;
import com.belnonex.storagesystem.micc.data.VolumeDetail;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.HostConfigManager;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NasDatastoreInfo;
import com.vmware.vim25.ScsiLun;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VvolDatastoreInfo;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Action Class for LUNCP.
 */
public class LunDeletingAction {

	/** STATUS_DISPLAY. */
	private static final int STATUS_DISPLAY = 0;

	/** STATUS_NOT_DISPLAY. */
	private static final int STATUS_NOT_DISPLAY = -1;

	/** STATUS_ONLY_DISPLAY. */
	private static final int STATUS_ONLY_DISPLAY = 1;

	/** MICC-ERROR-CODE_8071. */
	private static final String MICC_ERROR_CODE_8071 = "8071";

	/**
	 * create DeletionAllObjects.
	 * @param dsAndScsiLunList DatastoreAndScsiLuns List
	 * @param scsiLunListOfStorage ScsiLunWrapper ListOfStorage
	 * @param volOfEteList VolumesOfEternus List
	 * @param resourceList ResourceInformation List
	 * @param esfRmi EsfInformation Rmi
	 * @param delObjList DeletionObject List
	 * @param delObjVvolList DeletionObject VvolList
	 * @return DeletionAllObjects
	 */
	public DeletionAllObjects createDeletionAllObjects(List<DatastoreAndScsiLuns> dsAndScsiLunList,
			List<ScsiLunWrapper> scsiLunListOfStorage, List<VolumesOfEternus> volOfEteList,
			List<ResourceInformation> resourceList, EsfInformation esfRmi,
			List<DeletionObject> delObjList, List<DeletionObject> delObjVvolList) {

		// Builds the candidate list in four blocks: RDM LUNs, then VMFS datastores, then vVol
		// datastores, then NFS datastores. Each object carries its LUN rows and one deletable
		// flag; any failed check clears the flag but keeps the rows visible.
		DeletionAllObjects reObj = new DeletionAllObjects();
		// #lun (delete-aply RDM)
		for (ScsiLunWrapper scsiLun : scsiLunListOfStorage) {
			DeletionObject reDelObj = new DeletionObject();
			reDelObj.setDatastoreType("RDM");
			VolumesOfEternus volOfEte = getVolumesOfEternus(scsiLun, volOfEteList);
			// RDM LUNs on unregistered storage, or on storage whose details could not be read, are
			// skipped entirely. The VMFS loop below shows such LUNs as greyed rows instead.
			if (volOfEte == null
					|| volOfEte.isRegistered() == false
					|| volOfEte.getVolDetailList() == null
					|| volOfEte.getStorageInfo() == null) {
				// continue: oneself volumes, exception
				continue;
			}
			String volUid = scsiLun.getVolumeUid();
			VolumeDetail volDetail = volOfEte.getVolumeDetail(volUid);
			if (volDetail == null) {
				// continue: oneself volumes, exception
				continue;
			}
			int regSts = getRegisteredSts(volDetail, volOfEte, resourceList);
			// Deletability only ever moves from true to false; each later check can only clear it.
			boolean isDeletable = true;
			if (regSts == STATUS_NOT_DISPLAY) {
				// continue: no registered resource, exception
				continue;
			} else if (regSts == STATUS_ONLY_DISPLAY) {
				// UnRegistered resource
				isDeletable = false;
			}

			// check volume type
			if (isDeleteSupportedVolumeType(volDetail) == false) {
				isDeletable = false;
			}

			// check VM name
			String vmName = scsiLun.getVmName();
			// A non-null VM name means some VM maps this LUN as RDM, so the LUN is shown but
			// cannot be deleted.
			if (vmName != null) {
				isDeletable = false;
			}

			DeletionLUN delLun = updateDeletionLun(scsiLun, volOfEte, volDetail);
			reDelObj.addDeletionLunList(delLun);
			int regStsOfRemote = 0;
			// Group numbers -1 and 255 both mean "not TFOV". Any other value sends the volume
			// through the pair lookup below.
			boolean isTFOV = (volDetail.getTFOGroupNumber() != -1 && volDetail.getTFOGroupNumber() != 255);
			if (isTFOV) {
				// if the delete object is TFOV, the remote lun information is also added
				boolean isPairDisplay = true;

				// set pair info to DeletionObject.
				VolumesOfEternus pairVolOfEte = null;
				VolumeDetail pairVolDetail = null;
				String pairBoxId = null;
				// Without TFO group information the local row is still added, but the object
				// cannot be deleted.
				if (volOfEte.getStorageInfo().getTFOGroupsList() != null) {
					for (ShowTfoGroupsData tfoGroup : volOfEte.getStorageInfo().getTFOGroupsList()) {
						if (volDetail.getTFOGroupNumber() == tfoGroup.getTFOGroupNo()) {
							pairBoxId = tfoGroup.getPairMachineBoxID();
							break;
						}
					}
					// get volDetail information of the pair LUN
					if (pairBoxId != null) {
						for (VolumesOfEternus vol : volOfEteList) {
							// Every list entry has storage info set, so only the box ID can be
							// null here. The first entry whose box ID matches decides the pair. If
							// no entry matches, no pair row is added.
							if (vol.getStorageInfo().getBoxId() == null
									|| pairBoxId.equals(vol.getStorageInfo().getBoxId()) == false) {
								// if the BoxID is different, continue.
								continue;
							} else {
								// An unregistered pair storage, or one whose volume list could not
								// be read, adds no pair row and blocks deletion.
								if (vol.isRegistered() == false) {
									isPairDisplay = false;
									isDeletable = false;
								} else if (vol.getVolDetailList() == null) {
									isPairDisplay = false;
									isDeletable = false;
								} else {
									pairVolOfEte = vol;
									// The pair volume is looked up by the local volume's UID, so
									// both sides of a TFO pair must report the same UID. If the
									// pair storage has no volume with that UID, no pair row is
									// added and deletability rests on the local volume alone.
									pairVolDetail = pairVolOfEte.getVolumeDetail(volUid);
								}
								break;
							}
						}
						// update pair information if volDetail has Pair
						if (pairVolDetail != null) {
							regStsOfRemote = getRegisteredSts(pairVolDetail, pairVolOfEte, resourceList);
							// In the RDM block a pair with NOT_DISPLAY status is hidden. The VMFS
							// block below shows the pair row whatever its status.
							if (regStsOfRemote == STATUS_NOT_DISPLAY) {
								// if pair can not get RAID or pool resource, pair is not displayed.
								isPairDisplay = false;
								// can't deleted if pair can not get RAID or pool resource
								isDeletable = false;
							} else if (regStsOfRemote == STATUS_ONLY_DISPLAY) {
								// UnRegistered resource.
								isDeletable = false;
							}
							// check volume type
							if (isDeleteSupportedVolumeType(pairVolDetail) == false) {
								isDeletable = false;
							}
							// create DeletionLun of Pair Volume
							if (isPairDisplay == true) {
								// The pair row is built from the local scsiLun, so its identifier,
								// host names and VM name are the local LUN's. Only the storage
								// name, volume fields and capacity come from the pair storage.
								DeletionLUN pairDelLun = updateDeletionLun(scsiLun, pairVolOfEte, pairVolDetail);
								reDelObj.addDeletionLunList(pairDelLun);
							}
						}
					}
				} else {
					// If TFO group information can't be obtained, the LUN can't be deleted.
					isDeletable = false;
				}
			}
			reDelObj.setIsDeletable(isDeletable);
			reObj.addDeletionObjectList(reDelObj);
		}

		// # datastore (delete-aply DS)
		for (DatastoreAndScsiLuns dsAndScsiLun : dsAndScsiLunList) {
			boolean isDsDeletable = true;
			DeletionObject reDelObj = new DeletionObject();
			reDelObj.setDatastoreMor(dsAndScsiLun.getDatastore());
			reDelObj.setDatastoreName(dsAndScsiLun.getDsName());
			reDelObj.setDatastoreType("VMFS");
			String vmName = dsAndScsiLun.getVmName();
			if (vmName != null) {
				isDsDeletable = false;
			}
			boolean displayFlag = false;
			List<ScsiLunWrapper> scsiLunList = dsAndScsiLun.getScsiLunList();
			// Each LUN's VM name is overwritten with the datastore's VM name before
			// updateDeletionLun reads it, so every row of a datastore shows the VMs of the whole
			// datastore. This mutates the shared wrapper objects.
			for (ScsiLunWrapper scsiLun : scsiLunList) {
				// set vm name to scsi lun list of datastore
				scsiLun.setVmName(dsAndScsiLun.getVmName());
				String identifier = scsiLun.getScsiLun().getCanonicalName();
				List<String> hostNameList = scsiLun.getHostNameList();
				// A datastore containing any non-storage LUN cannot be deleted. That LUN still
				// gets a placeholder row.
				if (scsiLun.isStorageLun() == false) {
					// if not storage lun, datastore can not delete.
					DeletionLUN notDeleteLun = createNotDeleteLun(identifier, vmName, hostNameList);
					reDelObj.addDeletionLunList(notDeleteLun);
					isDsDeletable = false;
					continue;
				}
				VolumesOfEternus volOfEte = getVolumesOfEternus(scsiLun, volOfEteList);
				if (volOfEte == null) {
					// if not volOfEte, datastore can not delete.
					DeletionLUN notDeleteLun = createNotDeleteLun(identifier, vmName, hostNameList);
					reDelObj.addDeletionLunList(notDeleteLun);
					isDsDeletable = false;
					continue;
				}
				if (volOfEte.isRegistered() == false) {
					// if not registered, datastore can not delete.
					DeletionLUN notDeleteLun = createNotDeleteLun(identifier, vmName, hostNameList);
					reDelObj.addDeletionLunList(notDeleteLun);
					isDsDeletable = false;
					continue;
				}
				// Storage is registered but its details are unavailable. The row is shown greyed
				// and counts as displayed, so the datastore is listed as not deletable.
				if (volOfEte.getVolDetailList() == null
						|| volOfEte.getStorageInfo() == null) {
					// When EternusConnector does not operate and Registered Information can not get it
					// The LUN information of the Registered Storage is displayed in grayout, it can not be selected.
					displayFlag = true;
					DeletionLUN notDeleteLun = createNotDeleteLun(identifier, vmName, hostNameList);
					reDelObj.addDeletionLunList(notDeleteLun);
					isDsDeletable = false;
					continue;
				}
				String volUid = scsiLun.getVolumeUid();
				VolumeDetail volDetail = volOfEte.getVolumeDetail(volUid);
				// A volume missing from its own storage's list ends the whole datastore, not just
				// this LUN. displayFlag is forced false, so the datastore is left out of the
				// result even if earlier LUNs already set it true.
				if (volDetail == null) {
					// when not volDetail,
					// that means the lun is related with another storage, so the lun is not displayed.
					displayFlag = false;
					// Finishes processing of this datastore.
					break;
				}
				int regSts = getRegisteredSts(volDetail, volOfEte, resourceList);
				if (regSts != STATUS_DISPLAY) {
					// if can't get RAID or pool resource, datastore can't delete.
					isDsDeletable = false;
				}

				// check volume type
				if (isDeleteSupportedVolumeType(volDetail) == false) {
					isDsDeletable = false;
				}

				displayFlag = true;

				DeletionLUN delLun = updateDeletionLun(scsiLun, volOfEte, volDetail);
				reDelObj.addDeletionLunList(delLun);
				int regStsOfRemote = 0;
				boolean isTFOV = (volDetail.getTFOGroupNumber() != -1 && volDetail.getTFOGroupNumber() != 255);
				if (isTFOV) {
					// if the delete object is TFOV, the remote lun information is also added
					String pairBoxId = null;
					VolumesOfEternus pairVolOfEternus = null;
					VolumeDetail pairVolDetail = null;
					if (volOfEte.getStorageInfo().getTFOGroupsList() == null) {
						// If it can't get TFO information,it can not delete
						isDsDeletable = false;
						// The local row is already added. continue only skips the pair lookup for
						// this LUN.
						continue;
					} else {
						// Search the boxed id under pair from TFO information list
						for (ShowTfoGroupsData tfoGroup : volOfEte.getStorageInfo().getTFOGroupsList()) {
							if (volDetail.getTFOGroupNumber() == tfoGroup.getTFOGroupNo()) {
								pairBoxId = tfoGroup.getPairMachineBoxID();
								break;
							}
						}
					}
					// get volDetail information of the pair LUN
					if (pairBoxId != null) {
						for (VolumesOfEternus vol : volOfEteList) {
							if (vol.getStorageInfo().getBoxId() == null
									|| pairBoxId.equals(vol.getStorageInfo().getBoxId()) == false) {
								// if the BoxID is different, continue.
								continue;
							} else {
								// Unlike the RDM block, an unusable pair storage here adds a
								// placeholder row for the LUN.
								if (vol.isRegistered() == false) {
									// if not registered in LUNCP, can not delete
									DeletionLUN notDeleteLun = createNotDeleteLun(identifier, vmName, hostNameList);
									reDelObj.addDeletionLunList(notDeleteLun);
									isDsDeletable = false;
								} else if (vol.getVolDetailList() == null) {
									// If you are unable to obtain detailed information, you will not be able to delete
									DeletionLUN notDeleteLun = createNotDeleteLun(identifier, vmName, hostNameList);
									reDelObj.addDeletionLunList(notDeleteLun);
									isDsDeletable = false;
								} else {
									pairVolOfEternus = vol;
									pairVolDetail = pairVolOfEternus.getVolumeDetail(volUid);
								}
								// Processing is completed because the target box is the only one.
								break;
							}
						}
						// update pair information if volDetail has pair.
						if (pairVolDetail != null) {
							regStsOfRemote = getRegisteredSts(pairVolDetail, pairVolOfEternus, resourceList);
							if (regStsOfRemote != STATUS_DISPLAY) {
								// if pair can not get RAID or pool resource, can't delete.
								isDsDeletable = false;
							}
							// check VolumeType.
							if (isDeleteSupportedVolumeType(pairVolDetail) == false) {
								isDsDeletable = false;
							}
							// The pair row is added regardless of its registration status; only
							// the deletable flag reflects that status.
							DeletionLUN pairDelLun = updateDeletionLun(scsiLun, pairVolOfEternus, pairVolDetail);
							reDelObj.addDeletionLunList(pairDelLun);
						}
					}
				}
			}
			reDelObj.setIsDeletable(isDsDeletable);

			// A datastore is listed only if at least one LUN reached a displayed or greyed row. A
			// datastore made only of non-storage or unknown-storage LUNs is omitted.
			if (displayFlag == true) {
				// Add object when part of LUN is displayed in Datastore.
				reObj.addDeletionObjectList(reDelObj);
			}
		}

		// #VVOL datastore
		reObj.addAllDeletionObjectList(delObjVvolList);
		// if failed to get Esf information, ignores NFS Datastore.
		if (esfRmi != null) {
			// NFS datastores are listed only when ESF information was obtained. vVol datastores
			// are always appended.
			reObj.addAllDeletionObjectList(delObjList);
		}

		return reObj;
	}

	/**
	 * update DeletionLUN.
	 * @param scsiLun ScsiLunWrapper
	 * @param volOfEte VolumesOfEternus
	 * @param volDetail VolumeDetail
	 * @return DeletionLUN
	 */
	private DeletionLUN updateDeletionLun(ScsiLunWrapper scsiLun,
			VolumesOfEternus volOfEte, VolumeDetail volDetail) {

		DeletionLUN delLun = new DeletionLUN();
		delLun.setIdentifier(scsiLun.getScsiLun().getCanonicalName());
		delLun.setStorageSystemName(volOfEte.getDevSts().getMachineName());
		delLun.setVolumeNo(volDetail.getVolumeNo().intValue());
		delLun.setVolumeName(volDetail.getAliasName());
		delLun.setVolumeType(DisplayDataConverter.getInstance()
				.getVolumeType(volDetail));
		VolumeType volType = volDetail.getVolType();
		BigInteger volCapa = BigInteger.ZERO;
		// SDV volumes report their virtual capacity. All other types report total capacity. The
		// same value feeds both the MB display and the sort key.
		if (volType != null && VolumeType.SDV.equals(volType)) {
			volCapa = volDetail.getVirtualCapacity();
		} else {
			volCapa = volDetail.getTotalCapacity();
		}
		delLun.setVolumeCapacity(DisplayDataConverter.getInstance()
				.convertedUnitMb(volCapa));
		delLun.setVolumeCapacitySort(volCapa);
		delLun.setVolumeResourceNo(DisplayDataConverter.getInstance()
				.getRaidGroupNoOrTppNo(volDetail));
		delLun.setVolumeResourceNoSort(DisplayDataConverter.getInstance()
				.getRaidGroupNoOrTppNoForSort(volDetail));
		delLun.setVirtualMachineName(scsiLun.getVmName());
		delLun.setStorageInformation(volOfEte.getStorageInfo());
		List<String> hostNameList = scsiLun.getHostNameList();
		// A LUN seen by more than one host is flagged as shared.
		if (hostNameList.size() > 1) {
			delLun.setIsShare(true);
		}
		delLun.setHostNames(UtilityAction.getInstance().getAllElementsInList(
				hostNameList));
		delLun.setHostSystemMorList(scsiLun.getHostSystemMorList());
		return delLun;
	}

	/**
	 * get VolumesOfEternus.
	 * @param scsiLun ScsiLunWrapper
	 * @param volOfEteList VolumesOfEternus List
	 * @return VolumesOfEternus
	 */
	private VolumesOfEternus getVolumesOfEternus(ScsiLunWrapper scsiLun,
			List<VolumesOfEternus> volOfEteList) {
		// Storage is matched by product name and serial number. The first match wins; null means
		// the LUN's storage is not in the list.
		for (VolumesOfEternus volOfEte : volOfEteList) {
			if (volOfEte.isSameStorage(scsiLun.getProductName(),
					scsiLun.getSerialNumber())) {
				return volOfEte;
			}
		}
		return null;
	}

	/**
	 * is deleteSupportedVolumeType.
	 * @param volDetail VolumeDetail
	 * @return boolean value
	 */
	private boolean isDeleteSupportedVolumeType(VolumeDetail volDetail) {
		VolumeType volType = volDetail.getVolType();
		if (volType == null) {
			return false;
		}

		// Only OPEN, SDV and TPV volumes can be deleted. A null type is never deletable.
		if (VolumeType.OPEN.equals(volType) == false
				&& VolumeType.SDV.equals(volType) == false
				&& VolumeType.TPV.equals(volType) == false) {
			return false;
		}
		return true;
	}

	/**
	 * get registered STS.
	 * @param volDetail VolumeDetail
	 * @param volOfEte VolumesOfEternus
	 * @param resourceList ResourceInformation List
	 * @return registered STS
	 */
	private int getRegisteredSts(VolumeDetail volDetail,
			VolumesOfEternus volOfEte, List<ResourceInformation> resourceList) {

		// OPEN and SDV are checked through RAID groups, TPV through its pool. Any other type,
		// including null, returns ONLY_DISPLAY.
		VolumeType volType = volDetail.getVolType();

		if (VolumeType.OPEN.equals(volType)
				|| VolumeType.SDV.equals(volType)) {
			List<PositiveInt> raidNoList = volDetail.getRaidGroupNoList();
			List<RaidGroup> raidGroupList = volOfEte.getRaidList();
			// # get RAID group Name
			List<String> raidNameList = getRaidNameListFromRaidList(
					raidNoList, raidGroupList);
			// Every RAID number must resolve to a name. For example, RAID numbers [3, 5] with only
			// group 3 in the RAID list give one name against two numbers, so the volume is hidden.
			if (raidNoList.size() != raidNameList.size()) {
				// If you can not get RAID information, you can not display
				return STATUS_NOT_DISPLAY;
			}
			if (raidNameList.size() == 1) {
				if (isRegisteredNames(raidNameList.get(0),
						volOfEte.getStorageInfo(), "raid", resourceList)) {
					// When only one RAID group and it is registered in LUNCP
					return STATUS_DISPLAY;
				} else {
					// When only one RAID group and it is not registered in LUNCP
					return STATUS_NOT_DISPLAY;
				}
			}
			List<String> catRaidNameList = getNames(raidNameList,
					volOfEte.getStorageInfo(), "raid", resourceList);
			// With two or more RAID groups, all registered gives DISPLAY. Any other count,
			// including none registered, gives ONLY_DISPLAY: the volume is shown but not
			// deletable. This differs from the single-group case, which hides the volume.
			if (catRaidNameList.size() == raidNameList.size()) {
				// if all RAID groups are registered in LUNCP
				return STATUS_DISPLAY;
			} else {
				// There are two or more RAID groups and not all are registered in LUNCP,
				// so display it but not to select it.
				return STATUS_ONLY_DISPLAY;
			}
		} else if (VolumeType.TPV.equals(volType)) {
			PositiveInt tppNo = volDetail.getTPPNo();
			List<TPP> tppList = volOfEte.getTppList();
			// # get TPP name.
			String tppName = getTppNameFromTppList(tppNo, tppList);
			// A pool number missing from the pool list hides the volume, just as an unregistered
			// pool does.
			if (tppName == null) {
				// can not get pool information, data is abnormal.
				return STATUS_NOT_DISPLAY;
			}
			if (isRegisteredNames(tppName, volOfEte.getStorageInfo(), "tpp",
					resourceList)) {
				// if TPP Name is in RegisteredList.
				return STATUS_DISPLAY;
			} else {
				// if TPP Name is not in RegisteredList.
				return STATUS_NOT_DISPLAY;
			}
		}
		// If the VolumeType is Other, display it but not to select it.
		return STATUS_ONLY_DISPLAY;
	}

	/**
	 * create NotDeleteLun.
	 * @param uuid uuid
	 * @param vmName vmName
	 * @param hostNameList hostName List
	 * @return DeletionLUN
	 */
	private DeletionLUN createNotDeleteLun(String uuid, String vmName, List<String> hostNameList) {
		// Placeholder row: every text field is "-", volume and resource numbers are -1, and the
		// capacity sort key is null.
		DeletionLUN delLun = new DeletionLUN();
		delLun.setIdentifier(uuid);
		delLun.setStorageSystemName("-");
		delLun.setVolumeNo(-1);
		delLun.setVolumeName("-");
		delLun.setVolumeType("-");
		delLun.setVolumeCapacity("-");
		delLun.setVolumeCapacitySort(null);
		delLun.setVolumeResourceNo("-");
		delLun.setVolumeResourceNoSort(-1);
		delLun.setVirtualMachineName(vmName);
		if (hostNameList.size() > 1) {
			delLun.setIsShare(true);
		}
		delLun.setHostNames(UtilityAction.getInstance().getAllElementsInList(
				hostNameList));
		// A null storage information marks the row as belonging to unregistered or unreadable
		// storage.
		delLun.setStorageInformation(null); // unregistered Storage.
		return delLun;
	}

	/**
	 * get TppName from tppList.
	 * @param tppNo PositiveInt
	 * @param tppList TPP List
	 * @return TPP name
	 */
	private String getTppNameFromTppList(PositiveInt tppNo, List<TPP> tppList) {

		for (TPP tpp : tppList) {
			if (tppNo.equals(tpp.getNo())) {
				return tpp.getName();
			}
		}
		return null;
	}

	/**
	 * getRaidName ListFromRaid List.
	 * @param raidNoList PositiveInt List
	 * @param raidGroupList RaidGroup List
	 * @return RaidGroup NameList
	 */
	private List<String> getRaidNameListFromRaidList(List<PositiveInt> raidNoList,
			List<RaidGroup> raidGroupList) {

		// Names come out in RAID-number order. Numbers with no matching group are dropped, which
		// is what the size comparison in getRegisteredSts relies on.
		List<String> raidGroupNameList = new ArrayList<String>();
		for (PositiveInt raidNo : raidNoList) {
			for (RaidGroup raidGroup : raidGroupList) {
				if (raidNo.equals(raidGroup.getNo())) {
					raidGroupNameList.add(raidGroup.getName());
					break;
				}
			}
		}

		return raidGroupNameList;
	}

	/**
	 * is Registered List of name and resource type.
	 * @param name name
	 * @param storageInfo StorageInformation
	 * @param resourceType resource Type
	 * @param resourceList ResourceInformation List
	 * @return boolean value
	 */
	private boolean isRegisteredNames(String name,
			StorageInformation storageInfo, String resourceType,
			List<ResourceInformation> resourceList) {

		String ipAddr = storageInfo.getIpAddress();
		String storageName = storageInfo.getName();
		String serial = storageInfo.getSerial();
		// A resource counts only if its IP address, product ID (compared with the storage name)
		// and serial all match this storage, and its type and name match too.
		for (ResourceInformation resource : resourceList) {
			if (resource.getStorageIpAddr().equals(ipAddr)
					&& resource.getProductId().equals(storageName)
					&& resource.getSerialNo().equals(serial)) {
				if (resourceType.equals(resource.getResourceType())
						&& name.equals(resource.getResourceName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * get name List from Register List.
	 * @param nameList name List
	 * @param storageInfo StorageInformation
	 * @param resourceType resourceType
	 * @param resourceList ResourceInformation List
	 * @return name List
	 */
	private List<String> getNames(List<String> nameList,
			StorageInformation storageInfo, String resourceType,
			List<ResourceInformation> resourceList) {

		List<String> reList = new ArrayList<String>();
		String ipAddr = storageInfo.getIpAddress();
		String storageName = storageInfo.getName();
		String serial = storageInfo.getSerial();
		// A name is added once for each matching resource entry, so the result follows the order
		// of nameList.
		for (String name : nameList) {
			for (ResourceInformation resource : resourceList) {
				if (resource.getStorageIpAddr().equals(ipAddr)
						&& resource.getProductId().equals(storageName)
						&& resource.getSerialNo().equals(serial)) {
					if (resourceType.equals(resource.getResourceType())
							&& name.equals(resource.getResourceName())) {
						reList.add(name);
					}
				}
			}
		}
		return reList;
	}

	/**
	 * get volume Of Eternus List.
	 * @param devInfoList DevInfo List
	 * @return VolumesOfEternus List
	 * @throws EvcpException the EvcpException
	 */
	public List<VolumesOfEternus> getVolumeOfEternusList(List<DevInfo> devInfoList)
			throws EvcpException {

		List<StorageInformation> regStorageList = new ArrayList<StorageInformation>();
		try {
			// A failure to read the registered storage file aborts the whole collection with error
			// 2006.
			regStorageList = StorageFile.readStorageFile();
		} catch (Exception e) {
			MethodName methodName = new MethodName(this.getClass(), "getVolumeOfEternusList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, e, new Object[]{e.getMessage()});
			throw new EvcpException(e, 2006);
		}

		List<VolumesOfEternus> reList = new ArrayList<VolumesOfEternus>();
		List<StorageInformationEntity> storageInfoList
				= new ArrayList<StorageInformationEntity>();
		List<ShowTfoGroupsData> tfoGroupList = null;
		List<String> boxIdList = new ArrayList<String>();
		Micc micc = null;
		MiccAction miccAction = new MiccAction();
		// Collect storage information of the devices
		for (DevInfo devInfo : devInfoList) {
			StorageInformationEntity storageEntity = null;
			VolumesOfEternus volOfEte = new VolumesOfEternus();
			StorageInformation storageInfo = getRegisteredStorageInfo(regStorageList, devInfo);
			// Storage not registered in LUNCP is listed as unregistered straight away. It is never
			// contacted, so it gets no volume list.
			if (storageInfo == null) {
				// If it is not registered in LUNCP, tfo information is not referenced.
				storageInfo = new StorageInformation(devInfo.getProductName(),
						devInfo.getSerialNumber(), null, null, null, null,
						null, false, null, null);
				storageEntity = new StorageInformationEntity(storageInfo);
				volOfEte.setStorageInfo(storageEntity);
				volOfEte.setRegistered(false);
				reList.add(volOfEte);
				continue;
			}

			storageEntity = new StorageInformationEntity(storageInfo);
			micc = null;
			try {
				micc = miccAction.createMiccInstance(storageInfo);
				storageEntity.setStorageClusterEnable(miccAction.getStorageClusterStatus(micc));
				if ("Enable".equals(storageEntity.getStorageClusterEnable())) {
					// get tfo list to get TFOV
					tfoGroupList = miccAction.getTFOGroupsInformation(micc);
					// Only a non-empty TFO list is stored on the entity and contributes pair box
					// IDs.
					if (!tfoGroupList.isEmpty()) {
						for (ShowTfoGroupsData tfoGroup : tfoGroupList) {
							if (!boxIdList.contains(tfoGroup.getPairMachineBoxID())) {
								boxIdList.add(tfoGroup.getPairMachineBoxID());
							}
						}
						storageEntity.setTFOGroupsList(tfoGroupList);
					}
				}
			} catch (ETLException etlee) {
				// If TFO information can not be obtained, set no information for the time being.
				MethodName methodName = new MethodName(this.getClass(), "getVolumeOfEternusList");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				cmdLog.warning(methodName, etlee);
			} catch (Exception e) {
				// If other error occurs, set no information and continue.
				EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
				MethodName methodName = new MethodName(this.getClass(), "getVolumeOfEternusList");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				cmdLog.warning(methodName, ee);
			} finally {
				// The entity is kept even when the cluster or TFO query failed, so its volumes are
				// still fetched in the last loop.
				storageInfoList.add(storageEntity);
				if (micc != null) {
					micc.getDevice().endSSH();
				}
			}
		}

		// Get & Create StorageNotInDeviceList.
		boolean isExist = false;
		// Adds each TFO pair storage that is not among the devices in use. If it is in the
		// registered storage file, it is queried like the others; otherwise it gets the
		// box-ID-only placeholder.
		for (String boxId : boxIdList) {
			isExist = false;
			// check exist storage in Device
			for (StorageInformationEntity storageInDev : storageInfoList) {
				if (boxId.equals(storageInDev.getBoxId())) {
					isExist = true;
					break;
				}
			}
			if (isExist == false) {
				boolean isRegistered = false;
				for (StorageInformation storageNotInDev : regStorageList) {
					if (boxId.equals(storageNotInDev.getBoxId())) {
						StorageInformationEntity storageNotInDevEntity =
								new StorageInformationEntity(storageNotInDev);
						isRegistered = true;
						micc = null;
						try {
							micc = miccAction.createMiccInstance(storageNotInDev);
							storageNotInDevEntity.setStorageClusterEnable(
									miccAction.getStorageClusterStatus(micc));
							if ("Enable".equals(storageNotInDevEntity.getStorageClusterEnable())) {
								// get tfo list to get TFOV.
								tfoGroupList = miccAction.getTFOGroupsInformation(micc);
								storageNotInDevEntity.setTFOGroupsList(tfoGroupList);
							}
						} catch (ETLException etlee) {
							// If TFO information can not be obtained, set no information for the time being.
							MethodName methodName = new MethodName(this.getClass(), "getVolumeOfEternusList");
							CommandLogManager cmdLog = CommandLogManager.getInstance();
							cmdLog.warning(methodName, etlee);
						} catch (Exception e) {
							// If other error occurs, set no information and continue.
							EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
							MethodName methodName = new MethodName(this.getClass(), "getVolumeOfEternusList");
							CommandLogManager cmdLog = CommandLogManager.getInstance();
							cmdLog.warning(methodName, ee);
						} finally {
							storageInfoList.add(storageNotInDevEntity);
							if (micc != null) {
								micc.getDevice().endSSH();
							}
						}
					}
				}
				if (isRegistered == false) {
					VolumesOfEternus volOfEte = new VolumesOfEternus();
					// This placeholder carries only the box ID. That lets the TFO pair search in
					// createDeletionAllObjects match it by box ID and see it as unregistered,
					// which blocks deletion of the pair.
					StorageInformation storageNotReg = new StorageInformation(null,
							null, null, null, null, null, null, false, boxId,
							null);
					StorageInformationEntity storageNotRegEntity = new StorageInformationEntity(storageNotReg);
					volOfEte.setStorageInfo(storageNotRegEntity);
					volOfEte.setRegistered(false);
					reList.add(volOfEte);
				}
			}
		}

		// Last pass: one entry per collected entity, carrying device status, volumes, RAID groups
		// and pools. A failure keeps the entry with null details.
		for (StorageInformationEntity storageEntity : storageInfoList) {
			VolumesOfEternus volOfEte = new VolumesOfEternus();
			micc = null;
			try {
				micc = miccAction.createMiccInstance(storageEntity);
				volOfEte.setDevSts(miccAction.getDevSts(micc));
				volOfEte.setVolDetailList(miccAction.getVolumeList(micc));
				volOfEte.setRaidList(miccAction.getRaidGroupList(micc));
				volOfEte.setTppList(getTppListNotStop(micc));
				volOfEte.setStorageInfo(storageEntity);
				reList.add(volOfEte);
			} catch (EvcpException evcpE) {
				MethodName methodName = new MethodName(this.getClass(), "getVolumeOfEternusList");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				cmdLog.warning(methodName, evcpE, new Object[]{"storageInfo : " + storageEntity});
				// If you can not get information from MICC-CLI, put the other data needed to create later as null.
				volOfEte.setVolDetailList(null);
				volOfEte.setDevSts(null);
				volOfEte.setStorageInfo(storageEntity);
				reList.add(volOfEte);
			} finally {
				if (micc != null) {
					micc.getDevice().endSSH();
				}
			}
		}

		return reList;
	}

	/**
	 * get TppList Not Stop.
	 * @param micc Micc
	 * @return TPP List
	 * @throws EvcpException the EvcpException
	 */
	private List<TPP> getTppListNotStop(Micc micc)
			throws EvcpException {

		MiccAction action = new MiccAction();
		try {
			return action.getTPPList(micc);
		} catch (EvcpException ee) {
			// 1015 and 1016 result in an empty pool list.
			int errCode = ee.getMessageCode();
			// Codes 1015 and 1016 are treated as "no pools", so volume collection for this storage
			// continues. Any other failure propagates and turns the whole storage entry into the
			// null-volume-list fallback.
			if (errCode == 1015
					|| errCode == 1016) {
				return new ArrayList<TPP>();
			}
			throw ee;
		}
	}

	/**
	 * get Registered StorageInfo.
	 * @param storageList StorageInformation List
	 * @param devInfo devInfo
	 * @return Registered StorageInfo
	 */
	private StorageInformation getRegisteredStorageInfo(List<StorageInformation> storageList,
			DevInfo devInfo) {

		for (StorageInformation storage : storageList) {
			if (storage.isSameStorage(devInfo.getProductName(),
					devInfo.getSerialNumber())) {
				// if storages are same, return.
				return storage;
			}
		}
		return null;   // unregistered storage
	}

	/**
	 * get DevInfo List.
	 * @param dsAndScsiLunList DatastoreAndScsiLuns List
	 * @param scsiLunListOfStorage ScsiLunWrapper List
	 * @return DevInfo List
	 */
	public List<DevInfo> getDevInfoList(List<DatastoreAndScsiLuns> dsAndScsiLunList,
			List<ScsiLunWrapper> scsiLunListOfStorage) {
		List<DevInfo> reDevInfoList = new ArrayList<DevInfo>();

		// Datastore LUNs are grouped first, then RDM LUNs, so device order follows first
		// appearance.
		for (DatastoreAndScsiLuns dsAndScsiLun : dsAndScsiLunList) {
			List<ScsiLunWrapper> scsiLunList = dsAndScsiLun.getScsiLunList();
			updateDeviceList(reDevInfoList, scsiLunList);
		}
		updateDeviceList(reDevInfoList, scsiLunListOfStorage);

		return reDevInfoList;
	}

	/**
	 * update Device List.
	 * @param devList DevInfo List
	 * @param scsiLunList ScsiLunWrapper List
	 */
	private void updateDeviceList(List<DevInfo> devList, List<ScsiLunWrapper> scsiLunList) {
		// LUNs are grouped by serial number plus product name. LUNs missing either value do not
		// belong to the storage and are skipped.
		for (ScsiLunWrapper scsiLun : scsiLunList) {
			String serialNum = scsiLun.getSerialNumber();
			String productName = scsiLun.getProductName();
			String seriesName = scsiLun.getSeriesName();
			if (serialNum == null || productName == null) {
				// only storage lun
				continue;
			}
			String volUid = scsiLun.getVolumeUid();
			boolean isFind = false;
			for (DevInfo reDev : devList) {
				if (reDev.isSameDevice(serialNum, productName)) {
					isFind = true;
					List<String> reVolUidList = reDev.getVolUidList();
					// A volume UID is recorded only once per device, even when several LUNs share
					// it.
					if (!reVolUidList.contains(volUid)) {
						reDev.addVolUidList(volUid);
					}
					break;
				}
			}
			if (!isFind) {
				DevInfo reDev = new DevInfo();
				reDev.setSerialNumber(serialNum);
				reDev.setProductName(productName);
				reDev.setSeriesName(seriesName);
				reDev.addVolUidList(volUid);
				devList.add(reDev);
			}
		}
	}

	/**
	 * get Datastore Information.
	 * @param scsiLun ScsiLun
	 * @param dsList DatastoreInformation List
	 * @return DatastoreInformation
	 */
	private DatastoreInformation getDatastoreInfo(ScsiLun scsiLun,
			List<DatastoreInformation> dsList) {

		// The first datastore whose disk list contains the LUN's canonical name wins.
		for (DatastoreInformation ds : dsList) {
			DatastoreInfo dsInfo = ds.getDatastoreInfo();
			List<String> diskNameList = UtilityAction.getInstance().getDiskNameListOfDatastore(dsInfo);
			if (isScsiLunExist(scsiLun, diskNameList)) {
				return ds;
			}
		}
		// datastore corresponding to scsi-lun can't found.
		return null;
	}

	/**
	 * update DsAndScsiLuns List.
	 * @param reDsAndScsiLunsList DatastoreAndScsiLuns ReList
	 * @param ds DatastoreInformation
	 * @param scsiLun ScsiLunWrapper
	 */
	private void updateDsAndScsiLunsList(List<DatastoreAndScsiLuns> reDsAndScsiLunsList,
			DatastoreInformation ds, ScsiLunWrapper scsiLun) {

		boolean isFind = false;

		for (DatastoreAndScsiLuns reDsAndScsiLuns : reDsAndScsiLunsList) {
			if (reDsAndScsiLuns.isSameDatastore(ds.getDatastore())) {
				// If datastore-list is already created in past
				reDsAndScsiLuns.addScsiLunList(scsiLun);
				isFind = true;
				break;
			}
		}

		if (!isFind) {
			DatastoreAndScsiLuns dsAndScsiLuns = new DatastoreAndScsiLuns();
			dsAndScsiLuns.setDatastore(ds.getDatastore());
			dsAndScsiLuns.setDsName(ds.getDatastoreInfo().getName());
			dsAndScsiLuns.addScsiLunList(scsiLun);
			reDsAndScsiLunsList.add(dsAndScsiLuns);
		}
	}

	/**
	 * get DatastoreAndScsiLuns List.
	 * @param dsList DatastoreInformation List
	 * @param scsiLunList ScsiLunWrapper List
	 * @param reDsAndScsiLunsList DatastoreAndScsiLuns ReList
	 * @param reNoDsScsiLunList ScsiLunWrapper NoDsList
	 */
	public void getDatastoreAndScsiLunsList(List<DatastoreInformation> dsList,
			List<ScsiLunWrapper> scsiLunList,
			List<DatastoreAndScsiLuns> reDsAndScsiLunsList,
			List<ScsiLunWrapper> reNoDsScsiLunList) {

		// Splits the LUNs into two groups: those that back a datastore, grouped per datastore, and
		// those that back none.
		for (ScsiLunWrapper scsiLun : scsiLunList) {
			DatastoreInformation dsInfo = getDatastoreInfo(scsiLun.getScsiLun(), dsList);
			if (dsInfo == null) {
				// datastore corresponding to scsi-lun is null.
				reNoDsScsiLunList.add(scsiLun);
			} else {
				updateDsAndScsiLunsList(reDsAndScsiLunsList, dsInfo, scsiLun);
			}
		}
	}

	/**
	 * is ScsiLun Exist.
	 * @param scsiLun ScsiLun
	 * @param diskNameList DiskName List
	 * @return boolean value
	 */
	private boolean isScsiLunExist(ScsiLun scsiLun, List<String> diskNameList) {

		String canoniName = scsiLun.getCanonicalName();
		// A LUN with no canonical name never matches a datastore, so it ends up in the
		// no-datastore list.
		if (canoniName == null) {
			return false;
		}

		for (String diskName : diskNameList) {
			if (canoniName.equals(diskName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * get ScsiLun Of Storage.
	 * @param scsiLunList ScsiLunWrapper List
	 * @return ScsiLunWrapper List
	 */
	public List<ScsiLunWrapper> getScsiLunOfStorage(List<ScsiLunWrapper> scsiLunList) {
		List<ScsiLunWrapper> reList = new ArrayList<ScsiLunWrapper>();
		for (ScsiLunWrapper scsiLun : scsiLunList) {
			if (scsiLun.isStorageLun()) {
				reList.add(scsiLun);
			}
		}
		return reList;
	}

	/**
	 * update Used VM.
	 * @param vmList VMInformation List
	 * @param dsAndScsiLunList DatastoreAndScsiLuns List
	 * @param scsiLunListOfStorage ScsiLunWrapper List
	 * @param esx EsxAction
	 */
	public void updateUsedVM(List<VMInformation> vmList,
			List<DatastoreAndScsiLuns> dsAndScsiLunList,
			List<ScsiLunWrapper> scsiLunListOfStorage, EsxAction esx) {

		// The VM names set here are what createDeletionAllObjects reads to block deletion. Null
		// means no VM uses the datastore or LUN.
		for (DatastoreAndScsiLuns dsAndScsiLun : dsAndScsiLunList) {
			String allVmName = getUsedDsVmName(dsAndScsiLun, vmList, esx);
			dsAndScsiLun.setVmName(allVmName);
		}
		for (ScsiLunWrapper scsiLunOfStorage : scsiLunListOfStorage) {
			String allVmName = getUsedLunVmName(scsiLunOfStorage, vmList);
			scsiLunOfStorage.setVmName(allVmName);
		}
	}

	/**
	 * get UsedDs Vm Name.
	 * @param dsAndScsiLun DatastoreAndScsiLuns
	 * @param vmList VMInformation List
	 * @param esx EsxAction
	 * @return Vm Name
	 */
	private String getUsedDsVmName(DatastoreAndScsiLuns dsAndScsiLun,
			List<VMInformation> vmList, EsxAction esx) {
		List<String> reVmNameList = new ArrayList<String>();
		// Get the name of a virtual machine using a VM device in the data store.
		// 1) Information from LUNCP vmList
		for (VMInformation vm : vmList) {
			for (VirtualDiskFlatVer2BackingInfo dsOfVm : vm.getDsList()) {
				String dsValueOfVm = dsOfVm.getDatastore().getValue();
				String dsValue = dsAndScsiLun.getDatastore().getValue();
				if (dsValueOfVm != null && dsValue != null
						&& dsValue.equals(dsValueOfVm)) {
					reVmNameList.add(vm.getVmName());
					break;
				}
			}
		}
		// 2) Information from vSphere
		try {
			List<ManagedObjectReference> vmListOnDs
					= esx.getVirtualMachineList(dsAndScsiLun.getDatastore());

			// vSphere reported no VMs, so only names from the LUNCP VM list are returned. If there
			// are none, null is returned.
			if (vmListOnDs == null || vmListOnDs.isEmpty()) {
				// If data store name and virtual machine name are not included in the list, it is assumed that VM is not using the data store.
				String allVmName = UtilityAction.getInstance().getAllElementsInList(reVmNameList);
				if (allVmName.length() == 0) {
					return null;
				}
				return allVmName;
			}

			for (ManagedObjectReference vmOnDs : vmListOnDs) {
				VirtualMachineConfigInfo vmConfig
						= esx.getVirtualMachineConfigInfo(vmOnDs);
				if (vmConfig != null) {
					String vmName = vmConfig.getName();
					// vSphere names already collected from the LUNCP list are not added twice.
					if (reVmNameList.contains(vmName)) {
						continue;
					}
					reVmNameList.add(vmName);
				}
			}
		} catch (Exception e) {
			// If the information from vSphere can't be obtained, the names collected so far are used.
			MethodName methodName = new MethodName(this.getClass(), "getUsedDsVmName");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, e, new Object[]{e.getMessage()});
		}

		if (reVmNameList.isEmpty()) {
			return null;
		} else {
			return UtilityAction.getInstance().getAllElementsInList(reVmNameList);
		}
	}

	/**
	 * get UsedLun Vm Name.
	 * @param scsiLunOfStorage ScsiLunWrapper
	 * @param vmList VMInformation List
	 * @return Vm Name
	 */
	private String getUsedLunVmName(ScsiLunWrapper scsiLunOfStorage, List<VMInformation> vmList) {

		// Comma-joined, with each VM listed once. Example: two VMs mapping this LUN give
		// "vmA,vmB".
		StringBuilder sb = new StringBuilder("");

		for (VMInformation vm : vmList) {
			for (VirtualDiskRawDiskMappingVer1BackingInfo rdm : vm.getRdmList()) {
				String uuidOfRdm = rdm.getLunUuid();
				String uuidOfLun = scsiLunOfStorage.getScsiLun().getUuid();
				if (uuidOfRdm != null && uuidOfLun != null
						&& uuidOfRdm.equals(uuidOfLun)) {
					if (sb.length() > 0) {
						sb.append(",");
					}
					sb.append(vm.getVmName());
					break;
				}
			}
		}

		String allVmName = sb.toString();
		if (allVmName.length() == 0) {
			return null;
		} else {
			return allVmName;
		}
	}

	/**
	 * get HostSystem List.
	 * @param delObjList DeletionObject List
	 * @return HostSystem List
	 */
	public List<ManagedObjectReference> getHostSystemList(List<DeletionObject> delObjList) {
		List<ManagedObjectReference> reList = new ArrayList<ManagedObjectReference>();
		Map<String, String> hostMap = new HashMap<String, String>();

		for (DeletionObject delObj : delObjList) {
			List<DeletionLUN> delLunList = delObj.getDelLunList();
			for (DeletionLUN delLun : delLunList) {
				List<ManagedObjectReference> hostList = delLun.getHostSystemMorList();
				for (ManagedObjectReference host : hostList) {
					// Hosts are de-duplicated by MOR value and kept in first-seen order.
					if (hostMap.containsKey(host.getValue()) == false) {
						reList.add(host);
						hostMap.put(host.getValue(), null);
					}
				}
			}
		}

		return reList;
	}

	/**
	 * delete datastore.
	 * @param esx EsxAction
	 * @param removeDs removeDs
	 * @throws EvcpException the EvcpException
	 */
	public void deleteDatastore(EsxAction esx, ManagedObjectReference removeDs)
			throws EvcpException {

		List<ManagedObjectReference> hostList = esx.getHostSystemFromDatastore(removeDs);
		// Try deleting with each HostSystem that has the specified Datastore until one succeeds
		boolean deleteSuccess = false;
		// Hosts are tried in order and the loop stops at the first successful removal. Failures
		// are only logged.
		for (ManagedObjectReference host : hostList) {
			try {
				HostConfigManager hostConfigMgr = esx.getHostConfigManager(host);
				ManagedObjectReference dsSystem = hostConfigMgr.getDatastoreSystem();
				esx.removeDatastore(dsSystem, removeDs);
				deleteSuccess = true;
			} catch (EvcpException ee) {
				MethodName methodName = new MethodName(this.getClass(), "deleteDatastore");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				cmdLog.warning(methodName, ee, new Object[]{ee.getLogMessage()});
				continue;
			}
			break;
		}
		// Reached with an empty host list too, so a datastore with no hosts always ends in error
		// 1012.
		if (deleteSuccess == false) {
			EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
			String param = "deleteDatastore() failed. MOR_Value = ["
					+ removeDs.getValue() + "]";
			ee.setLogMessage(param);
			throw ee;
		}
	}

	/**
	 * delete Vvol-datastore.
	 * @param esx EsxAction
	 * @param removeDs removeDs
	 * @throws EvcpException the EvcpException
	 */
	public void deleteVvolDatastore(EsxAction esx, ManagedObjectReference removeDs)
			throws EvcpException {

		List<ManagedObjectReference> hostList = esx.getHostSystemFromDatastore(removeDs);
		// Try deleting with all HostSystem that has the specified Datastore
		boolean deleteSuccess = false;
		// Unlike deleteDatastore, removal is issued on every host. The call succeeds if at least
		// one host succeeded; failures on other hosts are only logged.
		for (ManagedObjectReference host : hostList) {
			try {
				HostConfigManager hostConfigMgr = esx.getHostConfigManager(host);
				ManagedObjectReference dsSystem = hostConfigMgr.getDatastoreSystem();
				esx.removeDatastore(dsSystem, removeDs);
				deleteSuccess = true;
			} catch (EvcpException ee) {
				MethodName methodName = new MethodName(this.getClass(), "deleteDatastore");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				cmdLog.warning(methodName, ee, new Object[]{ee.getLogMessage()});
			}
		}
		if (deleteSuccess == false) {
			EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
			String param = "deleteDatastore() failed. MOR_Value = ["
					+ removeDs.getValue() + "]";
			ee.setLogMessage(param);
			throw ee;
		}
	}

	/**
	 * delete Volumes.
	 * @param lunList DeletionLUN List
	 * @param miccMap storage map
	 * @param agMap LunGroup-LUN mapping List
	 * @param haMap host affinity map
	 * @return DeleteLunResult List
	 */
	public List<DeleteLunResult> deleteVolumes(List<DeletionLUN> lunList,
			Map<String, Micc> miccMap, Map<String, List<AffinityGroupLunMapping>> agMap,
			Map<String, ShowHostAffinityData> haMap) {
		List<DeleteLunResult> reList = new ArrayList<DeleteLunResult>();
		for (DeletionLUN lun : lunList) {
			try {
				Micc micc = this.getMiccFromMap(miccMap, lun);
				// The mapping list is fetched once per storage IP and reused for later LUNs of the
				// same storage in this call. Releases made for earlier LUNs are not reflected in
				// the cached list.
				List<AffinityGroupLunMapping> agMappingList = this.getAgLunMappingList(agMap, lun, micc);
				Map<PositiveInt, PositiveInt> lgNoLunNoMap = getLunGroupNoList(agMappingList, lun.getVolumeNo());
				// Mappings are released before the volume is deleted. Any failure in either step
				// is recorded as this LUN's result, and the loop moves on to the next LUN.
				this.releaseVolumeFromLunGroup(micc, lgNoLunNoMap, lun, haMap);
				this.deleteVolume(micc, lun.getVolumeNo());
				String errorCode = null;
				reList.add(createLunResult(lun, STATUS_DISPLAY, errorCode));
			} catch (EvcpException ee) {
				MethodName methodName = new MethodName(this.getClass(), "deleteVolumes");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				cmdLog.warning(methodName, ee, new Object[] {ee.getLogMessage()});
				// Failure results carry 1 and the exception's code. Successful ones carry 0 and no
				// code.
				reList.add(createLunResult(lun, 1, String.valueOf(ee.getMessageCode())));
			} catch (ETLException e) {
				MethodName methodName = new MethodName(this.getClass(), "deleteVolumes");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				cmdLog.warning(methodName, e);
				DeleteLunResult dlr = createLunResult(lun, 1, e.getMessageCode());
				dlr.setMessage(e.getMessageCode());
				reList.add(dlr);
			}
		}
		return reList;
	}

	/**
	 * delete Volume.
	 * @param micc Micc
	 * @param volNo volNo
	 * @throws ETLException the ETLException
	 */
	private void deleteVolume(Micc micc, int volNo) throws ETLException {
		MiccAction miccAction = new MiccAction();
		List<PositiveInt> volNoList = new ArrayList<PositiveInt>();
		volNoList.add(PositiveInt.valueOf(volNo));
		miccAction.deleteVolume(micc, volNoList);
	}

	/**
	 * release Volume From LunGroup.
	 * @param micc Micc
	 * @param lgNoLunNoMap LunGroup No-LUN No MAP
	 * @param delLun DeletionLUN
	 * @param haMap host affinity map
	 * @throws ETLException the ETLException
	 */
	private void releaseVolumeFromLunGroup(Micc micc,
			Map<PositiveInt, PositiveInt> lgNoLunNoMap, DeletionLUN delLun, 
			Map<String, ShowHostAffinityData> haMap) throws ETLException {
		MiccAction miccAction = new MiccAction();
		List<PositiveInt> volNoList = new ArrayList<PositiveInt>();
		volNoList.add(PositiveInt.valueOf(delLun.getVolumeNo()));

		for (Map.Entry<PositiveInt, PositiveInt> lgNoLunNo : lgNoLunNoMap.entrySet()) {
			try {
				miccAction.deleteLunGroup(micc, lgNoLunNo.getKey().intValue(),
						lgNoLunNo.getValue().intValue());
			} catch (ETLException etle) {
				// Only error code 8071 gets a second attempt, which releases the group's host
				// affinities and mapping. If that attempt fails, or any other code comes back, the
				// original exception propagates. Groups released earlier in this loop stay
				// released.
				if (MICC_ERROR_CODE_8071.equals(etle.getMessageCode()) && deleteHostAffinity(micc, lgNoLunNo.getKey(), volNoList)) {
					continue;
				} else {
					throw etle;
				}
			}
		}
	}

	/**
	 * delete hostAffinity.
	 * @param micc Micc
	 * @param lgNo LunGroup No
	 * @param volNoList volume No List
	 * @return boolean value
	 */
	private boolean deleteHostAffinity(Micc micc, PositiveInt lgNo, List<PositiveInt> volNoList) {
		// Releases run in order: affinity-mode-on host groups, affinity-mode-off ports, per-port
		// host affinities, then the group mapping. Any exception returns false, and releases
		// already done stay in effect.
		try {
			ShowHostAffinityData hostAffinity = LunProvisioningAction.getInstance().getHostAffinityList(micc);
			MiccAction miccAction = new MiccAction();
			List<HostAffinityModeOn> haOnList = hostAffinity.getAffinityModeOnList(lgNo.intValue());
			for (HostAffinityModeOn haOn : haOnList) {
				miccAction.releaseHostAffinityModeOn(micc, haOn.getPortGroupName(), haOn.getHostGroupName());
			}
			List<HostAffinityModeOff> haOffList = hostAffinity.getAffinityModeOffList(lgNo.intValue());
			for (HostAffinityModeOff haOff : haOffList) {
				miccAction.releaseHostAffinityModeOff(micc, haOff.getPortGroupName());
			}
			List<HostAffinityPort> haPortList = hostAffinity.getHostAffinityPortList(lgNo.intValue());
			for (HostAffinityPort haPort : haPortList) {
				for (HostAffinityOfPort haOfPort : haPort.getHostAffinityList()) {
					miccAction.releaseHostAffinityPort(micc, haPort.getHostAffinityGrpPortNo(), haOfPort.getHostName());
				}
			}
			miccAction.deleteAffinityGroupMapping(micc, lgNo, volNoList);
			return true;
		} catch (Exception e) {
			MethodName methodName = new MethodName(this.getClass(), "deleteHostAffinity");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String logMsg = "Deleting HostAffinity failed. [lgNo = " + lgNo + ", volNoList = " + volNoList + "]";
			cmdLog.warning(methodName, e, new Object[]{logMsg});
			return false;
		}
	}

	/**
	 * get LunGroup No List.
	 * @param agMappingList LunGroup-LUN mapping List
	 * @param volNo volume No
	 * @return Map
	 */
	private Map<PositiveInt, PositiveInt> getLunGroupNoList(
			List<AffinityGroupLunMapping> agMappingList, int volNo) {

		Map<PositiveInt, PositiveInt> lgNoLunNoMap = new HashMap<PositiveInt, PositiveInt>();
		for (AffinityGroupLunMapping agMapping : agMappingList) {
			List<AffinityGroupLunMappingVolume> agVolList = agMapping.getVolume();
			for (AffinityGroupLunMappingVolume agVol : agVolList) {
				if (volNo == agVol.getVolumeNo().intValue()) {
					// Keyed by the first affinity group number of each mapping. The first LUN
					// number seen for a group wins. Example: group 2 maps volume 10 as LUN 0 and
					// group 5 maps it as LUN 3, so volNo 10 gives {2→0, 5→3}.
					if (lgNoLunNoMap.containsKey(agMapping.getAffinityGroupNo().get(0)) == false) {
						lgNoLunNoMap.put(agMapping.getAffinityGroupNo().get(0), agVol.getLun());
					}
					break;
				}
			}
		}
		return lgNoLunNoMap;
	}

	/**
	 * get micc from miccMap.
	 * @param miccMap storage map
	 * @param delLun DeletionLUN
	 * @return Micc from miccMap
	 * @throws EvcpException the EvcpException
	 */
	private Micc getMiccFromMap(Map<String, Micc> miccMap, DeletionLUN delLun)
			throws EvcpException {

		StorageInformation storage = delLun.getStorageInformation();
		// Connections are cached per storage IP in the caller's map. Ones created here stay open
		// in that map for later LUNs; this method does not close them.
		Micc micc = miccMap.get(storage.getIpAddress());
		if (micc == null) {
			MiccAction miccAction = new MiccAction();
			micc = miccAction.createMiccInstance(storage);
			miccMap.put(storage.getIpAddress(), micc);
		}
		return micc;
	}

	/**
	 * get AgLunMappingList.
	 * @param agMap LunGroup-LUN mapping List
	 * @param delLun DeletionLUN
	 * @param micc Micc
	 * @return AgLunMappingList
	 * @throws ETLException the ETLException
	 */
	private List<AffinityGroupLunMapping> getAgLunMappingList(
			Map<String, List<AffinityGroupLunMapping>> agMap,
			DeletionLUN delLun, Micc micc)
			throws ETLException {

		StorageInformation storage = delLun.getStorageInformation();
		List<AffinityGroupLunMapping> reList = agMap.get(storage.getIpAddress());
		if (reList == null) {
			MiccAction miccAction = new MiccAction();
			reList = miccAction.getAffinityMappingAll(micc);
			agMap.put(storage.getIpAddress(), reList);
		}
		return reList;
	}

	/**
	 * create VMFS-datastore result.
	 * @param delObj DeletionObject
	 * @param dsResult datastore Result
	 * @param lunResult LUN Result
	 * @param dsErrorCode error Code datastore
	 * @param lunErrorCode error Code LUN
	 * @return DeleteObjectResult
	 */
	public DeleteObjectResult createDatastoreResult(DeletionObject delObj,
			int dsResult, int lunResult, String dsErrorCode, String lunErrorCode) {

		DeleteObjectResult delObjResult = new DeleteObjectResult();
		List<DeletionLUN> lunList = delObj.getDelLunList();
		for (DeletionLUN lun : lunList) {
			delObjResult.addLunResultList(createLunResult(lun, lunResult, lunErrorCode));
		}
		delObjResult.setDatastoreName(delObj.getDatastoreName());
		delObjResult.setDatastoreType("VMFS");
		delObjResult.setResultDatastore(dsResult);

		if (dsErrorCode != null) {
			delObjResult.setErrorCode(dsErrorCode);
		}

		return delObjResult;
	}

	/**
	 * create LUN result.
	 * @param lun DeletionLUN
	 * @param result LUN result
	 * @param errorCode error Code
	 * @return DeleteLunResult
	 */
	public DeleteLunResult createLunResult(DeletionLUN lun, int result, String errorCode) {
		DeleteLunResult lunResult = new DeleteLunResult();
		lunResult.setIdentifier(lun.getIdentifier());
		lunResult.setVolumeNo(lun.getVolumeNo());
		lunResult.setVolumeName(lun.getVolumeName());
		lunResult.setStorageSystemName(lun.getStorageSystemName());
		lunResult.setHostName(lun.getHostNames());
		lunResult.setHostSysList(lun.getHostSystemMorList());
		lunResult.setResultLun(result);

		if (errorCode != null) {
			lunResult.setErrorCode(errorCode);
		}
		return lunResult;
	}

	/**
	 * set rescan error code.
	 * @param errorHostValue error Host Value
	 * @param reList DeleteObjectResult ReList
	 */
	public void setRescanErrorCode(String errorHostValue, List<DeleteObjectResult> reList) {
		for (DeleteObjectResult re : reList) {
			List<DeleteLunResult> lunList = re.getLunResultList();
			for (DeleteLunResult lun : lunList) {
				List<ManagedObjectReference> hostList = lun.getHostSysList();
				for (ManagedObjectReference host : hostList) {
					// Only results whose error code is still "-" take the rescan code, so an
					// earlier error on a LUN is kept.
					if (errorHostValue.equals(host.getValue())
							&& "-".equals(lun.getErrorCode())) {
						// 2015 = the re-scan after execution failed.
						EvcpException ee = new EvcpException(2015);
						lun.setErrorCode(String.valueOf(ee.getMessageCode()));
						break;
					}
				}
			}
		}
	}

	/**
	 * create NFS-datastore result.
	 * @param delObj DeletionObject
	 * @param dsResult datastore Result
	 * @param nasVolumeResult Nas Volume Result
	 * @param dsErrorCode error Code datastore
	 * @param lunErrorCode error Code LUN
	 * @return DeleteObjectResult
	 */
	public DeleteObjectResult createNfsDatastoreResult(DeletionObject delObj,
			int dsResult, int nasVolumeResult, String dsErrorCode, String lunErrorCode) {
		MethodName methodName = new MethodName(this.getClass(), "createNfsDatastoreResult");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "delObj = " + delObj
				+ ", dsResult = " + dsResult
				+ ", nasVolumeResult = " + nasVolumeResult
				+ ", dsErrorCode = " + dsErrorCode
				+ ", lunErrorCode = " + lunErrorCode);

		DeleteObjectResult delObjResult = new DeleteObjectResult();
		List<DeletionLUN> lunList = delObj.getDelLunList();
		NasVolResult result = new NasVolResult();
		// Only the first LUN is used, so the object must hold at least one. getNfsDeletionObject
		// adds exactly one.
		createNasVolResult(lunList.get(0), nasVolumeResult, lunErrorCode, result);
		delObjResult.setNasVolResult(result);
		delObjResult.setDatastoreName(delObj.getDatastoreName());
		delObjResult.setDatastoreType("NFS");
		delObjResult.setResultDatastore(dsResult);
		// "-" is treated the same as no error code.
		if (dsErrorCode != null && dsErrorCode.equals("-") == false) {
			delObjResult.setErrorCode(dsErrorCode);
		}
		cmdLog.end(methodName, "delObjResult=" + delObjResult);
		return delObjResult;
	}

	/**
	 * create VVOL-datastore result.
	 * @param delObj DeletionObject
	 * @param dsResult datastore Result
	 * @param dsErrorCode error Code datastore
	 * @return DeleteObjectResult
	 */
	public DeleteObjectResult createVvolDatastoreResult(DeletionObject delObj,
			int dsResult, String dsErrorCode) {

		MethodName methodName = new MethodName(this.getClass(), "createVvolDatastoreResult");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "delObj = " + delObj
				+ ", dsResult = " + dsResult
				+ ", dsErrorCode = " + dsErrorCode);

		DeleteObjectResult delObjResult = new DeleteObjectResult();
		delObjResult.setDatastoreName(delObj.getDatastoreName());
		delObjResult.setDatastoreType("VVOL");
		List<DeleteLunResult> lunResultList = new ArrayList<DeleteLunResult>();
		// A vVol result carries one LUN result that holds only the host and storage names.
		DeleteLunResult result = new DeleteLunResult();
		result.setHostName(delObj.getHostNames());
		result.setStorageSystemName(delObj.getStorageSystemName());
		lunResultList.add(result);
		delObjResult.setLunResultList(lunResultList);
		delObjResult.setResultDatastore(dsResult);
		if (dsErrorCode != null && dsErrorCode.equals("-") == false) {
			delObjResult.setErrorCode(dsErrorCode);
		}
		cmdLog.end(methodName, "delObjResult=" + delObjResult);
		return delObjResult;
	}

	/**
	 * create Nas Volume result.
	 * @param lun DeletionLUN
	 * @param nasVolumeResult NasVolume Result
	 * @param errorCode error Code
	 * @param nasVolResult NasVolResult
	 */
	private void createNasVolResult(DeletionLUN lun,
			int nasVolumeResult, String errorCode, NasVolResult nasVolResult) {
		
		MethodName methodName = new MethodName(this.getClass(), "createNasVolResult");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "lun = " + lun
				+ ", nasVolumeResult=" + nasVolumeResult
				+ ", errorCode = " + errorCode);

		nasVolResult.setVolName(lun.getVolumeName());
		nasVolResult.setVolNo(lun.getVolumeNo());
		nasVolResult.setHostname(lun.getHostNames());
		nasVolResult.setStorageSystem(lun.getStorageSystemName());
		nasVolResult.setHostSysList(lun.getHostSystemMorList());
		nasVolResult.setResultNasVol(nasVolumeResult);

		if (errorCode != null && errorCode.equals("-") == false) {
			nasVolResult.setErrorCode(errorCode);
		}
		cmdLog.end(methodName, "nasVolResult=" + nasVolResult);
	}

	/**
	 * remove datastore.
	 * @param dsMor datastore MOR
	 * @param esx EsxAction
	 * @throws EvcpException the EvcpException
	 */
	public void removeDatastore(ManagedObjectReference dsMor, EsxAction esx)
			throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "removeDatastore");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "dsMor=" + dsMor.getValue();
		cmdLog.start(methodName, inParam);

		List<ManagedObjectReference> hostMorList = esx.getHostSystemFromDatastore(dsMor);
		// Removal runs on every host and stops at the first failure, which propagates. A null
		// config manager raises 5406. An empty host list returns without error.
		for (ManagedObjectReference hostMor : hostMorList) {
			HostConfigManager hostConfigMgr = esx.getHostConfigManager(hostMor);
			if (null == hostConfigMgr) {
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_HOST_OR_CLUSTER_NOT_FOUND);
				ee.setLogMessage("HostConfigManager object is null.");
				throw ee;
			}
			ManagedObjectReference dsSystem = hostConfigMgr.getDatastoreSystem();
			esx.removeDatastore(dsSystem, dsMor);
		}
		cmdLog.end(methodName);
	}

	/**
	 * clear Nas Data.
	 * @param micc Micc
	 * @param deletionLun DeletionLUN
	 * @param nasVolumeResult NasVolume Result
	 */
	public void clearNasData(Micc micc, DeletionLUN deletionLun, NasVolResult nasVolumeResult) {

		MethodName methodName = new MethodName(this.getClass(), "clearNasData");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "deletionLun=" + deletionLun;
		cmdLog.start(methodName, inParam);

		DeleteLunResult result = new DeleteLunResult();
		CliMiccAction.getInstance().clearNasData(
				micc, deletionLun.getSharedFolderInfo(), result);
		createNasVolResult(deletionLun, result.getResultLun(), result.getErrorCode(),
				nasVolumeResult);
		cmdLog.end(methodName, "nasVolumeResult=" + nasVolumeResult);
	}

	/**
	 * delete Shared Folder.
	 * @param micc Micc
	 * @param deletionLun DeletionLUN
	 * @param esfRmi EsfInformation Rmi
	 * @param nasVolumeResult NasVolume Result
	 */
	public void deleteSharedFolder(Micc micc, DeletionLUN deletionLun,
			EsfInformation esfRmi, NasVolResult nasVolumeResult) {

		MethodName methodName = new MethodName(this.getClass(), "deleteSharedFolder");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "esfRmi=" + esfRmi
				+ ", deletionLun=" + deletionLun;
		cmdLog.start(methodName, inParam);

		DeleteLunResult result = new DeleteLunResult();
		// ESF RMI and the CLI are alternative paths. Either way the outcome is copied into
		// nasVolumeResult, and a "-" error code is dropped.
		if (esfRmi.isUseRmi()) {
			EsfAction.getInstance().deleteSharedFolder(esfRmi,
					deletionLun.getStorageInformation(),
					deletionLun.getSharedFolderInfo(),
					result);
		} else {
			CliMiccAction.getInstance().deleteSharedFolder(
					micc, deletionLun.getSharedFolderInfo(), result);
		}
		createNasVolResult(deletionLun, result.getResultLun(),
				result.getErrorCode(), nasVolumeResult);
		cmdLog.end(methodName, "nasVolumeResult=" + nasVolumeResult);
	}

	/**
	 * get NFS Datastore List.
	 * @param dsList DatastoreInformation List
	 * @param esx EsxAction
	 * @return DatastoreInformation List
	 * @throws EvcpException the EvcpException
	 */
	public List<DatastoreInformation> getNfsDatastoreList(List<DatastoreInformation> dsList,
			EsxAction esx) throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "getNfsDatastoreList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "dsList=" + dsList);

		List<DatastoreInformation> nfsDsInfoList = new ArrayList<DatastoreInformation>();
		for (DatastoreInformation dsInfo : dsList) {
			DatastoreSummary summary = UtilityAction.getInstance()
					.getDatastoreSummary(esx, dsInfo.getDatastore());
			// Only datastores whose summary type is exactly "NFS" are kept.
			if ("NFS".equals(summary.getType())) {
				nfsDsInfoList.add(dsInfo);
			}
		}

		cmdLog.end(methodName);
		return nfsDsInfoList;
	}

	/**
	 * check NfsVvolDatastoreIncludeVm include VM.
	 * @param Datastore DatastoreInformation
	 * @param esx EsxAction
	 * @return Vm Name
	 * @throws EvcpException the EvcpException
	 */
	private String checkNfsVvolDatastoreIncludeVm(DatastoreInformation Datastore, EsxAction esx) throws EvcpException{

		MethodName methodName = new MethodName(this.getClass(), "checkNfsVvolDatastoreIncludeVm");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "Datastore=" + Datastore);

		String vmNameStr = null;
		List<String> vmNameList = new ArrayList<String>();
		List<ManagedObjectReference> vmMorList = new ArrayList<ManagedObjectReference>();
		vmMorList = esx.getDatastoreVMList(Datastore.getDatastore());
		// Returns null when no VM uses the datastore. A non-null value makes the object not
		// deletable.
		if (vmMorList != null && !vmMorList.isEmpty()) {
			for (ManagedObjectReference vmMor : vmMorList) {
				String vmName = esx.getResourceName(vmMor);
				vmNameList.add(vmName);
			}
			vmNameStr = UtilityAction.getInstance().getAllElementsInList(vmNameList);
		} else {
			vmNameStr = null;
		}

		cmdLog.end(methodName, "vmName=" + vmNameStr);
		return vmNameStr;
	}

	/**
	 * get NFS-Deletion Object.
	 * @param nfsDsInfo nfs dsInfo
	 * @param storageList storage List
	 * @param storageInterfaceMap storage interface map
	 * @param esfRmi EsfInformation Rmi
	 * @param esx EsxAction
	 * @return DeletionObject
	 * @throws EvcpException the EvcpException
	 */
	public DeletionObject getNfsDeletionObject(DatastoreInformation nfsDsInfo,
			List<StorageInformation> storageList,
			Map<String, List<NasInterface>> storageInterfaceMap,
			EsfInformation esfRmi, EsxAction esx) throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "getNfsDeletionObject");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nfsDsInfo=" + nfsDsInfo
				+ ", storageList=" + storageList
				+ ", storageInterfaceMap=" + storageInterfaceMap
				+ ", esfRmi=" + esfRmi;
		cmdLog.start(methodName, inParam);

		DeletionObject retDelObj = null;
		DeletionLUN delLun = new DeletionLUN();
		List<DeletionLUN> delLunList = new ArrayList<DeletionLUN>();

		DatastoreInformation dsInfo = getNfsDatastoreOfStorage(nfsDsInfo,
				storageList, delLun, storageInterfaceMap, esfRmi, esx);

		// Null when no unified storage serves this NFS datastore; the caller then gets null.
		if (null != dsInfo) {
			retDelObj = new DeletionObject();
			retDelObj.setDatastoreType("NFS");
			retDelObj.setDatastoreMor(nfsDsInfo.getDatastore());
			retDelObj.setDatastoreName(nfsDsInfo.getDatastoreInfo().getName());

			// set host name
			List<ManagedObjectReference> hostSystemList = esx.getHostSystemFromDatastore(nfsDsInfo.getDatastore());
			List<String> hostNameList = new ArrayList<String>();
			for (ManagedObjectReference hostSystem : hostSystemList) {
				String hostName = esx.getResourceName(hostSystem);
				hostNameList.add(hostName);
			}
			delLun.setHostNames(UtilityAction.getInstance().getAllElementsInList(hostNameList));

			if (hostNameList.size() > 1) {
				delLun.setIsShare(true);
			}

			// check VM by vsphere API side.
			String vmNameStr = checkNfsVvolDatastoreIncludeVm(dsInfo, esx);
			// NFS and vVol objects show "-" for no VM, whereas RDM and VMFS rows use null.
			if (vmNameStr == null) {
				delLun.setVirtualMachineName("-");
			}
			else {
				retDelObj.setIsDeletable(false);
				delLun.setVirtualMachineName(vmNameStr);
			}
			delLunList.add(delLun);
			retDelObj.setDelLunList(delLunList);
		}

		cmdLog.end(methodName, "deletionObject=" + retDelObj);
		return retDelObj;
	}

	/**
	 * get Vvol- Deletion Object.
	 * @param vvolDsInfo vvol dsInfo
	 * @param storageList storage List
	 * @param esx EsxAction
	 * @param retDelObj DeletionObject
	 * @return DeletionObject
	 * @throws EvcpException the EvcpException
	 */
	public DeletionObject getVvolDeletionObject(DatastoreInformation vvolDsInfo,
			List<StorageInformation> storageList,
			EsxAction esx, DeletionObject retDelObj) throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "getVvolDeletionObject");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "vvolDsInfo=" + vvolDsInfo
				+ ", storageList=" + storageList;
		cmdLog.start(methodName, inParam);

		DeletionLUN delLun = new DeletionLUN();
		List<DeletionLUN> delLunList = new ArrayList<DeletionLUN>();
		retDelObj = new DeletionObject();

		DatastoreInformation dsInfo = getVvolDatastoreOfStorage(vvolDsInfo, storageList, esx, retDelObj);

		// Unlike the NFS case, a fresh object is returned even when no storage matches. It then
		// has no datastore, host or LUN data.
		if (null != dsInfo) {
			retDelObj.setDatastoreMor(vvolDsInfo.getDatastore());

			// set host name
			List<ManagedObjectReference> hostSystemList = esx.getHostSystemFromDatastore(vvolDsInfo.getDatastore());
			List<String> hostNameList = new ArrayList<String>();
			for (ManagedObjectReference hostSystem : hostSystemList) {
				String hostName = esx.getResourceName(hostSystem);
				hostNameList.add(hostName);
			}
			if (hostNameList.size() > 1) {
				delLun.setIsShare(true);
			}
			retDelObj.setHostNames(UtilityAction.getInstance().getAllElementsInList(hostNameList));

			// check VM by vsphere API side.
			String vmNameStr = checkNfsVvolDatastoreIncludeVm(dsInfo, esx);
			if (vmNameStr == null) {
				retDelObj.setVirtualMachineName("-");
			}
			else {
				retDelObj.setIsDeletable(false);
				retDelObj.setVirtualMachineName(vmNameStr);
			}
			delLunList.add(delLun);
			retDelObj.setDelLunList(delLunList);
		}

		cmdLog.end(methodName, "deletionObject=" + retDelObj);
		return retDelObj;
	}

	/**
	 * get NFS Datastore Of Storage.
	 * @param nfsDsInfo nas dsInfo
	 * @param storageList storage List
	 * @param retDeletionLun DeletionLUN
	 * @param storageInterfaceMap storage interface map
	 * @param esfRmi EsfInformation Rmi
	 * @param esx EsxAction
	 * @return DatastoreInformation nfs
	 * @throws EvcpException the EvcpException
	 */
	public DatastoreInformation getNfsDatastoreOfStorage(DatastoreInformation nfsDsInfo,
			List<StorageInformation> storageList, DeletionLUN retDeletionLun,
			Map<String, List<NasInterface>> storageInterfaceMap,
			EsfInformation esfRmi, EsxAction esx) throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "getNfsDatastoreOfStorage");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nfsDsInfo=" + nfsDsInfo
				+ ", storageList=" + storageList
				+ ", storageInterfaceMap=" + storageInterfaceMap
				+ ", esfRmi=" + esfRmi;
		cmdLog.start(methodName, inParam);

		DatastoreInformation retNfsDsInfo = null;
		Micc micc = null;

		try {
			NasDatastoreInfo info = UtilityAction.getInstance().getNasDatastoreInfo(nfsDsInfo.getDatastore(), esx);
			String remoteHost = info.getNas().getRemoteHost();
			String remotePath = info.getNas().getRemotePath();
			boolean hasGetStorage = false;
			for (StorageInformation storage : storageList) {
				if (hasGetStorage) {
					break;
				} else if (storage.getIsUnified()) {
					List<NasInterface> nasIfList = storageInterfaceMap.get(storage.getIpAddress());
					if (null != nasIfList) {
						for (NasInterface nasIf : nasIfList) {
							// The datastore belongs to the first unified storage that has a NAS
							// interface matching the NFS remote host.
							if (UtilityAction.getInstance().isSameIpAddress(remoteHost, nasIf)) {
								hasGetStorage = true;
								retDeletionLun.setStorageInformation(storage);
								retDeletionLun.setStorageSystemName(storage.getName());
								retNfsDsInfo = nfsDsInfo;

								SharedFolder sharedFolder = null;
								String sharedFolderName = UtilityAction.getInstance().getSharedFolderName(remotePath);
								// esfRmi is dereferenced only once a matching interface is found.
								if (esfRmi.isUseRmi()) {
									sharedFolder = EsfAction.getInstance().getSharedFolder(
											esfRmi, storage, sharedFolderName);
								} else {
									MiccAction miccAction = new MiccAction();
									micc = miccAction.createMiccInstance(storage);
									sharedFolder = CliMiccAction.getInstance()
											.getSharedFolder(micc, sharedFolderName);
									if (micc != null) {
										micc.getDevice().endSSH();
									}
								}
								retDeletionLun.setSharedFolderInfo(sharedFolder);
								break;
							}
						}
					}
				}
			}
		} finally {
			if (micc != null) {
				micc.getDevice().endSSH();
			}
			cmdLog.end(methodName, "retStorage="
					+ retDeletionLun.getStorageInformation()
					+ ", retSharedFolder="
					+ retDeletionLun.getSharedFolderInfo());
		}

		return retNfsDsInfo;
	}

	/**
	 * get VVOL Datastore Of Storage.
	 * @param vvolDsInfo vvol dsInfo
	 * @param storageList storage List
	 * @param esx EsxAction
	 * @param retDelObj DeletionObject
	 * @return DatastoreInformation
	 * @throws EvcpException the EvcpException
	 */
	public DatastoreInformation getVvolDatastoreOfStorage(DatastoreInformation vvolDsInfo,
			List<StorageInformation> storageList,
			EsxAction esx, DeletionObject retDelObj) throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "getVvolDatastoreOfStorage");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "vvolDsInfo=" + vvolDsInfo
				+ ", storageList=" + storageList;
		cmdLog.start(methodName, inParam);

		DatastoreInformation retVvolDsInfo = null;
		Micc micc = null;

		try {
			VvolDatastoreInfo info = UtilityAction.getInstance().getVvolDatastoreInfo(vvolDsInfo.getDatastore(), esx);
			String boxIdOfStorage = UtilityAction.getInstance().getStorageUUIDofVvolDs(info);
			for (StorageInformation storage : storageList) {
				try {
					MiccAction miccAction = new MiccAction();
					micc = miccAction.createMiccInstance(storage);
					// continue still runs the finally block below, so the session opened for a
					// storage without vVol support is closed.
					if (micc.getDevice().isVvolSupport() == false) {
						continue;
					}
					// The storage's box ID must equal the storage UUID read from the vVol
					// datastore. A storage with no box ID throws here and is skipped by the
					// generic catch.
					if (storage.getBoxId().equals(boxIdOfStorage))
					{
						retDelObj.setDatastoreName(info.getName());
						retDelObj.setDatastoreType("VVOL");
						retDelObj.setStorageSystemName(storage.getName());
						retVvolDsInfo = vvolDsInfo;
						break;
					}
				} catch (EvcpException ee) {
					// no process, continue.
					cmdLog.warning(methodName, ee);
				} catch (Exception e) {
					// no process, continue.
					cmdLog.warning(methodName, e);
				} finally {
					if (micc != null) {
						micc.getDevice().endSSH();
					}
				}
			}
		} finally {
			if (micc != null) {
				micc.getDevice().endSSH();
			}
			cmdLog.end(methodName, "retStorage="
					+ retDelObj.getStorageSystemName());
		}

		return retVvolDsInfo;
	}

	/**
	 * get VVOL Datastore List.
	 * @param dsList DatastoreInformation List
	 * @param esx EsxAction
	 * @return DatastoreInformation List
	 * @throws EvcpException the EvcpException
	 */
	public List<DatastoreInformation> getVvolDatastoreList(List<DatastoreInformation> dsList,
			EsxAction esx) throws EvcpException {

		MethodName methodName = new MethodName(this.getClass(), "getVvolDatastoreList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "dsList=" + dsList);

		List<DatastoreInformation> vvolDsInfoList = new ArrayList<DatastoreInformation>();
		for (DatastoreInformation dsInfo : dsList) {
			DatastoreSummary summary = UtilityAction.getInstance()
					.getDatastoreSummary(esx, dsInfo.getDatastore());
			// A datastore already in the list is not added twice.
			if ("VVOL".equals(summary.getType()) && vvolDsInfoList.contains(dsInfo) == false) {
				vvolDsInfoList.add(dsInfo);
			}
		}
		cmdLog.end(methodName);
		return vvolDsInfoList;
	}
}
