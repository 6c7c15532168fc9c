/*
 * Passes each action event it receives to the applet's btnInicio_actionPerformed, which rereads
 * both speed fields and resets the canvas.
 */
package quareVo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JalriLixApplet6_btnInicio_actionAdapter implements ActionListener
{
	JalriLixApplet6 adaptee;

	JalriLixApplet6_btnInicio_actionAdapter(JalriLixApplet6 adaptee)
	{
			this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
			// The handler parses both text fields with Double.valueOf, so non-numeric text throws
			// NumberFormatException here.
			adaptee.btnInicio_actionPerformed(e);
	}
}
