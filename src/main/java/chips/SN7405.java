package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

/* SN7405 Hex Inverters With Open Collector Outputs 

   Like any of the Simulator classes, this relies on
   having the ChipAccess object so that it can read and 
   write pins.  It also needs to be able to tell you about
   itself, hence Description, Manufacturer, Diagram, NumberOfPins,
   Wide, Pintypes and ChipText. 
   
   Finally, for flexibility, it needs to identify members of a
   chip family.  Hence Derivative and Package.
*/
public class SN7405 implements ChipModel {

	private ChipAccess chip;

	private final String Description="Hex Inverters With Open Collector Outputs";
	private final String Manufacturer="Texas Instruments";
	private String Diagram="SN7405.gif";
	private String Diagram5405W="SN5405W.gif";
	private final int NumberOfPins=7;
	private final boolean Wide=false;
	/**
	 * Zero-based pin index, with 14 entries for 7 pins per side. "OCO" pins are neither "IN" nor
	 * "NC", so they are floated when unpowered.
	 */
	private final String[] pintypes={"IN","OCO","IN","OCO","IN","OCO","IN","OCO","IN","OCO","IN","OCO","IN","IN"};
	private final String[] pintypes5405W={"IN","OCO","IN","IN","IN","OCO","IN","OCO","IN","OCO","IN","OCO","IN","OCO"};

	private int Derivative=3;
	private int PackageType=0;
	/**
	 * The index is the Derivative value. Timing treats 0 and 3 as standard, 1 and 4 as LS, and all
	 * others as S. PackageTypes rows share the same index.
	 */
	private final String[] Derivatives={"SN5405","SN54LS05","SN54S05","SN7405","SN74LS05","SN74S05"};
	private final String[][] PackageTypes= { { "J","W"},{ "J","W"},{ "J","W"},{ "N"},{ "D","N"},{ "D","N"} };

	// only model simple timing
	private int Tplh(){
		// Used for outputs going HIGH; Tphl is used for outputs going LOW.
		if ((Derivative==0) || (Derivative==3)) return(55);
		if ((Derivative==1) || (Derivative==4)) return(32);
		return(8);
	}

	private int Tphl(){
		if ((Derivative==0) || (Derivative==3)) return(15);
		if ((Derivative==1) || (Derivative==4)) return(28);
		return(7);
	}

	public void reset(){
		// nothing to reset
	}

	/**
	 * Each in[k] drives out[k]. Any reading other than "LOW" counts as high and drives the output
	 * LOW.
	 */
	public void simulate(){
		int i,powered=0;
		int vcc=13,gnd=6;
		int[] in={0,2,4,8,10,12};
		int[] out={1,3,5,7,9,11};
		// Exact chip-text match. Derivative 0 with PackageType 1 gives "SN5405W", whose pinout
		// moves supply to pins 3 and 10 and pairs pin 0 with pin 13.
		if(getChipText().equals("SN5405W")){
			vcc=3;
			gnd=10;
			in=new int[]{0,2,4,6,8,12};
			out=new int[]{13,1,5,7,9,11};
		}
		// I probably shouldn't bother doing the vcc, gnd stuff
		if (chip.readTTL(vcc).equals("HIGH") && chip.readTTL(gnd).equals("LOW")) powered=1;

		// Unpowered: float every output pin
		if (powered==0) {
			for(i=0;i<NumberOfPins*2;i++){
				String pintype=getPinType(i);
				if (!(pintype.equals("IN") || pintype.equals("NC"))){
					// Delay 0 so outputs float immediately.
					chip.write(i,"NC",0);
				}
			}
			// Skips the gate logic so no levels are driven while unpowered.
			return;
		}
		//first input
		if (chip.readTTL(in[0]).equals("LOW")) chip.write(out[0],"HIGH",Tplh());
		else chip.write(out[0],"LOW",Tphl());
		// second input
		if (chip.readTTL(in[1]).equals("LOW")) chip.write(out[1],"HIGH",Tplh());
		else chip.write(out[1],"LOW",Tphl());
		// third input
		if (chip.readTTL(in[2]).equals("LOW")) chip.write(out[2],"HIGH",Tplh());
		else chip.write(out[2],"LOW",Tphl());
		// fourth input
		if (chip.readTTL(in[3]).equals("LOW")) chip.write(out[3],"HIGH",Tplh());
		else chip.write(out[3],"LOW",Tphl());
		// fifth input
		if (chip.readTTL(in[4]).equals("LOW")) chip.write(out[4],"HIGH",Tplh());
		else chip.write(out[4],"LOW",Tphl());
		// sixth input
		if (chip.readTTL(in[5]).equals("LOW")) chip.write(out[5],"HIGH",Tplh());
		else chip.write(out[5],"LOW",Tphl());

	}

	// Constructor
	public SN7405(){
	}

	// ChipAccess is needed to read/write pins
	public void setAccess(ChipAccess chip){
		this.chip=chip;
	}

	// This returns the chiptext you would find on a chip.
	public String getChipText(){
		// Default Derivative 3 and PackageType 0 give "SN7405N". PackageType must stay below
		// PackageTypes[Derivative].length, and setDerivative leaves it unchanged. Package 1
		// followed by setDerivative(3) throws here.
		return (Derivatives[Derivative]+PackageTypes[Derivative][PackageType]);
	}

	// This is a short description of the chip function
	public String getDescription(){
		return(Description);
	}

	// This describes the manufacturer of the chip
	public String getManufacturer(){
		return(Manufacturer);
	}

	// This returns a diagram of the chip
	public String getDiagram(){
		if(getChipText().equals("SN5405W"))
			return(Diagram5405W);
		return(Diagram);
	}

	// The number of pins on a side
	public int getNumberOfPins(){
		return(NumberOfPins);
	}

	// Returns true if it is a wide chip
	public boolean isWide(){
		return(Wide);
	}

	// Knows the type of each pin
	public String getPinType(int pin){
		if(getChipText().equals("SN5405W"))
			return(pintypes5405W[pin]);
		return(pintypes[pin]);
	}

	// Lets you access an internal integer describing a derivative of the chip.
	// In general the derivative is only significant to the modeller.
	// Note, is the users business to map the family to specific derivatives.
	public int getDerivative(){
		return(Derivative);
	}

	// A similar Package - it can be mapped to specific Laid out packages by the user
	// To do so, the mapping must be identical to the List elements of Package.
	public int getPackage(){
		return(PackageType);
	}

	public String[] getDerivatives(){
		return(Derivatives);
	}
	public String[] getPackages(){
		return(PackageTypes[Derivative]);
	}
	public void setDerivative(int derivative){
		Derivative=derivative;
	}
	public void setPackage(int packageType){
		PackageType=packageType;
	}

}
