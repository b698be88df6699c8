/*
 * Parses the showusers reply into a list of TUser, one per row, with the number of rows set by a
 * count read before them.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.machine.data.TUser;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * This is reply of command showusers
 */
public class ShowUsersParser implements CLIParser<List<TUser>> {

    @Override
    public List<TUser> parse(ResponseData response) {
        ResponseDataReader input = new ResponseDataReader(response.list());
        input.readStatus();
        List<TUser> list = new ArrayList<TUser>();
        // The count drives the loop, so a count of 0 gives an empty list and rows beyond the count
        // are not read.
        int count_expect = input.readCount();
        for (int i = 0; i < count_expect; i++) {
            TUser e = new TUser();
            list.add(e);
            TsvData tsvData = input.readTsvData();
            e.setUsername(tsvData.readString());
            e.setRoleName(tsvData.readString());
            e.setAvailability(tsvData.readHexInt());
            // The fourth column is read as a hex int, so setSshPublicKey receives a number rather
            // than key text.
            e.setSshPublicKey(tsvData.readHexInt());
        }
        return list;
    }
}
// vim: ts=4 sw=4
