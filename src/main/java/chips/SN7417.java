/*
 * Models a six-channel non-inverting buffer chip for the breadboard simulator. The host passes in
 * a ChipAccess through setAccess and then calls simulate. simulate reads the supply and input
 * levels and schedules output writes with a delay. Pin roles come from pintypes, indexed 0 to 13,
 * and the derivative and package indices choose the text that getChipText returns.
 */
package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

public class SN7417 implements ChipModel {
	private ChipAccess Chip;
	
	private final String Description = "Hex Buffers/Drivers With Open-Collector High Voltage Outputs";
	private final String Manufacturer = "Texas Instruments";
	private final String Diagram = "SN7417.gif";	

	private final int NumberOfPins = 7;
	private final boolean Wide = false;

	/**
	 * One entry per pin index 0 to 13, which is twice getNumberOfPins. The OCO entries are the six
	 * outputs, and indices 6 and 13 are the ground and supply pins that simulate reads.
	 */
	private final String[] pintypes = { "IN", "OCO", "IN", "OCO", "IN", "OCO", "IN", "OCO","IN", "OCO", "IN", "OCO", "IN", "IN"};

	private final String[] Derivatives = { "SN5417", "SN7417" };
	private final String[][] PackageTypes = { {"J", "W"}, {"D", "N"} };
	private int Derivative = 1;
	private int PackageType = 1;
	
	/**
	 * Delays passed to Chip.write: Tplh when the result is HIGH, Tphl when it is LOW.
	 */
	private final int Tplh = 15;
	private final int Tphl = 26;

	public SN7417() {}

	public void reset() {	}

	/**
	 * setAccess must run first, because Chip is dereferenced here without a check.
	 */
	public void simulate() {
		boolean Powered = false;

		int iVcc = 13;
		int iGnd = 6;

		int i1_a = 0;
		int i2_a = 2;
		int i3_a = 4;
		int i4_a = 8;
		int i5_a = 10;
		int i6_a = 12;

		int o1_y = 1;
		int o2_y = 3;
		int o3_y = 5;
		int o4_y = 7;
		int o5_y = 9;
		int o6_y = 11;

		if ( Chip.readTTL( iVcc).equals( "HIGH") &&
			     Chip.readTTL( iGnd).equals( "LOW")) {
			Powered = true;
		} else {
			Powered = false;
		}
		if ( Powered == false) {
			// When unpowered, only pins that are neither IN nor NC (here the six OCO outputs) are
			// released to NC with no delay, and no input is evaluated.
			for (int i = 0; i < getNumberOfPins() * 2; i++) {
				String type = getPinType( i);
				if ( type.equals( "IN") == false &&
				     type.equals( "NC") == false) {
					Chip.write( i, "NC", 0);
				}
			}
			return;
		}
		// Any reading other than LOW, not just HIGH, drives the output HIGH after 15; a LOW input
		// gives LOW after 26.
		if ( Chip.readTTL( i1_a).equals( "LOW")) {
			Chip.write( o1_y, "LOW", Tphl);
		} else {
			Chip.write( o1_y, "HIGH", Tplh);
		}
		if ( Chip.readTTL( i2_a).equals( "LOW")) {
			Chip.write( o2_y, "LOW", Tphl);
		} else {
			Chip.write( o2_y, "HIGH", Tplh);
		}
		
		if ( Chip.readTTL( i3_a).equals( "LOW")) {
			Chip.write( o3_y, "LOW", Tphl);
		} else {
			Chip.write( o3_y, "HIGH", Tplh);
		}
		
		if ( Chip.readTTL( i4_a).equals( "LOW")) {
			Chip.write( o4_y, "LOW", Tphl);
		} else {
			Chip.write( o4_y, "HIGH", Tplh);
		}
		
		if ( Chip.readTTL( i5_a).equals( "LOW")) {
			Chip.write( o5_y, "LOW", Tphl);
		} else {
			Chip.write( o5_y, "HIGH", Tplh);
		}
		
		if ( Chip.readTTL( i6_a).equals( "LOW")) {
			Chip.write( o6_y, "LOW", Tphl);
		} else {
			Chip.write( o6_y, "HIGH", Tplh);
		}
		
			}

	public void setAccess( ChipAccess access) {
		Chip = access;
	}

	public String getChipText() {
		// With the defaults, Derivative 1 and PackageType 1, this yields SN7417 plus N. Both
		// indices must stay within their arrays, or the lookup throws
		// ArrayIndexOutOfBoundsException.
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
