package quareVo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static prueba.Arranque.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JalriLixApplet6Test {
  JalriLixApplet6 applet;
  MiCanvas canvas;

  @Before
  public void arrancar() throws Exception {
    applet = arranca(JalriLixApplet6.class, 640, 400);
    canvas = applet.canvas;
    espera("first paint", () -> canvas.escalaY > 0);
  }

  @After
  public void cerrar() throws Exception {
    applet.hilo.putMsg(0);
    cierra(applet);
  }

  /** Inicio finds six normal frequencies and animates mode 0; the buttons show 0 to 5. */
  @Test
  public void inicioYModos() throws Exception {
    // Equal speeds on both sections make the string uniform.
    mueve(applet.sb_1, 44);
    mueve(applet.sb_2, 44);
    assertEquals("44", applet.text_1.getText());
    pulsa(applet.btnInicio);
    // Equal speeds: a uniform string fixed at both ends, 2 m long at 44 m/s. The root at 55 Hz
    // falls on a whole hertz and must be listed once.
    assertArrayEquals(new double[] {11, 22, 33, 44, 55, 66}, canvas.raices, 0.01);
    double t = canvas.t;
    espera("animating mode 0", () -> canvas.t > t + 3 * canvas.dt);
    // Five presses move from mode 0 to mode 5, the last, where Siguiente turns off.
    for (int i = 1; i <= 5; i++) pulsa(applet.btnSiguiente);
    assertEquals(5, canvas.iModo);
    assertFalse(applet.btnSiguiente.isEnabled());
    pulsa(applet.btnAnterior);
    assertEquals(4, canvas.iModo);
    // Mode 4 of the uniform string has four interior nodes: the curve crosses the axis there.
    espera("wave drawn", () -> cuenta(canvas.imag, 0x0000ff) > 0 && cuenta(canvas.imag, 0xff0000) > 0);
    // Mode 4 is 55 Hz: wavelength 44 / 55 = 0.8 m, so nodes are 0.4 m apart and -0.6 is one of
    // them.
    assertTrue(Math.abs(canvas.onda_1(-0.6)) < 1e-9);
  }

  /** For speeds 40 and 80 each root found makes f near zero, in order. */
  @Test
  public void raicesDeVelocidadesDistintas() throws Exception {
    escribe(applet.text_1, "40.0");
    escribe(applet.text_2, "80.0");
    pulsa(applet.btnInicio);
    // f = 80 sin(a) (3 cos²(a) - 1) with a = 2 pi x / 80.
    double a = Math.acos(Math.sqrt(1 / 3.0)) * 80 / (2 * Math.PI);
    // Ascending: about 12.16, 27.84, 40, 52.16, 67.84 and 80, where either factor vanishes.
    double[] exactas = {a, 40 - a, 40, 40 + a, 80 - a, 80};
    for (int i = 0; i < 6; i++) {
      assertEquals(exactas[i], canvas.raices[i], exactas[i] * 1e-3);
      // An absolute tolerance of 1 on f, next to the relative 0.1% on the root itself.
      assertEquals(0, canvas.f(canvas.raices[i]), 1);
    }
  }
}
