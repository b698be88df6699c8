package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

/**
 * CMCommand 41AE Command(ModelSupplementInformation) Class.
 */
public class CMD_41AE extends CMCommand {

    /**
     * Command code.
     */
    private static final String CMD_CODE = "41AE";

    /**
     * Offset of Machine Information.
     */
    private static final int OFFSET_MACHINE_INFO = 0;

    /**
     * Offset of Model Information.
     */
    private static final int OFFSET_MODEL_INFO = 1;

    /**
     * Offset of Version.
     */
    private static final int OFFSET_VERSION = 2;
    
    /**
     * Length of Machine Information.
     */
    private static final int LENGTH_MACHINE_INFO = 1;

    /**
     * Length of Model Information.
     */
    private static final int LENGTH_MODEL_INFO   = 1;

    /**
     * Length of Version.
     */
    private static final int LENGTH_VERSION      = 1;

    /**
     * Cached model supplement information header.
     */
    protected ModelSupplementInformationHeaderImple header = null;

    /**
     * Constructor.
     *
     * @param ipAddress
     * @throws ETLException
     */
    public CMD_41AE(InetAddress ipAddress)
            throws ETLException {
        // The command code is parsed as hexadecimal, so "41AE" becomes 0x41AE = 16814. No request
        // parameter bytes are passed.
        super(ipAddress, Integer.parseInt(CMD_CODE, 16));
        TraceTool.addMethodEntranceLog(this, "CMD_41AE", new Object[] { ipAddress }, TraceTool.TRACE_LEVEL_COMMON);
        TraceTool.addMethodExitLog(this, "CMD_41AE", null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * execute CM command.
     */
    public void executeCMD() throws ETLException {
        String methodName = "executeCMD";
        TraceTool.addMethodEntranceLog(OrcaCMD_000B.class, methodName, null,
                TraceTool.TRACE_LEVEL_COMMON);
        // Must run before getModelSupplementInformationHeader. That method parses bExParam once
        // and then keeps returning the cached result until the next executeCMD.
        header = null;
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(OrcaCMD_000B.class, methodName, null,
                TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * get ModelSupplementInformationHeader Instace.
     *
     * @return ModelSupplementInformation
     */
    public ModelSupplementInformationHeader getModelSupplementInformationHeader() {
        TraceTool.addMethodEntranceLog(this, "getModelSupplementInformation",
                null, TraceTool.TRACE_LEVEL_COMMON);

        // After the first call, the same instance is returned until a later executeCMD refills
        // bExParam.
        if (header != null) {
            TraceTool.addMethodExitLog(this, "getModelSupplementInformation",
                    new Object[] { header }, TraceTool.TRACE_LEVEL_COMMON);
            return header;
        }

        byte[] bExParam = this.bExParam;
        // header is assigned only after all its fields are read. If a read below throws, nothing
        // is cached.
        ModelSupplementInformationHeaderImple info = new ModelSupplementInformationHeaderImple();
        // Each field is one byte, at offsets 0, 1 and 2, so bExParam needs at least 3 bytes. The
        // values are compared with the constants of ModelSupplementInformationHeader; for example,
        // machineInfo 0x11 matches MACHINE_INFO_ORCA_J3.
        info.machineInfo   = Endian.convertLittleEndianToInt(
                bExParam, OFFSET_MACHINE_INFO, LENGTH_MACHINE_INFO);
        info.modelInfo = Endian.convertLittleEndianToInt(
                bExParam, OFFSET_MODEL_INFO,LENGTH_MODEL_INFO);
        info.version = Endian.convertLittleEndianToInt(
                bExParam, OFFSET_VERSION, LENGTH_VERSION);
        header = info;

        TraceTool.addMethodExitLog(this, "getModelSupplementInformation",
                new Object[] { header }, TraceTool.TRACE_LEVEL_COMMON);
        return header;
    }

    /**
     * ModelSupplementInformation header.
     */
    public static class ModelSupplementInformationHeaderImple implements
            ModelSupplementInformationHeader {

        /**
         * Machine information.
         */
        private int machineInfo;

        /**
         * Model information.
         */
        private int modelInfo;

        /**
         * Version.
         */
        private int version;

        /**
         * @return machineInfo.
         */
        public int getMachineInfo() {
            // These private fields are written only by getModelSupplementInformationHeader, which
            // can reach them as code of the enclosing class. There are no setters.
            return machineInfo;
        }

        /**
         * @return modelInfo.
         */
        public int getModelInfo() {
            // Several model constants share a value; 0x92 alone is MT_E4000_M400, MT_E2000_M150_FC
            // and MT_DX60S2_FC. So this value by itself cannot tell those models apart.
            return modelInfo;
        }

        /**
         * @return version.
         */
        public int getVersion() {
            return version;
        }

    }

    /**
     * ModelSupplementInformationHeader use interface.
     */
    public interface ModelSupplementInformationHeader {

        /**Machine Information */
        /** ORCAE */
        public static final int MACHINE_INFO_ORCAE      = 0x01;
        /** ORCA-J3 */
        public static final int MACHINE_INFO_ORCA_J3    = 0x11;
        /** ORCA-J3E */
        public static final int MACHINE_INFO_ORCA_J3E   = 0x12;

        /**Model Information */
        /** Driver type(FC) */
        public static final int MT_E4000_M400           = 0x92;
        /** Driver type(FC) */
        public static final int MT_E4000_M600           = 0xa5;
        /** Driver type(FC) */
        public static final int MT_E8000_M800           = 0xa4;
        /** Driver type(FC) */
        public static final int MT_E8000_M1200          = 0xb5;
        /** Driver type(FC) */
        public static final int MT_E8000_M2200          = 0xc2;
        /** Driver type(FC) */
        public static final int MT_E2000_M150_FC        = 0x92;
        /** Driver type(FC) */
        public static final int MT_E2000_M250_FC        = 0x93;
        /** Driver type(SAS) */
        public static final int MT_E2000_M150_SAS       = 0xa2;
        /** Driver type(SAS) */
        public static final int MT_E2000_M250_SAS       = 0xa3;
        /** Driver type(ISCSI) */
        public static final int MT_E2000_M150_ISCSI     = 0xb2;
        /** Driver type(ISCSI) */
        public static final int MT_E2000_M250_ISCSI     = 0xb3;
        /** Driver type(FC) */
        public static final int MT_DX_90_FC8G           = 0x94;
        /** Driver type(FC) */
        public static final int MT_DX60S2_FC            = 0x92;
        /** Driver type(SAS) */
        public static final int MT_DX60S2_SAS           = 0xa2;
        /** Driver type(ISCSI) */
        public static final int MT_DX60S2_ISCSI         = 0xb2;

        /**Version */
        /** ORCAE_V20L30 */
        public static final int VER_ORCAE_V20L30  = 0x01;


        /**
         * @return machineInfo.
         */
        public int getMachineInfo();

        /**
         * @return modelInfo.
         */
        public int getModelInfo();

        /**
         * @return version.
         */
        public int getVersion();

    }

}
