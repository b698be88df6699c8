/*
 * Orders volumes by ascending number using PositiveInt.compareTo. Volumes whose number is null go
 * after all numbered ones, and two null numbers compare as equal.
 */
package com.belnonex.storagesystem.micc.ssh.volume.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.Comparator;

/**
 * ボリュームを比較するクラス。
 * 
 */
public class TVolumeComparator implements Comparator<TVolume> {

    /**
     * 2つのボリューム番号を比較する。<br/>
     * ボリューム番号の大小は {@link PositiveInt} の compareTo 結果による。<br/>
     * ボリューム番号が<code>null</code>のボリュームは、番号のあるボリュームより後方になる。
     */
    @Override
    public int compare(TVolume arg1, TVolume arg2) {

        PositiveInt num1 = arg1.getNumber();
        PositiveInt num2 = arg2.getNumber();

        // The null checks run first, so compareTo is never called with a null number.
        if (num1 == null) {
            if (num2 == null) {
                return 0;
            } else {
                return 1; // arg1 が後方
            }
        } else if (num2 == null) {
            return -1; // arg2 が後方
        } else {
            return num1.compareTo(num2);
        }
    }
}
