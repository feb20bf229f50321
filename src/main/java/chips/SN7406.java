package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

/* SN7406 Hex Inverter Buffers/Drivers With Open-Collector High Voltage Outputs

   Like any of the Simulator classes, this relies on
   having the ChipAccess object so that it can read and 
   write pins.  It also needs to be able to tell you about
   itself, hence Description, Manufacturer, Diagram, NumberOfPins,
   Wide, Pintypes and ChipText. 
   
   Finally, for flexibility, it needs to identify members of a
   chip family.  Hence Derivative and Package.
*/
public class SN7406 implements ChipModel {

	private ChipAccess chip;

	private final String Description="Hex Inverter Buffers/Drivers With Open-Collector High Voltage Outputs";
	private final String Manufacturer="Texas Instruments";
	private String Diagram="SN7406.gif";
	private final int NumberOfPins=7;
	private final boolean Wide=false;
	/**
	 * Zero-based pin index, with 14 entries for 7 pins per side. "OCO" pins count as outputs and
	 * are floated when unpowered.
	 */
	private final String[] pintypes={"IN","OCO","IN","OCO","IN","OCO","IN","OCO","IN","OCO","IN","OCO","IN","IN"};

	private int Derivative=1;
	private int PackageType=0;
	/**
	 * The index is the Derivative value and also selects the PackageTypes row.
	 */
	private final String[] Derivatives={"SN5406","SN7406"};
	private final String[][] PackageTypes= { { "J","W"},{ "N"} };

	// only model simple timing
	private int Tplh=15;
	/**
	 * Same delays for both derivatives. Tplh applies when an output goes HIGH, Tphl when it goes
	 * LOW.
	 */
	private int Tphl=23;

	public void reset(){
		// nothing to reset
	}

	/**
	 * Each in[k] drives out[k]. Any reading other than "LOW" counts as high and drives the output
	 * LOW. There is one pinout for every package, W included.
	 */
	public void simulate(){
		int i,powered=0;
		int vcc=13,gnd=6;
		int[] in={0,2,4,8,10,12};
		int[] out={1,3,5,7,9,11};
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
		if (chip.readTTL(in[0]).equals("LOW")) chip.write(out[0],"HIGH",Tplh);
		else chip.write(out[0],"LOW",Tphl);
		// second input
		if (chip.readTTL(in[1]).equals("LOW")) chip.write(out[1],"HIGH",Tplh);
		else chip.write(out[1],"LOW",Tphl);
		// third input
		if (chip.readTTL(in[2]).equals("LOW")) chip.write(out[2],"HIGH",Tplh);
		else chip.write(out[2],"LOW",Tphl);
		// fourth input
		if (chip.readTTL(in[3]).equals("LOW")) chip.write(out[3],"HIGH",Tplh);
		else chip.write(out[3],"LOW",Tphl);
		// fifth input
		if (chip.readTTL(in[4]).equals("LOW")) chip.write(out[4],"HIGH",Tplh);
		else chip.write(out[4],"LOW",Tphl);
		// sixth input
		if (chip.readTTL(in[5]).equals("LOW")) chip.write(out[5],"HIGH",Tplh);
		else chip.write(out[5],"LOW",Tphl);

	}

	// Constructor
	public SN7406(){
	}

	// ChipAccess is needed to read/write pins
	public void setAccess(ChipAccess chip){
		this.chip=chip;
	}

	// This returns the chiptext you would find on a chip.
	public String getChipText(){
		// Default Derivative 1 and PackageType 0 give "SN7406N". PackageType must stay below
		// PackageTypes[Derivative].length. With derivative 0 and package 1, setDerivative(1)
		// indexes past the one-entry row.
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
		// Depends on the current Derivative, so set the derivative before reading this list.
		return(PackageTypes[Derivative]);
	}
	public void setDerivative(int derivative){
		Derivative=derivative;
	}
	public void setPackage(int packageType){
		PackageType=packageType;
	}

}
