package valmeVia;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MiCanvas extends Canvas implements MouseListener,MouseMotionListener
{
	MovOndulatorioApplet3 parent;
	int wAncho,wAlto;				// tamaño interior del applet
	// constantes globales
	int cAlto,cAncho;				// tamaño tipico letra
	int orgXMicro,orgYMicro;		// origen microfono y onda
	double escDistancia;		// escala microfono
	double distancia=11.33;		// posicion microfono en cm
	boolean bArrastrar=false;		// indica si se esta arrastrando la marca
	Rectangle flecha1=new Rectangle(); // flecha y marca para arrastar el microfono
	int frecuencia=3000;			// frecuencia del sonido Hz
	final double vSonido;
	int orgX,orgY;					// origen a lo largo del trayecto
	double escalaX,escalaY;			// escalas a lo largo del trayecto
	final int PUNTOS=100;			// numero maximo de puntos en el trayecto
	int xTrayec[]=new int[101];		// trayecto seguido por la esfera
	int yTrayec[]=new int[101];
	int nPuntos=0;					// nº de puntos del trayecto
	int xMouse;						// posicion del raton
	boolean bOnda;					// verdadero si se muestra el interfaz tipo onda
	boolean bRespuesta=false;			// verdadero si se ha pulsado el boton respuesta
	double t;						// tiempo
	double dt;						// paso para modificar tiempo
	Image imag;
	Graphics gBuffer;
	Dimension dim;


	public MiCanvas(MovOndulatorioApplet3 applet)
	{
		parent=applet;
		setBackground(Color.white);
		addMouseListener(this);
		addMouseMotionListener(this);
		flecha1.setSize(8,16);
		// Chosen once per canvas at random between 310 and 370 m/s, so the answer shown by
		// respuesta differs per run and stays fixed across Nuevo.
		vSonido=310+60*Math.random();
		// Time step per animation tick in seconds, so wave phase advances by frecuencia*dt cycles
		// per tick.
		dt=2.9411764705882355e-06;
	}

	//--------------------------------------------------------------------------
	// dimensiones de los diferentes intervalos y posicion marca
	// se llama desde paint porque no se tiene acceso a los objetos

	void origenEscalas(Graphics g)
	{
		wAncho=getSize().width;
		wAlto=getSize().height;
		cAlto=g.getFontMetrics().getHeight();	//tamaño tipico letra
		cAncho=g.getFontMetrics().stringWidth("0");
		// datos trayectoria
		orgX=3*wAncho/4;
		orgY=wAlto/2;
		// Half the right-hand screen width minus margins, so sin values in [-1,1] stay inside the
		// cyan screen; the halving is integer division.
		escalaX=(wAncho/2-2*cAncho)/2;	// escala automatica
		escalaY=(wAlto-4*cAncho)/2;	// escala automatica
		// datos microfono
		orgXMicro=2*cAncho;
		orgYMicro=2*wAlto/3;
		// Maps 20 cm onto the left half, so distancia up to 50 cm can draw beyond wAncho/2.
		escDistancia=(wAncho/2-2*cAncho)/20.;	// escala microfono
		int x1=orgXMicro+(int)(distancia*escDistancia);
		// The marker sits under the ruler at the microphone position; mouseDragged later moves it
		// only in x.
		flecha1.setLocation(x1,orgYMicro+cAlto+cAncho/2);
	}

	//--------------------------------------------------------------------------

	void setNuevo(int frec)
	{
		frecuencia=frec;
		// calcula uses orgY and escalas set in origenEscalas, so before the first paint the points
		// are built from zero origins and scales.
		calcula();
		t=0;
		bRespuesta=false;
		repaint();
	}
	//--------------------------------------------------------------------------

	void setOnda(boolean bOnda)
	{
		this.bOnda=bOnda;
		repaint();
	}
	//--------------------------------------------------------------------------

	void setRespuesta()
	{
		bRespuesta=true;
		repaint();
	}
	//--------------------------------------------------------------------------
	// calcula el trayecto del sonido

	void calcula()				// calcula el trayecto
	{
		double tt=0;
		nPuntos=0;
		// Wave number k = 2*pi*f/v in rad/m; e.g. 3000 Hz at 340 m/s gives about 55.4 rad/m.
		double nOnda=2*Math.PI*frecuencia/vSonido;
		for (int i=0;i<PUNTOS;i++)
		{
			tt+=1./PUNTOS;
			double x=Math.sin(2*Math.PI*tt);
			// The phase lag between the two axes is k times the distance in metres, giving a
			// Lissajous figure; lag 0 draws a line, pi/2 a circle or ellipse.
			double y=Math.sin(2*Math.PI*tt+nOnda*distancia/100);
			yTrayec[i]=orgY-(int)(escalaY*y);
			xTrayec[i]=orgX+(int)(escalaX*x);
			// nota para el PC la coordenada y esta al reves
		}
	}
	//--------------------------------------------------------------------------
	// avance punto a punto del trayecto del sonido, se llama desde el hilo

	void mover()
	{
		// Advances one of the PUNTOS points per call and wraps to 0 after PUNTOS, restarting the
		// figure from empty.
		t+=dt;
		// nPuntos can reach PUNTOS here; composicion then draws all PUNTOS points, the last at
		// index PUNTOS-1.
		nPuntos++;
		if (nPuntos>PUNTOS)
			nPuntos=0;
		repaint();
	}
	//--------------------------------------------------------------------------
	// representa la composicion del sonido dependiendo del tiempo

	void composicion(Graphics g)
	{
		// pantalla
		g.setColor(Color.cyan);
		g.fillRoundRect(wAncho/2+cAncho,cAncho,wAncho/2-2*cAncho,wAlto-2*cAncho,cAlto,cAlto);
		g.setColor(Color.black);
		g.drawRoundRect(wAncho/2+cAncho,cAncho,wAncho/2-2*cAncho,wAlto-2*cAncho,cAlto,cAlto);
		// dibujo de las escalas
		g.setColor(Color.lightGray);
		int nLineas=(wAncho-cAncho-orgX)/(2*cAlto);
		for (int i=-nLineas;i<=nLineas;i++)
			g.drawLine(orgX+i*2*cAlto,cAncho,orgX+i*2*cAlto,wAlto-cAncho);
		nLineas=(wAlto-cAncho-orgY)/(2*cAlto);
		for (int i=-nLineas;i<=nLineas;i++)
			g.drawLine(wAncho/2+cAncho,orgY+i*2*cAlto,wAncho-cAncho,orgY+i*2*cAlto);
		// representacion de la trayectoria
		g.setColor(Color.black);
		int i=0;
		for (i=1;i<nPuntos;i++)
			g.drawLine(xTrayec[i-1],yTrayec[i-1],xTrayec[i],yTrayec[i]);
		// After the loop i equals nPuntos (or 1 when nPuntos is 0), so i-1 is the newest point
		// drawn, which the dot marks.
		g.fillOval(xTrayec[i-1]-2,yTrayec[i-1]-2,4,4);
	}
	//--------------------------------------------------------------------------
	// representa el microfono, posicion de la marca y medicion de la
	// posicion del microfono, tambien se informa la distancia al foco
	// Se empieza a medir los cm desde la caja

	void microfono(Graphics g)
	{
		// representacion del microfono
		g.setColor(Color.black);						// dibuja eje microfono
		g.drawLine(orgXMicro,orgYMicro,wAncho/2,orgYMicro);
		for (int i=0;i<=20;i+=5)
		{
			int x1=orgXMicro+(int)(escDistancia*i);
			g.drawLine(x1,orgYMicro-cAncho/2,x1,orgYMicro+cAncho/2); // dibuja escala cada 5 cm
			String etiqueta=String.valueOf(i);
			g.drawString(etiqueta,x1-g.getFontMetrics().stringWidth(etiqueta)/2,orgYMicro+cAlto); // rotulo centro
			// No minor ticks past the 20 cm end of the scale.
			if (i==20) break;
			for (int j=1;j<5;j++)							// dibuja el resto de la escala
			{
				x1=orgXMicro+(int)(escDistancia*(i+j));
				g.drawLine(x1,orgYMicro-cAncho/4,x1,orgYMicro+cAncho/4); // dibuja cada cm
			}
		}
		// marca la unidad de medida
		g.drawString("cm",wAncho/2-2*cAncho,orgYMicro-cAncho);
		// dibuja la base de oscilación
		g.drawImage(parent.oscila,0,0,null);
		// dibuja el foco y establece la posicion de la marca
		int x1=orgXMicro+(int)(escDistancia*distancia);
		g.drawLine(x1,orgYMicro,x1,parent.oscila.getHeight(this)+cAlto); // linea de referencia foco
		g.drawLine(parent.oscila.getWidth(this)-2*cAlto,parent.oscila.getHeight(this),
				parent.oscila.getWidth(this)-2*cAlto,parent.oscila.getHeight(this)+cAlto); // idem altavoz
		g.drawLine(x1,parent.oscila.getHeight(this)+cAlto,parent.oscila.getWidth(this)-2*cAlto,
				parent.oscila.getHeight(this)+cAlto); // linea que une el foco con altavoz
		// escribe la distancia
		String texto=String.valueOf((double)Math.round(distancia*10)/10);
		g.drawString(texto,flecha1.x-g.getFontMetrics().stringWidth(texto)/2,
				flecha1.y+flecha1.height+cAlto);
		// dibuja circulo rojo que coincide con la marca azul
		g.setColor(Color.red);
		g.fillOval(x1-cAncho/2,orgYMicro-cAlto-cAncho,cAncho,cAncho);
		g.drawImage(parent.marca1,flecha1.x-flecha1.width/2,flecha1.y,this); // dibuja marca azul

		// dibuja la caja del altavoz
		g.setColor(Color.blue);
		Polygon pol=new Polygon();		// pol se crea aqui, si no se mezclan los colores
		pol.addPoint(orgXMicro-2,orgYMicro-2*cAlto);
		pol.addPoint(orgXMicro-2,orgYMicro+cAlto);
		pol.addPoint(orgXMicro-2*cAncho,orgYMicro+cAlto-cAncho);
		pol.addPoint(orgXMicro-2*cAncho,orgYMicro-2*cAlto+cAncho);
		g.fillPolygon(pol);
		g.setColor(Color.black);
		g.drawLine(cAncho/2,orgYMicro-2*cAlto,cAncho/2,parent.oscila.getHeight(this));
	}
	//--------------------------------------------------------------------------
	// representa el sonido como ondas, fija la posicion del microfono

	void onda(Graphics g)
	{
		int x2=0,y2=0;
		double escOnda=4*cAlto;
		// dibuja eje microfono
		g.setColor(Color.black);						// dibuja eje microfono
		g.drawLine(0,orgYMicro,wAncho/2,orgYMicro);

		// representacion del sonido
		double nOnda=2*Math.PI*frecuencia/vSonido; // constante
		// Travelling wave sin(k(x - v t)) at the microphone, with x converted from cm to metres.
		double y=Math.sin(nOnda*(distancia/100-vSonido*t)); // amplitud onda
		g.setColor(Color.red);
		int y1=orgYMicro-(int)(y*escOnda);
		int x1=orgXMicro+(int)(distancia*escDistancia); // orgxMicro,orgyMicro coinciden con caja y son canvas
		g.fillOval(x1-cAncho/2,y1-cAncho/2,cAncho,cAncho);
		// Same wave at x = 0, the speaker box.
		y=Math.sin(nOnda*(0-vSonido*t)); // amplitud onda
		x1=orgXMicro;
		y1=orgYMicro-(int)(y*escOnda);
		g.fillOval(x1-cAncho/2,y1-cAncho/2,cAncho,cAncho);

		// representa la onda
		g.setColor(Color.blue);
		// Samples 0 to 20 cm in 0.5 cm steps, starting the polyline from the source dot at x = 0.
		for (double x=0;x<0.2;x+=0.005)
		{
			y=Math.sin(nOnda*(x-vSonido*t)); // amplitud onda
			x2=orgXMicro+(int)(escDistancia*x*100);
			y2=orgYMicro-(int)(y*escOnda);
			g.drawLine(x1,y1,x2,y2);
			x1=x2;
			y1=y2;
		}
	}
////////////////////////////////////////////////////////////////////////////////
	public void paint(Graphics g)
	{
		// Scales are recomputed on every paint, so a resize takes effect before drawing.
		origenEscalas(g);
		update(g);
	}

	public void update(Graphics g)
	{
		// evita el parpadeo, buffer
		Dimension d=getSize();
		// Buffer is rebuilt on first use or after a size change; dim is only read after gBuffer
		// exists, so the null check must come first.
		if ((gBuffer==null) || (d.width!=dim.width) || (d.height!=dim.height))
		{
			dim=d;
			imag=createImage(d.width,d.height);
			gBuffer=imag.getGraphics();
		}

		// trabaja con buffer
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0,0,d.width,d.height);
		if (bOnda)
			onda(gBuffer);
		else
			microfono(gBuffer);
		// Drawn before composicion, so the answer text is under the screen overlay if they
		// overlap.
		if (bRespuesta)
			respuesta(gBuffer);
		composicion(gBuffer);
		// copia de buffer en canvas
		g.drawImage(imag,0,0,null);
	}
	//--------------------------------------------------------------------------
	// pinta la respuesta

	void respuesta(Graphics g)
	{
		g.setColor(Color.black);
		// Restores the component font rather than the buffer's previous font.
		Font oldFont=getFont();
		Font fuente=new Font("Times",Font.BOLD,16);
		g.setFont(fuente);
		int alto=g.getFontMetrics().getHeight();
		String texto="la velocidad del sonido es";
		g.drawString(texto,cAlto,wAlto-alto-cAncho);
		texto=String.valueOf(Math.round(vSonido))+" m/s";
		g.drawString(texto,cAlto,wAlto-cAncho);
		g.setFont(oldFont);
	}
	//--------------------------------------------------------------------------
	// sucede cuando se pulsa el raton. Se comprueba si se pulsa la marca

	public void mousePressed(MouseEvent ev)
	{
		bRespuesta=false;
		if (flecha1.contains(ev.getX(),ev.getY()))
		{
			xMouse=ev.getX();
			bArrastrar=true;
			// Stops the animation while dragging; mouseReleased sends 2 to resume.
			parent.hilo.putMsg(0);
		}
	}
	//--------------------------------------------------------------------------
	// desmarca la marca y hace el calculo

	public void mouseReleased(MouseEvent ev)
	{
		if (bArrastrar)
		{
			xMouse=ev.getX();
			// Uses the release point, not the last dragged position, and clamps to 0..50 cm.
			distancia=(xMouse-orgXMicro)/escDistancia;
			if (distancia<0)
				distancia=0;
			if (distancia>50)
				distancia=50;
			bArrastrar=false;
			calcula();
			parent.hilo.putMsg(2);
			repaint();
		}
	}
	//--------------------------------------------------------------------------
	// se produce el arrastre de la marca

	public void mouseDragged(MouseEvent ev)
	{
		// Drags outside the ruler are ignored, so the marker stays at its last in-range x.
		if (ev.getX()<orgXMicro)
			return;
		else if (ev.getX()>wAncho/2)
			return;
		if (bArrastrar)
		{
			flecha1.x=ev.getX();
			repaint();
		}
	}
	//--------------------------------------------------------------------------

	public void mouseEntered(MouseEvent ev)
	{
	}
	//--------------------------------------------------------------------------

	public void mouseExited(MouseEvent ev)
	{
	}
	//--------------------------------------------------------------------------

	public void mouseClicked(MouseEvent ev)
	{
	}
	//--------------------------------------------------------------------------

	public void mouseMoved(MouseEvent ev)
	{
	}
}
