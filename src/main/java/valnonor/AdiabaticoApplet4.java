/*
 * Builds the applet window: a drawing canvas fills the centre, and a bottom strip holds a
 * frequency list and a "Nuevo" button. The applet size comes from the WIDTH and HEIGHT parameters.
 * Pressing the button passes the selected frequency to the canvas, which restarts with it. The
 * canvas starts at 256, the first list entry.
 */
package valnonor;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AdiabaticoApplet4 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Panel bevelPanel8 = new Panel();
  BorderLayout borderLayout5 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  Label label1 = new Label();
  Choice chFrecuencias = new Choice();
  Button btnNuevo = new Button();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  MiCanvas canvas;
  /**
   * Each entry is parsed with Integer.parseInt when the button is pressed, so every string here
   * must be a plain integer and must not be zero.
   */
  String[] frecuencias = { "256","322","384","440","512","1000" };

  public void init() {
    try {
      jbInit();
    }
    catch(Exception e) {
      // Setup failures, such as a missing or non-numeric WIDTH parameter, are only printed. The
      // applet is then left with whatever components were added before the failure.
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // getParameter returns null when the parameter is absent, and parseInt then throws, which ends
    // setup early.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho,alto));
    canvas=new MiCanvas();
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel1.setLayout(borderLayout5);
    for(int i=0;i<frecuencias.length;i++) 
      chFrecuencias.addItem(frecuencias[i]);

    bevelPanel2.setLayout(flowLayout2);
    label1.setText("Frecuencia de los diapasones (Hz)");
    btnNuevo.setLabel("Nuevo");
    btnNuevo.addActionListener(new NuevoListener());
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout3.setVgap(1);
    bevelPanel8.setLayout(flowLayout3);
    flowLayout1.setHgap(25);
    flowLayout1.setVgap(1);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    setLayout(borderLayout4);
    add(bevelPanel1, BorderLayout.SOUTH);
    add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.WEST);
    bevelPanel1.add(bevelPanel8, BorderLayout.CENTER);
    bevelPanel2.add(label1, null);
    bevelPanel2.add(chFrecuencias, null);
    bevelPanel8.add(btnNuevo, null);
    // Starting at 256 keeps the drawing consistent with the list's default selection until the
    // first press.
    canvas.setNuevo(256);
  }

  class NuevoListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      btnNuevo_actionPerformed(e);
    }
  }

  /**
   * A new run always uses the currently selected item. setNuevo also clears the water level and
   * the wave.
   */
  void btnNuevo_actionPerformed(ActionEvent e) {
    String frec=chFrecuencias.getSelectedItem();
    canvas.setNuevo(Integer.parseInt(frec));
  }

  public String getAppletInfo(){
    return "(C) Pablo Ruiz Soto. Universidad del País Vasco (España)";
  }
}
