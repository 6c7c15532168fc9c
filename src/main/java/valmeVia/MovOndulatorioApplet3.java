/*
 * Builds a control panel below a MiCanvas drawing area, waits for the two images the canvas draws,
 * then starts the hilo thread. Button clicks reach the handlers through one shared Accion, and the
 * checkbox and scrollbar through inner listeners. The handlers relabel the pause button, update
 * the canvas and send putMsg codes to hilo: 0 from Pausa, 2 from Nuevo and Continua, and 1 from
 * Paso and Respuesta. Pausa, Paso and Respuesta stay disabled until Nuevo has set a frequency.
 */
package valmeVia;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;

public class MovOndulatorioApplet3 extends Applet
{
	Hilo hilo;							// hilo de la animacion
	/**
	 * True exactly when the pause button reads Pausa; every handler that relabels that button also
	 * sets this flag to match.
	 */
	boolean bPausa=true;				// indica si la animacion esta en marcha
	MiCanvas canvas;
	//Construct the applet
	public MovOndulatorioApplet3() {
	}
	//Initialize the applet
	public void init() {
		try
		{
			// Failures in jbInit, such as a missing or non-numeric WIDTH or HEIGHT parameter, are
			// only printed, leaving the applet partly built.
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	Panel Panel1 = new Panel();
	Panel Panel2 = new Panel();
	Panel Panel4 = new Panel();
	FlowLayout flowLayout1=new FlowLayout();
	FlowLayout flowLayout3=new FlowLayout();

	Label labelControl1=new Label();
	TextField textFrecuencia=new TextField();
	Button btnNuevo=new Button();
	Button btnPausa=new Button();
	Button btnPaso=new Button();
	Checkbox checkOnda=new Checkbox();
	Button btnRespuesta=new Button();
	/**
	 * Drawn at the canvas origin by MiCanvas.microfono, whose reference lines use its width and
	 * height.
	 */
	Image oscila;						// imagen de la base para calcular resolucion
	Image marca1;
	Panel bevelPanel2=new Panel();
	Scrollbar sbFrecuencia=new Scrollbar();
	Panel bevelPanel3=new Panel();
	Panel bevelPanel4=new Panel();
	FlowLayout flowLayout4=new FlowLayout();
	BorderLayout borderLayout2=new BorderLayout();
	BorderLayout borderLayout3=new BorderLayout();
	BorderLayout borderLayout4=new BorderLayout();
	BorderLayout borderLayout1=new BorderLayout();

	//Component initialization
	private void jbInit() throws Exception
	{
		// Obtiene el tamaño del Applet
		int ancho=Integer.parseInt(getParameter("WIDTH"));
		int alto=Integer.parseInt(getParameter("HEIGHT"));
		setSize(new Dimension(ancho,alto));
		canvas=new MiCanvas(this);
		hilo=new Hilo(this);
		Panel1.setBackground(Color.lightGray);
		Panel4.setBackground(Color.gray);
		Panel1.setLayout(borderLayout3);
		Panel4.setLayout(flowLayout3);
		Panel2.setLayout(flowLayout1);
		setLayout(borderLayout4);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setVgap(1);
		flowLayout3.setVgap(1);
		bevelPanel2.setLayout(borderLayout2);
		bevelPanel3.setLayout(borderLayout1);
		flowLayout4.setVgap(1);
		bevelPanel4.setLayout(flowLayout4);
		// crea y establece los botones
		Accion accion=new Accion(this);
		// One Accion serves all four buttons and dispatches on their labels, so the labels set
		// below must keep its strings.
		btnNuevo.addActionListener(accion);
		btnPaso.addActionListener(accion);
		btnPausa.addActionListener(accion);
		btnRespuesta.addActionListener(accion);
		// establece los rotulos
		btnNuevo.setLabel("Nuevo");
		btnPausa.setLabel("  Pausa  ");
		btnPaso.setLabel("Paso");
		labelControl1.setText("Frecuencia Hz");
		textFrecuencia.setColumns(4);
		textFrecuencia.setText("3000");
		ValidaInt valInt=new ValidaInt();	// para validar los textfield
		textFrecuencia.addFocusListener(valInt);
		// Value 45 maps to 3000 Hz in sbFrecuencia_adjustmentValueChanged, matching the initial
		// text.
		sbFrecuencia.setValue(45);

		add (Panel1,BorderLayout.SOUTH);
		add (canvas,BorderLayout.CENTER);

		// inicialización de paneles
		Panel1.add(bevelPanel2,BorderLayout.WEST);
		bevelPanel2.add(Panel2,BorderLayout.CENTER);
		Panel2.add(labelControl1,null);
		Panel2.add(textFrecuencia,null);
		bevelPanel2.add(sbFrecuencia,BorderLayout.SOUTH);
		Panel1.add(bevelPanel3,BorderLayout.EAST);
		bevelPanel3.add(Panel4,BorderLayout.CENTER);
		Panel4.add(btnNuevo,null);
		Panel4.add(btnPausa,null);
		Panel4.add(btnPaso,null);
		Panel4.add(btnRespuesta,null);
		bevelPanel3.add(bevelPanel4,BorderLayout.NORTH);
		bevelPanel4.add(checkOnda,null);
		// rotulacion
		btnRespuesta.setLabel("Respuesta");
		checkOnda.setLabel("Ver onda ");
		checkOnda.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				checkOnda_itemStateChanged(e);
			}
		});
		sbFrecuencia.setOrientation(Scrollbar.HORIZONTAL);
		sbFrecuencia.addAdjustmentListener(new java.awt.event.AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent e)
			{
				sbFrecuencia_adjustmentValueChanged(e);
			}
		});
		MediaTracker tracker=new MediaTracker(this);
		oscila=getImage(getDocumentBase(),"sonido.gif");
		tracker.addImage(oscila,0);
		marca1=getImage(getDocumentBase(),"marca2_2.gif");
		tracker.addImage(marca1,0);
		try
		{
			// Both images share ID 0, so this waits for both; an interrupt ends the wait and setup
			// continues.
			tracker.waitForID(0);
		}
		catch (InterruptedException e)
		{}
		btnPausa.setEnabled(false);
		btnPaso.setEnabled(false);
		btnRespuesta.setEnabled(false);
		// Started last, after the image wait, with Pausa, Paso and Respuesta disabled until Nuevo.
		hilo.start();
	}

	void btnNuevo_actionPerformed(ActionEvent e)
	{
		// Throws NumberFormatException if the field holds no integer, before any button changes;
		// ValidaInt only checks when focus is lost.
		int frecuencia=Integer.parseInt(textFrecuencia.getText().trim());
		btnRespuesta.setEnabled(true);
		btnPausa.setEnabled(true);
		btnPaso.setEnabled(true);
		btnPausa.setLabel("  Pausa  ");
		bPausa=true;
		canvas.setNuevo(frecuencia);
		hilo.putMsg(2);
	}

	void btnPausa_actionPerformed(ActionEvent e)
	{
		if (bPausa)
		{
			// MiCanvas sends these same codes too: 0 when the distance marker is grabbed and 2
			// when it is released.
			hilo.putMsg(0);
			btnPausa.setLabel("Continua");
			bPausa=false;
		}
		else
		{
			btnPausa.setLabel("  Pausa  ");
			hilo.putMsg(2);
			bPausa=true;
		}
	}

	void btnPaso_actionPerformed(ActionEvent e)
	{
		// Paso and Respuesta both send 1 and show Continua, so the next pause click sends 2.
		hilo.putMsg(1);
		btnPausa.setLabel("Continua");
		bPausa=false;
	}

	void checkOnda_itemStateChanged(ItemEvent e)
	{
		// The checkbox state picks which view MiCanvas.update draws: the wave or the microphone
		// scale.
		canvas.setOnda(checkOnda.getState());
	}

	void btnRespuesta_actionPerformed(ActionEvent e)
	{
		hilo.putMsg(1);
		btnPausa.setLabel("Continua");
		bPausa=false;
		// The velocity text shows from the next repaint until a mouse press on the canvas clears
		// the flag.
		canvas.setRespuesta();
	}

	public String getAppletInfo()
	{
		return("(C) Pedro Modelo. Instituto Demo");
	}

	void sbFrecuencia_adjustmentValueChanged(AdjustmentEvent e)
	{
		// With the default scrollbar range the value runs 0 to 90, so the frequency spans 2000 to
		// 4000 Hz; the arithmetic is integer, e.g. 45 gives 2000+90000/90 = 3000.
		int valor=2000+2000*sbFrecuencia.getValue()/90;
		textFrecuencia.setText(String.valueOf(valor));
	}
}
