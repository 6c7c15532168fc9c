package prueba;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.PaintEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Starts an applet as the README does, through the stand-in host, and acts on its controls the
 * way AWT does, on the event thread.
 */
public final class Arranque {

  private Arranque() { }

  public static <T extends Applet> T arranca(Class<T> clase, int ancho, int alto) throws Exception {
    // Frame.getFrames() also returns frames already disposed by earlier tests, so only frames new
    // after the call are searched.
    List<Frame> antes = Arrays.asList(Frame.getFrames());
    // AppletViewer is in the default package, which a named package cannot import, so it is
    // reached by reflection.
    Class.forName("AppletViewer").getMethod("main", String[].class).invoke(null,
        (Object) new String[] {clase.getName(), "WIDTH=" + ancho, "HEIGHT=" + alto});
    // The applet is expected as the first component of its frame.
    for (Frame marco : Frame.getFrames())
      if (!antes.contains(marco) && clase.isInstance(marco.getComponent(0)))
        return clase.cast(marco.getComponent(0));
    throw new AssertionError("the host opened no window for " + clase.getName());
  }

  /** Closes the window without ending the program, as the tests go on. */
  public static void cierra(Applet applet) throws Exception {
    // Assumes the applet sits directly in its window.
    Window marco = (Window) applet.getParent();
    // dispose, not exit: the JVM must stay up for the following tests.
    enAwt(() -> marco.dispose());
  }

  public static void enAwt(Runnable accion) throws Exception {
    // invokeAndWait throws if called on the event thread itself; lee guards for that case.
    EventQueue.invokeAndWait(accion);
  }

  /** Polls on the event thread until the condition holds, for at most ten seconds. */
  public static void espera(String que, BooleanSupplier condicion) throws Exception {
    long fin = System.currentTimeMillis() + 10000;
    // An array, so the lambda can store into it; it holds either the Boolean or the exception
    // thrown.
    final Object[] ultimo = new Object[1];
    while (true) {
      enAwt(() -> {
        try {
          ultimo[0] = condicion.getAsBoolean();
        } catch (RuntimeException e) {
          // A runtime exception counts as "not yet" and keeps polling, for instance while a field
          // is still null; it appears in the failure message.
          ultimo[0] = e;
        }
      });
      // Compared with Boolean.TRUE because ultimo[0] may hold an exception.
      if (Boolean.TRUE.equals(ultimo[0])) return;
      // Checked after the attempt, so the condition is always tried at least once.
      if (System.currentTimeMillis() > fin) fail("timed out waiting for: " + que + " (" + ultimo[0] + ")");
      Thread.sleep(20);
    }
  }

  /** Lets the queued repaints and events run. */
  public static void deja(long milisegundos) throws Exception {
    Thread.sleep(milisegundos);
    // The empty task returns only after the events queued during the sleep have run.
    enAwt(() -> { });
  }

