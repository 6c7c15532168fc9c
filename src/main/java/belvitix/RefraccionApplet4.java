/*
 * Builds the applet's AWT interface: a MiCanvas in the centre and, below it, a strip with angle
 * and height scrollbars, their text fields and the Nuevo and Angulo buttons. Scrollbar events copy
 * values into the text fields; the buttons read those fields, turn degrees into radians and call
 * canvas.inicio or canvas.setNuevo. Angulo starts disabled, so Nuevo must run first, and each
 * Angulo press then adds one more ray.
 */
package belvitix;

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

public class RefraccionApplet4
    extends Applet {

  MiCanvas canvas;
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();

  Label labelControl1 = new Label();
  TextField textAngulo = new TextField();
  Label labelControl2 = new Label();
  TextField textAltura = new TextField();

  Button btnAngulo = new Button();
  Panel bevelPanel2 = new Panel();
  Scrollbar sbAngulo = new Scrollbar();
  BorderLayout borderLayout1 = new BorderLayout();
  Panel bevelPanel3 = new Panel();
  Scrollbar sbAltura = new Scrollbar();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Button btnNuevo = new Button();
  /**
   * Tracks the canvas's own ray index so Angulo can be disabled before it passes the canvas's five
   * polygons.
   */
  int nRayo=0;


  public void init() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }


  //Component initialization
  private void jbInit() throws Exception {
    // WIDTH and HEIGHT must be integer applet parameters; otherwise parseInt throws, init only
    // prints the trace and the layout below is never built.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho, alto));
    canvas = new MiCanvas();

    Panel1.setBackground(Color.lightGray);
    Panel4.setBackground(Color.gray);

    Panel1.setLayout(borderLayout3);
    Panel4.setLayout(flowLayout3);  //panelBotones
    Panel3.setLayout(flowLayout2);  //panelAltura
    this.setLayout(borderLayout4);
    Panel2.setLayout(flowLayout1);  //panelAngulo
    flowLayout1.setVgap(1);
    flowLayout2.setVgap(1);
    flowLayout3.setVgap(10);
    //Barra-Lisnter
    Barra barra=new Barra(this);
    sbAngulo.addAdjustmentListener(barra);
    sbAltura.addAdjustmentListener(barra);
    //Action-Listener
    Accion accion=new Accion(this);
    btnNuevo.addActionListener(accion);
    btnAngulo.addActionListener(accion);

    btnAngulo.setLabel("Angulo >>");
    btnNuevo.setLabel("Nuevo");
    bevelPanel2.setLayout(borderLayout1);

    // The value is set while the default 0–100 range still holds it; with the default visible
    // amount of 10, the final range 60–99 lets the bar reach only 60–89 degrees.
    sbAngulo.setValue(80);
    sbAngulo.setMaximum(99);
    sbAngulo.setOrientation(Scrollbar.HORIZONTAL);
    sbAngulo.setMinimum(60);
    bevelPanel3.setLayout(borderLayout2);
    // With range 5–40 and visible amount 10, the bar gives 5–30, shown as 50–300 cm; 300 cm is the
    // 3 m top of the canvas's Y axis.
    sbAltura.setValue(30);
    sbAltura.setMaximum(40);
    sbAltura.setOrientation(Scrollbar.HORIZONTAL);
    sbAltura.setMinimum(5);

     
    labelControl1.setText("Angulo");
    textAngulo.setColumns(3);
    textAngulo.setText("80");
    labelControl2.setText("Altura (cm)");
    textAltura.setColumns(3);
    textAltura.setText("300");
    // Read-only so the height only comes from sbAltura, whose value 30 gives this 300.
    textAltura.setEditable(false);

    this.add(Panel1, BorderLayout.SOUTH);
    this.add(canvas,  BorderLayout.CENTER);
    Panel1.add(Panel4, BorderLayout.EAST);

    Panel4.add(btnNuevo, null);
    Panel4.add(btnAngulo, null);

    Panel1.add(bevelPanel2, BorderLayout.CENTER);

    bevelPanel2.add(Panel2, BorderLayout.CENTER);
    Panel2.add(labelControl1, null);
    Panel2.add(textAngulo, null);

    bevelPanel2.add(sbAngulo, BorderLayout.SOUTH);

    Panel1.add(bevelPanel3,  BorderLayout.WEST);
    bevelPanel3.add(Panel3, BorderLayout.CENTER);
    Panel3.add(labelControl2, null);
    Panel3.add(textAltura, null);
    bevelPanel3.add(sbAltura, BorderLayout.SOUTH);

    btnAngulo.setEnabled(false);
  }

  //---------------------------------------------------------------------------
  void btnNuevo_actionPerformed(ActionEvent e) {
    btnAngulo.setEnabled(true);
    nRayo=0;

    // textAngulo is editable, so text that is not an integer makes parseInt throw here and no ray
    // is started.
    int angulo=Integer.parseInt(textAngulo.getText());
    int altura=Integer.parseInt(textAltura.getText());
    // The height goes in as centimetres; inicio divides it by 100.
    canvas.inicio(angulo* Math.PI/180, altura);
  }

  //---------------------------------------------------------------------------
  void btnAngulo_actionPerformed(ActionEvent e) {
    int angulo=Integer.parseInt(textAngulo.getText());
    canvas.setNuevo(angulo* Math.PI/180);
    nRayo++;
    // Trace: Nuevo sets 0, four presses reach 4, matching pol[4], the canvas's last polygon.
    if(nRayo>3) btnAngulo.setEnabled(false);
  }

  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Universidad Ejemplo";
  }


  void sbAngulo_adjustmentValueChanged(AdjustmentEvent e) {
    textAngulo.setText(String.valueOf(sbAngulo.getValue()));
  }

  void sbAltura_adjustmentValueChanged(AdjustmentEvent e) {
    textAltura.setText(String.valueOf(10*sbAltura.getValue()));
  }

}
