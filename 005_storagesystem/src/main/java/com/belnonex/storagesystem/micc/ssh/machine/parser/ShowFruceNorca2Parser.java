/*
 * Builds a TFruCe from the response to a FRU CE query by reading a status, then counted blocks of
 * tab-separated lines in a fixed order. parse moves one ResponseDataReader through the whole
 * response. Each CM line is read by parseCM, which then reads its own counted CA lines, and
 * parseCaInfo reads counted port lines for each CA, so the nested counts must be consumed in
 * exactly this order. Within one TSV line, each helper reads fields one after another, so the
 * order of reads is what maps columns to fields. The mainframe flag chosen at construction changes
 * the layout of each CM line.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ItemID;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.machine.data.TBTUInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcLinkPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcoePortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAIscsiPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAOcLinkPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAUnknownPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCMInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFruCe;
import com.belnonex.storagesystem.micc.ssh.machine.data.TPartsInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TStatus;
import com.belnonex.storagesystem.ssh.IllegalFormatException;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

/**
 *
 * Parser of Show Fru Ce Norca2
 *
 */
public class ShowFruceNorca2Parser implements CLIParser<TFruCe>
{
    /**
     * Used by every port parser except the OcLink one to build a port ID from a CA location and a
     * port number; one instance serves all calls on this parser.
     */
    private TsvParserHelper _helper = new TsvParserHelper();
    /**
     * When true, parseCM reads two extra groups (Bud1 status and parts info) from each CM line. It
     * is false with the no-argument constructor and nothing changes it after construction.
     */
    private boolean _mainframeModel = false;

    /**
     * Constructor
     */
    public ShowFruceNorca2Parser()
    {
    }

    /**
     * Constructor
     *
     * @param isMainframe - specifies true if the module is MainFrame Model
     */
    public ShowFruceNorca2Parser( boolean isMainframe )
    {
        _mainframeModel = isMainframe;
    }

    /**
     * Reads the response in one pass, and the reader's position carries from step to step, so no
     * step can be moved. The battery count can only be read after every CM, because each CM also
     * consumes its nested CA and port lines. A count of zero skips its loop and leaves that list
     * empty.
     */
    @Override
    public TFruCe parse( ResponseData response )
    {
        ResponseDataReader reader = new ResponseDataReader( response.list() );

        // 1. Status
        reader.readStatus();

        TFruCe data = new TFruCe();

        // 2. FRU-CM
        int cm_count = reader.readCount();
        for ( int i = 0; i < cm_count; ++i ) {
            data.addCMInfo( parseCM( reader ) );
        }

        // 3. FRU-BATTERY
        int btu_count = reader.readCount();
        for ( int i = 0; i < btu_count; ++i ) {
            data.addBTUInfo( parseBTUInfo( reader.readTsvData() ) );
        }

        // CPSU0 and CPSU1 share this one TSV line: the first parseStatus takes the first three
        // fields and the second takes the next three, so the two setters below must stay in this
        // order.
        TsvData tsvData = reader.readTsvData();

        // 4. FRU-AC CPSU0
        data.setCPSU0Status( parseStatus( tsvData ) );
        // 5. FRU-AC CPSU1
        data.setCPSU1Status( parseStatus( tsvData ) );

        return data;
    }

