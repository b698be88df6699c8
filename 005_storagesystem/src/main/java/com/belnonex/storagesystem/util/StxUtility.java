package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.micc.util.ETLProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * ETL全体で使用するユーティリティクラス.
 * 
 */
public class StxUtility {
    /** constructor. */
    private StxUtility() {
        // 何もしない。
    }

    /**
     * megaByte(MB)からLogical Block Address(LBA)に変換する.
     * 
     * @param megaByte megaByte
     * @return logical block address
     */
    public static long mbToLBA(long megaByte) {
        // 2048 blocks per MB, e.g. 3 MB gives 6144.
        return megaByte * 2048L;
    }

    /**
     * Logical Block Address(LBA)からmegaByte(MB)に変換する.
     * 
     * @param lba logical block address(LBA)
     * @return megaByte
     */
    public static long lbaToMB(long lba) {
        // Integer division truncates, e.g. 4095 gives 1 and 2047 gives 0.
        return (lba / 2048L);
    }

    /**
     * テラバイトからメガバイトに変換する.
     * 
     * @param tb テラバイトの数
     * @return メガバイトの数
     */
    public static long tbToMB(long tb) {
        // For example, 2 TB gives 2,097,152 MB.
        return tb * 1024L * 1024L;
    }

    /**
     * 比率を計算し、小数点以下は切り捨てた結果を返す.
     * 
     * @param dividend 被除数
     * @param divisor 除数
     * @return 比率(%)
     */
    public static long toPercentageWithRoundDown(long dividend, long divisor) {
        long ret = 0;

        // A zero divisor yields 0 instead of an ArithmeticException.
        if (divisor != 0) {
            // Multiplying before dividing keeps precision, e.g. 1999 of 4000 gives 199900 / 4000 =
            // 49.
            ret = dividend * 100 / divisor;
        }
        return ret;
    }

    /**
     * 最大値に対する百分率の値を計算し、小数点以下は切り捨てた結果を返す.
     * 
     * @param percentage 百分率
     * @param maximum 最大値
     * @return 百分率に相当する値
     */
    public static long toPercentValueWithRoundDown(long percentage, long maximum) {
        // For example, 33 percent of 250 gives 8250 / 100 = 82.
        return percentage * maximum / 100;
    }

    /**
     * 指定した名前リストに含まれない作成可能な名前（[prefix]+[index]）を指定個数作成して返す.
     * ex（[prefix] is "copyFG"）
     *  ([prefix]<0>, [prefix]<1>, [prefix]<2>,...)
     * （minimum NumberSeries: 0,  maximum NumberSeries: 2^63-1）
     * 
     * @param count 作成する名前の個数
     * @param prefix 作成する名前の接頭辞
     * @param nameSet 作成可能のチェックする名前リスト
     * @return 作成可能な名前リスト
     * @throws ETLException ETLException
     */
    public static String[] createNames(final int count, final String prefix, final Set nameSet) throws ETLException {
        List result = new ArrayList(count);

        // Indexes are tried from 0 upward and names already in nameSet are skipped. For example,
        // with prefix "copyFG", count 2 and set {"copyFG0", "copyFG2"}, the result is copyFG1,
        // copyFG3. nameSet is probed with String keys.
        for (long index = 0; index < Long.MAX_VALUE && result.size() < count; index++) {
            String newName = prefix + index;

            if (nameSet.contains(newName)) {
                continue;

            } else {
                result.add(newName);
            }
        }

        // Falls short only when the whole index range is used up without collecting count names.
        if (result.size() != count) {
            throw new ETLException(
                    9002,
                    new Object[] {
                            "Cannot create names.",
                            "createNames(int, String, Set)"
                    });
        }

        return (String[]) result.toArray(new String[result.size()]);
    }

    /**
     * 指定した名前リストに含まれない作成可能な名前（[prefix]+[index]）を1個作成して返す.
     * ex（[prefix] is "copyFG"）
     *  ([prefix]<0>, [prefix]<1>, [prefix]<2>,...)
     * （minimum NumberSeries: 0,  maximum NumberSeries: 2^63-1）
     * 
     * @param prefix 作成する名前の接頭辞
     * @param nameSet 作成可能のチェックする名前リスト
     * @return 作成可能な名前リスト
     * @throws ETLException ETLException
     */
    public static String createName(final String prefix, final Set nameSet) throws ETLException {
        // Returns the lowest free name.
        return createNames(1, prefix, nameSet)[0];
    }

    /**
     * 比率を計算し、小数点以下第1位四捨五入付き百分率比率の値を返す.
     * 
     * @param dividend 被除数
     * @param divisor 除数
     * @return 比率(%)
     */
    public static int toPercentage(long dividend, long divisor) {
        // A zero divisor gives -1 here, unlike toPercentageWithRoundDown, which gives 0.
        int ret = -1;

        if (divisor != 0) {
            // 小数点以下１桁を四捨五入する
            ret = (int) ((dividend * 1000 / divisor + 5) / 10);
        }
        return ret;
    }

