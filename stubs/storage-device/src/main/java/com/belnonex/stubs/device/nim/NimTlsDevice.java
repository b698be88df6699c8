/*
 * Stand-in for the NIM interface over TLS (the NIM-PCC port, 1372) of the storage arrays that speak the
 * SSH CLI (DX S2 and later). Not the array's own code: NimDevice's framing on a TLS server socket with a
 * self-signed key made by the JDK's keytool at start, answering from the SSH stand-in's model
 * (StorageArray) the codes 005 sends these devices over TLS: 0x41AE (model supplement information: the
 * device trial of -S), 0x450F (TPPE information, Tier -v tppe: the pool elements of the thin pools and
 * flexible-tier sub-pools) and 0x4001 (machine id, e.g. Developer -v nimpcc -p code=0x4001). Any other
 * code answers "not supported" (0xE4).
 */
package com.belnonex.stubs.device.nim;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.belnonex.stubs.device.StorageArray;

public final class NimTlsDevice {

    /** Subject and issuer of the key: the name the clients' trust manager (nim.net.ClientTrustManager) takes. */
    static final String KEY_NAME = "CN=ETERNUS_NIMPCC";
    private static final char[] PASSWORD = "nimtls".toCharArray();

    /** Size of a pool element (blocks): 256 MB. */
    static final long ELEMENT_BLOCKS = 256L * 2048;
    /** Entries of one TPPE information storage number. */
    static final int ENTRIES_PER_STORAGE_NUMBER = 100000;
    static final int ENTRY_SIZE = 24;
    /** 0x450F information type: configuration (RAID group and volume of each element). */
    static final int TYPE_CONFIGURATION = 2;
    /** Element kinds, not allocated (the allocated ones are +1): flexible-tier and thin pool elements. */
    static final int FTRPE_NOT_ALLOCATED = 1;
    static final int TPPE_NOT_ALLOCATED = 3;
    /** RAID groups of a thin pool (0x8000 + its number) and of a flexible-tier sub-pool (0x9000 + its number). */
    static final int THIN_POOL_RAID_GROUP = 0x8000;
    static final int TIER_SUB_POOL_RAID_GROUP = 0x9000;
    static final int CM0_CPU0 = 0x10;
    static final long NONE = -1L;
    /** Vendor id, as the SSH stand-in's "show initial-setup" gives it. */
    static final String VENDOR_ID = "STANDIN";

    private final StorageArray array;

    private NimTlsDevice(StorageArray array) {
        this.array = array;
    }

    /** Serves the array's NIM over TLS at address (port 0: a free one); stop() of the answer ends it. */
    public static NimDevice start(StorageArray array, InetSocketAddress address) throws Exception {
        NimTlsDevice model = new NimTlsDevice(array);
        return new NimDevice("TLS", model::execute)
                .start(sslContext().getServerSocketFactory().createServerSocket(), address);
    }

    private NimArray.Reply execute(int code, byte[] p, byte[] transferIn) {
        synchronized (array) {
            switch (code) {
                case 0x41AE:
                    // machine, model, version: what the trial reads
                    return new NimArray.Reply(NimArray.STATUS_NORMAL,
                            new byte[] {(byte) array.machineType, (byte) array.modelType, 1}, new byte[0]);
                case 0x450F:
                    return tppeInformation(p);
                case 0x4001:
                    return new NimArray.Reply(NimArray.STATUS_NORMAL, machineId(), new byte[0]);
                default:
                    return new NimArray.Reply(NimArray.STATUS_UNSUPPORTED, new byte[0], new byte[0]);
            }
        }
    }

