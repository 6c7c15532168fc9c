/*
 * Opens the beam applet through its host, waits until the canvas has a horizontal scale as a sign
 * of its first paint, and disposes the window after each test. One test steps through the five
 * modes with Siguiente and Anterior, checking each button's enabled state and the current root;
 * the other checks the roots and each mode's value at the far end.
 */
package viga3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static prueba.Arranque.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class VigaApplet3Test {
  VigaApplet3 applet;
  MiCanvas canvas;

  @Before
  public void arrancar() throws Exception {
    applet = arranca(VigaApplet3.class, 560, 320);
    canvas = applet.canvas;
    espera("first paint", () -> canvas.escalaX > 0);
  }

  @After
  public void cerrar() throws Exception {
    cierra(applet);
  }

  /** Siguiente and Anterior show the five modes of the beam with their coefficient. */
  @Test
  public void cincoModosConSuCoeficiente() throws Exception {
    // With the first root near 4.730, q squared is about 22.37, and over 2π that rounds to 3.56.
    assertEquals(3.56, Math.round(100 * canvas.q * canvas.q / (2 * Math.PI)) / 100.0, 0);
    for (int i = 1; i <= 4; i++) pulsa(applet.btnSiguiente);
    assertFalse(applet.btnSiguiente.isEnabled());
    assertEquals(canvas.raices[4], canvas.q, 0);
    // Mode 5 crosses the axis four times between the walls.
    int cruces = 0;
    // Samples from 0.01 to 0.99 count a crossing at each sign change between neighbours, so zeros
    // at the walls themselves are left out.
    for (double x = 0.01; x < 0.99; x += 0.01)
      if (canvas.fOnda(x) * canvas.fOnda(x + 0.01) < 0) cruces++;
    assertEquals(4, cruces);
    for (int i = 1; i <= 4; i++) pulsa(applet.btnAnterior);
    assertFalse(applet.btnAnterior.isEnabled());
    assertTrue(applet.btnSiguiente.isEnabled());
    assertEquals(canvas.raices[0], canvas.q, 0);
    espera("blue beam", () -> cuenta(canvas.imag, 0x0000ff) > 100);
  }

  /** The five roots of cos(x)cosh(x) = 1, within the search's 0.1 %, and each mode's ends. */
  @Test
  public void raicesYBordes() {
    double[] raices = {4.730, 7.853, 10.996, 14.137, 17.279};
    for (int i = 0; i < 5; i++) {
      assertEquals(raices[i], canvas.raices[i], raices[i] * 1e-3);
      canvas.setModo(i);
      // The end value is divided by the square root of area before it is held to a fixed tolerance
      // of zero.
      assertEquals(0, canvas.fOnda(1) / Math.sqrt(canvas.area), 1e-6);
    }
  }
}
