package jalriLix;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Sends each scrollbar's event to that scrollbar's handler in the applet.
 */
class Barra implements AdjustmentListener {

	JalriLixApplet applet;

	public Barra (JalriLixApplet applet) {
		this.applet = applet;
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
    // Sources are compared by identity with the applet's fields; events from any other scrollbar
    // are ignored.
    if (e.getSource() == applet.sbFrecuencia)
        applet.sbFrecuencia_adjustmentValueChanged(e);
    else if (e.getSource() == applet.sbEscala)
        applet.sbEscala_adjustmentValueChanged(e);
	}
}
