/*
 * Models a 4-bit magnitude comparator on a 16-pin package, driven through the ChipAccess given to
 * setAccess, which must be set before simulate runs. Each simulate call first checks power.
 * Unpowered, it floats every output; otherwise it rebuilds A and B from the input pins and drives
 * the three result outputs with fixed delays. Nothing is kept between calls, so reset has nothing
 * to clear. The getters and setters expose the name, the pinout, and the derivative and package
 * chosen from parallel arrays.
 */
package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

public class SN7485 implements ChipModel{
	private ChipAccess chip;

	private final String Description = "4-Bit Magnitude Comparators. TIMING NOT ACCURATE";
	private final String Manufacturer = "Texas Instruments";
	private String Diagram = "SN7485.gif";
	private final int NumberOfPins = 8;
	private final boolean Wide = false;
	private final String pintypes[] = {"IN","IN","IN","IN","OUT","OUT","OUT","IN",
						"IN","IN","IN","IN","IN","IN","IN","IN"};
	private int Derivative = 3;
	private int PackageType = 0;
	private final String Derivatives[] = {"SN5485","SN54LS85","SN54S85","SN7485","SN74LS85","SN74S85"};
	private final String PackageTypes[][] = {{"J","W"},{"J","W"},{"J","W"},{"N"},{"D","N"},{"D","N"}};

	/**
	 * Both delays apply to every output write whatever the derivative, so changing Derivative
	 * alters only the chip text.
	 */
	private int Tplh = 50, Tphl = 50;
		
	public void reset(){}
	public void simulate(){
		boolean powered = false;
		int vccPin = 15;
		int gndPin = 7;
		int Apin[] = {9,11,12,14};  //binary inputA - right to left
		int Bpin[] = {8,10,13,0};   //binary inputB - right to left
		int sInLess = 1;    //state in A<B high pin
		int sInEq = 2;      //state in A=B high pin
		int sInGreat = 3;   //state in A>B high pin
		int sOutGreat = 4;  //state out A>B high pin
		int sOutEq = 5;     //state out A=B high pin
		int sOutLess = 6;   //state out A<B high pin
		int A=0,B=0;        //inputs
		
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
			// read binary values
			if(!chip.readTTL(Apin[0]).equals("LOW")) A = A | 1;
			if(!chip.readTTL(Apin[1]).equals("LOW")) A = A | 2;
			if(!chip.readTTL(Apin[2]).equals("LOW")) A = A | 4;
			if(!chip.readTTL(Apin[3]).equals("LOW")) A = A | 8;
			
			if(!chip.readTTL(Bpin[0]).equals("LOW")) B = B | 1;
			if(!chip.readTTL(Bpin[1]).equals("LOW")) B = B | 2;
			if(!chip.readTTL(Bpin[2]).equals("LOW")) B = B | 4;
			if(!chip.readTTL(Bpin[3]).equals("LOW")) B = B | 8;
	
			// Unequal words decide alone and the cascade inputs are ignored; with A = 3 and B = 8,
			// only index 6 goes HIGH.
			if(A > B){
				chip.write(sOutGreat,"HIGH",Tplh);
				chip.write(sOutEq,"LOW",Tphl);
				chip.write(sOutLess,"LOW",Tphl);
			}else if(A < B){
				chip.write(sOutLess,"HIGH",Tplh);
				chip.write(sOutEq,"LOW",Tphl);
				chip.write(sOutGreat,"LOW",Tphl);
			}else if(!chip.readTTL(sInEq).equals("LOW")){
				chip.write(sOutEq,"HIGH",Tplh);
				chip.write(sOutLess,"LOW",Tphl);
				chip.write(sOutGreat,"LOW",Tphl);
			}else if(!chip.readTTL(sInGreat).equals("LOW") && chip.readTTL(sInLess).equals("LOW") && chip.readTTL(sInEq).equals("LOW")){
				chip.write(sOutGreat,"HIGH",Tplh);
				chip.write(sOutLess,"LOW",Tphl);
				chip.write(sOutEq,"LOW",Tphl);
			}else if(chip.readTTL(sInGreat).equals("LOW") && !chip.readTTL(sInLess).equals("LOW") && chip.readTTL(sInEq).equals("LOW")){
				chip.write(sOutGreat,"LOW",Tphl);
				chip.write(sOutLess,"HIGH",Tplh);
				chip.write(sOutEq,"LOW",Tphl);
			}else if(!chip.readTTL(sInGreat).equals("LOW") && !chip.readTTL(sInLess).equals("LOW") && chip.readTTL(sInEq).equals("LOW")){
				chip.write(sOutGreat,"LOW",Tphl);
				chip.write(sOutLess,"LOW",Tphl);
				chip.write(sOutEq,"LOW",Tphl);
			}else if( chip.readTTL(sInGreat).equals("LOW") && chip.readTTL(sInLess).equals("LOW") && chip.readTTL(sInEq).equals("LOW")){
				chip.write(sOutGreat,"HIGH",Tplh);
				chip.write(sOutLess,"HIGH",Tplh);
				chip.write(sOutEq,"LOW",Tphl);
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
