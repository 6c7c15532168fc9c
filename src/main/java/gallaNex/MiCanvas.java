/*
 * Draws a standing wave in a tube one meter long. setNuevo picks the tube type and setModo derives
 * the frequency and node positions from it, so the type must be set first; mover advances time t.
 * paint computes layout in origen, then update draws the axis, wave curve, particle rows and tube
 * walls into an off-screen image and copies it to the screen.
 */
package gallaNex;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Ondas estacionarias
 */
public class MiCanvas extends Canvas {
    /**
     * Filled by origen: window size, font height, digit width, and origins for the wave axis
     * (orgX, orgY) and the particle rows (orgYY).
     */
    int wAncho;
    int wAlto;
    int cAlto;
    int cAncho;
    int orgY;
    int orgYY;
    int orgX;
    /**
     * escalaX is pixels per meter along the tube; escalaY is pixels for a wave value of one.
     */
    double escalaX;
    double escalaY;
    final double vSonido = 340;
    double frecuencia = 170.0;
    /**
     * Advances by dt = 0.00002 s per mover call and is reset to zero by setModo.
     */
    double t;
    double dt;
    boolean bAbierto=true;
    int iModo = 1;
    /**
     * Positions in meters where the wave's cosine factor is zero; only the first iModo entries are
     * filled.
     */
    double [] xModos = new double [5];
    
    Image imag;
    Graphics gBuffer;
    Dimension dim;
    
    public MiCanvas() {
      setBackground (Color.white);
      dt = 0.00002;
    }

    void setModo (int iModo){
      this.iModo = iModo;
      if (bAbierto) {
        // Open both ends: f = n·340/2, so mode 2 gives 340 Hz and a 1 m wavelength; one open end:
        // f = (2n−1)·340/4, so mode 2 gives 255 Hz.
        frecuencia = iModo*vSonido/2.0;
      } else {
        frecuencia = (2*iModo-1)*vSonido/4.0;
      }
      for (int i=1; i<=iModo; i++) {
        if (bAbierto) {
          // Example: open tube, mode 2, gives 0.25 and 0.75; one open end, mode 2, gives 1/3 and
          // 1, the zeros for a wavelength of 4/3 m.
          xModos[i-1] = (2.0*i-1)/(2*iModo);
        } else {
          xModos[i-1] = (2.0*i-1)/(2*iModo-1);
        }
      }
      t=0.0;
      repaint();
    }
    
    void setNuevo(boolean bAbierto){
      this.bAbierto = bAbierto;
      repaint();
    }
    
    void origen (Graphics g) {
      wAncho = getSize().width;
      wAlto  = getSize().height;
      cAlto  = g.getFontMetrics().getHeight();
      cAncho = g.getFontMetrics().stringWidth("0");
      orgX   = 4*cAncho;
      orgY = wAlto/2;
      orgYY = 3*wAlto/4+cAlto;
      
      escalaX = (wAncho-8*cAncho)/(1.0);
      escalaY = 4*cAlto;
    }
    
    void ejes (Graphics g) {
    	int i, x1, x2, j;
    	final int nDivX=10;
    	final int nDivDivX=5;
        String texto;
      g.setColor(Color.black);
      g.drawLine(0,orgY,wAncho,orgY);
      // Ten labeled major ticks from 0.0 to 1.0 m, each followed by five minor ticks; the break
      // skips minor ticks past the last label.
      for (i=0; i<=nDivX; i++) {
        x1 = orgX+(int)(i*escalaX/nDivX);
        g.drawLine(x1, orgY-cAncho, x1, orgY+cAncho);
        texto = String.valueOf(Math.round(i*1.0/nDivX*10)/10.);
        g.drawString(texto,
                           x1-g.getFontMetrics().stringWidth(texto)/2, orgY+cAlto+cAncho/2);
        if (i==nDivX) break;

        for (j=0; j<nDivDivX; j++) {
          x2 = x1+(int)(j*escalaX/nDivX/nDivDivX);
          g.drawLine(x2, orgY-cAncho/2, x2, orgY+cAncho/2);
        }
      }
      g.drawString("m",
                         wAncho - 2*cAncho, orgY + cAlto+cAncho/2);
    }
    
    void mover() {
      repaint();
      t += dt;
    }
    
    void onda (Graphics g) {
      double y = Math.sin(2.0*Math.PI*frecuencia*t);
      int x1=orgX;
      int y1=orgY-(int)(y*escalaY);

      g.setColor (Color.blue);
      double longitudOnda = vSonido/frecuencia;

      for (double x=0; x<1.0; x+=0.02) {
        y = Math.cos(2.0*Math.PI*x/longitudOnda)*Math.sin(2.0*Math.PI*frecuencia*t);
        int x2=orgX+(int)(escalaX*x);
        int y2=orgY-(int)(y*escalaY);
        g.drawLine(x1,y1,x2,y2);
        x1=x2; y1=y2;
      }
      y = Math.cos(2.0*Math.PI*1.0/longitudOnda)*Math.sin(2.0*Math.PI*frecuencia*t);
      int x2=orgX+(int)(escalaX*1.0);
      int y2=orgY-(int)(y*escalaY);
      g.drawLine(x1,y1,x2,y2);

      g.setColor(Color.black);
      g.drawString("Longitud de onda (m) : ".concat(String.valueOf(Math.floor(100*longitudOnda)/100)),
                         cAncho, cAlto);
      g.drawString("Frecuencia (Hz): ".concat(String.valueOf(Math.floor(frecuencia))),
                         cAncho, 2*cAlto);
    }
    