    /**
     * Reads one CM line field by field, then the CM's CA blocks from the reader. Every read
     * advances the line's cursor, so adding, removing or reordering a call shifts all later fields
     * into the wrong setters. parseStatus reads three fields, parseStatusExceptFactorCode reads
     * two and parsePartsInfo reads three.
     */
    private TCMInfo parseCM( ResponseDataReader reader )
    {
        TCMInfo data = new TCMInfo();

        TsvData tsvData = reader.readTsvData();

        data.setCmNo( tsvData.readHexInt() );
        data.setCmItemId( tsvData.readHexInt() );
        data.setCmIntegStatus( tsvData.readHexInt() );
        data.setCpu0Status( parseStatus( tsvData ) );
        data.setCpu1Status( parseStatus( tsvData ) );
        data.setMemorySize( tsvData.readHexInt() );
        data.setCmPartInfo( parsePartsInfo( tsvData ) );
        data.setCpu0Clock( tsvData.readHexInt() );
        data.setCpu1Clock( tsvData.readHexInt() );
        data.setActiveEC( tsvData.readHexInt() );
        data.setNextEC( tsvData.readHexInt() );
        data.setBiosActiveEC( tsvData.readHexInt() );
        data.setBiosNextEC( tsvData.readHexInt() );
        data.setExpActiveEC( tsvData.readHexInt() );
        data.setExpNextEC( tsvData.readHexInt() );
        data.setDimm0Status( parseStatus( tsvData ) );
        data.setDimm0Info( parsePartsInfo( tsvData ) );
        data.setDimm1Status( parseStatus( tsvData ) );
        data.setDimm1Info( parsePartsInfo( tsvData ) );
        data.setDimm2Status( parseStatus( tsvData ) );
        data.setDimm2Info( parsePartsInfo( tsvData ) );
        data.setDimm3Status( parseStatus( tsvData ) );
        data.setDimm3Info( parsePartsInfo( tsvData ) );
        data.setDimm4Status( parseStatus( tsvData ) );
        data.setDimm4Info( parsePartsInfo( tsvData ) );
        data.setDimm5Status( parseStatus( tsvData ) );
        data.setDimm5Info( parsePartsInfo( tsvData ) );
        data.setBudStatus( parseStatus( tsvData ) );
        data.setBudInfo( parsePartsInfo( tsvData ) );
        // On a mainframe model the line has six extra fields here (three for status, three for
        // parts info). If the flag does not match the line, every field from the fan status onward
        // is misread.
        if ( _mainframeModel ) {
            data.setBud1Status( parseStatus( tsvData ) );
            data.setBud1Info( parsePartsInfo( tsvData ) );
        }
        data.setFanStatus( parseStatus( tsvData ) );
        data.setCa0IntegStatus( tsvData.readHexInt() );
        data.setCa0Info( parsePartsInfo( tsvData ) );
        data.setCa0Chip0Status( parseStatus( tsvData ) );
        // A CA chip's port statuses have only raw and round values, so two fields are read here
        // instead of three.
        data.setCa0Chip0Port0Status( parseStatusExceptFactorCode( tsvData ) );
        data.setCa0Chip0Port1Status( parseStatusExceptFactorCode( tsvData ) );
        data.setCa0Chip1Status( parseStatus( tsvData ) );
        data.setCa0Chip1Port0Status( parseStatusExceptFactorCode( tsvData ) );
        data.setCa0Chip1Port1Status( parseStatusExceptFactorCode( tsvData ) );
        data.setCa1IntegStatus( tsvData.readHexInt() );
        data.setCa1Info( parsePartsInfo( tsvData ) );
        data.setCa1Chip0Status( parseStatus( tsvData ) );
        data.setCa1Chip0Port0Status( parseStatusExceptFactorCode( tsvData ) );
        data.setCa1Chip0Port1Status( parseStatusExceptFactorCode( tsvData ) );
        data.setCa1Chip1Status( parseStatus( tsvData ) );
        data.setCa1Chip1Port0Status( parseStatusExceptFactorCode( tsvData ) );
        data.setCa1Chip1Port1Status( parseStatusExceptFactorCode( tsvData ) );
        data.setCa2IntegStatus( tsvData.readHexInt() );
        data.setCa2Info( parsePartsInfo( tsvData ) );
        data.setCa2Chip0Status( parseStatus( tsvData ) );
        data.setCa2Chip0Port0Status( parseStatusExceptFactorCode( tsvData ) );
        data.setCa2Chip0Port1Status( parseStatusExceptFactorCode( tsvData ) );
        data.setCa2Chip1Status( parseStatus( tsvData ) );
        data.setCa2Chip1Port0Status( parseStatusExceptFactorCode( tsvData ) );
        data.setCa2Chip1Port1Status( parseStatusExceptFactorCode( tsvData ) );
        data.setCa3IntegStatus( tsvData.readHexInt() );
        data.setCa3Info( parsePartsInfo( tsvData ) );
        data.setCa3Chip0Status( parseStatus( tsvData ) );
        data.setCa3Chip0Port0Status( parseStatusExceptFactorCode( tsvData ) );
        data.setCa3Chip0Port1Status( parseStatusExceptFactorCode( tsvData ) );
        data.setCa3Chip1Status( parseStatus( tsvData ) );
        data.setCa3Chip1Port0Status( parseStatusExceptFactorCode( tsvData ) );
        data.setCa3Chip1Port1Status( parseStatusExceptFactorCode( tsvData ) );
        data.setDmaPort0Status( parseStatus( tsvData ) );
        data.setDmaPort1Status( parseStatus( tsvData ) );
        data.setBios0Status( parseStatus( tsvData ) );
        data.setBios1Status( parseStatus( tsvData ) );
        data.setCmExp0Status( parseStatus( tsvData ) );
        data.setCmExp0InPort0Status( parseStatus( tsvData ) );
        data.setCmExp0InPort1Status( parseStatus( tsvData ) );
        data.setCmExp0OutPort0Status( parseStatus( tsvData ) );
        data.setCmExp0OutPort1Status( parseStatus( tsvData ) );
        data.setCmExp1Status( parseStatus( tsvData ) );
        data.setCmExp1InPort0Status( parseStatus( tsvData ) );
        data.setCmExp1InPort1Status( parseStatus( tsvData ) );
        data.setCmExp1OutPort0Status( parseStatus( tsvData ) );
        data.setCmExp1OutPort1Status( parseStatus( tsvData ) );
        data.setCmRtcStatus( parseStatus( tsvData ) );
        data.setCmNvramStatus( parseStatus( tsvData ) );
        data.setCmFpgaStatus( parseStatus( tsvData ) );
        data.setCmLanPort0Status( parseStatus( tsvData ) );
        data.setCmLanPort1Status( parseStatus( tsvData ) );
        data.setCmLanPort2Status( parseStatus( tsvData ) );
        data.setDiPort0Status( parseStatus( tsvData ) );
        data.setDiPort1Status( parseStatus( tsvData ) );
        data.setDiPort2Status( parseStatus( tsvData ) );
        data.setDiPort3Status( parseStatus( tsvData ) );

        // FRU-CMCA N
        int ca_count = reader.readCount();
        // The CA count and CA lines come after the CM line, so they are read from the reader and
        // not from tsvData. They must be consumed here, before parse moves on to the next CM or to
        // the battery count.
        for ( int i = 0; i < ca_count; ++i ) {
            data.addCAInfo( parseCaInfo( reader ) );
        }

        return data;
    }

