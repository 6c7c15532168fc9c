/*
 * Stand-in for the applet host (the browser or appletviewer that used to load these applets); no
 * applet host runs here. It does the host's part only:
 *
 *   java -cp <jar> AppletViewer <applet class> WIDTH=<w> HEIGHT=<h> [NAME=value ...]
 *
 * creates the applet, answers its parameters (names case-insensitive), gives the folder the applet
 * class was loaded from as document and code base, loads images through the AWT Toolkit, puts the
 * applet in a Frame of WIDTH x HEIGHT, calls init, shows the frame and calls start. Closing the
 * window calls stop and destroy and ends the program.
 */

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class AppletViewer implements AppletStub, AppletContext {

  final Applet applet;
  final Map<String, String> parametros = new HashMap<String, String>();
  final URL base;
  boolean activo = false;

  AppletViewer(Applet applet, String[] args) throws Exception {
    this.applet = applet;
    for (int i = 1; i < args.length; i++) {
      int igual = args[i].indexOf('=');
      parametros.put(args[i].substring(0, igual).toUpperCase(Locale.ROOT), args[i].substring(igual + 1));
    }
    Class<?> clase = applet.getClass();
    URL url = clase.getResource(clase.getSimpleName() + ".class");
    base = new URL(url, ".");
  }

  public static void main(String[] args) throws Exception {
    final Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    AppletViewer visor = new AppletViewer(applet, args);
    applet.setStub(visor);
    int ancho = Integer.parseInt(visor.getParameter("WIDTH"));
    int alto = Integer.parseInt(visor.getParameter("HEIGHT"));

    final Frame marco = new Frame(args[0]);
    applet.setPreferredSize(new Dimension(ancho, alto));
    marco.add(applet);
    marco.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        marco.dispose();
        System.exit(0);
      }
    });
    applet.init();
    marco.pack();
    marco.setVisible(true);
    visor.activo = true;
    applet.start();
  }

  // AppletStub
  public boolean isActive() { return activo; }
  public URL getDocumentBase() { return base; }
  public URL getCodeBase() { return base; }
  public String getParameter(String nombre) { return parametros.get(nombre.toUpperCase(Locale.ROOT)); }
  public AppletContext getAppletContext() { return this; }
  /**
   * Resize requests are ignored here, unlike a browser host, so the frame stays WIDTH x HEIGHT.
   */
  public void appletResize(int ancho, int alto) { }

  // AppletContext
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  /**
   * Every sound gives null here, where a host returns a clip; Applet.play skips a null clip and
   * stays silent.
   */
  public AudioClip getAudioClip(URL url) { return null; }
  public Applet getApplet(String nombre) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(applet)); }
  public void showDocument(URL url) { }
  public void showDocument(URL url, String destino) { }
  public void showStatus(String estado) { }
  public void setStream(String clave, InputStream flujo) { }
  public InputStream getStream(String clave) { return null; }
  public Iterator<String> getStreamKeys() { return Collections.<String>emptyIterator(); }
}
