/*
 * Models a dual four-input NAND chip. simulate checks the supply pins, then drives each gate's
 * output HIGH if any input reads LOW and LOW otherwise, using a delay chosen by the selected
 * derivative. The derivative and package indices also decide the pin layout. When getChipText
 * gives SN5420W, simulate, getPinType and getDiagram all switch to the alternate layout, so these
 * three must stay in step.
 */
package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

public class SN7420 implements ChipModel {
	private ChipAccess Chip;

	private final String Description = "Dual 4-Input Positive-Nand Gates";
	private final String Manufacturer = "Texas Instruments";
	private final String Diagram = "SN7420.gif";
	private final String Diagram5420W = "SN5420W.gif";	

	private final int NumberOfPins = 7;
	private final boolean Wide = false;

	private final String[] pintypes = { "IN", "IN", "NC", "IN", "IN", "OUT", "IN", "OUT","IN", "IN", "NC", "IN", "IN", "IN"};
	/**
	 * Used only when getChipText equals SN5420W. Its OUT entries at 1 and 9 and its supply inputs
	 * at 3 and 10 match the remapped indices in simulate.
	 */
	private final String[] pintypes5420W = { "IN", "OUT", "NC", "IN", "NC", "IN", "IN", "IN","IN", "OUT", "IN", "IN", "IN", "IN"};

	private final String[] Derivatives = { "SN5420", "SN54LS20", "SN54S20", "SN7420", "SN74LS20", "SN74S20" };
	/**
	 * Index-aligned with Derivatives. SN7420 at index 3 has only N, so PackageType must be 0
	 * whenever Derivative is 3, or getChipText throws.
	 */
	private final String[][] PackageTypes = { {"J", "W"}, {"J", "W"}, {"J", "W"}, {"N"}, {"D", "N"}, {"D", "N"} };
	private int Derivative = 3;
	private int PackageType = 0;

	/**
	 * Derivative 0 or 3 gives 22, 1 or 4 gives 15, and 2, 5 or any other index falls through to 5.
	 * For example, the default Derivative 3 gives 22.
	 */
	private int Tplh() {
		switch ( Derivative) {
			case 0:
			case 3:
				return 22;		// 22 ns max tplh
			case 1:
			case 4:
				return 15;		// 15 ns typical
			default:
				return 5;		// Estimate
		}
	}

	/**
	 * Standard and LS derivatives both give 15, so only indices 2, 5 and any others differ.
	 */
	private int Tphl() {
		switch ( Derivative) {
			case 0:
			case 3:
				return 15;		// 15 ns typical
			case 1:
			case 4:
				return 15;		// 15 ns typical
			default:
				return 5;		// Estimate
		}
	}

	public SN7420() {}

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
		
		// The supply pair and all gate pins are remapped together. Every read and write below uses
		// these indices, so they must agree with pintypes5420W.
		if ( getChipText().equals( "SN5420W")) {		// 5420W has pins in a different order
			// Reached only for Derivative 0 with PackageType 1, the one pair whose text is
			// SN5420W.
			iVcc = 3;
			iGnd = 10;
		
			i1_a = 0;
			i1_b = 11;
			i1_c = 12;
			i1_d = 13;
			o1_y = 1;
		
			i2_a = 5;
			i2_b = 6;
			i2_c = 7;
			i2_d = 8;
			o2_y = 9;
		}

		if ( Chip.readTTL( iVcc).equals( "HIGH") &&
			 Chip.readTTL( iGnd).equals( "LOW")) {
			Powered = true;
		} else {
			Powered = false;
		}

		if ( Powered == false) {
			// getPinType follows the same layout switch, so for SN5420W this loop releases indices
			// 1 and 9 rather than 5 and 7.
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
			// Reads stop at the first LOW. Any value other than LOW counts as high, so all four
			// inputs must be non-LOW for the LOW result.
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
		// The default indices 3 and 0 give SN7420N.
		return Derivatives[ Derivative] + PackageTypes[ Derivative][ PackageType];
	}

	public String getDescription() {
		return Description;
	}

	public String getManufacturer() {
		return Manufacturer;
	}

	public String getDiagram() {
		if ( getChipText().equals( "SN5420W")) {
			return Diagram5420W;
		}
		return Diagram;
	}

	public int getNumberOfPins() {
		return NumberOfPins;
	}

	public boolean isWide() {
		return Wide;
	}

	public String getPinType(int pin) {
		if ( getChipText().equals( "SN5420W")) {
			return pintypes5420W[pin];
		}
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
