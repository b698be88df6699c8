/*
 * Turns parsed command-line parameters for volume commands into calls on the storage system's
 * volume functions. execAPI picks a handler from the action verb and object. For add, delete and
 * migration it chooses between a VolumeSetFunction handler and a DeprecatedVolumeSetFunction
 * handler by the flag that setNOrca raises. Each handler reads and cross-checks its parameters,
 * throws a parameter exception on a bad combination, builds request objects index by index, and
 * hands them to the function object; add handlers print the returned volume numbers when results
 * are requested. On the deprecated path, createDelVolume and isApiForMigration must run before
 * execAPI, because they store the deletion list, mode and migration targets in fields that the
 * delete and migration handlers later read.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.DeletionMode;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.ModeOfDeleteVolume;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.AdditionalSDPV;
import com.belnonex.storagesystem.micc.data.AdditionalSDV;
import com.belnonex.storagesystem.micc.data.AdditionalTPV;
import com.belnonex.storagesystem.micc.data.AdditionalVolume;
import com.belnonex.storagesystem.micc.data.ExpansionTPV;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.RaidGroupOfCat;
import com.belnonex.storagesystem.micc.data.SettingAlarm;
import com.belnonex.storagesystem.micc.data.SettingThinProVolume;
import com.belnonex.storagesystem.micc.data.SettingVolume;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.data.legacy.VolumeDetailLegacy;
import com.belnonex.storagesystem.micc.data.view.VolumeDetailView;
import com.belnonex.storagesystem.micc.func.DeprecatedVolumeSetFunction;
import com.belnonex.storagesystem.micc.func.VolumeSetFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Command Line Interface for the volume commands.
 */
public class VolumeSetAPI extends FunctionAPI {

    /**
     * @param param command line
     * @param mic   MICC
     * @see com.belnonex.storagesystem.micc.climain.FunctionAPI#FunctionAPI(com.belnonex.storagesystem.micc.climain.CommandLine, com.belnonex.storagesystem.micc.Micc)
     */
    public VolumeSetAPI(CommandLine param, Micc mic) {
        // Only forwards the command line and controller to FunctionAPI; the NOrca flag stays false
        // until setNOrca is called.
        super(param, mic);
    }

    public void createDelVolume(Micc mic) 
    throws ETLException {

        // Prepares a deprecated-path delete: collects the volume numbers and optional mode, takes
        // the lock, and stores the list returned by checkSDPVDeletable in _listDeleteVolume for
        // deleteSDPV to use later. An omitted volume parameter yields an empty list, and an
        // omitted mode leaves _deleteMode as it was, null unless set earlier.
        DeprecatedVolumeSetFunction func = mic.getDeprecatedVolumeSetFunction();
        
        // get parameter. 
        ParameterCom volumeParam = getParameter("volume"); // optional.
        ParameterCom modeParam = getParameter("mode"); // optional

        // remoteboxid is refused outright for this delete, before any volume number is parsed.
        ParameterCom remoteBoxIdParam = getParameter("remoteboxid");
        if (remoteBoxIdParam != null) {
            throw ParameterExceptionCreator.illegalParameterName("remoteboxid");
        }
        
        List<PositiveInt> listVolninDel = new ArrayList<PositiveInt>();
        if (volumeParam != null) {
            for (int i = 0; i < volumeParam.size(); i++) {
                listVolninDel.add(volumeParam.getParamValuePositiveInt(i));
            }
        }
        if (modeParam != null) {
            _deleteMode = (DeletionMode) modeParam.getParamValue();
        }
        
        /////////////////////////////////////////////////////////
        // Start of exclusive control
        /////////////////////////////////////////////////////////
        lock();
        // execAPI's delete branch for this path calls deleteSDPV without a lock call of its own,
        // so the lock taken just above is the one held for both this check and the deletion.
        _listDeleteVolume = func.checkSDPVDeletable(listVolninDel, _deleteMode);

    }

    /**
     *  @param mic Micc object
  	 *  @return true if migration can succeed, false otherwise
  	 *  @throws ETLException error
     *  */
    public boolean isApiForMigration(Micc mic) 
    throws ETLException {

    	// Reads the migration source volume and its optional size, RAID group and pool into the
    	// _migrate fields, then asks checkSetMigrationForAPI whether that migration is possible.
    	// The fields persist, so setMigration on the deprecated path later uses the same volume,
    	// RAID group and pool without reading the parameters again. Unlike the other three, volume
    	// is read unconditionally.
    	DeprecatedVolumeSetFunction func = mic.getDeprecatedVolumeSetFunction();

        ParameterCom volumeParam = getParameter("volume");
        ParameterCom sizeParam = getParameter("size");
        ParameterCom rgnoParam = getParameter("rgno");
        ParameterCom poolParam = getParameter("pool");
        _migrateVolume = volumeParam.getParamValuePositiveInt();
        // A parameter that is left out keeps its field's current value, which is null unless an
        // earlier call set it.
        if (sizeParam != null) {
            _migrateSize = (Size) sizeParam.getParamValue();
        }
        if (rgnoParam != null) {
            _migrateRgno = rgnoParam.getParamValuePositiveInt();
        }
        if (poolParam != null) {
            _migratePool = poolParam.getParamValuePositiveInt();
        }
        
        // check.
        return func.checkSetMigrationForAPI(_migrateVolume, _migrateRgno, _migratePool, _migrateSize);

    }

