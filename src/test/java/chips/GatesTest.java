/*
 * Drives each gate chip through one or two steps and compares the levels every pin settles at. A
 * '-' leaves a pin as it was going in and marks anything but HIGH or LOW coming out. One
 * Breadboard keeps its levels between steps, so a second step lists only the pins it changes.
 */
package chips;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jbreadboard.Breadboard;
import org.junit.jupiter.api.Test;

// Each step drives one character a pin, pin 1 first, and returns the settled levels.
class GatesTest {

	@Test
	void sn7404Inverts() throws Exception {
		// Trace: pin 1 HIGH gives pin 2 LOW, pin 3 LOW gives pin 4 HIGH, and pin 9 LOW gives pin 8
		// HIGH, while pins 7 and 14 are driven LOW and HIGH.
		assertEquals("HLLHHLLHLLHHLH", new Breadboard("SN7404").step("H-L-H-L-L-H-LH"));
	}

	@Test
	void sn7405Inverts() throws Exception {
		assertEquals("HLHLLHLHLLHLHH", new Breadboard("SN7405").step("H-H-L-L-L-H-HH"));
	}

	@Test
	void sn7406Inverts() throws Exception {
		assertEquals("LHHLLHLLHHLLHH", new Breadboard("SN7406").step("L-H-L-L-H-L-HH"));
	}

	@Test
	void sn7407Buffers() throws Exception {
		assertEquals("HHLLHHLLLHHLLH", new Breadboard("SN7407").step("H-L-H-L-L-H-LH"));
	}

	@Test
	void sn7408Ands() throws Exception {
		assertEquals("HHHLHLLLHLHHHH", new Breadboard("SN7408").step("HH-LH-L-HL-HHH"));
	}

	@Test
	void sn7417Buffers() throws Exception {
		assertEquals("LLHHLLLHHLLHHH", new Breadboard("SN7417").step("L-H-L-L-H-L-HH"));
	}

	@Test
	void sn7420Nands() throws Exception {
		// Pins 3 and 11 come back as '-', neither HIGH nor LOW, and pin 6 is LOW only because pins
		// 1, 2, 4 and 5 are all HIGH.
		assertEquals("HH-HHLLHHL-HHH", new Breadboard("SN7420").step("HH-HH-L-HL-HHH"));
	}

	@Test
	void sn7422Nands() throws Exception {
		assertEquals("HL-HHHLLHH-HHH", new Breadboard("SN7422").step("HL-HH-L-HH-HHH"));
	}

	@Test
	void sn7425NorsWhileStrobed() throws Exception {
		Breadboard board=new Breadboard("SN7425");
		assertEquals("HLHLLLLHLLHLLH", board.step("HLHLL-L-LLHLLH"));
		// Only pin 3 changes, from HIGH to LOW, and this flips pin 6 from LOW to HIGH while pin 8
		// stays LOW.
		assertEquals("HLLLLHLHLLHLLH", board.step("--L-----------"));
	}

	@Test
	void sn7427Nors() throws Exception {
		assertEquals("LLLHLLLLHHHHLH", new Breadboard("SN7427").step("LLLHL-L-HHH-LH"));
	}

	@Test
	void sn7428Nors() throws Exception {
		assertEquals("HLLLHLLLHLHHLH", new Breadboard("SN7428").step("-LL-HLLLH-HH-H"));
	}

	@Test
	void sn7451AndOrInverts() throws Exception {
		assertEquals("HLHHLHLLLL--HH", new Breadboard("SN7451").step("HLHHL-L-LL--HH"));
	}

	@Test
	void sn74ls51LowFromEitherGroup() throws Exception {
		Breadboard board=new Breadboard("SN7451",4,1);
		assertEquals("HLHHHLLLHHHHHH", board.step("HLHHH-L-HHHHHH"));
		// Lowering pins 1, 4 and 11 takes both pins 6 and 8 from LOW to HIGH in this derivative 4,
		// package 1 map.
		assertEquals("LLHLHHLHHHLHHH", board.step("L--L------L---"));
	}

	@Test
	void sn7454LowFromAnyGroupOnEachMap() throws Exception {
		Breadboard dip=new Breadboard("SN7454");
		assertEquals("LHHLL-LLLL--LH", dip.step("LHHLL-L-LL--LH"));
		// Lowering pin 2 alone is enough to take pin 8 from LOW to HIGH.
		assertEquals("LLHLL-LHLL--LH", dip.step("-L------------"));
		assertEquals("--LHHLLHL-LLHH", new Breadboard("SN7454",0,1).step("--LHHLLHL-L-HH"));
		assertEquals("LHHLHLL-HHHHLH", new Breadboard("SN7454",3,1).step("LHHLH-L-HHHHLH"));
	}

	@Test
	void sn7486ExclusiveOrs() throws Exception {
		assertEquals("LLLLHHLHHLLHHH", new Breadboard("SN7486").step("LL-LH-L-HL-HHH"));
	}

	@Test
	void unpoweredChipFloatsItsOutputs() throws Exception {
		Breadboard board=new Breadboard("SN7408");
		board.step("HH-LH-L-HL-HHH");
		// Lowering only the last pin turns pins 3, 6, 8 and 11, each HIGH or LOW a step before,
		// into '-', while the inputs keep their levels.
		assertEquals("HH-LH-L-HL-HHL", board.step("-------------L"));
		board=new Breadboard("SN7474");
		board.step("HLLH--L--HLLHH");
		assertEquals("HLLH--L--HLLHL", board.step("-------------L"));
		board=new Breadboard("SN7485");
		board.step("LLHL---LHHHLHLLH");
		assertEquals("LLHL---LHHHLHLLL", board.step("---------------L"));
	}

	@Test
	void wPackagesUseTheirOwnPinMaps() throws Exception {
		assertEquals("HHLHHLLHHLLHLL", new Breadboard("SN7404",0,1).step("H-LHH-L-H-L-L-"));
		assertEquals("HHLHHLLHHLLHLL", new Breadboard("SN7405",0,1).step("H-LHH-L-H-L-L-"));
		assertEquals("HL-H-HHLHHLHHH", new Breadboard("SN7420",0,1).step("H--H-HHLH-LHHH"));
		assertEquals("--HHLLHHLHLLHH", new Breadboard("SN7451",0,1).step("--HHLLHHL-L-HH"));
	}

	@Test
	void derivativeSetsItsOwnDelays() throws Exception {
		Breadboard standard=new Breadboard("SN7408");
		Breadboard schottky=new Breadboard("SN7408",5,0);
		assertEquals(standard.step("HH-LH-L-HL-HHH"),schottky.step("HH-LH-L-HL-HHH"));
		// settled is the time of the last queued write that changed a pin. Both derivatives reach
		// the same levels, but one needs 27 ns and the other 8 ns.
		assertEquals(27,standard.settled);
		assertEquals(8,schottky.settled);
	}
}
