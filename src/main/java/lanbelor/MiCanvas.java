/*
 * Draws either a live resonance sweep or a plot of recorded data, always through an off-screen
 * buffer in update. setNuevo derives a width gamma and an angular resonance frequency from the
 * neck length and a sound speed randomized at construction, then restarts the sweep at 100 Hz.
 * Each mover call advances 2 Hz and repaints, and each repaint adds one point to the red polyline.
 * A mouse press records the clicked frequency with the current length into the applet's text area.
 * setDatos switches to frequency against 1/sqrt(length), with a blue predicted line.
 */
package lanbelor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class MiCanvas extends Canvas implements MouseListener {
	LanbelorApplet parent;
	int wAncho;
	int wAlto;
	int cAlto;
	int cAncho; //dimensiones caracteres
	int orgX;
	int orgY; //origen
	double escalaX;
	double escalaY; //escalas
	double lonCuello;
	final double volumen=339; //volumen del tubo
	final double areaCuello=4.9;
	final double areaTubo=48;
	
	double velSonido=348;  	
	double gamma;
	double frecAngular;
	
	int frecuencia=100;
	Polygon pol=new Polygon();
	double[] x;
	int[] y;
	boolean bGrafica=false;
	Image imag;
	Graphics gBuffer; 
	Dimension dim;
	
	public MiCanvas(LanbelorApplet p) {
		// The speed falls in [330,370) and stays fixed for the canvas's life, so all runs in one
		// session share it.
		velSonido=330+40*Math.random();
		parent=p;
		setBackground(Color.white);
		addMouseListener(this);
	}
	
	/**
	 * Called only from paint, so update draws with the layout from the most recent paint. Across
	 * the plot width, 500 Hz spans the width minus 7 character widths.
	 */
	void origenEscalas (Graphics g) {
		wAncho=getSize().width;
		wAlto=getSize().height; 
		cAlto=(g.getFontMetrics()).getHeight();
		cAncho=(g.getFontMetrics()).stringWidth("0");
		escalaX=(wAncho-7*cAncho)/500.; 
		escalaY=(wAlto-3*cAlto)/1.;
		orgX=5*cAncho;
		orgY=wAlto-2*cAlto;			
	}
    
    void setNuevo(double lonCuello) {
    	this.lonCuello=lonCuello;
		// With velSonido 348 and length 2.4: frecAngular = 34800*sqrt(4.9/2.4/339) ≈ 2701 rad/s,
		// about 430 Hz, inside the sweep; gamma ≈ 740.
		gamma=velSonido*100*areaCuello/96/lonCuello;
		frecAngular=100*velSonido*Math.sqrt(areaCuello/lonCuello/volumen);
		frecuencia=100;
		// Empties the existing polyline in place and hides the data plot.
		pol.npoints=0;
		bGrafica=false;
		repaint();
    }

    void setDatos(double[] lonCuello, int[] frecuencias) {
    	x=new double[lonCuello.length];
    	for (int i=0; i<lonCuello.length; i++)
    		x[i]=1./Math.sqrt(lonCuello[i]);
    	y=frecuencias;
		bGrafica=true;
		repaint();
    }

    void mover() {
    	frecuencia+=2;
		// The sweep goes from 100 in 2 Hz steps; the stop message goes out once frecuencia passes
		// 600.
		if (frecuencia>600) parent.hilo.putMsg(0); //parar
		repaint();
    }
	
	void graficaRespuesta(Graphics g) {
		//Intensidades
	    g.setColor(Color.black);
		int orgYY=orgY+cAlto-cAncho;
	    g.drawLine(orgX,orgYY,wAncho,orgYY);
	    g.drawString("(Hz)",wAncho-4*cAncho,orgYY-2); //unidades
	    for (int i=100; i<=600;i+=50) {
	    	int x1=orgX+(int)(escalaX*(i-100));
	    	g.drawLine(x1,orgYY,x1,orgYY+cAncho);
	    	String texto=String.valueOf(i);	    
	    	g.drawString(texto,x1-(g.getFontMetrics()).stringWidth(texto)/2,orgYY+cAncho+cAlto);  //etiquetas
	    	// The last label gets no minor ticks to its right.
	    	if (i==600) break; //fin del bucle
	    	// Minor ticks every 10 Hz between 50 Hz labels.
	    	for(int j=1;j<5;j++) {
	    		x1=orgX+(int)(escalaX*(i+j*10-100));
	    		g.drawLine(x1,orgYY,x1,orgYY+cAncho/2);
	    	}
	    }
	    g.drawLine(orgX,orgYY,orgX,0);  
	    g.drawString("Intensidad",orgX+cAncho,cAlto);
		for (int i=0; i<=10;i++) {
	    	int y1=orgY-(int)(escalaY*i/10);
	    	g.drawLine(orgX,y1,orgX-cAncho,y1);
	    	// Labels run from 1.0 at orgY up to 0.0 at the top, matching the point formula, which
	    	// puts intensity 1 at orgY.
	    	String texto=String.valueOf(Math.round(10-i)/10.);	    
	    	g.drawString(texto,orgX-4*cAncho,y1+cAlto/2);  //etiquetas
	    }    
	    //punto caliente
	  	int x1=orgX+(int)((frecuencia-100)*escalaX);  
	  	// The frequency is converted to angular with 2π. Every paint appends a point, including
	  	// repaints not caused by mover.
	  	int y1=orgY-(int)(escalaY*(1-intensidad(frecuencia*2*Math.PI)));	  
	  	pol.addPoint(x1,y1);
	  	g.setColor(Color.red);
	  	g.drawPolyline(pol.xpoints,pol.ypoints,pol.npoints);

	  	g.setColor(Color.black);	  
	  	int y2=y1;
	    // Dashed guides to both axes; do-while draws at least one dash each.
	    do {
		    g.drawLine(x1,y2,x1,y2+cAncho/2);
		    y2+=cAncho;
	    } while(y2<orgYY);
	  	int x2=x1;
	    do {
		    g.drawLine(x2,y1,x2-cAncho/2,y1);
		    x2-=cAncho;
	    } while(x2>orgX);
	    g.setColor(Color.red);
	    g.fillOval(x1-2,y1-2,4,4);	  
    }
    
    double intensidad(double x) {
    	// Equals 1 at x = frecAngular and 1/2 when x is gamma/2 away from it.
    	double y=gamma*gamma/4/((frecAngular-x)*(frecAngular-x)+gamma*gamma/4);
    	return y;
    }
    
    public void paint(Graphics g) {
		// Refreshes sizes and scales; all drawing happens in update.
		origenEscalas(g);
		update(g);
    }
    
	public void update (Graphics g) {
		Dimension d = getSize();
		// On the first call gBuffer is null, so the short circuit skips reading dim; the buffer is
		// rebuilt on any size change.
		if ((gBuffer == null) || (d.width != dim.width) ||
		(d.height != dim.height)) {
			dim = d;
			imag = createImage(d.width, d.height);
			gBuffer = imag.getGraphics();
		}
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0, 0, d.width, d.height);
		if (bGrafica) grafica(gBuffer); else graficaRespuesta(gBuffer);
		g.drawImage(imag, 0,0,null);
    }

	public void mousePressed(MouseEvent ev) {
		// Drawn straight to the screen, not the buffer, so the next repaint erases the dot.
		Graphics g=this.getGraphics();
		g.setColor(Color.blue);
		g.fillOval(ev.getX()-2,ev.getY()-2,4,4);
		g.dispose();
		// Inverts the plot mapping: with orgX 40 and escalaX 0.8, a click at x 300 gives
		// 100+260/0.8 = 425 Hz, truncated.
		int frecPico=(int)(100.+(ev.getX()-orgX)/escalaX);
		String texto=String.valueOf(Math.round(10*lonCuello)/10.);
		parent.taDatos.append(texto
			.concat(", ")
			.concat(String.valueOf(frecPico))
			.concat("\n"));
	}

	public void mouseClicked(MouseEvent ev) {}
	public void mouseEntered(MouseEvent ev) {}
	public void mouseExited(MouseEvent ev) {}
	public void mouseReleased(MouseEvent e) {}
	
	void grafica(Graphics g) {
	   	//Graficamos
	    int orgXX=5*cAncho;
	    int orgYY=wAlto-2*cAlto;  
	    double escalaX=(wAncho-orgXX-3*cAncho)/1.; 
	    double escalaY=((double)(wAlto-3*cAlto))/600;
    
		//inversa de la raiz de la longitud
		g.setColor(Color.black);
		g.drawLine(orgXX-cAncho,orgYY,wAncho,orgYY);
		g.drawString("1/cm",wAncho-6*cAncho,orgYY);
		for(int i=0; i<=10;i++) {
			int x1=orgXX+(int)(i*escalaX/10);
			g.drawLine(x1,orgYY+cAncho/2,x1,orgYY-cAncho/2);
		    String str=String.valueOf(((double)Math.round(i))/10);
	    	g.drawString(str,
	    		x1-(g.getFontMetrics()).stringWidth(str)/2,orgYY+cAlto);
		}
		//Frecuencia		    
		g.drawLine(orgXX,0,orgXX,wAlto-cAlto);
		g.drawString("Hz",orgXX+cAncho,cAlto);
		for(int i=0; i<=600;i+=50) {
			int y1=orgYY-(int)(i*escalaY);
			g.drawLine(orgXX+cAncho/2,y1,orgXX-cAncho/2,y1);
		    String str=String.valueOf(i);
		    g.drawString(str,
		    	orgXX-(g.getFontMetrics()).stringWidth(str)-cAncho/2,y1+cAlto/2);
		}
  		//puntos
		g.setColor(Color.red);
		for (int i=0; i<x.length;i++) {
			int x1=orgXX+(int)(x[i]*escalaX);
			int y1=orgYY-(int)(y[i]*escalaY);
			g.fillOval(x1-2,y1-2,4,4);		
		}
		//recta
		double a=100*velSonido*Math.sqrt(areaCuello/volumen)/2/Math.PI;
		int x1=orgXX+(int)(1*escalaX);
		int y1=orgYY-(int)(1*a*escalaY);
		g.setColor(Color.blue);
		g.drawLine(orgXX,orgYY,x1,y1);
		g.setColor(Color.black);
		// Slope shown rounded to four decimals.
		String texto=String.valueOf(((double)Math.round(a*10000))/10000);
	    g.drawString("pendiente: ".concat(texto),
	    		wAncho/2,cAlto);
	}
}
