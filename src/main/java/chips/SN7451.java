/*
 * Models a two-gate and-or-invert package whose wiring depends on the selected derivative and
 * package. simulate reads the supply pins through the ChipAccess given to setAccess, so setAccess
 * must run first. It then picks a pin map from getChipText and writes each output LOW when either
 * of its AND groups counts as high, otherwise HIGH, with a delay from Tphl or Tplh. Without power
 * it writes "NC" to the OUT pins instead. getPinType and getDiagram repeat the same derivative and
 * package checks, so the pin types and the diagram match the map that simulate uses.
 */
package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

public class SN7451 implements ChipModel{
	private ChipAccess chip;

	private final String Description 	= "And-Or-Invert Gates";
	private final String Manufacturer 	= "Texas Instruments";
	private 	 String Diagram 		= "SN7451.gif";
	private 	 String Diagram5451W	= "SN5451W.gif";
	private 	 String DiagramLS51		= "SN74LS51.gif";
	private final int NumberOfPins = 7;
	private final boolean Wide 		= false;
	/**
	 * Indexed from zero with 14 entries, which is why the unpowered loops run to
	 * getNumberOfPins()*2.
	 */
	private final String pintypes[] = {"IN","IN","IN","IN","IN","OUT","IN","OUT","IN","IN","NC","NC","IN","IN"};
	private final String pintypes5451W[] = {"NC","NC","IN","IN","IN","IN","IN","IN","IN","OUT","IN","OUT","IN","IN"};
	private final String pintypesLS51[] = {"IN","IN","IN","IN","IN","OUT","IN","OUT","IN","IN","IN","IN","IN", "IN"};
	private int Derivative	= 3;
	private int PackageType = 0;
	private final String[] Derivatives 		= {"SN5451", "SN54LS51", "SN54S51", "SN7451", "SN74LS51", "SN74S51"};
	private final String[][] PackageTypes 	= {{"J","W"}, {"J","W"}, {"J","W"}, {"N"}, {"D","N"}, {"D","N"}};
	
	/**
	 * Used for HIGH writes: derivatives 0 and 3 give 22, 1 and 4 give 20, and 2 and 5 give 6. Tphl
	 * supplies the matching value for LOW writes.
	 */
	private int Tplh() 										 {return (((Derivative==0) || (Derivative==3)) ? 22 : (((Derivative==1) || (Derivative==4)) ? 20 : 6));}
	private int Tphl() 										 {return (((Derivative==0) || (Derivative==3)) ? 15 : (((Derivative==1) || (Derivative==4)) ? 20 : 6));}
	
