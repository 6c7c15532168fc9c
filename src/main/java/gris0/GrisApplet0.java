/*
 * Builds an applet with a MiCanvas drawing area in the centre and a control strip along the
 * bottom. The strip holds two labelled text fields, each with a horizontal scrollbar under it,
 * plus a checkbox and a button. Pressing the button reads both text fields and the checkbox and
 * passes them to the canvas's setNuevo. The two adjustment handlers copy a scrollbar's value into
 * its text field. The button reads only the text fields, so a typed value and a scrolled one are
 * used the same way.
 */
package gris0;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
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

public class GrisApplet0 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Button btnDibujar = new Button();
  /**
   * Stays null until jbInit constructs it, passing this applet as its parent.
   */
  MiCanvas canvas;
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel4 = new Panel();
  Label label1 = new Label();
  TextField textLongitud = new TextField();
  Scrollbar sbLongitud = new Scrollbar();
  Panel bevelPanel5 = new Panel();
  Panel bevelPanel6 = new Panel();
  Label label2 = new Label();
  TextField textSeparacion = new TextField();
  Scrollbar sbSeparacion = new Scrollbar();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  Panel bevelPanel7 = new Panel();
  Panel bevelPanel8 = new Panel();
  Checkbox chkPosicion = new Checkbox();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout4 = new BorderLayout();

  /**
   * An exception from jbInit is printed and then dropped, so a failure partway through leaves the
   * layout only partly built.
   */
  public void init() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    // If either parameter is missing or not an integer, parseInt throws before any component is
    // added.
    int ancho = Integer.parseInt(this.getParameter("WIDTH"));
    int alto = Integer.parseInt(this.getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho, alto));
    // The canvas keeps this applet so it can switch the applet's cursor while it computes its
    // images.
    canvas = new MiCanvas(this);

    bevelPanel1.setLayout(borderLayout3);
    bevelPanel2.setLayout(borderLayout4);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel2.setBackground(Color.lightGray);
    btnDibujar.setLabel("Dibuja");
    bevelPanel3.setLayout(borderLayout2);
    bevelPanel4.setLayout(flowLayout4);
    label1.setText("Longitud onda");
    // This starting text matches the scrollbar's value, so the first press of the button uses 10
    // and 20 even if no bar has been moved.
    textLongitud.setText("10");
    textLongitud.setColumns(3);
    // The default AWT visible amount of 10 is left unchanged, so the thumb's value tops out at the
    // maximum minus 10: 20 here and 40 for the separation bar. The setMinimum(5) calls below make
    // 5 the lowest value on both bars.
    sbLongitud.setValue(10);
    sbLongitud.setMaximum(30);
    // A single Barra instance, built with this applet, listens to both scrollbars.
    Barra barra = new Barra(this);
    sbLongitud.addAdjustmentListener(barra);
    sbSeparacion.addAdjustmentListener(barra);
    bevelPanel5.setLayout(borderLayout1);
    bevelPanel6.setLayout(flowLayout3);
    label2.setText("Separación");
    textSeparacion.setText("20");
    textSeparacion.setColumns(3);
    sbSeparacion.setValue(20);
    sbSeparacion.setMaximum(50);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    bevelPanel7.setBackground(Color.gray);
    bevelPanel7.setLayout(flowLayout2);
    bevelPanel8.setLayout(flowLayout1);
    chkPosicion.setLabel("Posiciones");
    flowLayout1.setVgap(1);
    flowLayout2.setVgap(1);
    sbSeparacion.setOrientation(Scrollbar.HORIZONTAL);
    sbSeparacion.setMinimum(5);
    sbLongitud.setOrientation(Scrollbar.HORIZONTAL);
    sbLongitud.setMinimum(5);
    btnDibujar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDibujar_actionPerformed(e);
      }
    });
    // The canvas fills the centre and bevelPanel1 runs along the bottom. In bevelPanel1, the
    // wavelength group sits on the west, the separation group in the centre, and the checkbox
    // above the button on the east. Each group puts its label and field in a right-aligned flow
    // row above its scrollbar.
    this.setLayout(borderLayout5);
    this.add(bevelPanel1,BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel2, BorderLayout.EAST);
    bevelPanel2.add(bevelPanel7, BorderLayout.CENTER);
    bevelPanel7.add(btnDibujar, null);
    bevelPanel2.add(bevelPanel8, BorderLayout.NORTH);
    bevelPanel8.add(chkPosicion, null);
    this.add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel3, BorderLayout.WEST);
    bevelPanel3.add(bevelPanel4, BorderLayout.CENTER);
    bevelPanel4.add(label1, null);
    bevelPanel4.add(textLongitud, null);
    bevelPanel3.add(sbLongitud, BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel5, BorderLayout.CENTER);
    bevelPanel5.add(bevelPanel6, BorderLayout.CENTER);
    bevelPanel6.add(label2, null);
    bevelPanel6.add(textSeparacion, null);
    bevelPanel5.add(sbSeparacion, BorderLayout.SOUTH);
  }

  /**
   * Text is read exactly as typed. Non-integer text makes parseInt throw out of the listener, and
   * the canvas keeps its previous state. Numbers outside the scrollbar ranges are passed on
   * unchanged.
   */
  void btnDibujar_actionPerformed(ActionEvent e) {
    int longitud = Integer.parseInt(textLongitud.getText());
    int separacion = 	Integer.parseInt(textSeparacion.getText());
    canvas.setNuevo(longitud,separacion,chkPosicion.getState());
  }

  /**
   * Only updates the text field; the canvas redraws only when the button is pressed.
   */
  void sbSeparacion_adjustmentValueChanged(AdjustmentEvent e) {
    int valor = e.getValue();
    textSeparacion.setText(String.valueOf(valor));
  }

  /**
   * Same as the separation handler, but for the wavelength field.
   */
  void sbLongitud_adjustmentValueChanged(AdjustmentEvent e) {
    int valor = e.getValue();
    textLongitud.setText(String.valueOf(valor));
  }
}
