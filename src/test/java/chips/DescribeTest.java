/*
 * Checks what Breadboard.describe reports for SN7404 with the default choice and with derivative 0
 * in package 1. The checks cover the chip text, the diagram resource and its size, the index lists
 * and the per-pin types, which differ between the two pin maps.
 */
package chips;

import static org.junit.jupiter.api.Assertions.assertTrue;

import jbreadboard.Breadboard;
import org.junit.jupiter.api.Test;

class DescribeTest {

	@Test
	void chosenDerivativeAndPackageDescribeTheChipAndItsDiagram() throws Exception {
		String dip=new Breadboard("SN7404").describe();
		assertTrue(dip.startsWith("SN7404N: Hex Inverters"),dip);
		assertTrue(dip.contains("Diagram: SN7404.gif 200x100"),dip);
		assertTrue(dip.contains("Package 0 of [N]"),dip);
		assertTrue(dip.contains("Pin types: 1:IN 2:OUT 3:IN 4:OUT "),dip);
		// Passing two ints makes Breadboard call setDerivative and then setPackage before reset,
		// so these checks see the W pin map.
		String flat=new Breadboard("SN7404",0,1).describe();
		assertTrue(flat.startsWith("SN5404W: Hex Inverters"),flat);
		assertTrue(flat.contains("Diagram: SN5404W.gif 200x100"),flat);
		// Only the start of the list is checked, so later derivative names can change without
		// breaking this test.
		assertTrue(flat.contains("Derivative 0 of [SN5404, "),flat);
		assertTrue(flat.contains("Package 1 of [J, W]"),flat);
		assertTrue(flat.contains("Pin types: 1:IN 2:OUT 3:IN 4:IN "),flat);
		assertTrue(flat.endsWith(" 14:OUT"),flat);
	}
}
