package gris0;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Sends each scrollbar's event to that scrollbar's handler in the applet.
 */
class Barra implements AdjustmentListener {

	GrisApplet0 applet;

	public Barra (GrisApplet0 applet) {
		this.applet = applet;
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
    // Compares by identity with the applet's scrollbar fields; events from any other source are
    // ignored.
    if (e.getSource() == applet.sbLongitud)
        applet.sbLongitud_adjustmentValueChanged(e);
    else if (e.getSource() == applet.sbSeparacion)
        applet.sbSeparacion_adjustmentValueChanged(e);
	}
}
