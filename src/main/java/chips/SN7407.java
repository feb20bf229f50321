package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

public class SN7407 implements ChipModel {

	private ChipAccess chip;

	private final String Description="Hex Buffers/Drivers With Open-Collector High Voltage Outputs";
	private final String Manufacturer="Texas Instruments";
	private String Diagram="SN7407.gif";
	private final int NumberOfPins=7;
	private final boolean Wide=false;
	private final String[] pintypes={"IN","OCO","IN","OCO","IN","OCO","IN","OCO","IN","OCO","IN","OCO","IN","IN"};

	private int Derivative=1;
	private int PackageType=1;
	private final String[] Derivatives={"SN5407","SN7407"};
	/**
	 * Row lengths differ (2 and 3), so a package index valid for one derivative may not be valid
	 * for the other.
	 */
	private final String[][] PackageTypes= { { "J","W"},{ "D","N","NS"} };

	// only model simple timing
	private int Tplh=15;
	/**
	 * Same delays for both derivatives.
	 */
	private int Tphl=26;

	public void reset(){
		// nothing to reset
	}

	/**
	 * Non-inverting: in[k] drives out[k] to the same level. It goes LOW with Tphl, otherwise HIGH
	 * with Tplh. Any reading other than "LOW" counts as high.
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
			return;
		}
		//first input
		if (chip.readTTL(in[0]).equals("LOW")) chip.write(out[0],"LOW",Tphl);
		else chip.write(out[0],"HIGH",Tplh);
		// second input
		if (chip.readTTL(in[1]).equals("LOW")) chip.write(out[1],"LOW",Tphl);
		else chip.write(out[1],"HIGH",Tplh);
		// third input
		if (chip.readTTL(in[2]).equals("LOW")) chip.write(out[2],"LOW",Tphl);
		else chip.write(out[2],"HIGH",Tplh);
		// fourth input
		if (chip.readTTL(in[3]).equals("LOW")) chip.write(out[3],"LOW",Tphl);
		else chip.write(out[3],"HIGH",Tplh);
		// fifth input
		if (chip.readTTL(in[4]).equals("LOW")) chip.write(out[4],"LOW",Tphl);
		else chip.write(out[4],"HIGH",Tplh);
		// sixth input
		if (chip.readTTL(in[5]).equals("LOW")) chip.write(out[5],"LOW",Tphl);
		else chip.write(out[5],"HIGH",Tplh);

	}

	// Constructor
	public SN7407(){
	}

	// ChipAccess is needed to read/write pins
	public void setAccess(ChipAccess chip){
		this.chip=chip;
	}

	// This returns the chiptext you would find on a chip.
	public String getChipText(){
		// Default Derivative 1 and PackageType 1 give "SN7407N". PackageType must stay below
		// PackageTypes[Derivative].length, and setDerivative leaves it unchanged. Package 2 ("NS")
		// followed by setDerivative(0) throws here.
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
