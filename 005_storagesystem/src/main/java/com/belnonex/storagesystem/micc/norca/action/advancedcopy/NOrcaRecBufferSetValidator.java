/*
 * Checks REC buffer settings for NOrca models. It checks that a partition number is given and
 * within the model's range, that a remote box ID passes the NOrca string check, and that a buffer
 * size is one the model offers. The model passed to the constructor decides both the partition
 * limit and the allowed sizes. A model that is none of NOrca1, NOrca2 or NOrca3 raises
 * AssertionError in either check.
 */
package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.RECBufferSize;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 *
 * RECバッファの設定のValidatorクラスです。<br/>
 * ※本クラスでは、DXのRECバッファの設定について、パラメータの値の検証をします。<br/>
 *
 */
public class NOrcaRecBufferSetValidator {
    private static final String PARAM_PARTITION_NO = "group";
    private static final String PARAM_REMOTE_BOXID = "boxid";
    private static final String PARAM_REC_BUFFER_SIZE = "size";

    /**
     * Set once at construction and read by validatePartitionNo and getAvailableRecBufferSize.
     */
    private Model _model;

    public NOrcaRecBufferSetValidator(Model model) {
        _model = model;
    }

    /**
     * パーティション番号の設定の有無のチェックをします。<br/>
     * @param partitionNo
     * @throws ETLException
     */
    public void requiredPartition(PositiveInt partitionNo) throws ETLException {
        ParameterUtilities util = ParameterUtilities.getInstance();
        util.checkRequiredParam(PARAM_PARTITION_NO, partitionNo);
    }

    /**
     * 筐体IDの文字列チェックをします。<br/>
     * @param boxId
     * @throws ETLException
     */
    public void validateBoxId(String boxId) throws ETLException {
        ParameterUtilities util = ParameterUtilities.getInstance();
        util.checkStringForNOrca(PARAM_REMOTE_BOXID, boxId);
    }

    /**
     * パーティション番号の範囲のチェックをします。<br/>
     *
     * @param partitionNo
     * @throws ETLException
     */
    public void validatePartitionNo(PositiveInt partitionNo) throws ETLException {
        // partitionNo must be non-null, which requiredPartition checks. NOrca1 rejects a number
        // greater than 3, and NOrca2 and NOrca3 reject one greater than 7, so 5 fails on NOrca1
        // but passes on NOrca2.
        if (_model.isNOrca1()) {
            if (partitionNo.isGreaterThan(3)) {
                throw MsgCode2Exception.outOfRangeForNOrca("[parameter name=partition, parameter value=" + partitionNo.toString() + "]");
            }
        } else if (_model.isNOrca2() || _model.isNOrca3()) {
            if (partitionNo.isGreaterThan(7)) {
                throw MsgCode2Exception.outOfRangeForNOrca("[parameter name=partition, parameter value=" + partitionNo.toString() + "]");
            }
        } else {
            throw new AssertionError("Unknown Model");
        }

    }

    /**
     * RECバッファのサイズのチェックをします。<br/>
     *
     * @param size
     * @throws ETLException
     */
    public void validateBufferSize(RECBufferSize size) throws ETLException {
        // A null size means no size was given, so it passes without any check.
        if (size == null) {
            return;
        }

        if (!size.matches(getAvailableRecBufferSize())) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_REC_BUFFER_SIZE, size);
        }
    }

    /**
     * 設定可能なりモートコピーバッファのサイズを返します。<br/>
     * NOrca1:
     *   128MB
     *   256MB
     *   512MB
     *
     * NOrca2, NOrca3:
     *   128MB
     *   256MB
     *   512MB
     *   1024MB
     *   2048MB
     */
    protected RECBufferSize[] getAvailableRecBufferSize() {
        // NOrca1 allows three sizes up to 512 MB; NOrca2 and NOrca3 allow five sizes up to 2048
        // MB.
        if (_model.isNOrca1()) {
            return toRecBufferSizeArray(RECBufferSize.REC_BUFFER_SIZE_128, RECBufferSize.REC_BUFFER_SIZE_256, RECBufferSize.REC_BUFFER_SIZE_512);
        } else if (_model.isNOrca2() || _model.isNOrca3()) {
            return toRecBufferSizeArray(RECBufferSize.REC_BUFFER_SIZE_128, RECBufferSize.REC_BUFFER_SIZE_256, RECBufferSize.REC_BUFFER_SIZE_512,
                    RECBufferSize.REC_BUFFER_SIZE_1024, RECBufferSize.REC_BUFFER_SIZE_2048);
        } else {
            throw new AssertionError("Unknown Model");
        }
    }

    /**
     * Returns the varargs array itself, so each call to getAvailableRecBufferSize builds a new
     * array.
     */
    protected RECBufferSize[] toRecBufferSizeArray(final RECBufferSize... size) {
        return size;
    }
}
