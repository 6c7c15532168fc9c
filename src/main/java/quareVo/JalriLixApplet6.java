package quareVo;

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

public class JalriLixApplet6 extends Applet
{
	Hilo hilo;				//N&uacute;cleo del programa
	boolean bPausa=true;	//true si estamos en pausa, false en otro caso.
	MiCanvas canvas;		//Ah&iacute; es donde se realizan los dibujos	
	Panel Panel1 = new Panel();	//panel donde ira todo el applet
	Panel Panel2 = new Panel();	// panel donde ira scroll y el texto
	Panel Panel3 = new Panel();
	Panel Panel4 = new Panel();
	FlowLayout flowLayout1 = new FlowLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	FlowLayout flowLayout3 = new FlowLayout();

	//Labels y texts
	Label labelControl1 = new Label();
	TextField text_1 = new TextField();
	Label labelControl2 = new Label();
	TextField text_2 = new TextField();
	Button btnSiguiente = new Button();
	Button btnAnterior = new Button();
	Panel bevelPanel1 = new Panel();
	Scrollbar sb_1 = new Scrollbar();
	Panel bevelPanel2 = new Panel();
	Scrollbar sb_2 = new Scrollbar();
	BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	
	int iModo;   //Modo del estado estacionario
	
	Button btnInicio = new Button();
	
	/** Construye objetos y los inserta en el applet*/
	public void init()
	{
		// A missing or non-numeric WIDTH/HEIGHT parameter makes parseInt throw. The exception is
		// only printed, and the rest of jbInit is skipped.
		try{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/** a&ntilde;ade componentes al layaout por defecto*/
	private void jbInit()throws Exception
	{

		//Anchura y altura son par&aacute;metros
		int ancho = Integer.parseInt(getParameter("WIDTH"));
		int alto = Integer.parseInt(getParameter("HEIGHT"));
		setSize(new Dimension(ancho,alto));
		canvas = new MiCanvas(this);
		hilo =new Hilo(this);			//objeto hilo que correr&aacute; el programa
		Panel1.setBackground(Color.lightGray);
		Panel4.setBackground(Color.gray);	
		Panel1.setLayout(borderLayout3);
		Panel4.setLayout(flowLayout3);
		Panel3.setLayout(flowLayout2);
		Panel2.setLayout(flowLayout1);
		setLayout(borderLayout4);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setVgap(1);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setVgap(1);
		flowLayout3.setVgap(10);
		
		//ActionListeners de botones
		Accion accion=new Accion(this);
		btnSiguiente.addActionListener(accion);
		btnAnterior.addActionListener(accion);
		
		// Inicio shares the same Accion as the other two buttons.
		btnInicio.addActionListener(accion);
		
		//Listener para barras
		Barra barra = new Barra(this);
		sb_2.addAdjustmentListener(barra);
		sb_1.addAdjustmentListener(barra);	
		
		btnSiguiente.setLabel("Siguiente >>");
		btnAnterior.setLabel("Anterior <<");
		bevelPanel1.setLayout(borderLayout2);
		// The value is set while the default range still applies. With AWT's default visible
		// amount of 10, the thumb can reach at most 100, not 110.
		sb_1.setValue(40);
		sb_1.setMaximum(110);
		sb_1.setOrientation(Scrollbar.HORIZONTAL);
		sb_1.setMinimum(1);
		bevelPanel2.setLayout(borderLayout1);
		sb_2.setValue(80);
		sb_2.setMaximum(110);
		btnInicio.setLabel("Inicio");
		sb_2.setOrientation(Scrollbar.HORIZONTAL);
		sb_2.setMinimum(1);
		labelControl1.setText("Velocidad 1");
		text_1.setColumns(3);
		// The initial text matches the scrollbar values and the speeds set in MiCanvas's
		// constructor.
		text_1.setText("40.0");
		labelControl2.setText("Velocidad 2");
		text_2.setColumns(3);
		text_2.setText("80.0");
	
		//Validaciones. Le paso el mismo valiaedor a todos los textFiel.
		ValidaDouble valDouble = new ValidaDouble();
		text_1.addFocusListener(valDouble);
		text_2.addFocusListener(valDouble);
		
		//a&ntilde;ado componentes a paneles
		add(Panel1, BorderLayout.SOUTH);
		add(canvas, BorderLayout.CENTER);
		Panel1.add(Panel4,BorderLayout.EAST);
		Panel4.add(btnInicio, null);
		Panel4.add(btnSiguiente, null);
		Panel4.add(btnAnterior, null);
		Panel1.add(bevelPanel1, BorderLayout.WEST);
		bevelPanel1.add(Panel2, BorderLayout.CENTER);
		Panel2.add(labelControl1, null);
		Panel2.add(text_1, null);
		bevelPanel1.add(sb_1, BorderLayout.SOUTH);
		Panel1.add(bevelPanel2, BorderLayout.CENTER);
		bevelPanel2.add(Panel3, BorderLayout.CENTER);
		Panel3.add(labelControl2, null);
		Panel3.add(text_2, null);
		bevelPanel2.add(sb_2, BorderLayout.SOUTH);
		
		//Deshabilitamos los botones.
		btnAnterior.setEnabled(false);
		// Both mode buttons stay disabled until Inicio has computed the roots. The thread is
		// started last, after every component exists.
		btnSiguiente.setEnabled(false);
		
		//Arranca el hilo
		hilo.start();
	}
		
	void btnInicio_actionPerformed(ActionEvent e)
	{
		// This resets the mode to match setNuevo, which also sets the canvas mode to 0.
		iModo=0;
		double v2, v1;
		// Text that is not a number makes Double.valueOf throw.
		v2=Double.valueOf(text_2.getText()).doubleValue();
		v1=Double.valueOf(text_1.getText()).doubleValue();
	
		//Actualiza los datos de canvas
		canvas.setNuevo(v1, v2);
			
		//Habilitamos btnSiguiente
		btnSiguiente.setEnabled(true);
		//Dehabilitamos btnAnterior
		btnAnterior.setEnabled(false);
		//Repinta todo
		hilo.putMsg(2);
	}

		void btnSiguiente_actionPerformed(ActionEvent e)
		{
			// 5 is the last index of raices, so Siguiente is disabled there.
			iModo++;
			
			//Si alcanzo el m&aacute;ximo modo deseado deshabilito el bot&oacute;n
			if(iModo==5)
				btnSiguiente.setEnabled(false);
			
			//Muestro el nuevo modo
			canvas.setModo(iModo);
			
			btnAnterior.setEnabled(true);
		}

		void btnAnterior_actionPerformed(ActionEvent e)
		{
			//Decremento el modo, si es negativo lo seteo en el primero					
			iModo--;
			// Anterior is disabled again on the first mode.
			if(iModo<1){
				iModo=0;
				btnAnterior.setEnabled(false);
			}
	 		
			//Habilito el bot&oacute;n siguiente
			btnSiguiente.setEnabled(true);
			
			//muestro el modo seteado
			canvas.setModo(iModo);
		}

		public String getAppletInfo()
		{
			return "(C) Autor Ejemplo. Universidad Ejemplo";
		}

	void sb_2_adjustmentValueChanged(AdjustmentEvent e) {
		// The scrollbars only update the text fields. The canvas changes only when Inicio is
		// pressed.
		text_2.setText(String.valueOf(sb_2.getValue()));
    }

	void sb_1_adjustmentValueChanged(AdjustmentEvent e) {
		text_1.setText(String.valueOf(sb_1.getValue()));
	}
}
