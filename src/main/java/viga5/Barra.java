package viga5;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Sends each scrollbar's event to that scrollbar's handler in the applet.
 */
class Barra implements AdjustmentListener {

	VigaApplet5 applet;

	public Barra (VigaApplet5 applet) {
		this.applet = applet;
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
    // Sources are compared by identity. Events from any other scrollbar are ignored.
    if (e.getSource() == applet.sbFrecuencia)
        applet.sbFrecuencia_adjustmentValueChanged(e);
    else if (e.getSource() == applet.sbLongitud)
        applet.sbLongitud_adjustmentValueChanged(e);
	}
}
