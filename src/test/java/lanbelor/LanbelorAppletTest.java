package lanbelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static prueba.Arranque.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LanbelorAppletTest {
  LanbelorApplet applet;
  MiCanvas canvas;

  @Before
  public void arrancar() throws Exception {
    applet = arranca(LanbelorApplet.class, 640, 400);
    canvas = applet.canvas;
    espera("first paint", () -> canvas.escalaX > 0);
  }

  @After
  public void cerrar() throws Exception {
    applet.hilo.putMsg(0);
    cierra(applet);
  }

  /** Empieza sweeps up from 100 Hz tracing the response for the neck length set. */
  @Test
  public void empiezaBarreLaFrecuencia() throws Exception {
    mueve(applet.sbLongitud, 45);
    assertEquals("3.0", applet.textCuello.getText());
    pulsa(applet.btnEmpieza);
    assertEquals(3.0, canvas.lonCuello, 0);
    // The sweep starts at 100 Hz; passing 130 with over ten points shows it is advancing.
    espera("sweeping", () -> canvas.frecuencia > 130 && canvas.pol.npoints > 10);
    // n is captured once; the polygon only grows, so index n stays valid.
    int n = canvas.pol.npoints - 1;
    espera("red trace", () -> rgb(canvas.imag, canvas.pol.xpoints[n], canvas.pol.ypoints[n]) == 0xff0000);
  }

  /** The sweep stops by itself past 600 Hz. */
  @Test
  public void elBarridoParaPasados600() throws Exception {
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    // Set on the event thread while paused, so the sweep resumes from 590.
    enAwt(() -> canvas.frecuencia = 590);
    pulsa(applet.btnPausa);
    espera("past 600 Hz", () -> canvas.frecuencia > 600);
    deja(200);
    // Steps of 2 from 590 reach 600 and then 602, the first value past 600; nothing follows it.
    assertEquals(602, canvas.frecuencia);
  }

  /** A click records "length, frequency"; Gráfica plots the lines; Borrar clears them. */
  @Test
  public void clicGraficaYBorrar() throws Exception {
    pulsa(applet.btnEmpieza);
    // ceil keeps the pixel from mapping below 330; the axis counts from 100 Hz at orgX, as the 430
    // recorded shows.
    int x = canvas.orgX + (int) Math.ceil(330 * canvas.escalaX);
    raton(canvas, MouseEvent.MOUSE_PRESSED, x, canvas.orgY / 2);
    assertEquals("2.4, 430\n", applet.taDatos.getText());
    enAwt(() -> applet.taDatos.append("4.0, 300\n"));
    pulsa(applet.btnGrafica);
    assertTrue(canvas.bGrafica);
    // Index 1 is the second line, 4.0 cm: 1 / sqrt(4.0) = 0.5.
    assertEquals(1 / Math.sqrt(4.0), canvas.x[1], 1e-12);
    assertEquals(300, canvas.y[1]);
    // The point for 4.0 cm sits at 1/2 on the axis of 1/sqrt(length), at 300 Hz.
    int orgYY = canvas.wAlto - 2 * canvas.cAlto;
    int px = 5 * canvas.cAncho + (int) (0.5 * (canvas.wAncho - 8 * canvas.cAncho));
    // 600 Hz fills wAlto - 3 * cAlto pixels, so 300 Hz is half of it above orgYY.
    int py = orgYY - (int) (300 * (double) (canvas.wAlto - 3 * canvas.cAlto) / 600);
    espera("point plotted", () -> rgb(canvas.imag, px, py) == 0xff0000);
    pulsa(applet.btnBorrar);
    assertEquals("", applet.taDatos.getText());
    // With the data cleared, Gráfica has nothing to plot.
    assertFalse(applet.btnGrafica.isEnabled());
  }

  /** Pausa holds the sweep, Paso moves it one step of 2 Hz, Continua resumes. */
  @Test
  public void pausaPasoYContinua() throws Exception {
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    int f = canvas.frecuencia;
    deja(200);
    assertEquals(f, canvas.frecuencia);
    pulsa(applet.btnPaso);
    // One step adds exactly 2 Hz.
    espera("one step", () -> canvas.frecuencia == f + 2);
    // Uncovered while paused, the canvas draws the trace again up to the current point.
    BufferedImage vista = pinta(canvas);
    int n = canvas.pol.npoints - 1;
    assertEquals(0xff0000, rgb(vista, canvas.pol.xpoints[n], canvas.pol.ypoints[n]));
    pulsa(applet.btnPausa);
    espera("running again", () -> canvas.frecuencia > f + 6);
  }
}
