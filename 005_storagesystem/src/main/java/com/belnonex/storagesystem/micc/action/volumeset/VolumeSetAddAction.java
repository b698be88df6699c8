/*
 * Creates SDPV volumes in a RAID group. The size-list addSDPV checks parameters, firmware,
 * catalogue limits, licence, encryption and RAID group state, then reserves free OLU numbers, SLU
 * numbers and free areas, all matched by index. It builds one RegisterLU request holding one LU
 * per requested size, registers it, formats the new SLUs and finally writes friendly names into
 * the OLU alias list. The AdditionalSDPV overload flattens its entries into size and name lists
 * before delegating, and open, SDV and TPV creation are rejected.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.AdvancedCopyInformation;
import com.belnonex.storagesystem.micc.action.AliasInformation;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.FormatUtilities;
import com.belnonex.storagesystem.micc.action.LuInformationHandler;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.SDPE;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.AdditionalSDPV;
import com.belnonex.storagesystem.micc.data.AdditionalSDV;
import com.belnonex.storagesystem.micc.data.AdditionalTPV;
import com.belnonex.storagesystem.micc.data.AdditionalVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.nim.Area;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.RegisterLU;
import com.belnonex.storagesystem.micc.nim.disk.data.RegisterLUInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RegisterSLU;
import com.belnonex.storagesystem.micc.nim.machine.data.ProgressInfo;
import com.belnonex.storagesystem.micc.util.AutoName;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class VolumeSetAddAction extends BaseUpdateAction implements
        IVolumeSetAddAction {

    private static final int MAX_LENGTH_OF_NAME = 16;

    private static final int MIN_LENGTH_OF_NAME = 0;

    /**
     * checkFormat uses this minimum on Orcaj3 models and MIN_LENGTH_OF_NAME elsewhere, so an empty
     * name passes only on other models; the maximum is 16 either way.
     */
    private static final int MIN_LENGTH_OF_NAME_FOR_ORCAJ3 = 1;

    private static final String PARM_SDP_ID = "sdp-id";

    private static final String PARM_VOLUME = "volume";

    private static final String FUNC_NAME = "VolumeSet";

    private static final String PARM_SIZE = "size";

    private static final String PARM_RGNO = "rgno";

    private static final String PARM_NAME = "name";

    private static final String PARM_ENCRYPTION = "encryption";

    /*
     * (Non JavaDoc)
     * 
     * @see
     * com.belnonex.storagesystem.micc.action.volumeset.IVolumeSetAddAction
     * #addOpen(com.belnonex.storagesystem.micc.data.PositiveInt,
     * java.util.List)
     */
    @Override
    public List<PositiveInt> addOpen(PositiveInt rgno,
            List<AdditionalVolume> additionalVolumes) throws ETLException {
        // Open volumes cannot be added through this action, so every call fails.
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    /*
     * (Non JavaDoc)
     * 
     * @see
     * com.belnonex.storagesystem.micc.action.volumeset.IVolumeSetAddAction
     * #addSDPV(com.belnonex.storagesystem.micc.data.PositiveInt,
     * java.util.List)
     */
    @Override
    public List<PositiveInt> addSDPV(PositiveInt rgno,
            List<AdditionalSDPV> additionalVolumes) throws ETLException {
        List<Size> sizes = new ArrayList<Size>();
        List<String> names = new ArrayList<String>();
        Encryption encryption = null;
        for (AdditionalSDPV addsv : additionalVolumes) {
            if (addsv.getAliasName() != null) {
                names.add(addsv.getAliasName());
            }
            sizes.add(addsv.getSize());
            // Each iteration overwrites this, so the last entry's encryption applies to every
            // volume; for example, entries with ON then OFF create both volumes with OFF.
            encryption = addsv.getEncryption();
            //sdpId, volumeNoはindexごとに違うものは指定できない
            if (addsv.getSdpId() != null) {
                throw ParameterExceptionCreator.illegalParameterName(PARM_SDP_ID);
            }
            if (addsv.getVolumeNo() != null) {
                throw ParameterExceptionCreator.illegalParameterName(PARM_VOLUME);
            }

        }

        // An empty name list is passed as null so that checkFriendlyNameSpecifieable does not
        // reject requests on Orca or Orcae models when no entry had an alias. If only some entries
        // carry aliases, the names list is shorter than sizes and the later count check rejects
        // it.
        return addSDPV(rgno, sizes, (names.size() == 0) ? null : names,
                encryption);
    }

    /*
     * (Non JavaDoc)
     * 
     * @see
     * com.belnonex.storagesystem.micc.action.volumeset.IVolumeSetAddAction
     * #addSDV(com.belnonex.storagesystem.micc.data.PositiveInt,
     * java.util.List)
     */
    @Override
    public List<PositiveInt> addSDV(PositiveInt rgno,
            List<AdditionalSDV> additionalVolumes) throws ETLException {
        // SDV creation is not supported here; every call fails.
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    /*
     * (Non JavaDoc)
     * 
     * @see
     * com.belnonex.storagesystem.micc.action.volumeset.IVolumeSetAddAction
     * #addTPV(com.belnonex.storagesystem.micc.data.PositiveInt,
     * java.util.List)
     */
    @Override
    public List<PositiveInt> addTPV(PositiveInt rgno,
            List<AdditionalTPV> additionalVolumes) throws ETLException {
        // TPV creation is not supported here; every call fails.
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    /**
     * Create SDPV. <br>
     * 
     * @param rgno
     *            PositiveInt RAID group No.<br>
     * @param sizes
     *            ArrayList<Size> proposed capacity<br>
     * @param names
     *            ArrayList<String> user defined name 16 characters ASCII<br>
     * @param encryption
     *            Encryption encryption mode<br>
     * @return list of the created volume numbers
     * @throws ETLException
     */
    public List<PositiveInt> addSDPV(PositiveInt rgno, List<Size> sizes,
            List<String> names, Encryption encryption) throws ETLException {

        //firmwareVersion チェック
        new LuInformationHandler(getDeviceInfo())
                .checkSDPSupportedFirmwareVersion();
        //パラメータチェック
        ParameterUtilities util = ParameterUtilities.getInstance();

        util.checkRequiredParam(PARM_RGNO, rgno);

        util.checkRequiredParam(PARM_SIZE, sizes);
        // Each size pairs by index with a free OLU number, SLU number and RAID group area, so null
        // entries are refused before any of them are reserved.
        util.checkNoNullElements(PARM_SIZE, sizes);

        VolumeSetUtilities utility = new VolumeSetUtilities(getDeviceInfo());

        //フレンドリ名指定可否のチェック
        checkFriendlyNameSpecifieable(names);

        if (names != null && !names.isEmpty()) {
            util.checkNoNullElements(PARM_NAME, names);

            checkFormat(PARM_NAME, names);
            // Names must match sizes one for one, because the i-th name is later written to the
            // alias of the i-th free OLU.
            util.checkSameNumberOfParms(PARM_NAME, names, PARM_SIZE, sizes);

            checkDuplication(names);
        }

        VolumeType volumeType = VolumeType.SDPV;
        utility.checkSluSize(volumeType, sizes);

        if (!util.validateEncryption(encryption)) {
            throw ParameterExceptionCreator.invalidParameterValue(
                    PARM_ENCRYPTION, encryption.value());
        }

        /* Information : Checking catalog max value for using volume. */
        utility.checkOluCatalogMax(sizes.size());

        // Each new volume takes one OLU and one SLU, so both catalogue limits are checked against
        // the number of sizes.
        utility.checkSluCatalogMax(sizes.size());

        /* Information : Checking advanced copy license. */
        AdvancedCopyInformation ac = new AdvancedCopyInformation(
                getDeviceInfo());
        ac.checkAdvancedCopyLicenseRegistered();

        utility.checkEncryptionOperable(encryption);

        utility.checkEncryptionSupported(encryption);

        utility.checkEncryptionMode(encryption);

        /*----- checkSluTotalSize -----*/
        utility.checkSluTotalSize(sizes);

        /* Information : Multiple value of SDPE check. */
        utility.checkMultipleValueOfSDPE(sizes);

        // RAID group checks run before any resources are reserved; a failure here leaves the
        // device unchanged.
        utility.checkRluTemp(rgno);
        utility.checkRluExists(rgno);
        utility.checkRluBlockade(rgno);
        utility.checkRluDvcfMode(rgno);
        utility.checkSEDEncryptionOfRAID(encryption, rgno);

        /* Information : rgno status check */
        utility.checkRluStatus(rgno);

        utility.checkRluLDE(rgno);
        utility.checkRluVolumeType(rgno);

        /* Information : Checking the quantity of SLU that can be added. */
        utility.checkRluSluMaxCount(rgno, sizes.size());
        /* Information : RAID group space check. */
        List<Area> freeSpaces = utility.checkRluSpace(rgno, sizes);

        /*----- getFreeOLUNo ------*/
        List<Integer> freeOLUNos = utility.getFreeOluNo(sizes.size());
        //次にnameの整合性チェック
        AliasInformation aliasInfo = new AliasInformation(getDeviceInfo());
        // Stays null unless names were given or the model is Orcaj3; null skips the alias update
        // after formatting.
        List<String> newOlua = null;
        if (names != null && !names.isEmpty()) {

            newOlua = aliasInfo.getOLUAliasList();

            // Duplicates are checked against the existing alias list for the OLU numbers about to
            // be used.
            aliasInfo.checkDuplicationAlias(PARM_NAME, newOlua, names,
                    util.toPositiveIntList(freeOLUNos));

            for (int i = 0; i < names.size(); i++) {
                // The alias list is indexed by OLU number: with names [a, b] and free OLUs [5, 9],
                // entries 5 and 9 become a and b.
                newOlua.set(freeOLUNos.get(i), names.get(i));
            }
        } else if (getDeviceInfo().isOrcaj3()) {
            newOlua = aliasInfo.getOLUAliasList();
            // On Orcaj3 without names, each new OLU gets the next generated name, seeded with "V"
            // and the current aliases.
            AutoName autoName = new AutoName("V", newOlua);
            for (Integer freeoluno : freeOLUNos) {
                newOlua.set(freeoluno, autoName.next());
            }
        }
        /*----- getFreeSLUNo ------*/
        List<Integer> freeSLUNos = utility.getFreeSluNo(sizes.size());

        //--------定義------------------
        RegisterLU registerLU = new RegisterLU();
        //--------volume情報の設定
        List<RegisterLUInfo> luInfoList = new ArrayList<RegisterLUInfo>(
                sizes.size());

        // olus is returned to the caller; slus drives the format step after registration.
        List<Integer> olus = new ArrayList<Integer>(sizes.size());
        List<Integer> slus = new ArrayList<Integer>(sizes.size());

        for (int i = 0; i < sizes.size(); i++) {
            // Each requested size becomes one LU containing exactly one SLU, so the SLU count set
            // below is always 1.
            RegisterLUInfo luInfo = new RegisterLUInfo();
            //------sluList
            List<RegisterSLU> sluList = new ArrayList<RegisterSLU>();

            //--------SLU情報の設定
            RegisterSLU sluInfo = new RegisterSLU();
            sluList.add(sluInfo);

            // The i-th free OLU, SLU and area from checkRluSpace belong to the i-th size.
            int luNo = freeOLUNos.get(i);
            int sluNo = freeSLUNos.get(i);
            sluInfo.setSluNo(sluNo);
            sluInfo.setRluNo(rgno.intValue());
            sluInfo.setOluNo(luNo);
            sluInfo.setMluNo(0);
            // The SLU occupies the free area reserved for this index, with its start and length
            // taken directly from the Area.
            sluInfo.setStartLBA(freeSpaces.get(i).getStart());

            sluInfo.setSlbaCount(freeSpaces.get(i).getSize());
            sluInfo.setVirtualLBACount(BigInteger.ZERO);

            //ここからLU情報の設定
            luInfo.setSluList(sluList);

            //暗号化未指定時はOFF
            encryption = (encryption != null) ? encryption : Encryption.OFF;

            luInfo.setSluCount(sluList.size());
            luInfo.setLuNo(luNo);
            luInfo.setLuType(utility.toLuType(volumeType));
            luInfo.setEncryptFlag(encryption.intValue());
            luInfo.setTypeIndex(0);
            luInfo.setMluMode(0);
            luInfo.setSluCylinderCount(0L);

            int bluResolution;

            // Orcaj3 models use the fixed SDPE_1GB resolution; other models read it from the
            // control copy table.
            if (getDeviceInfo().isOrcaj3()) {
                bluResolution = SDPE.SDPE_1GB.intValue();
            } else {
                // BLU resolution is taken from the control copy table.
                bluResolution = ac.getControlCopyTable().getBluResolution();
            }
            luInfo.setBluResolution(bluResolution);

            //ここまでLU情報の設定
            luInfoList.add(luInfo);

            olus.add(luNo);
            slus.add(sluNo);
        }

        //***LU全体の設定
        registerLU.setLuList(luInfoList);

        DiskInfoAccessFactory factory = new DiskInfoAccessFactory();
        DiskInfoAccess diskInfo = factory.create(getDeviceInfo());

        //含む構成変更終了後の待機処理
        this.checkConfigurationChange();
        // Registration runs only after pending configuration changes finish, and the configuration
        // refresh follows so the format step sees the new SLUs.
        registerLU(registerLU, diskInfo);
        //実行処理後の構成情報更新の完了待機処理
        this.updateConfiguration();

        FormatUtilities formatutil = new FormatUtilities(this.getDeviceInfo());
        formatutil.executeLUFormat(slus);
        // Format completion is awaited before the alias update so names are written only to
        // formatted volumes.
        formatutil.checkFormatProgress();


        // A failure here comes after the volumes are registered and formatted, so they remain
        // without their names.
        if (newOlua != null) {
            //更新したOLUAliasを追加してUpdateする
            aliasInfo.updateOLUAlias(newOlua);
            this.checkProgress(33185);
            this.updateConfiguration();
        }

        // OLU numbers are returned in the same order as the requested sizes.
        return ParameterUtilities.getInstance().toPositiveIntList(olus);

    }

    /**
     * call registerLU of DiskInfoAccess and throw exception if needed
     */
    private void registerLU(RegisterLU registerLU, DiskInfoAccess diskInfo)
            throws ETLException {
        MethodName methodName = new MethodName(getClass(), "registerLU");
        try {
            diskInfo.registerLU(registerLU);
        } catch (NIMException e) {
            //SLUリソース不足なのでメッセージ変更
            if (e.getStatus() == 112) {
                // Status 112 is reported as CD_4119, the same code handleNimException raises when
                // status 112 arrives during progress checking; other failures use the generic
                // conversion.
                throw MsgCode2Exception.toException(methodName,
                        MsgCode2Exception.MsgCode.CD_4119);
            } else {
                throw Nim2Etl.toETLException(methodName, e);
            }
        }
        // The progress code 32818 is the one handleNimException inspects.
        this.checkProgress(32818);
    }

    /**
     * friendly Name could not be specified for Orca and Orcae models
     * 
     * @param name
     *            list contains name
     * @throws ETLException
     */
    private void checkFriendlyNameSpecifieable(List<String> name)
            throws ETLException {

        // Any non-null list, even an empty one, is refused on Orca and Orcae models.
        if (name != null
                && (getDeviceInfo().isOrca() || getDeviceInfo().isOrcae())) {
            throw MsgCode2Exception.unusableParameterForThisDevice(PARM_NAME);
        }

    }

    /**
     * checks the ASCII format and length of each name
     * 
     * @param name
     */
    private void checkFormat(String name, List<String> names)
            throws ETLException {
        for (String compare : names) {
            if (compare != null) {
                int minLength = getDeviceInfo().isOrcaj3() ? MIN_LENGTH_OF_NAME_FOR_ORCAJ3
                        : MIN_LENGTH_OF_NAME;
                // Null entries are skipped here; the caller has already rejected nulls with
                // checkNoNullElements.
                ParameterUtilities.getInstance().checkASCIIStringFormat(
                        compare, minLength, MAX_LENGTH_OF_NAME, name);
            }
        }
    }

    /**
     * @param names
     *            list of parameter specified<br>
     *            check double specified value<br>
     * @throws ETLException
     */
    private void checkDuplication(List<String> names) throws ETLException {
        // Names are compared with OLUNameDuplicationCheck, and a non-null result is the repeated
        // value that is reported.
        String duplicatedValue = ParameterUtilities.getInstance()
                .findDuplicationData(names, new OLUNameDuplicationCheck());

        if (duplicatedValue != null) {
            throw ParameterExceptionCreator.parameterDuplicated(PARM_NAME,
                    duplicatedValue);
        }
    }

    /*
     * (Non-Javadoc)
     * 
     * @see com.belnonex.storagesystem.micc.action.BaseUpdateAction#
     * handleNimException(int,
     * com.belnonex.storagesystem.micc.nim.machine.data.ProgressInfo)
     */
    @Override
    protected boolean handleNimException(int progressStatus,
            ProgressInfo progressInfo) throws ETLException {

        MethodName method = new MethodName(getClass(), "handleNimException");
        // Only status 112 under progress code 32818 is translated; every other combination falls
        // through to return false.
        if (progressStatus == 32818) {
            switch (progressInfo.getStatus()) {
            case 112:
                // LU_CREATE
                //SLUリソース不足なのでメッセージ変更
                throw MsgCode2Exception.toException(method,
                        MsgCode2Exception.MsgCode.CD_4119);
            default:
                break;

            }
        }

        return false;
    }

}
