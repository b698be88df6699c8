/*
 * Adds capacity to one volume from RAID groups. Three setCat overloads form a chain. The first
 * turns int arrays into PositiveInt and Size lists, and the second zips the paired lists into
 * RaidGroupOfCat entries. The last validates the entries and, in one SSH session, sends one
 * expandVolume call per entry, each with a no-commit flag chosen from the entry's position and the
 * entry count.
 */
package com.belnonex.storagesystem.micc.norca.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.volumeset.IVolumeSetSetCatAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroupOfCat;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.volume.data.SExpandVolume;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 *	VolumeSet の SetCat アクションの N-Orka 側実装
 *
 *	volume set cat [-v <volume no> [-rgno <raid group no,...>][-size <size,...>]
 *
 */
public class NOrcaVolumeSetSetCatAction extends NOrcaBaseAction implements
		IVolumeSetSetCatAction {

	/** ボリューム(引数名) */
	private static final String PARAM_VOLUME = "volume";
	/** レイドグループ番号(引数名) */
	private static final String PARAM_RGNO = "rgno";
	/** サイズ(引数名) */
	private static final String PARAM_SIZE = "size";

	@Override
	public void setCat(int volume, int[] rgnolist, int[] sizelist)
			throws ETLException {
		ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();

		// レイドグループ番号必須チェック
		parameterUtilities.checkRequiredParam(PARAM_RGNO, rgnolist);

		// Converts each raw group number in array order, so index i still pairs with sizelist[i]
		// in the next overload.
		List<PositiveInt> rgNoList = new ArrayList<PositiveInt>();
		for (int i = 0; i < rgnolist.length; i++) {
			rgNoList.add(PositiveInt.valueOf(rgnolist[i]));
		}

		// サイズ必須チェック
		parameterUtilities.checkRequiredParam(PARAM_SIZE, sizelist);

		List<Size> sizeList = new ArrayList<Size>();
		for (int i = 0; i < sizelist.length; i++) {
			sizeList.add(new Size(sizelist[i]));
		}

		setCat(PositiveInt.valueOf(volume), rgNoList, sizeList);
	}

	@Override
	public void setCat(PositiveInt volume, List<PositiveInt> rgnolist,
			List<Size> sizelist) throws ETLException {
		ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();

		// レイドグループ番号必須チェック
		parameterUtilities.checkRequiredParam(PARAM_RGNO, rgnolist);
		parameterUtilities.checkNoNullElements(PARAM_RGNO, rgnolist);

		// サイズ必須チェック
		parameterUtilities.checkRequiredParam(PARAM_SIZE, sizelist);
		parameterUtilities.checkNoNullElements(PARAM_SIZE, sizelist);

		// レイドグループ番号とサイズの数
		parameterUtilities.checkSameNumberOfParms(PARAM_RGNO, rgnolist, PARAM_SIZE, sizelist);

		List<RaidGroupOfCat> rgcatlist = new ArrayList<RaidGroupOfCat>();
		for (int i = 0; i < rgnolist.size(); i++) {
			RaidGroupOfCat cat = new RaidGroupOfCat();
			cat.setRaidGroupNo(rgnolist.get(i));
			cat.setSize(sizelist.get(i));

			rgcatlist.add(cat);
		}
		setCat(volume, rgcatlist);
	}

	@Override
	public void setCat(PositiveInt volume, List<RaidGroupOfCat> cats)
			throws ETLException {
		// アクション引数のチェック
		checkParameters(volume, cats);

		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		try {
			miccSshAccessor.start();

			NOrcaVolumeSetUtilities util = new NOrcaVolumeSetUtilities();
			VolumeInfoAccessorImpl volumeInfoAccessor = new VolumeInfoAccessorImpl(miccSshAccessor);
			int count = cats.size();
			int index = 0;
			for (RaidGroupOfCat cat : cats) {
				// Each entry goes out as its own expansion with a one-element RAID group list, so
				// three entries mean three expandVolume calls against the same volume.
				List<PositiveInt> listRgno = new ArrayList<PositiveInt>();
				listRgno.add(cat.getRaidGroupNo());

				// コミットするかどうか
				boolean isNoCommit = util.isNoCommit(index, count);

				// The no-commit flag is fixed at construction here rather than through a setter as
				// in the sibling actions.
				SExpandVolume slice = new SExpandVolume(isNoCommit);
				slice.setVolumeNo(volume);
				slice.addAllRaidGroupNoList(listRgno);
				slice.setSize(cat.getSize());

				volumeInfoAccessor.expandVolume(slice);

				index++;
			}

		} finally {
			miccSshAccessor.end();
		}

	}

	/**
	 *	アクション引数のチェック
	 */
	private void checkParameters(PositiveInt volume, List<RaidGroupOfCat> slices) throws ETLException{
		// Validation for the final overload: the volume, the entry list, every entry, and each
		// entry's group number and size must all be present.
		ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();

		// ボリューム必須チェック
		parameterUtilities.checkRequiredParam(PARAM_VOLUME, volume);

		// レイドグループ番号必須チェック
		parameterUtilities.checkRequiredParam(PARAM_RGNO, slices);
		// null要素のチェック
		parameterUtilities.checkNoNullElements(PARAM_RGNO, slices);

		// レイドグループ番号必須チェック、サイズ必須チェック
		for (RaidGroupOfCat rgNo : slices) {
			// レイドグループ番号チェック
			parameterUtilities.checkRequiredParam(PARAM_RGNO, rgNo.getRaidGroupNo());
			// サイズチェック
			parameterUtilities.checkRequiredParam(PARAM_SIZE, rgNo.getSize());
		}

	}
}
