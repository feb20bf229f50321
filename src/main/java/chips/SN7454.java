/*
 * Models a single four-group and-or-invert gate whose wiring depends on the selected derivative
 * and package. simulate first checks the supply pins, which are moved for SN5454W. It then takes
 * either the LS map or the standard map and writes the one output LOW when any AND group counts as
 * high, otherwise HIGH, with a delay from Tphl or Tplh. Without power it writes "NC" to the OUT
 * pin instead. getPinType and getDiagram repeat the same selection, and setAccess must run before
 * simulate.
 */
package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

public class SN7454 implements ChipModel{
	private ChipAccess chip;

	private final String Description 	= "4-Wide And-Or-Invert Gates";
	private final String Manufacturer 	= "Texas Instruments";
	private 	 String Diagram 		= "SN7454.gif";
	private 	 String Diagram5454W	= "SN5454W.gif";
	private 	 String DiagramLS54		= "SN74LS54.gif";
	private final int NumberOfPins = 7;
	private final boolean Wide 		= false;
	private final String pintypes[] = {"IN","IN","IN","IN","IN","NC","IN","OUT","IN","IN","NC","NC","IN","IN"};
	private final String pintypes5454W[] = {"NC","NC","IN","IN","IN","IN","IN","IN","IN","NC","IN","OUT","IN","IN"};
	private final String pintypesLS54[] = {"IN","IN","IN","IN","IN","OUT","IN","NC","IN","IN","IN","IN","IN", "IN"};
	private int Derivative	= 2;
	private int PackageType = 0;
	private final String[] Derivatives 		= {"SN5454", "SN54LS54", "SN7454", "SN74LS54"};
	private final String[][] PackageTypes 	= {{"J","W"}, {"J","W"}, {"N"}, {"D","N"}};
	
	/**
	 * Derivatives 0 and 2 give 22 here and 15 in Tphl. The LS derivatives 1 and 3 give 20 for
	 * both.
	 */
	private int Tplh() 										 {return (((Derivative==0) || (Derivative==2)) ? 22 : 20);}
	private int Tphl() 										 {return (((Derivative==0) || (Derivative==2)) ? 15 : 20);}
	
	public void reset(){
	}	
	
	
	public void simulate(){
		int vccPin = 13, gndPin = 6;  // pin 3 high, pin 10 low for SN5454W
		int vccPin5454W = 3, gndPin5454W = 10;
		boolean powered = false;
		
		// Only SN5454W moves the supply pair to indices 3 and 10. The LS branch keeps its own
		// input map for every package.
		if(getChipText().equals("SN5454W")){
			vccPin	= vccPin5454W;
			gndPin	= gndPin5454W;
		}

		// Any other pair of supply readings, such as both HIGH, is treated as unpowered.
		if(chip.readTTL(vccPin).equals("HIGH") && chip.readTTL(gndPin).equals("LOW")){
			powered = true;
		}
		if(powered){
			if((Derivative==1) || (Derivative==3)){
				// pins for LS version
				int drivePin = 5;
				int Pin1a = 0;
				int Pin1b = 1;
				int Pin2a = 2;
				int Pin2b = 3;
				int Pin2c = 4;
				int Pin3a = 8;
				int Pin3b = 9;
				int Pin3c = 10;
				int Pin4a = 11;
				int Pin4b = 12;

				// output goes low when the first group is all high or any other group is all high
				if((!chip.readTTL(Pin1a).equals("LOW") && !chip.readTTL(Pin1b).equals("LOW")) ||
						(!chip.readTTL(Pin2a).equals("LOW") && !chip.readTTL(Pin2b).equals("LOW") && !chip.readTTL(Pin2c).equals("LOW")) ||
						(!chip.readTTL(Pin3a).equals("LOW") && !chip.readTTL(Pin3b).equals("LOW") && !chip.readTTL(Pin3c).equals("LOW")) ||
						(!chip.readTTL(Pin4a).equals("LOW") && !chip.readTTL(Pin4b).equals("LOW"))){
					chip.write(drivePin, "LOW", Tphl());
				}
				else { 
					chip.write(drivePin, "HIGH", Tplh());
				}
			}
			else {
				// The standard groups are 0/12, 1/2, 3/4 and 8/9, feeding index 7. SN5454W shifts
				// them to 2/4, 5/6, 7/8 and 12/13, feeding index 11.
				int drivePin = 7;
				int Pin1a = 0;
				int Pin1b = 12;
				int Pin2a = 1;
				int Pin2b = 2;
				int Pin3a = 3;
				int Pin3b = 4;
				int Pin4a = 8;
				int Pin4b = 9;

				if(getChipText().equals("SN5454W")){
					drivePin = 11;
					Pin1a = 2;
					Pin1b = 4;
					Pin2a = 5;
					Pin2b = 6;
					Pin3a = 7;
					Pin3b = 8;
					Pin4a = 12;
					Pin4b = 13;
				}

				// output goes low when the first group is all high or any other group is all high
				if((!chip.readTTL(Pin1a).equals("LOW") && !chip.readTTL(Pin1b).equals("LOW")) ||
						(!chip.readTTL(Pin2a).equals("LOW") && !chip.readTTL(Pin2b).equals("LOW")) ||
						(!chip.readTTL(Pin3a).equals("LOW") && !chip.readTTL(Pin3b).equals("LOW")) ||
						(!chip.readTTL(Pin4a).equals("LOW") && !chip.readTTL(Pin4b).equals("LOW"))){
					chip.write(drivePin, "LOW", Tphl());
				}
				else { 
					chip.write(drivePin, "HIGH", Tplh());
				}
			}
		} else {
			// Force known state
			for(int i=0; i<(getNumberOfPins()*2); i++){
				String ptype = getPinType(i);
				// This writes only OUT entries: index 7, or 11 for SN5454W, or 5 with the LS
				// table.
				if(!ptype.equals("IN") && !ptype.equals("NC")){
					chip.write(i, "NC", 0);
				}
			}
		}
	}
	
	
	public void setAccess(ChipAccess chip){
		this.chip = chip;
	}
	
	
	/**
	 * Derivative 3 with PackageType 0 gives "SN74LS54D". PackageType must be valid for the current
	 * derivative; derivative 2 lists only "N".
	 */
	public String getChipText(){
		return (Derivatives[Derivative] + PackageTypes[Derivative][PackageType]);
	}
	
	
	public String getDescription(){
		return Description;
	}
	
	public String getManufacturer(){
		return Manufacturer;
	}
	
	public String getDiagram(){
		if(getChipText().equals("SN5454W")) return Diagram5454W;
		return (((Derivative==1) || (Derivative==3)) ? DiagramLS54  : Diagram);
	}
		
	public int getNumberOfPins(){
		return NumberOfPins;
	}
		
	public boolean isWide(){
		return Wide;
	}
	/**
	 * "SN54LS54W" does not match the W check, so it falls through to the LS table.
	 */
	public String getPinType(int pinNum){
		if(getChipText().equals("SN5454W")) return pintypes5454W[pinNum];
		return ((Derivative==1) || (Derivative==3)) ? pintypesLS54[pinNum] : pintypes[pinNum];
	}
	
	public int getDerivative(){
		return Derivative;
	}

	public int getPackage(){
		return PackageType;
	}

	public String[] getDerivatives(){
		return Derivatives;
	}

	public String[] getPackages(){
		return PackageTypes[Derivative];
	}

	public void setDerivative(int derivative){
		Derivative = derivative;
	}

	public void setPackage(int packageType){
		PackageType = packageType;
	}
	
}