    /** Executes the requested volume action.
     * @throws ETLException */
    @Override
    public void execAPI(Micc mic) 
    throws ETLException {
        
        // Dispatches on the action verb and object: for example, verb d with object migration
        // cancels a migration. Every mutating branch calls lock before its handler, while the two
        // display branches do not. On the deprecated add and migration branches, the deprecated
        // function object is fetched before locking.
        VolumeSetFunction volumeSetFunc = mic.getVolumeSetFunction();

        DeprecatedVolumeSetFunction deprecatedVolumeSetFunc = null;
        
        if (isAction("a","")) { //  add volume (VOL)
            
            // With the flag set, the type parameter selects the handler; a missing type gives
            // UNKNOWN and so falls through to addVolume, which handles both RAID group and pool
            // volumes.
            if (_isNOrca) {
                VolumeType type = getParameterVolumeType();
                lock();
                if (type.equals(VolumeType.SDV)) {
                    addSDV(volumeSetFunc);
                } else if (type.equals(VolumeType.SDPV)) {
                    addSDPV(volumeSetFunc);
                } else {
                    addVolume(volumeSetFunc);
                }
            } else {
                // Without the flag, every add goes to the deprecated SDPV adder regardless of the
                // type given.
                deprecatedVolumeSetFunc = mic.getDeprecatedVolumeSetFunction();
                lock();
                addSDPV(deprecatedVolumeSetFunc);
            }

        } else if (isAction("d","")) { //  delete volume (VOL)

            if (_isNOrca) {
                lock();
                delete(volumeSetFunc);
            } else {
                // No lock call here: createDelVolume has already taken it and stored the volumes
                // and mode that deleteSDPV reads.
                deleteSDPV(mic.getDeprecatedVolumeSetFunction());
            }

        } else if (isAction("v","")) { // visible volume (VOL)

            visible(volumeSetFunc);

        } else if (isAction("v","free")) { // Visible free spaces (VOL)

            visibleFree(volumeSetFunc);

        } else if (isAction("s","format")) { // set format (VOL)

            lock();
            setFormat(volumeSetFunc);

        } else if (isAction("s","expansion")) { // Set thin pool volumes (VOL)

            lock();
            setExpansion(volumeSetFunc);

        } else if (isAction("s","alarm")) { // Set Alarm (VOL)

            lock();
            setAlarm(volumeSetFunc);

        } else if (isAction("s","migration")) { // MIGRATION (SPECIFY DESTINATION)

            if (_isNOrca) {
                lock();
                setMigrationForNOrca(volumeSetFunc);
            } else {
                // The deprecated migration uses the volume and destination stored by
                // isApiForMigration, so that method must have run first.
                deprecatedVolumeSetFunc = mic.getDeprecatedVolumeSetFunction();
                lock();
                setMigration(deprecatedVolumeSetFunc);
            }
            
        } else if (isAction("d","migration")) { // MIGRATION (CANCEL)

            if (_isNOrca) {
                lock();
                deleteMigrationForNOrca(volumeSetFunc);
            } else {
                deprecatedVolumeSetFunc = mic.getDeprecatedVolumeSetFunction();
                lock();
                deleteMigration(deprecatedVolumeSetFunc);
            }
            

        } else if (isAction("s","cat")) { // CAT

            lock();
            setCat(volumeSetFunc);

        } else if (isAction("s","volume")) { // set volume

            lock();
            set(volumeSetFunc);
            
        } else if (isAction("s","tpv")) { // set tpv

            lock();
            setTPV(volumeSetFunc);

        } else {
            
            invalidAction();
        }

        // Reached by every branch that returns normally, including the display branches that never
        // called lock.
        unlock();

    }
    
    private void addSDPV(DeprecatedVolumeSetFunction func) 
    throws ETLException {
        
        // Deprecated-path SDPV add: rejects pool and vsize, gathers the per-volume sizes and names
        // and the shared encryption and RAID group, and passes them all in one call. Like every
        // handler here, it brackets its work with StxsLogManager start and end for the same
        // MethodName.
        MethodName m = new MethodName(getClass(), "addSDPV");
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.start(m);
        
        ParameterCom nameParam = getParameter("name"); // Volume name
        ParameterCom sizeParam = getParameter("size"); // Volume size
        ParameterCom vsizeParam = getParameter("vsize"); // Virtual volume size.
        ParameterCom encryptionParam = getParameter("encryption"); // Encryption ON or OFF
        ParameterCom rgnoParam = getParameter("rgno"); // RAID group

        ParameterCom poolParam = getParameter("pool"); // pool id.
        // The error names type as the clashing partner, since pool and vsize do not apply to the
        // SDPV type this path creates.
        if (poolParam != null) { // simultaneous
            throw ParameterExceptionCreator.simultaneousSpecifiedParams("pool", "type");
        }

        if (vsizeParam != null) { // simultaneous
            throw ParameterExceptionCreator.simultaneousSpecifiedParams("vsize", "type");
        }

        List<String> listName = null;
        if (nameParam != null) {
            listName = new ArrayList<String>();
            for (int i = 0; i < nameParam.size(); i++) {
                // A name slot with no value becomes an empty string, so the name list keeps one
                // entry per position given; for example, names a, blank, c give a, "", c.
                if (nameParam.getParamValue(i) != null) {
                    listName.add((String) nameParam.getParamValue(i));
                } else {
                    listName.add("");
                }
            }
        }

        // Sizes and names are passed through as given, without their counts being compared here.
        List<Size> listSize = null;
        if (sizeParam != null) {
            listSize = new ArrayList<Size>();
            for (int i = 0; i < sizeParam.size(); i++) {
                listSize.add((Size) sizeParam.getParamValue(i));
            }
        }

        Encryption encryption = null;
        if (encryptionParam != null) {
            encryption = (Encryption) encryptionParam.getParamValue();
        }

        PositiveInt rgno = null;
        if (rgnoParam != null) {
            rgno = rgnoParam.getParamValuePositiveInt();
        }
        
        // execute and get result.
        List<PositiveInt> list = func.addSDPV(rgno, listSize, listName, encryption);

        // The returned volume numbers are printed as one column titled by DATA_NAME, and only when
        // results were requested.
        if (isResult()) { // result display.
            List<String> result = new ArrayList<String>();
            for (PositiveInt n : list) {
                result.add(n.toString());
            }
            new SimpleView().showList(DATA_NAME, result);
        }
        
        manager.end(m);
        
    }

