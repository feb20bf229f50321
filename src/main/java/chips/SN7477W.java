package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

public class SN7477W implements ChipModel{
	private ChipAccess chip;

	private final String Description = "4-Bit Bistable Latch";
	private final String Manufacturer = "Texas Instruments";
	private String Diagram = "SN7477W.gif";
	private final int NumberOfPins = 7;
	private final boolean Wide = false;
	/**
	 * Indexed by pin number, with 14 entries for NumberOfPins*2. The disconnect loop skips NC pins
	 * just like inputs.
	 */
	private final String pintypes[] = {"IN","IN","IN","IN","IN","IN","NC",
					"OUT","OUT","NC",
					"IN","IN",
					"OUT","OUT"};
	private int Derivative = 0;
	private int PackageType = 0;
	private final String Derivatives[] = {"SN5477","SN54LS77"};
	private final String PackageTypes[][] = {{"W"},{"W"}};
	
	/**
	 * One pair of delays in ns serves both derivatives, so setDerivative has no effect on timing.
	 */
	private int Tplh = 19, Tphl = 17;
	
	boolean[] state = {true, true, true, true}; // latched value of each bistable
	public void reset(){
		for(int i=0;i<4;i++){ state[i] = true;}
	}
		
	public void simulate(){
		boolean powered = false;
		int vccPin = 3;
		int gndPin = 10;
		int dataPin[] = {0,1,4,5};
		int Qpin[] = {13,12,8,7};
		int clkPin[] = {11,2};
		
		// Outputs are driven only while index 3 reads HIGH and index 10 reads LOW. Otherwise each OUT
		// pin is set to NC with zero delay.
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
			// After latching, Q is rewritten only when it reads the level opposite to state[i]. A
			// reading that is neither LOW nor HIGH is left alone.
			for(int i=0;i<4;i++){
				int ii = 0;
				// Bistables 0 and 1 use the first clock entry, and 2 and 3 the second. Any clock
				// reading other than LOW latches, and any data reading other than LOW stores true.
				if(i>1) ii = 1;
				if(!chip.readTTL(clkPin[ii]).equals("LOW")){
					// if data is low, set bistable false
					if(chip.readTTL(dataPin[i]).equals("LOW")){
						state[i] = false;
						chip.write(Qpin[i],"LOW",Tphl);
					}
					// or data is high, set bistable true
					else{
						state[i] = true;
						chip.write(Qpin[i],"HIGH",Tplh);
					}
				}
				// enforce bistable states
				// if q disagrees with the bistable state
				if((chip.readTTL(Qpin[i]).equals("LOW") && state[i]) || (chip.readTTL(Qpin[i]).equals("HIGH") && !state[i])){ 
					// if bistable state is high, q should be high
					if(state[i]){ 
						chip.write(Qpin[i],"HIGH",Tplh);
					}
					// if bistable state is low, q should be low
					else { 
						chip.write(Qpin[i],"LOW",Tphl);
					}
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
