/*
 * Models a quad two-input NOR buffer chip. Once indices 13 and 6 read HIGH and LOW, simulate sets
 * each output HIGH only when both of its inputs read LOW, and LOW otherwise. The outputs sit at 0,
 * 3, 9 and 12, each beside its input pair. The delays depend on the Derivative index through Tplh
 * and Tphl.
 */
package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

public class SN7428 implements ChipModel {

	private ChipAccess Chip;
	
	private final String Description = "Quadruple 2-Input Positive-Nor Buffers";
	private final String Manufacturer = "Texas Instruments";
	private final String Diagram = "SN7428.gif";	

	private final int NumberOfPins = 7;
	private final boolean Wide = false;

	/**
	 * The OUT entries at 0, 3, 9 and 12 must match g1_o to g4_o in simulate, because the unpowered
	 * branch releases pins by this table.
	 */
	private final String[] pintypes = { "OUT", "IN", "IN", "OUT", "IN", "IN", "IN", "IN","IN", "OUT", "IN", "IN", "OUT", "IN"};

	private final String[] Derivatives = { "SN5428", "SN54LS28", "SN7428", "SN74LS28" };
	private final String[][] PackageTypes = { {"J", "W"}, {"J", "W"}, {"N"}, {"D", "N"} };
	private int Derivative = 2;
	private int PackageType = 0;
	
	/**
	 * Indices 0 and 2, the standard parts, give 15; the LS parts and any other index give 24.
	 */
	private int Tplh() {
		switch ( Derivative) {
			case 0:
			case 2:
				return 15;		// 15 ns typical
			default:
				return 24;		// Estimate
		}
	}

	/**
	 * With the default Derivative 2, a LOW result lands after 18 and a HIGH one after 15.
	 */
	private int Tphl() {
		switch ( Derivative) {
			case 0:
			case 2:
				return 18;		// 18 ns typical
			default:
				return 24;		// Estimate
		}
	}

	public SN7428() {}
	
	public void reset() {}

	public void simulate() {
		boolean Powered = false;

		int iVcc = 13;
		int iGnd = 6;
		
		int g1_i1 = 1;
		int g1_i2 = 2;
		int g1_o = 0;
		
		int g2_i1 = 4;
		int g2_i2 = 5;
		int g2_o = 3;
		
		// Gate three's inputs at 7 and 8 come before its output at 9, which reverses the order
		// used by gates one and two.
		int g3_i1 = 7;
		int g3_i2 = 8;
		int g3_o = 9;
		
		int g4_i1 = 10;
		int g4_i2 = 11;
		int g4_o = 12;
		
		if ( Chip.readTTL( iVcc).equals( "HIGH") &&
			     Chip.readTTL( iGnd).equals( "LOW")) {
			Powered = true;
		} else {
			Powered = false;
		}
		if ( Powered == false) {
			// When unpowered, indices 0, 3, 9 and 12 are set to NC with zero delay, and no gate is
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
			 Chip.readTTL( g1_i2).equals( "LOW")) {
			// For example, inputs LOW and HIGH give LOW after Tphl. A non-LOW reading on g1_i1
			// skips the second read.
			Chip.write( g1_o, "HIGH", Tplh());
		} else {
			Chip.write( g1_o, "LOW", Tphl());
		}
		
		// Publish output for gate 2
		if ( Chip.readTTL( g2_i1).equals( "LOW") &&
			 Chip.readTTL( g2_i2).equals( "LOW")) {
			Chip.write( g2_o, "HIGH", Tplh());
		} else {
			Chip.write( g2_o, "LOW", Tphl());
		}
		
		// Publish output for gate 3
		if ( Chip.readTTL( g3_i1).equals( "LOW") &&
			 Chip.readTTL( g3_i2).equals( "LOW")) {
			Chip.write( g3_o, "HIGH", Tplh());
		} else {
			Chip.write( g3_o, "LOW", Tphl());
		}
		
		// Publish output for gate 4
		if ( Chip.readTTL( g4_i1).equals( "LOW") &&
			 Chip.readTTL( g4_i2).equals( "LOW")) {
			Chip.write( g4_o, "HIGH", Tplh());
		} else {
			Chip.write( g4_o, "LOW", Tphl());
		}

	}

	public void setAccess( ChipAccess access) {
		Chip = access;
	}

	public String getChipText() {
		// The default indices 2 and 0 give SN7428N; index 2 lists only N.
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