    /**
     * Reads raw status, round status and factor code as three consecutive hex fields of the same
     * line.
     */
    private TStatus parseStatus( TsvData tsvData )
    {
        TStatus data = new TStatus();
        data.setRawStatus( tsvData.readHexInt() );
        data.setRoundStatus( tsvData.readHexInt() );
        data.setFactorCode( tsvData.readHexInt() );

        return data;
    }

    /**
     * Like parseStatus but reads only two fields; no factor code is set on the returned TStatus.
     */
    private TStatus parseStatusExceptFactorCode( TsvData tsvData )
    {
        TStatus data = new TStatus();
        data.setRawStatus( tsvData.readHexInt() );
        data.setRoundStatus( tsvData.readHexInt() );

        return data;
    }

    /**
     * Reads parts number, serial number and revision as three consecutive string fields and stores
     * them as read.
     */
    private TPartsInfo parsePartsInfo( TsvData tsvData )
    {
        TPartsInfo data = new TPartsInfo();
        data.setPartsNumber( tsvData.readString() );
        data.setSerialNumber( tsvData.readString() );
        data.setRevision( tsvData.readString() );

        return data;
    }

    /**
     * Reads one CA line, then a counted list of port lines, and parses each port line with the
     * layout chosen by the CA's adapter type. The ItemID built from the first field is passed to
     * every port parser, so each port ID is built from this CA's location.
     */
    private TCAInfo parseCaInfo( ResponseDataReader reader )
    {
        TCAInfo data = new TCAInfo();
        TsvData tsvData = reader.readTsvData();

        // The raw item ID is stored on the CA, and the port parsers use only this ID's location.
        ItemID id = new ItemID( tsvData.readHexInt() );
        data.setCaItemID( id.getItemId() );
        data.setCaStatus( parseStatus( tsvData ) );
        data.setCaActiveEC( tsvData.readHexInt() );
        data.setCaNextEC( tsvData.readHexInt() );
        data.setCAModuleType( tsvData.readHexInt() );
        data.setAdapterType( tsvData.readHexInt() );

        int port_count = reader.readCount();
        for ( int i = 0; i < port_count; ++i ) {
            TsvData portData = reader.readTsvData();
            // The adapter type is read once from the CA line, so all ports of one CA share a
            // layout. Type 0x4 has no case. Like 0xffff or any other value, it goes to the
            // unknown-port parser, which reads only the port number and status.
            switch ( data.getAdapterType() ) {
                case 0x00000001:
                    data.addCAPortInfo( parseFCCaInfo( id, portData ) );
                    break;
                case 0x00000002:
                    data.addCAPortInfo( parseIscsiCaInfo( id, portData ) );
                    break;
                case 0x00000003:
                    data.addCAPortInfo( parseFcoeCaInfo( id, portData ) );
                    break;
                case 0x00000005:
                    data.addCAPortInfo( parseFcLinkCaInfo( id, portData ) );
                    break;
                case 0x00000006:
                    TCAOcLinkPortInfo ocLink = parseOcLinkCaInfo( id, portData );
                    // parseOcLinkCaInfo returns null for port number 1. That port line is still
                    // consumed but adds no entry: a CA listing OcLink ports 0 and 1 ends up with
                    // one port.
                    if ( null != ocLink ) {
                        data.addCAPortInfo( ocLink );
                    }
                    break;
                case 0x0000ffff:
                default:
                    data.addCAPortInfo( parseUnknownCaInfo( id, portData ) );
                    break;
            }
        }

        return data;
    }

