package chips;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jbreadboard.Breadboard;
import org.junit.jupiter.api.Test;

// Pins 1 to 7: B3, the A<B, A=B and A>B cascade inputs, the A>B, A=B and A<B outputs;
// 9 to 15: B0 A0 B1 A1 A2 B2 A3.
class SN7485Test {

	@Test
	void aGreaterThanB() throws Exception {
		assertEquals("LLHLHLLLHHHLHLLH", new Breadboard("SN7485").step("LLHL---LHHHLHLLH"));
	}

	@Test
	void aLessThanB() throws Exception {
		assertEquals("HLHLLLHLLHLHLLLH", new Breadboard("SN7485").step("HLHL---LLHLHLLLH"));
	}

	@Test
	void cascadeInputsDecideWhenAEqualsB() throws Exception {
		Breadboard board=new Breadboard("SN7485");
		String[][] cases={{"LLHL","LHL"},{"LHHH","LHL"},{"LLLH","HLL"},{"LHLL","LLH"},{"LHLH","LLL"},{"LLLL","HLH"}};
		// A equals B in every case, so pins 5 to 7 follow the cascade pins 2 to 4; all cascade
		// inputs LOW give HLH.
		for (String[] c : cases) assertEquals(c[0]+c[1]+"LLLHHHHLH",board.step(c[0]+"---LLLHHHHLH"),c[0]);
	}
}
