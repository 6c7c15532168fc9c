/*
 * Sends a change on either registered checkbox to the applet's nuevo.
 */
package gallaNex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Item implements ItemListener {
	
	JalriLixApplet2 applet;
	
	public Item (JalriLixApplet2 applet) {
		this.applet = applet;
	}

	public void itemStateChanged(ItemEvent e) {
		applet.nuevo();
	}
}
