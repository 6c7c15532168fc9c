/*
 * Hosts a MiCanvas with two buttons that step iModo through the canvas's five modes. init builds
 * the layout through jbInit, sizing the applet from its WIDTH and HEIGHT parameters, and prints
 * any failure instead of throwing it. The button handlers keep iModo within 0 to 4, switch each
 * button's enabled state at the ends, and pass the index to setModo, which redraws the canvas.
 */
package viga3;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class VigaApplet3 extends Applet {

  MiCanvas canvas;
  /**
   * iModo starts at 0, matching the first root the canvas selects when it is constructed.
   */
  int iModo, numero;
  Panel Panel1 = new Panel();
  Panel Panel3 = new Panel();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  Button btnSiguiente = new Button();
  Button btnAnterior = new Button();

  //Construct the applet
  public VigaApplet3() {
  }
  //Initialize the applet
  public void init() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception {
    // Integer.parseInt throws if a parameter is missing or not a number; init catches it.
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho,alto));
    canvas = new MiCanvas();

    Panel1.setBackground(Color.lightGray);
    Panel3.setBackground(Color.gray);
    Panel1.setLayout(borderLayout1);
    Panel3.setLayout(flowLayout2);
    this.setLayout(borderLayout2);
    flowLayout2.setVgap(1);
    // Both buttons share one listener built with this applet.
    Accion accion = new Accion(this);
    btnSiguiente.addActionListener(accion);
    btnAnterior.addActionListener(accion);
    btnSiguiente.setLabel("Siguiente >>");
    btnAnterior.setLabel("Anterior <<");
 
    this.add(Panel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel3, BorderLayout.EAST);
    Panel3.add(btnSiguiente, null);
    Panel3.add(btnAnterior, null);

    // Mode 0 is shown first, so only stepping forward is possible at the start.
    btnAnterior.setEnabled(false);
  }

  void btnSiguiente_actionPerformed(ActionEvent e) {
    iModo++;
    // 4 is the last index of the canvas's five roots.
    if (iModo==4) btnSiguiente.setEnabled(false);
    canvas.setModo(iModo);
    btnAnterior.setEnabled(true);
  }

  void btnAnterior_actionPerformed(ActionEvent e) {
    iModo--;
    // Clamps at 0 and disables Anterior at the first mode.
    if (iModo<1){
      iModo=0;
      btnAnterior.setEnabled(false);
    }
    btnSiguiente.setEnabled(true);
    canvas.setModo(iModo);
  }

  //Get Applet information
    public String getAppletInfo() {
    return "(C) Autor Ejemplo. Instituto Ejemplo";
  }
}
