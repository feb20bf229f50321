/*
 * Steps the SN7474 through rising clock edges, holds, preset and clear, and a package with another
 * pin map. Each test relies on one Breadboard keeping both pin levels and the chip's stored state
 * from step to step.
 */
package chips;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jbreadboard.Breadboard;
import org.junit.jupiter.api.Test;

// Pins 1 to 6: 1CLR 1D 1CK 1PR 1Q 1Q-bar; 8 to 13: 2Q-bar 2Q 2PR 2CK 2D 2CLR.
class SN7474Test {

	@Test
	void latchesDOnTheRisingEdge() throws Exception {
		Breadboard board=new Breadboard("SN7474");
		assertEquals("HLLHHLLLHHLHHH", board.step("HLLH--L--HLHHH"));
		// Pin 3 rises with pin 2 LOW, so pin 5 goes LOW and pin 6 HIGH. Pin 11 rises with pin 12
		// HIGH, so pin 9 stays HIGH.
		assertEquals("HLHHLHLLHHHHHH", board.step("--H-------H---"));
	}

	@Test
	void holdsWhileTheClockStaysHigh() throws Exception {
		Breadboard board=new Breadboard("SN7474");
		board.step("HLLH--L--HLLHH");
		assertEquals("HLHHLHLLHHLLHH", board.step("--H-----------"));
		// Raising pin 2 while pin 3 stays HIGH leaves pins 5 and 6 as they were. Only the next
		// rise of pin 3, after it falls, takes in the HIGH.
		assertEquals("HHHHLHLLHHLLHH", board.step("-H------------"));
		assertEquals("HHLHLHLLHHLLHH", board.step("--L-----------"));
		assertEquals("HHHHHLLLHHLLHH", board.step("--H-----------"));
	}

	@Test
	void presetAndClearSetTheOutputs() throws Exception {
		Breadboard board=new Breadboard("SN7474");
		assertEquals("HLLHHLLLHHLLHH", board.step("HLLH--L--HLLHH"));
		assertEquals("LLLHLHLLHHLLHH", board.step("L-------------"));
		// both LOW: Q and Q-bar HIGH, and the cleared state comes back on release
		assertEquals("LLLLHHLLHHLLHH", board.step("---L----------"));
		assertEquals("HLLHLHLLHHLLHH", board.step("H--H----------"));
		// With pin 1 HIGH again, lowering pin 4 alone sets pin 5 HIGH and pin 6 LOW.
		assertEquals("HLLLHLLLHHLLHH", board.step("---L----------"));
	}

	@Test
	void sn5474wClocksItsSecondFlipFlopFromIndex5() throws Exception {
		Breadboard board=new Breadboard("SN7474",0,1);
		// getPinType takes the same zero-based index that readTTL and write use, so 5 names pin 6.
		assertEquals("IN",board.chip.getPinType(5));
		assertEquals("LHHHHLLHHLLLHH", board.step("LHHHHLLH--L--H"));
		assertEquals("LHHHHLHHLHLLHH", board.step("------H-------"));
	}
}