    /**
     * FC layout: port number, RA mode, status, then the remaining settings. Port WWN and node WWN
     * are text fields turned into Wwn values. The host response number is wrapped in PositiveInt
     * here, while the iSCSI and FCoE parsers store the plain int.
     */
    private TCAFcPortInfo parseFCCaInfo( ItemID id, TsvData tsvData )
    {
        TCAFcPortInfo data = new TCAFcPortInfo();
        int ioloc = id.getLocation();
        int port_no = tsvData.readHexInt();

        // Construct Port ID here.
        data.setPortId( _helper.toPortID( ioloc, port_no ) );
        data.setPortNo( port_no );
        data.setRaMode( tsvData.readHexInt() );
        data.setPortStatus( parseStatus( tsvData ) );
        data.setConnect( tsvData.readHexInt() );
        data.setMethod( tsvData.readHexInt() );
        data.setLoopID( tsvData.readHexInt() );
        data.setTransferRate( tsvData.readHexInt() );
        data.setPortLinkStatus( tsvData.readHexInt() );
        data.setPortWwn( Wwn.valueOf( tsvData.readString() ) );
        data.setNodeWwn( Wwn.valueOf( tsvData.readString() ) );
        data.setHostAffinity( tsvData.readHexInt() );
        data.setHostResponseNo( PositiveInt.valueOf( tsvData.readHexInt() ) );
        data.setFcFrame( tsvData.readHexInt() );
        data.setLuResetScope( tsvData.readHexInt() );
        data.setReserveCancel( tsvData.readHexInt() );
        data.setSfpType( tsvData.readHexInt() );
        data.setServiceClass( tsvData.readHexInt() );
        return data;
    }

