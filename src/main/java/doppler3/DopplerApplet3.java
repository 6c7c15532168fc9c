/*
 * Builds the applet's screen: a MiCanvas in the center and a bottom strip with a read-only
 * emitter-speed field, a slider that writes into that field, and three buttons sharing one Accion
 * listener. The handlers below send numeric codes to hilo through putMsg. Empieza first passes the
 * field's speed to the canvas through setNuevo. bPausa decides which code the next Pausa press
 * sends.
 */
package doppler3;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;

/* Se dibujan circulos representando los frentes de onda provocados por el
   emisor, que se mueve horizontalmente.
*/


public class DopplerApplet3 extends Applet {
    Hilo hilo;
    /**
     * True while the Pausa button reads "  Pausa  "; each Pausa press flips it and picks the code
     * sent to hilo.
     */
    boolean bPausa=true;

    MiCanvas canvas;

    Panel Panel1 = new Panel();
    Panel Panel2 = new Panel();
    Panel Panel4 = new Panel();
    FlowLayout flowLayout1 = new FlowLayout();
    FlowLayout flowLayout3 = new FlowLayout();
    Label labelControl1 = new Label();
    TextField tEmisor = new TextField();
    Button btnEmpieza = new Button();
    Button btnPausa = new Button();
    Button btnPaso = new Button();
    Panel bevelPanel2 = new Panel();
    Scrollbar sbEmisor = new Scrollbar();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();

    public void init() {
        try {
            // Any exception from setup is only printed, and the rest of the setup is left undone.
            // A missing or non-numeric WIDTH or HEIGHT parameter causes this through a
            // NumberFormatException.
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {

int ancho=Integer.parseInt(this.getParameter("WIDTH"));
int alto=Integer.parseInt(this.getParameter("HEIGHT"));
this.setSize(new Dimension(ancho,alto));

canvas=new MiCanvas(this);
hilo = new Hilo(this);
Panel1.setBackground(Color.lightGray);
Panel4.setBackground(Color.gray);
Panel1.setLayout(borderLayout3);
Panel4.setLayout(flowLayout3);
this.setLayout(borderLayout4);
Panel2.setLayout(flowLayout1);
flowLayout1.setVgap(1);
flowLayout3.setVgap(10);
Accion accion=new Accion(this);
btnEmpieza.addActionListener(accion);
btnPaso.addActionListener(accion);
btnPausa.addActionListener(accion);
btnEmpieza.setLabel("Empieza");
btnPausa.setLabel("  Pausa  ");
btnPaso.setLabel("Paso");

bevelPanel2.setLayout(borderLayout1);
sbEmisor.setValue(22);
sbEmisor.addAdjustmentListener(new
        DopplerApplet3_sbEmisor_adjustmentAdapter(this));
sbEmisor.setOrientation(Scrollbar.HORIZONTAL);
labelControl1.setText("Velocidad del emisor");
tEmisor.setColumns(4);
tEmisor.setText("0.5");
// The field is read-only, so the speed changes only through the slider and is read when Empieza is
// pressed.
tEmisor.setEditable(false);

        this.add(Panel1,  BorderLayout.SOUTH);
        this.add(canvas,  BorderLayout.CENTER);
        Panel1.add(Panel4,  BorderLayout.EAST);
        Panel4.add(btnEmpieza, null);
    Panel4.add(btnPausa, null);
    Panel4.add(btnPaso, null);

    Panel1.add(bevelPanel2,  BorderLayout.CENTER);
bevelPanel2.add(Panel2, BorderLayout.CENTER);
        Panel2.add(labelControl1, null);
        Panel2.add(tEmisor, null);
bevelPanel2.add(sbEmisor, BorderLayout.SOUTH);

btnPausa.setEnabled(false);
btnPaso.setEnabled(false);
hilo.start();
    }

    void btnEmpieza_actionPerformed(ActionEvent e) {
btnPausa.setEnabled(true);
btnPaso.setEnabled(true);
// A restart while paused puts the toggle back to its Pausa state, matching the code 2 sent below.
btnPausa.setLabel("  Pausa  ");
bPausa=true;
    double vEmisor=Double.valueOf(tEmisor.getText()).doubleValue();
canvas.setNuevo(vEmisor);

hilo.putMsg(2);
    }

    void btnPausa_actionPerformed(ActionEvent e) {
if(bPausa) {
hilo.putMsg(0);
btnPausa.setLabel("Continua");
bPausa=false;
}
else {
btnPausa.setLabel("  Pausa  ");
hilo.putMsg(2);
bPausa=true;
}
    }

    void btnPaso_actionPerformed(ActionEvent e) {
hilo.putMsg(1);
// A single step leaves the toggle in its Continua state, so the next Pausa press sends code 2.
btnPausa.setLabel("Continua");
bPausa=false;
    }

    public String getAppletInfo() {
        return "(C) Autor Ejemplar. Instituto Ficticio";
    }

    void sbEmisor_adjustmentValueChanged(AdjustmentEvent e) {
// The speed is 2*value/90, rounded to two decimals. For example, value 22 gives 44/90 = 0.4889,
// times 100 is 48.89, which rounds to 49 and is shown as 0.49.
double valor=2.0*(sbEmisor.getValue())/90;
tEmisor.setText(String.valueOf((double)Math.round(valor*100)/100));
    }
}
