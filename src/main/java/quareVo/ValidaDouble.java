package quareVo;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// comprueba que son numeros decimales, devolviendo el foco al campo si no lo son

class ValidaDouble extends FocusAdapter
{
	public void focusLost(FocusEvent ev)
	{
		TextField tEntrada=(TextField)ev.getSource();
		try
		{
			Double.parseDouble(tEntrada.getText().trim());
		}
		catch (NumberFormatException e)
		{
			// Blank or empty text also fails to parse, so the focus stays here too.
			tEntrada.requestFocus();
			tEntrada.selectAll();
		}
	}
}
