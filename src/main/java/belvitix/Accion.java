package belvitix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes button clicks by their action command, which is the button label.
 */
class Accion implements ActionListener {

	RefraccionApplet4 applet;

	public Accion (RefraccionApplet4 applet) {
		this.applet = applet;
	}

	public void actionPerformed(ActionEvent e) {
    String titulo = e.getActionCommand();
    // Labels must match exactly, including the space and ">>" in "Angulo >>"; any other command is
    // ignored.
    if (titulo.equals("Nuevo"))
        applet.btnNuevo_actionPerformed(e);
    else if (titulo.equals("Angulo >>"))
        applet.btnAngulo_actionPerformed(e);
	}
}
