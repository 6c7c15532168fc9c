/*
 * Applet shell that sizes itself from its WIDTH and HEIGHT parameters. It puts a MiCanvas in the
 * centre and a bottom bar with one "Dibuja" button on the right. Each button press is forwarded to
 * the canvas's setNuevo, which rebuilds and redraws its picture.
 */
package gris10;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class GrisApplet10 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Button btnDibujar = new Button();
  MiCanvas canvas;

  BorderLayout borderLayout5 = new BorderLayout();
  CheckboxGroup grupo = new CheckboxGroup();
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();

  //Construir la aplicacion
  public GrisApplet10() {
  }

  //Inicializar el applet
  public void init() {
    try  {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Inicializacion de componente
  private void jbInit() throws Exception {
  	// getParameter returns null for an absent parameter, and parseInt then throws. init catches
  	// that and prints the trace, so every later step is skipped and the applet gets no canvas or
  	// button.
  	int ancho=Integer.parseInt(getParameter("WIDTH"));
  	int alto=Integer.parseInt(getParameter("HEIGHT"));
  	this.setSize(new Dimension(ancho,alto));
 
  	// The canvas keeps this applet so it can switch the applet's cursor while it renders.
  	canvas=new MiCanvas(this);

    bevelPanel1.setLayout(borderLayout1);
    bevelPanel2.setLayout(flowLayout1);
    bevelPanel1.setBackground(Color.lightGray);

    btnDibujar.setLabel("Dibuja");
    btnDibujar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDibujar_actionPerformed(e);
      }
    });
    this.setLayout(borderLayout5);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.EAST);
    bevelPanel2.add(btnDibujar, null);
  }
  void btnDibujar_actionPerformed(ActionEvent e) {
    canvas.setNuevo();
  }
}
