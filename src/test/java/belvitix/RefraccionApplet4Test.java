package belvitix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static prueba.Arranque.*;

import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the refraction applet through its controls and checks canvas state and image pixels.
 */
public class RefraccionApplet4Test {
  RefraccionApplet4 applet;
  MiCanvas canvas;

  @Before
  public void arrancar() throws Exception {
    applet = arranca(RefraccionApplet4.class, 600, 400);
    canvas = applet.canvas;
    // A positive escalaY is the sign that the canvas has painted once.
    espera("first paint", () -> canvas.escalaY > 0);
  }

  @After
  public void cerrar() throws Exception {
    cierra(applet);
  }

  /** Angle and height from the scrollbars; Nuevo draws the ray over the shaded layer. */
  @Test
  public void nuevoTrazaElRayoDesdeLaAlturaElegida() throws Exception {
    mueve(applet.sbAngulo, 85);
    mueve(applet.sbAltura, 20);
    assertEquals("85", applet.textAngulo.getText());
    // Slider 20 shows 200, so the height text is ten times the slider value.
    assertEquals("200", applet.textAltura.getText());
    pulsa(applet.btnNuevo);
    espera("ray drawn", () -> canvas.pol[0].npoints > 0);
    // The ray starts at the height set: 2 m above the axis.
    assertEquals(2.0, canvas.f(0), 1e-9);
    // The first point's screen row is the axis row minus 2 m in pixels, since screen y grows
    // downward.
    assertEquals(canvas.orgYY - (int) (2.0 * canvas.escalaY), canvas.pol[0].ypoints[0]);
    espera("blue ray in the image",
        () -> rgb(canvas.imag, canvas.pol[0].xpoints[5], canvas.pol[0].ypoints[5]) == 0x0000ff);
    // The layer is shaded from red at the ground to white at 3 m.
    assertEquals(0xff0000, rgb(canvas.imag, canvas.wAncho - 2, canvas.orgYY - 1));
    int arriba = rgb(canvas.imag, canvas.wAncho - 2, canvas.orgYY - (int) (3 * canvas.escalaY));
    // Near white: green and blue above 240. Red is left unchecked, since white also has full red.
    assertTrue(Integer.toHexString(arriba), (arriba & 0xff) > 240 && (arriba >> 8 & 0xff) > 240);
    assertTrue(applet.btnAngulo.isEnabled());
    // Uncovered, the canvas draws the layer and the ray again, over the same points.
    int puntos = canvas.pol[0].npoints;
    // Repaints into a separate image, which must show the same ray and shading.
    BufferedImage vista = pinta(canvas);
    assertEquals(puntos, canvas.pol[0].npoints);
    assertEquals(0x0000ff, rgb(vista, canvas.pol[0].xpoints[5], canvas.pol[0].ypoints[5]));
    assertEquals(0xff0000, rgb(vista, canvas.wAncho - 2, canvas.orgYY - 1));
  }

  /** Angulo >> adds a ray at the angle now set, up to five, then turns off. */
  @Test
  public void anguloAnadeRayosHastaCinco() throws Exception {
    pulsa(applet.btnNuevo);
    espera("first ray", () -> canvas.pol[0].npoints > 0);
    for (int i = 1; i <= 4; i++) {
      // Rays 1 to 4 get angles 76, 72, 68 and 64.
      escribe(applet.textAngulo, String.valueOf(80 - 4 * i));
      pulsa(applet.btnAngulo);
      final int rayo = i;
      espera("ray " + i, () -> canvas.pol[rayo].npoints > 0);
    }
    assertFalse(applet.btnAngulo.isEnabled());
    // Five rays leave nRayo at 4, so it counts the rays after the first.
    assertEquals(4, canvas.nRayo);
    // Each ray keeps its own path: a steeper one comes down further.
    assertTrue(canvas.pol[4].ypoints[60] > canvas.pol[0].ypoints[60]);
  }

  /** Nuevo erases the earlier rays and turns Angulo >> on again. */
  @Test
  public void nuevoBorraLosRayosAnteriores() throws Exception {
    pulsa(applet.btnNuevo);
    pulsa(applet.btnAngulo);
    espera("second ray", () -> canvas.pol[1].npoints > 0);
    pulsa(applet.btnNuevo);
    // Checked on the AWT thread, after the second Nuevo has been handled there.
    enAwt(() -> {
      assertEquals(0, canvas.nRayo);
      assertEquals(0, canvas.pol[1].npoints);
      assertTrue(applet.btnAngulo.isEnabled());
    });
  }
}