  public static void pulsa(Button boton) throws Exception {
    enAwt(() -> {
      // A disabled button fires nothing under a user's click, so pressing one here fails.
      assertTrue(boton.getLabel() + " is disabled", boton.isEnabled());
      ActionEvent e = new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getActionCommand());
      // Listeners run synchronously, so the applet's state is updated when pulsa returns.
      for (ActionListener l : boton.getActionListeners()) l.actionPerformed(e);
    });
  }

  /** Enter in a text field. */
  public static void intro(TextField campo, String texto) throws Exception {
    enAwt(() -> {
      // The text is set first so the listeners read the new value.
      campo.setText(texto);
      ActionEvent e = new ActionEvent(campo, ActionEvent.ACTION_PERFORMED, texto);
      for (ActionListener l : campo.getActionListeners()) l.actionPerformed(e);
    });
  }

  public static void escribe(TextField campo, String texto) throws Exception {
    // No event is fired; the text waits for a button or a focus loss to read it.
    enAwt(() -> campo.setText(texto));
  }

  public static void pierdeFoco(TextField campo) throws Exception {
    enAwt(() -> {
      // Only the listeners run; the actual focus owner does not change.
      FocusEvent e = new FocusEvent(campo, FocusEvent.FOCUS_LOST);
      for (FocusListener l : campo.getFocusListeners()) l.focusLost(e);
    });
  }

  public static void mueve(Scrollbar barra, int valor) throws Exception {
    enAwt(() -> {
      barra.setValue(valor);
      AdjustmentEvent e = new AdjustmentEvent(barra, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
          AdjustmentEvent.TRACK, barra.getValue());
      for (AdjustmentListener l : barra.getAdjustmentListeners()) l.adjustmentValueChanged(e);
    });
  }

  public static void elige(Choice lista, String item) throws Exception {
    enAwt(() -> {
      // select() fires no ItemEvent in AWT, so the event is built and delivered here; the same
      // holds for setState below.
      lista.select(item);
      ItemEvent e = new ItemEvent(lista, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED);
      for (ItemListener l : lista.getItemListeners()) l.itemStateChanged(e);
    });
  }

  public static void marca(Checkbox casilla, boolean estado) throws Exception {
    enAwt(() -> {
      casilla.setState(estado);
      ItemEvent e = new ItemEvent(casilla, ItemEvent.ITEM_STATE_CHANGED, casilla.getLabel(),
          estado ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
      for (ItemListener l : casilla.getItemListeners()) l.itemStateChanged(e);
    });
  }

  /** Sends a mouse event through the component's own dispatch, as a real press, drag or release. */
  public static void raton(Component c, int id, int x, int y) throws Exception {
    // Only a drag carries BUTTON1_DOWN_MASK, as the button is held during it.
    enAwt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
        id == MouseEvent.MOUSE_DRAGGED ? InputEvent.BUTTON1_DOWN_MASK : 0, x, y, 1, false,
        MouseEvent.BUTTON1)));
  }

  /**
   * One press, one drag and one release. The repaint that the drag asks for runs before the
   * release, as it does under a user's hand; queued at once, it would run after the release.
   */
  public static void arrastra(Component c, int x1, int y1, int x2, int y2) throws Exception {
    raton(c, MouseEvent.MOUSE_PRESSED, x1, y1);
    raton(c, MouseEvent.MOUSE_DRAGGED, x2, y2);
    EventQueue cola = Toolkit.getDefaultToolkit().getSystemEventQueue();
    espera("the drag drawn", () ->
        cola.peekEvent(PaintEvent.UPDATE) == null && cola.peekEvent(PaintEvent.PAINT) == null);
    raton(c, MouseEvent.MOUSE_RELEASED, x2, y2);
  }

  /** What the component's paint draws, as when the system uncovers it, in an image of its size. */
  public static BufferedImage pinta(Component c) throws Exception {
    // A new image starts black, with no alpha, so untouched pixels read 0.
    BufferedImage imagen = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    enAwt(() -> {
      Graphics g = imagen.getGraphics();
      // Without the component's font, text drawn by paint would be measured and placed
      // differently.
      g.setFont(c.getFont());
      c.paint(g);
      g.dispose();
    });
    return imagen;
  }

  /** Reads on the event thread, where the canvases draw, so no frame is read half drawn. */
  static <T> T lee(Supplier<T> lectura) {
    // Already on the event thread, invokeAndWait would throw, so the read is done directly.
    if (EventQueue.isDispatchThread()) return lectura.get();
    List<T> valor = new ArrayList<T>();
    try {
      enAwt(() -> valor.add(lectura.get()));
    } catch (Exception e) {
      // The checked exception is wrapped so lee can be called from lambdas and conditions.
      throw new AssertionError(e);
    }
    return valor.get(0);
  }

  /** The colour of a pixel of an off-screen image, without alpha. */
  public static int rgb(Image imagen, int x, int y) {
    // Only BufferedImage is supported; the mask drops alpha so colours compare as 0xRRGGBB.
    return lee(() -> ((BufferedImage) imagen).getRGB(x, y) & 0xffffff);
  }

  /** How many pixels of the image have this colour. */
  public static int cuenta(Image imagen, int color) {
    // The whole count runs as a single event-thread task, so the image cannot change mid-count.
    return lee(() -> {
      BufferedImage b = (BufferedImage) imagen;
      int n = 0;
      for (int x = 0; x < b.getWidth(); x++)
        for (int y = 0; y < b.getHeight(); y++)
          if ((b.getRGB(x, y) & 0xffffff) == color) n++;
      return n;
    });
  }
}
