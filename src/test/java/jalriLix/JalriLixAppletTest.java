package jalriLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static prueba.Arranque.*;

import java.awt.KeyboardFocusManager;
import java.awt.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JalriLixAppletTest {
  JalriLixApplet applet;
  MiCanvas canvas;

  @Before
  public void arrancar() throws Exception {
    applet = arranca(JalriLixApplet.class, 640, 400);
    canvas = applet.canvas;
    espera("first paint", () -> canvas.cAlto > 0);
  }

  @After
  public void cerrar() throws Exception {
    // Sent before the window is disposed, whether or not the test started the animation.
    applet.hilo.putMsg(0);
    cierra(applet);
  }

  /**
   * The fields are set without events, so their values are only read when Empieza is pressed.
   */
  void empieza(String velocidad, String frecuencia) throws Exception {
    escribe(applet.tVelocidad, velocidad);
    escribe(applet.tFrecuencia, frecuencia);
    pulsa(applet.btnEmpieza);
  }

  /** Empieza drives the string; at a harmonic the node arrows show. */
  @Test
  public void empiezaAnimaLaCuerdaConFlechasEnLosNodos() throws Exception {
    mueve(applet.sbFrecuencia, 45);
    assertEquals("11.0", applet.tFrecuencia.getText());
    empieza("8", "8");
    // Angular frequency 2 pi * 8 ≈ 50.27 rad/s.
    assertEquals(2 * Math.PI * 8, canvas.fAngular, 1e-12);
    double t = canvas.t;
    espera("animating", () -> canvas.t > t + 3 * canvas.dt);
    // Harmonic 2: one node at mid-string, marked by a red arrow above the axis.
    int x = canvas.orgX + canvas.escalaX / 2;
    espera("node arrow", () -> rgb(canvas.imag, x, canvas.orgY - canvas.cAlto - 6) == 0xff0000);
    // Halving the frequency to 4 at the same speed gives the fundamental, with no interior node.
    empieza("8", "4");
    espera("no arrow at the fundamental", () -> rgb(canvas.imag, x, canvas.orgY - canvas.cAlto - 6) == 0xffffff);
  }

  /** Enter in the scale field or the scrollbar sets the vertical scale. */
  @Test
  public void escalaTecleadaOConLaBarra() throws Exception {
    empieza("8", "8");
    intro(applet.tEscala, "40");
    // The scale field is scaled by twice the character height: 40 gives 80 * cAlto.
    assertEquals(2 * canvas.cAlto * 40, canvas.escalaY);
    assertEquals(40, applet.sbEscala.getValue());
    mueve(applet.sbEscala, 60);
    assertEquals("60", applet.tEscala.getText());
    assertEquals(2 * canvas.cAlto * 60, canvas.escalaY);
    // Uncovered, the canvas draws the string and its red source again, at the scale set.
    assertTrue(cuenta(pinta(canvas), 0xff0000) > 0);
    // Painting must leave the scale as it was.
    assertEquals(2 * canvas.cAlto * 60, canvas.escalaY);
  }

  /** A scale that is not a number changes nothing and keeps the focus on the field. */
  @Test
  public void escalaNoNumericaDevuelveElFoco() throws Exception {
    empieza("8", "8");
    int escala = canvas.escalaY;
    intro(applet.tEscala, "abc");
    assertEquals(escala, canvas.escalaY);
    enfocado(applet.tEscala);
  }

  /** Speed and frequency fields send the focus back while they hold no number. */
  @Test
  public void camposSinNumeroDevuelvenElFoco() throws Exception {
    // "8,5" uses a comma, so it does not parse as a number.
    escribe(applet.tVelocidad, "8,5");
    pierdeFoco(applet.tVelocidad);
    enfocado(applet.tVelocidad);
    // "4.5" parses, so nothing is selected and the focus stays away.
    escribe(applet.tFrecuencia, "4.5");
    pierdeFoco(applet.tFrecuencia);
    assertEquals("", applet.tFrecuencia.getSelectedText());
  }

  /**
   * The selection is checked at once, but focus moves asynchronously in AWT, so it is awaited.
   */
  void enfocado(TextField campo) throws Exception {
    assertEquals(campo.getText(), campo.getSelectedText());
    espera("focus back on the field",
        () -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == campo);
  }

  /** Pausa holds the string, Paso moves it one step, Continua resumes. */
  @Test
  public void pausaPasoYContinua() throws Exception {
    // Before Empieza there is nothing to step through.
    assertFalse(applet.btnPaso.isEnabled());
    empieza("8", "4");
    pulsa(applet.btnPausa);
    double t = canvas.t;
    deja(200);
    assertEquals(t, canvas.t, 0);
    pulsa(applet.btnPaso);
    // Exact equality holds because one step adds dt once, the same sum computed here.
    espera("one step", () -> canvas.t == t + canvas.dt);
    pulsa(applet.btnPausa);
    espera("running again", () -> canvas.t > t + 3 * canvas.dt);
  }

  /** The damped string answers most strongly at the harmonic itself, not beside it. */
  @Test
  public void resonanciaMaximaEnElArmonico() {
    // At speed 8 a frequency of 8 is a harmonic; 0.03 to either side the response must already be
    // smaller.
    double enArmonico = amplitud(8.0);
    assertTrue(enArmonico > amplitud(8.03));
    assertTrue(enArmonico > amplitud(7.97));
    assertTrue(amplitud(8.03) > amplitud(8.3));
  }

  double amplitud(double frecuencia) {
    canvas.setNuevo(8, frecuencia);
    // The modulus of the complex sum at the source point.
    return Math.hypot(canvas.realSuma(canvas.xFuente), canvas.imgSuma(canvas.xFuente));
  }
}
