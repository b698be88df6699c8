package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.EcOpcPriority;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.AdvancedCopyLicense;
import com.belnonex.storagesystem.micc.data.AdvancedCopyParameters;
import com.belnonex.storagesystem.micc.data.CopyTableSize;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECBuffer;
import com.belnonex.storagesystem.micc.data.RECPathInfo;
import com.belnonex.storagesystem.micc.data.RemoteCopyPath;
import com.belnonex.storagesystem.micc.data.RemoteCopyPathDetailInfo;
import com.belnonex.storagesystem.micc.data.legacy.AdvancedCopyLicenseLegacy;
import com.belnonex.storagesystem.micc.data.legacy.AdvancedCopyParametersLegacy;
import com.belnonex.storagesystem.micc.data.legacy.CopyTableSizeLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EcOpcPriorityLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RECBufferLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RemoteCopyPathDetailInfoLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RemoteCopyPathLegacy;
import com.belnonex.storagesystem.micc.data.legacy.UsableLegacy;

import java.util.List;

/**
 * Advanced Copy Function
 */
public interface AdvancedCopyFunction extends Function {

    /**
     * Set parameter.
     * @param param parameter data.
     * @throws ETLException Internal error occurred.
     */
    void setParameters(AdvancedCopyParameters param) throws ETLException;

    /**
     * Get visible parameters.
     * @return parameter data.
     * @throws ETLException Internal error occurred.
     */
    AdvancedCopyParameters visibleParameters() throws ETLException;

    /**
     * Get visible parameters (Legacy).
     * @return parameter data.
     * @throws ETLException Internal error occurred.
     */
    AdvancedCopyParametersLegacy visibleParametersLegacy() throws ETLException;

    /**
     * Set session information table size.
     * @param tbsize session information table size.
     * @throws ETLException Internal error occurred.
     */
    void setTableSize(CopyTableSize tbsize) throws ETLException;

    /**
     * Get visible session information table size.
     * @return session information table size.
     * @throws ETLException Internal error occurred.
     */
    CopyTableSize visibleTableSize() throws ETLException;

    /**
     * Get visible session information table size (Legacy).
     * @return session information table size.
     * @throws ETLException Internal error occurred.
     */
    CopyTableSizeLegacy visibleTableSizeLegacy() throws ETLException;

    /**
     * Set PRIORITY value of background processing.
     * @param prio priority value.
     * @throws ETLException Internal error occurred.
     */
    void setPriority(EcOpcPriority prio) throws ETLException;

    /**
     * Get visible PRIORITY value of background processing.
     * @return priority value.
     * @throws ETLException Internal error occurred.
     */
    EcOpcPriority visiblePriority() throws ETLException;

    /**
     * Get visible PRIORITY value of background processing (Legacy).
     * @return priority value.
     * @throws ETLException Internal error occurred.
     */
    EcOpcPriorityLegacy visiblePriorityLegacy() throws ETLException;

    /**
     * Set Advanced Copy.
     * @param onoff ON or OFF.
     * @throws ETLException Internal error occurred.
     * @deprecated Use {@link #setUsableOn()} or {@link #setUsableOff()}
     */
    @Deprecated
    void setUsable(OnOff onoff) throws ETLException;

    /**
     * Set Advanced Copy to ON.
     * @throws ETLException Internal error occurred.
     */
    void setUsableOn() throws ETLException;

    /**
     * Set Advanced Copy to OFF.
     * @throws ETLException Internal error occurred.
     */
    void setUsableOff() throws ETLException;

    /**
     * Get Advanced Copy to ON or OFF.
     * @return Visible Advanced Copy.
     * @throws ETLException Internal error occurred.
     */
    OnOff visibleUsable() throws ETLException;

    /**
     * Get Advanced Copy to ON or OFF (Legacy).
     * @return Visible Advanced Copy.
     * @throws ETLException Internal error occurred.
     */
    UsableLegacy visibleUsableLegacy() throws ETLException;

