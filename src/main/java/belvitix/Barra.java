package belvitix;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Sends each scrollbar's event to that scrollbar's handler in the applet.
 */
class Barra implements AdjustmentListener {

	RefraccionApplet4 applet;

	public Barra (RefraccionApplet4 applet) {
		this.applet = applet;
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
    // Compares by identity with the applet's scrollbar fields; events from any other source are
    // ignored.
    if (e.getSource() == applet.sbAngulo)
        applet.sbAngulo_adjustmentValueChanged(e);
    else if (e.getSource() == applet.sbAltura)
        applet.sbAltura_adjustmentValueChanged(e);
	}
}
