/* Stands in for the breadboard-simulator host program, which can't be had here:
   the host's side of a chip's pins, with just what the chips call. */
package jbreadboard;

public interface ChipAccess {

	// The TTL level that a pin (zero-based index) reads: "HIGH", "LOW", or "NC" where nothing drives it.
	public String readTTL(int pin);

	// Drive "HIGH", "LOW" or "NC" onto a pin after delay ns.
	public void write(int pin, String value, int delay);
}
