/*
 * Models a triple three-input NOR chip. After confirming the supply at indices 13 and 6, simulate
 * drives each gate's output HIGH only when all three of its inputs read LOW, and LOW otherwise.
 * Delays come from Tplh and Tphl, keyed by the Derivative index. getChipText joins the derivative
 * and package names from index-aligned arrays.
 */
package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

public class SN7427 implements ChipModel {
	private ChipAccess Chip;
	
	private final String Description = "Triple 3-Input Positive-Nor Gates";
	private final String Manufacturer = "Texas Instruments";
	private final String Diagram = "SN7427.gif";	

	private final int NumberOfPins = 7;
	private final boolean Wide = false;

	/**
	 * The OUT entries at 5, 7 and 11 are the three gate outputs. Every other index, including the
	 * supply pins, is an input.
	 */
	private final String[] pintypes = { "IN", "IN", "IN", "IN", "IN", "OUT", "IN", "OUT","IN", "IN", "IN", "OUT", "IN", "IN"};

	private final String[] Derivatives = { "SN5427", "SN54LS27", "SN7427", "SN74LS27" };
	private final String[][] PackageTypes = { {"J", "W"}, {"J", "W"}, {"N"}, {"D", "N"} };
	private int Derivative = 2;
	private int PackageType = 0;
	
	/**
	 * Returns 15 for every derivative, so a HIGH result always lands after 15.
	 */
	private int Tplh() {
		switch ( Derivative) {
			case 0:
			case 2:
				return 15;		// 15 ns typical
			default:
				return 15;		// Estimate
		}
	}

	/**
	 * The standard parts at indices 0 and 2 fall after 11; the LS parts and any other index fall
	 * after 15.
	 */
	private int Tphl() {
		switch ( Derivative) {
			case 0:
			case 2:
				return 11;		// 11 ns typical
			default:
				return 15;		// Estimate
		}
	}

	public SN7427() {}

	public void reset() {	}

	public void simulate() {
		boolean Powered = false;

		int iVcc = 13;
		int iGnd = 6;
		
		// Gate one inputs
		int g1_i1 = 0;
		int g1_i2 = 1;
		// Gate one is not contiguous: two of its inputs are at the start of the row, and the third
		// is at 12, beside its output at 11.
		int g1_i3 = 12;
		int g1_o = 11;
		
		// Gate two inputs
		int g2_i1 = 2;
		int g2_i2 = 3;
		int g2_i3 = 4;
		int g2_o = 5;
		
		// Gate three inputs
		int g3_i1 = 8;
		int g3_i2 = 9;
		int g3_i3 = 10;
		int g3_o = 7;
		
		if ( Chip.readTTL( iVcc).equals( "HIGH") &&
			     Chip.readTTL( iGnd).equals( "LOW")) {
			Powered = true;
		} else {
			Powered = false;
		}
		if ( Powered == false) {
			// When unpowered, the outputs at 5, 7 and 11 go to NC at once, and no gate is
			// evaluated.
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
		if ( Chip.readTTL( g1_i1).equals( "LOW") &&
			 Chip.readTTL( g1_i2).equals( "LOW") &&
			 Chip.readTTL( g1_i3).equals( "LOW")) {
			// Reads stop at the first non-LOW input. For example, inputs LOW, LOW, HIGH give LOW
			// after Tphl.
			Chip.write( g1_o, "HIGH", Tplh());
		} else {
			Chip.write( g1_o, "LOW", Tphl());
		}
		
		// Publish output for gate 2
		if ( Chip.readTTL( g2_i1).equals( "LOW") &&
			 Chip.readTTL( g2_i2).equals( "LOW") &&
			 Chip.readTTL( g2_i3).equals( "LOW")) {
			Chip.write( g2_o, "HIGH", Tplh());
		} else {
			Chip.write( g2_o, "LOW", Tphl());
		}
		
		// Publish output for gate 3
		if ( Chip.readTTL( g3_i1).equals( "LOW") &&
			 Chip.readTTL( g3_i2).equals( "LOW") &&
			 Chip.readTTL( g3_i3).equals( "LOW")) {
			Chip.write( g3_o, "HIGH", Tplh());
		} else {
			Chip.write( g3_o, "LOW", Tphl());
		}

	}

	public void setAccess( ChipAccess access) {
		Chip = access;
	}

	public String getChipText() {
		// The default indices 2 and 0 give SN7427N. Index 2 lists only N, so PackageType must be 0
		// for it.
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
