package jalriLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes button clicks by their action command, which is the button label.
 */
class Accion implements ActionListener {

	JalriLixApplet applet;

	public Accion (JalriLixApplet applet) {
		this.applet = applet;
	}

	public void actionPerformed(ActionEvent e) {
    String titulo = e.getActionCommand();
    // The pause button's label is padded or reads "Continua", so it never matches exactly and
    // falls through to the final else.
    if (titulo.equals("Empieza"))
        applet.btnEmpieza_actionPerformed(e);
    else if (titulo.equals("Paso"))
        applet.btnPaso_actionPerformed(e);
    else
        applet.btnPausa_actionPerformed(e);
	}
}
