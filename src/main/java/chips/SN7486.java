/*
 * Models four independent two-input exclusive-OR gates on a 14-pin package. simulate checks the
 * power pins. Unpowered, it floats every output; otherwise it compares each gate's two input
 * readings and drives that gate's output with a delay picked by the chosen derivative. reset is
 * empty because nothing is remembered between calls, and the getters expose the name, the pinout
 * and the options.
 */
package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

public class SN7486 implements ChipModel{
	private ChipAccess chip;

	private final String Description = "Quadruple 2-Input Exclusive-Or Gates";
	private final String Manufacturer = "Texas Instruments";
	private String Diagram = "SN7486.gif";
	private final int NumberOfPins = 7;
	private final boolean Wide = false;
	private final String pintypes[] = {"IN","IN","OUT","IN","IN","OUT","IN","OUT","IN","IN","OUT","IN","IN","IN",};
	private int Derivative = 3;
	private int PackageType = 0;
	private final String Derivatives[] = {"SN5486","SN54LS86","SN54S86","SN7486","SN74LS86","SN74S86"};
	private final String PackageTypes[][] = {{"J","W"},{"J","W"},{"J","W"},{"N"},{"D","N"},{"D","N"}};
	
	/**
	 * Derivatives 0 to 5 pair up as the standard, LS and S versions of the 54 and 74 series; for
	 * example, Derivative 5 yields 11 and the others yield 30.
	 */
	private int Tplh(){
		if(Derivative == 0 || Derivative == 3){ //SN 54,74
			return 30; // ns delta
		}else if (Derivative == 1 || Derivative == 4){ //SN 54LS,74LS
			return 30;
		}else{ // SN 54S,74S
			return 11;
		}
	}	
	private int Tphl(){
		if(Derivative == 0 || Derivative == 3){ //SN 54,74
			return 22;
		}else if (Derivative == 1 || Derivative == 4){ //SN 54LS,74LS
			return 22;
		}else{ // SN 54S,74S
			return 10;
		}
	}

	
	public void reset(){}
	public void simulate(){
		boolean powered = false;
		int vccPin = 13;
		int gndPin = 6;
		// Gate i reads Apin[i] and Bpin[i] and drives Ypin[i], so gate 2 uses indices 8 and 9 and
		// drives 7.
		int Apin[] = {0,3,8,11};
		int Bpin[] = {1,4,9,12};
		int Ypin[] = {2,5,7,10};
		
		if(chip.readTTL(vccPin).equals("HIGH") && chip.readTTL(gndPin).equals("LOW")){
			powered = true;
		}
		
		if(!powered){
			// disconnect
			for(int i=0;i<getNumberOfPins()*2;i++){
				String s = getPinType(i);
				if(! (s.equals("IN") || s.equals("NC"))) chip.write(i,"NC",0);
			}
		}else{
			for(int i=0;i<4;i++){
				// xor Y = /AB + A/B
				if(chip.readTTL(Apin[i]).equals(chip.readTTL(Bpin[i]))){
					chip.write(Ypin[i],"LOW",Tphl());
				}else{
					chip.write(Ypin[i],"HIGH",Tplh());
				}
			}
		}
	}
	
	public void setAccess(ChipAccess c){chip = c;}
// descriptions
				public String getChipText(){return Derivatives[Derivative] + PackageTypes[Derivative][PackageType];}
				public String getDescription(){return Description;}
				public String getManufacturer(){return Manufacturer;}
				
// Phisical characteristics
				public String getDiagram(){return Diagram;}
				public int getNumberOfPins(){return NumberOfPins;}
				public boolean isWide(){return Wide;}
				public String getPinType(int i){return pintypes[i];}
			
// Options
				public int getDerivative(){return Derivative;}
				public int getPackage(){return PackageType;}
				public String[] getDerivatives(){return Derivatives;}
				public String[] getPackages(){return PackageTypes[Derivative];}
				public void setDerivative(int d){Derivative = d;}
				public void setPackage(int p){PackageType = p;}			
};
