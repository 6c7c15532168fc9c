package valmeVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static prueba.Arranque.*;

import java.awt.KeyboardFocusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MovOndulatorioApplet3Test {
  MovOndulatorioApplet3 applet;
  MiCanvas canvas;

  @Before
  public void arrancar() throws Exception {
    applet = arranca(MovOndulatorioApplet3.class, 640, 400);
    canvas = applet.canvas;
    // Positions below use escDistancia, so the test waits for the first paint.
    espera("first paint", () -> canvas.escDistancia > 0);
  }

  @After
  public void cerrar() throws Exception {
    applet.hilo.putMsg(0);
    cierra(applet);
  }

  /** Nuevo draws and animates the figure for the frequency and distance set. */
  @Test
  public void nuevoAnimaLaFigura() throws Exception {
    // The speaker's base image is loaded from beside the applet class.
    assertEquals(80, applet.oscila.getWidth(null));
    mueve(applet.sbFrecuencia, 0);
    assertEquals("2000", applet.textFrecuencia.getText());
    pulsa(applet.btnNuevo);
    assertEquals(2000, canvas.frecuencia);
    espera("figure growing", () -> canvas.nPuntos > 20);
    // Each point of the figure lags by k times the distance between the two axes.
    double desfase = 2 * Math.PI * 2000 / canvas.vSonido * canvas.distancia / 100;
    // Point 24 is a quarter period in, with the int cast truncating exactly as the canvas does.
    int y = canvas.orgY - (int) (canvas.escalaY * Math.sin(2 * Math.PI * 0.25 + desfase));
    assertEquals(y, canvas.yTrayec[24]);
    espera("black trace on the screen", () -> rgb(canvas.imag, canvas.xTrayec[10], canvas.yTrayec[10]) == 0);
  }

  /** A frequency that is not an integer sends the focus back to its field. */
  @Test
  public void frecuenciaNoEnteraDevuelveElFoco() throws Exception {
    escribe(applet.textFrecuencia, "3000.5");
    pierdeFoco(applet.textFrecuencia);
    // The whole rejected text is selected so it can be retyped.
    assertEquals("3000.5", applet.textFrecuencia.getSelectedText());
    espera("focus back", () ->
        KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == applet.textFrecuencia);
  }

  /** Dragging the marker moves the microphone, 0 to 50 cm, and recomputes the figure. */
  @Test
  public void arrastrarLaMarcaMueveElMicrofono() throws Exception {
    pulsa(applet.btnNuevo);
    // 8 pixels below the marker's top, inside its shape.
    int y = canvas.flecha1.y + 8;
    int cero = canvas.orgXMicro;
    // Rounded to the nearest pixel, so the distance read back lands within 0.1 cm of 5.
    arrastra(canvas, canvas.flecha1.x + 2, y, cero + (int) Math.round(5 * canvas.escDistancia), y);
    assertEquals(5, canvas.distancia, 0.1);
    double desfase = 2 * Math.PI * canvas.frecuencia / canvas.vSonido * canvas.distancia / 100;
    assertEquals(canvas.orgY - (int) (canvas.escalaY * Math.sin(2 * Math.PI * 0.25 + desfase)), canvas.yTrayec[24]);
    espera("running again", () -> applet.hilo.msg == 2);
    // Past the left end the distance clamps to 0; below, 60 cm clamps to 50.
    arrastra(canvas, canvas.flecha1.x + 2, y, cero - 50, y);
    assertEquals(0, canvas.distancia, 0);
    arrastra(canvas, canvas.flecha1.x + 2, y, cero + (int) (60 * canvas.escDistancia), y);
    assertEquals(50, canvas.distancia, 0);
  }

  /** Ver onda shows the travelling wave instead of the ruler. */
  @Test
  public void verOndaSustituyeLaRegla() throws Exception {
    pulsa(applet.btnNuevo);
    int x = canvas.orgXMicro + (int) (canvas.escDistancia * 5);
    // A row through the ruler's ticks, just above half a character width below orgYMicro.
    int y = canvas.orgYMicro + canvas.cAncho / 2 - 1;
    espera("ruler tick at 5 cm", () -> rgb(canvas.imag, x, y) == 0);
    marca(applet.checkOnda, true);
    // Over 100 blue pixels means a wave is drawn, not a stray pixel.
    espera("wave instead of the ruler", () -> rgb(canvas.imag, x, y) != 0 && cuenta(canvas.imag, 0x0000ff) > 100);
    marca(applet.checkOnda, false);
    espera("ruler again", () -> rgb(canvas.imag, x, y) == 0);
  }

  /** Respuesta shows the speed of sound and pauses; Pausa, Paso and Continua. */
  @Test
  public void respuestaPausaYPaso() throws Exception {
    pulsa(applet.btnNuevo);
    pulsa(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    int n = canvas.nPuntos;
    deja(200);
    assertEquals(n, canvas.nPuntos);
    pulsa(applet.btnPaso);
    espera("one step", () -> canvas.nPuntos == n + 1);
    pulsa(applet.btnPausa);
    espera("running again", () -> canvas.nPuntos > n + 3);
    // Black pixels are counted before, so the written answer is told apart by adding over 100 of
    // them.
    int antes = cuenta(canvas.imag, 0);
    pulsa(applet.btnRespuesta);
    assertTrue(canvas.bRespuesta);
    // Respuesta also pauses: the label turns back to Continua though the figure was running.
    assertEquals("Continua", applet.btnPausa.getLabel());
    // The speed shown is expected between 310 and 370 m/s.
    assertTrue(canvas.vSonido >= 310 && canvas.vSonido <= 370);
    espera("answer written", () -> cuenta(canvas.imag, 0) > antes + 100);
  }
}
