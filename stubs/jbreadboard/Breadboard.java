/* Stands in for the breadboard-simulator host program, which can't be had here.
   Like the host, it loads a chip by name from package chips, hands it a ChipAccess,
   resets it and drives its pins; it prints what the chip tells about itself and,
   for each step, the levels the pins settle at.

   java jbreadboard.Breadboard CHIP [DERIVATIVE PACKAGE] STEP...

   A step has one character a pin, pin 1 first: H drives the pin HIGH, L drives it
   LOW, any other (write -) leaves it as it is. The levels come back the same way,
   with - for anything but HIGH and LOW, such as NC. */
package jbreadboard;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import jbreadboard.v1_00.ChipModel;

public class Breadboard implements ChipAccess {

	public final ChipModel chip;
	private final String[] level;
	// Writes queued by the time in ns they fall due, each a pin and its level
	private final TreeMap<Long,Map<Integer,String>> queue=new TreeMap<>();
	private long now;
	// The time in ns, from the start of the last step, at which a pin last changed
	public long settled;

	public Breadboard(String name, int... derivativeAndPackage) throws ReflectiveOperationException {
		chip=(ChipModel)Class.forName("chips."+name).getDeclaredConstructor().newInstance();
		if (derivativeAndPackage.length==2) {
			chip.setDerivative(derivativeAndPackage[0]);
			chip.setPackage(derivativeAndPackage[1]);
		}
		level=new String[chip.getNumberOfPins()*2];
		Arrays.fill(level,"NC");
		chip.setAccess(this);
		chip.reset();
	}

	public String readTTL(int pin){
		return(level[pin]);
	}

	public void write(int pin, String value, int delay){
		queue.computeIfAbsent(now+delay,due->new LinkedHashMap<>()).put(pin,value);
	}

	// Drives the step's levels, then runs the queued writes in time order, simulating
	// again after each instant in which a pin changed, until nothing is queued.
	public String step(String pins){
		now=0;
		settled=0;
		for (int i=0;i<level.length;i++) {
			if (pins.charAt(i)=='H') level[i]="HIGH";
			else if (pins.charAt(i)=='L') level[i]="LOW";
		}
		chip.simulate();
		while (!queue.isEmpty()) {
			Map.Entry<Long,Map<Integer,String>> due=queue.pollFirstEntry();
			now=due.getKey();
			boolean changed=false;
			for (Map.Entry<Integer,String> w : due.getValue().entrySet()) {
				changed|=!w.getValue().equals(level[w.getKey()]);
				level[w.getKey()]=w.getValue();
			}
			if (changed) {
				settled=now;
				chip.simulate();
			}
		}
		StringBuilder levels=new StringBuilder();
		for (String l : level) levels.append(l.equals("HIGH") ? 'H' : l.equals("LOW") ? 'L' : '-');
		return(levels.toString());
	}

	// Loads the diagram as the host shows it: a resource beside the chip's class.
	public String describe() throws IOException {
		BufferedImage diagram=ImageIO.read(chip.getClass().getResource(chip.getDiagram()));
		String types="";
		for (int i=0;i<level.length;i++) types+=" "+(i+1)+":"+chip.getPinType(i);
		return(String.format("%s: %s%nManufacturer: %s%nDiagram: %s %dx%d%nPins: %d a side, wide: %b%nDerivative %d of %s%nPackage %d of %s%nPin types:%s",
				chip.getChipText(),chip.getDescription(),chip.getManufacturer(),chip.getDiagram(),diagram.getWidth(),diagram.getHeight(),chip.getNumberOfPins(),chip.isWide(),
				chip.getDerivative(),Arrays.toString(chip.getDerivatives()),chip.getPackage(),Arrays.toString(chip.getPackages()),types));
	}

	public static void main(String[] args) throws ReflectiveOperationException, IOException {
		int first=1;
		Breadboard board;
		if (args.length>2 && args[1].matches("\\d+") && args[2].matches("\\d+")) {
			board=new Breadboard(args[0],Integer.parseInt(args[1]),Integer.parseInt(args[2]));
			first=3;
		}
		else board=new Breadboard(args[0]);
		System.out.println(board.describe());
		for (int i=first;i<args.length;i++) System.out.println(board.step(args[i])+" "+board.settled+" ns");
	}
}
