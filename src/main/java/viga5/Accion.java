/*
 * Routes button clicks to the applet's handlers by action command. AWT uses a button's label as
 * its action command unless one is set, so the label decides which handler runs.
 */
package viga5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener   {
  VigaApplet5 applet;

  public Accion(VigaApplet5 applet) {
    this.applet=applet;
  }

  public void actionPerformed(ActionEvent e) {
    String titulo=e.getActionCommand();
    // Any command not matched here goes to the pause handler. That covers the padded "  Pausa  "
    // label and "Continua".
    if(titulo.equals("Gráfica"))
      applet.btnGrafica_actionPerformed(e);
    else if (titulo.equals("Empieza")) 
      applet.btnEmpieza_actionPerformed(e);
    else if (titulo.equals("Nuevo"))
      applet.btnNuevo_actionPerformed(e);  
    else if(titulo.equals("Paso"))   
      applet.btnPaso_actionPerformed(e);   
    else if(titulo.equals("Datos"))  
      applet.btnDatos_actionPerformed(e); 
    else
      applet.btnPausa_actionPerformed(e);	  
  }
  
}
