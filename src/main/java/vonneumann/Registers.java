/*
 * Holds the simulated CPU's register values. Each setter stores the value and then mirrors it into
 * the RegistersView. pc and mar are kept as ints and turned into 12-bit binary strings only for
 * display, while the other registers are held as bit strings. Assigning the package-visible fields
 * directly bypasses the view.
 */
package vonneumann;

public class Registers {
	int pc;        // 12 bits
	String ir;     // 16 bits
	String r;      // 16 bits
	String ccr;    //  3 bits
	int mar;       // 12 bits
	String mdr;    // 16 bits
	String alu1;   // 16 bits
	String alu2;   // 16 bits
	RegistersView registersView;

	/**
	 * The constructor sets the fields directly, so the view is not updated here; clear() is the
	 * path that also zeroes the display.
	 */
	public Registers(RegistersView registersView) {
		pc = 0;
		ir = "0000000000000000";
		r =   "0000000000000000";
		ccr = "000";
		mar = 0;
		mdr = "0000000000000000";
		alu1 = "0000000000000000";
		alu2 = "0000000000000000";
		this.registersView = registersView;
	}

	public int getpc() {
		return pc;
	}

	public void setpc(int newval) {
		pc = newval;
		// Only the displayed copy is widened to 12 bits. The stored int is kept exactly as given.
		registersView.setpc(VonNeumannView.toBinary(pc, 12));
	}

	public String getir() {
		return ir;
	}

	public void setir(String newval) {
		ir = newval;
		registersView.setir(ir);
	}

	public String getr() {
		return r;
	}

	public void setr(String newval) {
		r = newval;
		registersView.setr(r);
	}

	public String getccr() {
		return ccr;
	}

	public void setccr(String newval) {
		ccr = newval;
		registersView.setccr(ccr);
	}

	public int getmar() {
		return mar;
	}

	public void setmar(int newval) {
		mar = newval;
		registersView.setmar(VonNeumannView.toBinary(mar, 12));
	}

	public String getmdr() {
		return mdr;
	}

	public void setmdr(String newval) {
		mdr = newval;
		registersView.setmdr(mdr);
	}

	public String getalu1() {
		return alu1;
	}

	public void setalu1(String newval) {
		alu1 = newval;
		registersView.setalu1(alu1);
	}

	public String getalu2() {
		return alu2;
	}

	public void setalu2(String newval) {
		alu2 = newval;
		registersView.setalu2(alu2);
	}

	/**
	 * Every register is routed through its setter so that both the values and the view return to
	 * zero.
	 */
	public void clear() {
		setpc(0);
		setir("0000000000000000");
		setr("0000000000000000");
		setccr("000");
		setmar(0);
		setmdr("0000000000000000");
		setalu1("0000000000000000");
		setalu2("0000000000000000");
	}
}
