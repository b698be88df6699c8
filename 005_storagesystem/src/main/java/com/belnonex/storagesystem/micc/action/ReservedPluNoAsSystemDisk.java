/*
 * Gives, per storage model, the set of PLU numbers reserved for the system disk and the cache
 * dump, and checks a number against it. Each set is built by loops over blocks starting at 0x0000,
 * 0x0100, 0x0200 and 0x0300, and models that share a layout reuse one builder. A model with no
 * entry gets an empty set, so every number checks false for it.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.constants.Model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ReservedPluNoAsSystemDisk {
	
	/**
	 * 	システムディスクに割り当てるPLUのRLU番号のチェック
	 */
	public boolean isSystemPluNo(Model model, Integer checkPlun) {
		// システムディスクに割り当てる PLU 番号を所有しているかチェックします。
		Set<Integer> systemPluNoSet = getSystemPluNoSet(model);
		// A null checkPlun is not contained in a HashSet, so it gives false.
		if (systemPluNoSet.contains(checkPlun)) {
			// 含まれていた場合は RAID グループに隠された PLU 情報
			return true;

		} else {
			// 含まれていなかった場合は一般の PLU 情報
			return false;
		}
	}
	
	public Set<Integer> getSystemPluNoSet(Model model) {
		// mapModel rebuilds the whole map and every set on each call, and is called twice here;
		// each caller gets a fresh set that it may change.
		if(mapModel().containsKey(model)) {
			return mapModel().get(model);
		} else {
			return new HashSet<Integer>();
		}
	}

	private Map<Model, Set<Integer>> mapModel() {
		Map<Model, Set<Integer>> m = new HashMap<Model, Set<Integer>>();
		m.put(Model.E4K_M300, e4k_m300());
		m.put(Model.E4K_M400, e4k_m400());
		m.put(Model.E4K_M500, e4k_m500());
		m.put(Model.E4K_M600, e4k_m600());
		m.put(Model.E8K_M700, e8k_m700());
		m.put(Model.E8K_M800, e8k_m800());
		m.put(Model.E8K_M900, e8k_m900());
		m.put(Model.E8K_M1100, e8k_m1100());
		m.put(Model.E8K_M1200, e8k_m1200());
		m.put(Model.E8K_M2100, e8k_m2100());
		m.put(Model.E8K_M2200, e8k_m2200());
		return m;
	}
	
	/*
	ETERNUSコントローラー	予約RLU	用途
	CM001	RLU0	システムDISK
	CM001	RLU1	システムDISK
	CM001	RLU256	キャッシュダンプ用RLU
	CM001	RLU257	キャッシュダンプ用RLU
	*/
	
	
	private Set<Integer> e4k_m300() {
		// Two numbers in each of two blocks: 0, 1, 0x100 and 0x101, which are RLU 256 and 257 in
		// the table above.
		Set<Integer> plu = new HashSet<Integer>();
		for (int no = 0x0000; no <= 0x0001; no++) {
			plu.add(no);
		}
		for (int no = 0x0100; no <= 0x0101; no++) {
			plu.add(no);
		}
		return plu;
	}
	
	/**
	 * M400, M500 and M600 reuse the M300 layout.
	 */
	private Set<Integer> e4k_m400() {
		return e4k_m300();
	}

	private Set<Integer> e4k_m500() {
		return e4k_m300();
	}

	private Set<Integer> e4k_m600() {
		return e4k_m300();
	}

	/**
	 * Only the first number of each of two blocks, 0x0000 and 0x0100; M800 reuses it.
	 */
	private Set<Integer> e8k_m700() {
		Set<Integer> plu = new HashSet<Integer>();
		plu.add(0x0000);		//PLU for SystemDisk
		plu.add(0x0100);		//PLU for Cache Dump
		return plu;
	}
	private Set<Integer> e8k_m800() {
		return e8k_m700();
	}
	/**
	 * Two numbers in each of four blocks, eight in all, for example 0x0200 and 0x0201.
	 */
	private Set<Integer> e8k_m900() {
		Set<Integer> plu = new HashSet<Integer>();

		for (int no = 0x0000; no <= 0x0001; no++) {
			plu.add(no);
		}
		for (int no = 0x0100; no <= 0x0101; no++) {
			plu.add(no);
		}
		for (int no = 0x0200; no <= 0x0201; no++) {
			plu.add(no);
		}
		for (int no = 0x0300; no <= 0x0301; no++) {
			plu.add(no);
		}
		return plu;
	}
	
	/**
	 * Four numbers in each of four blocks, sixteen in all, from 0x0000–0x0003 up to 0x0300–0x0303;
	 * M1200 reuses it.
	 */
	private Set<Integer> e8k_m1100() {
		Set<Integer> plu = new HashSet<Integer>();
		for (int no = 0x0000; no <= 0x0003; no++) {
			plu.add(no);
		}
		for (int no = 0x0100; no <= 0x0103; no++) {
			plu.add(no);
		}
		for (int no = 0x0200; no <= 0x0203; no++) {
			plu.add(no);
		}
		for (int no = 0x0300; no <= 0x0303; no++) {
			plu.add(no);
		}
		return plu;
	}

	private Set<Integer> e8k_m1200() {
		return e8k_m1100();
	}

	/**
	 * Eight numbers in each of four blocks, thirty-two in all; M2200 reuses it.
	 */
	private Set<Integer> e8k_m2100() {
		Set<Integer> plu = new HashSet<Integer>();
		for (int no = 0x0000; no <= 0x0007; no++) {
			plu.add(no);
		}
		for (int no = 0x0100; no <= 0x0107; no++) {
			plu.add(no);
		}
		for (int no = 0x0200; no <= 0x0207; no++) {
			plu.add(no);
		}
		for (int no = 0x0300; no <= 0x0307; no++) {
			plu.add(no);
		}
		return plu;
	}
	private Set<Integer> e8k_m2200() {
		return e8k_m2100();
	}
}