    /**
     * Set Advanced Copy License.
     * @param lickey License key.
     * @throws ETLException Internal error occurred.
     */
    void setLicense(String lickey) throws ETLException;

    /**
     * Set Advanced Copy free license.
     * @throws ETLException Internal error occurred.
     */
    void setFreeLicense() throws ETLException;

    /**
     * Delete Advanced Copy {@link com.belnonex.storagesystem.micc.data.AdvancedCopyLicense}.
     * @throws ETLException Internal error occurred.
     */
    void deleteLicense() throws ETLException;

    /**
     * Get visible Advanced Copy license information.
     * @return Advanced Copy License data {@link com.belnonex.storagesystem.micc.data.AdvancedCopyLicense}.
     * @throws ETLException Internal error occurred.
     */
    AdvancedCopyLicense visibleLicense() throws ETLException;

    /**
     * Get visible Advanced Copy license information (Legacy).
     * @return Advanced Copy License data.
     * @throws ETLException Internal error occurred.
     */
    AdvancedCopyLicenseLegacy visibleLicenseLegacy() throws ETLException;

    /**
     * Set Remote Copy path.
     * @param recpath Advanced Path {@link com.belnonex.storagesystem.micc.data.RECPathInfo}.
     * @throws ETLException Internal error occurred.
     */
    void setRemoteCopyPath(RECPathInfo recpath) throws ETLException;

    /**
     * Get visible Remote Copy paths.
     * @return List of {@link com.belnonex.storagesystem.micc.data.RemoteCopyPath}.
     * @throws ETLException Internal error occurred.
     */
    List<RemoteCopyPath> visibleRemoteCopyPath() throws ETLException;

    /**
     * Get visible Remote Copy paths (Legacy).
     * @return List of {@link com.belnonex.storagesystem.micc.data.legacy.RemoteCopyPathLegacy}.
     * @throws ETLException Internal error occurred.
     */
    List<RemoteCopyPathLegacy> visibleRemoteCopyPathLegacy() throws ETLException;

    /**
     * Get visible Remote Copy path detailed information.
     * @param path path name.
     * @return Advanced Path information {@link com.belnonex.storagesystem.micc.data.RemoteCopyPathDetailInfo}. if not exist, return null.
     * @throws ETLException Internal error occurred.
     */
    RemoteCopyPathDetailInfo visibleDetailRemoteCopyPath(String path) throws ETLException;

    /**
     * Get visible Remote Copy path detailed information (Legacy).
     * @param path path.
     * @return Advanced Path information {@link com.belnonex.storagesystem.micc.data.legacy.RemoteCopyPathDetailInfoLegacy}. if not exist, return null.
     * @throws ETLException Internal error occurred.
     */
    RemoteCopyPathDetailInfoLegacy visibleDetailRemoteCopyPathLegacy(String path) throws ETLException;

    /**
     * Set Remote Copy Buffer.
     * @param recbuf Buffer instance. {@link com.belnonex.storagesystem.micc.data.RECBuffer}
     * @throws ETLException Internal error occurred.
     */
    void setRECBuffer(RECBuffer recbuf) throws ETLException;

    /**
     * Unallocate Remote Copy Buffer.
     * @param id buffer ID.
     * @throws ETLException Internal error occurred.
     */
    void deleteRECBuffer(PositiveInt id) throws ETLException;

    /**
     * Get visible Remote Copy Buffer.
     * @return if not exist, return empty list.
     * @throws ETLException Internal error occurred.
     */
    List<RECBuffer> visibleRECBuffer() throws ETLException;

    /**
     * Get visible Remote Copy Buffer (Legacy).
     * @return if not exist, return empty list.
     * @throws ETLException Internal error occurred.
     */
    List<RECBufferLegacy> visibleRECBufferLegacy() throws ETLException;

    /**
     * Set Measurement of  Round Trip Time.
     * @param path Path Name.
     * @return Measured round-trip time.
     * @throws ETLException Internal error occurred.
     */
    PositiveInt setMeasureRoundTripTime(String path) throws ETLException;
}
