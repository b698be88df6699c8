/*
 * Maps a machine name or a numeric platform type, together with a product code, to a Model
 * constant in two stages. First the platform value picks one of nine per-platform switch tables,
 * then the product code is looked up in that table. Both public valueOf methods build a throwaway
 * ModelType only to reach the private instance methods. It has no fields, so nothing is shared
 * between calls. Any unmatched name, platform or product code ends in null rather than an
 * exception, so callers must check the result.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * Class for performing model conversion
 *
 */
public class ModelType {

    /**
     * These are the platform values toModel accepts. The string path can only produce MACHINE_ORCA
     * and MACHINE_ORCA_J, while the int overload of valueOf can reach all nine.
     */
    private static final int MACHINE_ORCA_E = 0x01;   // Orca-E
    private static final int MACHINE_ORCA_J3 = 0x11;   // Orca-J3
    private static final int MACHINE_ORCA_J3E = 0x12;   // Orca-J3e
    private static final int MACHINE_NORCA = 0x20;   // Norca
    private static final int MACHINE_DOLPHIN = 0x30;   // Dolphin
    private static final int MACHINE_PENGUIN = 0x40;   // Penguin
    private static final int MACHINE_MARLIN  = 0x50;   // Marlin
    private static final int MACHINE_ORCA = 0x1000;   // Orca
    private static final int MACHINE_ORCA_J = 0x2000;   // Orca-J
    // MEMO: Update ModelType.toModel(int, int) on upgrading
    
	public static Model valueOf(String sMachineName, int iProductType) {
        // Resolves the name first, then reuses the same table dispatch as the int overload. For
        // example, "E4000" with product 0xA1 goes to MACHINE_ORCA, then to valueOfOrca, and
        // returns its 0xA1 entry.
        ModelType mt = new ModelType();
        return mt.toModel(mt.toMachineInfo(sMachineName), iProductType);
    }

	/**
	 * Converts a machine name into a DE platform type.
	 *
	 * @param sMachineName machine name (expected value: "E2000" / "E4000" / "E8000")
	 * @return (int) DE platform type, or 0xFFFF when the machine name is not known
	 */
	private int toMachineInfo(String sMachineName) {
		// Calling equals on the constant keeps a null name from throwing: null, like any other
		// unlisted name, falls through to 0xFFFF.
		if ("E2000".equals(sMachineName)) {
			return MACHINE_ORCA_J;
		} else if ("E4000".equals(sMachineName)) {
			return MACHINE_ORCA;
		} else if ("E8000".equals(sMachineName)) {
			// Shares the MACHINE_ORCA table with E4000, so only the product code tells the two
			// names apart.
			return MACHINE_ORCA;
		} else {
			// 0xFFFF matches no case in toModel, so an unknown name makes valueOf return null.
			return 0xFFFF;
		}
	}

	private Model toModel(int iDEPlatformType, int iProductType) {

		// Product codes repeat across tables with different meanings; 0x91 is a different entry in
		// valueOfOrca than in valueOfOrcaj. The platform must therefore be chosen before the
		// product code is read.
		switch (iDEPlatformType) {
		case MACHINE_ORCA_E:
			return valueOfOrcae(iProductType);
		case MACHINE_ORCA_J3:
			return valueOfOrcaj3(iProductType);
		case MACHINE_ORCA_J3E:
			return valueOfOrcaj3e(iProductType);
		case MACHINE_NORCA:
			return valueOfNOrca(iProductType);
		case MACHINE_DOLPHIN:
			return valueOfDolphin(iProductType);
		case MACHINE_PENGUIN:
			return valueOfPenguin(iProductType);
		case MACHINE_MARLIN:
			return valueOfMarlin(iProductType);
		case MACHINE_ORCA:
			return valueOfOrca(iProductType);
		case MACHINE_ORCA_J:
			return valueOfOrcaj(iProductType);
		// Unknown platform types, including 0xFFFF from toMachineInfo, yield null without
		// consulting any product table.
		default:
			return null;
		}
	}
	
	public static Model valueOf(int iDEPlatformType, int iProductType) {
		
        ModelType mt = new ModelType();

        // Callers holding a raw platform type skip the name lookup and can reach every table,
        // including those the name mapping never selects.
        return mt.toModel(iDEPlatformType, iProductType);
	}
		
