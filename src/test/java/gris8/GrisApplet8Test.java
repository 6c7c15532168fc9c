package gris8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static prueba.Arranque.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GrisApplet8Test {
  GrisApplet8 applet;
  MiCanvas canvas;

  @Before
  public void arrancar() throws Exception {
    applet = arranca(GrisApplet8.class, 640, 420);
    canvas = applet.canvas;
    // Positions below use escalaY and orgY, so the test waits for the first paint.
    espera("first paint", () -> canvas.escalaY > 0);
  }

  @After
  public void cerrar() throws Exception {
    cierra(applet);
  }

  /** Dibuja draws the disc and the intensity curve for the parameter and scales chosen. */
  @Test
  public void dibujaDiscoYCurva() throws Exception {
    mueve(applet.sbParm, 10);
    assertEquals("10", applet.textParm.getText());
    elige(applet.chHorizontal, "3");
    elige(applet.chVertical, "2");
    pulsa(applet.btnDibujar);
    assertEquals(10, canvas.u, 0);
    assertEquals(3, canvas.rMax);
    assertEquals(2, canvas.iMax);
    assertNotNull(canvas.imagenIntensidad);
    assertTrue(canvas.pol.npoints >= 100);
    // The curve starts at the centre's intensity, 2(1 - cos(u/2)), on the vertical scale of 2.
    double centro = 2 * (1 - Math.cos(5));
    // The vertical maximum iMax = 2 spans orgY pixels, so y = orgY - I * orgY / 2, truncated as
    // the canvas does.
    assertEquals(canvas.orgY - (int) (centro * canvas.orgY / 2), canvas.pol.ypoints[0]);
    espera("blue curve", () -> rgb(canvas.imag, canvas.pol.xpoints[50], canvas.pol.ypoints[50]) == 0x0000ff);
    // Uncovered, the canvas draws the curve again.
    assertEquals(0x0000ff, rgb(pinta(canvas), canvas.pol.xpoints[50], canvas.pol.ypoints[50]));
    // The disc's centre is grey by the same intensity over the maximum of 4.
    int nivel = canvas.gris[(int) ((canvas.gris.length - 1) * canvas.calculaIntensidad(canvas.u * 3.0 / canvas.radio) / 4)];
    assertEquals(nivel * 0x010101, rgb(canvas.imag, canvas.cAncho + canvas.radio, canvas.wAlto / 2));
  }

  /** Bessel against known values, where it oscillates and where it is tiny. */
  @Test
  public void besselValoresConocidos() {
    assertEquals(1.0, Bessel.bessj(0, 0), 1e-8);
    // J_n(0) is exactly 0 for every n > 0.
    assertEquals(0.0, Bessel.bessj(2, 0), 0);
    // 2.4048 and 3.8317 are the first zeros of J0 and J1.
    assertEquals(0.0, Bessel.bessj(0, 2.404825557695773), 1e-8);
    assertEquals(0.0, Bessel.bessj(1, 3.831705970207512), 1e-8);
    assertEquals(0.00179942176736061, Bessel.bessj(5, 1.5), 1e-10);
    assertEquals(0.0484342572455094, Bessel.bessj(30, 50), 1e-8);
    assertEquals(-0.0340256670733257, Bessel.bessj(100, 360), 1e-8);
    // Well past x: tiny and positive, still accurate relative to its size.
    assertEquals(1.51788843066934e-10, Bessel.bessj(350, 300), 1e-15);
    assertEquals(1.7845136078716e-30, Bessel.bessj(50, 10), 1e-35);
  }

  /** The intensity is continuous where v passes u and as v goes to 0. */
  @Test
  public void intensidadContinua() {
    for (double u : new double[] {1, 31, 60}) {
      canvas.u = u;
      // borde is the intensity at v = u; both sides, 1e-9 apart relatively, must agree with it.
      double borde = canvas.calculaIntensidad(u);
      assertEquals(borde, canvas.calculaIntensidad(u * (1 - 1e-9)), 1e-6);
      assertEquals(borde, canvas.calculaIntensidad(u * (1 + 1e-9)), 1e-6);
      assertEquals(canvas.calculaIntensidad(0), canvas.calculaIntensidad(1e-7), 1e-6);
    }
    // Far beyond the geometric shadow the light fades.
    canvas.u = 31;
    assertTrue(canvas.calculaIntensidad(360) < 0.01);
  }
}
