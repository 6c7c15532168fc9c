/*
 * Forwards each scrollbar adjustment event to the applet's sbEmisor_adjustmentValueChanged, which
 * recomputes the speed shown in tEmisor.
 */
package doppler3;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class DopplerApplet3_sbEmisor_adjustmentAdapter implements AdjustmentListener {
    DopplerApplet3 adaptee;

    DopplerApplet3_sbEmisor_adjustmentAdapter(DopplerApplet3 adaptee) {
        this.adaptee = adaptee;
    }
    public void adjustmentValueChanged(AdjustmentEvent e){
        adaptee.sbEmisor_adjustmentValueChanged(e);
    }
}