	private Model valueOfOrca(int iProductType) {
  	  	switch (iProductType) {
		case 0x91:
			return Model.E4K_M300;
		case 0xA1:
			return Model.E8K_M700;
		case 0xA2:
			return Model.E4K_M500;
		case 0xB1:
			return Model.E8K_M1100;
		case 0xB3:
			return Model.E8K_M900;
		case 0xC1:
			return Model.E8K_M2100;
		default:
			return null;
		}
	}
	private Model valueOfOrcae(int iProductType) {
  	  	switch (iProductType) {
		case 0x92:
			return Model.E4K_M400;
		case 0xA4:
			return Model.E8K_M800;
		case 0xA5:
			return Model.E4K_M600;
		case 0xB5:
			return Model.E8K_M1200;
		case 0xC2:
			return Model.E8K_M2200;
		default:
			return null;
		}
	}
	private Model valueOfOrcaj(int iProductType) {
  	  	switch (iProductType) {
		case 0x91:
			return Model.E2K_M50_FC_AB;
		case 0x92:
			return Model.E2K_M100_FC_AB;
		case 0x93:
			return Model.E2K_M200_FC_AB;
		case 0xA1:
			return Model.E2K_M50_SAS_AB;
		case 0xA2:
			return Model.E2K_M100_SAS_AB;
		case 0xA3:
			return Model.E2K_M200_SAS_AB;
		case 0xB1:
			return Model.E2K_M50_ISCSI_AB;
		case 0xB2:
			return Model.E2K_M100_ISCSI_AB;
		case 0xB3:
			return Model.E2K_M200_ISCSI_AB;
		case 0xD1:
			return Model.E2K_M50_FC_C;
		case 0xD2:
			return Model.E2K_M100_FC_C;
		case 0xD3:
			return Model.E2K_M200_FC_C;
		case 0xE1:
			return Model.E2K_M50_SAS_C;
		case 0xE2:
			return Model.E2K_M100_SAS_C;
		case 0xE3:
			return Model.E2K_M200_SAS_C;
		case 0xF1:
			return Model.E2K_M50_ISCSI_C;
		case 0xF2:
			return Model.E2K_M100_ISCSI_C;
		case 0xF3:
			return Model.E2K_M200_ISCSI_C;
		default:
			return null;
		}
	}
	private Model valueOfOrcaj3(int iProductType) {
		
  	  switch (iProductType) {
		case 0x92:
			return Model.DX60_FC;
		case 0x93:
			return Model.DX80_FC;
		case 0x94:
			return Model.DX90_FC;
		case 0xA2:
			return Model.DX60_SAS;
		case 0xA3:
			return Model.DX80_SAS;
		case 0xB2:
			return Model.DX60_ISCSI;
		case 0xB3:
			return Model.DX80_ISCSI;
		default:
			return null;
		}
	}
	private Model valueOfOrcaj3e(int iProductType) {
  	  switch (iProductType) {
      case 0x92:
          return Model.DX60_S2_FC;
      case 0xA2:
          return Model.DX60_S2_SAS;
      case 0xB2:
          return Model.DX60_S2_ISCSI;
		default:
			return null;
		}
	}
	private Model valueOfNOrca(int iProductType) {
		
  	  switch (iProductType) {
  		case 0x91:
  			return Model.DX90_S2;
  		case 0x92:
  			return Model.DX80_S2;
  		case 0xA1:
  			return Model.DX410_S2;
  		case 0xB1:
  			return Model.DX440_S2;
  		case 0xB2:
  			return Model.DX8100_S2;
  		case 0xC1:
  			return Model.DX8700_S2;
		default:
			return null;
		}
	}
	private Model valueOfDolphin(int iProductType) {
		
  	  switch (iProductType) {
		case 0x91:
			return Model.DX200_S3;
		case 0x92:
			return Model.DX100_S3;
		case 0xA1:
			return Model.DX500_S3;
		case 0xB1:
			return Model.DX600_S3;
		case 0xB2:
			return Model.DX8100_S3;
		case 0xC1:
			return Model.DX8700_S3;
		case 0xC2:
			return Model.DX8900_S3;
		case 0xD0:
			return Model.DX60_S3;
	    // Unlike the other tables, this one breaks out and returns null after the switch; an
	    // unlisted code still gets the same null.
	    default:
	      break;
		}
		return null;
	}
	private Model valueOfPenguin(int iProductType) {
		
  	  switch (iProductType) {
		case 0x91:
			return Model.DX8100_S4;
		case 0x92:
			return Model.DX600_S5;
		case 0xA1:
			return Model.DX8900_S4;
		case 0xA2:
			return Model.DX900_S5;
		case 0xB1:
			return Model.DX500_S5;
		case 0xC1:
			return Model.DX200_S5;
		case 0xC2:
			return Model.DX100_S5;
		case 0xD0:
			return Model.DX60_S5;
		default:
			return null;
		}
	}
	private Model valueOfMarlin(int iProductType) {
		
  	  switch (iProductType) {
		case 0x91:
			return Model.DX8100_S6;
		case 0x92:
			return Model.DX600_S6;
		case 0xA1:
			return Model.DX8900_S6;
		case 0xA2:
			return Model.DX900_S6;
		case 0xB1:
			return Model.DX600L_S6;
		default:
			return null;
		}
	}
}
