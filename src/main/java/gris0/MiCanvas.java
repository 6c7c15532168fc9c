/*
 * Draws a two-source interference pattern for a given wavelength and source spacing. setNuevo
 * places the sources symmetrically about the centre row, and crearImagenes renders two 300 by 300
 * off-screen images: one of summed wave amplitude and one of intensity, each pixel shaded from the
 * gris table. paint measures the font to fix the origins and then calls update, which composes
 * everything in a back buffer. The amplitude image goes on the left. On the right goes either the
 * intensity image or, in position mode, the hyperbolas of minima and maxima with rulers whose
 * vertical scale follows a block the user drags.
 */
package gris0;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MiCanvas extends Canvas implements MouseListener, MouseMotionListener {

  GrisApplet0 parent;
  int cAncho;
  int cAlto;
  int wAncho;
  int wAlto;
  /**
   * orgX is the left edge of the right-hand panel. orgY is the screen row of image height 0,
   * because the images start at cAncho and their middle row is 150.
   */
  int orgX;
  int orgY;

  int lonOnda;
  final int nFuentes=2;
  /**
   * Heights of the two sources in image pixels, set only by setNuevo to plus and minus half the
   * separation; both are 0 until then.
   */
  int[] yFuentes = new int[nFuentes];
  boolean bPosicion = false;
  Polygon pol = new Polygon();
  /**
   * Gray levels indexed by a fraction in 0 to 1 scaled by gris.length-1; amplitud and intensidad
   * both rely on their sums divided by 4 falling in that range.
   */
  final int[] gris = {
      0, 2, 3, 4, 6, 7, 8, 10, 11, 12, 13, 15, 17, 18, 20, 21,
      22, 23, 25, 26, 27, 29, 30, 31, 32, 35, 36, 37, 39, 40,
      41, 42, 44, 45, 46, 48, 49, 51, 53, 54, 55, 56, 58, 59,
      60, 62, 63, 64, 65, 68, 69, 70, 72, 73, 74, 75, 77, 78,
      79, 81, 82, 83, 85, 87, 88, 89, 91, 92, 93, 95, 96, 97,
      98, 100, 102, 103, 105, 106, 107, 108, 110, 111, 112, 114, 115, 116,
      117, 120, 121, 122, 124, 125, 126, 127, 129, 130, 131, 133, 134, 136,
      138, 139, 140, 141, 143, 144, 145, 147, 148, 149, 150, 153, 154, 155,
      157, 158, 159, 160, 162, 163, 164, 166, 167, 168, 170, 172, 173, 174,
      176, 177, 178, 180, 181, 182, 183, 185, 187, 188, 190, 191, 192, 193,
      195, 196, 197, 199, 200, 201, 202, 205, 206, 207, 209, 210, 211, 212,
      214, 215, 216, 218, 219, 221, 223, 224, 225, 226, 228, 229, 230, 232,
      233, 234, 235, 238, 239, 240, 242, 243, 244, 245, 247, 248, 249, 251, 252, 253, 255};
  /**
   * The draggable red block under the right panel, whose centre x decides where regla draws the
   * vertical scale. It stays empty until the first origenEscalas.
   */
  Rectangle rectBloque = new Rectangle();
  boolean bArrastrar =false;
  /**
   * When the block is placed this holds its starting centre x; during mouse handling it holds the
   * last mouse x, from which each move's offset is taken.
   */
  int xBloque;
  Image	imagenAmplitud;
  Image	imagenIntensidad;
  /**
   * imag is the canvas-sized back buffer and gBuffer its Graphics. crearImagenes borrows gBuffer
   * and leaves it null, which makes the next update build a new back buffer.
   */
  Image imag;
  Graphics gBuffer;
  /**
   * Size of imag, compared in update to detect a resize. It is null before the first update, which
   * works because the gBuffer null test is evaluated first.
   */
  Dimension dim;

  public MiCanvas(GrisApplet0 applet) {
    addMouseListener(this);
    addMouseMotionListener(this);
    parent = applet;
    this.setBackground(Color.white);
  }

  /**
   * Runs only from paint, while repaint goes straight to update, so redraws during a drag use the
   * metrics from the last paint.
   */
  void origenEscalas(Graphics g) {
    wAncho = getSize().width;
    wAlto = getSize().height;
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    // For example, with a '0' 7 pixels wide the left image starts at x 7, the right one at x 314,
    // orgX is 314 and orgY is 157.
    orgX = 2*cAncho + 300;
    orgY = cAncho + 150;
    // Placed on the first layout only, so a repaint leaves a dragged block where it is.
    if (rectBloque.isEmpty()) {
      xBloque = orgX + 175;
      rectBloque.setBounds(xBloque - cAncho / 2, orgY + 150 + 1 * cAncho - cAncho / 2, cAncho, cAncho);
    }
  }

  /**
   * Images are recomputed only when the wavelength or the integer half-separation changes.
   * Separations 20 and 21 both halve to 10, so they reuse the same images. The mode and the block
   * position are reset on every call.
   */
  void setNuevo(int longitud,int separacion, boolean bPosicion) {
    if ((lonOnda !=longitud) || (yFuentes[0] != separacion/2)) {
      yFuentes[0] = separacion/2;
      yFuentes[1] = -separacion/2;
      lonOnda = longitud;
      crearImagenes();
    }
    this.bPosicion = bPosicion;
    pol.npoints=0;
    // Puts the block back at its starting spot, 175 pixels into the right panel, as origenEscalas
    // does.
    xBloque = orgX + 175;
    rectBloque.setBounds(xBloque - cAncho / 2, orgY + 150 + 1 * cAncho - cAncho / 2, cAncho, cAncho);
    repaint();
  }

  void crearImagenes() {
    // Both images together take 2 × 300 × 300 pixel evaluations, so the applet shows a wait cursor
    // until they are done.
    parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // gBuffer may still hold the back buffer's Graphics from update, so it is disposed here and
    // reused for the images.
    if (gBuffer != null) gBuffer.dispose();
    imagenAmplitud = this.createImage(300,300);
    gBuffer = imagenAmplitud.getGraphics();
    gBuffer.setColor(this.getBackground());
    gBuffer.fillRect(0,0,300,300);
    amplitud(gBuffer);
    gBuffer.dispose();
    imagenIntensidad = this.createImage(300,300);
    gBuffer = imagenIntensidad.getGraphics();
    gBuffer.setColor(this.getBackground());
    gBuffer.fillRect(0,0,300,300);
    intensidad(gBuffer);
    gBuffer.dispose();
    // Leaving gBuffer null forces update to allocate a new back buffer, because the old one's
    // Graphics was disposed above.
    gBuffer=null;
    parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

  }

  /**
   * x is the distance from the line of sources and y the height from the centre row. r[i] is the
   * distance to source i, and each source adds sin(2πr/lonOnda). Two sines span -2 to 2, so
   * starting suma at 2 shifts the total to 0..4, and dividing by 4 gives the table fraction. With
   * lonOnda 10, a point 2.5 from both sources gets suma 4 and the last index; a point 7.5 from
   * both gets suma 0 and index 0.
   */
  void amplitud(Graphics g) {
    double[] r = new double[nFuentes];
    double suma;
    int nivel;
    for (int x=0;x<300;x++) {
      for (int y=-150;y<150;y++) {
        suma = 2;
        for(int i=0;i<nFuentes;i++) {
          r[i] = Math.sqrt(x*x + (y-yFuentes[i])*(y-yFuentes[i]));
          suma += Math.sin(2 * Math.PI * r[i] / lonOnda);
        }
        nivel = (int)((gris.length-1)* suma / 4);
        g.setColor(new Color( gris[nivel],gris[nivel],gris[nivel]));
        // Row 150 - y puts positive y above the centre row, matching fuentes and orgY.
        g.fillRect(x, 150-y, 1, 1);
      }
    }
  }

  /**
   * Marks both sources with red dots at column x1, the left edge of a panel, at orgY minus each
   * source height, so they line up with the rows of the images.
   */
  void fuentes(Graphics g, int x1) {
    g.setColor(Color.red);
    for(int i=0;i<nFuentes;i++)
      g.fillOval(x1-cAncho/2, orgY-yFuentes[i]- cAncho/2, cAncho, cAncho);
  }

  /**
   * Adds a unit phasor (cos, sin) for each wave and takes the squared length. That runs from 0
   * when the two phases are opposite to 4 when they agree, so dividing by 4 fits the gris index
   * range as in amplitud.
   */
  void intensidad(Graphics g) {
    double[] r = new double[nFuentes];
    double sumaY,sumaX;
    int nivel;
    for (int x=0;x<300;x++) {
      for (int y=-150;y<150;y++) {
        sumaY = 0; sumaX = 0;
        for(int i=0;i<nFuentes;i++) {
          r[i] = Math.sqrt(x*x + (y-yFuentes[i])*(y-yFuentes[i]));
          sumaY += Math.sin(2 * Math.PI * r[i] / lonOnda);
          sumaX += Math.cos(2 * Math.PI * r[i] / lonOnda);
        }
        nivel = (int)((gris.length-1)* (sumaX*sumaX+sumaY*sumaY) / 4);
        g.setColor(new Color( gris[nivel],gris[nivel],gris[nivel]));
        g.fillRect(x, 150-y, 1, 1);
      }
    }
  }

  /**
   * Draws a horizontal scale from orgX to orgX+300, two characters below the image bottom, with
   * labelled ticks every 25 and short ticks every 5. It then draws the red block with a line down
   * to that scale, and a vertical scale at the block's centre spanning the image height, with
   * ticks every 25, labels at multiples of 50 and minor ticks every 5.
   */
  void regla(Graphics g) {
    g.setColor(Color.black);
    //barra horizontal
    g.drawLine(orgX, orgY + 150 + 2 * cAncho, orgX + 300, orgY + 150 + 2 * cAncho);
    for (int i = 0; i <= 300; i+=25) {
      g.drawLine(orgX + i, orgY + 150 + 2 * cAncho, orgX + i, orgY + 150 + 3 * cAncho);
      g.drawString(String.valueOf(i),  orgX+i-g.getFontMetrics().stringWidth(String.valueOf(i))/2,
                   orgY + 150 + 3 * cAncho+cAlto);
      // Stops before the minor ticks on the last pass, so none are drawn beyond 300.
      if (i == 300) break;
      for (int j = 1; j < 5; j++)
        g.drawLine(orgX + i + 5 * j, orgY + 150 + 2 * cAncho, orgX + i + 5 * j, orgY + 150 + 5 * cAncho / 2);
    }
    //bloque
    g.setColor(Color.red);
    g.fillRect(rectBloque.x,rectBloque.y,rectBloque.width,rectBloque.height);
    g.drawLine(rectBloque.x + cAncho / 2, rectBloque.y, rectBloque.x + cAncho / 2, orgY + 150 + 2 * cAncho); //pie
    //barra vertical
    g.setColor(Color.black);
    // This scale moves with the block, so dragging it lets the user read curve heights at any x.
    g.drawLine(rectBloque.x + cAncho / 2, cAncho, rectBloque.x + cAncho / 2, 2 * cAncho + 300);
    for (int i = -150; i <= 150; i+=25) {
      g.drawLine(rectBloque.x + cAncho / 2 - 1, orgY -  i, rectBloque.x + cAncho / 2 + cAncho, orgY - i);
      if(i%50==0) g.drawString(String.valueOf(i),  rectBloque.x + cAncho / 2 + 3*cAncho/2, orgY-i+cAlto/4);
      // Likewise stops before drawing minor ticks above 150.
      if (i == 150) break;
      for (int j = 1; j < 5; j++)
        g.drawLine(rectBloque.x + cAncho / 2 - 1 , orgY -  i - 5 * j, rectBloque.x + cAncho / 2 + cAncho/2, orgY - i - 5 * j);
    }
  }

  /**
   * Draws curves of constant path difference between the sources: the centre line for difference
   * 0, then curves mirrored above and below orgY.
   */
  void hiperbolas(Graphics g) {
    int delta, x1,y1,x2,y2;
    g.setColor(Color.blue);
    g.drawLine(2 * cAncho + 300, orgY, 2 * cAncho + 600 , orgY);
    int n=0;
    while (true) {
      // Odd multiples of half a wavelength give minima (red) and whole multiples give maxima
      // (blue). A path difference cannot exceed the source spacing, hence the stop, which also
      // keeps the square root's argument above 1. With lonOnda 10 and separation 20: red 5, blue
      // 10, red 15, then 20 stops. A wavelength of zero or less never reaches it, so it draws none.
      delta= (2*n+1)*lonOnda/2;
      if (lonOnda <= 0 || delta >= 2 * yFuentes[0]) return;
      // delta is an int, so an odd wavelength truncates; lonOnda 5 gives red curves at 2 and 7.
      x1 = 2 * cAncho + 300; y1 = delta/2;
      g.setColor(Color.red);
      for (x2 = 1; x2 < 300; x2++) {
        // Hyperbola with foci at ±yFuentes[0] and its vertex at delta/2, joined point to point
        // from the previous step. With delta 10 and half-spacing 10, at x2 = 15 the root is sqrt(1
        // + 900/300) = 2, so y2 = 10.
        y2 = (int) (delta * Math.sqrt(1 - 4 * (double) (x2 * x2) / (delta * delta - 4 * (yFuentes[0] * yFuentes[0])))/2);
        g.drawLine(x1, orgY - y1, x2 + 2 * cAncho + 300, orgY - y2);
        g.drawLine(x1, orgY + y1, x2 + 2 * cAncho + 300, orgY + y2);
        x1 = x2 + 2 * cAncho + 300; y1 = y2;
      }
      // The first blue delta that reaches the spacing ends the loop, since the next red delta
      // would be larger still.
      delta= (n+1)*lonOnda;
      if (delta < 2 * yFuentes[0]) {
        x1 = 2 * cAncho + 300;  y1 = delta/2;
        g.setColor(Color.blue);
        for (x2 = 1; x2 < 300; x2++) {
          y2 = (int) (delta * Math.sqrt(1 - 4 * (double) (x2 * x2) / (delta * delta - 4 * (yFuentes[0] * yFuentes[0])))/2);
          g.drawLine(x1, orgY - y1, x2 + 2 * cAncho + 300, orgY - y2);
          g.drawLine(x1, orgY + y1, x2 + 2 * cAncho + 300, orgY + y2);
          x1 = x2 + 2 * cAncho + 300; y1 = y2;
        }
      } else break;
      n++;
    }
  }

  /**
   * The left panel always shows the amplitude. The right shows either the hyperbolas with rulers
   * or the intensity image. The source dots are drawn last in both panels so they sit on top.
   */
  void dispositivo(Graphics g) {
    g.drawImage(imagenAmplitud,cAncho,cAncho,null);
    if (bPosicion) {
      hiperbolas(g);
      regla(g);
    } else
      g.drawImage(imagenIntensidad,2*cAncho+300,cAncho,null);
    fuentes(g, cAncho);
    fuentes(g, 2*cAncho + 300);
  }

  public void paint(Graphics g) {
    origenEscalas(g);
    update(g);
  }

  /**
   * Draws everything into imag off screen and copies it in one step, without clearing the canvas
   * first. The back buffer is rebuilt on the first call, after crearImagenes nulls gBuffer, and
   * whenever the size changes.
   */
  public void update(Graphics g) {
    Dimension d = this.getSize();
    if ((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
      dim = d;
      imag = this.createImage(d.width,d.height);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(this.getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    dispositivo(gBuffer);
    g.drawImage(imag,0,0,null);
  }

  public void mousePressed(MouseEvent ev) {
    // A drag starts only when the press lands inside the block.
    if(rectBloque.contains(ev.getX(),ev.getY())){
      xBloque = ev.getX();
      bArrastrar = true;
    }
  }

  /**
   * Applies the offset since the last event, then clamps the block's centre to orgX+10..orgX+300.
   * A centre that ended at orgX+305, for example, is set to orgX+300.
   */
  public void mouseReleased(MouseEvent ev) {
    if (bArrastrar) {
      bArrastrar =false;
      rectBloque.x +=  ev.getX() - xBloque;
      if((rectBloque.x + cAncho / 2) <  orgX + 10) rectBloque.x = orgX - cAncho / 2 +10;
      if((rectBloque.x + cAncho / 2) > orgX + 300) rectBloque.x =  orgX + 300  - cAncho / 2 ;
    }
    xBloque = ev.getX();
    repaint();
  }

  public void mouseDragged(MouseEvent ev) {
    // Moves the block by the x distance since the last event, but only while its centre is inside
    // orgX+10..orgX+300. Once past a limit it stops following until the release clamps it back.
    if(bArrastrar)
      if ((rectBloque.x + cAncho / 2) >= orgX + 10 && (rectBloque.x + cAncho / 2) <= orgX + 300 )
        rectBloque.x += ev.getX() - xBloque;
    // Updated on every event, even outside a drag, so each offset counts only from the previous
    // event.
    xBloque = ev.getX();
    repaint();
  }

  /**
   * Empty handlers that the listener interfaces require.
   */
  public void mouseEntered(MouseEvent ev) { }
  public void mouseClicked(MouseEvent ev) { }
  public void mouseExited(MouseEvent ev) { }
  public void mouseMoved(MouseEvent ev) { }
}
