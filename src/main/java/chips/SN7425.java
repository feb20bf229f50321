/*
 * Models a dual four-input NOR chip where each gate also has a strobe input. simulate checks the
 * supply at indices 13 and 6, then drives each output LOW when the strobe and at least one data
 * input are not LOW, and HIGH otherwise. Timing is the same for both derivatives, and getChipText
 * joins the derivative and package names.
 */
package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

public class SN7425 implements ChipModel {
	private ChipAccess Chip;
	
	private final String Description = "Dual 4-Input Nor Gates With Strobe";
	private final String Manufacturer = "Texas Instruments";
	private final String Diagram = "SN7425.gif";	

	private final int NumberOfPins = 7;
	private final boolean Wide = false;

	/**
	 * Only indices 5 and 7 are outputs, so the unpowered branch releases just those two.
	 */
	private final String[] pintypes = { "IN", "IN", "IN", "IN", "IN", "OUT", "IN", "OUT","IN", "IN", "IN", "IN", "IN", "IN"};

	private final String[] Derivatives = { "SN5425", "SN7425" };
	/**
	 * SN7425 at index 1 lists only N, which matches the default PackageType 0.
	 */
	private final String[][] PackageTypes = { {"J", "W"}, {"N"} };
	private int Derivative = 1;
	private int PackageType = 0;
	
	private final int Tplh = 22;
	private final int Tphl = 15;

	public SN7425() {}

	public void reset() {	}

	public void simulate() {
		boolean Powered = false;

		int iVcc = 13;
		int iGnd = 6;

		int g1_i1 = 0;
		int g1_i2 = 1;
		int g1_i3 = 3;
		int g1_i4 = 4;
		// The strobes sit at 2 and 10. A LOW strobe forces the gate's output HIGH whatever its
		// data inputs read.
		int g1_s =  2;
		
		int o1_y = 5;
		
		int g2_i1 = 8;
		int g2_i2 = 9;
		int g2_i3 = 11;
		int g2_i4 = 12;
		int g2_s =  10;
		
		int o2_y = 7;
		
		if ( Chip.readTTL( iVcc).equals( "HIGH") &&
			     Chip.readTTL( iGnd).equals( "LOW")) {
			Powered = true;
		} else {
			Powered = false;
		}
		if ( Powered == false) {
			for (int i = 0; i < getNumberOfPins() * 2; i++) {
				String type = getPinType( i);
				if ( type.equals( "IN") == false &&
				     type.equals( "NC") == false) {
					Chip.write( i, "NC", 0);
				}
			}
			return;
		}
		
		// Chip is powered.
		if ( Chip.readTTL( g1_s).equals( "LOW") == false &&
			 ( Chip.readTTL( g1_i1).equals( "LOW") == false ||
			   Chip.readTTL( g1_i2).equals( "LOW") == false ||
			   Chip.readTTL( g1_i3).equals( "LOW") == false ||
			   Chip.readTTL( g1_i4).equals( "LOW") == false) ) {
			// Example: a HIGH strobe with inputs LOW, LOW, HIGH, LOW gives LOW after 15, while a
			// HIGH strobe with all four inputs LOW gives HIGH after 22. Any non-LOW reading counts
			// as high.
			Chip.write( o1_y, "LOW", Tphl);
		} else {
			Chip.write( o1_y, "HIGH", Tplh);
		}
		
		if ( Chip.readTTL( g2_s).equals( "LOW") == false &&
			 ( Chip.readTTL( g2_i1).equals( "LOW") == false ||
			   Chip.readTTL( g2_i2).equals( "LOW") == false ||
			   Chip.readTTL( g2_i3).equals( "LOW") == false ||
			   Chip.readTTL( g2_i4).equals( "LOW") == false) ) {
			Chip.write( o2_y, "LOW", Tphl);
		} else {
			Chip.write( o2_y, "HIGH", Tplh);
		}

	}

	public void setAccess( ChipAccess access) {
		Chip = access;
	}

	public String getChipText() {
		// The default indices 1 and 0 yield SN7425N.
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
