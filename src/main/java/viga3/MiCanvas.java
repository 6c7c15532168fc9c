/*
 * Plots one of five mode shapes on an AWT canvas. explorar scans f from 1 to 50 in unit steps, and
 * bisection refines each sign change into raices. The chosen root q fixes the coefficient c, and
 * Simpson's rule gives the area of the squared shape used to normalise it. setModo switches the
 * root and repaints. paint runs origen to lay out the axis and then update, which draws onda into
 * an off-screen image; repaint goes straight to update, reusing the layout from the last paint.
 */
package viga3;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas {
  int wAncho, wAlto;
  int cAlto, cAncho;
  int orgY, orgX;
  int escalaX, escalaY;

  /**
   * Bisection stops when |f| falls below CERO or the interval width relative to its midpoint falls
   * below ERROR; MAXITER caps its passes.
   */
  final double CERO = 1e-10; 
  final double ERROR = 0.001;
  final int MAXITER = 200;
  /**
   * Holds up to five roots in ascending order; setModo indexes it with 0 to 4.
   */
  double raices[] = new double[5];

  /**
   * q is the selected root, c the ratio that makes fOnda vanish at x = 1, and area the integral of
   * fOnda squared over [0,1].
   */
  double q, c;
  double area;
  Image imag; 
  Graphics gBuffer;
  Dimension dim;
  
  public MiCanvas() {
    this.setBackground(Color.white);
    // Starting at 1 skips the root f has at 0; the first sign change lies between 4 and 5, which
    // bisection narrows to about 4.73.
    this.explorar(1, 50, 1);
    q = raices[0];
    c = (sinh(q)-Math.sin(q))/(cosh(q)-Math.cos(q));
    area = integral(0,1, 100);
  }

  void explorar(double xIni, double xFin, double dx){
    int iRaiz =  0;
    
    double y1, y2;
    
    y1=f(xIni);
    
    // Each step compares f at both ends of [x, x+dx]; a sign change brackets a root, and an end
    // value within CERO of zero is taken directly.
    for (double x=xIni; x<xFin; x+=dx) {
      y2=f(x + dx);
      // Buscar raices                                              
      if (Math.abs(y1)<CERO && iRaiz < raices.length){
        raices[iRaiz++]=x;
        y1=y2;
      }else if (y1 * y2<0) {
        // Once five roots are stored the scan stops.
        if(iRaiz >= raices.length)return;
        raices[iRaiz] = puntoMedio(x,x+dx);
        iRaiz++;
        y1=y2;
      }else
        y1=y2;
    }
  }
  
  double puntoMedio(double a, double b) {
    double m, ym;	
    int iter = 0;
	
    do {
      m = (a+b) / 2;
      ym =  f(m);
      // The relative test divides by m, which stays positive because every bracket lies in [1,
      // 50].
      if ( Math.abs(ym) < CERO || Math.abs((a-b) / m) < ERROR) break; // sale del bucle
      if ( f(a) * ym < 0 ) { b = m; }
      else          { a = m; }
    } while(++iter<MAXITER);
      // iter reaches MAXITER only when neither stop test was met; the last midpoint is returned
      // anyway.
      if (iter == MAXITER) System.out.println ("No se ha encontrado la raíz");
      return m;
    }
  
  double f( double x ){  
    double y; 
    // Expands to sinh²x − sin²x − (cos x − cosh x)² = 2(cos x·cosh x − 1), so the roots are where
    // cos x·cosh x = 1.
    y = (sinh(x) - Math.sin(x)) * (sinh(x) + Math.sin(x)) -
              (Math.cos(x) - cosh(x)) * (Math.cos(x) - cosh(x)) ;
    return y;
  }
  
  double sinh(double x) {
    return (Math.exp(x) - Math.exp(-x)) / 2;
  }


  double cosh(double x) {
    return (Math.exp(x) + Math.exp(-x)) / 2; 
  }

 public double integral(double a, double b, int n){
    // Simpson's rule needs an even number of intervals, so 101 becomes 102; with n = 100, h =
    // 0.01, odd points weigh 4 and even interior points 2.
    if((n%2) == 1)n++;
    double h = (b-a)/n;
    double suma = g(a) + g(b);

    for(int i=1; i < n; i+=2)suma += 4*g(a+i*h);
    for(int i=2; i < n; i+=2)suma += 2*g(a+i*h);
    return (h*suma)/3;
   }

  public double g(double x) { 
    return fOnda(x) * fOnda(x);
  } 

  double fOnda( double x) {
    // At x = 0 every term is zero, and with c taken from the root q the value at x = 1 cancels to
    // zero.
    double y = sinh(q*x) - Math.sin(q*x) - c*(cosh(q*x) - Math.cos(q*x));
    return y;
  }

  void setModo (int iModo) {
    // iModo must be 0 to 4; c and area are recomputed from the new q before repaint so the next
    // draw uses them together.
    q = raices[iModo];
    c = (sinh(q)-Math.sin(q))/(cosh(q)-Math.cos(q));
    area = integral(0,1, 100);
    repaint();
  }

  void origen(Graphics g) {
    wAncho =  this.getSize().width; 
    wAlto =  this.getSize().height;

    cAlto =  g.getFontMetrics().getHeight(); 
    cAncho = g.getFontMetrics().stringWidth("0");
    // Leaves four digit widths at each side, so the plot spans escalaX pixels from orgX, with the
    // axis at mid height.
    orgX = 4 * cAncho; 
    orgY = wAlto/2;
    escalaX = wAncho-8 * cAncho; 
    escalaY = 20;
    g.setColor(Color.blue);
    g.drawLine(orgX,orgY,(wAncho-(4 * cAncho)),orgY);
  }
  
  void onda(Graphics g) {
    int x1=orgX;
    int y1=orgY;
    int x2, y2;
    double x;
    g.setColor(Color.blue);
    // The axis is drawn here too, as update covers the one origen draws on the screen.
    g.drawLine(orgX,orgY,(wAncho-(4 * cAncho)),orgY);
    
    for (x=0.0; x < 1.0; x+=.01) {
      x2=orgX + (int)(escalaX*x);
      // Dividing by the square root of area gives the shape unit mean square over [0,1] before
      // scaling by escalaY; screen y grows downward, so positive values plot below the axis.
      y2=orgY + (int)(fOnda(x)*escalaY / Math.sqrt(area));

      g.drawLine(x1,y1,x2,y2);
      x1=x2;
      y1=y2;
    }

    // Joins the last sample to the right end of the axis, where fOnda is zero.
    g.drawLine(x1,y1,(wAncho-(4 * cAncho)),orgY);

    // Dibujamos la pared
    g.setColor(Color.black);
    // Each block is 2·cAlto wide and 4·cAlto tall, one just left of orgX and one at the right end
    // of the curve.
    g.fillRect(orgX-2*cAlto,orgY-2*cAlto, 2*cAlto, 4*cAlto);
    
    x1=orgX+(int)(1.0*escalaX);
    g.fillRect(x1,orgY-2*cAlto, 2*cAlto, 4*cAlto);

    //Escribe el coeficiente
    Font oldFont = g.getFont();
    Font fuente = new Font("Times", Font.BOLD, 14);
    g.setFont(fuente);
    g.setColor(Color.black);
    // Shows q²/(2π) rounded to two decimals; for q ≈ 4.73 that is about 3.56.
    g.drawString("Coeficiente: ".concat(String.valueOf
     ((double)Math.round(100*q*q/(2*Math.PI))/100)),
      cAncho, g.getFontMetrics().getHeight());

    g.setFont(oldFont);
   }
  
  public void paint(Graphics g) {
    origen(g);
    update(g);
  }
  
  public void update(Graphics g) {
   // imag crea el buffer; dim es la dimension actual; gBuffer es el grafico de imag.
    Dimension d = this.getSize();
    // gBuffer is null only before the first draw, and || short-circuits so dim is not read then; a
    // resized canvas gets a fresh image.
    if((gBuffer==null)||(d.width!=dim.width)||(d.height!=dim.height)) {
      dim = d;
      imag = this.createImage(d.width,d.height);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(this.getBackground());
   // Limpia la imagen.
    gBuffer.fillRect(0,0, wAncho, wAlto);
   //Hace la figura
    onda(gBuffer);
   // Finalmente, crea la figura en el Canvas y Applet.
    g.drawImage(imag,0,0,null);
  }
}
