package belvitix;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

 /**
  * Draws ray paths through a layer whose index n(y) rises with height, over a background shaded by
  * n, using an off-screen buffer.
  */
 public class MiCanvas extends Canvas {
  //Datos de pantalla
  int wAncho, wAlto, cAlto, cAncho;
  //Origen en coordenadas pantalla
  int orgYY, orgXX;
  //Escalas (pixels por metro)
  double escalaX, escalaY;

  double y0=3;   //Altura inicial
  double c1, c0; //Parámetros específicos
  final double alfa=2.303;  //m^ -1 (gradiente indice)
  final double mu_0=1.000233;
  final double mu_1=0.4584;
  double k;  //constante movimiento

  //array de colores
  final int[] color={
    255, 253, 251, 249, 244, 242, 240, 236, 234, 232, 230,
    225, 223, 221, 217, 215, 213, 210, 206, 204, 202, 198,
    196, 193, 191, 187, 185, 183, 179, 176, 174, 170, 168,
    166, 164, 159, 157, 155, 151, 149, 147, 145, 140, 138,
    136, 132, 130, 128, 125, 121, 119, 117, 113, 111, 108,
    106, 102, 100, 98, 94, 91, 89, 85, 83, 81, 79,
    74, 72, 70, 66, 64, 62, 60, 55, 53, 51,
    47, 45, 43, 40, 36, 34, 32, 28, 26, 23,
    21, 17, 15, 13, 9, 6, 4, 0};
  int indice;
  //Poligonos que se irán creando
  Polygon[] pol=new Polygon[5];
  int nRayo;   //número de rayo
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas() {
    setBackground(Color.white);
    for(int i=0; i<pol.length; i++){
      pol[i]=new Polygon();
    }
  }//constructor

  void inicio(double angulo, int altura) {  //nuevo rayo
    //Parámetros
    y0=(double)altura/100;  //conversión a m
    calculaParametros(angulo);
    for(int i=0; i<pol.length; i++){
      // Reuses the five polygons; emptying them erases every earlier ray.
      pol[i].npoints=0;    //vacía polígonos
    }
    nRayo=0;
    repaint();
  }

  void setNuevo(double angulo) {  //nuevo rayo
    calculaParametros(angulo);
    nRayo++;
    repaint();
  }

  //Halla los parámetros generales
  void calculaParametros(double angulo) {
    // mu_p is n(y0), the index at the starting height.
    double mu_p=Math.sqrt(mu_0*mu_0+mu_1*mu_1*(1-Math.exp(-alfa*y0)));
    //C.M.  (1.210596614289 = mu_0^2+mu_1^2)
    k=Math.sqrt(1.210596614289-mu_p*mu_p*Math.sin(angulo)*Math.sin(angulo))/mu_1;
    //Parámtros específicos
    double aux=k*Math.exp(alfa*y0/2);
    // c0 = acosh(aux), so aux must be at least 1 or c0 becomes NaN.
    c0=Math.log(aux+Math.sqrt(aux*aux-1));
    //1.0556952 = alfa*mu_1
    c1=1.0556952*k/(2*mu_p*Math.sin(angulo));
  }

  void origen(Graphics g) {
    //Tamaño canvas
    wAncho=getSize().width;
    wAlto=getSize().height;
    //Tamaño letras
    cAlto=g.getFontMetrics().getHeight();
    cAncho=g.getFontMetrics().stringWidth("0");

    //Escalas (pixels)
    //Para que entre en  el canvas
    //escala y: altura de 0 a 3 (3m)
    escalaY=(wAlto-cAncho-cAlto-cAncho)/3.;
    //escala X : anchura de 0 a 20 (m)
    escalaX=(wAncho-4*cAncho)/20.;

    //origen
    orgXX=4*cAncho;
    // Origin sits above the bottom margin used by the X ticks and labels.
    orgYY=wAlto-cAncho-cAlto;
  }

  void grafica(Graphics g) {
    //dibuja fondos de colores, con gama refractiva
    int y1=orgYY-(int)(3.*escalaY);
    for(int i=y1; i<=orgYY; i++) {
      //paso de pixels y a metros
      double y=(orgYY-i)/escalaY;
      // Maps n linearly onto the table: y=0 gives the last entry (red), y=3 gives entry 0 (white).
      int indice=color.length-1-(int)((color.length-1)*(n(y)-n(0))/(n(3)-n(0)));
      g.setColor(new Color(255, color[indice], color[indice]));
      g.fillRect(orgXX, i-1, wAncho-orgXX, 1);
    }
    //ejes
    g.setColor(Color.black);
    g.drawLine(orgXX, orgYY, wAncho, orgYY);
    g.drawLine(orgXX, 0, orgXX, wAlto);

    //escala X
    for(int i=0; i<=20; i+=2) {
      int x1=orgXX+(int)(i*escalaX);
      g.drawLine(x1, orgYY, x1, orgYY+cAncho);
      String texto=String.valueOf(i);
      g.drawString(texto, x1-g.getFontMetrics().stringWidth(texto)/2, orgYY+cAlto+cAncho);
      // An unlabelled tick on each odd metre.
      x1=orgXX+(int)((i+1)*escalaX);
      g.drawLine(x1, orgYY, x1, orgYY+cAncho);
    }

    //escala Y
    for(int i=0; i<=3; i++) {
      y1=orgYY-(int)(i*escalaY);
      g.drawLine(orgXX, y1, orgXX-cAncho, y1);
      String texto=String.valueOf((double)i);
      g.drawString(texto, orgXX-cAncho-g.getFontMetrics().stringWidth(texto), y1+cAlto/4);
      // Top of the axis gets no tenths above it.
      if(i==3) break;  //salta las marcas intermedias
      //Intermedios
      for(int j=1; j<10; j++) {
        y1=orgYY-(int)((i+(double)j/10)*escalaY);
        g.drawLine(orgXX, y1, orgXX-cAncho/2, y1);
        if(j==5) {
          g.drawLine(orgXX-3*cAncho/4, y1, orgXX, y1);
        }
      }
    }
    //Etiquetas ejes
    g.drawString("Y", orgXX+cAncho, cAlto);
    g.drawString("X", wAncho-3*cAncho, orgYY-2);

    //Dibuja gráfica
    g.setColor(Color.blue);
    // Samples 0–20 m every 0.1 m into the current ray's polygon, once, so a repaint does not add
    // them again; earlier rays keep their points.
    if(pol[nRayo].npoints==0) {
      for(double x=0; x<20; x+=.1){
        int x1=orgXX+(int)(x*escalaX);
        y1=orgYY-(int)(f(x)*escalaY);
        pol[nRayo].addPoint(x1, y1);
      }
    }
    // pol has five entries, so nRayo must stay at most 4.
    for(int i=0; i<=nRayo; i++){
      g.drawPolyline(pol[i].xpoints, pol[i].ypoints, pol[i].npoints);
    }
  }//grafica

  //Función que proporciona la gráfica: altura y en función de x
  double f(double x){
    double aux=-c1*x+c0;
    // y = (2/alfa)·ln(cosh(aux)/k); at x=0, cosh(c0) = k·e^(alfa·y0/2), so f(0) = y0 and the ray
    // starts at its height.
    double y=2*Math.log((Math.exp(aux)+Math.exp(-aux))/(2*k))/alfa;
    return y;
  }

  //n(y)
  double n(double y){
    double z=mu_0*mu_0+mu_1*mu_1*(1-Math.exp(-alfa*y));
    return Math.sqrt(z);
  }

  /**
   * Sets scales and origin, which the drawing in grafica depends on, then draws through update.
   */
  public void paint(Graphics g) {
    origen(g);
    update(g);
  }

  //Implementa doblebuffer
  public void update(Graphics g) {
    Dimension d = getSize();
    // The buffer is rebuilt only when the size changes; dim is read only once gBuffer exists.
    if (gBuffer == null ||
        d.width != dim.width ||
        d.height != dim.height) {

      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }

    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    grafica(gBuffer);
    g.drawImage(imag, 0, 0, null);
  }

};
