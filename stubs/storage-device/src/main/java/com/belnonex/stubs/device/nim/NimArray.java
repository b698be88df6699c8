/*
 * Stand-in for the storage array's NIM interface (binary management protocol, TCP).
 * Not the array's own code: the in-memory array behind NimDevice. It answers each command code
 * with a command status, read transfer data (0x4xxx codes) and reply parameters, laid out at the
 * fixed little-endian offsets the clients' parsers read. Identity, users, the command lock and
 * configuration progress are kept for real; a command without a model here is accepted and gets
 * zero-filled data of a size no parser of it outreads (an empty list, a zero value).
 */
package com.belnonex.stubs.device.nim;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class NimArray {

    /** Command status: normal end. */
    static final int STATUS_NORMAL = 0x00;
    /** Command status: user or password wrong (account check 0x0009). */
    static final int STATUS_INVALID_USER = 0x70;
    /** Command status: the command lock is held by someone else. */
    static final int STATUS_LOCK_ERROR = 0xE2;
    /** Command status: the command is not supported by this device. */
    static final int STATUS_UNSUPPORTED = 0xE4;

    /** Zero-filled read data for commands without a model: larger than any list a parser reads. */
    static final int DEFAULT_TRANSFER_LENGTH = 65536;
    /** Zero-filled reply parameters for commands without a model. */
    static final int DEFAULT_PARAMETER_LENGTH = 512;

    private static final int LOCK_GET_INFO = 1;
    private static final int LOCK_LOCK = 2;
    private static final int LOCK_UNLOCK = 3;
    private static final int AUTHORITY_EXPERT = 1;
    private static final int USER_INFO_COUNT = 36;
    private static final int USER_INFO_SIZE = 64;

    /** One answer: command status, read transfer data, reply parameters. */
    public static final class Reply {
        final int status;
        final byte[] transferData;
        final byte[] parameters;

        Reply(int status, byte[] transferData, byte[] parameters) {
            this.status = status;
            this.transferData = transferData;
            this.parameters = parameters;
        }
    }

    private final NimFamily family;
    private final String user;
    private final String password;
    private final String serialNo = "4100000001";

    private int lockModuleId;
    private byte[] lockAddress = new byte[4];
    private int lockUniqueNumber;
    private int nextUniqueId = 1;

    public NimArray(NimFamily family, String user, String password) {
        this.family = family;
        this.user = user;
        this.password = password;
    }

    public NimFamily family() {
        return family;
    }

    /** The box id the array reports on 0x0005 (40 characters). */
    public String getBoxId() {
        return pad("00" + family.productId + "#####NIMSTB####" + serialNo, 40, '#');
    }

    public synchronized boolean isLocked() {
        return lockModuleId != 0;
    }

    synchronized Reply execute(int code, byte[] p, byte[] transferIn, InetAddress client) {
        switch (code) {
            case 0x41AE:
                return modelSupplementInformation();
            case 0x4001:
                return read(machineId());
            case 0x400A:
                return read(modelInformation());
            case 0x0005:
                return done(bytes(getBoxId(), 40));
            case 0x4003:
                return read(userInformation());
            case 0x00F9:
                return controlLogon(p);
            case 0x0009:
                return logonLogoff(p);
            case 0x000B:
                return commandLock(p);
            case 0x000F:
                return done(new byte[8]); // no background factor: configuration may change
            case 0x004F:
                return done(new byte[] {100, 0, 0, 0}); // progress 100 %, status normal
            default:
                return zeroFilled(code);
        }
    }

    private Reply zeroFilled(int code) {
        byte[] transfer = (code & 0x4000) != 0 ? new byte[DEFAULT_TRANSFER_LENGTH] : new byte[0];
        return new Reply(STATUS_NORMAL, transfer, new byte[DEFAULT_PARAMETER_LENGTH]);
    }

    private Reply modelSupplementInformation() {
        if (!family.hasModelSupplementInformation()) {
            return new Reply(STATUS_UNSUPPORTED, new byte[0], new byte[0]);
        }
        byte[] d = new byte[1024];
        d[0] = (byte) family.machineInfo;
        d[1] = (byte) family.modelInfo;
        d[2] = 0x01; // version
        return read(d);
    }

    private byte[] machineId() {
        byte[] d = new byte[332];
        put(d, 0, "00", 2);                   // type
        put(d, 2, "NIMSTUB#", 12);            // series name, '#'-terminated
        put(d, 14, "NIMSTB#", 12);            // model name
        put(d, 26, "00", 2);                  // check code
        put(d, 28, serialNo + "##", 12);      // serial number
        for (int i = 0; i < 8; i++) {
            d[40 + i] = (byte) (0x50 + i);    // WWN
        }
        put(d, 304, "STUB", 8);               // vendor id
        put(d, 312, family.productId, 16);    // product id
        d[328] = (byte) family.modelType;
        return d;
    }

    private byte[] modelInformation() {
        byte[] d = new byte[64];
        d[0] = 0x01;                          // version
        d[4] = (byte) family.modelType;
        return d;
    }

    private byte[] userInformation() {
        byte[] d = new byte[USER_INFO_COUNT * USER_INFO_SIZE];
        d[0] = 1;                             // defined
        putInt(d, 4, AUTHORITY_EXPERT);
        put(d, 8, user, 16);
        return d;
    }

    /** ORCAe password check: operation, 12 reserved, user (16), password (32). */
    private Reply controlLogon(byte[] p) {
        byte[] r = new byte[64];
        System.arraycopy(p, 0, r, 0, Math.min(4, p.length));
        boolean valid = user.equals(string(p, 16, 16)) && password.equals(string(p, 32, 32));
        r[4] = (byte) (valid ? 0 : 1);        // check status
        putInt(r, 12, valid ? AUTHORITY_EXPERT : 0);
        return done(r);
    }

    /** ORCAJ/J3 account check (1), unique id get (2) and return (3): op, user (20), password (20), id. */
    private Reply logonLogoff(byte[] p) {
        byte[] r = Arrays.copyOf(p, 56);
        int operation = getInt(r, 0);
        if (operation == 3) {
            return done(r);
        }
        if (operation == 1 && !(user.equals(string(p, 4, 20)) && password.equals(string(p, 24, 20)))) {
            return new Reply(STATUS_INVALID_USER, new byte[0], r);
        }
        putInt(r, 44, operation == 2 ? nextUniqueId++ : getInt(r, 44));
        putInt(r, 48, AUTHORITY_EXPERT);
        return done(r);
    }

    /** Command lock: operation, module id at 4, client address at 8..11, unique number at 12. */
    private Reply commandLock(byte[] p) {
        byte[] q = Arrays.copyOf(p, 16);
        int operation = q[0] & 0xFF;
        int moduleId = q[4] & 0xFF;
        byte[] address = Arrays.copyOfRange(q, 8, 12);
        boolean mine = lockModuleId == moduleId && Arrays.equals(lockAddress, address);
        int status = STATUS_NORMAL;
        if (operation == LOCK_LOCK) {
            if (lockModuleId == 0 || mine) {
                lockModuleId = moduleId;
                lockAddress = address;
                lockUniqueNumber = getInt(q, 12);
            } else {
                status = STATUS_LOCK_ERROR;
            }
        } else if (operation == LOCK_UNLOCK) {
            lockModuleId = 0;
            lockAddress = new byte[4];
            lockUniqueNumber = 0;
        } else if (operation != LOCK_GET_INFO) {
            return new Reply(STATUS_UNSUPPORTED, new byte[0], new byte[12]);
        }
        byte[] r = new byte[12];
        r[0] = (byte) lockModuleId;
        System.arraycopy(lockAddress, 0, r, 4, 4);
        putInt(r, 8, lockUniqueNumber);
        return new Reply(status, new byte[0], r);
    }

    private static Reply read(byte[] transferData) {
        return new Reply(STATUS_NORMAL, transferData, new byte[0]);
    }

    private static Reply done(byte[] parameters) {
        return new Reply(STATUS_NORMAL, new byte[0], parameters);
    }

    static void put(byte[] d, int off, String s, int length) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(b, 0, d, off, Math.min(b.length, length));
    }

    static byte[] bytes(String s, int length) {
        byte[] d = new byte[length];
        put(d, 0, s, length);
        return d;
    }

    static String string(byte[] d, int off, int length) {
        int end = off;
        while (end < Math.min(d.length, off + length) && d[end] != 0) {
            end++;
        }
        return off >= d.length ? "" : new String(d, off, end - off, StandardCharsets.US_ASCII);
    }

    static String pad(String s, int length, char c) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < length) {
            sb.append(c);
        }
        return sb.substring(0, length);
    }

    static void putShort(byte[] d, int off, int v) {
        d[off] = (byte) v;
        d[off + 1] = (byte) (v >>> 8);
    }

    static void putInt(byte[] d, int off, long v) {
        for (int i = 0; i < 4; i++) {
            d[off + i] = (byte) (v >>> (8 * i));
        }
    }

    static void putLong(byte[] d, int off, long v) {
        for (int i = 0; i < 8; i++) {
            d[off + i] = (byte) (v >>> (8 * i));
        }
    }

    static int getShort(byte[] d, int off) {
        return off + 1 < d.length ? (d[off] & 0xFF) | (d[off + 1] & 0xFF) << 8 : 0;
    }

    static int getInt(byte[] d, int off) {
        return off + 3 < d.length
                ? (d[off] & 0xFF) | (d[off + 1] & 0xFF) << 8 | (d[off + 2] & 0xFF) << 16 | (d[off + 3] & 0xFF) << 24
                : 0;
    }
}