    void movParticulas( Graphics g) {
    	int i, j;
    	double x;

      g.setColor(Color.red);
      double longitudOnda = vSonido/frecuencia;
      // Spacing divides the first node distance evenly so a particle column lands on it; open tube
      // mode 1 gives 0.5/0.02 = 25 and dxx = 0.02.
      int n = (int)(xModos[0]/0.02); // Número de partículas entre el origen y el primer nodo
      double dxx = xModos[0]/n;
      for (x=0; x<=1.0+dxx; x+=dxx) {
        for (i=1; i<=iModo; i++) {
          int x1 = orgX+(int)(x*escalaX);
          int x2 = orgX+(int)(xModos[i-1]*escalaX);
          // A column within 4 pixels of a node is drawn blue and unmoved; the break leaves i at
          // most iModo, skipping the red branch.
          if (Math.abs(x1-x2)<4) {
            g.setColor(Color.blue);
            for (j=0; j<5; j++) {
              g.fillOval(x1-2, orgYY+j*cAncho-2, 4, 4);
            }
            break;
          }
        }
        if (i==iModo+1) {
          g.setColor(Color.red);
          for (j=0; j<5; j++) {
            // Displacement is 0.02 m times the wave value, so red dots shift at most 0.02 m.
            double dx = 0.02*Math.cos(2.0*Math.PI*x/longitudOnda)*Math.sin(2.0*Math.PI*frecuencia*t);
            int x1 = orgX+(int)((x+dx)*escalaX);
           g.fillOval(x1-2, orgYY+j*cAncho-2, 4, 4);
          }
        }
      }
     
    }
    
    void tubo (Graphics g) {
    	int x1, y1;

      g.setColor(Color.black);
      y1=orgYY+5*cAncho;
      x1=orgX+(int)(escalaX*1.02);
      // Only the tube open at one end gets a wall on its right.
      if (!bAbierto) {
        g.drawLine(x1,y1,x1,orgYY-cAncho-1);
        g.drawLine(x1+1,y1+1,x1+1,orgYY-cAncho-1);
      }
      g.drawLine(orgX,orgYY-cAncho,x1,orgYY-cAncho);
      g.drawLine(orgX,orgYY-cAncho-1,x1,orgYY-cAncho-1);
      g.drawLine(orgX,y1,x1,y1);
      g.drawLine(orgX,y1+1,x1,y1+1);

      // The left side draws a wider stepped section reaching the canvas edge; each line is doubled
      // for a two-pixel stroke.
      x1=orgX-(int)(escalaX*0.02);
      g.drawLine(x1,orgYY-cAncho,x1-cAncho,orgYY-cAncho);
      g.drawLine(x1,orgYY-cAncho-1,x1-cAncho,orgYY-cAncho-1);
      g.drawLine(x1-cAncho,orgYY-cAncho-1,x1-cAncho,orgYY+cAncho);
      g.drawLine(x1-cAncho-1,orgYY-cAncho-1,x1-cAncho-1,orgYY+cAncho);
      g.drawLine(x1-cAncho,orgYY+cAncho,0,orgYY+cAncho);
      g.drawLine(x1-cAncho,orgYY+cAncho-1,0,orgYY+cAncho-1);
      g.drawLine(orgX,y1,x1-cAncho,y1);
      g.drawLine(orgX,y1+1,x1-cAncho,y1+1);
      g.drawLine(x1-cAncho,y1+1,x1-cAncho,y1-2*cAncho);
      g.drawLine(x1-cAncho-1,y1+1,x1-cAncho-1,y1-2*cAncho);
      g.drawLine(x1-cAncho,y1-2*cAncho,0,y1-2*cAncho);
      g.drawLine(x1-cAncho,y1-2*cAncho+1,0,y1-2*cAncho+1);
    }
    
    void dispositivo(Graphics g)  {
      ejes  (g);
      onda(g);
      movParticulas(g);
      tubo  (g);
   }
    public void paint (Graphics g) {
      // Layout fields are refreshed only here; a repaint calls update directly and reuses them.
      origen (g);
      update (g); 
    }
    
    public void update (Graphics g) {
      Dimension d = getSize();

      // The buffer is made on first use, with the null check keeping dim from being read, and
      // remade when the size changes.
      if ((gBuffer == null) ||
        (d.width != dim.width) || (d.height != dim.height))
      {
        dim = d;
        imag = createImage(d.width, d.height);
        gBuffer = imag.getGraphics();
      }
      gBuffer.setColor(getBackground());
      gBuffer.fillRect(0, 0, wAncho, wAlto);
      dispositivo(gBuffer); 
      g.drawImage(imag,0,0,null);
    }
    
}