    /**
     * iSCSI layout: status comes right after the port number, whereas FC has RA mode between them,
     * so these layouts cannot share one read sequence. The iSCSI name and alias are kept as plain
     * strings.
     */
    private TCAIscsiPortInfo parseIscsiCaInfo( ItemID id, TsvData tsvData )
    {
        TCAIscsiPortInfo data = new TCAIscsiPortInfo();
        int ioloc = id.getLocation();
        int port_no = tsvData.readHexInt();

        // Construct Port ID here.
        data.setPortId( _helper.toPortID( ioloc, port_no ) );
        data.setPortNo( port_no );
        data.setPortStatus( parseStatus( tsvData ) );
        data.setTransferRate( tsvData.readHexInt() );
        data.setPortLinkStatus( tsvData.readHexInt() );
        data.setIscsiName( tsvData.readString() );
        data.setIscsiAliasName( tsvData.readString() );
        data.setRaMode( tsvData.readHexInt() );
        data.setHostAffinity( tsvData.readHexInt() );
        data.setHostResponseNo( tsvData.readHexInt() );
        data.setLuResetScope( tsvData.readHexInt() );
        data.setReserveCancel( tsvData.readHexInt() );
        data.setIsnsServerPortNo( tsvData.readHexInt() );
        data.setTcpPortNo( tsvData.readHexInt() );
        data.setTcpWindowSize( tsvData.readHexInt() );
        data.setVlanId( tsvData.readHexInt() );
        data.setHeaderDigest( tsvData.readHexInt() );
        data.setDataDigest( tsvData.readHexInt() );
        data.setBandwidthLimit( tsvData.readHexInt() );
        data.setTargetPortalGroupNo( tsvData.readHexInt() );
        data.setCmdSNCount( tsvData.readHexInt() );
        data.setErrRecoveryLvl( tsvData.readHexInt() );
        data.setTaskRetainTime( tsvData.readHexInt() );
        data.setReconnectionWaitTime( tsvData.readHexInt() );

        return data;
    }

    /**
     * FCoE layout: it carries FC's two WWN fields, but RA mode comes after them, and the line ends
     * with VLAN ID and an optional fabric name.
     */
    private TCAFcoePortInfo parseFcoeCaInfo( ItemID id, TsvData tsvData )
    {
        TCAFcoePortInfo data = new TCAFcoePortInfo();
        int ioloc = id.getLocation();
        int port_no = tsvData.readHexInt();

        // Construct Port ID here.
        data.setPortId( _helper.toPortID( ioloc, port_no ) );
        data.setPortNo( port_no );
        data.setPortStatus( parseStatus( tsvData ) );
        data.setTransferRate( tsvData.readHexInt() );
        data.setPortLinkStatus( tsvData.readHexInt() );
        data.setPortWwn( Wwn.valueOf( tsvData.readString() ) );
        data.setNodeWwn( Wwn.valueOf( tsvData.readString() ) );
        data.setRaMode( tsvData.readHexInt() );
        data.setHostAffinity( tsvData.readHexInt() );
        data.setHostResponseNo( tsvData.readHexInt() );
        data.setFcFrameSize( tsvData.readHexInt() );
        data.setLuResetScope( tsvData.readHexInt() );
        data.setReserveCancel( tsvData.readHexInt() );
        data.setVlanId( tsvData.readHexInt() );
        String fabricName = tsvData.readString();
        // "-" means there is no FabricName; it is left null then
        if ( !fabricName.equals( "-" ) ) {
            data.setFabricName( Wwn.valueOf( fabricName ) );
        }

        return data;
    }

