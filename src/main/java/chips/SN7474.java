/*
 * Models two D flip-flops with active-LOW preset and clear that latch the data pin when the clock
 * rises. simulate checks the supply pins and picks the pin map from getChipText. For each
 * flip-flop it applies preset and clear first, then either holds or latches D, writing Q and its
 * complement with Tplh or Tphl delays. The state and previousclk arrays carry each stored bit and
 * last clock level between calls, so an edge appears only across two successive simulate calls.
 * reset sets both arrays back to true, and setAccess must run before simulate.
 */
package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

public class SN7474 implements ChipModel{
	private ChipAccess chip;

	private final String Description 	= "Dual D-Type Positive-Edge Triggered Flip-Flops With Preset and Clear";
	private final String Manufacturer 	= "Texas Instruments";
	private 	 String Diagram 		= "SN7474.gif";
	private 	 String Diagram5474W	= "SN5474W.gif";
	private final int NumberOfPins = 7;
	private final boolean Wide 		= false;
	private final String pintypes[] = {"IN","IN","IN","IN","OUT","OUT","IN","OUT","OUT","IN","IN","IN","IN", "IN"};
	private final String pintypes5474W[] = {"IN","IN","IN","IN","IN","IN","IN","IN","OUT","OUT","IN","OUT","OUT", "IN"};
	private int Derivative	= 3;
	private int PackageType = 0;
	private final String[] Derivatives 		= {"SN5474", "SN54LS74A", "SN54S74", "SN7474", "SN74LS74A", "SN74S74"};
	private final String[][] PackageTypes 	= {{"J","W"}, {"J","W"}, {"J","W"}, {"N"}, {"D","N"}, {"D","N"}};
	
	/**
	 * Derivatives 0, 1, 3 and 4 give 25 here and 40 in Tphl. Derivatives 2 and 5 give 9 for both.
	 */
	private int Tplh() 										 {return (((Derivative==0) || (Derivative==3)) ? 25 : (((Derivative==1) || (Derivative==4)) ? 25 : 9));}
	private int Tphl() 										 {return (((Derivative==0) || (Derivative==3)) ? 40 : (((Derivative==1) || (Derivative==4)) ? 40 : 9));}
	
	/**
	 * Stored bit for each flip-flop, where true means Q is HIGH. It persists across calls and is
	 * left unchanged while unpowered.
	 */
	boolean state[]={true, true};
	/**
	 * Records whether each clock read other than LOW on the last powered pass. Starting at true
	 * means a clock already HIGH on the first pass is not taken as an edge.
	 */
	boolean previousclk[]={true, true};
	
	public void reset(){
		for(int i=0; i<2; i++){
			state[i]=true;
			previousclk[i]=true;
		}
	}
	
	
	public void simulate(){
		boolean powered = false;
		int vccPin = 13, gndPin = 6;  // pin 3 high, pin 10 low for SN5474W Wide
		int dPin[]      = {1, 11};
		int q[]			= {4, 8};
		int qBar[]		= {5, 7};
		int clockPin[]	= {2, 10};
		int presetPin[]	= {3, 9};
		int clearPin[]	= {0, 12};

		int vccPin5474W = 3, gndPin5474W = 10;
		
		// SN5474W moves every pin, including the supply pair to indices 3 and 10.
		if(getChipText().equals("SN5474W")){
			vccPin	= vccPin5474W;
			gndPin	= gndPin5474W;
			dPin[0] = 1;
			dPin[1] = 5;
			q[0] = 12;  	// out pin
			q[1] = 8;  	// out pin
			qBar[0] = 11;  	// out pin
			qBar[1] = 9;  	// out pin
			clockPin[0] = 0;
			clockPin[1] = 6;
			presetPin[0] = 13;
			presetPin[1] = 7;
			clearPin[0] = 2;
			clearPin[1] = 4;

		}
		
		// if vcc is H and gnd L
		if(chip.readTTL(vccPin).equals("HIGH") && chip.readTTL(gndPin).equals("LOW")){
			powered = true;
		}
		if(powered){
			for(int n=0; n<2; n++){
				// When both are LOW, both outputs go HIGH and state is left untouched, so the
				// stored bit can be restored once both are released.
				if(chip.readTTL(presetPin[n]).equals("LOW") && chip.readTTL(clearPin[n]).equals("LOW")){
					chip.write(q[n], "HIGH", Tplh());
					chip.write(qBar[n], "HIGH", Tplh());
				}
				else {
					if(chip.readTTL(presetPin[n]).equals("LOW")){
						state[n]=true;
						chip.write(q[n], "HIGH", Tplh());
						chip.write(qBar[n], "LOW", Tphl());
					} 
					else if(chip.readTTL(clearPin[n]).equals("LOW")){
						state[n]=false;
						chip.write(q[n], "LOW", Tphl());
						chip.write(qBar[n], "HIGH", Tplh());
					}						
					else if(chip.readTTL(clockPin[n]).equals("LOW") || previousclk[n]){
						if(chip.readTTL(q[n]).equals(chip.readTTL(qBar[n]))){
							if(state[n]){
								chip.write(q[n], "HIGH", Tplh());
								chip.write(qBar[n], "LOW", Tphl());
							} 
							else{
								chip.write(q[n], "LOW", Tphl());
								chip.write(qBar[n], "HIGH", Tplh());
							}
						}
					}							
					else {
						if(chip.readTTL(dPin[n]).equals("LOW")){
							state[n]=false;
							chip.write(q[n], "LOW", Tphl());
							chip.write(qBar[n], "HIGH", Tplh());
						} 							
						else{
							state[n]=true;
							chip.write(q[n], "HIGH", Tplh());
							chip.write(qBar[n], "LOW", Tphl());
						}
					}
				}
				// This is updated on every powered pass, even under preset or clear, so an edge
				// that happens while either is held LOW is never latched afterwards.
				previousclk[n]=!chip.readTTL(clockPin[n]).equals("LOW");
			}
		} else {
			// Force known state
			for(int i=0; i<(getNumberOfPins()*2); i++){
				String ptype = getPinType(i);
				// Only OUT entries get "NC": 4, 5, 7 and 8, or 8, 9, 11 and 12 for SN5474W.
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
	 * Derivative 4 with PackageType 0 gives "SN74LS74AD". PackageType must be valid for the
	 * current derivative.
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
		if(getChipText().equals("SN5474W")) return Diagram5474W;
		return Diagram;
	}
		
	public int getNumberOfPins(){
		return NumberOfPins;
	}
		
	public boolean isWide(){
		return Wide;
	}
	public String getPinType(int pinNum){
		if(getChipText().equals("SN5474W")) return pintypes5474W[pinNum];
		return pintypes[pinNum];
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
