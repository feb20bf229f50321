package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

/**
 * Models four bistables. Each array in simulate maps a bistable or role to the pin index that is
 * passed to chip.
 */
public class SN7475 implements ChipModel{
	private ChipAccess chip;

	private final String Description = "4-Bit Bistable Latch";
	private final String Manufacturer = "Texas Instruments";
	private String Diagram = "SN7475.gif";
	private final int NumberOfPins = 8;
	private final boolean Wide = false;
	/**
	 * Indexed by pin number. It must hold NumberOfPins*2 entries, because the disconnect loop in
	 * simulate walks that many pins.
	 */
	private final String pintypes[] = {"OUT",
						"IN","IN","IN","IN","IN","IN",
						"OUT","OUT","OUT","OUT",
						"IN","IN",
						"OUT","OUT","OUT"};
	private int Derivative = 2;
	private int PackageType = 0;
	private final String Derivatives[] = {"SN5475","SN54LS75","SN7475","SN74LS75"};
	private final String PackageTypes[][] = {{"J","W"},{"J","W"},{"N"},{"D","N"}};
	
	/**
	 * Delays are in ns. Derivative 0 and 2 are the SN5475 and SN7475 entries; every other index
	 * takes the LS figures.
	 */
	private int D2Qlh(){
		if(Derivative == 0 || Derivative == 2){ //SN 54,74
			return 30; // ns delta
		}else{
			return 27;
		}
	}
	private int D2Qhl(){
		if(Derivative == 0 || Derivative == 2){ //SN 54,74
			return 25; // ns delta
		}else{
			return 17;
		}
	}
	private int D2NQlh(){
		if(Derivative == 0 || Derivative == 2){ //SN 54,74
			return 40; // ns delta
		}else{
			return 20;
		}
	}
	private int D2NQhl(){
		if(Derivative == 0 || Derivative == 2){ //SN 54,74
			return 15; // ns delta
		}else{
			return 15;
		}
	}
	
	boolean[] state = {true, true, true, true}; // latched value of each bistable
	public void reset(){
		for(int i=0;i<4;i++){ state[i] = true;}
	}
		
	public void simulate(){
		boolean powered = false;
		int vccPin = 4;
		int gndPin = 11;
		int dataPin[] = {1,2,5,6};
		int Qpin[] = {15,14,9,8};
		int notQpin[] = {0,13,10,7};
		int clkPin[] = {12,3};
		
		// Outputs are driven only while pin 4 reads HIGH and pin 11 reads LOW. Otherwise every pin
		// not typed IN or NC is set to NC with zero delay.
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
			// Each pass latches when its clock allows. Then, even with the clock LOW, it redraws
			// any Q/not-Q pair whose readings are equal from state[i], whatever the shared reading
			// is.
			for(int i=0;i<4;i++){
				int ii = 0;
				// Bistables 0 and 1 follow clock index 12, and 2 and 3 follow index 3. Any clock
				// reading other than LOW latches, and any data reading other than LOW stores true.
				if(i>1) ii = 1;
				if(!chip.readTTL(clkPin[ii]).equals("LOW")){
					// if data is low, set bistable false
					if(chip.readTTL(dataPin[i]).equals("LOW")){
						state[i] = false;
						chip.write(Qpin[i],"LOW",D2Qhl());
						chip.write(notQpin[i],"HIGH",D2NQlh());
					}
					// or data is high, set bistable true
					else{
						state[i] = true;
						chip.write(Qpin[i],"HIGH",D2Qlh());
						chip.write(notQpin[i],"LOW",D2NQhl());
					}
				}
				// enforce bistable states
				// if both Q and NotQ equal low or high
				if(chip.readTTL(Qpin[i]).equals(chip.readTTL(notQpin[i]))){ 
					// it should equal the bistable state
					// if bistable state is high
					if(state[i]){ 
						chip.write(Qpin[i],"HIGH",D2Qlh());
						chip.write(notQpin[i],"LOW",D2NQhl());
					}
					// if bistable state is low
					else { 
						chip.write(Qpin[i],"LOW",D2Qhl());
						chip.write(notQpin[i],"HIGH",D2NQlh());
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
				/**
				 * PackageType is not changed here, yet getChipText needs it to index
				 * PackageTypes[Derivative]. Derivative 3 with package 1 gives "SN74LS75N", but
				 * derivative 2 has only index 0.
				 */
				public void setDerivative(int d){Derivative = d;}
				public void setPackage(int p){PackageType = p;}			
};