    /**
     * Reads only the port number and status. If a read throws IllegalFormatException, the port is
     * still returned. When the port number itself fails, the port ID falls back to port 0 at this
     * location. When a later read in parseStatus fails, the port ID and number already set are
     * kept and no status is set.
     */
    private TCAFcLinkPortInfo parseFcLinkCaInfo( ItemID id, TsvData tsvData )
    {
        TCAFcLinkPortInfo data = new TCAFcLinkPortInfo();
        int ioloc = id.getLocation();
        try {
            int port_no = tsvData.readHexInt();

            // Construct Port ID here.
            data.setPortId( _helper.toPortID( ioloc, port_no ) );
            data.setPortNo( port_no );
            data.setPortStatus( parseStatus( tsvData ) );
        } catch ( IllegalFormatException e ) {
            // Malformed port data: fall back to port 0 at this location
            if ( null == data.getPortId() ) {
                data.setPortId( _helper.toPortID( ioloc, 0 ) );
            }
        }

        return data;
    }

    /**
     * Unlike the other port parsers, the port ID here depends only on the location and not on the
     * port number. Port number 1 yields null so the caller drops it. On IllegalFormatException the
     * same location-based ID is used, so a returned port always has an ID.
     */
    private TCAOcLinkPortInfo parseOcLinkCaInfo( ItemID id, TsvData tsvData )
    {
        TCAOcLinkPortInfo data = new TCAOcLinkPortInfo();
        int ioloc = id.getLocation();
        try {
            int port_no = tsvData.readHexInt();
            if ( 1 == port_no ) {
                return null;
            }

            // Construct Port ID here.
            data.setPortId( _helper.toOcLinkPortID( ioloc ) );
            data.setPortNo( port_no );
            data.setPortStatus( parseStatus( tsvData ) );
        } catch ( IllegalFormatException e ) {
            // Malformed port data: fall back to this location's OcLink port ID
            if ( null == data.getPortId() ) {
                data.setPortId( _helper.toOcLinkPortID( ioloc ) );
            }
        }

        return data;
    }

    /**
     * Handles adapter types that have no dedicated layout. It reads only the port number and
     * status and recovers from IllegalFormatException the same way parseFcLinkCaInfo does. Any
     * further fields on the port line are left unread.
     */
    private TCAUnknownPortInfo parseUnknownCaInfo( ItemID id, TsvData tsvData )
    {
        TCAUnknownPortInfo data = new TCAUnknownPortInfo();
        int ioloc = id.getLocation();
        try {
            int port_no = tsvData.readHexInt();

            // Construct Port ID here.
            data.setPortId( _helper.toPortID( ioloc, port_no ) );
            data.setPortNo( port_no );
            data.setPortStatus( parseStatus( tsvData ) );
        } catch ( IllegalFormatException e ) {
            // Malformed port data: fall back to port 0 at this location
            if ( null == data.getPortId() ) {
                data.setPortId( _helper.toPortID( ioloc, 0 ) );
            }
        }

        return data;
    }

    /**
     * Reads one battery line in this order: BCU status, BTU item ID, BTU raw status, charge rate,
     * expiry year and month, then BCU parts info.
     */
    private TBTUInfo parseBTUInfo( TsvData tsvData )
    {
        TBTUInfo data = new TBTUInfo();
        data.setBcuStatus( parseStatus( tsvData ) );
        data.setBtuItemId( tsvData.readHexInt() );
        data.setBtuRawStatus( parseStatus( tsvData ) );
        data.setChargeRate( tsvData.readHexInt() );

        // Expires: [yyyy][mm]
        String year = String.format( "%04d", tsvData.readHexInt() );
        String month = String.format( "%02d", tsvData.readHexInt() );
        // Year and month are read as hex fields but formatted in decimal, zero-padded to four and
        // two digits. For example, a year field "10" reads as 16 and becomes "0016", and a month
        // field "C" reads as 12 and stays "12". Padding never truncates, so a year above 9999 or a
        // month above 99 gives a longer string.
        data.setBcuExpires( year + month );
        
        // The parts info follows the expiry fields on the same line and takes the last three
        // string fields.
        data.setBcuParts( parsePartsInfo( tsvData ) );

        return data;
    }

}