	public void reset(){
	}
	
	
	public void simulate(){
		// The LS map gives output 7 two three-input groups, 0/11/12 and 8/9/10, and gives output 5
		// two two-input groups. In this branch an input counts only when it reads exactly "HIGH".
		if((Derivative==1) || (Derivative==4)){
			// and-or-invert gates for LS techology
			int aPin1, aPin2, aPin3, aPin4, aPin5, aPin6, bPin1, bPin2, bPin3, bPin4, vccPin, gndPin;
			int aOut, bOut;
			// compute next state
			vccPin = 13; gndPin = 6;
			aPin1 = 0;      
			aPin2 = 11;
			aPin3 = 12;
			aPin4 = 8;
			aPin5 = 9;
			aPin6 = 10;
			bPin1 = 1;     
			bPin2 = 2;      
			bPin3 = 3;     
			bPin4 = 4;
			aOut = 7;
			bOut = 5;
			if(chip.readTTL(vccPin).equals("HIGH") && chip.readTTL(gndPin).equals("LOW")){
				// output goes low when the first group is all high or the second group is all high
				if(((chip.readTTL(aPin1).equals("HIGH")) && (chip.readTTL(aPin2).equals("HIGH")) && (chip.readTTL(aPin3).equals("HIGH"))) ||
						(chip.readTTL(aPin4).equals("HIGH") && chip.readTTL(aPin5).equals("HIGH") && chip.readTTL(aPin6).equals("HIGH"))){
					chip.write(aOut, "LOW", Tphl());
				}
				else chip.write(aOut, "HIGH", Tplh());
				if(((chip.readTTL(bPin1).equals("HIGH")) && (chip.readTTL(bPin2).equals("HIGH"))) ||
						(chip.readTTL(bPin3).equals("HIGH") && chip.readTTL(bPin4).equals("HIGH"))){
					chip.write(bOut, "LOW", Tphl());
				}
				else chip.write(bOut, "HIGH", Tplh());
			} 
			else {
				// Output all NC
				for(int i=0; i<(getNumberOfPins()*2); i++){
					String ptype = getPinType(i);
					// Only OUT entries are written, here indices 5 and 7, with zero delay.
					if(!ptype.equals("IN") && !ptype.equals("NC")){
						chip.write(i, "NC", 0);
					}
				}
			}

		}
		else {
			// Gate i ANDs Pin1[i] with Pin2[i] and Pin3[i] with Pin4[i], and drives drivePin[i].
			// For example, gate 0 reads 0 and 12, or 8 and 9, and drives 7.
			int drivePin[]	 = {7,5};
			int drivePin5451W[]	 = {11,9};
			int Pin1[]		 = {0,1};
			int Pin1_5451W[]  = {2,5};
			int Pin2[]		 = {12,2};
			int Pin2_5451W[]  = {4,6};
			int Pin3[]		 = {8,3};
			int Pin3_5451W[]  = {12,7};
			int Pin4[]		 = {9,4};
			int Pin4_5451W[]  = {13,8};
			int vccPin = 13, gndPin = 6;  // pin 3 high, pin 10 low for SN5451W
			int vccPin5451W = 3, gndPin5451W = 10;
			boolean powered = false;
			
			// Only SN5451W moves to the flat-pack map, e.g. gate 0 drives index 11 instead of 7
			// and the supply pair becomes 3 and 10.
			if(getChipText().equals("SN5451W")){
				vccPin	= vccPin5451W;
				gndPin	= gndPin5451W;
				Pin1[0]		= Pin1_5451W[0];
				Pin1[1]		= Pin1_5451W[1];
				Pin2[0]		= Pin2_5451W[0];
				Pin2[1]		= Pin2_5451W[1];
				Pin3[0]		= Pin3_5451W[0];
				Pin3[1]		= Pin3_5451W[1];
				Pin4[0]		= Pin4_5451W[0];
				Pin4[1]		= Pin4_5451W[1];
				drivePin	= drivePin5451W;
			}

			if(chip.readTTL(vccPin).equals("HIGH") && chip.readTTL(gndPin).equals("LOW")){
				powered = true;
			}
			if(powered){
				for(int i=0; i<2; i++){
					// Unlike the LS branch, any reading other than "LOW" counts as high here.
					if((!chip.readTTL(Pin1[i]).equals("LOW") && !chip.readTTL(Pin2[i]).equals("LOW")) || (!chip.readTTL(Pin3[i]).equals("LOW") && !chip.readTTL(Pin4[i]).equals("LOW"))){
						chip.write(drivePin[i], "LOW", Tphl());
					}
					else {
						chip.write(drivePin[i], "HIGH", Tplh());
					}
				}	
			} else {
				// Force known state
				for(int i=0; i<(getNumberOfPins()*2); i++){
					String ptype = getPinType(i);
					if(!ptype.equals("IN") && !ptype.equals("NC")){
						chip.write(i, "NC", 0);
					}
				}
			}
		}
	}
	
	
	public void setAccess(ChipAccess chip){
		this.chip = chip;
	}
	
	
	/**
	 * Derivative 0 with PackageType 1 gives "SN5451W". PackageType must be valid for the current
	 * derivative: derivative 3 lists only "N", so PackageType 1 there indexes past the end.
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
		if(getChipText().equals("SN5451W")) return Diagram5451W;
		return (((Derivative==1) || (Derivative==4)) ? DiagramLS51  : Diagram);
	}
		
	public int getNumberOfPins(){
		return NumberOfPins;
	}
		
	public boolean isWide(){
		return Wide;
	}
	/**
	 * pinNum must be below 14. "SN54LS51W" does not match the W check, so it uses the LS table.
	 */
	public String getPinType(int pinNum){
		if(getChipText().equals("SN5451W")) return pintypes5451W[pinNum];
		return ((Derivative==1) || (Derivative==4)) ? pintypesLS51[pinNum] : pintypes[pinNum];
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

	/**
	 * Neither setter checks its range or adjusts the other value, so callers must keep the two
	 * consistent before getChipText runs.
	 */
	public void setDerivative(int derivative){
		Derivative = derivative;
	}

	public void setPackage(int packageType){
		PackageType = packageType;
	}
	
}
