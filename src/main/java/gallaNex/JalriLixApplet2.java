/*
 * Builds an applet showing a standing sound wave in a tube: a canvas in the center and, below it,
 * two radio checkboxes for the tube type plus four buttons. Clicks return through Accion and
 * checkbox changes through Item. Each handler updates iModo and bPausa, relabels or enables
 * buttons, passes the mode or tube type to the canvas, and sends an integer code to hilo.
 */
package gallaNex;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class JalriLixApplet2 extends Applet  {

  Panel Panel1     = new Panel();
  Panel Panel3     = new Panel();
  FlowLayout flowLayout2 = new FlowLayout();
  Button btnSiguiente = new Button();
  Checkbox chkAbierto = new Checkbox();
  Checkbox chkCerrado = new Checkbox();
  Button btnAnterior = new Button();
  CheckboxGroup grupo  = new CheckboxGroup();
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel4 = new Panel();
  Panel bevelPanel5 = new Panel();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  /**
   * Started once in jbInit, then sent codes 0, 1 or 2 through putMsg by the handlers.
   */
  Hilo hilo;
  MiCanvas canvas;
  /**
   * Current mode, kept within 1..5 by disabling Anterior at 1 and Siguiente at 5; MiCanvas has
   * room for five node positions.
   */
  int iModo = 0;
  /**
   * True while the pause button reads Pausa, so its next press sends 0.
   */
  boolean bPausa= true;
  
  public void init() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
	  // A missing or non-numeric WIDTH or HEIGHT throws here, and init only prints the stack
	  // trace, leaving the layout unbuilt.
	  int ancho = Integer.parseInt(getParameter("WIDTH"));
	  int alto = Integer.parseInt(getParameter("HEIGHT"));
	  this.setSize(new Dimension(ancho, alto));
	  canvas = new MiCanvas();
	  hilo = new Hilo (this);
	  Panel1.setBackground(Color.lightGray);
    Panel1.setLayout(borderLayout3);
    Panel3.setLayout(flowLayout2);
    setLayout(borderLayout4);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setVgap(1);
    btnSiguiente.setLabel("Siguiente >>");
    btnAnterior.setLabel("Anterior <<");
    bevelPanel3.setLayout(borderLayout2);
    bevelPanel5.setLayout(flowLayout4);
    bevelPanel4.setLayout(flowLayout3);
    bevelPanel1.setLayout(borderLayout1);
    bevelPanel2.setLayout(flowLayout1);
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setVgap(1);
    flowLayout3.setVgap(1);
    flowLayout4.setVgap(1);
    // One listener serves all four buttons and dispatches on the action command, which here
    // defaults to the label.
    Accion accion = new Accion(this);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnAnterior.addActionListener(accion);
    btnSiguiente.addActionListener(accion);

    Item item = new Item(this);
    chkAbierto.addItemListener(item);
    chkCerrado.addItemListener(item);
    chkAbierto.setLabel("Abierto por ambos extremos");
    chkCerrado.setLabel("Abierto por un extremo");
    chkAbierto.setCheckboxGroup(grupo);
    chkCerrado.setCheckboxGroup(grupo);
    // Open at both ends is the starting choice that nuevo reads.
    chkAbierto.setState(true);
    
    this.add(Panel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    Panel1.add(bevelPanel1, BorderLayout.WEST);
    bevelPanel1.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(chkCerrado, null);
    bevelPanel1.add(Panel3, BorderLayout.NORTH);
    Panel3.add(chkAbierto, null);
    Panel1.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(bevelPanel4, BorderLayout.CENTER);
    bevelPanel4.add(btnSiguiente, null);
    bevelPanel4.add(btnAnterior, null);
    bevelPanel3.add(bevelPanel5, BorderLayout.SOUTH);
    bevelPanel5.add(btnPausa, null);
    bevelPanel5.add(btnPaso, null);

    btnAnterior.setEnabled(false);
    btnSiguiente.setEnabled(false);
    hilo.start();
    nuevo();
  }

    void btnAnterior_actionPerformed(ActionEvent e) {
      btnPausa.setLabel("  Pausa  ");
      bPausa = true;
      // Example: from mode 2 this gives 1, so Anterior is disabled, and Siguiente is re-enabled
      // because the mode is now below 5.
      iModo--;
      if (iModo ==1) {
        btnAnterior.setEnabled(false);
      }
      btnSiguiente.setEnabled(true);
      canvas.setModo(iModo);
      hilo.putMsg(2);
    
    
        }
    
  void btnSiguiente_actionPerformed(ActionEvent e) {
    btnPausa.setLabel("  Pausa  ");
    bPausa = true;
    iModo++;
    if (iModo==5) {
      btnSiguiente.setEnabled(false);
    }
    // setModo resets the canvas time to zero, so the animation restarts in the new mode.
    canvas.setModo(iModo);
    btnAnterior.setEnabled(true);
    hilo.putMsg(2);
  }
  
  void nuevo() {
    btnPausa.setLabel("  Pausa  ");
    bPausa = true;
    iModo = 1;
    btnAnterior.setEnabled(false);
    btnSiguiente.setEnabled(true);
    // setNuevo must run before setModo, because setModo picks its frequency formula from the tube
    // type.
    boolean bAbierto = grupo.getSelectedCheckbox()==chkAbierto;
    canvas.setNuevo(bAbierto);
    canvas.setModo(iModo);
    hilo.putMsg (2);
  }
  /**
   * Sends code 1 and leaves the pause button showing Continua, so its next press takes the resume
   * branch and sends 2.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg (1);
    btnPausa.setLabel("Continua");
    bPausa = false;
  }
    
  /**
   * Toggles between sending 0 and 2, keeping the label and bPausa in step.
   */
  void btnPausa_actionPerformed(ActionEvent e) {
    if (bPausa) {
      hilo.putMsg (0);
      btnPausa.setLabel("Continua");
      bPausa = false;
    } else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg (2);
      bPausa = true;
    }
  }
  public String getAppletInfo(){
    return "(C) Autor Ejemplo. Instituto Ejemplo";
  }
}