    /**
     * Type (2 only), storage number, 30 reserved. The reply parameters repeat type and storage number, then
     * the time the information was taken (year in 2 BCD bytes, month .. second, least significant first);
     * the data: total entries, storage numbers, this storage number, entries in it, then per entry flag, CM,
     * 2 reserved, RAID group, volume, RAID group LBA, volume LBA (FFFF.. when none).
     */
    private NimArray.Reply tppeInformation(byte[] p) {
        if (p[0] != TYPE_CONFIGURATION) {
            return NimArray.refused();
        }
        int storageNumber = p[1] & 0xFF;
        // {kind, RAID group, elements}: the thin pools', then the flexible-tier sub-pools'
        List<long[]> raidGroups = new ArrayList<long[]>();
        for (StorageArray.Pool pool : array.thinPools.values()) {
            raidGroups.add(new long[] {TPPE_NOT_ALLOCATED, THIN_POOL_RAID_GROUP | pool.no, pool.blocks / ELEMENT_BLOCKS});
        }
        for (StorageArray.Pool pool : array.tierSubPools.values()) {
            raidGroups.add(new long[] {FTRPE_NOT_ALLOCATED, TIER_SUB_POOL_RAID_GROUP | pool.no, pool.blocks / ELEMENT_BLOCKS});
        }
        long total = 0;
        for (long[] rg : raidGroups) {
            total += rg[2];
        }
        long first = (long) storageNumber * ENTRIES_PER_STORAGE_NUMBER;
        int count = (int) Math.max(0, Math.min(ENTRIES_PER_STORAGE_NUMBER, total - first));
        byte[] d = new byte[16 + count * ENTRY_SIZE];
        NimArray.putInt(d, 0, total);
        NimArray.putInt(d, 4, (total + ENTRIES_PER_STORAGE_NUMBER - 1) / ENTRIES_PER_STORAGE_NUMBER);
        NimArray.putInt(d, 8, storageNumber);
        NimArray.putInt(d, 12, count);
        // no host writes reach the stand-in: no element is allocated to a volume (the pools' used capacity is 0)
        long index = 0;
        int off = 16;
        for (long[] rg : raidGroups) {
            for (long e = 0; e < rg[2]; e++, index++) {
                if (index < first || index >= first + count) {
                    continue;
                }
                d[off] = (byte) rg[0];
                d[off + 1] = (byte) CM0_CPU0;
                NimArray.putShort(d, off + 4, (int) rg[1]);
                NimArray.putShort(d, off + 6, NimArray.NONE);
                NimArray.putLong(d, off + 8, e * ELEMENT_BLOCKS);
                NimArray.putLong(d, off + 16, NONE);
                off += ENTRY_SIZE;
            }
        }
        byte[] q = new byte[32];
        q[0] = TYPE_CONFIGURATION;
        q[1] = (byte) storageNumber;
        SimpleDateFormat clock = new SimpleDateFormat("yyyyMMddHHmmss");
        clock.setTimeZone(array.deviceTimeZone());
        String t = clock.format(new Date(System.currentTimeMillis() + array.clockOffsetMillis));
        q[8] = bcd(t.substring(2, 4));
        q[9] = bcd(t.substring(0, 2));
        for (int i = 0; i < 5; i++) {
            q[10 + i] = bcd(t.substring(4 + 2 * i, 6 + 2 * i));
        }
        return new NimArray.Reply(NimArray.STATUS_NORMAL, d, q);
    }

    private static byte bcd(String twoDigits) {
        return (byte) Integer.parseInt(twoDigits, 16);
    }

    /**
     * Type, series name (12, '#'-terminated), model name (12), check code, serial number (12), WWN (8),
     * iSCSI name (256), vendor id (8), product id (16), model type, model flags, customer mode.
     */
    private byte[] machineId() {
        byte[] d = new byte[332];
        NimArray.put(d, 0, "00", 2);
        NimArray.put(d, 2, array.series + "#", 12);
        NimArray.put(d, 14, array.modelName + "#", 12);
        NimArray.put(d, 26, "00", 2);
        NimArray.put(d, 28, array.serialNo + "##", 12);
        NimArray.putLongBigEndian(d, 40, Long.parseUnsignedLong(array.wwn, 16));
        NimArray.put(d, 48, array.iscsiName, 256);
        NimArray.put(d, 304, VENDOR_ID, 8);
        NimArray.put(d, 312, array.productId, 16);
        d[328] = (byte) array.modelType;
        return d;
    }

    /** A TLS context with a new self-signed RSA key named KEY_NAME. */
    private static SSLContext sslContext() throws Exception {
        File dir = Files.createTempDirectory("nimtls").toFile();
        File store = new File(dir, "nimtls.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "nimtls", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", KEY_NAME, "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD)).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed: " + p.exitValue());
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, PASSWORD);
        }
        store.delete();
        dir.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }
}
