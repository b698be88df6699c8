/*
 * Reads the device's encryption state over NIM and fails when an operation's preconditions are not
 * met. Each call builds a fresh disk or machine access object from the stored DeviceInfo, so
 * nothing is cached and every check reads the device again. A NIMException is converted through
 * Nim2Etl with the method's name. The checks cover function availability (4121), parameter use
 * (4031), license (4121), encrypted or in-progress volumes (4176, 4177) and cache memory (4168).
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionLicense;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionLuInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.CryptMethod;
import com.belnonex.storagesystem.micc.nim.machine.data.MemoryInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * 暗号化機能の状態（無効化設定、ライセンス、暗号化済み・暗号化中ボリューム）を NIM で読み、
 * 暗号化に関わる操作の前提を検証します。
 */
public class EncryptionInformation {

    /** 暗号化済みボリュームが存在する */
    private static final int CODE_ENCRYPTED_VOLUME_EXISTS = 4176;

    /** 暗号化（復号、鍵変更）実行中のボリュームが存在する */
    private static final int CODE_ENCRYPTING_VOLUME_EXISTS = 4177;

    /** 暗号化に使うキャッシュメモリが搭載されていない */
    private static final int CODE_MEMORY_INSUFFICIENT = 4168;

    private final DeviceInfo _deviceInfo;

    public EncryptionInformation(DeviceInfo deviceInfo) {
        _deviceInfo = deviceInfo;
    }

    /**
     * Creates a new factory and access object on each call; no state is kept between calls.
     */
    private DiskInfoAccess disk() {
        return new DiskInfoAccessFactory().create(_deviceInfo);
    }

    private MachineInfoAccess machine() {
        return new MachineInfoAccessFactory().create(_deviceInfo);
    }

    /** @return 装置の暗号化機能が無効化されている場合 true（サブシステムモード） */
    public boolean isEncryptionDisabled() throws ETLException {
        try {
            return machine().getSubsystemMode().isEncryptionDisableOn();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(new MethodName(getClass(), "isEncryptionDisabled"), e);
        }
    }

    public EncryptionLicense getEncryptionLicense() throws ETLException {
        try {
            return disk().getEncryptionLicense();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(new MethodName(getClass(), "getEncryptionLicense"), e);
        }
    }

    public void setEncryptionLicense(EncryptionLicense license) throws ETLException {
        try {
            disk().setEncryptionLicense(license);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(new MethodName(getClass(), "setEncryptionLicense"), e);
        }
    }

    public boolean isEncryptionLicenseRegistered() throws ETLException {
        // Reads the license from the device each time it is called.
        return getEncryptionLicense().hasLicense();
    }

    public void controlCryptMethod(CryptMethod method) throws ETLException {
        try {
            machine().controlCryptMethod(method);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(new MethodName(getClass(), "controlCryptMethod"), e);
        }
    }

    /** 暗号化機能が有効でなければ、機能 funcName は使えない（4121）。 */
    public void checkEncrypitionEnabled(String funcName) throws ETLException {
        // Fails with 4121 when the model lacks encryption or the subsystem mode disables it. The
        // model check comes first, so a model without encryption triggers no NIM read.
        if (!_deviceInfo.getModelInformation().isEncryption() || isEncryptionDisabled()) {
            throw MsgCode2Exception.toException(new MethodName(getClass(), "checkEncrypitionEnabled"), 4121, funcName);
        }
    }

    /** 暗号化機能が無効化されていれば、パラメータ parameter は使えない（4031）。 */
    public void checkEncrypitionDisbaled(String parameter) throws ETLException {
        // Unlike checkEncryptionSupportedFirm, this reads the subsystem mode from the device and
        // ignores model support.
        if (isEncryptionDisabled()) {
            throw MsgCode2Exception.unusableParameterForThisDevice(parameter);
        }
    }

    /** 暗号化に対応しないファームウェアでは、パラメータ parameter は使えない（4031）。 */
    public void checkEncryptionSupportedFirm(String parameter) throws ETLException {
        // Uses only the model information in DeviceInfo and makes no device read.
        if (!_deviceInfo.getModelInformation().isEncryption()) {
            throw MsgCode2Exception.unusableParameterForThisDevice(parameter);
        }
    }

    /** 暗号化ライセンスが登録されていなければ暗号化は使えない（4121）。 */
    public void checkEncryptionLicenseRegistered() throws ETLException {
        if (!isEncryptionLicenseRegistered()) {
            throw MsgCode2Exception.toException(new MethodName(getClass(), "checkEncryptionLicenseRegistered"), 4121, "Encryption");
        }
    }

    public void checkEncryptedSluInexistent() throws ETLException {
        // The first volume flagged as encrypted ends the scan, and its SLUN goes into message
        // 4176. An empty list passes.
        for (EncryptionLuInfo lu : readEncryptionLus()) {
            if (lu.getEncryptFlag() == EncryptionLuInfo.ENCRYPT_FLAG_ENCRYPTED) {
                throw MsgCode2Exception.toException(new MethodName(getClass(), "checkEncryptedSluInexistent"),
                        CODE_ENCRYPTED_VOLUME_EXISTS, lu.getSlun());
            }
        }
    }

    public void checkEncryptingSluInexistent() throws ETLException {
        for (EncryptionLuInfo lu : readEncryptionLus()) {
            // Any status other than not-executing fails, naming the first such SLUN in message
            // 4177.
            if (lu.getEncryptStatus() != EncryptionLuInfo.ENCRYPT_STATUS_NOT_EXECUTING) {
                throw MsgCode2Exception.toException(new MethodName(getClass(), "checkEncryptingSluInexistent"),
                        CODE_ENCRYPTING_VOLUME_EXISTS, lu.getSlun());
            }
        }
    }

    /** 暗号化には全 CM にキャッシュメモリが搭載されている必要がある（4168）。 */
    public void checkMemorySufficiency() throws ETLException {
        try {
            for (MemoryInfo memory : machine().readMemoryListInformation(false)) {
                // Only entries with the define bit set in their raw status are checked. A defined
                // entry with size 0 or less fails with 4168, while undefined slots are skipped
                // whatever their size.
                boolean defined = (memory.getMemoryRawStatus() & MemoryInfo.BIT_RAW_STATUS_DEFINE) != 0;
                if (defined && memory.getMemorySize() <= 0) {
                    throw MsgCode2Exception.toException(new MethodName(getClass(), "checkMemorySufficiency"),
                            CODE_MEMORY_INSUFFICIENT, "Encryption");
                }
            }
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(new MethodName(getClass(), "checkMemorySufficiency"), e);
        }
    }

    private java.util.List<EncryptionLuInfo> readEncryptionLus() throws ETLException {
        try {
            // Each volume check reads the full list again, so running both checks reads the device
            // twice.
            return disk().readEncryptionSluInformation().getLuInfoList();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(new MethodName(getClass(), "readEncryptionLus"), e);
        }
    }
}