    private void deleteSDPV(DeprecatedVolumeSetFunction func) 
    throws ETLException {
        
        // Deletes the volumes and mode stored by createDelVolume; apart from the remote box check,
        // nothing is read from the command line again.
        MethodName m = new MethodName(getClass(), "deleteSDPV");
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.start(m);

        if (getParameterRemoteBoxID() != null) {
            throw ParameterExceptionCreator.illegalParameterName("remoteboxid");
        }
        
        func.deleteSDPV(_listDeleteVolume, _deleteMode);

        manager.end(m);
        
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Set Migration user command
    /////////////////////////////////////////////////////////////////////////////////////////////

    private void setMigration(DeprecatedVolumeSetFunction func) 
    throws ETLException {
        
        // Deprecated-path migration to the destination chosen in isApiForMigration: a RAID group
        // when _migrateRgno is set, otherwise the pool. Encryption is accepted only for a RAID
        // group destination.
        MethodName m = new MethodName(getClass(), "setMigration");
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.start(m);

	    ParameterCom encryptionParam = getParameter("encryption"); // Encryption or not.
	
	    Encryption encryption = null;
	    // No RAID group means a pool destination, where encryption cannot be chosen, so the error
	    // names pool and encryption together.
	    if (_migrateRgno == null && encryptionParam != null)  {
	        throw ParameterExceptionCreator.simultaneousSpecifiedParams("pool", "encryption");
	    }
	    
	    if (encryptionParam != null) {
	        encryption = (Encryption) encryptionParam.getParamValue();
	    }
	    
	    if (_migrateRgno != null) {
	        func.setMigrationForRAID(_migrateVolume, _migrateRgno, encryption);
	    } else {
	        func.setMigrationForPool(_migrateVolume, _migratePool);
	    }
        
        manager.end(m);

    }

    // User command for Migration Deletion
    private void deleteMigration(DeprecatedVolumeSetFunction func) 
    throws ETLException {
        
        // Cancels migration for every volume number given; volume is read directly, so it must be
        // present.
        MethodName m = new MethodName(getClass(), "deleteMigration");
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.start(m);

        ParameterCom volumeParam = getParameter("volume"); // Volume Number
        func.deleteMigration(volumeParam.getParamValueArrayPositiveInt());

        manager.end(m);
    }

    // CAT
    private void setCat(VolumeSetFunction func) 
    throws ETLException {
        
        // Builds one RaidGroupOfCat per rgno, pairing the i-th RAID group with the i-th size, and
        // applies the list to the single volume given. For example, rgno 1,2 with size 10G,20G
        // gives (1,10G) and (2,20G). checkSize is handed both counts before the index-based
        // pairing.
        MethodName m = new MethodName(getClass(), "setCat");
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.start(m);

        ParameterCom volumeParam = getParameter("volume");
        List<PositiveInt> raidGroups = getParameterArrayPositiveInt("rgno");
        List<Size> sizes = getParameterSize("size");
        checkSize("size", sizes.size(), "rgno", raidGroups.size());
        List<RaidGroupOfCat> list = new ArrayList<RaidGroupOfCat>();
        for (int i = 0; i < raidGroups.size(); i++) {
            RaidGroupOfCat rgOfCat = new RaidGroupOfCat();
            rgOfCat.setRaidGroupNo(raidGroups.get(i));
            rgOfCat.setSize(sizes.get(i));
            list.add(rgOfCat);
        }
        func.setCat(volumeParam.getParamValuePositiveInt(), list);
        
        manager.end(m);
    }

	/**
	 * Switches execAPI to the VolumeSetFunction handlers for add, delete and migration; until it
	 * is called, _isNOrca stays false and the deprecated handlers are used for those actions.
	 */
	public void setNOrca() {
		_isNOrca = true;
	}

	/**
	 * These parameter helpers return null when the parameter is absent, so callers can tell "not
	 * given" from a value; getParameterVolumeType instead returns UNKNOWN.
	 */
	private PositiveInt getParameterPositiveInt(String name) {
		ParameterCom param = getParameter(name);
		if (param == null) {
			return null;
		}
		return param.getParamValuePositiveInt();
	}

	private List<PositiveInt> getParameterArrayPositiveInt(String name) {
		ParameterCom param = getParameter(name);
		if (param == null) {
			return null;
		}
		return param.getParamValueArrayPositiveInt();
	}

	/**
	 * Each value is cast to Size, one by one, into a fresh list.
	 */
	private List<Size> getParameterSize(String name) {
		ParameterCom param = getParameter(name);
		if (param == null) {
			return null;
		}
		List<Size> result = new ArrayList<Size>();
		for (int i = 0; i < param.size(); i++) {
			result.add((Size) param.getParamValue(i));
		}
		return result;
	}

	/**
	 * Returns the names for size volumes, or null when name is absent. A name option given with no
	 * value is checked against size as a count of one and yields a single blank name, so size 1
	 * gives [""]. Otherwise the volume count is checked against the number of names, and exactly
	 * size entries are copied; for example, size 2 with names x,y gives [x, y].
	 */
	private List<String> getParameterName(int size) 
	throws ETLException {
	    
		ParameterCom param = getParameter("name");
		if (param == null) {
			return null;
		}
		List<String> result = new ArrayList<String>();
		if (param.size() == 0) {
			checkSize("size", size, "name", 1);
			result.add("");
			return result;
		}

		checkSize("size", size, "name", param.size());

		for (int i = 0; i < size; i++) {
			result.add((String) param.getParamValue(i));
		}
		return result;
	}

	/**
	 * Single-volume variant: absent gives null, which leaves the setting unspecified, while a name
	 * given with no value, or with a null value, gives an empty string.
	 */
	private String getParameterName() 
	throws ETLException {
	    
		ParameterCom param = getParameter("name");
		if (param == null) {
			return null;
		}
		if (param.size() == 0 || (String) param.getParamValue() == null) {
			return "";
		}
		return (String) param.getParamValue();
	}

	/**
	 * Defaults to UNKNOWN rather than null, so execAPI can call equals on the result.
	 */
	private VolumeType getParameterVolumeType() {
		ParameterCom param = getParameter("type");
		if (param == null) {
			return VolumeType.UNKNOWN;
		}
		return (VolumeType) param.getParamValue();
	}

	private Encryption getParameterEncryption() {
		ParameterCom param = getParameter("encryption");
		if (param == null) {
			return null;
		}
		return (Encryption) param.getParamValue();
	}

	private CopyProtection getParameterCopyProtection() {
		ParameterCom param = getParameter("protect");
		if (param == null) {
			return null;
		}
		return (CopyProtection) param.getParamValue();
	}

	/**
	 * The remote box ID switches addVolume, delete and the display handlers to their per-box
	 * calls; several other handlers reject it.
	 */
	private String getParameterRemoteBoxID() {
		ParameterCom param = getParameter("remoteboxid");
		if (param == null) {
			return null;
		}
		return (String) param.getParamValue();
	}

	private OnOff getParameterDlmFlag() {
		ParameterCom param = getParameter("dlm");
		if (param == null) {
			return null;
		}
		return (OnOff) param.getParamValue();
	}

	/**
	 * Adds RAID group or pool volumes on the new path. After rejecting vsize and sdp-id and
	 * requiring size, it demands exactly one of rgno and pool; the size list then fixes the volume
	 * count, and any volume numbers and names must match that count. Each request is built from
	 * the index-aligned lists plus the settings shared by all volumes, and the returned volume
	 * numbers are shown.
	 */
	private void addVolume(VolumeSetFunction func) 
	throws ETLException {

		MethodName m = new MethodName(getClass(), "addVolume");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.start(m);

		// vsize and sdp-id belong to the SDV and SDPV types handled elsewhere, so the error names
		// type as the other side.
		if (getParameterSize("vsize") != null) {
			// simultaneous
			throw ParameterExceptionCreator.simultaneousSpecifiedParams("type", "vsize");
		}

		if (getParameterPositiveInt("sdp-id") != null) {
			// simultaneous
			throw ParameterExceptionCreator.simultaneousSpecifiedParams("type", "sdp-id");
		}

		// get parameter
		List<Size> listSize = getParameterSize("size");
		if (listSize == null) {
			// required
			throw ParameterExceptionCreator.requiredParameterOmitted("size");
		}

		// get parameter - exactly one of rgno and pool must be specified
		PositiveInt rgno = getParameterPositiveInt("rgno");
		PositiveInt pool = getParameterPositiveInt("pool");
		// Both given and neither given are distinct errors; after this, exactly one is non-null,
		// so only one of the two build branches below runs.
		if (rgno != null && pool != null) {
			throw ParameterExceptionCreator.simultaneousSpecifiedParams("rgno", "pool");
		} else if (rgno == null && pool == null) {
			throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters("rgno", "pool");
		}

		// get parameter. volume, name, encryption - optional
		List<PositiveInt> listVolno = getParameterArrayPositiveInt("volume");
		// Duplicate volume numbers are rejected before the counts are compared.
		checkDuplicateValue("volume", listVolno);
		if (listVolno != null) {
			checkSize("size", listSize.size(), "volume", listVolno.size());
		}

		// Names are counted against the sizes, so size decides how many volumes are created.
		List<String> listName = getParameterName(listSize.size());

		Encryption encryption = getParameterEncryption();
		// Encryption applies only to RAID group volumes, and caution below only to pool volumes,
		// so each is rejected when paired with the other destination.
		if (encryption != null && pool != null) {
			throw ParameterExceptionCreator.simultaneousSpecifiedParams("pool", "encryption");
		}

		PositiveInt attention = getParameterPositiveInt("caution");
		if (attention != null && rgno != null) {
			throw ParameterExceptionCreator.simultaneousSpecifiedParams("rgno", "caution");
		}
		
		String remoteBoxId = getParameterRemoteBoxID();
		
		OnOff dlmFlag = getParameterDlmFlag();
		
		// COPY PROTECT
		CopyProtection copy = getParameterCopyProtection();

		List<PositiveInt> result = null;

		// RAID group branch: one AdditionalVolume per size, taking the volume number and name at
		// the same index when those lists exist.
		if (rgno != null) {
			List<AdditionalVolume> listAvol = new ArrayList<AdditionalVolume>();
			for (int i = 0; i < listSize.size(); i++) {

				AdditionalVolume avol = new AdditionalVolume();
				avol.setSize(listSize.get(i));

				if (listVolno != null) {
					avol.setVolumeNo(listVolno.get(i));
				}

				if (listName != null) {
					avol.setAliasName(listName.get(i));
				}

				// Encryption and copy protection are set only when given, so an absent option
				// leaves each request's default untouched.
				if (encryption != null) {
					if (encryption.equals(Encryption.ON)) {
						avol.setEncryptionOn();
					} else {
						avol.setEncryptionOff();
					}
				}
				
				if (copy != null) {
				    if (copy.equals(CopyProtection.ON)) {
				        avol.setCopyProtectionOn();
				    } else {
				        avol.setCopyProtectionOff();
				    }
				}
				
				// The DLM flag is only ever switched on; OFF or absent leaves the request at its
				// default.
				if (OnOff.ON.equals(dlmFlag)) {
					avol.setDLMFlagOn();
				}
				listAvol.add(avol);
			}
			// Without a remote box, all volumes go in one addOpen call; with one, addOpen is
			// called once per volume and the numbers are collected in order.
			if (remoteBoxId == null) {
				result = func.addOpen(rgno, listAvol);
			} else { // one volume at a time on the remote box
				result = new ArrayList<PositiveInt>(listAvol.size());
				for (AdditionalVolume avol : listAvol) {
					result.add(func.addOpen(remoteBoxId, rgno, avol));
				}
			}
		}
		
		// Pool branch: like the RAID branch, but it builds AdditionalTPV, skips encryption, and
		// always sets the caution value, which may be null.
		if (pool != null) {
			List<AdditionalTPV> listAtpv = new ArrayList<AdditionalTPV>();
			for (int i = 0; i < listSize.size(); i++) {

				AdditionalTPV atpv = new AdditionalTPV();
				atpv.setSize(listSize.get(i));
				if (listVolno != null) {
					atpv.setVolumeNo(listVolno.get(i));
				}
				if (listName != null) {
					atpv.setAliasName(listName.get(i));
				}
				
				// COPY PROTECT
				if (copy != null) {
				    if (copy.equals(CopyProtection.ON)) {
				        atpv.setCopyProtectionOn();
				    } else {
				        atpv.setCopyProtectionOff();
				    }
				}
				
				atpv.setAttention(attention);
				
				if (OnOff.ON.equals(dlmFlag)) {
					atpv.setDLMFlagOn();
				}
				
				listAtpv.add(atpv);
			}

			// Same batching rule as the RAID branch, using addTPV.
			if (remoteBoxId == null) {
				result = func.addTPV(pool, listAtpv);
			} else { // one volume at a time on the remote box
				result = new ArrayList<PositiveInt>(listAtpv.size());
				for (AdditionalTPV atpv : listAtpv) {
					result.add(func.addTPV(remoteBoxId, pool, atpv));
				}
			}
		}
		showAddResult(result);
		manager.end(m);
	}

	/**
	 * Returns with the list unchanged when there are no repeats, and treats null as nothing to
	 * check. On a duplicate it removes one occurrence of each distinct value from the caller's own
	 * list, leaving only the extra copies, then reports the first of them. For example, [3,5,3]
	 * becomes [3] and 3 is reported.
	 */
	private void checkDuplicateValue(String volume, List<PositiveInt> volumeList) throws ETLException {
		if (volumeList == null) {
			return;
		}

		Set<PositiveInt> set = new HashSet<PositiveInt>(volumeList);
		if (set.size() == volumeList.size()) {
			return;
		}
		// removing one occurrence of each value leaves only the duplicates
		for (Object value : set) {
			volumeList.remove(value);
		}
		throw ParameterExceptionCreator.parameterDuplicated(volume, volumeList.get(0));
	}

	/**
	 * Adds SDVs, whose count is set by vsize rather than size. caution, protect, sdp-id and pool
	 * are rejected, rgno and vsize are required, volume numbers and names are matched against
	 * vsize, and remoteboxid is refused.
	 */
	private void addSDV(VolumeSetFunction func) 
	throws ETLException {

		MethodName m = new MethodName(getClass(), "addSDV");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.start(m);

		if (getParameterPositiveInt("caution") != null) {
			// simultaneous
			throw ParameterExceptionCreator.simultaneousSpecifiedParams("type", "caution");
		}

		if (getParameterCopyProtection() != null) {
			// simultaneous
			throw ParameterExceptionCreator.simultaneousSpecifiedParams("type", "protect");
		}
		
		if (getParameterPositiveInt("sdp-id") != null) {
			// simultaneous
			throw ParameterExceptionCreator.simultaneousSpecifiedParams("type", "sdp-id");
		}

		if (getParameterPositiveInt("pool") != null) {
			// simultaneous
			throw ParameterExceptionCreator.simultaneousSpecifiedParams("type", "pool");
		}

		// get parameter
		List<Size> listSize = getParameterSize("size");
		PositiveInt rgno = getParameterPositiveInt("rgno");
		if (rgno == null) {
			// required
			throw ParameterExceptionCreator.requiredParameterOmitted("rgno");
		}

		List<Size> listVsize = getParameterSize("vsize");
		if (listVsize == null) {
			// required
			throw ParameterExceptionCreator.requiredParameterOmitted("vsize");
		}

		List<PositiveInt> listVolno = getParameterArrayPositiveInt("volume");
		checkDuplicateValue("volume", listVolno);
		if (listVolno != null) {
			checkSize("vsize", listVsize.size(), "volume", listVolno.size());
		}

		if (getParameterRemoteBoxID() != null) {
			throw ParameterExceptionCreator.illegalParameterName("remoteboxid");
		}

		List<String> listName = getParameterName(listVsize.size());
		Encryption encryption = getParameterEncryption();

		List<PositiveInt> result = null;
		List<AdditionalSDV> listAsdv = new ArrayList<AdditionalSDV>();
		for (int i = 0; i < listVsize.size(); i++) {

			AdditionalSDV asdv = new AdditionalSDV();
			// size is optional and may be shorter than vsize; only the positions it covers get a
			// real size. For example, three vsize values with one size value set the size on the
			// first request only.
			if (listSize != null && i < listSize.size()) {
				asdv.setSize(listSize.get(i));
			}
			asdv.setVirtualSize(listVsize.get(i));

			if (listVolno != null) {
				asdv.setVolumeNo(listVolno.get(i));
			}

			if (listName != null) {
				asdv.setAliasName(listName.get(i));
			}

			if (encryption != null) {
				if (encryption.equals(Encryption.ON)) {
					asdv.setEncryptionOn();
				} else {
					asdv.setEncryptionOff();
				}
			}
			listAsdv.add(asdv);
		}

		result = func.addSDV(rgno, listAsdv);

		showAddResult(result);
		manager.end(m);
	}

	/**
	 * Adds SDPVs on the new path: size and rgno are required; vsize, caution, protect and pool are
	 * rejected; and the optional sdp-id is copied into every request, null included.
	 */
	private void addSDPV(VolumeSetFunction func) 
	throws ETLException {

		MethodName m = new MethodName(getClass(), "addSDPV");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.start(m);

		if (getParameterSize("vsize") != null) {
			// simultaneous
			throw ParameterExceptionCreator.simultaneousSpecifiedParams("type", "vsize");
		}

		if (getParameterPositiveInt("caution") != null) {
			// simultaneous
			throw ParameterExceptionCreator.simultaneousSpecifiedParams("type", "caution");
		}

		if (getParameterCopyProtection() != null) {
			// simultaneous
			throw ParameterExceptionCreator.simultaneousSpecifiedParams("type", "protect");
		}

		if (getParameterPositiveInt("pool") != null) {
			// simultaneous
			throw ParameterExceptionCreator.simultaneousSpecifiedParams("type", "pool");
		}

		// get parameter
		List<Size> listSize = getParameterSize("size");
		if (listSize == null) {
			// required
			throw ParameterExceptionCreator.requiredParameterOmitted("size");
		}

		PositiveInt rgno = getParameterPositiveInt("rgno");
		if (rgno == null) {
			// required
			throw ParameterExceptionCreator.requiredParameterOmitted("rgno");
		}

		List<PositiveInt> listVolno = getParameterArrayPositiveInt("volume");
		checkDuplicateValue("volume", listVolno);
		if (listVolno != null) {
			checkSize("size", listSize.size(), "volume", listVolno.size());
		}

		if (getParameterRemoteBoxID() != null) {
			throw ParameterExceptionCreator.illegalParameterName("remoteboxid");
		}

		List<String> listName = getParameterName(listSize.size());
		Encryption encryption = getParameterEncryption();
		PositiveInt sdpId = getParameterPositiveInt("sdp-id");

		List<AdditionalSDPV> listAsdpv = new ArrayList<AdditionalSDPV>();
		for (int i = 0; i < listSize.size(); i++) {

			AdditionalSDPV asdpv = new AdditionalSDPV();
			asdpv.setSize(listSize.get(i));

			if (listVolno != null) {
				asdpv.setVolumeNo(listVolno.get(i));
			}

			if (listName != null) {
				asdpv.setAliasName(listName.get(i));
			}

			if (encryption != null) {
				if (encryption.equals(Encryption.ON)) {
					asdpv.setEncryptionOn();
				} else {
					asdpv.setEncryptionOff();
				}
			}
			asdpv.setSdpId(sdpId);
			listAsdpv.add(asdpv);
		}

		showAddResult(func.addSDPV(rgno, listAsdpv));
		manager.end(m);
	}

	/**
	 * Prints each returned volume number under the DATA_NAME column when results were requested;
	 * otherwise the list is not read.
	 */
	private void showAddResult(List<PositiveInt> result) {
		// result display or not.
		if (isResult()) {
			// result display.
			List<String> listName = new ArrayList<String>();
			for (PositiveInt n : result) {
				listName.add(n.toString());
			}
			new SimpleView().showList(DATA_NAME, listName);
		}
	}

	/**
	 * Deletes the given volume numbers after the duplicate check. The mode defaults to reserve;
	 * with a remote box ID, the two-argument delete is used and the mode is not passed on.
	 */
	private void delete(VolumeSetFunction func) 
	throws ETLException {

		MethodName m = new MethodName(getClass(), "delete");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.start(m);

		// get parameter. volume - required
		List<PositiveInt> listVolno = getParameterArrayPositiveInt("volume");
		checkDuplicateValue("volume", listVolno);

		// get parameter. mode - optional
		ParameterCom modeParam = getParameter("mode");
		ModeOfDeleteVolume mode = ModeOfDeleteVolume.DEL_MODE_RESERVE;
		if (modeParam != null) {
			DeletionMode deleteMode = (DeletionMode) modeParam.getParamValue();
			// Only RESERVE and FORCE are mapped; any other DeletionMode keeps the reserve default.
			switch (deleteMode) {
			case RESERVE:
				mode = ModeOfDeleteVolume.DEL_MODE_RESERVE;
				break;
			case FORCE:
				mode = ModeOfDeleteVolume.DEL_MODE_FORCE;
				break;
			default:
				break;
			}
		}

		String remoteBoxId = getParameterRemoteBoxID();

		if (remoteBoxId == null) {
			func.delete(listVolno, mode);
		} else {
			func.delete(remoteBoxId, listVolno);
		}
		manager.end(m);
	}

	/**
	 * Lists volume details, locally or for the given remote box, and hands the optional mode to
	 * the view builder; no lock is taken for this display.
	 */
	private void visible(VolumeSetFunction func) 
	throws ETLException {

		MethodName m = new MethodName(getClass(), "visible");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.start(m);

		// mode accepts 1, 2, 3 and 99 only
		PositiveInt mode = getParameterPositiveInt("mode");
		// An absent mode skips the check and reaches the view builder as null; an out-of-range
		// value such as 4 fails before any query runs.
		if (mode != null) {
			if (mode.equalsTo(1) == false && mode.equalsTo(2) == false
					&& mode.equalsTo(3) == false && mode.equalsTo(99) == false) {
				throw ParameterExceptionCreator.invalidParameterValue("mode", mode);
			}
		}
		
		List<VolumeDetailLegacy> result;

		String remoteBoxId = getParameterRemoteBoxID();

		if (remoteBoxId == null) {
			result = func.visibleLegacy();
		} else {
			result = func.visibleLegacy(remoteBoxId);
		}

		showVolumeDetail(result, mode, getViewMode());
		manager.end(m);
	}

	private void showVolumeDetail(List<VolumeDetailLegacy> result, PositiveInt mode, SimpleView.Mode viewMode) {

		// display.
		SimpleView view = new SimpleView();
		// An empty or null result still prints the column header, built from a view with a null
		// detail, so the output always has a header.
		if (result == null || result.isEmpty()) {
			view.showHeader(VolumeDetailView.createVolumeView((VolumeDetailLegacy) null, mode), viewMode);
		} else {
			List<Viewable> list = new ArrayList<Viewable>();
			for (VolumeDetailLegacy detail : result) {
				list.add(VolumeDetailView.createVolumeView(detail, mode));
			}
			view.showList(list, viewMode);
		}
	}

	/**
	 * Same flow as visible, but it queries free areas and builds each view with
	 * createFreeVolumeView.
	 */
	private void visibleFree(VolumeSetFunction func) 
	throws ETLException {

		MethodName m = new MethodName(getClass(), "visibleFree");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.start(m);

		// get parameter; mode accepts 1, 2, 3 and 99 only
		PositiveInt mode = getParameterPositiveInt("mode");
		if (mode != null) {
			if (mode.equalsTo(1) == false && mode.equalsTo(2) == false
					&& mode.equalsTo(3) == false && mode.equalsTo(99) == false) {
				throw ParameterExceptionCreator.invalidParameterValue("mode", mode);
			}
		}
		List<VolumeDetailLegacy> result;

		String remoteBoxId = getParameterRemoteBoxID();

		if (remoteBoxId == null) {
			result = func.visibleFreeLegacy();
		} else {
			result = func.visibleFreeLegacy(remoteBoxId);
		}

		showFreeVolumeDetail(result, mode, getViewMode());
		manager.end(m);
	}

	private void showFreeVolumeDetail(List<VolumeDetailLegacy> result, PositiveInt mode, SimpleView.Mode viewMode) {
		// display.
		SimpleView view = new SimpleView();
		// As in showVolumeDetail, a result with no rows still prints the header.
		if (result == null || result.isEmpty()) {
			view.showHeader(VolumeDetailView.createFreeVolumeView((VolumeDetailLegacy) null, mode), viewMode);
		} else {
			List<Viewable> list = new ArrayList<Viewable>();
			for (VolumeDetailLegacy detail : result) {
				list.add(VolumeDetailView.createFreeVolumeView(detail, mode));
			}
			view.showList(list, viewMode);
		}
	}

	private void setFormat(VolumeSetFunction func) 
	throws ETLException {

		MethodName m = new MethodName(getClass(), "setFormat");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.start(m);

		// Passes the volume list through as read, which is null when volume is absent.
		func.setFormat(getParameterArrayPositiveInt("volume"));

		manager.end(m);
	}

	/**
	 * Expands each volume by the size at the same index; for example, volume 4,7 with size 1T,2T
	 * gives (4,1T) and (7,2T). Both lists are read without null checks, so both parameters must be
	 * given.
	 */
	private void setExpansion(VolumeSetFunction func) 
	throws ETLException {

		MethodName m = new MethodName(getClass(), "setExpansion");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.start(m);

		// get parameter - both volume and size specified
		List<PositiveInt> listVolno = getParameterArrayPositiveInt("volume");
		List<Size> listSize = getParameterSize("size");
		checkSize("volume", listVolno.size(), "size", listSize.size());

		// expansion list initialized
		List<ExpansionTPV> listExpTpv = new ArrayList<ExpansionTPV>();
		for (int i = 0; i < listVolno.size(); i++) {
			ExpansionTPV expTTpv = new ExpansionTPV();
			expTTpv.setVolumeNo(listVolno.get(i));
			expTTpv.setSize(listSize.get(i));
			listExpTpv.add(expTTpv);
		}

		func.setExpansion(listExpTpv);
		manager.end(m);
	}

	/**
	 * Sets a caution value per volume. Duplicates are checked inline, the same way as in
	 * checkDuplicateValue, trimming listVol to the extra copies before the first is reported;
	 * caution is required and its count is checked against the volume count.
	 */
	private void setAlarm(VolumeSetFunction func) 
	throws ETLException {

		MethodName m = new MethodName(getClass(), "setAlarm");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.start(m);

		// get parameter - both volume and caution specified
		List<PositiveInt> listVol = getParameterArrayPositiveInt("volume");
		HashSet<PositiveInt> set = new HashSet<PositiveInt>(listVol);
		if (set.size() != listVol.size()) {
			for (Object value : set) {
				listVol.remove(value);
			}
			throw ParameterExceptionCreator.parameterDuplicated("volume", listVol.get(0));
		}
		List<PositiveInt> listCau = getParameterArrayPositiveInt("caution");
		if (listCau == null) {
			// caution is required
			throw ParameterExceptionCreator.requiredParameterOmitted("caution");
		}
		checkSize("volume", listVol.size(), "caution", listCau.size());

		// setting alarm list initialized
		List<SettingAlarm> listSetAlm = new ArrayList<SettingAlarm>();
		for (int i = 0; i < listVol.size(); i++) {
			SettingAlarm setAlm = new SettingAlarm();
			setAlm.setVolumeNo(listVol.get(i));
			setAlm.setCaution(listCau.get(i));
			listSetAlm.add(setAlm);
		}

		func.setAlarm(listSetAlm);
		manager.end(m);
	}

	/**
	 * Migrates one volume to either a RAID group or a pool. Encryption is refused on this device
	 * with a message-code exception rather than a parameter error.
	 */
	private void setMigrationForNOrca(VolumeSetFunction func) 
	throws ETLException {

		MethodName m = new MethodName(getClass(), "setMigrationForNOrca");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.start(m);

		// get parameter. require volume number
		PositiveInt volumeNo = getParameterPositiveInt("volume");

		// get parameter. rgno OR pool, but not both
		PositiveInt rgno = getParameterPositiveInt("rgno");
		PositiveInt pool = getParameterPositiveInt("pool");
		if (rgno != null && pool != null) {
			throw ParameterExceptionCreator.simultaneousSpecifiedParams("rgno", "pool");
		} else if (rgno == null && pool == null) {
			throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters("rgno", "pool");
		}

		ParameterCom param = getParameter("encryption");
		if (param != null) {
			throw MsgCode2Exception.unusableParameterForThisDevice("encryption");
		}

		List<Size> listSize = getParameterSize("size");
		// A RAID destination uses only the first size, or none when size is absent; a pool
		// migration ignores size.
		if (rgno != null) {
			if (listSize == null) {
				func.setMigrationForRaid(volumeNo, null, rgno);
			} else {
				func.setMigrationForRaid(volumeNo, listSize.get(0), rgno);
			}
		} else {
			func.setMigrationForPool(volumeNo, pool);
		}
		manager.end(m);
	}

	private void deleteMigrationForNOrca(VolumeSetFunction func) 
	throws ETLException {

		// Same as the deprecated cancel, passing every volume number to the new function object.
		MethodName m = new MethodName(getClass(), "deleteMigrationForNOrca");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.start(m);

		ParameterCom volumeParam = getParameter("volume");
		func.deleteMigration(volumeParam.getParamValueArrayPositiveInt());
		manager.end(m);
	}

	/**
	 * Sends one SettingVolume, wrapped in a one-element list. Each setter receives null for an
	 * absent option, while a name given without a value becomes an empty string via
	 * getParameterName.
	 */
	private void set(VolumeSetFunction func) 
	throws ETLException {

		MethodName m = new MethodName(getClass(), "set");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.start(m);

		PositiveInt volumeNo = getParameterPositiveInt("volume");

		SettingVolume setVol = new SettingVolume();
		setVol.setVolumeNo(volumeNo);
		setVol.setAliasName(getParameterName());
		setVol.setEncryption(getParameterEncryption());
		setVol.setCopyProtect(getParameterCopyProtection());

		func.set(Arrays.asList(new SettingVolume[]{setVol}));
		manager.end(m);
	}

	/**
	 * Like set, but for a thin pool volume: encryption is not read, and the caution value is
	 * carried instead.
	 */
	private void setTPV(VolumeSetFunction func) 
	throws ETLException {

		MethodName m = new MethodName(getClass(), "setTPV");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.start(m);

		PositiveInt volumeNo = getParameterPositiveInt("volume");

		SettingThinProVolume setTPV = new SettingThinProVolume();
		setTPV.setVolumeNo(volumeNo);
		setTPV.setAliasName(getParameterName());
		setTPV.setCopyProtect(getParameterCopyProtection());
		setTPV.setAttention(getParameterPositiveInt("caution"));

		func.setTPV(Arrays.asList(new SettingThinProVolume[]{setTPV}));
		manager.end(m);
	}
	
	
	// ************** \\
    // ** flag **       \\
    // ************** \\
    private boolean _isNOrca = false;
    
    // ************** \\
    // ** constant ** \\
    // ************** \\
    private static final String DATA_NAME = "Num";


    // *************************** \\
    // ** private for SDPV delete ** \\
    // *************************** \\
    private List<PositiveInt> _listDeleteVolume = null; // work data for deletion list.
    /**
     * Like _listDeleteVolume above, set in createDelVolume and consumed by deleteSDPV; it stays
     * null when no mode is given.
     */
    private DeletionMode _deleteMode = null;

    // ***************************** \\
    // ** private for MIGRATION ** \\
    // ***************************** \\
    private PositiveInt _migrateVolume = null;
    /**
     * These fields and _migrateVolume above are filled by isApiForMigration; setMigration reads
     * the volume, RAID group and pool, while the size only feeds the feasibility check.
     */
    private Size _migrateSize = null;
    private PositiveInt _migrateRgno = null;
    private PositiveInt _migratePool = null;
	
}
