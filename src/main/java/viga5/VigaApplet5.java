/*
 * Builds the beam-vibration applet: a MiCanvas in the centre, a list of readings on the left, and
 * length and frequency controls below. Button clicks go through Accion to the
 * btn..._actionPerformed methods, scrollbar moves go through Barra, and both text fields share one
 * ValidaDouble focus listener. The thread hilo is driven only by putMsg codes: 0 when pausing,
 * Nuevo or Gráfica, 1 for Paso, and 2 at start, on Empieza or on resume. The intended order is
 * Nuevo, then Empieza, then Datos, then Gráfica, since each of those enables the next button.
 */
package viga5;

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
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class VigaApplet5 extends Applet {
  Panel Panel1 = new Panel();
  TextArea taDatos = new TextArea();
  Panel Panel2 = new Panel();
  Button btnGrafica = new Button();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Panel Panel6 = new Panel();
  Label label1 = new Label();
  Label label3 = new Label();
  Choice chDecimas = new Choice();
  Button btnEmpieza = new Button();
  Scrollbar sbLongitud = new Scrollbar();
  TextField textLongitud = new TextField();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  Panel bevelPanel1 = new Panel();
  BorderLayout borderLayout1 = new BorderLayout();
  Panel bevelPanel2 = new Panel();
  Scrollbar sbFrecuencia = new Scrollbar();
  TextField textFrecuencia = new TextField();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Label label2 = new Label();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel4 = new Panel();
  Button btnDatos = new Button();
  
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout5 = new FlowLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  Button btnNuevo = new Button();

  MiCanvas canvas;
  Hilo hilo;

  /**
   * True while the next click on the pause button should send 0 and show "Continua"; false while
   * it should send 2.
   */
  boolean bPausa=true;

  public void init() {
    try    {
      // If the WIDTH or HEIGHT parameter is missing or not an integer, parseInt throws inside
      // jbInit. The trace is printed and the rest of the UI is left unbuilt.
      jbInit();
    }
    catch(Exception e){
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception{
    int ancho=Integer.parseInt(this.getParameter("WIDTH"));
    int alto=Integer.parseInt(this.getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho,alto));

    canvas=new MiCanvas();
    // The thread is created here but only started at the end of jbInit, after every component
    // exists.
    hilo=new Hilo(this);
    
    Panel1.setBackground(Color.lightGray);
    Panel1.setLayout(borderLayout2);
    taDatos.setRows(10);
    taDatos.setColumns(5);
    Panel2.setBackground(Color.gray);
    Panel2.setLayout(flowLayout3);
    Panel6.setLayout(flowLayout4);
    btnGrafica.setLabel("Gráfica");
    Panel3.setBackground(Color.lightGray);
    Panel5.setBackground(Color.gray);
    Panel3.setLayout(borderLayout5);
    Panel5.setLayout(borderLayout6);
    Panel4.setLayout(flowLayout1);
    label1.setText("Longitud (mm)");
    label3.setText("Frecuencia (Hz)");
    chDecimas.addItemListener(new ItemListener()    {
      public void itemStateChanged(ItemEvent e)   {
        chDecimas_itemStateChanged(e);
      }
    });
    
    // Ten items, 0 to 9, give the single decimal digit appended to the whole-hertz frequency.
    for(int i=0;i<10;i++)
      chDecimas.addItem(String.valueOf(i));
    chDecimas.select(0);
    
    ValidaDouble valDouble=new ValidaDouble();
    textFrecuencia.addFocusListener(valDouble);
    textLongitud.addFocusListener(valDouble);
    
    // One instance serves all six buttons, so the labels set below must match the strings Accion
    // compares against.
    Accion accion= new Accion(this);
    btnGrafica.addActionListener(accion);
    btnEmpieza.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnDatos.addActionListener(accion);
    btnNuevo.addActionListener(accion);

    Barra barra=new Barra(this);
    sbFrecuencia.addAdjustmentListener(barra);
    sbLongitud.addAdjustmentListener(barra);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    label2.setText("Décimas");
    bevelPanel4.setLayout(flowLayout5);
    bevelPanel3.setLayout(flowLayout2);
    btnDatos.setLabel("Datos");
    flowLayout2.setVgap(1);
    flowLayout5.setVgap(1);
    btnNuevo.setLabel("Nuevo");
    flowLayout1.setVgap(1);
    flowLayout3.setHgap(2);
    bevelPanel2.setLayout(borderLayout4);
    sbFrecuencia.setOrientation(Scrollbar.HORIZONTAL);
    textFrecuencia.setText("10.0");
    textFrecuencia.setColumns(4);
    bevelPanel1.setLayout(borderLayout1);
    sbLongitud.setOrientation(Scrollbar.HORIZONTAL);
    // A default Scrollbar has a visible amount of 10, so the largest reachable value is 110 - 10 =
    // 100. That gives lengths of 100 to 200 mm.
    sbLongitud.setMaximum(110);
    sbLongitud.setUnitIncrement(10);
    // "100" matches the scrollbar's starting value of 0, since 100 + 0 = 100 mm.
    textLongitud.setText("100");
    textLongitud.setColumns(3);
    this.setLayout(borderLayout3);
    this.add(Panel1, BorderLayout.WEST);
    this.add(canvas,  BorderLayout.CENTER);
    Panel1.add(taDatos, BorderLayout.CENTER);
    Panel1.add(Panel2, BorderLayout.SOUTH);
    Panel2.add(btnGrafica, null);
    Panel2.add(btnDatos, null);
    this.add(Panel3,  BorderLayout.SOUTH);
    Panel3.add(bevelPanel1, BorderLayout.WEST);
    bevelPanel1.add(Panel4, BorderLayout.CENTER);
    Panel4.add(label1, null);
    Panel4.add(textLongitud, null);
    bevelPanel1.add(sbLongitud, BorderLayout.SOUTH);
    Panel3.add(Panel5, BorderLayout.EAST);
    Panel5.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(btnEmpieza, null);
    bevelPanel3.add(btnPausa, null);
    bevelPanel3.add(btnPaso, null);
    Panel5.add(bevelPanel4, BorderLayout.SOUTH);
    bevelPanel4.add(btnNuevo, null);
    Panel3.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(Panel6, BorderLayout.CENTER);
    Panel6.add(label3, null);
    Panel6.add(textFrecuencia, null);
    Panel6.add(label2, null);
    Panel6.add(chDecimas, null);
    bevelPanel2.add(sbFrecuencia, BorderLayout.SOUTH);
    //inicializamos
    btnDatos.setEnabled(false);
    btnGrafica.setEnabled(false);
    // Nuevo is the only button left enabled, so a run must begin with it.
    btnEmpieza.setEnabled(false);
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    taDatos.setEditable(false);

    hilo.start();
    // Code 2 is sent once the thread starts, before any Empieza has set a beam.
    hilo.putMsg(2);
  }

  //Get Applet information
  public String getAppletInfo(){
    return "(C) Autor Ejemplo. Universidad Ejemplo (Ejemplia)";
  }
 
  /**
   * Sends 0 first, then clears the list and calls setInicio, which zeroes the stored readings and
   * draws a new random Young's modulus. Buttons enabled by an earlier run stay enabled.
   */
  void btnNuevo_actionPerformed(ActionEvent e)    {   
    hilo.putMsg(0);
    btnEmpieza.setEnabled(true);
    taDatos.setText("");  
    canvas.setInicio();
  }
      
  void btnEmpieza_actionPerformed(ActionEvent e)    {
    // Text that is not a number throws here, before any button changes.
    double frecuencia=Double.valueOf(textFrecuencia.getText());
    double longitud=Double.valueOf(textLongitud.getText());
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnDatos.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;   
    // The field holds millimetres and the canvas works in metres. For example, 150 becomes 0.15.
    canvas.setNuevo(frecuencia,longitud/1000);
    hilo.putMsg(2);
  }

  /**
   * Toggles between pausing (0) and resuming (2), with the label and bPausa kept in step.
   */
  void btnPausa_actionPerformed(ActionEvent e)   {
    if(bPausa)   {   
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
    }
    else   {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;
    }
  }   

  void btnPaso_actionPerformed(ActionEvent e)
  {
    // After a single step, bPausa is false, so the next Pausa click sends 2 and resumes.
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa=false;
  }
  
  void btnGrafica_actionPerformed(ActionEvent e)    {
    // Animation stops first so that a mover call cannot repaint over the graph before it is seen,
    // and the pause button offers to continue, as after Paso.
    hilo.putMsg(0);
    btnPausa.setLabel("Continua");
    bPausa=false;
    canvas.setGrafica();
  }

  void sbLongitud_adjustmentValueChanged(AdjustmentEvent e)    {
    // Maps the scrollbar's 0 to 100 range onto 100 to 200 mm.
    int valor=100+sbLongitud.getValue();
    textLongitud.setText(String.valueOf(valor));
  }

  void sbFrecuencia_adjustmentValueChanged(AdjustmentEvent e)   {
    // The default scrollbar range is 0 to 90, so this maps onto 10 to 65 Hz. For example, a value
    // of 45 gives 10 + 27.5 = 37.5, which rounds to 38, and the text becomes "38." plus the chosen
    // digit.
    double valor=10+55*sbFrecuencia.getValue()/90.0;
    valor=Math.round(valor);//redondea
    int entero=(int)valor;
    textFrecuencia.setText(  String.valueOf(entero)+"."+chDecimas.getSelectedItem()  );
  }
  
  void chDecimas_itemStateChanged(ItemEvent e)  {
    // Non-numeric text makes valueOf throw. The cast truncates, so "38.7" keeps 38 and only its
    // decimal digit is replaced.
    double fRedondeado=Double.valueOf(textFrecuencia.getText()).doubleValue();
    int entero=(int)fRedondeado;
    textFrecuencia.setText(   String.valueOf(entero)+"."+chDecimas.getSelectedItem()  );
  }
  
  void btnDatos_actionPerformed(ActionEvent e)  {
    // Gráfica is enabled on every click, even when the list is already full.
    btnGrafica.setEnabled(true);
    // The canvas keeps x.length readings; one it cannot keep is not listed either.
    if (canvas.nDatos==canvas.x.length) return;
    canvas.setDatos();
    // The listed text is read from the fields now, while setDatos stores the length and frequency
    // last passed by Empieza.
    String texto=textLongitud.getText()+", "+textFrecuencia.getText();
    taDatos.append(texto+"\n");
  }

}
