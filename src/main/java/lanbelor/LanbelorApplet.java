/*
 * Builds the applet's interface and turns user actions into calls on the canvas and messages to
 * the Hilo thread. The scrollbar sets a neck length, shown in a read-only field. Empieza passes
 * that length to canvas.setNuevo and sends message 2. Pausa alternates between messages 0 and 2,
 * and Paso sends 1. Canvas clicks append "length, frequency" lines to taDatos. Gráfica parses
 * those lines into arrays for canvas.setDatos. The canvas and thread are created and the thread
 * started in jbInit, so every handler assumes they exist.
 */
package lanbelor;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.StringTokenizer;

public class LanbelorApplet extends Applet {
  Panel Panel1 = new Panel();
  TextArea taDatos = new TextArea();
  Panel Panel2 = new Panel();
  Button btnBorrar = new Button();
  Button btnGrafica = new Button();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Label label1 = new Label();
  Button btnEmpieza = new Button();
  TextField textCuello = new TextField();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Panel bevelPanel1 = new Panel();
  Scrollbar sbLongitud = new Scrollbar();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  MiCanvas canvas;
  Hilo hilo; 
  boolean bPausa=true;
  int nDatos=0;
  
  public void init() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  private void jbInit() throws Exception {
    // WIDTH and HEIGHT must be integer applet parameters; if one is missing, parseInt throws, init
    // prints the trace, and nothing else gets built.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho, alto));
    canvas=new MiCanvas(this);
    hilo=new Hilo(this);

    Panel1.setBackground(Color.lightGray);
    Panel1.setLayout(borderLayout2);
    taDatos.setRows(10);
    taDatos.setColumns(5);
    Panel2.setBackground(Color.gray);
    Panel2.setLayout(flowLayout3);
    // One shared Accion dispatches by label, so the label strings set below must match the strings
    // it compares.
    Accion accion=new Accion(this);
    //accion para todos 
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnGrafica.addActionListener(accion);
    btnBorrar.addActionListener(accion);
    btnBorrar.setLabel("Borrar");
    btnGrafica.setLabel("Gráfica");
    Panel3.setBackground(Color.lightGray);
    Panel5.setBackground(Color.gray);
    Panel3.setLayout(borderLayout4);
    Panel5.setLayout(flowLayout2);
    Panel4.setLayout(flowLayout1);
    label1.setText("Longitud cuello cm");
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    // 27 matches the initial text "2.4": 1.5+27*3/90 = 2.4. With AWT's default range and visible
    // amount, the value runs 0 to 90, giving 1.5 to 4.5 cm.
    sbLongitud.setValue(27);
    sbLongitud.setOrientation(Scrollbar.HORIZONTAL);
    bevelPanel1.setLayout(borderLayout1);
    sbLongitud.addAdjustmentListener(new SbLongitudListener());
    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(10);
    flowLayout3.setVgap(10);
    textCuello.setText("2.4");
    textCuello.setColumns(3);
    textCuello.setEditable(false);
    this.setLayout(borderLayout3);
    this.add(Panel1, BorderLayout.WEST);
    this.add(canvas, BorderLayout.CENTER);
    Panel1.add(taDatos, BorderLayout.CENTER);
    Panel1.add(Panel2, BorderLayout.SOUTH);
    Panel2.add(btnBorrar, null);
    Panel2.add(btnGrafica, null);
    this.add(Panel3, BorderLayout.SOUTH);
    Panel3.add(Panel5, BorderLayout.EAST);
    Panel5.add(btnEmpieza, null);
    Panel5.add(btnPausa, null);
    Panel5.add(btnPaso, null);
    Panel3.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(sbLongitud, BorderLayout.SOUTH);
    bevelPanel1.add(Panel4, BorderLayout.NORTH);
    Panel4.add(label1, null);
    Panel4.add(textCuello, null);
	//desactivo
    btnGrafica.setEnabled(false);
	btnPaso.setEnabled(false);
	btnPausa.setEnabled(false);
    //empieza hilo
	hilo.start();
    }

  	/**
  	 * Forwards scrollbar moves to sbLongitud_adjustmentValueChanged.
  	 */
  	class SbLongitudListener implements AdjustmentListener {
     	public void adjustmentValueChanged(AdjustmentEvent e) {
      		sbLongitud_adjustmentValueChanged(e);
    	}
  	}
  	
	/**
	 * Each start puts Pausa back into its running state, so its next click sends the stop message.
	 */
	void btnEmpieza_actionPerformed(ActionEvent e) {
		//activo botones
		btnPausa.setEnabled(true);
		btnPaso.setEnabled(true);
		btnPausa.setLabel("  Pausa  ");
		bPausa=true;
		//pongo longitud cuello
		double lonCuello=Double.valueOf(textCuello.getText()).doubleValue();
		canvas.setNuevo(lonCuello);
		//siguiente dato
		nDatos++;
		if (nDatos==1) btnGrafica.setEnabled(true);
        hilo.putMsg(2); //inicio
	} 
	
	void btnPausa_actionPerformed(ActionEvent e) {
		// bPausa true means running: a click stops it and offers "Continua", and a second click
		// sends 2 again.
		if (bPausa) {
			hilo.putMsg(0); //parar
			btnPausa.setLabel("Continua");
			bPausa=false;
		} else {
			btnPausa.setLabel("  Pausa  ");
			hilo.putMsg(2); //inicio
			bPausa=true;
		}
	}
	
	void btnPaso_actionPerformed(ActionEvent e) {
		// After a step the button reads "Continua", so the next Pausa click sends 2 rather than 0.
		hilo.putMsg(1); //paso
		btnPausa.setLabel("Continua");
		bPausa=false;
	}
	
	void btnBorrar_actionPerformed(ActionEvent e) {
		taDatos.setText("");
		// Resetting the counter lets the next Empieza enable Gráfica again.
		nDatos=0;
		btnGrafica.setEnabled(false);
	}
	
	void btnGrafica_actionPerformed(ActionEvent e) {
		// Stops the sweep before the canvas switches to the data plot.
		hilo.putMsg(0); //parar
		String strDatos=taDatos.getText();
		StringTokenizer tokens=new StringTokenizer(strDatos,"\n");
		// This local shadows the field; StringTokenizer skips empty lines, so blank lines do not
		// create entries.
		int nDatos=tokens.countTokens();
		double[] lonCuello=new double[nDatos];
		int[] frecuencias=new int[nDatos];
		int i=0;
		while (tokens.hasMoreTokens()) {
			String str=tokens.nextToken();
			// Each line must hold "length, frequency", e.g. "2.4, 430" gives 2.4 and 430. A line
			// with no comma makes coma -1, and substring throws.
			int coma=str.indexOf(',');
			lonCuello[i]=Double.valueOf(str.substring(0,coma).trim()).doubleValue();
			frecuencias[i]=Integer.parseInt(str.substring(coma+1).trim());
			i++;
		}
		canvas.setDatos(lonCuello,frecuencias);
	}

	public String getAppletInfo() {
		return("(C) Autor Ejemplo. Universidad Ejemplo");
	}

	void sbLongitud_adjustmentValueChanged(AdjustmentEvent e) {
		// The cast happens before the multiply, so the arithmetic is in double: value 45 gives
		// 1.5+45*3/90 = 3.0.
		double valor=1.5+(double)sbLongitud.getValue()*3/90;
		// Rounds to two decimals, e.g. value 31 gives 2.5333, shown as "2.53".
		textCuello.setText(""+((double)Math.round(valor*100))/100);
	}
}
