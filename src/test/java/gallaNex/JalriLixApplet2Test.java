/*
 * Drives the applet through its controls and checks canvas fields and image pixels. Each test
 * starts a fresh 600 by 400 applet and waits for the first paint. The animation thread gets
 * message 0 before the applet closes.
 */
package gallaNex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static prueba.Arranque.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JalriLixApplet2Test {
  JalriLixApplet2 applet;
  MiCanvas canvas;

  @Before
  public void arrancar() throws Exception {
    applet = arranca(JalriLixApplet2.class, 600, 400);
    canvas = applet.canvas;
    espera("first paint", () -> canvas.escalaX > 0);
  }

  @After
  public void cerrar() throws Exception {
    applet.hilo.putMsg(0);
    cierra(applet);
  }

  /** The wave animates from the start; Siguiente and Anterior step the modes 1 to 5. */
  @Test
  public void modosDelTuboAbierto() throws Exception {
    // Read before the wait, so the check shows the wave advancing with no button pressed.
    double t = canvas.t;
    espera("animating", () -> canvas.t > t + 5 * canvas.dt);
    assertEquals(170.0, canvas.frecuencia, 1e-9);
    assertFalse(applet.btnAnterior.isEnabled());
    pulsa(applet.btnSiguiente);
    assertEquals(2, canvas.iModo);
    // Open tube: mode n gives n times 170, so mode 2 gives 340 and mode 5 gives 850.
    assertEquals(340.0, canvas.frecuencia, 1e-9);
    // copyOf keeps two entries, so only the positions listed for mode 2 are compared.
    assertArrayEquals(new double[] {0.25, 0.75}, java.util.Arrays.copyOf(canvas.xModos, 2), 1e-12);
    for (int i = 0; i < 3; i++) pulsa(applet.btnSiguiente);
    assertEquals(5, canvas.iModo);
    assertEquals(850.0, canvas.frecuencia, 1e-9);
    assertFalse(applet.btnSiguiente.isEnabled());
    for (int i = 0; i < 4; i++) pulsa(applet.btnAnterior);
    assertEquals(1, canvas.iModo);
    assertFalse(applet.btnAnterior.isEnabled());
    // A node particle, at 0.5 m in mode 1, is drawn blue in the tube.
    int x = canvas.orgX + (int) (0.5 * canvas.escalaX);
    espera("blue node particle", () -> rgb(canvas.imag, x, canvas.orgYY) == 0x0000ff);
  }

  /** The tube open at one end has odd harmonics and its closing wall, from mode 1 again. */
  @Test
  public void tuboAbiertoPorUnExtremo() throws Exception {
    pulsa(applet.btnSiguiente);
    // Ticking the closed box goes back to mode 1, though Siguiente had reached mode 2, and the
    // base frequency drops to 85.
    marca(applet.chkCerrado, true);
    assertFalse(canvas.bAbierto);
    assertEquals(1, applet.iModo);
    assertEquals(85.0, canvas.frecuencia, 1e-9);
    pulsa(applet.btnSiguiente);
    // Mode 2 of the closed tube is 3 times 85: only odd harmonics occur.
    assertEquals(255.0, canvas.frecuencia, 1e-9);
    assertArrayEquals(new double[] {1 / 3.0, 1.0}, java.util.Arrays.copyOf(canvas.xModos, 2), 1e-12);
    // Just past the tube's far end, at its vertical middle: black while the wall is drawn, white
    // once the tube is open again.
    int pared = canvas.orgX + (int) (canvas.escalaX * 1.02);
    espera("closing wall", () -> rgb(canvas.imag, pared, canvas.orgYY + canvas.cAncho / 2) == 0);
    marca(applet.chkAbierto, true);
    assertTrue(canvas.bAbierto);
    assertEquals(170.0, canvas.frecuencia, 1e-9);
    espera("no wall", () -> rgb(canvas.imag, pared, canvas.orgYY + canvas.cAncho / 2) == 0xffffff);
  }

  /** Pausa holds the wave, Paso moves it one step, Continua resumes. */
  @Test
  public void pausaPasoYContinua() throws Exception {
    pulsa(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    double t = canvas.t;
    deja(200);
    assertEquals(t, canvas.t, 0);
    pulsa(applet.btnPaso);
    // Exact equality, so Paso must advance the time once only.
    espera("one step", () -> canvas.t == t + canvas.dt);
    deja(200);
    assertEquals(t + canvas.dt, canvas.t, 0);
    pulsa(applet.btnPausa);
    espera("running again", () -> canvas.t > t + 3 * canvas.dt);
  }
}
