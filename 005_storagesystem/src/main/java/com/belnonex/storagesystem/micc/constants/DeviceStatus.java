/*
 * Device status codes as class constants, looked up by numeric code through a ConstMap. Several
 * codes share one DeviceStatusEnum and therefore one text: 0x28, 0x30 and 0x50 share WARNING;
 * 0x40, 0x58 and 0x5C share MAINTENANCE; and 0x70 to 0x73 share NOT_READY. createUnknown wraps
 * codes outside this set and refuses codes the map already knows.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

@Constant(type={ValueOfType.STRING, ValueOfType.INT}, method={"value", "intValue"})
public final class DeviceStatus {
    
    @ConstValue
    public static final DeviceStatus OFFLINE = new DeviceStatus(0x10, DeviceStatusEnum.OFFLINE );
    @ConstValue
    public static final DeviceStatus NORMAL = new DeviceStatus(0x20, DeviceStatusEnum.NORMAL );
    @ConstValue
    public static final DeviceStatus WARNING = new DeviceStatus(0x28, DeviceStatusEnum.WARNING );
    @ConstValue
    public static final DeviceStatus WARNING_0X30 = new DeviceStatus(0x30, DeviceStatusEnum.WARNING );
    @ConstValue
    public static final DeviceStatus MAINTENANCE = new DeviceStatus( 0x40, DeviceStatusEnum.MAINTENANCE );
    @ConstValue
    public static final DeviceStatus WARNING_0X50 = new DeviceStatus(0x50, DeviceStatusEnum.WARNING );
    @ConstValue
    public static final DeviceStatus MAINTENANCE_0X58 = new DeviceStatus(0x58, DeviceStatusEnum.MAINTENANCE );
    @ConstValue
    public static final DeviceStatus MAINTENANCE_0X5C = new DeviceStatus(0x5C, DeviceStatusEnum.MAINTENANCE );
    @ConstValue
    public static final DeviceStatus ERROR = new DeviceStatus(0x60, DeviceStatusEnum.ERROR );
    @ConstValue
    public static final DeviceStatus LOOP_DOWN = new DeviceStatus(0x64, DeviceStatusEnum.LOOP_DOWN );
    @ConstValue
    public static final DeviceStatus NOT_READY = new DeviceStatus(0x70, DeviceStatusEnum.NOT_READY );
    @ConstValue
    public static final DeviceStatus NOT_READY_0X71 = new DeviceStatus(0x71, DeviceStatusEnum.NOT_READY );
    @ConstValue
    public static final DeviceStatus NOT_READY_0X72 = new DeviceStatus(0x72, DeviceStatusEnum.NOT_READY );
    @ConstValue
    public static final DeviceStatus NOT_READY_0X73 = new DeviceStatus(0x73, DeviceStatusEnum.NOT_READY );

    // Built after every constant field is set, since static fields initialise in textual order.
    private static ConstMap<DeviceStatus> _map = ConstMap.createMap( DeviceStatus.class );
    
    private String _text;
    private int _code;
    private DeviceStatusEnum _enum;

    private DeviceStatus( final int code, final DeviceStatusEnum deviceStatus ) {
        _text = deviceStatus.toString();
        _code = code;
        _enum = deviceStatus;
    }
    
    // Used only by createUnknown; the null enum makes getEnum return null for such statuses.
    private DeviceStatus( final String text, final int code ) {
        _text = text;
        _code = code;
        _enum = null;
    }
    
    public static DeviceStatus valueOf( final int code ) {
	return _map.valueOf( code );
    }
    
    // A code the map already contains throws IllegalArgumentException. Any other code gets a fresh
    // instance with text Error, so two calls with the same unknown code, such as 0x99, return
    // distinct objects that neither == nor the inherited equals matches.
    public static DeviceStatus createUnknown( int code ) {
        if ( exists( code ) ) {
            throw new IllegalArgumentException( "Invalid DeviceStatus" );
        } else {
            return new DeviceStatus( "Error", code );
        }
    }
    
    public static boolean exists( final int code ) {
        return _map.contains( code );
    }

    public int intValue() {
        return _code;
    }
    
    // Returns the enum's text, so value() alone cannot tell 0x70 from 0x73; use intValue() for the
    // exact code.
    public String value() {
        return _text;
    }
    
    public String toString() {
        return value();
    }
    
    public DeviceStatusEnum getEnum() {
        return _enum;
    }
}
