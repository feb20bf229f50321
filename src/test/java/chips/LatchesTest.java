package chips;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jbreadboard.Breadboard;
import org.junit.jupiter.api.Test;

class LatchesTest {

	// Pins 1 to 8: 1Q-bar 1D 2D 3C/4C VCC 3D 4D 4Q-bar; 9 to 16: 4Q 3Q 3Q-bar GND 1C/2C 2Q-bar 2Q 1Q.
	@Test
	void sn7475LatchesEachPairWithItsOwnEnable() throws Exception {
		Breadboard board=new Breadboard("SN7475");
		assertEquals("LLHLHLLLHHLLLLHH", board.step("-LHLHLL----LL---"));
		// Pin 13 HIGH opens latches 1 and 2: 1Q on pin 16 follows 1D LOW, and 2Q on pin 15 follows
		// 2D HIGH.
		assertEquals("HLHLHLLLHHLLHLHL", board.step("------------H---"));
		// With pin 13 LOW again, 1D going HIGH leaves 1Q LOW.
		assertEquals("HHHLHLLLHHLLLLHL", board.step("-H----------L---"));
		assertEquals("HHHHHLLHLLHLLLHL", board.step("---H------------"));
		assertEquals("HHHLHHLHLLHLLLHL", board.step("---L-H----------"));
	}

	// Pins 1 to 7: 1D 2D 3-4C VCC 3D 4D NC; 8 to 14: 4Q 3Q NC GND 1-2C 2Q 1Q.
	@Test
	void sn7477wLatchesEachPairWithItsOwnEnable() throws Exception {
		Breadboard board=new Breadboard("SN7477W");
		assertEquals("LHLHLH----LL--", board.step("LHLHLH----LL--"));
		assertEquals("LHLHLH----LHHL", board.step("-----------H--"));
		assertEquals("HHLHLH----LLHL", board.step("H----------L--"));
		assertEquals("HHHHLH-HL-LLHL", board.step("--H-----------"));
		assertEquals("HHLHHH-HL-LLHL", board.step("--L-H---------"));
	}
}
