/*
 * Dispatches each button click to the matching applet handler by its action command.
 */
package gallaNex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener {
	
	JalriLixApplet2 applet;
	
	public Accion (JalriLixApplet2 applet) {
		this.applet = applet;
	}

	public void actionPerformed(ActionEvent e) {
    String titulo = e.getActionCommand();
    if (titulo.equals("Paso"))
        applet.btnPaso_actionPerformed(e);
    else if (titulo.equals("Siguiente >>"))
        applet.btnSiguiente_actionPerformed(e);
    else if (titulo.equals("Anterior <<"))
        applet.btnAnterior_actionPerformed(e);
    else
        applet.btnPausa_actionPerformed(e);
	}
}
