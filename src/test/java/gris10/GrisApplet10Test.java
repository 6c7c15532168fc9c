package gris10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static prueba.Arranque.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GrisApplet10Test {
  GrisApplet10 applet;
  MiCanvas canvas;

  @Before
  public void arrancar() throws Exception {
    applet = arranca(GrisApplet10.class, 640, 360);
    canvas = applet.canvas;
    // escala is pixels per micron; the tests scale positions by it, so they wait until it is set.
    espera("first paint", () -> canvas.escala > 0);
  }

  @After
  public void cerrar() throws Exception {
    cierra(applet);
  }

  /** Dibuja draws the Airy disc, bright at the centre, and its intensity curve. */
  @Test
  public void dibujaElDiscoDeAiry() throws Exception {
    pulsa(applet.btnDibujar);
    int centro = canvas.wAlto / 2;
    espera("disc drawn", () -> rgb(canvas.imag, centro, centro) == 0xffffff);
    // Uncovered, the canvas draws the disc again.
    assertEquals(0xffffff, rgb(pinta(canvas), centro, centro));
    // The first dark ring, at 3.83 microns from the centre, is nearly black.
    int anillo = (int) Math.round(3.8317 * canvas.escala);
    // Only the blue byte is checked, allowing a little residual light.
    assertTrue((rgb(canvas.imag, centro + anillo, centro) & 0xff) < 0x10);
    // The cyan curve starts at intensity 1 and is near zero at the dark ring.
    assertEquals(0x00ffff, rgb(canvas.imag, canvas.orgX, canvas.orgY - (int) canvas.escalaY));
    int x = canvas.orgX + (int) (3.8 * canvas.escalaX);
    // Near zero the curve may land on orgY or the row above, so either counts.
    assertTrue(rgb(canvas.imag, x, canvas.orgY) == 0x00ffff || rgb(canvas.imag, x, canvas.orgY - 1) == 0x00ffff);
  }

  /** The intensity is 1 at the centre and near zero at the first dark ring. */
  @Test
  public void intensidadEnElCentroYEnElPrimerAnillo() {
    // Delta 0: x = 0 must give exactly 1, not NaN from 0 / 0.
    assertEquals(1.0, canvas.calculaIntensidad(0), 0);
    assertEquals(1.0, canvas.calculaIntensidad(1e-4), 1e-6);
    assertEquals(0.0, canvas.calculaIntensidad(3.8317), 1e-8);
    // Past |x| = 8 the asymptotic form takes over; J1 keeps its sign and is continuous there.
    assertEquals(canvas.bessj1(8 - 1e-9), canvas.bessj1(8), 1e-7);
    // J1 is odd, so J1(-9) must be exactly -J1(9).
    assertEquals(-canvas.bessj1(9), canvas.bessj1(-9), 0);
  }
}
