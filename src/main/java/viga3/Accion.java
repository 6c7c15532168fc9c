package viga3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes button clicks by their action command, which is the button label.
 */
class Accion implements ActionListener {

	VigaApplet3 applet;

	public Accion (VigaApplet3 applet) {
		this.applet = applet;
	}

	public void actionPerformed(ActionEvent e) {
    String titulo = e.getActionCommand();
    // Labels must match exactly, spaces and arrows included. Any other command is ignored.
    if (titulo.equals("Siguiente >>"))
        applet.btnSiguiente_actionPerformed(e);
    else if (titulo.equals("Anterior <<"))
        applet.btnAnterior_actionPerformed(e);
	}
}
