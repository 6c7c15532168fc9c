package gris8;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas {
  GrisApplet8 parent;
  int cAncho;  // Anchura de un carácter
  int cAlto;   // Altura de un carácter
  int wAncho;  // Anchura de la ventana del applet
  int wAlto;   // Altura de la ventana del applet
  double escalaX; // Escala en X
  double escalaY; // Escala en Y
  int orgX; // X origen
  int orgY; // Y origen
  int radio;   // Radio de la imagen
  int rMax = 1;  // Valor máximo del radio
  int iMax = 4;  // Valor máximo de la intensidad
  // Escala de grises
  final int gris[] = {   0,   2,   3,   4,   6,   7,   8,  10,  11,  12,
                        13,  15,  17,  18,  20,  21,  22,  23,  25,  26,
                        27,  29,  30,  31,  32,  35,  36,  37,  39,  40,
                        41,  42,  44,  45,  46,  48,  49,  51,  53,  54,
                        55,  56,  58,  59,  60,  62,  63,  64,  65,  68,
                        69,  70,  72,  73,  74,  75,  77,  78,  79,  81,
                        82,  83,  85,  87,  88,  89,  91,  92,  93,  95,
                        96,  97,  98, 100, 102, 103, 105, 106, 107, 108,
                       110, 111, 112, 114, 115, 116, 117, 120, 121, 122,
                       124, 125, 126, 127, 129, 130, 131, 133, 134, 136,
                       138, 139, 140, 141, 143, 144, 145, 147, 148, 149,
                       150, 153, 154, 155, 157, 158, 159, 160, 162, 163,
                       164, 166, 167, 168, 170, 172, 173, 174, 176, 177,
                       178, 180, 181, 182, 183, 185, 187, 188, 190, 191,
                       192, 193, 195, 196, 197, 199, 200, 201, 202, 205,
                       206, 207, 209, 210, 211, 212, 214, 215, 216, 218,
                       219, 221, 223, 224, 225, 226, 228, 229, 230, 232,
                       233, 234, 235, 238, 239, 240, 242, 243, 244, 245,
                       247, 248, 249, 251, 252, 253, 255};
  double u = 31; // Parámetro
  final double intenMax = 4.0;
  boolean bTermina = false; // Final de los bucles
  final double MINIMO = 1e-10; // Umbral para terminar las series
  Polygon pol = new Polygon(); // Curva de intensidad
  Image imagenIntensidad; // Imagen de la intensidad
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas(GrisApplet8 padre) {
    parent = padre;
    setBackground(Color.white);
  }
  /** Pone las dimensiones de las ventanas gráficas y sus escalas
    */
  void origenEscalas(Graphics g) {
    wAncho = getSize().width;
    wAlto = getSize().height;
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    // With a 400 px wide window and cAncho 7, orgX = 200 + 21 = 221; the plot occupies the right
    // half, the disc image the left.
    orgX = wAncho/2 + 3*cAncho;
    orgY = wAlto - cAlto - cAncho;
    // Pixels per unit of radius, so the axis from orgX to the right margin spans 0..rMax.
    escalaX = ((double)(wAncho-orgX-cAncho))/rMax;
    escalaY = ((double)orgY)/iMax;
    // Disc radius is a quarter of the width minus a character, so the 2*radio image fits the left
    // half at offset cAncho.
    radio = wAncho/4 - cAncho;
  }
  /**
    * setNuevo
    * @param nuevoU int
    * @param r int
    * @param escVert int
    */
  void setNuevo(int nuevoU, int r, int escVert) {
    u = nuevoU;
    rMax = r;
    iMax = escVert;
    // Recomputed here because a new rMax or iMax takes effect before the next paint; it relies on
    // orgX, orgY and cAncho from an earlier paint.
    escalaX = ((double)(wAncho-orgX-cAncho))/rMax;
    escalaY = ((double)orgY)/iMax;
    crearImagenes();
    graficaIntensidad();
    repaint();
  }
  /** Crea las imágenes
    */
  void crearImagenes()
  {
    parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Imagen de la intensidad
    if (gBuffer != null) gBuffer.dispose();
    imagenIntensidad = createImage(2*radio, 2*radio);
    gBuffer = imagenIntensidad.getGraphics();
    // Pone fondo de color de fondo
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, 2*radio, 2*radio);
    intensidad(gBuffer);
    gBuffer.dispose();
    // Clearing the buffer makes update allocate a fresh full-window back buffer instead of drawing
    // over the disc image.
    gBuffer = null; // Obliga a recrear el buffer en update
    parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
  /** Muestra la intensidad sobre la imagen
    */
  void intensidad(Graphics g) {
    // Crea la imagen de la intensidad
    double x;
    // Ovals are drawn from largest to smallest so each inner ring paints over the outer one,
    // leaving concentric bands.
    for (int i=radio; i>0; i--) {
      x = ((double)(rMax*i))/radio;
      int nivel = (int)
        ((gris.length-1)*calculaIntensidad(x*u)/intenMax);
      g.setColor(new Color(gris[nivel], gris[nivel], gris[nivel]));
      g.fillOval(radio-i, radio-i, 2*i, 2*i);
    }
  }
  /** Calcula la intensidad de campo
    * @param v double argumento v = b*u
    * @return double Intensidad de campo
    */
  double calculaIntensidad(double v) {
    double intensidad;
    // The four branches split on v against u: zero, inside, outside, and exactly equal, where the
    // series would not apply.
    if (v == 0) {
      // Rendija circular
    	intensidad = 2*(1-Math.cos(u/2));
    } else if (v<u) {
      // Rendija primaria
      double v0 = V0(v);
      double v1 = V1(v);
      double fL = Math.sin(v*v/(2*u)) + v0*Math.sin(u/2)
        - v1*Math.cos(u/2);
      double fM = Math.cos(v*v/(2*u)) - v0*Math.cos(u/2)
        - v1*Math.sin(u/2);
      intensidad = fL*fL + fM*fM;
    } else if (v>u) {
      // Rendija complementaria
      double u1 = U1(v);
      double u2 = U2(v);
      double fL = u1*Math.cos(u/2) + u2*Math.sin(u/2);
      double fM = u1*Math.sin(u/2) - u2*Math.cos(u/2);
      intensidad = fL*fL + fM*fM;
    } else {
      // Borde de la imagen
    	double temp = Bessel.bessj(0, u);
    	// The equality branch is reached only when v == u exactly, e.g. x = 1 with x*u sampled at
    	// rMax.
    	intensidad = (1.0-2*temp*Math.cos(u)+temp*temp)/4;
    }
    return intensidad;
  }
  // Series U1, U2, V0 y V1
  /**
    * V0
    * @param v double
    * @return double
    */
  double V0(double v) {
    double suma = Bessel.bessj(0, v);
    int i=1;
    do {
      // Reset each pass; potencia or bessel sets it when the current term is small enough, so the
      // loop ends after that term.
      bTermina = false;
      int signo = ((i%2)==0)? 1 : -1;
      suma += signo * potencia(v/u, 2*i) * bessel(2*i, v);
      i++;
    } while(! bTermina);
    return suma;
  }
  /**
    * V1
    * @param v double
    * @return double
    */
  double V1(double v) {
    double suma = 0;
    int i=0;
    do {
      bTermina = false;
      int signo = ((i%2)==0)? 1 : -1;
      suma +=signo * potencia(v/u, 2*i+1) * bessel(2*i+1, v);
      i++;
    } while(! bTermina);
    return suma;
  }
  /**
    * U1
    * @param v double
    * @return double
    */
  double U1(double v) {
    double suma = 0;
    int i=0;
    do {
      bTermina = false;
      int signo = ((i%2)==0)? 1 : -1;
      suma +=signo*potencia(u/v, 2*i+1) * bessel(2*i+1, v);
      i++;
    } while(! bTermina);
    return suma;
  }
  /**
    * U2
    * @param v double
    * @return double
    */
  double U2(double v) {
    double suma = 0;
    int i=1;
    do {
      bTermina = false;
      // The sign pattern is opposite to V0's: the first term (i=1) is added, not subtracted.
      int signo = ((i%2)==0)? -1 : 1;
      suma += signo * potencia(u/v, 2*i) * bessel(2*i, v);
      i++;
    } while(! bTermina);
    return suma;
  }
  /**
    * bessel
    * @param n int
    * @param v double
    * @return double
    */
  double bessel(int n, double v) {
    double temp = Bessel.bessj(n, v);

    // Stops only once the order exceeds the argument, where Bessel values fall off, so small
    // values near a zero crossing for n<=v do not end the series early.
    if ((n>v)&&(temp<MINIMO))
      bTermina=true;

    return temp;
  }
  /**
    * Calcula la potencia de un número
    * @param x double
    * @param n double
    * @return double
    */
  double potencia(double x, double n) {
    double pot=1.0;

    // n is used as an integer count; a 2*i exponent of 4 multiplies x four times.
    for (int i=1; i<=n; i++)
      pot *= x;

    // A small power ends the series too; this fires when the ratio is below 1, which holds in each
    // branch calling it.
    if (pot < MINIMO)
      bTermina = true;

    return pot;
  }
  /**
    * Calcula los puntos de la curva de intensidad
    */
  void graficaIntensidad() {
    double x;
    int x1, y1;
    // Reuses the polygon; resetting npoints drops old points without reallocation.
    pol.npoints = 0; // Quita los puntos del polígono
    // Samples 100 steps of rMax/100 from 0, so the curve starts at v = 0 and its last point stays
    // just short of x = rMax.
    for (x=0; x<rMax; x+=(double)rMax/100) {
      x1 = orgX + (int)(x*escalaX);
      y1 = orgY - (int)(calculaIntensidad(x*u)*escalaY);
      pol.addPoint(x1, y1);
    }
  }
  // Pinta las gráficas
  void grafica(Graphics g) {
    // Pinta los ejes
    g.setColor(Color.black);
    g.drawLine(orgX, 0, orgX, orgY);
    g.drawString("In", orgX+cAncho, cAlto);
    g.drawLine(orgX, orgY, wAncho, orgY);
    // Escala horizontal
    String texto;
    // One labelled tick per whole unit, with four unlabelled minor ticks at fifths.
    for (int i=0; i<=rMax; i++) {
      int x1 = orgX + (int)(i*escalaX);
      texto = String.valueOf(i);
      g.drawLine(x1, orgY+cAncho, x1, orgY);
      g.drawString(texto, x1-g.getFontMetrics().stringWidth(texto)/2,
                   orgY+cAncho+cAlto);
      for (int j=1; j<5; j++) {
        x1 = orgX + (int)((i+(double)j/5)*escalaX);
        g.drawLine(x1, orgY+cAncho/2, x1, orgY);
      }
    }
    // Escala vertical
    for (int i=0; i<=iMax*10; i+=5) {
      int y1 = orgY - (int)(i*escalaY/10);
      g.drawLine(orgX, y1, orgX-cAncho, y1);
      // Rounds i/10 to two decimals; i = 15 gives "1.5".
      texto = String.valueOf(((double)Math.round((double)i*10))/100);
      g.drawString(texto, orgX-cAncho-g.getFontMetrics().stringWidth(texto),
                   y1+cAlto/4);
      for (int j=1; j<5; j++) {
        y1 = orgY - (int)((i+j)*escalaY/10);
        g.drawLine(orgX, y1, orgX-cAncho/2, y1);
      }
    }
    // Curva de intensidad
    g.setColor(Color.blue);
    g.drawPolyline(pol.xpoints, pol.ypoints, pol.npoints);
  }
  /**
    * Pinta en la ventana del dispositivo la imagen de la intensidad
    * y las gráficas
    * @param g Graphics
    */
  void dispositivo(Graphics g) {
    // Centers the disc vertically and places it one character from the left edge.
    g.drawImage(imagenIntensidad, cAncho, wAlto/2-radio, null);
    grafica(g);
  }
  /**
    * Se llama cuando hay que redibujar la ventana
    * @param g Graphics
    */
  public void paint(Graphics g) {
    // Pone las escalas
    origenEscalas(g);
    update(g);
  }
  /**
	* Se llama para actualizar la ventana
	* @param g Graphics
	*/
  public void update(Graphics g) {
    // Obtiene las dimensiones
    Dimension d = getSize();
    // Si el gBuffer es nulo
    // ó las dimensiones han cambiado
    if ((gBuffer == null)
      || (d.width != dim.width) || (d.height != dim.height))
    {
     // Mira las dimensiones
     dim = d;
     // Crea la imagen
     imag = createImage(d.width, d.height);
     // Crea el gráfico
     gBuffer = imag.getGraphics();
    }
    // Pone el color de fondo
    gBuffer.setColor(getBackground());
    // Borra la imagen
    gBuffer.fillRect(0, 0, d.width, d.height);
    // Pinta en el Buffer
    dispositivo(gBuffer);
    // Redibuja la imagen
    g.drawImage(imag, 0, 0, null);
  }
}
