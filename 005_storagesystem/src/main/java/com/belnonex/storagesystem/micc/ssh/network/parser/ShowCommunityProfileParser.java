/*
 * Turns a "show community-profile" response into a list of TCommunityProfile objects, each with
 * its own list of detail entries. The response is read strictly in sequence: a status, a community
 * count, then for each community one row followed by a nested count and that many detail rows.
 */
package com.belnonex.storagesystem.micc.ssh.network.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.network.data.TCommunityProfile;
import com.belnonex.storagesystem.micc.ssh.network.data.TCommunityProfileDetail;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the response of "show community-profile" command. 
 * 
 */
public class ShowCommunityProfileParser implements CLIParser<List<TCommunityProfile>> {
    @Override
    public List<TCommunityProfile> parse(ResponseData input) {
        TsvParserHelper helper = new TsvParserHelper();
        ResponseDataReader reader = new ResponseDataReader(input.list());
        reader.readStatus();
        List<TCommunityProfile> result = new ArrayList<TCommunityProfile>();
        // Communities and details are interleaved, so each community's details must be read before
        // the next community row; reading all community rows first would misalign every later
        // read.
        int communityCount = reader.readCount();
        for( int communityIndex = 0; communityIndex < communityCount; communityIndex++ ) {
			TsvData tsvData = reader.readTsvData();
			TCommunityProfile community = new TCommunityProfile();
			community.setCommunityNo(tsvData.readHexInt());
			community.setCommunityName(tsvData.readString());
			community.setMIBViewName(tsvData.readString());
			
			int detailCount = reader.readCount();
			for( int detailIndex = 0; detailIndex < detailCount; detailIndex++ ) {
				TsvData detailTsvData = reader.readTsvData();
				TCommunityProfileDetail detail = new TCommunityProfileDetail();
				detail.setValidManagerNo(detailTsvData.readHexInt());
				// The manager address arrives as a hex string and is converted to an InetAddress
				// by the helper rather than parsed directly.
				detail.setValidManagerIp(helper.toIpAddressByHexString(detailTsvData.readString()));
				
				community.addCommunityProfileDetail(detail);
			}
			result.add(community);
        }
        return result;
    }
}
