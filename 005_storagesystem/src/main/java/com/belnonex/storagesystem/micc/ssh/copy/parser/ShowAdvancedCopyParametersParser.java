/*
 * Fills a TAdvancedCopyParameters from the single record that follows the status, reading eight
 * readHexInt fields in a fixed order.
 */
package com.belnonex.storagesystem.micc.ssh.copy.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.copy.data.TAdvancedCopyParameters;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowAdvancedCopyParametersParser implements CLIParser<TAdvancedCopyParameters> {

    @Override
    public TAdvancedCopyParameters parse(ResponseData response) {
        ResponseDataReader reader = new ResponseDataReader(response.list());
        // readStatus must run first so that readTsvData starts on the parameter record.
        reader.readStatus();
        
        TsvData tsv = reader.readTsvData();
        TAdvancedCopyParameters configParam = new TAdvancedCopyParameters();
        // The setter order mirrors the field order in the record. Swapping two lines would
        // silently give values to the wrong properties, because every field has the same type and
        // no field name is checked.
        configParam.setResolution(tsv.readHexInt());
        configParam.setPriority(tsv.readHexInt());
        configParam.setCurrentPriority(tsv.readHexInt());
        configParam.setSdpvResolution(tsv.readHexInt());
        configParam.setWarning(tsv.readHexInt());
        configParam.setTableSize(tsv.readHexInt());
        configParam.setUsedTableSize(tsv.readHexInt());
        configParam.setValidCopySize(tsv.readHexInt());
        return configParam;
    }

}
