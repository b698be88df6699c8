/*
 * Reads one volume row into a TVolume; the volume listing parsers share this step. Eighteen
 * columns are always read in fixed order. The remaining columns form optional trailing groups,
 * each read only while the row still has fields, so shorter rows without those columns still
 * parse.
 */
package com.belnonex.storagesystem.micc.ssh.volume.parser;

import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.ssh.TsvData;

/**
 * @ClassName ShowVolumesParserUtilities
 * @Description Parser Utility Class
 */
public class ShowVolumesParserUtilities {
    /**
     * The private constructor keeps this static helper from being instantiated.
     */
    private ShowVolumesParserUtilities(){

    }

    public static TVolume parseVolumeInfo(TsvData data) {
        TVolume tVolume = new TVolume();

        // Each read consumes the next column, so the eighteen mandatory reads must stay in this
        // order.
        tVolume.setNumber(data.readHexInt());

        tVolume.setName(data.readString());

        tVolume.setStatus(data.readHexInt());

        tVolume.setType(data.readHexInt());

        tVolume.setEncryption(data.readHexInt());

        tVolume.setRgNoOrTppNo(data.readHexInt());

        tVolume.setRgName(data.readString());

        tVolume.setSize(data.readBigInteger());

        tVolume.setCopyProtection(data.readHexInt());

        tVolume.setTppvAlarm(data.readHexInt());

        tVolume.setTppvUsedCapacity(data.readBigInteger());

        tVolume.setTppvThreshold(data.readHexInt());

        tVolume.setSdpvDeletionFlag(data.readHexInt());

        tVolume.setSdpvResolution(data.readHexInt());

        tVolume.setSdpId(data.readHexInt());

        tVolume.setDomainNumber(data.readHexInt());

        tVolume.setDummyVolume(data.readHexInt());

        tVolume.setBalancingLevel(data.readHexInt());

        // Each guard checks for the end of the row before its group. For example, a row that ends
        // right after the balancing level leaves tier priority, stripe size, UID, TFO group and
        // the second dummy flag unset, while a row with one extra field sets only tier priority.
        if( !data.isEOL() ){
            tVolume.setTierSubPoolPriority(data.readHexInt());
        }

        if( !data.isEOL() ){
            // Stripe size and UID are read as a pair under one check, so the row is expected to
            // carry both or neither.
            tVolume.setWideStripeSize(data.readHexInt());
            tVolume.setUid(data.readString());
        }

        // the next three fields are read and skipped
        if( !data.isEOL() ){
            data.readHexInt();
        }

        if( !data.isEOL() ){
            data.readHexInt();
        }

        if( !data.isEOL() ){
            data.readHexInt();
        }

        if( !data.isEOL() ){
            // TFO group number and name are likewise read as a pair under a single check.
            tVolume.setTFOGroupNumber(data.readHexInt());
            tVolume.setTFOGroupName(data.readString());
        }

        if( !data.isEOL() ){
            tVolume.setDummyVolume2(data.readHexInt());
        }

        return tVolume;
    }
}
