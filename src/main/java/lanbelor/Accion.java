/*
 * Sends each button click to the matching applet handler by its action command, which for these
 * buttons is the label. The Pausa button's labels, "  Pausa  " and "Continua", both fall through
 * to the final else.
 */
package lanbelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener {
	LanbelorApplet applet;
	
	public Accion(LanbelorApplet applet) {
   		this.applet=applet;
	}
    
	public void actionPerformed(ActionEvent e) {
    	String titulo = e.getActionCommand();
    	if (titulo.equals("Gráfica")) applet.btnGrafica_actionPerformed(e);
    	else if (titulo.equals("Empieza")) applet.btnEmpieza_actionPerformed(e);
    		 else if (titulo.equals("Paso")) applet.btnPaso_actionPerformed(e);
    		 	  else if (titulo.equals("Borrar")) applet.btnBorrar_actionPerformed(e);
    				 else applet.btnPausa_actionPerformed(e);
  	}	    
}
