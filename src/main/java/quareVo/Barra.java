package quareVo;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Sends each scrollbar's event to that scrollbar's handler in the applet.
 */
class Barra implements AdjustmentListener {

	JalriLixApplet6 applet;

	public Barra (JalriLixApplet6 applet) {
		this.applet = applet;
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
    // Compared by identity with sb_1 and sb_2; events from any other source do nothing.
    if (e.getSource() == applet.sb_1)
        applet.sb_1_adjustmentValueChanged(e);
    else if (e.getSource() == applet.sb_2)
        applet.sb_2_adjustmentValueChanged(e);
	}
}
