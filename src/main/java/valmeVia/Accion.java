/*
 * Dispatches button clicks to the applet's handlers by matching each event's action command
 * against the button labels.
 */
package valmeVia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener
{
	MovOndulatorioApplet3 applet;

	public Accion(MovOndulatorioApplet3 applet)
	{
		this.applet=applet;
	}

	public void actionPerformed(ActionEvent e)
	{
		String titulo=e.getActionCommand();
		// The pause button's label changes between a padded Pausa and Continua, so it is the
		// catch-all branch.
		if (titulo.equals("Nuevo"))
			applet.btnNuevo_actionPerformed(e);
		else if (titulo.equals("Paso"))
			applet.btnPaso_actionPerformed(e);
		else if (titulo.equals("Respuesta"))
			applet.btnRespuesta_actionPerformed(e);
		else
			applet.btnPausa_actionPerformed(e);
	}
}
