package chips;

import jbreadboard.ChipAccess;
import jbreadboard.v1_00.ChipModel;

/* SN7408 Quadruple 2-Input Positive-And Gates

   Like any of the Simulator classes, this relies on
   having the ChipAccess object so that it can read and 
   write pins.  It also needs to be able to tell you about
   itself, hence Description, Manufacturer, Diagram, NumberOfPins,
   Wide, Pintypes and ChipText. 
   
   Finally, for flexibility, it needs to identify members of a
   chip family.  Hence Derivative and Package.
*/
public class SN7408 implements ChipModel {

	private ChipAccess chip;

	private final String Description="Quadruple 2-Input Positive-And Gates";
	private final String Manufacturer="Texas Instruments";
	private String Diagram="SN7408.gif";
	private final int NumberOfPins=7;
	private final boolean Wide=false;
	/**
	 * Zero-based pin index. Pins 2, 5, 7 and 10 are the gate outputs, floated when unpowered.
	 */
	private final String[] pintypes={"IN","IN","OUT","IN","IN","OUT","IN","OUT","IN","IN","OUT","IN","IN","IN"};

	private int Derivative=3;
	private int PackageType=1;
	private final String[] Derivatives={"SN5408","SN54LS08","SN54S08","SN7408","SN74LS08","SN74S08"};
	/**
	 * The index is the Derivative value. Timing treats 0 and 3 as standard, 1 and 4 as LS, and all
	 * others as S.
	 */
	private final String[][] PackageTypes= { { "J","W"},{ "J","W"},{ "J","W"},{ "J","N"},{ "D","J","N"},{ "D","J","N"} };

	// only model simple timing
	private int Tplh(){
		if ((Derivative==0) || (Derivative==3)) return(27);
		if ((Derivative==1) || (Derivative==4)) return(15);
		return(7);
	}

	private int Tphl(){
		if ((Derivative==0) || (Derivative==3)) return(19);
		if ((Derivative==1) || (Derivative==4)) return(20);
		return(8);
	}

	public void reset(){
		// nothing to reset
	}

	/**
	 * Gate k ANDs ina[k] and inb[k] into out[k]. Either input reading "LOW" drives LOW with Tphl;
	 * otherwise the output goes HIGH with Tplh.
	 */
	public void simulate(){
		int powered=0;
		int vcc=13,gnd=6;
		int[] ina={0,3,8,11};
		int[] inb={1,4,9,12};
		int[] out={2,5,7,10};

		// Any pair of readings other than vcc HIGH and gnd LOW counts as unpowered.
		if (chip.readTTL(vcc).equals("HIGH") && chip.readTTL(gnd).equals("LOW")) powered=1;

		// Unpowered: float every output pin
		if (powered==0) {
			for(int i=0;i<NumberOfPins*2;i++){
				String pintype=getPinType(i);
				if (!(pintype.equals("IN") || pintype.equals("NC"))){
					// Delay 0 so outputs float immediately.
					chip.write(i,"NC",0);
				}
			}
			return;
		}
		//gate one
		if (chip.readTTL(ina[0]).equals("LOW") || chip.readTTL(inb[0]).equals("LOW")) chip.write(out[0],"LOW",Tphl());
		else chip.write(out[0],"HIGH",Tplh());
		//gate two
		if (chip.readTTL(ina[1]).equals("LOW") || chip.readTTL(inb[1]).equals("LOW")) chip.write(out[1],"LOW",Tphl());
		else chip.write(out[1],"HIGH",Tplh());
		//gate three
		if (chip.readTTL(ina[2]).equals("LOW") || chip.readTTL(inb[2]).equals("LOW")) chip.write(out[2],"LOW",Tphl());
		else chip.write(out[2],"HIGH",Tplh());
		//gate four
		if (chip.readTTL(ina[3]).equals("LOW") || chip.readTTL(inb[3]).equals("LOW")) chip.write(out[3],"LOW",Tphl());
		else chip.write(out[3],"HIGH",Tplh());
	}

	// Constructor
	public SN7408(){
	}

	// ChipAccess is needed to read/write pins
	public void setAccess(ChipAccess chip){
		this.chip=chip;
	}

	// This returns the chiptext you would find on a chip.
	public String getChipText(){
		// Default Derivative 3 and PackageType 1 give "SN7408N". PackageType must stay below
		// PackageTypes[Derivative].length, and setDerivative leaves it unchanged. Package 2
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
		return(PackageTypes[Derivative]);
	}
	public void setDerivative(int derivative){
		Derivative=derivative;
	}
	public void setPackage(int packageType){
		PackageType=packageType;
	}

}
