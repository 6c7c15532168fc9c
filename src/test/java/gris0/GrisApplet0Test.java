package gris0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static prueba.Arranque.*;

import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GrisApplet0Test {
  GrisApplet0 applet;
  MiCanvas canvas;

  @Before
  public void arrancar() throws Exception {
    applet = arranca(GrisApplet0.class, 680, 460);
    canvas = applet.canvas;
    // Pixel positions below all derive from cAncho, so nothing is read until paint has set it.
    espera("first paint", () -> canvas.cAncho > 0);
  }

  @After
  public void cerrar() throws Exception {
    cierra(applet);
  }

  /** Dibuja draws amplitude and intensity of the two sources for the values set. */
  @Test
  public void dibujaAmplitudEIntensidad() throws Exception {
    mueve(applet.sbLongitud, 16);
    assertEquals("16", applet.textLongitud.getText());
    escribe(applet.textSeparacion, "40");
    pulsa(applet.btnDibujar);
    assertEquals(16, canvas.lonOnda);
    // The separation is split evenly about the axis: 40 gives sources at +20 and -20.
    assertArrayEquals(new int[] {20, -20}, canvas.yFuentes);
    int c = canvas.cAncho;
    // Both sources are marked in red on each panel.
    espera("sources drawn", () -> rgb(canvas.imag, c, canvas.orgY - 20) == 0xff0000);
    // The second source, 20 below orgY, is checked on the right-hand panel, which starts 2 *
    // cAncho + 300 across.
    assertEquals(0xff0000, rgb(canvas.imag, 2 * c + 300, canvas.orgY + 20));
    // On the symmetry axis the two waves arrive in phase: the intensity is at its brightest.
    assertEquals(0xffffff, rgb(canvas.imag, 2 * c + 300 + 200, c + 150));
    // At 16 and 24 from the sources, half a wavelength apart, they cancel: dark in both images.
    assertEquals(0, rgb(canvas.imagenIntensidad, 0, 150 - 4));
    assertEquals(0x7f7f7f, rgb(canvas.imagenAmplitud, 0, 150 - 4)); // zero amplitude: middle grey
    // Uncovered, the canvas draws both panels again.
    BufferedImage vista = pinta(canvas);
    assertEquals(0xff0000, rgb(vista, c, canvas.orgY - 20));
    assertEquals(0xffffff, rgb(vista, 2 * c + 300 + 200, c + 150));
  }

  /** Posiciones draws the hyperbolas: minima (red) at 5 and 15, a maximum (blue) at 10. */
  @Test
  public void posicionesDibujaLasHiperbolas() throws Exception {
    marca(applet.chkPosicion, true);
    pulsa(applet.btnDibujar);
    int x = 2 * canvas.cAncho + 300;
    // The divisions are integer: 10 / 2 = 5, 5 / 2 = 2 and 15 / 2 = 7 pixels from orgY.
    espera("hyperbolas", () -> rgb(canvas.imag, x, canvas.orgY - 10 / 2) == 0x0000ff);
    assertEquals(0xff0000, rgb(canvas.imag, x, canvas.orgY - 5 / 2));
    assertEquals(0xff0000, rgb(canvas.imag, x, canvas.orgY + 15 / 2));
  }

  /** A wavelength of zero has no hyperbolas to draw: Dibuja draws the rest and returns. */
  @Test(timeout = 20000)
  public void longitudCeroSinHiperbolas() throws Exception {
    marca(applet.chkPosicion, true);
    escribe(applet.textLongitud, "0");
    pulsa(applet.btnDibujar);
    int y = canvas.rectBloque.y + 1;
    espera("ruler drawn", () -> rgb(canvas.imag, canvas.rectBloque.x + 1, y) == 0xff0000);
    // White where a hyperbola would otherwise pass: none was drawn.
    assertEquals(0xffffff, rgb(canvas.imag, 2 * canvas.cAncho + 400, canvas.orgY - 20));
  }

  /** The mouse drags the ruler's red block, kept within the panel. */
  @Test
  public void laReglaSeArrastra() throws Exception {
    marca(applet.chkPosicion, true);
    pulsa(applet.btnDibujar);
    // Pressing at half a character width inside the block's corner lands on the block.
    int c = canvas.cAncho / 2;
    int x = canvas.rectBloque.x + c, y = canvas.rectBloque.y + c;
    arrastra(canvas, x, y, x - 100, y);
    // The block's centre follows the drag by exactly 100, which puts x at orgX + 175.
    assertEquals(canvas.orgX + 75, canvas.rectBloque.x + c);
    espera("block drawn at its new place", () -> rgb(canvas.imag, canvas.orgX + 74, y + 1) == 0xff0000);
    // Uncovered, the canvas leaves the block where it was dragged.
    assertEquals(0xff0000, rgb(pinta(canvas), canvas.orgX + 74, y + 1));
    assertEquals(canvas.orgX + 75, canvas.rectBloque.x + c);
    arrastra(canvas, x - 100, y, x - 400, y);
    // Dragged 400 left, the centre stops at orgX + 10, the left limit.
    assertEquals(canvas.orgX + 10, canvas.rectBloque.x + c);
    // x - 165 is orgX + 10, where the block now sits, so this press grabs it again; the right
    // limit is orgX + 300.
    arrastra(canvas, x - 165, y, x + 400, y);
    assertEquals(canvas.orgX + 300, canvas.rectBloque.x + c);
  }
}
