package doppler3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static prueba.Arranque.*;

import java.awt.Button;
import java.awt.Image;
import java.awt.event.ActionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DopplerApplet3Test {
  DopplerApplet3 applet;
  MiCanvas canvas;

  @Before
  public void arrancar() throws Exception {
    applet = arranca(DopplerApplet3.class, 880, 450);
    canvas = applet.canvas;
    espera("first paint", () -> canvas.escala > 0);
  }

  @After
  public void cerrar() throws Exception {
    // Stops the animation thread before the applet is closed.
    applet.hilo.putMsg(0);
    cierra(applet);
  }

  /** Presses Paso until the run reaches this tick, one step at a time. */
  void pasaA(int tick) throws Exception {
    // The run must be paused, or t could pass t + 1 before the wait sees it.
    while (canvas.t < tick) {
      int t = canvas.t;
      pulsa(applet.btnPaso);
      espera("one step", () -> canvas.t == t + 1);
    }
  }

  /** Empieza grows the axes, then the diagonal, then the wavefront circles. */
  @Test
  public void empiezaAnimaEjesDiagonalYCirculos() throws Exception {
    mueve(applet.sbEmisor, 45);
    assertEquals("1.0", applet.tEmisor.getText());
    // Empieza and Pausa at once: holding the thread's lock, it takes no step in between.
    enAwt(() -> {
      synchronized (applet.hilo) {
        for (Button b : new Button[] {applet.btnEmpieza, applet.btnPausa})
          b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
      }
    });
    assertEquals(1.0, canvas.vEmisor, 0);
    // t still 0 proves no step ran between Empieza and Pausa.
    assertEquals(0, canvas.t);
    // h is half a unit in pixels.
    int h = (int) (0.5 * canvas.escala), x0 = canvas.orgX, y0 = canvas.orgY;
    // With ticks 50 and 150 as midpoints, each of the first two phases lasts 100 ticks.
    pasaA(50);
    // Halfway through the first phase both axes end at half a unit, and there is no diagonal.
    espera("axes half grown", () -> rgb(canvas.imag, x0 + h, y0) == 0 && rgb(canvas.imag, x0, y0 - h) == 0
        && rgb(canvas.imag, x0 + h + 2, y0) == 0xffffff && rgb(canvas.imag, x0, y0 - h - 2) == 0xffffff
        && rgb(canvas.imag, x0 + h, y0 - h) == 0xffffff);
    pasaA(150);
    // Halfway through the second phase the axes are whole and the diagonal ends halfway down.
    espera("diagonal half drawn", () -> rgb(canvas.imag, x0 + h + 2, y0) == 0
        && rgb(canvas.imag, x0, y0 - h - 2) == 0 && rgb(canvas.imag, x0 + h, y0 - h) == 0
        && rgb(canvas.imag, x0 + h + 2, y0 - h + 2) == 0xffffff);
    // The run is paused, so this press resumes it.
    pulsa(applet.btnPausa);
    espera("first circle", () -> canvas.iMarca >= 2);
    // The first circle, radius 1/5, is centred at 4/5 of the emitter's run.
    int x = canvas.orgX + (int) (0.8 * canvas.escala) + (int) (0.2 * canvas.escala);
    espera("red circle", () -> cuenta(canvas.imag, 0xff0000) > 0
        && rgb(canvas.imag, x, canvas.orgY) == 0xff0000);
  }

  /** Pausa holds the run, Paso makes exactly one step, Continua resumes. */
  @Test
  public void pausaPasoYContinua() throws Exception {
    pulsa(applet.btnEmpieza);
    espera("running", () -> canvas.t > 5);
    pulsa(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    int t = canvas.t;
    deja(200);
    assertEquals(t, canvas.t);
    pulsa(applet.btnPaso);
    espera("one step", () -> canvas.t == t + 1);
    deja(200);
    assertEquals(t + 1, canvas.t);
    pulsa(applet.btnPausa);
    assertEquals("  Pausa  ", applet.btnPausa.getLabel());
    espera("running again", () -> canvas.t > t + 3);
  }

  /** The run stops by itself once the fifth circle is complete, and that circle stays shown. */
  @Test
  public void seParaTrasElQuintoCirculo() throws Exception {
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    enAwt(() -> {
      // Set while paused and on the AWT thread, to jump close to the end of a long run.
      canvas.t = 1100;
      canvas.iMarca = 5;
      canvas.angulo = 350;
    });
    pulsa(applet.btnPausa);
    espera("past the fifth circle", () -> canvas.iMarca == 6);
    int t = canvas.t;
    deja(200);
    assertEquals(t, canvas.t);
    // Five red circles: the largest, radius 1, reaches the top of the canvas, and stays when the
    // canvas is uncovered.
    for (Image imagen : new Image[] {canvas.imag, pinta(canvas)})
      assertTrue(rgb(imagen, canvas.orgX, canvas.orgY - (int) canvas.escala) == 0xff0000
          || rgb(imagen, canvas.orgX, canvas.orgY - (int) canvas.escala + 1) == 0xff0000);
  }
}
