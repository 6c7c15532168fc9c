/*
 * Draws a tube with a scale from 0 to 100, a tuning fork above it, and a red marker whose centre
 * sets the water surface. It shows a standing wave when the air column matches an odd
 * quarter-wavelength. paint calls origenEscalas to compute the layout fields, and update redraws
 * into an off-screen image using those stored fields. Dragging the marker moves rect.y. verificar
 * converts the marker position to yNivel and decides bOnda. setNuevo resets everything for a new
 * frequency.
 */
package valnonor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MiCanvas extends Canvas implements MouseListener,
						MouseMotionListener
{
  int cAncho;
  int cAlto;
  int wAncho;
  int wAlto;
  int orgX;
  int orgY;
  double escala;
  double lonOnda;
  double yNivel;
  int nArmonico;
  boolean bOnda = false;
  boolean bArrastrar = false;
  Rectangle rect = new Rectangle();
  int yPos;
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas() {
    setBackground(Color.white);
    addMouseListener(this);
    addMouseMotionListener(this);
  }

  void origenEscalas(Graphics g) {
    wAncho=getSize().width;
    wAlto=getSize().height;
    cAlto=g.getFontMetrics().getHeight();
    cAncho=g.getFontMetrics().stringWidth("0");
    orgX=3*wAncho/4;
    orgY=2*cAlto;
    // Pixels per scale unit, so 0 falls at orgY and 100 falls at the tube bottom. For example,
    // with height 400 and font height 15: orgY is 30, and escala = (400-15-30)/100 = 3.55.
    escala=(wAlto-cAlto-orgY)/100.0;
    // The marker is centred on the level last checked, so a repaint leaves it where it was dragged.
    rect.setBounds(orgX+3*cAlto,orgY-cAncho+(int)Math.round(yNivel*escala),2*cAncho,2*cAncho);
  }

  void setNuevo(int frecuencia) {
    // Wavelength is in the same units as yNivel; 256 gives about 132.8, so a quarter is about
    // 33.2.
    lonOnda=34000.0/frecuencia;
    bArrastrar=false;
    yNivel=0.0;
    nArmonico=0;
    bOnda=false;
    // The marker centre goes to the top of the scale, matching yNivel 0.
    rect.y=orgY-rect.height/2;
    repaint();
  }

  void recipiente(Graphics g) {
    g.setColor(Color.black);
    g.drawRect(orgX-wAncho/2,orgY,wAncho/2,wAlto-cAlto-orgY);
    g.setColor(getBackground());
    // The top edge is repainted in the background colour so the tube is drawn open.
    g.drawLine(orgX-wAncho/2,orgY,orgX,orgY);
    g.setColor(Color.cyan);
    int y1=rect.y+rect.height/2;
    // Water fills from the marker centre down to the tube bottom.
    g.fillRect(orgX-wAncho/2+1,y1,wAncho/2-2,wAlto-cAlto-y1-1);
    g.setColor(Color.black);
    int j;
    String texto;
    for(int i=0;i<=100;i+=10) {
      y1=orgY+(int)(i*escala);
      g.drawLine(orgX,y1,orgX+cAncho,y1);
      texto=String.valueOf(i);
      g.drawString(texto,orgX+cAncho,y1+cAlto/4);
      if(i==100)
	break;
      // Ticks are drawn at each unit, with a longer one at the half-ten mark.
      for(j=1;j<10;j++) {
	y1=orgY+(int)((i+j)*escala);
	g.drawLine(orgX,y1,orgX+cAncho/2,y1);
	if(j==5)
	  g.drawLine(orgX,y1,orgX+3*cAncho/4,y1);
      }
    }
    g.drawString("cm",orgX+cAncho,wAlto);
    g.setColor(Color.black);
    g.drawLine(wAncho/2-cAncho/2,wAlto-cAlto-2*cAncho,wAncho/2-cAncho/2,wAlto);
    g.drawLine(wAncho/2+cAncho/2,wAlto-cAlto-2*cAncho,wAncho/2+cAncho/2,wAlto);
    g.setColor(Color.cyan);
    g.fillRect(wAncho/2-cAncho/2+1,wAlto-cAlto,cAncho-2,cAlto);
    g.setColor(Color.black);
    g.fillOval(wAncho/2-cAncho,wAlto-cAlto-cAncho,2*cAncho,2*cAncho);
    g.setColor(Color.white);
    // The knob's white bar is vertical while a drag is in progress and horizontal otherwise.
    if(bArrastrar)
      g.fillRect(wAncho/2-2,wAlto-cAlto-cAncho/2,4,cAncho);
    else
      g.fillRect(wAncho/2-cAncho/2,wAlto-cAlto-2,cAncho,4);
    g.setColor(Color.red);
    g.fillOval(rect.x,rect.y,rect.width,rect.height);
    g.drawLine(rect.x,rect.y+rect.height/2,orgX+cAncho,rect.y+rect.height/2);
  }

  void diapason(Graphics g) {
    g.setColor(Color.black);
    g.drawLine(orgX-3*cAlto,cAncho-1,orgX,cAncho-1);
    g.drawLine(orgX-3*cAlto,cAncho,orgX,cAncho);
    g.drawLine(orgX-3*cAlto,2*cAncho,orgX,2*cAncho);
    g.drawLine(orgX-3*cAlto,2*cAncho+1,orgX,2*cAncho+1);
    g.drawArc(orgX-2,cAncho,cAncho,cAncho,-90,180);
    g.drawArc(orgX-1,cAncho-1,cAncho+2,cAncho+2,-90,180);
    g.fillRect(orgX+cAncho,3*cAncho/2-2,2*cAlto,4);
  }

  void dibujaOnda(Graphics g) {
    double x,y;
    int x1,y1,x2,y2,x3,x4;

    x=y=0.0;
    y1=rect.y+rect.height/2;
    x1=wAncho/2;
    x3=wAncho/2;
    g.setColor(Color.red);
    // The curve is sampled every 0.5 units from the water surface up to the level height. Two
    // mirrored sine traces of amplitude 4*cAlto are drawn, starting at zero displacement at the
    // surface.
    for(x=0.0; x<yNivel; x+=0.5) {
      y=Math.sin(2.0*Math.PI*x/lonOnda);
      x2=wAncho/2+(int)(4*cAlto*y);
      y2=rect.y+rect.height/2-(int)(escala*x);
      g.drawLine(x1,y1,x2,y2);
      x4=wAncho/2-(int)(4*cAlto*y);
      g.drawLine(x3,y1,x4,y2);
      x1=x2;
      y1=y2;
      x3=x4;
    }
  }

  void dispositivo(Graphics g) {
    diapason(g);
    recipiente(g);
    if(bOnda)
      dibujaOnda(g);
  }

  public void paint(Graphics g) {
    origenEscalas(g);
    dispositivo(g);
  }

  /**
   * Double buffering: the image is recreated only on first use or after a resize. Layout fields
   * are not recomputed here; they come from the last paint.
   */
  public void update(Graphics g) {
    Dimension d=getSize();
    if(gBuffer==null || d.width!=dim.width || d.height!=dim.height) {
      dim=d;
      imag=createImage(d.width,d.height);
      gBuffer=imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0,0,d.width,d.height);
    dispositivo(gBuffer);
    g.drawImage(imag,0,0,null);
  }

  public void mousePressed(MouseEvent ev) {
    // A drag starts only when the press lands inside the marker.
    if(rect.contains(ev.getX(),ev.getY())) {
      yPos=ev.getY();
      bArrastrar=true;
    }
  }

  public void mouseReleased(MouseEvent ev) {
    bArrastrar=false;
    verificar();
    repaint();
  }

  public void mouseDragged(MouseEvent ev) {
    int y2=ev.getY();
    if(bArrastrar) {
      // Pointer positions outside the tube's vertical range are ignored, and yPos is not updated
      // for them.
      if(ev.getY()>orgY-cAncho/2 && ev.getY()<wAlto-cAlto) {
	// This checks the position before the move, so the result lags by one step; the release
	// handler checks the final position.
	verificar();
	rect.y=rect.y+y2-yPos;
	yPos=y2;
	repaint();
      }
    }
  }

  // resonance when the air column is close to an odd multiple of a quarter wavelength
  void verificar() {
    yNivel=(rect.y+rect.height/2-orgY)/escala;
    // Example at 256 Hz with yNivel 33.0: 4*33/132.8 rounds to 1, which is odd. |33-33.2| = 0.2 <
    // 0.5, so the wave shows. Near 66.4 the rounded value is 2, which is even, so no wave shows.
    nArmonico=(int)Math.round(yNivel*4/lonOnda);
    bOnda=false;
    if(nArmonico%2==1 && Math.abs(yNivel-nArmonico*lonOnda/4)<0.5)
      bOnda=true;
  }

  public void mouseClicked(MouseEvent ev) {
  }

  public void mouseEntered(MouseEvent ev) {
  }

  public void mouseExited(MouseEvent ev) {
  }

  public void mouseMoved(MouseEvent ev) {
  }
}
