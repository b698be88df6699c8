/*
 * Parses a list of policies. After the status, readCount gives how many records follow. Each
 * record becomes one TAdvancedCopyPolicy with an id, a name, a domain number and three
 * percent/policy pairs. The list keeps the response order, and a count of 0 yields an empty list
 * rather than null.
 */
package com.belnonex.storagesystem.micc.ssh.copy.parser;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.copy.data.TAdvancedCopyPolicy;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowAdvancedCopyPolicyParser implements CLIParser<List<TAdvancedCopyPolicy>> {

    @Override
    public List<TAdvancedCopyPolicy> parse(ResponseData response) {
        ResponseDataReader reader = new ResponseDataReader(response.list());
        reader.readStatus();
        
        List<TAdvancedCopyPolicy> policyList = new ArrayList<TAdvancedCopyPolicy>();
        // This count decides how many records are consumed. For example, a count of 2 reads
        // exactly two records and leaves anything after them unread.
        int sdpvPolicyCount = reader.readCount();
        for(int i = 0; i < sdpvPolicyCount; i++){
            TsvData tsv = reader.readTsvData();
            TAdvancedCopyPolicy policy = new TAdvancedCopyPolicy();
            // The id, domain number and the three percents are wrapped with PositiveInt.valueOf,
            // while the three policy codes stay plain ints.
            policy.setSdpId(PositiveInt.valueOf(tsv.readHexInt()));
            policy.setSdpName(tsv.readString());
            policy.setDomainNo(PositiveInt.valueOf(tsv.readHexInt()));
            // Each level is read as its percent first and then its policy code, in the order info,
            // warn, err.
            policy.setInfoLevelPrecent(PositiveInt.valueOf(tsv.readHexInt()));
            policy.setInfoLevelPolicy(tsv.readHexInt());
            policy.setWarnLevelPrecent(PositiveInt.valueOf(tsv.readHexInt()));
            policy.setWarnLevelPolicy(tsv.readHexInt());
            policy.setErrLevelPrecent(PositiveInt.valueOf(tsv.readHexInt()));
            policy.setErrLevelPolicy(tsv.readHexInt());
            policyList.add(policy);
        }
        return policyList;
    }

}
