/*
 * Models a dual four-input NAND chip with open-collector outputs. Once the supply pins at indices
 * 13 and 6 read HIGH and LOW, simulate drives each output HIGH when any of its four inputs reads
 * LOW and LOW otherwise. Delays come from Tplh and Tphl, chosen by the Derivative index.
 * getChipText joins the derivative and package names from index-aligned arrays.
 */
package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

public class SN7422 implements ChipModel {
	private ChipAccess Chip;

	private final String Description = "Dual 4-Input Positive-Nand Gates With Open-Collector Outputs";
	private final String Manufacturer = "Texas Instruments";
	private final String Diagram = "SN7422.gif";

	private final int NumberOfPins = 7;
	private final boolean Wide = false;

	/**
	 * This single layout is returned for every derivative and package, including the W packages.
	 * The outputs are the OCO entries at 5 and 7; the NC entries at 2 and 10 belong to no gate.
	 */
	private final String[] pintypes = { "IN", "IN", "NC", "IN", "IN", "OCO", "IN", "OCO","IN", "IN", "NC", "IN", "IN", "IN"};

	private final String[] Derivatives = { "SN5422", "SN54LS22", "SN54S22", "SN7422", "SN74LS22", "SN74S22" };
	private final String[][] PackageTypes = { {"J", "W"}, {"J", "W"}, {"J", "W"}, {"N"}, {"D", "N"}, {"D", "N"} };
	private int Derivative = 3;
	private int PackageType = 0;

	/**
	 * Derivative 0 or 3 gives 45, 1 or 4 gives 32, and anything else gives 8. With the default
	 * index 3, a HIGH output is scheduled 45 after the read.
	 */
	private int Tplh() {
			switch ( Derivative) {
				case 0:
				case 3:
					return 45;		// 45 ns typical
				case 1:
				case 4:
					return 32;		// 32 ns typical
				default:
					return 8;		// Estimate
			}
		}

		/**
		 * Grouped like Tplh, so a LOW result on the default derivative lands after 15, while an LS
		 * part takes 28.
		 */
		private int Tphl() {
			switch ( Derivative) {
				case 0:
				case 3:
					return 15;		// 15 ns typical
				case 1:
				case 4:
					return 28;		// 28 ns typical
				default:
					return 7;		// Estimate
			}
		}

		public SN7422() {}

	public void reset() {	}

	public void simulate() {
		boolean Powered = false;		// Whole chip is powered if iVcc = H  and  iGnd = L

		int iVcc = 13;
		int iGnd = 6;
		
		// Gate one inputs
		int i1_a = 0;
		int i1_b = 1;
		int i1_c = 3;
		int i1_d = 4;
		int o1_y = 5;
		
		// Gate two inputs
		int i2_a = 8;
		int i2_b = 9;
		int i2_c = 11;
		int i2_d = 12;
		int o2_y = 7;

		if ( Chip.readTTL( iVcc).equals( "HIGH") &&
			 Chip.readTTL( iGnd).equals( "LOW")) {
			Powered = true;
		} else {
			Powered = false;
		}

		if ( Powered == false) {
			// When unpowered, the OCO outputs at 5 and 7 are set to NC with zero delay, and the
			// gates are not evaluated.
			for (int i = 0; i < getNumberOfPins() * 2; i++) {
				String type = getPinType( i);
				if ( type.equals( "IN") == false &&
				     type.equals( "NC") == false) {
					Chip.write( i, "NC", 0);
				}
			}
			return;
		}

		// Publish output for gate 1
		if ( Chip.readTTL( i1_a).equals( "LOW") ||
			 Chip.readTTL( i1_b).equals( "LOW") ||
			 Chip.readTTL( i1_c).equals( "LOW") ||
			 Chip.readTTL( i1_d).equals( "LOW")) {
			// Short-circuit evaluation means a LOW on i1_a skips the other reads. Values other
			// than LOW count as high.
			Chip.write( o1_y, "HIGH", Tplh());
		} else {
			Chip.write( o1_y, "LOW", Tphl());
		}
		
		// Publish output for gate 2
		if ( Chip.readTTL( i2_a).equals( "LOW") ||
			 Chip.readTTL( i2_b).equals( "LOW") ||
			 Chip.readTTL( i2_c).equals( "LOW") ||
			 Chip.readTTL( i2_d).equals( "LOW")) {
			Chip.write( o2_y, "HIGH", Tplh());
		} else {
			Chip.write( o2_y, "LOW", Tphl());
		}

	}

	public void setAccess( ChipAccess access) {
		Chip = access;
	}

	public String getChipText() {
		// The defaults 3 and 0 give SN7422N. The package index must stay valid for the chosen
		// derivative, since index 3 lists only N.
		return Derivatives[ Derivative] + PackageTypes[ Derivative][ PackageType];
	}

	public String getDescription() {
		return Description;
	}

	public String getManufacturer() {
		return Manufacturer;
	}

	public String getDiagram() {
		return Diagram;
	}

	public int getNumberOfPins() {
		return NumberOfPins;
	}

	public boolean isWide() {
		return Wide;
	}

	public String getPinType(int pin) {
		return pintypes[pin];
	}

	public int getDerivative() {
		return Derivative;
	}

	public int getPackage() {
		return PackageType;
	}

	public String[] getDerivatives() {
		return Derivatives;
	}

	public String[] getPackages() {
		return PackageTypes[ Derivative];
	}

	public void setDerivative( int deriv) {
		Derivative = deriv;
	}

	public void setPackage( int pack) {
		PackageType = pack;
	}
}
