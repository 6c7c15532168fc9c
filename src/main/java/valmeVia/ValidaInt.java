package valmeVia;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// comprueba que son enteros, devolviendo el foco al campo si no lo son

class ValidaInt extends FocusAdapter
{
	public void focusLost(FocusEvent ev)
	{
		// Only for TextField sources, or the cast throws ClassCastException.
		TextField tEntrada=(TextField)ev.getSource();
		try
		{
			Integer.parseInt(tEntrada.getText().trim());
		}
		catch (NumberFormatException e)
		{
			// Focus goes back to the field with the text selected until it parses as an integer.
			tEntrada.requestFocus();
			tEntrada.selectAll();
		}
	}
}
