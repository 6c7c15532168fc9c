/*
 * Builds an AWT applet that sizes itself from the WIDTH and HEIGHT parameters, puts a MiCanvas in
 * the center and a control strip at the bottom for frequency, scale, velocity and the Empieza,
 * Pausa and Paso buttons. Empieza reads velocity and frequency, hands them to canvas.setNuevo,
 * applies the scale and sends message 2 to the Hilo thread. Pausa and Paso send 0, 1 or 2 and keep
 * bPausa matched to the pause button's label. The scale field and scrollbar mirror each other and
 * set the canvas's vertical scale. The frequency scrollbar only rewrites the frequency text, which
 * is read at the next start.
 */
package jalriLix;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public class JalriLixApplet extends Applet {
  Hilo hilo;
  /**
   * True while the pause button reads "Pausa", so its next press sends 0. False while it reads
   * "Continua", so its next press sends 2.
   */
  boolean bPausa=true;
  
  MiCanvas canvas;
  Panel Panel1=new Panel(); 
  Panel Panel3=new Panel(); 
  Panel Panel4=new Panel(); 
  Panel Panel5=new Panel(); 
  Panel Panel6=new Panel(); 
  Panel Panel2=new Panel(); 
  Panel Panel7=new Panel(); 
  Panel Panel8=new Panel(); 
 	
  FlowLayout flowLayout2=new FlowLayout();
	FlowLayout flowLayout1=new FlowLayout();
	FlowLayout flowLayout4=new FlowLayout();
  GridLayout gridLayout1=new GridLayout();
  BorderLayout borderLayout2=new BorderLayout();
  BorderLayout borderLayout3=new BorderLayout();

  TextField tVelocidad=new TextField();
  Label labelControl2=new Label();
  TextField tFrecuencia=new TextField();
  Label labelControl3=new Label();
  Label labelControl4=new Label();
  TextField tEscala=new TextField();
  Scrollbar sbEscala=new Scrollbar();
  Button btnEmpieza=new Button();
  Button btnPausa=new Button();
  Button btnPaso=new Button();
  Panel bevelPanel1=new Panel();
  Scrollbar sbFrecuencia=new Scrollbar();
  BorderLayout borderLayout1=new BorderLayout();
  FlowLayout flowLayout3=new FlowLayout();
  BorderLayout borderLayout4=new BorderLayout();
  BorderLayout borderLayout5=new BorderLayout();
  
  //Iniciar el applet
  public void init() {
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Inicializar el componente
  private void jbInit() throws Exception {
    // A missing or non-numeric parameter throws here. init then prints the trace, and none of the
    // layout below is built.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
		setSize(new Dimension(ancho,alto));
    canvas=new MiCanvas();
    hilo=new Hilo(this);
		Panel1.setBackground(Color.lightGray);
    Panel4.setBackground(Color.lightGray);
    Panel1.setLayout(borderLayout3);
    Panel4.setLayout(borderLayout4);
		Panel3.setLayout(flowLayout2);
		Panel6.setLayout(borderLayout2);
		Panel5.setLayout(borderLayout1);
    Panel2.setLayout(flowLayout1);
    Panel7.setLayout(flowLayout4);
    Panel8.setLayout(gridLayout1);
    setLayout(borderLayout5);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout4.setVgap(1);
    
    // One listener object serves all three buttons, and one Barra serves both scrollbars.
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);

    Barra barra=new Barra(this);
    sbFrecuencia.addAdjustmentListener(barra);
    sbEscala.addAdjustmentListener(barra);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
		bevelPanel1.setBackground(Color.gray);
    bevelPanel1.setLayout(flowLayout3);
    // The default AWT scrollbar range is 0 to 100 with a visible amount of 10, so values run from
    // 0 to 90. Value 13 maps to 3.9 Hz through sbFrecuencia_adjustmentValueChanged.
    sbFrecuencia.setValue(13);
    sbFrecuencia.setOrientation(Scrollbar.HORIZONTAL);
    flowLayout3.setVgap(1);
    labelControl4.setText("Escala");
    tEscala.setColumns(3);
    tEscala.setText("10");
    tEscala.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        tEscala_focusLost(e);
      }
    });
    tEscala.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tEscala_actionPerformed(e);
      }
    });
    sbEscala.setOrientation(Scrollbar.HORIZONTAL);
    // With the default visible amount of 10, reachable values are 10 to 100, matching the initial
    // text "10".
    sbEscala.setMinimum(10);
    sbEscala.setMaximum(110);
		tVelocidad.setColumns(3);
    tVelocidad.setText("8.0");
    labelControl2.setText("Frecuencia (Hz)");
		tFrecuencia.setColumns(3);
  	tFrecuencia.setText("4");
		labelControl3.setText("Velocidad p.");
    ValidaDouble valDouble=new ValidaDouble();
    tVelocidad.addFocusListener(valDouble);
    tFrecuencia.addFocusListener(valDouble);
    add(Panel1,BorderLayout.SOUTH);
		Panel1.add(Panel5,BorderLayout.WEST);
    Panel5.add(Panel3,BorderLayout.CENTER);
    Panel3.add(labelControl2, null);
    Panel3.add(tFrecuencia, null);
    Panel5.add(sbFrecuencia, BorderLayout.SOUTH);
		Panel1.add(Panel6,BorderLayout.CENTER);
    Panel6.add(Panel7, BorderLayout.CENTER);
		Panel7.add(labelControl4, null);
		Panel7.add(tEscala, null);
    Panel6.add(Panel8, BorderLayout.SOUTH);
    Panel8.add(sbEscala, null);
    Panel1.add(Panel4,BorderLayout.EAST);
    Panel4.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(btnEmpieza, null);
    bevelPanel1.add(btnPausa, null);
    bevelPanel1.add(btnPaso, null);
    Panel4.add(Panel2,BorderLayout.NORTH);
    Panel2.add(labelControl3, null);
    Panel2.add(tVelocidad, null);
    add(canvas,BorderLayout.CENTER);
    // Both stay disabled until Empieza has given the canvas its velocity and frequency.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    // The thread is started once here. The buttons afterwards only send it messages through
    // putMsg.
    hilo.start();
  }
  
  void btnEmpieza_actionPerformed(ActionEvent e) {
    // Non-numeric text throws NumberFormatException here, before any button or the canvas changes.
    double velocidad=Double.valueOf(tVelocidad.getText()).doubleValue();
    double frecuencia=Double.valueOf(tFrecuencia.getText()).doubleValue();
//--- Activando los botones de 'pausa' y 'paso' ---------------------------------
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    // Resets the toggle so that after a restart the next pause press pauses, even if the run was
    // paused before.
    bPausa=true;
    canvas.setNuevo(velocidad,frecuencia);
//--- Calculando escala inicial según el valor del campo de escala -------------    
    tEscala_actionPerformed(e);
//--- Finalmente se lanza el hilo ----------------------------------------------    
    hilo.putMsg(2);
  }

  void btnPausa_actionPerformed(ActionEvent e) {
    if (bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
    }
    else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;
    }
  }


  /**
   * A step leaves the pause button on "Continua", so its next press resumes with message 2.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa=false;
  }
  	

  /**
   * Also called from Empieza. Text "20" sets the canvas escalaY to 2*cAlto*20. Text "500" reaches
   * the canvas unchanged, while Scrollbar.setValue clamps the bar to 100. Non-numeric text leaves
   * the old scale in place.
   */
  void tEscala_actionPerformed(ActionEvent ev) {
    if (verificaEscala(tEscala)) {
      canvas.setEscala(Integer.parseInt(tEscala.getText().trim()));
      sbEscala.setValue(Integer.parseInt(tEscala.getText().trim()));
    }
  }

  void sbEscala_adjustmentValueChanged(AdjustmentEvent e) {
    tEscala.setText(String.valueOf(e.getValue()));
    canvas.setEscala(e.getValue());
  }


  /**
   * Only the scrollbar follows on focus loss. The canvas scale changes on Enter, on Empieza or
   * when the bar moves.
   */
  void tEscala_focusLost(FocusEvent ev) {
    if (verificaEscala(tEscala)) 
      sbEscala.setValue(Integer.parseInt(tEscala.getText().trim()));
  }
  
  /**
   * Surrounding spaces are accepted through trim. On failure, focus returns to the field with its
   * text selected for retyping.
   */
  private boolean verificaEscala(TextField tEntrada) {
    try {
      Integer.parseInt(tEntrada.getText().trim());
      return true;
    }
    catch (NumberFormatException e) {
      tEntrada.requestFocus();
      tEntrada.selectAll();
      return false;
    }
  }
  
  
  //Información sobre el applet
  public String getAppletInfo() {
    return "(C) Juan P\u00e9rez L\u00f3pez. Universidad del Pa\u00eds Vasco (Espa\u00f1a)";
  }
  
  
  void sbFrecuencia_adjustmentValueChanged(AdjustmentEvent e) {
    // Maps 0..90 linearly onto 1..21 Hz, rounded to one decimal. For example, 45 gives 1+900/90 =
    // 11.0, and 13 gives 3.888, which rounds to 3.9.
    double valor=1+20.*sbFrecuencia.getValue()/90;
    tFrecuencia.setText(String.valueOf((double)Math.round(valor*10)/10));
  }
  
}
