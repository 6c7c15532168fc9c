package valnonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static prueba.Arranque.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AdiabaticoApplet4Test {
  AdiabaticoApplet4 applet;
  MiCanvas canvas;

  @Before
  public void arrancar() throws Exception {
    applet = arranca(AdiabaticoApplet4.class, 560, 420);
    canvas = applet.canvas;
    // Waits for the first paint, which sets escala; nivel converts centimetres to pixels with
    // escala, so dragging earlier would land on the wrong level.
    espera("first paint", () -> canvas.escala > 0);
  }

  @After
  public void cerrar() throws Exception {
    cierra(applet);
  }

  /** Drags the red level marker to this many centimetres of air column in one move. */
  void nivel(double cm) throws Exception {
    // Grabs the middle of the marker rectangle and drops it at orgY + cm·escala. The drag is a
    // single move, so the level lands there with no stops in between.
    int x = canvas.rect.x + canvas.rect.width / 2;
    arrastra(canvas, x, canvas.rect.y + canvas.rect.height / 2,
        x, canvas.orgY + (int) Math.round(cm * canvas.escala));
  }

  /** Nuevo takes the fork from the list; at a quarter wavelength the wave is drawn. */
  @Test
  public void resonanciaACuartoDeOnda() throws Exception {
    elige(applet.chFrecuencias, "440");
    pulsa(applet.btnNuevo);
    // The wavelength is 34000 / f, so 440 gives about 77.27 cm and a quarter of it about 19.32 cm.
    double lambda = 34000.0 / 440;
    assertEquals(lambda, canvas.lonOnda, 1e-9);
    espera("redrawn", () -> canvas.imag != null);
    // This red count has no wave in it, only the marker; the wave must add more than 50 red pixels
    // on top of it.
    int sinOnda = cuenta(canvas.imag, 0xff0000);
    nivel(lambda / 4);
    assertEquals(lambda / 4, canvas.yNivel, 0.5);
    assertTrue(canvas.bOnda);
    espera("standing wave drawn", () -> cuenta(canvas.imag, 0xff0000) > sinOnda + 50);
    // Uncovered, the canvas leaves the marker at the level set.
    int y = canvas.rect.y;
    pinta(canvas);
    assertEquals(y, canvas.rect.y);
    // The water is drawn up to the level set.
    assertEquals(0x00ffff, rgb(canvas.imag, canvas.wAncho / 4 + 5, canvas.rect.y + canvas.rect.height / 2 + 2));
  }

  /** Only odd multiples of a quarter wavelength resonate. */
  @Test
  public void soloMultiplosImparesDeCuartoDeOnda() throws Exception {
    elige(applet.chFrecuencias, "440");
    pulsa(applet.btnNuevo);
    double lambda = canvas.lonOnda;
    nivel(lambda / 2);
    assertFalse(canvas.bOnda);
    nivel(3 * lambda / 4);
    assertTrue(canvas.bOnda);
    // Moving 2 cm off 3λ/4 is already enough to lose the resonance.
    nivel(3 * lambda / 4 + 2);
    assertFalse(canvas.bOnda);
    pulsa(applet.btnNuevo);
    // Nuevo puts the level back to 0 and clears the wave.
    assertEquals(0, canvas.yNivel, 0);
    assertFalse(canvas.bOnda);
  }
}
