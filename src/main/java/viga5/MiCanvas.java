package viga5;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas  {
  //variables para relacionar medidas en píxeles con magnitudes reales
  int wAncho;
  int wAlto;
  int cAlto;
  int cAncho;  
  int orgX;
  int orgY;
  double escalaX;
  double escalaY;
  
  //variables para la representación de la viga
  double dt=0.001;
  double t=0;
  final double c;
  double longitud=0.10;
  double frecuencia;
  double cte;
  double fArmonico;
  double amplitud;
  //variables para almacenar los datos longitud-frecuencia observados
  double x[] = new double[10];
  double y[] = new double[10];
  int nDatos ;
  //variable para dibujar la grafica longitud-frecuencia   
  boolean bGrafica;
  //para ir guardando las imágenes en un buffer
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas() {
    //constructor de la clase MiCanvas   
    c=(sinh(1.875)+Math.sin(1.875))/(cosh(1.875)+Math.cos(1.875));
    setBackground(Color.white);
  }
  
  void origenEscalas(Graphics g)  {
    //establece origen de coordenadas en cualquier momento,
    //para el origen de coordenadas de la viga
    //define cAlto, cAncho, wAncho, wAlto, orgX, orgY

    wAncho=getSize().width;
    wAlto=getSize().height;
    cAlto=g.getFontMetrics().getHeight();
    cAncho=g.getFontMetrics().stringWidth("0");
    orgX=4*cAncho;
    orgY=wAlto/2;
    //valor máximo en x es longitud=20cm, 
    //dejamos margenes a izquierda y derecha de 4 veces [0]
    escalaX=(wAncho-8*cAncho)/0.20;
    escalaY=20;
    
    g.setColor(Color.blue);
    g.drawLine(orgX,orgY,wAncho-4*cAncho,orgY);
  }


  void setInicio( )  {
    //borra los datos tomados (como máximo caben x.length)
    nDatos=0;
    //parámetros del material, con módulo de Young aleatorio
    double a=0.76;
    double E=160+50*Math.random();
    double densidad=93.6;
    
    // With longitud in metres, fArmonico=cte/longitud² in hertz; E is random per run, so each new
    // experiment has a different constant to discover.
    cte=3.515625*Math.sqrt(E*a*a/densidad)/(2*Math.PI);
  }


  void setNuevo(double frecuencia, double longitud)  {
    //establece nueva frecuencia y longitud de viga
    this.longitud=longitud;
    this.frecuencia=frecuencia;
    //calculamos fArmonico, frecuencia natural del primer armonico
    fArmonico=cte/(longitud*longitud);
    //calculamos amplitud, arbitrario para que se vea bien cercano a 
    //resonancia
    amplitud=Math.exp(-20*(frecuencia-fArmonico)*(frecuencia-fArmonico));
    repaint();
  }
  
  
  void setGrafica( )  {
    //habilita dibujar el grafico longitud-frecuencia   
    bGrafica=true;
    repaint();
  }
  
  
  void setDatos() {
    //cuando tenemos que guardar una longitud-frecuencia observada;
    //se pueden repetir valores en longitud
    if(nDatos<x.length)   {
      x[nDatos]=longitud;
      y[nDatos]=frecuencia;   
      nDatos++;
    }
  }
          

  
  void mover()    {
    // Time advances by a fixed 1 ms per step regardless of real elapsed time, so animation speed
    // depends on how often mover is called.
    t+=dt;
    repaint();
  }
  
      
  /**
   * Clamped-free first-mode shape; it is zero at x=0 and largest at x=1.
   */
  double fOnda(double x)  {
    //x está entre 0 y 1
    double y=sinh(1.875*x)-Math.sin(1.875*x)-
            c*(cosh(1.875*x)-Math.cos(1.875*x));
    return y;
  }
  
  
  double sinh(double x)  {
    return (Math.exp(x)-Math.exp(-x))/2;
  }
  
  
  double cosh(double x)  {
    return (Math.exp(x)+Math.exp(-x))/2;
  }
  
  
  void onda(Graphics g)   {
    int x1,x2,y1,y2;
    //pared izquierda
    g.setColor(Color.black);
    g.fillRect(orgX-cAlto,orgY-2*cAlto,cAlto,4*cAlto);
    //dib soporte viga
    g.setColor(Color.blue);
    g.drawLine(orgX-cAlto,orgY,orgX,orgY);
    
    x2=orgX;
    y2=orgY;
    double x;
    // Samples every centimetre in metres, so the loop can stop short of longitud; the extra
    // segment below closes the beam at its exact tip.
    for (x=0;x<longitud;x+=0.01)   {
      x1=orgX+(int)(escalaX*x);
      y1=orgY - (int)(fOnda(x/longitud)* escalaY * Math.sin(2*Math.PI*fArmonico*t)*amplitud);
      g.drawLine(x1,y1,x2,y2);
      x2=x1;
      y2=y1;
    }
    //último punto en x=longitud
    x1=orgX+(int)(escalaX*longitud);   
    y1=orgY - (int)(fOnda(1)* escalaY * Math.sin(2*Math.PI*fArmonico*t)*amplitud);
    g.drawLine(x1,y1,x2,y2);

    //dibuja vibrador
    g.setColor(Color.yellow);
    // The vibrator is drawn at the tip x1, so it moves with the chosen length.
    g.fillRect(x1,cAlto,5*cAncho,wAlto-2*cAlto);
    //dibuja escala en vibrador
    g.setColor(Color.black);
    for(int i=-5;i<=5;i++)    {
      y1=orgY-i*(wAlto-2*cAlto)/10;
      g.drawLine(x1,y1,x1+cAncho,y1);
      g.drawString(String.valueOf(Math.abs(i)),x1+2*cAncho,y1+cAlto/4);
      
      // The top major tick at 5 gets no minor ticks above it, which would fall outside the scale.
      if(i==5) break;
      for(int j=1;j<10;j++)    {            
        y1=orgY-(int)((i+(double)j/10)*(wAlto-2*cAlto)/10);
        g.drawLine(x1,y1,x1+cAncho/2,y1);
        if(j==5) g.drawLine(x1,y1,x1+3*cAncho/4,y1);
      }
    }
  }
  

  public void paint(Graphics g){
    origenEscalas(g);
    onda(g);  
  }
  
  
  @Override
  public void  update(Graphics g)   {   
    //Con esto se comprueba redimensionado
    Dimension d = getSize();
    // The offscreen image is rebuilt on first use and on every resize; otherwise the old buffer is
    // reused.
    if (gBuffer==null || d.width!=dim.width || d.height!=dim.height) {
      dim=d;
      imag=createImage(d.width, d.height);
      gBuffer=imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0,0,d.width,d.height);//inicializa el buffer
    if (bGrafica) {//gráfica longitud-frecuencia
      grafica(gBuffer);
      // The graph is shown for a single repaint only; the next update draws the beam again.
      bGrafica=false;
    }
    else 
      onda(gBuffer);//dibuja en el Buffer  
    g.drawImage(imag,0,0,null);//vuelca en el Canvas
  }    
  
  
  /**
   * Uses the wAncho, wAlto, cAlto and cAncho set by the last origenEscalas, so the beam must have
   * been painted at least once before.
   */
  void grafica(Graphics g)    {
    //se supone que ha sido llamado desde update
    //para que origenEscalas no altere el buffer
    //origen de coordenadas en ejes del gráfico longitud-frecuencia
    int orgXX=5*cAncho;
    int orgYY=wAlto-cAlto-cAncho;
    
    // Horizontal axis covers 0 to 20 cm and the vertical 0 to 65 Hz, matching the slider ranges in
    // the applet.
    double escalaXX=(double)(wAncho-orgXX-3*cAncho)/20;
    double escalaYY=(double)orgYY/65;
    
    //dibuja eje x=longitudViga
    g.setColor(Color.black);
    g.drawLine(orgXX-cAncho,orgYY,wAncho,orgYY);
    g.drawString("l cm",wAncho-6*cAncho,orgYY);
        
    //dibuja marcas en eje x
    for(int i=0;i<=20;i+=2)    {
      int x1=orgXX+(int)(i*escalaXX);
      g.drawLine(x1,orgYY,x1,orgYY+cAncho);
      String str=String.valueOf(i);
      int ladoX=g.getFontMetrics().stringWidth(str)/2;
      g.drawString(str,x1-ladoX,orgYY+cAlto+cAncho);
    }

    //dibuja eje f=fArmonico
   g.drawLine(orgXX,0,orgXX,wAlto-cAlto);
    g.drawString("f",orgXX+cAncho,cAlto);
    //dibuja marcas en eje f
    for(int i=0;i<=65;i+=10)  {
      int y1=orgYY-(int)(i*escalaYY);
      g.drawLine(orgXX,y1,orgXX-cAncho,y1);
      String str=String.valueOf(i);
      int ladoX=g.getFontMetrics().stringWidth(str);
      g.drawString(str,orgXX-ladoX-cAncho,y1+cAlto/2);
 
      for(int j=1;j<10;j++)  {          
        y1=orgYY-(int)((i+j)*escalaYY);
        g.drawLine(orgXX,y1,orgXX-cAncho/2,y1);
        if(j==5) g.drawLine(orgXX,y1,orgXX-3*cAncho/4,y1);
       }
    }
    
    //dibuja puntos del ensayo
    g.setColor(Color.red);
    for(int i=0;i<nDatos;i++)  {
      // Stored lengths are in metres; times 100 gives centimetres on this axis.
      int x1=orgXX+(int)(x[i]*100*escalaXX);
      int y1=orgYY-(int)(y[i]*escalaYY);
      g.fillOval(x1-2,y1-2,4,4);
    }
    
    //dibuja la curva teórica f=cte/l^2
    double a=0.1*0.1;
    int x1=orgXX+(int)(10*escalaXX);
    int y1=orgYY-(int)(cte/a*escalaYY);//extremo izquierdo
    g.setColor(Color.blue);
    // Theoretical curve is plotted only from 10 to 20 cm, the range of lengths the slider allows.
    for(double x=0.1;x<0.2;x+=0.0020)   {
      int x2=orgXX+(int)(x*100*escalaXX);
      int y2=orgYY-(int)(cte/(x*x)*escalaYY);
      g.drawLine(x1,y1,x2,y2);
      x1=x2;
      y1=y2;
    }

  }
  
}
