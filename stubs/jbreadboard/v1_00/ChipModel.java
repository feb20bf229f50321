/* Stands in for the breadboard-simulator host program, which can't be had here:
   the interface every chip model implements, with the methods the chips have. */
package jbreadboard.v1_00;

import jbreadboard.ChipAccess;

public interface ChipModel {

	public void reset();

	public void simulate();

	public void setAccess(ChipAccess chip);

	public String getChipText();

	public String getDescription();

	public String getManufacturer();

	public String getDiagram();

	public int getNumberOfPins();

	public boolean isWide();

	public String getPinType(int pin);

	public int getDerivative();

	public int getPackage();

	public String[] getDerivatives();

	public String[] getPackages();

	public void setDerivative(int derivative);

	public void setPackage(int packageType);
}
