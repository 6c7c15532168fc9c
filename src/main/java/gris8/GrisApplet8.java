/*
 * Builds an applet with a drawing canvas above a control strip. The strip holds a parameter
 * scrollbar, horizontal and vertical scale choices, and a "Dibuja" button. Moving the scrollbar
 * only copies its value into a read-only text field. Clicking the button reads that field and both
 * choice indices and passes them to the canvas's setNuevo, which rebuilds the image and curve and
 * repaints. Nothing is redrawn until the button is clicked.
 */
package gris8;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class GrisApplet8 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Label label1 = new Label();
  TextField textParm = new TextField();
  Scrollbar sbParm = new Scrollbar();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  Panel bevelPanel4 = new Panel();
  Panel bevelPanel5 = new Panel();
  Label label2 = new Label();
  Choice chHorizontal = new Choice();
  Button btnDibujar = new Button();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Panel bevelPanel7 = new Panel();
  Panel bevelPanel8 = new Panel();
  Label label3 = new Label();
  Choice chVertical = new Choice();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  /**
   * Created in jbInit with this applet as parent, which MiCanvas uses to switch the wait cursor
   * while it builds images.
   */
  MiCanvas canvas;

  /**Initialize the applet*/
  public void init() {
    try {
      jbInit();
    }
    catch(Exception e) {
      // A missing or non-numeric WIDTH or HEIGHT parameter makes parseInt throw
      // NumberFormatException, which ends component setup here and leaves the layout partly built.
      e.printStackTrace();
    }
  }
  /**Component initialization*/
  private void jbInit() throws Exception  {
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho, alto));
    canvas = new MiCanvas(this);
    // Etiquetas del área de elección
    for (int i=1; i<=6; i++)
      chHorizontal.add(String.valueOf(i));
    // Item at index i reads i+1, so index 0 gives horizontal scale 1 and index 3 below gives
    // vertical scale 4, matching the canvas defaults rMax=1 and iMax=4.
    chHorizontal.select(0);
    for (int i=1; i<=4; i++)
      chVertical.add(String.valueOf(i));
    chVertical.select(3);

    bevelPanel2.setBackground(Color.gray);
    bevelPanel1.setLayout(borderLayout1);
    bevelPanel3.setLayout(flowLayout2);
    bevelPanel2.setLayout(flowLayout1);
    label1.setText("Parámetro");
    // "31" matches the scrollbar value and the canvas default u=31, so the controls agree with the
    // canvas before any adjustment.
    textParm.setText("31");
    textParm.setColumns(3);
    // Read-only, so its text only ever comes from the scrollbar handler and stays a plain integer
    // for parseInt in btnDibujar_actionPerformed.
    textParm.setEditable(false);
    sbParm.setValue(31);
    sbParm.setMaximum(60);
    sbParm.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        sbParm_adjustmentValueChanged(e);
      }
    });
    bevelPanel4.setLayout(borderLayout3);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    bevelPanel4.setBackground(Color.lightGray);
    bevelPanel5.setLayout(flowLayout3);
    label2.setText("Escala horizontal");
    btnDibujar.setLabel("Dibuja");
    btnDibujar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDibujar_actionPerformed(e);
      }
    });
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    bevelPanel7.setLayout(borderLayout2);
    bevelPanel8.setLayout(flowLayout4);
    label3.setText("Escala vertical");
    flowLayout1.setVgap(10);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    sbParm.setOrientation(Scrollbar.HORIZONTAL);
    sbParm.setMinimum(1);
    setLayout(borderLayout4);
    // The canvas takes the center, so it gets whatever space the southern control strip leaves.
    add(canvas, BorderLayout.CENTER);
    add(bevelPanel4, BorderLayout.SOUTH);
    bevelPanel4.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(label1, null);
    bevelPanel3.add(textParm, null);
    bevelPanel1.add(sbParm, BorderLayout.SOUTH);
    bevelPanel4.add(bevelPanel2, BorderLayout.EAST);
    bevelPanel2.add(btnDibujar, null);
    bevelPanel4.add(bevelPanel7,  BorderLayout.WEST);
    bevelPanel7.add(bevelPanel5,  BorderLayout.NORTH);
    bevelPanel5.add(label2, null);
    bevelPanel5.add(chHorizontal, null);
    bevelPanel7.add(bevelPanel8,  BorderLayout.CENTER);
    bevelPanel8.add(label3, null);
    bevelPanel8.add(chVertical, null);
  }
  // What to do when the user clicks the "Dibuja" button
  void btnDibujar_actionPerformed(ActionEvent e) {
    int parm = Integer.parseInt(textParm.getText());
    // A selected index of 2 gives 3, which the canvas uses as rMax, the upper end of its
    // horizontal axis; escVertical becomes iMax, the top of the intensity axis.
    int escHorizontal = chHorizontal.getSelectedIndex()+1;
    int escVertical = chVertical.getSelectedIndex()+1;
    // setNuevo derives its scales from sizes set in the canvas's paint, so a click before the
    // first paint works with zero sizes.
    canvas.setNuevo(parm, escHorizontal, escVertical);
  }
  // What to do when the user moves the scrollbar
  void sbParm_adjustmentValueChanged(AdjustmentEvent e) {
    int valor = sbParm.getValue();
    // Only mirrors the value; the canvas keeps its old parameter until the button is clicked.
    textParm.setText(String.valueOf(valor));
  }
}
