package viga5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static prueba.Arranque.*;

import java.awt.KeyboardFocusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class VigaApplet5Test {
  VigaApplet5 applet;
  MiCanvas canvas;

  @Before
  public void arrancar() throws Exception {
    applet = arranca(VigaApplet5.class, 720, 420);
    canvas = applet.canvas;
    espera("first paint", () -> canvas.escalaX > 0);
  }

  @After
  public void cerrar() throws Exception {
    applet.hilo.putMsg(0);
    cierra(applet);
  }

  /** Types a frequency with one decimal as the controls give it: whole part and décimas. */
  void frecuencia(double f) throws Exception {
    // Rounds to tenths, for example 40.27 → 403 décimas. The field gets "40.0" and the choice gets
    // "3".
    long decimas = Math.round(10 * f);
    escribe(applet.textFrecuencia, decimas / 10 + ".0");
    elige(applet.chDecimas, String.valueOf(decimas % 10));
  }

  /** Empieza vibrates the beam strongly at its own frequency and hardly away from it. */
  @Test
  public void vibraEnResonancia() throws Exception {
    // Empieza stays disabled until Nuevo is pressed.
    assertFalse(applet.btnEmpieza.isEnabled());
    pulsa(applet.btnNuevo);
    mueve(applet.sbLongitud, 100);
    // Scrollbar value 100 shows 200, in millimetres; canvas.longitud holds it in metres, 0.2.
    assertEquals("200", applet.textLongitud.getText());
    // The beam's own frequency is cte / L², with L = 0.2 m, so cte / 0.04.
    double propia = canvas.cte / (0.2 * 0.2);
    frecuencia(propia);
    pulsa(applet.btnEmpieza);
    assertEquals(0.2, canvas.longitud, 1e-12);
    assertTrue(canvas.amplitud > 0.9);
    double t = canvas.t;
    espera("vibrating", () -> canvas.t > t + 3 * canvas.dt);
    frecuencia(propia + 2);
    pulsa(applet.btnEmpieza);
    // Only 2 Hz away from the beam's own frequency, the amplitude falls below 1e-10.
    assertTrue(canvas.amplitud < 1e-10);
    mueve(applet.sbFrecuencia, 90);
    // The scrollbar sets only the whole part, 65 at value 90; the décimas choice keeps its value.
    assertEquals("65." + applet.chDecimas.getSelectedItem(), applet.textFrecuencia.getText());
  }

  /** Typed values are checked on focus loss. */
  @Test
  public void valoresNoNumericosDevuelvenElFoco() throws Exception {
    escribe(applet.textLongitud, "1x0");
    pierdeFoco(applet.textLongitud);
    // On focus loss, text that is not a number is left selected and the field takes the focus
    // back.
    assertEquals("1x0", applet.textLongitud.getSelectedText());
    espera("focus back", () ->
        KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == applet.textLongitud);
  }

  /** Datos records length and frequency; Gráfica plots them with the theory curve. */
  @Test
  public void datosYGrafica() throws Exception {
    pulsa(applet.btnNuevo);
    escribe(applet.textLongitud, "150");
    escribe(applet.textFrecuencia, "40.0");
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnDatos);
    // One line per Datos press, "mm, Hz"; the length is stored in metres, 0.15.
    assertEquals("150, 40.0\n", applet.taDatos.getText());
    assertEquals(1, canvas.nDatos);
    assertEquals(0.15, canvas.x[0], 1e-12);
    assertEquals(40.0, canvas.y[0], 1e-12);
    pulsa(applet.btnGrafica);
    // The graph's origin sits 5 character widths from the left and cAlto + cAncho above the
    // bottom. The x axis spans 20 (cm) and the y axis 65 Hz, so the point falls at 15 and 40.
    int orgXX = 5 * canvas.cAncho, orgYY = canvas.wAlto - canvas.cAlto - canvas.cAncho;
    double escalaXX = (double) (canvas.wAncho - orgXX - 3 * canvas.cAncho) / 20;
    double escalaYY = (double) orgYY / 65;
    int x = orgXX + (int) (15 * escalaXX), y = orgYY - (int) (40 * escalaYY);
    espera("recorded point", () -> rgb(canvas.imag, x, y) == 0xff0000);
    // The theory curve, well below that point for any material, is drawn in blue.
    assertTrue(cuenta(canvas.imag, 0x0000ff) > 100);
    pulsa(applet.btnNuevo);
    assertEquals("", applet.taDatos.getText());
    assertEquals(0, canvas.nDatos);
  }

  /** Pausa holds the beam, Paso moves it one step, Continua resumes. */
  @Test
  public void pausaPasoYContinua() throws Exception {
    pulsa(applet.btnNuevo);
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    double t = canvas.t;
    deja(200);
    assertEquals(t, canvas.t, 0);
    pulsa(applet.btnPaso);
    // The exact == holds only if Paso adds dt to t once, the same sum computed here.
    espera("one step", () -> canvas.t == t + canvas.dt);
    pulsa(applet.btnPausa);
    espera("running again", () -> canvas.t > t + 3 * canvas.dt);
  }
}