    /**
     * 指定したバージョンの見出し文字列以降の略語列のデータを削除する.
     * ex.: <br>
     * 指定したバージョンが "3.5" で、
     * 見出し文字列が "LAN Port NetworkSegment Bonding Status" の場合、 <br>
     * "LAN Port NetworkSegment Bonding Status" 以降の略語列のデータが削除されます。<br>
     * 
     * @param table DATAのテーブルデータ
     * @param columns 略語列データ
     * @param identsList 見出し用略語列データのリスト
     * @param targetVersion 該当バージョンを示す整数値
     * @param headerIdent 該当バージョンと同じ見出し文字列
     */
    public static void toCompatibleRowTable(
            final List table,
            final List columns,
            final List identsList,
            final int targetVersion,
            final String headerIdent) {
        // Trims only when the configured compatible version is older than targetVersion.
        if (ETLProperty.getInstance().getCompatibleVersion() < targetVersion) {
            // The one cut position taken from columns is applied to table, columns and every list
            // in identsList. If headerIdent is absent, indexOf gives -1 and nothing is removed.
            int keyPosition = columns.indexOf(headerIdent);
            StxUtility.removeAfterIndex(table, keyPosition);
            StxUtility.removeAfterIndex(columns, keyPosition);
            for (Iterator iter = identsList.iterator(); iter.hasNext();) {
                StxUtility.removeAfterIndex((List) iter.next(),  keyPosition);
            }
        }

    }

    /**
     * 指定のインデックス以降のリストデータを削除する.
     * ex.: <br>
     * リストがnull又は、インデックスが範囲外の場合は、何もせず戻ります。<br>
     * 
     * @param table DATAのテーブルデータ
     * @param keyStart 削除を開始するインデックス
     */
    public static void removeAfterIndex(final List table, final int keyStart) {
        if ((table != null) && (keyStart >= 0) && (keyStart < table.size())) {
            // Clearing the subList view removes the range in place from the caller's list, so that
            // list must support removal.
            table.subList(keyStart, table.size()).clear();
        }
    }

    /**
     * ホストレスポンスからLUNその物を要求されているのか判断し、最大LUN個数を決定する.
     *
     * @param hostResponseTable ホストレスポンス
     * @param UIHostResponseSelected UIにて選択されているホストレスポンスのインデックス
     * @param lunMapTable LUNマップテーブル
     * @return 最大LUN個数
     */
    public static int decideMaxLunByHostResponseForAffinityOff(
                    final HostResponseTable hostResponseTable, final int UIHostResponseSelected, final int[] lunMapTable) {

        int maxLun = 256;
        if (isFullLunMapping(hostResponseTable, UIHostResponseSelected, lunMapTable)) {
            maxLun = 512;
        }

        return maxLun;
    }

    /**
     * ホストレスポンスからLUNその物を要求されているのか判断する.
     *
     * @param hostResponseTable ホストレスポンス
     * @param UIHostResponseSelected UIにて選択されているホストレスポンスのインデックス
     * @param lunMapTable LUNマップテーブル
     * @return LUNその物を要求されている場合はtrue。そうでない場合はfalse。
     */
    public static boolean isFullLunMapping(final HostResponseTable hostResponseTable,
            final int UIHostResponseSelected,
            final int[] lunMapTable) {
        boolean fullLunMapping = false;

        // A negative selection means none is chosen, so the result is false.
        if (UIHostResponseSelected >= 0) {
            int hostResponseMode = hostResponseTable.getRecord(UIHostResponseSelected).getVeritasBit() & 0xFF;
            for (int lun = 0; lun < lunMapTable.length; lun++) {
                int targetLun = lunMapTable[lun];
                // An entry matches when all its bits lie within the low byte of the mode. An entry
                // of 0 always matches, and an empty table gives false.
                if ((targetLun & hostResponseMode) == targetLun) {
                    fullLunMapping = true;
                    break;
                }
            }
        }

        return fullLunMapping;
    }

	/**
	 * @param lunMapTable
	 *            LUNマップテーブル
	 * @param index
	 *            LunNoのindex
	 * @param lun
	 *            LUN
	 * @return 変更したかの結果
	 */
	public static final boolean changeLunMapByLun(final int[] lunMapTable, final int index, final int lun) {
		boolean ret = false;
		// LUNがVRAIDと異なる場合LUNマップテーブルを変更する
		// NOTE:APG,ESでVRAIDがSTSで定義されていない値を使用した場合、LUNに
		// 「FFFF」が返ってくるため
		// LUNがFFFF以外かつLUNマップテーブルがFFFF(未設定)の場合
		// 又はLUNがFFFFかつLUNマップテーブルがFFFF以外の場合
		// LUNマップテーブルを変更する
		if ((lun != 0xffff && lunMapTable[index] == 0xffff) || (lun == 0xffff && lunMapTable[index] != 0xffff)) {
			// Only a change between unset (0xffff) and set is written. Replacing one set value
			// with a different set value is left alone and returns false.
			lunMapTable[index] = lun;
			ret = true;
		}
		return ret;
	}

	/**
	 * @param lunMapTable
	 *            LUNマップテーブル
	 * @param maxCount
	 *            LUN最大数
	 * @param targetLun
	 *            更新したい対象のLUN
	 * @param newLun
	 *            新しいLUN
	 * @return 変更したかの結果
	 */
	public static final boolean changeLunMapTableByVolume(final int[] lunMapTable, final int maxCount,
			final int targetLun, final int newLun) {
		boolean ret = false;
		// LUNマップテーブルを変更する
		for (int i = 0; maxCount > i; i++) {
			// Only the first matching entry within the first maxCount slots is replaced. maxCount
			// must not exceed the array length.
			if (lunMapTable[i] == targetLun) {
				lunMapTable[i] = newLun;
				ret = true;
				break;
			}
		}
		return ret;
	}

}
